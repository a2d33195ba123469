/*
 * Fills the top section of an exception detail screen from a ZcAndonExceptionBean. The constructor
 * finds the views on an already inflated item view and sets the fixed left-hand labels once, some
 * through LanguageV2Util and some from string resources. It also wires the picture grid, while
 * bindData writes the values and a fresh picture adapter on every call. Tapping a picture passes
 * the bean's picture path list and the tapped position to ICheckLargePictureCallBack, so bindData
 * has to run before the grid can be tapped.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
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

public class ZcExceptionDetailTopViewHolder extends BaseViewHolder {
    private TextView tvWorkOrderNo;
    private TextView tvExceptionType;
    private TextView tvTime;
    private TextView tvProjectName;
    private TextView tvProductType;
    private TextView tvProducer;
    private TextView tvContent;
    private MyGirView myGirView;
    private TextView tvStatus;
    private ZcAndonExceptionBean exceptionBean;
    private TextView tvExceptionTypeLeft;
    private TextView tvTimeLeft;
    private TextView tvProjectNameLeft;
    private TextView tvProductTypeLeft;
    private TextView tvProducerLeft;
    private TextView tvContentLeft;
    private TextView tvWorkOrderNoLeft;

    /**
     * Views come from findViewById on the given itemView, and the context handed to the base class
     * is the one used for string resources and status names below.
     */
    public ZcExceptionDetailTopViewHolder(View itemView, Context context, ICheckLargePictureCallBack checkLargePictureCallBack) {
        super(itemView, context);
        tvWorkOrderNo = itemView.findViewById(R.id.tv_work_order_no);
        tvExceptionType = itemView.findViewById(R.id.tv_exception_type);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvProjectName = itemView.findViewById(R.id.tv_project_name);
        tvProductType = itemView.findViewById(R.id.tv_product_type);
        tvProducer = itemView.findViewById(R.id.tv_process);
        tvContent = itemView.findViewById(R.id.tv_content);
        myGirView = itemView.findViewById(R.id.my_grid_view);
        tvStatus = itemView.findViewById(R.id.tv_status);

        tvWorkOrderNoLeft= itemView.findViewById(R.id.tv_work_order_no_left);
        tvExceptionTypeLeft = itemView.findViewById(R.id.tv_exception_type_left);
        tvTimeLeft = itemView.findViewById(R.id.tv_time_left);
        tvProjectNameLeft = itemView.findViewById(R.id.tv_project_name_left);
        tvProductTypeLeft = itemView.findViewById(R.id.tv_product_type_left);
        tvProducerLeft = itemView.findViewById(R.id.tv_process_left);
        tvContentLeft = itemView.findViewById(R.id.tv_content_left);

        tvWorkOrderNoLeft.setText(LanguageV2Util.getText("合同号")+"：");
        tvProjectNameLeft.setText(LanguageV2Util.getText("项目名称")+"：");
        tvExceptionTypeLeft.setText(context.getString(R.string.zc_exception_type) + "：");
        tvProductTypeLeft.setText(context.getString(R.string.zc_product_type) + "：");
        tvContentLeft.setText(LanguageV2Util.getText("描述") + "：");
        tvProducerLeft.setText(context.getString(R.string.zc_procedure)+"：");
        tvTimeLeft.setText(LanguageV2Util.getText("时间")+"：");
        // The click reads exceptionBean at tap time, so it always uses the bean from the latest
        // bindData; the position indexes getPicResourcesPaths(), the same list bindData gives the
        // adapter.
        myGirView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //点击图片显示大图
                checkLargePictureCallBack.onClick(exceptionBean.getPicResourcesPaths(),i);
            }
        });
    }

    public void bindData(ZcAndonExceptionBean zcAndonExceptionBean) {
        exceptionBean = zcAndonExceptionBean;
        // Each nested getter chain is checked level by level, turning any null along the way into
        // an empty string.
        tvWorkOrderNo.setText(zcAndonExceptionBean.getZcAndonProcess()==null || zcAndonExceptionBean.getZcAndonProcess().getNo()==null?"":zcAndonExceptionBean.getZcAndonProcess().getNo());
        tvProducer.setText(zcAndonExceptionBean.getZcAndonProcess()==null || zcAndonExceptionBean.getZcAndonProcess().getZcProcess()==null || zcAndonExceptionBean.getZcAndonProcess().getZcProcess().getName()==null?"":zcAndonExceptionBean.getZcAndonProcess().getZcProcess().getName());
        // Constant maps the numeric status to display text using the context.
        tvStatus.setText(Constant.zcAndonExceptionStatusName(context,zcAndonExceptionBean.getStatus()));
        // A createAt of zero or less leaves the time empty instead of formatting it.
        tvTime.setText(zcAndonExceptionBean.getCreateAt()>0?DateUtil.change(zcAndonExceptionBean.getCreateAt()):"");
        tvProjectName.setText(zcAndonExceptionBean.getZcAndonProcess()==null || zcAndonExceptionBean.getZcAndonProcess().getProjectName()==null?"":zcAndonExceptionBean.getZcAndonProcess().getProjectName());
        tvExceptionType.setText(zcAndonExceptionBean.getZcExceptionType()==null || zcAndonExceptionBean.getZcExceptionType().getName()==null?"":zcAndonExceptionBean.getZcExceptionType().getName());
        tvProductType.setText(zcAndonExceptionBean.getZcProductType()==null || zcAndonExceptionBean.getZcProductType()==null || zcAndonExceptionBean.getZcProductType().getName()==null?"":zcAndonExceptionBean.getZcProductType().getName());
        tvContent.setText(zcAndonExceptionBean.getContent()==null?"":zcAndonExceptionBean.getContent());
        //图片
        if (zcAndonExceptionBean.getPicResources() == null || zcAndonExceptionBean.getPicResources().size() == 0) {
            // Even when hidden, the grid gets an adapter over an empty list, replacing any adapter
            // from an earlier bind so its old images can no longer be shown or tapped.
            myGirView.setVisibility(View.GONE);
            myGirView.setAdapter(new SuggestionListImageAdapter(new ArrayList<>(), context));
        } else {
            myGirView.setVisibility(View.VISIBLE);
            // The adapter is built from getPicResourcesPaths(), matching the list the click
            // listener passes on, so grid positions line up with the paths the callback receives.
            myGirView.setAdapter(new SuggestionListImageAdapter(zcAndonExceptionBean.getPicResourcesPaths(), context));
        }
    }
}
