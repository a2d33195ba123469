/*
 * Binds one BboBean to an item_bbo row in an EasyRecyclerView list. The constructor finds every
 * child view once, and setData fills them again on each bind. Each optional section is shown or
 * hidden on every bind according to whether its field is null or empty, so a recycled row never
 * keeps the previous item's section. The optional sections are the three content texts, the
 * proposal code block and the before and after image grids. Click callbacks are registered inside
 * setData so that each one receives the bean bound at that moment. The three listener setters must
 * be called before the row can be tapped, because the callbacks call those fields directly.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.bean.BboBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.TextChangeUtil;
import com.almetec.jy.jycreative.widget.MyGirView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BboListViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<BboBean> {
    /**
     * Receives the tapped image position together with the full list of the grid the tap came
     * from.
     */
    OnGirdViewPicClickListener onGirdViewPicClickListener;

    /**
     * Called with the bound bean when the root row is tapped or when either image grid reports a
     * touch off its images.
     */
    OnGoToDetailClickListener onGoToDetailClickListener;

    /**
     * Called with the bound bean when the proposal code block is tapped; that block is only
     * visible when the bean has a non-empty advise code.
     */
    OnCodeClickListener onCodeClickListener;

    LinearLayout llRoot;

    /**
     * Supplied by the creator and used for color lookups, the safety color and the image adapters.
     */
    Context context;

    //行为类别
    TextView tvTitle;

    //区域名称
    TextView tvArea;

    //工种
    TextView tvWorkType;

    //行为类别 (描述)
    TextView tvBehaviourType;

    //行为描述
    TextView tvBehaviourDescribe;

    //沟通观察
    TextView tvCommunication;

    //期望建议
    TextView tvResult;

    //提案自身姓名
    TextView tvName;

    //提案自身时间
    TextView tvTime;

    //提案编号
    RelativeLayout rlCode;

    //提案编号
    TextView tvOrderNumber;

    //提案状态
    TextView tvState;

    //头像
    SimpleDraweeView imHeader;

    //图组对比
    MyGirView girViewBefore;
    MyGirView girViewAfter;

    /**
     * Inflates item_bbo into the parent through the library base class. The $ lookups run once
     * here so that setData can reuse the same view references on every bind.
     */
    public BboListViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_bbo);
        this.context = context;

        llRoot = $(R.id.ll_root);
        //行为类别
        tvTitle = $(R.id.tv_title);
        //区域名称
        tvArea = $(R.id.tv_area);
        //工种
        tvWorkType = $(R.id.tv_work_type);
        //行为类别 (描述)
        tvBehaviourType = $(R.id.tv_behaviour_type);
        //行为描述
        tvBehaviourDescribe = $(R.id.tv_behaviour_describe);
        //沟通观察
        tvCommunication = $(R.id.tv_communication);
        //期望建议
        tvResult = $(R.id.tv_result);
        //提案自身姓名
        tvName = $(R.id.tv_name);
        //提案自身时间
        tvTime = $(R.id.tv_time);
        //提案编号
        rlCode = $(R.id.rl_code);
        //提案编号
        tvOrderNumber = $(R.id.tv_order_number);
        //提案状态
        tvState = $(R.id.tv_state);
        //头像
        imHeader = $(R.id.head_image);
        //图组对比
        girViewBefore = $(R.id.gv_suggestion_before);
        girViewAfter = $(R.id.gv_suggestion_after);
    }

    @Override
    public void setData(final BboBean data) {
        super.setData(data);

        tvTitle.setText(data.adviseTypeName == null ? "" : data.adviseTypeName);

        tvArea.setText(LanguageUtil.getValueByString(data.areaName, data.areaEngName));
        tvWorkType.setText(data.bboTypeName == null ? "" : data.bboTypeName);
        // The color depends on both isOk and isTo3i, while the label below depends on isOk alone.
        // Two rows with the same label can therefore show different colors.
        tvBehaviourType.setTextColor(Constant.bboIsSafeColor(context, data.isOk, data.isTo3i));
        if (data.isOk) {
            tvBehaviourType.setText(LanguageV2Util.getText("安全行为", data));
        } else {
            tvBehaviourType.setText(LanguageV2Util.getText("不安全行为", data));
        }

        tvTime.setText(DateUtil.changeYearMonthDate(data.createAt));

        if (data.content == null || data.content.isEmpty()) {
            tvBehaviourDescribe.setVisibility(View.GONE);
        } else {
            tvBehaviourDescribe.setVisibility(View.VISIBLE);
            // The looked-up label is wrapped in # marks and put in front of the content; for
            // example, label L and content "abc" give "#L#abc". The whole text is read back and
            // passed with the marked label and a color to TextChangeUtil.getSpannableTextColor.
            // Its styled result then replaces the plain text.
            String blueText = "#" + LanguageV2Util.getText("行为描述") + "#";
            tvBehaviourDescribe.setText(blueText + data.content);

            SpannableStringBuilder style = TextChangeUtil.getSpannableTextColor(tvBehaviourDescribe.getText().toString(),
                    blueText, ContextCompat.getColor(context, R.color.yellow2));
            tvBehaviourDescribe.setText(style);
        }

        if (data.contentPre == null || data.contentPre.isEmpty()) {
            tvCommunication.setVisibility(View.GONE);
        } else {
            tvCommunication.setVisibility(View.VISIBLE);
            // Same two-step set-then-style pattern as the description, using the line_green color.
            String blueText = "#" + LanguageV2Util.getText("沟通观察") + "#";
            tvCommunication.setText(blueText + data.contentPre);

            SpannableStringBuilder style = TextChangeUtil.getSpannableTextColor(tvCommunication.getText().toString(),
                    blueText, ContextCompat.getColor(context, R.color.line_green));
            tvCommunication.setText(style);
        }

        if (data.contentAfter == null || data.contentAfter.isEmpty()) {
            tvResult.setVisibility(View.GONE);
        } else {
            tvResult.setVisibility(View.VISIBLE);
            // Unlike the description and communication labels, this lookup also receives the bean,
            // as the safety labels do.
            String blueText = "#" + LanguageV2Util.getText("期望建议", data) + "#";
            tvResult.setText(blueText + data.contentAfter);

            SpannableStringBuilder style = TextChangeUtil.getSpannableTextColor(tvResult.getText().toString(),
                    blueText, ContextCompat.getColor(context, R.color.jyy_light_blue));
            tvResult.setText(style);
        }
        // A null or empty headerUrl falls back to the bundled default_head mipmap, addressed by
        // its resource id. Otherwise the thumbnail address is built by adding the "-thumbnail.jpg"
        // suffix to headerUrl.
        if (data.headerUrl == null || data.headerUrl.isEmpty()) {

            Uri uri = Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head);
            imHeader.setImageURI(uri);
        } else {

            Uri uri = Uri.parse("https://oss.example/" + data.headerUrl + "-thumbnail.jpg");
            imHeader.setImageURI(uri);
        }


        String name, deptName;
        deptName = LanguageUtil.getValueByString(data.userDepartmentName,
                data.userDepartmentEngName);

        name = LanguageUtil.getValueByString(data.userName,
                data.userEngName);
        // Shown as department, a hyphen, then the name, for example "Dept-Name"; each part comes
        // from its local and English variants.
        tvName.setText(deptName + "-" + name);

        //时间
        tvTime.setText(DateUtil.changeYearMonthDate(data.createAt));

        //提案编号
        if (data.advise == null || data.advise.getCode() == null || data.advise.getCode().isEmpty()) {
            // With no advise or no code, the block is hidden and both texts are cleared, so a
            // reused row shows no stale code or status. Otherwise the status text comes from
            // LanguageV2Util.getAdviseStausText, given the advise status and the advise itself.
            rlCode.setVisibility(View.GONE);

            tvOrderNumber.setText("");
            tvState.setText("");
        } else {
            rlCode.setVisibility(View.VISIBLE);

            tvOrderNumber.setText(data.advise.getCode());
            tvState.setText(LanguageV2Util.getAdviseStausText(data.advise.getStatus(), data.advise));
        }

        //整改前图
        if (data.preResources == null || data.preResources.size() <= 0) {
            // A size of zero is treated like null, and the grid is hidden without setting a new
            // adapter.
            girViewBefore.setVisibility(View.GONE);
        } else {
            girViewBefore.setVisibility(View.VISIBLE);
            // A fresh SuggestionListImageAdapter is created on every bind for the current bean's
            // list.
            girViewBefore.setAdapter(new SuggestionListImageAdapter(data.preResources,
                    context));
        }

        //整改后图
        if (data.afterResources == null || data.afterResources.size() <= 0) {
            girViewAfter.setVisibility(View.GONE);
        } else {
            girViewAfter.setVisibility(View.VISIBLE);
            girViewAfter.setAdapter(new SuggestionListImageAdapter(data.afterResources,
                    context));
        }

        //图组点击监听
        girViewBefore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position i indexes into preResources, the same list the grid's adapter was
                // built from, so the receiver can open that image within its group.
                onGirdViewPicClickListener.onClick(i, data.preResources);
            }
        });

        //图组点击监听
        girViewAfter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Same as the before grid, but reports afterResources.
                onGirdViewPicClickListener.onClick(i, data.afterResources);
            }
        });

        //图组点击监听
        girViewBefore.setOnTouchInvalidPositionListener(new MyGirView.OnTouchInvalidPositionListener() {
            // A touch that the grid reports through this listener opens the detail, just as
            // tapping the row does.
            @Override
            public boolean onTouchInvalidPosition(int i) {
                //跳转详情
                onGoToDetailClickListener.onClick(data);
                return true;
            }
        });

        //图组点击监听
        girViewAfter.setOnTouchInvalidPositionListener(new MyGirView.OnTouchInvalidPositionListener() {
            // Mirrors the before grid, so both grids send off-image touches to the detail
            // callback.
            @Override
            public boolean onTouchInvalidPosition(int i) {
                //跳转详情
                onGoToDetailClickListener.onClick(data);
                return true;
            }
        });

        //条目点击监听
        llRoot.setOnClickListener(new View.OnClickListener() {
            // Row taps go to the same detail callback as the grids' off-image touches.
            @Override
            public void onClick(View view) {
                //跳转详情
                onGoToDetailClickListener.onClick(data);
            }
        });

        //状态点击监听
        rlCode.setOnClickListener(new View.OnClickListener() {
            // Only reachable while rlCode is visible, which requires a non-empty advise code.
            @Override
            public void onClick(View view) {
                //跳转编号
                onCodeClickListener.onClick(data);
            }
        });
    }

    public interface OnGirdViewPicClickListener {
        void onClick(int position, List<String> list);
    }

    /**
     * Holds a single receiver; a later call replaces the earlier one.
     */
    public void setOnGirdViewPicClickListener(OnGirdViewPicClickListener onGirdViewPicClickListener) {
        this.onGirdViewPicClickListener = onGirdViewPicClickListener;
    }

    public interface OnGoToDetailClickListener {
        void onClick(BboBean data);
    }

    public void setOnGoToDetailClickListener(OnGoToDetailClickListener onGoToDetailClickListener) {
        this.onGoToDetailClickListener = onGoToDetailClickListener;
    }

    public interface OnCodeClickListener {
        void onClick(BboBean data);
    }

    public void setOnCodeClickListener(OnCodeClickListener onCodeClickListener) {
        this.onCodeClickListener = onCodeClickListener;
    }
}
