/*
 * Wraps a single RedCountBean, which the constructor stores in a public field.
 */
package com.almetec.jy.jycreative.bean;

public class EventMineRedCountBean {
    public RedCountBean redCountBean;
    public EventMineRedCountBean(RedCountBean redCountBean){
        this.redCountBean = redCountBean;
    }
}
