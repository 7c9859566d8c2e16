package com.calsabex.hotnews247;

import android.os.Bundle;
import android.os.Handler;

import com.calsabex.hotnews247.storage.CategoryDao;

import lib.flaviofaria.kenburnsview.KenBurnsView;

/**
 * 启动Splash页
 */
public class SplashActivity extends BaseActivity
{
    private KenBurnsView kenBurnsView;

    private CategoryDao categoryDao;

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AppGl.getInstance().addActivity(this);
        categoryDao = CategoryDao.getInstance(SplashActivity.this);

        kenBurnsView = (KenBurnsView) findViewById(R.id.ken_burns_view);
        scheduleMainLaunch();
    }

    private void scheduleMainLaunch()
    {
        // After 4000 ms (4 s) LaunchMainTask opens MainActivity. The Handler is created on the
        // main thread, so the task runs there; onDestroy removes it if the splash closes first.
        handler.postDelayed(new LaunchMainTask(SplashActivity.this), 4000);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        kenBurnsView.resume();
    }

    @Override
    protected void onPause()
    {
        kenBurnsView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        // The CategoryDao obtained in onCreate is closed before the activity is torn down.
        categoryDao.close();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
