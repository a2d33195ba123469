/*
 * Serializable header for a check form. It holds two int codes, modelType and lpaCreateType, plus
 * references to a config, department, run class, form type, project, area and task plan, and the
 * project and area names as text. Every method is a plain accessor, so nothing keeps a name in
 * step with its bean.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class LpaHeaderBean implements Serializable {

    /**
     * Explicit serialization id; Java serialization also needs every non-null referenced object to
     * be serializable.
     */
    private static final long serialVersionUID = -3329227091046047525L;

    /**
     * With the no-argument constructor both codes start at 0; the two-argument constructor sets
     * both.
     */
    private int modelType;
    private int lpaCreateType;

    private LpaConfigBean config;
    private DepartmentBean department;
    private ClassRunBean classRun;
    private FormTypeBean formType;
    /**
     * The project is stored as an AreasBean, the same type as the area field below, so the type
     * alone does not tell the two apart.
     */
    private AreasBean projectBean;//项目
    private AreasBean areasBean;//区域
    /**
     * projectsName and areasName are separate strings, so setting projectBean or areasBean leaves
     * them unchanged.
     */
    private String projectsName;
    private String areasName;

    public int getModelType() {
        return modelType;
    }

    /**
     * This field is declared between methods; its position has no effect, and it starts null like
     * the other references.
     */
    private LpaTaskPlanBean lpaTaskPlan;

    /**
     * Leaves both int codes at 0 and every reference null until the setters run.
     */
    public LpaHeaderBean(){}

    public LpaHeaderBean(int modelType, int lpaCreateType) {
        this.modelType = modelType;
        this.lpaCreateType = lpaCreateType;
    }

    public LpaConfigBean getConfig() {
        return config;
    }

    public void setConfig(LpaConfigBean config) {
        this.config = config;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public int getLpaCreateType() {
        return lpaCreateType;
    }

    public void setLpaCreateType(int lpaCreateType) {
        this.lpaCreateType = lpaCreateType;
    }

    public LpaTaskPlanBean getLpaTaskPlan() {
        return lpaTaskPlan;
    }

    public void setLpaTaskPlan(LpaTaskPlanBean lpaTaskPlan) {
        this.lpaTaskPlan = lpaTaskPlan;
    }

    public DepartmentBean getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentBean department) {
        this.department = department;
    }

    public ClassRunBean getClassRun() {
        return classRun;
    }

    public void setClassRun(ClassRunBean classRun) {
        this.classRun = classRun;
    }

    public FormTypeBean getFormType() {
        return formType;
    }

    public void setFormType(FormTypeBean formType) {
        this.formType = formType;
    }

    public AreasBean getAreasBean() {
        return areasBean;
    }

    public void setAreasBean(AreasBean areasBean) {
        this.areasBean = areasBean;
    }

    public AreasBean getProjectBean() {
        return projectBean;
    }

    public void setProjectBean(AreasBean projectBean) {
        this.projectBean = projectBean;
    }

    public String getProjectsName() {
        return projectsName;
    }

    public void setProjectsName(String projectsName) {
        this.projectsName = projectsName;
    }

    public String getAreasName() {
        return areasName;
    }

    public void setAreasName(String areasName) {
        this.areasName = areasName;
    }
}
