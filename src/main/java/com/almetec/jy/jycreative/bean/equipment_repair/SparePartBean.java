/*
 * Holds one spare part both as listed and as used in a repair or maintenance record, plus two
 * flags the screen sets for its own display state. It travels only by Java serialization, so the
 * nested ResourceDataBean must also be serializable whenever it is non-null. All fields sit behind
 * getters and setters except showRC, which is public and has a getter but no setter.
 */
package com.almetec.jy.jycreative.bean.equipment_repair;

import com.almetec.jy.jycreative.bean.tf4.ResourceDataBean;

import java.io.Serializable;

/**
 * A spare part (equipment piece): name, specification, code and stock count; status 2 marks a
 * hand-entered (temporary) part. repairCount is the number used in a repair, replaceCount the
 * number replaced in maintenance. selected and showRC are set by the client.
 */
public class SparePartBean implements Serializable {
    private long id;
    private String name;
    private String specification;
    private String code;
    /**
     * The setters store any int unchecked. Nothing here ties repairCount or replaceCount to this
     * stock count.
     */
    private int count;//库存
    private int status;//2为手动填写的备件
    private ResourceDataBean resourceData;//图片
    private int repairCount;//使用数量
    private int replaceCount;//更换数量
    private long objectId;
    private long tempEquipmentPieceId;
    /**
     * Defaults to false for every part until setSelected is called.
     */
    private boolean selected;
    /**
     * Public and without a setter, so it can only be changed by direct assignment. isShowRC only
     * reads it.
     */
    public boolean showRC;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ResourceDataBean getResourceData() {
        return resourceData;
    }

    public void setResourceData(ResourceDataBean resourceData) {
        this.resourceData = resourceData;
    }

    public int getRepairCount() {
        return repairCount;
    }

    public void setRepairCount(int repairCount) {
        this.repairCount = repairCount;
    }

    public int getReplaceCount() {
        return replaceCount;
    }

    public void setReplaceCount(int replaceCount) {
        this.replaceCount = replaceCount;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public long getTempEquipmentPieceId() {
        return tempEquipmentPieceId;
    }

    public void setTempEquipmentPieceId(long tempEquipmentPieceId) {
        this.tempEquipmentPieceId = tempEquipmentPieceId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShowRC() {
        return showRC;
    }
}
