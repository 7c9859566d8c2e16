/*
 * Lets the user move news channels between two grids. dragGrid holds the saved channels read from
 * CategoryDao; otherChannelGrid holds recommended channels fetched from the "channel" API. A tap
 * snapshots the item into an ImageView and adds the channel to the opposite adapter. After 50 ms,
 * the snapshot is animated on an overlay above the window's decor view, from the tapped cell to
 * the target grid's last visible cell. Taps are ignored while isBusy is set or either adapter is
 * null. On back, the screen returns RESULT_OK with an "isChange" flag, and onDestroy closes the
 * DAO.
 */
package com.calsabex.hotnews247.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.calsabex.hotnews247.AppGl;
import com.calsabex.hotnews247.BaseActivity;
import com.calsabex.hotnews247.MainActivity;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.adapter.ChannelAdapter;
import com.calsabex.hotnews247.adapter.ChannelListAdapter;
import com.calsabex.hotnews247.bean.Channel;
import com.calsabex.hotnews247.config.ApiConfig;
import com.calsabex.hotnews247.storage.CategoryDao;
import com.calsabex.hotnews247.util.AnalyticsTracker;
import com.calsabex.hotnews247.widget.DragGrid;
import com.calsabex.hotnews247.widget.OtherGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import lib.material.progress.ProgressView;

/**
 * 频道管理页面</BR>
 * 点击我的频道中的项目将其移到推荐频道，点击推荐频道中的项目将其加入我的频道
 * */
public class CategoryManagerActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener
{
	/** 返回按钮 */
	private ImageView backButton;
	/** 已选频道 */
	DragGrid dragGrid;
	/** 推荐频道 */
	OtherGridView otherChannelGrid;
	
	/** 我的频道适配器  */
	ChannelAdapter myChannelAdapter;
	/** 更多频道适配器 */
	ChannelListAdapter otherChannelAdapter;
	
	/**
	 * Obtained in onCreate before the grids are built and closed in onDestroy; it is the source of
	 * the saved-channel list.
	 */
	private CategoryDao channelStore;
	
