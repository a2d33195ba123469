/*
 * Shows group members as single-select rows, each with an avatar, a name and a selection icon
 * driven by the Employee's isSelected flag. The adapter only reads that flag and never changes it.
 */
package com.almetec.jy.jycreative.adapter;

import android.widget.ImageView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.utils.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CommonAndonSelectFromGroupAdapter extends BaseQuickAdapter<Employee, BaseViewHolder> {

    public CommonAndonSelectFromGroupAdapter(List<Employee> data) {
        super(R.layout.item_select_person_single, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Employee item) {
        // Unlike the processor list, headUrl here is appended to a fixed URL prefix before
        // loading.
        ImageUtil.loadCircleImage("https://oss.example/" + item.headUrl, (ImageView) helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_name, item.name);
        // Both branches set an icon because holders are reused, so an unselected row must replace
        // a previously selected icon.
        if (item.isSelected) {
            helper.setImageResource(R.id.iv_select, R.mipmap.e_emp_selected);
        } else {
            helper.setImageResource(R.id.iv_select, R.mipmap.e_emp_unselected);
        }
    }
}
