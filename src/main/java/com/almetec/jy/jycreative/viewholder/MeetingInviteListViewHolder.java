/*
 * Shows one invite-list row whose title comes from the bound MeetListCreateBean's getCountValue
 * for the bean's own view type, and reports row taps to an optional ICommonClickCallBack. The
 * click listener is set once in the constructor and reads the createBean field, so a tap reports
 * whichever bean bindData stored last.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.MeetListCreateBean;

public class MeetingInviteListViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {
    private MeetListCreateBean createBean;
    private Context context;
    private TextView tvTitle;
    private RelativeLayout rlRoot;

    public MeetingInviteListViewHolder(ViewGroup itemView, Context context, final ICommonClickCallBack<MeetListCreateBean> commonClickCallBack) {
        super(itemView, R.layout.item_meeting_invite_list);
        this.context = context;
        tvTitle = ((TextView) $(R.id.tv_title));
        rlRoot = ((RelativeLayout) $(R.id.rl_root));
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commonClickCallBack != null) {
                    // The callback gets one less than the adapter position, so a row at adapter
                    // position 1 is reported as 0; with a null callback, taps do nothing.
                    commonClickCallBack.onClick(getAdapterPosition() - 1, createBean);
                }
            }
        });
    }

    public void bindData(MeetListCreateBean createBean) {
        this.createBean = createBean;
        tvTitle.setText(createBean.getCountValue(createBean.getViewType(), context));
    }
}
