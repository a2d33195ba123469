/*
 * Reuses TeamMemberAdapter's row layout and binding for picking a member. Each row binds the
 * Employee, hides the job level text and replaces the delete icon with a right arrow, so the row
 * reads as a link rather than a remove button.
 */
package com.almetec.jy.jycreative.adapter.equipment_check;

import android.view.View;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.schedule.TeamMemberAdapter;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.databinding.ItemTeamMemberBinding;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.List;

public class SelectTeamMemberAdapter extends TeamMemberAdapter {

    public SelectTeamMemberAdapter(List<Employee> data) {
        super(data);
    }


    @Override
    protected void convert(BaseDataBindingHolder<ItemTeamMemberBinding> baseViewHolder, Employee employee) {
        ItemTeamMemberBinding binding = baseViewHolder.getDataBinding();
        // Rows without a binding are skipped.
        if (binding != null){
            binding.setEmployee(employee);
            binding.tvJobLevel.setVisibility(View.GONE);
            binding.ivDelete.setImageResource(R.mipmap.icon_arrow_right);
        }
    }

}
