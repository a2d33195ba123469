/*
 * Serves a fixed list of BaseFragment pages to a ViewPager through FragmentPagerAdapter. Page
 * titles come by index from a parallel array. The page count comes from the fragment list alone,
 * so titles needs at least as many entries as there are fragments.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.almetec.jy.jycreative.base.BaseFragment;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> view;
    private String[] titles;

    private LayoutInflater mInflater;
    public TextView tvTotalCount;
    Context context;
    /**
     * Leaves view and titles null, so getItem, getCount and getPageTitle need the four-argument
     * constructor.
     */
    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public MyFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> view, String[] titles, Context context) {
        super(fm);
        this.titles = titles;
        this.view = view;
        this.context = context;

    }

    @Override
    public Fragment getItem(int position) {
        return view.get(position);
    }

    @Override
    public int getCount() {
        return view.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same index as the fragment list, so a shorter array throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
