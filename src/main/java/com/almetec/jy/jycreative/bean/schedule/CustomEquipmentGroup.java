/*
 * Stores a named, id-keyed list of AreasBean entries plus two UI flags, with getters and setters
 * for all but the delete-icon flag.
 */
package com.almetec.jy.jycreative.bean.schedule;

import com.almetec.jy.jycreative.bean.AreasBean;

import java.io.Serializable;
import java.util.List;

/**
 * A user-defined group of equipment (areas). selected and showDeleteIcon are set by the client.
 */
public class CustomEquipmentGroup implements Serializable {
    private long id;
    private String name;
    private List<AreasBean> areas;
    /**
     * Defaults to false until set.
     */
    private boolean selected;
    /**
     * Public and without a setter, so callers write it directly and isShowDeleteIcon only reads it
     * back; defaults to false.
     */
    public boolean showDeleteIcon;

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

    public List<AreasBean> getAreas() {
        return areas;
    }

    public void setAreas(List<AreasBean> areas) {
        this.areas = areas;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShowDeleteIcon() {
        return showDeleteIcon;
    }
}
