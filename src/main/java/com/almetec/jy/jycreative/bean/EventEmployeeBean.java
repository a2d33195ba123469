/*
 * Holds either one Employee or a list of selected employees. Each constructor sets one of these
 * and leaves the other null.
 */
package com.almetec.jy.jycreative.bean;

import java.util.List;

/**
 * @描述 选择员工后用event通知
 */

public class EventEmployeeBean {
    public Employee employee;
    public List<Employee> employeesSelected;

    public EventEmployeeBean(Employee employee) {

        this.employee = employee;
    }

    public EventEmployeeBean(List<Employee> employeesSelected) {
        this.employeesSelected = employeesSelected;
    }
}
