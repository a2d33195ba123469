/*
 * Serializable order record holding order id, number, points, status and timestamps, plus the
 * goods and user details for the order.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class OrderDetailBean implements Serializable {
    public int id;
    public String no;
    public int point;
    public long createAt;
    public long updateAt;
    public int status;
    public String goodsName;
    public String goodsNo;
    public int goodsId;
    public String picUrl;
    public int userId;
    public String userName;
    public String userNo;
}
