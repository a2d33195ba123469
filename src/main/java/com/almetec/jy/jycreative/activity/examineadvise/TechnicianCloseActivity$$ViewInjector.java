/*
 * Binds six views of TechnicianCloseActivity to their layout ids through the ButterKnife finder,
 * including the clickable defect-mode row and its value text, and reset clears them. Each lookup
 * fails with the quoted field description if the view is missing or has another type, so the
 * layout inflated in onCreate must contain all six ids. The title bar is not bound here; the
 * activity finds it itself in initView.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class TechnicianCloseActivity$$ViewInjector<T extends TechnicianCloseActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.rlDefectMode = finder.castView((View) finder.findRequiredView(source, R.id.rl_defect_mode, "field 'rlDefectMode'"), R.id.rl_defect_mode, "field 'rlDefectMode'");
        target.tvDefectMode = finder.castView((View) finder.findRequiredView(source, R.id.tv_defect_mode, "field 'tvDefectMode'"), R.id.tv_defect_mode, "field 'tvDefectMode'");
        target.etContent = finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
        target.tvDefectModeLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_defect_mode_left, "field 'tvDefectModeLeft'"), R.id.tv_defect_mode_left, "field 'tvDefectModeLeft'");
        target.tvDescLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_desc_left, "field 'tvDescLeft'"), R.id.tv_desc_left, "field 'tvDescLeft'");
        target.tvPic = finder.castView((View) finder.findRequiredView(source, R.id.tv_pic, "field 'tvPic'"), R.id.tv_pic, "field 'tvPic'");
    }

    /**
     * Every field that inject sets is nulled here, so the two lists must stay in step.
     */
    @Override public void reset(T target) {
        target.rlDefectMode = null;
        target.tvDefectMode = null;
        target.etContent = null;
        target.tvDefectModeLeft = null;
        target.tvDescLeft = null;
        target.tvPic = null;
    }
}
