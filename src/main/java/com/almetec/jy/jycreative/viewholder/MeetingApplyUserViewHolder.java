/*
 * Shows one application to join a meeting. The row can carry an optional top header with model
 * type and time, the meeting title, the applicant's name and time, a coloured status label and,
 * for refused applications, the reason. Accept and refuse buttons show only for pending
 * applications when the holder was built for the originator. Their clicks pass the adapter
 * position minus one and the currently bound bean to the callbacks.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.MeetInviteUserBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class MeetingApplyUserViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {

    private Context context;
    /**
     * Fixed at construction, so the same rule for showing approval buttons applies to every row
     * this holder binds.
     */
    private boolean isoOriginator;
    private TextView tvName, tvTime, tvStatus, tvContent;
    private LinearLayout llContent, llMeetingTitle, llTop;
    private RelativeLayout rlOperateRoot;
    private TextView tvMeetingTitle, tvModelTypeName, tvTaskTime;
    private MeetInviteUserBean userBean;


    public MeetingApplyUserViewHolder(Context context,
                                      final ViewGroup parent,
                                      boolean isoOriginator,
                                      final ICommonClickCallBack<MeetInviteUserBean> acceptClickListener,
                                      final ICommonClickCallBack<MeetInviteUserBean> refuseClickListener) {
        // The operate area and reason block start hidden and are shown only by bindData.
        super(parent, R.layout.item_meet_apply_user);
        this.context = context;

        tvName = $(R.id.tv_name);
        tvTime = $(R.id.tv_time);
        tvStatus = $(R.id.tv_status);
        tvContent = $(R.id.tv_content);
        TextView tvRefused = $(R.id.tv_refused);
        TextView tvAccept = $(R.id.tv_accept);
        llContent = $(R.id.ll_content);
        rlOperateRoot = $(R.id.rl_operate_root);
        tvMeetingTitle = $(R.id.tv_meeting_title);
        llMeetingTitle = $(R.id.ll_meeting_title);
        llTop = $(R.id.ll_top);
        tvModelTypeName = $(R.id.tv_model_type);
        tvTaskTime = $(R.id.tv_task_time);

        llContent.setVisibility(View.GONE);
        rlOperateRoot.setVisibility(View.GONE);

        this.isoOriginator = isoOriginator;
        tvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row at adapter position 3 reports index 2; the bean is whatever bindData
                // stored last.
                acceptClickListener.onClick(getAdapterPosition() - 1, userBean);
            }
        });
        tvRefused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refuseClickListener.onClick(getAdapterPosition() - 1, userBean);
            }
        });
    }

    /**
     * When the top header is hidden its texts are cleared too, so a recycled row shows no stale
     * model type or time.
     */
    public void bindData(MeetInviteUserBean userBean, final String modelTypeName, boolean isShowTop) {
        this.userBean = userBean;

        if (isShowTop) {
            llTop.setVisibility(View.VISIBLE);
            tvModelTypeName.setText(modelTypeName == null ? "" : modelTypeName);
            tvTaskTime.setText(DateUtil.dateFormatLikeWX(context, userBean.getCreateAt()));

        } else {
            llTop.setVisibility(View.GONE);
            tvModelTypeName.setText("");
            tvTaskTime.setText("");
        }

        if (userBean.getMeetingTitle() == null || userBean.getMeetingTitle().trim().isEmpty()) {
            llMeetingTitle.setVisibility(View.GONE);
            tvMeetingTitle.setText("");
        } else {
            llMeetingTitle.setVisibility(View.VISIBLE);
            tvMeetingTitle.setText(userBean.getMeetingTitleValue(context));
        }

        tvName.setText(userBean.getName(context));
        // A creation time of 0 or less shows no time.
        tvTime.setText(userBean.getCreateAt() > 0 ? DateUtil.change(userBean.getCreateAt()) : "");

        // Buttons are hidden before the switch so a row recycled from a pending,
        // originator-visible state does not keep them; only the pending originator case turns them
        // back on.
        rlOperateRoot.setVisibility(View.GONE);
//        状态 1待审批 ，2同意，3拒绝
        switch (userBean.getStatus()) {
            case 1:
//                待审批
                if (isoOriginator) {
                    //发起者 可操作审批
                    rlOperateRoot.setVisibility(View.VISIBLE);
                    tvStatus.setText("");
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));

                } else {
                    //非发起者 不可操作审批 只显示状态即可
                    rlOperateRoot.setVisibility(View.GONE);
                    tvStatus.setText("(" + LanguageV2Util.getText("待审核") + ")");
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                }
                break;
            case 2:
                tvStatus.setText("(" + LanguageV2Util.getText("已同意") + ")");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green7));
                break;
            case 3:
                tvStatus.setText("(" + LanguageV2Util.getText("已拒绝") + ")");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.orange6));
                break;
            default:
                tvStatus.setText("");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                break;
        }

        // The reason block shows only for status 3 and only when the content is not blank after
        // trimming.
        if (userBean.getStatus() != 3) {
            llContent.setVisibility(View.GONE);
            tvContent.setText("");
        } else {

            if (userBean.getContent() == null || userBean.getContent().trim().isEmpty()) {
                llContent.setVisibility(View.GONE);
                tvContent.setText("");
            } else {
                llContent.setVisibility(View.VISIBLE);
                //拒绝理由
                tvContent.setText(userBean.getContent());
            }
        }
    }
}
