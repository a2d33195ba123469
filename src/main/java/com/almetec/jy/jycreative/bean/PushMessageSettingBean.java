/*
 * Holds notification settings: boolean flags for email, app, mini program and a WeChat official
 * account, a validEmail string, the ids accountId and companyId, and subscribeState. It is a
 * Serializable value object with getters and setters only. The flags default to false and
 * validEmail to null until they are set.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class PushMessageSettingBean implements Serializable {


    /**
     * id : 2
     * status : 0
     * emailFlag : true
     * appFlag : true
     * miniProgramFlag : true
     * weChatOfficialAccountFlag : true
     * validEmail :
     */


    private static final long serialVersionUID = 4764615856486167978L;
    private long id;
    private int status;
    private boolean emailFlag;
    private boolean appFlag;
    private boolean miniProgramFlag;
    private boolean weChatOfficialAccountFlag;
    /**
     * validEmail is stored exactly as given, with no format check here.
     */
    private String validEmail;

    /**
     * accountId and companyId change only through their setters, and nothing in this class derives
     * them.
     */
    private long accountId;
    private long companyId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isEmailFlag() {
        return emailFlag;
    }

    public void setEmailFlag(boolean emailFlag) {
        this.emailFlag = emailFlag;
    }

    public boolean isAppFlag() {
        return appFlag;
    }

    public void setAppFlag(boolean appFlag) {
        this.appFlag = appFlag;
    }

    public boolean isMiniProgramFlag() {
        return miniProgramFlag;
    }

    public void setMiniProgramFlag(boolean miniProgramFlag) {
        this.miniProgramFlag = miniProgramFlag;
    }

    public boolean isWeChatOfficialAccountFlag() {
        return weChatOfficialAccountFlag;
    }

    public void setWeChatOfficialAccountFlag(boolean weChatOfficialAccountFlag) {
        this.weChatOfficialAccountFlag = weChatOfficialAccountFlag;
    }

    public String getValidEmail() {
        return validEmail;
    }

    public void setValidEmail(String validEmail) {
        this.validEmail = validEmail;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    /**
     * subscribeState is declared apart from the other fields, but as a non-transient field it is
     * included when the object is serialized.
     */
    private boolean subscribeState;

    public boolean isSubscribeState() {
        return subscribeState;
    }

    public void setSubscribeState(boolean subscribeState) {
        this.subscribeState = subscribeState;
    }
}
