/*
 * Declares five private fields and has no methods or accessors.
 */
package com.almetec.jy.jycreative.bean;

public class ProblemPointBean {

    /**
     * content : 问题点1
     * id : 2
     * responseUserId : 1
     * status : 0
     */

    private long emeetingId;
    private String content;
    private long id;
    private long responseUserId;
    private int status;


}
