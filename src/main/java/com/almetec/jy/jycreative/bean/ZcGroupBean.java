package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

/**
 * The user group that handles a reported production exception.
 */
public class ZcGroupBean implements Serializable {
    private long id;
    private String name;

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
}
