/*
 * Binds one LPA check record to a row of a recycler list. The constructor inflates the row layout,
 * looks up each view once and sends clicks on the root to the supplied callback. setData then
 * fills the avatar, the labels, the pass and fail counts and the score, and it shows or hides the
 * optional rows. It keeps the bound record in a field, so a click reports whatever record the
 * reused row shows at that moment. It also sets each optional row's visibility in both directions,
 * so no state carries over from a previous item.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ILpaCheckListCallBack;
import com.almetec.jy.jycreative.bean.LpaPageBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.facebook.drawee.view.SimpleDraweeView;

public class LpaListViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<LpaPageBean.LpaBean> {
    private Context mContext;
    private TextView tvName,tvTime,tvCheckType,tvFormName,tvArea,tvDept,tvClassRun,tvQualified,tvUnqualified;
    private TextView tvAreaLeft,tvDeptLeft,tvClassRunLeft,tvFormNameLeft,tvScore,tvScoreLeft,tvProject,tvProjectLeft;
    private SimpleDraweeView mHeader;
    private LinearLayout llRoot;

    /**
     * Last record given to setData; the click listener reads it at click time rather than
     * capturing it, because the holder is rebound to other records as the list scrolls.
     */
    private LpaPageBean.LpaBean lpaBean;
    private RelativeLayout rlClassRun,rlArea,rlProject;
    private TextView tv3iNum;

    /**
     * The context is kept in mContext; the callback is captured by the click listener.
     */
    public LpaListViewHolder(Context context, ViewGroup parent, ILpaCheckListCallBack lpaCheckListCallBack) {
        super(parent, R.layout.lpa_item_one);
        mContext = context;
        mHeader = $(R.id.im_header);
        tvName = $(R.id.tv_name);
        tvTime = $(R.id.tv_time);
        tvCheckType = $(R.id.tv_check_type);
        tvFormNameLeft = $(R.id.tv_form_name_left);
        tvFormName = $(R.id.tv_form_name);
        tvAreaLeft = $(R.id.tv_area_left);
        rlArea = $(R.id.rl_area);
        tvArea = $(R.id.tv_area);
        tvDeptLeft = $(R.id.tv_dept_left);
        tvDept = $(R.id.tv_dept);
        tvClassRunLeft = $(R.id.tv_class_run_left);
        tvClassRun = $(R.id.tv_class_run);
        tvQualified = $(R.id.tv_qualified);
        tvUnqualified = $(R.id.tv_unqualified);
        tv3iNum = $(R.id.tv_num);
        llRoot = $(R.id.ll_root);
        rlClassRun = $(R.id.rl_class_run);
        tvScoreLeft = $(R.id.tv_score_left);
        tvScore = $(R.id.tv_score);
        rlProject = $(R.id.rl_project);
        tvProjectLeft = $(R.id.tv_project_left);
        tvProject = $(R.id.tv_project);
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the row is clicked before setData has run, this passes null to the callback.
                lpaCheckListCallBack.onItemClick(lpaBean);
            }
        });
    }

    /**
     * Fills the fixed captions on the left side, each followed by a full-width colon.
     */
    public void initShowValue(int modelType) {
        tvAreaLeft.setText(LanguageV2Util.getText("区域",this) + "：");
        tvDeptLeft.setText(LanguageV2Util.getText("部门",this) + "：");
        tvClassRunLeft.setText(LanguageV2Util.getText("班次",this) + "：");
        tvFormNameLeft.setText(LanguageV2Util.getText("表单名",this) + "：");
        tvScoreLeft.setText(LanguageV2Util.getText("得分") + "：");
        tvProjectLeft.setText(LanguageV2Util.getText("项目") + "：");
    }

    @Override
    public void setData(LpaPageBean.LpaBean data) {
        super.setData(data);
        lpaBean = data;
        initShowValue(data.getModelType());
        if (data.getHeadUrl()!=null&&!data.getHeadUrl().isEmpty()){
            String url = "https://oss.example/" + data.getHeadUrl() + "-thumbnail.jpg";
            mHeader.setImageURI(Uri.parse(url));
        }else{
            mHeader.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head));
        }
        // Builds the text as caption, colon, department, hyphen, user name, with each name
        // resolved from its native and English pair.
        tvName.setText(String.format("%s%s%s%s%s", LanguageV2Util.getText("检查人"), "：", LanguageUtil.getValueByString(data.getUserDepartmentName(),data.getUserDepartmentEnglishName()),"-",LanguageUtil.getValueByString(data.getUserName(),data.getUserEnglishName())));
        // A check time of zero or less leaves the time blank instead of formatting it.
        tvTime.setText(data.getCheckTime() > 0 ? DateUtil.change(data.getCheckTime() ):"");
        // The resolved type name must not be null, since isEmpty is called on it; an empty name
        // hides the label and clears its text.
        if (LanguageUtil.getValueByString(data.getLpaTypeName(),data.getLpaTypeEnglishName()).isEmpty()){
            tvCheckType.setVisibility(View.GONE);
            tvCheckType.setText("");
        }else {
            tvCheckType.setVisibility(View.VISIBLE);
            tvCheckType.setText(LanguageUtil.getValueByString(data.getLpaTypeName(),data.getLpaTypeEnglishName()));
        }
        tvFormName.setText(LanguageUtil.getValueByString(data.getLpaListName(),data.getLpaListEnglishName()));
        tvArea.setText(data.getAreaName() == null ? "" : data.getAreaName());
        tvDept.setText(LanguageUtil.getValueByString(data.getDepartmentName(),data.getDepartmentEnglishName()));
        // The shift row appears only when the record's flag is set and the shift name is
        // non-empty.
        if(data.getIsShowClassRun()&&data.getClassRunName()!=null&&!data.getClassRunName().isEmpty()){
            rlClassRun.setVisibility(View.VISIBLE);
            tvClassRun.setText(data.getClassRunName() == null ? "":data.getClassRunName());
        }else {
            rlClassRun.setVisibility(View.GONE);
            tvClassRun.setText("");
        }
        tvQualified.setText(LanguageV2Util.getText("合格") + "：" + data.getSumGood());
        // The failed count is derived rather than stored; for example, a sum of 10 with 7 good
        // shows 3.
        tvUnqualified.setText(LanguageV2Util.getText("不合格") + "："+ (data.getSum()-data.getSumGood()));
        tv3iNum.setText("(" + LanguageV2Util.getText("生成") + data.getSum3i() + LanguageV2Util.getText("不良点") + ")");
        // Concatenating with an empty string turns the total into text; an int passed directly
        // would pick setText's resource-id overload.
        tvScore.setText("" + data.getTotalPoint());
        // A record without a project hides the project row; a project with a null name shows the
        // row with empty text.
        if (lpaBean.getProject() == null){
            rlProject.setVisibility(View.GONE);
            tvProject.setText("");
        }else {
            rlProject.setVisibility(View.VISIBLE);
            tvProject.setText(lpaBean.getProject() == null || lpaBean.getProject().name == null ? "" : lpaBean.getProject().name);
        }
        if (MyApplication.getMyApplication().getCompanyModelType() == 40){//该公司模式下隐藏区域
            rlArea.setVisibility(View.GONE);
        }else {
            rlArea.setVisibility(View.VISIBLE);
        }
    }
}
