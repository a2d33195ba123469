/*
 * Robolectric tests for spare-part management, team members and shift scheduling that check both
 * what the screens show and what requests reach the server. AppHost.server() records request
 * bodies by path: tests await a non-empty received(path) list and assert on the first JSONObject
 * in it. fromPart stores the management screen in the parts field, so a test can check that screen
 * refreshed after the editor it opened closes. The calendar helpers pick, marks and daysOn turn
 * the CalendarView to a day and read that day's scheme marks as one string. longPress and wheels
 * drive a long-press gesture and the dialog date wheels.
 */
package com.almetec.jy.jycreative.tpm;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.equipment_repair.EditSparePartActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.ManageSparePartActivity;
import com.almetec.jy.jycreative.activity.schedule.NewCustomGroupActivity;
import com.almetec.jy.jycreative.activity.schedule.ScheduleActivity;
import com.almetec.jy.jycreative.activity.schedule.ScheduleEquipmentListActivity;
import com.almetec.jy.jycreative.activity.schedule.TeamMemberActivity;
import com.almetec.jy.jycreative.utils.LanguageUtil;

import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.AppHost;
import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static com.almetec.jy.jycreative.tpm.EquipmentRepairTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Spare-part management (route sparePart), team members (route classRun) and shift scheduling (route scheduling). */
@RunWith(RobolectricTestRunner.class)
public class SparePartTeamScheduleTest {

    /**
     * These request paths are what the tests look up in the server's received list.
     */
    private static final String EDIT_PART = "/v2/appServer/baseInfo/equipmentPiece/edit";
    private static final String TEAM = "/v2/appServer/baseInfo/userGroup/workTeam/app";

