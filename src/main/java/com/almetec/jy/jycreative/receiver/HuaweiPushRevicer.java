/*
 * Handles callbacks from the Huawei push service. Tokens, channel state and pass-through messages
 * are only written to the log. When a notification is opened, or one of its buttons is tapped, the
 * notification is dismissed. If its JSON payload has pushType 1, an event is posted on the
 * EventBus and DetailSuggestionActivity opens for the payload's adviseId. Every override except
 * onPushMsg also calls the superclass method.
 */
package com.almetec.jy.jycreative.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.activity.detailadvise.DetailSuggestionActivity;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.JpushBean;
import com.huawei.hms.support.api.push.PushReceiver;

import org.greenrobot.eventbus.EventBus;

public class HuaweiPushRevicer extends PushReceiver {
    public static final String TAG = "HuaweiPushRevicer:";

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
        // The belongId comes from the extras bundle supplied with the token and is only logged
        // together with it.
        String belongId = extras.getString("belongId");
        String content = "获取token和belongId成功，token = " + token + ",belongId = " + belongId;
        Log.d(TAG, content);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        super.onPushState(context, pushState);
        try {
            String content = "查询push通道状态： " + (pushState ? "已连接" : "未连接");
            Log.d("PushLog", content);
            Log.d(TAG, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            String content = "收到一条Push消息： " + new String(msg, "UTF-8");
            Log.d(TAG, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // A notify id of 0 is the fallback used when the extra is absent, so only a real id
            // triggers the cancel.
            int notifyId = extras.getInt("pushNotifyId", 0);
            if (notifyId != 0) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
            // The payload is the string extra "pushMsg", expected to be a JSON object with
            // pushType and adviseId fields.
            String pushMsg = extras.getString("pushMsg");
            String content = "收到通知附加消息:" + pushMsg;
            Log.d(TAG, content);
            // Any parse or lookup failure, such as a missing adviseId, lands in this catch and is
            // only printed, so no page opens and no event is posted.
            try {
                JSONObject jsonObject = JSON.parseObject(pushMsg);
                // pushType 1: open the suggestion detail page
                if (jsonObject.getIntValue("pushType") == 1) {
                    long adviseId = jsonObject.getLong("adviseId");
                    Intent intent = new Intent(context, DetailSuggestionActivity.class);
                    JpushBean jpushBean = new JpushBean(adviseId, true);
                    // Subscribers get an EventFilterBean that wraps the adviseId with a true flag
                    // before the detail page is started.
                    EventBus.getDefault().post(new EventFilterBean(jpushBean));
                    intent.putExtra("currentIndex", 1);
                    intent.putExtra("adviseId", adviseId);
                    // NEW_TASK is needed because the context here is the receiver's context, not
                    // an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The superclass is called for every event type, not just the two handled above.
        super.onEvent(context, event, extras);
    }
}
