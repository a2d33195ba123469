/*
 * Holds one behaviour label as a long id plus a Chinese and an English name, with plain getters
 * and setters and no checks.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

/**
 * A behaviour label that a behaviour advise can carry.
 */
public class BehaviourTypeBean implements Serializable {
    private long id;
    private String name;
    private String englishName;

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

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }
}
