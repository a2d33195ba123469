/*
 * Pairs an advise id with an isJpush flag, both public and constructor-set.
 */
package com.almetec.jy.jycreative.bean;

public class JpushBean {

    public long adviseId;
    public boolean isJpush;
    public JpushBean(long adviseId ,boolean isJpush){
        this.adviseId = adviseId;
        this.isJpush = isJpush;
    }
}
