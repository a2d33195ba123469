package com.almetec.jy.jycreative.event;

import com.almetec.jy.jycreative.bean.tf4.TaskBean;

/**
 * Posted when a task of an LPA / maintenance form is deleted.
 */
public class LpaCreateFormDeleteTaskEvent {
    private TaskBean taskBean;

    public LpaCreateFormDeleteTaskEvent(TaskBean taskBean) {
        this.taskBean = taskBean;
    }

    public TaskBean getTaskBean() {
        return taskBean;
    }

    public void setTaskBean(TaskBean taskBean) {
        this.taskBean = taskBean;
    }
}
