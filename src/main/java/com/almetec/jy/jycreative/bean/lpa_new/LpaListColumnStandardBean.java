/*
 * Defines one check column: its text, scoring mode, maximum score, radio options, photo and
 * description status, numeric limits and result entry type, each exposed as a bindable property
 * whose setter stores the value and notifies observers. LpaListColumnBean keeps one of these as
 * listColumnData and, when a result is set, reads scoreStatus, totalScore and listColumnRadios
 * from it to compute its score. The public constants name the values the integer fields take;
 * several groups reuse 0, 1 and 2, so a number only means something next to the field it is stored
 * in.
 */
package com.almetec.jy.jycreative.bean.lpa_new;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.almetec.jy.jycreative.bean.tf4.ResourceDataBean;

import java.io.Serializable;
import java.util.List;

public class LpaListColumnStandardBean extends BaseObservable implements Serializable {
    /**
     * CHECKED_YES and CHECKED_NO carry the values 1 and 2 that LpaListColumnBean.setCheckResult
     * tests as literals.
     */
    public static final int CHECKED_YES = 1;

    public static final int CHECKED_NO = 2;

    /**
     * Scoring modes for scoreStatus: LpaListColumnBean computes a score only for STATUS_SCORE_1,
     * from the check result, and STATUS_SCORE_3, total minus the chosen option's score, so
     * STATUS_SCORE_2 leaves the score as set elsewhere.
     */
    public static final int STATUS_SCORE_1 = 1;

    public static final int STATUS_SCORE_2 = 2;

    public static final int STATUS_SCORE_3 = 3;

    public static final int STATUS_DESCRIBE_PIC_0 = 0;

    public static final int STATUS_DESCRIBE_PIC_1 = 1;

    public static final int STATUS_DESCRIBE_PIC_2 = 2;

    public static final int STATUS_DESCRIBE_0 = 0;

    public static final int STATUS_DESCRIBE_1 = 1;

    public static final int STATUS_DESCRIBE_2 = 2;
    // 是
    public static final int STATUS_YES = 1;
    // 否
    public static final int STATUS_NO = 2;
    private Long companyId;
    private Long companyModelsId;
    private String content;
    private Long id;
    // 机型
    private Integer modelType;

    /**
     * Values for enableStandardStatus, matching the 0 and 1 named in that field's comment.
     */
    public static final int STATUS_STANDARD_NO = 0;
    public static final int STATUS_STANDARD_YES = 1;

    // 打分标准
    private Integer scoreStatus = 1;
    // 照片
    private Integer picStatus;
    // 说明
    private Integer describeStatus;
    // 标准状态（0不设标准 1设置了标准）
    private Integer enableStandardStatus;
    // 结果填写方式
    public static final int CHECK_RESULT_TYPE_1 = 1;
    public static final int CHECK_RESULT_TYPE_2 = 2;
    public static final int CHECK_RESULT_TYPE_3 = 3;
    public static final int CHECK_RESULT_TYPE_4 = 4;
    public static final int CHECK_RESULT_TYPE_5 = 5;
    /**
     * Starts at 0, which is outside CHECK_RESULT_TYPE_1 to CHECK_RESULT_TYPE_5, so a new standard
     * has no entry type until one is set; scoreStatus, by contrast, starts at STATUS_SCORE_1.
     */
    private Integer checkResultType = 0;
    // 想指定的区域ID
    private List<Long> areaIds;
    // 所属哪一个项目group
    private Long listColumnGroupId;
    // 单选框列表
    private List<LpaCreateFormSelectBean> listColumnRadios;
    // 表单id
    private Long listId;
    // 最高分数
    private Integer totalScore;
    // 状态
    private Integer status;
    // 备注
    private String remark;
    private String areaName;
    private List<ResourceDataBean> picResources;
    // 数值上限
    private String numberStandardMax;
    // 数值下限
    private String numberStandardMin;

