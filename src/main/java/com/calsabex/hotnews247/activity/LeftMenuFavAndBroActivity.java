/*
 * Lists either favorites or recently browsed news in a SwipeListView, chosen by the "type" extra:
 * 1 reads FavoriteDao and 0 reads BrowseDao. Both DAOs are opened in onCreate and closed in
 * onDestroy, whichever type is shown. An empty result shows the empty icon and leaves the list
 * without an adapter. Swiping and closing are handled by listener classes that take this activity,
 * and indexOfNews maps a news id back to its row in newsList.
 */
package com.calsabex.hotnews247.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.hotnews247.AppGl;
import com.calsabex.hotnews247.BaseActivity;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.adapter.NewsAdapter;
import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.storage.BrowseDao;
import com.calsabex.hotnews247.storage.FavoriteDao;
import com.calsabex.hotnews247.util.AnalyticsTracker;

import java.util.ArrayList;

import lib.fortysevendeg.swipelistview.SwipeListView;

/**
 * 最近浏览，收藏页面
 * */
public class LeftMenuFavAndBroActivity extends BaseActivity
{
	private TextView titleText;
	private SwipeListView swipeList;
	// 返回按钮
	private ImageView backButton;
	NewsAdapter newsAdapter;
	// 类型: 0-最近浏览;1-收藏
	int type;
	// 无数据时图标
	ImageView emptyView;
	// 数据集
	ArrayList<News> newsList;
	// 收藏存储
	FavoriteDao favoriteStore;
	// 阅读历史存储
	BrowseDao browseHistoryStore;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_browse_and_favorite);
		
		AppGl.getInstance().addActivity(this);
		
		AnalyticsTracker.sendScreenView();
		
		favoriteStore = FavoriteDao.getInstance(this);
		browseHistoryStore = BrowseDao.getInstance(this);
		
		// Only 0 and 1 load data; any other value, including the -1 default when the extra is
		// missing, leaves newsList unassigned.
		type = getIntent().getIntExtra("type", -1);
		
		initViews();
		
		loadData();

		bindListeners();
	}
	
	/**
	 * 初始化布局视图
	 * */
	private void initViews()
	{
		titleText = (TextView) findViewById(R.id.title_text);
		emptyView = (ImageView) findViewById(R.id.empty_view);
		swipeList = (SwipeListView) findViewById(R.id.fav_listview);
		backButton = (ImageView) findViewById(R.id.back_button);
		
	}
	
	/**
	 * 加载数据
	 * */
	private void loadData()
	{
		// 收藏
		if(type == 1){
			titleText.setText("收藏");
			newsList = favoriteStore.getFavorites();
		}else if(type == 0)// 最近浏览
		{
			titleText.setText("最近浏览");
			newsList =browseHistoryStore.getBrowseList();
		}
		
		// 加载数据
		if(newsList.size() > 0){
			// 绑定适配器
			newsAdapter = new NewsAdapter(LeftMenuFavAndBroActivity.this, newsList);
			swipeList.setAdapter(newsAdapter);
		}else{
			// 显示空图标
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	
	private void bindListeners()
	{
		// 关闭按钮点击
		backButton.setOnClickListener(new FavCloseClickListener(this));
		swipeList.setSwipeListViewListener(new FavSwipeListener(this));
	}
	
	final int indexOfNews(String uid)
	{
		// Linear scan by get_id; returns the first matching index, or 0 when nothing matches, the
		// same value as a match on the first row.
		for(int i = 0; i < newsList.size(); i++){
			if(uid.equals(newsList.get(i).get_id())){
				return i;
			}
		}
		return 0;
	}

	@Override
	protected void onDestroy()
	{
		favoriteStore.close();
		browseHistoryStore.close();
		super.onDestroy();
	}
}
