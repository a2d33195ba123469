/*
 * Binds the seven view fields of MeetingDoubleContainerActivity to views in its inflated layout,
 * and clears them again. inject looks up each id through the Finder, casts the view to the field's
 * declared type and writes it straight into the target, which is why those fields are
 * package-visible. reset nulls the same seven fields. Lookups only succeed after the activity has
 * set its content view, which onCreate does before calling ButterKnife.inject.
 */
package com.almetec.jy.jycreative.activity.emeeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.CustomViewPager;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flyco.tablayout.SegmentTabLayout;

public class MeetingDoubleContainerActivity$$ViewInjector<T extends MeetingDoubleContainerActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup.
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so a
        // missing view stops injection rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft'");
        target.llTitleLeft = (LinearLayout) finder.castView(view, R.id.ll_title_left, "field 'llTitleLeft'");
        view = finder.findRequiredView(source, 2131298379, "field 'viewPager'");
        target.viewPager = (CustomViewPager) finder.castView(view, 2131298379, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight'");
        target.llTitleRight = (LinearLayout) finder.castView(view, R.id.ll_title_right, "field 'llTitleRight'");
        view = finder.findRequiredView(source, R.id.image_title_right, "field 'imageTitleRight'");
        target.imageTitleRight = (ImageView) finder.castView(view, R.id.image_title_right, "field 'imageTitleRight'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = (TextView) finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = (SegmentTabLayout) finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.bottomsheet, "field 'bottomSheet'");
        target.bottomSheet = (BottomSheetLayout) finder.castView(view, R.id.bottomsheet, "field 'bottomSheet'");
    }

    @Override
    public void reset(T target) {
        // Keep this list in step with inject, so that each field bound there is cleared here.
        target.llTitleLeft = null;
        target.viewPager = null;
        target.llTitleRight = null;
        target.imageTitleRight = null;
        target.tvTitleRight = null;
        target.tabLayout = null;
        target.bottomSheet = null;
    }
}
