/*
 * Shows paged news results for the keyword in "key", with "type" choosing the filter. "search"
 * queries the search endpoint with wd, while "src" and "tag" query postlist with src or tg.
 * Results build up in newsList. loadNews picks the page from isRefresh and the list size, and
 * sends the response to SearchResultCallback. updateList attaches the adapter on first use,
 * refreshes it afterwards, and toggles the empty text. Refreshing is wired through
 * SearchRefreshListener, and the first load starts automatically only when checkNetwork passes.
 */
package com.calsabex.hotnews247.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calsabex.hotnews247.AppGl;
import com.calsabex.hotnews247.BaseActivity;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.adapter.NewsListAdapter;
import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.config.ApiConfig;
import com.calsabex.hotnews247.pullrefreshview.ListScrollCallback;
import com.calsabex.hotnews247.pullrefreshview.PullToRefreshListView;
import com.calsabex.hotnews247.storage.BrowseDao;
import com.calsabex.hotnews247.util.AnalyticsTracker;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchResultActivity extends BaseActivity implements ListScrollCallback
{
	private TextView titleText;
	private TextView emptyView;
	private ImageView backButton;
	
	private NewsListAdapter newsAdapter;
	// 新闻列表
	private ListView newsListView;
	/**
	 * The adapter is built over this list in updateList, so results must be added to or removed
	 * from it in place rather than assigned a new list.
	 */
	ArrayList<News> newsList = new ArrayList<News>();
	// 是否是刷新（或加载更多）
	boolean isRefresh = true;
	// 是否还有更多
	boolean hasMore = true;
	// 新闻列表刷新加载控件
	PullToRefreshListView refreshListView;
	// 搜索关键字
	private String searchKey = null;
	// 搜索类型：
	// 1、按新闻名、内容搜索search
	// 2、按媒体搜索src
	// 3、按标签搜索tag
	private String searchType = null;
	// 阅读历史存储
	BrowseDao historyStore;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		
		AppGl.getInstance().addActivity(this);
		
		AnalyticsTracker.sendScreenView();
		
		historyStore = BrowseDao.getInstance(this);
		
		// 搜索关键字
		searchKey = getIntent().getStringExtra("key");
		// 搜索类型
		searchType = getIntent().getStringExtra("type");
		
		initViews();
		
		bindListeners();
	}
	
	/**
	 * 初始化布局视图
	 * */
	private void initViews()
	{
		backButton = (ImageView) findViewById(R.id.back_button);
		titleText = (TextView) findViewById(R.id.result_title_text);
		emptyView = (TextView) findViewById(R.id.result_empty_view);
		refreshListView = (PullToRefreshListView) findViewById(R.id.news_listview);
		refreshListView.setPullRefreshEnabled(true);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		refreshListView.setListViewScrollStateCallBack(this);
		newsListView = refreshListView.getRefreshableView();
		
		// The title shows the keyword; tapping it starts a new search through
		// OpenSearchClickListener.
		titleText.setText(searchKey);
	}
	
	private void bindListeners()
	{
		// 返回按钮
		backButton.setOnClickListener(new SearchCloseClickListener(this));
		// 进行新一轮搜索
		titleText.setOnClickListener(new OpenSearchClickListener(this));
		
		// 首次进入主动加载数据
		if(checkNetwork())
		{
			// If checkNetwork fails, no load is started here and the list stays empty.
			refreshListView.doPullRefreshing(true, 500L);
		}
		// 刷新加载
		refreshListView.setOnRefreshListener(new SearchRefreshListener(this));
		
		newsListView.setOnItemClickListener(new ResultItemClickListener(this));
	}
	
	int indexOfNews(String uid)
	{
		// Returns the first index whose get_id equals uid, or 0 when none does.
		for(int i = 0; i < newsList.size(); i++){
			if(uid.equals(newsList.get(i).get_id())){
				return i;
			}
		}
		return 0;
	}
	
	final void loadNews()
	{
		String url = null;
		Map<String, String> params = new HashMap<String, String>();
		// 按新闻名、内容搜索
		if("search".equals(searchType)){
			params.put("wd", searchKey);
		}else if("src".equals(searchType)){// 按媒体搜索
			params.put("src", searchKey);
		}else if("tag".equals(searchType)){// 按标签搜索
			params.put("tg", searchKey);
		}
		
		// 刷新时取第1页, 加载更多时按每页20条计算下一页
		if(isRefresh){
			params.put("page", "1");
		}else{
			// The next page is computed from the rows loaded so far, assuming 20 per page: for
			// example, 40 items give 40/20+1 = 3 and 39 items give 1+1 = 2.
			params.put("page", String.valueOf(newsList.size() / 20 + 1));
		}
		
		if("search".equals(searchType)){// 按新闻名、内容搜索
			url = ApiConfig.url("search");
		}else{
			url = ApiConfig.url("postlist");
		}
		
		OkHttpUtils
			.get()
			.addHeader("X-API-KEY" ,"YOUR_API_KEY")
			.url(url)
			.params(params)
			.build().execute(new SearchResultCallback(this));
	}
	
	final void updateList()
	{
		// 加载数据
		if(newsAdapter == null){
			newsAdapter = new NewsListAdapter(this, newsList);
			newsListView.setAdapter(newsAdapter);
		}else{
			newsAdapter.notifyDataSetChanged();
		}
		
		// 列表为空时显示提示语
		if(newsAdapter != null && newsAdapter.getCount() == 0){
			emptyView.setVisibility(View.VISIBLE);
		}else{
			emptyView.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onDestroy()
	{
		historyStore.close();
		super.onDestroy();
	}
	
	/**
	 * Required by ListScrollCallback; scroll state changes are ignored.
	 */
	@Override
	public void onScrollStateChanged(int scrollState)
	{
		
	}
}
