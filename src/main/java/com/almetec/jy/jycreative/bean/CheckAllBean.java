/*
 * Mutable serializable state for one check-list row as a screen shows and edits it, with private
 * fields and plain getters and setters. One class serves every itemType, so which fields carry
 * meaning depends on that value. isOk is a Boolean object, so it has three states: null before a
 * verdict, then true or false. The setters never check ranges or links between fields, so keeping
 * editPoint, isOk and the flags consistent is up to the caller.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One row of an audit / LPA check list as the screen holds it. itemType: 1 category (parent),
 * 2 qualified item, 3 unqualified item, 4 header, 5 not applicable. The check fields mirror
 * CheckListDetailBean; the rest (expand state, empty-content flags, edited points) is kept by the
 * client. editPoint is -1 until a point has been entered.
 */
public class CheckAllBean implements Serializable {
    /**
     * Picks the row's kind as listed in the class note; it is separate from type, which holds the
     * node kind of the check list.
     */
    private int itemType;
    private long id;
    /**
     * Id of the row this row hangs under.
     */
    private long parentId;
    private String name;
    private int type;//1为分类 2为子目录 3为检查标准
    private int modelType;
    private int status;
    /**
     * Text, not a number, so comparing two indexes compares characters: "10" sorts before "9".
     */
    private String index;//题目序号
    private long adviseTypeId;
    private long areaId;
    private long adviseId;
    private AdviseBean advise;
    /**
     * Boxed so that null can stand for no verdict yet.
     */
    private Boolean isOk;
    private boolean isTo3i;
    private boolean isNa;
    /**
     * Picture addresses as text; null until set.
     */
    private List<String> pics;
    private String contentPre;//检查前置内容
    private String expectReason;//不合格原因
    /**
     * Example with checkPoint 5: editPoint -1 means nothing entered, while 0 means a score of zero
     * was entered. The two must not be confused.
     */
    private int checkPoint;//该标准的总分
    private int editPoint;//填写的得分，-1为未填写
    private int defaultStandard;//默认状态标准 1-可选合格，2-可选不合格，3-可选合格与不合格
    private LpaHeaderBean headerBean;
    /**
     * This flag and the following ones are screen state with no counterpart in the check list
     * data.
     */
    private boolean isExpand;
    private boolean isShowExtraBlankView;
    private boolean isQualifiedContentEmpty;
    private boolean isUnqualifiedContentEmpty;
    private boolean pointChangedByInput;

    /**
     * Every field other than editPoint keeps its Java default: 0, false or null.
     */
    public CheckAllBean() {
        editPoint = -1;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public long getAdviseTypeId() {
        return adviseTypeId;
    }

    public void setAdviseTypeId(long adviseTypeId) {
        this.adviseTypeId = adviseTypeId;
    }

    public long getAreaId() {
        return areaId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public long getAdviseId() {
        return adviseId;
    }

    public void setAdviseId(long adviseId) {
        this.adviseId = adviseId;
    }

    public AdviseBean getAdvise() {
        return advise;
    }

    public void setAdvise(AdviseBean advise) {
        this.advise = advise;
    }

    public Boolean getIsOk() {
        // Returns the Boolean itself; assigning it to a primitive boolean while it is null throws
        // a NullPointerException.
        return isOk;
    }

    public void setIsOk(Boolean isOk) {
        // Passing null puts the row back to its no-verdict state.
        this.isOk = isOk;
    }

    public boolean getIsTo3i() {
        return isTo3i;
    }

    public void setIsTo3i(boolean isTo3i) {
        this.isTo3i = isTo3i;
    }

    public boolean getIsNa() {
        return isNa;
    }

    public void setIsNa(boolean isNa) {
        this.isNa = isNa;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getContentPre() {
        return contentPre;
    }

    public void setContentPre(String contentPre) {
        this.contentPre = contentPre;
    }

    public String getExpectReason() {
        return expectReason;
    }

    public void setExpectReason(String expectReason) {
        this.expectReason = expectReason;
    }

    public int getCheckPoint() {
        return checkPoint;
    }

    public void setCheckPoint(int checkPoint) {
        this.checkPoint = checkPoint;
    }

    public int getEditPoint() {
        return editPoint;
    }

    public void setEditPoint(int editPoint) {
        // No range check: any int is stored, including values above checkPoint or below -1.
        this.editPoint = editPoint;
    }

    public int getDefaultStandard() {
        return defaultStandard;
    }

    public void setDefaultStandard(int defaultStandard) {
        this.defaultStandard = defaultStandard;
    }

    public LpaHeaderBean getHeaderBean() {
        return headerBean;
    }

    public void setHeaderBean(LpaHeaderBean headerBean) {
        this.headerBean = headerBean;
    }

    public boolean getIsExpand() {
        return isExpand;
    }

    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean getIsShowExtraBlankView() {
        return isShowExtraBlankView;
    }

    public void setIsShowExtraBlankView(boolean isShowExtraBlankView) {
        this.isShowExtraBlankView = isShowExtraBlankView;
    }

    public boolean getIsQualifiedContentEmpty() {
        return isQualifiedContentEmpty;
    }

    public void setIsQualifiedContentEmpty(boolean isQualifiedContentEmpty) {
        this.isQualifiedContentEmpty = isQualifiedContentEmpty;
    }

    public boolean getIsUnqualifiedContentEmpty() {
        return isUnqualifiedContentEmpty;
    }

    public void setIsUnqualifiedContentEmpty(boolean isUnqualifiedContentEmpty) {
        this.isUnqualifiedContentEmpty = isUnqualifiedContentEmpty;
    }

    public boolean isPointChangedByInput() {
        return pointChangedByInput;
    }

    public void setPointChangedByInput(boolean pointChangedByInput) {
        this.pointChangedByInput = pointChangedByInput;
    }
}
