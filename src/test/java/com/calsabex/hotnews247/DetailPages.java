/*
 * Helpers that fetch the hot list straight from the test server and start NewsDetailActivity on
 * chosen items. They also wait for a page's detail to appear and swipe the pager with synthetic
 * touches. Pages are found by the fragment's id argument.
 */
package com.calsabex.hotnews247;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calsabex.hotnews247.activity.NewsDetailActivity;
import com.calsabex.hotnews247.bean.News;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Opens the news detail screen on items of the server's hot list, as a list tap does. */
public final class DetailPages {

    /** The detail screen (isUpdateTab on) over the hot list items at those positions. */
    public static NewsDetailActivity open(String baseUrl, int... positions) throws IOException {
        String json;
        // A blocking read of the same postlist the hot tab loads; baseUrl must end with a slash
        // for the path to join.
        try (InputStream in = new URL(baseUrl + "postlist").openStream()) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Only the docs array is parsed, as a list of News.
        List<News> hot = new Gson().fromJson(JsonParser.parseString(json).getAsJsonObject().get("docs"),
                new TypeToken<List<News>>() { }.getType());
        ArrayList<News> list = new ArrayList<>();
        for (int position : positions) {
            // Positions index the fetched list; one past its size throws.
            list.add(hot.get(position));
        }
        Intent intent = new Intent().putExtra("list", list).putExtra("isUpdateTab", true);
        return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
    }

    /** The page of that item once its detail is shown. */
    public static View page(NewsDetailActivity activity, String id) {
        // The page is ready once its fragment has a view and that view's scroll_view is visible.
        AppTest.waitFor(() -> view(activity, id) != null
                && view(activity, id).findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        AppTest.idleFor(100);
        return view(activity, id);
    }

    private static View view(NewsDetailActivity activity, String id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Null fragments are skipped; a fragment without arguments would throw here.
            if (f != null && id.equals(f.getArguments().getString("id"))) {
                return f.getView();
            }
        }
        return null;
    }

    /** Drags the pager one page to the left, as a finger does. */
    public static void swipeLeft(View pager) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // The swipe starts at 90% of the width, and five moves of 15% each end at 15%: on a 1000
        // px pager, x goes from 900 down to 150 over 60 ms.
        float x = pager.getWidth() * 0.9f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            x -= pager.getWidth() * 0.15f;
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y, 0));
        // Gives the pager time to settle on the next page.
        AppTest.idleFor(500);
    }
}
