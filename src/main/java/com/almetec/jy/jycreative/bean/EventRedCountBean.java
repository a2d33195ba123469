/*
 * Wraps a list of RedCountBean. The constructor never sets message, so it stays null until
 * assigned.
 */
package com.almetec.jy.jycreative.bean;

import java.util.List;

public class EventRedCountBean {
    public String message;
    public List<RedCountBean> redCountBeans;

    public EventRedCountBean(List<RedCountBean> redCountBeans) {
        this.redCountBeans = redCountBeans;
    }
}
