/*
 * Binds one qualified check item from a CheckAllBean into a row. The row shows a name, an optional
 * description, a photo grid, an expandable section, and either a point deduction or a qualified
 * badge. bindData records the position and bean. The two listeners registered once in the
 * constructor read those fields on every tap. Neither tap changes the row here: picture taps pass
 * the index and picture list to the callback, and row taps pass the position to onToggle. Whether
 * the section is open comes only from the bean's expand flag at the next bind.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.basecallback.ILpaCheckOrderDetailQualifiedCallBack;
import com.almetec.jy.jycreative.bean.CheckAllBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.MyGirView;

public class LpaCheckOrderDetailQualifiedViewHolder extends BaseViewHolder {

    private Context mContext;
    private TextView tvName;
    private TextView tvDescLeft;
    private TextView tvDesc;
    private TextView tvToggle;
    private MyGirView myGirView;
    private LinearLayout llContent;
    private LinearLayout llQualifiedContent;
    private LinearLayout llRoot;
    private ImageView imArrow;
    private LinearLayout llBlankView;
    private int position;
    /**
     * Receives both tap events. It must be non-null, since the listeners call it without a check.
     */
    private ILpaCheckOrderDetailQualifiedCallBack lpaCheckOrderDetailQualifiedCallBack;
    private CheckAllBean bean;
    private TextView tvPoint;
    private ImageView ivQualified;

    public LpaCheckOrderDetailQualifiedViewHolder(View rootView, Context context, ILpaCheckOrderDetailQualifiedCallBack lpaCheckOrderDetailQualifiedCallBack) {
        super(rootView, context);
        mContext = context;
        this.lpaCheckOrderDetailQualifiedCallBack = lpaCheckOrderDetailQualifiedCallBack;
        tvName = rootView.findViewById(R.id.tv_name);
        tvDescLeft = rootView.findViewById(R.id.tv_desc_left);
        tvDesc = (TextView) rootView.findViewById(R.id.tv_desc);
        tvToggle = rootView.findViewById(com.almetec.jy.jycreative.R.id.tv_close_open);
        myGirView = rootView.findViewById(com.almetec.jy.jycreative.R.id.gir_view);
        llContent = rootView.findViewById(R.id.ll_content);
        llQualifiedContent = rootView.findViewById(R.id.ll_qualified_content);
        llRoot = rootView.findViewById(R.id.ll_root);
        imArrow = (ImageView) rootView.findViewById(R.id.im_arrow);
        llBlankView = rootView.findViewById(R.id.ll_blank_bottom);
        tvPoint = rootView.findViewById(R.id.tv_point);
        ivQualified = rootView.findViewById(R.id.iv_qualified);

        initListener();
    }

    /**
     * The listeners read the position and bean fields at tap time rather than capturing values.
     * After a rebind, taps therefore report the newly bound item.
     */
    public void initListener() {
        myGirView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is an index into the same picture list that the grid's adapter
                // was built from.
                lpaCheckOrderDetailQualifiedCallBack.checkPic(position, bean.getPics());
            }
        });

        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lpaCheckOrderDetailQualifiedCallBack.onToggle(position);
            }
        });
    }

    public void bindData(int position, CheckAllBean bean) {
        this.position = position;
        this.bean = bean;
        tvDescLeft.setText("【" + LanguageV2Util.getText("问题描述") + "】");
        // Language code 1 selects one badge image and every other code selects the _en variant.
        // The image is set even when the badge is later hidden.
        if (MyApplication.getMyApplication().getLanguageCode() == 1) {
            this.ivQualified.setImageResource(R.drawable.icon_triangle_qualified);
        } else {
            this.ivQualified.setImageResource(R.drawable.icon_triangle_qualified_en);
        }
        if (bean.getType() == 2) {
            // The background color is taken with the context field from BaseViewHolder, not
            // mContext. Type 2 gets the backtracking color and every other type gets the common
            // background.
            llRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.quality_backtracking));
        } else {
            llRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.common_style_bg_new));
        }
        if (bean.getIsShowExtraBlankView()) {
            llBlankView.setVisibility(View.VISIBLE);
        } else {
            llBlankView.setVisibility(View.GONE);
        }
        tvName.setText(bean.getName() == null ? "" : bean.getName());

        if (bean.getIsQualifiedContentEmpty()) {
            llQualifiedContent.setVisibility(View.GONE);
        } else {
            llQualifiedContent.setVisibility(View.VISIBLE);
        }

        // The description label and text are hidden together when the text is null or empty. The
        // text is also cleared, so a recycled row does not keep the previous description.
        if (bean.getContentPre() == null || bean.getContentPre().isEmpty()) {
            tvDescLeft.setVisibility(View.GONE);

            tvDesc.setVisibility(View.GONE);
            tvDesc.setText("");
        } else {
            tvDescLeft.setVisibility(View.VISIBLE);

            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(bean.getContentPre());
        }


        // A new adapter is created on each bind that has pictures. When there are none, the grid
        // is only hidden and its previous adapter stays attached.
        if (bean.getPics() == null || bean.getPics().size() <= 0) {
            myGirView.setVisibility(View.GONE);
        } else {
            myGirView.setVisibility(View.VISIBLE);
            myGirView.setAdapter(new SuggestionListImageAdapter(bean.getPics(), mContext));
        }
        // The expanded state shows the content and sets the toggle text and arrow to "collapse".
        // The collapsed state hides the content and sets them to "view details".
        if (bean.getIsExpand()) {
            llContent.setVisibility(View.VISIBLE);
            tvToggle.setText(LanguageV2Util.getText("收起"));
            imArrow.setImageResource(R.drawable.icon_triangle_green_up);
        } else {
            llContent.setVisibility(View.GONE);
            tvToggle.setText(LanguageV2Util.getText("查看详情"));
            imArrow.setImageResource(R.drawable.icon_triangle_green_down);
        }

        // A positive check point shows as a deduction, for example 3 becomes "-3", and hides the
        // badge. Zero or a negative value shows the qualified badge instead.
        if (bean.getCheckPoint() > 0) {
            tvPoint.setVisibility(View.VISIBLE);
            ivQualified.setVisibility(View.GONE);
            tvPoint.setText("-" + bean.getCheckPoint());
        } else {
            tvPoint.setVisibility(View.GONE);
            ivQualified.setVisibility(View.VISIBLE);
        }
    }
}
