/*
 * Holds one SparePartBean set in the constructor and replaceable through its setter; serializing
 * an instance also needs SparePartBean to be serializable.
 */
package com.almetec.jy.jycreative.event;

import com.almetec.jy.jycreative.bean.equipment_repair.SparePartBean;

import java.io.Serializable;

public class ModifyTempSparePartEvent implements Serializable {

    private SparePartBean sparePartBean;

    public ModifyTempSparePartEvent(SparePartBean sparePartBean) {
        this.sparePartBean = sparePartBean;
    }

    public SparePartBean getSparePartBean() {
        return sparePartBean;
    }

    public void setSparePartBean(SparePartBean sparePartBean) {
        this.sparePartBean = sparePartBean;
    }
}
