/*
 * Carries a selected Employee with an int requestCode, plus an optional modelType string.
 */
package com.almetec.jy.jycreative.event;

import com.almetec.jy.jycreative.bean.Employee;

public class SelectUserEvent {

    private Employee employee;
    /**
     * Not set by the constructor; it stays null unless setModelType is called.
     */
    private String modelType;
    private int requestCode;

    /**
     * getRequestCode returns the requestCode passed here unchanged.
     */
    public SelectUserEvent(Employee employee, int requestCode){
        this.employee = employee;
        this.requestCode = requestCode;
    }

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }
}
