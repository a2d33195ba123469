/*
 * Serializable chart point holding a float value, a bar colour string and display text.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class ChartReportDataBean implements Serializable{
    public float data;
    public String barColor;
    public String dataShow;
}
