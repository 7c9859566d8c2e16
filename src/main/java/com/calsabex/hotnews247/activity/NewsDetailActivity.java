/*
 * Pages through a list of news items in a ViewPager, opening at the "pageindex" extra. The list
 * arrives serialized in the "list" extra and is handed to NewsPagerAdapter together with the
 * isUpdateTab and isLocal flags. When "isFromSrcFinish" is true, back finishes and passes -1, -1
 * to overridePendingTransition; isFromSrcFinish exposes that flag to other code.
 */
package com.calsabex.hotnews247.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.calsabex.hotnews247.AppGl;
import com.calsabex.hotnews247.BaseFragmentActivity;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.adapter.NewsPagerAdapter;
import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.util.AnalyticsTracker;

import java.util.ArrayList;

/**
 * 新闻详情页面
 * */
public class NewsDetailActivity extends BaseFragmentActivity
{
	// 当前显示页
	private int pageIndex;
	private ViewPager viewPager;
	private NewsPagerAdapter pagerAdapter;
	// 新闻列表
	private ArrayList<News> newsList;
	// 是否从本地新闻获取
	private boolean isLocal;
	private boolean isUpdateTab;
	/**
	 * 为true时，关闭页面调用overridePendingTransition(-1, -1)
	 */
	private boolean fromSrcFinish;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_news_detail);
		
		AppGl.getInstance().addActivity(this);
		
		AnalyticsTracker.sendScreenView();
		
		// pageIndex still holds its default of 0 here, so a missing extra opens the first page.
		pageIndex = getIntent().getIntExtra("pageindex", pageIndex);
		isUpdateTab = getIntent().getBooleanExtra("isUpdateTab", false);
		isLocal = getIntent().getBooleanExtra("isLocal", false);
		// The extra must be an ArrayList of News; anything else fails this cast.
		newsList = (ArrayList<News>) getIntent().getSerializableExtra("list");
		fromSrcFinish = getIntent().getBooleanExtra("isFromSrcFinish", false);
		
		initViews();
		setupPager();
	}
	
	/**
	 * 初始化布局视图
	 * */
	private void initViews()
	{
		viewPager = (ViewPager) findViewById(R.id.detail_viewpager);
	}
	
	private void setupPager()
	{
		pagerAdapter = new NewsPagerAdapter(getSupportFragmentManager(), newsList, isUpdateTab, isLocal);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(pageIndex);
	}
	
	public boolean isFromSrcFinish()
	{
		return fromSrcFinish;
	}
	
	@Override
	public void onBackPressed()
	{
		if(fromSrcFinish){
			finish();
			overridePendingTransition(-1, -1);
		}else{
			finish();
		}
	}

}
