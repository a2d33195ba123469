/*
 * Shows exchangeable goods from GoodsDetailBean records as rows built from item_duihuan, using a
 * ViewHolder cached in each row's tag. Items are read through the inherited listBase field, which
 * the constructor points at the same list as the local list field. Each row shows a thumbnail, a
 * name and a point price. The price badge turns red or grey depending on the stock count and the
 * user's current points.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.GoodsDetailBean;
import com.almetec.jy.jycreative.widget.SimpleImageView;

import java.util.List;

public class DuiHuanAdapter extends BasePullToRefreshListViewAdapter {



    Context context;

    /**
     * Both listBase and list refer to the caller's list object, not a copy, so changes to it show
     * up after the next redraw.
     */
    public DuiHuanAdapter(List<GoodsDetailBean> items, Context context) {
        listBase = items;
        list = items;
        this.context = context;
    }


    List<GoodsDetailBean> list;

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_duihuan, parent, false);
            holder.simpleImageView = (SimpleImageView) convertView.findViewById(R.id.simple_drawee_view);
            holder.llRoot = (RelativeLayout) convertView.findViewById(R.id.ll_root);
            holder.tvGoods = (TextView) convertView.findViewById(R.id.tv_goods);
            holder.tvPoint = (TextView) convertView.findViewById(R.id.tv_point);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item is cast back to GoodsDetailBean because it is read through the inherited
        // listBase field.
        final GoodsDetailBean bean = (GoodsDetailBean) listBase.get(position);
        holder.simpleImageView.setImageURI(Uri.parse("https://images.example/"+bean.picUrl+"-thumbnail.jpg"));
        holder.tvGoods.setText(bean.name == null?"": bean.name);
        // The price is shown as the number followed by a fixed points suffix.
        holder.tvPoint.setText(bean.points+"积分");
        // Red only when the item is in stock and affordable: with points 500, a balance of 800 and
        // count 3 the badge is red; with count 0, or with a balance of 400, it is grey.
        if(bean.count != 0 && bean.points <= MyApplication.getMyApplication().getMyPoint()){
            holder.tvPoint.setBackgroundResource(R.mipmap.ticket_plum_red);
        }else {
            holder.tvPoint.setBackgroundResource(R.mipmap.ticket_grey);
        }


        return convertView;
    }



    /**
     * Row views looked up once at inflation and reused for every later bind of that row.
     */
    public class ViewHolder {
        SimpleImageView simpleImageView;
        RelativeLayout llRoot;
        TextView tvGoods;
        TextView tvPoint;
    }


}
