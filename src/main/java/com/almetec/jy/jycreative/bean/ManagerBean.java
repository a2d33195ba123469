package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

/**
 * The departments and people a manager may choose from. Only carried to
 * BaseActivity.dealManagerEmpList / formatDeptAndEmployeeBean.
 */
public class ManagerBean implements Serializable {
}
