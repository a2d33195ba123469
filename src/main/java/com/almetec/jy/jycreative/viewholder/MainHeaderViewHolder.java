/*
 * Header row of the main screen with three tappable panels: system message, announcement and
 * pending task. Each panel shows its latest content, a time and an unread badge. Taps report codes
 * 1, 2 and 3 to ICommonClickCallBack with a null payload. bindData fills the panels from a
 * HomePageMessageBean and falls back to a localized placeholder. It caps badges at a localized
 * "99+" and builds the task badge from getAllToDealRedCounts. Finally it reads the locally stored
 * LoginBean to decide whether the announcement panel is shown.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.HomePageMessageBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.RedCountBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.util.List;

public class MainHeaderViewHolder extends BaseViewHolder {
    /**
     * Kept so bindData can read the stored login object on each bind.
     */
    private Context context;
    private TextView tvSystemContent;
    private TextView tvAnnouncementContent;
    private TextView tvTaskContent;
    private TextView tvSystemTime;
    private TextView tvAnnouncementTime;
    private TextView tvTaskTime;
    private RelativeLayout llSystem;
    private RelativeLayout llAnnouncement;
    private RelativeLayout llTask;

    private TextView systemRedPoint;
    private TextView companyRedPoint;
    private TextView taskRedPoint;


    public MainHeaderViewHolder(View itemView, Context context, ICommonClickCallBack commonClickCallBack) {
        super(itemView, context);
        this.context = context;
        tvSystemContent = (TextView) itemView.findViewById(R.id.tv_system_content);
        tvAnnouncementContent = (TextView) itemView.findViewById(R.id.tv_announcement);
        tvTaskContent = (TextView) itemView.findViewById(R.id.tv_task_content);
        tvSystemTime = (TextView) itemView.findViewById(R.id.tv_system_time);
        tvAnnouncementTime = (TextView) itemView.findViewById(R.id.tv_announcement_time);
        tvTaskTime = (TextView) itemView.findViewById(R.id.tv_task_time);
        llSystem = (RelativeLayout) itemView.findViewById(R.id.ll_system);
        llAnnouncement = (RelativeLayout) itemView.findViewById(R.id.ll_announcement);
        llTask = (RelativeLayout) itemView.findViewById(R.id.ll_task);
        systemRedPoint = (TextView) itemView.findViewById(R.id.tv_system_red_point);
        companyRedPoint = (TextView) itemView.findViewById(R.id.tv_company_red_point);
        taskRedPoint = (TextView) itemView.findViewById(R.id.tv_task_red_point);
        llSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 stands for the system panel, 2 for the announcement panel and 3 for the
                // task panel, and no data object is passed with any of them.
                commonClickCallBack.onClick(1,null);
            }
        });
        llAnnouncement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonClickCallBack.onClick(2,null);
            }
        });
        llTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonClickCallBack.onClick(3,null);
            }
        });
    }

    public void bindData(HomePageMessageBean messageBean){
        if(messageBean!=null){
            // Content is shown only when it is non-null and non-empty. In the fallback branch the
            // time view is left untouched, so a reused row keeps whatever time it showed before.
            if(messageBean.systemMessage!=null && messageBean.systemMessage.getContent()!=null && !messageBean.systemMessage.getContent().isEmpty()){
                tvSystemContent.setText(messageBean.systemMessage.getContent());
                tvSystemTime.setText(DateUtil.changeMonthDateMinuteSecond(messageBean.systemMessage.getUpdateAt()));
            }else{
                tvSystemContent.setText(LanguageV2Util.getText("暂无数据"));
            }
            if(messageBean.announcement!=null){
                // The type label comes from the two type names through LanguageUtil. When it is
                // non-empty it is wrapped in 【】 ahead of the title, so type "Safety" with title
                // "Drill" becomes "【Safety】Drill". A null title adds nothing.
                String title = LanguageUtil.getValueByString(messageBean.announcement.announcementTypeChineseName,messageBean.announcement.announcementTypeEnglishName);
                if(!title.isEmpty()){
                    tvAnnouncementContent.setText("【"+ title + "】" + (messageBean.announcement.title==null?"":messageBean.announcement.title));
                }else{
                    tvAnnouncementContent.setText(messageBean.announcement.title==null?"":messageBean.announcement.title);
                }
                tvAnnouncementTime.setText(DateUtil.changeMonthDateMinuteSecond(messageBean.announcement.updateAt));
            }else{
                tvAnnouncementContent.setText(LanguageV2Util.getText("暂无数据"));
            }
            if(messageBean.pendingMessage!=null && messageBean.pendingMessage.content!=null && !messageBean.pendingMessage.content.isEmpty()){
                tvTaskContent.setText(messageBean.pendingMessage.content);
                tvTaskTime.setText(DateUtil.changeMonthDateMinuteSecond(messageBean.pendingMessage.updateAt));
            }else{
                tvTaskContent.setText(LanguageV2Util.getText("暂无数据"));
            }
            // Counts from 1 to 99 are shown as digits and anything above 99 as "99+". For example,
            // 5 shows "5" and 120 shows "99+". Zero or a negative count hides the badge.
            if(messageBean.sysMsgCount>0){
                systemRedPoint.setVisibility(View.VISIBLE);
                systemRedPoint.setText(messageBean.sysMsgCount>99?LanguageV2Util.getText("99+"):(messageBean.sysMsgCount + ""));
            }else{
                systemRedPoint.setVisibility(View.GONE);
            }
            if(messageBean.announcementCount>0){
                companyRedPoint.setVisibility(View.VISIBLE);
                companyRedPoint.setText(messageBean.announcementCount>99?LanguageV2Util.getText("99+"):(messageBean.announcementCount + ""));
            }else{
                companyRedPoint.setVisibility(View.GONE);
            }
            // The same sum is computed up to three times here, once for the check, once for the
            // cap test and once for the text.
            if(getAllToDealRedCounts(messageBean.redCountDatas)>0){
                taskRedPoint.setVisibility(View.VISIBLE);
                taskRedPoint.setText(getAllToDealRedCounts(messageBean.redCountDatas)>99?LanguageV2Util.getText("99+"):(getAllToDealRedCounts(messageBean.redCountDatas) + ""));
            }else{
                taskRedPoint.setVisibility(View.GONE);
            }
        }else{
            // Without a message bean every badge is hidden and every panel gets the placeholder
            // text, while the time views keep their previous text.
            systemRedPoint.setVisibility(View.GONE);
            companyRedPoint.setVisibility(View.GONE);
            taskRedPoint.setVisibility(View.GONE);
            tvSystemContent.setText(LanguageV2Util.getText("暂无数据"));
            tvAnnouncementContent.setText(LanguageV2Util.getText("暂无数据"));
            tvTaskContent.setText(LanguageV2Util.getText("暂无数据"));
        }
        // The login object is read again from local storage under the key "JYCreateL1" on every
        // bind. User type 99 hides the announcement panel, and any other type or a null user shows
        // it.
        LoginBean userInfo = new InputUtil<LoginBean>().readObjectFromLocal(context,"JYCreateL1");
        if(userInfo.user!=null && userInfo.user.userType==99){
            llAnnouncement.setVisibility(View.GONE);
        }else{
            llAnnouncement.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds up adviseTotalCount across the list and skips null entries. A null or empty list gives
     * 0, and the list [3, null, 4] gives 7.
     */
    public int getAllToDealRedCounts(List<RedCountBean> redCountBeans){
        int allCounts = 0;
        if(redCountBeans==null || redCountBeans.size()==0){
            return allCounts;
        }
        for(RedCountBean redCountBean:redCountBeans){
            if(redCountBean!=null){
                allCounts = allCounts + redCountBean.adviseTotalCount;
            }
        }
        return allCounts;
    }
}
