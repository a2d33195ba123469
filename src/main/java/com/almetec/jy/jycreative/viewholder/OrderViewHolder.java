/*
 * Renders one order row with product thumbnail, goods name, order number, and status text and
 * colour, and shows a refund button only for status 1. Button taps go to a MyOrderClickListener
 * that the owner registers through setOnMyOrderClickListener. The listener must be registered
 * before the first tap, because the button handler calls it directly.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.OrderBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<OrderBean.OrderDetailBean> {
    Context context;
    SimpleDraweeView simpleDraweeView;
    TextView tvName;
    TextView tvNumber;
    TextView tvStatus;
    Button btn;
    /**
     * Set from outside after construction; the refund button reads it when tapped.
     */
    MyOrderClickListener orderClickListener;

    public OrderViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_my_order);
        this.context = context;
        simpleDraweeView = $(R.id.sdv_product_img);
        tvName = $(R.id.tv_product_name);
        tvNumber = $(R.id.tv_order_no_left);
        tvStatus = $(R.id.tv_status);
        btn = $(R.id.btn);
    }

    @Override
    public void setData(OrderBean.OrderDetailBean data) {
        // picUrl is used as is, with the -thumbnail.jpg suffix appended to form the remote
        // thumbnail URI.
        simpleDraweeView.setImageURI(Uri.parse("https://media.example/" + data.picUrl + "-thumbnail.jpg"));
        tvName.setText(data.goodsName);
        // Joins the localised order-number label, a full-width colon and the order number.
        tvNumber.setText(context.getString(R.string.order_number) + "：" + data.no);
        tvStatus.setText(Constant.getOrderStatus(context, data.status));
        tvStatus.setTextColor(Constant.orderStatusColor(context, data.status));
        btn.setVisibility(View.VISIBLE);
        btn.setText(context.getString(R.string.refund));
        // Visibility is decided here last: status 1 keeps the button and any other status hides
        // it.
        if (data.status == 1) {
            btn.setVisibility(View.VISIBLE);
        } else {
            btn.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind, so it captures this row's data rather than a
        // previous item's.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderClickListener.calcelOrder(data);
            }
        });
    }

    public interface MyOrderClickListener {
        void calcelOrder(OrderBean.OrderDetailBean data);
    }

    public void setOnMyOrderClickListener(MyOrderClickListener orderClickListener) {
        this.orderClickListener = orderClickListener;
    }
}
