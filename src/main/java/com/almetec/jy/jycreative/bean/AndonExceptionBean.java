/*
 * Plain serializable holder for one andon exception record, with private fields and matching
 * getters and setters that store every value as given, with no checks. Station and type names come
 * as a Chinese and an English form side by side, and times are long values. The handling trail is
 * a list of AndonExceptionReviewBean entries. Being Serializable, the whole record, trail
 * included, can be passed between screens as one object.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An andon exception: where it happened, its type, its time span, its state and its review trail.
 */
public class AndonExceptionBean implements Serializable {
    private long id;
    /**
     * A plain int code, with no named constants in this class for its values.
     */
    private int status;//状态，4为已完成
    /**
     * An int used as a flag rather than a boolean.
     */
    private int isAuthority;//1：当前用户有权处理
    private String andonStationName;//工位名称
    /**
     * English counterpart of the station name. Nothing in this class chooses which of the two is
     * shown.
     */
    private String andonStationEnglishName;
    private String andonTypeName;//异常类型名称
    private String andonTypeEnglishName;
    private String areaName;//区域
    private String workOrderNo;//工单号
    private String workOrderItemCode;//物料编码
    private String content;//描述
    /**
     * createAt, startTime and endTime are longs with no unit fixed in this class, and all three
     * are 0 until set.
     */
    private long createAt;
    private long startTime;
    private long endTime;//结束时间，未结束时为0
    /**
     * May be null until set.
     */
    private List<AndonExceptionReviewBean> andonCremerExceptionReviews;//处理记录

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

    public int getIsAuthority() {
        return isAuthority;
    }

    public void setIsAuthority(int isAuthority) {
        this.isAuthority = isAuthority;
    }

    public String getAndonStationName() {
        return andonStationName;
    }

    public void setAndonStationName(String andonStationName) {
        this.andonStationName = andonStationName;
    }

    public String getAndonStationEnglishName() {
        return andonStationEnglishName;
    }

    public void setAndonStationEnglishName(String andonStationEnglishName) {
        this.andonStationEnglishName = andonStationEnglishName;
    }

    public String getAndonTypeName() {
        return andonTypeName;
    }

    public void setAndonTypeName(String andonTypeName) {
        this.andonTypeName = andonTypeName;
    }

    public String getAndonTypeEnglishName() {
        return andonTypeEnglishName;
    }

    public void setAndonTypeEnglishName(String andonTypeEnglishName) {
        this.andonTypeEnglishName = andonTypeEnglishName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getWorkOrderNo() {
        return workOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        this.workOrderNo = workOrderNo;
    }

    public String getWorkOrderItemCode() {
        return workOrderItemCode;
    }

    public void setWorkOrderItemCode(String workOrderItemCode) {
        this.workOrderItemCode = workOrderItemCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<AndonExceptionReviewBean> getAndonCremerExceptionReviews() {
        // Hands back the held list itself, so changes made through it show in this record.
        return andonCremerExceptionReviews;
    }

    public void setAndonCremerExceptionReviews(List<AndonExceptionReviewBean> andonCremerExceptionReviews) {
        this.andonCremerExceptionReviews = andonCremerExceptionReviews;
    }
}
