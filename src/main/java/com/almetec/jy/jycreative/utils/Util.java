package com.almetec.jy.jycreative.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.TypedValue;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.Map;

/**
 * Small helpers shared by the newer modules: dp conversion, reading a query parameter from a
 * scanned URL, bean to map, and bringing the app's task to the front.
 */
public class Util {

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Value of the query parameter {@code name} in {@code url}, e.g. "code" in
     * "https://host/path?type=2&code=A1" gives "A1". A missing parameter gives "".
     */
    public static String getValueByName(String url, String name) {
        String result = "";
        int index = url.indexOf("?");
        String query = url.substring(index + 1);
        String[] keyValues = query.split("&");
        for (String keyValue : keyValues) {
            if (keyValue.startsWith(name + "=")) {
                result = keyValue.substring(name.length() + 1);
                break;
            }
        }
        return result;
    }

    /**
     * The bean's JSON properties as a map, as fastjson writes them (null properties are left out).
     */
    public static Map<String, Object> objectToMap(Object object) {
        return JSON.parseObject(JSON.toJSONString(object));
    }

    /**
     * Whether this app's process is the one the user currently sees.
     */
    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * Brings the app's existing task to the front. Nothing happens when the app has no task.
     */
    public static void moveTaskToFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.topActivity != null && task.topActivity.getPackageName().equals(context.getPackageName())) {
                am.moveTaskToFront(task.id, ActivityManager.MOVE_TASK_WITH_HOME);
                return;
            }
        }
    }
}
