/*
 * Binds one group row in the member chooser: a selection icon, the group name and its member
 * count. Taps on the icon and taps on the row go to separate callback methods and carry only the
 * adapter position, so the callback must look the item up itself. Everything shown is read from
 * the bean's group object in bindData.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IMeetingEmpChooseCallBack;
import com.almetec.jy.jycreative.bean.EMeetingEmpChooseBean;

public class MeetingEmpChooseGroupViewHolder extends BaseViewHolder {
    private TextView tvName;
    private TextView tvCount;
    private ImageView imIsSelected;
    private Context context;

    public MeetingEmpChooseGroupViewHolder(View itemView, Context context, IMeetingEmpChooseCallBack iMeetingEmpChooseCallBack) {
        super(itemView, context);
        this.context = context;

        RelativeLayout rlRoot = itemView.findViewById(R.id.rl_root);
        imIsSelected = itemView.findViewById(R.id.im_is_selected);
        tvName = itemView.findViewById(R.id.tv_name);
        tvCount = itemView.findViewById(R.id.tv_count);

        imIsSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iMeetingEmpChooseCallBack.onSelectedClick(getAdapterPosition());
            }
        });
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iMeetingEmpChooseCallBack.onGroupClick(getAdapterPosition());
            }
        });

    }

    public void bindData(EMeetingEmpChooseBean bean) {
        // The selection icon shows only when the group is not in edit mode and either
        // multi-selection is on or member editing is off. For example, isEdit false, multi-select
        // false and emp-edit true hides it.
        if (!bean.getGroupBeanBean().getIsEdit() && (bean.getIsMultiSelected() || !bean.getIsEmpEdit())) {
            imIsSelected.setVisibility(View.VISIBLE);
        } else {
            imIsSelected.setVisibility(View.GONE);
        }

        if (bean.getGroupBeanBean().getIsSelected()) {
            imIsSelected.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.e_emp_selected));
        } else {
            imIsSelected.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.e_emp_unselected));
        }

        // A group with 3 users shows "(3)". When the user list is null, this call does not set the
        // count text.
        if (bean.getGroupBeanBean().getGroupUsers() != null) {
            tvCount.setText(String.format("(%s)", bean.getGroupBeanBean().getGroupUsers().size()));
        }

        // A missing name shows as an empty string.
        tvName.setText(bean.getGroupBeanBean() == null || bean.getGroupBeanBean().getName() == null ? "" : bean.getGroupBeanBean().getName());
    }
}
