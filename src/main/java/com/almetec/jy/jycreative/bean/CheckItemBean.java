package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One inspection record. Every field is public, so ints and longs left unset read as 0 and objects
 * as null.
 */
public class CheckItemBean implements Serializable {

    private static final long serialVersionUID = -2360814022684011775L;

    public long updateAt;
    public int id;
    public long createAt;

    /**
     * The three counters are independent ints, and nothing here keeps sumGood or sum3i within sum.
     */
    public int sum;         // 项目总计
    public int sumGood;      // 合格项目
    public int sum3i;       // 转三定项目
    public String classRunName;//班次名称
    public int classRunId;
    public String headUrl;


    public String areaName;//责任区名称
    public String areaEngName;//责任区英文名称
    public String userEngName;//检查人英文名称
    public int modelType;//模型类型 1-默认模型，2-超市模型，3-医疗模型 4-施工模型
    public int departmentId;//检查部门id
    public String departmentName;//检查部门名称
    public long checkTime;//检查时间计划时间戳
    public int companyId;//公司id
    public int status;//状态 0-删除 1-启用
    public int userId;//用户id
    public String userName;//检查人

    public List<CheckItemDetailBean> checkListDetails;
}
