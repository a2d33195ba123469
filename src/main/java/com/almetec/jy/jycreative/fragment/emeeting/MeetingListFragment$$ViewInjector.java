/*
 * Binds the four view fields of MeetingListFragment to the views with matching ids in the inflated
 * layout, and clears them again. inject looks up each id through the Finder, which names the field
 * in its error when a required view is missing, then casts the view to the field's type. reset
 * sets every field back to null.
 */
package com.almetec.jy.jycreative.fragment.emeeting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MeetingListFragment$$ViewInjector<T extends MeetingListFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.rlBottom = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'"), R.id.rl_bottom, "field 'rlBottom'");
        target.checkBox = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.check_box, "field 'checkBox'"), R.id.check_box, "field 'checkBox'");
        target.tvAlert = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_alert, "field 'tvAlert'"), R.id.tv_alert, "field 'tvAlert'");
    }

    /**
     * Must mirror inject field for field, so a view bound there also needs clearing here.
     */
    @Override
    public void reset(T target) {
        target.recyclerView = null;
        target.rlBottom = null;
        target.checkBox = null;
        target.tvAlert = null;
    }
}
