/*
 * Serves the given fragments as pages, with titles[i] as the title of page i. titles must be at
 * least as long as the fragment list, or getPageTitle throws ArrayIndexOutOfBoundsException.
 */
package com.prilador.beikechuanqi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of fragments with a title each; a tab layout reads the titles from here.
 */
public class ViewPagerAdapter<F extends Fragment> extends FragmentPagerAdapter {
    private ArrayList<F> fragments;
    private String[] titles;

    public ViewPagerAdapter(FragmentManager fm, ArrayList<F> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public F getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
