/*
 * Binds the two views of the Andon list layout into an AndonBaseFragmentList. inject looks up each
 * required view by id, casts it and stores it in the target's public field, and reset nulls both
 * fields so the fragment stops holding the views.
 */
package com.almetec.jy.jycreative.fragment.andon;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class AndonBaseFragmentList$$ViewInjector<T extends AndonBaseFragmentList> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.easy_recycler_view, "field 'easyRecyclerView'");
        target.easyRecyclerView = finder.castView(view, R.id.easy_recycler_view, "field 'easyRecyclerView'");
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    }

    /**
     * Called when the binding is torn down; after this, easyRecyclerView and titleBar are null
     * until inject runs again.
     */
    @Override
    public void reset(T target) {
        target.easyRecyclerView = null;
        target.titleBar = null;
    }
}
