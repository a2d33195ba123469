/*
 * Wraps a HomePageMessageBean reference. The only constructor requires it, but it stores a null
 * argument unchecked.
 */
package com.almetec.jy.jycreative.bean;

public class EventBusModelRedCountsBean {
    public HomePageMessageBean homePageMessageBean;

    public EventBusModelRedCountsBean(HomePageMessageBean homePageMessageBean) {
        this.homePageMessageBean = homePageMessageBean;
    }
}
