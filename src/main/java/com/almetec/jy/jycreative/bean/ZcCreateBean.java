/*
 * Bundles an item type, fixed at construction, with optional outline, andon exception, work
 * process and andon process beans, an open flag and a list of exception types. Only itemType is
 * set by the constructor. Every other field stays null or false until its setter is called.
 * getZcExceptionTypeAry offers the exception type list as an array.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

public class ZcCreateBean implements Serializable{
    private boolean isOpen;//是否为展开制程
    private ZcWorkOrderOutlineBean outlineBean;
    private ZcAndonExceptionBean zcAndonExceptionBean;//异常
    private ZcWorkProcessBean processBean;
    private ZcAndonProcessBean zcAndonProcessBean;

    public ZcWorkOrderOutlineBean getOutlineBean() {
        return outlineBean;
    }

    public void setOutlineBean(ZcWorkOrderOutlineBean outlineBean) {
        this.outlineBean = outlineBean;
    }

    public ZcAndonExceptionBean getZcAndonExceptionBean() {
        return zcAndonExceptionBean;
    }

    public void setZcAndonExceptionBean(ZcAndonExceptionBean zcAndonExceptionBean) {
        this.zcAndonExceptionBean = zcAndonExceptionBean;
    }

    public ZcWorkProcessBean getProcessBean() {
        return processBean;
    }

    public void setProcessBean(ZcWorkProcessBean processBean) {
        this.processBean = processBean;
    }


    public ZcAndonProcessBean getZcAndonProcessBean() {
        return zcAndonProcessBean;
    }

    public void setZcAndonProcessBean(ZcAndonProcessBean zcAndonProcessBean) {
        this.zcAndonProcessBean = zcAndonProcessBean;
    }
    public boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public List<ZcExceptionTypeBean> getZcExceptionTypeBeans() {
        return zcExceptionTypeBeans;
    }

    public void setZcExceptionTypeBeans(List<ZcExceptionTypeBean> zcExceptionTypeBeans) {
        this.zcExceptionTypeBeans = zcExceptionTypeBeans;
    }

    /**
     * 工单异常类型
     */
    private List<ZcExceptionTypeBean> zcExceptionTypeBeans;

    /**
     * Copies the list into a new array of the same size, in list order; three types give a
     * length-3 array. A null or empty list returns null rather than an empty array, so callers
     * must check for null.
     */
    public ZcExceptionTypeBean[] getZcExceptionTypeAry() {
        if(zcExceptionTypeBeans != null && zcExceptionTypeBeans.size() > 0){
            ZcExceptionTypeBean[] zcExceptionTypeAry = new ZcExceptionTypeBean[zcExceptionTypeBeans.size()];
            for (int i = 0; i < zcExceptionTypeBeans.size(); i++) {
                zcExceptionTypeAry[i] = zcExceptionTypeBeans.get(i);
            }

            return zcExceptionTypeAry;
        }

        return null;
    }


    /**
     * With no no-arg constructor, every instance must be created with an item type; setItemType
     * can still change it later.
     */
    public ZcCreateBean(int itemType) {
        this.itemType = itemType;
    }

    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
