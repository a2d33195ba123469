/*
 * Shows the header of an andon exception: work order, area, status, report time, description,
 * pictures and andon type name. The constructor finds the views, sets the four fixed labels
 * through LanguageV2Util and installs a picture-click listener. bindData stores the bean and fills
 * everything else. The listener reads the stored bean at tap time, so bindData must run before the
 * first tap. A tap hands the bean's picture paths and the tapped position to the
 * ICheckLargePictureCallBack.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.basecallback.ICheckLargePictureCallBack;
import com.almetec.jy.jycreative.bean.ZcAndonExceptionBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.MyGirView;

import java.util.ArrayList;

public class CommonAndonExceptionDetailTopViewHolder extends BaseViewHolder {
    //异常详情

    private TextView tvWorkOrderNoLeft;
    private TextView tvWorkStationLeft;
    private TextView tvWorkStation;
    private TextView tvAndonTypeName;
    private RelativeLayout rlWorkOrderNo;
    private TextView tvWorkOrderNo;
    private TextView tvTime;
    private TextView tvContent;
    private MyGirView myGirView;
    private TextView tvStatus;
    private TextView tvTimeLeft;
    private TextView tvContentLeft;
    /**
     * Latest bean from bindData, read by the picture listener when a cell is tapped.
     */
    private ZcAndonExceptionBean exceptionBean;

    public CommonAndonExceptionDetailTopViewHolder(View view, Context context,ICheckLargePictureCallBack checkLargePictureCallBack) {
        super(view, context);
        tvWorkOrderNoLeft = view.findViewById(R.id.tv_work_order_no_left);
        tvWorkStationLeft = view.findViewById(R.id.tv_project_name_left);
        tvWorkStation = view.findViewById(R.id.tv_project_name);
        tvAndonTypeName = view.findViewById(R.id.tv_andon_type_name);
        rlWorkOrderNo = view.findViewById(R.id.rl_work_order_no);
        tvWorkOrderNo = view.findViewById(R.id.tv_work_order_no);
        tvTime = view.findViewById(R.id.tv_time);
        tvContent = view.findViewById(R.id.tv_content);
        myGirView = view.findViewById(R.id.my_grid_view);
        tvStatus = view.findViewById(R.id.tv_status);
        tvTimeLeft = view.findViewById(R.id.tv_time_left);
        tvContentLeft = view.findViewById(R.id.tv_content_left);
        // Each label gets a full-width colon appended, so a label text X shows as "X：".
        tvWorkOrderNoLeft.setText(LanguageV2Util.getText("工单",exceptionBean)+"：");
        tvWorkStationLeft.setText(LanguageV2Util.getText("区域",exceptionBean)+"：");
        tvContentLeft.setText(LanguageV2Util.getText("描述",exceptionBean)+"：");
        tvTimeLeft.setText(LanguageV2Util.getText("时间",exceptionBean)+"：");

        myGirView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                checkLargePictureCallBack.onClick(exceptionBean.getPicResourcesPaths(),position);
            }
        });
    }
    public void bindData(ZcAndonExceptionBean exceptionBean){
        this.exceptionBean=exceptionBean;

        // Because && binds tighter than ||, the row is hidden when there is no work order, or when
        // the item code and the order number are both empty.
        if (exceptionBean.getWorkOrder()==null || TextUtils.isEmpty(exceptionBean.getWorkOrder().getItemCode())&& TextUtils.isEmpty(exceptionBean.getWorkOrder().getOrderNo())){//物料编码和工单号都为空时隐藏布局

            rlWorkOrderNo.setVisibility(View.GONE);
        }else {
            rlWorkOrderNo.setVisibility(View.VISIBLE);
            // With only one of the two present, they are joined with no separator, so the
            // non-empty one shows alone. For example, item code "A1" and an empty order number
            // give "A1". Null parts become empty strings.
            if (TextUtils.isEmpty(exceptionBean.getWorkOrder().getItemCode()) || TextUtils.isEmpty(exceptionBean.getWorkOrder().getOrderNo())){
                tvWorkOrderNo.setText((exceptionBean.getWorkOrder()!=null&&exceptionBean.getWorkOrder().getItemCode()!=null?exceptionBean.getWorkOrder().getItemCode():"")
                        + (exceptionBean.getWorkOrder()!=null&&exceptionBean.getWorkOrder().getOrderNo()!=null?exceptionBean.getWorkOrder().getOrderNo():""));
            }else {
                // With both present the text is item code, slash, order number, for example
                // "A1/W9".
                tvWorkOrderNo.setText(exceptionBean.getWorkOrder().getItemCode() + "/" + exceptionBean.getWorkOrder().getOrderNo());
            }

        }
        // A missing area, or an area with no name, shows as empty text.
        tvWorkStation.setText(exceptionBean.getArea()!=null&&exceptionBean.getArea().name!=null?exceptionBean.getArea().name:"");
        tvStatus.setText(Constant.zcAndonExceptionStatusName(context, exceptionBean.getStatus()));
        // A report time of zero or less shows nothing instead of a formatted date.
        tvTime.setText(exceptionBean.getReportTime() > 0 ? DateUtil.change(exceptionBean.getReportTime()) : "");
        tvContent.setText(exceptionBean.getContent() != null ? exceptionBean.getContent() : "");

        //图片
        if (exceptionBean.getPicResources() == null || exceptionBean.getPicResources().size() == 0) {
            // With no pictures the grid is hidden and given an empty adapter, so a recycled holder
            // shows none of an earlier bean's pictures. The check uses getPicResources, while the
            // adapter and the click listener both take getPicResourcesPaths.
            myGirView.setVisibility(View.GONE);
            myGirView.setAdapter(new SuggestionListImageAdapter(new ArrayList<>(), context));
        } else {
            myGirView.setVisibility(View.VISIBLE);
            myGirView.setAdapter(new SuggestionListImageAdapter(exceptionBean.getPicResourcesPaths(), context));
        }
        // The bean must carry a non-null andon type at this point.
        tvAndonTypeName.setText(exceptionBean.getAndonType().getName());
    }

}
