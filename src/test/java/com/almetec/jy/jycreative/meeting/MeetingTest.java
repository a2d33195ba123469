/*
 * Robolectric tests that drive the app's e-meeting screens the way a user would. Each test
 * launches the app through AppHost, logs in, opens a route, then taps through lists, detail pages,
 * forms, popups and dialogs. It checks the texts shown, the intents started, the toasts raised and
 * the request bodies that StandInServer recorded. The static helpers build on each other: find
 * locates a view by text, tap and press act on it, shows and offers read the screen back, and
 * review and openProject replay shared navigation paths. Text checks are substring matches, so
 * they depend on the exact strings the screens render.
 */
package com.almetec.jy.jycreative.meeting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.emeeting.IdentifyManageActivity;
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity2;
import com.almetec.jy.jycreative.activity.emeeting.MeetingDetailActivity;
import com.almetec.jy.jycreative.activity.emeeting.MeetingDoubleContainerActivity;
import com.almetec.jy.jycreative.activity.emeeting.MeetingMainActivity;
import com.almetec.jy.jycreative.activity.emeeting.PendingMeetingActivity;
import com.almetec.jy.jycreative.activity.emeeting.online_meeting.OnlineMeetingActivity;
import com.almetec.jy.jycreative.photoShow.ShowPicActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import standin.AppHost;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;

