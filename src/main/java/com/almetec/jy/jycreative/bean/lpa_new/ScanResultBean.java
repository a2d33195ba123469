/*
 * Holds a result made of one area, an LPA config, an image URL, a company model name and id, a
 * model type, an area audit user and a list of PlanDataListBean entries. Each entry carries ids,
 * dates, a status, a type, form data and related objects. Two of its getters prefer a nested
 * object over their own field: getAreaId reads the attached area and getId reads the attached
 * planData when they are set. Both classes hold only state written through setters, so no call
 * order is required.
 */
package com.almetec.jy.jycreative.bean.lpa_new;

import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.Item;
import com.almetec.jy.jycreative.bean.MeetingTaskReviewBean;
import com.almetec.jy.jycreative.bean.schedule.ClassRun;

import java.io.Serializable;
import java.util.List;

public class ScanResultBean implements Serializable {

    /**
     * Area for the whole result; each PlanDataListBean entry keeps its own separate area field as
     * well.
     */
    private AreasBean area;

    private LpaConfigBean config;

    private String imageUrl;

    private String companyModelsName;

    /**
     * A primitive long, so an unset id reads 0 rather than null, unlike the Long ids in ClassRun.
     */
    private long companyModelsId;

    /**
     * The getter returns this same list reference, so a caller that changes the returned list
     * changes this bean; it is null until setPlanDataList is called.
     */
    private List<PlanDataListBean> planDataList;

    //模式类型LPA标准模式， RCA解决模式
    private int modelType;

    //区域审核用户
    private Employee areaAuditUser;

    public AreasBean getArea() {
        return area;
    }

    public void setArea(AreasBean area) {
        this.area = area;
    }

    public long getCompanyModelsId() {
        return companyModelsId;
    }

    public void setCompanyModelsId(long companyModelsId) {
        this.companyModelsId = companyModelsId;
    }

    public String getCompanyModelsName() {
        return companyModelsName;
    }

    public void setCompanyModelsName(String companyModelsName) {
        this.companyModelsName = companyModelsName;
    }

    public LpaConfigBean getConfig() {
        return config;
    }

    public void setConfig(LpaConfigBean config) {
        this.config = config;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<PlanDataListBean> getPlanDataList() {
        return planDataList;
    }

    public void setPlanDataList(List<PlanDataListBean> planDataList) {
        this.planDataList = planDataList;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public Employee getAreaAuditUser() {
        return areaAuditUser;
    }

    public void setAreaAuditUser(Employee areaAuditUser) {
        this.areaAuditUser = areaAuditUser;
    }

    /**
     * A single plan entry; its fields are plain values except that getAreaId and getId can be
     * overridden by the nested area and planData objects.
     */
    public static class PlanDataListBean implements Item, Serializable {

        private AreasBean area;

        /**
         * Only a fallback: getAreaId ignores this value whenever area is non-null.
         */
        private long areaId;

        //区域审核用户ID
        private long auditUserId;

        private long companyModelsId;

        private long companyId;

        /**
         * startDate and endDate are stored as raw long values with no conversion or range check in
         * this class.
         */
        private long endDate;

        /**
         * Only a fallback for getId, which returns planData's id instead whenever planData is set.
         */
        private long id;

        private long listId;

        private LpaFormBean listData;

        private int modelType;

        private long startDate;

        private int status;

        private long taskId;

        private List<MeetingTaskReviewBean> taskReviews;

        private int type;

        private Employee user;

        private long userId;

        /**
         * selected, itemType and showProcess are set only through their setters here, so they read
         * false or 0 until a caller assigns them.
         */
        private boolean selected;

        private int itemType;

        private boolean showProcess;

        /**
         * The getter and setter come before the objectId field at the end of this block, which
         * Java allows for instance fields.
         */
        public long getObjectId() {
            return objectId;
        }

        public void setObjectId(long objectId) {
            this.objectId = objectId;
        }

        private long objectId;

        public AreasBean getArea() {
            return area;
        }

        public void setArea(AreasBean area) {
            this.area = area;
        }

        public long getAreaId() {
            // The nested area wins over the stored id. For example, with area.id 7 and areaId 3
            // this returns 7, and with area null it returns 3.
            if(area != null) {
                return area.id;
            }
            return areaId;
        }

        public void setAreaId(long areaId) {
            this.areaId = areaId;
        }

        public long getAuditUserId() {
            return auditUserId;
        }

        public void setAuditUserId(long auditUserId) {
            this.auditUserId = auditUserId;
        }

        public long getCompanyId() {
            return companyId;
        }

        public void setCompanyId(long companyId) {
            this.companyId = companyId;
        }

        public long getCompanyModelsId() {
            return companyModelsId;
        }

        public void setCompanyModelsId(long companyModelsId) {
            this.companyModelsId = companyModelsId;
        }

        public long getEndDate() {
            return endDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public long getId() {
            // The nested planData wins. With planData.getId() 42 and id 5 this returns 42, and
            // with planData null it returns 5.
            if(planData != null) {
                return planData.getId();
            }
            return id;
        }

        /**
         * While planData is non-null, the value written here is not what getId returns.
         */
        public void setId(long id) {
            this.id = id;
        }

        //LPA检查表ID
        public long getListId() {
            return listId;
        }

        public void setListId(long listId) {
            this.listId = listId;
        }

        //LPA检查表明细
        public LpaFormBean getListData() {
            return listData;
        }

        public void setListData(LpaFormBean listData) {
            this.listData = listData;
        }

        //LPA标准模式， RCA解决模式
        public int getModelType() {
            return modelType;
        }

        public void setModelType(int modelType) {
            this.modelType = modelType;
        }

        public long getStartDate() {
            return startDate;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getTaskId() {
            return taskId;
        }

        public void setTaskId(long taskId) {
            this.taskId = taskId;
        }

        //LPA标准作业模式， RCA根因解决模式，LPA区域审核
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Employee getUser() {
            return user;
        }

        public void setUser(Employee user) {
            this.user = user;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<MeetingTaskReviewBean> getTaskReviews() {
            return taskReviews;
        }

        public void setTaskReviews(List<MeetingTaskReviewBean> taskReviews) {
            this.taskReviews = taskReviews;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public boolean isShowProcess() {
            return showProcess;
        }

        public void setShowProcess(boolean showProcess) {
            this.showProcess = showProcess;
        }

        /**
         * Only written through setClassRun, so it may be null.
         */
        private ClassRun classRun;

        public ClassRun getClassRun() {
            return classRun;
        }

        public void setClassRun(ClassRun classRun) {
            this.classRun = classRun;
        }

        /**
         * When non-null, this object supplies the value of getId in place of the id field.
         */
        private LpaCheckListBean planData;

        public LpaCheckListBean getPlanData() {
            return planData;
        }

        public void setPlanData(LpaCheckListBean planData) {
            this.planData = planData;
        }

        /**
         * The field keeps the "is" prefix, while its accessors follow the boolean bean pattern
         * isCheckUser/setCheckUser, so the property name seen through them is checkUser.
         */
        private boolean isCheckUser;

        public boolean isCheckUser() {
            return isCheckUser;
        }

        public void setCheckUser(boolean checkUser) {
            isCheckUser = checkUser;
        }
    }
}
