/*
 * Public-field holder for one goods item, carrying its number, name, points, count, status,
 * picture URL and timestamps, and serializable as a whole.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class GoodsDetailBean implements Serializable {
    private static final long serialVersionUID = -1602334162056105509L;
    public long createAt;
    public String no;
    public String name;
    public int companyId;
    public String content;
    public String picUrl;
    public int points;
    public int status;
    public long updateAt;
    public int count;
    public int id;
}
