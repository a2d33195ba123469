/*
 * Bundles one set of list-filter choices into a single serializable object: a keyword, a date
 * range with a time period, status and index selections, and optional department, type, project,
 * area, employee, meeting-room and exception-type beans. All fields are public and mutable. Each
 * constructor fills one subset and leaves every other field at its default (null, 0 or false), so
 * readers must treat unfilled fields as absent. Serializing an instance also writes the referenced
 * beans, lists and Date objects.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class FilterSelectedBean implements Serializable {

    /**
     * Changing this value makes previously serialized filter objects fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 8643143902304482096L;
    public int containerType;
    public String keyValue;
    /**
     * Two fields share each of these declarations. responseDepartment is filled only by the two
     * constructors that take a parent and child ZcExceptionTypeBean.
     */
    public DepartmentBean departmentBean, responseDepartment;
    public AdviseTypesBean adviseTypesBean;
    public MeetRoomBean meetRoomBean;
    public Date startDate;
    public Date endDate;
    /**
     * timePeriod is stored next to startDate and endDate, and no constructor derives one from the
     * others. Callers must pass all three consistently.
     */
    public int timePeriod;
    public List<Integer> statusList;
    public int overdue;
    public List<Integer> tagIndexSet;
    public long projectId;
    public String projectNames;
    public AreasBean areasBean; // 地区
    public ProjectBean projectBean;
    public DefectModeBean defectModeBean;
    public ZcExceptionTypeBean zcExceptionTypeBeanParent, zcExceptionTypeBeanChild;
    public Employee employee;
    public BboType bboType;
    public int isOk;
    public List<Integer> formTypeIndexes;
    public List<Integer> classRunIndexes;
    public List<Integer> stationsIndexes;
    public List<Integer> typeIndexes;
    /**
     * No constructor sets this flag, so it stays false unless it is assigned directly.
     */
    public boolean isSaveFilterData;



    /**
     * Leaves every field at its default so that the caller can assign the public fields one by
     * one.
     */
    public FilterSelectedBean(){
    }

    /**
     * Stores every argument as given, keeping the caller's Date and List objects by reference, so
     * later changes to them show here. This variant ends with projectId and projectNames.
     */
    public FilterSelectedBean(String keyValue, DepartmentBean departmentBean, AdviseTypesBean adviseTypesBean,Date startDate, Date endDate, int timePeriod, List<Integer> statusList, List<Integer> tagIndexSet, int overdue, long projectId, String projectNames) {
        this.keyValue = keyValue;
        this.departmentBean = departmentBean;
        this.adviseTypesBean = adviseTypesBean;
        this.startDate = startDate;
        this.endDate = endDate;
        this.timePeriod = timePeriod;
        this.statusList = statusList;
        this.tagIndexSet = tagIndexSet;
        this.overdue = overdue;
        this.projectId = projectId;
        this.projectNames = projectNames;
    }

    /**
     * Takes the same leading nine arguments as the project-id variant but ends with an AreasBean.
     * The count of ten arguments, against eleven, selects this overload, and projectId stays 0.
     */
    public FilterSelectedBean(String keyValue, DepartmentBean departmentBean,AdviseTypesBean adviseTypesBean, Date startDate, Date endDate, int timePeriod, List<Integer> statusList, List<Integer> tagIndexSet, int overdue, AreasBean areasBean) {
        this.keyValue = keyValue;
        this.departmentBean = departmentBean;
        this.adviseTypesBean = adviseTypesBean;
        this.startDate = startDate;
        this.endDate = endDate;
        this.timePeriod = timePeriod;
        this.statusList = statusList;
        this.tagIndexSet = tagIndexSet;
        this.overdue = overdue;
        this.areasBean = areasBean;
    }

    /**
     * Ends with a ProjectBean and a DefectModeBean instead of a project id. projectId and
     * projectNames stay at 0 and null.
     */
    public FilterSelectedBean(String keyValue, DepartmentBean departmentBean, AdviseTypesBean adviseTypesBean, Date startDate, Date endDate, int timePeriod, List<Integer> statusList, List<Integer> tagIndexSet, int overdue, ProjectBean projectBean,DefectModeBean defectModeBean) {
        this.keyValue = keyValue;
        this.departmentBean = departmentBean;
        this.adviseTypesBean = adviseTypesBean;
        this.startDate = startDate;
        this.endDate = endDate;
        this.timePeriod = timePeriod;
        this.statusList = statusList;
        this.tagIndexSet = tagIndexSet;
        this.overdue = overdue;
        this.projectBean = projectBean;
        this.defectModeBean = defectModeBean;
    }

    /**
     * Sets employee, bboType and isOk. statusList and tagIndexSet stay null, and overdue stays 0.
     */
    public FilterSelectedBean(String keyValue, DepartmentBean departmentBean, AdviseTypesBean adviseTypesBean, Date startDate, Date endDate, int timePeriod, Employee employee, BboType bboType, int isOk) {
        this.keyValue = keyValue;
        this.departmentBean = departmentBean;
        this.adviseTypesBean = adviseTypesBean;
        this.startDate = startDate;
        this.endDate = endDate;
        this.timePeriod = timePeriod;
        this.employee = employee;
        this.bboType = bboType;
        this.isOk = isOk;
    }

    /**
     * Fills the station and type index lists but no department or type bean, so departmentBean and
     * adviseTypesBean stay null.
     */
    public FilterSelectedBean(String keyValue,Date startDate, Date endDate, List<Integer> stationsIndexes, List<Integer> typeIndexes, int timePeriod, List<Integer> statusList) {
        this.keyValue = keyValue;
        this.startDate = startDate;
        this.endDate = endDate;
        this.stationsIndexes = stationsIndexes;
        this.typeIndexes = typeIndexes;
        this.timePeriod = timePeriod;
        this.statusList = statusList;
    }

    /**
     * Fills the form-type and class-run index lists. statusList stays null and adviseTypesBean is
     * not set.
     */
    public FilterSelectedBean(String keyValue, DepartmentBean departmentBean ,Date startDate, Date endDate, int timePeriod, List<Integer> formTypeIndexes, List<Integer> tagIndexSet, List<Integer> classRunIndexes) {
        this.keyValue = keyValue;
        this.departmentBean = departmentBean;
        this.startDate = startDate;
        this.endDate = endDate;
        this.timePeriod = timePeriod;
        this.formTypeIndexes = formTypeIndexes;
        this.tagIndexSet = tagIndexSet;
        this.classRunIndexes = classRunIndexes;
    }

    /**
     * This is the only constructor that sets meetRoomBean.
     */
    public FilterSelectedBean(String keyValue,AdviseTypesBean adviseTypesBean, Date startDate, Date endDate, int timePeriod, List<Integer> statusList, MeetRoomBean meetRoomBean) {
        this.keyValue = keyValue;
        this.adviseTypesBean = adviseTypesBean;
        this.startDate = startDate;
        this.endDate = endDate;
        this.timePeriod = timePeriod;
        this.statusList = statusList;
        this.meetRoomBean = meetRoomBean;
    }


    /**
     * This is the only constructor that sets containerType. Every other constructor leaves it at
     * 0.
     */
    public FilterSelectedBean(int containerType, String keyValue, Date startDate, Date endDate, int timePeriod, List<Integer> statusList, int overdue) {
        this.containerType = containerType;
        this.keyValue = keyValue;
        this.startDate = startDate;
        this.endDate = endDate;
        this.timePeriod = timePeriod;
        this.statusList = statusList;
        this.overdue = overdue;
    }

    /**
     * Sets both departments and the parent and child exception types but no area, so areasBean
     * stays null.
     */
    public FilterSelectedBean(String keyValue, DepartmentBean departmentBean, DepartmentBean responseDepartment, ZcExceptionTypeBean zcExceptionTypeBeanParent, ZcExceptionTypeBean zcExceptionTypeBeanChild, Date startDate, Date endDate, List<Integer> statusList, int timePeriod) {
        this.keyValue = keyValue;
        this.departmentBean = departmentBean;
        this.responseDepartment = responseDepartment;
        this.zcExceptionTypeBeanParent = zcExceptionTypeBeanParent;
        this.zcExceptionTypeBeanChild = zcExceptionTypeBeanChild;
        this.startDate = startDate;
        this.endDate = endDate;
        this.statusList = statusList;
        this.timePeriod = timePeriod;
    }

    /**
     * Identical to the previous constructor except for the trailing AreasBean. Passing ten
     * arguments selects this one.
     */
    public FilterSelectedBean(String keyValue, DepartmentBean departmentBean, DepartmentBean responseDepartment, ZcExceptionTypeBean zcExceptionTypeBeanParent, ZcExceptionTypeBean zcExceptionTypeBeanChild, Date startDate, Date endDate, List<Integer> statusList, int timePeriod, AreasBean areasBean) {
        this.keyValue = keyValue;
        this.departmentBean = departmentBean;
        this.responseDepartment = responseDepartment;
        this.zcExceptionTypeBeanParent = zcExceptionTypeBeanParent;
        this.zcExceptionTypeBeanChild = zcExceptionTypeBeanChild;
        this.startDate = startDate;
        this.endDate = endDate;
        this.statusList = statusList;
        this.timePeriod = timePeriod;
        this.areasBean = areasBean;
    }
}
