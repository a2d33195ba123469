/*
 * Shows the start and end time of a meeting being created and sends taps on either one to
 * IMeetingTimePeriodCallBack. Each call passes the tapped TextView itself along with the adapter
 * position. bindData also toggles a top spacer and greys the text for uneditable items.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IMeetingTimePeriodCallBack;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;
import com.almetec.jy.jycreative.utils.DateUtil;

//new meeting : 时间段
public class MeetingTimePeriodViewHolder extends BaseViewHolder {
    private TextView tvStartTime;//开始时间
    private TextView tvEndTime;//结束时间
    /**
     * Spacer above the row, hidden when the bean asks not to show it.
     */
    private View emptyViewTop;

    public MeetingTimePeriodViewHolder(View itemView, final Context context, final IMeetingTimePeriodCallBack timePeriodCallBack) {
        super(itemView, context);
        tvStartTime = itemView.findViewById(R.id.tv_start_time);
        tvEndTime = itemView.findViewById(R.id.tv_end_time);
        emptyViewTop = itemView.findViewById(R.id.view_empty);
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads getAdapterPosition at tap time, so it stays correct after
                // rows move, and it can be -1 while the holder is not laid out.
                timePeriodCallBack.onStartTimeClick(tvStartTime, getAdapterPosition());
            }
        });
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePeriodCallBack.onEndTimeClick(tvEndTime, getAdapterPosition());
            }
        });
    }

    public void bindData(final MeetingCreateBean createBean) {
        if(createBean.getIsNotShowTopEmptyView()){
            emptyViewTop.setVisibility(View.GONE);
        }else{
            emptyViewTop.setVisibility(View.VISIBLE);
        }
        // Uneditable only changes the text colour here; the click listeners stay attached, so taps
        // still reach the callback.
        if(createBean.getIsUneditable()){
            tvStartTime.setTextColor(ContextCompat.getColor(context, R.color.grey_color3));
            tvEndTime.setTextColor(ContextCompat.getColor(context, R.color.grey_color3));
        }else{
            tvStartTime.setTextColor(ContextCompat.getColor(context, R.color.grey_color1));
            tvEndTime.setTextColor(ContextCompat.getColor(context, R.color.grey_color1));
        }
        // Times of 0 or less are shown as empty text rather than formatted.
        tvStartTime.setText(createBean.getStartTime() > 0 ? DateUtil.changeYearMonthDayHourMinute(createBean.getStartTime()) : "");
        tvEndTime.setText(createBean.getEndTime() > 0 ? DateUtil.changeYearMonthDayHourMinute(createBean.getEndTime()) : "");

    }
}
