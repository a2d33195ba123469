/*
 * Describes one stored file: its id, URL and name, an optional size and type, and the uploader's
 * details, kept as plain fields with accessors.
 */
package com.almetec.jy.jycreative.bean.tf4;

import java.io.Serializable;

/**
 * An uploaded file (picture or attachment) as the tf4 / tpm / lpa screens receive it. size, type
 * and userId may be missing (null).
 */
public class ResourceDataBean implements Serializable {
    /**
     * Primitive, so the id cannot be null and defaults to 0.
     */
    private long id;
    private String url;
    private String fileName;
    /**
     * Boxed so that a missing size stays null. Unboxing it, as in long s = getSize(), throws
     * NullPointerException when it is null.
     */
    private Long size;
    private Integer type;
    /**
     * Boxed like size and type, so check for null before comparing it with a primitive long id.
     */
    private Long userId;
    private String userName;
    private String departmentName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
}
