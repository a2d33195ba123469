/*
 * Renders the first row of a create form: setData shows the work order number, project name,
 * product type and process taken from the ZcCreateBean's process bean, and the constructor routes
 * the row's three tap targets to the IZcMyAndonUnStartCallBack passed in. The holder keeps no
 * state of its own, so the shown values change only when setData is called again with an updated
 * bean.
 */
package com.almetec.jy.jycreative.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IZcMyAndonUnStartCallBack;
import com.almetec.jy.jycreative.bean.ZcAndonProcessBean;
import com.almetec.jy.jycreative.bean.ZcCreateBean;

public class ZcCreateStartViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<ZcCreateBean> {
    private RelativeLayout rlWorkOrderNo;
    private RelativeLayout rlChooseProducer;
    private ImageView imageScan;
    private TextView tvWorkOrderNo;
    private TextView tvProjectName;
    private TextView tvProductType;
    private TextView tvProducer;

    /**
     * The callback is captured by all three listeners and must be non-null whenever one of them
     * fires.
     */
    public ZcCreateStartViewHolder(ViewGroup parent, IZcMyAndonUnStartCallBack unstartCallBack) {
        super(parent, R.layout.item_zc_create_start);
        rlWorkOrderNo = $(R.id.rl_work_order_no);
        rlChooseProducer = $(R.id.rl_choose_producer);
        imageScan = $(R.id.image_scan);
        tvWorkOrderNo = $(R.id.tv_work_order_no);
        tvProjectName = $(R.id.tv_project_name);
        tvProductType = $(R.id.tv_product_type);
        tvProducer = $(R.id.tv_choose_process);
        rlWorkOrderNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //搜索合同号
                unstartCallBack.onSearchWorkOrderNo();
            }
        });
        rlChooseProducer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择工序
                unstartCallBack.onChooseZcProcess();
            }
        });
        imageScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //扫码
                unstartCallBack.onScan();
            }
        });
    }

    @Override
    public void setData(ZcCreateBean data) {
        super.setData(data);
        // A missing process bean, or a null at any level of its nested product type or process,
        // blanks that field instead of throwing; for example, a product type whose name is null
        // shows an empty product type.
        ZcAndonProcessBean zcAndonProcessBean = data.getZcAndonProcessBean();
        tvWorkOrderNo.setText(zcAndonProcessBean==null || zcAndonProcessBean.getNo()==null ?"":zcAndonProcessBean.getNo());
        tvProjectName.setText(zcAndonProcessBean==null || zcAndonProcessBean.getProjectName()==null ?"":zcAndonProcessBean.getProjectName());
        tvProductType.setText(zcAndonProcessBean==null || zcAndonProcessBean.getZcProductType()==null || zcAndonProcessBean.getZcProductType().getName()==null ?"":zcAndonProcessBean.getZcProductType().getName());
        tvProducer.setText(zcAndonProcessBean==null || zcAndonProcessBean.getZcProcess()==null || zcAndonProcessBean.getZcProcess().getName()==null ?"":zcAndonProcessBean.getZcProcess().getName());

    }
}
