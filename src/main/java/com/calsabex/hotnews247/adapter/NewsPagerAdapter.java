/*
 * Builds one detail fragment per news item for a view pager. Each fragment gets the item's _id,
 * pa, the showImage flag, and a colour and logo pair. With useColor set, the pair comes straight
 * from the item's color and logo. Otherwise it comes from the node's bg and logo, each replaced by
 * "" when the node is null or the value is empty. Page titles are the item ti values, and the page
 * count follows the list size at each call.
 */
package com.calsabex.hotnews247.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.calsabex.hotnews247.bean.News;
import com.calsabex.hotnews247.bean.SubSrc;
import com.calsabex.hotnews247.fragment.NewsDetailFragment;

import java.util.ArrayList;

public class NewsPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<News> newsItems = null;
    /**
     * Passed unchanged to every fragment this adapter creates.
     */
    private boolean showImage;
    /**
     * Chooses where the colour and logo arguments come from. It is set only in the constructor.
     */
    private boolean useColor;

    public NewsPagerAdapter(FragmentManager fm, ArrayList<News> list, boolean showImage, boolean useColor) {
        super(fm);
        this.newsItems = list;
        this.showImage = showImage;
        this.useColor = useColor;
    }

    @Override
    public Fragment getItem(int position) {
        // May be null; it is read for every page but only used when useColor is false.
        SubSrc subNode = newsItems.get(position).getNode();
        // Example with useColor false: a node with bg "" and a non-empty logo passes "" as the
        // colour and that logo as the logo.
        Fragment fragment = useColor ? NewsDetailFragment.newInstance(newsItems.get(position).get_id(), newsItems.get(position).getPa(),
                showImage, newsItems.get(position).getColor(), newsItems.get(position).getLogo()) :
                NewsDetailFragment.newInstance(newsItems.get(position).get_id(), newsItems.get(position).getPa(),
                        showImage, ((subNode != null && !TextUtils.isEmpty(subNode.getBg())) ?
                                subNode.getBg() : ""),
                        ((subNode != null && !TextUtils.isEmpty(subNode.getLogo())) ?
                                subNode.getLogo() : ""));
        return fragment;
    }

    @Override
    public int getCount() {
        return newsItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses ti alone, with no fallback to another field.
        return newsItems.get(position).getTi();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
