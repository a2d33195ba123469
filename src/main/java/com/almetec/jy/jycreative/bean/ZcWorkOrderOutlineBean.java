/*
 * Holds a summary of the user's work: three counts and the andon process in progress. These are
 * plain fields behind getters and setters, carried by Java serialization.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

/**
 * Counts of the current work order and the process the user is working on.
 */
public class ZcWorkOrderOutlineBean implements Serializable {
    private int count;
    private int exceptionCount;
    private int pauseCount;
    /**
     * Stays null until it is set, and the counts default to 0. A bean with nothing filled in
     * therefore reads as zero counts and no process.
     */
    private ZcAndonProcessBean zcAndonProcess;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getExceptionCount() {
        return exceptionCount;
    }

    public void setExceptionCount(int exceptionCount) {
        this.exceptionCount = exceptionCount;
    }

    public int getPauseCount() {
        return pauseCount;
    }

    public void setPauseCount(int pauseCount) {
        this.pauseCount = pauseCount;
    }

    public ZcAndonProcessBean getZcAndonProcess() {
        return zcAndonProcess;
    }

    public void setZcAndonProcess(ZcAndonProcessBean zcAndonProcess) {
        this.zcAndonProcess = zcAndonProcess;
    }
}
