/*
 * Holds one advise record as a mutable, serializable value object in which each private field has
 * a getter and a setter that only read or assign it, with no checks, conversions or derived
 * values. Six id fields (areaId, areaLineId, areaStationId, areaDeviceId, operateId,
 * supportDepartmentId) and prospectiveEarnings start at -1 instead of Java's default 0, so an
 * unset value can be told apart from a real 0. List and nested bean fields are stored and returned
 * by reference, so whoever holds the bean shares those objects. Field declarations are scattered
 * between the accessors, and Java resolves them regardless of position.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-static, non-transient field, including the lists and the
 * nested EwoBean, so each object reachable through them must itself be Serializable or writeObject
 * throws NotSerializableException.
 */
public class AdviseBean implements Serializable {

    /**
     * Separate from the station field further down; neither setter touches the other.
     */
    private String stationName;

    /**
     * -1 marks an area id that was never assigned: for a bean built with new, getAreaId returns -1
     * until setAreaId runs.
     */
    private long areaId = -1;

    /**
     * The type names are separate from the int modelType; setting one leaves the other unchanged.
     */
    private String andonCremerTypeName;
    private String modelTypeName;
    /**
     * Kept by reference: getAndonCremerEwo hands back this same EwoBean, so changes made through
     * it show up in this bean.
     */
    private EwoBean andonCremerEwo;

    /**
     * Starts at 0 and changes only through setAuditTimes, which accepts any int including
     * negatives.
     */
    private int auditTimes;

    /**
     * Null until setAdviseTagRelations runs; the setter keeps the caller's list object itself, not
     * a copy.
     */
    private List<TagRelationBean> adviseTagRelations;

    private int adviseDepartmentId;
    private String adviseDepartmentName;
    private int adviseType;
    private String areaName;
    private String code;
    /**
     * Held apart from the comments list; nothing here updates it when that list changes, so the
     * two agree only if the caller sets both.
     */
    private int commentCounts;
    private int companyId;
    private String companyName;
    private String content;

    /**
     * Starts at 0, unlike the area ids, so an unset value cannot be told apart from an explicit 0.
     */
    private long companyModelsId ;

    /**
     * Each EngName field sits beside a plain-name counterpart (proposerName and proposerEngName,
     * for example) with no link between them; setting one leaves the other unchanged, and all
     * start null.
     */
    private String opearteEngName;
    private String defectModeEngName;
    private String projectEngName;
    private String proposerDepartmentEngName;
    private String proposerEngName;
    private String operateDepartmentEngName;

    private String adviseDepartmentEngName;
    public long getCompanyModelsId() {
        return companyModelsId;
    }

    public void setCompanyModelsId(long companyModelsId) {
        this.companyModelsId = companyModelsId;
    }

    public String getAdviseDepartmentEngName() {
        return adviseDepartmentEngName;
    }

    public void setAdviseDepartmentEngName(String adviseDepartmentEngName) {
        this.adviseDepartmentEngName = adviseDepartmentEngName;
    }

    public String getOperateDepartmentEngName() {
        return operateDepartmentEngName;
    }

    public void setOperateDepartmentEngName(String operateDepartmentEngName) {
        this.operateDepartmentEngName = operateDepartmentEngName;
    }

    public String getProposerEngName() {
        return proposerEngName;
    }

    public void setProposerEngName(String proposerEngName) {
        this.proposerEngName = proposerEngName;
    }

    public String getProposerDepartmentEngName() {
        return proposerDepartmentEngName;
    }

    public void setProposerDepartmentEngName(String proposerDepartmentEngName) {
        this.proposerDepartmentEngName = proposerDepartmentEngName;
    }

    public String getProjectEngName() {
        return projectEngName;
    }

    public void setProjectEngName(String projectEngName) {
        this.projectEngName = projectEngName;
    }

    public String getDefectModeEngName() {
        return defectModeEngName;
    }

    public void setDefectModeEngName(String defectModeEngName) {
        this.defectModeEngName = defectModeEngName;
    }

    /**
     * Reads supportDepartmentEngName, declared further down; Java lets methods use fields declared
     * later in the class, so moving declarations does not change behavior.
     */
    public String getSupportDepartmentEngName() {
        return supportDepartmentEngName;
    }

    public void setSupportDepartmentEngName(String supportDepartmentEngName) {
        this.supportDepartmentEngName = supportDepartmentEngName;
    }

