/*
 * Shows one agenda step as read-only text: its content and a planned start~end time range
 * formatted to hours and minutes.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;
import com.almetec.jy.jycreative.utils.DateUtil;

public class MeetingProcessStepViewHolder extends BaseViewHolder {
    private TextView tvName,tvTime;

    public MeetingProcessStepViewHolder(View itemView, Context context) {
        super(itemView, context);
        tvName=itemView.findViewById(R.id.tv_name);
        tvTime=itemView.findViewById(R.id.tv_time);
    }

    public void bindData(MeetingCreateBean bean) {
        tvName.setText(bean.getAgendaDetailContent(context));
        // Each end of the range is empty when there is no agenda detail or its time is zero or
        // less.
        String start=bean.getAgendaDetailBean()==null||bean.getAgendaDetailBean().getPlanStartTime()<=0?"":
                DateUtil.changeHourMinute(bean.getAgendaDetailBean().getPlanStartTime());
        String end=bean.getAgendaDetailBean()==null||bean.getAgendaDetailBean().getPlanEndTime()<=0?"":
                DateUtil.changeHourMinute(bean.getAgendaDetailBean().getPlanEndTime());
        // When both ends are empty there is no text at all. A start alone gives the start followed
        // by ~, and an end alone gives ~ followed by the end.
        String repair=(start.isEmpty()&&end.isEmpty())?"":start+"~"+end;
        tvTime.setText(repair);


    }
}
