package com.almetec.jy.jycreative.bean.equipment_repair;

import com.almetec.jy.jycreative.bean.Employee;

import java.io.Serializable;
import java.util.List;

/**
 * A repair group with its members. The client adds an "all" entry with a null id.
 */
public class RepairGroupBean implements Serializable {
    private Long id;
    private String name;
    private List<Employee> userDataList;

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

    public List<Employee> getUserDataList() {
        return userDataList;
    }

    public void setUserDataList(List<Employee> userDataList) {
        this.userDataList = userDataList;
    }
}
