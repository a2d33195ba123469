/*
 * Wraps one DepartmentBean reference that is set by its only constructor; a null argument is
 * stored as given.
 */
package com.almetec.jy.jycreative.bean;

/**
 * @描述 选择部门后用event通知
 */

public class EventDeptBean {
    public DepartmentBean departmentBean;

    public EventDeptBean(DepartmentBean departmentBean) {

        this.departmentBean = departmentBean;
    }
}
