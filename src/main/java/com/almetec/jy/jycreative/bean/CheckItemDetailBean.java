/*
 * Plain serializable holder for one checked item, with private fields and plain getters and
 * setters that do no checks. Unlike CheckAllBean, isOk here is a primitive boolean, so an item
 * without a verdict reads as false, never null. pics holds picture addresses as text, and advise
 * holds the linked AdviseBean or null.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One checked item of a check list: the verdict, what was found and the advise it was turned into.
 */
public class CheckItemDetailBean implements Serializable {
    private String adviseTypeName;
    /**
     * A primitive, so it defaults to false and cannot tell a missing verdict from a failed one.
     */
    private boolean isOk;
    private boolean isTo3i;
    private String contentPre;//检查前置内容
    private String expectReason;//不合格原因
    private List<String> pics;//图片url
    private AdviseBean advise;

    public String getAdviseTypeName() {
        return adviseTypeName;
    }

    public void setAdviseTypeName(String adviseTypeName) {
        this.adviseTypeName = adviseTypeName;
    }

    public boolean getIsOk() {
        return isOk;
    }

    public void setIsOk(boolean isOk) {
        this.isOk = isOk;
    }

    public boolean getIsTo3i() {
        return isTo3i;
    }

    public void setIsTo3i(boolean isTo3i) {
        this.isTo3i = isTo3i;
    }

    public String getContentPre() {
        return contentPre;
    }

    public void setContentPre(String contentPre) {
        this.contentPre = contentPre;
    }

    public String getExpectReason() {
        return expectReason;
    }

    public void setExpectReason(String expectReason) {
        this.expectReason = expectReason;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public AdviseBean getAdvise() {
        return advise;
    }

    public void setAdvise(AdviseBean advise) {
        this.advise = advise;
    }
}
