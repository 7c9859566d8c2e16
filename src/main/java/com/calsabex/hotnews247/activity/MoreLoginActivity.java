/*
 * A minimal screen that shows the login_more layout and handles only its back button, which
 * finishes the activity. Unlike the sibling activities, it neither registers with AppGl nor sends
 * a screen view.
 */
package com.calsabex.hotnews247.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.calsabex.hotnews247.BaseActivity;
import com.calsabex.hotnews247.R;

public class MoreLoginActivity extends BaseActivity implements OnClickListener
{
	// 返回按钮
	private ImageView backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_login_more);
		
		initViews();
		
		setListeners();
	}
	
	private void initViews()
	{
		backButton = (ImageView) findViewById(R.id.back_button);
	}
	
	private void setListeners()
	{
		backButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId()){
		case R.id.back_button:
			finish();
			break;
		}
	}
}
