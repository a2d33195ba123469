/*
 * Covers creating, editing, scoring and casting meetings and projects across homes 32, 35 and 36,
 * along with KPI entry and time rules. Shared helpers do the navigation. row finds a form row by
 * its adapter item type and lays it out, and scrollTo walks the view tree until a text shows.
 * pickTime confirms a date dialog's default, levelForm and levelMeeting build a meeting from a
 * level of home 35, and projects and pickMembers drive the project list. Many tests count the
 * server's recorded requests before acting, then wait for one more and read it by that index,
 * skipping earlier requests to the same path.
 */
package com.almetec.jy.jycreative.meeting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.EditSubjectMeetingActivity;
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity;
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity2;
import com.almetec.jy.jycreative.activity.emeeting.MeetingDetailActivity;
import com.almetec.jy.jycreative.activity.emeeting.MeetingRoomListActivity;
import com.almetec.jy.jycreative.activity.emeeting.NewRuleActivity;
import com.almetec.jy.jycreative.activity.emeeting.SelectMeetingRoomActivity;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;
import com.almetec.jy.jycreative.dialog.EMeetingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.bertsir.zbar.QrManager;
import io.flutter.plugin.common.MethodChannel;

import standin.AppHost;
import standin.StandInServer;

import static com.almetec.jy.jycreative.meeting.MeetingTest.meetingsTab;
import static com.almetec.jy.jycreative.meeting.MeetingTest.open;
import static com.almetec.jy.jycreative.meeting.MeetingTest.shows;
import static com.almetec.jy.jycreative.meeting.MeetingTest.showsToday;
import static com.almetec.jy.jycreative.meeting.MeetingTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating, editing and scoring a project meeting (module 32). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MeetingEditTest {

    /**
     * Path that both creating and editing a meeting post to; tests index its recorded requests by
     * the count taken before the action.
     */
    static final String MEETINGS = "/v2/appServer/eMeeting/meeting";

    /** The form row of that item type, laid out. */
    static View row(Activity form, int itemType) {
        // The search runs over the adapter's data, not the views, because rows off screen have no
        // view yet; the position found is then scrolled into view and its holder read.
        RecyclerView list = form.findViewById(R.id.recycle_view);
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int position = 0;
        // The loop has no bound, so a row of that type must exist; a missing type runs past the
        // end of the data and throws. With item types 1, 2, 4 in order and itemType 4, position
        // ends at 2.
        while (((MeetingCreateBean) data.get(position)).getItemType() != itemType) {
            position++;
        }
        list.scrollToPosition(position);
        AppHost.settle(100);
        // The scroll and settle bind the row first; a position that was never bound would have no
        // holder here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the lists of the screen until a row shows the text (rows below the fold are not laid out). */
    static void scrollTo(Activity screen, String text) {
        // Breadth-first walk from the window's decor view. The list grows while it is walked, and
        // the loop stops as soon as the text shows.
        List<View> views = new ArrayList<>();
        views.add(screen.getWindow().getDecorView());
        for (int i = 0; i < views.size() && !shows(screen, text); i++) {
            View view = views.get(i);
            // A RecyclerView is not descended into. It is scrolled one position at a time instead,
            // since its unbound rows exist only as adapter data, and scrolling stops at the first
            // position where the text appears.
            if (view instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) view;
                for (int position = 0; position < list.getAdapter().getItemCount() && !shows(screen, text); position++) {
                    list.scrollToPosition(position);
                    AppHost.settle(50);
                }
            } else if (view instanceof ViewGroup) {
                // Other view groups append their children to the end of the queue; plain views add
                // nothing.
                for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                    views.add(((ViewGroup) view).getChildAt(c));
                }
            }
        }
    }

    /**
     * Taps the view to open its picker, lets the dialog appear, then confirms with the positive
     * button, keeping whatever value the dialog starts with.
     */
    static void pickTime(Activity screen, int id) {
        AppHost.tap(screen.findViewById(id));
        AppHost.settle(100);
        AppHost.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void aProjectMeetingWithRoomAndTimeReachesTheServerAndOpensItsDetail() throws Exception {
        Activity home = open("homeModule:32");
        AppHost.tap(home.findViewById(R.id.image_center));
        Activity form = AppHost.follow(home);
        ((EditText) form.findViewById(R.id.et_value)).setText("Line 4 Start-up");

        // Row type 2 is the room and time row; its cl_root opens the room and time screen.
        AppHost.tap(row(form, 2).findViewById(R.id.cl_root));
        Activity roomAndTime = AppHost.follow(form);
        assertTrue(roomAndTime instanceof SelectMeetingRoomActivity);
        AppHost.tap(roomAndTime.findViewById(R.id.rl_select_meeting_room));
        Activity rooms = AppHost.follow(roomAndTime);
        assertTrue(rooms instanceof MeetingRoomListActivity);
        assertTrue(AppHost.await(() -> shows(rooms, "Room B")));
        tap(rooms, "Room B");
        AppHost.click(rooms, R.id.confirm);
        // Confirming the room list returns to the room and time screen, which must now name the
        // room.
        assertTrue(shows(roomAndTime, "Room B"));
        pickTime(roomAndTime, R.id.tv_start_time);
        pickTime(roomAndTime, R.id.fl_end_time);
        AppHost.click(roomAndTime, R.id.confirm);
        AppHost.settle(300);

        StandInServer server = AppHost.server();
        // Counting first makes the index below point at the request this submit sends, even if
        // earlier steps already posted to the same path.
        int before = server.received(MEETINGS).size();
        AppHost.click(form, R.id.confirm);

        // The latest toast is the message, so a refused save shows its reason in the assertion
        // text.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), AppHost.await(() -> server.received(MEETINGS).size() > before));
        JSONObject sent = (JSONObject) server.received(MEETINGS).get(before);
        assertEquals("Line 4 Start-up", sent.getString("title"));
        // The room chosen above is sent as its office id, 62.
        assertEquals(62, sent.getIntValue("emeetingOfficeId"));
        // Only a positive start date is checked, since the time is the dialog's default rather
        // than a fixed value.
        assertTrue(sent.getLongValue("startDate") > 0);
        assertTrue(AppHost.await(() -> shadowOf(form).peekNextStartedActivity() != null));
        Intent detail = shadowOf(form).peekNextStartedActivity();
        assertEquals(MeetingDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The new meeting's id is looked up by title in the server's meeting list. The last match
        // wins if titles repeat, and 0 stays if none matches, which the next assertion rejects.
        long id = 0;
        for (Object o : ((JSONObject) server.get(MEETINGS)).getJSONArray("list")) {
            if ("Line 4 Start-up".equals(((JSONObject) o).getString("title"))) {
                id = ((JSONObject) o).getLongValue("id");
            }
        }
        assertTrue(id > 0);
        // The detail screen is started with that same id as its long extra.
        assertEquals(id, detail.getLongExtra("id", 0));
        Activity shown = AppHost.follow(form);
        assertTrue(String.join("|", AppHost.texts(shown)), AppHost.await(() -> shows(shown, "Line 4 Start-up")));
        assertTrue(AppHost.await(() -> shows(shown, "Room B") && shows(shown, "张伟-Assembly") && showsToday(shown)));
    }

    @Test
    public void editingAMeetingsTitlePutsItToTheServerUnderItsId() throws Exception {
        Activity home = open("homeModule:32");
        meetingsTab(home);
        AppHost.await(() -> shows(home, "Weekly Production Review"));
        tap(home, "Weekly Production Review");
        Activity detail = AppHost.follow(home);
        AppHost.await(() -> shows(detail, "编辑会议"));
        tap(detail, "编辑会议");
        Activity form = AppHost.follow(detail);
        // Editing opens MeetingCreateActivity2 already filled from the meeting, as the title check
        // that follows shows.
        assertTrue(form instanceof MeetingCreateActivity2);
        EditText title = form.findViewById(R.id.et_value);
        assertEquals("Weekly Production Review", title.getText().toString());

        title.setText("Weekly Production Review - moved");
        StandInServer server = AppHost.server();
        int before = server.received(MEETINGS).size();
        AppHost.click(form, R.id.confirm);

        assertTrue(AppHost.await(() -> server.received(MEETINGS).size() > before));
        JSONObject sent = (JSONObject) server.received(MEETINGS).get(before);
        // An edit posts to the same path as a create; the body carries the edited meeting's id,
        // 7001, and its existing room, 61.
        assertEquals(7001, sent.getIntValue("id"));
        assertEquals("Weekly Production Review - moved", sent.getString("title"));
        assertEquals(61, sent.getIntValue("emeetingOfficeId"));
        // A successful save closes the form rather than opening a detail.
        assertTrue(AppHost.await(form::isFinishing));
    }

    @Test
    public void scoringAnEndedMeetingShowsItsScoreAndScorer() throws Exception {
        Activity home = open("homeModule:32");
        meetingsTab(home);
        // Waiting for a room name shows the list has loaded before scrolling to a meeting further
        // down.
        AppHost.await(() -> shows(home, "Room A"));
        scrollTo(home, "Paint Shop Retro");
        tap(home, "Paint Shop Retro");
        Activity detail = AppHost.follow(home);
        AppHost.await(() -> shows(detail, "Paint Shop Retro"));
        scrollTo(detail, "立即评价");

        AppHost.tap(detail.findViewById(R.id.rl_comment));
        // The rating opens in a PopupWindow, reached through the application's shadow as the
        // latest one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((RatingBar) popup.getContentView().findViewById(R.id.rating_bar)).setRating(4);
        AppHost.tap(popup.getContentView().findViewById(R.id.tv_submit));

        StandInServer server = AppHost.server();
        // The score travels in the path: meeting id 7007 followed by the rating 4.
        assertTrue(AppHost.await(() -> !server.received(MEETINGS + "/7007/score/4").isEmpty()));
        // the detail reloads: the score and its one scorer show, and the entry to score is gone
        assertTrue(AppHost.await(() -> shows(detail, "4.0分") && shows(detail, "1人已评价")));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_comment).getVisibility());
    }

    @Test
    public void aHierarchicalMeetingTakesItsRoomUsersAndAgendaFromTheChosenLevel() throws Exception {
        // Position 0 of the level sheet is the first level, shown with Room A.
        Activity form = levelForm(0, "Room A");
        ((EditText) form.findViewById(R.id.et_value)).setText("Shift start, line 3");

        StandInServer server = AppHost.server();
        int before = server.received(MEETINGS).size();
        AppHost.click(form, R.id.confirm);

        assertTrue(AppHost.await(() -> server.received(MEETINGS).size() > before));
        JSONObject sent = (JSONObject) server.received(MEETINGS).get(before);
        // Agenda, room and subject ids come from the chosen level; the form itself only got a
        // title.
        assertEquals(71, sent.getIntValue("emeetingAgendaId"));
        assertEquals(61, sent.getIntValue("emeetingOfficeId"));
        assertEquals(9101, sent.getIntValue("emeetingSubjectId"));
        // The level supplies both of the meeting's users.
        assertEquals(2, sent.getJSONArray("users").size());
        // The first agenda detail, 711, carries its KPI child as store entry 7111, the entry a
        // claimed task refers to.
        JSONObject safety = sent.getJSONArray("agendaDetailDatas").getJSONObject(0);
        assertEquals(711, safety.getIntValue("emeetingAgendaDetailId"));
        assertEquals(7111, safety.getJSONArray("childAgendaStoreDetails").getJSONObject(0).getIntValue("emeetingAgendaDetailId"));
        assertTrue(AppHost.await(() -> shadowOf(form).peekNextStartedActivity() != null));
        Activity shown = AppHost.follow(form);
        assertTrue(AppHost.await(() -> shows(shown, "Shift start, line 3")));
        assertTrue(String.join("|", AppHost.texts(shown)), AppHost.await(() -> shows(shown, "张伟-Assembly") && showsToday(shown)));
        // the level's KPI targets and units come with its agenda
        scrollTo(shown, "Near misses");
        // The text's parent is the KPI row, which holds its target and unit views.
        View nearMisses = (View) MeetingTest.find(shown.getWindow().getDecorView(), "Near misses").getParent();
        // The target shows after a slash and the unit in full-width brackets.
        assertEquals("/2", ((TextView) nearMisses.findViewById(R.id.tv_kpi_target_count)).getText().toString());
        assertEquals("（起）", ((TextView) nearMisses.findViewById(R.id.tv_unit)).getText().toString());
        // A missing unit must not be printed as the word null in brackets.
        assertFalse(AppHost.texts(shown).contains("（null）"));
    }

    /** Home 35's new meeting form, opened from its level at that place in the level sheet, the level's room shown. */
    static Activity levelForm(int level, String room) throws Exception {
        // Waits for a known task, then settles, so the home has loaded before the center button
        // opens the level sheet.
        Activity home = open("homeModule:35");
        assertTrue(AppHost.await(() -> shows(home, "Check the line 3 andon response times")));
        AppHost.settle(500);
        AppHost.tap(home.findViewById(R.id.image_center));
        RecyclerView levels = home.findViewById(R.id.bottomSheet_recyclerView);
        AppHost.settle(100);
        // The level is chosen by adapter position in the bottom sheet's list through its iv_select
        // icon; the settle lays the sheet out first so the holder exists.
        AppHost.tap(levels.findViewHolderForAdapterPosition(level).itemView.findViewById(R.id.iv_select));
        Activity form = AppHost.follow(home);
        assertTrue(form instanceof MeetingCreateActivity2);
        // The room on the form confirms the level's data has been applied.
        assertTrue(AppHost.await(() -> shows(form, room)));
        return form;
    }

    /** A meeting made on home 35 from its level Line 3 Tier 1 (room, people 张伟 and 李娜, agenda), its detail once sent. */
    static Activity levelMeeting(String title) throws Exception {
        return levelMeeting(title, 0, "Room A");
    }

    /**
     * Builds and submits a meeting from that level and returns its detail once the title shows; it
     * checks nothing about the request itself.
     */
    static Activity levelMeeting(String title, int level, String room) throws Exception {
        Activity form = levelForm(level, room);
        ((EditText) form.findViewById(R.id.et_value)).setText(title);
        AppHost.click(form, R.id.confirm);
        AppHost.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        Activity shown = AppHost.follow(form);
        AppHost.await(() -> shows(shown, title));
        return shown;
    }

    @Test
    public void theLevelHomeListsItsOwnMeetingsAndItsNewMeetingIsNotOnTheMeetingHome() throws Exception {
        levelMeeting("Shift start, line 4", 1, "Room B");       // the second level, Plant Tier 2
        Activity level = open("homeModule:35");
        meetingsTab(level);
        assertTrue(String.join("|", AppHost.texts(level)), AppHost.await(() -> shows(level, "Shift start, line 4") && shows(level, "Daily Tier 1 Meeting")));
        // Home 32's meetings do not appear among home 35's.
        assertFalse(shows(level, "Weekly Production Review"));

        Activity home = open("homeModule:32");
        meetingsTab(home);
        assertTrue(AppHost.await(() -> shows(home, "Weekly Production Review")));
        // The new level meeting stays off home 32's list.
        assertFalse(shows(home, "Shift start, line 4"));
    }

    @Test
    public void aNewMeetingsAttendeesAreItsCreatorAgreedAndTheOthersUnconfirmed() throws Exception {
        Activity detail = levelMeeting("Shift start, line 5");
        assertTrue(String.join("|", AppHost.texts(detail)), AppHost.await(() -> shows(detail, "查看>")));
        tap(detail, "查看>");
        Activity attendees = AppHost.follow(detail);
        // The creator counts as confirmed and the level's other person starts unconfirmed, visible
        // after switching to the unconfirmed tab.
        assertTrue(String.join("|", AppHost.texts(attendees)), AppHost.await(() -> shows(attendees, "1人已确认") && shows(attendees, "1人未确认") && shows(attendees, "张伟")));
        tap(attendees, "1人未确认");
        assertTrue(String.join("|", AppHost.texts(attendees)), AppHost.await(() -> shows(attendees, "李娜")));
    }

    @Test
    @Config(qualifiers = "w720dp-h1600dp")                           // the chosen people's page lays out 720 wide
    public void anEditedMeetingsAttendeesKeepTheirAnswersTheNewOneUnconfirmedTheRemovedOneGone() throws Exception {
        Activity detail = levelMeeting("Shift start, line 6");
        assertTrue(AppHost.await(() -> shows(detail, "编辑会议")));
        tap(detail, "编辑会议");
        Activity form = AppHost.follow(detail);
        // rl_header on the attendee row opens the people picker with the current attendees
        // selected, so one more tap brings the count to 3.
        AppHost.tap(row(form, 4).findViewById(R.id.rl_header));
        Activity people = AppHost.follow(form);
        assertTrue(String.join("|", AppHost.texts(people)), AppHost.await(() -> shows(people, "Qiang Wang")));
        tap(people, "Qiang Wang");                                   // 王强 joins
        // The selected-count text opens the chosen people's page, where a person can be removed.
        tap(people, "已选择：3");
        Activity chosen = AppHost.follow(people);
        assertTrue(String.join("|", AppHost.texts(chosen)), AppHost.await(() -> shows(chosen, "Na Li")));
        View row = MeetingTest.find(chosen.getWindow().getDecorView(), "Na Li");
        // Climbs to the whole row, the RecyclerView's direct child, which holds the delete icon.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AppHost.tap(row.findViewById(R.id.im_delete));               // 李娜 leaves
        // Closing the chosen page and then submitting the picker carries the changed set back to
        // the form.
        AppHost.click(chosen, R.id.ll_right_title);
        AppHost.click(people, R.id.tv_submit);
        StandInServer server = AppHost.server();
        int before = server.received(MEETINGS).size();
        AppHost.click(form, R.id.confirm);
        assertTrue(AppHost.await(() -> server.received(MEETINGS).size() > before));

        // The same detail is reused rather than reopened, and must show the edited attendees after
        // the save.
        tap(detail, "查看>");
        Activity attendees = AppHost.follow(detail);
        // The creator keeps their confirmation, the added person is unconfirmed, and the removed
        // one is gone.
        assertTrue(String.join("|", AppHost.texts(attendees)), AppHost.await(() -> shows(attendees, "1人已确认") && shows(attendees, "1人未确认") && shows(attendees, "张伟")));
        tap(attendees, "1人未确认");
        assertTrue(String.join("|", AppHost.texts(attendees)), AppHost.await(() -> shows(attendees, "王强")));
        assertFalse(shows(attendees, "李娜"));
    }

    @Test
    public void aSupplierMeetingMadeOnTheSupplierHomeOpensItsDetailAndIsListedThereAlone() throws Exception {
        Activity home = open("homeModule:36");
        AppHost.tap(home.findViewById(R.id.image_center));
        Activity form = AppHost.follow(home);
        ((EditText) form.findViewById(R.id.et_value)).setText("恒达来料复盘");
        // Row type 19 is scrolled into view and laid out, so the time and supplier fields exist
        // before they are used.
        row(form, 19);
        pickTime(form, R.id.tv_meet_start_time_value);
        pickTime(form, R.id.tv_meet_end_time_value);
        tap(form, "关联供应商：");
        Activity suppliers = AppHost.follow(form);
        assertTrue(AppHost.await(() -> shows(suppliers, "恒达冲压件")));
        tap(suppliers, "恒达冲压件");
        assertTrue(AppHost.await(() -> shows(form, "恒达冲压件")));
        AppHost.click(form, R.id.confirm);

        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), AppHost.await(() -> shadowOf(form).peekNextStartedActivity() != null));
        Activity shown = AppHost.follow(form);
        assertTrue(shown instanceof MeetingDetailActivity);
        assertTrue(String.join("|", AppHost.texts(shown)), AppHost.await(() -> shows(shown, "恒达来料复盘")));
        // Supplier meetings post to their own path and carry subject id 9201.
        JSONObject sent = (JSONObject) AppHost.server().received("/v2/appServer/eMeeting/supplier/meeting").get(0);
        assertEquals(9201, sent.getIntValue("emeetingSubjectId"));

        Activity supplier = open("homeModule:36");
        meetingsTab(supplier);
        assertTrue(String.join("|", AppHost.texts(supplier)), AppHost.await(() -> shows(supplier, "恒达来料复盘") && shows(supplier, "供应商季度评审")));
        assertTrue(shows(supplier, "参会人：1人"));                       // its one attendee, its creator
        Activity meetings = open("homeModule:32");
        meetingsTab(meetings);
        assertTrue(AppHost.await(() -> shows(meetings, "Weekly Production Review")));
        // The supplier meeting is listed only on its own home, not on home 32.
        assertFalse(shows(meetings, "恒达来料复盘"));
    }

    /** The KPI row of the text in the level meeting 7101, opened from its task's 来自会议 row and scrolled to. */
    static View kpiOfDailyMeeting(Activity task, String kpi) {
        // The task detail links to its meeting through a row reading the meeting's title; the
        // returned KPI row is the text's parent.
        tap(task, "来自会议：Daily Tier 1 Meeting");
        Activity detail = AppHost.follow(task);
        AppHost.await(() -> shows(detail, "Daily Tier 1 Meeting"));
        scrollTo(detail, kpi);
        return (View) MeetingTest.find(detail.getWindow().getDecorView(), kpi).getParent();
    }

    @Test
    public void aKpiValueTypedInALevelMeetingReadsBackWhenTheMeetingReopens() throws Exception {
        Activity home = open("homeModule:35");
        AppHost.await(() -> shows(home, "Check the line 3 andon response times"));
        tap(home, "Check the line 3 andon response times");
        Activity task = AppHost.follow(home);
        AppHost.await(() -> shows(task, "来自会议：Daily Tier 1 Meeting"));
        View downtime = kpiOfDailyMeeting(task, "Downtime");
        EditText value = downtime.findViewById(R.id.et_kpi_value);
        // The value is editable in this meeting and starts at its stored 20, against a target of
        // 30.
        assertTrue(value.isEnabled());
        assertEquals("20", value.getText().toString());
        assertEquals("/30", ((TextView) downtime.findViewById(R.id.tv_kpi_target_count)).getText().toString());

        StandInServer server = AppHost.server();
        int before = server.received("/v2/appServer/eMeeting/agenda/kpiRealCount").size();
        // Setting the text alone sends the value: nothing is tapped, so the send follows the text
        // change.
        value.setText("45");
        assertTrue(AppHost.await(() -> server.received("/v2/appServer/eMeeting/agenda/kpiRealCount").size() > before));

        // The meeting is opened afresh from the task, so the value checked is the one read back,
        // not the one typed.
        EditText again = kpiOfDailyMeeting(task, "Downtime").findViewById(R.id.et_kpi_value);
        assertEquals("45", again.getText().toString());
        // above the target of a rule-2 KPI: the value shows as a miss
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.orange), again.getCurrentTextColor());
    }

    @Test
    public void editingAProjectShowsItsTimeRuleAndANewRuleJoinsIt() throws Exception {
        Activity project = MeetingTest.openProject();
        AppHost.await(() -> shows(project, "编辑专题"));
        tap(project, "编辑专题");
        Activity edit = AppHost.follow(project);
        assertTrue(edit instanceof EditSubjectMeetingActivity);
        // The project's existing weekly rule lies below the fold, so the editor is scrolled to it.
        scrollTo(edit, "周三/13:45");
        assertTrue(shows(edit, "每周"));

        tap(edit, "会议时间规则");
        Activity rule = AppHost.follow(edit);
        assertTrue(rule instanceof NewRuleActivity);
        AppHost.tap(rule.findViewById(R.id.rl_select_rule));
        // Confirming the rule dialog's default chooses the daily type the request is checked
        // against.
        AppHost.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        AppHost.click(rule, R.id.confirm);

        StandInServer server = AppHost.server();
        // The rule screen closes after saving; the request ties the new rule to the project's
        // subject 9001 and config 9010.
        assertTrue(AppHost.await(rule::isFinishing));
        JSONObject sent = (JSONObject) server.received("/v2/appServer/eMeeting/subjectConfig/rule").get(0);
        assertEquals(9001, sent.getIntValue("emeetingSubjectId"));
        assertEquals(9010, sent.getIntValue("emeetingSubjectConfigId"));
        assertEquals(NewRuleActivity.getTYPE_DAY(), sent.getIntValue("type"));
        // Back on the editor, the new daily rule shows alongside the weekly one.
        assertTrue(AppHost.await(() -> shows(edit, "每日") && shows(edit, "周三/13:45")));

        // the new rule's delete drops it: 编辑专题 opened again shows the weekly rule alone
        View daily = (View) MeetingTest.find(edit.getWindow().getDecorView(), "每日").getParent();
        AppHost.tap(daily.findViewById(R.id.delete_iv));
        assertTrue(AppHost.await(() -> !shows(edit, "每日")));
        // Leaving by the title bar's back and reopening the editor shows the delete was kept, not
        // just the row hidden.
        AppHost.tap(edit.findViewById(R.id.ll_left_title));
        tap(project, "编辑专题");
        Activity again = AppHost.follow(project);
        scrollTo(again, "周三/13:45");
        assertFalse(shows(again, "每日"));
    }

    @Test
    public void theTaskCreatorsEditOpensTheEditorAndPutsTheTask() throws Exception {
        // Logs in as another account before opening the home, instead of using open; the task
        // detail then offers the edit entry.
        Activity page = AppHost.launch();
        AppHost.login("demo", "li", "654321");
        Activity home = AppHost.open(page, "homeModule:32");
        AppHost.await(() -> shows(home, "Update the line 3 work instructions"));
        tap(home, "Update the line 3 work instructions");
        Activity detail = AppHost.follow(home);
        AppHost.await(() -> shows(detail, "编辑任务"));
        tap(detail, "编辑任务");
        AppHost.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Activity form = AppHost.follow(detail);
        assertTrue(form instanceof MeetingCreateActivity);
        assertTrue(shows(form, "Update the line 3 work instructions"));

        StandInServer server = AppHost.server();
        AppHost.click(form, R.id.ll_right_title);
        // Saving from the title bar puts the task with its id 8001 and unchanged content.
        assertTrue(AppHost.await(() -> !server.received("/v2/appServer/eMeeting/task").isEmpty()));
        JSONObject sent = (JSONObject) server.received("/v2/appServer/eMeeting/task").get(0);
        assertEquals(8001, sent.getIntValue("id"));
        assertEquals("Update the line 3 work instructions", sent.getString("content"));
    }

    /** Home 32's meetings tab → 项目: the running projects. */
    static Activity projects() throws Exception {
        Activity home = open("homeModule:32");
        meetingsTab(home);
        // The second extra entry on the right of the meetings tab's title bar opens the project
        // list.
        AppHost.tap(home.findViewById(R.id.ll_right_extra_two));
        Activity projects = AppHost.follow(home);
        AppHost.await(() -> shows(projects, "Line 3 Improvement"));
        return projects;
    }

    /** Picks the people in the members picker the form's 成员 row opens, and confirms. */
    static void pickMembers(Activity form, String... people) {
        AppHost.tap(form.findViewById(R.id.rl_header));
        Activity picker = AppHost.follow(form);
        // Only the first name is awaited; the picker's list is taken as loaded once it shows.
        AppHost.await(() -> shows(picker, people[0]));
        for (String person : people) {
            tap(picker, person);
        }
        // Only the start of the confirm label is given, up to its opening bracket.
        tap(picker, "确定(");
        AppHost.settle(300);
    }

    @Test
    public void aNewProjectJoinsTheRunningProjectsAndOpensItsContent() throws Exception {
        Activity projects = projects();
        tap(projects, "新建项目");
        Activity form = AppHost.follow(projects);
        assertTrue(form instanceof EditSubjectMeetingActivity);
        ((EditText) form.findViewById(R.id.et_value)).setText("Press Line Upgrade");
        pickMembers(form, "Qiang Wang");
        assertTrue(AppHost.await(() -> shows(form, "王强")));

        StandInServer server = AppHost.server();
        tap(form, "确定");
        // The latest toast is the message, so a refused save shows its reason.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), AppHost.await(() -> !server.received("/v2/appServer/eMeeting/subject").isEmpty()));
        // the list reloads with the new project; its row opens its content
        assertTrue(AppHost.await(() -> shows(projects, "项目：Press Line Upgrade")));
        tap(projects, "项目：Press Line Upgrade");
        Activity content = AppHost.follow(projects);
        // Project rows read 项目： followed by the project's name.
        assertTrue(String.join("|", AppHost.texts(content)), AppHost.await(() -> shows(content, "项目：Press Line Upgrade") && shows(content, "王强")));
    }

    @Test
    public void editingAProjectsNameAndMembersShowsInItsContentAndTheList() throws Exception {
        Activity projects = projects();
        tap(projects, "Supplier Quality");
        Activity content = AppHost.follow(projects);
        assertTrue(AppHost.await(() -> shows(content, "成员：李娜-Quality、刘洋-Production")));
        tap(content, "编辑专题");
        Activity form = AppHost.follow(content);
        assertTrue(form instanceof EditSubjectMeetingActivity);
        EditText name = form.findViewById(R.id.et_value);
        assertEquals("Supplier Quality", name.getText().toString());
        name.setText("Supplier Quality 2027");
        pickMembers(form, "Qiang Wang");
        assertTrue(AppHost.await(() -> shows(form, "王强")));

        StandInServer server = AppHost.server();
        tap(form, "确定");
        assertTrue(AppHost.await(() -> !server.received("/v2/appServer/eMeeting/subject").isEmpty()));
        // 专题内容 and the list read the edit back
        Activity again = AppHost.follow(content);
        assertTrue(String.join("|", AppHost.texts(again)), AppHost.await(() -> shows(again, "项目：Supplier Quality 2027") && shows(again, "王强")));
        AppHost.tap(again.findViewById(R.id.ll_left_title));
        // The list is opened anew from the home to check the rename there too.
        Activity list = projects();
        assertTrue(AppHost.await(() -> shows(list, "项目：Supplier Quality 2027")));
    }

    @Test
    public void aScannedSignInCodeOpensItsMeetingAndACastCodeCastsTheRecommendedMeeting() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Map<String, Object> args = new HashMap<>();
        // The scan is started the way the Flutter side calls native code: native_action on the
        // channel with type homeScan and empty data.
        args.put("type", "homeScan");
        args.put("data", new HashMap<String, Object>());
        MethodChannel.find(AppHost.CHANNEL).callFromDart("native_action", args);
        // The scanner is handed a sign-in code for meeting 7001; the result opens that meeting's
        // detail from the launched page.
        assertTrue(QrManager.getInstance().scanned("{\"uuid\":\"P1\",\"type\":\"signIn\",\"meetingId\":7001}"));
        assertTrue(AppHost.await(() -> shadowOf(page).peekNextStartedActivity() != null));
        Activity signedIn = AppHost.follow(page);
        assertEquals(7001, signedIn.getIntent().getLongExtra("id", 0));
        assertTrue(AppHost.await(() -> shows(signedIn, "Weekly Production Review")));

        // a panel without a meeting: the dialog offers the running meeting, and 确认投屏 opens it
        MethodChannel.find(AppHost.CHANNEL).callFromDart("native_action", args);
        // The second scan uses another uuid and the bind type. The dialog shows after the scan
        // returns, so the test waits until it is an EMeetingDialog that is showing.
        assertTrue(QrManager.getInstance().scanned("{\"uuid\":\"P2\",\"type\":\"bind\"}"));
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof EMeetingDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog cast = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.await(() -> MeetingTest.find(cast.getWindow().getDecorView(), "Weekly Production Review") != null));
        AppHost.tap(cast.findViewById(R.id.tv_submit));
        assertTrue(AppHost.await(() -> shadowOf(page).peekNextStartedActivity() != null));
        Activity cast7001 = AppHost.follow(page);
        // Confirming the cast opens the same meeting, 7001, that the sign-in opened.
        assertEquals(7001, cast7001.getIntent().getLongExtra("id", 0));
    }
}