    public String getOpearteEngName() {
        return opearteEngName;
    }

    public void setOpearteEngName(String opearteEngName) {
        this.opearteEngName = opearteEngName;
    }

    public String getTargetDepartmentEngName() {
        return targetDepartmentEngName;
    }

    public void setTargetDepartmentEngName(String targetDepartmentEngName) {
        this.targetDepartmentEngName = targetDepartmentEngName;
    }

    public String getTargetAdviseTypeEngName() {
        return targetAdviseTypeEngName;
    }

    public void setTargetAdviseTypeEngName(String targetAdviseTypeEngName) {
        this.targetAdviseTypeEngName = targetAdviseTypeEngName;
    }

    private String targetAdviseTypeEngName;
    private String targetDepartmentEngName;
    private String supportDepartmentEngName;

    /**
     * Returns -1 until setAreaDeviceId assigns a value, because of the initializer below.
     */
    public long getAreaDeviceId() {
        return areaDeviceId;
    }

    public void setAreaDeviceId(long areaDeviceId) {
        this.areaDeviceId = areaDeviceId;
    }

    public long getAreaStationId() {
        return areaStationId;
    }

    public void setAreaStationId(long areaStationId) {
        this.areaStationId = areaStationId;
    }

    public long getAreaLineId() {
        return areaLineId;
    }

    public void setAreaLineId(long areaLineId) {
        this.areaLineId = areaLineId;
    }

