/*
 * Renders a mixed list of departments, editable employees, plain employees and blank spacers from
 * one list of DeptAndEmployeeBean. Each bean's type field decides its row: getItemViewType returns
 * it, onCreateViewHolder picks the holder and layout for it, and onBindViewHolder reads the
 * matching field of the bean (departmentBean, editUserBean or employee). Every holder except the
 * blank one receives the IDeptAndEmpCallBack given to the constructor. The list is held by
 * reference, so callers replace it through setList or change the list from getList and notify the
 * adapter themselves.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IDeptAndEmpCallBack;
import com.almetec.jy.jycreative.bean.DeptAndEmployeeBean;
import com.almetec.jy.jycreative.viewholder.BaseViewHolder;
import com.almetec.jy.jycreative.viewholder.DeptViewHolder;
import com.almetec.jy.jycreative.viewholder.EditEmpViewHolder;
import com.almetec.jy.jycreative.viewholder.EmpViewHolder;

import java.util.List;

public class DeptAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    private List<DeptAndEmployeeBean> list;
    private IDeptAndEmpCallBack deptAndEmpCallBack;
    private LayoutInflater layoutInflater;

    /**
     * These values must match the type stored in each bean; any other value falls back to the
     * blank row.
     */
    public static final int ITEM_DEPT = 1;
    public static final int ITEM_EMP = 2;
    public static final int ITEM_BLANK = 3;
    public static final int ITEM_REVIEW_EMP = 4;

    public DeptAdapter(Context mContext, List<DeptAndEmployeeBean> list, IDeptAndEmpCallBack deptAndEmpCallBack) {
        this.mContext = mContext;
        this.list = list;
        this.deptAndEmpCallBack = deptAndEmpCallBack;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_DEPT:
                return new DeptViewHolder(layoutInflater.inflate(R.layout.item_dept, parent, false), deptAndEmpCallBack);
            case ITEM_REVIEW_EMP:
                // Only the editable employee holder also receives the Context.
                return new EditEmpViewHolder(layoutInflater.inflate(R.layout.item_emp_edit, parent, false), mContext, deptAndEmpCallBack);
            case ITEM_EMP:
                return new EmpViewHolder(layoutInflater.inflate(R.layout.item_emp, parent, false), deptAndEmpCallBack);
            case ITEM_BLANK:
            // An unknown type and ITEM_BLANK share the blank layout, and onBindViewHolder binds
            // nothing for either.
            default:
                return new BaseViewHolder(layoutInflater.inflate(R.layout.item_blank, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        int itemType = getItemViewType(position);
        switch (itemType) {
            case ITEM_DEPT:
                ((DeptViewHolder) holder).bindData(list.get(position).departmentBean);
                break;
            case ITEM_REVIEW_EMP:
                ((EditEmpViewHolder) holder).bindData(list.get(position).editUserBean);
                break;
            case ITEM_EMP:
                ((EmpViewHolder) holder).bindData(list.get(position).employee);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so getItemViewType and onBindViewHolder are never reached
        // with it.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).type;
    }

    public List<DeptAndEmployeeBean> getList() {
        return list;
    }

    public void setList(List<DeptAndEmployeeBean> list) {
        this.list = list;
        // Swaps in the whole list and redraws every row, with no per-item change animation.
        notifyDataSetChanged();
    }


}
