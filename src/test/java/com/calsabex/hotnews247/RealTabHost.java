/*
 * Gives TabHost and TabSpec empty Robolectric shadows, so calls fall through to the framework's
 * own code.
 */
package com.calsabex.hotnews247;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replaces Robolectric's TabHost and TabSpec shadows, which keep tabs aside and find the tab
 * widget only through an activity, with none of their own: TabHost's real code runs, as
 * FragmentTabHost needs inside a fragment's view.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * An empty nested shadow for TabSpec, so its calls also reach the real TabSpec code.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
