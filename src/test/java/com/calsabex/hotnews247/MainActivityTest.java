/*
 * Tests the main screen's shell. The bottom tabs swap their pages into realtabcontent, and each
 * page's menu button opens the side menu. The menu's items start their screens with the expected
 * type extra. A recreated screen shows its tabs and hot list again, and two back presses finish
 * every tracked activity. LastTracked and ExitReached stop the exit path before System.exit.
 */
package com.calsabex.hotnews247;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;

import com.calsabex.hotnews247.activity.AboutUsActivity;
import com.calsabex.hotnews247.activity.LeftMenuFavAndBroActivity;
import com.calsabex.hotnews247.activity.MoreLoginActivity;
import com.calsabex.hotnews247.activity.SettingActivity;
import com.calsabex.hotnews247.fragment.CollectFragment;
import com.calsabex.hotnews247.fragment.HotFragment;
import com.calsabex.hotnews247.fragment.SiteListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    @Test
    public void tabsSwitchPagesWhoseMenuButtonsOpenTheMenuAndItsItemsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        ViewGroup content = main.findViewById(R.id.realtabcontent);
        // The side menu view is taken as the parent of its login item.
        View menu = (View) main.findViewById(R.id.login).getParent();
        Class<?>[] pages = {HotFragment.class, SiteListFragment.class, CollectFragment.class};
        int[] menuButtons = {R.id.main_menu_button, R.id.menu, R.id.menu};
        // Visits tabs 1 and 2 first and ends on 0, so every page is reached by a tab click.
        for (int tab : new int[] {1, 2, 0}) {
            tabs.getChildTabViewAt(tab).performClick();
            idleFor(100);
            Fragment page = tabPage(main);
            assertTrue(pages[tab].isInstance(page));
            // Only the current page's view is in the content frame.
            assertEquals(1, content.getChildCount());
            assertSame(page.getView(), content.getChildAt(0));

            assertEquals(View.INVISIBLE, menu.getVisibility());
            // The hot page's menu button has its own id; the other two pages share R.id.menu.
            page.getView().findViewById(menuButtons[tab]).performClick();
            idleFor(300);
            assertEquals(View.VISIBLE, menu.getVisibility());
            // Closes the menu again, so the next round starts from INVISIBLE.
            main.getSideMenu().toggle();
            idleFor(300);
        }

        int[] items = {R.id.login, R.id.favorites, R.id.history, R.id.settings, R.id.about};
        Class<?>[] screens = {MoreLoginActivity.class, LeftMenuFavAndBroActivity.class,
                LeftMenuFavAndBroActivity.class, SettingActivity.class, AboutUsActivity.class};
        // -1 is also getIntExtra's default here, so these entries pass when no type extra is sent.
        int[] types = {-1, 1, 0, -1, -1};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(types[i], started.getIntExtra("type", -1));
        }
    }

    /** Rotated, the screen comes back with its tabs and the hot list, and the tabs still switch. */
    @Test
    public void aRecreatedMainScreenShowsItsTabsAndTheHotListAgain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        MainActivity main = controller.get();
        // The hot list must be found and hold its first 20 rows after recreation.
        waitFor(() -> main.findViewById(R.id.news_listview) != null
                && PullLists.rows(main.findViewById(R.id.news_listview)) == 20);
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        idleFor(100);
        assertTrue(tabPage(main) instanceof SiteListFragment);
    }

    /** The page the bottom tabs show, from the tab fragment's own manager. */
    private static Fragment tabPage(MainActivity main) {
        // The tab page lives in the child fragment manager of the fragment in R.id.container, not
        // in the activity's own manager.
        return main.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    /**
     * exitApp finishes the tracked activities, then calls System.exit, which would end the test
     * JVM. The last tracked activity here throws from finish(), after being finished, so the
     * app's own exit code runs up to System.exit and stops there. A screen already destroyed is
     * no longer tracked, so it is not finished again.
     */
    @Test
    public void backTwiceWithinTwoSecondsFinishesEveryTrackedActivityBeforeExiting() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        Activity closed = Robolectric.buildActivity(SettingActivity.class).setup().pause().stop().destroy().get();
        LastTracked last = Robolectric.buildActivity(LastTracked.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first back is consumed: a toast asks for another press and nothing finishes.
        assertTrue(main.dispatchKeyEvent(back));
        assertEquals(main.getString(R.string.press_again_and_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // No clock time passes before the second press, so it falls within the window and runs the
        // exit until LastTracked.finish throws.
        assertThrows(ExitReached.class, () -> main.dispatchKeyEvent(back));
        assertTrue(main.isFinishing());
        assertTrue(about.isFinishing());
        assertTrue(last.isFinishing());
        assertFalse(closed.isFinishing());
    }

    /**
     * Joins AppGl's tracked activities when it is created.
     */
    public static class LastTracked extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            AppGl.getInstance().addActivity(this);
        }

        @Override
        public void finish() {
            // super.finish runs first, so isFinishing is already true when the exception is
            // thrown.
            super.finish();
            throw new ExitReached();
        }
    }

    /**
     * Unchecked, so it passes out of dispatchKeyEvent to assertThrows.
     */
    static class ExitReached extends RuntimeException {
    }
}
