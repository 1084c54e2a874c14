/*
 * Serves a caller-supplied list of Fragments to a pager, one page per list entry. Whenever the
 * pager destroys a page, the adapter also removes that page's Fragment from the FragmentManager.
 */
package com.brirafen.couriers.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class FragmentPagerListAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private androidx.fragment.app.FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;

    public FragmentPagerListAdapter(androidx.fragment.app.FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;

    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same list instance on every call; a position outside the list makes get
        // throw.
        Fragment fragment = fragments.get(position);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // super detaches the page first. The extra transaction then removes the Fragment fully, so
        // a revisited page adds the list's instance again.
        super.destroyItem(container, position, object);
        // 页面销毁时同时从 FragmentManager 中移除对应的 Fragment
        androidx.fragment.app.FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.remove(fragments.get(position));
        trans.commit();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
