/*
 * Serializable user profile covering identity, contact, department, company, points, store type,
 * child stores and account flags.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

public class UserBean implements Serializable {
    public int id;
    public String no;
    public String name;
    public String pingyin;
    public String englishName;
    public int status;
    public String headUrl;
    public String tel;
    public String email;
    /**
     * Starts at -1 rather than 0, so a bean whose area was never assigned can be told apart from
     * area id 0.
     */
    public long areaId = -1L;//区域Id
    public long createAt;
    public long updateAt;
    public int departmentId;
    public String departmentName;
    public int companyId;
    public int point;
    public boolean isCharge;
    public int allPoint;
    public int accountId;
    public boolean authority;
    //门店类型
    public int storeType;
    //子门店集合
    public List<ThirdStoreBean> thirdStores;
    public String departmentPreIds;
}
