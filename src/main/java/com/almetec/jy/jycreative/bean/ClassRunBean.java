/*
 * Holds one class-run record as public fields: id, creation and update times, name and English
 * name, status and company id.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class ClassRunBean implements Serializable {
    private static final long serialVersionUID = 1585517771272400736L;

    public long id;
    public long createAt;
    public long updateAt;
    public String name;
    public String englishName;
    public int status;
    public int companyId;
}
