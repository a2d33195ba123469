/*
 * Drives the meeting screens under Robolectric on a tall 400 by 1600 dp layout and checks each
 * action's result by reading the screens back, not by inspecting server records. Static helpers
 * wrap the shared AppHost and MeetingTest steps: open a home module, follow the activity a tap
 * starts, confirm the dialog an action raises, then poll with await until the expected text shows.
 * Records read by the screens come from AppHost.server(); add appends to its lists, so the
 * invitation test calls it before loading home so the counts include the new records. Other tests
 * reopen a home or list after acting so the rows they check come from a new load.
 */
package com.almetec.jy.jycreative.meeting;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity;
import com.almetec.jy.jycreative.filepicker.PickerManager;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.filepicker.model.FileType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import standin.AppHost;

import static com.almetec.jy.jycreative.meeting.MeetingAttendeesTest.pick;
import static com.almetec.jy.jycreative.meeting.MeetingAttendeesTest.rowOf;
import static com.almetec.jy.jycreative.meeting.MeetingEditTest.scrollTo;
import static com.almetec.jy.jycreative.meeting.MeetingTest.meetingsTab;
import static com.almetec.jy.jycreative.meeting.MeetingTest.open;
import static com.almetec.jy.jycreative.meeting.MeetingTest.shows;
import static com.almetec.jy.jycreative.meeting.MeetingTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the meeting actions leave behind, read back through the screens: invitations and join requests, a meeting's
 *  steps from release to close, and a level task hung, upgraded and activated. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MeetingActionsTest {

    /** Taps 确定 in the dialog an action asks with, then waits for the screen to take the answer. */
    static void confirm() {
        // getLatestDialog takes the most recently shown dialog, so confirm must follow the tap
        // that raised it with no other dialog shown in between.
        AppHost.tap(AppHost.showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Gives the screen 500 ms to act on the answer, such as starting a reload, before callers
        // poll for the outcome.
        AppHost.settle(500);
    }

    /** Taps a button of the detail's bottom bar, confirms, and waits until the reloaded detail shows the text. */
    static void act(Activity detail, String button, String then) {
        // press already waits for the button to show, so a bottom bar that is still loading does
        // not make the tap miss.
        press(detail, button);
        confirm();
        // On timeout the message joins every text of the detail with |, so a failure shows what
        // the screen held instead of the expected text.
        assertTrue(button + " → " + String.join("|", AppHost.texts(detail)), AppHost.await(() -> shows(detail, then)));
    }

    /** Taps the detail's button that shows just the text (a hidden label may hold it too). */
    static void press(Activity detail, String button) {
        // The await result is not checked; it only gives the button time to show before the
        // lookup.
        AppHost.await(() -> shows(detail, button));
        // Searching the whole decor view for a showing view picks the visible button over a hidden
        // label with the same text.
        AppHost.tap(AppHost.showing(detail.getWindow().getDecorView(), button));
        AppHost.settle(300);
    }

    /** Home 32 once its counts are in (the join request row comes with them while the seed has one). */
    static Activity home() throws Exception {
        Activity home = open("homeModule:32");
        // This title is the sign that the home's data has loaded; the extra settle lets the count
        // rows that load with it catch up.
        AppHost.await(() -> shows(home, "Update the line 3 work instructions"));
        AppHost.settle(1000);
        return home;
    }

    /** Home 35 as 李娜, who gave the level tasks. */
    static Activity levelHomeOfLi() throws Exception {
        Activity page = AppHost.launch();
        // Logging in before open makes module 35 load for 李娜.
        AppHost.login("demo", "li", "654321");
        return AppHost.open(page, "homeModule:35");
    }

    /** Adds a record to the list the stand-in holds at the path. */
    static void add(String path, String record) throws Exception {
        ((JSONObject) AppHost.server().get(path)).getJSONArray("list").add(JSON.parseObject(record));
    }

    /** Refuses on the screen the refusal opens (its reason box, then 提交 in the bar) and waits for it to close. */
    static void refuse(Activity list, String reason) {
        tap(list, "拒绝");
        Activity form = AppHost.follow(list);
        // findViewById returns null until the form's layout is in place, so setText must wait for
        // the reason box.
        AppHost.await(() -> form.findViewById(R.id.et_content) != null);
        ((EditText) form.findViewById(R.id.et_content)).setText(reason);
        AppHost.tap(form.findViewById(R.id.ll_right_title));
        // If submitting does not close the form, await times out and the assertion fails here
        // rather than in a later step.
        assertTrue(AppHost.await(form::isFinishing));
    }

    /** The list of the user's own meetings (我发起的) on home 32, once it shows the meeting. */
    static Activity ownMeetings(String title) throws Exception {
        Activity home = open("homeModule:32");
        meetingsTab(home);
        tap(home, "我发起的");
        // Waiting on the title lets callers look a renamed meeting up by its new title.
        AppHost.await(() -> shows(home, title));
        AppHost.settle(500);
        return home;
    }

    /** The detail of one of the user's own meetings, opened from 我发起的. */
    static Activity ownMeeting(String title) throws Exception {
        Activity home = ownMeetings(title);
        tap(home, title);
        Activity detail = AppHost.follow(home);
        // 编辑会议 in the action bar is taken as the sign that the detail has loaded.
        AppHost.await(() -> shows(detail, "编辑会议"));
        return detail;
    }

    /** Scrolls the screen's lists until the text shows, waiting for a reload to bring it. */
    static boolean scrolledTo(Activity screen, String text) {
        // Scrolling runs inside the polled condition, so each poll scrolls again and finds rows
        // that a reload adds after the first scroll.
        return AppHost.await(() -> {
            scrollTo(screen, text);
            return shows(screen, text);
        });
    }

    /** Holds a finger on the row showing the text, then taps the choice of the menu it opens. */
    static void choose(Activity detail, String text, String choice) {
        // MeetingTest.press holds a long press on the row, unlike this class's press, which taps.
        MeetingTest.press(detail, text);
        // The application's latest PopupWindow is the menu the long press just opened.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppHost.tap(MeetingTest.find(menu.getContentView(), choice));
        AppHost.settle(300);
    }

    /** Types the note into the note form and sends it; the form closes. */
    static void writeNote(Activity form, String note) {
        AppHost.await(() -> form.findViewById(R.id.et_content) != null);
        ((EditText) form.findViewById(R.id.et_content)).setText(note);
        AppHost.tap(form.findViewById(R.id.ll_right_title));
        assertTrue(AppHost.await(form::isFinishing));
    }

    @Test
    public void aNoteAddedEditedAndDeletedShowsInTheDetailOfAMeetingKeptAsItsOwnRecord() throws Exception {
        Activity detail = ownMeeting("Monthly KPI Meeting");
        press(detail, "新增纪要");
        Activity form = AppHost.follow(detail);
        AppHost.await(() -> form.findViewById(R.id.et_content) != null);
        // Sending with an empty box leaves the form open and raises a toast, so writeNote can
        // reuse the same form.
        AppHost.tap(form.findViewById(R.id.ll_right_title));
        assertEquals("请输入纪要内容", ShadowToast.getTextOfLatestToast());
        writeNote(form, "Move rack 4 to bay 2 by Friday");
        assertTrue(String.join("|", AppHost.texts(detail)), scrolledTo(detail, "Move rack 4 to bay 2 by Friday"));
        // The 会议纪要 heading shows once a note exists; the last step checks it goes with the only
        // note.
        assertTrue(shows(detail, "会议纪要"));

        choose(detail, "Move rack 4 to bay 2 by Friday", "编辑");
        writeNote(AppHost.follow(detail), "Move rack 4 to bay 3 by Friday");
        assertTrue(scrolledTo(detail, "Move rack 4 to bay 3 by Friday"));
        // The old text must be gone, which shows the edit replaced the note rather than adding a
        // second one.
        assertFalse(shows(detail, "bay 2"));

        choose(detail, "Move rack 4 to bay 3 by Friday", "删除");
        confirm();
        assertTrue(AppHost.await(() -> !shows(detail, "Move rack 4") && !shows(detail, "会议纪要")));
    }

    @Test
    public void aMeetingCopiedToAPersonNamesThemInItsDetailAndItsRowCountsThem() throws Exception {
        Activity detail = ownMeeting("Monthly KPI Meeting");
        press(detail, "抄送会议");
        Activity form = AppHost.follow(detail);
        AppHost.await(() -> shows(form, "抄送会议："));
        tap(form, "抄送会议：");
        Activity chooser = AppHost.follow(form);
        AppHost.settle(500);
        // The person's row may lie below the visible part of the chooser, so it is scrolled to
        // before pick.
        scrollTo(chooser, "Qiang Wang");
        pick(chooser, "Qiang Wang");
        // tv_submit hands the chosen person back to the copy form, which is then sent from its
        // title bar.
        AppHost.tap(chooser.findViewById(R.id.tv_submit));
        AppHost.settle(300);
        AppHost.tap(form.findViewById(R.id.ll_right_title));
        assertTrue(AppHost.await(form::isFinishing));
        // The chooser row is found by the text Qiang Wang, while the detail names the person as
        // 王强.
        assertTrue(String.join("|", AppHost.texts(detail)), AppHost.await(() -> shows(detail, "抄送人：王强")));

        Activity list = ownMeetings("Monthly KPI Meeting");
        // The list row shows a count of copied people, here 1 after one pick.
        assertTrue(String.join("|", AppHost.texts(list)), shows(list, "抄送人：1人"));
    }

    @Test
    public void anEditedTitleOfAMeetingKeptAsItsOwnRecordShowsInItsDetailAndList() throws Exception {
        Activity detail = ownMeeting("Monthly KPI Meeting");
        press(detail, "编辑会议");
        Activity form = AppHost.follow(detail);
        EditText title = form.findViewById(R.id.et_value);
        // Waits for the form to hold the current title before replacing it.
        AppHost.await(() -> title.getText().toString().startsWith("Monthly KPI Meeting"));
        title.setText("Monthly KPI Meeting, December");
        AppHost.click(form, R.id.confirm);
        assertTrue(AppHost.await(form::isFinishing));
        assertTrue(String.join("|", AppHost.texts(detail)), AppHost.await(() -> shows(detail, "Monthly KPI Meeting, December")));

        // Looking the list up by the new title makes ownMeetings's wait prove that the rename
        // reached the list.
        Activity list = ownMeetings("Monthly KPI Meeting, December");
        assertTrue(String.join("|", AppHost.texts(list)), shows(list, "Monthly KPI Meeting, December"));
    }

    /** Hands the upload form a file as the file picker does, and waits until it is uploaded. */
    static void pickFile(Activity form, String name, String type) throws Exception {
        // The suffix gives the file the extension of its type.
        File file = File.createTempFile("attachment", "." + type);
        Files.write(file.toPath(), ("contents of " + name).getBytes());
        FileEntity entity = new FileEntity(name, file.getPath());
        entity.setFileType(new FileType(type));
        // Replaces the picker's file list with this single entry, which the form reads when it
        // handles the result.
        PickerManager.getInstance().files = new ArrayList<>(Collections.singletonList(entity));
        // onActivityResult is called through reflection on MeetingCreateActivity, so the form must
        // be an instance of that class for invoke to succeed.
        Method picked = MeetingCreateActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        picked.setAccessible(true);
        picked.invoke(form, 2, Activity.RESULT_OK, new Intent());
        // Polls the entity's status until it reaches 3; if the upload never sets it, the assertion
        // fails.
        assertTrue(AppHost.await(() -> entity.getStatus() == 3));
    }

    @Test
    public void eachUploadedFileShowsInTheDetailOfAMeetingKeptAsItsOwnRecord() throws Exception {
        Activity detail = ownMeeting("Monthly KPI Meeting");
        press(detail, "上传附件");
        Activity form = AppHost.follow(detail);
        AppHost.await(() -> form.findViewById(R.id.ll_right_title) != null);
        // Each pickFile waits for its own upload, so both files are uploaded before the form is
        // sent.
        pickFile(form, "Rack plan.pdf", "pdf");
        pickFile(form, "Bay map.xls", "xls");
        AppHost.tap(form.findViewById(R.id.ll_right_title));
        assertTrue(AppHost.await(form::isFinishing));
        assertTrue(String.join("|", AppHost.texts(detail)), scrolledTo(detail, "Rack plan.pdf"));
        assertTrue(scrolledTo(detail, "Bay map.xls"));
    }

    @Test
    public void aDeletedAttachmentLeavesTheMeetingsDetail() throws Exception {
        // Unlike the own-meeting tests, the meeting is opened from the meetings tab's default
        // list.
        Activity home = open("homeModule:32");
        meetingsTab(home);
        AppHost.await(() -> shows(home, "Weekly Production Review"));
        tap(home, "Weekly Production Review");
        Activity detail = AppHost.follow(home);
        assertTrue(scrolledTo(detail, "Line 3 layout.jpg"));
        choose(detail, "Line 3 layout.jpg", "删除");
        confirm();
        // The title still showing proves the detail stayed open and reloaded after the deletion.
        assertTrue(AppHost.await(() -> !shows(detail, "Line 3 layout.jpg") && shows(detail, "Weekly Production Review")));
    }

    @Test
    public void acceptedAndRefusedInvitationsAndJoinRequestsLeaveTheirListsAndTheHomesCountsFollow() throws Exception {
        // Adds a second invitation next to the one the home's records already hold.
        add("/v2/appServer/eMeeting/meeting/attend/invite", "{\"id\": 7009, \"title\": \"Forklift Refresher\", \"status\": 1, \"companyModelsId\": 232, \"userId\": 102, "
                + "\"userName\": \"李娜\", \"departmentName\": \"Quality\", \"startDate\": 1797900000000, \"endDate\": 1797903600000}");
        add("/v2/appServer/eMeeting/meeting/invite/all", "{\"id\": 7603, \"companyModelsId\": 232, \"emeetingId\": 7005, \"meetingTitle\": \"Line 3 Layout Change\", "
                + "\"inviteUserName\": \"刘洋\", \"inviteDepartmentName\": \"Production\", \"userName\": \"陈静\", \"departmentName\": \"Assembly\", \"status\": 1}");
        Activity home = home();
        // With the added records each count reads 2.
        assertTrue(shows(home, "您有2次会议邀请待确认") && shows(home, "有2人申请参加会议"));
        tap(home, "您有2次会议邀请待确认");
        Activity invitations = AppHost.follow(home);
        AppHost.await(() -> shows(invitations, "Press Line Safety Briefing"));
        tap(invitations, "Press Line Safety Briefing");
        Activity asked = AppHost.follow(invitations);
        assertTrue(AppHost.await(() -> AppHost.texts(asked).contains("同意") && AppHost.texts(asked).contains("拒绝")));
        // Closing the detail returns to the list, where the invitation is accepted from its own
        // row.
        asked.finish();
        tap(invitations, "接受");
        confirm();
        Activity meeting = AppHost.follow(invitations);
        assertTrue(AppHost.await(() -> shows(meeting, "Press Line Safety Briefing")));
        // the user's own entry now reads accepted: the detail no longer asks 同意 / 拒绝
        AppHost.settle(500);
        // texts is matched whole, so only a view reading exactly 同意 or 拒绝 counts as the question
        // still being asked.
        assertFalse(AppHost.texts(meeting).contains("同意") || AppHost.texts(meeting).contains("拒绝"));

        // A new home load reads the counts after the acceptance, now one invitation.
        Activity again = home();
        tap(again, "您有1次会议邀请待确认");
        Activity left = AppHost.follow(again);
        AppHost.await(() -> shows(left, "Forklift Refresher"));
        assertFalse(shows(left, "Press Line Safety Briefing"));
        refuse(left, "On leave that day");

        // This home loaded before the join requests were handled, so its row still reads 2.
        tap(again, "有2人申请参加会议");
        Activity requests = AppHost.follow(again);
        AppHost.await(() -> shows(requests, "邀请王强-Assembly加入会议"));
        tap(requests, "接受");
        confirm();
        // The accepted request leaves the list while the other stays, showing only the accepted
        // row was acted on.
        assertTrue(AppHost.await(() -> !shows(requests, "邀请王强-Assembly加入会议") && shows(requests, "邀请陈静-Assembly加入会议")));
        refuse(requests, "The room is full");

        Activity last = home();
        // Every invitation and request has been handled, so neither count row shows.
        assertFalse(String.join("|", AppHost.texts(last)), shows(last, "人申请参加会议") || shows(last, "会议邀请待确认"));
        meetingsTab(last);
        assertTrue(AppHost.await(() -> shows(last, "Press Line Safety Briefing")));
        // The refused meeting does not join the user's meetings, while the accepted one does.
        assertFalse(shows(last, "Forklift Refresher"));
    }

    @Test
    public void aPendingMeetingReleasedPreparedStartedEndedAndClosedShowsEachStepInItsDetailAndList() throws Exception {
        Activity home = home();
        tap(home, "您有1次会议待开启");
        Activity pending = AppHost.follow(home);
        AppHost.await(() -> shows(pending, "Line 3 Layout Change"));
        tap(pending, "Line 3 Layout Change");
        Activity detail = AppHost.follow(pending);
        // Releasing the meeting brings the 开始会议 button into the bar.
        act(detail, "发布会议", "开始会议");

        scrollTo(detail, "Print the new layout drawings");
        // The tick at the right of a preparation row marks that item done after confirmation.
        AppHost.tap(rowOf(detail, "Print the new layout drawings").findViewById(R.id.image_right));
        confirm();
        assertTrue(AppHost.await(() -> shows(detail, "已完成")));

        act(detail, "开始会议", "进行中");
        assertTrue(shows(detail, "结束会议"));
        // Ending the meeting swaps 结束会议 for 关闭会议.
        act(detail, "结束会议", "关闭会议");
        assertFalse(shows(detail, "结束会议"));
        act(detail, "关闭会议", "已关闭");
        assertFalse(shows(detail, "关闭会议"));

        Activity again = home();
        // The home's pending row goes once its only pending meeting has been released and run.
        assertFalse(shows(again, "会议待开启"));
        meetingsTab(again);
        tap(again, "我发起的");
        assertTrue(AppHost.await(() -> shows(again, "Line 3 Layout Change")));
        // The list row carries the last step's status as well as the detail.
        assertTrue(String.join("|", AppHost.texts(again)), shows(again, "已关闭"));
    }

    @Test
    public void aLevelTaskHungUpgradedAndActivatedShowsItInItsDetailAndList() throws Exception {
        Activity list = levelHomeOfLi();
        AppHost.await(() -> shows(list, "Check the line 3 andon response times"));
        tap(list, "Check the line 3 andon response times");
        Activity detail = AppHost.follow(list);
        AppHost.await(() -> shows(detail, "挂起任务"));

        // Hanging the task swaps its button for 激活任务 and suffixes its title with (挂起任务).
        act(detail, "挂起任务", "激活任务");
        assertTrue(shows(detail, "Check the line 3 andon response times(挂起任务)"));
        act(detail, "升级", "取消升级");
        // act waits for a text to appear, so cancelling the upgrade is done by hand to wait for
        // 取消升级 to go.
        press(detail, "取消升级");
        confirm();
        assertTrue(AppHost.await(() -> !shows(detail, "取消升级") && shows(detail, "升级")));

        // A new launch and login reload the list, proving the hang was kept rather than only
        // shown.
        Activity again = levelHomeOfLi();
        assertTrue(AppHost.await(() -> shows(again, "Check the line 3 andon response times(挂起任务)")));
        tap(again, "Check the line 3 andon response times");
        Activity reopened = AppHost.follow(again);
        AppHost.await(() -> shows(reopened, "激活任务"));
        act(reopened, "激活任务", "挂起任务");
        // Activating the task drops the suffix from its title.
        assertFalse(shows(reopened, "(挂起任务)"));
    }
}
