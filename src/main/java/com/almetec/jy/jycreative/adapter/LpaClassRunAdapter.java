/*
 * Shows ClassRunBean entries in the multi-select list from MyMultiSelectBaseAdapter, setting each
 * row's type label from LanguageUtil.getValueByString applied to the item's name and English name
 * fields.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;

import com.almetec.jy.jycreative.bean.ClassRunBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.viewholder.MyMultiSelectViewHolder;

import java.util.List;

public class LpaClassRunAdapter extends MyMultiSelectBaseAdapter<ClassRunBean> {

    public LpaClassRunAdapter(Context mContext, List<ClassRunBean> mValues) {
        super(mContext, mValues);
    }

    @Override
    public void setData(int position, MyMultiSelectViewHolder holder, ClassRunBean item) {
        holder.tvType.setText(LanguageUtil.getValueByString(item.name,item.englishName));
    }
}
