/*
 * Holds one selectable option with its text, score, timestamps, and company and list identifiers,
 * for binding into a checklist view. The tick state sits in an ObservableField, so a view can
 * observe it directly. Seven other properties are @Bindable and notify through this object's own
 * change registry, while the company, model and list-number fields do not notify. Gson maps the
 * JSON key id onto idX, and a separate public id field backs getId and setId.
 */
package com.almetec.jy.jycreative.bean.lpa_new;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LpaCreateFormSelectBean extends BaseObservable implements Serializable {

    private Long createAt;
    /**
     * Gson fills idX from the key id; getIdX and getId return different fields.
     */
    @SerializedName("id")
    private Long idX;
    private Long listColumnId;
    private Integer score;
    // 是否勾选
    private ObservableField<Boolean> select = new ObservableField<>();
    // 是否配置规则  0:否，1：是
    private int standard;
    private int status;
    private Long updateAt;
    private String content;

    private Long companyId;
    private Long companyModelsId;
    private String listNo;
    private String listVersion;
    private int modelType;

    /**
     * Leaves select as an empty ObservableField, so isSelect returns null until setSelect or the
     * two-argument constructor supplies a value.
     */
    public LpaCreateFormSelectBean() {
    }

    public LpaCreateFormSelectBean(String content, boolean select) {
        this.content = content;
        // Replaces the default empty ObservableField with one holding the given flag, so isSelect
        // returns that flag rather than null.
        this.select = new ObservableField<Boolean>(select);
    }

    /**
     * Public and unannotated, so callers can read or write it directly; this is not the field Gson
     * maps from id.
     */
    public long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns a Boolean, so a caller testing it directly in a condition must handle null from an
     * unset field.
     */
    public Boolean isSelect() {
        return select.get();
    }

    /**
     * The change is announced by the ObservableField to its own observers, not through
     * notifyPropertyChanged on this bean.
     */
    public void setSelect(Boolean select) {
        this.select.set(select);
    }

    @Bindable
    public Long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Long createAt) {
        this.createAt = createAt;
        // Each bindable setter stores first and notifies second, so observers read the new value.
        notifyPropertyChanged(13);
    }

    @Bindable
    public Long getIdX() {
        return idX;
    }

    public void setIdX(Long idX) {
        this.idX = idX;
        notifyPropertyChanged(22);
    }

    @Bindable
    public Long getListColumnId() {
        return listColumnId;
    }

    public void setListColumnId(Long listColumnId) {
        this.listColumnId = listColumnId;
        notifyPropertyChanged(31);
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
    public int getStandard() {
        return standard;
    }

    public void setStandard(int standard) {
        this.standard = standard;
        notifyPropertyChanged(69);
    }

    @Bindable
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyPropertyChanged(70);
    }

    @Bindable
    public Long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(Long updateAt) {
        this.updateAt = updateAt;
        notifyPropertyChanged(84);
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getCompanyModelsId() {
        return companyModelsId;
    }

    public void setCompanyModelsId(Long companyModelsId) {
        this.companyModelsId = companyModelsId;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public String getListNo() {
        return listNo;
    }

    public void setListNo(String listNo) {
        this.listNo = listNo;
    }

    public String getListVersion() {
        return listVersion;
    }

    public void setListVersion(String listVersion) {
        this.listVersion = listVersion;
    }
}
