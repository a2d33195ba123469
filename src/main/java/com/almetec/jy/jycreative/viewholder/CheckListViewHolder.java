/*
 * Binds one CheckItemBean into an item_check_list row showing the checker, check time, optional
 * shift, area, counts and a remark. The left-hand count labels do not depend on the bean and are
 * set once in the constructor, while the values are set on every bind. The row click is also fixed
 * in the constructor and reports only the data position, with null as the second argument.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.CheckItemBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.facebook.drawee.view.SimpleDraweeView;

public class CheckListViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<CheckItemBean> {

    private Context mContext;

    /**
     * Receives row taps as the data position and null.
     */
    private ICommonClickCallBack commonClickCallBack;

    private SimpleDraweeView mHeader;

    //检查人
    private TextView tvName;

    //时间
    private TextView tvTime;

    //班次
    private TextView tvClassRun;

    //区域名称
    private TextView tvArea;

    //全部检查表
    private TextView tvAllNo;

    //合格
    private TextView tvQualifiedNo;

    //不合格
    private TextView tvUnqualifiedNo;

    //备注
    private TextView tvRemark;

    //全部检查表 left
    private TextView tvAllNoLeft;

    //合格 left
    private TextView tvQualifiedNoLeft;

    //不合格 left
    private TextView tvUnqualifiedNoLeft;

    //条目点击
    private LinearLayout llRoot;

    public CheckListViewHolder(ViewGroup parent, Context mContext, ICommonClickCallBack commonClickCallBack) {
        super(parent, R.layout.item_check_list);
        this.mContext = mContext;
        this.commonClickCallBack = commonClickCallBack;

        mHeader = $(R.id.head_image);

        //检查人
        tvName = $(R.id.tv_name);

        //时间
        tvTime = $(R.id.tv_time);

        //班次
        tvClassRun = $(R.id.tv_class_run);

        //区域名称
        tvArea = $(R.id.tv_area);

        //全部检查表
        tvAllNo = $(R.id.tv_all_checklist_no);

        //合格
        tvQualifiedNo = $(R.id.tv_qualified_no);

        //不合格
        tvUnqualifiedNo = $(R.id.tv_unqualified_no);

        //备注
        tvRemark = $(R.id.tv_remark);

        tvAllNoLeft = $(R.id.tv_all_checklist_no_left);
        tvQualifiedNoLeft = $(R.id.tv_qualified_no_left);
        tvUnqualifiedNoLeft = $(R.id.tv_unqualified_no_left);

        //条目
        llRoot = $(R.id.ll_root);

        // These labels are the same for every item, so setting them once covers every reuse of
        // this holder.
        tvAllNoLeft.setText(LanguageV2Util.getText("全部检查表"));
        tvQualifiedNoLeft.setText(LanguageV2Util.getText("合格"));
        tvUnqualifiedNoLeft.setText(LanguageV2Util.getText("不合格"));

        initListener();
    }

    public void initListener(){
        //条目点击
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getDataPosition is read at tap time, so the receiver gets the index of the item
                // currently bound and must look it up by that index.
                commonClickCallBack.onClick(getDataPosition(), null);
            }
        });
    }

    /**
     * Every view is set on each call, so nothing carries over from an item this holder showed
     * before.
     */
    @Override
    public void setData(CheckItemBean data) {
        super.setData(data);

        // The thumbnail address is headUrl with the "-thumbnail.jpg" suffix appended.
        Uri uri = Uri.parse("https://oss.example/" + data.headUrl + "-thumbnail.jpg");
        mHeader.setImageURI(uri);

        String deptName;
        deptName = data.userName == null ?  "" : data.userName;
        // The label, a full-width colon and the name, for example "<label>：Name"; a null userName
        // leaves only the label and colon.
        tvName.setText(LanguageV2Util.getText("检查人", data) + "：" + deptName);

        //时间
        tvTime.setText(DateUtil.changeYearMonthDate(data.checkTime));

        //班次
        if (data.classRunName == null || data.classRunName.isEmpty()) {
            // Hidden and cleared when there is no shift name, so a reused row does not keep the
            // previous one.
            tvClassRun.setVisibility(View.GONE);
            tvClassRun.setText("");
        } else {
            tvClassRun.setVisibility(View.VISIBLE);
            tvClassRun.setText(LanguageV2Util.getText("班次") + "：" +
                    (data.classRunName == null ? "" : data.classRunName));
        }

        // The area comes from its local and English names. Below, the qualified count is sum minus
        // (sum minus sumGood), which reduces to sumGood, and the unqualified count is sum minus
        // sumGood. For example, sum 10 and sumGood 7 show 7 and 3, each followed by the unit
        // label. The remark puts sum3i between two looked-up labels inside parentheses.
        tvArea.setText(LanguageUtil.getValueByString(data.areaName, data.areaEngName));

        //全部检查表
        tvAllNo.setText(data.sum + LanguageV2Util.getText("条"));

        //合格
        tvQualifiedNo.setText((data.sum - (data.sum - data.sumGood)) + LanguageV2Util.getText("条"));

        //不合格
        tvUnqualifiedNo.setText((data.sum - data.sumGood) + LanguageV2Util.getText("条"));

        //备注
        tvRemark.setText("(" + LanguageV2Util.getText("其中") + data.sum3i +LanguageV2Util.getText("生成不良点提案") + ")");

    }
}
