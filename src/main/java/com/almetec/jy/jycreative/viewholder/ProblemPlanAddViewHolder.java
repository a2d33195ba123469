/*
 * Shows the "add plan measure" button under a supplier problem; a tap builds a new plan bean
 * linked to the bound problem and opens the task-creation screen with it.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;
import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

/**
 * 新增计划措施
 */

public class ProblemPlanAddViewHolder extends BaseViewHolder {

    private final TextView addPlanTV;
    private Context context;
    private MeetingCreateBean meetingCreateBean;

    public ProblemPlanAddViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_add_plan);
        this.context = context;
        addPlanTV = $(R.id.tv_add_plan);
        // Reads meetingCreateBean, so bindData must run before a tap; the problem's responseUser
        // must be non-null.
        addPlanTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeetingTaskBean meetingTaskBean = meetingCreateBean.getMeetingTaskBean();
                MeetingTaskBean planBean = new MeetingTaskBean();
                planBean.setEmeetingId(meetingTaskBean.getEmeetingId());
                // The new plan is tied to its problem by copying the problem's id into
                // supplierProblemId, along with the meeting id and the participant list.
                planBean.setSupplierProblemId(meetingTaskBean.getId());
                planBean.setUsers(meetingTaskBean.getUsers());
                // groupBean carries the problem's responsible user and participants as the default
                // group for the screen being opened.
                MeetingBean groupBean = new MeetingBean();
                groupBean.setUserId(meetingTaskBean.getResponseUser().id);
                groupBean.setUserName(meetingTaskBean.getResponseUser().name);
                groupBean.setUsers(meetingTaskBean.getUsers());
                ActivitySkipUtil.toCreateTaskActivity(context, 39, LanguageV2Util.getText("新增计划措施"), false,
                        false, planBean.getEmeetingId(), planBean.getPosition(), null, planBean, meetingTaskBean.getUsers(), null, groupBean);

            }
        });
    }

    /**
     * Only the button label, taken from the bean's value, is bound here; the stored bean is what
     * the click listener reads.
     */
    public void bindData(MeetingCreateBean bean, String values, boolean editable) {
        this.meetingCreateBean = bean;
        addPlanTV.setText(bean.getValue());
    }
}
