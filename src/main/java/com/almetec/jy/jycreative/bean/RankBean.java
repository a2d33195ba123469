/*
 * Holds one ranking entry as public fields with no methods: person and department details, point
 * totals and the rank number. Every field defaults to zero, null or false, except isPoint, which
 * starts true.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class RankBean implements Serializable {


    /**
     * accountId : 2
     * adviseCount : 1
     * companyId : 74
     * createAt : 1552621635000
     * departmentName : string
     * email : string
     * englishName : string
     * headUrl : string
     * id : 1
     * no : string
     * point : 0
     * rank : 1
     * status : 0
     * tel : string
     * updateAt : 1552621635000
     */


    private static final long serialVersionUID = 3388003291830726680L;
    public int accountId;
    public int adviseCount;
    public int companyId;
    public long createAt;
    public String departmentEngName;
    public int departmentId;
    public String departmentName;
    public String departmentPreIds;
    public String email;
    public String englishName;
    public String headUrl;
    public int id;
    public String no;
    public int point;
    /**
     * point, points and allPoint are separate fields, and nothing here keeps them in step.
     */
    public int points;
    public boolean authority;
    public boolean isPoint = true;//是否显示积分
    public int rank;
    public int status;
    public String tel;
    public long updateAt;
    public String name;
    public int allPoint;
    public String pingyin;
    public boolean isCharge;
}
