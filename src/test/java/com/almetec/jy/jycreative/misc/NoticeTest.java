package com.almetec.jy.jycreative.misc;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.almetec.jy.jycreative.activity.AnnouncementActivity;
import com.almetec.jy.jycreative.activity.MessageActivity;
import com.almetec.jy.jycreative.activity.WebCommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AppHost;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Company announcements and system messages: the lists, a detail of each, and the announcement type filter. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Test
    public void announcementsListTheServersNoticesAndOpenOne() throws Exception {
        Activity list = Screens.open("homeAnnouncement");
        assertTrue(list instanceof AnnouncementActivity);
        assertTrue(AppHost.await(() -> Screens.shows(list, "Safety week starts Monday")));
        assertTrue(Screens.shows(list, "New canteen opening hours"));

        Screens.tap(list, "Safety week starts Monday");
        Activity detail = AppHost.follow(list);

        assertTrue(detail instanceof WebCommonActivity);
        assertTrue(detail.getIntent().getStringExtra("web_url").endsWith("notice/safety-week.html"));
    }

    @Test
    public void choosingAnAnnouncementTypeKeepsOnlyThatType() throws Exception {
        Activity list = Screens.open("homeAnnouncement");
        assertTrue(AppHost.await(() -> Screens.shows(list, "New canteen opening hours")));

        Screens.tap(list, "全 部");
        AppHost.settle(300);
        View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.tap(types, "Admin"); // the type names follow the app language (English here)
        AppHost.settle(300);

        assertTrue(Screens.shows(list, "New canteen opening hours"));
        assertFalse(Screens.shows(list, "Safety week starts Monday"));
    }

    @Test
    public void messagesListTheServersMessagesAndOpenOne() throws Exception {
        Activity list = Screens.open("homeSysMessage");
        assertTrue(list instanceof MessageActivity);
        assertTrue(AppHost.await(() -> Screens.shows(list, "Suggestion approved")));
        Screens.scrollToEnd(list);
        assertTrue(Screens.shows(list, "Fire drill notice"));

        View row = AppHost.showing(list.getWindow().getDecorView(), "Fire drill notice");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();                 // the delete popup; a tap beside its button closes it
        PopupWindow delete = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppHost.tap(delete.getContentView());
        assertFalse(delete.isShowing());

        Screens.tap(list, "Fire drill notice");
        AppHost.settle(1500);
        Activity detail = AppHost.follow(list);

        assertTrue(detail instanceof WebCommonActivity);
        assertTrue(detail.getIntent().getStringExtra("web_url").endsWith("notice/fire-drill.html"));
        assertFalse(detail.isFinishing());
    }
}
