/*
 * Binds the rank screen's views from a layout into a BboRankFragment and later clears them. inject
 * finds each view by its id through the Finder and, for the recycler, text and image fields, casts
 * it to the field's declared type. reset sets the same seven fields to null, so it belongs after
 * inject, once those views are no longer wanted.
 */
package com.almetec.jy.jycreative.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class BboRankFragment$$ViewInjector<T extends com.almetec.jy.jycreative.fragment.BboRankFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted
    // field text only labels that failure. viewLine and mGrayLayout are declared as plain View, so
    // they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.easy_recycler_view, "field 'easyRecyclerView'");
    target.easyRecyclerView = finder.castView(view, R.id.easy_recycler_view, "field 'easyRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
    target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
    target.mGrayLayout = view;
    view = finder.findRequiredView(source, R.id.image_triangle_left, "field 'imageViewTriangleLeft'");
    target.imageViewTriangleLeft = finder.castView(view, R.id.image_triangle_left, "field 'imageViewTriangleLeft'");
    view = finder.findRequiredView(source, R.id.image_triangle_right, "field 'imageViewTriangleRight'");
    target.imageViewTriangleRight = finder.castView(view, R.id.image_triangle_right, "field 'imageViewTriangleRight'");
  }

  @Override public void reset(T target) {
    target.easyRecyclerView = null;
    target.tvTime = null;
    target.tvSort = null;
    target.viewLine = null;
    target.mGrayLayout = null;
    target.imageViewTriangleLeft = null;
    target.imageViewTriangleRight = null;
  }
}
