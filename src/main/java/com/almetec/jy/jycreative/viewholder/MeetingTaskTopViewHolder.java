/*
 * Fills the top card of a meeting task screen from a MeetingTaskBean: the creator's avatar, name
 * and creation time, content, image grid, status, progress, subtask counts, responsible users, end
 * time, completion copy users, completion time and a need-update marker. The constructor looks up
 * every view once, sets the fixed labels and margins, and attaches all click listeners. Those
 * listeners read the taskBean field rather than a captured bean, so they report whatever bindData
 * stored most recently. Taps route as follows: the update record link goes to commonClickCallBack,
 * a picture goes to the large-picture callback, and the card body or blank grid area goes to the
 * detail callback. The users row and the copy users link each have their own callback.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

//会议任务顶部viewholder
public class MeetingTaskTopViewHolder extends BaseViewHolder {
    /**
     * Root of the card; the constructor replaces its layout params, and a tap on it opens the task
     * detail.
     */
    private LinearLayout llRoot;
    private SimpleDraweeView imHeader;
    private TextView tvName;//发布人名字
    private TextView tvTime;//发布时间
    private TextView tvContent;//内容
    private MyGirView myGirView;// 图片
    private TextView tvStatus;//任务状态 例如"进行中 2天延期"
    private ProgressBar progressBar;
    private TextView tvProgress;
    private TextView tvChildTask;
    private TextView tvUsers;//负责人相关
    private TextView tvEndTime;//结束时间
    private TextView tvCheckUpdateRecord;//查看更新记录
    private LinearLayout llUsers,llProgress;
    private TextView tvCheckCcUsers;
    private TextView tvCcUsers;
    private RelativeLayout rlCcUsers;
    private TextView tvCompleteDate;
    /**
     * Last bean passed to bindData; it is null until the first bind, and every click listener
     * reads it at click time.
     */
    private MeetingTaskBean taskBean;
    /**
     * Null-checked in bindData, so a layout without this view still binds.
     */
    private TextView tvNeedUpdate;//显示是否需要更新


    /**
     * margin11 becomes the left and right margin of the root, and source only decides whether the
     * content text is shown in full.
     */
    public MeetingTaskTopViewHolder(View itemView, final Context context, int source, final ICheckLargePictureCallBack checkLargePictureCallBack,
                                    final ICommonClickCallBack<MeetingTaskBean> commonClickCallBack,
                                    final ICommonClickCallBack<MeetingTaskBean> checkTaskDetailClickListener,
                                    final ICommonClickCallBack<MeetingTaskBean> taskCheckUsersClickListener,
                                    final ICommonClickCallBack<MeetingTaskBean> taskCheckCcUsersClickListener,
                                    int margin11) {
        super(itemView, context);
        llRoot = itemView.findViewById(R.id.ll_root);
        imHeader = itemView.findViewById(R.id.im_header);
        tvName = itemView.findViewById(R.id.tv_name);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvContent = itemView.findViewById(R.id.tv_content);
        myGirView = itemView.findViewById(R.id.my_gir_view);
        tvStatus = itemView.findViewById(R.id.tv_status);
        progressBar = itemView.findViewById(R.id.progress_bar);
        tvProgress = itemView.findViewById(R.id.tv_progress);
        tvChildTask = itemView.findViewById(R.id.tv_child_task);
        tvUsers = itemView.findViewById(R.id.tv_users);
        tvEndTime = itemView.findViewById(R.id.tv_end_time);
        tvCheckUpdateRecord = itemView.findViewById(R.id.tv_check_update_record);
        llUsers = itemView.findViewById(R.id.ll_users);
        llProgress = itemView.findViewById(R.id.ll_progress);
        tvCheckCcUsers = itemView.findViewById(R.id.tv_check_cc_users);
        tvCcUsers = itemView.findViewById(R.id.tv_cc_users);
        rlCcUsers = itemView.findViewById(R.id.rl_cc_users);
        tvCompleteDate = itemView.findViewById(R.id.tv_complete_date);
        tvNeedUpdate = itemView.findViewById(R.id.tv_need_update);
        // These labels do not depend on the bean, so they are set once here instead of on every
        // bind.
        tvCheckUpdateRecord.setText(LanguageV2Util.getText("更新记录")+">");
        tvCheckCcUsers.setText(LanguageV2Util.getText("查看")+">");
        //自行设置边距
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin11, 0, margin11, 0);
        llRoot.setLayoutParams(lp);
        //查看更新记录
        tvCheckUpdateRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null!=commonClickCallBack){
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is
                    // not laid out, so callbacks receive that value in such cases.
                    commonClickCallBack.onClick(getAdapterPosition(),taskBean);
                }
            }
        });
        //处理图片点击事件
        myGirView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes getImageUrls(), the same list handed to the grid's adapter in
                // bindData.
                checkLargePictureCallBack.onClick(taskBean.getImageUrls(), position);
            }
        });
        //项目整体点击事件
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null!=checkTaskDetailClickListener) {
                    checkTaskDetailClickListener.onClick(getAdapterPosition(), taskBean);
                }
            }
        });
        //处理myGirView空白处点击事件
        myGirView.setOnTouchInvalidPositionListener(new MyGirView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int position) {
                // A tap on empty space inside the image grid counts as a tap on the card, and
                // returning true consumes that touch.
                if(null!=checkTaskDetailClickListener) {
                    checkTaskDetailClickListener.onClick(getAdapterPosition(), taskBean);
                }
                return true;
            }
        });

        llUsers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskCheckUsersClickListener.onClick(getAdapterPosition(), taskBean);
            }
        });
        tvCheckCcUsers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskCheckCcUsersClickListener.onClick(getAdapterPosition(), taskBean);
            }
        });

        //来源为634时内容全部展开显示
        if(634==source){
            // Lifting the line limit and the ellipsis shows the whole content when source equals
            // 634; for any other source the layout's own limits stay.
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvContent.setEllipsize(null);
        }
    }

    /**
     * Each branch sets both visibility and text, so a recycled holder keeps nothing from the task
     * it showed before.
     */
    public void bindData(final MeetingTaskBean taskBean) {
        this.taskBean = taskBean;
        tvCheckUpdateRecord.setVisibility(View.VISIBLE);

        // The default head resource is used when there is no creator or the creator's headUrl is
        // null or empty; otherwise a thumbnail address is built by appending "-thumbnail.jpg" to
        // headUrl under a fixed base.
        if (null == taskBean.getCreateUser() || null == taskBean.getCreateUser().headUrl || taskBean.getCreateUser().headUrl.isEmpty()) {
            imHeader.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head));
        } else {
            imHeader.setImageURI(Uri.parse("https://oss.example/" + taskBean.getCreateUser().headUrl + "-thumbnail.jpg"));
        }
        tvName.setText(null != taskBean.getCreateUser() && null != taskBean.getCreateUser().name ? taskBean.getCreateUser().name : "");
        // A createAt of 0 or less shows an empty string instead of a formatted time.
        tvTime.setText(taskBean.getCreateAt() > 0 ? DateUtil.changeMonthDateHourMinuteSecond(taskBean.getCreateAt()) : "");
        tvContent.setText(taskBean.getTaskValue(context));
        // The empty case still installs an empty adapter, so images from a previously bound task
        // cannot linger in the hidden grid.
        if (null == taskBean.getImages() || 0 == taskBean.getImages().size()) {
            myGirView.setVisibility(View.GONE);
            myGirView.setAdapter(new SuggestionListImageAdapter(new ArrayList<String>(), context));
        } else {
            myGirView.setVisibility(View.VISIBLE);
            myGirView.setAdapter(new SuggestionListImageAdapter(taskBean.getImageUrls(), context));
        }
        tvStatus.setText(taskBean.getMeetingTaskStatusName(context,taskBean));
        // An overdue task draws its bar in orange; any other task draws it in green.
        if(taskBean.getIsOverdue()){
            progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.layer_progress_orange));
        }else{
                progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.layer_progress_green));
        }
        // One value drives both the bar and the label, for example 40 gives "40%"; at exactly 100
        // the whole progress row is hidden.
        progressBar.setProgress(taskBean.getTaskProcess());
        tvProgress.setText(taskBean.getTaskProcess() + "%");
        if(100==taskBean.getTaskProcess()){
            llProgress.setVisibility(View.GONE);
        }else{
            llProgress.setVisibility(View.VISIBLE);
        }
        // Counts are shown as completed over total, for example 2 done of 5 reads "(2/5)" after
        // the label.
        if(taskBean.getSubTaskCount()>0){
            tvChildTask.setVisibility(View.VISIBLE);
            tvChildTask.setText(LanguageV2Util.getText("子任务完情况")+"："+"("+taskBean.getSubTaskCompleteCount()+"/"+taskBean.getSubTaskCount()+")");
        }else{
            tvChildTask.setVisibility(View.GONE);
            tvChildTask.setText("");
        }

        tvUsers.setText(taskBean.getChargetAndAssistUser(context));
        // The end time label always shows, and the value after it is empty when the date is 0 or
        // less.
        tvEndTime.setText(LanguageV2Util.getText("结束时间")+"："+(taskBean.getExpectEndDate() > 0 ?  DateUtil.changeYearMonthDayHourMinute(taskBean.getExpectEndDate()) : ""));
        // The copy users section appears only for a non-null, non-empty list, joined through
        // formatUserName.
        if(null!=taskBean.getCcUsers()&&taskBean.getCcUsers().size()>0){
            rlCcUsers.setVisibility(View.VISIBLE);
            tvCcUsers.setText(LanguageV2Util.getText("完成抄送")+"："+""+taskBean.formatUserName(taskBean.getCcUsers()));
        }else{
            rlCcUsers.setVisibility(View.GONE);
            tvCcUsers.setText("");
        }
        // A completion date of 0 or less hides the row and clears its text.
        if(taskBean.getCompleteDate()>0){
            tvCompleteDate.setVisibility(View.VISIBLE);
            tvCompleteDate.setText(LanguageV2Util.getText("完成时间")+"："+DateUtil.changeYearMonthDayHourMinute(taskBean.getCompleteDate()));
        }else{
            tvCompleteDate.setVisibility(View.GONE);
            tvCompleteDate.setText("");
        }
        if(null!=tvNeedUpdate){
            if(taskBean.isNeedUpdate()){
                tvNeedUpdate.setVisibility(View.VISIBLE);
            }else{
                tvNeedUpdate.setVisibility(View.GONE);
            }
        }
    }
}
