/*
 * Updates the gallery's page number text whenever a new page is selected.
 */
package com.calsabex.hotnews247.activity;

import android.support.v4.view.ViewPager;

class PageNumberListener implements ViewPager.OnPageChangeListener {

    /**
     * 监听器所属的activity
     */
    final TitleGalleryAnimationActivity activity;

    PageNumberListener(TitleGalleryAnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int page) {
        // Evaluation runs left to right, so the integer sum is taken before concatenation: page 4
        // shows "5", not "41".
        this.activity.indexText.setText(page + 1 + "");
    }

}
