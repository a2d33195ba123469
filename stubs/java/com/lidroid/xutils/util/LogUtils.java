// Stand-in for xUtils 2 (com.lidroid.xutils, not served by the registry): only the members this
// app calls.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    /** Logs at debug level, tagged with the calling class, method and line. */
    public static void d(String content) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String className = caller.getClassName();
        String tag = className.substring(className.lastIndexOf('.') + 1) + "." + caller.getMethodName()
                + "(L:" + caller.getLineNumber() + ")";
        Log.d(tag, content);
    }
}
