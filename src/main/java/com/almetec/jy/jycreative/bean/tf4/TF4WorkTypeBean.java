/*
 * Pairs a nullable Long id with a display name for one work type, through plain getters and
 * setters.
 */
package com.almetec.jy.jycreative.bean.tf4;

import java.io.Serializable;

/**
 * An EHS work (job) type.
 */
public class TF4WorkTypeBean implements Serializable {
    private Long id;
    private String name;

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
}
