/*
 * Shows one row per department plan, with counts of checked and unchecked items, each split into
 * delayed and not delayed. All labels are fetched through LanguageV2Util. The detail button is
 * always styled as enabled, while the next-department button is enabled only when the plan reports
 * a non-zero next-department status.
 */
package com.almetec.jy.jycreative.adapter.lap_new;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.LpaPlanBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class LpaPlanListAdapter extends BaseQuickAdapter<LpaPlanBean, BaseViewHolder> {

    public LpaPlanListAdapter(List<LpaPlanBean> data) {
        super(R.layout.item_lpa_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LpaPlanBean item) {
        helper.setText(R.id.tvTitle, LanguageV2Util.getText("部门") + "：" + item.getDepartment().name);

        // The large number is the sum of its two parts. For example, 2 delayed plus 5 not delayed
        // shows 7, with the two parts listed below it under their own labels.
        helper.setText(R.id.checkedNumberTV, String.valueOf((item.getCheckedDelayCount() + item.getCheckedNotDelayCount())));
        helper.setText(R.id.checkedNotDelayNumberTV, LanguageV2Util.getText("未延期") + "：" + item.getCheckedNotDelayCount());
        helper.setText(R.id.checkedDelayNumberTV, LanguageV2Util.getText("已延期") + "：" + item.getCheckedDelayCount());

        helper.setText(R.id.notCheckedNumberTV, String.valueOf((item.getNotCheckedDelayCount() + item.getNotCheckedNotDelayCount())));
        helper.setText(R.id.notCheckedNotDelayNumberTV, LanguageV2Util.getText("未延期") + "：" + item.getNotCheckedNotDelayCount());
        helper.setText(R.id.notCheckedDelayNumberTV, LanguageV2Util.getText("已延期") + "：" + item.getNotCheckedDelayCount());

        helper.setText(R.id.checked_left_label, LanguageV2Util.getText("已检查"));
        helper.setText(R.id.check_need_left_label, LanguageV2Util.getText("未检查"));


        // The detail button is re-enabled on every bind, so no plan can leave it disabled.
        setEnable((TextView) helper.getView(R.id.tv_detail), true);
        helper.setText(R.id.tv_next_department, LanguageV2Util.getText("下级部门"));
        helper.setText(R.id.tv_detail, LanguageV2Util.getText("详情"));
        // Status 0 styles the next-department button as disabled and blocks clicks; any other
        // value enables it. Both branches run on every bind, so recycled rows do not keep an old
        // state.
        if (item.getNextDepartmentStatus() == 0) {
            //不可点击
            setEnable((TextView) helper.getView(R.id.tv_next_department), false);
        } else {
            setEnable((TextView) helper.getView(R.id.tv_next_department), true);
        }
    }

    /**
     * Swaps the background drawable and the clickable flag together. The text colour stays white
     * either way.
     */
    private void setEnable(TextView textView, boolean enable) {
        if (enable) {
            textView.setBackgroundResource(R.drawable.bg_lpa_check);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            textView.setClickable(true);
        } else {
            textView.setBackgroundResource(R.drawable.bg_lpa_uncheck);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            textView.setClickable(false);
        }
    }
}
