/*
 * Serializable pairing of a SparePartBean with an int count; the count reads 0 and the part reads
 * null until set, and nothing ties the count to the part.
 */
package com.almetec.jy.jycreative.bean.equipment_repair;

import java.io.Serializable;

public class ListEquipmentPieceData implements Serializable {
    private int count;
    private SparePartBean equipmentPiece;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public SparePartBean getEquipmentPiece() {
        return equipmentPiece;
    }

    public void setEquipmentPiece(SparePartBean equipmentPiece) {
        this.equipmentPiece = equipmentPiece;
    }
}
