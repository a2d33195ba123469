/*
 * Holds one exception review record: text content, status, type and source codes, timestamps, the
 * reporting user, signing users, and lists of uploaded picture and attachment resources. Besides
 * plain accessors, two helpers convert the resource lists: getPreResourcesPaths yields URL strings
 * and getAttachmentFileList yields FileEntity objects. Both return new lists on every call and
 * never return null. The record supports Java serialization only.
 */
package com.almetec.jy.jycreative.bean;

import com.almetec.jy.jycreative.filepicker.model.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZcExceptionReviewBean implements Serializable {

    /**
     * Fixed Java serialization version; changing it breaks reading of records serialized under the
     * old value.
     */
    private static final long serialVersionUID = 2437066619477995499L;
    private String content;
    private long createAt;
    private long id;
    private int status;
    private int type;
    private long updateAt;
    private long zcExceptionId;
    private List<ResourceUploadBean> picResources;
    private List<ResourceUploadBean> attachmentResources;
    private int responseType;
    private long reportUserId;
    private Employee user;
    private String signUserNames;
    private String signUserIds;
    private int sourceType;//1、评估类型 2、处理类型
    private List<Employee> users;
    private boolean isFirstOne;


    /**
     * Returns a new list with the URL of each picture resource, in order; two resources give two
     * entries. A null or empty picResources gives an empty list rather than null, so callers can
     * iterate without a check.
     */
    public List<String> getPreResourcesPaths(){
        List<String>  pathList=new ArrayList<>();
        if(picResources!=null&&picResources.size()>0){
            for (ResourceUploadBean resourceUploadBean:picResources
                    ) {
                pathList.add(resourceUploadBean.getUrl());
            }
        }
        return pathList;
    }

    /**
     * Builds one FileEntity per attachment resource, in order. It copies id, size, file name and
     * type, and stores the resource URL as the object key. A null or empty attachmentResources
     * yields an empty list.
     */
    public List<FileEntity> getAttachmentFileList(){
        List<FileEntity> fileList=new ArrayList<>();
        if(attachmentResources!=null&&attachmentResources.size()>0){
            for (ResourceUploadBean resourceUploadBean:attachmentResources
                    ) {
                // A new entity is created on each call, so editing the returned objects or list
                // does not change attachmentResources.
                FileEntity fileEntity=new FileEntity();
                fileEntity.setId(resourceUploadBean.getId());
                fileEntity.setObjectKey(resourceUploadBean.getUrl());
                fileEntity.setFileSize(resourceUploadBean.getSize());
                fileEntity.setName(resourceUploadBean.getFileName());
                fileEntity.setEnclosureType(resourceUploadBean.getType());
                fileList.add(fileEntity);
            }
        }
        return fileList;
    }
    public List<Employee> getUsers() {
        return users;
    }

    public void setUsers(List<Employee> users) {
        this.users = users;
    }

    public Employee getUser() {

        return user;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setUser(Employee user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ResourceUploadBean> getPicResources() {
        return picResources;
    }

    public void setPicResources(List<ResourceUploadBean> picResources) {
        this.picResources = picResources;
    }

    public List<ResourceUploadBean> getAttachmentResources() {
        return attachmentResources;
    }

    public void setAttachmentResources(List<ResourceUploadBean> attachmentResources) {
        this.attachmentResources = attachmentResources;
    }

    public String getSignUserIds() {
        return signUserIds;
    }

    public void setSignUserIds(String signUserIds) {
        this.signUserIds = signUserIds;
    }

    public String getSignUserNames() {
        return signUserNames;
    }

    public void setSignUserNames(String signUserNames) {
        this.signUserNames = signUserNames;
    }

    public long getReportUserId() {
        return reportUserId;
    }

    public void setReportUserId(long reportUserId) {
        this.reportUserId = reportUserId;
    }

    public boolean getIsFirstOne() {
        return isFirstOne;
    }

    public void setIsFirstOne(boolean isFirstOne) {
        this.isFirstOne = isFirstOne;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public long getZcExceptionId() {
        return zcExceptionId;
    }

    public void setZcExceptionId(long zcExceptionId) {
        this.zcExceptionId = zcExceptionId;
    }

    public int getResponseType() {
        return responseType;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

}
