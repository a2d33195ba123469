/*
 * Renders one row of a meeting task list from a MeetingTaskBean. It uses a holder base class that
 * inflates the row layout and resolves views through its $ lookup. The constructor wires the row
 * and image grid to the given callbacks. bindData fills the row and keeps the bean in taskBean,
 * which those callbacks read. Reported positions are shifted down by one from the adapter
 * position.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.basecallback.ICheckLargePictureCallBack;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.MyGirView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class MeetingTaskListViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {
    private Context context;
    private SimpleDraweeView imHeader;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvContent;
    private MyGirView myGirView;
    private TextView tvStatus;
    private ProgressBar progressBar;
    private TextView tvProgress;
    private TextView tvChildTask;
    private TextView tvUsers;
    private TextView tvCloseDate;
    private LinearLayout llRoot;
    private LinearLayout llTop;
    private TextView tvModelTypeName;
    private TextView tvTaskTime;
    private LinearLayout llProgress;
    private TextView tvCompleteDate;
    private TextView tvNeedUpdate;
    private MeetingTaskBean taskBean;

    public MeetingTaskListViewHolder(ViewGroup p, Context context,
                                     ICommonClickCallBack<MeetingTaskBean> taskClickListener,
                                     ICheckLargePictureCallBack checkLargePictureCallBack) {
        super(p, R.layout.item_meeting_task_list);
        this.context = context;
        imHeader = $(R.id.im_header);
        tvName = $(R.id.tv_name);
        tvTime = $(R.id.tv_time);
        tvContent = $(R.id.tv_content);
        myGirView = $(R.id.my_gv);
        tvStatus = $(R.id.tv_status);
        progressBar = $(R.id.progress_bar);
        tvProgress = $(R.id.tv_progress);
        tvChildTask = $(R.id.tv_child_task);
        tvUsers = $(R.id.tv_users);
        tvCloseDate = $(R.id.tv_end_time);
        llRoot = $(R.id.ll_root);
        llTop = $(R.id.ll_top);
        tvModelTypeName = $(R.id.tv_model_type);
        tvTaskTime = $(R.id.tv_task_time);
        llProgress = $(R.id.ll_progress);
        tvCompleteDate = $(R.id.tv_complete_date);
        tvNeedUpdate = $(R.id.tv_need_update);
        // Reports getAdapterPosition() - 1, so the row at adapter position 1 is reported as index
        // 0; blank-grid touches below use the same shift.
        llRoot.setOnClickListener(view ->
                taskClickListener.onClick(getAdapterPosition() - 1, taskBean)
        );
        myGirView.setOnItemClickListener((parent, view, position, id) -> {
            checkLargePictureCallBack.onClick(taskBean.getImageUrls(), position);
        });
        // Touches on the grid that miss every image cell count as a row click and are consumed by
        // returning true.
        myGirView.setOnTouchInvalidPositionListener(position -> {
            taskClickListener.onClick(getAdapterPosition() - 1, taskBean);
            return true;
        });
    }

    /**
     * headShow controls the group header above the row, showing the model type name (null becomes
     * empty) and the creation date from dateFormatLikeWX. When the header is hidden its texts are
     * cleared so a recycled row shows nothing stale.
     */
    public void bindData(MeetingTaskBean bean, String modelTypeName, boolean headShow) {
        taskBean = bean;
        if (headShow) {
            llTop.setVisibility(View.VISIBLE);
            tvModelTypeName.setText(modelTypeName == null ? "" : modelTypeName);
            tvTaskTime.setText(DateUtil.dateFormatLikeWX(context, bean.getCreateAt()));
        } else {
            llTop.setVisibility(View.GONE);
            tvModelTypeName.setText("");
            tvTaskTime.setText("");
        }
        if (bean.getCreateUser() != null && bean.getCreateUser().headUrl != null && !bean.getCreateUser().headUrl.isEmpty()) {
            imHeader.setImageURI(Uri.parse("https://oss.example/" + bean.getCreateUser().headUrl + "-thumbnail.jpg"));
        } else {
            // default avatar resource
            imHeader.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head));
        }
        tvName.setText(bean.getCreateUser() != null && bean.getCreateUser().name != null ? bean.getCreateUser().name : "");
        tvTime.setText(bean.getCreateAt() > 0 ? DateUtil.changeMonthDateHourMinuteSecond(bean.getCreateAt()) : "");
        tvContent.setText(bean.getTaskValue(context));
        // A missing or empty image list hides the grid and installs an empty adapter, so images
        // from an earlier binding do not remain.
        if (bean.getImages() == null || bean.getImages().size() == 0) {
            myGirView.setVisibility(View.GONE);
            myGirView.setAdapter(new SuggestionListImageAdapter(new ArrayList<>(), context));
        } else {
            myGirView.setVisibility(View.VISIBLE);
            myGirView.setAdapter(new SuggestionListImageAdapter(bean.getImageUrls(), context));
        }
        tvStatus.setText(bean.getMeetingTaskStatusName(context, bean));
        // Overdue tasks get the orange progress drawable and all others the green one, set before
        // the progress value is applied.
        if (bean.getIsOverdue()) {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.layer_progress_orange));
        } else {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.layer_progress_green));
        }
        // One task-process value drives both bar and label, e.g. 40 gives a bar at 40 and the text
        // "40%". Exactly 100 hides the whole progress row; any other value shows it.
        progressBar.setProgress(bean.getTaskProcess());
        tvProgress.setText(bean.getTaskProcess() + "%");
        if(bean.getTaskProcess()==100){
            llProgress.setVisibility(View.GONE);
        }else{
            llProgress.setVisibility(View.VISIBLE);
        }
        // Shows completed over total subtasks, e.g. 2 of 4 gives "(2/4)"; with none, the line is
        // hidden and its text cleared.
        if (bean.getSubTaskCount() > 0) {
            tvChildTask.setVisibility(View.VISIBLE);
            tvChildTask.setText(LanguageV2Util.getText("子任务完情况")+"："+"(" + bean.getSubTaskCompleteCount() + "/" + bean.getSubTaskCount() + ")");
        } else {
            tvChildTask.setVisibility(View.GONE);
            tvChildTask.setText("");
        }
        tvUsers.setText(bean.getChargetAndAssistUser(context));
        tvCloseDate.setText(LanguageV2Util.getText("截止时间")+"："+ (bean.getExpectEndDate() > 0 ? DateUtil.changeYearMonthDayHourMinute(bean.getExpectEndDate()) : ""));
        // A completion timestamp of 0 or less hides the line and clears it instead of formatting
        // the date.
        if (bean.getCompleteDate() > 0){
            tvCompleteDate.setVisibility(View.VISIBLE);
            tvCompleteDate.setText(LanguageV2Util.getText("完成时间")+"：" + DateUtil.changeYearMonthDayHourMinute(bean.getCompleteDate()));
        }else{
            tvCompleteDate.setVisibility(View.GONE);
            tvCompleteDate.setText("");
        }
        // Only visibility changes here; the marker's text comes from the layout.
        if (bean.isNeedUpdate()) {
            tvNeedUpdate.setVisibility(View.VISIBLE);
        } else {
            tvNeedUpdate.setVisibility(View.GONE);
        }
    }
}
