/*
 * Gives a view pager one NodePostListFragment per category of a single SubSrc. Each fragment gets
 * the source's node and the category's csg, and each tab is titled with the category's cti. Page
 * count and titles are read from getCategories on every call, so that list must not be null and
 * each position indexes it directly.
 */
package com.calsabex.hotnews247.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.calsabex.hotnews247.bean.SubSrc;
import com.calsabex.hotnews247.fragment.NodePostListFragment;

public class SubChannelPagerAdapter extends FragmentStatePagerAdapter {
    private SubSrc subSource = null;

    public SubChannelPagerAdapter(FragmentManager fm, SubSrc subSource) {
        super(fm);
        this.subSource = subSource;
    }

    @Override
    public Fragment getItem(int position) {
        // The same node is passed to every page; only the csg value differs between categories.
        Fragment fragment = NodePostListFragment.newInstance(subSource.getNode(),
                subSource.getCategories().get(position).getCsg());
        return fragment;
    }

    @Override
    public int getCount() {
        return subSource.getCategories().size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return subSource.getCategories().get(position).getCti();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
