/*
 * Runs the app against a local NewsServer and records what the main screen shows. The server's
 * base URL goes into the hotnews.api.base system property, which ApiConfig.url reads on every
 * call, so each request the app makes goes to the local server. Robolectric keeps the main looper
 * paused, so the method advances it by hand: 4 s for the splash, then short steps until the news
 * list fills. The text helpers walk the view tree depth-first. The server is stopped in the
 * finally block whatever fails.
 */
package com.calsabex.hotnews247;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.calsabex.hotnews247.server.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command, doing the host's part: it starts the news server replacement on
 * 127.0.0.1, points the app at it, launches the launcher activity as Android would (the application
 * is created from the manifest), lets the 4 s splash pass, prints the screen showing and saves it
 * as target/main-screen.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Each step needs the one before it: the property before any activity starts, the splash's
     * started intent before MainActivity can be built, and a filled list before anything is
     * printed.
     */
    @Test
    public void start() throws Exception {
        NewsServer server = NewsServer.start();
        // Set before the launcher activity is built, so even requests made in onCreate use the
        // local server.
        System.setProperty("hotnews.api.base", server.baseUrl());
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Takes the first activity that matches the launcher intent; get(0) throws
            // IndexOutOfBoundsException if the manifest declares none.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launcher, 0).get(0);
            launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            // The class is loaded by the name the package manager returned, so whatever the
            // manifest declares is launched; asSubclass throws ClassCastException if it is not an
            // Activity.
            Class<?> splashClass = Class.forName(info.activityInfo.name);
            android.app.Activity splash = Robolectric.buildActivity(splashClass.asSubclass(android.app.Activity.class), launcher).setup().get();
            System.out.println("Started " + splash.getClass().getSimpleName());
            // Robolectric's paused main looper only runs delayed posts when its clock is advanced,
            // so this runs what the splash scheduled for the next 4 s, including starting the next
            // activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

            // The shadow records the intent the splash passed to startActivity, and that intent is
            // what MainActivity is built with.
            Intent next = shadowOf(splash).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            ListView list = null;
            // Each pass advances the looper by 50 ms of virtual time and then sleeps 20 ms of real
            // time, so background loads can post their results back. The loop stops once the
            // adapter holds more than two items or after 15 s of wall time, and list may still be
            // null or short at that point.
            for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                list = visibleList(main);
                if (list != null && list.getAdapter() != null && list.getAdapter().getCount() > 2) {
                    break;
                }
            }
            // One more virtual second runs the posts that follow the data load, such as layout,
            // before anything is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            System.out.println("Screen: " + main.getClass().getSimpleName()
                    + (splash.isFinishing() ? " (splash finished)" : ""));
            System.out.println("Bottom tabs: " + texts((TabWidget) main.findViewById(android.R.id.tabs)));
            System.out.println("Channel tabs: " + texts((ViewGroup) main.findViewById(R.id.indicator)));
            System.out.println("News:");
            // Prints at most 8 entries, and only items that are News, so adapter items of any
            // other type are skipped.
            for (int i = 0; list != null && i < list.getAdapter().getCount() && i < 8; i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof com.calsabex.hotnews247.bean.News) {
                    System.out.println("  " + ((com.calsabex.hotnews247.bean.News) item).getTi());
                }
            }

            View root = main.getWindow().getDecorView();
            // createBitmap needs a non-zero width and height, so the decor view must already have
            // been laid out, which setup() does.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The relative path is resolved against the working directory, and the target
            // directory must already exist or FileNotFoundException is thrown.
            try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/main-screen.png");
        } finally {
            // Runs even when a step above throws, so the server never outlives the run.
            server.stop();
        }
    }

    /** The news list on the channel page the pager shows. */
    private static ListView visibleList(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.pager);
        if (pager == null || pager.getAdapter() == null) {
            return null;
        }
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page whose left edge equals the pager's scroll offset is the one on screen. For
            // example, with 1080 px pages and scrollX 1080, the page at left 1080 is picked. The
            // off-screen pages the pager keeps are children too, so the child index alone would
            // not tell which page is showing.
            if (page.getLeft() == pager.getScrollX()) {
                return findList(page);
            }
        }
        return null;
    }

    /**
     * Depth-first search in child order that returns the first ListView it meets, or null when
     * there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The cast is sound because collect adds only TextViews. A null group gives an empty list,
     * since null fails both instanceof checks in collect.
     */
    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        ArrayList<View> views = new ArrayList<>();
        collect(group, views);
        for (View v : views) {
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    /**
     * A TextView is taken whole and not searched further. Only ViewGroups are descended into, so
     * the texts come out in depth-first layout order.
     */
    private static void collect(View view, List<View> out) {
        if (view instanceof TextView) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
