/*
 * Binds the ten views of ApplyUseActivity's layout into the activity's fields: the title bar, a
 * label and input each for name, phone, company and job, and the submit button. inject finds each
 * id in the source view and casts it to the field's type. Either step fails with a message naming
 * the field if the view is missing or has another type, so a layout that drops or retypes an id
 * breaks at injection rather than later. reset sets the same ten fields back to null.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

public class ApplyUseActivity$$ViewInjector<T extends ApplyUseActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each find and cast pair uses the same id and field name, so an error points at the field
        // that could not be bound.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = (EditText) finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
        target.tvTel = (TextView) finder.castView(view, R.id.tv_tel, "field 'tvTel'");
        view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
        target.etTel = (EditText) finder.castView(view, R.id.et_tel, "field 'etTel'");
        view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
        target.tvCompany = (TextView) finder.castView(view, R.id.tv_company, "field 'tvCompany'");
        view = finder.findRequiredView(source, R.id.et_company, "field 'etCompany'");
        target.etCompany = (EditText) finder.castView(view, R.id.et_company, "field 'etCompany'");
        view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
        target.tvJob = (TextView) finder.castView(view, R.id.tv_job, "field 'tvJob'");
        view = finder.findRequiredView(source, R.id.et_job, "field 'etJob'");
        target.etJob = (EditText) finder.castView(view, R.id.et_job, "field 'etJob'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
        target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    }

    @Override
    public void reset(T target) {
        target.titleBar = null;
        target.tvName = null;
        target.etName = null;
        target.tvTel = null;
        target.etTel = null;
        target.tvCompany = null;
        target.etCompany = null;
        target.tvJob = null;
        target.etJob = null;
        target.tvSubmit = null;
    }
}
