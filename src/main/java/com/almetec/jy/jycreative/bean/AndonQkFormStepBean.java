/*
 * Holds one form step as title, cause and validate strings, an exception flag and an id, and
 * implements Serializable so it can be passed whole. The four-argument constructor does not set
 * id, which stays 0 until setId is called.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class AndonQkFormStepBean implements Serializable {
    private static final long serialVersionUID = -8293483513421792188L;
    private String title;
    private String cause;
    private String validate;
    private int isException;//是否有异常 1是 0否

    public int getIsException() {
        return isException;
    }

    public void setIsException(int isException) {
        this.isException = isException;
    }
    public AndonQkFormStepBean() {
    }

    public AndonQkFormStepBean(String title, String cause, String validate, int isException) {
        this.title = title;
        this.cause = cause;
        this.validate = validate;
        this.isException = isException;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * Because id is a primitive long, an unset id reads as 0 rather than null.
     */
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
