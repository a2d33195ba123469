// Stand-in for the JPush SDK (cn.jpush.android.service.JPushMessageReceiver; not served by the registry):
// only the members this app calls. No push arrives here, so the receiver ignores what it gets.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
