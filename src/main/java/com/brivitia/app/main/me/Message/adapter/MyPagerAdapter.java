/*
 * Serves a fixed list of message list views as ViewPager pages, one tab title per page. The list
 * elements must also be Fragment subclasses, because getItem casts each one.
 */
package com.brivitia.app.main.me.Message.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import unnamed.MessageContract;

public class MyPagerAdapter extends FragmentPagerAdapter {
    private final List<MessageContract.MessageListView> fragments;
    private final String[] titles;

    public MyPagerAdapter(FragmentManager fm, List<MessageContract.MessageListView> data, String[] title) {
        super(fm);
        fragments = data;
        titles = title;
    }

    @Override
    public int getCount() {
        // Page count follows the fragment list; titles must have at least this many entries or
        // getPageTitle goes out of bounds.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {

        // A list element that is not a Fragment throws ClassCastException here.
        return (Fragment) fragments.get(position);
    }
}
