/*
 * Shows a user group's employees through data binding. Each row's binding receives the employee
 * and also the group's user id, so the row layout can use both values.
 */
package com.almetec.jy.jycreative.adapter.schedule;

import androidx.databinding.DataBindingUtil;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.schedule.UserGroup;
import com.almetec.jy.jycreative.databinding.ItemTeamMemberBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.List;

public class TeamMemberAdapter extends BaseQuickAdapter<Employee, BaseDataBindingHolder<ItemTeamMemberBinding>> {


    private long userManagerId;

    public TeamMemberAdapter(List<Employee> data) {
        super(R.layout.item_team_member, data);
    }

    @Override
    protected void onItemViewHolderCreated(BaseDataBindingHolder<ItemTeamMemberBinding> viewHolder, int viewType) {
        // Binding here, when the holder is created, attaches a binding to the row view so that
        // getDataBinding in convert can return it. A row whose binding is null is left unset.
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemTeamMemberBinding> helper, Employee item) {
        ItemTeamMemberBinding binding = helper.getDataBinding();
        if( binding != null){
            binding.setEmployee(item);
            binding.setUserManagerId(userManagerId);
        }
    }

    /**
     * Replaces the list with the group's users and keeps the group's user id, which every row
     * binding gets as userManagerId.
     */
    public void setUserGroup(UserGroup userGroup){

        setList(userGroup.getUserDataList());
        userManagerId = userGroup.getUserId();
    }
}
