/*
 * Carries one department's check counts, split by checked or not and delayed or not, together with
 * the department itself and a flag saying whether it has sub-departments. It is a plain
 * serializable holder with no data binding, so setting a field notifies nothing, and no total of
 * the four counts is kept here.
 */
package com.almetec.jy.jycreative.bean.lpa_new;

import com.almetec.jy.jycreative.bean.DepartmentBean;

import java.io.Serializable;

public class LpaPlanBean implements Serializable {
    private int checkedDelayCount;
    private int checkedNotDelayCount;
    private int notCheckedNotDelayCount;
    private int notCheckedDelayCount;
    private DepartmentBean department;
    public static final int HAS_NO_SUB_DEPARTMENT=0;
    public static final int HAS_SUB_DEPARTMENT=1;
    /**
     * Compared against HAS_NO_SUB_DEPARTMENT (0) and HAS_SUB_DEPARTMENT (1); an unset value reads
     * as 0, the no-sub-department case.
     */
    private int nextDepartmentStatus;

    public int getCheckedDelayCount() {
        return checkedDelayCount;
    }

    public void setCheckedDelayCount(int checkedDelayCount) {
        this.checkedDelayCount = checkedDelayCount;
    }

    public int getCheckedNotDelayCount() {
        return checkedNotDelayCount;
    }

    public void setCheckedNotDelayCount(int checkedNotDelayCount) {
        this.checkedNotDelayCount = checkedNotDelayCount;
    }

    public int getNotCheckedNotDelayCount() {
        return notCheckedNotDelayCount;
    }

    public void setNotCheckedNotDelayCount(int notCheckedNotDelayCount) {
        this.notCheckedNotDelayCount = notCheckedNotDelayCount;
    }

    public int getNotCheckedDelayCount() {
        return notCheckedDelayCount;
    }

    public void setNotCheckedDelayCount(int notCheckedDelayCount) {
        this.notCheckedDelayCount = notCheckedDelayCount;
    }

    public DepartmentBean getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentBean department) {
        this.department = department;
    }

    public int getNextDepartmentStatus() {
        return nextDepartmentStatus;
    }

    public void setNextDepartmentStatus(int nextDepartmentStatus) {
        this.nextDepartmentStatus = nextDepartmentStatus;
    }
}
