/*
 * Subclasses JPushMessageReceiver without overriding anything, so all handling is inherited.
 */
package com.almetec.jy.jycreative.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushMessageReceiver extends JPushMessageReceiver{
}
