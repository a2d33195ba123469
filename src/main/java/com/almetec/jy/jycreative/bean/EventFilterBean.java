/*
 * Wraps one event payload, out of many possible types, in a single object that has one public
 * field per payload type. Each single-argument constructor stores its argument in the matching
 * field, sets type to -1 and leaves every other payload null. A receiver therefore finds the
 * payload by checking which field is non-null. Only the four-argument constructor carries a
 * caller-chosen type, together with the category, department and employee selections.
 */
package com.almetec.jy.jycreative.bean;

import java.util.List;

/**
 * @描述 通用筛选bean
 */

public class EventFilterBean {
    public EventBusCategoryBean categoryBeanEvent;
    public EventDeptBean deptBeanEvent;
    public EventEmployeeBean eventEmployeeBeanEvent;
    /**
     * The value is -1 from every single-payload constructor and the caller's value from the
     * four-argument constructor. It is 0 from the no-argument constructor unless assigned later.
     */
    public int type;
    public EventBusAreaBean eventBusAreaBean;
    public EventBusLanguageBean eventBusLanguageBean;
    public EventBusUpdateLanguageBean eventBusUpdateLanguageBean;
    public EventRedCountBean eventRedCountBean;
    public EventBusEvent eventBusEvent;
    public EventCommonSuggestion eventCommonSuggestion;
    public EventBusRankUpdateBean eventBusRankUpdateBean;
    public EventBusBboFilterBean eventBusBboFilterBean;
    public EventBusFilterBean eventBusFilterBean;
    /**
     * Stored as a bare List; this is the only payload not wrapped in its own bean type.
     */
    public List<IndexModelsBean> indexModels;
    public EventChartBean eventChartBean;
    public EventBusModelRedCountsBean eventBusModelRedCountsBean;
    public EventBusBehaviourTypeBean eventBusBehaviourTypeBean;
    public EventBusMineRedCountBean eventBusMineRedCountBean;
    public EventBusUpdatePointList eventBusUpdatePointList;
    public AndonEventBusUpdateExceptions andonEventBusUpdateExceptions;
    public AndonEventBusAllListBean andonEventBusAllListBean;
    public EventBusWxState eventBusWxState;
    public EventBusEMeetingBean eventBusEMeetingBean;
    public JpushBean jpushBean;
    public EventBusZcBean eventBusZcBean;
    public EventBusBboRankBean eventBusBboRankBean;
    /**
     * Marks an event with no payload, posted after a problem is saved (NewProblemActivity).
     */
    public boolean singleEvent;

    /**
     * Leaves type at 0 and all payloads null. No constructor sets singleEvent, so it must be set
     * by direct assignment on an instance.
     */
    public EventFilterBean() {
    }

    /**
     * Any of the three selections may be null. The type is stored as given and is not checked
     * against which beans are present.
     */
    public EventFilterBean(EventBusCategoryBean categoryBeanEvent, EventDeptBean deptBeanEvent, EventEmployeeBean eventEmployeeBeanEvent, int type) {
        this.categoryBeanEvent = categoryBeanEvent;
        this.deptBeanEvent = deptBeanEvent;
        this.eventEmployeeBeanEvent = eventEmployeeBeanEvent;
        this.type = type;
    }

    /**
     * Calling any single-argument constructor with a bare null does not compile, because every one
     * of these overloads takes a reference. Cast the null to choose the overload.
     */
    public EventFilterBean(EventBusAreaBean eventBusAreaBean) {
        type = -1;
        this.eventBusAreaBean = eventBusAreaBean;
    }

    public EventFilterBean(EventBusLanguageBean eventBusLanguageBean) {
        type = -1;
        this.eventBusLanguageBean = eventBusLanguageBean;
    }

    public EventFilterBean(EventRedCountBean eventRedCountBean) {
        type = -1;
        this.eventRedCountBean = eventRedCountBean;
    }

    public EventFilterBean(EventBusUpdateLanguageBean eventBusUpdateLanguageBean) {
        type = -1;
        this.eventBusUpdateLanguageBean = eventBusUpdateLanguageBean;
    }

    public EventFilterBean(EventBusEvent eventBusEvent) {
        type = -1;
        this.eventBusEvent = eventBusEvent;
    }

    public EventFilterBean(EventCommonSuggestion eventCommonSuggestion) {
        type = -1;
        this.eventCommonSuggestion = eventCommonSuggestion;
    }

    public EventFilterBean(EventBusRankUpdateBean eventBusRankUpdateBean) {
        type = -1;
        this.eventBusRankUpdateBean = eventBusRankUpdateBean;
    }

    public EventFilterBean(EventBusBboFilterBean eventBusBboFilterBean) {
        type = -1;
        this.eventBusBboFilterBean = eventBusBboFilterBean;
    }

    /**
     * Stores the list reference itself, so later changes to the caller's list show through
     * indexModels.
     */
    public EventFilterBean(List<IndexModelsBean> indexModels) {
        type = -1;
        this.indexModels = indexModels;
    }

    /**
     * Nests a whole EventBusFilterBean, whose own defaults of 0 and null still apply inside it.
     */
    public EventFilterBean(EventBusFilterBean eventBusFilterBean) {
        type = -1;
        this.eventBusFilterBean = eventBusFilterBean;
    }

    public EventFilterBean(EventChartBean eventChartBean) {
        type = -1;
        this.eventChartBean = eventChartBean;
    }

    public EventFilterBean(EventBusModelRedCountsBean eventBusModelRedCountsBean) {
        type = -1;
        this.eventBusModelRedCountsBean = eventBusModelRedCountsBean;
    }

    public EventFilterBean(EventBusBehaviourTypeBean eventBusBehaviourTypeBean) {
        type = -1;
        this.eventBusBehaviourTypeBean = eventBusBehaviourTypeBean;
    }

    public EventFilterBean(EventBusMineRedCountBean eventBusMineRedCountBean) {
        type = -1;
        this.eventBusMineRedCountBean = eventBusMineRedCountBean;
    }

    public EventFilterBean(EventBusUpdatePointList eventBusUpdatePointList) {
        type = -1;
        this.eventBusUpdatePointList = eventBusUpdatePointList;
    }

    public EventFilterBean(AndonEventBusUpdateExceptions andonEventBusUpdateExceptions) {
        type = -1;
        this.andonEventBusUpdateExceptions = andonEventBusUpdateExceptions;
    }

    public EventFilterBean(AndonEventBusAllListBean andonEventBusAllListBean) {
        type = -1;
        this.andonEventBusAllListBean = andonEventBusAllListBean;
    }

    public EventFilterBean(EventBusWxState eventBusWxState) {
        type = -1;
        this.eventBusWxState = eventBusWxState;
    }

    public EventFilterBean(EventBusEMeetingBean eventBusEMeetingBean) {
        type = -1;
        this.eventBusEMeetingBean = eventBusEMeetingBean;
    }

    public EventFilterBean(JpushBean jpushBean) {
        type = -1;
        this.jpushBean = jpushBean;
    }

    /**
     * The Zc payload keeps its own int type, which is separate from this class's type of -1.
     */
    public EventFilterBean(EventBusZcBean eventBusZcBean) {
        type = -1;
        this.eventBusZcBean = eventBusZcBean;
    }

    public EventFilterBean(EventBusBboRankBean eventBusBboRankBean) {
        type = -1;
        this.eventBusBboRankBean = eventBusBboRankBean;
    }
}
