/*
 * Serves a fixed list of fragments as the pages of a view pager, with tab titles taken from a
 * parallel array.
 */
package com.valdenix.hcesdk.base;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public String[] titles;
    public List<Fragment> fragments;

    public TabPagerAdapter(androidx.fragment.app.FragmentManager host, List<Fragment> list, String[] stringArray) {
        super(host);
        this.titles = stringArray;
        // A null list becomes an empty one, so getCount returns 0 instead of failing; the null
        // check in getCount is a second guard if the field is later set to null.
        this.fragments = list != null ? list : new ArrayList<Fragment>();
    }

    @Override
    public int getCount() {
        if (this.fragments == null) {
            return 0;
        }
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions come from getCount, so index i maps directly to the i-th supplied fragment.
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is non-empty it must have an entry at every page position, since it is
        // indexed without a bounds check; null or empty titles fall back to the superclass title.
        if (this.titles != null && this.titles.length != 0) {
            return this.titles[position];
        }
        return super.getPageTitle(position);
    }
}
