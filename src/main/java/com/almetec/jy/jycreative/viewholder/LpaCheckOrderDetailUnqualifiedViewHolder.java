/*
 * Renders one unqualified check item (a CheckAllBean) as a collapsible row and forwards its taps
 * to an ILpaCheckOrderDetailUnqualifiedCallBack. The constructor looks up every view and wires the
 * listeners once. bindData then stores the row position and bean in fields, so those listeners
 * report the item bound last. This holder never toggles expansion itself: a root tap only calls
 * onToggle with the position, and the row reflects whatever getIsExpand returns at the next bind.
 * Each optional section is hidden when its data is missing, and its text is cleared along with it.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.basecallback.ILpaCheckOrderDetailUnqualifiedCallBack;
import com.almetec.jy.jycreative.bean.CheckAllBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.MyGirView;

public class LpaCheckOrderDetailUnqualifiedViewHolder extends BaseViewHolder implements View.OnClickListener{
    private TextView tvName;
    private TextView tvDescLeft;
    private TextView tvDesc;
    private TextView tvResultLeft;
    private TextView tvResult;
    private TextView tvStatus;
    private TextView tvCheckProcess;
    private TextView tvToggle;

    private MyGirView myGirView;
    private RelativeLayout rlCheckProcess;
    private LinearLayout llContent;
    private LinearLayout llUnqualified;
    private LinearLayout llRoot;
    private ImageView imArrow;
    private TextView tvPoint;
    private LinearLayout llBlankView;
    /**
     * Position and bean from the last bindData call. The click listeners read these at tap time,
     * so they must be set before any tap arrives.
     */
    private int position;
    private CheckAllBean bean;
    private ILpaCheckOrderDetailUnqualifiedCallBack lpaCheckOrderDetailUnqualifiedCallBack;
    private Context mContext;
    public LpaCheckOrderDetailUnqualifiedViewHolder(View view, Context ctx, ILpaCheckOrderDetailUnqualifiedCallBack unqualifiedCallBack) {
        super(view, ctx);
        mContext = ctx;
        this.lpaCheckOrderDetailUnqualifiedCallBack = unqualifiedCallBack;
        tvName = view.findViewById(R.id.tv_name);
        tvDescLeft = view.findViewById(R.id.tv_description_left);
        tvDesc = view.findViewById(R.id.tv_desc);
        tvResultLeft = view.findViewById(R.id.tv_result_left);
        tvResult = view.findViewById(R.id.tv_result);
        tvStatus = view.findViewById(R.id.tv_status);
        tvCheckProcess = view.findViewById(R.id.tv_check_process);
        tvToggle = view.findViewById(R.id.tv_close_open);

        myGirView = view.findViewById(R.id.contentMyGridView);
        rlCheckProcess = view.findViewById(R.id.rl_check_process);
        llContent = view.findViewById(R.id.ll_content);
        llUnqualified = view.findViewById(R.id.ll_unqualified_content);
        llRoot = view.findViewById(R.id.ll_root);
        imArrow = view.findViewById(R.id.im_arrow);
        tvPoint = view.findViewById(R.id.tv_point);
        llBlankView = view.findViewById(R.id.ll_blank_bottom);
        initShowValue();
        initListener();
    }

    public void initShowValue(){
        tvResultLeft.setText("【"+ LanguageV2Util.getText("期望建议",bean)+"】");
    }

    public void initListener(){
        tvCheckProcess.setOnClickListener(this);
        myGirView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid index i is passed along with the bean's picture list, the same list the
                // grid adapter is built from in bindData.
                lpaCheckOrderDetailUnqualifiedCallBack.checkPic(i,bean.getPics());
            }
        });

        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the position is reported, and nothing here changes llContent. The row
                // changes only when bindData runs again with a new getIsExpand value.
                lpaCheckOrderDetailUnqualifiedCallBack.onToggle(position);
            }
        });
    }
    public void bindData(int position,CheckAllBean value){
        this.position = position;
        bean = value;
        tvDescLeft.setText("【"+LanguageV2Util.getText("问题描述")+"】");
        tvCheckProcess.setText(LanguageV2Util.getText("查看详情",value));
        // Type 2 rows get the quality_backtracking background and every other type gets the common
        // one. Both branches set a color, so a recycled row never keeps the previous background.
        if(value.getType() == 2){
            llRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.quality_backtracking));
        }else {
            llRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.common_style_bg_new));
        }
        if(value.getIsShowExtraBlankView()){
            llBlankView.setVisibility(View.VISIBLE);
        }else {
            llBlankView.setVisibility(View.GONE);
        }
        // Null and empty names both become an empty string; any other name is shown as is.
        tvName.setText("".equals(value.getName()) || null == value.getName()?"":value.getName());
        if(value.getIsUnqualifiedContentEmpty()){
            llUnqualified.setVisibility(View.GONE);
        }else {
            llUnqualified.setVisibility(View.VISIBLE);
        }
        // The description label and text are shown or hidden together; when hidden, the text is
        // also cleared.
        if(value.getContentPre() != null && !value.getContentPre().isEmpty()){
            tvDescLeft.setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(value.getContentPre());
        }else {
            tvDescLeft.setVisibility(View.GONE);
            tvDesc.setVisibility(View.GONE);
            tvDesc.setText("");
        }
        // The expected reason follows the same pattern: its label and value appear or disappear
        // together.
        if(value.getExpectReason() != null && !value.getExpectReason().isEmpty()){
            tvResultLeft.setVisibility(View.VISIBLE);
            tvResult.setVisibility(View.VISIBLE);
            tvResult.setText(value.getExpectReason());
        }else {
            tvResultLeft.setVisibility(View.GONE);
            tvResult.setVisibility(View.GONE);
            tvResult.setText("");
        }

        // Without an advise object the status is blank; otherwise LanguageV2Util turns the advise
        // status into display text.
        tvStatus.setText(value.getAdvise() != null ? LanguageV2Util.getAdviseStausText(value.getAdvise().getStatus(), value.getAdvise()):"");
        if(value.getIsTo3i()){
            rlCheckProcess.setVisibility(View.VISIBLE);
        }else {
            rlCheckProcess.setVisibility(View.GONE);
        }
        // A fresh SuggestionListImageAdapter is set on every bind with a non-empty list. A null or
        // empty list only hides the grid.
        if(value.getPics() != null && value.getPics().size() > 0){
            myGirView.setVisibility(View.VISIBLE);
            myGirView.setAdapter(new SuggestionListImageAdapter(value.getPics(),mContext));
        }else {
            myGirView.setVisibility(View.GONE);
        }
        // Expanded rows show the content, the collapse label and an up arrow. Collapsed rows show
        // the view-details label and a down arrow.
        if(value.getIsExpand()){
            llContent.setVisibility(View.VISIBLE);
            tvToggle.setText(LanguageV2Util.getText("收起"));
            imArrow.setImageResource(R.drawable.icon_triangle_red_up);
        }else {
            llContent.setVisibility(View.GONE);
            tvToggle.setText(LanguageV2Util.getText("查看详情"));
            imArrow.setImageResource(R.drawable.icon_triangle_red_down);
        }
        // A positive check point is shown as a deduction, so 5 becomes "-5". Zero or a negative
        // value hides the label.
        if(value.getCheckPoint() > 0){
            tvPoint.setVisibility(View.VISIBLE);
            tvPoint.setText("-"+value.getCheckPoint());
        }else {
            tvPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the check-process view is registered with this listener, so only that id is
        // handled.
        switch (view.getId()){
            case R.id.tv_check_process:
                lpaCheckOrderDetailUnqualifiedCallBack.onCheckProcess(bean);
                break;
        }
    }
}
