/*
 * Caches the logo, title and excerpt views of a list_item_site_with_logos row. SiteListAdapter
 * creates one when it inflates such a row and stores it as the tag. All fields are final and set
 * once.
 */
package com.calsabex.hotnews247.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.hotnews247.R;

public class SiteLogoHolder {
    public final ImageView logo;
    public final TextView title;
    public final TextView excerpt;
    public final View rootView;
    final SiteListAdapter adapter;

    public SiteLogoHolder(SiteListAdapter adp, View root) {
        logo = (ImageView) root.findViewById(R.id.iv_logo);
        title = (TextView) root.findViewById(R.id.tv_title);
        excerpt = (TextView) root.findViewById(R.id.tv_excerpt);
        adapter = adp;
        rootView = root;
    }
}
