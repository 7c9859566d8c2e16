/*
 * Builds the bottom tab host with three tabs for news, sites and favorites, each showing its
 * fragment class in realtabcontent. Each tab's indicator is inflated from its own layout, with its
 * title set. The news tab's view gets its own click listener, which switches to that tab and
 * broadcasts the current page's action.
 */
package com.calsabex.hotnews247.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsabex.hotnews247.R;

public class MainTabFragment extends Fragment {

    public static MainTabFragment newInstance() {
        MainTabFragment fragment = new MainTabFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabhost, null);
        setupTabs(view);
        bindTabClick();
        return view;
    }

    private void setupTabs(View view) {
        tabHost = (FragmentTabHost) view.findViewById(android.R.id.tabhost);
        // Tab fragments go into realtabcontent through the child manager, so they are restored
        // inside this fragment's view.
        tabHost.setup(getContext(), getChildFragmentManager(), R.id.realtabcontent);
        indicatorView = createTabIndicator("新闻", R.layout.item_tab_home);
        tabHost.addTab(tabHost.newTabSpec(newsTag).setIndicator(indicatorView), HotFragment.class, null);
        indicatorView = createTabIndicator("站点", R.layout.item_tab_site);
        tabHost.addTab(tabHost.newTabSpec(siteTag).setIndicator(indicatorView), SiteListFragment.class, null);
        indicatorView = createTabIndicator("收藏", R.layout.item_tab_collect);
        tabHost.addTab(tabHost.newTabSpec(favTag).setIndicator(indicatorView), CollectFragment.class, null);
        tabHost.getTabWidget().setDividerDrawable(null);
    }

    /**
     * Must run after setupTabs, since the tab views exist only once the tabs are added. A view
     * keeps one click listener, so this one replaces the tab widget's own and must switch tabs
     * itself.
     */
    private void bindTabClick() {
        View newsTab = tabHost.getTabWidget().getChildTabViewAt(0);
        newsTab.setOnClickListener(new TabClickListener(this));
    }

    private View createTabIndicator(String title, int layoutId) {
        View indicatorView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        TextView titleView = (TextView) indicatorView.findViewById(R.id.tab_indicator_title);
        titleView.setText(title);
        return indicatorView;
    }

    private final String newsTag = "news";
    private final String siteTag = "site";
    private final String favTag = "fav";
    /**
     * Package-private so TabClickListener can switch tabs.
     */
    FragmentTabHost tabHost = null;
    /**
     * Reused for each tab while building; afterwards it holds the last indicator.
     */
    private View indicatorView = null;

}
