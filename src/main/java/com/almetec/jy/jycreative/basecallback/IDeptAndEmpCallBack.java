/*
 * Click callbacks for a department row, an employee row and an employee edit action.
 */
package com.almetec.jy.jycreative.basecallback;

import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.bean.Employee;

public interface IDeptAndEmpCallBack {
    void onDeptClick(DepartmentBean dept);

    void onEmpClick(Employee employee);

    void onEditClick(Employee employee);
}
