/*
 * Fills the header of an LPA create form: the checker, area, department, shift, project and
 * form-type rows, each with a localized label and hint. The constructor caches the views and hides
 * the shift, form-type and project rows. It also wires department, shift and project taps to the
 * ILpaCreateHeaderCallBack and reads the logged-in user from local storage. bindData adds area and
 * form-type taps for create type 6 and then calls setHeaderValue. That method sets the texts from
 * the LpaHeaderBean and the stored user, applies the bean's config, starts an asynchronous config
 * request that can later change the form-type row, and finally applies the model type 40
 * overrides.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.basecallback.ILpaCreateHeaderCallBack;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.LpaConfigBean;
import com.almetec.jy.jycreative.bean.LpaHeaderBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class LpaHeaderViewHolder extends BaseViewHolder {
    //检查人
    private TextView tvEmployee;
    //区域表单
    private TextView tvArea,tvDept,tvClass,tvProject,tvFormType;
    //文字描述
    private TextView tvEmployeeLeft,tvAreaLeft,tvDeptLeft,tvClassRunLeft,tvProjectLeft,tvFormTypeLeft;
    private RelativeLayout rlArea,rlDept,rlClass,rlFormType,rlProject;
    /**
     * Read once in the constructor. It may be null, and every use checks both it and its user
     * before reading any names.
     */
    private LoginBean loginBean;
    private ImageView ivDeptIconRight;
    private Context context;
    private ILpaCreateHeaderCallBack headerCallBack;
    public LpaHeaderViewHolder(View view, Context context, ILpaCreateHeaderCallBack callBack) {
        super(view, context);
        this.context = context;
        this.headerCallBack = callBack;
        rlArea = view.findViewById(R.id.rl_area);
        rlDept = view.findViewById(R.id.rl_dept);
        rlClass = view.findViewById(R.id.rl_class);
        rlFormType = view.findViewById(R.id.rl_form_type);
        rlProject = view.findViewById(R.id.rl_project);

        tvEmployee = view.findViewById(R.id.tv_employee);
        tvArea = view.findViewById(R.id.tv_area);
        tvDept = view.findViewById(R.id.tv_dept);
        tvClass = view.findViewById(R.id.tv_class);
        tvProject = view.findViewById(R.id.tv_project);
        tvFormType = view.findViewById(R.id.tv_form_type);
        tvEmployeeLeft = view.findViewById(R.id.tv_check_person_left);
        tvAreaLeft = view.findViewById(R.id.tv_area_left);
        tvDeptLeft = view.findViewById(R.id.tv_dept_left);
        tvClassRunLeft = view.findViewById(R.id.tv_class_run_left);
        tvProjectLeft = view.findViewById(R.id.tv_project_left);
        tvFormTypeLeft = view.findViewById(R.id.tv_form_type_left);
        ivDeptIconRight = view.findViewById(R.id.dept_icon_right);
        // These three rows start hidden; setHeaderValue shows them only when the bean carries a
        // config that enables them.
        rlClass.setVisibility(View.GONE);
        rlFormType.setVisibility(View.GONE);
        rlProject.setVisibility(View.GONE);
        rlDept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerCallBack.onDepartmentClick();
            }
        });
        rlClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerCallBack.onClassClick();
            }
        });
        rlProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerCallBack.onProjectClick();
            }
        });
        // The user is read once per holder rather than once per bind, so every rebind shows the
        // user that was stored when the holder was created.
        InputUtil inputUtil = new InputUtil<LoginBean>();
        loginBean = (LoginBean)inputUtil.readObjectFromLocal(context,"JYCreateL1");
    }
    public void bindData(LpaHeaderBean lpaHeaderBean){
        // Only create type 6 makes the area and form-type rows clickable; for any other type, no
        // listeners are attached here.
        if(lpaHeaderBean.getLpaCreateType() == 6){
            rlArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerCallBack.onAreaClick();
                }
            });
            rlFormType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerCallBack.onFormTypeClick();
                }
            });
        }
        setHeaderValue(lpaHeaderBean);
    }

    private void setHeaderValue(LpaHeaderBean value){
        tvEmployeeLeft.setText(LanguageV2Util.getText("检查人",value));
        tvAreaLeft.setText(LanguageV2Util.getText("区域",value));
        tvDeptLeft.setText(LanguageV2Util.getText("部门",value));
        tvClassRunLeft.setText(LanguageV2Util.getText("班次",value));
        tvProjectLeft.setText(LanguageV2Util.getText("项目",value));
        tvFormTypeLeft.setText(LanguageV2Util.getText("表单类型",value));

        tvEmployee.setHint(LanguageV2Util.getText("请选择",value));
        tvArea.setHint(LanguageV2Util.getText("请选择",value));
        tvDept.setHint(LanguageV2Util.getText("请选择",value));
        tvClass.setHint(LanguageV2Util.getText("请选择",value));
        tvFormType.setHint(LanguageV2Util.getText("请选择",value));
        tvProject.setHint(LanguageV2Util.getText("请选择",value));

        // LanguageUtil chooses between user.name and user.englishName. The text is empty when no
        // user is stored.
        tvEmployee.setText(loginBean == null || loginBean.user == null ? "" : LanguageUtil.getValueByString(loginBean.user.name,loginBean.user.englishName));
        tvDept.setText(value.getDepartment() == null ? "" : value.getDepartment().name);
        tvClass.setText(value.getClassRun() == null ? "" : value.getClassRun().name);
        tvProject.setText(value.getProjectsName());
        // Without a config, the three rows keep the visibility left by the constructor or a
        // previous bind. Index 0 controls the shift row, 9 the form-type row and 10 the project
        // row, each checked against needFields by Constant.lpaShow.
        if(value.getConfig() != null){
            if(Constant.lpaShow(0,value.getConfig().getNeedFields())){
                rlClass.setVisibility(View.VISIBLE);
            }else {
                rlClass.setVisibility(View.GONE);
            }
            if(Constant.lpaShow(9,value.getConfig().getNeedFields())){
                rlFormType.setVisibility(View.VISIBLE);
            }else {
                rlFormType.setVisibility(View.GONE);
            }
            if(Constant.lpaShow(10,value.getConfig().getNeedFields())){
                rlProject.setVisibility(View.VISIBLE);
            }else {
                rlProject.setVisibility(View.GONE);
            }
        }
        //创建类型为7且有任务计划时,区域取任务计划的区域
        if(value.getLpaTaskPlan() == null || value.getLpaCreateType() != 7){
            // Outside the type-7 task-plan case, the form type name and the bean's area names are
            // used. A missing form type gives an empty text.
            tvFormType.setText(value.getFormType() == null ? "" : value.getFormType().getName());
            tvArea.setText(value.getAreasName());
        }else {
            if(value.getLpaTaskPlan() != null){
                // A plan with a null area name shows an empty area.
                tvArea.setText(value.getLpaTaskPlan().getAreaName() == null ? "" : value.getLpaTaskPlan().getAreaName());
            }else {
                tvArea.setText(value.getAreasName());
            }
        }
        //按配置决定是否显示表单类型
        new Api(context, new OnNetRequest(context, false, ((BaseActivity)context).handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A null result leaves the row unchanged.
                if (result == null) {
                    return;
                }
                try {
                    LpaConfigBean lpaConfigBean = JSON.parseObject(result, LpaConfigBean.class);
                    // If the fetched config excludes index 9, the form-type row is hidden
                    // regardless of the bean's own config.
                    if(!Constant.lpaShow(9,lpaConfigBean.getNeedFields())){
                        rlFormType.setVisibility(View.GONE);
                        return;
                    }
                    // Without a task plan the row is left untouched; with one, the plan's LPA type
                    // name decides both the row's visibility and its text.
                    if(tvFormType != null && value.getLpaTaskPlan() != null){
                        if(value.getLpaTaskPlan().getLpaTypeName() != null && !value.getLpaTaskPlan().getLpaTypeName().isEmpty()){
                            rlFormType.setVisibility(View.VISIBLE);
                            tvFormType.setText(value.getLpaTaskPlan().getLpaTypeName());
                        }else {
                            rlFormType.setVisibility(View.GONE);
                            tvFormType.setText("");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, LanguageV2Util.getText("Oops,出错了"), Toast.LENGTH_SHORT).show();
                }
            }
        }).getConfig(MyApplication.getMyApplication().getCompanyModelType(),MyApplication.getMyApplication().getCompanyModelsId());
        // Model type 40 hides the area row and turns the department row into a read-only field:
        // its arrow is hidden, its click is removed and its left label is replaced by another
        // localized text. The checker then shows name and department joined by a dash, so name A
        // and department B give "A-B". When a task plan is present, its list name replaces the
        // department text.
        if(value.getModelType() == 40){
            rlArea.setVisibility(View.GONE);
            tvDept.setText(loginBean == null || loginBean.user == null ? "" : loginBean.user.getDepartmentName());
            ivDeptIconRight.setVisibility(View.GONE);
            rlDept.setOnClickListener(null);
            String name = loginBean == null || loginBean.user == null ? "" : LanguageUtil.getValueByString(loginBean.user.name,loginBean.user.englishName);
            String deptName = loginBean == null || loginBean.user == null ? "" :loginBean.user.getDepartmentName();
            tvEmployee.setText(name+"-"+deptName);
            tvDeptLeft.setText(LanguageV2Util.getText("表单名",value));
            if(value.getLpaTaskPlan() != null){
                tvDept.setText(value.getLpaTaskPlan().getLpaListName());
            }
        }

    }
}
