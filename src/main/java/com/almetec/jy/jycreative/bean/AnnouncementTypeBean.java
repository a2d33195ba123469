/*
 * Holds an announcement type's id, status, timestamps, company id and two names as public fields,
 * serializable as a unit.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class AnnouncementTypeBean implements Serializable {
    private static final long serialVersionUID = 9013386784742085690L;
    public int id;
    public int status;
    public long createAt;
    public long updateAt;
    public int companyId;
    public String name;
    public String englishName;
}
