/*
 * Shows one announcement in an EasyRecyclerView list: a type label, the title and the creation
 * date. A tap on the row is reported to a shared ICommonClickCallBack. Views are looked up once
 * through the library's $ helper, and setData only fills them.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.AnnouncementBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class AnnouncementViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<AnnouncementBean>  {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvTime;
    private Context context;
    private RelativeLayout rlRoot;
    private ICommonClickCallBack commonClickCallBack;

    public AnnouncementViewHolder(ViewGroup parent, Context context, ICommonClickCallBack commonClickCallBack) {
        super(parent, R.layout.item_announcement);
        this.context = context;
        this.commonClickCallBack = commonClickCallBack;
        this.tvTitle = $(R.id.tv_title);
        this.tvContent = $(R.id.tv_content);
        this.tvTime = $(R.id.tv_time);
        this.rlRoot = $(R.id.rl_root);
        initListener();
    }

    /**
     * Registered once in the constructor. getDataPosition is read at tap time, so a recycled
     * holder reports the item it currently shows.
     */
    public void initListener() {
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonClickCallBack.onClick(getDataPosition(), null);
            }
        });
    }

    @Override
    public void setData(AnnouncementBean bean) {
        super.setData(bean);
        // Without a type name, a localized default label from LanguageV2Util is shown instead.
        this.tvTitle.setText(bean.announcementTypeChineseName == null ? LanguageV2Util.getText("企业公告") : bean.announcementTypeChineseName);
        this.tvContent.setText(bean.title == null ? "" : bean.title);
        // createAt is formatted by DateUtil.changeYearMonthDate into the time text.
        this.tvTime.setText(DateUtil.changeYearMonthDate(bean.createAt));
    }
}
