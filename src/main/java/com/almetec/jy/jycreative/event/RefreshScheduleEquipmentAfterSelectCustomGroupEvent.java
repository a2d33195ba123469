/*
 * Wraps one CustomEquipmentGroup given at construction, with a getter and a setter to read or
 * replace it; the class declares no other state and has no no-argument constructor.
 */
package com.almetec.jy.jycreative.event;

import com.almetec.jy.jycreative.bean.schedule.CustomEquipmentGroup;

public class RefreshScheduleEquipmentAfterSelectCustomGroupEvent {

    private CustomEquipmentGroup customEquipmentGroup;

    public RefreshScheduleEquipmentAfterSelectCustomGroupEvent(CustomEquipmentGroup customEquipmentGroup) {
        this.customEquipmentGroup = customEquipmentGroup;
    }

    public CustomEquipmentGroup getCustomEquipmentGroup() {
        return customEquipmentGroup;
    }

    public void setCustomEquipmentGroup(CustomEquipmentGroup customEquipmentGroup) {
        this.customEquipmentGroup = customEquipmentGroup;
    }

}
