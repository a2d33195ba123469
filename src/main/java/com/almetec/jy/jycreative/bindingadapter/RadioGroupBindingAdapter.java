/*
 * Keeps a yes/no RadioGroup in step with the first column bean of an LPA create-form bean.
 * Checking yes or no writes check result 1 or 2, and on bind the stored result is shown.
 */
package com.almetec.jy.jycreative.bindingadapter;

import android.widget.RadioGroup;

import androidx.databinding.BindingAdapter;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean;

public class RadioGroupBindingAdapter  {
    @BindingAdapter("lpa_create_form_result_checked")
    public static void setLpaCreateFormResultChecked(RadioGroup radioGroup, LpaCreateFormBean lpaCreateFormBean) {
        // The listener is set before the selection is restored, so check() below fires it and
        // writes back the same value; clearCheck reports -1, which matches no case.
        radioGroup.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            switch (checkedId) {
                case R.id.rb_yes:
                    lpaCreateFormBean.getLpaListColumnBeans().get(0).setCheckResult(1);
                    break;
                case R.id.rb_no:
                    lpaCreateFormBean.getLpaListColumnBeans().get(0).setCheckResult(2);
                    break;
            }
        });
        if (lpaCreateFormBean.getLpaListColumnBeans().get(0).getCheckResult() == null) {
            radioGroup.clearCheck();
        } else if (lpaCreateFormBean.getLpaListColumnBeans().get(0).getCheckResult() == 1) {
            radioGroup.check(R.id.rb_yes);
        } else if (lpaCreateFormBean.getLpaListColumnBeans().get(0).getCheckResult() == 2) {
            radioGroup.check(R.id.rb_no);
        }
    }
}
