// Stand-in for EasyFloat (com.lzf.easyfloat; not served by the registry): only the members this app calls.
// Floating windows are a device feature left out here: none is ever shown, so there is none to hide.
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;

public class EasyFloat {

    private static boolean isDebug;

    public static void init(Application application, boolean isDebug) {
        EasyFloat.isDebug = isDebug;
    }

    /** Hides the activity's floating window of this tag. */
    public static void hide(Activity activity, String tag) {
    }
}
