// Stand-in for Huawei push 2.x (com.huawei.hms.support.api.push.PushReceiver; not served by the registry):
// only the members this app calls. No Huawei push service runs here, so nothing calls the callbacks on its
// own; a host can call them as the service would. The defaults do nothing.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {

    /** What happened to a notification. */
    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** The device's push token arrived. */
    public void onToken(Context context, String token, Bundle extras) {
    }

    /** Whether the push channel is connected. */
    public void onPushState(Context context, boolean pushState) {
    }

    /** A pass-through message; true when it was handled. */
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }
}
