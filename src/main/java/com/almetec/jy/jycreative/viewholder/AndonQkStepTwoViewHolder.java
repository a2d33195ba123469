/*
 * Holds one editable form step: a title, a text field and a yes/no radio group, with user edits
 * written straight back into the bound AndonQkFormStepBean. The type is fixed at construction: 1
 * edits the cause and hides the radio group, and any other value edits the validate field and
 * shows the radios. The text watcher and the radio listener are attached once in the constructor
 * and write into whatever bean bindData last stored. bindData must therefore run before any user
 * input reaches them.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.AndonQkFormStepBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class AndonQkStepTwoViewHolder extends BaseViewHolder {
    private TextView tvTitle;
    private EditText etValue;
    private RadioGroup radioGroup;
    private RadioButton rbYes;
    private RadioButton rbNo;
    private AndonQkFormStepBean andonQkFormStepBean;
    /**
     * Fixed at construction; it selects both which bean field the text edits and whether the radio
     * group is visible.
     */
    private int type;
    private Context context;

    public AndonQkStepTwoViewHolder(View itemView, Context context, int type) {
        super(itemView,context);
        this.context = context;
        this.type = type;

        tvTitle = itemView.findViewById(R.id.tv_key);
        etValue = itemView.findViewById(R.id.et_value);
        radioGroup = itemView.findViewById(R.id.radio_group);
        rbYes = itemView.findViewById(R.id.rb_yes);
        rbNo = itemView.findViewById(R.id.rb_no);

        rbYes.setText(LanguageV2Util.getText("是"));
        rbNo.setText(LanguageV2Util.getText("否"));

        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With type 1 the text goes to cause, and with any other type it goes to validate.
                // A null Editable is stored as "".
                if (type == 1) {
                    andonQkFormStepBean.setCause(s != null && s.toString() != null ? s.toString() : "");
                } else {
                    andonQkFormStepBean.setValidate(s != null && s.toString() != null ? s.toString() : "");
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Yes stores 1 and no stores 0. Any other id, such as -1 when the group is
                // cleared, leaves the bean unchanged.
                if (checkedId == R.id.rb_yes) {
                    andonQkFormStepBean.setIsException(1);
                } else if (checkedId == R.id.rb_no) {
                    andonQkFormStepBean.setIsException(0);
                }
            }
        });
    }


    public void bindData(AndonQkFormStepBean data) {
        // The bean is stored before setText because setText fires afterTextChanged, which writes
        // into andonQkFormStepBean. In the other order the new text would be written into the
        // previous row's bean.
        andonQkFormStepBean = data;
        tvTitle.setText(data.getTitle() == null ? "" : data.getTitle());
        // A null cause or validate is shown as "". Through the watcher, that "" is then written
        // back into the bean, so with type 1 a null cause becomes "" after binding.
        etValue.setText(type == 1 ? (data.getCause() != null ? data.getCause() : "") : (data.getValidate() != null ? data.getValidate() : ""));
        if (type == 1) {
            radioGroup.setVisibility(View.GONE);
        } else {
            radioGroup.setVisibility(View.VISIBLE);
        }
        etValue.setHint(LanguageV2Util.getText("请输入"));
        // An isException of 1 checks yes, and any other value checks no. The radio listener is
        // already attached, so checking no writes 0 back; a stored value of 2, for example,
        // becomes 0. This also happens when the group is hidden for type 1.
        if (data.getIsException() == 1) {
            rbYes.setChecked(true);
            rbNo.setChecked(false);
        } else {
            rbYes.setChecked(false);
            rbNo.setChecked(true);
        }
    }

}
