/*
 * Binds the three views of AnnouncementActivity's layout (root layout, title bar and list) into
 * its fields, and clears them again. inject finds each id in the source and casts it to the
 * field's type. Either step fails with a message naming the field if the view is missing or has
 * another type. reset nulls the same fields so the activity stops holding its views.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class AnnouncementActivity$$ViewInjector<T extends AnnouncementActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
        target.llRoot = (LinearLayout) finder.castView(view, R.id.ll_root, "field 'llRoot'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.easy_recycler_view, "field 'easyRecyclerView'");
        target.easyRecyclerView = (EasyRecyclerView) finder.castView(view, R.id.easy_recycler_view, "field 'easyRecyclerView'");
    }

    @Override
    public void reset(T target) {
        // Must null exactly the fields inject sets; a field added to one method needs the same
        // line in the other.
        target.llRoot = null;
        target.titleBar = null;
        target.easyRecyclerView = null;
    }
}
