/*
 * Checks the splash screen's timing. The image must move while MainActivity starts only after
 * about four seconds. A back press during the splash must stop that launch for good.
 */
package com.calsabex.hotnews247;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import lib.flaviofaria.kenburnsview.KenBurnsView;

public class SplashActivityTest extends AppTest {

    @Test
    public void imageMovesThenMainOpensAfterFourSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        KenBurnsView image = splash.findViewById(R.id.ken_burns_view);
        // Copied so later changes to the view's matrix can't alter the baseline.
        Matrix before = new Matrix(image.getImageMatrix());

        // At 3900 ms the image has moved, but no activity has started and the splash is still
        // open.
        idleFor(3900);
        assertNotEquals(before, image.getImageMatrix());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // After 200 ms more, 4100 in all, MainActivity has started and the splash is finishing.
        idleFor(200);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheSplashOpensNothingLater() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        // Runs the rest of the lifecycle, so any delayed launch that remained would fire in the
        // idle that follows.
        controller.pause().stop().destroy();
        idleFor(4100);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
