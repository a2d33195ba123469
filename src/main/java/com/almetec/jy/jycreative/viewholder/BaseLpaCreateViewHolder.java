/*
 * Binds one check item held in a CheckAllBean to a list row: a title with its points, qualified,
 * unqualified and not-applicable radio buttons, a description field, a photo strip from
 * ImageShowView, and a points stepper made of an EditText between minus and add icons. The
 * constructor finds the views and applies layout that depends on the company model type.
 * setShowValue fills localized labels and shows or hides sections from the LPA config.
 * initListener registers the handlers, and bindData attaches a bean and position. The handlers
 * read the bound bean when an event fires, change it in place, and then report through
 * ILpaCreateCallBack or ask the owning adapter to redraw this row, so bindData must run before any
 * user event.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ILpaCreateCallBack;
import com.almetec.jy.jycreative.bean.CheckAllBean;
import com.almetec.jy.jycreative.bean.LpaConfigBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.TextChangeUtil;
import com.almetec.jy.jycreative.utils.Util;
import com.almetec.jy.jycreative.widget.ImageShowView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BaseLpaCreateViewHolder extends BaseViewHolder {
    /**
     * Position of the bound item. It is passed as the first argument of every callback, and
     * bindData reassigns it each time the holder is reused.
     */
    public int index;
    public Context mContext;
    public LinearLayout llContainer, llDesc, llPic, llRootContainer, llBlankBottom;
    protected RadioButton rbQualified, rbUnqualified, rbNa;
    /**
     * Fields handed to the callback's onMore. Only the description field is added here.
     */
    public List<EditText> editTexts;
    private TextView tvDescLeft, tvPicLeft, tvPoint, tvName;
    private EditText etDesc, etPoint;
    private ImageView imUpDoubleTriangle, ivMinus, ivAdd;
    private RelativeLayout rlContent, rlRoot;
    private LinearLayout llPoint;
    private View splitView;
    public ILpaCreateCallBack lpaCreateCallBack;
    /**
     * The item currently bound. The handlers change it directly, so edits write straight into the
     * caller's data.
     */
    private CheckAllBean checkAllBean;
    public LpaConfigBean lpaConfigBean;
    private ImageShowView imageShowView;
    private List<SimpleDraweeView> simpleDraweeViews;
    public BaseLpaCreateViewHolder(View viewHolder, Context context,LpaConfigBean lpaConfigBean, ILpaCreateCallBack lpaCreateCallBack) {
        super(viewHolder, context);
        this.mContext = context;
        this.lpaConfigBean = lpaConfigBean;
        this.lpaCreateCallBack = lpaCreateCallBack;
        tvName = viewHolder.findViewById(R.id.tv_name);
        tvDescLeft = viewHolder.findViewById(R.id.tv_desc_left);
        tvPicLeft = viewHolder.findViewById(R.id.tv_pic);
        rbQualified = viewHolder.findViewById(R.id.rb_qualified);
        rbUnqualified = viewHolder.findViewById(R.id.rb_unqualified);
        etDesc = viewHolder.findViewById(R.id.et_problem);
        imUpDoubleTriangle = viewHolder.findViewById(R.id.im_double_triangle);
        llContainer = viewHolder.findViewById(R.id.ll_container);
        rlContent = viewHolder.findViewById(R.id.rl_content_all);
        llDesc = viewHolder.findViewById(R.id.ll_desc);
        llPic = viewHolder.findViewById(R.id.ll_pic);
        etPoint = viewHolder.findViewById(R.id.et_point);
        rlRoot = viewHolder.findViewById(R.id.rl_root);
        llRootContainer = viewHolder.findViewById(R.id.ll_root_container);
        llBlankBottom = viewHolder.findViewById(R.id.ll_blank_bottom);
        ivMinus = viewHolder.findViewById(R.id.iv_minus);
        ivAdd = viewHolder.findViewById(R.id.iv_add);
        llPoint = viewHolder.findViewById(R.id.ll_point);
        tvPoint = viewHolder.findViewById(R.id.tv_point);
        splitView = viewHolder.findViewById(R.id.view_split);
        rbNa = viewHolder.findViewById(R.id.rb_na);
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }
        editTexts.add(etDesc);
        // Added at runtime to llContainer, then its first three image slots and their frames are
        // made visible.
        imageShowView = new ImageShowView(context);
        llContainer.addView(imageShowView);
        List<RelativeLayout> relativeLayoutList = imageShowView.getRelativeLayouts();
        simpleDraweeViews = imageShowView.getImageViews();
        relativeLayoutList.get(0).setVisibility(View.VISIBLE);
        simpleDraweeViews.get(0).setVisibility(View.VISIBLE);
        relativeLayoutList.get(1).setVisibility(View.VISIBLE);
        simpleDraweeViews.get(1).setVisibility(View.VISIBLE);
        relativeLayoutList.get(2).setVisibility(View.VISIBLE);
        simpleDraweeViews.get(2).setVisibility(View.VISIBLE);
        // When Constant.isLpaModel is true for the application's company model type, the
        // unqualified button is recentred at the bottom and the not-applicable button is shown
        // with its localized label. Otherwise that button and the points difference label are
        // hidden and the spacer is set to 5dp.
        if (Constant.isLpaModel(MyApplication.getMyApplication().getCompanyModelType())){
            tvPoint.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rbUnqualified.setLayoutParams(layoutParams);
            rbNa.setVisibility(View.VISIBLE);
            rbNa.setText(LanguageV2Util.getText("不适用"));
        }else {
            tvPoint.setVisibility(View.GONE);
            rbNa.setVisibility(View.GONE);
            splitView.getLayoutParams().height = Util.dp2px(context,5);
        }
    }

    /**
     * Applies localized texts through LanguageV2Util. The description and photo sections change
     * visibility only when both the application's configMap and lpaConfigBean are non-null;
     * otherwise they keep their current state.
     */
    public void setShowValue() {
        tvDescLeft.setText(LanguageV2Util.getText("情况描述"));
        rbQualified.setText(LanguageV2Util.getText("合格"));
        rbUnqualified.setText(LanguageV2Util.getText("不合格"));
        tvPicLeft.setText(LanguageV2Util.getText("上传照片"));
        etDesc.setHint(LanguageV2Util.getText("情况描述"));
        if (MyApplication.getMyApplication().configMap != null) {
            if (lpaConfigBean != null) {
                // Constant.lpaShow decides from the config's needed fields, with 1 for the
                // description block and 2 for the photo block.
                if (Constant.lpaShow(1, lpaConfigBean.getNeedFields())) {
                    llDesc.setVisibility(View.VISIBLE);
                } else {
                    llDesc.setVisibility(View.GONE);
                }
                if (Constant.lpaShow(2, lpaConfigBean.getNeedFields())) {
                    llPic.setVisibility(View.VISIBLE);
                } else {
                    llPic.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Registers each handler once. Each one reads index and checkAllBean when it fires, not when
     * it is registered, so a later bindData sends events to the new item without registering
     * again.
     */
    public void initListener() {
        imageShowView.setOnDelClickListener(new ImageShowView.OnDelClickListener() {
            @Override
            public void onClick(int positionTemp) {
                lpaCreateCallBack.onDel(index, positionTemp);
            }
        });
        imageShowView.setOnMoreClickListener(new ImageShowView.OnMoreClickListener() {
            @Override
            public void onClick() {
                lpaCreateCallBack.onMore(index, editTexts);
            }
        });
        imageShowView.setOnCheckPicListener(new ImageShowView.OnCheckPicListener() {
            @Override
            public void onClick(int positionTemp, List<String> images) {
                lpaCreateCallBack.onCheckPic(index, positionTemp, images);
            }
        });
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Falls back to an empty string so the callback never receives null content.
                String stringContent = "";
                if (s != null && s.toString() != null) {
                    stringContent = s.toString();
                }
                // Also fires when bindData calls etDesc.setText. index is assigned first in
                // bindData so this report carries the new position.
                lpaCreateCallBack.onContentClick(index, stringContent);
            }
        });
        rbQualified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换的时候取消掉checkAllBean没点击过
                if (!checkAllBean.isPointChangedByInput()) {
                    checkAllBean.setEditPoint(checkAllBean.getCheckPoint());
                }
                // In LPA mode, choosing a result clears the not-applicable flag and redraws the
                // row, so bindData restores the enabled, uncoloured look.
                if (getOwnerAdapter()!= null&&Constant.isLpaModel(MyApplication.getMyApplication().getCompanyModelType())){
                    //点击不适用的不适用状态为否，要取消掉
                    checkAllBean.setIsNa(false);
                    getOwnerAdapter().notifyItemChanged(getAdapterPosition());
                }
                // For an item that already has a result (1 or 2), the row expands if it was
                // unqualified before (isOk false); otherwise it toggles the current expansion. An
                // item with no result always expands.
                if (checkAllBean.getDefaultStandard() == 1 || checkAllBean.getDefaultStandard() == 2) {
                    lpaCreateCallBack.isExpand(index, (checkAllBean.getIsOk() != null && !checkAllBean.getIsOk()) || !checkAllBean.getIsExpand());
                } else {
                    lpaCreateCallBack.isExpand(index, true);
                }
                lpaCreateCallBack.isQualified(index, true);
                // The type code 2 is passed for qualified and 3 for unqualified.
                lpaCreateCallBack.changeType(index, 2);
            }
        });
        rbUnqualified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without manual input, unqualified resets the edited points to 0.
                if (!checkAllBean.isPointChangedByInput()) {
                    checkAllBean.setEditPoint(0);
                }
                if (getOwnerAdapter()!= null&&Constant.isLpaModel(MyApplication.getMyApplication().getCompanyModelType())){
                    //点击不适用的不适用状态为否，要取消掉
                    checkAllBean.setIsNa(false);
                    getOwnerAdapter().notifyItemChanged(getAdapterPosition());
                }
                if (checkAllBean.getDefaultStandard() == 1 || checkAllBean.getDefaultStandard() == 2) {
                    // Mirror of the qualified case: the row expands when switching away from a
                    // qualified result, and otherwise toggles.
                    lpaCreateCallBack.isExpand(index, (checkAllBean.getIsOk() != null && checkAllBean.getIsOk()) || !checkAllBean.getIsExpand());
                } else {
                    lpaCreateCallBack.isExpand(index, true);
                }
                lpaCreateCallBack.isQualified(index, false);
                lpaCreateCallBack.changeType(index, 3);
            }
        });
        // Collapses the row, reports not qualified, sets defaultStandard to -1 so bindData checks
        // neither result button, marks the item not applicable, and redraws it.
        rbNa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lpaCreateCallBack.isExpand(index, false);
                //都不选
                lpaCreateCallBack.isQualified(index, false);
                checkAllBean.setDefaultStandard(-1);

                checkAllBean.setIsNa(true);
                if (getOwnerAdapter() != null) {
                    getOwnerAdapter().notifyItemChanged(getAdapterPosition());
                }
            }
        });
        imUpDoubleTriangle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lpaCreateCallBack.isExpand(index, !checkAllBean.getIsExpand());
            }
        });
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row toggles expansion only for items whose defaultStandard is not
                // -1, so rows marked not applicable stay collapsed.
                if (checkAllBean.getDefaultStandard() != -1) {
                    lpaCreateCallBack.isExpand(index, !checkAllBean.getIsExpand());
                }
            }
        });
        etPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Clamps the typed value into 0..checkPoint and mirrors it into the bean. Each setText
            // here calls this watcher again with the corrected text, and that second pass lands in
            // the final else. Example with checkPoint 5: "" becomes "0", "07" becomes "7" and is
            // then clamped to "5", "-1" becomes "0", and "3" is stored as 3.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    checkAllBean.setEditPoint(0);
                    etPoint.setText(String.valueOf(0));
                    // Moves the cursor to the end after the replacement so typing continues after
                    // the digits.
                    etPoint.setSelection(etPoint.getText().length());
                } else if (s.toString().startsWith("0") && s.length() > 1) {
                    String point = s.toString().substring(1);
                    checkAllBean.setEditPoint(Integer.parseInt(point));
                    etPoint.setText(point);
                    etPoint.setSelection(etPoint.getText().length());
                } else if (Integer.parseInt(s.toString()) < 0) {
                    checkAllBean.setEditPoint(0);
                    etPoint.setText(String.valueOf(0));
                    etPoint.setSelection(etPoint.getText().length());
                } else if (Integer.parseInt(s.toString()) > checkAllBean.getCheckPoint()) {
                    checkAllBean.setEditPoint(checkAllBean.getCheckPoint());
                    etPoint.setText(String.valueOf(checkAllBean.getCheckPoint()));
                    etPoint.setSelection(etPoint.getText().length());
                } else {
                    checkAllBean.setEditPoint(Integer.parseInt(s.toString()));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Greys out the minus icon at 0 or below and the add icon at checkPoint or above,
                // so each stepper button looks disabled at its limit.
                if (Integer.parseInt(etPoint.getText().toString()) <= 0) {
                    ivMinus.setImageResource(R.mipmap.icon_minus_inactive);
                } else {
                    ivMinus.setImageResource(R.mipmap.icon_minus_active);

                }
                if (Integer.parseInt(etPoint.getText().toString()) >= checkAllBean.getCheckPoint()) {
                    ivAdd.setImageResource(R.mipmap.icon_add_inactivated);
                } else {
                    ivAdd.setImageResource(R.mipmap.icon_add_activated);
                }
                //选中不适用
                if (checkAllBean.getIsNa()) {
                    ivMinus.setImageResource(R.mipmap.icon_minus_inactive);
                    ivAdd.setImageResource(R.mipmap.icon_add_inactivated);
                    etPoint.setEnabled(false);
                    etPoint.setTextColor(ContextCompat.getColor(context,R.color.grey_na_bg));
                } else {
                    etPoint.setEnabled(true);
                    etPoint.setTextColor(ContextCompat.getColor(context,R.color.grey_color1));
                }
                //不适用不显示
                int diffInt = checkAllBean.getEditPoint() - checkAllBean.getCheckPoint();
                if (diffInt != 0&& Constant.isLpaModel(MyApplication.getMyApplication().getCompanyModelType())) {
                    tvPoint.setVisibility(View.VISIBLE);
                    tvPoint.setText(String.valueOf(diffInt));
                } else {
                    tvPoint.setVisibility(View.GONE);
                }
                if (checkAllBean.getIsNa()) {
                    tvPoint.setVisibility(View.GONE);
                }
            }
        });
        etPoint.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //检验监控只和输入有关
                checkAllBean.setPointChangedByInput(true);
                return false;
            }
        });
        // Ignored for not-applicable items. Otherwise it steps down by one and lets the watcher
        // clamp the result: from 0 it writes "-1", which the watcher turns back into 0.
        ivMinus.setOnClickListener(v -> {
            if (checkAllBean.getIsNa()) {
                return;
            }
            checkAllBean.setPointChangedByInput(true);
            checkAllBean.setEditPoint(checkAllBean.getEditPoint() - 1);
            etPoint.setText(String.valueOf(checkAllBean.getEditPoint()));
            etPoint.setSelection(etPoint.getText().length());

        });
        // Steps up by one. Past checkPoint, the watcher brings it back: with checkPoint 5, 6 is
        // reset to 5.
        ivAdd.setOnClickListener(v -> {
            if (checkAllBean.getIsNa()) {
                return;
            }
            checkAllBean.setPointChangedByInput(true);
            checkAllBean.setEditPoint(checkAllBean.getEditPoint() + 1);
            etPoint.setText(String.valueOf(checkAllBean.getEditPoint()));
            etPoint.setSelection(etPoint.getText().length());

        });
    }

    /**
     * Assigns index and checkAllBean before any setText, because the text watchers fire during
     * binding and use both. The type value 2 picks the quality_backtracking background; any other
     * type picks the common background.
     */
    public void bindData(CheckAllBean checkAllBean, int index) {
        this.index = index;
        this.checkAllBean = checkAllBean;
        if (checkAllBean.getType() == 2) {
            llRootContainer.setBackgroundColor(ContextCompat.getColor(mContext,R.color.quality_backtracking));
        } else {
            llRootContainer.setBackgroundColor(ContextCompat.getColor(mContext,R.color.common_style_bg_new));
        }
        //是否显示空白底部区域
        if (checkAllBean.getIsShowExtraBlankView()) {
            llBlankBottom.setVisibility(View.VISIBLE);
        } else {
            llBlankBottom.setVisibility(View.GONE);
        }
        //合格
        if (checkAllBean.getIsOk() != null && checkAllBean.getIsOk()) {
            if (checkAllBean.getIsQualifiedContentEmpty()) {
                rlContent.setVisibility(View.GONE);
            } else {
                if (checkAllBean.getIsExpand()&&!checkAllBean.getIsNa()) {
                    rlContent.setVisibility(View.VISIBLE);
                } else {
                    rlContent.setVisibility(View.GONE);
                }
            }
        } else {
            if (checkAllBean.getIsUnqualifiedContentEmpty()) {
                rlContent.setVisibility(View.GONE);
            } else {
                if (checkAllBean.getIsExpand()&&!checkAllBean.getIsNa()) {
                    rlContent.setVisibility(View.VISIBLE);
                } else {
                    rlContent.setVisibility(View.GONE);
                }
            }
        }
        // defaultStandard 1 checks qualified and 2 checks unqualified. An editPoint of -1 means no
        // points have been chosen yet, so it starts at checkPoint for qualified and at 0 for
        // unqualified.
        if (checkAllBean.getDefaultStandard() == 1) {
            rbQualified.setChecked(true);
            rbUnqualified.setChecked(false);
            //没有点击过，取设置值
            if (checkAllBean.getEditPoint() == -1) {
                checkAllBean.setEditPoint(checkAllBean.getCheckPoint());
            } else {
                checkAllBean.setEditPoint(checkAllBean.getEditPoint());
            }
        } else if (checkAllBean.getDefaultStandard() == 2) {
            rbQualified.setChecked(false);
            rbUnqualified.setChecked(true);
            if (checkAllBean.getEditPoint() == -1) {
                checkAllBean.setEditPoint(0);
            } else {
                checkAllBean.setEditPoint(checkAllBean.getEditPoint());
            }
        } else {
            //待检
            if (!this.checkAllBean.getIsNa()) {
                checkAllBean.setEditPoint(checkAllBean.getCheckPoint());
            }
            rbQualified.setChecked(false);
            rbUnqualified.setChecked(false);
        }
        etDesc.setText(checkAllBean.getContentPre() == null ? "" : checkAllBean.getContentPre());
        // Passes the item's pics to the photo strip.
        imageShowView.bindDate(checkAllBean.getPics());
        //显示分数
        String name = checkAllBean.getName() == null ? "" : checkAllBean.getName();
        // The title adds the points in parentheses when checkPoint is not 0. With checkPoint 5 it
        // reads name + "(5 " + localized label + ")".
        if (checkAllBean.getIsNa()) {
            if (checkAllBean.getCheckPoint() != 0) {
                tvName.setText(name + "(" + checkAllBean.getCheckPoint() + " " + LanguageV2Util.getText("分数") + ")");
            } else {
                tvName.setText(name);
            }
            // Outside LPA mode, a not-applicable item greys the row and disables both result
            // buttons. In LPA mode it only greys the title and checks the not-applicable button.
            if (!Constant.isLpaModel(MyApplication.getMyApplication().getCompanyModelType())){
                rbQualified.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                rbUnqualified.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                rlRoot.setBackgroundColor(ContextCompat.getColor(mContext,R.color.grey_na_bg));
                tvName.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                rbQualified.setEnabled(false);
                rbUnqualified.setEnabled(false);
            }else {
                tvName.setTextColor(ContextCompat.getColor(mContext,R.color.grey_na_bg));
                rbNa.setChecked(true);
            }
        } else {
            // Every state changed in the not-applicable branch is reset here, because the holder
            // may have shown a not-applicable item before.
            rlRoot.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
            rbQualified.setTextColor(ContextCompat.getColor(mContext,R.color.grey_color3));
            rbUnqualified.setTextColor(ContextCompat.getColor(mContext,R.color.grey_color3));
            rbQualified.setEnabled(true);
            rbUnqualified.setEnabled(true);
            rbNa.setChecked(false);

            tvName.setTextColor(ContextCompat.getColor(mContext,R.color.grey_color1));
            if (checkAllBean.getCheckPoint() != 0) {
                String pointName = "(" + checkAllBean.getCheckPoint() + " " + LanguageV2Util.getText("分数") + ")";
                tvName.setText(name + pointName);
                // Recolours just the bracketed points part of the title in light blue.
                SpannableStringBuilder spannableStringBuilder = TextChangeUtil.getSpannableTextColor(tvName.getText().toString(), pointName, ContextCompat.getColor(context,R.color.jyy_light_blue));
                tvName.setText(spannableStringBuilder);
            } else {
                tvName.setText(name);
            }
        }
        // An editPoint of -1 writes an empty string. The points watcher then turns that into "0"
        // and stores 0 in the bean.
        if (checkAllBean.getEditPoint() != -1) {
            etPoint.setText(String.valueOf(checkAllBean.getEditPoint()));
            etPoint.setSelection(etPoint.getText().length());
        } else {
            etPoint.setText("");
        }
        if (Constant.isLpaModel(MyApplication.getMyApplication().getCompanyModelType())) {
            if (checkAllBean.getCheckPoint() == 0) {
                //没有分数直接隐藏
                llPoint.setVisibility(View.GONE);
            } else {
                llPoint.setVisibility(View.VISIBLE);
            }
            // A pointStatus of 0 in the config hides the stepper and uses a 20dp spacer. Any other
            // status, or a null config, shows the stepper with a 10dp spacer.
            if (lpaConfigBean != null && lpaConfigBean.getPointStatus() == 0) {
                splitView.getLayoutParams().height = Util.dp2px(context, 20);
                llPoint.setVisibility(View.GONE);
            } else {
                splitView.getLayoutParams().height = Util.dp2px(context, 10);
                llPoint.setVisibility(View.VISIBLE);
            }
        } else {
            // Outside LPA mode the stepper is always hidden.
            llPoint.setVisibility(View.GONE);

        }
    }

}
