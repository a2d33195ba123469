package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

/**
 * A module (company model) of the company as shown on the home page. appUrlStatus says whether
 * the module opens natively or by a web page (default or custom URL). itemType 1 is a module
 * cell (the default, as the server sends no itemType), 2 a title row (titleName) of the home grid.
 */
public class CompanyModelBean implements Serializable {
    public static final int APP_URL_STATUS_NATIVE = 0;
    public static final int APP_URL_STATUS_DEFAULT = 1;
    public static final int APP_URL_STATUS_CUSTOM = 2;

    public Long id;
    public int type;
    public String chineseName;
    public String englishName;
    public String imageUrl;
    public int redCount;
    public String redCountShowValue;
    public CompanyModelConfigBean companyModelConfig;
    private int appUrlStatus;
    private String appDefineUrl;
    private String appUrl;
    private int itemType;
    private String titleName;

    public CompanyModelBean() {
        itemType = 1;
    }

    public int getAppUrlStatus() {
        return appUrlStatus;
    }

    public void setAppUrlStatus(int appUrlStatus) {
        this.appUrlStatus = appUrlStatus;
    }

    public String getAppDefineUrl() {
        return appDefineUrl;
    }

    public void setAppDefineUrl(String appDefineUrl) {
        this.appDefineUrl = appDefineUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    /**
     * The module's field configuration: columnConfig is a bit set of the fields to show, assignType
     * how advises are assigned (0 when not configured), needFields a bit set of the fields that must
     * be filled in.
     */
    public static class CompanyModelConfigBean implements Serializable {
        private int columnConfig;
        private int assignType;
        private int needFields;

        public int getColumnConfig() {
            return columnConfig;
        }

        public void setColumnConfig(int columnConfig) {
            this.columnConfig = columnConfig;
        }

        public int getAssignType() {
            return assignType;
        }

        public void setAssignType(int assignType) {
            this.assignType = assignType;
        }

        public int getNeedFields() {
            return needFields;
        }

        public void setNeedFields(int needFields) {
            this.needFields = needFields;
        }
    }
}
