/*
 * Binds the views of a BehaviourTypeActivity: inject looks up the title bar by id 2131297564 and
 * the tag flow layout by R.id.tag_flow as required views and casts each into its target field,
 * while reset sets both fields back to null.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BehaviourTypeActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.BehaviourTypeActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131297564, "field 'titleBar'");
        target.titleBar = (TitleBar) finder.castView(view, 2131297564, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.tag_flow, "field 'tagFlowLayout'");
        target.tagFlowLayout = (TagFlowLayout) finder.castView(view, R.id.tag_flow, "field 'tagFlowLayout'");
    }

    @Override public void reset(T target) {
        target.titleBar = null;
        target.tagFlowLayout = null;
    }
}
