package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Who handles an andon type: responseType 1 means a single user (the first of users), 2 a user
 * group (userGroupName with its users).
 */
public class CommonAndonProcessorBean implements Serializable {
    private int responseType;
    private String userGroupName;
    private ArrayList<Employee> users;

    public int getResponseType() {
        return responseType;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    public String getUserGroupName() {
        return userGroupName;
    }

    public void setUserGroupName(String userGroupName) {
        this.userGroupName = userGroupName;
    }

    public ArrayList<Employee> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<Employee> users) {
        this.users = users;
    }
}
