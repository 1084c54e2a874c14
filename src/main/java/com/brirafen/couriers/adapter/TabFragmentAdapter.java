/*
 * Supplies a fixed list of fragments to a pager, one page per title.
 */
package com.brirafen.couriers.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {

    String[] titles;
    List<Fragment> fragments;

    public TabFragmentAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so fragments must hold at least titles.length entries
        // or getItem fails on a missing index.
        return titles.length;
    }
}
