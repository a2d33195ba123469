package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

/**
 * A work order found by the work order search; hth is its contract (order) number.
 */
public class ZcWorkOrderBean implements Serializable {
    private String hth;

    public String getHth() {
        return hth;
    }

    public void setHth(String hth) {
        this.hth = hth;
    }
}
