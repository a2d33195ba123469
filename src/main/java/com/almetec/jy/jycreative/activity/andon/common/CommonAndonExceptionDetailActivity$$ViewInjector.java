/*
 * Binds each view field of the exception detail screen from a layout source and clears those
 * fields again. inject looks up each view by its resource id through the Finder and casts it into
 * the matching field on the target. reset sets the same thirteen fields back to null, so the
 * target keeps no view references after teardown. Some ids are written as literal numbers and
 * others as R.id constants, and both are passed to the Finder in the same way.
 */
package com.almetec.jy.jycreative.activity.andon.common;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class CommonAndonExceptionDetailActivity$$ViewInjector<T extends CommonAndonExceptionDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Each pair of calls finds one view and then casts it. The quoted description only labels the
     * field in the error raised when a required view is missing. Every field that the activity
     * reads in initView and initListener must be assigned here, because the activity calls
     * ButterKnife.inject before initView.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131297564, "field 'titleBar'");
        target.titleBar = finder.castView(view, 2131297564, "field 'titleBar'");
        view = finder.findRequiredView(source, 2131297214, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, 2131297214, "field 'recyclerView'");
        view = finder.findRequiredView(source, 2131296871, "field 'llBottom'");
        target.llBottom = finder.castView(view, 2131296871, "field 'llBottom'");
        view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft'");
        target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
        view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
        target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
        view = finder.findRequiredView(source, R.id.rl_center, "field 'rlCenter'");
        target.rlCenter = finder.castView(view, R.id.rl_center, "field 'rlCenter'");
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
        target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.rl_transfer, "field 'rlTransfer'");
        target.rlTransfer = finder.castView(view, R.id.rl_transfer, "field 'rlTransfer'");
        view = finder.findRequiredView(source, 2131298279, "field 'tvTransfer'");
        target.tvTransfer = finder.castView(view, 2131298279, "field 'tvTransfer'");
        view = finder.findRequiredView(source, R.id.rl_refuse, "field 'rlRefuse'");
        target.rlRefuse = finder.castView(view, R.id.rl_refuse, "field 'rlRefuse'");
        view = finder.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse'");
        target.tvRefuse = finder.castView(view, R.id.tv_refuse, "field 'tvRefuse'");
    }

    /**
     * Nulls exactly the fields that inject assigns. A field added to inject needs a matching line
     * here, or the target keeps a reference to that view.
     */
    @Override public void reset(T target) {
        target.titleBar = null;
        target.recyclerView = null;
        target.llBottom = null;
        target.rlLeft = null;
        target.tvLeft = null;
        target.rlCenter = null;
        target.tvCenter = null;
        target.rlRight = null;
        target.tvRight = null;
        target.rlTransfer = null;
        target.tvTransfer = null;
        target.rlRefuse = null;
        target.tvRefuse = null;
    }
}
