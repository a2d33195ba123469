/*
 * Fills the top card of a meeting detail list from a MeetingBean. The constructor looks up every
 * child view once, reads the signed-in user from local storage, and wires click handlers that pass
 * the bound bean to callbacks the caller supplies. bindData stores the bean that those handlers
 * read, then shows or hides each row and fills its text. It decides this from the bean, the
 * company model type held by MyApplication, and whether the card is shown through a share link.
 * Clicks always forward whichever bean the latest bindData call stored.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.basecallback.ICheckLargePictureCallBack;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.MyGirView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class MeetingDetailTopViewHolder extends BaseViewHolder {
    /**
     * Set by every bindData call and read by each click handler at the moment of the click, so a
     * recycled holder sends its clicks for the new meeting, not the old one.
     */
    private MeetingBean bean;
    private SimpleDraweeView simpleHeader;
    private TextView tvName, tvTime, tvIsPublic, tvStatus,tvTheme, tvTarget, tvAddress, tvMeetTime
            , tvAttendUsers, tvAttendCheck,tvInviteUsersNo,tvAgendaCheck;
    private MyGirView myGirView;
    private RelativeLayout llAttendUsers;
    private LinearLayout llAgenda,llMeetTime,llAddress;
    private RelativeLayout rlCcUser;
    private TextView tvCcUser, tvCcCheck;
    private RelativeLayout rlTriangle;
    private LinearLayout llRoot;
    private LinearLayout llTask;
    private TextView tvTask;
    private LinearLayout llMeetingType;
    private TextView tvMeetingType;
    /**
     * Shown only when the holder was built with isShowRecorderManager and the signed-in user
     * created the bound meeting; the decision is made at the end of bindData.
     */
    private final LinearLayout llRecordManage;
    /**
     * Each meeting callback receives -1 as position except recordManagementClickListener, which
     * gets the adapter position. checkMeetDetailClickListener and recordManagementClickListener
     * are null-checked in their handlers; the other callbacks are called directly.
     */
    public MeetingDetailTopViewHolder(View itemView, Context context,
                                      ICheckLargePictureCallBack checkLargePictureCallBack,
                                      ICommonClickCallBack<MeetingBean>checkAttendUserClickListener,
                                      ICommonClickCallBack<MeetingBean>checkProcessClickListener,
                                      ICommonClickCallBack<MeetingBean>checkCcUserClickListener,
                                      ICommonClickCallBack<MeetingBean>checkMeetDetailClickListener,
                                      ICommonClickCallBack<MeetingBean>recordManagementClickListener,
                                      boolean isShowRecorderManager) {
        super(itemView, context);
        simpleHeader = itemView.findViewById(R.id.cim_header);
        tvName = itemView.findViewById(R.id.tv_name);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvIsPublic = itemView.findViewById(R.id.tv_public);
        tvStatus = itemView.findViewById(R.id.tv_status);
        tvTheme = itemView.findViewById(R.id.tv_theme);
        tvTarget = itemView.findViewById(R.id.tv_target);
        tvAddress = itemView.findViewById(R.id.tv_address);
        tvMeetTime = itemView.findViewById(R.id.tv_meeting_time);
        tvAttendUsers = itemView.findViewById(R.id.tv_attend_users);
        tvAttendCheck = itemView.findViewById(R.id.tv_attend_check);
        tvInviteUsersNo = itemView.findViewById(R.id.tv_invite_no);
        tvAgendaCheck = itemView.findViewById(R.id.tv_agenda);
        myGirView = itemView.findViewById(R.id.myGv);
        llAttendUsers = itemView.findViewById(R.id.rl_attend_users);
        llAgenda = itemView.findViewById(R.id.ll_agenda);
        llMeetTime = itemView.findViewById(R.id.ll_meet_time);
        llAddress = itemView.findViewById(R.id.ll_address);
        rlCcUser = itemView.findViewById(R.id.rl_cc_users);
        tvCcUser = itemView.findViewById(R.id.tv_cc_users);
        tvCcCheck = itemView.findViewById(R.id.tv_cc_check);
        rlTriangle = itemView.findViewById(R.id.rl_triangle);
        llRoot = itemView.findViewById(R.id.ll_root);
        llTask = itemView.findViewById(R.id.ll_task);
        tvTask = itemView.findViewById(R.id.tv_task);
        llMeetingType=itemView.findViewById(R.id.ll_meeting_type);
        tvMeetingType=itemView.findViewById(R.id.tv_meeting_type);
        llRecordManage = itemView.findViewById(R.id.ll_record_management);
        // Kept in a field because bindData consults it on every bind.
        this.isShowRecorderManager=isShowRecorderManager;
        // bindData treats a null result as no signed-in user, which hides both the invite count
        // and the record-management row.
        loginBean=new InputUtil<LoginBean>().readObjectFromLocal(context,"JYCreateL1");
        myGirView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the grid's images, and bindData builds the grid's adapter
                // from the same getImageUrls list, so the position lines up with the list passed
                // on.
                checkLargePictureCallBack.onClick(bean.getImageUrls(),position);
            }
        });
        llAttendUsers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAttendUserClickListener.onClick(-1,bean);
            }
        });
        llAgenda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkProcessClickListener.onClick(-1,bean);
            }
        });
        rlCcUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCcUserClickListener.onClick(-1,bean);
            }
        });
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkMeetDetailClickListener!=null){
                    checkMeetDetailClickListener.onClick(-1,bean);
                }
            }
        });
        // A touch on an empty part of the image grid goes to the same callback as a tap on the
        // card root, so the whole card stays clickable around the pictures; the listener always
        // reports true back to the grid.
        myGirView.setOnTouchInvalidPositionListener(new MyGirView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                if (checkMeetDetailClickListener!=null){
                    checkMeetDetailClickListener.onClick(-1,bean);
                }
                return true;
            }
        });
        llRecordManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordManagementClickListener!=null){
                    // Unlike the other callbacks, this one receives the holder's adapter position
                    // instead of -1.
                    recordManagementClickListener.onClick(getAdapterPosition(),bean);
                }
            }
        });
        tvCcCheck.setText(LanguageV2Util.getText("查看",bean)+">");
        tvAttendCheck.setText(LanguageV2Util.getText("查看",bean)+">");
    }
    private boolean isShowRecorderManager;
    private LoginBean loginBean;
    public void bindData(MeetingBean bean, boolean isShareLink) {
        this.bean=bean;
        // Share-link cards hide the four check and count widgets; the else branch shows them again
        // because a recycled holder may last have been bound in the other mode.
        if (isShareLink){
            tvCcCheck.setVisibility(View.GONE);
            tvAttendCheck.setVisibility(View.GONE);
            tvAgendaCheck.setVisibility(View.GONE);
            tvInviteUsersNo.setVisibility(View.GONE);
        }else {
            tvCcCheck.setVisibility(View.VISIBLE);
            tvAttendCheck.setVisibility(View.VISIBLE);
            tvAgendaCheck.setVisibility(View.VISIBLE);
            tvInviteUsersNo.setVisibility(View.VISIBLE);
        }
        // Most rows below set both their shown and hidden state, with text cleared when hidden,
        // because a recycled holder keeps whatever the previous bean left.
        if (bean.getIsInSubject()&&bean.getIsFirst()){
            rlTriangle.setVisibility(View.VISIBLE);
        }else {
            rlTriangle.setVisibility(View.GONE);
        }
        if (bean.getHeadUrl() == null||bean.getHeadUrl().trim().isEmpty()){
            simpleHeader.setImageURI (Uri.parse ("res://com.almetec.jy.jycreative/"+R.mipmap.img_head));
        }else {
            simpleHeader.setImageURI(Uri.parse("https://oss-images.example/"+bean.getHeadUrl()+"-thumbnail.jpg"));
        }
        // Null name parts become empty strings, so a bean with neither name nor department still
        // shows "-".
        tvName.setText((bean.getUserName()==null?"":bean.getUserName())+"-"+(bean.getDepartmentName()==null?"":bean.getDepartmentName()));
        // A createAt of zero or less counts as unset and leaves the time blank.
        tvTime.setText(bean.getCreateAt()>0?DateUtil.changeMonthDateHourMinuteSecond(bean.getCreateAt()):"");
        tvIsPublic.setText(LanguageV2Util.getText(bean.getIsSecret()?"私密":"公开",bean));
        // When Constant.meetStatusName gives null for this status, the badge is hidden and its
        // text, color and background go back to the grey defaults, so an earlier status's look is
        // not kept.
        if (Constant.meetStatusName(context,bean.getStatus())!=null){
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(Constant.meetStatusName(context,bean.getStatus()));
            tvStatus.setTextColor(Constant.meetStatusColor(context,bean.getStatus()));
            tvStatus.setBackground(Constant.meetStatusBg(context,bean.getStatus()));
        }else {
            tvStatus.setVisibility(View.GONE);
            tvStatus.setText("");
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.grey_color3));
            tvStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_border_grey_round_conner4));
        }
        tvTheme.setText(bean.getMeetTitle(context));
        // With no images the grid still gets a fresh empty adapter, so it stops showing the
        // previous bean's pictures.
        if (bean.getImages() == null||bean.getImages().size() == 0){
            myGirView.setVisibility(View.GONE);
            myGirView.setAdapter(new SuggestionListImageAdapter(new ArrayList<>(),context));
        }else {
            myGirView.setVisibility(View.VISIBLE);
            myGirView.setAdapter(new SuggestionListImageAdapter(bean.getImageUrls(),context));
        }
        // Company model type 36 hides the target line; the address row below is also hidden for
        // that type.
        if (MyApplication.getMyApplication().getCompanyModelType()==36){
            tvTarget.setVisibility(View.GONE);
        }else {
            tvTarget.setText(bean.getMeetTarget(context));
        }
        // The address row needs both getNeedOffice and a model type other than 36; a null office
        // name still shows the label with an empty value.
        if (bean.getNeedOffice()&&MyApplication.getMyApplication().getCompanyModelType()!=36){
            llAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(LanguageV2Util.getText("地点",bean)+"："+(bean.getOfficeName()==null?"":bean.getOfficeName()));
        }else {
            llAddress.setVisibility(View.GONE);
            tvAddress.setText("");
        }
        // The time row hides only when both dates are zero or less. If only one is set, that side
        // of the "~" stays blank; a start date with end 0 shows "label：<start>~".
        if (bean.getStartDate()<=0&&bean.getEndDate()<=0){
            llMeetTime.setVisibility(View.GONE);
            tvMeetTime.setText("");
        }else {
            llMeetTime.setVisibility(View.VISIBLE);
            tvMeetTime.setText(LanguageV2Util.getText("时间",bean)+"："+(bean.getStartDate()>0? DateUtil.changeYearMonthDayHourMinute(bean.getStartDate()):"")
                    +"~"+(bean.getEndDate()>0?DateUtil.changeYearMonthDayHourMinute(bean.getEndDate()):""));
        }

        // Share-link cards show only an attendee count, with a null list counted as 0, while
        // normal cards list names through getUsersName.
        if (isShareLink){
            tvAttendUsers.setText(LanguageV2Util.getText("参会人",bean)+"："+(bean.getUsers()==null?0:bean.getUsers().size()));
        }else {
            tvAttendUsers.setText(LanguageV2Util.getText("参会人",bean) +"："+ bean.getUsersName(bean.getUsers()));
        }
        tvInviteUsersNo.setVisibility(View.VISIBLE);
        // The invite count shows only to the meeting's creator, matched by user id, and only when
        // above zero. A creator with 3 invites sees "3"; any other viewer sees nothing.
        if (loginBean!=null&&loginBean.userId==bean.getUserId()&&bean.getEmeetingInviteCount()>0){
            tvInviteUsersNo.setVisibility(View.VISIBLE);
            tvInviteUsersNo.setText(""+bean.getEmeetingInviteCount());
        }else {
            tvInviteUsersNo.setVisibility(View.GONE);
            tvInviteUsersNo.setText("");
        }
        // A null or empty CC list hides the whole CC row together with its check link.
        if (bean.getCcUsers() == null||bean.getCcUsers().size() == 0){
            rlCcUser.setVisibility(View.GONE);
            tvCcUser.setText("");
        }else {
            rlCcUser.setVisibility(View.VISIBLE);
            tvCcUser.setText(LanguageV2Util.getText("抄送人",bean) +"："+ bean.getUsersName(bean.getCcUsers()));
        }
        // Model type 35 always hides the agenda row; for other types it shows only when the bean
        // has at least one agenda entry.
        if (MyApplication.getMyApplication().getCompanyModelType()==35||bean.getAgendaDetailDatas()==null||bean.getAgendaDetailDatas().size()<=0){
            llAgenda.setVisibility(View.GONE);
            tvAgendaCheck.setText("");
        }else {
            llAgenda.setVisibility(View.VISIBLE);
            tvAgendaCheck.setText(bean.meetProcessCheck(context));
        }

        //任务完成信息
        if(bean.getSubTaskCount()>0){
            llTask.setVisibility(View.VISIBLE);
            // Shows completed over total, so 2 of 5 sub-tasks done gives "(2/5)"; with no
            // sub-tasks the row is hidden.
            tvTask.setText(LanguageV2Util.getText("任务完成情况",bean)+"：("+bean.getSubTaskCompleteCount()+"/"+bean.getSubTaskCount()+")");
        }else{
            llTask.setVisibility(View.GONE);
            tvTask.setText("");
        }
        //会议类型
        if(bean.getEmeetingTypeName()==null||bean.getEmeetingTypeName().trim().isEmpty()){
            llMeetingType.setVisibility(View.GONE);
            tvMeetingType.setText("");
        }else{
            llMeetingType.setVisibility(View.VISIBLE);
            tvMeetingType.setText(LanguageV2Util.getText("会议类型",bean)+"："+bean.getEmeetingTypeName());
        }
        // Both the constructor flag and creator ownership are required; a null loginBean or
        // another user's meeting hides the row.
        if(isShowRecorderManager){
            if (loginBean!=null&&bean.getUserId()==loginBean.userId){
                llRecordManage.setVisibility(View.VISIBLE);
            }else {
                llRecordManage.setVisibility(View.GONE);
            }
        }else{
            llRecordManage.setVisibility(View.GONE);
        }
    }
}
