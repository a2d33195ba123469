/*
 * Holds a company's name with two flags, isExternalCompany and canRemove, each with its own getter
 * and setter. The only constructor takes all three values, so an instance cannot be built without
 * them, and the class does not implement Serializable.
 */
package com.almetec.jy.jycreative.bean;

public class IdentifyManageBean {
    private String companyName;
    private boolean isExternalCompany;
    private boolean canRemove;

    public IdentifyManageBean(String companyName, boolean isExternalCompany, boolean canRemove) {
        this.companyName = companyName;
        this.isExternalCompany = isExternalCompany;
        this.canRemove = canRemove;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public boolean isExternalCompany() {
        return isExternalCompany;
    }

    public void setExternalCompany(boolean externalCompany) {
        isExternalCompany = externalCompany;
    }

    public boolean isCanRemove() {
        return canRemove;
    }

    public void setCanRemove(boolean canRemove) {
        this.canRemove = canRemove;
    }
}
