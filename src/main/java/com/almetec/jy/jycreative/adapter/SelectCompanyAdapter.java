/*
 * Lists the user's companies as Employee rows, marking the one whose id matches the locally stored
 * login user. Each row also shows an external-company tag, a pending-count badge and a new-message
 * tag.
 */
package com.almetec.jy.jycreative.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SelectCompanyAdapter extends BaseQuickAdapter<Employee, BaseViewHolder> {
    public SelectCompanyAdapter(List<Employee> data) {
        super(R.layout.item_select_company, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Employee employee) {
        helper.setText(R.id.tv_company_name, employee.companyName);
        // Selection is recomputed on every bind by reading the saved LoginBean under this key and
        // comparing its user id with the row's id, so any value set in isSelected beforehand is
        // overwritten.
        employee.isSelected = new InputUtil<LoginBean>().readObjectFromLocal
                (helper.itemView.getContext(), "JYCreateL1").user.id == employee.id;
        if (employee.isSelected) {
            helper.setTextColor(R.id.tv_company_name, ContextCompat.getColor(helper.itemView.getContext(), R.color.jyy_light_blue));
        } else {
            helper.setTextColor(R.id.tv_company_name, ContextCompat.getColor(helper.itemView.getContext(), R.color.grey_color1));
        }

        // The tag shows only when userType is 99 and is hidden for any other value.
        helper.setGone(R.id.tv_external_company, employee.userType != 99);

        TextView tvCount = helper.getView(R.id.tv_red_count);
        if (employee.pendingCount > 0) {
            tvCount.setVisibility(View.VISIBLE);
            // Caps the badge text; e.g. 42 shows "42" and 150 shows "99+", while zero or negative
            // counts hide the badge.
            tvCount.setText(employee.pendingCount > 99 ? "99+" : String.valueOf(employee.pendingCount));
        } else {
            tvCount.setVisibility(View.GONE);
        }

        // setGone hides a view when passed true, so both tags are inverted here to show on true.
        helper.setGone(R.id.img_new_tag, !employee.hasNewMsg);
        helper.setGone(R.id.img_select, !employee.isSelected);
    }
}
