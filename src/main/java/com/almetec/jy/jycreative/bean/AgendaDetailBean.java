/*
 * Models an agenda item that can nest child items in two separate lists and carries a parent id,
 * scheduling values (order index, minutes, planned start and end times) and KPI settings.
 * Instances move between Android components through Parcelable. writeToParcel and the Parcel
 * constructor must list the same fields in the same order. Child lists are rebuilt recursively
 * through CREATOR. The class is also Serializable, so plain Java serialization covers every
 * non-transient field, including position.
 */
package com.almetec.jy.jycreative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class AgendaDetailBean implements Serializable, Parcelable {
    /**
     * Pinned so the serialization identity does not change when the class is recompiled after
     * edits.
     */
    private static final long serialVersionUID = 7342500924181982945L;
    private Long id;
    private String content;

    /**
     * Neither written to nor read from the Parcel, so an unparceled copy has position 0; the value
     * survives only Java serialization or direct setter use.
     */
    private int position;//记录节点位置

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns the list field itself, so callers that add or remove items change this bean's
     * children directly; it is null when never set or when a null list was parceled.
     */
    public ArrayList<AgendaDetailBean> getChildAgendaStoreDetails() {
        return childAgendaStoreDetails;
    }

    public void setChildAgendaStoreDetails(ArrayList<AgendaDetailBean> childAgendaStoreDetails) {
        this.childAgendaStoreDetails = childAgendaStoreDetails;
    }

    public Long getEmeetingAgendaDetailId() {
        return emeetingAgendaDetailId;
    }

    public void setEmeetingAgendaDetailId(Long emeetingAgendaDetailId) {
        this.emeetingAgendaDetailId = emeetingAgendaDetailId;
    }

    /**
     * Both child lists hold AgendaDetailBean instances, so the tree can nest to any depth and
     * every level is parceled by the same writeToParcel.
     */
    private ArrayList<AgendaDetailBean> childAgendaDetails;//子议题
    private ArrayList<AgendaDetailBean> childAgendaStoreDetails;//跟磨具模块的关联子议题
    private Long parentId;//主议题的id
    private int kpiRuleType;//考核方式 1：单笔金额,2：累计金额
    private double kpiValue;
    private double kpiRealCount;

    public double getKpiRealCount() {
        return kpiRealCount;
    }

    public void setKpiRealCount(double kpiRealCount) {
        this.kpiRealCount = kpiRealCount;
    }

    private long kpiUserId;
    private double kpiTargetCount;

    public boolean isCanEditKpi() {
        return canEditKpi;
    }

    public void setCanEditKpi(boolean canEditKpi) {
        this.canEditKpi = canEditKpi;
    }

    private boolean canEditKpi;//是否能编辑kpi
    private String kpiUnit;

    /**
     * Leaves every reference field null and every number 0, so both child lists start null rather
     * than empty.
     */
    public AgendaDetailBean() {

    }

    public AgendaDetailBean(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    private int idx;
    private int minutes;
    private Long emeetingAgendaDetailId;
    private long planStartTime;
    private long planEndTime;

    /**
     * Sets only content, minutes, idx and id; the planned times stay 0 and emeetingAgendaDetailId
     * stays null.
     */
    public AgendaDetailBean(String content, int minutes, int idx, Long id) {
        this.content = content;
        this.minutes = minutes;
        this.idx = idx;
        this.id = id;
    }

    /**
     * Leaves id null; the planned times are taken as start then end.
     */
    public AgendaDetailBean(int idx, String content, int minutes, long planStartTime, long planEndTime) {
        this.content = content;
        this.idx = idx;
        this.minutes = minutes;
        this.planEndTime = planEndTime;
        this.planStartTime = planStartTime;
    }

    public AgendaDetailBean(Long id, String content, int idx, int minutes, long planStartTime, long planEndTime, Long emeetingAgendaDetailId) {
        this.id = id;
        this.content = content;
        this.idx = idx;
        this.minutes = minutes;
        this.planEndTime = planEndTime;
        this.planStartTime = planStartTime;
        this.emeetingAgendaDetailId = emeetingAgendaDetailId;
    }

    /**
     * Takes planEndTime before planStartTime, unlike the seven-argument constructor, so moving
     * arguments between the two swaps the times; id stays null.
     */
    public AgendaDetailBean(String content, int idx, int minutes, long planEndTime, long planStartTime, Long emeetingAgendaDetailId) {
        this.content = content;
        this.idx = idx;
        this.minutes = minutes;
        this.planEndTime = planEndTime;
        this.planStartTime = planStartTime;
        this.emeetingAgendaDetailId = emeetingAgendaDetailId;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, and a single mismatch shifts
     * every later read onto the wrong bytes. A flag byte comes before each nullable Long: 0 means
     * null with no long after it, and anything else means a long follows, so id 42 arrives as byte
     * 1 then 42.
     */
    protected AgendaDetailBean(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        content = in.readString();
        idx = in.readInt();
        minutes = in.readInt();
        planEndTime = in.readLong();
        planStartTime = in.readLong();
        if (in.readByte() == 0) {
            emeetingAgendaDetailId = null;
        } else {
            emeetingAgendaDetailId = in.readLong();
        }
        // createTypedArrayList returns null when a null list was written, which keeps a missing
        // child list distinct from an empty one; each element is built by calling back into this
        // constructor.
        childAgendaDetails = in.createTypedArrayList(CREATOR);
        childAgendaStoreDetails = in.createTypedArrayList(CREATOR);
        if (in.readByte() == 0) {
            parentId = null;
        } else {
            parentId = in.readLong();
        }
        kpiRuleType = in.readInt();
        kpiValue = in.readDouble();
        kpiRealCount = in.readDouble();
        kpiUserId = in.readLong();
        kpiTargetCount = in.readDouble();
        kpiUnit = in.readString();
        // Any nonzero byte reads as true.
        canEditKpi = in.readByte() != 0;
    }

    /**
     * Required by Parcelable for unparceling, and also passed to createTypedArrayList so nested
     * children are rebuilt by the same logic.
     */
    public static final Creator<AgendaDetailBean> CREATOR = new Creator<AgendaDetailBean>() {
        @Override
        public AgendaDetailBean createFromParcel(Parcel in) {
            return new AgendaDetailBean(in);
        }

        @Override
        public AgendaDetailBean[] newArray(int size) {
            return new AgendaDetailBean[size];
        }
    };

    public ArrayList<AgendaDetailBean> getChildAgendaDetails() {
        return childAgendaDetails;
    }

    public void setChildAgendaDetails(ArrayList<AgendaDetailBean> childAgendaDetails) {
        this.childAgendaDetails = childAgendaDetails;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public int getKpiRuleType() {
        return kpiRuleType;
    }

    public void setKpiRuleType(int kpiRuleType) {
        this.kpiRuleType = kpiRuleType;
    }

    public double getKpiValue() {
        return kpiValue;
    }

    public void setKpiValue(double kpiValue) {
        this.kpiValue = kpiValue;
    }

    public long getKpiUserId() {
        return kpiUserId;
    }

    public void setKpiUserId(long kpiUserId) {
        this.kpiUserId = kpiUserId;
    }

    public double getKpiTargetCount() {
        return kpiTargetCount;
    }

    public void setKpiTargetCount(double kpiTargetCount) {
        this.kpiTargetCount = kpiTargetCount;
    }

    public String getKpiUnit() {
        return kpiUnit;
    }

    public void setKpiUnit(String kpiUnit) {
        this.kpiUnit = kpiUnit;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public long getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(long planEndTime) {
        this.planEndTime = planEndTime;
    }

    public long getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(long planStartTime) {
        this.planStartTime = planStartTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Flag byte 0 marks a null id with no long after it, and byte 1 is followed by the value,
        // so a null id and a zero id stay distinct.
        if (id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(id);
        }
        parcel.writeString(content);
        parcel.writeInt(idx);
        parcel.writeInt(minutes);
        parcel.writeLong(planEndTime);
        parcel.writeLong(planStartTime);
        if (emeetingAgendaDetailId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(emeetingAgendaDetailId);
        }
        // writeTypedList writes each child through its own writeToParcel, flattening the whole
        // subtree; a null list is recorded as null.
        parcel.writeTypedList(childAgendaDetails);
        parcel.writeTypedList(childAgendaStoreDetails);
        if (parentId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(parentId);
        }
        parcel.writeInt(kpiRuleType);
        parcel.writeDouble(kpiValue);
        parcel.writeDouble(kpiRealCount);
        parcel.writeLong(kpiUserId);
        parcel.writeDouble(kpiTargetCount);
        parcel.writeString(kpiUnit);
        parcel.writeByte((byte) (canEditKpi ? 1 : 0));
    }
}
