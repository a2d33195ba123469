/*
 * Drives the announcement and system-message screens through Screens and AppHost, and checks them
 * against data served by AppHost.server(). Each test opens a home route with Screens.open, waits
 * with AppHost.await for server rows to appear, taps a row, and takes the screen that tap started
 * with AppHost.follow. The maintenance-plan test reseeds the server's messages path with a single
 * message. In a finally block it then restores that path from the server/shellmisc.json resource,
 * so other tests read the resource's messages again whatever the outcome.
 */
package com.almetec.jy.jycreative.misc;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.activity.AnnouncementActivity;
import com.almetec.jy.jycreative.activity.MessageActivity;
import com.almetec.jy.jycreative.activity.WebCommonActivity;
import com.almetec.jy.jycreative.activity.equipment_maintain.EquipmentMaintainDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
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
        // The first title is awaited because the list fills only after the server answers; once it
        // shows, the second row is checked without waiting.
        assertTrue(AppHost.await(() -> Screens.shows(list, "Safety week starts Monday")));
        assertTrue(Screens.shows(list, "New canteen opening hours"));

        Screens.tap(list, "Safety week starts Monday");
        Activity detail = AppHost.follow(list);

        assertTrue(detail instanceof WebCommonActivity);
        // The detail gets its page as a web_url extra, so only the path ending is compared, not
        // the server's host.
        assertTrue(detail.getIntent().getStringExtra("web_url").endsWith("notice/safety-week.html"));
    }

    @Test
    public void choosingAnAnnouncementTypeKeepsOnlyThatType() throws Exception {
        Activity list = Screens.open("homeAnnouncement");
        assertTrue(AppHost.await(() -> Screens.shows(list, "New canteen opening hours")));

        // Tapping the "全 部" label opens the type popup; the popup's views are not part of the
        // activity, so the type is tapped inside the popup's content view.
        Screens.tap(list, "全 部");
        AppHost.settle(300);
        View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.tap(types, "Admin"); // the type names follow the app language (English here)
        AppHost.settle(300);

        assertTrue(Screens.shows(list, "New canteen opening hours"));
        // Filtering to Admin keeps the canteen notice and drops the safety-week one.
        assertFalse(Screens.shows(list, "Safety week starts Monday"));
    }

    @Test
    public void messagesListTheServersMessagesAndOpenOne() throws Exception {
        Activity list = Screens.open("homeSysMessage");
        assertTrue(list instanceof MessageActivity);
        assertTrue(AppHost.await(() -> Screens.shows(list, "Suggestion approved")));
        // Scrolling to the end brings the last message into view before it is looked up.
        Screens.scrollToEnd(list);
        assertTrue(Screens.shows(list, "Fire drill notice"));

        View row = AppHost.showing(list.getWindow().getDecorView(), "Fire drill notice");
        // The text view itself need not take long clicks, so the loop climbs to the first
        // long-clickable ancestor, the row; it assumes one exists, since a parent that is not a
        // View would fail the cast.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();                 // the delete popup; a tap beside its button closes it
        PopupWindow delete = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppHost.tap(delete.getContentView());
        assertFalse(delete.isShowing());

        Screens.tap(list, "Fire drill notice");
        // The detail is followed only after a longer settle than the 300 used for popups.
        AppHost.settle(1500);
        Activity detail = AppHost.follow(list);

        assertTrue(detail instanceof WebCommonActivity);
        assertTrue(detail.getIntent().getStringExtra("web_url").endsWith("notice/fire-drill.html"));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aReplyToAMaintenancePlanCommentOpensThePlan() throws Exception {
        String messages = "/appServer/message/messages";
        // One-page response: total 1, no next page, holding message 604, whose objectId and
        // comment objectId are both 3001.
        AppHost.server().seed("{\"" + messages + "\": {\"total\": 1, \"pageNum\": 1, \"pageSize\": 20, \"size\": 1, \"pages\": 1, "
                + "\"hasNextPage\": false, \"list\": [{\"id\": 604, \"messageId\": 604, \"type\": 6, \"sourceType\": 0, "
                + "\"modelType\": 45, \"companyModelsId\": 201, \"objectId\": 3001, \"title\": \"Reply on CNC upkeep\", "
                + "\"content\": \"Rails cleaned\", \"createAt\": 1766102400000, \"updateAt\": 1766102400000, "
                + "\"comment\": {\"id\": 7001, \"objectType\": 12, \"objectId\": 3001, \"content\": \"Rails cleaned\"}}]}}");
        try {
            Activity list = Screens.open("homeSysMessage");
            assertTrue(AppHost.await(() -> Screens.shows(list, "Reply on CNC upkeep")));

            Screens.tap(list, "Reply on CNC upkeep");
            AppHost.settle(1500);
            Activity detail = AppHost.follow(list);

            // The exact class is compared, so a subclass of the detail screen would not pass.
            assertEquals(EquipmentMaintainDetailActivity.class, detail.getClass());
            // 3001 is the seeded objectId; with a default of 0, a missing extra makes the check
            // fail.
            assertEquals(3001L, detail.getIntent().getLongExtra("id", 0));
        } finally {
            try (InputStream in = NoticeTest.class.getClassLoader().getResourceAsStream("server/shellmisc.json")) {
                // Only the messages entry is read from the resource, and it is reseeded wrapped in
                // a one-key object under the same path.
                Object seeded = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).get(messages);
                AppHost.server().seed(new JSONObject(Collections.singletonMap(messages, seeded)).toJSONString());
            }
        }
    }
}
