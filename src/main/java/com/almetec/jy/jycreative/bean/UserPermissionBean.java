/*
 * Holds a permission group with its name, company id, id, base group id, type and list of
 * AuthPermissionBean entries. The numeric fields are boxed Long values, but their getters return
 * and their setters take primitive long. Each setter therefore boxes its argument and each getter
 * unboxes the field.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

public class UserPermissionBean implements Serializable {

    /**
     * authPermissions : [{"companyId":1,"englishName":"string","services":[{"companyId":1,"englishName":"string","id":1,"name":"string"}],"id":1,"name":"string"}]
     * chineseName : string
     * companyId : 1
     * id : 1
     * permissionBaseGroupId : 1
     * type : 1
     */

    private List<AuthPermissionBean> authPermissions;
    private String chineseName;
    private Long companyId;
    private Long id;
    private Long permissionBaseGroupId;
    private Long type;

    public List<AuthPermissionBean> getAuthPermissions() {
        return authPermissions;
    }

    public void setAuthPermissions(List<AuthPermissionBean> authPermissions) {
        this.authPermissions = authPermissions;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    /**
     * Requires companyId to have been set. Unboxing a null field throws NullPointerException, and
     * the same applies to getId, getPermissionBaseGroupId and getType.
     */
    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPermissionBaseGroupId() {
        return permissionBaseGroupId;
    }

    public void setPermissionBaseGroupId(long permissionBaseGroupId) {
        this.permissionBaseGroupId = permissionBaseGroupId;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }
}
