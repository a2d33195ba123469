package com.almetec.jy.jycreative.bean.schedule;

import com.almetec.jy.jycreative.bean.Employee;

import java.io.Serializable;
import java.util.List;

/**
 * A work team: its leader (userId), name and members. confirm is sent back as true when the user
 * accepts moving members out of another team; msg holds the server's warning.
 */
public class UserGroup implements Serializable {
    private long id;
    private String name;
    private long userId;
    private List<Employee> userDataList;
    private boolean confirm;
    private String msg;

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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public List<Employee> getUserDataList() {
        return userDataList;
    }

    public void setUserDataList(List<Employee> userDataList) {
        this.userDataList = userDataList;
    }

    public boolean getConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
