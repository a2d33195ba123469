/*
 * Holds one task review entry for a list. It is Serializable, Parcelable and a MultiItemEntity,
 * and getItemType lets a multi-type adapter tell a review row (TYPE_TASKREVIEW) from a load-more
 * row (TYPE_LOAD_MORE). Both constructors start itemType at TYPE_TASKREVIEW, and the Parcel
 * constructor then overwrites it with the parceled value. The Parcel constructor and writeToParcel
 * must keep the same field order, because Parcel data carries no field names. updateProgressValue
 * and transferValue build colored display text from taskProcess and targetUser.
 */
package com.almetec.jy.jycreative.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartBean;
import com.almetec.jy.jycreative.bean.tf4.ResourceDataBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetingTaskReviewBean implements Serializable, Parcelable, MultiItemEntity, Item {

    /**
     * These are the itemType values. A bean built by either constructor is a review row until
     * setItemType or the parcel changes it.
     */
    public static final int TYPE_TASKREVIEW = 1;
    public static final int TYPE_LOAD_MORE = 2;

    /**
     * content : 任务进度更新至100%
     * createAt : 1553826650000
     * emeetingTaskId : 23
     * status : 0
     * targetUserId : 1
     * type : 1
     * userId : 2
     */
    private static final long serialVersionUID = -8595220894940497448L;
    private String content;
    private long createAt;
    private long startTime;
    private long endTime;
    private long emeetingTaskId;
    private int status;
    private long targetUserId;
    private Employee targetUser;
    private int type;
    private long userId;
    private Employee user;
    private Employee userData;
    private int taskProcess;
    private boolean isFirst;
    private long updateAt;
    private Employee transferUser;
    private Employee dispatchUser;
    private int pauseType;
    private long times;
    private boolean isMaintain;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering, adding or removing
     * a read here without the same change there shifts every later value. Each Employee field is
     * read with Employee's class loader and comes back null if it was written as null.
     */
    protected MeetingTaskReviewBean(Parcel in) {
        // Set first, but the itemType read further down always replaces it.
        itemType = TYPE_TASKREVIEW;
        this.content = in.readString();
        this.createAt = in.readLong();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.emeetingTaskId = in.readLong();
        this.status = in.readInt();
        this.targetUserId = in.readLong();
        this.targetUser = in.readParcelable(Employee.class.getClassLoader());
        this.type = in.readInt();
        this.userId = in.readLong();
        this.user = in.readParcelable(Employee.class.getClassLoader());
        this.userData = in.readParcelable(Employee.class.getClassLoader());
        this.taskProcess = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false, matching writeToParcel.
        this.isFirst = in.readByte() != 0;
        this.updateAt = in.readLong();
        this.transferUser = in.readParcelable(Employee.class.getClassLoader());
        this.dispatchUser = in.readParcelable(Employee.class.getClassLoader());
        this.pauseType = in.readInt();
        // itemType sits between pauseType and times in the layout, so it must keep this position
        // in both methods.
        this.itemType = in.readInt();
        this.times = in.readLong();
        this.isMaintain = in.readByte() != 0;
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor, as the Parcelable
     * contract requires.
     */
    public static final Creator<MeetingTaskReviewBean> CREATOR = new Creator<MeetingTaskReviewBean>() {
        @Override
        public MeetingTaskReviewBean createFromParcel(Parcel in) {
            return new MeetingTaskReviewBean(in);
        }

        @Override
        public MeetingTaskReviewBean[] newArray(int size) {
            return new MeetingTaskReviewBean[size];
        }
    };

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

    public long getEmeetingTaskId() {
        return emeetingTaskId;
    }

    public void setEmeetingTaskId(long emeetingTaskId) {
        this.emeetingTaskId = emeetingTaskId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(long targetUserId) {
        this.targetUserId = targetUserId;
    }

    public Employee getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(Employee targetUser) {
        this.targetUser = targetUser;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Employee getUser() {
        return user;
    }

    public void setUser(Employee user) {
        this.user = user;
    }

    public int getTaskProcess() {
        return taskProcess;
    }

    public void setTaskProcess(int taskProcess) {
        this.taskProcess = taskProcess;
    }

    public boolean getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(boolean first) {
        isFirst = first;
    }

    public Employee getUserData() {
        return userData;
    }

    public void setUserData(Employee userData) {
        this.userData = userData;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    /**
     * Appends taskProcess and a percent sign to the prefix from LanguageV2Util.getText, and colors
     * only the appended part with jyy_light_blue. For a 7-character prefix and taskProcess 80, the
     * text is 10 characters long and the span covers indices 7 to 10, which is "80%". With
     * EXCLUSIVE_INCLUSIVE, text later inserted at the end takes the color, but text inserted at
     * the span's start does not.
     */
    public SpannableStringBuilder updateProgressValue(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String temp = LanguageV2Util.getText("任务进度更新至");
        builder.append(temp).append(taskProcess + "%");
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue)), temp.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Follows the same pattern as updateProgressValue, with targetUser's name as the colored part.
     * A null targetUser or a null name appends an empty string, which leaves a zero-length span at
     * the end. With INCLUSIVE_INCLUSIVE, text inserted at either boundary of the span takes the
     * color.
     */
    public SpannableStringBuilder transferValue(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String temp = LanguageV2Util.getText("任务转移至");
        builder.append(temp).append((null != targetUser && null != targetUser.name) ? targetUser.name : "");
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue)), temp.length(), builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    public Employee getTransferUser() {
        return transferUser;
    }

    public void setTransferUser(Employee transferUser) {
        this.transferUser = transferUser;
    }


    /**
     * getItemType returns this value, so it decides which adapter layout the row uses.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * taskReviewPoint, resources, equipmentPieces and childReviews are not part of the parcel
     * layout. writeToParcel and the Parcel constructor skip them, so they are null after a Parcel
     * round trip.
     */
    private ArrayList<ReviewPoint> taskReviewPoint;

    public ArrayList<ReviewPoint> getTaskReviewPoint() {
        return taskReviewPoint;
    }

    public void setTaskReviewPoint(ArrayList<ReviewPoint> taskReviewPoint) {
        this.taskReviewPoint = taskReviewPoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them, and passes flags on to each
     * nested Employee.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeLong(this.createAt);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(this.emeetingTaskId);
        dest.writeInt(this.status);
        dest.writeLong(this.targetUserId);
        dest.writeParcelable(this.targetUser, flags);
        dest.writeInt(this.type);
        dest.writeLong(this.userId);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.userData, flags);
        dest.writeInt(this.taskProcess);
        dest.writeByte((byte) (this.isFirst ? 1 : 0));
        dest.writeLong(this.updateAt);
        dest.writeParcelable(this.transferUser, flags);
        dest.writeParcelable(this.dispatchUser, flags);
        dest.writeInt(this.pauseType);
        // itemType is parceled, so a load-more row is still a load-more row after unparceling.
        dest.writeInt(this.itemType);
        dest.writeLong(times);
        dest.writeByte((byte) (isMaintain ? 1 : 0));
    }

    public MeetingTaskReviewBean() {
        itemType = TYPE_TASKREVIEW;
    }


    public Employee getDispatchUser() {
        return dispatchUser;
    }

    public void setDispatchUser(Employee dispatchUser) {
        this.dispatchUser = dispatchUser;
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

    private List<ResourceDataBean> resources;
    private List<SparePartBean> equipmentPieces;

    public List<ResourceDataBean> getResources() {
        return resources;
    }

    public void setResources(List<ResourceDataBean> resources) {
        this.resources = resources;
    }

    public List<SparePartBean> getEquipmentPieces() {
        return equipmentPieces;
    }

    public void setEquipmentPieces(List<SparePartBean> equipmentPieces) {
        this.equipmentPieces = equipmentPieces;
    }

    public int getPauseType() {
        return pauseType;
    }

    public void setPauseType(int pauseType) {
        this.pauseType = pauseType;
    }

    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }

    public boolean isMaintain() {
        return isMaintain;
    }

    public void setMaintain(boolean maintain) {
        isMaintain = maintain;
    }

    /**
     * Each child is itself a MeetingTaskReviewBean with its own itemType.
     */
    private List<MeetingTaskReviewBean> childReviews;

    public List<MeetingTaskReviewBean> getChildReviews() {
        return childReviews;
    }

    public void setChildReviews(List<MeetingTaskReviewBean> childReviews) {
        this.childReviews = childReviews;
    }
}
