/*
 * Two start-up paths through AppHost: launch lands on FlutterPageActivity with toLogin set; a good
 * login returns null and stores a LoginBean with user and token, while a refused one returns the
 * server's message, stores nothing and sends no home-page call to Dart.
 */
package com.almetec.jy.jycreative;

import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.flutter.FlutterPageActivity;
import com.almetec.jy.jycreative.utils.InputUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start: launcher → Flutter login page → login stored; a wrong password stays at the login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesTheLoginPageAndTheLoginIsStored() throws Exception {
        FlutterPageActivity page = AppHost.launch();
        assertTrue(page.getIntent().getBooleanExtra("toLogin", false));

        // login returns null on success and the error text otherwise, as the two tests show.
        assertNull(AppHost.login("demo", "zhang", "123456"));

        LoginBean stored = InputUtil.getLoginBean(page);
        assertEquals("张伟", stored.user.name);
        assertEquals("Demo Works", stored.user.companyName);
        assertTrue(stored.token.length() > 0);
    }

    @Test
    public void wrongPasswordLeavesTheUserAtTheLoginWithTheServersMessage() throws Exception {
        FlutterPageActivity page = AppHost.launch();

        assertEquals("账号或密码错误", AppHost.login("demo", "zhang", "wrong"));

        assertNull(InputUtil.getLoginBean(page));
        // Every call recorded on the channel is checked, so a single home-page switch anywhere
        // fails the test.
        for (MethodCall call : MethodChannel.find(AppHost.CHANNEL).getCallsToDart()) {
            assertTrue(!call.method.equals("android_to_home_page"));
        }
    }
}
