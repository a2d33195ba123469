/*
 * Shows FormTypeBean entries in the multi-select list from MyMultiSelectBaseAdapter, setting each
 * row's type label from LanguageUtil.getValueByString applied to the item's getName and
 * getEnglishName values.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;

import com.almetec.jy.jycreative.bean.FormTypeBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.viewholder.MyMultiSelectViewHolder;

import java.util.List;

public class LpaFormTypeAdapter extends MyMultiSelectBaseAdapter<FormTypeBean> {

    public LpaFormTypeAdapter(Context mContext, List<FormTypeBean> mValues) {
        super(mContext, mValues);
    }

    @Override
    public void setData(int position, MyMultiSelectViewHolder holder, FormTypeBean item) {
        holder.tvType.setText(LanguageUtil.getValueByString(item.getName(),item.getEnglishName()));
    }
}
