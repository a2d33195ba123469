/*
 * AppManager keeps open activities in one static stack whose top is the current page. Callers add
 * an activity when it is created and remove it when it is destroyed. The finish methods remove an
 * activity and finish it. finishActivity(Activity) uses the stack without a null check, so
 * addActivity must have run at least once before it.
 */
package com.zalritra.common.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈管理: 页面创建时入栈, 销毁时出栈, 栈顶即当前页面
 */
public class AppManager {
    /**
     * The stack is static, so it is shared by every caller. It stays null until the first
     * addActivity call.
     */
    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // add appends to the top. The same activity added twice appears twice, and remove drops
        // only its first occurrence.
        activityStack.add(activity);
    }

    /**
     * 从栈中移除Activity(不结束它)
     */
    public void removeActivity(Activity activity) {
        if (activity != null && activityStack != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 获取当前Activity(栈中最后一个压入的), 栈为空时为null
     */
    public Activity currentActivity() {
        if (activityStack == null || activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * 获取当前Activity的前一个Activity
     */
    public Activity preActivity() {
        return preActivity(1);
    }

    /**
     * 获取当前Activity往前第 index 个Activity, 1 为前一个; 不存在时为null
     */
    public Activity preActivity(int index) {
        if (activityStack == null) {
            return null;
        }
        // For example, with size 3 and index 1 the position is 1, one below the top, and index 0
        // gives the current activity. An index of 3 or more gives a negative position and null.
        int position = activityStack.size() - 1 - index;
        if (position < 0 || position >= activityStack.size()) {
            return null;
        }
        return activityStack.get(position);
    }

    /**
     * 当前栈中Activity的个数
     */
    public int getCurrentActivityStackLength() {
        return activityStack == null ? 0 : activityStack.size();
    }

    /**
     * 栈中某个类的Activity的个数
     */
    public int getActivityCount(Class<?> cls) {
        int count = 0;
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                // Only the exact class matches, so subclasses of cls are not counted.
                if (activity.getClass().equals(cls)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // The activity is removed before finish, so currentActivity already points to the next
            // one.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束栈顶的 count 个Activity
     */
    public void finishActivity(int count) {
        for (int i = 0; i < count; i++) {
            // Each pass takes the new top, because the previous one was removed. For example,
            // count 2 on a stack of 3 leaves only the bottom activity.
            Activity activity = currentActivity();
            if (activity == null) {
                return;
            }
            finishActivity(activity);
        }
    }

    /**
     * 结束指定类名的所有Activity
     */
    public void finishActivity(Class<?> cls) {
        if (activityStack == null) {
            return;
        }
        // Matches are collected first because finishActivity removes from activityStack, and
        // removing while iterating over it with for-each would throw
        // ConcurrentModificationException.
        Stack<Activity> toFinish = new Stack<>();
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                toFinish.add(activity);
            }
        }
        for (Activity activity : toFinish) {
            finishActivity(activity);
        }
    }

    /**
     * 杀死指定类名的Activity
     */
    public void killActivity(Class<?> cls) {
        // This behaves exactly like finishActivity(cls): matching activities are removed and
        // finished, not killed in any other way.
        finishActivity(cls);
    }
}
