/*
 * Shows one news article in full, with the article header, a body rendered in a WebView, tags,
 * related news and a growing list of channel-hot posts. onViewCreated reads the id, channel,
 * colour and logo arguments, binds views, fills what it can from them, and starts the "postview"
 * request; PostDetailCallback then hands the decoded News to bindNews, which fills the rest. The
 * package's callback and listener classes each keep a reference to this fragment and read its
 * package-visible fields (context, news, adapters, channelPosts, progressView), so those fields
 * must stay reachable from them. More channel posts come from loadMorePosts, whose "postlist"
 * reply PostListCallback appends to channelPosts.
 */
package com.calsabex.hotnews247.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.calsabex.hotnews247.NetworkFragment;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.activity.NewsDetailActivity;
import com.calsabex.hotnews247.activity.SearchResultActivity;
import com.calsabex.hotnews247.activity.SubSrcNewsListActivity;
import com.calsabex.hotnews247.adapter.NewsListAdapter;
import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.bean.SubSrc;
import com.calsabex.hotnews247.config.ApiConfig;
import com.calsabex.hotnews247.config.FontSize;
import com.calsabex.hotnews247.image.ImageLoaderUtils;
import com.calsabex.hotnews247.share.ShareHelper;
import com.calsabex.hotnews247.storage.FavoriteDao;
import com.calsabex.hotnews247.util.AnalyticsTracker;
import com.calsabex.hotnews247.util.FontSizePrefs;
import com.calsabex.hotnews247.util.ResourceUtils;
import com.calsabex.hotnews247.util.TimeFormatter;
import com.calsabex.hotnews247.widget.ListViewForScrollView;
import com.calsabex.hotnews247.widget.StickyScrollView;
import com.calsabex.hotnews247.widget.ToastUtils;
import com.calsabex.hotnews247.widget.ViewpagerWebview;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lib.flowlayout.FlowLayout;
import lib.material.progress.ProgressView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class NewsDetailFragment extends NetworkFragment implements View.OnClickListener {
	/**
	 * Full-screen spinner that PostDetailCallback shows and hides around the detail request.
	 */
	ProgressView progressView;
	/**
	 * Stays null until the detail reply is bound, so favourite and share before that have no
	 * article.
	 */
	News news;

	/* 相关 */
	NewsListAdapter relatedAdapter = null;
	/**
	 * Built only when the reply has channel posts; loadMorePosts and ChannelPostClickListener both
	 * read it, so they depend on that list being present.
	 */
	NewsListAdapter channelPostsAdapter = null;
	/**
	 * bindNews replaces this with the reply's list and builds the adapter from it;
	 * PostListCallback appends further pages here.
	 */
	ArrayList<News> channelPosts = new ArrayList<News>();
	/**
	 * src values of the img tags in the raw article body, in document order.
	 */
	ArrayList<String> imageUrls = null;
	/* 数据相关信息 */
	private String newsId;
	/**
	 * Sent as "pa" with both the detail and the list request.
	 */
	private String channel;
	/**
	 * Set only from a non-empty channel name in the reply; while it is empty, backToChannel does
	 * nothing.
	 */
	private String channelTitle;
	private String backgroundColor;
	private String logoUrl;
	/**
	 * Source node of the article; the logo tap opens its news list and does nothing while this is
	 * null.
	 */
	private SubSrc subSrc;
	//更新tab
	private boolean updateTab;
	/**
	 * Obtained in onViewCreated and closed in onDestroy.
	 */
	private FavoriteDao favoriteManager;
	/**
	 * Set in onAttach, before onViewCreated uses it; the helper classes build their intents and
	 * toasts with it.
	 */
	Context context;

	public NewsDetailFragment() {
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	/* UI相关 */
	private RelativeLayout rootLayout;
	private ImageView backButton;
	private ImageView sourceLogo;
	private ImageView favoriteButton;
	private ImageView shareButton;
	private ImageView thumbnail;
	private TextView titleText;
	private TextView sourceText;
	private TextView timeText;
	private TextView readCountText;
	private TextView channelText;
	private TextView channelHotText;
	private ViewpagerWebview contentWebView;
	private FlowLayout tagLayout;
	private LinearLayout relatedLayout;
	private LinearLayout channelPostsLayout;
	private ListViewForScrollView relatedList;
	private ListViewForScrollView channelPostsList;
	//下滑加载
	private LinearLayout loadingLayout;
	private ProgressView loadingProgress;
	private TextView loadingText;

	StickyScrollView scrollView;

	/**
	 * The argument keys written here ("id", "pa", "isUpdateTab", "bg", "logo") must match the keys
	 * onViewCreated reads.
	 */
	public static NewsDetailFragment newInstance(String newsId, String channel, boolean updateTab,
			String backgroundColor, String logoUrl) {
		NewsDetailFragment fragment = new NewsDetailFragment();
		Bundle args = new Bundle();
		args.putString("id", newsId);
		args.putString("pa", channel);
		args.putBoolean("isUpdateTab", updateTab);
		args.putString("bg", backgroundColor);
		args.putString("logo", logoUrl);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_news_detail, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The DAO must exist before setupHeader runs, since setupHeader checks the favourite
		// state.
		this.favoriteManager = FavoriteDao.getInstance(context);
		updateTab = getArguments().getBoolean("isUpdateTab");
		newsId = getArguments().getString("id");
		channel = getArguments().getString("pa");
		backgroundColor = getArguments().getString("bg");
		logoUrl = getArguments().getString("logo");
		// Views are bound first, because setupHeader touches them and starts the request whose
		// callback fills them; listeners are added last.
		bindViews(view);
		setupHeader();
		setListeners();
	}

	private void bindViews(View view) {
		scrollView = (StickyScrollView) view.findViewById(R.id.scroll_view);
		loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
		loadingProgress = (ProgressView) view.findViewById(R.id.loading_progress);
		loadingText = (TextView) view.findViewById(R.id.loading_text);
		progressView = (ProgressView) view.findViewById(R.id.progress_view);
		rootLayout = (RelativeLayout) view.findViewById(R.id.root_layout);
		backButton = (ImageView) view.findViewById(R.id.back);
		sourceLogo = (ImageView) view.findViewById(R.id.srcLogo);
		favoriteButton = (ImageView) view.findViewById(R.id.favorite);
		shareButton = (ImageView) view.findViewById(R.id.share);
		thumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
		titleText = (TextView) view.findViewById(R.id.title);
		sourceText = (TextView) view.findViewById(R.id.source);
		readCountText = (TextView) view.findViewById(R.id.readcount);
		channelText = (TextView) view.findViewById(R.id.channel);
		channelHotText = (TextView) view.findViewById(R.id.channelhot);
		timeText = (TextView) view.findViewById(R.id.time);
		contentWebView = (ViewpagerWebview) view.findViewById(R.id.content);
		tagLayout = (FlowLayout) view.findViewById(R.id.tag_layout);
		relatedLayout = (LinearLayout) view.findViewById(R.id.related_layout);
		channelPostsLayout = (LinearLayout) view.findViewById(R.id.channelposts_layout);
		relatedList = (ListViewForScrollView) view.findViewById(R.id.related_listview);
		channelPostsList = (ListViewForScrollView) view.findViewById(R.id.channelposts_listview);
	}

	private void setupHeader() {
		// Only values containing '#' are parsed, so a plain name such as "red" is ignored and the
		// layout keeps its default background.
		if (!TextUtils.isEmpty(backgroundColor) && backgroundColor.contains("#")) {
			rootLayout.setBackgroundColor(Color.parseColor(backgroundColor));
		}
		if (!TextUtils.isEmpty(logoUrl)) {
			ImageLoaderUtils.displayImage(logoUrl, sourceLogo);
		} else {
			//没有logo，隐藏
			sourceLogo.setVisibility(View.GONE);
		}
		// Without network, no detail request is made and the article is never bound.
		if (this.checkNetwork()) {
			requestPostDetail();
		}
		// The filled icon is set only for stored favourites; otherwise the layout's own icon
		// stays.
		if (favoriteManager.isFavorite(newsId)) {
			favoriteButton.setImageResource(R.mipmap.image_favorite_on);
		}
	}

	private void setListeners() {
		backButton.setOnClickListener(this);
		sourceLogo.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		channelText.setOnClickListener(this);
		sourceText.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		/* 相关 */
		relatedList.setOnItemClickListener(new RelatedItemClickListener(this));
		channelPostsList.setOnItemClickListener(new ChannelPostClickListener(this));
		scrollView.setOnTouchListener(new BottomLoadTouchListener(this));

	}

	/**
	 * Linear scan that returns the first index whose id equals the given one, or 0 when there is
	 * no match or the list is empty. For example, ids [a, b, c] with "b" give 1 and "z" gives 0.
	 * The id must not be null.
	 */
	final int indexOfNews(String id, ArrayList<News> newsList) {
		int index = 0;
		for (int i = 0; i < newsList.size(); i++) {
			if (id.equals(newsList.get(i).get_id())) {
				index = i;
				break;
			}
		}
		return index;
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the id of the tapped view; ids without a case are ignored.
		switch (v.getId()) {
			case R.id.back: {
				getActivity().onBackPressed();
				break;
			}
			case R.id.share: {
				ShareHelper.showShareDialog(getContext(), news);
				break;
			}
			case R.id.favorite: {
				AnalyticsTracker.sendEvent("新闻收藏点击");
				toggleFavorite();
				break;
			}
			case R.id.channel: {
				backToChannel();
				break;
			}
			case R.id.srcLogo: {
				AnalyticsTracker.sendEvent("新闻详情来源logo点击");
				// Casts the host to NewsDetailActivity. When the detail was opened from a source
				// list, going back returns to that list instead of opening it a second time.
				boolean isSrcFinish = ((NewsDetailActivity) getActivity()).isFromSrcFinish();
				if (isSrcFinish) {
					getActivity().onBackPressed();
				} else {
					// subSrc is set only in bindNews, so a logo tap before the reply arrives does
					// nothing.
					if (subSrc != null) {
						Intent intent = new Intent(context, SubSrcNewsListActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("subSrc", subSrc);
						intent.putExtra("isAnimation", true);
						startActivity(intent);
					}
				}
				break;
			}
			case R.id.source: {
				AnalyticsTracker.sendEvent("新闻详情来源点击");
				Intent intent = new Intent(context, SearchResultActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("type", "src");
				// The search key is the source name as shown, trimmed.
				intent.putExtra("key", sourceText.getText().toString().trim());
				startActivity(intent);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Does nothing until news is loaded. Icon, animation and toast change only when the DAO call
	 * returns 1, so any other result leaves the button as it was.
	 */
	private void toggleFavorite() {
		if (news != null) {
			if (favoriteManager.isFavorite(newsId)) {
				if (favoriteManager.removeFavorite(newsId) == 1) {
					ObjectAnimator.ofFloat(favoriteButton, "rotationY", 0, 360).setDuration(500).start();
					favoriteButton.setImageResource(R.mipmap.image_favorite_off);
					ToastUtils.show(context, "取消收藏");
				}
			} else {
				if (favoriteManager.addFavorite(news) == 1) {
					ObjectAnimator.ofFloat(favoriteButton, "rotationY", 0, 360).setDuration(500).start();
					favoriteButton.setImageResource(R.mipmap.image_favorite_on);
					ToastUtils.show(context, "收藏成功");
				}
			}
		}
	}

	/**
	 * With updateTab set, this broadcasts the channel title under a fixed action so a receiver can
	 * switch to that tab, then closes the activity. Nothing happens while no channel title is
	 * known.
	 */
	private void backToChannel() {
		if (!TextUtils.isEmpty(channelTitle)) {
			if (updateTab) {
				Intent intent = new Intent();
				intent.setAction("com.calsabex.hotnews247.fragment.HotFragment.tab");
				intent.putExtra("ti", channelTitle);
				context.sendBroadcast(intent);
			}
			this.getActivity().finish();
		}
	}

	/**
	 * Runs asynchronously; PostDetailCallback binds the result, and the screen keeps its
	 * header-only state until then.
	 */
	private void requestPostDetail() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", newsId);
		params.put("pa", channel);
		OkHttpUtils
				.get()
				.addHeader("X-API-KEY", "YOUR_API_KEY")
				.url(ApiConfig.url("postview")).params(params).build().execute(new PostDetailCallback(this));
	}

	/**
	 * Called by PostListCallback before a list request; hideLoading undoes it when the request
	 * ends.
	 */
	final void showLoading() {
		// 加载中...
		loadingText.setText(ResourceUtils.getString(R.string.loading));
		loadingProgress.setVisibility(View.VISIBLE);
		loadingProgress.start();
		loadingLayout.setVisibility(View.VISIBLE);
	}

	final void hideLoading() {
		loadingProgress.stop();
		loadingLayout.setVisibility(View.INVISIBLE);
	}

	//加载更多新闻
	final void loadMorePosts() {
		//获取网络数据
		Map<String, String> params = new HashMap<String,String>();
		// The offset is the number of posts already listed; for example, 10 shown gives skip=10,
		// and after 10 more are appended the next call sends 20. This needs channelPostsAdapter,
		// which exists only when the reply had channel posts.
		params.put("pa" , channel);
		params.put("skip",""+channelPostsAdapter.getCount());

		OkHttpUtils
				.get()
				.addHeader("X-API-KEY", "YOUR_API_KEY")
				.url(ApiConfig.url("postlist")).params(params).build().execute(new PostListCallback(this));

	}


	/**
	 * Fills the screen from a decoded News; PostDetailCallback calls it on the reply.
	 */
	void bindNews(News news) {
		this.news = news;
		subSrc = news.getNode();
		// A logo passed in the arguments wins; the node's logo is used only when none was passed,
		// and the view is hidden when neither exists.
		if (TextUtils.isEmpty(logoUrl)) {
			if ((news.getNode() != null) && (!TextUtils.isEmpty(news.getNode().getLogo()))) {
				ImageLoaderUtils.displayImage(news.getNode().getLogo(), sourceLogo);
			} else {
				// 没有logo，隐藏
				sourceLogo.setVisibility(View.GONE);
			}
		}
		// A thumbnail is shown only when images exist and ep is "1", and only the first image is
		// used.
		if ((news.getImages() != null) && (news.getImages().length > 0) && (!TextUtils.isEmpty(news.getEp()))
				&& ("1".equals(news.getEp()))) {
			// 加载缩略图
			thumbnail.setVisibility(View.VISIBLE);
			ImageLoaderUtils.displayImage(news.getImages()[0], thumbnail, R.mipmap.image_loading);
		} else {
			thumbnail.setVisibility(View.GONE);
		}
		titleText.setText(news.getTi());
		sourceText.setText(news.getSrc());
		// A read count of 0 hides the line instead of showing a zero.
		if (news.getPv() == 0) {
			readCountText.setVisibility(View.GONE);
		} else {
			readCountText.setVisibility(View.VISIBLE);
			// 阅读数:{0}次
			readCountText.setText("阅读数:"+news.getPv()+"次");
		}
		// Shown as month-day hour:minute.
		timeText.setText(TimeFormatter.formatIsoTimeWithPattern(news.getDt(), "MM-dd HH:mm"));
		// Without a channel name, channelTitle stays unset and the channel labels keep their
		// layout text.
		if (!TextUtils.isEmpty(news.getCh())) {
			channelTitle = news.getCh();
			channelText.setText(news.getCh());
			channelHotText.setText(news.getCh() + " @ 频道热点");
		}
		// The WebView must be configured, with JavaScript on and its client set, before the
		// content loads.
		setupWebView();
		// The page is loaded from a string with no base URL, so relative links in the body have
		// nothing to resolve against.
		contentWebView.loadDataWithBaseURL(null, buildHtml(news.getSpec()), "text/html", "utf-8", null);
		// Image URLs are taken from the raw body, not from the cleaned HTML.
		imageUrls = extractImageUrls(news.getSpec());
		// 填充标签
		if ((news.getTg() != null) && (news.getTg().length > 0)) {

			// Tag views are only added, never removed, so each call appends its tags to those
			// already there.
			for (final String tag : news.getTg()) {
				final View tagView = LayoutInflater.from(context).inflate(R.layout.tag_item, null);
				TextView tagText = (TextView) tagView.findViewById(R.id.news_tag);
				tagText.setText(tag);
				tagLayout.addView(tagView);
				// The listener sits on the tag's text view and not on the whole inflated item.
				tagText.setOnClickListener(new TagClickListener(this,tag));
			}
		}
		// 添加相关新闻列表
		if ((news.getRelated() != null) && (news.getRelated().size() > 0)) {
			relatedAdapter = new NewsListAdapter(context, news.getRelated());
			relatedList.setAdapter(relatedAdapter);
		} else {
			relatedLayout.setVisibility(View.GONE);
		}
		// 添加频道热点
		channelPosts = news.getChannelposts();
		if (channelPosts != null && channelPosts.size() > 0) {
			channelPostsAdapter = new NewsListAdapter(context, channelPosts);
			channelPostsList.setAdapter(channelPostsAdapter);
		} else {
			channelPostsLayout.setVisibility(View.GONE);
		}
		// The scroll view is shown only after every part is filled.
		scrollView.setVisibility(View.VISIBLE);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
		WebSettings settings = contentWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		settings.setDefaultTextEncodingName("utf-8");
		int fontsize = FontSizePrefs.getFontSize(context);
		if (fontsize == FontSize.SMALL.getValue()) {
			settings.setTextSize(WebSettings.TextSize.SMALLER);
		} else if (fontsize == FontSize.MIDDLE.getValue()) {
			settings.setTextSize(WebSettings.TextSize.NORMAL);
		} else if (fontsize == FontSize.LARGER.getValue()) {
			settings.setTextSize(WebSettings.TextSize.LARGER);
		} else if (fontsize == FontSize.LARGEST.getValue()) {
			settings.setTextSize(WebSettings.TextSize.LARGEST);
		}
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// The article is always fetched fresh rather than from the WebView cache.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		contentWebView.setDrawingCacheEnabled(false);
		contentWebView.setOnTouchListener(new MoveTouchListener(this));
		contentWebView.setWebViewClient(new DetailWebViewClient(NewsDetailFragment.this));
	}

	/**
	 * The body is passed through Jsoup's relaxed whitelist, which strips scripts and unlisted tags
	 * and attributes from the server HTML. The script appended after it is the page's own, and it
	 * replaces each img with a link to the image's src.
	 */
	private String buildHtml(String spec) {
		StringBuilder htmlBuilder = new StringBuilder();
		htmlBuilder
				.append("<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.0 Transitional//EN' 'http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd'>")
				.append(" <html xmlns='http://www.w3.org/1999/xhtml'> <head> <meta http-equiv='Content-Type' content='text/html; charset=utf-8' /><title></title> ")
				.append("<style type='text/css'>  <!-- body {text-align:left; margin:0px; padding: 0px; } #pic{width:%fpx; border:0px solid #000; } #pic img{ max-width:100%; border:0px dashed #000; margin-top:13px;}-->")
				.append(" </style></head><body> <div id='pic' style='font-size:%fpx;vertical-align:top;line-height:%fpt;word-break:break-all;word-wrap:break-word;'> ")
				.append("<div id='pic' style='font-size:%fpx;vertical-align:top;line-height:%fpt;word-break:break-all;word-wrap:break-word;'>")
				.append(spec == null ? null : Jsoup.clean(spec, Whitelist.relaxed()))
				.append("<script type=\"text/javascript\" language=\"javascript\">var imgs = document.getElementsByTagName('img'); for (var i = 0; i < imgs.length; i++) { var img = imgs[i]; var url = img.src; var newHTML='<a href=\"'+img.src+'\">'+img.outerHTML+'</a>'; img.outerHTML=newHTML; } </script>")
				.append("</div>").append("</div></body></html>");
		return htmlBuilder.toString();
	}

	/**
	 * Gives an empty list for a null or empty body. Otherwise it parses the HTML and collects each
	 * img's src attribute in document order.
	 */
	private ArrayList<String> extractImageUrls(String spec) {
		ArrayList<String> urls = new ArrayList<String>();
		if (!TextUtils.isEmpty(spec)) {
			Element doc = Jsoup.parse(spec);
			Elements imgs = doc.getElementsByTag("img");
			for (Element img : imgs) {
				urls.add(img.attr("src"));
			}
		}
		return urls;
	}

	@Override
	public void onDestroy() {
		// The DAO is closed before the superclass runs its own teardown.
		favoriteManager.close();
		super.onDestroy();
	}
}
