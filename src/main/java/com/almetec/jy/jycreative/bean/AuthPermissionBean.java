/*
 * Pairs a permission action with the resource it applies to, both stored as strings with plain
 * getters and setters and no validation.
 */
package com.almetec.jy.jycreative.bean;

public class AuthPermissionBean {
    private String permissionAction;
    private String permissionResource;

    public String getPermissionAction() {
        return permissionAction;
    }

    public void setPermissionAction(String permissionAction) {
        this.permissionAction = permissionAction;
    }

    public String getPermissionResource() {
        return permissionResource;
    }

    public void setPermissionResource(String permissionResource) {
        this.permissionResource = permissionResource;
    }
}
