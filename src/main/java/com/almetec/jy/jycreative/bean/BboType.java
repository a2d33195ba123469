/*
 * Holds a type's id, status, company id and Chinese and English names as public serializable
 * fields.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class BboType implements Serializable {
    private static final long serialVersionUID = 4437672255284237574L;
    public int id;
    public int status;
    public int companyId;
    public String chineseName;
    public String englishName;
}
