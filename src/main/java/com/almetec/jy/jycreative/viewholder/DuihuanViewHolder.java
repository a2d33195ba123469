/*
 * Binds one redeemable goods item: thumbnail, name, point price, and an exchange label whose text
 * and background depend on stock and the user's point balance. A tap anywhere on the row sends the
 * row's data position to the supplied callback with a null payload, whatever label is shown.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.GoodsDetailBean;
import com.almetec.jy.jycreative.widget.SimpleImageView;

public class DuihuanViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<GoodsDetailBean> {

    private Context context;
    private ICommonClickCallBack commonClickCallBack;
    private SimpleImageView simpleImageView;
    private RelativeLayout llRoot;
    private TextView tvGoods;
    private TextView tvPoints;
    private TextView tvExchange;

    public DuihuanViewHolder(ViewGroup viewGroup, Context context, ICommonClickCallBack commonClickCallBack) {
        super(viewGroup, R.layout.item_duihuan);
        this.context = context;
        this.commonClickCallBack = commonClickCallBack;
        // Views are looked up once here, so setData only updates them.
        simpleImageView = (SimpleImageView)$(R.id.simple_goods);
        llRoot = (RelativeLayout)$(R.id.ll_root);
        tvGoods = (TextView)$(R.id.tv_goods);
        tvPoints = (TextView)$(R.id.tv_points);
        tvExchange = (TextView)$(R.id.tv_exchange);

        initListener();
    }

    private void initListener() {
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not stored at bind time.
                commonClickCallBack.onClick(getDataPosition(), null);
            }
        });
    }

    @Override
    public void setData(GoodsDetailBean data) {
        super.setData(data);
        // The thumbnail URI is picUrl between a fixed host prefix and a "-thumbnail.jpg" suffix. A
        // null picUrl becomes the text "null" inside the URI.
        simpleImageView.setImageURI(Uri.parse("https://static.example/" + data.picUrl + "-thumbnail.jpg"));
        tvGoods.setText(data.name == null ? "" : data.name);
        tvPoints.setText(data.points + "积分");
        // Stock is checked before points, so an item out of stock shows the shortage label even
        // when the user can afford it. For example, count 0, points 100 and balance 500 give
        // inventory_shortage on the grey ticket. Points equal to the balance fall through to
        // redeem_now.
        if (data.count <= 0) {
            tvExchange.setText(context.getString(R.string.inventory_shortage));
            tvExchange.setBackgroundResource(R.mipmap.ticket_grey);
        } else if (data.points > MyApplication.getMyApplication().getMyPoint()) { // 积分不足，不能兑换
            tvExchange.setText(context.getString(R.string.lack_of_integral));
            tvExchange.setBackgroundResource(R.mipmap.ticket_grey);
        } else {
            tvExchange.setText(context.getString(R.string.redeem_now));
            tvExchange.setBackgroundResource(R.mipmap.ticket_plum_red);
        }
    }
}
