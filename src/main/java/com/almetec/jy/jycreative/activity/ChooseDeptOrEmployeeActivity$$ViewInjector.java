/*
 * Fills the activity's view fields from its inflated layout and clears them again. inject looks up
 * each view by id through the ButterKnife finder, casts it to the field's type and assigns it to
 * the target. reset sets the same seven fields back to null so the target stops holding its views.
 * inject must run after the layout has been set, because findRequiredView fails when a required id
 * is absent.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

public class ChooseDeptOrEmployeeActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.ChooseDeptOrEmployeeActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup passes a description naming the field, so a missing view or a view of the
        // wrong type fails with a message that says which field it was.
        target.titleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, 2131297564, "field 'titleBar'"), 2131297564, "field 'titleBar'");
        target.llPath = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_path, "field 'llPath'"), R.id.ll_path, "field 'llPath'");
        target.etSearch = (EditText) finder.castView((View) finder.findRequiredView(source, 2131296579, "field 'etSearch'"), 2131296579, "field 'etSearch'");
        target.imClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.im_close, "field 'imClose'"), R.id.im_close, "field 'imClose'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131297214, "field 'recyclerView'"), 2131297214, "field 'recyclerView'");
        target.rlChooseDept = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_choose_dept, "field 'rlChooseDept'"), R.id.rl_choose_dept, "field 'rlChooseDept'");
        target.tvChooseDept = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_choose_dept, "field 'tvChooseDept'"), R.id.tv_choose_dept, "field 'tvChooseDept'");
    }

    @Override
    public void reset(T target) {
        // The fields cleared here match the ones assigned in inject one for one, so a field added
        // to inject needs a matching line here.
        target.titleBar = null;
        target.llPath = null;
        target.etSearch = null;
        target.imClose = null;
        target.recyclerView = null;
        target.rlChooseDept = null;
        target.tvChooseDept = null;
    }
}
