/*
 * Permission check outcomes: BaseFragment.applicationPermission calls hasPermission when all are
 * granted, and otherwise calls noPermission with the rationale.
 */
package com.almetec.jy.jycreative.basecallback;

import android.content.Context;

public interface PermissionCheckCallBack {

    void noPermission(int requestCode, String rationale, String... perms);

    void hasPermission(Context context, int requestCode);
}