    @Bindable
    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
        notifyPropertyChanged(3);
    }

    @Bindable
    public Integer getCheckResultType() {
        return checkResultType;
    }

    public void setCheckResultType(Integer checkResultType) {
        this.checkResultType = checkResultType;
        notifyPropertyChanged(5);
    }

    @Bindable
    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
        notifyPropertyChanged(9);
    }

    @Bindable
    public Long getCompanyModelsId() {
        return companyModelsId;
    }

    public void setCompanyModelsId(Long companyModelsId) {
        this.companyModelsId = companyModelsId;
        notifyPropertyChanged(10);
    }

    @Bindable
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        notifyPropertyChanged(11);
    }

    @Bindable
    public Integer getDescribeStatus() {
        return describeStatus;
    }

    public void setDescribeStatus(Integer describeStatus) {
        this.describeStatus = describeStatus;
        notifyPropertyChanged(14);
    }

    @Bindable
    public Integer getEnableStandardStatus() {
        return enableStandardStatus;
    }

    public void setEnableStandardStatus(Integer enableStandardStatus) {
        this.enableStandardStatus = enableStandardStatus;
        notifyPropertyChanged(17);
    }

    @Bindable
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
        notifyPropertyChanged(21);
    }

    @Bindable
    public Long getListColumnGroupId() {
        return listColumnGroupId;
    }

    public void setListColumnGroupId(Long listColumnGroupId) {
        this.listColumnGroupId = listColumnGroupId;
        notifyPropertyChanged(29);
    }

    @Bindable
    public Long getListId() {
        return listId;
    }

    public void setListId(Long listId) {
        this.listId = listId;
        notifyPropertyChanged(36);
    }

    @Bindable
    public Integer getModelType() {
        return modelType;
    }

    public void setModelType(Integer modelType) {
        this.modelType = modelType;
        notifyPropertyChanged(48);
    }

    @Bindable
    public String getNumberStandardMax() {
        return numberStandardMax;
    }

    public void setNumberStandardMax(String numberStandardMax) {
        this.numberStandardMax = numberStandardMax;
        notifyPropertyChanged(52);
    }

    @Bindable
    public String getNumberStandardMin() {
        return numberStandardMin;
    }

    public void setNumberStandardMin(String numberStandardMin) {
        this.numberStandardMin = numberStandardMin;
        notifyPropertyChanged(53);
    }

    @Bindable
    public Integer getPicStatus() {
        return picStatus;
    }

    public void setPicStatus(Integer picStatus) {
        this.picStatus = picStatus;
        notifyPropertyChanged(56);
    }

    @Bindable
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
        notifyPropertyChanged(65);
    }

    @Bindable
    public Integer getScoreStatus() {
        return scoreStatus;
    }

    /**
     * Changing the mode does not rescore column beans already holding this object; their score
     * changes only on their next setCheckResult.
     */
    public void setScoreStatus(Integer scoreStatus) {
        this.scoreStatus = scoreStatus;
        notifyPropertyChanged(68);
    }

    @Bindable
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
        notifyPropertyChanged(70);
    }

    @Bindable
    public Integer getTotalScore() {
        return totalScore;
    }

    /**
     * In scoring mode 3 LpaListColumnBean subtracts an option's score from this value, so it must
     * be non-null there.
     */
    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
        notifyPropertyChanged(81);
    }

    @Bindable
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
        notifyPropertyChanged(83);
    }

    private Integer type;

    @Bindable
    public List<Long> getAreaIds() {
        return areaIds;
    }

    public void setAreaIds(List<Long> areaIds) {
        this.areaIds = areaIds;
        notifyPropertyChanged(2);
    }
    @Bindable
    public List<LpaCreateFormSelectBean> getListColumnRadios() {
        return listColumnRadios;
    }

    /**
     * Options searched by id in LpaListColumnBean.setCheckResult; when this list is null that
     * search is skipped and no score is set.
     */
    public void setListColumnRadios(List<LpaCreateFormSelectBean> listColumnRadios) {
        this.listColumnRadios = listColumnRadios;
        notifyPropertyChanged(34);
    }
    @Bindable
    public List<ResourceDataBean> getPicResources() {
        return picResources;
    }

    public void setPicResources(List<ResourceDataBean> picResources) {
        this.picResources = picResources;
        notifyPropertyChanged(55);
    }
}
