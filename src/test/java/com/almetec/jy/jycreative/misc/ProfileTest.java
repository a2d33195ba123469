package com.almetec.jy.jycreative.misc;

import android.widget.EditText;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.CommentActivity;
import com.almetec.jy.jycreative.activity.LanguageActivity;
import com.almetec.jy.jycreative.activity.PersonalDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.AppHost;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Personal data, language choice and feedback, each opened from the home's native_page route. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void personalDataShowsTheServersUserAndSavesChanges() throws Exception {
        PersonalDataActivity screen = (PersonalDataActivity) Screens.open("info");
        EditText name = screen.findViewById(R.id.et_employee_name);
        assertTrue(AppHost.await(() -> "张伟".equals(name.getText().toString())));
        assertTrue(Screens.shows(screen, "E101"));

        name.setText("张伟伟");
        ((EditText) screen.findViewById(R.id.et_telephone)).setText("13800000009");
        screen.findViewById(R.id.ll_right_title).performClick();

        StandInServer server = AppHost.server();
        assertTrue(AppHost.await(() -> server.received("/appServer/user").size() == 1));
        Map<?, ?> sent = (Map<?, ?>) server.received("/appServer/user").get(0);
        assertEquals("张伟伟", sent.get("name"));
        assertEquals("13800000009", sent.get("tel"));
    }

    @Test
    public void choosingChineseSetsTheLanguageAndCloses() throws Exception {
        LanguageActivity screen = (LanguageActivity) Screens.open("language");

        Screens.tap(screen, screen.getText("中文"));
        screen.findViewById(R.id.ll_right_title).performClick();

        assertEquals(1, MyApplication.getMyApplication().getLanguageCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        CommentActivity screen = (CommentActivity) Screens.open("feedback");

        ((EditText) screen.findViewById(R.id.et_comment)).setText("Please add a dark mode");
        screen.findViewById(R.id.ll_right_title).performClick();

        StandInServer server = AppHost.server();
        assertTrue(AppHost.await(() -> server.received("/appServer/feedback").size() == 1));
        assertEquals("Please add a dark mode", ((Map<?, ?>) server.received("/appServer/feedback").get(0)).get("content"));
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        CommentActivity screen = (CommentActivity) Screens.open("feedback");

        ((EditText) screen.findViewById(R.id.et_comment)).setText("   ");
        screen.findViewById(R.id.ll_right_title).performClick();
        AppHost.settle(300);

        assertEquals(screen.getText("请输入内容"), ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.server().received("/appServer/feedback").isEmpty());
    }
}
