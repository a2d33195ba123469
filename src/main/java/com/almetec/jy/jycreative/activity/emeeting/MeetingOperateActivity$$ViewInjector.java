/*
 * Binds the six view fields of MeetingOperateActivity to views in its layout and clears them
 * again. inject looks up each id with findRequiredView, so a missing id fails at injection instead
 * of leaving the field null. It then casts the view to the field's type, and the quoted text names
 * the field in any error. reset nulls the same six fields, so the two methods have to list the
 * same fields.
 */
package com.almetec.jy.jycreative.activity.emeeting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.flipboard.bottomsheet.BottomSheetLayout;

public class MeetingOperateActivity$$ViewInjector<T extends MeetingOperateActivity> implements ButterKnife.Injector<T> {

    /**
     * Runs when the activity calls ButterKnife.inject(this) after setContentView. The source is
     * the activity, whose content view must already be set.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = (TitleBar) finder.castView(view, R.id.titleBar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'bottomLL'");
        target.bottomLL = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'bottomLL'");
        view = finder.findRequiredView(source, R.id.tv_update_progress, "field 'updateProgressTV'");
        target.updateProgressTV = (TextView) finder.castView(view, R.id.tv_update_progress, "field 'updateProgressTV'");
        view = finder.findRequiredView(source, R.id.rl_finish, "field 'finishRL'");
        target.finishRL = (RelativeLayout) finder.castView(view, R.id.rl_finish, "field 'finishRL'");
        view = finder.findRequiredView(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'");
        target.bottomSheetLayout = (BottomSheetLayout) finder.castView(view, R.id.bottomSheetLayout, "field 'bottomSheetLayout'");
    }

    /**
     * Dropping the references leaves no view reachable through the target after it is reset.
     */
    @Override public void reset(T target) {
        target.titleBar = null;
        target.recyclerView = null;
        target.bottomLL = null;
        target.updateProgressTV = null;
        target.finishRL = null;
        target.bottomSheetLayout = null;
    }
}
