package com.almetec.jy.jycreative.bean.schedule;

import java.io.Serializable;
import java.util.List;

/**
 * A class run group (combination of shifts). type picks the chip style: 1 single equipment (the
 * default), 2 multi equipment, 3 history. userId is set for groups created by a user; id -1 is the
 * rest entry added by the client.
 */
public class ClassGroup implements Serializable {
    private Long id;
    private String name;
    private int type;
    private Long userId;
    private List<ClassRun> classRunList;
    private List<Long> classRunIds;

    public ClassGroup() {
        type = 1;
    }

    public ClassGroup(int type) {
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public List<ClassRun> getClassRunList() {
        return classRunList;
    }

    public void setClassRunList(List<ClassRun> classRunList) {
        this.classRunList = classRunList;
    }

    /**
     * The ids of the class runs, sent to the server when a group is added.
     */
    public List<Long> getClassRunIds() {
        return classRunIds;
    }

    public void setClassRunIds(List<Long> classRunIds) {
        this.classRunIds = classRunIds;
    }

    /**
     * The group's scheme: the simple names of its class runs in order, e.g. "早", "中", "晚" give
     * "早中晚". Runs without a simple name add nothing; no runs give "".
     */
    public String obtainScheme() {
        StringBuilder scheme = new StringBuilder();
        if (classRunList != null) {
            for (ClassRun classRun : classRunList) {
                if (classRun != null && classRun.getSimpleName() != null) {
                    scheme.append(classRun.getSimpleName());
                }
            }
        }
        return scheme.toString();
    }
}
