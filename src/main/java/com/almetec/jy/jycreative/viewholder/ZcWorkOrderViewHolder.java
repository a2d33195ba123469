/*
 * Shows the details of one Andon process (number, status, exception type, start time, project,
 * product type and process) as a list of label rows. It also decides how many of those rows fit on
 * the screen. On each bind, setData fills the texts and then runs toggleViewIsShow. That method
 * resets visibility, shows the exception-type row only for status 2, and estimates overflow
 * through calculateHideColumns. When the item is collapsed (getIsOpen false), it hides rows from
 * the end and offers a more/collapse toggle. Whether the item is open lives in the bean, not in
 * the holder, and the toggle only reports a click, so the owner must flip that flag and rebind.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.ZcCreateBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.ScreenUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ZcWorkOrderViewHolder extends BaseViewHolder<ZcCreateBean> {
    private LinearLayout llRoot;
    private RelativeLayout rlInfo, rlWorkOrderNo, rlStatus, rlExceptionType, rlStartTime, rlProjectName, rlProductType, rlProducer, rlMore;
    private TextView tvWorkOrderNo, tvStatus, tvExceptionType, tvStartTime, tvProjectName, tvProductType, tvProducer, tvToggle;
    private Context context;

    /**
     * 切换视图
     */
    private List<RelativeLayout> relativeLayouts;


    /**
     * This listener is used by the more/collapse row, which is rebound in toggleViewIsShow on
     * every bind.
     */
    private ICommonClickCallBack moreClickListener;


    public ZcWorkOrderViewHolder(ViewGroup parent, Context context, final ICommonClickCallBack workOrderInfoClickCallBack, final ICommonClickCallBack moreClickListener) {
        super(parent, R.layout.item_zc_process_info);
        this.context = context;
        this.moreClickListener = moreClickListener;
        llRoot = (LinearLayout) $(R.id.ll_root);

        rlInfo = (RelativeLayout) $(R.id.rl_info);
        rlWorkOrderNo = (RelativeLayout) $(R.id.rl_work_order_no);
        rlStatus = (RelativeLayout) $(R.id.rl_status);
        rlExceptionType = (RelativeLayout) $(R.id.rl_exception_type);
        rlStartTime = (RelativeLayout) $(R.id.rl_start_time);
        rlProjectName = (RelativeLayout) $(R.id.rl_project_name);
        rlProductType = (RelativeLayout) $(R.id.rl_product_type);
        rlProducer = (RelativeLayout) $(R.id.rl_process);
        rlMore = (RelativeLayout) $(R.id.rl_more);


        tvToggle = (TextView) $(R.id.tv_toggle);
        tvWorkOrderNo = (TextView) $(R.id.tv_work_order_no);
        tvStatus = (TextView) $(R.id.tv_status);
        tvExceptionType = (TextView) $(R.id.tv_exception_type);
        tvStartTime = (TextView) $(R.id.tv_start_time);
        tvProjectName = (TextView) $(R.id.tv_project_name);
        tvProductType = (TextView) $(R.id.tv_product_type);
        tvProducer = (TextView) $(R.id.tv_process);

        // The order of this list matters. Index 3 must be the exception-type row, which
        // toggleViewIsShow tests by index, and trailing rows are hidden first when space runs out.
        // rlMore is deliberately left out, so it never counts as a content row.
        relativeLayouts = new ArrayList<>();

        relativeLayouts.add(rlInfo);
        relativeLayouts.add(rlWorkOrderNo);
        relativeLayouts.add(rlStatus);
        relativeLayouts.add(rlExceptionType);
        relativeLayouts.add(rlStartTime);
        relativeLayouts.add(rlProjectName);
        relativeLayouts.add(rlProductType);
        relativeLayouts.add(rlProducer);


        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter position is read at tap time, so it stays valid after recycling; the
                // second argument is always null.
                workOrderInfoClickCallBack.onClick(getAdapterPosition(), null);
            }
        });
    }

    @Override
    public void setData(ZcCreateBean data) {
        super.setData(data);
        // Each field falls back to an empty string when the process bean or a nested value is
        // missing, so a recycled row never shows stale data.
        tvWorkOrderNo.setText(data.getZcAndonProcessBean() == null || data.getZcAndonProcessBean().getNo() == null ? "" : data.getZcAndonProcessBean().getNo());
        tvStatus.setText(data.getZcAndonProcessBean() == null ? "" : Constant.zcWorkOrderStatus(context, data.getZcAndonProcessBean().getStatus()));
        tvExceptionType.setText(data.getZcAndonProcessBean() == null ? "" : data.getZcAndonProcessBean().getExceptionTypeNames());
        // A start date of zero or less is treated as unset and left blank instead of being
        // formatted.
        tvStartTime.setText(data.getZcAndonProcessBean() == null || data.getZcAndonProcessBean().getStartDate() <= 0 ? "" : DateUtil.change(data.getZcAndonProcessBean().getStartDate()));
        tvProjectName.setText(data.getZcAndonProcessBean() == null || data.getZcAndonProcessBean().getProjectName() == null ? "" : data.getZcAndonProcessBean().getProjectName());
        tvProductType.setText(data.getZcAndonProcessBean() == null || data.getZcAndonProcessBean().getZcProductType() == null || data.getZcAndonProcessBean().getZcProductType().getName() == null ? "" : data.getZcAndonProcessBean().getZcProductType().getName());
        tvProducer.setText(data.getZcAndonProcessBean() == null || data.getZcAndonProcessBean().getZcProcess() == null || data.getZcAndonProcessBean().getZcProcess().getName() == null ? "" : data.getZcAndonProcessBean().getZcProcess().getName());

        toggleViewIsShow(data);
    }

    /**
     * Everything is first made visible, so hidden rows from a previous bind do not carry over. The
     * visible count that calculateHideColumns reads therefore reflects only the status-2 rule for
     * this item.
     */
    private void toggleViewIsShow(ZcCreateBean data) {
        //先把所有的布局都显示出来
        for (int i = 0; i < relativeLayouts.size(); i++) {
            RelativeLayout rl = relativeLayouts.get(i);
            rl.setVisibility(View.VISIBLE);
            /*异常类型的布局只有状态为2时才显示*/
            if (i == 3) {
                // A missing process bean also hides the exception-type row, matching the comment
                // above.
                if (data.getZcAndonProcessBean() == null || data.getZcAndonProcessBean().getStatus() != 2) {
                    rl.setVisibility(View.GONE);
                } else {
                    rl.setVisibility(View.VISIBLE);
                }
            }
        }
        /*判断是否超出屏幕高度 需要隐藏*/
        if (calculateHideColumns(context, 25, relativeLayouts, data) > 0) {
            /*需要切换显示*/
            rlMore.setVisibility(View.VISIBLE);
            // A closed item hides its overflow rows. An open item shows all rows and offers
            // collapse.
            if (!data.getIsOpen()) {
                /*非开启*/
                int hideColumns = calculateHideColumns(context, 25, relativeLayouts, data);
                // When the estimate exceeds the row count, nothing is hidden and only the collapse
                // text is set.
                if (hideColumns <= relativeLayouts.size()) {
                    /*需要隐藏*/
                    for (int i = relativeLayouts.size() - 1; i >= relativeLayouts.size() - hideColumns; i--) {
                        relativeLayouts.get(i).setVisibility(View.GONE);
                    }
                    tvToggle.setText(context.getString(R.string.check_more));
                } else {
                    tvToggle.setText(LanguageV2Util.getText("收起"));
                }

            } else {
                /*开启*/
                tvToggle.setText(LanguageV2Util.getText("收起"));
            }
        } else {
            tvToggle.setText("");
            rlMore.setVisibility(View.GONE);
        }
        // The listener is reattached on each bind and always reports position -1, so the owner
        // cannot tell which item was tapped from the position alone.
        rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreClickListener.onClick(-1, null);
            }
        });

    }

    /**
     * Estimates the content height in dp as 10 + visible rows × itemDpHeight + 131 + 10 + 50. It
     * adds 115 for one to three exception type beans, or 230 for more than three. For 8 visible
     * rows and no beans this gives 401 dp. If dp2px turns that into 802 and 25 dp into 50, a
     * screen height of 700 gives ceil((802 − 700 + 50) / 50) = ceil(3.04) = 4 rows. The added
     * itemDpHeight hides one extra row beyond the strict overflow. The numerator is cast to double
     * before dividing, so ceil acts on a fractional value.
     */
    private int calculateHideColumns(Context context, int itemDpHeight, List<RelativeLayout> list, ZcCreateBean data) {
        //按可见行数和异常类型区域估算内容高度，超出屏幕的部分按行向上取整
        int hideColumns;
        int showColumns = 0;
        int height;
        for (RelativeLayout layout : list) {
            if (layout.getVisibility() == View.VISIBLE) {
                showColumns = showColumns + 1;
            }
        }
        if (data != null && data.getZcExceptionTypeBeans() != null && data.getZcExceptionTypeBeans().size() != 0) {
            if (data.getZcExceptionTypeBeans().size() > 3) {
                height = 10 + showColumns * itemDpHeight + 131 + 2 * 115 + 10 + 50;
            } else {
                height = 10 + showColumns * itemDpHeight + 131 + 115 + 10 + 50;
            }
        } else {
            height = 10 + showColumns * itemDpHeight + 131 + 10 + 50;
        }
        int screenHeight = ScreenUtils.getScreenHeight(context);
        if (screenHeight < DensityUtils.dp2px(context, height)) {
            hideColumns = (int) Math.ceil((double) (DensityUtils.dp2px(context, height) - screenHeight + DensityUtils.dp2px(context, itemDpHeight)) / DensityUtils.dp2px(context, itemDpHeight));
        } else {
            hideColumns = 0;
        }
        return hideColumns;
    }

}
