/*
 * Serializable record of one store entry: id, name, store type, status, and createAt and updateAt
 * held as long numbers. All fields are public and set directly.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class ThirdStoreBean implements Serializable {

    /**
     * id : 1
     * name : 亚马逊
     * storeType : 1
     * status : 1
     * createAt : 1534393330000
     * updateAt : 1534393330000
     */

    private static final long serialVersionUID = 8633232614561562329L;
    public int id;
    public String name;
    public int storeType;
    public int status;
    public long createAt;
    public long updateAt;
}
