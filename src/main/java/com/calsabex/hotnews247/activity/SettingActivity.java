/*
 * Settings screen that shows the cache size, the app version and the current font size label. Taps
 * on the font size row and the clear-cache row open dialogs. Both dialogs hand their button
 * actions to listener classes that are given this activity. fontSizeText and cacheSizeText are
 * package-private, so those classes can reach them. loadValues runs only in onCreate.
 */
package com.calsabex.hotnews247.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsabex.hotnews247.AppGl;
import com.calsabex.hotnews247.BaseActivity;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.adapter.FontSizeAdapter;
import com.calsabex.hotnews247.config.FontSize;
import com.calsabex.hotnews247.util.AnalyticsTracker;
import com.calsabex.hotnews247.util.AppUtils;
import com.calsabex.hotnews247.util.FontSizePrefs;
import com.calsabex.hotnews247.util.StorageUtils;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity implements OnClickListener
{
	// 返回按钮
	private ImageView backButton;
	// 字体大小
	private RelativeLayout fontSizeLayout;
	TextView fontSizeText;
	// 应用版本
	private TextView versionText;
	// 清除缓存
	private RelativeLayout clearCacheLayout;
	TextView cacheSizeText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_setting);
		
		AppGl.getInstance().addActivity(this);
		
		AnalyticsTracker.sendScreenView();
		
		initViews();
		
		loadValues();
		
		bindListeners();
	}
	
	/**
	 * 初始化布局视图
	 * */
	private void initViews()
	{
		backButton = (ImageView) findViewById(R.id.back_button);
		fontSizeText = (TextView) findViewById(R.id.font_size_text);
		versionText = (TextView) findViewById(R.id.version_text);
		cacheSizeText = (TextView) findViewById(R.id.current_cache_size);
		fontSizeLayout = (RelativeLayout) findViewById(R.id.font_size_layout);
		clearCacheLayout = (RelativeLayout) findViewById(R.id.clear_cache_layout);
	}
	
	private void loadValues()
	{
		// 当前缓存大小
		String size = StorageUtils.getCacheSize();
		cacheSizeText.setText(size);
		
		// 显示应用版本号
		String version = AppUtils.getVersionName(SettingActivity.this);
		versionText.setText(version);
		
		// The stored preference is turned into its display label through FontSize.labelOf.
		fontSizeText.setText(FontSize.labelOf(FontSizePrefs.getFontSize(SettingActivity.this)));
	}
	
	private void bindListeners()
	{
		backButton.setOnClickListener(this);
		fontSizeLayout.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId()){
		case R.id.back_button:// 返回按钮
			// 干掉当前的Activity
			finish();
			break;
		case R.id.clear_cache_layout:// 清除缓存点击
			AnalyticsTracker.sendEvent("清除缓存点击");
			// The dialog has only a title and two buttons; the clearing itself is left to
			// CacheSizeDialogListener on confirm.
			new AlertDialog.Builder(SettingActivity.this)
				.setTitle("清除缓存")
				.setPositiveButton("确认", new CacheSizeDialogListener(SettingActivity.this))
				.setNegativeButton("取消", new DismissDialogListener(SettingActivity.this))
				.show();
			break;
		case R.id.font_size_layout:// 字体点击
			AnalyticsTracker.sendEvent("字体大小调整点击");
			// Order matters: a click passes the row index to FontSizeDialogListener, 0 for SMALL
			// through 3 for LARGEST.
			ArrayList<String> stringItems = new ArrayList<String>();
			stringItems.add(FontSize.SMALL.getLabel());
			stringItems.add(FontSize.MIDDLE.getLabel());
			stringItems.add(FontSize.LARGER.getLabel());
			stringItems.add(FontSize.LARGEST.getLabel());
			// The checked row is always index 0, the SMALL entry, whatever size is currently
			// saved.
			new AlertDialog.Builder(SettingActivity.this)
				.setTitle("选择字体大小")
				.setSingleChoiceItems(new FontSizeAdapter(SettingActivity.this,
				stringItems), 0, new FontSizeDialogListener(SettingActivity.this))
				.setNegativeButton("取消", new DismissDialogListener(SettingActivity.this))
				.show();
			break;
		}
	}
}
