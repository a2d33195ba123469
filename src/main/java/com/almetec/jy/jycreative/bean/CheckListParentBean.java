package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One category of a check list with its checked items, as sent to and read from the server.
 */
public class CheckListParentBean implements Serializable {
    private long id;
    private String name;
    private int type;
    private List<CheckListDetailBean> checkListDetails;

    public long getId() {
        return id;
    }

    public void setId(long id) {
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

    public List<CheckListDetailBean> getCheckListDetails() {
        return checkListDetails;
    }

    public void setCheckListDetails(List<CheckListDetailBean> checkListDetails) {
        this.checkListDetails = checkListDetails;
    }
}
