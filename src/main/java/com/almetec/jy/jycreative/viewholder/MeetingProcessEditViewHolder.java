/*
 * Edits one meeting process row made of a step name, a minute value and a close button. Every text
 * change and close tap is reported to the callback with the holder's current adapter position, so
 * the callback's owner keeps the data. bindData only copies the stored values and hints into the
 * fields.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IMeetingProcessEditCallBack;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;

public class MeetingProcessEditViewHolder extends BaseViewHolder {
    private EditText etMeetProcessName,etMinute;
    private ImageView imageViewClose;
    public MeetingProcessEditViewHolder(View itemView, Context context, IMeetingProcessEditCallBack processEditCallBack) {
        super(itemView, context);
        etMeetProcessName=itemView.findViewById(R.id.et_meet_process_name);
        etMinute=itemView.findViewById(R.id.et_minute);
        imageViewClose=itemView.findViewById(R.id.image_close);
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is left to the callback, which receives only the position.
                processEditCallBack.onDelete(getAdapterPosition());
            }
        });
        etMeetProcessName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the whole current text after each edit, not just the changed part. A null
                // editable is sent as an empty string.
                processEditCallBack.onMeetProcessNameChanged(getAdapterPosition(),s == null? "" : s.toString());
            }
        });
        etMinute.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Minutes are reported as raw text, with no parsing or range check here.
                processEditCallBack.onMeetMinuteChanged(getAdapterPosition(),s == null? "" : s.toString());
            }
        });
    }

    /**
     * Calling setText on a field with these watchers attached fires afterTextChanged, so binding
     * itself reports the bound values back to the callback at this position. Null values and hints
     * become empty text.
     */
    public void bindData(MeetingCreateBean bean) {
        etMeetProcessName.setText(bean.getValue()==null?"":bean.getValue());
        etMeetProcessName.setHint(bean.getHintValue()==null?"":bean.getHintValue());

        etMinute.setText(bean.getMinute()==null?"":bean.getMinute());
        etMinute.setHint(bean.getMinuteHint()==null?"":bean.getMinuteHint());
    }
}
