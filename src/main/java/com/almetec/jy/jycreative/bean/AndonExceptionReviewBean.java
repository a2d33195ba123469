/*
 * Plain serializable holder for one step of an exception's handling trail, with private fields and
 * plain getters and setters that do no checks. Signer, department and proxy names each come as a
 * Chinese and an English pair. Signers are kept as single strings rather than lists, so a caller
 * has to split them. status and type are plain int codes with no constants in this class.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

/**
 * One step of an andon exception's handling trail. index is the position in the trail, set by the
 * client (0 is the report itself).
 */
public class AndonExceptionReviewBean implements Serializable {
    private int index;
    private int type;//审核类型，4为转派
    private int status;//1处理中 2通过 其他为拒绝
    /**
     * To get single ids, split on commas; for example "3,8" gives 3 and 8.
     */
    private String signUserIds;//签收人id，逗号分隔
    /**
     * One string, like the ids, with its English counterpart in the next field.
     */
    private String signUserNames;
    private String signUserEnglishNames;
    /**
     * Address of the user's head picture, kept as text; nothing in this class loads it.
     */
    private String userHeadUrl;
    private String userDepartmentName;
    private String userDepartmentEnglishName;
    private String proxyName;//代理人
    private String proxyEnglishName;
    /**
     * A name, not an id, of the type the exception was passed on to.
     */
    private String transferTypeName;//转派到的类型
    private String content;
    /**
     * A long with no unit fixed here; 0 until set.
     */
    private long updateAt;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSignUserIds() {
        return signUserIds;
    }

    public void setSignUserIds(String signUserIds) {
        this.signUserIds = signUserIds;
    }

    public String getSignUserNames() {
        return signUserNames;
    }

    public void setSignUserNames(String signUserNames) {
        this.signUserNames = signUserNames;
    }

    public String getSignUserEnglishNames() {
        return signUserEnglishNames;
    }

    public void setSignUserEnglishNames(String signUserEnglishNames) {
        this.signUserEnglishNames = signUserEnglishNames;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getUserDepartmentName() {
        return userDepartmentName;
    }

    public void setUserDepartmentName(String userDepartmentName) {
        this.userDepartmentName = userDepartmentName;
    }

    public String getUserDepartmentEnglishName() {
        return userDepartmentEnglishName;
    }

    public void setUserDepartmentEnglishName(String userDepartmentEnglishName) {
        this.userDepartmentEnglishName = userDepartmentEnglishName;
    }

    public String getProxyName() {
        return proxyName;
    }

    public void setProxyName(String proxyName) {
        this.proxyName = proxyName;
    }

    public String getProxyEnglishName() {
        return proxyEnglishName;
    }

    public void setProxyEnglishName(String proxyEnglishName) {
        this.proxyEnglishName = proxyEnglishName;
    }

    public String getTransferTypeName() {
        return transferTypeName;
    }

    public void setTransferTypeName(String transferTypeName) {
        this.transferTypeName = transferTypeName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }
}
