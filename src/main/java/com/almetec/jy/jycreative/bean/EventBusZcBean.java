/*
 * Pairs an int type with at most one payload, chosen by the constructor: a String value, a
 * ZcWorkProcessBean, a ZcAndonProcessBean or an int fragmentCreateType. Fields that a constructor
 * does not take stay null or 0, so a reader should read the payload that matches the type. The
 * setters can fill more than one payload later, because nothing clears the others.
 */
package com.almetec.jy.jycreative.bean;

public class EventBusZcBean {
    private int type;
    private String value;
    private ZcWorkProcessBean processBean;
    private ZcAndonProcessBean zcAndonProcessBean;
    private int fragmentCreateType;

    public ZcAndonProcessBean getZcAndonProcessBean() {
        return zcAndonProcessBean;
    }

    public void setZcAndonProcessBean(ZcAndonProcessBean zcAndonProcessBean) {
        this.zcAndonProcessBean = zcAndonProcessBean;
    }

    public EventBusZcBean() {
    }

    public ZcWorkProcessBean getProcessBean() {
        return processBean;
    }

    public void setProcessBean(ZcWorkProcessBean processBean) {
        this.processBean = processBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public EventBusZcBean(int type) {
        this.type = type;
    }

    public EventBusZcBean(int type, String value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Passing a bare null as the second argument does not compile, because the String overload and
     * both process-bean overloads all match. Cast the null to the intended type.
     */
    public EventBusZcBean(int type, ZcWorkProcessBean processBean) {
        this.type = type;
        this.processBean = processBean;
    }

    public EventBusZcBean(int type, ZcAndonProcessBean zcAndonProcessBean) {
        this.type = type;
        this.zcAndonProcessBean = zcAndonProcessBean;
    }

    public EventBusZcBean(int type, int fragmentCreateType) {
        this.type = type;
        this.fragmentCreateType = fragmentCreateType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getFragmentCreateType() {
        return fragmentCreateType;
    }

    public void setFragmentCreateType(int fragmentCreateType) {
        this.fragmentCreateType = fragmentCreateType;
    }
}
