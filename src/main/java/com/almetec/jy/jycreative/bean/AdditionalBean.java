/*
 * Serializable record holding an id, status, name, type, and creation and update timestamps.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class AdditionalBean implements Serializable{
    public int id;
    public int status;
    public String name;
    public int type;
    public long createAt;
    public long updateAt;
}
