package com.almetec.jy.jycreative.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Launcher icon badge. Launchers that show a count listen for the badge broadcast; others ignore
 * it.
 */
public class BadgeUtilNew {

    /**
     * Clears the count on the app icon. iconRes is the launcher icon the badge belongs to.
     */
    public static void resetBadgeCount(Context context, int iconRes) {
        setBadgeCount(context, 0);
    }

    private static void setBadgeCount(Context context, int count) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            return;
        }
        ComponentName launcher = launchIntent.getComponent();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcher == null ? "" : launcher.getClassName());
        context.sendBroadcast(intent);
    }
}
