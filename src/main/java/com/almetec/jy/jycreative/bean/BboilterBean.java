package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

/**
 * One entry of the BBO rank filters: a year or month (value with its unit as tag) or a sort order
 * (tag). itemType says which list the entry belongs to (or the sort type).
 */
public class BboilterBean implements Serializable {
    private int value;
    private String tag;
    private int itemType;
    private boolean isSelected;

    public BboilterBean() {
    }

    public BboilterBean(int value, String tag, int itemType) {
        this.value = value;
        this.tag = tag;
        this.itemType = itemType;
    }

    public BboilterBean(String tag, int itemType) {
        this.tag = tag;
        this.itemType = itemType;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
