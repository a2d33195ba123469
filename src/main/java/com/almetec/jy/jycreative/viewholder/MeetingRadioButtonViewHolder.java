/*
 * Renders a two-choice row of a meeting form and reports each selection to its owner. The
 * constructor wires the RadioGroup listener once; it turns the checked button id into a boolean
 * and passes it to the callback with the current adapter position. bindData fills the title,
 * labels, checked state and enabled state from a MeetingCreateBean each time the row is bound. On
 * both paths the left button (rbNo) stands for true and the right button (rbYes) for false.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IMeetingRadioButtonCallBack;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class MeetingRadioButtonViewHolder extends BaseViewHolder {
    private TextView tvTitle;
    private RadioButton rbNo, rbYes;
    private RadioGroup radioGroup;
    private View emptyViewTop;


    public MeetingRadioButtonViewHolder(View itemView, Context context, IMeetingRadioButtonCallBack meetingRadioButtonCallBack) {
        super(itemView, context);
        tvTitle = itemView.findViewById(R.id.tv_title);
        rbNo = itemView.findViewById(R.id.radio_no);
        rbYes = itemView.findViewById(R.id.radio_yes);
        radioGroup = itemView.findViewById(R.id.radio_group);
        emptyViewTop = itemView.findViewById(R.id.view_empty);
        // The listener is set once per holder, so the position is read through getAdapterPosition
        // when the change happens rather than captured here, and it stays correct after the holder
        // is recycled.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // The left button reports true, matching bindData, which checks it when
                    // getIs() is true.
                    case R.id.radio_no:
                        meetingRadioButtonCallBack.onClick(getAdapterPosition(), true);
                        break;
                    case R.id.radio_yes:
                        meetingRadioButtonCallBack.onClick(getAdapterPosition(), false);
                        break;
                    // Any other id, such as -1 when the group is cleared, is ignored.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Disables every child of the group so the choice can't be changed, and leaves the checked
     * state as it is.
     */
    public void disableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }
    }

    public void enableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(true);
        }
    }

    public void bindData(MeetingCreateBean bean) {
        if (bean.getIsNotShowTopEmptyView())
            emptyViewTop.setVisibility(View.GONE);
        else
            emptyViewTop.setVisibility(View.VISIBLE);
        tvTitle.setText(bean.getTitleValue(context) == null ? "" : bean.getTitleValue(context));
        // Null labels fall back to default texts looked up through LanguageV2Util.getText.
        rbNo.setText(bean.getRbLeftValue() == null ? LanguageV2Util.getText("是") : bean.getRbLeftValue());
        rbYes.setText(bean.getRbRightValue() == null ? LanguageV2Util.getText("否") : bean.getRbRightValue());
        // Exactly one button ends up checked. Checking a button inside a RadioGroup also fires the
        // group's listener, so binding can invoke the callback with the value just bound.
        if (bean.getIs()) {
            rbNo.setChecked(true);
            rbYes.setChecked(false);
        } else {
            rbNo.setChecked(false);
            rbYes.setChecked(true);
        }
        // Both branches are needed because holders are reused across rows, and a row disabled
        // earlier must be re-enabled.
        if (bean.getIsUneditable()) {
            disableRadioGroup(radioGroup);
        } else {
            enableRadioGroup(radioGroup);
        }
    }
}
