package com.almetec.jy.jycreative.adapter;

import android.content.Context;

import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.viewholder.MyMultiSelectViewHolder;

import java.util.List;

/**
 * Fills the rows of a multi-select area filter: the shared base binding runs first, then the row
 * label is set to the area's name or English name as LanguageUtil picks.
 */
public class FilterAreaAdapter extends MyMultiSelectBaseAdapter<AreasBean> {

    public FilterAreaAdapter(Context context, List<AreasBean> datas) {
        super(context, datas);
    }

    @Override
    public void setData(int pos, MyMultiSelectViewHolder holder, AreasBean bean) {
        super.setData(pos, holder, bean);
        String value = LanguageUtil.getValueByString(bean.name,bean.englishName);
        holder.tvType.setText(value);
    }
}
