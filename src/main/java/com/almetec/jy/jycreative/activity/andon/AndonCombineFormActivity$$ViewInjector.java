/*
 * Looks up btn_submit in the source when inject runs and stores it in the activity's btnSubmit
 * field; reset sets the field back to null. findRequiredView throws if the layout lacks that id.
 */
package com.almetec.jy.jycreative.activity.andon;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class AndonCombineFormActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.andon.AndonCombineFormActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
        target.btnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    }

    @Override public void reset(T target) {
        target.btnSubmit = null;
    }
}
