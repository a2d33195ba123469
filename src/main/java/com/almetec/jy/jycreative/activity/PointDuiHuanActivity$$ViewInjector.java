/*
 * Binds the exchange screen's title bar and recycler view from the source views into the
 * activity's fields, and nulls both again on reset.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class PointDuiHuanActivity$$ViewInjector<T extends PointDuiHuanActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description if either id is missing from
        // the source views, so both views must be present before the activity uses them.
        target.titleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
        target.easyRecyclerView = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.easy_recycler_view, "field 'easyRecyclerView'"), R.id.easy_recycler_view, "field 'easyRecyclerView'");
    }

    @Override
    public void reset(T target) {
        target.titleBar = null;
        target.easyRecyclerView = null;
    }
}
