/*
 * Serializable settings record with ids, status values, timestamps, an area id string and options
 * for area completion, automatic planning, manual checks, required fields and the scoring
 * standard. It has only a no-argument constructor and one getter and setter per field, with no
 * checks and no derived values, so every rule tying these settings together is applied elsewhere.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class LpaConfigBean implements Serializable{

    /**
     * Explicit serialization id; changing it stops earlier serialized instances from being read
     * back.
     */
    private static final long serialVersionUID = 2051356351083723644L;
    /**
     * pointStatus and default3i are plain ints with no fixed range here; unset they read as 0.
     */
    private int pointStatus;
    private int default3i;

    private long id;
    private int status;
    private long createAt;
    private long updateAt;

    private long companyId;
    /**
     * Kept as one String; this class never splits or parses it, so its format is up to whoever
     * fills it.
     */
    private String areaIds;
    private boolean needAreaFull;//是否需要完成所有区域
    private boolean autoPlanCreate;//是否自动排计划
    private boolean canManual;//是否能创建手工查检

    /**
     * Unset ints such as modelType, needFields and defaultStandard read as 0, which is also a
     * valid-looking value.
     */
    private int modelType;//模块类别
    private int needFields;//必填项
    private int defaultStandard;//默认评分标准

    /**
     * Leaves every field at its default: 0, false or null.
     */
    public LpaConfigBean(){}

    public int getPointStatus() {
        return pointStatus;
    }

    public void setPointStatus(int pointStatus) {
        this.pointStatus = pointStatus;
    }

    public int getDefault3i() {
        return default3i;
    }

    public void setDefault3i(int default3i) {
        this.default3i = default3i;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }


    public String getAreaIds() {
        return areaIds;
    }

    public void setAreaIds(String areaIds) {
        this.areaIds = areaIds;
    }

    /**
     * Boolean accessors here use the get prefix, not is, so the property name read from each
     * getter matches the field name.
     */
    public boolean getNeedAreaFull() {
        return needAreaFull;
    }

    public void setNeedAreaFull(boolean needAreaFull) {
        this.needAreaFull = needAreaFull;
    }

    public boolean getAutoPlanCreate() {
        return autoPlanCreate;
    }

    public void setAutoPlanCreate(boolean autoPlanCreate) {
        this.autoPlanCreate = autoPlanCreate;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public int getNeedFields() {
        return needFields;
    }

    public void setNeedFields(int needFields) {
        this.needFields = needFields;
    }

    public int getDefaultStandard() {
        return defaultStandard;
    }

    public void setDefaultStandard(int defaultStandard) {
        this.defaultStandard = defaultStandard;
    }

    public boolean getCanManual() {
        return canManual;
    }

    public void setCanManual(boolean canManual) {
        this.canManual = canManual;
    }
}
