/*
 * Describes one selectable status option: an integer code, a display name and whether it is
 * currently selected.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class StatusBean implements Serializable {

    /**
     * isSelected : true
     * statusName : 默认状态
     * status : 1
     */

    private static final long serialVersionUID = 4991780537743638340L;
    private int status;
    private boolean isSelected;
    private String statusName;

    public StatusBean() {
        super();
    }

    /**
     * The arguments come in the order isSelected, statusName, status, which differs from the field
     * order, so positional calls must follow this signature.
     */
    public StatusBean(boolean isSelected, String statusName, int status) {
        this.isSelected = isSelected;
        this.statusName = statusName;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The getter is named getIsSelected, so bean-based tools expose the property as isSelected,
     * matching the key in the sample above.
     */
    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
