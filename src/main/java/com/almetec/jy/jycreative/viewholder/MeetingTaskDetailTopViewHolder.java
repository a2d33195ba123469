/*
 * Renders the header card of a meeting task's detail screen from one MeetingTaskBean. The
 * constructor looks up the views once and wires the click handlers. bindData then fills the views
 * for the bound task. Every handler reads the taskBean field that bindData stores, so bindData
 * must run before any click reaches the card. Clicks are passed out through the constructor's
 * callbacks, except the task-source row, which opens the exception detail screen itself when the
 * task's object type is 2. The list of processing steps is rebuilt from the bean on each bind.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.andon.common.CommonAndonExceptionDetailActivity;
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.adapter.TaskProcessAdapter;
import com.almetec.jy.jycreative.basecallback.ICheckLargePictureCallBack;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.MyGirView;

import java.util.ArrayList;

public class MeetingTaskDetailTopViewHolder extends BaseViewHolder {
    private TextView tvTaskTitle;
    private TextView tvSubTaskCompleteSchedule;//子任务完成情况
    private LinearLayout llCompleteDate;//完成时间
    private CardView statusCard;
    private RecyclerView recyclerView;//任务处理人员rv
    /**
     * Task currently shown. bindData sets it and every click handler reads it, so it stays null
     * until the first bind.
     */
    private MeetingTaskBean taskBean;

    private LinearLayout llRoot;
    private TextView tvName;
    private TextView tvTime;
    private MyGirView myGirView;
    private TextView tvStatus;
    private TextView tvUsers;
    private TextView tvEndTime;
    private TextView tvCheckUpdateRecord;
    private LinearLayout llUsers;
    private TextView tvCheckCcUsers;
    private TextView tvCcUsers;
    private LinearLayout llCcUsers;
    private TextView tvCompleteDate;
    private TextView tvNeedUpdate;
    private TextView tvTaskHang;//派发任务
    private LinearLayout llTaskFrom;
    private TextView tvTaskFrom;
    private TextView modelDetailTV;


    public MeetingTaskDetailTopViewHolder(View itemView, Context context,
                                          int fromType,
                                          ICheckLargePictureCallBack checkLargePictureCallBack,
                                          ICommonClickCallBack<MeetingTaskBean> backClickListener,
                                          ICommonClickCallBack<MeetingTaskBean> checkTaskDetailClickListener,
                                          ICommonClickCallBack<MeetingTaskBean> taskCheckUsersClickListener,
                                          ICommonClickCallBack<MeetingTaskBean> taskCheckCcUsersClickListener,
                                          int topBottomMagin) {
        super(itemView, context);
        tvTaskTitle = itemView.findViewById(R.id.tv_task_title);
        tvSubTaskCompleteSchedule = itemView.findViewById(R.id.tv_complete_schedule);
        llCompleteDate = itemView.findViewById(R.id.ll_complete_date);
        statusCard = itemView.findViewById(R.id.card_status);
        recyclerView = itemView.findViewById(R.id.recycler_view);
        llRoot = itemView.findViewById(R.id.ll_root);
        tvName = itemView.findViewById(R.id.tv_name);
        tvTime = itemView.findViewById(R.id.tv_time);
        myGirView = itemView.findViewById(R.id.my_gv);
        tvStatus = itemView.findViewById(R.id.tv_status);
        tvUsers = itemView.findViewById(R.id.tv_users);
        tvEndTime = itemView.findViewById(R.id.tv_end_time);
        tvCheckUpdateRecord = itemView.findViewById(R.id.tv_check_update_record);
        llUsers = itemView.findViewById(R.id.ll_users);
        tvCheckCcUsers = itemView.findViewById(R.id.tv_check_cc_users);
        tvCcUsers = itemView.findViewById(R.id.tv_cc_users);
        llCcUsers = itemView.findViewById(R.id.ll_cc_users);
        tvCompleteDate = itemView.findViewById(R.id.tv_complete_date);
        tvNeedUpdate = itemView.findViewById(R.id.tv_need_update);
        tvTaskHang = itemView.findViewById(R.id.tv_task_hang);

        llTaskFrom = itemView.findViewById(R.id.ll_task_from);
        tvTaskFrom = itemView.findViewById(R.id.tv_task_from);
        modelDetailTV = itemView.findViewById(R.id.tv_model_detail);

        // A new LayoutParams replaces whatever the layout declared for the root, keeping only full
        // width and wrapped height. The given value becomes the left and right margin, while top
        // and bottom margins stay 0.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(topBottomMagin,0,topBottomMagin,0);
        llRoot.setLayoutParams(params);
        myGirView.setOnItemClickListener((parent, view, position, id) -> {
            // Hands the bound task's image URLs and the tapped cell index to the large-picture
            // callback.
            checkLargePictureCallBack.onClick(taskBean.getImageUrls(), position);
        });
        llRoot.setOnClickListener(view -> {
            if (checkTaskDetailClickListener != null) {
                checkTaskDetailClickListener.onClick(getAdapterPosition(), taskBean);
            }
        });
        // A touch on the grid that hits no image cell goes to the same detail callback as a tap on
        // the card, and returning true consumes it.
        myGirView.setOnTouchInvalidPositionListener(position -> {
            if (checkTaskDetailClickListener != null) {
                checkTaskDetailClickListener.onClick(getAdapterPosition(), taskBean);
            }
            return true;
        });
        llUsers.setOnClickListener(view -> taskCheckUsersClickListener.onClick(getAdapterPosition(), taskBean));
        llCcUsers.setOnClickListener(view -> taskCheckCcUsersClickListener.onClick(getAdapterPosition(), taskBean));
        // For this fromType the title may wrap to any number of lines with no ellipsis; for every
        // other value the layout's own line limit and ellipsis stay in force.
        if (fromType == 634) {
            tvTaskTitle.setMaxLines(Integer.MAX_VALUE);
            tvTaskTitle.setEllipsize(null);
        }

        // object type 2: the task comes from the Andon module
        llTaskFrom.setOnClickListener(v -> {
            // Only object type 2 starts the screen; for any other type the tap does nothing. The
            // object id travels in the extras under the key "objectId".
            if (taskBean.getObjectType()== 2) {
                Bundle bundle=new Bundle();
                bundle.putLong("objectId",taskBean.getObjectId());
                Intent intent=new Intent(context, CommonAndonExceptionDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Fills every view from item and stores it for the click handlers. Because a holder can be
     * bound again, each optional section is explicitly shown or hidden on every call.
     */
    public void bindData(MeetingTaskBean item) {
        this.taskBean = item;
        tvName.setText("派发人：" + (item.getCreateUser() != null && item.getCreateUser().name != null ? item.getCreateUser().name : ""));
        tvTime.setText(item.getCreateAt() > 0 ? DateUtil.changeMonthDateHourMinuteSecond(item.getCreateAt()) : "");
        tvTaskTitle.setText(item.getTaskContentInDetails(context));
        // The check reads getImages but the adapter is fed getImageUrls. With no images, the grid
        // gets an empty adapter so the previous task's images are not left in it.
        if (item.getImages() == null || item.getImages().size() == 0) {
            myGirView.setVisibility(View.GONE);
            myGirView.setAdapter(new SuggestionListImageAdapter(new ArrayList<>(), context));
        } else {
            myGirView.setVisibility(View.VISIBLE);
            myGirView.setAdapter(new SuggestionListImageAdapter(item.getImageUrls(), context));
        }
        tvStatus.setText(item.getMeetingTaskStatusName(context, this.taskBean));
        if (item.getSubTaskCount() > 0) {
            tvSubTaskCompleteSchedule.setVisibility(View.VISIBLE);
            // Shows completed over total subtasks, e.g. 3 done of 5 gives the suffix "(3/5)"; with
            // no subtasks the line is hidden.
            tvSubTaskCompleteSchedule.setText(LanguageV2Util.getText("子任务完情况")+"："+"(" + item.getSubTaskCompleteCount() + "/" + item.getSubTaskCount() + ")");
        } else {
            tvSubTaskCompleteSchedule.setVisibility(View.GONE);
        }
        tvUsers.setText(item.getExecutive(context));
        // An expected end date of 0 or less leaves the label with an empty value instead of a
        // formatted timestamp.
        tvEndTime.setText(LanguageV2Util.getText("截止时间")+"："+ (item.getExpectEndDate() > 0 ? DateUtil.changeYearMonthDayHourMinute(item.getExpectEndDate()) : ""));
        if (item.getCcUsers() != null && item.getCcUsers().size() > 0) {
            llCcUsers.setVisibility(View.VISIBLE);
            tvCcUsers.setText("抄送人：" + this.taskBean.formatUserName(item.getCcUsers()));
        } else {
            llCcUsers.setVisibility(View.GONE);
        }
        if (item.getCompleteDate() > 0) {
            llCompleteDate.setVisibility(View.VISIBLE);
            tvCompleteDate.setText(LanguageV2Util.getText("完成时间")+"：" + DateUtil.changeYearMonthDayHourMinute(item.getCompleteDate()));
        } else {
            llCompleteDate.setVisibility(View.GONE);
        }
        // The status badge is changed only when the layout contains the need-update text view;
        // otherwise statusCard keeps its layout visibility.
        if (tvNeedUpdate != null) {
            if (item.isNeedUpdate()) {
                statusCard.setVisibility(View.VISIBLE);
                statusCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.orange));
                tvNeedUpdate.setText(LanguageV2Util.getText("待更新"));
            } else {
                statusCard.setVisibility(View.GONE);
            }
        }
        // The source row and the dispatched marker appear only when isUp is true; otherwise both
        // are hidden, whatever the object type.
        if (item.isUp()) {
            tvTaskHang.setVisibility(View.VISIBLE);
            llTaskFrom.setVisibility(View.VISIBLE);
            tvTaskFrom.setText("任务来源：" + item.getSourceName());
        } else {
            tvTaskHang.setVisibility(View.GONE);
            llTaskFrom.setVisibility(View.GONE);
        }

        // Runs after the source text is set above, so for object type 2 with an empty source name
        // it replaces that text with a fixed label. The row still shows only when isUp is true.
        if (item.getObjectType() == 2) {
            modelDetailTV.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getSourceName())) {
                tvTaskFrom.setText("任务来源：安灯模块");
            }
        } else {
            modelDetailTV.setVisibility(View.GONE);
        }

        // A fresh layout manager and adapter are created on every bind, so the step list always
        // reflects the current task's review data.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        TaskProcessAdapter taskProcessAdapter = new TaskProcessAdapter(item.getMeetingTaskReviewDatas());
        recyclerView.setAdapter(taskProcessAdapter);
    }
}
