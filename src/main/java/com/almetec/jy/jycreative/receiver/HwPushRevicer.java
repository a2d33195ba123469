/*
 * Receives Huawei push callbacks: it stores the device token on the application object, logs the
 * channel state, refreshes app lists and the launcher badge when a message arrives, and on a
 * notification tap cancels that notification and routes the user to a suggestion. It talks to the
 * rest of the app through EventBus, and each event it posts is wrapped in an EventFilterBean.
 * setBadgeNum is the only helper and is called from onPushMsg.
 */
package com.almetec.jy.jycreative.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.bean.EventBusModelRedCountsBean;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventRedCountBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.bean.JpushBean;
import com.huawei.hms.support.api.push.PushReceiver;

import org.greenrobot.eventbus.EventBus;

public class HwPushRevicer extends PushReceiver {

    public static final String TAG = "HwPushRevicer:";

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
        Log.d(TAG, "获取token和belongId成功，token = " + token + ",belongId = " + extras.getString("belongId"));
        // The token is stored in the same registration slot that MyReceive fills with the JPush
        // registration id.
        MyApplication.getMyApplication().setRegistration(token);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        super.onPushState(context, pushState);
        try {
            String text = "查询push通道状态： " + (pushState ? "已连接" : "未连接");
            Log.d("PushLog", text);
            Log.d(TAG, text);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try{
            // The message is decoded here only for the log; if decoding throws, the method returns
            // false before any event is posted.
            Log.d(TAG, "收到一条Push消息： " + new String(msg, "UTF-8"));
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        try {
            // These are the same two refresh events that MyReceive posts when a notification is
            // received.
            EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
            EventBus.getDefault().post(new EventFilterBean(new EventBusModelRedCountsBean(null)));
                // Bundle.getInt yields 0 when redCount is absent, so such a message sets the badge
                // to 0.
                setBadgeNum(context,bundle.getInt("redCount"));
            JSONObject jsonObject = JSON.parseObject(new String(msg, "UTF-8"));
        } catch (Exception e){

        }

        // Every path through this method returns false.
        return false;
    }

    /**
     * Sets the launcher icon count by calling the Huawei launcher's badge provider with the
     * package, the launch activity and the number; any exception is printed and ignored, so the
     * badge update is best effort.
     */
    public void setBadgeNum(Context context, int badgeNum) {
        try{
            Bundle bunlde = new Bundle();
            bunlde.putString("package", "com.almetec.jy.jycreative");
            bunlde.putString("class", "com.almetec.jy.jycreative.activity.LaunchActivity");
            bunlde.putInt("badgenumber",badgeNum);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, bunlde);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // The id defaults to 0 when it is missing, and only a nonzero id is cancelled.
            int notifyId = extras.getInt("pushNotifyId", 0);
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
            EventRedCountBean bean = new EventRedCountBean(null);
            EventBus.getDefault().post(new EventFilterBean(bean));

            try {
                final String content = extras.getString("pushMsg");  // 内容为json数组格式
                // Only the first array element is read; for example,
                // [{"pushType":1,"adviseId":42}] ends in posting JpushBean(42, true).
                JSONArray jsonAry = JSON.parseArray(content);
                JSONObject jObj = (JSONObject) jsonAry.get(0);
                //1:意见详情
                int type = jObj.getIntValue("pushType");
                if(type != 1){
                    // Returning here also skips the super.onEvent call at the end, which still
                    // runs after a caught exception.
                    return;
                }
                long id = jObj.getLong("adviseId");
                JpushBean b = new JpushBean(id,true);
                EventBus.getDefault().post(new EventFilterBean(b));
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        super.onEvent(context, event, extras);
    }
}
