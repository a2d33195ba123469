/*
 * Binds employee rows for a searchable assignee picker. Each row shows "name-repair group", the
 * work number and a circular avatar.
 */
package com.almetec.jy.jycreative.adapter.equipment_repair;

import android.widget.ImageView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.utils.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * @description 选择执行人的适配器（带搜索框）
 */

public class SelectUserWithSearchAdapter extends BaseQuickAdapter<Employee, BaseViewHolder> {

    public SelectUserWithSearchAdapter(List<Employee> items) {
        super(R.layout.item_select_user_with_search, items);

    }

    @Override
    protected void convert(BaseViewHolder helper, Employee item) {
        // Shows the name and the repair group joined by a hyphen; a null field prints as "null".
        helper.setText(R.id.tv_user_name, String.format("%s-%s", item.name, item.repairGroupName));
        helper.setText(R.id.tv_no, String.format("工号：%s", item.no));

        // headUrl is appended straight to a fixed media base address, so it must be a relative
        // path.
        ImageUtil.loadCircleImage(("https://media-bucket.example/" + item.headUrl), (ImageView) helper.getView(R.id.iv_header));
    }
}
