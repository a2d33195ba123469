/*
 * Hands push messages to the app's receivers the way the system would and checks what follows: a
 * JPush notification tap starts the suggestion detail, a Huawei notification tap makes an already
 * open detail fetch its suggestion again, and a JPush registration keeps its id. No activity
 * starts on its own under Robolectric, so the first test reads the started intent and builds the
 * detail activity from it.
 */
package com.almetec.jy.jycreative.shell;

import android.app.Application;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.activity.detailadvise.BaseSuggestionDetailActivity;
import com.almetec.jy.jycreative.activity.detailadvise.DetailSuggestionActivity;
import com.almetec.jy.jycreative.receiver.HuaweiPushRevicer;
import com.almetec.jy.jycreative.receiver.MyReceive;
import com.huawei.hms.support.api.push.PushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AppHost;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages as the system hands them to the app's receiver: a tapped suggestion notice opens that suggestion. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void aTappedSuggestionNoticeOpensThatSuggestion() throws Exception {
        AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Application app = RuntimeEnvironment.getApplication();
        Intent tap = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"pushType\":1,\"adviseId\":301,\"modelType\":1}");

        new MyReceive().onReceive(app, tap);

        Intent next = shadowOf(app).getNextStartedActivity();
        // The receiver does not open the screen itself; it starts the detail activity, which is
        // read here as the next started intent.
        assertEquals(DetailSuggestionActivity.class.getName(), next.getComponent().getClassName());
        // The id must arrive as a long extra; reading it with a default of 0 makes a missing or
        // wrongly typed extra fail.
        assertEquals(301L, next.getLongExtra("adviseId", 0));

        // Building the activity from the received intent runs it with exactly the extras the
        // receiver set.
        Activity detail = Robolectric.buildActivity(DetailSuggestionActivity.class, next).setup().get();
        assertTrue(AppHost.await(() -> Screens.shown(detail).contains("Guard rail at press 3")));
    }

    @Test
    public void aSuggestionNoticeReloadsTheOpenSuggestionAndLeavesNoThreadBehind() throws Exception {
        AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, DetailSuggestionActivity.class).putExtra("adviseId", 301L);
        Activity detail = Robolectric.buildActivity(DetailSuggestionActivity.class, open).setup().get();
        assertTrue(AppHost.await(() -> Screens.shown(detail).contains("Guard rail at press 3")));
        StandInServer server = AppHost.server();
        // Counting requests first lets the wait below see the reload caused by the push, not the
        // first load.
        int asked = server.asked("/appServer/advise/301").size();

        Bundle extras = new Bundle();
        extras.putString("pushMsg", "{\"pushType\":1,\"adviseId\":301}");
        new HuaweiPushRevicer().onEvent(app, PushReceiver.Event.NOTIFICATION_OPENED, extras);

        // The open detail fetches suggestion 301 again after the Huawei notification tap.
        assertTrue(AppHost.await(() -> server.asked("/appServer/advise/301").size() > asked));
        AppHost.settle(500);
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                // startsWith also matches inner and anonymous classes of the detail activity, so
                // no such thread may still be running after the reload.
                assertTrue(frame.toString(), !frame.getClassName().startsWith(BaseSuggestionDetailActivity.class.getName()));
            }
        }
    }

    @Test
    public void theRegistrationIdIsKeptAndAnEmptyOneDoesNotReplaceIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyReceive receiver = new MyReceive();

        receiver.onReceive(app, new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "1a0018970a"));
        // A second registration with an empty id must not overwrite the first.
        receiver.onReceive(app, new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", ""));

        // The application still reports the first, non-empty id.
        assertEquals("1a0018970a", MyApplication.getMyApplication().getRegistration());
    }
}
