/*
 * Pairs a list of behaviour type objects with a list of Long ids. Both are stored as the
 * references passed in and can be replaced through setters.
 */
package com.almetec.jy.jycreative.bean;

import java.util.List;

public class EventBusBehaviourTypeBean {
    private List<BehaviourTypeBean> behaviourTypes;
    private List<Long> behaviourTypeIds;

    /**
     * Neither list is checked, so either can be null or have a different length from the other.
     */
    public EventBusBehaviourTypeBean(List<BehaviourTypeBean> behaviourTypes, List<Long> behaviourTypeIds) {
        this.behaviourTypes = behaviourTypes;
        this.behaviourTypeIds = behaviourTypeIds;
    }

    public List<Long> getBehaviourTypeIds() {
        return behaviourTypeIds;
    }

    public void setBehaviourTypeIds(List<Long> behaviourTypeIds) {
        this.behaviourTypeIds = behaviourTypeIds;
    }

    public List<BehaviourTypeBean> getBehaviourTypes() {
        return behaviourTypes;
    }

    public void setBehaviourTypes(List<BehaviourTypeBean> behaviourTypes) {
        this.behaviourTypes = behaviourTypes;
    }
}
