/*
 * Carries the people-editor picks as two maps keyed by Long id, so putting the same department or
 * employee twice leaves one entry. The two-argument constructor keeps the caller's maps as they
 * are and leaves groupName null, while the no-argument one leaves all three fields null. The
 * getters hand back the held maps, so changes made through them show in this bean.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * The departments and employees picked in the people editor, keyed by id, and the group name when
 * a group was picked.
 */
public class EMeetingEmpEditBean implements Serializable {
    private Map<Long, DepartmentBean> departmentBeanList;
    private Map<Long, Employee> employees;
    private String groupName;

    public EMeetingEmpEditBean() {
    }

    /**
     * Stores the given maps themselves, not copies.
     */
    public EMeetingEmpEditBean(Map<Long, DepartmentBean> departmentBeanList, Map<Long, Employee> employees) {
        this.departmentBeanList = departmentBeanList;
        this.employees = employees;
    }

    public Map<Long, DepartmentBean> getDepartmentBeanList() {
        return departmentBeanList;
    }

    public void setDepartmentBeanList(Map<Long, DepartmentBean> departmentBeanList) {
        this.departmentBeanList = departmentBeanList;
    }

    public Map<Long, Employee> getEmployees() {
        return employees;
    }

    public void setEmployees(Map<Long, Employee> employees) {
        this.employees = employees;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
