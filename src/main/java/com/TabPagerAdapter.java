/*
 * Pager adapter that builds each page fragment from the class in its list entry and uses the
 * entry's string as that page's title. The page count is the list size.
 */
package com;

import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One fragment per page of TabFragmentBuilder; the page title is the tab title.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public final List<Pair<String, Class<? extends Fragment>>> pages;
    private final FragmentManager fragmentManager;

    public TabPagerAdapter(FragmentManager fragmentManager, List<Pair<String, Class<? extends Fragment>>> pages) {
        // With this behaviour only the current page's fragment reaches resumed, and the other
        // pages stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fragmentManager;
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // A new instance is built through the manager's FragmentFactory from the class name.
        return fragmentManager.getFragmentFactory().instantiate(getClass().getClassLoader(), pages.get(position).second.getName());
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).first;
    }
}
