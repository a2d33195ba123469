/*
 * Holds one class run: a name, an optional short name, start and end times kept as strings, ids
 * and timestamps as nullable Long values, a status, a grey flag and a same flag. getSimpleName is
 * the only accessor with logic, and it derives and caches a one-character short name from name
 * when none is set. The constructors create an empty record, one with names and times, or one with
 * only a name.
 */
package com.almetec.jy.jycreative.bean.schedule;

import android.text.TextUtils;

import java.io.Serializable;

public class ClassRun implements Serializable {
    private String name;
    private String simpleName;
    /**
     * startHhmm and endHhmm are stored as given, with no parsing or format check here.
     */
    private String startHhmm;
    private String endHhmm;

    /**
     * Long wrappers, so unset values read null, and unboxing one into a long would throw
     * NullPointerException.
     */
    private Long id;
    private Long companyId;
    private Long companyModelsId;
    private Long createAt;
    private String englishName;
    private int status;
    private Long updateAt;
    private Long workTime;

    /**
     * 是否灰色背景
     */
    private boolean grey;
    private Long classRunGroupId;

    private Long workClassRunId;

    //组和明细是否相同
    private boolean isSame;

    public ClassRun() {
    }

    /**
     * Leaves every id, timestamp and flag unset, so ids stay null and status stays 0.
     */
    public ClassRun(String name, String simpleName, String startHhmm, String endHhmm) {
        this.name = name;
        this.simpleName = simpleName;
        this.startHhmm = startHhmm;
        this.endHhmm = endHhmm;
    }

    public ClassRun(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSimpleName() {
        // If simpleName is null or empty and name is not, it becomes name's first character and is
        // written back to the field. For example, a name of "Night" with no simpleName yields "N".
        // Later calls then return the cached value even if name changes. With both empty,
        // simpleName is returned as is.
        if (TextUtils.isEmpty(simpleName) && !TextUtils.isEmpty(name)) {
            simpleName = name.substring(0, 1);
        }
        return simpleName;
    }

    /**
     * Setting null or "" here lets the next getSimpleName call derive a value from name again.
     */
    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public String getStartHhmm() {
        return startHhmm;
    }

    public void setStartHhmm(String startHhmm) {
        this.startHhmm = startHhmm;
    }

    public String getEndHhmm() {
        return endHhmm;
    }

    public void setEndHhmm(String endHhmm) {
        this.endHhmm = endHhmm;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getCompanyModelsId() {
        return companyModelsId;
    }

    public void setCompanyModelsId(Long companyModelsId) {
        this.companyModelsId = companyModelsId;
    }

    public Long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Long createAt) {
        this.createAt = createAt;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(Long updateAt) {
        this.updateAt = updateAt;
    }

    public Long getWorkTime() {
        return workTime;
    }

    public void setWorkTime(Long workTime) {
        this.workTime = workTime;
    }

    public boolean isGrey() {
        return grey;
    }

    public void setGrey(boolean grey) {
        this.grey = grey;
    }

    public Long getClassRunGroupId() {
        return classRunGroupId;
    }

    public void setClassRunGroupId(Long classRunGroupId) {
        this.classRunGroupId = classRunGroupId;
    }

    public Long getWorkClassRunId() {
        return workClassRunId;
    }

    public void setWorkClassRunId(Long workClassRunId) {
        this.workClassRunId = workClassRunId;
    }

    public boolean isSame() {
        return isSame;
    }

    public void setSame(boolean same) {
        isSame = same;
    }
}
