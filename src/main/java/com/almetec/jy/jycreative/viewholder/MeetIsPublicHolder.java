/*
 * Shows a title and a checkbox for the meeting's public option in the meeting-create form. Checked
 * means the bean is not secret, and every check change is reported to the callback with the row
 * position.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IMeetingRadioButtonCallBack;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;

public class MeetIsPublicHolder extends BaseViewHolder {

    private TextView tvTitle;

    private CheckBox checkBox;

    public MeetIsPublicHolder(View view, Context context, IMeetingRadioButtonCallBack publicCallBack) {
        super(view, context);
        tvTitle = view.findViewById(R.id.tv_title);
        checkBox = view.findViewById(R.id.check_box);
        // Registered once in the constructor, so it reports whatever adapter position the holder
        // has when the change happens.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                publicCallBack.onClick(getAdapterPosition(), b);
            }
        });
    }


    /**
     * Because the listener is already attached, this setChecked call invokes the callback whenever
     * the new state differs from the current one.
     */
    public void bindData(MeetingCreateBean data) {
        tvTitle.setText(data.getTitleValue(context) == null ? "" : data.getTitleValue(context));
        checkBox.setChecked(!data.getIsSecrect());
    }

}
