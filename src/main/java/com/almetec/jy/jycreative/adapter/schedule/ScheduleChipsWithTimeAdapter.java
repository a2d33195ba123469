/*
 * Extends the chip adapter in three ways: it adds the first run's time span under single-machine
 * chips, fills history rows with a name, a time and a colour, and dims the first chip while the
 * colour filter is on. It reads the inherited data list directly, so it binds the same positions
 * as the base class. It always calls the base bind first, so its own settings are applied last.
 */
package com.almetec.jy.jycreative.adapter.schedule;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.almetec.jy.jycreative.bean.schedule.ClassGroup;
import com.almetec.jy.jycreative.bean.schedule.ClassRun;

import java.util.List;

/**
 * 带时间的机器班次标签
 */

public class ScheduleChipsWithTimeAdapter extends ScheduleChipsAdapter{

    /**
     * 是否开启排班过滤器
     */
    private boolean isColorFilter;

    /**
     * Builds the adapter with close icons off and no distinction between system and user groups.
     */
    public ScheduleChipsWithTimeAdapter( Context context, List<ClassGroup> data) {
        super(context, data);
    }

    /**
     * 绑定单设备班次标签ViewHolder
     *
     * @param holder
     * @param position
     */
    @Override
    protected void bindSingleEquipmentViewHolder(SingleEquipmentViewHolder holder, int position) {
        // The base bind runs first, so the time text and opacity set below are applied on top of
        // its chip state.
        super.bindSingleEquipmentViewHolder(holder, position);
        // The time view is made visible on every bind, even when the group has no runs.
        holder.chipTimeTV1.setVisibility(View.VISIBLE);

        // Only the first run's time is shown. Unlike ClassRunItemAdapter there is no fallback, so
        // a non-empty start or end must hold at least two characters, e.g. "0830" becomes "08:30".
        if (null != data.get(position) && null != data.get(position).getClassRunList() && data.get(position).getClassRunList().size() > 0) {
            ClassRun classRun = data.get(position).getClassRunList().get(0);

            StringBuilder startSB = new StringBuilder(TextUtils.isEmpty(classRun.getStartHhmm()) ? "" : classRun.getStartHhmm());
            if (startSB.length() > 0) {
                startSB.insert(2, ":");
            }

            StringBuilder endSB = new StringBuilder(TextUtils.isEmpty(classRun.getEndHhmm()) ? "" : classRun.getEndHhmm());
            if (endSB.length() > 0) {
                endSB.insert(2, ":");
            }
            holder.chipTimeTV1.setText(startSB.toString() + "~" + endSB.toString());
        }

        // With the filter on, the first chip is drawn at 40% opacity. The else branch restores
        // full opacity on recycled rows.
        if( isColorFilter){
            holder.chipTV1.setAlpha(0.4f);
        }else{
            holder.chipTV1.setAlpha(1.0f);
        }
    }

    /**
     * 绑定历史设备班次标签ViewHolder
     *
     * @param holder
     * @param position
     */
    @Override
    protected void bindHistoryEquipmentViewHolder(HistoryEquipmentViewHolder holder, int position) {
        super.bindHistoryEquipmentViewHolder(holder, position);
        // Uses only the first run, so a history group must carry at least one run.
        ClassRun schedulerRecommend = data.get(position).getClassRunList().get(0);
        if( !TextUtils.isEmpty(schedulerRecommend.getName())){
            holder.tv_schedule_name.setText(schedulerRecommend.getName());
        }else{
            holder.tv_schedule_name.setText("");
        }

        StringBuilder startSB = null;
        StringBuilder endSB = null;
        if( !TextUtils.isEmpty(schedulerRecommend.getStartHhmm())){
            startSB = new StringBuilder(schedulerRecommend.getStartHhmm());
            startSB.insert(2, ":");
        }

        if( !TextUtils.isEmpty(schedulerRecommend.getEndHhmm())){
            endSB = new StringBuilder(schedulerRecommend.getEndHhmm());
            endSB.insert(2, ":");
        }

        // The time is hidden when both times are empty, or when the name is empty or contains
        // "休息". Otherwise the start is followed by "~end" when an end exists, e.g. "0800" and
        // "1800" give "08:00~18:00", an end of "1800" alone gives "~18:00", and a start alone
        // gives "08:00".
        if( startSB == null && endSB == null){
            holder.tv_schedule_time.setVisibility(View.GONE);
        }else{
            if( TextUtils.isEmpty(schedulerRecommend.getName()) || schedulerRecommend.getName().contains("休息")){
                holder.tv_schedule_time.setVisibility(View.GONE);
            }else{
                holder.tv_schedule_time.setVisibility(View.VISIBLE);
                holder.tv_schedule_time.setText((startSB != null ? startSB.toString() : "") + (endSB != null ? "~"+endSB.toString() : ""));
            }
        }

        // isSame picks between two fixed colours for the name background.
        if( schedulerRecommend.isSame()){
            holder.tv_schedule_name.setBackgroundColor(Color.parseColor("#00B4ED"));
        }else{
            holder.tv_schedule_name.setBackgroundColor(Color.parseColor("#9C9C9C"));
        }
    }

    public boolean isColorFilter() {
        return isColorFilter;
    }

    /**
     * Rebinds every row so the new opacity shows at once.
     */
    public void setColorFilter(boolean colorFilter) {
        isColorFilter = colorFilter;
        notifyDataSetChanged();
    }
}
