/*
 * Binds the views of UpdatePasswordActivity's layout to its fields and clears them again. inject
 * looks up each view by id in the source, casts it to the field's declared type and assigns it.
 * reset sets the same eight fields back to null. inject therefore has to run before the activity
 * touches any of these fields, and after reset every one of them is null.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

public class UpdatePasswordActivity$$ViewInjector<T extends UpdatePasswordActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView throws if the id is not found in source, and the error names the field
      // given in the quoted description.
      view = finder.findRequiredView(source, 2131297564, "field 'titleBar'");
      target.titleBar = finder.castView(view, 2131297564, "field 'titleBar'");
      view = finder.findRequiredView(source, R.id.et_enterprise_name, "field 'etOldPsd'");
      target.etOldPsd = finder.castView(view, R.id.et_enterprise_name, "field 'etOldPsd'");
      view = finder.findRequiredView(source, R.id.et_account, "field 'etNewPsd'");
      target.etNewPsd = finder.castView(view, R.id.et_account, "field 'etNewPsd'");
      view = finder.findRequiredView(source, 2131296569, "field 'etNewPsd2'");
      target.etNewPsd2 = finder.castView(view, 2131296569, "field 'etNewPsd2'");
      view = finder.findRequiredView(source, R.id.tv_init_qiyemingcheng, "field 'tvOldPasLeft'");
      target.tvOldPasLeft = finder.castView(view, R.id.tv_init_qiyemingcheng, "field 'tvOldPasLeft'");
      view = finder.findRequiredView(source, R.id.tv_init_person_account, "field 'tvNewPsdLeft'");
      target.tvNewPsdLeft = finder.castView(view, R.id.tv_init_person_account, "field 'tvNewPsdLeft'");
      view = finder.findRequiredView(source, R.id.tv_init_account_password, "field 'tvNewPsd2Left'");
      target.tvNewPsd2Left = finder.castView(view, R.id.tv_init_account_password, "field 'tvNewPsd2Left'");
      view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
      target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    }

    /**
     * Clears exactly the fields that inject sets, so any field added to inject needs a matching
     * null here.
     */
    @Override public void reset(T target) {
      target.titleBar = null;
      target.etOldPsd = null;
      target.etNewPsd = null;
      target.etNewPsd2 = null;
      target.tvOldPasLeft = null;
      target.tvNewPsdLeft = null;
      target.tvNewPsd2Left = null;
      target.btnSubmit = null;
    }
  }
