/*
 * Exercises password change and native login against AppHost's server. open() launches the host
 * page, logs in as demo/zhang and casts the "password" route's screen. fill() types the three
 * fields and taps submit; each change test calls both in that order. It then checks either the
 * request body recorded under PATH or the refusal toast with no request. The login test builds
 * LoginActivity and the home it starts by hand, then reads the stored pwd preference.
 */
package com.almetec.jy.jycreative.misc;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.LoginActivity;
import com.almetec.jy.jycreative.activity.MainActivityNew;
import com.almetec.jy.jycreative.activity.UpdatePasswordActivity;
import com.almetec.jy.jycreative.flutter.FlutterPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.AppHost;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change password: the new password reaches the server; a mismatched confirmation is refused. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private static final String PATH = "/appServer/user/password";

    /**
     * The cast throws ClassCastException if the route opens any other screen.
     */
    private UpdatePasswordActivity open() throws Exception {
        FlutterPageActivity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        return (UpdatePasswordActivity) AppHost.open(page, "password");
    }

    /**
     * The old password goes into et_enterprise_name, the new one into et_account and the
     * confirmation into the third field; only then is submit tapped.
     */
    private void fill(UpdatePasswordActivity screen, String old, String pwd, String pwd2) {
        ((EditText) screen.findViewById(R.id.et_enterprise_name)).setText(old);
        ((EditText) screen.findViewById(R.id.et_account)).setText(pwd);
        ((EditText) screen.findViewById(2131296569)).setText(pwd2);
        AppHost.tap(screen.findViewById(R.id.btn_submit));
    }

    @Test
    public void changedPasswordReachesTheServer() throws Exception {
        UpdatePasswordActivity screen = open();

        fill(screen, "123456", "abc12345", "abc12345");

        StandInServer server = AppHost.server();
        assertTrue(AppHost.await(() -> server.received(PATH).size() == 1));
        // Each recorded entry is the request body as a map, keyed by the field names the server
        // receives.
        Map<?, ?> sent = (Map<?, ?>) server.received(PATH).get(0);
        assertEquals("123456", sent.get("oldPassword"));
        assertEquals("abc12345", sent.get("password"));
    }

    @Test
    public void mismatchedConfirmationIsRefusedWithTheCodesMessage() throws Exception {
        UpdatePasswordActivity screen = open();

        fill(screen, "123456", "abc12345", "abc12346");
        // The refusal is local, so a short settle is enough for the toast to show.
        AppHost.settle(300);

        // The expected text goes through screen.getText, so it matches whatever the app language
        // translates the key to.
        assertEquals(screen.getText("两次密码输入不一致"), ShadowToast.getTextOfLatestToast());
        // Nothing reached PATH: the mismatch is caught before any request is made.
        assertTrue(AppHost.server().received(PATH).isEmpty());
    }

    @Test
    public void nativeLoginOpensTheHomeAndKeepsOnlyTheHashOfThePassword() throws Exception {
        AppHost.launch();
        // AppHost.launch runs first so the app is set up before the login screen is built
        // directly.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_company_name)).setText("demo");
        ((EditText) login.findViewById(R.id.et_user_name)).setText("zhang");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        AppHost.tap(login.findViewById(R.id.tv_login));

        // Robolectric records started activities but does not run them, so the test waits for the
        // started intent and builds MainActivityNew from it.
        assertTrue(AppHost.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        Activity home = Robolectric.buildActivity(MainActivityNew.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertTrue(AppHost.await(() -> Screens.shows(home, "系统消息")));   // the home opens, with its message header
        // SHA-256 of "123456"
        assertEquals("8d969eef6ecad3c29a3a629280e686cf0c3f5d5a86aff3ca12020c923adc6c92",
                PreferenceManager.getDefaultSharedPreferences(login).getString("pwd", null));
    }
}
