/*
 * Fills a meeting confirmation card inside an EMeetingDialog from a DialoCreateBean and the
 * MeetingBean it carries. The card shows a title from the scan data, the meeting theme, start and
 * end times, the room and the meeting type. The constructor sets the localized labels, wires the
 * two buttons to the dialog's yes/no callback, and picks their wording by whether more meetings
 * are available. bindData then only fills values from the beans.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.DialoCreateBean;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.dialog.EMeetingDialog;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class MeetingDialogHomePageScanViewHolder extends BaseViewHolder {
    private TextView tvTitle,tvSubmit,tvCancel,tvTheme,tvTimeTitle,tvOfficeTitle,tvOffice,tvEndTime,tvStartTime,tvThemeTitle;
    private LinearLayout llTime,llOffice;
    /**
     * Visible only when the holder was built with hasMoreMeetings.
     */
    private final TextView tvMoreMeetingTip;
    private final TextView tvMeetingType;

    public MeetingDialogHomePageScanViewHolder(View itemView, Context context,
                                               EMeetingDialog.EmeetingDialogMessageCallBack messageCallBack, boolean hasMoreMeetings) {
        super(itemView, context);
        tvTitle=itemView.findViewById(R.id.tv_title);
        tvThemeTitle=itemView.findViewById(R.id.tv_theme_title);
        tvTheme=itemView.findViewById(R.id.tv_theme);
        tvTimeTitle=itemView.findViewById(R.id.tv_time_title);
        tvStartTime=itemView.findViewById(R.id.tv_start_num);
        tvEndTime=itemView.findViewById(R.id.tv_end_time);
        tvOffice=itemView.findViewById(R.id.tv_office);
        tvOfficeTitle=itemView.findViewById(R.id.tv_office_title);
        tvCancel=itemView.findViewById(R.id.tv_cancel);
        tvSubmit=itemView.findViewById(R.id.tv_submit);
        llTime=itemView.findViewById(R.id.ll_time);
        llOffice=itemView.findViewById(R.id.ll_office);
        tvMoreMeetingTip = itemView.findViewById(R.id.tv_more_meetings_tip);
        tvMeetingType = itemView.findViewById(R.id.tv_meeting_type);
        tvThemeTitle.setText(LanguageV2Util.getText("会议主题")+"：");
        tvTimeTitle.setText(LanguageV2Util.getText("时间")+"：");
        tvOfficeTitle.setText(LanguageV2Util.getText("会议室")+"：");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageCallBack.onNoClick();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageCallBack.onYesClick();
            }
        });
        // hasMoreMeetings is fixed for the holder's life, so the button labels and the tip are set
        // once here rather than on each bind. Both buttons call the same onYesClick and onNoClick
        // in either case; only their wording changes.
        if (hasMoreMeetings){
            tvSubmit.setText(LanguageV2Util.getText("确认投屏"));
            tvCancel.setText(LanguageV2Util.getText("切换其他会议"));
            tvMoreMeetingTip.setVisibility(View.VISIBLE);
        }else {
            tvSubmit.setText(LanguageV2Util.getText("确定"));
            tvCancel.setText(LanguageV2Util.getText("取消"));
            tvMoreMeetingTip.setVisibility(View.GONE);
        }
    }

    public void bindData(DialoCreateBean bean) {
        // A null scan bean gives an empty title, while getMeetingBean is used directly, so the
        // bound bean is expected to carry a meeting.
        tvTitle.setText(bean.getScanBean()==null?"":bean.getScanBean().getCastPannelMeetingTitle(context));
        MeetingBean meetingBean = bean.getMeetingBean();
        tvTheme.setText(meetingBean.getTitle()==null?"":meetingBean.getTitle());
        // With both dates at zero the start and end texts are blanked; the time row stays visible
        // in both branches.
        if(meetingBean.getStartDate()==0&&meetingBean.getEndDate()==0){
            llTime.setVisibility(View.VISIBLE);
            tvStartTime.setText("");
            tvEndTime.setText("");
        }else{
            llTime.setVisibility(View.VISIBLE);
            // Each side carries its own label and is left empty after the label when that date is
            // zero or less. For example, end 0 gives just the end label followed by "：".
            tvStartTime.setText(LanguageV2Util.getText("开始时间")+"："+(meetingBean.getStartDate()>0? DateUtil.changeYearMonthDayHourMinute(meetingBean.getStartDate()):""));
            tvEndTime.setText(LanguageV2Util.getText("结束时间")+"："+(meetingBean.getEndDate()>0?DateUtil.changeYearMonthDayHourMinute(meetingBean.getEndDate()):""));
        }
        // A null or whitespace-only room name hides the office row and clears its text.
        if(meetingBean.getOfficeName()==null||meetingBean.getOfficeName().trim().isEmpty()){
            llOffice.setVisibility(View.GONE);
            tvOffice.setText("");
        }else{
            llOffice.setVisibility(View.VISIBLE);
            tvOffice.setText(meetingBean.getOfficeName());
        }
        // With an empty type name the view's visibility and text are left as they were.
        if(!TextUtils.isEmpty(meetingBean.getCompanyModelsName())){
            tvMeetingType.setVisibility(View.VISIBLE);
            tvMeetingType.setText(meetingBean.getCompanyModelsName());
        }
    }
}
