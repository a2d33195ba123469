/*
 * Binds the title bar and recycler view of CreateAdviseActivity from the given source by id, and
 * clears both fields again on reset.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

public class CreateAdviseActivity$$ViewInjector<T extends CreateAdviseActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both views are required. A missing id or a view of the wrong type stops the injection
        // with an error naming the field.
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void reset(T target) {
        target.titleBar = null;
        target.recyclerView = null;
    }
}
