/*
 * Holds search filter criteria: text, person, department, category and behaviour ids, an isOk
 * value, and a start and end timestamp range. A flag also records whether the filter should be
 * saved.
 */
package com.almetec.jy.jycreative.bean;

public class EventBusBboFilterBean {

    /**
     * content : 搜索内容
     * userId : 人员id
     * departmentId : 部门id
     * adviseTypeId : 分类id
     * bboTypeId : 行为id
     * startDateLong : 开始时间时间戳
     * endDateLong : 截至时间时间戳
     */
    public String content;
    public long userId;
    public long departmentId;
    public long adviseTypeId;
    public long bboTypeId;
    public int isOk;
    public long startDateLong;
    public long endDateLong;
    public boolean isSaveFilterData;

    /**
     * Sets the four ids and isOk to -1, while content stays null, both timestamps stay 0 and
     * isSaveFilterData stays false.
     */
    public EventBusBboFilterBean() {
        super();
        userId = -1;
        departmentId = -1;
        adviseTypeId = -1;
        bboTypeId = -1;
        isOk = -1;
    }

    /**
     * isSaveFilterData is not a parameter, so it stays false.
     */
    public EventBusBboFilterBean(String content, long userId, long departmentId, long adviseTypeId, long bboTypeId, int isOk, long startDateLong, long endDateLong) {
        this.content = content;
        this.userId = userId;
        this.departmentId = departmentId;
        this.adviseTypeId = adviseTypeId;
        this.bboTypeId = bboTypeId;
        this.isOk = isOk;
        this.startDateLong = startDateLong;
        this.endDateLong = endDateLong;
    }
}
