/*
 * Starts one news server per test class and gives its base URL to the app through the
 * hotnews.api.base system property before any screen is built. waitFor and idleFor are how tests
 * advance the main looper, so posted work and network results delivered to it run inside those
 * calls.
 */
package com.calsabex.hotnews247;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calsabex.hotnews247.server.NewsServer;
import com.calsabex.hotnews247.storage.NewsDatabaseHelper;
import com.nineoldandroids.animation.ValueAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the news server replacement on 127.0.0.1, and resets the
 * app's static singletons after each test, as each test gets a new application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Shared by all tests of a class; a test that changes the base URL must restore
     * server.baseUrl() afterwards.
     */
    protected static NewsServer server;

    @BeforeClass
    public static void startServer() {
        server = NewsServer.start();
        System.setProperty("hotnews.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void resetSingletons() throws Exception {
        ImageLoader.getInstance().destroy();
        // Animations left running would keep the next test's animations from being scheduled.
        ValueAnimator.clearAllAnimations();
        // Nulls the private static field by reflection, so the helper made for the previous test's
        // application is no longer held there.
        Field field = NewsDatabaseHelper.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time because network replies come from real threads; each
        // round advances the Robolectric clock 20 ms, then sleeps 10 ms of real time so those
        // threads can post their results.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the given time pass on the main looper. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
