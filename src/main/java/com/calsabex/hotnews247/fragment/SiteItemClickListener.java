/*
 * Opens SubSrcNewsListActivity for a tapped site, passing a SubSrc built from the site's
 * categories, node, ti, bg, first logo and ex values.
 */
package com.calsabex.hotnews247.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsabex.hotnews247.activity.SubSrcNewsListActivity;
import com.calsabex.hotnews247.bean.Site;
import com.calsabex.hotnews247.bean.SubSrc;

class SiteItemClickListener implements AdapterView.OnItemClickListener {

    final SiteListFragment owner;

    SiteItemClickListener(SiteListFragment siteListFragment) {
        owner = siteListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Site site = (Site) parent.getItemAtPosition(position);
        // A null item opens nothing.
        if (site != null) {
            String logo = "";
            // Only the first logo is passed on, and a null or empty logo array gives an empty
            // string.
            if (site.getLogo() != null && site.getLogo().length > 0) {
                logo = site.getLogo()[0];
            }
            SubSrc subSrc = new SubSrc(
                    site.getCategories(),
                    site.getNode(),
                    site.getTi(),
                    site.getBg(),
                    logo,
                    site.getEx());

            Intent intent = new Intent(owner.context, SubSrcNewsListActivity.class);
            // If the activity is already in the task, CLEAR_TOP closes the activities above it
            // instead of stacking another copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("subSrc", subSrc);
            owner.startActivity(intent);
        }
    }
}
