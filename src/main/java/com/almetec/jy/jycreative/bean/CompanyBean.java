/*
 * Holds one company record as public fields read and written directly, with no logic: identity and
 * code, status, finance audit settings, language version, a department id and several feature
 * flags.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class CompanyBean implements Serializable {

    private static final long serialVersionUID = 7416675406101196329L;

    public long createAt;
    public long updateAt;
    public String code;
    public String name;
    public String remark;
    public int status;
    public int financeAuditId;
    public int financeAuditMoney;
    public int id;
    public boolean isAreaReport;
    public String visionPicUrl;
    public boolean canSubstitute;
    public int languageVersion;
    public String headUrl;
    public int departmentId;
    public int quickAdviseConfig;
}
