/*
 * Lists sites in two row layouts. A site whose logo array has more than one entry gets a row
 * showing the image from the second entry; any other site gets a text row. Both layouts show ti as
 * the title and ex as the excerpt. getView inflates a row and tags it with a new holder when
 * nothing is recycled, otherwise it reuses the tag of the recycled row, then binds the site.
 * getViewTypeCount reports 2, matching the two ids getItemViewType can return.
 */
package com.calsabex.hotnews247.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.bean.Site;
import com.calsabex.hotnews247.image.ImageLoaderUtils;

import java.util.ArrayList;

public class SiteListAdapter extends BaseAdapter {
    private final int typeWithLogos = 0;
    private final int typeText = 1;
    private final int typeExtra = 2;
    private Context context;
    private ArrayList<Site> sites = null;

    @Override
    public Object getItem(int position) {
        return getSite(position);
    }

    public SiteListAdapter(Context context, ArrayList<Site> sites) {
        this.context = context;
        this.sites = sites;
    }

    @Override
    public int getCount() {
        // The list must not be null, since size is read without a check.
        return sites.size();
    }

    public Site getSite(int position) {
        return sites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        Site site = getSite(position);
        String[] logo = site.getLogo();
        // Examples: a logo array of two entries gives typeWithLogos. A null or one-element array
        // gives typeText, because index 1 is the entry that gets loaded.
        return logo != null && logo.length > 1 ? typeWithLogos : typeText;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every id getItemViewType can return, currently 0 and 1. Adding a returned
        // type means raising this count.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SiteLogoHolder siteLogoHolder = null;
        SiteTextHolder siteTextHolder = null;
        int listType = getItemViewType(position);

        // Fresh row: inflate the layout for this type and keep its holder as the tag, so recycled
        // copies can skip the view lookups.
        if (null == convertView) {
            switch (listType) {
                case typeWithLogos: {
                    view = LayoutInflater.from(context).inflate(R.layout.list_item_site_with_logos, null);
                    siteLogoHolder = new SiteLogoHolder(this, view);
                    view.setTag(siteLogoHolder);
                    break;
                }
                case typeText: {
                    view = LayoutInflater.from(context).inflate(R.layout.list_item_site_text, null);
                    siteTextHolder = new SiteTextHolder(this, view);
                    view.setTag(siteTextHolder);
                    break;
                }
                default:
                    break;
            }
        } else {
            // Recycled rows come only from the pool of the same view type, so the tag cast matches
            // the holder built above.
            switch (listType) {
                case typeWithLogos: {
                    siteLogoHolder = (SiteLogoHolder) convertView.getTag();
                    break;
                }
                case typeText: {
                    siteTextHolder = (SiteTextHolder) convertView.getTag();
                    break;
                }
                default:
                    break;
            }
        }

        Site site = getSite(position);
        // Only used in the logo branch, where getItemViewType has already ensured at least two
        // entries.
        String[] logo = site.getLogo();

        switch (listType) {
            case typeWithLogos: {
                // Index 1 is shown rather than index 0; the length check in getItemViewType
                // guarantees it exists.
                ImageLoaderUtils.displayImage(logo[1], siteLogoHolder.logo);
                siteLogoHolder.title.setText(site.getTi());
                siteLogoHolder.excerpt.setText(site.getEx());
                break;
            }
            case typeText: {
                // Text rows set only title and excerpt; they have no image view to clear.
                siteTextHolder.title.setText(site.getTi());
                siteTextHolder.excerpt.setText(site.getEx());
                break;
            }
        }
        return view;
    }
}
