package com.almetec.jy.jycreative.adapter;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.Employee;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Shows each Employee's company name and uses userType to decide whether the row's extra views
 * appear.
 */
public class IdentifyManageAdapter extends BaseQuickAdapter<Employee, BaseViewHolder> {
    public IdentifyManageAdapter(List<Employee> data) {
        super(R.layout.item_identify_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Employee item) {
        helper.setText(R.id.tv_company_name,item.companyName);
        // setGone hides the view when passed true, so the external-company tag and the remove
        // button show only for userType 99 and stay hidden for every other value.
        helper.setGone(R.id.tv_external_company,item.userType != 99);
        helper.setGone(R.id.img_remove,item.userType != 99);
    }
}
