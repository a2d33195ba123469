/*
 * Carries one points entry as public serializable fields that callers read and write directly.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class AdviseIntegralsBean implements Serializable {

    public String userEngName;
    public String content;
    public long adviseReviewId;
    public long createAt;
    public int type;
    public long id;
    public long updateAt;
    public long userId;
    public String userName;
    public int points;
    public int status;
    public String userHeadUrl;

    /**
     * isEdit starts true and isShowNull false; the other fields default to 0 or null.
     */
    public boolean isEdit = true;
    public boolean isShowNull = false;
    private static final long serialVersionUID = 3327161613251242539L;
}
