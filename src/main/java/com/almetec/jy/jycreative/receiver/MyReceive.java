/*
 * Handles JPush broadcasts according to their action. Registration ids are stored on the
 * application object. Received notifications trigger the same two list and red-count refresh
 * events that the Huawei receiver posts. Opened notifications are routed by the pushType in their
 * extra JSON to a suggestion detail screen, an LPA plan screen, or simply the app's task. Custom
 * messages and connection changes are only logged, and any other action falls through to a log
 * line.
 */
package com.almetec.jy.jycreative.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelLpaActivity;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.EventBusModelRedCountsBean;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.Util;

import org.greenrobot.eventbus.EventBus;

public class MyReceive extends BroadcastReceiver{

	public static final String TAG = "广播接收消息";

	private NotificationManager nm;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (null == nm) {
			nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		Bundle bundle = intent.getExtras();

		Log.d(TAG, "onReceive - " + intent.getAction());

		// Only a non-empty id overwrites the stored registration.
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			if (!regId.isEmpty()){
				MyApplication.getMyApplication().setRegistration(regId);
			}
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			Log.d(TAG, "收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.MESSAGE"));

		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			Log.d(TAG, "收到了通知");
			//更新列表
			EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
			EventBus.getDefault().post(new EventFilterBean(new EventBusModelRedCountsBean(null)));
		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			Log.d(TAG, "用户点击打开了通知");
			String jsonStr = bundle.getString("cn.jpush.android.EXTRA");
			try {

				// Any failure from here on, including JSON that cannot be parsed, is caught below,
				// and no screen is opened.
				JSONObject jsonObject = JSON.parseObject(jsonStr);

				// fastjson's getIntValue gives 0 for a missing key, so a payload without pushType
				// takes the final branch.
				int type = jsonObject.getIntValue("pushType");
				Long adviseId = jsonObject.getLong("adviseId");
				int modelType = jsonObject.getIntValue("modelType");
				if(type == 1 || type == 5){
					// Types 1 and 5 share the suggestion detail route; adviseId is null if its key
					// is absent.
					ActivitySkipUtil.toSuggestionDetailActivityPush(context,modelType,adviseId,1);
				}else if(type == 6){
					Bundle b = new Bundle();
					b.putInt("lpa_create", 7);
					// getLongValue turns a missing objectId into 0.
					b.putLong("lpa_plan_id",jsonObject.getLongValue("objectId"));
					b.putInt("modelType", modelType);
					Intent lpaIntent = new Intent(context, CompanyModelLpaActivity.class);
					lpaIntent.putExtras(b);
					// This flag is needed because a receiver's Context is not an Activity, and
					// starting an activity from it requires a new task.
					lpaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(lpaIntent);

				} else{
					// For other types the app is only brought forward, and nothing happens if it
					// is already in the foreground.
					if(!Util.isForeground(context)){
						Util.moveTaskToFront(context);
					}
				}



			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())){
			// Defaults to false when the extra is missing.
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			Log.e(TAG, "[MyReceiver]" + intent.getAction() + " connected:" + connected);
		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}

}
