/*
 * Carries one node of a checklist tree as private fields behind getters and setters, with no logic
 * of its own. The type field tells whether the node is a category, a subdirectory or a scoring
 * standard. adviseId and advise together mark a standard that has a special standard attached.
 * Each setter stores its argument as given, without checking it against the code values listed in
 * the field comments.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

public class CheckListDetailBean implements Serializable {

    private static final long serialVersionUID = 2898474422888574744L;

    private int defaultStandard;//默认状态标准 1-可选合格，2-可选不合格，3-可选合格与不合格
    private String checkTitle;//检查项标题
    private int type;//传递的类型，1为分类 2为子目录 3为检查标准
    private int checkPoint;//分数基础分，也就是该标准的总分
    private long adviseId;//特殊标准id 表示该问题以在建议池，如果该检查标准有特殊标准，则不可以评分
    /**
     * Set through its own setter, separately from adviseId; nothing in this class keeps the two
     * consistent.
     */
    private AdviseBean advise;//根据adviseId判断是否有特殊标准，如果有，则该标准会有对应的特殊标准数据
    private int status;//状态 0-删除 1-启用
    private String index;//题目序号，只有type3 有返回，到时候由自己定义
    private long adviseTypeId;//大类id，id为0时，选择数据是只选分类的名称。其余是选择src-data中的名称
    /**
     * A boxed Boolean, so besides true and false it can be null, and a caller unboxing getIsOk
     * into a boolean must handle null first.
     */
    private Boolean isOk;//该目录下的是否都合格
    private boolean isTo3i;//该目录下的是否都转三票
    private List<String> pics;//图片url
    private String contentPre;//检查前置内容
    private String expectReason;//不合格原因
    /**
     * Primitive like isTo3i, so it reads false until it is set.
     */
    private boolean isNa;
    public int getDefaultStandard() {
        return defaultStandard;
    }

    public void setDefaultStandard(int defaultStandard) {
        this.defaultStandard = defaultStandard;
    }


    public String getCheckTitle() {
        return checkTitle;
    }

    public void setCheckTitle(String checkTitle) {
        this.checkTitle = checkTitle;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCheckPoint() {
        return checkPoint;
    }

    public void setCheckPoint(int checkPoint) {
        this.checkPoint = checkPoint;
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

    public Boolean getIsOk() {
        return isOk;
    }

    public void setIsOk(Boolean isOk) {
        this.isOk = isOk;
    }

    public boolean getIsTo3i() {
        return isTo3i;
    }

    public void setIsTo3i(boolean isTo3i) {
        this.isTo3i = isTo3i;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this bean; it is null
     * unless set.
     */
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

    public boolean getIsNa() {
        return isNa;
    }

    public void setIsNa(boolean isNa) {
        this.isNa = isNa;
    }
}
