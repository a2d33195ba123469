/*
 * Binds a department row in the meeting participant picker and passes the current adapter position
 * to the callback for each of three tap targets. The row calls onDeptClick, the left mark
 * onSelectedClick and the right icon onDeptDelete. The edit flag, the multi-select flag and the
 * department's selected flag decide which icons show and which images they carry, and the name and
 * member count fill the texts.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IMeetingEmpChooseCallBack;
import com.almetec.jy.jycreative.bean.EMeetingEmpChooseBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;

public class MeetingEmpChooseDeptViewHolder extends BaseViewHolder {

    private ImageView imIsSelected;
    private ImageView imIconRight;//右边图标
    private TextView tvName;
    private TextView tvCount;//人数

    private RelativeLayout rlRoot;

    /**
     * Its own copy of the passed context, read by the drawable lookups in bindData.
     */
    private Context context;


    public MeetingEmpChooseDeptViewHolder(@NonNull View itemView, Context context, final IMeetingEmpChooseCallBack iMeetingEmpChooseCallBack) {
        super(itemView, context);
        this.context = context;

        rlRoot = itemView.findViewById(R.id.rl_root);

        imIsSelected = itemView.findViewById(R.id.im_is_selected);
        imIconRight = itemView.findViewById(R.id.im_icon_right);
        tvName = itemView.findViewById(R.id.tv_name);
        tvCount = itemView.findViewById(R.id.tv_count);


        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iMeetingEmpChooseCallBack.onDeptClick(getAdapterPosition());
            }
        });

        imIsSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iMeetingEmpChooseCallBack.onSelectedClick(getAdapterPosition());
            }
        });

        imIconRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iMeetingEmpChooseCallBack.onDeptDelete(getAdapterPosition());
            }
        });

    }

    public void bindData(final EMeetingEmpChooseBean bean){
        // In edit mode the selection mark is hidden and the right icon shows the delete image; its
        // tap still goes to onDeptDelete.
        if (bean.getDepartmentBean().isEdit){
            imIsSelected.setVisibility(View.GONE);
            imIconRight.setVisibility(View.VISIBLE);
            imIconRight.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.e_emp_delete));
        } else {
            //如果是单选，则直接在右边点击部门拿到数据
            //如果是多选有两个点击，左边直接数据，右边选中全部里面的人员
            if (bean.getIsMultiSelected()) {
                imIsSelected.setVisibility(View.VISIBLE);
                if (bean.getDepartmentBean().isSelected) {
                    imIconRight.setVisibility(View.GONE);
                }else {
                    imIconRight.setVisibility(View.VISIBLE);
                }
                // Outside edit mode the right icon always carries the arrow image; in multi-select
                // it is hidden once the department is selected.
                imIconRight.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_right));
            } else {
                imIsSelected.setVisibility(View.GONE);
                imIconRight.setVisibility(View.VISIBLE);
                imIconRight.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_right));
            }
        }

        // The selection image is set in every mode, so it is already correct whenever the mark is
        // visible.
        if (bean.getDepartmentBean().isSelected){
            imIsSelected.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.e_emp_selected));
        }else {
            imIsSelected.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.e_emp_unselected));
        }
        // LanguageUtil picks between name and englishName; a member count of 12 shows as "(12)".
        tvName.setText(LanguageUtil.getValueByString(bean.getDepartmentBean().name,bean.getDepartmentBean().englishName));
        tvCount.setText("(" + bean.getDepartmentBean().usercount + ")");
    }
}
