/*
 * Shows a title and value pair in a dialog row. The caller supplies both strings directly, so no
 * bean is read and nothing is checked or defaulted before the texts are set.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.almetec.jy.jycreative.R;

public class MeetingDialogTaskUsersViewHolder extends BaseViewHolder {

    private TextView tvTitle;
    private TextView tvValue;


    public MeetingDialogTaskUsersViewHolder(@NonNull View itemView, Context context) {
        super(itemView, context);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvValue = itemView.findViewById(R.id.tv_value);
    }


    public void bindData(final String title, final String value){
        tvTitle.setText(title);
        tvValue.setText(value);
    }
}
