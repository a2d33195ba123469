/*
 * Pairs an AdviseBean with an int position supplied by the caller, both as public fields.
 */
package com.almetec.jy.jycreative.bean;

public class EventBusCommentBean {
    public EventBusCommentBean(AdviseBean adviseBean, int position) {
        this.adviseBean = adviseBean;
        this.position = position;
    }
    public AdviseBean adviseBean;
    public int position;
}
