/*
 * Binds each spare-part waiting-check record to one list row, choosing the title and the
 * type-specific blocks from the task's object type (9 or 10). It then fills the spare part,
 * filler, time and source rows that the item types share. The adapter takes the library's
 * load-more support so the hosting list can page in more records.
 */
package com.almetec.jy.jycreative.adapter.equipment_repair;

import android.text.TextUtils;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartWaitingCheckBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * LoadMoreModule mixes the library's load-more handling into this adapter, so paging is attached
 * by whoever hosts the list.
 */
public class WaitingCheckAdapter extends BaseQuickAdapter<SparePartWaitingCheckBean, BaseViewHolder> implements LoadMoreModule {
    public  WaitingCheckAdapter(List<SparePartWaitingCheckBean> data){
        // Every record uses the same row layout, and the given list becomes the adapter's data.
        super(R.layout.item_spare_part_waiting_check,data);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, SparePartWaitingCheckBean sparePartWaitingCheckBean) {
        // A row without a task gets an empty title and hides the type blocks; the shared rows below
        // are still bound.
        if(sparePartWaitingCheckBean.getTask() == null){
            baseViewHolder.setText(R.id.tv_title, "");
            baseViewHolder.setGone(R.id.use_count, true);
            baseViewHolder.setGone(R.id.ll_count, true);
            baseViewHolder.setGone(R.id.rl_spare_part_check, true);
            baseViewHolder.setGone(R.id.rl_deal, true);
        }
        TaskBean nowTask=sparePartWaitingCheckBean.getTask();
        //设置标题
        if(nowTask != null && nowTask.getObjectType() == 9){
            baseViewHolder.setText(R.id.tv_title,"备件审核提醒");
            baseViewHolder.setGone(R.id.use_count, true);
            baseViewHolder.setGone(R.id.ll_count, true);
            baseViewHolder.setGone(R.id.rl_spare_part_check, false);
            baseViewHolder.setGone(R.id.rl_deal, true);
        }else if(nowTask != null && nowTask.getObjectType() == 10){
            // Object type 10 is a stock reminder: the deal block shows, while the usage-count and
            // stock rows show only when an equipment piece is attached.
            baseViewHolder.setText(R.id.tv_title,"库存提醒");
            if(sparePartWaitingCheckBean.getEquipmentPiece() != null){
                baseViewHolder.setGone(R.id.use_count, false);
                baseViewHolder.setText(R.id.use_count, String.format("使用数量：%s", sparePartWaitingCheckBean.getEquipmentPiece().getRepairCount()));
            }else{
                baseViewHolder.setGone(R.id.use_count, true);
            }
            baseViewHolder.setGone(R.id.rl_spare_part_check, true);
            baseViewHolder.setGone(R.id.rl_deal, false);
            if(sparePartWaitingCheckBean.getEquipmentPiece() != null){
                baseViewHolder.setGone(R.id.ll_count, false);
                baseViewHolder.setText(R.id.count, String.format("库存：%s", sparePartWaitingCheckBean.getEquipmentPiece().getCount()));
            }else{
                baseViewHolder.setGone(R.id.ll_count, true);
            }
        }
        // Name, specification and code show or hide together, depending on whether the record
        // carries an equipment piece.
        if(sparePartWaitingCheckBean.getEquipmentPiece() != null){
            baseViewHolder.setGone(R.id.spare_part_name, false);
            baseViewHolder.setGone(R.id.specification, false);
            baseViewHolder.setGone(R.id.code, false);
            baseViewHolder.setText(R.id.spare_part_name, String.format("备件：%s", sparePartWaitingCheckBean.getEquipmentPiece().getName()));
            baseViewHolder.setText(R.id.specification, String.format("规格：%s",sparePartWaitingCheckBean.getEquipmentPiece().getSpecification()));
            baseViewHolder.setText(R.id.code, String.format("编号：%s", sparePartWaitingCheckBean.getEquipmentPiece().getCode()));
        }else{
            baseViewHolder.setGone(R.id.spare_part_name, true);
            baseViewHolder.setGone(R.id.specification, true);
            baseViewHolder.setGone(R.id.code, true);
        }
        //填写人
        if(sparePartWaitingCheckBean.getCreateUser() != null){
            baseViewHolder.setGone(R.id.user, false);
            baseViewHolder.setText(R.id.user, String.format("填写人：%s,%s", sparePartWaitingCheckBean.getCreateUser().name, sparePartWaitingCheckBean.getCreateUser().getDepartmentName()));
        }else{
            baseViewHolder.setGone(R.id.user, true);
        }
        sparePartWaitingCheckBean.getRepairOrder();
        //提醒时间
        baseViewHolder.setGone(R.id.tv_create_time, false);
        baseViewHolder.setText(R.id.tv_create_time, String.format("时间：%s", DateUtil.changeYearMonthDayHourMinute(sparePartWaitingCheckBean.getStartTime())));
        //来源
        if(!TextUtils.isEmpty(sparePartWaitingCheckBean.getNo())){
            baseViewHolder.setGone(R.id.ll_source, false);
            baseViewHolder.setText(R.id.source, String.format("来源：%s", sparePartWaitingCheckBean.getNo()));
        }else{
            baseViewHolder.setGone(R.id.ll_source, true);
        }
    }
}
