/*
 * Holds an object type and a ViewPager position; it is Serializable and has only int instance
 * fields.
 */
package com.almetec.jy.jycreative.event;

import java.io.Serializable;

/**
 * 工单筛选请求ObjectType的类型
 */

public class UpdateFilterViewEvent implements Serializable {
    /**
     * objectType is a plain int, and the constructor does not limit it to these two constants;
     * passing 3, for example, is stored as is.
     */
    public static final int TYPE_WORK_ORDER_POOL = 1;            //工单池
    public static final int TYPE_MY_WORK_ORDER = 2;            //我的工单
    private int objectType;
    private int viewPagerPosition;   //当前ViewPager所处的位置

    /**
     * Both values are stored exactly as given, with no range checks.
     */
    public UpdateFilterViewEvent(int objectType, int viewPagerPosition) {
        this.objectType = objectType;
        this.viewPagerPosition = viewPagerPosition;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public int getViewPagerPosition() {
        return viewPagerPosition;
    }

    public void setViewPagerPosition(int viewPagerPosition) {
        this.viewPagerPosition = viewPagerPosition;
    }
}
