/*
 * Shows the about page: it fills in the app version from AppUtils and routes taps on four views
 * through one onClick. Back closes the screen. The website text opens in WebViewActivity, with its
 * own trimmed text passed as the "url" extra. Contact and ads each log an analytics event, then
 * open an email compose intent to a fixed address. onCreate registers the activity with AppGl and
 * records a screen view before building views, and initViews must run before setListeners because
 * the listeners attach to the fields it fills.
 */
package com.calsabex.hotnews247.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.hotnews247.AppGl;
import com.calsabex.hotnews247.BaseActivity;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.util.AnalyticsTracker;
import com.calsabex.hotnews247.util.AppUtils;

/**
 * 关于我们页面
 * */
public class AboutUsActivity extends BaseActivity implements OnClickListener
{
	// 返回按钮
	private ImageView backButton;
	// 版本号
	private TextView versionText;
	// 网站超链接
	private TextView websiteLink;
	// 联系我们按钮
	private TextView contactButton;
	// 广告服务按钮
	private TextView adsButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The layout must be set before initViews, since every findViewById lookup searches this
		// layout.
		setContentView(R.layout.activity_about_us);
		
		AppGl.getInstance().addActivity(this);
		
		AnalyticsTracker.sendScreenView();
		
		initViews();
		
		setListeners();
	}
	
	/**
	 * 初始化布局视图
	 * */
	private void initViews()
	{
		backButton = (ImageView) findViewById(R.id.back_button);
		contactButton = (TextView) findViewById(R.id.cantact_us_text);
		adsButton = (TextView) findViewById(R.id.ads_service_text);
		websiteLink = (TextView) findViewById(R.id.website_link);
		versionText = (TextView) findViewById(R.id.version_text);
		
		// 显示应用版本号
		String version = AppUtils.getVersionName(AboutUsActivity.this);
		versionText.setText(version);
	}
	
	/**
	 * 设置监听器
	 * */
	private void setListeners()
	{
		backButton.setOnClickListener(this);
		contactButton.setOnClickListener(this);
		adsButton.setOnClickListener(this);
		websiteLink.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId()){
		case R.id.back_button: // 返回按钮
			finish();
			break;
		case R.id.website_link: // 网站链接点击
			Intent intent = new Intent(AboutUsActivity.this, WebViewActivity.class);
			// The page opened is whatever text the link view displays, trimmed, so editing that
			// label in the layout changes the destination.
			intent.putExtra("url", websiteLink.getText().toString().trim());
			startActivity(intent);
			break;
		case R.id.cantact_us_text: // 联系我们
			AnalyticsTracker.sendEvent("联系我们点击");
			// ACTION_SENDTO with a mailto URI reaches only apps that handle email; if none is
			// installed, startActivity throws ActivityNotFoundException, and the catch logs it so
			// the tap does nothing instead of crashing.
			try {
				Intent data = new Intent(Intent.ACTION_SENDTO);
				data.setData(Uri.parse("mailto:" + "info@news.example"));
				startActivity(data);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ads_service_text: // 广告服务
			AnalyticsTracker.sendEvent("广告服务点击");
			try {
				Intent data = new Intent(Intent.ACTION_SENDTO);
				data.setData(Uri.parse("mailto:" + "ads@news.example"));
				startActivity(data);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
