/*
 * A list row for a meeting subject that shows its theme, its participants and its meeting count,
 * and reports the bound bean when tapped. The EasyRecyclerView base holder inflates the layout in
 * super. bindData stores the bean, and the row's click listener later sends that stored bean.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.MeetingSubjectBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class MeetingSubjectListViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {
    private TextView tvTheme, tvUsers, tvTimes;
    private LinearLayout llRoot;
    private MeetingSubjectBean subjectBean;
    private Context context;

    public MeetingSubjectListViewHolder(Context context, ViewGroup parent, ICommonClickCallBack<MeetingSubjectBean> iCommonClickCallBack) {
        // super inflates item_meeting_subject_list into parent, and $ then looks up child views
        // inside that inflated layout.
        super(parent, R.layout.item_meeting_subject_list);
        // Kept here because this base class is built without a context, and bindData needs one for
        // the theme and user-name values.
        this.context = context;
        tvTheme = $(R.id.tv_theme);
        tvUsers = $(R.id.tv_users);
        tvTimes = $(R.id.tv_times);
        llRoot = $(R.id.ll_root);
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iCommonClickCallBack.onClick(getAdapterPosition(), subjectBean);
            }
        });

    }

    public void bindData(MeetingSubjectBean bean) {
        // Stored before the texts are set, so a click always sends the bean on display.
        subjectBean = bean;
        tvTheme.setText(bean.getThemeValue(context));
        tvUsers.setText(bean.getUserNames(context));
        // The count follows a localized label and a full-width colon, e.g. a count of 3 gives the
        // label followed by "：3".
        tvTimes.setText(LanguageV2Util.getText("会议次数") + "：" + bean.getEmeetingCount());
    }
}
