/*
 * Supplies a list of fragments to a FragmentPagerAdapter, one page per entry in list order; a null
 * list reports zero pages.
 */
package com.valdenix.hcesdk.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * fragment适配器
 */
public class FragmentListAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public FragmentListAdapter(androidx.fragment.app.FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
