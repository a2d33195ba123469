/*
 * Fills one meeting-list card from a MeetingBean, covering an optional header, the creator,
 * status, theme, an image grid, place and time, counts, accept and refuse buttons, subtask
 * progress and a meeting-type tag. The constructor looks up every view once and wires four
 * callbacks. Their listeners read the bean field that bindData stores, so a card always reports
 * the bean from its latest bind. Each section is shown or hidden per bind, and most hidden
 * sections also have their text cleared, so a reused holder does not show the previous meeting's
 * data.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.emeeting.MeetingTransFragmentActivity;
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.basecallback.ICheckLargePictureCallBack;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.MyGirView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class MeetingMeetingListViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {
    private Context context;
    private TextView tvName, tvTime, tvStatus, tvIsPublic, tvTheme, tvTarget, tvAddress, tvMeetTime, tvAttendUsers, tvScore, tvCcUser;
    private LinearLayout llAddress, llMeetTime;
    private MeetingBean bean;
    private SimpleDraweeView simpleDraweeView;
    private RelativeLayout rlCcUser, rlOperateRoot;
    private MyGirView myGirView;
    private final TextView tvMeetingTypeTip;
    private LinearLayout llTask;
    private TextView tvTask;
    private LinearLayout llTop;
    private TextView tvModelTypeName, tvTaskTime;

    public MeetingMeetingListViewHolder(ViewGroup itemView, Context context, final ICommonClickCallBack<MeetingBean> commonClickCallBack,
                                        final ICheckLargePictureCallBack checkLargePictureCallBack, final ICommonClickCallBack<MeetingBean> acceptClickListener,
                                        final ICommonClickCallBack<MeetingBean> refusedClickListener) {
        super(itemView, R.layout.item_meeting_list);
        this.context = context;
        LinearLayout ll_root = ((LinearLayout) $(R.id.ll_root));
        tvName = ((TextView) $(R.id.tv_name));
        tvTime = ((TextView) $(R.id.tv_time));
        tvIsPublic = ((TextView) $(R.id.tv_public));
        tvStatus = ((TextView) $(R.id.tv_status));
        tvScore = ((TextView) $(R.id.tv_score));
        tvTheme = ((TextView) $(R.id.tv_theme));
        tvTarget = ((TextView) $(R.id.tv_target));
        llAddress = (LinearLayout) $(R.id.ll_address);
        tvAddress = ((TextView) $(R.id.tv_address));
        tvMeetTime = ((TextView) $(R.id.tv_meeting_time));
        tvAttendUsers = ((TextView) $(R.id.tv_attend_users));
        myGirView = ((MyGirView) $(R.id.gv_images));
        simpleDraweeView = ((SimpleDraweeView) $(R.id.cim_header));
        rlCcUser = (RelativeLayout) $(R.id.rl_cc_users);
        tvCcUser = ((TextView) $(R.id.tv_cc_users));
        llMeetTime = (LinearLayout) $(R.id.ll_meet_time);
        rlOperateRoot = (RelativeLayout) $(R.id.rl_operate_root);
        tvMeetingTypeTip = ((TextView) $(R.id.tv_meeting_type_tip));
        TextView tvAccept = ((TextView) $(R.id.tv_accept));
        TextView tvRefused = ((TextView) $(R.id.tv_refused));
        llTask = ((LinearLayout) $(R.id.ll_task));
        tvTask = ((TextView) $(R.id.tv_task));
        llTop = (LinearLayout) $(R.id.ll_top);
        tvModelTypeName = (TextView) $(R.id.tv_model_type);
        tvTaskTime = (TextView) $(R.id.tv_task_time);
        // Row taps go to commonClickCallBack with the adapter position minus one, so adapter
        // position 2 arrives as 1. All four callbacks must be non-null, since each listener calls
        // its callback directly.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonClickCallBack.onClick(getAdapterPosition() - 1, bean);
            }
        });
        // Touches on grid area that holds no image are reported exactly like a tap on ll_root.
        myGirView.setOnTouchInvalidPositionListener(new MyGirView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                commonClickCallBack.onClick(getAdapterPosition() - 1, bean);
                return true;
            }
        });
        // An image tap passes the full URL list together with the tapped index, so the third image
        // gives index 2.
        myGirView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                checkLargePictureCallBack.onClick(bean.getImageUrls(), position);
            }
        });
        // Accept and refuse report the same position and bean as a row tap. Their container is
        // visible only when bindData gets isAccept true.
        tvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptClickListener.onClick(getAdapterPosition() - 1, bean);
            }
        });
        tvRefused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refusedClickListener.onClick(getAdapterPosition() - 1, bean);
            }
        });
    }

    public void bindData(MeetingBean bean, String modelTypeName, boolean isAccept, boolean showTop) {
        this.bean = bean;
        // The top strip shows modelTypeName and the creation date formatted by DateUtil. When it
        // is hidden, its texts are cleared so a reused holder carries none over.
        if (showTop) {
            llTop.setVisibility(View.VISIBLE);
            tvModelTypeName.setText(modelTypeName);
            tvTaskTime.setText(DateUtil.dateFormatLikeWX(context, bean.getCreateAt()));
        } else {
            llTop.setVisibility(View.GONE);
            tvModelTypeName.setText("");
            tvTaskTime.setText("");
        }
        if (bean != null && bean.getHeadUrl() != null && !bean.getHeadUrl().trim().isEmpty())
            simpleDraweeView.setImageURI(Uri.parse("https://images.example/" + bean.getHeadUrl() + "-thumbnail.jpg"));
        else
            simpleDraweeView.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head));
        //姓名和部门
        tvName.setText((bean.getUserName() == null ? "" : bean.getUserName()) + "-" + (bean.getDepartmentName() == null ? "" : bean.getDepartmentName()));
        // A creation time of zero or less shows as empty text instead of a formatted date.
        tvTime.setText(bean.getCreateAt() > 0 ? DateUtil.changeMonthDateHourMinuteSecond(bean.getCreateAt()) : "");
        // The privacy label is picked from isSecret and passed through LanguageV2Util together
        // with the bean.
        tvIsPublic.setText(LanguageV2Util.getText(bean.getIsSecret() ? "私密" : "公开", bean));
        // Badge text, color and background all come from Constant keyed by status. A null name
        // hides the badge and resets it to grey text on a grey rounded border.
        if (Constant.meetStatusName(context, bean.getStatus()) != null) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(Constant.meetStatusName(context, bean.getStatus()));
            tvStatus.setTextColor(Constant.meetStatusColor(context, bean.getStatus()));
            tvStatus.setBackground(Constant.meetStatusBg(context, bean.getStatus()));
        } else {
            tvStatus.setVisibility(View.GONE);
            tvStatus.setText("");
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.grey_color3));
            tvStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_border_grey_round_conner4));
        }
        tvTheme.setText(bean.getMeetTitle(context));
        // Whether images exist is judged by getImages, while the grid is fed getImageUrls. An
        // empty adapter is set when the grid is hidden, so the previous meeting's thumbnails are
        // dropped.
        if (bean.getImages() != null && bean.getImages().size() != 0) {
            myGirView.setVisibility(View.VISIBLE);
            SuggestionListImageAdapter adapter = new SuggestionListImageAdapter(bean.getImageUrls(), context);
            myGirView.setAdapter(adapter);
        } else {
            myGirView.setVisibility(View.GONE);
            SuggestionListImageAdapter adapter = new SuggestionListImageAdapter(new ArrayList<String>(), context);
            myGirView.setAdapter(adapter);
        }
        // The target row and the place row are both hidden when the application's company model
        // type is 36. Otherwise the target row is always shown.
        if (MyApplication.getMyApplication().getCompanyModelType() != 36) {
            tvTarget.setVisibility(View.VISIBLE);
            tvTarget.setText(bean.getMeetTarget(context));
        } else {
            tvTarget.setVisibility(View.GONE);
        }
        // The place row also needs a non-blank office name. Its label is localized through
        // LanguageV2Util and joined with a full-width colon.
        if (bean.getOfficeName() != null && !bean.getOfficeName().trim().isEmpty() && MyApplication.getMyApplication().getCompanyModelType() != 36) {
            llAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(LanguageV2Util.getText("地点", bean) + "：" + (bean.getOfficeName() == null ? "" : bean.getOfficeName()));
        } else {
            llAddress.setVisibility(View.GONE);
            tvAddress.setText("");
        }
        // The time row is hidden only when both dates are zero or less. If just one date is set,
        // the other side of the range is blank, so a start with no end shows as "start~".
        if (bean.getStartDate() <= 0 && bean.getEndDate() <= 0) {
            llMeetTime.setVisibility(View.GONE);
            tvMeetTime.setText("");
        } else {
            llMeetTime.setVisibility(View.VISIBLE);
            tvMeetTime.setText(LanguageV2Util.getText("时间", bean) + "：" + (bean.getStartDate() > 0 ? DateUtil.changeYearMonthDayHourMinute(bean.getStartDate()) : "") + "~" + (bean.getEndDate() > 0 ? DateUtil.changeYearMonthDayHourMinute(bean.getEndDate()) : ""));
        }
        // Attendee and copy-recipient counts share the attend_meet_no format string. The copy row
        // appears only for a non-empty cc list and shows the list's size.
        tvAttendUsers.setText(LanguageV2Util.getText("参会人", bean) + "：" + String.format(context.getString(R.string.attend_meet_no), bean.getUserCount()));
        if (bean.getCcUsers() != null && bean.getCcUsers().size() > 0) {
            rlCcUser.setVisibility(View.VISIBLE);
            tvCcUser.setText(LanguageV2Util.getText("抄送人", bean) + "：" + String.format(context.getString(R.string.attend_meet_no), bean.getCcUsers().size()));
        } else {
            rlCcUser.setVisibility(View.GONE);
            tvCcUser.setText("");
        }
        // isAccept comes from the caller, so the adapter decides which cards offer accept and
        // refuse.
        if (isAccept) {
            rlOperateRoot.setVisibility(View.VISIBLE);
        } else {
            rlOperateRoot.setVisibility(View.GONE);
        }
        // Progress shows completed over total, so 3 of 5 subtasks done gives "(3/5)". With no
        // subtasks the row is hidden.
        if (bean.getSubTaskCount() > 0) {
            llTask.setVisibility(View.VISIBLE);
            tvTask.setText(LanguageV2Util.getText("任务完成情况", bean) + "：(" + bean.getSubTaskCompleteCount() + "/" + bean.getSubTaskCount() + ")");
        } else {
            llTask.setVisibility(View.GONE);
            tvTask.setText("");
        }
        // The type tag appears only when the card is hosted in MeetingTransFragmentActivity and
        // the bean has a model name. Model type 32 gets a light-blue background and any other type
        // gets green. When the tag is hidden, only its visibility changes and its text and color
        // stay as they were.
        if (context instanceof MeetingTransFragmentActivity && !TextUtils.isEmpty(bean.getCompanyModelsName())) {
            tvMeetingTypeTip.setVisibility(View.VISIBLE);
            tvMeetingTypeTip.setText(bean.getCompanyModelsName());
            if (bean.getModelType() == 32) {
                tvMeetingTypeTip.setBackgroundColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
            } else {
                tvMeetingTypeTip.setBackgroundColor(ContextCompat.getColor(context, R.color.green7));
            }
        } else {
            tvMeetingTypeTip.setVisibility(View.GONE);
        }
    }
}
