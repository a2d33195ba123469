/*
 * Robolectric tests that launch the app through AppHost, log in and open a module route, then
 * click through pickers and detail screens, asserting which Activity each step starts and what
 * text it shows. The tap helper clicks, lets the main looper run for 500 ms and follows the
 * started Activity, so each test chains screens by passing the previous one in. createForm and
 * order reach the two starting screens most tests use. The static card, tabs and shows helpers
 * come from EquipmentRepairTest. Tests share no state: each one launches and logs in again.
 */
package com.almetec.jy.jycreative.tpm;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.equipment_check.CheckDetailListActivity;
import com.almetec.jy.jycreative.activity.equipment_maintain.EquipmentMaintainDetailActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.EquipmentDetailActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.FinishRepairActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.SelectEquipmentWithSearchActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.SelectRepairGroupActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.SelectRepairTypeActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.SelectSparePartActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.SelectUserWithSearchActivity;
import com.almetec.jy.jycreative.activity.lpa_new.LpaCreateFormActivity;
import com.almetec.jy.jycreative.activity.schedule.ClassRunRulesListActivity;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.AppHost;

import static com.almetec.jy.jycreative.tpm.EquipmentRepairTest.card;
import static com.almetec.jy.jycreative.tpm.EquipmentRepairTest.tabs;
import static com.almetec.jy.jycreative.tpm.EquipmentRepairTest.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The pickers and detail screens of equipment upkeep, each opened from the screen the program opens it from. */
@RunWith(RobolectricTestRunner.class)
public class PickersAndDetailsTest {

    private static Activity open(String what) throws Exception {
        // A fresh launch and login on every call keeps each test independent of what earlier tests
        // opened or changed.
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        return AppHost.open(page, what);
    }

    /** Clicks the view and returns the screen it starts. */
    private static Activity tap(Activity from, View view) {
        AppHost.tap(view);
        // The pause lets the click's posted work run before follow looks for the screen it
        // started.
        AppHost.settle(500);
        return AppHost.follow(from);
    }

