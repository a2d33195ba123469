/*
 * Binds one MessageDetailBean into a message-list row with an icon, a time, a title, the content,
 * three label/value rows, a small label for the exception type and an action prompt. The
 * constructor looks up the views and saves the prompt's default size and colors from the layout.
 * It also sends clicks and long clicks to the callback with the item's position. setData first
 * sets the shared header and resets the parts that some branches change. It then picks one branch
 * by data.getType(), in some branches also by getModelType() or the advise status, to fill the
 * rows. Several branches turn data.getObject() into a typed bean through a fastjson round trip.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IMessageListCallBack;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.AndonExceptionBean;
import com.almetec.jy.jycreative.bean.LpaTaskPlanBean;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.bean.MessageDetailBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class MessageAdviseHolder extends BaseViewHolder<MessageDetailBean> {

    private SimpleDraweeView imageIcon;
    private TextView tvTime;
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvTopLeft;
    private TextView tvTop;
    private TextView tvCenterLeft;
    private TextView tvCenter;
    private TextView tvBottomLeft;
    private TextView tvBottom;
    private TextView tvMore;
    private LinearLayout llBottom;

    private LinearLayout llRoot;
    private Context mContext;
    private View v;
    private LinearLayout llCenter;
    private LinearLayout llTop;
    private TextView tvExceptionType;
    /**
     * Default prompt size in pixels and prompt colors, read once from the layout so every bind can
     * undo the gray 12-unit style that the type 31 branch applies.
     */
    private float mMoreTextSize;
    private ColorStateList mMoreTextColors;

    /**
     * The context is kept only to format dates. The callback gets getDataPosition() when the click
     * happens, not when the row was bound, so it sees the row's current position.
     */
    public MessageAdviseHolder(ViewGroup parent, Context context, final IMessageListCallBack messageListCallBack) {
        super(parent, R.layout.item_message_advise);
        mContext = context;
        llRoot = (LinearLayout) $(R.id.ll_root);
        imageIcon = $(R.id.im_icon);
        tvTime = $(R.id.tv_time);
        tvTitle = $(R.id.tv_title);
        tvMessage = $(R.id.tv_message);

        tvTopLeft = (TextView) $(R.id.tv_top_left);
        tvTop = (TextView) $(R.id.tv_top);
        tvCenterLeft = (TextView) $(R.id.tv_center_left);
        tvCenter = (TextView) $(R.id.tv_center);
        tvExceptionType = (TextView)$(R.id.tv_exceptionType);
        tvBottomLeft = (TextView) $(R.id.tv_bottom_left);
        tvBottom = (TextView) $(R.id.tv_bottom);

        tvMore = $(R.id.tv_more);
        // getTextSize() returns pixels, which is why setData reapplies it with COMPLEX_UNIT_PX.
        // For example, 14sp at density 2.0 gives 28.0 px. Passing 28 as sp would double the size.
        mMoreTextSize = tvMore.getTextSize();
        mMoreTextColors = tvMore.getTextColors();
        llBottom = $(R.id.ll_bottom);
        llCenter = (LinearLayout) $(R.id.ll_center);
        llTop = (LinearLayout) $(R.id.ll_top);
        v = $(R.id.v);


        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageListCallBack.onToDetailClickListener(getDataPosition());
            }
        });
        llRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so lifting the finger does not also fire
                // the click listener and open the detail view.
                messageListCallBack.onDelClickListener(getDataPosition());
                return true;
            }
        });
    }

    /**
     * Views are reused across items. The action prompt, the top row and the exception type label
     * are reset first; any other text or visibility a branch does not set keeps the value from the
     * previously bound item.
     */
    @Override
    public void setData(MessageDetailBean data) {
        super.setData(data);
        // A createAt of zero or less leaves the time blank instead of formatting it.
        tvTime.setText(data.getCreateAt() > 0 ? DateUtil.dateFormatLikeWX(mContext, data.getCreateAt()) : "");
        tvTitle.setText(data.getTitle() == null ? "" : data.getTitle());
        //获取modeliconimage,
        if (data.getModelImage() == null || data.getModelImage().isEmpty()) {
            // With no model image, a local resource URI is built from the icon that
            // Constant.mainActivityIcon gives for the model type. Otherwise a remote thumbnail
            // address is built from the image key.
            imageIcon.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + Constant.mainActivityIcon(data.getModelType())));
        } else {
            imageIcon.setImageURI(Uri.parse("https://images.example/" + data.getModelImage() + "-thumbnail.jpg"));
        }
        tvMessage.setText(data.getContent() == null ? "" : data.getContent());
        // The prompt's text, visibility, size and color are reset on every bind. The type 31
        // branch replaces all three styles and the fallback branch hides the prompt, and a reused
        // row would otherwise keep those changes.
        tvMore.setText(LanguageV2Util.getText("立即处理",data) + ">");
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMoreTextSize);
        tvMore.setTextColor(mMoreTextColors);
        // The top row and the exception type label are reset because the type 17 branch may hide
        // the top row and show the label.
        llTop.setVisibility(View.VISIBLE);
        tvExceptionType.setVisibility(View.GONE);

        if (data.getType() == 7) { //lpa
            LpaTaskPlanBean lpaTaskPlanBean = data.getLpaPlan();
            tvTopLeft.setText(LanguageV2Util.getText("检查人",data) + "：");
            // Guarded against a null plan. The checker's two name forms are both passed to
            // LanguageUtil.getValueByString.
            tvTop.setText(lpaTaskPlanBean == null ? "" : LanguageUtil.getValueByString(lpaTaskPlanBean.getUserName(), lpaTaskPlanBean.getUserEnglishName()) );
            tvCenterLeft.setText(LanguageV2Util.getText("表单名",data) + "：");
            tvCenter.setText(lpaTaskPlanBean == null ? "" : LanguageUtil.getValueByString(lpaTaskPlanBean.getLpaListName(), lpaTaskPlanBean.getLpaListEnglishName()));
            tvBottomLeft.setText(LanguageV2Util.getText("区域",data) + "：");
            tvBottom.setText(lpaTaskPlanBean != null && lpaTaskPlanBean.getAreaName() != null ? lpaTaskPlanBean.getAreaName() : "");
            // For model type 40 with a plan present, the area is overwritten by a plan date range,
            // such as "start~end" with both dates from changeYearMonthDate.
            if (data.getModelType() == 40 && lpaTaskPlanBean != null) {
                //是lpa计划
                tvBottomLeft.setText(LanguageV2Util.getText("计划时间",data) + "：");
                tvBottom.setText(DateUtil.changeYearMonthDate(data.getLpaPlan().getStartTime()) + "~" + DateUtil.changeYearMonthDate(data.getLpaPlan().getEndTime()));
            }
            // The bottom row is hidden when it ends up empty. For example, there is no plan, or
            // the plan has no area name and is not model type 40.
            if(TextUtils.isEmpty(tvBottom.getText()))
            {
                llBottom.setVisibility(View.GONE);
            }else
            {
                llBottom.setVisibility(View.VISIBLE);
            }
        } else if (data.getType() == 11) { // an-dong
            tvTopLeft.setText(LanguageV2Util.getText("工序",data) + "：");
            tvCenterLeft.setText(LanguageV2Util.getText("异常类型",data) + "：");
            tvBottomLeft.setText(LanguageV2Util.getText("描述",data) + "：");

            // Each link in the exception, process and name chain is null-checked, so any missing
            // link gives an empty value instead of an exception.
            tvTop.setText(data.getZcException() != null && data.getZcException().getZcAndonProcess() != null && data.getZcException().getZcAndonProcess().getZcProcess() != null && data.getZcException().getZcAndonProcess().getZcProcess().getName() != null ? data.getZcException().getZcAndonProcess().getZcProcess().getName() : "");
            tvCenter.setText(data.getZcException() != null && data.getZcException().getZcExceptionType() != null && data.getZcException().getZcExceptionType().getName() != null ? data.getZcException().getZcExceptionType().getName() : "");
            tvBottom.setText(data.getZcException() != null && data.getZcException().getContent() != null ? data.getZcException().getContent() : "");

        } else if (data.getType() == 12) {
            //会议
            MeetingBean meetingBean = JSON.parseObject(JSON.toJSONString(data.getObject()), MeetingBean.class);;
            tvTopLeft.setText(LanguageV2Util.getText("会议主题",data) + "：");
            tvTop.setText(meetingBean!= null &&  meetingBean.getTitle() != null ? meetingBean.getTitle() : "");

            tvCenterLeft.setText(LanguageV2Util.getText("会议目标",data) + "：");
            tvCenter.setText(meetingBean!= null && meetingBean.getContent() != null ? meetingBean.getContent(): "");
            // Model type 36 hides the center row, so only the subject and time show.
            if (data.getModelType() == 36) {
                llCenter.setVisibility(View.GONE);
            } else {
                llCenter.setVisibility(View.VISIBLE);
            }
            tvBottomLeft.setText(LanguageV2Util.getText("时间",data) + "：");
            if(meetingBean
                    != null && (meetingBean.getStartDate() > 0 || meetingBean.getEndDate() > 0))
            {
                //如果开始时间 or 结束时间 有一个不为0s，则开始的时间的值, 如开始时间或结束时间为0s，该时间不显示
                llBottom.setVisibility(View.VISIBLE);
                // Each end is formatted only when it is above zero. For example, a start date with
                // an end of 0 shows "formatted start~" with nothing after the tilde. When both are
                // zero, the row is hidden and its text cleared.
                tvBottom.setText((meetingBean.getStartDate() > 0 ?
                        DateUtil.changeYearMonthDayHourMinute(meetingBean.getStartDate()) : "")
                        + "~" + (meetingBean.getEndDate() > 0 ? DateUtil.changeYearMonthDayHourMinute(meetingBean.getEndDate()): ""));
            }else
            {
                //否则都不显示
                llBottom.setVisibility(View.GONE);
                tvBottom.setText("");
            }
        } else if (data.getType() == 13) //会议任务
        {
            // Same JSON round trip, here into a MeetingTaskBean.
            MeetingTaskBean meetingTaskBean  = JSON.parseObject(JSON.toJSONString(data.getObject()), MeetingTaskBean.class);
            ;
            tvTopLeft.setText(LanguageV2Util.getText("任务内容",data) + "：");
            tvTop.setText(meetingTaskBean == null || meetingTaskBean.getContent() == null ? "" : meetingTaskBean.getContent());

            tvCenterLeft.setText(LanguageV2Util.getText("截止时间",data) + "：");
            // A deadline of zero or less is treated as not set and shows blank.
            tvCenter.setText(meetingTaskBean == null || meetingTaskBean.getExpectEndDate() <= 0 ? "" : DateUtil.changeYearMonthDayHourMinute(meetingTaskBean.getExpectEndDate()));


            // Task messages use only the top and center rows, so the bottom row is hidden and
            // cleared.
            llBottom.setVisibility(View.GONE);
            tvBottom.setText("");

        } else if (data.getType() == 6) //评论
        {
            tvTopLeft.setText(LanguageV2Util.getText("评论人",data) + "：");
            // The commenter's name appears only when the comment, its user and the name are all
            // present.
            tvTop.setText(data.getComment() != null && data.getComment().user != null && data.getComment().user.name != null ? data.getComment().user.name : "");
            tvCenterLeft.setText(LanguageV2Util.getText("评论内容",data) + "：");
            tvCenter.setText(data.getComment() != null && data.getComment().content != null ? data.getComment().content : "");

            llBottom.setVisibility(View.GONE);
            tvBottom.setText("");
        } else if (data.getType() == 28) {//报修
            // Same JSON round trip into a TaskBean, the bean type used for repair orders.
            TaskBean taskBean = JSON.parseObject(JSON.toJSONString(data.getObject()), TaskBean.class);;
            tvTopLeft.setText(LanguageV2Util.getText("报修单号",data) + "：");


            tvTop.setText(taskBean.getNo());
            tvCenterLeft.setText(LanguageV2Util.getText("报修人",data) + "：");
            // The center value joins the creator's name and department name with a hyphen.
            tvCenter.setText(taskBean.getCreateUser().name + "-" + taskBean.getCreateUser().getDepartmentName());
            // Shown explicitly because an earlier item bound to this reused row may have hidden
            // it.
            llBottom.setVisibility(View.VISIBLE);
            tvBottomLeft.setText(LanguageV2Util.getText("报修时间",data) + "：");
            tvBottom.setText(DateUtil.changeYearMonthDayHourMinute(taskBean.getCreateAt()));
        } else if (data.getType() == 17)
        {
            //andon
            AndonExceptionBean andonExceptionBean = JSON.parseObject(JSON.toJSONString(data.getObject()), AndonExceptionBean.class);
            ;
            // Andon messages never use the bottom row. The top row appears only when there is a
            // work order number.
            llBottom.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(andonExceptionBean.getWorkOrderNo()))//如果有工单
            {
                tvTopLeft.setText(LanguageV2Util.getText("工单",data) + "：");
                tvTop.setText(andonExceptionBean.getWorkOrderNo());
                llTop.setVisibility(View.VISIBLE);
            } else {
                //工单为空
                llTop.setVisibility(View.GONE);
            }
            tvCenterLeft.setText(LanguageV2Util.getText("工位",data) + "：");
            // The center row's visibility is not set here, so it keeps whatever the previous bind
            // left.
            tvCenter.setText(!TextUtils.isEmpty(andonExceptionBean.getAreaName()) ? andonExceptionBean.getAreaName() : "");

            // With no andon type name, the label stays hidden from the reset at the start of
            // setData.
            if(!TextUtils.isEmpty(andonExceptionBean.getAndonTypeName())){
                tvExceptionType.setVisibility(View.VISIBLE);
                tvExceptionType.setText(andonExceptionBean.getAndonTypeName());
            }
        } else if (data.getType() == 31) //维保单
        {
            // Same JSON round trip into an LpaCheckListBean for maintenance orders.
            LpaCheckListBean lpaCheckListBean = JSON.parseObject(JSON.toJSONString(data.getObject()), LpaCheckListBean.class);
            tvTopLeft.setText(LanguageV2Util.getText("设备",data) + "：");
            tvTop.setText(lpaCheckListBean.getArea() != null && !TextUtils.isEmpty(lpaCheckListBean.getArea().name) ? lpaCheckListBean.getArea().name : "");
            tvCenterLeft.setText(LanguageV2Util.getText("表单名",data) + "：");
            tvCenter.setText(lpaCheckListBean.getListData() != null && !TextUtils.isEmpty(lpaCheckListBean.getListData().getContent()) ? lpaCheckListBean.getListData().getContent() : "");
            tvBottomLeft.setText(LanguageV2Util.getText("保养单号",data) + "：");
            tvBottom.setText(!TextUtils.isEmpty(lpaCheckListBean.getOrderNo()) ? lpaCheckListBean.getOrderNo() : "");
            // The one-argument setTextSize uses sp units. Together with the gray color, this turns
            // the prompt into a plain planned-time line. The next bind restores it from the saved
            // defaults.
            tvMore.setTextSize(12);
            tvMore.setTextColor(Color.parseColor("#999999"));
            tvMore.setText(LanguageV2Util.getText("计划时间",data) + "：" + DateUtil.changeYearMonthDayHourMinute(lpaCheckListBean.getPlanDate()));
            // All three rows and the view found as R.id.v are shown explicitly, since the fallback
            // branch may have hidden them on this reused row.
            llTop.setVisibility(View.VISIBLE);
            llCenter.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            v.setVisibility(View.VISIBLE);

        } else if (data.getAdvise() != null) {
            AdviseBean adviseBean = data.getAdvise();
            // For model types 14, 15 and 16, statuses 101, 103, 111, 113, 121 and 123 show
            // station, exception type and content. For example, status 111 takes this layout,
            // while status 102 shows submitter, exception type and code.
            if (data.getModelType() == 15 || data.getModelType() == 14 || data.getModelType() == 16) {
                if(adviseBean.getStatus() == 101 || adviseBean.getStatus() == 103 || adviseBean.getStatus() == 111 || adviseBean.getStatus() == 113 ||adviseBean.getStatus() == 121 || adviseBean.getStatus() == 123){
                    // String.format with "%s%s" just joins the label and the colon, the same as
                    // concatenation.
                    tvTopLeft.setText(String.format("%s%s", LanguageV2Util.getText("工位",data), "："));
                    tvTop.setText(adviseBean.getStationName() == null?"":adviseBean.getStationName());
                    tvCenterLeft.setText(String.format("%s%s", LanguageV2Util.getText("异常类型",data), "："));
                    tvCenter.setText(adviseBean.getAndonCremerTypeName() == null?"":adviseBean.getAndonCremerTypeName());
                    tvBottomLeft.setText(String.format("%s%s", LanguageV2Util.getText("内容",data), "："));
                    tvBottom.setText(adviseBean.getContentPre() != null ? adviseBean.getContent() : "");

                }else {
                    tvTopLeft.setText(String.format("%s%s", LanguageV2Util.getText("提交人",data), "："));
                    tvTop.setText(LanguageUtil.getValueByString(adviseBean.getProposerName(), adviseBean.getProposerEngName()));
                    tvCenterLeft.setText(String.format("%s%s", LanguageV2Util.getText("异常类型",data), "："));
                    tvCenter.setText(adviseBean.getAndonCremerTypeName() == null ? "" : adviseBean.getAndonCremerTypeName());
                    tvBottomLeft.setText(String.format("%s%s", LanguageV2Util.getText("编号",data), "："));
                    tvBottom.setText(adviseBean.getCode() != null ? adviseBean.getCode() : "");
                }
            } else {
                // Other model types show submitter, code and content preview, in that order from
                // top to bottom.
                tvTopLeft.setText(LanguageV2Util.getText("提交人",data) + "：");
                tvTop.setText(LanguageUtil.getValueByString(adviseBean.getProposerName(), adviseBean.getProposerEngName()));
                tvCenterLeft.setText(LanguageV2Util.getText("编号",data) + "：");
                tvCenter.setText(adviseBean.getCode() == null ? "" : adviseBean.getCode());
                tvBottomLeft.setText(LanguageV2Util.getText("内容",data) + "：");
                tvBottom.setText(adviseBean.getContentPre() != null ? adviseBean.getContentPre() : "");
            }
        } else {

            // With no matching type and no advise bean, every row value is cleared and the rows
            // and the prompt are hidden, leaving only the header: icon, time, title and content.
            tvTopLeft.setText("");
            tvTop.setText("");
            tvCenterLeft.setText("");
            tvCenter.setText("");
            tvBottomLeft.setText("");
            tvBottom.setText("");
            v.setVisibility(View.GONE);
            llTop.setVisibility(View.GONE);
            llCenter.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);

            tvMore.setVisibility(View.GONE);
        }
    }
}
