/*
 * The header card of a meeting subject, showing the creator's avatar, name and department, the
 * creation time, the theme, the participants and the meeting count. The constructor hooks a "view"
 * link that sends the bound bean with the adapter position to the callback. bindData stores the
 * bean first and then fills every view, so each field is reset on a recycled holder.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.MeetingSubjectBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.facebook.drawee.view.SimpleDraweeView;

public class MeetingSubjectTopViewHolder extends BaseViewHolder {
    private SimpleDraweeView imHeader;
    private TextView tvName, tvTime, tvTheme, tvUsers, tvTimes, tvLookoverUsers;
    private MeetingSubjectBean subjectBean;

    public MeetingSubjectTopViewHolder(View itemView, Context context, ICommonClickCallBack<MeetingSubjectBean> commonClickCallBack) {
        super(itemView, context);
        imHeader = itemView.findViewById(R.id.im_header);
        tvName = itemView.findViewById(R.id.tv_name);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvTheme = itemView.findViewById(R.id.tv_theme);
        tvUsers = itemView.findViewById(R.id.tv_users);
        tvTimes = itemView.findViewById(R.id.tv_times);
        tvLookoverUsers = itemView.findViewById(R.id.tv_look_over);
        // The link label is fixed, so it is set once here rather than on every bind.
        tvLookoverUsers.setText(LanguageV2Util.getText("查看") + ">");
        tvLookoverUsers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonClickCallBack.onClick(getAdapterPosition(), subjectBean);
            }
        });
    }

    public void bindData(MeetingSubjectBean bean) {
        subjectBean=bean;
        if (bean.getHeadUrl()!=null&&!bean.getHeadUrl().trim().isEmpty()){
             imHeader.setImageURI(Uri.parse("https://assets.example/"+bean.getHeadUrl()+"-thumbnail.jpg"));
        }else {
            // Whenever no head path exists a fixed fallback URI is set, so a recycled holder never
            // keeps the previous avatar.
            imHeader.setImageURI(Uri.parse("https://assets.example/2131623969"));
        }

        // Null parts become empty strings but the hyphen is always kept, e.g. a null department
        // gives "Name-".
        tvName.setText((bean.getUserName() == null ? "" : bean.getUserName()) + "-" + (bean.getDepartmentName() == null ? "" : bean.getDepartmentName()));
        // A timestamp of zero or below shows no time; any positive value is formatted by
        // DateUtil.changeMonthDateMinuteSecond2.
        tvTime.setText(bean.getCreateAt() > 0 ? DateUtil.changeMonthDateMinuteSecond2(bean.getCreateAt()) : "");
        tvTheme.setText(bean.getThemeValue(context));
        tvUsers.setText(bean.getUserNamesDetail(context));
        tvTimes.setText(LanguageV2Util.getText("会议次数") + "：" + bean.getEmeetingCount());
    }

}
