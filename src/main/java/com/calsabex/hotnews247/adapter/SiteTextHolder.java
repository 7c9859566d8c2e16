/*
 * Caches the title and excerpt views of a list_item_site_text row. SiteListAdapter creates one
 * when inflating that layout and stores it as the row tag for reuse.
 */
package com.calsabex.hotnews247.adapter;

import android.view.View;
import android.widget.TextView;

import com.calsabex.hotnews247.R;

public class SiteTextHolder {
    public final TextView title;
    public final TextView excerpt;
    public final View rootView;
    final SiteListAdapter adapter;

    public SiteTextHolder(SiteListAdapter adp, View root) {
        title = (TextView) root.findViewById(R.id.tv_title);
        excerpt = (TextView) root.findViewById(R.id.tv_excerpt);
        adapter = adp;
        rootView = root;
    }
}
