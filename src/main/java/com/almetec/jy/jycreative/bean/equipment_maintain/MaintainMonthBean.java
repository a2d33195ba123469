package com.almetec.jy.jycreative.bean.equipment_maintain;

import java.io.Serializable;

/**
 * The number of maintenance plans of one day of a month.
 */
public class MaintainMonthBean implements Serializable {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
