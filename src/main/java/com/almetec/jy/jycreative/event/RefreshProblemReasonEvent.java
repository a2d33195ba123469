/*
 * Holds a MeetingTaskBean named planBean and an isEdit flag, both set together in the constructor.
 */
package com.almetec.jy.jycreative.event;

import com.almetec.jy.jycreative.bean.MeetingTaskBean;

public class RefreshProblemReasonEvent {

    private MeetingTaskBean planBean;
    private boolean isEdit;

    public RefreshProblemReasonEvent(MeetingTaskBean planBean, boolean isEdit){
        this.planBean = planBean;
        this.isEdit = isEdit;
    }

    public MeetingTaskBean getPlanBean() {
        return planBean;
    }

    public void setPlanBean(MeetingTaskBean planBean) {
        this.planBean = planBean;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * setEdit writes the same field that isEdit() returns.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
