/*
 * Binds two views of a BboCheckItemsActivity: inject finds each required view in the source, the
 * title bar by id 2131297564 and the expandable list by R.id.expand_list_view, and casts it into
 * the matching target field. reset sets both fields back to null so the activity no longer holds
 * these view references.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

public class BboCheckItemsActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.BboCheckItemsActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131297564, "field 'titleBar'");
        target.titleBar = (TitleBar) finder.castView(view, 2131297564, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.expand_list_view, "field 'expandableListView'");
        target.expandableListView = (ExpandableListView) finder.castView(view, R.id.expand_list_view, "field 'expandableListView'");
    }

    @Override public void reset(T target) {
        target.titleBar = null;
        target.expandableListView = null;
    }
}
