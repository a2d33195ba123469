package com.almetec.jy.jycreative.misc;

import android.app.Activity;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.WxUnbindActivity;
import com.almetec.jy.jycreative.bean.EventBusWxState;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.flutter.FlutterPageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A WeChat login whose account is not bound yet leads to the WeChat (un)bind step, which goes on to the login page. */
@RunWith(RobolectricTestRunner.class)
public class WxUnbindTest {

    @Test
    public void unboundWechatLoginShowsTheBindStep() throws Exception {
        FlutterPageActivity page = AppHost.launch();
        // What WXEntryActivity posts when WeChat hands back the login code.
        EventBus.getDefault().post(new EventFilterBean(new EventBusWxState("wx_login", "code-101")));
        AppHost.settle(1500);
        Activity step = AppHost.follow(page);

        assertTrue(step instanceof WxUnbindActivity);
        assertEquals("Wei on WeChat", ((TextView) step.findViewById(R.id.tv_name)).getText().toString());

        AppHost.tap(step.findViewById(R.id.tv_login));
        assertTrue(AppHost.follow(step) instanceof FlutterPageActivity);
    }
}
