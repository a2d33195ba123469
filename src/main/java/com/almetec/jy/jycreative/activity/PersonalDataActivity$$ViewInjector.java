/*
 * Binds the view fields of a PersonalDataActivity to views found in a source, and clears them
 * again. inject looks up each view by its id with findRequiredView, then casts it to the field's
 * declared type with castView; the quoted field name is the description the finder gets for that
 * lookup. reset sets the same twelve fields back to null, so the activity no longer holds the
 * views. The fields are package-private, which is why this binder in the same package can assign
 * them directly.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

/**
 * The type bound lets one binder fill PersonalDataActivity or any subclass, because it only writes
 * fields that PersonalDataActivity declares.
 */
public class PersonalDataActivity$$ViewInjector<T extends PersonalDataActivity> implements ButterKnife.Injector<T> {
    /**
     * Lookups run in field order and every lookup is required, so a layout missing any of these
     * ids makes injection fail at that lookup; fields assigned before it stay set.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131297564, "field 'titleBar'");
        target.titleBar = finder.castView(view, 2131297564, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
        target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
        view = finder.findRequiredView(source, 2131297805, "field 'tvDepartment'");
        target.tvDepartment = finder.castView(view, 2131297805, "field 'tvDepartment'");
        view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
        target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
        view = finder.findRequiredView(source, R.id.tv_employee_no, "field 'tvNo'");
        target.tvNo = finder.castView(view, R.id.tv_employee_no, "field 'tvNo'");
        view = finder.findRequiredView(source, R.id.et_employee_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_employee_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_telephone, "field 'etTelephone'");
        target.etTelephone = finder.castView(view, R.id.et_telephone, "field 'etTelephone'");
        view = finder.findRequiredView(source, R.id.tv_name_left, "field 'tvNameLeft'");
        target.tvNameLeft = finder.castView(view, R.id.tv_name_left, "field 'tvNameLeft'");
        view = finder.findRequiredView(source, R.id.tv_phone_left, "field 'tvPhoneLeft'");
        target.tvPhoneLeft = finder.castView(view, R.id.tv_phone_left, "field 'tvPhoneLeft'");
        view = finder.findRequiredView(source, R.id.tv_number_left, "field 'tvNumberLeft'");
        target.tvNumberLeft = finder.castView(view, R.id.tv_number_left, "field 'tvNumberLeft'");
        view = finder.findRequiredView(source, R.id.tv_account_left, "field 'tvAccountLeft'");
        target.tvAccountLeft = finder.castView(view, R.id.tv_account_left, "field 'tvAccountLeft'");
        view = finder.findRequiredView(source, 2131297810, "field 'tvDeptLeft'");
        target.tvDeptLeft = finder.castView(view, 2131297810, "field 'tvDeptLeft'");
    }

    /**
     * Clears exactly the fields inject assigns; a field added to inject but not here would keep
     * its view after reset.
     */
    @Override public void reset(T target) {
        target.titleBar = null;
        target.tvAccount = null;
        target.tvDepartment = null;
        target.tvJob = null;
        target.tvNo = null;
        target.etName = null;
        target.etTelephone = null;
        target.tvNameLeft = null;
        target.tvPhoneLeft = null;
        target.tvNumberLeft = null;
        target.tvAccountLeft = null;
        target.tvDeptLeft = null;
    }
}
