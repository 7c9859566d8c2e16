/*
 * Sets up process-wide services when the application starts, and keeps a record of activities so
 * the app can close them all at once. onCreate stores the application context and this instance in
 * static fields. It then gives the shared OkHttp client a 10000 ms connect timeout, initializes
 * the image loader, and registers lifecycle callbacks that drop destroyed activities from the
 * stack. Activities record themselves through addActivity. exitApp finishes every recorded
 * activity, clears the stack, then ends the process. The analytics tracker is built lazily on its
 * first request, and the channel string stays null until setChannel is called.
 */
package com.calsabex.hotnews247;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Collections;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("ALL")
public class AppGl extends Application
{
    private Tracker tracker;
    /**
     * Set in onCreate, so getAppContext and getInstance return null to any static caller that runs
     * before the application has been created.
     */
    private static Context appContext;
    private static AppGl instance;

    /**
     * Holds activities in the order they called addActivity; an activity that never called it is
     * not finished by finishAllActivities. Stack extends Vector, so each single call on it is
     * synchronized.
     */
    private Stack<Activity> activityStack = new Stack<Activity>();
    private String channel = null;

    @Override
    public void onCreate()
    {
        super.onCreate();
        appContext = this.getApplicationContext();
        instance = this;

        // 配置 okhttp 请求工具
        OkHttpUtils.getInstance().debug("okhttp").setConnectTimeout(10000, TimeUnit.MILLISECONDS);

        initImageLoader(getApplicationContext());

        // A destroyed activity leaves the stack, so the stack holds only live activities.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks()
        {
            @Override
            public void onActivityDestroyed(Activity activity)
            {
                // removeAll with a singleton drops every occurrence, so an activity that was added
                // twice leaves no stale reference behind.
                activityStack.removeAll(Collections.singleton(activity));
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        });
    }

    public static Context getAppContext()
    {
        return appContext;
    }

    public static AppGl getInstance()
    {
        return instance;
    }

    /**
     * Synchronized so that two threads asking at the same moment still share one Tracker, built
     * from the app_tracker XML on the first call only.
     */
    synchronized public Tracker getTracker()
    {
        if (tracker == null)
        {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.app_tracker);
        }

        return tracker;
    }

    public static void initImageLoader(Context context)
    {
        // The loader uses 8 threads at priority NORM_PRIORITY - 2 (5 - 2 = 3). LIFO order serves
        // the newest request first, such as rows just scrolled into view. Disk cache files are
        // named by an MD5 of the image URI, and only one size of each image is kept in memory.
        @SuppressWarnings("deprecation") ImageLoaderConfiguration config
                = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .threadPoolSize(8)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * 添加Activity到容器中
     */
    public void addActivity(Activity activity)
    {
        if (activityStack == null)
        {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public void finishAllActivities()
    {
        // The size is read once before the loop; null entries are skipped rather than finished.
        for (int i = 0, size = activityStack.size(); i < size; i++)
        {
            if (null != activityStack.get(i))
            {
                activityStack.get(i).finish();
            }
        }
        // The stack is emptied after the finishing loop, so it no longer references any finished
        // activity and the later destroy callbacks find nothing left to remove.
        activityStack.clear();
    }

    /**
     * 遍历所有Activity并finish，然后退出进程
     */
    public void exitApp()
    {
        finishAllActivities();
        System.exit(0);
        Process.killProcess(Process.myPid());
    }

    public String getChannel()
    {
        return channel;
    }

    public void setChannel(String channel)
    {
        this.channel = channel;
    }
}
