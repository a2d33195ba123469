/*
 * Renders one audit check item: a header that toggles expansion, qualified and unqualified
 * choices, problem and expected-result text fields, a solution choice between on-site
 * rectification and generating a bad point, and a picture strip. No bean field is written here.
 * Each user action is forwarded with the bound index to IChildItemClickListener,
 * ItemClickListener2 or IImageShowViewCallBack. All listeners are set once in the constructor and
 * read the index and bean fields at event time, so bindDate must run before the row is used.
 * Binding itself also fires the text callbacks, because text set in bindDate reaches the attached
 * watchers.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IChildItemClickListener;
import com.almetec.jy.jycreative.basecallback.IImageShowViewCallBack;
import com.almetec.jy.jycreative.basecallback.ItemClickListener2;
import com.almetec.jy.jycreative.bean.CheckAllBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.ImageShowView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AuditParentViewHolder2 extends BaseViewHolder {

    Context context;
    View view;
    private RelativeLayout rlRoot;
    private TextView tvName;
    private RadioButton rQualified;
    private RadioButton rUnqualified;
    private LinearLayout llContent;
    private EditText etProblem;
    private LinearLayout llResult;
    private EditText etResult;
    private RelativeLayout rlBadPoint;
    private RadioGroup rGroupMethod;
    private RadioButton rbChange;
    private RadioButton rbTo3i;
    private CheckAllBean bean;
    /**
     * Position of the bound item, sent with every callback; it is assigned first in bindDate.
     */
    private int index;
    private LinearLayout llContainer;
    private TextView tvDescLeft;
    private TextView tvResultLeft;
    private TextView tvSolutionLeft;
    private ImageShowView imageShowView;
    private List<SimpleDraweeView> simpleDraweeViews;

    public AuditParentViewHolder2(View view, final Context context, final IChildItemClickListener onChildItemClickListener, final ItemClickListener2 itemClickListener, final IImageShowViewCallBack imageViewShowListener) {
        super(view, context);
        this.context = context;
        this.view = view;
        rlRoot = (RelativeLayout) view.findViewById(R.id.rl_root);
        tvName = (TextView) this.view.findViewById(R.id.tv_parent_name);
        rQualified = (RadioButton) this.view.findViewById(R.id.rb_qualified);
        rUnqualified = (RadioButton) this.view.findViewById(R.id.rb_unqualified);
        llContent = (LinearLayout) this.view.findViewById(R.id.ll_content);
        etProblem = (EditText) this.view.findViewById(R.id.et_problem);
        llResult = (LinearLayout) this.view.findViewById(R.id.ll_expect_reason);
        etResult = (EditText) this.view.findViewById(R.id.et_expect_result);
        rlBadPoint = (RelativeLayout) this.view.findViewById(R.id.rl_bad_point);
        rGroupMethod = (RadioGroup) this.view.findViewById(R.id.radio_group_method);
        rbChange = (RadioButton) this.view.findViewById(R.id.rb_on_site_rectification);
        rbTo3i = (RadioButton) this.view.findViewById(R.id.rb_to_3i);
        llContainer = (LinearLayout) this.view.findViewById(R.id.ll_container);
        tvDescLeft = (TextView) view.findViewById(R.id.tv_desc_left);
        tvResultLeft = (TextView) view.findViewById(R.id.tv_result_left);
        tvSolutionLeft = (TextView) view.findViewById(R.id.tv_name_method);

        // One picture strip per holder, created here and reused across binds; bindDate only swaps
        // the picture list.
        imageShowView = new ImageShowView(context);
        llContainer.addView(imageShowView);
        List<RelativeLayout> view1s = imageShowView.getRelativeLayouts();
        simpleDraweeViews = imageShowView.getImageViews();
        // Shows the first three slot layouts and image views. ImageShowView must supply at least
        // three of each, or get(2) throws.
        view1s.get(0).setVisibility(View.VISIBLE);
        simpleDraweeViews.get(0).setVisibility(View.VISIBLE);
        view1s.get(1).setVisibility(View.VISIBLE);
        simpleDraweeViews.get(1).setVisibility(View.VISIBLE);
        view1s.get(2).setVisibility(View.VISIBLE);
        simpleDraweeViews.get(2).setVisibility(View.VISIBLE);

        setShowValue(context);

        rQualified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click listeners fire after the button has toggled, so the callback only runs
                // when the tap left it checked. Both buttons are then set explicitly to keep
                // exactly one selected, and onIsOk receives (index, true, false).
                if (rQualified.isChecked()) {//是否合格
                    rQualified.setChecked(true);
                    rUnqualified.setChecked(false);
                    itemClickListener.onIsOk(index, true, false);
                }
            }
        });

        rUnqualified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the qualified case: onIsOk receives (index, false, true).
                if (rUnqualified.isChecked()) {//是否合格
                    rQualified.setChecked(false);
                    rUnqualified.setChecked(true);
                    itemClickListener.onIsOk(index, false, true);
                }
            }
        });

        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Passes the current expansion flag without flipping it. The detail section
                    // changes only when the item is bound again.
                    itemClickListener.onIsExpand(index, bean.getIsExpand());
                }
            }
        });

        etProblem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.toString() != null) {
                    // Runs on each edit and also when bindDate sets the text, forwarding the full
                    // text with the bound index.
                    onChildItemClickListener.onContentClick(index, s.toString());
                } else {
                    onChildItemClickListener.onContentClick(index, "");
                }
            }
        });
        etResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.toString() != null) {
                    // Same as the problem field: every change, including the one made by bindDate,
                    // is sent through onResultClick.
                    onChildItemClickListener.onResultClick(index, s.toString());
                } else {
                    onChildItemClickListener.onResultClick(index, "");

                }
            }
        });
        rGroupMethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getId() == R.id.radio_group_method) {
                    // On-site rectification sends false and generating a bad point sends true. A
                    // cleared selection (checkedId -1) sends nothing.
                    if (checkedId == R.id.rb_on_site_rectification) {
                        onChildItemClickListener.onGroupClick(index, false);
                    } else if (checkedId == R.id.rb_to_3i) {//生成不良点
                        onChildItemClickListener.onGroupClick(index, true);
                    }
                }
            }
        });

        // Picture events translate the strip's own slot position into this item's index before
        // forwarding.
        imageShowView.setOnDelClickListener(new ImageShowView.OnDelClickListener() {
            @Override
            public void onClick(int position) {
                imageViewShowListener.onDel(index, position);
            }
        });
        imageShowView.setOnMoreClickListener(new ImageShowView.OnMoreClickListener() {
            @Override
            public void onClick() {
                imageViewShowListener.onMore(index);
            }
        });

        imageShowView.setOnCheckPicListener(new ImageShowView.OnCheckPicListener() {
            @Override
            public void onClick(int position, List<String> paths) {
                imageViewShowListener.onCheckPic(index, position, paths);

            }
        });

    }


    /**
     * Sets the localized labels and hints once; the values do not depend on the bound item.
     */
    public void setShowValue(Context context) {

        rQualified.setText(LanguageV2Util.getText("合格"));
        rUnqualified.setText(LanguageV2Util.getText("不合格"));
        tvDescLeft.setText(LanguageV2Util.getText("情况描述"));
        tvResultLeft.setText(LanguageV2Util.getText("期望建议"));
        tvSolutionLeft.setText(LanguageV2Util.getText("解决方案"));
        rbChange.setText(LanguageV2Util.getText("现场整改"));
        rbTo3i.setText(LanguageV2Util.getText("生成不良点"));
        etProblem.setHint(LanguageV2Util.getText("情况描述"));
        etResult.setHint(LanguageV2Util.getText("期望建议"));
    }

    /**
     * index and bean are assigned before any view is touched. The setText calls below trigger the
     * text watchers, which must report under the new index.
     */
    public void bindDate(CheckAllBean checkAllBean, int index) {
        this.index = index;
        this.bean = checkAllBean;
        tvName.setText(checkAllBean.getName() == null ? "" : checkAllBean.getName());
        // isExpand alone decides whether the detail section is shown.
        if (checkAllBean.getIsExpand()) {
            llContent.setVisibility(View.VISIBLE);

        } else {
            llContent.setVisibility(View.GONE);
        }
        etProblem.setText(checkAllBean.getContentPre() == null ? "" : checkAllBean.getContentPre());
        etResult.setText(checkAllBean.getExpectReason() == null ? "" : checkAllBean.getExpectReason());
        // A null isOk counts as unqualified. For example, null or false checks unqualified and
        // shows the expected-result and bad-point sections, while true checks qualified and hides
        // both.
        if (checkAllBean.getIsOk()==null || !checkAllBean.getIsOk()) {
            rQualified.setChecked(false);
            rUnqualified.setChecked(true);
            llResult.setVisibility(View.VISIBLE);
            rlBadPoint.setVisibility(View.VISIBLE);
        } else {
            rQualified.setChecked(true);
            rUnqualified.setChecked(false);
            llResult.setVisibility(View.GONE);
            rlBadPoint.setVisibility(View.GONE);
        }
        // A true isTo3i value selects generating a bad point; otherwise on-site rectification is
        // selected.
        if (checkAllBean.getIsTo3i()) {
            rbChange.setChecked(false);
            rbTo3i.setChecked(true);

        } else {
            rbChange.setChecked(true);
            rbTo3i.setChecked(false);

        }

        // Hands the item's pictures to the reused strip.
        imageShowView.bindDate(checkAllBean.getPics());
    }
}
