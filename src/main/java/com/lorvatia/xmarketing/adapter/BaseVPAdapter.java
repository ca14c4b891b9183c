/*
 * Supplies a ViewPager with fragments taken from one list through FragmentPagerAdapter. The page
 * count is the list size, and page position n is the fragment at index n.
 */
package com.lorvatia.xmarketing.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseVPAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    /**
     * A null list is swapped for an empty one, so the adapter shows zero pages instead of failing.
     * A non-null list is kept by reference, not copied.
     */
    public BaseVPAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        if (fragments != null) {
            this.mFragments = fragments;
        } else {
            mFragments = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to size minus one makes List.get throw IndexOutOfBoundsException.
        return mFragments.get(position);
    }

}
