/*
 * Mutable holder for one entry in a company selection list: the company name, whether it is
 * external, a message count, and new and selected flags. It has no no-argument constructor, so
 * every instance starts with all five values supplied.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class SelectCompanyBean implements Serializable {
    private String companyName;
    private boolean isExternalCompany;
    private int messageNumber;
    private boolean isNew;
    private boolean isSelect;

    /**
     * The arguments are stored as given, with no check on a null name or a negative count.
     */
    public SelectCompanyBean(String companyName, boolean isExternalCompany, int messageNumber, boolean isNew, boolean isSelect) {
        this.companyName = companyName;
        this.isExternalCompany = isExternalCompany;
        this.messageNumber = messageNumber;
        this.isNew = isNew;
        this.isSelect = isSelect;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * The getter and setter drop the field's "is" prefix, so bean-based tools see a property named
     * externalCompany rather than isExternalCompany; the same holds for isNew and isSelect.
     */
    public boolean isExternalCompany() {
        return isExternalCompany;
    }

    public void setExternalCompany(boolean externalCompany) {
        isExternalCompany = externalCompany;
    }

    public int getMessageNumber() {
        return messageNumber;
    }

    public void setMessageNumber(int messageNumber) {
        this.messageNumber = messageNumber;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