    private static Activity open(String route) throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        return AppHost.open(page, route);
    }

    /** The child with the given id of the list row that shows part. */
    private static View inRow(Activity activity, String part, int id) {
        // card finds the view named R.id.name that shows the part's text, and the loop then climbs
        // toward its row.
        View name = EquipmentRepairTest.card(activity, R.id.name, part);
        View row = name;
        // findViewById searches a view and all its descendants, so the first ancestor that yields
        // the id is the nearest row holding both the name and the wanted child.
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    private Activity openPartEditor() throws Exception {
        // The edit icon of the bearing's row opens the part editor.
        Activity edit = fromPart(R.id.iv_edit);
        assertTrue(edit instanceof EditSparePartActivity);
        return edit;
    }

    /** The spare-part management screen fromPart opened. */
    private Activity parts;

    /** 全部备件 → the bearing's view with that id. */
    private Activity fromPart(int id) throws Exception {
        // The field keeps this screen for tests that check it later, such as the stock shown after
        // an edit.
        parts = open("sparePart");
        AppHost.tap(EquipmentRepairTest.tab(parts, "全部备件"));
        // The full list loads after the tab switch, so the row is looked for only after a long
        // settle.
        AppHost.settle(1000);
        AppHost.tap(inRow(parts, "深沟球轴承", id));
        return AppHost.follow(parts);
    }

    @Test
    public void sparePartsWaitingForReviewAndAllPartsShow() throws Exception {
        // This local parts hides the field, which fromPart has not set in this test.
        Activity parts = open("sparePart");
        assertTrue(parts instanceof ManageSparePartActivity);
        assertTrue(shows(parts, "备件：液压密封圈"));
        assertTrue(shows(parts, "库存：12"));
    }

    @Test
    public void aSparePartsDetailListsItsRecords() throws Exception {
        Activity detail = fromPart(R.id.tv_detail);
        // The detail loads its records asynchronously, so the usage line is awaited.
        assertTrue(AppHost.await(() -> shows(detail, "维修工单WX-2026-0001领用2件")));
        assertTrue(shows(detail, "管理员"));
    }

    @Test
    public void theShiftCombinationsShowEachShiftsTimes() throws Exception {
        Activity list = open("scheduling");
        AppHost.tap(list.findViewById(R.id.tv_submit));
        Activity schedule = AppHost.follow(list);
        AppHost.settle(1000);
        // The shift-combination manager opens only once the schedule has settled.
        AppHost.click(schedule, R.id.manageClassGroupTV);
        Activity combination = AppHost.follow(schedule);
        assertTrue(AppHost.await(() -> shows(combination, "08:00~16:00")));
    }

    @Test
    public void anEditedSparePartReachesTheServer() throws Exception {
        Activity edit = openPartEditor();
        // The editor opens filled in with the bearing's stored specification.
        assertEquals("6205-2RS", ((EditText) edit.findViewById(R.id.et_specification)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_count)).setText("20");

        AppHost.tap(edit.findViewById(R.id.tv_right_title));

        StandInServer server = AppHost.server();
        // Waits until at least one edit request has been recorded, then reads the first body.
        assertTrue(AppHost.await(() -> !server.received(EDIT_PART).isEmpty()));
        JSONObject sent = (JSONObject) server.received(EDIT_PART).get(0);
        // The body keeps the record id 901 and the unchanged name, while count carries the typed
        // "20" as the number 20.
        assertEquals(901L, sent.getLongValue("id"));
        assertEquals(20, sent.getIntValue("count"));
        assertEquals("深沟球轴承", sent.getString("name"));
        // The management screen kept in parts shows the new stock once the editor has closed.
        assertTrue(AppHost.await(() -> shows(parts, "库存：20")));
    }

    @Test
    public void aSparePartWithoutANameIsRefused() throws Exception {
        Activity edit = openPartEditor();
        ((EditText) edit.findViewById(R.id.et_name)).setText("");
        // The count is taken before the tap so the later check proves the tap sent no new request.
        int sent = AppHost.server().received(EDIT_PART).size();

        AppHost.tap(edit.findViewById(R.id.tv_right_title));

        // The toast is read right after the tap, so the refusal happens before any settling.
        assertEquals("请输入备件", ShadowToast.getTextOfLatestToast());
        AppHost.settle(300);
        // Settling first gives any posted request time to go out before the counts are compared.
        assertEquals(sent, AppHost.server().received(EDIT_PART).size());
    }

    @Test
    public void aRemovedTeamMemberReachesTheServer() throws Exception {
        Activity team = open("classRun");
        assertTrue(team instanceof TeamMemberActivity);
        assertTrue(shows(team, "机修一组"));
        // The team starts with two members.
        assertTrue(shows(team, "（2人）"));

        // Tapping the delete button of that member's row removes the member.
        AppHost.tap(inTeamRow(team, "王强"));

        StandInServer server = AppHost.server();
        assertTrue(AppHost.await(() -> !server.received(TEAM).isEmpty()));
        JSONObject sent = (JSONObject) server.received(TEAM).get(0);
        // The update keeps the team id 801 and lists the one member left out of two.
        assertEquals(801L, sent.getLongValue("id"));
        assertEquals(1, sent.getJSONArray("userDataList").size());
        assertTrue(AppHost.await(() -> shows(team, "（1人）")));
    }

    /** The delete button of the member row that shows name. */
    private static View inTeamRow(Activity activity, String name) {
        // getTouchables yields only touchable views, and among them only delete buttons are
        // checked. Each one's parent row is searched for the member's name, and null is returned
        // if no row shows it.
        for (View v : activity.getWindow().getDecorView().getTouchables()) {
            if (v.getId() == R.id.iv_delete) {
                View row = (View) v.getParent();
                if (EquipmentRepairTest.find(row, row.getId(), name) != null) {
                    return v;
                }
            }
        }
        return null;
    }

    @Test
    public void schedulingListsTheEquipmentAndOpensTheSchedule() throws Exception {
        Activity list = open("scheduling");
        assertTrue(list instanceof ScheduleEquipmentListActivity);
        assertTrue(shows(list, "CNC加工中心 #1"));
        assertTrue(shows(list, "冲压机 #2"));

        AppHost.tap(list.findViewById(R.id.tv_submit));
        // The next step from the list opens the schedule screen.
        assertTrue(AppHost.follow(list) instanceof ScheduleActivity);
    }

    @Test
    public void theFilterDrawerLeavesTheEquipmentOfThePickedArea() throws Exception {
        Activity list = open("scheduling");
        // The filter drawer opens first, and its area entry then starts the area picker.
        AppHost.click(list, R.id.fl_filter);
        AppHost.settle(500);
        AppHost.click(list, R.id.rl_area);
        AppHost.await(() -> shadowOf(list).peekNextStartedActivity() != null); // once the server's areas are back
        Activity areas = AppHost.follow(list);
        // getValueByString picks the text for the current language, so the tap finds the area in
        // either locale.
        AppHost.tap(AppHost.showing(areas.getWindow().getDecorView(), LanguageUtil.getValueByString("冲压车间", "Stamping shop")));
        Activity machines = AppHost.follow(areas);
        // Picking a machine of that area returns to the list with it chosen.
        AppHost.tap(AppHost.showing(machines.getWindow().getDecorView(), LanguageUtil.getValueByString("冲压机 #2", "Press #2")));
        AppHost.settle(1000);

        AppHost.click(list, R.id.tv_confirm);
        // The list reloads after confirming, so the other area's machine is awaited to disappear.
        assertTrue(AppHost.await(() -> !shows(list, "CNC加工中心 #1")));
        assertTrue(shows(list, "冲压机 #2"));
    }

    @Test
    public void aNewCustomEquipmentGroupJoinsTheGroupsAndLeavesThemWhenDeleted() throws Exception {
        // The steps of open are written out here to keep page, so the scheduling route can be
        // opened again later.
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity list = AppHost.open(page, "scheduling");
        AppHost.click(list, R.id.rl_custom_group);
        AppHost.settle(500);
        AppHost.click(list, R.id.ll_add_group);
        Activity create = AppHost.follow(list);
        assertTrue(create instanceof NewCustomGroupActivity);
        ((EditText) create.findViewById(R.id.et_name)).setText("装配线");
        // Tapping the choose-all row that holds the press selects it, and tv_no then counts one
        // chosen.
        AppHost.tap(EquipmentRepairTest.find(create.getWindow().getDecorView(), R.id.rl_choose_all, "冲压机 #2"));
        assertEquals("1", ((android.widget.TextView) create.findViewById(R.id.tv_no)).getText().toString());

        AppHost.click(create, R.id.tv_submit);

        StandInServer server = AppHost.server();
        String path = "/v2/appServer/baseInfo/equipmentGroup/app";
        assertTrue(AppHost.await(() -> !server.received(path).isEmpty()));
        JSONObject sent = (JSONObject) server.received(path).get(0);
        assertEquals("装配线", sent.getString("name"));
        // The body carries the group's name and, as its first area, the one with id 602.
        assertEquals(602L, sent.getJSONArray("areas").getJSONObject(0).getLongValue("id"));
        // Both conditions must hold together: the form has closed and the list shows the new
        // group.
        assertTrue(AppHost.await(() -> create.isFinishing() && shows(list, "装配线")));

        // The long press comes before tapping the chip's close button.
        longPress(EquipmentRepairTest.find(list.getWindow().getDecorView(), R.id.tv_name, "装配线"));
        AppHost.tap(inGroupRow(list, "装配线"));
        assertTrue(AppHost.await(() -> !shows(list, "装配线")));
        // Deleting one group leaves the others showing.
        assertTrue(shows(list, "加工线"));

        list.finish();
        // Opening the route again shows the groups as the server now has them, so the deletion is
        // seen to have reached it.
        Activity again = AppHost.open(page, "scheduling");
        AppHost.click(again, R.id.rl_custom_group);
        AppHost.settle(500);
        assertTrue(shows(again, "冲压线"));
        assertFalse(shows(again, "装配线"));
    }

    /** The delete button of the custom group chip that shows name. */
    private static View inGroupRow(Activity activity, String name) {
        View chip = EquipmentRepairTest.find(activity.getWindow().getDecorView(), R.id.tv_name, name);
        // The chip's parent holds its own close button, so searching from there finds that chip's
        // button.
        return ((View) chip.getParent()).findViewById(R.id.iv_close);
    }

    /** Holds a finger on the view's centre until a long press registers, then lifts it. */
    private static void longPress(View view) {
        Rect shown = new Rect();
        // The view must be at least partly on screen, or its rectangle would give no point to
        // touch.
        assertTrue(view.getGlobalVisibleRect(shown));
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        MotionEvent touch = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0);
        root.dispatchTouchEvent(touch);
        touch.recycle();
        // Idling the main looper just past the long-press timeout lets the pending long-click
        // callback run while the finger is still down.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // The UP keeps the DOWN's downTime, so both events belong to the same gesture.
        touch = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0);
        root.dispatchTouchEvent(touch);
        touch.recycle();
        AppHost.settle(300);
    }

    /** The schedule of the listed equipment (下一步). */
    private static Activity schedule() throws Exception {
        Activity list = open("scheduling");
        AppHost.tap(list.findViewById(R.id.tv_submit));
        Activity schedule = AppHost.follow(list);
        // The long pause lets the schedule's month data load before tests read the marks.
        AppHost.settle(1500);
        return schedule;
    }

    /** Picks the day on the schedule's calendar (its sheet opens when told), turning to its month. */
    private static CalendarView pick(Activity schedule, java.util.Calendar day, boolean sheet) {
        CalendarView calendar = schedule.findViewById(R.id.calendarView);
        // java.util.Calendar months run from zero, so one is added before the month is passed on.
        calendar.scrollToCalendar(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1,
                day.get(java.util.Calendar.DAY_OF_MONTH), false, sheet);
        // Opening the sheet takes longer to lay out than just selecting the day.
        AppHost.settle(sheet ? 1500 : 100);
        return calendar;
    }

    /** The marks the calendar shows on the day: its shifts, one after the other. */
    private static String marks(Activity schedule, java.util.Calendar day) {
        StringBuilder marks = new StringBuilder();
        // The day is picked without opening the sheet, then the schemes of the now-selected day
        // are read.
        List<com.haibin.calendarview.Calendar.Scheme> schemes = pick(schedule, day, false).getSelectedCalendar().getSchemes();
        // A day without schemes gives an empty string. Two schemes "早" then "中" give "早中".
        for (int i = 0; schemes != null && i < schemes.size(); i++) {
            marks.append(schemes.get(i).getScheme());
        }
        return marks.toString();
    }

    private static java.util.Calendar daysOn(int days) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        // Adding to the day of month carries into the next month or year, so three days after the
        // 30th falls in the next month.
        day.add(java.util.Calendar.DAY_OF_MONTH, days);
        return day;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h1600dp") // room for the day's sheet under the month
    public void aDaysArrangementShowsOnTheReloadedMonth() throws Exception {
        Activity schedule = schedule();
        java.util.Calendar day = daysOn(3);
        pick(schedule, day, true);
        // 中班 is chosen from the day's sheet, and confirming saves it for that day.
        AppHost.tap(AppHost.showing(schedule.findViewById(R.id.bottomRecyclerView), "中班"));
        AppHost.click(schedule, R.id.confirmBTN);
        // The month reloads after saving, so the single mark "中" is awaited.
        assertTrue(AppHost.await(() -> marks(schedule, day).equals("中")));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h1600dp") // room for the day's sheet under the month
    public void aCycleArrangementFillsItsDaysWithTheCyclesGroupsInTurn() throws Exception {
        Activity schedule = schedule();
        java.util.Calendar start = daysOn(5), end = daysOn(8), after = daysOn(9);
        // The day after the range is read before the change, so it can be shown to be untouched
        // afterwards.
        String untouched = marks(schedule, after);
        pick(schedule, start, true);
        AppHost.tap(AppHost.showing(schedule.findViewById(R.id.magicIndicator), "周期排班"));
        AppHost.settle(1000);
        AppHost.click(schedule, R.id.tv_end_time);
        AppHost.settle(300);
        // The end-time tap opens an AlertDialog, taken here as the latest one shown.
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        // wheels collects the pickers depth-first, and the code sets them as year, month and day
        // in that order.
        wheels(dialog.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(end.get(java.util.Calendar.YEAR));
        // The month wheel takes one-based months, so one is added to Calendar.MONTH.
        wheels.get(1).setValue(end.get(java.util.Calendar.MONTH) + 1);
        wheels.get(2).setValue(end.get(java.util.Calendar.DAY_OF_MONTH));
        AppHost.tap(dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        AppHost.settle(300);
        AppHost.click(schedule, R.id.confirmBTN);

        // 两班倒: 白班组 (早班), then 夜班组 (中班), in turn from the start to the end
        assertTrue(AppHost.await(() -> marks(schedule, start).equals("早")));
        // The days alternate from the start: day 5 早, day 6 中, day 7 早, day 8 中.
        assertEquals("中", marks(schedule, daysOn(6)));
        assertEquals("早", marks(schedule, daysOn(7)));
        assertEquals("中", marks(schedule, end));
        assertEquals(untouched, marks(schedule, after));
    }

    private static void wheels(View view, List<android.widget.NumberPicker> out) {
        if (view instanceof android.widget.NumberPicker) {
            out.add((android.widget.NumberPicker) view);
        }
        // Recurses into every child of a ViewGroup, and the loop test stops at once for other
        // views.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            wheels(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    /** A past day's runs (2026-12-10, 早班 on the server) are set again: 中班 picked as well, it shows both. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h1600dp") // room for the day's sheet under the month
    public void aPastDaysHistoryRunsAreSetAgain() throws Exception {
        Activity schedule = schedule();
        java.util.Calendar day = java.util.Calendar.getInstance();
        // clear empties every field, so after set only the year, month and day are filled and the
        // time is midnight.
        day.clear();
        day.set(2026, java.util.Calendar.DECEMBER, 10);
        // The day's existing run from the server must show before the sheet is opened.
        assertTrue(AppHost.await(() -> marks(schedule, day).equals("早班")));
        pick(schedule, day, true);
        AppHost.tap(AppHost.showing(schedule.findViewById(R.id.topRecyclerView), "中班"));
        AppHost.click(schedule, R.id.confirmBTN);
        // Both runs show as one string, the existing mark first and then the added one.
        assertTrue(AppHost.await(() -> marks(schedule, day).equals("早中")));
    }
}
