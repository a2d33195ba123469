/*
 * Pairs two Employee records, user and userEdit, in one Serializable object; in the sample above
 * both have the same field layout. It can be built empty and filled through setters, or built with
 * both values at once. Nothing here compares or merges the two records, so callers work out any
 * difference between them.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class UserEditDetailBean implements Serializable {

    /**
     * user : {"mobile":"string","title":"string","isFired":1,"departmentId":1,"isDefaultPassword":1,"updateAt":"2018-11-30T07:35:16.354Z","createAt":"2018-11-30T07:35:16.354Z","id":1,"companyId":1,"lastLoginAt":"2018-11-30T07:35:16.354Z","email":"string","name":"string"}
     * userEdit : {"mobile":"string","title":"string","isFired":1,"departmentId":1,"isDefaultPassword":1,"updateAt":"2018-11-30T07:35:16.354Z","createAt":"2018-11-30T07:35:16.354Z","id":1,"companyId":1,"lastLoginAt":"2018-11-30T07:35:16.354Z","email":"string","name":"string"}
     */

    private static final long serialVersionUID = -6437514268872639648L;
    private Employee user;
    private Employee userEdit;

    public UserEditDetailBean() {
    }

    /**
     * Neither argument is checked, so either reference can be null.
     */
    public UserEditDetailBean(Employee user, Employee userEdit) {
        this.user = user;
        this.userEdit = userEdit;
    }

    public Employee getUser() {
        return user;
    }

    public void setUser(Employee user) {
        this.user = user;
    }

    public Employee getUserEdit() {
        return userEdit;
    }

    public void setUserEdit(Employee userEdit) {
        this.userEdit = userEdit;
    }
}
