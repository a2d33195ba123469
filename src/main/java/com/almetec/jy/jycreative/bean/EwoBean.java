/*
 * Holds the data of one EWO record as private fields behind plain getters and setters, with no
 * logic beyond assignment. The record covers the proposer and current handler, station, device,
 * replaced part, problem and cause text, cause-analysis and solution lists, review steps, resource
 * string lists, like and comment counts, int status codes and long time values. Because the class
 * is Serializable, serializing an instance also writes every nested bean and list it refers to, so
 * those objects must be serializable as well. Each field keeps its Java default (0, false or null)
 * until its setter runs. No setter validates or cross-checks its input.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

public class EwoBean implements Serializable {
    /**
     * Java serialization compares this value when reading, so changing it makes EWO bytes written
     * under the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -7942218564157832616L;
    /**
     * Kept separate from adviseId. Like every long id here it is a primitive, so an id that was
     * never set reads as 0 rather than null.
     */
    private long id;
    /**
     * 发起人ID
     */
    private long proposerId;

    /**
     * 发起人英文名
     */
    private String proposerEnglishName;
    /**
     * 发起人名字
     */
    private String proposerName;
    /**
     * 发起人头像
     */
    private String proposerHeadUrl;
    /**
     * 现处理人ID
     */
    private long currentId;
    /**
     * ewoId
     */
    private long adviseId;
    /**
     * pre前资源
     */
    private List<String> preResources;
    /**
     * after后资源
     */
    private List<String> afterResources;
    /**
     * 设备简称
     */
    private String device;
    /**
     * ewo编码
     */
    private String code;
    /**
     * ewo标题
     */
    private String content;
    /**
     * 关联故障
     */
    private AndonCremerProductBean andonCremerProduct;
    /**
     * 通知站点
     */
    private String stationName;
    /**
     * 站点ID
     */
    private long stationId;
    /**
     * 领用表id
     */
    private long andonCremerTimeClaimDataId;
    /**
     * createAt ewo创建时间
     */
    private long createAt;

    /**
     * updateAt 更新时间
     */
    private long updateAt;
    /**
     * finishDate 完成时间
     */
    private long finishDate;
    /**
     * 后续解决方案
     */
    private List<ContinuedSolutionsBean> continuedSolutions;
    /**
     * isCommented 是否被评论
     */
    private boolean isCommented;
    /**
     * 是否被赞
     */
    private boolean isLiked;

    /**
     * 是否被选中
     */
    private boolean isSelected;

    /**
     * 是否有权限
     */
    private boolean isAuthority;
    /**
     * 更换部件名
     */
    private String partName;
    /**
     * 部件型号
     */
    private String partModelNum;
    /**
     * 部件号
     */
    private String partNum;
    /**
     * 问题描述
     */
    private String problemContent;
    /**
     * 可能原因
     */
    private String possibleCauseList;
    /**
     * 根本原因
     */
    private String rootCause;
    /**
     * likesCounts 赞数
     */
    private int likesCounts;
    /**
     * commentCounts 评论数
     */
    private int commentCounts;
    /**
     * 紧急遏制方案
     */
    private String actionContent;
    /**
     * 关联问题
     */
    private String andonCremerVerify;
    /**
     * 原因分析表
     */
    private List<RootCauseBean> rootCauses;
    /**
     * 永久解决方案
     */
    private List<ForeverSolutionsBean> foreverSolutions;
    /**
     * 解决方案资源列表
     */
    private List<String> solutionResources;
    /**
     * 原因分析内容
     */
    private String reasonContent;
    /**
     * 根本原因分析表
     */
    private List<RootCauseBean> deepRootCauses;
    /**
     * 上游建议表单所属部门名字
     */
    private String adviseDepartmentName;
    /**
     * 状态
     */
    private int status;
    /**
     * Both are bare int codes whose setters accept any value, including negatives. A value that
     * was never set reads as 0.
     */
    private int dealType;
    /**
     * The capitalised name lets setModelType assign it without this., because the parameter is
     * spelled modelType. If the field is renamed to modelType, that bare assignment would assign
     * the parameter to itself and leave the field unchanged.
     */
    private int ModelType;

    /**
     * 类别名字
     */
    private String andonCremerTypeName;

    /**
     * 上游建议表单所属部门名字 英文
     */
    private String adviseDepartmentEnglishName;
    /**
     * 是否需要更换部件
     */
    private boolean isneedreplacepart;
    /**
     * 快速ewo评审流程
     */
    private List<AdviseReviewsBean> adviseReviews;
    /**
     * 实施措施
     */
    private String implementationMeasures;
    /**
     * 责任人
     */
    private long responsiblePersonId;
    /**
     * 责任人中文名
     */
    private String responsiblePersonName;
    /**
     * 协助人
     */
    private long assistantId;
    /**
     * 协助人中文名
     */
    private String assistantName;
    /**
     * who / how / where / which / when 描述
     */
    private String whoName;
    /**
     * howContent, whereContent and whichContent are free strings. whenDate is a long, the same
     * type as createAt, updateAt and finishDate, so an unset date reads as 0.
     */
    private String howContent;
    private String whereContent;
    private String whichContent;
    private long whenDate;

    /**
     * Returns the stored object itself, or null before setAndonCremerProduct is called. Changes
     * made through the returned reference change this bean's product.
     */
    public AndonCremerProductBean getAndonCremerProduct() {
        return andonCremerProduct;
    }

    public void setAndonCremerProduct(AndonCremerProductBean andonCremerProduct) {
        this.andonCremerProduct = andonCremerProduct;
    }


    /**
     * Every List setter in this class stores the caller's list reference and every getter returns
     * that same reference, with no copy. For example, a list passed to setContinuedSolutions and
     * later cleared by the caller is also empty here.
     */
    public List<ContinuedSolutionsBean> getContinuedSolutions() {
        return continuedSolutions;
    }

    public void setContinuedSolutions(List<ContinuedSolutionsBean> continuedSolutions) {
        this.continuedSolutions = continuedSolutions;
    }

    public List<ForeverSolutionsBean> getForeverSolutions() {
        return foreverSolutions;
    }

    public void setForeverSolutions(List<ForeverSolutionsBean> foreverSolutions) {
        this.foreverSolutions = foreverSolutions;
    }

    public List<String> getSolutionResources() {
        return solutionResources;
    }

    public void setSolutionResources(List<String> solutionResources) {
        this.solutionResources = solutionResources;
    }

    /**
     * These accessors appear above the partContent declaration. Java lets methods refer to fields
     * declared later in the class, so the order has no effect.
     */
    public String getPartContent() {
        return partContent;
    }

    public void setPartContent(String partContent) {
        this.partContent = partContent;
    }

    /**
     * 部件情况描述
     */
    private String partContent;


    public List<RootCauseBean> getDeepRootCauses() {
        return deepRootCauses;
    }

    public void setDeepRootCauses(List<RootCauseBean> deepRootCauses) {
        this.deepRootCauses = deepRootCauses;
    }

    public String getWhoName() {
        return whoName;
    }

    public void setWhoName(String whoName) {
        this.whoName = whoName;
    }

    public String getHowContent() {
        return howContent;
    }

    public void setHowContent(String howContent) {
        this.howContent = howContent;
    }

    public String getWhereContent() {
        return whereContent;
    }

    public void setWhereContent(String whereContent) {
        this.whereContent = whereContent;
    }

    public String getWhichContent() {
        return whichContent;
    }

    public void setWhichContent(String whichContent) {
        this.whichContent = whichContent;
    }

    public long getWhenDate() {
        return whenDate;
    }

    public void setWhenDate(long whenDate) {
        this.whenDate = whenDate;
    }

    /**
     * rootCauses and deepRootCauses share the element type RootCauseBean but are separate lists.
     * Setting one never touches the other.
     */
    public List<RootCauseBean> getRootCauses() {
        return rootCauses;
    }

    public void setRootCauses(List<RootCauseBean> rootCauses) {
        this.rootCauses = rootCauses;
    }

    /**
     * Both accessors keep the Is prefix. For isAuthority, isCommented and isLiked, the getter
     * keeps it but the setter drops it (setAuthority, setCommented, setLiked).
     */
    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getImplementationMeasures() {
        return implementationMeasures;
    }

    public void setImplementationMeasures(String implementationMeasures) {
        this.implementationMeasures = implementationMeasures;
    }

    /**
     * Each id and its name are stored independently, as are assistantId and assistantName,
     * proposerId and proposerName, and stationId and stationName. Setting one field of a pair
     * leaves the other field unchanged.
     */
    public long getResponsiblePersonId() {
        return responsiblePersonId;
    }

    public void setResponsiblePersonId(long responsiblePersonId) {
        this.responsiblePersonId = responsiblePersonId;
    }

    public String getResponsiblePersonName() {
        return responsiblePersonName;
    }

    public void setResponsiblePersonName(String responsiblePersonName) {
        this.responsiblePersonName = responsiblePersonName;
    }

    public long getAssistantId() {
        return assistantId;
    }

    public void setAssistantId(long assistantId) {
        this.assistantId = assistantId;
    }

    public String getAssistantName() {
        return assistantName;
    }

    public void setAssistantName(String assistantName) {
        this.assistantName = assistantName;
    }

    public long getCurrentId() {
        return currentId;
    }

    public void setCurrentId(long currentId) {
        this.currentId = currentId;
    }

    public long getProposerId() {
        return proposerId;
    }

    public void setProposerId(long proposerId) {
        this.proposerId = proposerId;
    }

    public String getReasonContent() {
        return reasonContent;
    }

    public void setReasonContent(String reasonContent) {
        this.reasonContent = reasonContent;
    }

    public long getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(long finishDate) {
        this.finishDate = finishDate;
    }

    public boolean getIsAuthority() {
        return isAuthority;
    }

    /**
     * The parameter is named authority rather than isAuthority, so the assignment needs no this.
     * qualifier. setCommented and setLiked follow the same pattern.
     */
    public void setAuthority(boolean authority) {
        isAuthority = authority;
    }

    public String getAdviseDepartmentEnglishName() {
        return adviseDepartmentEnglishName;
    }

    public void setAdviseDepartmentEnglishName(String adviseDepartmentEnglishName) {
        this.adviseDepartmentEnglishName = adviseDepartmentEnglishName;
    }


    public String getProposerHeadUrl() {
        return proposerHeadUrl;
    }

    public void setProposerHeadUrl(String proposerHeadUrl) {
        this.proposerHeadUrl = proposerHeadUrl;
    }


    public String getAdviseDepartmentName() {
        return adviseDepartmentName;
    }

    public void setAdviseDepartmentName(String adviseDepartmentName) {
        this.adviseDepartmentName = adviseDepartmentName;
    }

    public String getProposerEnglishName() {
        return proposerEnglishName;
    }

    public void setProposerEnglishName(String proposerEnglishName) {
        this.proposerEnglishName = proposerEnglishName;
    }


    public List<AdviseReviewsBean> getAdviseReviews() {
        return adviseReviews;
    }

    public void setAdviseReviews(List<AdviseReviewsBean> adviseReviews) {
        this.adviseReviews = adviseReviews;
    }


    public String getProposerName() {
        return proposerName;
    }

    public void setProposerName(String proposerName) {
        this.proposerName = proposerName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getActionContent() {
        return actionContent;
    }

    public void setActionContent(String actionContent) {
        this.actionContent = actionContent;
    }

    public String getAndonCremerVerify() {
        return andonCremerVerify;
    }

    public void setAndonCremerVerify(String andonCremerVerify) {
        this.andonCremerVerify = andonCremerVerify;
    }

    public int getDealType() {
        return dealType;
    }

    public void setDealType(int dealType) {
        this.dealType = dealType;
    }

    /**
     * The all-lowercase field name is mirrored in both accessor names, so the two accessors and
     * the field must be renamed together.
     */
    public boolean getIsneedreplacepart() {
        return isneedreplacepart;
    }

    public void setIsneedreplacepart(boolean isneedreplacepart) {
        this.isneedreplacepart = isneedreplacepart;
    }


    public String getPartModelNum() {
        return partModelNum;
    }

    public void setPartModelNum(String partModelNum) {
        this.partModelNum = partModelNum;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }


    public String getPartNum() {
        return partNum;
    }

    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    /**
     * Despite the List in its name, this value is a single String. The list-typed cause fields are
     * rootCauses and deepRootCauses.
     */
    public String getPossibleCauseList() {
        return possibleCauseList;
    }

    public void setPossibleCauseList(String possibleCauseList) {
        this.possibleCauseList = possibleCauseList;
    }

    public String getProblemContent() {
        return problemContent;
    }

    public void setProblemContent(String problemContent) {
        this.problemContent = problemContent;
    }

    public String getRootCause() {
        return rootCause;
    }

    public void setRootCause(String rootCause) {
        this.rootCause = rootCause;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public int getModelType() {
        return ModelType;
    }

    public void setModelType(int modelType) {
        ModelType = modelType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAndonCremerTypeName() {
        return andonCremerTypeName;
    }

    public void setAndonCremerTypeName(String andonCremerTypeName) {
        this.andonCremerTypeName = andonCremerTypeName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }


    public long getAdviseId() {
        return adviseId;
    }

    public void setAdviseId(long adviseId) {
        this.adviseId = adviseId;
    }


    public long getAndonCremerTimeClaimDataId() {
        return andonCremerTimeClaimDataId;
    }

    public void setAndonCremerTimeClaimDataId(long andonCremerTimeClaimDataId) {
        this.andonCremerTimeClaimDataId = andonCremerTimeClaimDataId;
    }

    /**
     * The setter takes any int, including negatives. commentCounts is not linked to isCommented,
     * and likesCounts is not linked to isLiked, so each count must be kept consistent with its
     * flag by whoever sets them.
     */
    public int getCommentCounts() {
        return commentCounts;
    }

    public void setCommentCounts(int commentCounts) {
        this.commentCounts = commentCounts;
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

    public boolean getIsCommented() {
        return isCommented;
    }

    public void setCommented(boolean commented) {
        isCommented = commented;
    }

    public boolean getIsLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public int getLikesCounts() {
        return likesCounts;
    }

    public void setLikesCounts(int likesCounts) {
        this.likesCounts = likesCounts;
    }

    public long getStationId() {
        return stationId;
    }

    public void setStationId(long stationId) {
        this.stationId = stationId;
    }

    /**
     * Stored as given, with no range check. A record whose status was never set reports 0.
     */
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

    /**
     * Static accessor for the serialization constant. It reads no instance state and returns the
     * same value for every EwoBean.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
