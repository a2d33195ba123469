package com.almetec.jy.jycreative.adapter;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.Employee;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Lists employees who have not reported, one row each with department and name, with load-more
 * paging from LoadMoreModule.
 */
public class HealthRankNotReportedAdapter extends BaseQuickAdapter<Employee, BaseViewHolder> implements LoadMoreModule {

    public HealthRankNotReportedAdapter(List<Employee> list) {
        super(R.layout.item_health_rank_not_reported, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Employee item) {
        helper.setText(R.id.tv_dept_name, item.getDepartmentName());
        helper.setText(R.id.tv_user_name, item.name);
    }
}
