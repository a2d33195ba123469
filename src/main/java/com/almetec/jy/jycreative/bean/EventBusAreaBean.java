/*
 * Pairs a list of areas with an int type, both public fields set by the constructor.
 */
package com.almetec.jy.jycreative.bean;

import java.util.ArrayList;

public class EventBusAreaBean {
    public ArrayList<AreasBean> areas;
    public int type;
    public EventBusAreaBean(ArrayList<AreasBean> areas, int type) {
        this.areas = areas;
        this.type = type;
    }
}
