/*
 * Declares a JPush JCommonService subclass that adds no behavior.
 */
package com.almetec.jy.jycreative.receiver;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