/** E-meetings (modules 32 and 34, route toIdentityList): the lists, a meeting's detail, identities. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MeetingTest {

    /**
     * Each call launches the app afresh and logs in as "zhang" of company "demo" before opening
     * the route. A screen opened a second time in one test, as in the create test, therefore
     * reloads its list from the server rather than reusing the first screen.
     */
    static Activity open(String what) throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        return AppHost.open(page, what);
    }

    /**
     * Joins every text with "|" before searching. A needle without "|" can only match inside a
     * single text. A needle with "|", such as "张伟-Assembly：|Camera was off…|" plus a date, checks
     * that neighbouring texts appear in that order.
     */
    static boolean shows(Activity activity, String text) {
        return String.join("|", AppHost.texts(activity)).contains(text);
    }

    /** Whether the screen shows a time of today as the meeting header writes it (e.g. "12-17 09:30:00"). */
    static boolean showsToday(Activity activity) {
        // The pattern has no year, and matches() must cover the whole text. A text that is only
        // the month-day, a space and a two-digit hour:minute:second time counts. A time inside
        // longer wording, or one written with a year, does not.
        String today = new SimpleDateFormat("MM-dd").format(new Date());
        return AppHost.texts(activity).stream().anyMatch(text -> text.matches(today + " \\d\\d:\\d\\d:\\d\\d"));
    }

    /**
     * Searches depth first: a view's own text is checked before its children, and children are
     * checked in index order, so the first match in that order wins. Because it uses contains, a
     * partial text matches, and any TextView subclass such as a button or input can be returned.
     * It returns null when nothing matches.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view that shows the text, as a finger does (the touch reaches the row or button around it), and
     *  waits the moment a grid or list cell takes to act on it. */
    static void tap(Activity activity, String text) {
        // The search starts at the activity's decor view, so views in dialogs or popups, which
        // have their own windows, are not found here. The dialog steps below search the dialog's
        // own decor view instead.
        AppHost.tap(find(activity.getWindow().getDecorView(), text));
        AppHost.settle(100);
    }

    /** Holds a finger on the view showing the text for as long as a long press takes. */
    static void press(Activity activity, String text) {
        // The touch point is the centre of the view's visible rectangle in window coordinates.
        // Dispatching through the root view lets normal touch routing choose the target, including
        // any clickable parent.
        View view = AppHost.showing(activity.getWindow().getDecorView(), text);
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        long now = SystemClock.uptimeMillis();
        // Both events share the downTime `now`, which marks them as one gesture. The last argument
        // is the meta state, and no modifier keys are set.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        // Idles the main looper past the long-press timeout with a 100 ms margin, so the
        // long-press callback queued by the down event runs before the up event arrives. For a 400
        // ms timeout, for example, it advances 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // The up event takes a fresh uptime, so the gesture spans the time the looper was idled.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
    }

    /** Whether the menu a long press opened offers the choice. */
    static boolean offers(String choice) {
        // Only the latest popup window is inspected, so this must follow the press before any
        // other popup opens. The null and isShowing checks short-circuit first, and isShown also
        // requires every ancestor of the choice's view to be visible.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return menu != null && menu.isShowing() && AppHost.showing(menu.getContentView(), choice).isShown();
    }

    /** The detail of the running meeting 7001, opened from the meetings tab. */
    static Activity review() throws Exception {
        // Path: home of module 32, then the meetings tab, then the meeting row, then its detail.
        // Waiting for "来自专题", the detail's project link, is the sign that the detail has loaded
        // before callers act on it.
        Activity home = open("homeModule:32");
        meetingsTab(home);
        AppHost.await(() -> shows(home, "Weekly Production Review"));
        tap(home, "Weekly Production Review");
        Activity detail = AppHost.follow(home);
        AppHost.await(() -> shows(detail, "来自专题"));
        return detail;
    }

    /** Taps the meetings tab and waits while its page slides in. */
    /** Home 32's meetings tab → 项目 → Line 3 Improvement. */
    static Activity openProject() throws Exception {
        Activity home = open("homeModule:32");
        meetingsTab(home);
        // The view ll_right_extra_two on the meetings tab opens the project list.
        AppHost.tap(home.findViewById(R.id.ll_right_extra_two));
        Activity projects = AppHost.follow(home);
        AppHost.await(() -> shows(projects, "Line 3 Improvement"));
        tap(projects, "Line 3 Improvement");
        // Returns the project page without waiting for its content, so callers await the rows they
        // need.
        return AppHost.follow(projects);
    }

    /**
     * Taps the tab by its view id, not by text. The 500 ms settle covers the slide only, so
     * callers still await the list rows that the server loads.
     */
    static void meetingsTab(Activity screen) {
        AppHost.tap(screen.findViewById(R.id.ll_tab_right));
        AppHost.settle(500);
    }

    @Test
    public void meetingHomeListsTheServersTasksAndMeetings() throws Exception {
        Activity screen = open("homeModule:32");
        assertTrue(screen instanceof MeetingMainActivity);
        // The failure message is every screen text joined, which shows what was on screen when the
        // awaited text never appeared.
        assertTrue(String.join("|", AppHost.texts(screen)), AppHost.await(() -> shows(screen, "Update the line 3 work instructions")));
        assertTrue(shows(screen, "Collect scrap figures for November"));

        // The first tab lists tasks. Only after switching tabs do the meetings appear.
        meetingsTab(screen);
        assertTrue(AppHost.await(() -> shows(screen, "Weekly Production Review")));
        assertTrue(shows(screen, "Supplier Audit Debrief"));
    }

    @Test
    public void aRunningMeetingsAttendeesShowWhoSignedIn() throws Exception {
        Activity screen = open("homeModule:32");
        meetingsTab(screen);
        AppHost.await(() -> shows(screen, "Weekly Production Review"));
        tap(screen, "Weekly Production Review");
        Activity detail = AppHost.follow(screen);
        // Waits until the detail's layout holds the attendee row before tapping it.
        AppHost.await(() -> detail.findViewById(R.id.rl_attend_users) != null);

        AppHost.tap(detail.findViewById(R.id.rl_attend_users));
        Activity attendees = AppHost.follow(detail);

        assertTrue(attendees instanceof MeetingDoubleContainerActivity);
        assertTrue(String.join("|", AppHost.texts(attendees)), AppHost.await(() -> shows(attendees, "张伟")));
        assertTrue(shows(attendees, "刘洋"));
        // Checked just after other names appeared, so the loaded list is known to leave this
        // person out.
        assertFalse(shows(attendees, "王强"));
        // The invitation row joins inviter and invitee, each with a department suffix.
        assertTrue(AppHost.await(() -> shows(attendees, "李娜-Quality邀请刘洋-Production")));
        // the request is agreed: its row offers neither 拒绝 nor 接受
        assertFalse(shows(attendees, "接受"));
        assertFalse(shows(attendees, "拒绝"));
    }

    @Test
    public void onlineMeetingsListTheServersOnlineMeetingsAlone() throws Exception {
        Activity screen = open("homeModule:34");
        assertTrue(screen instanceof OnlineMeetingActivity);
        assertTrue(AppHost.await(() -> shows(screen, "Remote Line Check-in")));
        // Module 34 lists online meetings alone, so a meeting from module 32's list must not
        // appear.
        assertFalse(shows(screen, "Weekly Production Review"));
    }

    @Test
    public void anOnlineMeetingsPictureOpensThePictureViewerWithAllItsPictures() throws Exception {
        Activity screen = open("homeModule:34");
        AppHost.await(() -> shows(screen, "Remote Line Check-in"));
        View row = find(screen.getWindow().getDecorView(), "Remote Line Check-in");
        // Climbs from the title text to the direct child of the RecyclerView, which is the row
        // itself. This keeps the picture grid lookup inside this one meeting's row, and it relies
        // on the title sitting inside a RecyclerView.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        GridView pictures = row.findViewById(R.id.gridview_pic);
        assertEquals(2, pictures.getAdapter().getCount());

        // getChildAt counts laid-out cells. With an unscrolled grid, index 1 is the second
        // picture, adapter position 1.
        AppHost.tap(pictures.getChildAt(1));
        AppHost.settle(300); // a grid acts on a tap once the cell's pressed state has shown

        // getNextStartedActivity removes the intent from the queue, so it can be read only once.
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowPicActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        // The viewer gets the whole URL array plus the tapped position, so entry 1 is the picture
        // that was tapped.
        assertEquals("https://cdn.example/meeting/7011-board.jpg", viewer.getStringArrayExtra("url")[1]);
    }

    @Test
    public void identityListShowsTheAccountsCompanies() throws Exception {
        Activity screen = open("toIdentityList");
        assertTrue(screen instanceof IdentifyManageActivity);
        assertTrue(AppHost.await(() -> shows(screen, "Partner Tooling Ltd")));
        assertTrue(shows(screen, "Demo Works"));
    }

    @Test
    public void aMeetingRowOpensItsDetail() throws Exception {
        Activity screen = open("homeModule:32");
        meetingsTab(screen);
        AppHost.await(() -> shows(screen, "Weekly Production Review"));
        tap(screen, "Weekly Production Review");
        Activity detail = AppHost.follow(screen);
        assertTrue(detail instanceof MeetingDetailActivity);
        // The detail is made visible before its texts are read, and no await follows.
        AppHost.show(detail);
        assertTrue(String.join("|", AppHost.texts(detail)), shows(detail, "Weekly Production Review"));
    }

    @Test
    public void aProjectRowOpensTheProjectAndItsMeetingRowTheMeeting() throws Exception {
        Activity project = openProject();
        assertTrue(String.join("|", AppHost.texts(project)), AppHost.await(() -> shows(project, "Weekly Production Review")));

        // Scrolls the row on screen first, since a tap lands at the view's visible centre.
        MeetingEditTest.scrollTo(project, "Line 3 Layout Change");
        tap(project, "Line 3 Layout Change");
        Activity meeting = AppHost.follow(project);
        // The id extra is read as a long. A default of 0 would mean the extra was absent.
        assertEquals(7005, meeting.getIntent().getLongExtra("id", 0));
        assertTrue(AppHost.await(() -> shows(meeting, "Room A")));
    }

    @Test
    public void theSecondProjectListsItsOwnMeetings() throws Exception {
        Activity home = open("homeModule:32");
        meetingsTab(home);
        // Same path as openProject up to the project list, but this test picks the second project.
        AppHost.tap(home.findViewById(R.id.ll_right_extra_two));
        Activity projects = AppHost.follow(home);
        AppHost.await(() -> shows(projects, "Supplier Quality"));
        tap(projects, "Supplier Quality");
        Activity project = AppHost.follow(projects);
        assertTrue(String.join("|", AppHost.texts(project)), AppHost.await(() -> shows(project, "Quality Kick-off")));
        assertFalse(shows(project, "Weekly Production Review"));
    }

    @Test
    public void aMeetingsAttachmentOpensItsPictureAndItsProjectRowTheProject() throws Exception {
        Activity detail = review();
        MeetingEditTest.scrollTo(detail, "Line 3 layout.jpg");
        // A long press on the attachment opens a popup whose menu offers deletion.
        press(detail, "Line 3 layout.jpg");
        assertTrue(offers("删除"));
        // Dismisses that popup so the following tap reaches the attachment row instead of the
        // menu.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        tap(detail, "Line 3 layout.jpg");
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowPicActivity.class.getName(), viewer.getComponent().getClassName());
        // Index 0 is the attachment's picture URL.
        assertEquals("https://cdn.example/meeting/7001-layout.jpg", viewer.getStringArrayExtra("url")[0]);

        MeetingEditTest.scrollTo(detail, "来自专题");
        tap(detail, "来自专题");
        Activity project = AppHost.follow(detail);
        // The project link passes the project id as a long extra.
        assertEquals(9001, project.getIntent().getLongExtra("id", 0));
        assertTrue(AppHost.await(() -> shows(project, "Line 3 Improvement")));
    }

    @Test
    public void aMeetingsFourthSummaryShowsOnMoreAndASummaryOffersEditOnALongPress() throws Exception {
        Activity detail = review();
        MeetingEditTest.scrollTo(detail, "点击加载更多");
        // "点击加载更多" expands the summaries, which brings the fourth summary into view.
        tap(detail, "点击加载更多");
        MeetingEditTest.scrollTo(detail, "收起");
        assertTrue(shows(detail, "Next review moves to Thursday"));
        tap(detail, "收起");
        // Collapsing with "收起" hides the fourth summary again and brings back the expand link.
        assertTrue(!shows(detail, "Next review moves to Thursday") && shows(detail, "点击加载更多"));

        press(detail, "Scrap rate fell to 1.8%");
        // Both choices must sit in the same latest popup, the one the press opened.
        assertTrue(offers("编辑") && offers("删除"));
    }

    @Test
    public void theHomesPendingMeetingsRowOpensThePendingMeetings() throws Exception {
        Activity home = open("homeModule:32");
        // The home header counts pending meetings. This row reads one.
        AppHost.await(() -> shows(home, "您有1次会议待开启"));
        tap(home, "您有1次会议待开启");
        Activity pending = AppHost.follow(home);
        assertTrue(pending instanceof PendingMeetingActivity);
        assertTrue(AppHost.await(() -> shows(pending, "Line 3 Layout Change")));
    }

    @Test
    public void theHomesInvitationRowListsTheInvitationAndItsAcceptReachesTheServer() throws Exception {
        Activity home = open("homeModule:32");
        AppHost.await(() -> shows(home, "您有1次会议邀请待确认"));
        tap(home, "您有1次会议邀请待确认");
        Activity invitations = AppHost.follow(home);
        assertTrue(AppHost.await(() -> shows(invitations, "Press Line Safety Briefing")));
        tap(invitations, "接受");
        // The confirmation dialog has its own window, so "确定" is searched in the latest dialog's
        // decor view.
        AppHost.tap(AppHost.showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

        StandInServer server = AppHost.server();
        // The accept request is sent in the background, so the test waits until the server has
        // recorded it.
        assertTrue(AppHost.await(() -> !server.received("/v2/appServer/eMeeting/meeting/attendAgree").isEmpty()));
        // The body of the first recorded accept names the invited meeting by its id.
        assertEquals(7008, ((JSONObject) server.received("/v2/appServer/eMeeting/meeting/attendAgree").get(0)).getIntValue("emeetingId"));
        // Once the accept is confirmed, the invitation list moves on to the meeting's own screen.
        Activity meeting = AppHost.follow(invitations);
        assertTrue(AppHost.await(() -> shows(meeting, "Press Line Safety Briefing")));
    }

    @Test
    public void anOverdueTaskRowOpensItsDetailWithItsCreator() throws Exception {
        Activity home = open("homeModule:32");
        // Switches the task list to its overdue filter before the task row can be found.
        tap(home, "已延期");
        AppHost.await(() -> shows(home, "Fix the torque check sheet"));
        tap(home, "Fix the torque check sheet");
        Activity detail = AppHost.follow(home);
        assertTrue(String.join("|", AppHost.texts(detail)), AppHost.await(() -> shows(detail, "派发人：李娜")));
        // The task detail shows both the task title and the meeting it came from.
        assertTrue(shows(detail, "Fix the torque check sheet") && shows(detail, "来自会议：Weekly Production Review"));
    }

    @Test
    public void anUnconfirmedAttendeePickedByATapIsRemindedByTheServer() throws Exception {
        Activity home = open("homeModule:32");
        meetingsTab(home);
        // The "我发起的" filter lists meetings this user started, which is where this meeting appears.
        tap(home, "我发起的");
        AppHost.await(() -> shows(home, "Line 3 Layout Change"));
        tap(home, "Line 3 Layout Change");
        Activity detail = AppHost.follow(home);
        AppHost.await(() -> detail.findViewById(R.id.rl_attend_users) != null);
        AppHost.tap(detail.findViewById(R.id.rl_attend_users));
        Activity attendees = AppHost.follow(detail);
        AppHost.await(() -> shows(attendees, "1人未确认"));
        // Tapping the unconfirmed count narrows the attendee list to those who have not confirmed.
        // The settle lets that list redraw.
        tap(attendees, "1人未确认");
        AppHost.settle(500);

        // The tap selects the attendee, and tv_alert then sends the reminder for the selection.
        tap(attendees, "刘洋");
        AppHost.click(attendees, R.id.tv_alert);
        StandInServer server = AppHost.server();
        // The meeting id is part of the reminder's path.
        String notice = "/v2/appServer/eMeeting/meetingUser/attend/notice/emeeting/7005";
        assertTrue(AppHost.await(() -> !server.received(notice).isEmpty()));
        // The body is a JSON array of users, and its first entry is the picked attendee.
        assertEquals(104, ((JSONArray) server.received(notice).get(0)).getJSONObject(0).getIntValue("userId"));
    }

    @Test
    public void anOnlineMeetingCreatedInTheFormReachesTheServerAndTheList() throws Exception {
        Activity home = open("homeModule:34");
        AppHost.tap(home.findViewById(R.id.floating_action_button));
        Activity form = AppHost.follow(home);
        assertTrue(form instanceof MeetingCreateActivity2);
        ((EditText) form.findViewById(R.id.et_value)).setText("Online Retro");
        StandInServer server = AppHost.server();
        // Counting earlier requests first makes get(before) the one this form sends, whatever this
        // server had already recorded.
        int before = server.received("/v2/appServer/eMeeting/meeting").size();

        AppHost.click(form, R.id.confirm);

        assertTrue(AppHost.await(() -> server.received("/v2/appServer/eMeeting/meeting").size() > before));
        JSONObject sent = (JSONObject) server.received("/v2/appServer/eMeeting/meeting").get(before);
        assertEquals("Online Retro", sent.getString("title"));
        // Besides the typed title, the form sends a companyModelsId of its own, which the test
        // pins as 234.
        assertEquals(234, sent.getIntValue("companyModelsId"));
        // Opening again logs in anew and reloads the list from the server, so the new meeting must
        // come back from there.
        Activity again = open("homeModule:34");
        assertTrue(AppHost.await(() -> shows(again, "Online Retro")));
        // The new row shows the creator with department and a start time of today.
        assertTrue(shows(again, "张伟-Assembly") && showsToday(again));
    }

    @Test
    public void aProjectMeetingWithoutRoomIsRefusedAndNotSent() throws Exception {
        Activity home = open("homeModule:32");
        // image_center on module 32's home opens the same create form.
        AppHost.tap(home.findViewById(R.id.image_center));
        Activity form = AppHost.follow(home);
        assertTrue(form instanceof MeetingCreateActivity2);

        AppHost.click(form, R.id.confirm);
        // An empty title is refused first, before the room is checked.
        assertEquals("请输入会议主题", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_value)).setText("Layout review");
        int before = AppHost.server().received("/v2/appServer/eMeeting/meeting").size();
        AppHost.click(form, R.id.confirm);
        // Settles so that any request or toast from the second confirm has run before the checks.
        AppHost.settle(300);
        assertEquals("请选择会议室", ShadowToast.getTextOfLatestToast());
        // An unchanged count shows the refused form sent nothing.
        assertEquals(before, AppHost.server().received("/v2/appServer/eMeeting/meeting").size());
    }

    @Test
    public void anOnlineMeetingsCommentReachesTheServerAndShowsWithItsAuthorAndDateAndAnEmptyOneIsRefusedAndItsAuthorDeletesIt() throws Exception {
        Activity home = open("homeModule:34");
        AppHost.await(() -> shows(home, "Remote Line Check-in"));
        tap(home, "Remote Line Check-in");
        Activity detail = AppHost.follow(home);
        assertTrue(detail instanceof MeetingDetailActivity);
        AppHost.await(() -> shows(detail, "评论"));
        // Tapping "评论" opens the comment box, and sending it empty raises a toast.
        tap(detail, "评论");
        AppHost.tap(detail.findViewById(R.id.tv_send));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        AppHost.settle(500); // the send closed the comment box: it opens again once that is done
        tap(detail, "评论");
        ((EditText) detail.findViewById(R.id.et_comment)).setText("Camera was off for the first minutes");
        AppHost.tap(detail.findViewById(R.id.tv_send));

        StandInServer server = AppHost.server();
        assertTrue(AppHost.await(() -> !server.received("/appServer/comment").isEmpty()));
        JSONObject sent = (JSONObject) server.received("/appServer/comment").get(0);
        assertEquals(7011, sent.getIntValue("objectId"));
        assertEquals("Camera was off for the first minutes", sent.getString("content"));
        // The comment list writes the full date with year, unlike the meeting header checked by
        // showsToday.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(AppHost.texts(detail).toString(), AppHost.await(() -> {
            // Scrolling inside the await repeats on each poll, so the comment is brought on screen
            // once the reloaded list holds it.
            MeetingEditTest.scrollTo(detail, "Camera was off for the first minutes");
            return shows(detail, "张伟-Assembly：|Camera was off for the first minutes|" + today);
        }));
        // A long press on one's own comment offers 删除评论: the reloaded meeting no longer holds it.
        AppHost.showing(detail.getWindow().getDecorView(), "Camera was off for the first minutes").performLongClick();
        // The comment menu is a dialog, so "删除评论" is searched in that dialog's window.
        AppHost.tap(AppHost.showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除评论"));
        assertTrue(AppHost.await(() -> !shows(detail, "Camera was off for the first minutes")));
    }

    @Test
    public void anOnlineMeetingsReplyToAnotherUsersCommentTargetsItsAuthorAndAPlainCommentAfterItNoOne() throws Exception {
        // 李娜 (102) comments on the meeting first.
        StandInServer server = AppHost.server();
        // Counting first lets the indexes before, before + 1 and before + 2 point at this test's
        // three comments in the order sent.
        int before = server.received("/appServer/comment").size();
        Activity page = AppHost.launch();
        // Logs in as a second user, whose comment the main user will reply to.
        AppHost.login("demo", "li", "654321");
        Activity hers = AppHost.open(page, "homeModule:34");
        AppHost.await(() -> shows(hers, "Remote Line Check-in"));
        tap(hers, "Remote Line Check-in");
        Activity herDetail = AppHost.follow(hers);
        AppHost.await(() -> shows(herDetail, "评论"));
        tap(herDetail, "评论");
        ((EditText) herDetail.findViewById(R.id.et_comment)).setText("Audio dropped twice");
        AppHost.tap(herDetail.findViewById(R.id.tv_send));
        assertTrue(AppHost.await(() -> server.received("/appServer/comment").size() > before));

        // open logs back in as "zhang", so the reply comes from another user.
        Activity home = open("homeModule:34");
        AppHost.await(() -> shows(home, "Remote Line Check-in"));
        tap(home, "Remote Line Check-in");
        Activity detail = AppHost.follow(home);
        assertTrue(AppHost.await(() -> {
            MeetingEditTest.scrollTo(detail, "Audio dropped twice");
            return shows(detail, "Audio dropped twice");
        }));
        // Tapping another user's comment opens the box as a reply to that comment.
        tap(detail, "Audio dropped twice");
        ((EditText) detail.findViewById(R.id.et_comment)).setText("The hall router restarted");
        AppHost.tap(detail.findViewById(R.id.tv_send));
        assertTrue(AppHost.await(() -> server.received("/appServer/comment").size() > before + 1));
        // The reply targets the author of the tapped comment.
        assertEquals(102, ((JSONObject) server.received("/appServer/comment").get(before + 1)).getIntValue("targetUserId"));

        // the reply done, the comment button's comment goes to the meeting alone
        AppHost.settle(500);
        // The plain button opens a fresh box that is no longer bound to the earlier reply.
        tap(detail, "评论");
        ((EditText) detail.findViewById(R.id.et_comment)).setText("Next check-in at nine");
        AppHost.tap(detail.findViewById(R.id.tv_send));
        assertTrue(AppHost.await(() -> server.received("/appServer/comment").size() > before + 2));
        // A comment that replies to no one carries no targetUserId key at all.
        assertFalse(((JSONObject) server.received("/appServer/comment").get(before + 2)).containsKey("targetUserId"));
    }

    @Test
    public void removingAnOutsideIdentityDropsItFromTheList() throws Exception {
        Activity screen = open("toIdentityList");
        AppHost.await(() -> shows(screen, "Harbor Logistics"));
        // Tapping an identity row asks for confirmation in an alert, and its positive button
        // removes the identity.
        tap(screen, "Harbor Logistics");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        AppHost.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        StandInServer server = AppHost.server();
        // The removal call names the account user in its path.
        assertTrue(AppHost.await(() -> !server.received("/v2/appServer/baseInfo/account/accountUser/106").isEmpty()));
        // the list the screen reloads holds the other identities, not the removed one
        assertTrue(AppHost.await(() -> !shows(screen, "Harbor Logistics")));
        assertTrue(shows(screen, "Partner Tooling Ltd"));
    }

    @Test
    public void bindingAnotherAccountListsItsIdentityAndAWrongPasswordIsRefused() throws Exception {
        Activity screen = open("toIdentityList");
        AppHost.await(() -> shows(screen, "Partner Tooling Ltd"));
        AppHost.tap(screen.findViewById(R.id.fl_bind));
        // Tapping fl_bind first raises an alert, and its positive button opens the bind form.
        AppHost.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Activity bind = AppHost.follow(screen);
        ((EditText) bind.findViewById(R.id.et_company_name)).setText("eastern");
        ((EditText) bind.findViewById(R.id.et_user_name)).setText("zhou");
        ((EditText) bind.findViewById(R.id.et_password)).setText("000000");
        tap(bind, "确定");
        assertTrue(AppHost.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // After a refused password the bind form stays open, so the same fields can be retyped.
        assertTrue(!bind.isFinishing());

        ((EditText) bind.findViewById(R.id.et_password)).setText("778899");
        tap(bind, "确定");
        assertTrue(AppHost.await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast())));
        // logged out to the login page: after a new login the bound account's identity is listed
        assertTrue(AppHost.await(() -> shadowOf(bind).peekNextStartedActivity() != null));
        Activity page = AppHost.follow(bind);
        // Binding logs the app out, so the user logs in again before the identity list can show
        // the bound account.
        AppHost.login("demo", "zhang", "123456");
        Activity again = AppHost.open(page, "toIdentityList");
        assertTrue(String.join("|", AppHost.texts(again)), AppHost.await(() -> shows(again, "Eastern Molds")));
        assertTrue(shows(again, "Demo Works"));
    }
}
