/*
 * Shows point history entries from PointDetailBean records as rows built from item_point_details,
 * each row giving a time, a description and a point value. Rows are read through the inherited
 * listBase field, which the constructor sets to the caller's list, and recycled views get their
 * cached ViewHolder back from the tag.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.PointDetailBean;
import com.almetec.jy.jycreative.utils.LongToDate;

import java.util.List;

public class PointDetailsAdapter extends BasePullToRefreshListViewAdapter {

    List<PointDetailBean> list;

    Context context;

    public PointDetailsAdapter(Context context,List<PointDetailBean> list) {
        this.context = context;
        // The same list object is stored in both fields, so both see the same items and neither is
        // a copy.
        this.list = list;
        listBase = list;

    }

    @Override
    public int getCount() {
        return listBase.size();
    }

    @Override
    public Object getItem(int position) {
        return listBase.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_point_details, parent, false);
            holder.tvTime =  (TextView) convertView.findViewById(R.id.item_tv_time);
            holder.tvContent =  (TextView) convertView.findViewById(R.id.item_tv_content);
            holder.tvPoint =  (TextView) convertView.findViewById(R.id.item_tv_points);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The item is cast back to PointDetailBean because it is read through the inherited
        // listBase field.
        final PointDetailBean bean = (PointDetailBean) listBase.get(position);
        // LongToDate.change turns the stored updateAt value into display text.
        holder.tvTime.setText(LongToDate.change(bean.updateAt));
        // A null content shows as an empty line rather than the text "null".
        holder.tvContent.setText(bean.content == null ? "" : bean.content);
        // Appending an empty string turns the point value into text, so it is shown as a number
        // rather than passed to setText as a resource id.
        holder.tvPoint.setText(bean.point+"");


        return convertView;
    }


    public class ViewHolder {

        TextView tvTime;
        TextView tvContent;
        TextView tvPoint;


    }


}
