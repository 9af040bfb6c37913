/*
 * Backs a ViewPager's tabs with two parallel lists. getItem and getPageTitle read the same index
 * from the fragment list and the title list, and getCount uses only the fragment list's size, so
 * the title list needs at least as many entries. Both lists are kept by reference, so later
 * changes to them show through the adapter.
 */
package com.zenrafen.instabio.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pages over the given fragments; titles[i] is the tab title of fragments[i].
 */
public class Pager extends FragmentStatePagerAdapter {
    ArrayList<Fragment> fragmentArrayList;
    ArrayList<String> titleList;

    public Pager(FragmentManager fragmentManager, ArrayList<Fragment> fragmentArrayList, ArrayList<String> titleList) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page in view reaches the resumed
        // state; pages off screen stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentArrayList = fragmentArrayList;
        this.titleList = titleList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentArrayList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentArrayList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
