/*
 * Holds one SMAT type: a nullable id, its name and an int status flag.
 */
package com.almetec.jy.jycreative.bean.tf4;

import java.io.Serializable;

/**
 * A SMAT type. forceListStatus 2 means a check form must be loaded for it.
 */
public class SmartTypeBean implements Serializable {
    private Long id;
    private String name;
    /**
     * Primitive int, so an absent value reads 0 and never equals the 2 that requires a check form.
     */
    private int forceListStatus;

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

    public int getForceListStatus() {
        return forceListStatus;
    }

    public void setForceListStatus(int forceListStatus) {
        this.forceListStatus = forceListStatus;
    }
}