    /** Moves a finger across the middle of the view's drawn part by dx, as a swipe does. */
    private static void swipe(View view, float dx) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        long start = SystemClock.uptimeMillis();
        // Eleven events make one gesture: i=0 is DOWN, 1 to 9 are MOVE, 10 is UP. x steps from the
        // centre by tenths of dx, 10 ms apart. With dx=-200 the finger runs from the centre to 200
        // px left of it over 100 ms.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            MotionEvent touch = MotionEvent.obtain(start, start + 10 * i, action, shown.exactCenterX() + dx * i / 10, shown.exactCenterY(), 0);
            // Dispatching at the root sends the event down the normal touch path, so the hierarchy
            // routes it by position as it would a real touch.
            view.getRootView().dispatchTouchEvent(touch);
            // Each obtained event goes back to the pool once dispatched, because it is not used
            // again.
            touch.recycle();
        }
    }

    /** The nearest clickable parent of the view (a list row). */
    private static View row(View view) {
        // Climbs the parents until one has a click listener. The view itself is returned if it
        // already has one, so the view must sit inside a clickable row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static Activity createForm() throws Exception {
        Activity home = open("homeModule:44");
        // The centre image of that home screen opens the repair creation form.
        return tap(home, home.findViewById(R.id.image_center));
    }

    private static Activity order(String no) throws Exception {
        Activity home = open("homeModule:44");
        // Switching to the pool's 全部 sub-tab lists orders in every state before card looks for the
        // numbered one.
        tabs(home, "工单池", "全部");
        return tap(home, card(home, R.id.card_task, no));
    }

    @Test
    public void theRepairTypePickerListsTheServersTypes() throws Exception {
        Activity create = createForm();
        // The failure-type field of the creation form is what opens the repair-type picker.
        Activity types = tap(create, create.findViewById(R.id.failure_type));
        assertTrue(types instanceof SelectRepairTypeActivity);
        assertTrue(shows(types, "机械故障"));
        assertTrue(shows(types, "电气故障"));
    }

    @Test
    public void theRepairGroupPickerListsTheServersGroups() throws Exception {
        Activity create = createForm();
        // The repairman field opens the group picker, not a user picker.
        Activity groups = tap(create, create.findViewById(R.id.repairman));
        assertTrue(groups instanceof SelectRepairGroupActivity);
        assertTrue(shows(groups, "机修一组"));
        assertTrue(shows(groups, "电修组"));
    }

    @Test
    public void theEquipmentPickerListsTheServersEquipment() throws Exception {
        Activity create = createForm();
        Activity equipment = tap(create, create.findViewById(R.id.select_equipment));
        assertTrue(equipment instanceof SelectEquipmentWithSearchActivity);
        assertTrue(shows(equipment, "CNC加工中心 #1"));
        assertTrue(shows(equipment, "冲压机 #2"));
    }

    @Test
    public void dispatchListsTheRepairUsersWithTheirGroup() throws Exception {
        Activity detail = order("WX-2026-0003");
        // The dispatch action on an order's detail opens the user picker, whose rows show the user
        // joined to the group with a dash.
        Activity users = tap(detail, detail.findViewById(R.id.tv_distribute));
        assertTrue(users instanceof SelectUserWithSearchActivity);
        assertTrue(shows(users, "王强-机修一组"));
    }

    @Test
    public void theSparePartPickerListsTheCommonParts() throws Exception {
        Activity detail = order("WX-2026-0004");
        // Spare parts are picked from the finish-repair screen, so that screen is reached first
        // from the order detail.
        Activity finish = tap(detail, detail.findViewById(R.id.tv_finish_repair));
        assertTrue(finish instanceof FinishRepairActivity);
        Activity parts = tap(finish, finish.findViewById(R.id.replacement_of_spare_parts));
        assertTrue(parts instanceof SelectSparePartActivity);
        assertTrue(shows(parts, "深沟球轴承"));
    }

    /** Enters a part by hand from the picker's 全部备件 list (its end offers 手动填写). */
    private static void handEntered(Activity parts, String name, String specification) {
        // card finds the list's end view that carries the 手动填写 text, and tapping it opens the
        // hand-entry form.
        Activity form = tap(parts, card(parts, R.id.tv_load_more_load_end_view, "手动填写"));
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_specification)).setText(specification);
        AppHost.tap(form.findViewById(R.id.tv_right_title));
        // The form finishing shows it accepted the name and specification and handed the part back
        // to the picker.
        assertTrue(AppHost.await(form::isFinishing));
    }

    @Test
    public void aHandEnteredPartEditedInTheSelectionShowsInItsOwnRow() throws Exception {
        Activity detail = order("WX-2026-0004");
        Activity finish = tap(detail, detail.findViewById(R.id.tv_finish_repair));
        Activity parts = tap(finish, finish.findViewById(R.id.replacement_of_spare_parts));
        // The hand-entry link sits at the end of the 全部备件 list, so that tab must be showing before
        // handEntered runs.
        AppHost.tap(EquipmentRepairTest.tab(parts, "全部备件"));
        handEntered(parts, "垫片A", "M8");
        handEntered(parts, "垫片B", "M10");

        // The selected-parts screen lists every part picked so far, in the order they were added.
        Activity selected = tap(parts, parts.findViewById(R.id.view_selected));
        ((RecyclerView) selected.findViewById(R.id.recyclerView)).scrollToPosition(1); // 垫片B's row, under 垫片A's
        AppHost.settle(300);
        // The text view's parent is 垫片B's row, so the tv_modify found under it belongs to B and
        // not to the row above.
        View b = (View) AppHost.showing(selected.getWindow().getDecorView(), "垫片B").getParent();
        Activity form = tap(selected, b.findViewById(R.id.tv_modify));
        ((EditText) form.findViewById(R.id.et_name)).setText("垫片C");
        AppHost.tap(form.findViewById(R.id.tv_right_title));
        // The list refreshes after the form closes, so the new name is awaited. The next check
        // proves B was renamed and not joined by a new row.
        assertTrue(AppHost.await(() -> shows(selected, "垫片C")));
        assertFalse(shows(selected, "垫片B"));
        ((RecyclerView) selected.findViewById(R.id.recyclerView)).scrollToPosition(0);
        AppHost.settle(300);
        // After scrolling back to the top, 垫片A must still show: editing B must leave A's row
        // alone.
        assertTrue(shows(selected, "垫片A"));
    }

    @Test
    public void theEquipmentDetailOpensFromARepairOrder() throws Exception {
        Activity detail = order("WX-2026-0004");
        View name = card(detail, R.id.tv_equipment_name, "冲压机 #2");
        // The name text is not clickable itself, so its parent row is tapped to open the equipment
        // detail.
        Activity equipment = tap(detail, (View) name.getParent());
        assertTrue(equipment instanceof EquipmentDetailActivity);
        assertTrue(shows(equipment, "设备名：冲压机 #2"));
        // The 31 appears only after the detail's data loads, hence the wait.
        assertTrue(AppHost.await(() -> shows(equipment, "31")));
    }

    /** A second equipment's detail, CNC加工中心 #1's: its own maintenance plan and dates, and 点检 opens its own form. */
    @Test
    public void aSecondEquipmentsDetailShowsItsOwnPlansAndCheckForm() throws Exception {
        Activity detail = order("WX-2026-0001");
        View name = card(detail, R.id.tv_equipment_name, "CNC加工中心 #1");
        Activity equipment = tap(detail, (View) name.getParent());
        assertTrue(equipment instanceof EquipmentDetailActivity);
        assertTrue(AppHost.await(() -> shows(equipment, "CNC月度保养")));
        // Another plan's name must not appear, which shows the detail loaded this equipment's
        // plans and no one else's.
        assertFalse(shows(equipment, "Line 1 layered audit"));
        // String.valueOf turns a missing toast into "null", so the check also passes when no toast
        // was shown at all.
        assertFalse("记录不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        Activity form = tap(equipment, equipment.findViewById(R.id.tv_check));
        // The failure message prints the Activity that actually started when it is not the form.
        assertTrue(String.valueOf(form), form instanceof LpaCreateFormActivity);
        assertTrue(AppHost.await(() -> shows(form, "导轨防护罩完好无破损")));
    }

    /** The second check situation, （中班）: its own equipment to check (its record's indexes used to answer 404). */
    @Test
    public void theCheckDetailsOfASecondSituationShowItsOwnEquipment() throws Exception {
        Activity home = open("homeModule:43");
        // The fourth bottom tab holds the check situations.
        AppHost.click(home, R.id.ll_tab4);
        tabs(home, "所有点检");                                      // 中班 is 电修组's, not the user's team
        // row climbs from the 中班 text to the clickable situation row.
        Activity details = tap(home, row(card(home, R.id.tv_class_run, "中班")));
        assertTrue(details instanceof CheckDetailListActivity);
        // On failure the message lists every text on the screen, joined with "|".
        assertTrue(String.join("|", AppHost.texts(details)), AppHost.await(() -> shows(details, "CNC加工中心 #1")));
    }

    @Test
    public void theCheckDetailsOfASituationShowItsEquipment() throws Exception {
        Activity home = open("homeModule:43");
        AppHost.click(home, R.id.ll_tab4);
        // The row holding the 应检 label is the first situation's clickable row.
        Activity details = tap(home, row(card(home, R.id.check_num_label, "应检")));
        assertTrue(details instanceof CheckDetailListActivity);
        assertTrue(AppHost.await(() -> shows(details, "冲压机 #2")));
    }

    @Test
    public void theMaintainFormDetailShowsItsItems() throws Exception {
        Activity home = open("homeModule:45");
        Activity detail = tap(home, card(home, R.id.card_problem, "BY-2026-0001"));
        assertTrue(detail instanceof EquipmentMaintainDetailActivity);
        assertTrue(AppHost.await(() -> shows(detail, "保养单号：BY-2026-0001")));
        RecyclerView items = detail.findViewById(R.id.recyclerView);
        // RecyclerView binds only visible rows, so scrolling to the last item lays out the final
        // check item. This needs at least one item, or the position would be -1.
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        AppHost.settle(300);
        assertTrue(shows(detail, "检查主轴皮带张紧度"));

        AppHost.click(detail, R.id.tv_comment);
        // The comment screen is followed right after the click, with no settle step.
        Activity comment = AppHost.follow(detail);
        ((EditText) comment.findViewById(R.id.et_content)).setText("皮带已张紧");
        AppHost.click(comment, R.id.ll_right_title);
        assertTrue(AppHost.await(comment::isFinishing));
        // Each poll scrolls to the end again, because the new comment is added below the items. It
        // passes once both the author label and the comment text show.
        assertTrue(AppHost.await(() -> { items.scrollToPosition(items.getAdapter().getItemCount() - 1); return shows(detail, "张伟-Assembly：") && shows(detail, "皮带已张紧"); }));
        // The posted comment is expected to carry today's date, formatted yyyy-MM-dd.
        assertTrue(shows(detail, new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void aNewMaintainWorkOrderOpensItsDetail() throws Exception {
        Activity home = open("homeModule:45");
        tabs(home, "工单池");                                        // 待接单
        Activity detail = tap(home, card(home, R.id.card_problem, "BY-2026-0002"));
        // The new order's number in the header shows the detail loaded the right record, and the
        // next check looks for one of its items.
        assertTrue(AppHost.await(() -> shows(detail, "保养单号：BY-2026-0002")));
        assertTrue(shows(detail, "液压与润滑"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the host's screen: room in the schedule sheet for the cycle page
    public void theClassRunRulesOpenFromTheCycleSchedule() throws Exception {
        Activity list = open("scheduling");
        // tv_submit on the equipment list opens the schedule calendar.
        Activity schedule = tap(list, list.findViewById(R.id.tv_submit));
        // Two months on, whose 1st the calendar chooses: a day far enough ahead to take a cycle schedule.
        for (int i = 0; i < 2; i++) {
            // A negative dx swipes left, turning the month pager forward one month per pass.
            swipe(((CalendarView) schedule.findViewById(R.id.calendarView)).getMonthViewPager(), -200);
            // The long pause lets each page change finish before the next swipe starts or the tab
            // is tapped.
            AppHost.settle(1000);
        }
        AppHost.tap(EquipmentRepairTest.tab(schedule, "周期排班"));
        AppHost.settle(1000);
        // The rules link is tapped only after the cycle tab has been selected and the screen has
        // settled.
        Activity rules = tap(schedule, schedule.findViewById(R.id.shiftRulesTV));
        assertTrue(rules instanceof ClassRunRulesListActivity);
        assertTrue(AppHost.await(() -> shows(rules, "两班倒")));
        assertTrue(shows(rules, "做二休一"));
    }
}
