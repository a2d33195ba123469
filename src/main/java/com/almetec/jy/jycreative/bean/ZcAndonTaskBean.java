package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

/**
 * One andon task of the current user, wrapping its exception.
 */
public class ZcAndonTaskBean implements Serializable {
    private ZcAndonExceptionBean zcException;

    public ZcAndonExceptionBean getZcException() {
        return zcException;
    }

    public void setZcException(ZcAndonExceptionBean zcException) {
        this.zcException = zcException;
    }
}
