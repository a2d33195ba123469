/*
 * Shows one department name in a list and reports taps to an IDeptAndEmpCallBack. The constructor
 * installs the listener once, and it reads the stored departmentBean at tap time. It therefore
 * reports the bean from the latest bindData call, and before any bind it passes null.
 */
package com.almetec.jy.jycreative.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IDeptAndEmpCallBack;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;

public class DeptViewHolder extends BaseViewHolder {
    private  RelativeLayout rlRoot;
    private  TextView tvValue;
    private  ImageView imageView;
    private DepartmentBean departmentBean;
    private IDeptAndEmpCallBack deptAndEmpCallBack;
    public DeptViewHolder(View view, IDeptAndEmpCallBack deptAndEmpCallBack) {
        super(view);
        this.deptAndEmpCallBack=deptAndEmpCallBack;
        rlRoot = view.findViewById(R.id.rl_root);
        tvValue = view.findViewById(R.id.tv_type);
        imageView = view.findViewById(R.id.im_icon_right);
        initListener();
    }
    public void initListener(){
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deptAndEmpCallBack.onDeptClick(departmentBean);
            }
        });
    }
    public void bindData(DepartmentBean departmentBean){
        this.departmentBean=departmentBean;
        // LanguageUtil.getValueByString picks between name and englishName for the shown text.
        tvValue.setText(LanguageUtil.getValueByString(departmentBean.name, departmentBean.englishName));
    }
}
