/*
 * Hosts the news tabs in its content area and a left sliding menu whose entries open the login,
 * favorites, history, settings and about screens. onCreate registers the activity with AppGl and
 * sends a screen view. It then builds both panes, looks up the menu's text views, makes this
 * activity their single click listener, and initializes ActivityTracker. findViews must follow
 * setupLayout, since before that no layout holds these views. Back must be pressed twice within 2
 * s to exit, and the action bar's home item toggles the menu.
 */
package com.calsabex.hotnews247;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calsabex.hotnews247.activity.AboutUsActivity;
import com.calsabex.hotnews247.activity.LeftMenuFavAndBroActivity;
import com.calsabex.hotnews247.activity.MoreLoginActivity;
import com.calsabex.hotnews247.activity.SettingActivity;
import com.calsabex.hotnews247.fragment.MainTabFragment;
import com.calsabex.hotnews247.fragment.PlaceholderFragment;
import com.calsabex.hotnews247.manager.ActivityTracker;
import com.calsabex.hotnews247.util.AnalyticsTracker;
import com.calsabex.hotnews247.util.ResourceUtils;

import lib.slidingmenu.slidingmenu.SlidingFragmentActivity;
import lib.slidingmenu.slidingmenu.lib.SlidingMenu;

public class MainActivity extends SlidingFragmentActivity
              implements View.OnClickListener
{
    private TextView loginView;
    private TextView favoritesView;
    private TextView historyView;
    private TextView settingsView;
    private TextView aboutView;

    /**
     * Starts at 0, so the first Back press is always far more than 2000 ms later and shows the
     * hint instead of exiting.
     */
    private long lastBackPressTime = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Recorded so that AppGl.exitApp can finish this activity along with the others.
        AppGl.getInstance().addActivity(this);
        AnalyticsTracker.sendScreenView();

        setupLayout();

        findViews();

        bindListeners();

        ActivityTracker.getInstance().init(this);
    }

    private void setupLayout()
    {
        //设置内容区
        setContentView(R.layout.activity_main);

        // Both panes are filled by fragment transactions; commit is asynchronous, so the fragments
        // attach after onCreate returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, MainTabFragment.newInstance()).commit();

        //设置侧滑菜单
        setBehindContentView(R.layout.left_menu);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.left_menu, PlaceholderFragment.newInstance()).commit();

        //自定义滑动菜单效果
        SlidingMenu menu = getSlidingMenu();
        menu.setShadowWidthRes(R.dimen.shadow_width);
        menu.setShadowDrawable(R.drawable.shadow);
        // How much of the content stays visible while the menu is open comes from the
        // slidingmenu_offset dimension.
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu.setFadeDegree(0.35f);
        menu.setTouchModeAbove(0);
        menu.setBehindScrollScale(0.0f);
    }

    /**
     * The left menu; the tab pages' menu buttons open it.
     */
    public SlidingMenu getSideMenu()
    {
        return getSlidingMenu();
    }

    private void findViews()
    {
        loginView = (TextView) findViewById(R.id.login);
        favoritesView = (TextView) findViewById(R.id.favorites);
        historyView = (TextView) findViewById(R.id.history);
        settingsView = (TextView) findViewById(R.id.settings);
        aboutView = (TextView) findViewById(R.id.about);
    }

    private void bindListeners()
    {
        loginView.setOnClickListener(this);
        favoritesView.setOnClickListener(this);
        historyView.setOnClickListener(this);
        settingsView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent();

        // Each menu entry maps by id to its target screen; an id not listed here starts nothing.
        switch (view.getId())
        {
            case R.id.login:
                intent.setClass(MainActivity.this, MoreLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.favorites:
                intent.setClass(MainActivity.this, LeftMenuFavAndBroActivity.class);
                // Favorites and history share one screen, and the type extra selects the list: 1
                // for favorites here, 0 for history below.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.history:
                intent.setClass(MainActivity.this, LeftMenuFavAndBroActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.settings:
                intent.setClass(MainActivity.this, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.about:
                intent.setClass(MainActivity.this, AboutUsActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean isKeyDown;

        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            //2s内连续点击，退出应用
            if (System.currentTimeMillis() - lastBackPressTime > 2000L)
            {
                Toast.makeText(MainActivity.this,
                        ResourceUtils.getString(R.string.press_again_and_exit)
                        , Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
            else
            {
                AppGl.getInstance().exitApp();
            }
            // Back is always consumed here, so the default finish of this activity never runs;
            // leaving happens only through exitApp.
            isKeyDown = true;
        }
        else
        {
            isKeyDown = super.onKeyDown(keyCode, event);
        }

        return isKeyDown;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean isOptionsItemSelected;

        switch (item.getItemId())
        {
            // The home item opens or closes the sliding menu; every other item falls back to the
            // superclass handling.
            case android.R.id.home:
                toggle();
                isOptionsItemSelected = true;
                break;
            default:
                isOptionsItemSelected = super.onOptionsItemSelected(item);
                break;
        }

        return isOptionsItemSelected;
    }
}
