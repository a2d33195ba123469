/*
 * Turns timestamps into date text by passing them to DateUtil's methods of the same names.
 */
package com.almetec.jy.jycreative.utils;

/**
 * 时间戳转日期字符串
 */
public class LongToDate {

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String change(long time) {
        return DateUtil.change(time);
    }

    /**
     * yyyy-MM-dd
     */
    public static String changeYearMonthDate(long time) {
        return DateUtil.changeYearMonthDate(time);
    }
}