    public long getAreaId() {
        return areaId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    /**
     * These three also start at -1, so after only setAreaId(5) the line, station and device
     * getters still return -1.
     */
    private long areaLineId = -1;
    private long areaStationId = -1;
    private long areaDeviceId = -1;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * AdviseReviewsBean is itself Serializable, so serializing this bean carries the review
     * entries along with it.
     */
    private List<AdviseReviewsBean> adviseReviews;
    /**
     * createAt and updateAt are plain longs stored exactly as set; the class neither fills them
     * from a clock nor checks their order.
     */
    private long createAt;
    private int createId;
    private String createName;
    private long currentId;
    private long defectModeId;
    private String defectModeName;
    /**
     * The record's own id is an int while currentId, projectId and defectModeId are longs, so
     * values above Integer.MAX_VALUE cannot be held here.
     */
    private int id;
    private boolean isCommented;
    private boolean isLiked;
    /**
     * A stored count, never recomputed from any list in this class.
     */
    private int likesCounts;
    private int modelType;
    /**
     * Default 0; overDue is a separate stored flag and is not computed by comparing this value
     * with the current time.
     */
    private long expectDate;
    private int operatorDepartmentId;
    private String operatorDepartmentName;
    private boolean overDue;
    private int pdcaStatus;
    private boolean pointedProposer;
    private String projectName;
    private long projectId;
    private int proposerId;
    private String proposerName;
    private boolean readTag;
    private String station;
    /**
     * status and statusName are independent: setStatus does not update statusName, so both must be
     * set together.
     */
    private int status;
    private String statusName;
    private String targetAdviseTypeName;
    private int targetAdviseTypeId;
    private int targetDepartmentId;
    private String targetDepartmentName;
    private String title;
    private long updateAt;
    private String expectReason;
    private boolean isStick;
    /**
     * Starts at -1, so getProspectiveEarnings returns -1 until setProspectiveEarnings is called
     * and a real 0 stays distinguishable.
     */
    private int prospectiveEarnings =-1;

    public int getProspectiveEarnings() {
        return prospectiveEarnings;
    }

    public void setProspectiveEarnings(int prospectiveEarnings) {
        this.prospectiveEarnings = prospectiveEarnings;
    }

    private boolean isOk;
    private boolean isTo3i;

    /**
     * Before and after string lists; each stays null until its setter runs and is returned by
     * reference.
     */
    private List<String> afterResources;
    private List<String> preResources;
    private List<CommentBean> comments;
    private String proposerHeadUrl;


    /**
     * Named getIsOk rather than isOk() so that, under JavaBeans naming, the property is called
     * isOk like the field; isTo3i, isCommented, isLiked and isStick follow the same scheme.
     */
    public boolean getIsOk() {
        return isOk;
    }

    public void setIsOk(boolean ok) {
        isOk = ok;
    }

    public boolean getIsTo3i() {
        return isTo3i;
    }

    public void setIsTo3i(boolean to3i) {
        isTo3i = to3i;
    }


    public int getAuditTimes() {
        return auditTimes;
    }

    public void setAuditTimes(int auditTimes) {
        this.auditTimes = auditTimes;
    }

    /**
     * Returns the stored list itself, so adding to it changes this bean's contents.
     */
    public List<TagRelationBean> getAdviseTagRelations() {
        return adviseTagRelations;
    }

    public void setAdviseTagRelations(List<TagRelationBean> adviseTagRelations) {
        this.adviseTagRelations = adviseTagRelations;
    }

    public int getAdviseDepartmentId() {
        return adviseDepartmentId;
    }

    public void setAdviseDepartmentId(int adviseDepartmentId) {
        this.adviseDepartmentId = adviseDepartmentId;
    }

    public String getAdviseDepartmentName() {
        return adviseDepartmentName;
    }

    public void setAdviseDepartmentName(String adviseDepartmentName) {
        this.adviseDepartmentName = adviseDepartmentName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCommentCounts() {
        return commentCounts;
    }

    public void setCommentCounts(int commentCounts) {
        this.commentCounts = commentCounts;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContentAfter() {
        return contentAfter;
    }

    public void setContentAfter(String contentAfter) {
        this.contentAfter = contentAfter;
    }

    public String getContentPre() {
        return contentPre;
    }

    public void setContentPre(String contentPre) {
        this.contentPre = contentPre;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getCreateId() {
        return createId;
    }

    public void setCreateId(int createId) {
        this.createId = createId;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean getIsCommented() {
        return isCommented;
    }

    public void setIsCommented(boolean commented) {
        isCommented = commented;
    }

    public boolean getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(boolean liked) {
        isLiked = liked;
    }

    public int getLikesCounts() {
        return likesCounts;
    }

    public void setLikesCounts(int likesCounts) {
        this.likesCounts = likesCounts;
    }

    public int getOperatorDepartmentId() {
        return operatorDepartmentId;
    }

    public void setOperatorDepartmentId(int operatorDepartmentId) {
        this.operatorDepartmentId = operatorDepartmentId;
    }

    public String getOperatorDepartmentName() {
        return operatorDepartmentName;
    }

    public void setOperatorDepartmentName(String operatorDepartmentName) {
        this.operatorDepartmentName = operatorDepartmentName;
    }

    /**
     * Uses the get prefix for a boolean, which JavaBeans also accepts; the property is
     * pointedProposer.
     */
    public boolean getPointedProposer() {
        return pointedProposer;
    }

    public void setPointedProposer(boolean pointedProposer) {
        this.pointedProposer = pointedProposer;
    }

    public String getProposerHeadUrl() {
        return proposerHeadUrl;
    }

    public void setProposerHeadUrl(String proposerHeadUrl) {
        this.proposerHeadUrl = proposerHeadUrl;
    }

    public int getProposerId() {
        return proposerId;
    }

    public void setProposerId(int proposerId) {
        this.proposerId = proposerId;
    }

    public String getProposerName() {
        return proposerName;
    }

    public void setProposerName(String proposerName) {
        this.proposerName = proposerName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public int getTargetAdviseTypeId() {
        return targetAdviseTypeId;
    }

    public void setTargetAdviseTypeId(int targetAdviseTypeId) {
        this.targetAdviseTypeId = targetAdviseTypeId;
    }


    public int getTargetDepartmentId() {
        return targetDepartmentId;
    }

    public void setTargetDepartmentId(int targetDepartmentId) {
        this.targetDepartmentId = targetDepartmentId;
    }

    public String getTargetDepartmentName() {
        return targetDepartmentName;
    }

    public void setTargetDepartmentName(String targetDepartmentName) {
        this.targetDepartmentName = targetDepartmentName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    /**
     * Null until set, so callers iterating the result must handle null.
     */
    public List<String> getAfterResources() {
        return afterResources;
    }

    public void setAfterResources(List<String> afterResources) {
        this.afterResources = afterResources;
    }

    public List<String> getPreResources() {
        return preResources;
    }

    public void setPreResources(List<String> preResources) {
        this.preResources = preResources;
    }

    public String getExpectReason() {
        return expectReason;
    }

    public void setExpectReason(String expectReason) {
        this.expectReason = expectReason;
    }

    public boolean getIsStick() {
        return isStick;
    }

    public void setIsStick(boolean stick) {
        isStick = stick;
    }

    public long getCurrentId() {
        return currentId;
    }

    public void setCurrentId(long currentId) {
        this.currentId = currentId;
    }

    public String getTargetAdviseTypeName() {
        return targetAdviseTypeName;
    }

    public void setTargetAdviseTypeName(String targetAdviseTypeName) {
        this.targetAdviseTypeName = targetAdviseTypeName;
    }

    public int getAdviseType() {
        return adviseType;
    }

    public void setAdviseType(int adviseType) {
        this.adviseType = adviseType;
    }

    public boolean getReadTag() {
        return readTag;
    }

    public void setReadTag(boolean readTag) {
        this.readTag = readTag;
    }

    public boolean getOverDue() {
        return overDue;
    }

    public void setOverDue(boolean overDue) {
        this.overDue = overDue;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getPdcaStatus() {
        return pdcaStatus;
    }

    public void setPdcaStatus(int pdcaStatus) {
        this.pdcaStatus = pdcaStatus;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public List<AdviseReviewsBean> getAdviseReviews() {
        return adviseReviews;
    }

    public void setAdviseReviews(List<AdviseReviewsBean> adviseReviews) {
        this.adviseReviews = adviseReviews;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public String getDefectModeName() {
        return defectModeName;
    }

    public void setDefectModeName(String defectModeName) {
        this.defectModeName = defectModeName;
    }

    public long getDefectModeId() {
        return defectModeId;
    }

    public void setDefectModeId(long defectModeId) {
        this.defectModeId = defectModeId;
    }

    /**
     * Returns -1 until setOperateId runs, because of the initializer on operateId.
     */
    public long getOperateId() {
        return operateId;
    }

    public void setOperateId(long operateId) {
        this.operateId = operateId;
    }

    public long getSupportDepartmentId() {
        return supportDepartmentId;
    }

    public void setSupportDepartmentId(long supportDepartmentId) {
        this.supportDepartmentId = supportDepartmentId;
    }

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public String getSupportDepartmentName() {
        return supportDepartmentName;
    }

    public void setSupportDepartmentName(String supportDepartmentName) {
        this.supportDepartmentName = supportDepartmentName;
    }

    public long getExpectDate() {
        return expectDate;
    }

    public void setExpectDate(long expectDate) {
        this.expectDate = expectDate;
    }

    public String getRootCause() {
        return rootCause;
    }

    public void setRootCause(String rootCause) {
        this.rootCause = rootCause;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getImprovement() {
        return improvement;
    }

    public void setImprovement(String improvement) {
        this.improvement = improvement;
    }

    public String getOpl() {
        return opl;
    }

    public void setOpl(String opl) {
        this.opl = opl;
    }

    public long getClassRunId() {
        return classRunId;
    }

    public void setClassRunId(long classRunId) {
        this.classRunId = classRunId;
    }

    public String getClassRunName() {
        return classRunName;
    }

    public void setClassRunName(String classRunName) {
        this.classRunName = classRunName;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    public String getBboTypeName() {
        return bboTypeName;
    }

    public void setBboTypeName(String bboTypeName) {
        this.bboTypeName = bboTypeName;
    }

    private String operateName;
    private String supportDepartmentName;

    /**
     * Both start at -1 as the unset marker; a name can be set while its id stays -1, since nothing
     * ties them.
     */
    private long operateId=-1;
    private long supportDepartmentId = -1;

    /**
     * Free-text sections, each set independently and null until assigned.
     */
    private String contentPre;
    private String contentAfter;
    private String rootCause;
    private String standard;
    private String extension;
    private String improvement;
    private String opl;

    /**
     * Starts at 0, unlike operateId, so 0 is also what an unset value returns.
     */
    private long classRunId;
    private String classRunName;
    private long checkTime;
    private String bboTypeName;

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getAndonCremerTypeName() {
        return andonCremerTypeName;
    }

    public void setAndonCremerTypeName(String andonCremerTypeName) {
        this.andonCremerTypeName = andonCremerTypeName;
    }

    public String getModelTypeName() {
        return modelTypeName;
    }

    public void setModelTypeName(String modelTypeName) {
        this.modelTypeName = modelTypeName;
    }

    public EwoBean getAndonCremerEwo() {
        return andonCremerEwo;
    }

    public void setAndonCremerEwo(EwoBean andonCremerEwo) {
        this.andonCremerEwo = andonCremerEwo;
    }

}
