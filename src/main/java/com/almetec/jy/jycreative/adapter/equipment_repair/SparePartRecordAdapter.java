/*
 * Binds spare-part review records into a list that can load more pages. Each row shows who acted,
 * the optional content and the record time. The small title view is always hidden here.
 */
package com.almetec.jy.jycreative.adapter.equipment_repair;

import android.text.TextUtils;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartReviewBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SparePartRecordAdapter extends BaseQuickAdapter<SparePartReviewBean, BaseViewHolder> implements LoadMoreModule {

    public SparePartRecordAdapter(List<SparePartReviewBean> data) {
        super(R.layout.item_spare_part_record, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, SparePartReviewBean item) {
        holder.setGone(R.id.tv_small_title,true);

        // A userId of -1 shows the fixed administrator label instead of a user. Otherwise the line
        // shows "name-department", or is hidden when no user is attached.
        if (item.getUserId() == -1){
            holder.setGone(R.id.tv_small_user,false);
            holder.setText(R.id.tv_small_user, "管理员");
        }else{
            if(item.getUser()!=null){
                holder.setGone(R.id.tv_small_user,false);
                holder.setText(R.id.tv_small_user, String.format("%s-%s",item.getUser().name,item.getUser().getDepartmentName()));
            }else{
                holder.setGone(R.id.tv_small_user,true);
            }
        }

        // Empty or null content hides the content line, so no blank gap remains.
        if (!TextUtils.isEmpty(item.getContent())){
            holder.setGone(R.id.tv_small_content,false);
            holder.setText(R.id.tv_small_content, item.getContent());
        }else {
            holder.setGone(R.id.tv_small_content,true);
        }

        // The same timestamp is formatted twice, as month-day and as hour:minute, e.g. "03-15" and
        // "09:30".
        holder.setText(R.id.tv_small_date,DateUtil.changeTimeToStr("MM-dd",item.getTime()));
        holder.setText(R.id.tv_small_time,DateUtil.changeTimeToStr("HH:mm",item.getTime()));

    }
}
