/*
 * Multi-select adapter for Andon exception stations, built on MyMultiSelectBaseAdapter in the same
 * way as the type filter.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;

import com.almetec.jy.jycreative.bean.AndonExceptionStationBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.viewholder.MyMultiSelectViewHolder;

import java.util.List;

public class AndonMyTagAdapter extends MyMultiSelectBaseAdapter<AndonExceptionStationBean> {
    private Context context;
    private List<AndonExceptionStationBean> stationBeans;
    public AndonMyTagAdapter(Context context, List<AndonExceptionStationBean> list) {
        super(context, list);
    }

    @Override
    public void setData(int position, MyMultiSelectViewHolder holder, AndonExceptionStationBean data) {
        // The base setData runs first, and then the row label is set to the name LanguageUtil
        // picks from the station's name and English name.
        super.setData(position, holder, data);
        holder.tvType.setText(LanguageUtil.getValueByString(data.getName(),data.getEnglishName()));

    }
}
