/*
 * Pager adapter that serves a given list of fragments by position, one page per fragment.
 */
package com.valdenix.hcesdk.perinfo;

import androidx.fragment.app.Fragment;

import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public FragmentTabAdapter(androidx.fragment.app.FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    //适配器有多少个item
    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem is not asked for anything.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int pos) {
        // pos comes from the pager within 0 to getCount()-1; the stored list reference is read
        // directly on each call.
        return fragments.get(pos);
    }

}
