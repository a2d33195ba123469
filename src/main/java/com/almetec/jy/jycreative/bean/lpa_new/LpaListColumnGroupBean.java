/*
 * Groups the columns of one form section for data binding: ids, content text and status, plus two
 * lists, listColumns of LpaListColumnStandardBean and lpaListColumns of LpaListColumnBean. Each
 * setter stores its value and then notifies observers of that property. Numeric fields here are
 * primitives, so an unset value reads as 0 rather than null, unlike the boxed fields of the column
 * beans.
 */
package com.almetec.jy.jycreative.bean.lpa_new;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;
import java.util.List;

public class LpaListColumnGroupBean extends BaseObservable implements Serializable {
    private long companyId; //公司id
    private long companyModelsId; //机型id
    private String content; //内容
    private long id; //id
    private long listColumnGroupId; //表格改项目id
    private int modelType; //机型
    private long listId; //表单id
    private int status;
    /**
     * Standard definitions live here while lpaListColumns holds filled-in column beans; the two
     * lists are set separately and nothing in this class keeps them the same length or order.
     */
    private List<LpaListColumnStandardBean> listColumns;
    private List<LpaListColumnBean> lpaListColumns;


    @Bindable
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
        notifyPropertyChanged(21);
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
    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
        notifyPropertyChanged(9);
    }

    @Bindable
    public long getCompanyModelsId() {
        return companyModelsId;
    }

    public void setCompanyModelsId(long companyModelsId) {
        this.companyModelsId = companyModelsId;
        notifyPropertyChanged(10);
    }

    @Bindable
    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
        notifyPropertyChanged(48);
    }

    @Bindable
    public long getListId() {
        return listId;
    }

    public void setListId(long listId) {
        this.listId = listId;
        notifyPropertyChanged(36);
    }

    @Bindable
    public String getContent() {
        return content;
    }

    public void setContent(String formName) {
        this.content = formName;
        notifyPropertyChanged(11);
    }


    @Bindable
    public List<LpaListColumnStandardBean> getListColumns() {
        return listColumns;
    }

    public void setListColumns(List<LpaListColumnStandardBean> formListData) {
        this.listColumns = formListData;
        notifyPropertyChanged(35);
    }


    @Bindable
    public List<LpaListColumnBean> getLpaListColumns() {
        return lpaListColumns;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through this
     * getter without a new notification.
     */
    public void setLpaListColumns(List<LpaListColumnBean> formListData) {
        this.lpaListColumns = formListData;
        notifyPropertyChanged(46);
    }


    @Bindable
    public long getListColumnGroupId() {
        return listColumnGroupId;
    }

    public void setListColumnGroupId(long listColumnGroupId) {
        this.listColumnGroupId = listColumnGroupId;
        notifyPropertyChanged(29);
    }
}
