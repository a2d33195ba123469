/*
 * Carries an announcement's data as public mutable fields with a fixed serialVersionUID for Java
 * serialization; its type appears as an id plus Chinese and English names.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

/**
 * 公告
 */
public class AnnouncementBean implements Serializable {
    private static final long serialVersionUID = -4491304388304353648L;
    public int id;
    public int status;
    public long createAt;
    public long updateAt;
    public int companyId;
    public String title;
    public String content;
    public int announcementTypeId;
    public String announcementTypeChineseName;
    public String announcementTypeEnglishName;
    public int fileType;
}
