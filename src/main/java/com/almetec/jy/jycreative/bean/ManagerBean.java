package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The departments and people a manager may choose from. Only carried to
 * BaseActivity.dealManagerEmpList / formatDeptAndEmployeeBean.
 */
public class ManagerBean implements Serializable {

    /** The sub-departments of the chosen department. */
    public List<DepartmentBean> departments;

    /** The people of the chosen department. */
    public List<Employee> users;
}
