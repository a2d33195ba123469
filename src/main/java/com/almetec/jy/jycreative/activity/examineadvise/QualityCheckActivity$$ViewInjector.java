/*
 * Binds the title bar, the description field and its label in QualityCheckActivity to their layout
 * ids through the ButterKnife finder, which fails with the quoted field name if a view is missing
 * or has another type. reset clears the same three fields.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

public class QualityCheckActivity$$ViewInjector<T extends QualityCheckActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.etContent = finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
        target.tvDescLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_desc_left, "field 'tvDescLeft'"), R.id.tv_desc_left, "field 'tvDescLeft'");
    }

    @Override public void reset(T target) {
        target.titleBar = null;
        target.etContent = null;
        target.tvDescLeft = null;
    }
}
