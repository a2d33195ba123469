/*
 * Shows an editable group-title row in the member-chooser list and reports each edit of its text
 * to the callback, together with the row position and the bound bean. The label is set once when
 * the holder is built. bindData only swaps the bean and the text.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IMeetingEmpChooseCallBack;
import com.almetec.jy.jycreative.bean.EMeetingEmpChooseBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class MeetingEmpChooseGroupTitleViewHolder extends BaseViewHolder {
    private TextView tvName;
    private EditText editText;
    private EMeetingEmpChooseBean bean;

    public MeetingEmpChooseGroupTitleViewHolder(View itemView, Context context, IMeetingEmpChooseCallBack iMeetingEmpChooseCallBack) {
        super(itemView, context);
        tvName = itemView.findViewById(R.id.tv_name);
        editText = itemView.findViewById(R.id.et_content);

        tvName.setText(LanguageV2Util.getText("自定义分组名称")+"：");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The bean passed is the one bindData stored last, so edits are reported against
                // the item currently bound to this recycled row.
                iMeetingEmpChooseCallBack.onGroupTitle(getAdapterPosition(), bean, editable == null ? "" : editable.toString());
            }
        });
    }

    public void bindData(EMeetingEmpChooseBean bean) {
        // The bean is stored before setText because setText fires afterTextChanged, which then
        // reports the new bean with its own title. A null title becomes an empty string.
        this.bean = bean;
        editText.setText(bean.getGroupTitle() == null ? "" : bean.getGroupTitle());
    }
}
