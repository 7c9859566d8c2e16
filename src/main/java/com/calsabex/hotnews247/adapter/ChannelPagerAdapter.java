/*
 * Supplies one fragment per channel to a view pager, building each fragment from the channel's pa
 * value. Each tab is titled by the channel's nav text, or by its ti text when nav is empty.
 * Position 0 gets a NewsListFragment only when its computed title equals defaultTitle; every other
 * page gets a PostListFragment. The list is held by reference, so its size at each call sets the
 * page count.
 */
package com.calsabex.hotnews247.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.calsabex.hotnews247.bean.Channel;
import com.calsabex.hotnews247.fragment.NewsListFragment;
import com.calsabex.hotnews247.fragment.PostListFragment;

import java.util.List;

public class ChannelPagerAdapter extends FragmentStatePagerAdapter {
    private List<Channel> channels = null;
    /**
     * Compared with the title of page 0 to decide which fragment type that page gets.
     */
    private final String defaultTitle = "热点";

    public ChannelPagerAdapter(FragmentManager fm, List<Channel> channels) {
        super(fm);
        this.channels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // The first tab, when it is the hot-news channel, gets its own list fragment
        if (position == 0 && defaultTitle.equals(getPageTitle(0))) {
            fragment = NewsListFragment.newInstance(channels.get(position).getPa());
        } else {
            fragment = PostListFragment.newInstance(channels.get(position).getPa());
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The list must not be null, since size is read without a check.
        return channels.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String nav = channels.get(position).getNav();
        String ti = channels.get(position).getTi();
        // TextUtils.isEmpty treats both null and "" as empty, so either case falls back to ti.
        return !TextUtils.isEmpty(nav) ? nav : ti;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