	/** 加载中环形进度条 */
	ProgressView loadingView;
	/**
	 * While true, onItemClick returns at once, so a second move cannot start over one still
	 * animating.
	 */
	boolean isBusy = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_category_manager);
		
		AppGl.getInstance().addActivity(this);
		
		AnalyticsTracker.sendScreenView();
		
		// Must be assigned before initChannelGrid, which reads the saved channels from it.
		this.channelStore = CategoryDao.getInstance(this);
		
		initViews();
		
		initChannelGrid();
		
		bindListeners();
	}
	
	/**
	 * 初始化布局视图
	 */
	private void initViews(){
		backButton = (ImageView) findViewById(R.id.back_button);
		dragGrid = (DragGrid) findViewById(R.id.userGridView);
		otherChannelGrid = (OtherGridView) findViewById(R.id.otherGridView);
		loadingView = (ProgressView) findViewById(R.id.loading_view);
	}
	
	private void initChannelGrid(){
		ArrayList<Channel> userCats = this.channelStore.getCategories();
		
		myChannelAdapter = new ChannelAdapter(this, userCats);
		dragGrid.setAdapter(myChannelAdapter);
		// Turning this on enables the userGridView branch of onItemClick; without it, taps on
		// saved channels do nothing.
		myChannelAdapter.setRemovable(true);
		
		// Recommended channels are requested only when checkNetwork passes; while
		// otherChannelAdapter is null, onItemClick ignores taps on both grids.
		if(checkNetwork())
		{
			fetchChannels();
		}
	}
	
	
	private void bindListeners()
	{
		backButton.setOnClickListener(this);
		dragGrid.setOnItemClickListener(this);
		otherChannelGrid.setOnItemClickListener(this);
		
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId()){
		case R.id.back_button:
			onBackPressed();
			break;
		}
	}


	/**
	 * 监听Grid Item的点击事件.
	 * 
	 * @param parent
	 * 操作的grid
	 * 
	 * @param view
	 * 操作的view
	 * 
	 * @param position
	 *            位置
	 * 
	 * @param id
	 *            id
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
	        final int position, long id)
	{
		// 正在动画中,避免连点
		if(isBusy || myChannelAdapter == null || otherChannelAdapter == null){
			return;
		}
		
		// The grid that was tapped sets the direction: saved to recommended, or recommended to
		// saved.
		switch(parent.getId()){
		case R.id.userGridView:
			// 点击我的频道,移到推荐频道
			if (myChannelAdapter.isRemovable()) {
				// 可删除
				// 获取到该view的快照
				final ImageView moveImageView = snapshotView(view);
				if (moveImageView != null) {
					TextView newTextView = (TextView) view.findViewById(R.id.text_item);
					// The tapped item's window position is recorded now, before the item leaves
					// its grid, and becomes the animation's start point.
					final int[] positions = new int[2];
					newTextView.getLocationInWindow(positions);
					// 获取选中的Channel
					final Channel channel = ((ChannelAdapter) parent.getAdapter()).getChannel(position);
					// 设为非编辑模式
					otherChannelAdapter.setEditable(false);
					// 添加数据到otherGridView上
					otherChannelAdapter.addChannel(channel);
					// The 50 ms delay lets the other grid lay out the channel just added, so
					// getLastVisiblePosition points at that new cell and its window position
					// becomes the end point. The source item is removed only after both points are
					// known.
					new Handler().postDelayed(new Runnable() {
						public void run() {					
							final int[] endPositions = new int[2];
							otherChannelGrid.getChildAt(otherChannelGrid.getLastVisiblePosition()).getLocationInWindow(endPositions);
							myChannelAdapter.removeChannel(position);
							animateItemMove(moveImageView, positions, endPositions, channel, dragGrid);
						}
					}, 50L);
				}
			}
			break;
		case R.id.otherGridView:
			// 点击推荐频道,加入我的频道
			// 获取该view的快照
			final ImageView moveImageView = snapshotView(view);
			if (moveImageView != null) {
				TextView newTextView = (TextView) view.findViewById(R.id.text_item);
				final int[] positions = new int[2];
				newTextView.getLocationInWindow(positions);
				// The cast has to match the grid: this branch expects ChannelListAdapter, while
				// the saved-grid branch expects ChannelAdapter.
				final Channel channel = ((ChannelListAdapter) parent.getAdapter()).getChannel(position);
				myChannelAdapter.setEditable(false);
				myChannelAdapter.addChannel(channel);
				// The runnable selects the tapped item, which the recommended adapter drops when the
				// animation ends.
				new Handler().postDelayed(new OtherChannelMoveRunnable(this, moveImageView, positions, channel, position), 50L);
			}
			break;
		}
	}
	
	private void fetchChannels()
	{
		// Asynchronous GET with an API key header; the response goes to ChannelListCallback, which
		// holds a reference to this activity.
		OkHttpUtils
			.get()
			.addHeader("X-API-KEY" ,"YOUR_API_KEY")
			.url(ApiConfig.url("channel"))
			.build() 
			.execute(new ChannelListCallback(this));
	}
	
	/**
	 * 推荐频道列表过滤掉已选中的频道
	 * @param channels
	 * @return
	 */
	ArrayList<Channel> excludeSelected(ArrayList<Channel> channels) {
		// 所有的频道
		ArrayList<Channel> sourceList = channels;
		// 已选中的频道
		ArrayList<Channel> selected = myChannelAdapter.getChannels();
		
		// Works in place: the list passed in is the list returned. With no saved channels it comes
		// back untouched; otherwise channels whose getPa() equals a saved channel's getPa() are
		// removed.
		if(selected == null || selected.size() <= 0){
			return sourceList;
		}
		
		// 移除已选择过的频道
		for(int i = 0; i < selected.size(); i++){
			Channel c = selected.get(i);
			for(int j = 0; j < sourceList.size(); j++){
				if(sourceList.get(j).getPa().equals(c.getPa())){
					sourceList.remove(j);
				}
			}
		}

		return sourceList;
	}
	
	
	/**
	 * 将移动的ITEM放到覆盖层上,并从起点移动到终点
	 * @param v ITEM的快照
	 * @param startLocation 起点坐标
	 * @param endLocation 终点坐标
	 * @param mChannel 移动的频道
	 * @param gridView 来源grid
	 */
	final void animateItemMove(View v,  final int[] startLocation, final int[] endLocation,
	        final Channel mChannel, final GridView gridView) {
		final int[] initLocation = new int[2];
		// 获取传递过来的VIEW的坐标
		v.getLocationInWindow(initLocation);
		// 得到要移动的VIEW,并放入对应的容器中
		final ViewGroup moveViewGroup = getOverlayGroup();
		// 将要移动的view添加到动画要放到的layout中
		final View mMoveView = placeViewAt(moveViewGroup, v, initLocation);
		// 创建移动动画
		TranslateAnimation moveAnimation = new TranslateAnimation(
		        startLocation[0], endLocation[0], startLocation[1],
		        endLocation[1]);
		// Runs for 300 ms. Because setFillAfter is false, the snapshot is not kept at the end
		// position once the animation stops.
		moveAnimation.setDuration(300L);// 动画时间
		// 动画集合
		AnimationSet moveAnimationSet = new AnimationSet(true);
		moveAnimationSet.setFillAfter(false);// 动画效果执行完毕后，View对象不保留在终止的位置
		moveAnimationSet.addAnimation(moveAnimation);
		mMoveView.startAnimation(moveAnimationSet);
		// 添加动画监听器
		moveAnimationSet.setAnimationListener(new MoveAnimationListener(CategoryManagerActivity.this, 
			moveViewGroup, mMoveView, gridView));
	}
	
	/**
	 * 创建移动VIEW, 根据参数...
	 * 
	 * @param viewGroup
	 *            container
	 * @param view
	 *            要移动的VIEW.
	 * @param location
	 *            VIEW的坐标.
	 * @return 得到移动的VIEW.
	 */
	private View placeViewAt(final ViewGroup viewGroup, final View view,final int[] location) {
		// The given coordinates become the left and top margins of the snapshot inside the overlay
		// LinearLayout.
		final int x = location[0];
		final int y = location[1];
		viewGroup.addView(view);
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.WRAP_CONTENT,
		        LinearLayout.LayoutParams.WRAP_CONTENT);
		mLayoutParams.leftMargin = x;
		mLayoutParams.topMargin = y;
		view.setLayoutParams(mLayoutParams);
		return view;
	}
	
	/**
	 * 创建移动的ITEM的覆盖层.将一个布局嵌套在要移动的item的外面这样才可以在当前界面移动
	 * @return 返回要移动ITEM的布局容器
	 */
	private ViewGroup getOverlayGroup() {
		//拿到window当前界面的视图
		ViewGroup moveViewGroup = (ViewGroup) getWindow().getDecorView();
		// A new full-size LinearLayout is added to the decor view for each move, so the snapshot
		// draws above the activity's content.
		LinearLayout moveLinearLayout = new LinearLayout(this);
		moveLinearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		moveViewGroup.addView(moveLinearLayout);
		return moveLinearLayout;
	}
	
	/**
	 * 获取移动的VIEW,放入对应ViewGroup布局容器
	 *
	 * @param view
	 *            需要做成影像的view(VIEW的快照)
	 * 
	 * @return 显示该view快照的ImageView
	 */
	private ImageView snapshotView(View view)
	{
		// 清除旧的绘图缓存并启用缓存
		view.destroyDrawingCache();
		// Any old cache is destroyed first, then caching is enabled so getDrawingCache returns a
		// current image of the item; caching is switched off again once the bitmap is made.
		view.setDrawingCacheEnabled(true);
		// 返回一个缓存视图
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		// 禁用绘图缓存
		view.setDrawingCacheEnabled(false);
		ImageView iv = new ImageView(this);
		iv.setImageBitmap(bitmap);
		return iv;
	}
	
	@Override
	public void onBackPressed()
	{
		Intent data = new Intent(CategoryManagerActivity.this, MainActivity.class);
		// The caller gets RESULT_OK in every case; whether the saved channels changed is carried
		// only by the "isChange" boolean.
		data.putExtra("isChange", myChannelAdapter.isChanged());//标志频道是否改变
		setResult(Activity.RESULT_OK, data);
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy()
	{
		// The DAO opened in onCreate is closed before the superclass tears the activity down.
		this.channelStore.close();
		super.onDestroy();
	}
}
