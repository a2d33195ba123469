/*
 * Carries a progress value and its text. The two-argument constructor stores content in the field
 * conten, which getConten and setConten expose, and the no-arg constructor leaves progress at 0
 * and the text null.
 */
package com.almetec.jy.jycreative.bean;

public class MeetingTaskUpdateProgressBean {
    private int latestProgress;
    private String conten;

    public MeetingTaskUpdateProgressBean() {

    }


    public MeetingTaskUpdateProgressBean(int latestProgress, String content) {
        this.latestProgress = latestProgress;
        this.conten = content;
    }

    public int getLatestProgress() {
        return latestProgress;
    }

    public void setLatestProgress(int latestProgress) {
        this.latestProgress = latestProgress;
    }

    public String getConten() {
        return conten;
    }

    public void setConten(String conten) {
        this.conten = conten;
    }
}
