/*
 * Carries a list of SparePartBean. The constructor and the setter keep the caller's ArrayList
 * object itself, not a copy, so later changes to that list show through getSparePartBeanList.
 */
package com.almetec.jy.jycreative.event;

import com.almetec.jy.jycreative.bean.equipment_repair.SparePartBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ConfirmSparePartEvent implements Serializable {

    private ArrayList<SparePartBean> sparePartBeanList;

    public ConfirmSparePartEvent(ArrayList<SparePartBean> sparePartBeanList){
        this.sparePartBeanList = sparePartBeanList;
    }

    public ArrayList<SparePartBean> getSparePartBeanList() {
        return sparePartBeanList;
    }

    public void setSparePartBeanList(ArrayList<SparePartBean> sparePartBeanList) {
        this.sparePartBeanList = sparePartBeanList;
    }
}
