/*
 * Binds the six views that DepartmentRankingFragment reads (the ranking list, four sort tabs and
 * the tab cursor) from the inflated source into the fragment's fields by resource id, and reset
 * clears them again; the fragment's own onCreateView looks up the same ids with findViewById.
 */
package com.almetec.jy.jycreative.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class DepartmentRankingFragment$$ViewInjector<T extends com.almetec.jy.jycreative.fragment.DepartmentRankingFragment> implements butterknife.ButterKnife.Injector<T> {
    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is fetched as required, so a missing id fails here with the quoted field name
        // rather than leaving a null field; castView then checks the declared type.
        view = (View) finder.findRequiredView(source, R.id.erv_my_integral, "field 'easyRecyclerView'");
        target.easyRecyclerView = (EasyRecyclerView) finder.castView(view, R.id.erv_my_integral, "field 'easyRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.ll_one, "field 'llOne'");
        target.llOne = (LinearLayout) finder.castView(view, R.id.ll_one, "field 'llOne'");
        view = (View) finder.findRequiredView(source, R.id.ll_two, "field 'llTwo'");
        target.llTwo = (LinearLayout) finder.castView(view, R.id.ll_two, "field 'llTwo'");
        view = (View) finder.findRequiredView(source, R.id.ll_three, "field 'llThree'");
        target.llThree = (LinearLayout) finder.castView(view, R.id.ll_three, "field 'llThree'");
        view = (View) finder.findRequiredView(source, R.id.ll_four, "field 'llFour'");
        target.llFour = (LinearLayout) finder.castView(view, R.id.ll_four, "field 'llFour'");
        view = (View) finder.findRequiredView(source, R.id.iv_cursor, "field 'ivCursor'");
        target.ivCursor = (ImageView) finder.castView(view, R.id.iv_cursor, "field 'ivCursor'");
    }

    @Override 
    public void reset(T target) {
        target.easyRecyclerView = null;
        target.llOne = null;
        target.llTwo = null;
        target.llThree = null;
        target.llFour = null;
        target.ivCursor = null;
    }
}
