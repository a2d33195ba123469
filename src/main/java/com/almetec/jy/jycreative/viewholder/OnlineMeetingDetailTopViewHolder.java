/*
 * Renders the top section of a meeting detail: author avatar, name with department, creation time,
 * public or private label, status badge, theme, target, image grid, copied users, meeting type,
 * and attendee and comment counts. The constructor finds every view once and wires the click
 * callbacks. Each callback reads the bean field when the event happens, so bindData must run
 * before any tap can deliver a meeting rather than null. bindData sets or resets every view on
 * each call, so a recycled holder shows nothing from its previous meeting.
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

public class OnlineMeetingDetailTopViewHolder extends BaseViewHolder {

    private SimpleDraweeView simpleHeader;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvIsPublic;
    private TextView tvStatus;
    private TextView tvTheme;
    private TextView tvTarget;
    private TextView tvAttendUsersCount;
    private TextView tvCommentCount;
    private MyGirView myGirView;
    /**
     * Meeting most recently passed to bindData, shared by all listeners set in the constructor.
     */
    private MeetingBean bean;
    private LinearLayout llAttendUsers;
    private RelativeLayout rlCcUser;
    private TextView tvCcUser;
    private TextView tvCcCheck;
    private RelativeLayout rlTriangle;
    private LinearLayout llMeetingType;
    private TextView tvMeetingType;
    private LinearLayout llRoot;
    private boolean isShowRecorderManager;
    private LoginBean loginBean;


    public OnlineMeetingDetailTopViewHolder(View mContentView, Context context,
                                            final ICheckLargePictureCallBack checkLargePictureCallBack,
                                            final ICommonClickCallBack<MeetingBean> checkAttendUserClickListener,
                                            final ICommonClickCallBack<MeetingBean> backClickListener,
                                            final ICommonClickCallBack<MeetingBean> checkCcUserClickListener, final ICommonClickCallBack<MeetingBean> checkMeetDetailClickListener,
                                            final ICommonClickCallBack<MeetingBean> checkRecorderInfoClickListener, final boolean isShowRecorderManager, int type) {
        super(mContentView, context);
        simpleHeader = (SimpleDraweeView) mContentView.findViewById(R.id.cim_header);
        tvName = (TextView) mContentView.findViewById(R.id.tv_name);
        tvTime = (TextView) mContentView.findViewById(R.id.tv_time);
        tvIsPublic = (TextView) mContentView.findViewById(R.id.tv_public);
        tvStatus = (TextView) mContentView.findViewById(R.id.tv_status);
        tvTheme = (TextView) mContentView.findViewById(R.id.tv_theme);
        tvTarget = (TextView) mContentView.findViewById(R.id.tv_target);
        tvAttendUsersCount = (TextView) mContentView.findViewById(R.id.tv_attend_users_count);
        tvCommentCount = (TextView) mContentView.findViewById(R.id.tv_comment_count);
        myGirView = (MyGirView) mContentView.findViewById(R.id.gr_image);
        llAttendUsers = (LinearLayout) mContentView.findViewById(R.id.ll_users);
        rlCcUser = (RelativeLayout) mContentView.findViewById(R.id.rl_cc_users);
        tvCcUser = (TextView) mContentView.findViewById(R.id.tv_cc_users);
        tvCcCheck = (TextView) mContentView.findViewById(R.id.tv_cc_check);
        rlTriangle = (RelativeLayout) mContentView.findViewById(R.id.rl_triangle);
        llMeetingType = (LinearLayout) mContentView.findViewById(R.id.ll_meeting_type);
        tvMeetingType = (TextView) mContentView.findViewById(R.id.tv_meeting_type);
        llRoot = (LinearLayout) mContentView.findViewById(R.id.ll_root);
        this.isShowRecorderManager = isShowRecorderManager;
        // Reads an object stored locally under the key JYCreateL1 and casts it to LoginBean, so
        // the stored object must be of that type.
        loginBean = (LoginBean) new InputUtil<>().readObjectFromLocal(context, "JYCreateL1");
        //点击图片查看大图
        myGirView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hands the full image URL list and the tapped index within it to the picture
                // callback.
                checkLargePictureCallBack.onClick(bean.getImageUrls(), position);
            }
        });

        llAttendUsers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends -1 with the bound meeting, the same convention used by every
                // ICommonClickCallBack call in this holder.
                checkAttendUserClickListener.onClick(-1, bean);
            }
        });

        myGirView.setOnTouchInvalidPositionListener(new MyGirView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                // A touch on the grid outside any image falls through to the detail callback when
                // one was given; returning true marks the touch handled either way.
                if (checkMeetDetailClickListener != null)
                    checkMeetDetailClickListener.onClick(-1, bean);
                return true;
            }
        });
        // 71: opened from the home list, the whole card leads to the detail
        if (type == 71) {
            // For other type values the root gets no click listener here. This branch calls
            // checkMeetDetailClickListener without a null check, so callers passing 71 must supply
            // it.
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkMeetDetailClickListener.onClick(-1, bean);
                }
            });
        }

        // The check label is fixed text and is set once here rather than on each bind.
        tvCcCheck.setText(LanguageV2Util.getText("查看") + ">");
        rlCcUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCcUserClickListener.onClick(-1, bean);
            }
        });
    }

    public void bindData(MeetingBean bean, boolean isOpen) {
        this.bean = bean;
        // The check label is made visible again on every bind.
        tvCcCheck.setVisibility(View.VISIBLE);
        // The triangle appears only when both flags are true; for example, isInSubject true with
        // isFirst false hides it.
        if (bean.getIsInSubject() && bean.getIsFirst()) {
            rlTriangle.setVisibility(View.VISIBLE);
        } else {
            rlTriangle.setVisibility(View.GONE);
        }
        if (bean.getHeadUrl() != null && !bean.getHeadUrl().trim().isEmpty()) {
            simpleHeader.setImageURI(Uri.parse("https://media.example/" + bean.getHeadUrl() + "-thumbnail.jpg"));
        } else {
            Uri uri = Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.icon_person);
            simpleHeader.setImageURI(uri);
        }
        // Null parts become empty, so a meeting with neither a user name nor a department shows
        // just the - separator.
        tvName.setText((bean.getUserName() == null ? "" : bean.getUserName())
                + "-" + (bean.getDepartmentName() == null ? "" : bean.getDepartmentName()));
        // A timestamp of zero or less shows as empty text.
        tvTime.setText(bean.getCreateAt() > 0 ? DateUtil.changeMonthDateHourMinuteSecond(bean.getCreateAt()) : "");
        // The label chosen depends on isSecret, and the bean is passed to LanguageV2Util along
        // with it.
        tvIsPublic.setText(LanguageV2Util.getText(bean.getIsSecret() ? "私密" : "公开", bean));
        // A null name from meetStatusName hides the badge and resets its text, colour and
        // background to grey defaults, so a reused holder does not keep another meeting's badge.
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
        // The grid is shown when getImages is non-empty, and its adapter is built from
        // getImageUrls. Otherwise an adapter over an empty list replaces the old one, so earlier
        // pictures are dropped.
        if (bean.getImages() != null && bean.getImages().size() != 0) {
            myGirView.setVisibility(View.VISIBLE);
            myGirView.setAdapter(new SuggestionListImageAdapter(bean.getImageUrls(), context));
        } else {
            myGirView.setVisibility(View.GONE);
            myGirView.setAdapter(new SuggestionListImageAdapter(new ArrayList<String>(), context));
        }
        tvTarget.setText(bean.getMeetTarget(context));
        // Null and empty copied-user lists both hide the row; otherwise the localised label, a
        // full-width colon and the names joined by getUsersName are shown.
        if (bean.getCcUsers() == null || bean.getCcUsers().size() == 0) {
            rlCcUser.setVisibility(View.GONE);
            tvCcUser.setText("");
        } else {
            rlCcUser.setVisibility(View.VISIBLE);
            tvCcUser.setText(LanguageV2Util.getText("抄送人") + "：" + bean.getUsersName(bean.getCcUsers()));
        }

        // A meeting type name that is blank after trimming hides its row and clears the text.
        if (bean.getEmeetingTypeName() != null && !bean.getEmeetingTypeName().trim().isEmpty()) {
            llMeetingType.setVisibility(View.VISIBLE);
            tvMeetingType.setText(bean.getEmeetingTypeName());
        } else {
            llMeetingType.setVisibility(View.GONE);
            tvMeetingType.setText("");
        }

        // Both counts are shown as plain decimal strings.
        tvAttendUsersCount.setText(String.valueOf(bean.getUserCount()));
        tvCommentCount.setText(String.valueOf(bean.getCommentCount()));
    }
}
