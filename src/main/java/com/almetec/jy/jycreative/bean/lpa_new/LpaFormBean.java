/*
 * Holds one LPA form: its ids, status, model type, content, score and score status, area,
 * identity, and the column groups that make up the form. No field is primitive, so an absent value
 * stays null instead of defaulting to 0. Every property except lpaListColumnGroups has a @Bindable
 * getter and a setter that notifies after storing, so bound views refresh when a value is
 * replaced.
 */
package com.almetec.jy.jycreative.bean.lpa_new;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;
import java.util.List;

/**
 * 表单bean
 * */
public class LpaFormBean extends BaseObservable implements Serializable {

    private Long id;
    private Integer status;                     // 是否状态
    private Long companyId;
    private Long companyModelsId;               // 公司拥有模型id
    private Integer modelType;
    private String content;                     // 内容
    private Integer score;
    private Integer scoreStatus;
    private Long areaId;
    /**
     * Two separate column-group lists. Only listColumnGroups notifies on replacement, and nothing
     * here copies one list into the other.
     */
    private List<LpaListColumnGroupBean> listColumnGroups;
    private List<LpaListColumnGroupBean> lpaListColumnGroups;
    private String identity;

    /**
     * Leaves every field null; nothing has to be set before the setters are used.
     */
    public LpaFormBean() {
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
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
        notifyPropertyChanged(70);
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
    public Integer getModelType() {
        return modelType;
    }

    public void setModelType(Integer modelType) {
        this.modelType = modelType;
        notifyPropertyChanged(48);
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
    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
        notifyPropertyChanged(67);
    }

    @Bindable
    public Integer getScoreStatus() {
        return scoreStatus;
    }

    public void setScoreStatus(Integer scoreStatus) {
        this.scoreStatus = scoreStatus;
        notifyPropertyChanged(68);
    }

    @Bindable
    public List<LpaListColumnGroupBean> getListColumnGroups() {
        return listColumnGroups;
    }

    public void setListColumnGroups(List<LpaListColumnGroupBean> listColumnGroups) {
        this.listColumnGroups = listColumnGroups;
        // Notifies only when the list reference is replaced; adding or removing groups in place
        // sends no change.
        notifyPropertyChanged(30);
    }

    @Bindable
    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
        notifyPropertyChanged(23);
    }

    @Bindable
    public Long getAreaId() {
        return areaId;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
        // Like the other notifying setters, it assigns first so observers read the new area id.
        notifyPropertyChanged(1);
    }

    public List<LpaListColumnGroupBean> getLpaListColumnGroups() {
        return lpaListColumnGroups;
    }

    public void setLpaListColumnGroups(List<LpaListColumnGroupBean> lpaListColumnGroups) {
        this.lpaListColumnGroups = lpaListColumnGroups;
    }
}
