/*
 * Holds one label reference of an advise: the label id, its name and its English name, kept as
 * plain fields with getters and setters and carried by Java serialization.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

/**
 * A behaviour label attached to an advise (actionTagId is the label's id).
 */
public class TagRelationBean implements Serializable {
    private long actionTagId;
    private String name;
    private String englishName;

    public TagRelationBean() {
    }

    /**
     * Sets only the id. name and englishName stay null, so this form serves wherever a label is
     * identified by its id alone.
     */
    public TagRelationBean(long actionTagId) {
        this.actionTagId = actionTagId;
    }

    public long getActionTagId() {
        return actionTagId;
    }

    public void setActionTagId(long actionTagId) {
        this.actionTagId = actionTagId;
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
