/*
 * Shows one editable form row whose sections and labels are driven by the LPA config, and reports
 * the user's edits back through ILpaCreateCallBack, tagged with the row's inherited index. The
 * constructor looks up the views, adds the text field to the inherited editTexts list, and then
 * calls setShowValue and initListener. setShowValue sets the localized labels and shows or hides
 * four sections based on the config's needFields. initListener sends text edits to onResultClick
 * and radio taps to isTo3i. bindData fills the text field and picks one of the two radio buttons
 * from a CheckAllBean.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ILpaCreateCallBack;
import com.almetec.jy.jycreative.bean.CheckAllBean;
import com.almetec.jy.jycreative.bean.LpaConfigBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class LpaUnqualifiedViewHolder extends BaseLpaCreateViewHolder {
    private TextView tvDesc;
    private TextView tvResult;
    private TextView tvPic;
    private EditText etResult;
    private LinearLayout llResult;
    private TextView tvMethod;
    private RadioButton rbCurrentChange;
    private RadioButton rbTo3i;
    private RelativeLayout rlBadPoint;

    public LpaUnqualifiedViewHolder(View itemView, Context context, LpaConfigBean lpaConfigBean, ILpaCreateCallBack iLpaCreateCallBack) {
        super(itemView, context,lpaConfigBean,iLpaCreateCallBack);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc_left);
        tvResult = (TextView) itemView.findViewById(R.id.tv_result_left);
        tvPic = (TextView) itemView.findViewById(R.id.tv_pic);
        tvMethod = (TextView) itemView.findViewById(R.id.tv_name_method);
        rbCurrentChange = (RadioButton) itemView.findViewById(R.id.rb_on_site_rectification);
        rbTo3i = (RadioButton) itemView.findViewById(R.id.rb_to_3i);
        etResult = (EditText) itemView.findViewById(R.id.et_expect_result);
        llResult = (LinearLayout) itemView.findViewById(R.id.ll_expect_reason);
        rlBadPoint = (RelativeLayout) itemView.findViewById(R.id.rl_bad_point);
        editTexts.add(etResult);
        // Both calls run after every view has been looked up, because setShowValue and
        // initListener dereference these fields and would fail on a null view if called earlier.
        setShowValue();
        initListener();
    }

    @Override
    public void setShowValue() {
        super.setShowValue();
        tvDesc.setText(LanguageV2Util.getText("情况描述"));
        tvResult.setText(LanguageV2Util.getText("期望建议"));
        tvPic.setText(LanguageV2Util.getText("上传照片"));
        etResult.setHint(LanguageV2Util.getText("期望建议"));
        tvMethod.setText(LanguageV2Util.getText("解决方案"));
        rbCurrentChange.setText(LanguageV2Util.getText("现场整改"));
        rbTo3i.setText(LanguageV2Util.getText("生成不良点"));
        // When either config is missing, the method returns before the visibility checks, so the
        // four sections keep whatever visibility they already had.
        if(MyApplication.getMyApplication().configMap==null){
            return;
        }
        if(lpaConfigBean==null){
            return;
        }
        // Each of the indexes 5 to 8 is checked against the config's needFields and toggles one
        // section. GONE is used instead of INVISIBLE so a hidden section takes no space in the
        // row.
        if(Constant.lpaShow(5,lpaConfigBean.getNeedFields())){
            llDesc.setVisibility(View.VISIBLE);
        }else{
            llDesc.setVisibility(View.GONE);
        }
        if(Constant.lpaShow(6,lpaConfigBean.getNeedFields())){
            llPic.setVisibility(View.VISIBLE);
        }else{
            llPic.setVisibility(View.GONE);
        }
        if(Constant.lpaShow(7,lpaConfigBean.getNeedFields())){
            llResult.setVisibility(View.VISIBLE);
        }else{
            llResult.setVisibility(View.GONE);
        }
        if(Constant.lpaShow(8,lpaConfigBean.getNeedFields())){
            rlBadPoint.setVisibility(View.VISIBLE);
        }else{
            rlBadPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        etResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged also fires when bindData calls setText, so binding a row pushes
                // its stored value back through onResultClick. A null Editable is reported as an
                // empty string.
                lpaCreateCallBack.onResultClick(index, s!=null && s.toString()!=null?s.toString():"");
            }
        });

        // These are click listeners, not checked-change listeners, so the setChecked calls in
        // bindData do not trigger isTo3i. Only a user tap does.
        rbCurrentChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lpaCreateCallBack.isTo3i(index,false);
            }
        });

        rbTo3i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lpaCreateCallBack.isTo3i(index,true);
            }
        });
    }

    @Override
    public void bindData(CheckAllBean checkBean, int position) {
        super.bindData(checkBean,position);
        etResult.setText(checkBean.getExpectReason()==null?"":checkBean.getExpectReason());
        // Exactly one of the two radio buttons ends up checked. A true getIsTo3i selects rbTo3i,
        // and false selects rbCurrentChange.
        if(checkBean.getIsTo3i()){
            rbCurrentChange.setChecked(false);
            rbTo3i.setChecked(true);
        }else{
            rbCurrentChange.setChecked(true);
            rbTo3i.setChecked(false);
        }

    }
}
