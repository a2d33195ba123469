/*
 * Turns millisecond timestamps into display text: fixed-pattern formatting and parsing through
 * SimpleDateFormat, chat-style relative times, and durations for waits, processing times and
 * overdue tasks. Unit words go through LanguageV2Util.getText, while the numbers are computed here
 * from the MINUTE, HOUR and DAY constants. The relative and overdue forms read the current clock,
 * so their results depend on when they are called.
 */
package com.almetec.jy.jycreative.utils;

import android.content.Context;

import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具，时间参数均为毫秒时间戳
 */
public class DateUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 按指定格式格式化时间戳
     */
    public static String changeTimeToStr(String pattern, long time) {
        // A new formatter for each call keeps SimpleDateFormat, which is not thread-safe, out of
        // shared state. Formatting uses the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 按指定格式格式化日期
     */
    public static String changeByDateFormat(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 按指定格式解析时间字符串，解析失败返回0
     */
    public static long changeTimeToLong(String pattern, String time) {
        try {
            // Only ParseException is caught and turned into 0; other exceptions reach the caller.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String change(long time) {
        // Gives the same text as changeYearMonthDayHourMinute.
        return changeTimeToStr("yyyy-MM-dd HH:mm", time);
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String changeYearMonthDayHourMinute(long time) {
        return changeTimeToStr("yyyy-MM-dd HH:mm", time);
    }

    /**
     * yyyy-MM-dd
     */
    public static String changeYearMonthDate(long time) {
        return changeTimeToStr("yyyy-MM-dd", time);
    }

    /**
     * yyyy-MM-dd
     */
    public static String changeYearMonthDate(Date date) {
        return changeByDateFormat("yyyy-MM-dd", date);
    }

    /**
     * yyyyMMdd
     */
    public static String changeyyyyMMdd(Date date) {
        return changeByDateFormat("yyyyMMdd", date);
    }

    /**
     * MM-dd HH:mm:ss
     */
    public static String changeMonthDateHourMinuteSecond(long time) {
        return changeTimeToStr("MM-dd HH:mm:ss", time);
    }

    /**
     * MM-dd HH:mm
     */
    public static String changeMonthDateMinuteSecond(long time) {
        return changeTimeToStr("MM-dd HH:mm", time);
    }

    /**
     * MM/dd HH:mm
     */
    public static String changeMonthDateMinuteSecond2(long time) {
        return changeTimeToStr("MM/dd HH:mm", time);
    }

    /**
     * HH:mm
     */
    public static String changeHourMinute(long time) {
        return changeTimeToStr("HH:mm", time);
    }

    /**
     * HH:mm:ss
     */
    public static String changeHourMinuteSecond(long time) {
        return changeTimeToStr("HH:mm:ss", time);
    }

    /**
     * 仿微信的时间显示：刚刚、x分钟前、今天HH:mm、昨天 HH:mm、今年MM-dd HH:mm、更早yyyy-MM-dd HH:mm
     */
    public static String dateFormatLikeWX(Context context, long time) {
        long now = System.currentTimeMillis();
        long diff = now - time;
        // A time in the future gives a negative diff, so it skips both relative forms and is
        // placed by calendar day below.
        if (diff >= 0 && diff < MINUTE) {
            return LanguageV2Util.getText("刚刚");
        }
        if (diff >= 0 && diff < HOUR) {
            // Counts whole minutes, rounded down: 59 minutes 59 seconds ago gives 59.
            return diff / MINUTE + LanguageV2Util.getText("分钟前");
        }
        Calendar today = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        if (isSameDay(today, target)) {
            return changeHourMinute(time);
        }
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so on the first of a month this still finds
        // the last day of the previous month.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDay(yesterday, target)) {
            return LanguageV2Util.getText("昨天") + " " + changeHourMinute(time);
        }
        // Reached for any time that is neither today nor yesterday, future days included; within
        // the same year the year is left out of the text.
        if (today.get(Calendar.YEAR) == target.get(Calendar.YEAR)) {
            return changeMonthDateMinuteSecond(time);
        }
        return changeYearMonthDayHourMinute(time);
    }

    /**
     * 待审核的记录显示已等待的时长
     */
    public static String dateFormatReview(Context context, long time) {
        // Math.abs makes a time in the future count as a positive wait too.
        return LanguageV2Util.getText("已等待") + formatDuration(Math.abs(System.currentTimeMillis() - time), false);
    }

    /**
     * 处理耗时，x天x小时x分钟，不足一分钟时为x秒
     */
    public static String getReviewTimeConsuming(Context context, long millis) {
        return formatDuration(millis, false);
    }

    /**
     * 处理耗时，参数为秒，x天x小时x分钟x秒
     */
    public static String getReviewTimeConsumingSecond(Context context, long seconds) {
        return formatDuration(seconds * 1000, true);
    }

    /**
     * 智能任务逾期时长：已完成的按完成时间算，未完成的按当前时间算
     */
    public static String dataFormatSmartTaskOverTime(Context context, TaskBean taskBean) {
        long end = taskBean.getCompleteDate() > 0 ? taskBean.getCompleteDate() : System.currentTimeMillis();
        // A task finished before its expected time still shows 1 minute, since formatOverTime
        // clamps negatives to zero and writes at least 1 minute.
        return LanguageV2Util.getText("逾期") + formatOverTime(end - taskBean.getExpectTimeStamp());
    }

    /**
     * 会议任务延期时长，例如"2天延期"
     */
    public static String dataFormatTaskOverTime(Context context, MeetingTaskBean taskBean) {
        long end = taskBean.getCompleteDate() > 0 ? taskBean.getCompleteDate() : System.currentTimeMillis();
        return formatOverTime(end - taskBean.getExpectEndDate()) + LanguageV2Util.getText("延期");
    }

    /**
     * 逾期时长：x天x小时，不足一小时为x分钟
     */
    private static String formatOverTime(long millis) {
        // Minutes are only written when there are no days or hours: 25 hours gives 1 day 1 hour, 1
        // hour 59 minutes gives 1 hour, and anything under an hour, zero included, gives at least
        // 1 minute.
        millis = Math.max(0, millis);
        long days = millis / DAY;
        long hours = millis % DAY / HOUR;
        StringBuilder builder = new StringBuilder();
        if (days > 0) {
            builder.append(days).append(LanguageV2Util.getText("天"));
        }
        if (hours > 0) {
            builder.append(hours).append(LanguageV2Util.getText("小时"));
        }
        if (builder.length() == 0) {
            builder.append(Math.max(1, millis / MINUTE)).append(LanguageV2Util.getText("分钟"));
        }
        return builder.toString();
    }

    /**
     * Each unit is the remainder left by the next larger one: 3,723,000 ms is 1 hour, 2 minutes
     * and 3 seconds. Units that are zero are left out, so 3,603,000 ms writes only hours and, when
     * seconds are on, seconds.
     */
    private static String formatDuration(long millis, boolean withSecond) {
        long days = millis / DAY;
        long hours = millis % DAY / HOUR;
        long minutes = millis % HOUR / MINUTE;
        long seconds = millis % MINUTE / 1000;
        StringBuilder builder = new StringBuilder();
        if (days > 0) {
            builder.append(days).append(LanguageV2Util.getText("天"));
        }
        if (hours > 0) {
            builder.append(hours).append(LanguageV2Util.getText("小时"));
        }
        if (minutes > 0) {
            builder.append(minutes).append(LanguageV2Util.getText("分钟"));
        }
        // With seconds on, seconds are written when non-zero or when nothing else was. With
        // seconds off, they are written only when nothing else was. So 0 ms gives 0 seconds in
        // both modes, and 3,723,000 ms without seconds drops its 3 seconds.
        if (withSecond ? seconds > 0 || builder.length() == 0 : builder.length() == 0) {
            builder.append(seconds).append(LanguageV2Util.getText("秒"));
        }
        return builder.toString();
    }

    private static boolean isSameDay(Calendar c1, Calendar c2) {
        // Year plus day-of-year identifies a calendar day without comparing months.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
