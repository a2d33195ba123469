/*
 * Holds one permanent measure as plain data: its text, the person who carries it out and two
 * timestamps kept as long values, with getters and setters only.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

/**
 * One permanent measure of an EWO form.
 */
public class ForeverSolutionsBean implements Serializable {
    private String solutionContent;
    private String operateName;//执行人
    /**
     * Both timestamps are primitive longs, so an unset one reads as 0 rather than null and a
     * caller cannot tell it apart from a real 0.
     */
    private long planStartDate;//计划完成时间
    private long planEndDate;//实际完成时间

    public String getSolutionContent() {
        return solutionContent;
    }

    public void setSolutionContent(String solutionContent) {
        this.solutionContent = solutionContent;
    }

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public long getPlanStartDate() {
        return planStartDate;
    }

    public void setPlanStartDate(long planStartDate) {
        this.planStartDate = planStartDate;
    }

    public long getPlanEndDate() {
        return planEndDate;
    }

    public void setPlanEndDate(long planEndDate) {
        this.planEndDate = planEndDate;
    }
}
