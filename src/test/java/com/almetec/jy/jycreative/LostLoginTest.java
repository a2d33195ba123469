/*
 * Robolectric check of the shared error path: after logging in and expiring logins on AppHost's
 * server, one request through RestClient with ErrorHandleSubscriber must start FlutterPageActivity
 * with toLogin and leave an empty token.
 */
package com.almetec.jy.jycreative;

import android.app.Activity;
import android.content.Intent;

import com.almetec.jy.jycreative.activity.LaunchActivity;
import com.almetec.jy.jycreative.flutter.FlutterPageActivity;
import com.almetec.jy.jycreative.http.RestClient;
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber;
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The server's 401 answer (a lost login) takes the user back to the Flutter login page. */
@RunWith(RobolectricTestRunner.class)
public class LostLoginTest {

    @Test
    public void aLostLoginOnARequestLeadsBackToTheFlutterLoginPage() throws Exception {
        AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        // The activity is built after the login, and the assertions read the next started activity
        // from its shadow.
        Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AppHost.server().expireLogins();

        // The request runs on the io scheduler and answers on the main thread; onNext stays empty
        // because the assertions look only at what the error handler does.
        RestClient.create().url("v2/appServer/baseInfo/account/refreshV2").build().get()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    @Override
                    public void onNext(String s) {
                    }
                });

        // The request finishes asynchronously, so the test waits; peeking leaves the intent in
        // place for getNextStartedActivity below.
        assertTrue(AppHost.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FlutterPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("toLogin", false));
        assertEquals("", MyApplication.getMyApplication().getToken());
    }

}
