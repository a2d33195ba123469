/*
 * Multi-select adapter for Andon exception types. The base class handles selection, and this
 * subclass only fills each row's tvType with the name that LanguageUtil picks from the bean's name
 * and English name.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;

import com.almetec.jy.jycreative.bean.AndonExceptionTypeBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.viewholder.MyMultiSelectViewHolder;

import java.util.List;

public class AndonFilterTypeAdapter extends MyMultiSelectBaseAdapter<AndonExceptionTypeBean> {
    public AndonFilterTypeAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public void setData(int position, MyMultiSelectViewHolder holder, AndonExceptionTypeBean data) {
        holder.tvType.setText(LanguageUtil.getValueByString(data.getName(), data.getEnglishName()));
    }
}
