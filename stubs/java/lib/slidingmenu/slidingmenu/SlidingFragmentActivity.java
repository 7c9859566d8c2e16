// Small replacement for the SlidingMenu library: a FragmentActivity over a sliding menu.
package lib.slidingmenu.slidingmenu;

import android.support.v4.app.FragmentActivity;

import lib.slidingmenu.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
    private SlidingMenu menu;

    /** The layout becomes the content, lying over the menu. */
    @Override
    public void setContentView(int layoutResID) {
        SlidingMenu menu = getSlidingMenu();
        menu.addView(getLayoutInflater().inflate(layoutResID, menu, false));
        super.setContentView(menu);
    }

    /** Puts the layout behind the content as the menu. */
    public void setBehindContentView(int layoutResID) {
        // Nothing checks that this is called, and without it the content just shows alone; the
        // library throws IllegalStateException after onCreate when no behind view was set.
        SlidingMenu menu = getSlidingMenu();
        menu.addView(getLayoutInflater().inflate(layoutResID, menu, false), 0);
    }

    public SlidingMenu getSlidingMenu() {
        if (menu == null) {
            menu = new SlidingMenu(this);
        }
        return menu;
    }

    /** Opens the menu when closed, closes it when open. */
    public void toggle() {
        getSlidingMenu().toggle();
    }
}
