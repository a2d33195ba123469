/*
 * Binds seven view fields of MainActivityNew to views in its layout for Butter Knife. inject looks
 * up each view by its layout id, casts it and stores it on the target. reset clears the same
 * fields. It is meant to run on an activity that has already set its content view.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;

import com.almetec.jy.jycreative.R;

/**
 * The generic bound lets any MainActivityNew subclass reuse this binder, since it only touches the
 * fields declared there.
 */
public class MainActivityNew$$ViewInjector<T extends MainActivityNew> implements butterknife.ButterKnife.Injector<T> {

    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing, and the quoted field name appears in that
        // error, so the layout must contain all seven ids.
        view = finder.findRequiredView(source, R.id.drawer, "field 'mDrawer'");
        target.mDrawer = finder.castView(view, R.id.drawer, "field 'mDrawer'");
        view = finder.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
        target.rlMain = finder.castView(view, R.id.rl_main, "field 'rlMain'");
        view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
        target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.ll_shadow, "field 'llShadow'");
        target.llShadow = finder.castView(view, R.id.ll_shadow, "field 'llShadow'");
        view = finder.findRequiredView(source, R.id.recycler_select_company, "field 'selectCompanyRecyclerView'");
        target.selectCompanyRecyclerView = finder.castView(view, R.id.recycler_select_company, "field 'selectCompanyRecyclerView'");
    }

    @Override
    public void reset(T target) {
        // Nulling every bound field lets the views be released once the target no longer needs
        // them.
        target.mDrawer = null;
        target.rlMain = null;
        target.llRoot = null;
        target.titleBar = null;
        target.recyclerView = null;
        target.llShadow = null;
        target.selectCompanyRecyclerView = null;
    }
}
