/*
 * Binds the activity's title bar and swipe-menu list to the inflated views by resource id, and
 * fails with the named field when a required view is missing.
 */
package com.almetec.jy.jycreative.activity.emeeting;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MeetingSwipeListChooseActivity$$ViewInjector<T extends MeetingSwipeListChooseActivity>  implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.titleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.recyclerView = (SwipeMenuRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void reset(T target) {
        target.titleBar = null;
        target.recyclerView = null;
    }

}
