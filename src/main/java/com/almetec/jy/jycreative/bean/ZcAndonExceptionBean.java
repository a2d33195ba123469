/*
 * Carries one andon exception report: ids of its company, reporting and responding users, process
 * and exception types, its content, status and times, plus resources, reviews, comments and
 * related type, process, product, work order and area objects. It supports both Java serialization
 * and Parcelable. writeToParcel and the Parcel constructor must list the same fields in the same
 * order, because a Parcel is read back by position. The andonReview, comments and
 * zcExceptionReviews lists are written by neither method, so they are null on an instance rebuilt
 * from a Parcel.
 */
package com.almetec.jy.jycreative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZcAndonExceptionBean implements Serializable, Parcelable {

    /**
     * companyId : 2
     * content : to测试
     * createAt : 1549944600000
     * id : 1
     * reportUserId : 123
     * responseUserId : 123
     * status : 1
     * updateAt : 1539944600000
     * zcAndonProcessId : 1
     * zcExceptionParentTypeId : 3
     * zcExceptionTypeId : 4
     * attachmentResources : [{"id":1,"url":"url","name":"name","createAt":123465,"updateAt":456798,"companyId":1,"uploadUserId":1}]
     * picResources : [{"id":1,"url":"url","name":"name","createAt":123465,"updateAt":456798,"companyId":1,"uploadUserId":1}]
     * zcParentExceptionType : {"id":1,"name":"testParentException","isValid":1,"companyId":1,"updateAt":123456}
     * zcExceptionType : {"id":1,"name":"testException","isValid":2,"companyId":1,"updateAt":123456}
     * zcAndonProcess : {"id":1,"status":1,"companyId":1,"createAt":123456,"updateAt":123456}
     * zcProductType : {"id":1,"name":"testProduct","isValid":1,"companyId":1,"updateAt":123456}
     */

    private static final long serialVersionUID = 7001221491923944947L;
    private long companyId;
    private String content;
    private long createAt;
    private long id;
    private long reportUserId;
    private long responseUserId;
    private int status;
    private long updateAt;
    /**
     * These ids sit beside the full objects zcAndonProcess, zcParentExceptionType and
     * zcExceptionType; nothing here keeps each id equal to its object's id.
     */
    private long zcAndonProcessId;
    private long zcExceptionParentTypeId;
    private long zcExceptionTypeId;
    /**
     * Both resource lists go through the Parcel as typed lists, so ResourceUploadBean must be
     * Parcelable with a CREATOR. After a round trip, each list is a new list of new element
     * objects.
     */
    private List<ResourceUploadBean> attachmentResources;
    private List<ResourceUploadBean> picResources;
    /**
     * andonReview and zcExceptionReviews share an element type but are separate lists with
     * separate getters.
     */
    private List<ZcExceptionReviewBean> andonReview;//回复详情

    /**
     * These four fields, plus workOrder, area and andonType, go through writeParcelable and
     * readParcelable. Those calls record the concrete class or a null marker, so a null object
     * comes back as null.
     */
    private ZcExceptionTypeBean zcParentExceptionType;
    private ZcExceptionTypeBean zcExceptionType;
    private ZcAndonProcessBean zcAndonProcess;
    private ZcProductTypeBean zcProductType;


    //评论
    private List<CommentBean> comments;
    private List<ZcExceptionReviewBean> zcExceptionReviews;

    private String modelTypeName;//模型类别
    /**
     * This flag travels through the Parcel as one byte, so its place in the write and read order
     * matters as much as any other field's.
     */
    private boolean isFromTaskList;//是否来源于任务列表
    /**
     * Leaves every object and list field null and every number at zero.
     */
    public ZcAndonExceptionBean() {
    }

    /**
     * reportTime and the three fields after it are written after modelTypeName in both parcel
     * methods. Any new field must be added at the same point in both methods.
     */
    private long reportTime;//上报时间
    private WorkOrderBean workOrder;//工单信息
    private AreasBean area;//区域
    private ZcExceptionTypeBean andonType;//安灯类型

    public String getModelTypeName() {
        return modelTypeName;
    }

    public void setModelTypeName(String modelTypeName) {
        this.modelTypeName = modelTypeName;
    }

    /**
     * The getIsFromTaskList and setIsFromTaskList names give bean-based tools a property called
     * isFromTaskList.
     */
    public boolean getIsFromTaskList() {
        return isFromTaskList;
    }

    public void setIsFromTaskList(boolean fromTaskList) {
        isFromTaskList = fromTaskList;
    }

    /**
     * Reads fields in exactly the sequence writeToParcel writes them. That is eleven primitive and
     * string values, two typed lists, four parcelables, the task-list byte, modelTypeName,
     * reportTime and three more parcelables. Any mismatch shifts every later value into the wrong
     * field.
     */
    protected ZcAndonExceptionBean(Parcel in) {
        companyId = in.readLong();
        content = in.readString();
        createAt = in.readLong();
        id = in.readLong();
        reportUserId = in.readLong();
        responseUserId = in.readLong();
        status = in.readInt();
        updateAt = in.readLong();
        zcAndonProcessId = in.readLong();
        zcExceptionParentTypeId = in.readLong();
        zcExceptionTypeId = in.readLong();
        // createTypedArrayList takes the element CREATOR instead of a class loader, because a
        // typed list stores its elements without class names.
        attachmentResources = in.createTypedArrayList(ResourceUploadBean.CREATOR);
        picResources = in.createTypedArrayList(ResourceUploadBean.CREATOR);

        // Each read passes the class loader of the declared type, so andonType uses
        // ZcExceptionTypeBean's loader, as the two exception-type fields do.
        zcParentExceptionType = in.readParcelable(ZcExceptionTypeBean.class.getClassLoader());
        zcExceptionType = in.readParcelable(ZcExceptionTypeBean.class.getClassLoader());
        zcAndonProcess = in.readParcelable(ZcAndonProcessBean.class.getClassLoader());
        zcProductType = in.readParcelable(ZcProductTypeBean.class.getClassLoader());
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        isFromTaskList = in.readByte() != 0;
        modelTypeName = in.readString();
        reportTime = in.readLong();
        workOrder = in.readParcelable(WorkOrderBean.class.getClassLoader());
        area = in.readParcelable(AreasBean.class.getClassLoader());
        andonType = in.readParcelable(ZcExceptionTypeBean.class.getClassLoader());
    }

    public List<ZcExceptionReviewBean> getAndonReview() {
        return andonReview;
    }

    public void setAndonReview(List<ZcExceptionReviewBean> andonReview) {
        this.andonReview = andonReview;
    }

    /**
     * Android finds this field by name to rebuild instances. createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<ZcAndonExceptionBean> CREATOR = new Creator<ZcAndonExceptionBean>() {
        @Override
        public ZcAndonExceptionBean createFromParcel(Parcel in) {
            return new ZcAndonExceptionBean(in);
        }

        @Override
        public ZcAndonExceptionBean[] newArray(int size) {
            return new ZcAndonExceptionBean[size];
        }
    };

    /**
     * Builds a new list holding one URL for each picture resource, in picResources order; a
     * resource with a null URL adds null. Example: three picture resources give a three-item list,
     * while a null or empty picResources gives an empty list, not null. Changing the returned list
     * never changes picResources.
     */
    public List<String> getPicResourcesPaths() {
        List<String > urls = new ArrayList<>();
        if(picResources != null && picResources.size() > 0) {
            for (ResourceUploadBean resource : picResources) {
                urls.add(resource.getUrl());
            }
        }

        return urls;
    }

    public ZcExceptionTypeBean getZcExceptionType() {
        return zcExceptionType;
    }

    public void setZcExceptionType(ZcExceptionTypeBean zcExceptionType) {
        this.zcExceptionType = zcExceptionType;
    }

    public ZcAndonProcessBean getZcAndonProcess() {
        return zcAndonProcess;
    }

    public void setZcAndonProcess(ZcAndonProcessBean zcAndonProcess) {
        this.zcAndonProcess = zcAndonProcess;
    }

    public List<ResourceUploadBean> getAttachmentResources() {
        return attachmentResources;
    }

    public void setAttachmentResources(List<ResourceUploadBean> attachmentResources) {
        this.attachmentResources = attachmentResources;
    }

    public List<ResourceUploadBean> getPicResources() {
        return picResources;
    }

    public void setPicResources(List<ResourceUploadBean> picResources) {
        this.picResources = picResources;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

    public List<ZcExceptionReviewBean> getZcExceptionReviews() {
        return zcExceptionReviews;
    }

    public void setZcExceptionReviews(List<ZcExceptionReviewBean> zcExceptionReviews) {
        this.zcExceptionReviews = zcExceptionReviews;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getReportUserId() {
        return reportUserId;
    }

    public void setReportUserId(long reportUserId) {
        this.reportUserId = reportUserId;
    }

    public long getResponseUserId() {
        return responseUserId;
    }

    public void setResponseUserId(long responseUserId) {
        this.responseUserId = responseUserId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public long getZcAndonProcessId() {
        return zcAndonProcessId;
    }

    public void setZcAndonProcessId(long zcAndonProcessId) {
        this.zcAndonProcessId = zcAndonProcessId;
    }

    public long getZcExceptionParentTypeId() {
        return zcExceptionParentTypeId;
    }

    public void setZcExceptionParentTypeId(long zcExceptionParentTypeId) {
        this.zcExceptionParentTypeId = zcExceptionParentTypeId;
    }

    public long getZcExceptionTypeId() {
        return zcExceptionTypeId;
    }

    public void setZcExceptionTypeId(long zcExceptionTypeId) {
        this.zcExceptionTypeId = zcExceptionTypeId;
    }

    public ZcProductTypeBean getZcProductType() {
        return zcProductType;
    }

    public void setZcProductType(ZcProductTypeBean zcProductType) {
        this.zcProductType = zcProductType;
    }

    public ZcExceptionTypeBean getZcParentExceptionType() {
        return zcParentExceptionType;
    }

    public void setZcParentExceptionType(ZcExceptionTypeBean zcParentExceptionType) {
        this.zcParentExceptionType = zcParentExceptionType;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public WorkOrderBean getWorkOrder() {
        return workOrder;
    }

    public void setWorkOrder(WorkOrderBean workOrder) {
        this.workOrder = workOrder;
    }

    public AreasBean getArea() {
        return area;
    }

    public void setArea(AreasBean area) {
        this.area = area;
    }

    public ZcExceptionTypeBean getAndonType() {
        return andonType;
    }

    public void setAndonType(ZcExceptionTypeBean andonType) {
        this.andonType = andonType;
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the layout that the Parcel constructor reads, and flags are
     * passed unchanged to each nested writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(companyId);
        dest.writeString(content);
        dest.writeLong(createAt);
        dest.writeLong(id);
        dest.writeLong(reportUserId);
        dest.writeLong(responseUserId);
        dest.writeInt(status);
        dest.writeLong(updateAt);
        dest.writeLong(zcAndonProcessId);
        dest.writeLong(zcExceptionParentTypeId);
        dest.writeLong(zcExceptionTypeId);
        // writeTypedList writes a count followed by each element through its own writeToParcel. A
        // null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(attachmentResources);
        dest.writeTypedList(picResources);
        dest.writeParcelable(zcParentExceptionType, flags);
        dest.writeParcelable(zcExceptionType, flags);
        dest.writeParcelable(zcAndonProcess, flags);
        dest.writeParcelable(zcProductType, flags);
        // The boolean is stored as a single byte, 1 for true and 0 for false, which the
        // constructor reads back with readByte.
        dest.writeByte((byte) (isFromTaskList ? 1 : 0));
        dest.writeString(modelTypeName);
        dest.writeLong(reportTime);
        dest.writeParcelable(workOrder, flags);
        dest.writeParcelable(area, flags);
        dest.writeParcelable(andonType, flags);
    }
}
