/*
 * Builds calendar values for the start of a month.
 */
package com.almetec.jy.jycreative.utils;

import java.util.Calendar;

/**
 * 日期计算工具
 */
public class DateUtils {

    /**
     * 指定年月（月份从1开始）第一天的00:00:00.000
     */
    public static Calendar getSupportBeginDayofMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() unsets every field, the current time included, so nothing from now leaks into
        // the result. Calendar months start at 0, hence month - 1.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
