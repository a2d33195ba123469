/*
 * Bundles a TaskBean with two ints, position and clickViewHeight, all set in the constructor and
 * replaceable through setters.
 */
package com.almetec.jy.jycreative.event;

import com.almetec.jy.jycreative.bean.tf4.TaskBean;

public class LpaCreateFormEditTaskEvent {

    private TaskBean taskBean;
    /**
     * No bounds are checked; any int, negatives included, is stored as given.
     */
    private int position;
    /**
     * Returned exactly as passed, with no unit conversion in this class.
     */
    private int clickViewHeight;

    public LpaCreateFormEditTaskEvent(TaskBean taskBean, int position, int clickViewHeight) {
        this.taskBean = taskBean;
        this.position = position;
        this.clickViewHeight = clickViewHeight;
    }

    public TaskBean getTaskBean() {
        return taskBean;
    }

    public void setTaskBean(TaskBean taskBean) {
        this.taskBean = taskBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getClickViewHeight() {
        return clickViewHeight;
    }

    public void setClickViewHeight(int clickViewHeight) {
        this.clickViewHeight = clickViewHeight;
    }
}
