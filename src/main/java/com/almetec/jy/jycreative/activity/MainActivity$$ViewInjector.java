/*
 * Binds MainActivity's view fields to views in the given source by ID, and clears them again.
 * inject looks up each required ID through the finder and casts it to the field's type, and the
 * field name travels with each lookup for the finder's error message. reset nulls the same five
 * fields.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.CustomViewPager;
import com.almetec.jy.jycreative.widget.TabBar;
import com.almetec.jy.jycreative.widget.TitleBar;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.titleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar_home_page, "field 'titleBar'"), R.id.title_bar_home_page, "field 'titleBar'");
    target.rlRoot = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'rlRoot'"), R.id.ll_root, "field 'rlRoot'");
    target.pager = (CustomViewPager) finder.castView((View) finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
    target.tabBar = (TabBar) finder.castView((View) finder.findRequiredView(source, R.id.bar_main, "field 'tabBar'"), R.id.bar_main, "field 'tabBar'");
    target.mGrayLayout = (View) finder.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
  }

    /**
     * Nulls every field that inject set, so the activity stops holding references to views it no
     * longer shows.
     */
    @Override public void reset(T target) {
    target.titleBar = null;
    target.rlRoot = null;
    target.pager = null;
    target.tabBar = null;
    target.mGrayLayout = null;
  }
  }
