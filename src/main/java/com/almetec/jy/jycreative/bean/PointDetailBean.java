/*
 * Serializable point entry that links a user id to a point amount, type, content text, status and
 * timestamps, with number, name and passport strings.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class PointDetailBean implements Serializable {
    public int id;
    public int userId;
    public int point;
    public int type;
    public String content;
    public long createAt;
    public long updateAt;
    public int status;
    public String no;
    public String name;
    public String passport;
}
