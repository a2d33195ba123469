/*
 * Fills a two-column agenda row from the agenda detail inside a dialog bean. The left text gets
 * the item content and the right text a planned time span built from the start and end times, with
 * blanks used wherever the detail or a field is missing.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.DialoCreateBean;
import com.almetec.jy.jycreative.utils.DateUtil;

public class MeetingDialogProcessViewHolder extends BaseViewHolder {

    private TextView tvLeft;
    private TextView tvRight;//展示时间


    public MeetingDialogProcessViewHolder(@NonNull View itemView, Context context) {
        super(itemView, context);

        tvLeft = itemView.findViewById(R.id.tv_left);
        tvRight = itemView.findViewById(R.id.tv_right);
    }


    public void bindData(final DialoCreateBean bean){
        tvLeft.setText(bean.getAgendaDetailBean() != null && bean.getAgendaDetailBean().getContent() != null ? bean.getAgendaDetailBean().getContent() : "");

        // Each end is formatted only when its time is above zero, so a start of 0 with a set end
        // yields "~" followed by the end's hour and minute. A missing detail yields an empty
        // string, not "~".
        tvRight.setText(bean.getAgendaDetailBean() != null ? ( (bean.getAgendaDetailBean().getPlanStartTime() > 0 ? DateUtil.changeHourMinute(bean.getAgendaDetailBean().getPlanStartTime()) : "" )+ "~" + (bean.getAgendaDetailBean().getPlanEndTime() > 0 ? DateUtil.changeHourMinute(bean.getAgendaDetailBean().getPlanEndTime()) : "") ) : "");
    }
}
