/*
 * ButterKnife injector that binds a LpaDetailActivity's titleBar and recyclerView to their layout
 * views; findRequiredView fails when either id is missing from the layout, and reset clears both
 * fields so the views are no longer held.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

public class LpaDetailActivity$$ViewInjector<T extends LpaDetailActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override public void reset(T target) {
        target.titleBar = null;
        target.recyclerView = null;
    }
}
