/*
 * Carries the settings and one chosen item for an employee-choosing entry. Every constructor with
 * arguments sets the two flags, createType and type, and each overload then adds a single payload:
 * a department, an employee, a group, a group title or a department path list. Fields that the
 * chosen constructor does not cover stay null or false, so a reader has to know which payload was
 * supplied. Every field also has a plain getter and setter.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

public class EMeetingEmpChooseBean implements Serializable {

    /**
     * Keeps the Java serialization identity fixed. Serializing an instance also requires any
     * non-null DepartmentBean, GroupBean or list element it holds to be Serializable, as Employee
     * is.
     */
    private static final long serialVersionUID = -4362142733106226849L;

    /**
     * No constructor sets isSelectedAll. It starts false and changes only through
     * setIsSelectedAll.
     */
    private boolean isSelectedAll;
    private boolean isMultiSelected;
    private boolean isEmpEdit;
    private int createType;
    private int type;
    private DepartmentBean departmentBean;
    private Employee employee;
    private GroupBean groupBeanBean;
    private String groupTitle;
    private List<DepartmentBean> pathList;

    /**
     * Leaves every flag false, both ints 0 and every payload null.
     */
    public EMeetingEmpChooseBean() {
        super();
    }

    /**
     * Sets only the four shared fields and leaves every payload field null.
     */
    public EMeetingEmpChooseBean(boolean isMultiSelected, boolean isEmpEdit, int createType, int type) {
        this.isMultiSelected = isMultiSelected;
        this.isEmpEdit = isEmpEdit;
        this.createType = createType;
        this.type = type;
    }

    /**
     * The five-argument overloads differ only in the type of the last parameter. A bare null as
     * that argument is ambiguous and will not compile without a cast to the intended type.
     */
    public EMeetingEmpChooseBean(boolean isMultiSelected, boolean isEmpEdit, int createType, int type, String groupTitle) {
        this.isMultiSelected = isMultiSelected;
        this.isEmpEdit = isEmpEdit;
        this.createType = createType;
        this.type = type;
        this.groupTitle = groupTitle;
    }

    public EMeetingEmpChooseBean(boolean isMultiSelected, boolean isEmpEdit, int createType, int type, DepartmentBean departmentBean) {
        this.isMultiSelected = isMultiSelected;
        this.isEmpEdit = isEmpEdit;
        this.createType = createType;
        this.type = type;
        this.departmentBean = departmentBean;
    }

    public EMeetingEmpChooseBean(boolean isMultiSelected, boolean isEmpEdit, int createType, int type, Employee employee) {
        this.isMultiSelected = isMultiSelected;
        this.isEmpEdit = isEmpEdit;
        this.createType = createType;
        this.type = type;
        this.employee = employee;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getPathList.
     */
    public EMeetingEmpChooseBean(boolean isMultiSelected, boolean isEmpEdit, int createType, int type, List<DepartmentBean> pathList) {
        this.isMultiSelected = isMultiSelected;
        this.isEmpEdit = isEmpEdit;
        this.createType = createType;
        this.type = type;
        this.pathList = pathList;
    }

    public EMeetingEmpChooseBean(boolean isMultiSelected, boolean isEmpEdit, int createType, int type, GroupBean groupBeanBean) {
        this.isMultiSelected = isMultiSelected;
        this.isEmpEdit = isEmpEdit;
        this.createType = createType;
        this.type = type;
        this.groupBeanBean = groupBeanBean;
    }

    public List<DepartmentBean> getPathList() {
        return pathList;
    }

    public void setPathList(List<DepartmentBean> pathList) {
        this.pathList = pathList;
    }

    /**
     * The boolean accessors use the getIsX and setIsX naming rather than the usual isX form.
     */
    public boolean getIsSelectedAll() {
        return isSelectedAll;
    }

    public void setIsSelectedAll(boolean selectedAll) {
        isSelectedAll = selectedAll;
    }

    public boolean getIsEmpEdit() {
        return isEmpEdit;
    }

    public void setIsEmpEdit(boolean empEdit) {
        isEmpEdit = empEdit;
    }

    public boolean getIsMultiSelected() {
        return isMultiSelected;
    }

    public void setIsMultiSelected(boolean multiSelected) {
        isMultiSelected = multiSelected;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public int getCreateType() {
        return createType;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    public DepartmentBean getDepartmentBean() {
        return departmentBean;
    }

    public void setDepartmentBean(DepartmentBean departmentBean) {
        this.departmentBean = departmentBean;
    }

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    public GroupBean getGroupBeanBean() {
        return groupBeanBean;
    }

    public void setGroupBeanBean(GroupBean groupBeanBean) {
        this.groupBeanBean = groupBeanBean;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
