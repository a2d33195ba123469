/*
 * Lists class runs, and each row shows the run's name, a background colour picked by its id and
 * the time span built from its start and end strings.
 */
package com.almetec.jy.jycreative.adapter.schedule;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.schedule.ClassRun;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 班次条目适配器
 */
public class ClassRunItemAdapter extends BaseQuickAdapter<ClassRun, BaseViewHolder> {

    public ClassRunItemAdapter(List<ClassRun> data) {
        super(R.layout.item_class_run, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassRun item) {
        helper.setText(R.id.tv_name,item.getName());
        // Id -1 gets the green background and every other id gets blue.
        if (item.getId() == -1L) {
            helper.setBackgroundColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.green10));
        } else {
            helper.setBackgroundColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.jyy_light_blue));
        }
        // A missing start falls back to "0000" and a missing end to "2400", so the default span is
        // "00:00~24:00". The colon goes after the second character, e.g. "0830" and "1730" give
        // "08:30~17:30", so a non-empty value needs at least two characters.
        StringBuilder startSB = new StringBuilder(!TextUtils.isEmpty(item.getStartHhmm())?item.getStartHhmm():"0000");
        startSB.insert(2,":");

        StringBuilder endSB = new StringBuilder(!TextUtils.isEmpty(item.getEndHhmm())?item.getEndHhmm():"2400");
        endSB.insert(2,":");

        helper.setText(R.id.tv_schedule_time,startSB.toString() +"~" + endSB.toString());
    }
}
