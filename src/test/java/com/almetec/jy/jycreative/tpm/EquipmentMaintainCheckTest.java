/*
 * Drives the maintain and check modules through their screens under Robolectric: each test logs
 * in, opens a module home or an equipment route through AppHost, taps views, and asserts on the
 * text shown and on the requests the server recorded. The view helpers shows, card, holds and tabs
 * come from EquipmentRepairTest, so its rules for finding and scrolling to rows apply here too.
 * Some tests rebuild an activity with recreate and read the replacement back from AppManager.
 * Others seed a server response and clear it again in a finally block. Tests that need every row
 * of a form laid out pin a tall screen with @Config.
 */
package com.almetec.jy.jycreative.tpm;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.equipment_check.EquipmentCheckFormDetailActivity;
import com.almetec.jy.jycreative.activity.equipment_check.EquipmentCheckMainActivity;
import com.almetec.jy.jycreative.activity.equipment_maintain.EquipmentHistoryActivity;
import com.almetec.jy.jycreative.activity.equipment_maintain.EquipmentMaintainDetailActivity;
import com.almetec.jy.jycreative.activity.equipment_maintain.EquipmentMaintainMainActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.CheckRecordActivity;
import com.almetec.jy.jycreative.activity.lpa_new.LpaCreateFormActivity;
import com.almetec.jy.jycreative.activity.lpa_new.LpaTaskDetailActivity;
import com.almetec.jy.jycreative.fragment.equipment_maintain.EquipmentMaintainFragment;
import com.zalritra.common.base.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.AppHost;

import static com.almetec.jy.jycreative.tpm.EquipmentRepairTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Equipment maintain (type 45) and check (type 43): homes, maintenance history and check records of one equipment. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentMaintainCheckTest {

    /**
     * Each call launches a fresh start page and logs in again before opening the module, so the
     * test starts from a logged-in launch rather than from whatever screen is current.
     */
    private static Activity open(String module) throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        return AppHost.open(page, module);
    }

    /** Dart's equipment page: native_page with the equipment as data.area. */
    private static Activity openForEquipment(String route) throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        // The route gets a nested map whose area entry carries equipment 601's id and name; the
        // opened screen is expected to show that equipment's records.
        Map<String, Object> area = new HashMap<>();
        area.put("id", 601);
        area.put("name", "CNC加工中心 #1");
        Map<String, Object> data = new HashMap<>();
        data.put("area", area);
        return AppHost.open(page, route, data);
    }

    @Test
    public void theMaintainHomeListsTheServersWorkOrders() throws Exception {
        Activity home = open("homeModule:45");
        assertTrue(home instanceof EquipmentMaintainMainActivity);
        assertTrue(shows(home, "BY-2026-0001"));
        // The pool's first list is read only after the tab tap has settled, which is why card is
        // used here and not a plain text check.
        EquipmentRepairTest.tabs(home, "工单池");                    // 待接单
        assertTrue(EquipmentRepairTest.card(home, R.id.card_problem, "BY-2026-0002") != null);
        // This text is polled with await because it may arrive after the first layout of the tab.
        assertTrue(AppHost.await(() -> shows(home, "更换冲压机 #2 液压油管")));
    }

    @Test
    public void theMaintainHomeIsRecreatedWithItsListsKeepingTheirTypes() throws Exception {
        Activity home = open("homeModule:45");
        assertTrue(shows(home, "BY-2026-0001"));

        // recreate destroys and rebuilds the activity as a configuration change does; the settle
        // gives the new instance time to lay out and load its lists.
        home.recreate();
        AppHost.settle(1500);

        // After recreate the old reference is stale, so the replacement is read from AppManager's
        // current activity; the assertion message prints it if the type, identity or finishing
        // check fails.
        Activity again = AppManager.getAppManager().currentActivity();
        assertTrue(String.valueOf(again), again instanceof EquipmentMaintainMainActivity && again != home && !again.isFinishing());
        // types returns the types in traversal order, so the expected list fixes both which lists
        // exist and their order after the rebuild.
        List<Integer> after = types(((EquipmentMaintainMainActivity) again).getSupportFragmentManager(), new ArrayList<>());
        assertEquals(List.of(1, 2, 4, 5), after);    // my orders' two lists, the pool's first two
        assertTrue(AppHost.await(() -> shows(again, "BY-2026-0001")));
    }

    @Test
    public void theCheckHomeIsRecreatedWithItsCheckFormLists() throws Exception {
        Activity home = open("homeModule:43");
        assertTrue(shows(home, "CNC日常点检"));

        home.recreate();
        AppHost.settle(1500);

        Activity again = AppManager.getAppManager().currentActivity();
        assertTrue(String.valueOf(again), again instanceof EquipmentCheckMainActivity && again != home && !again.isFinishing());
        assertTrue(AppHost.await(() -> shows(again, "CNC日常点检")));
    }

    /**
     * Walks depth-first over the manager's fragments and each fragment's child manager, appending
     * getType of every EquipmentMaintainFragment to the one shared list; an empty manager returns
     * the list unchanged.
     */
    private static List<Integer> types(FragmentManager manager, List<Integer> found) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof EquipmentMaintainFragment) {
                found.add(((EquipmentMaintainFragment) f).getType());
            }
            types(f.getChildFragmentManager(), found);
        }
        return found;
    }

    @Test
    public void theMaintenanceHistoryOfAnEquipmentShowsItsWorkOrders() throws Exception {
        Activity history = openForEquipment("maintainHistory");
        assertTrue(history instanceof EquipmentHistoryActivity);
        assertTrue(shows(history, "CNC月度保养"));
    }

    @Test
    public void theCheckHomeListsTheServersCheckForms() throws Exception {
        Activity home = open("homeModule:43");
        assertTrue(home instanceof EquipmentCheckMainActivity);
        assertTrue(shows(home, "CNC日常点检"));
        assertTrue(AppHost.await(() -> shows(home, "更换CNC加工中心 #1 导轨防护罩")));
        assertFalse(shows(home, "更换冲压机 #2 液压油管")); // the maintenance home's task

        // A task opens its detail, where a new comment shows with its author.
        AppHost.click(home, R.id.ll_tab2); // 我的任务
        // card scrolls the shown lists until the task's row is visible; follow then picks up the
        // detail screen the tap opened.
        AppHost.tap(EquipmentRepairTest.card(home, R.id.card_task, "更换CNC加工中心 #1 导轨防护罩"));
        Activity task = AppHost.follow(home);
        assertTrue(task instanceof LpaTaskDetailActivity);
        assertTrue(AppHost.await(() -> shows(task, "更换CNC加工中心 #1 导轨防护罩")));
        AppHost.click(task, R.id.tv_comment);
        Activity comment = AppHost.follow(task);
        ((EditText) comment.findViewById(R.id.et_content)).setText("油管已到货");
        // The comment screen saves from its title bar's right group; the test waits for that
        // screen to finish before going back to the task.
        AppHost.click(comment, R.id.ll_right_title);
        assertTrue(AppHost.await(comment::isFinishing));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(task); // as the system does once the comment screen has closed
        RecyclerView rows = task.findViewById(R.id.recycle_view);
        // The new comment is added at the end of the list, so each poll scrolls to the last
        // position before checking both the text and its author's prefix; without the scroll that
        // row may never be laid out.
        assertTrue(AppHost.await(() -> { rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); return shows(task, "油管已到货") && shows(task, "张伟-Assembly："); }));
        task.finish();
        AppHost.settle(500);

        // The centre button's new check picks its equipment from the module's list, then shows that equipment's items.
        AppHost.click(home, R.id.ll_tab3);
        // The third tab's centre button starts a new check; the settle lets the form open before
        // follow picks it up.
        AppHost.click(home, R.id.createRL);
        AppHost.settle(1500);
        Activity form = AppHost.follow(home);
        AppHost.click(form, R.id.area);
        AppHost.settle(1500);
        Activity equipment = AppHost.follow(form);
        assertTrue(AppHost.await(() -> shows(equipment, "冲压机 #2")));
        // The row at adapter position 1, the second equipment, is tapped; the item text awaited
        // next must then appear on the form.
        AppHost.tap(((RecyclerView) equipment.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView);
        assertTrue(AppHost.await(() -> shows(form, "液压油位在刻度线之间")));
    }

    @Test
    public void theCheckRecordsOfAnEquipmentShowTheServersForms() throws Exception {
        Activity records = openForEquipment("equipmentCheckHistory");
        assertTrue(records instanceof CheckRecordActivity);
        assertTrue(shows(records, "CNC日常点检"));
    }

    @Test
    public void aCheckRecordsTaskSummaryOpensItsTasks() throws Exception {
        Activity records = openForEquipment("equipmentCheckHistory");
        assertTrue(shows(records, "任务情况：0/1"));
        // Tapping the expandable summary row loads the form's tasks into the records screen.
        AppHost.tap(EquipmentRepairTest.card(records, R.id.rl_expand_click, "任务情况：0/1"));
        assertTrue(AppHost.await(() -> shows(records, "更换CNC加工中心 #1 导轨防护罩")));
        // Exactly one request to form 1101's task path shows the expand fetched the tasks once.
        assertEquals(1, AppHost.server().asked("/v2/appServer/lpaServer/lpa/lpaTasks/1101").size());
    }

    /** Dart's "start check" of equipment 602: its form, items and shift come from the server; the filled check is submitted,
     *  directly, as 602 has no open plan to choose (LPA area 31's plans are not offered). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the host's screen: room for the form's items
    public void aCheckOfAnEquipmentIsFilledFromTheServersFormAndSubmitted() throws Exception {
        Activity form = open("equipmentCheck");
        assertTrue(String.valueOf(form), form instanceof LpaCreateFormActivity);
        assertTrue(AppHost.await(() -> shows(form, "油管接头无渗漏")));
        assertTrue(shows(form, "冲压机 #2") && shows(form, "冲压机日常点检") && shows(form, "早班"));

        // Only rows that are currently attached are visited (getChildCount, not the adapter's
        // count), which is why the screen size is pinned to fit every item.
        RecyclerView rows = form.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View qualified = rows.getChildAt(i).findViewById(R.id.rb_yes);
            // Rows without a qualified button are skipped.
            if (qualified != null) {
                AppHost.tap(qualified);
            }
        }
        // The finish button asks for confirmation; the dialog's tv_confirm submits.
        AppHost.click(form, R.id.tv_finish_repair);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        AppHost.settle(1500);
        // The latest dialog must not hold this area text, which is how the test checks that the
        // submit went through without offering a plan to choose.
        assertFalse(EquipmentRepairTest.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Assembly line 1"));

        List<Object> sent = AppHost.server().received("/v2/appServer/lpaServer/lpa/equipmentCheck");
        // The last recorded body is the one this submit sent.
        JSONObject check = (JSONObject) sent.get(sent.size() - 1);
        // The body must mark a submission for area 602 with form 412 and shift 11 from the server,
        // and at least one item must carry checkResult 1, set when its qualified button was
        // tapped.
        assertEquals(Boolean.TRUE, check.getBoolean("isSubmit"));
        assertEquals(602L, check.getLongValue("areaId"));
        assertEquals(412L, check.getLongValue("listId"));
        assertEquals(11L, check.getLongValue("classRunId"));
        assertTrue(check.getJSONArray("lpaListColumnGroups").toJSONString().contains("\"checkResult\":1"));
        Activity detail = AppHost.follow(form);
        assertTrue(detail instanceof EquipmentCheckFormDetailActivity);
        assertTrue(AppHost.await(() -> shows(detail, "冲压机日常点检") && shows(detail, "冲压机 #2")));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(String.join("|", AppHost.texts(detail)), shows(detail, "点检人：张伟-Assembly") && shows(detail, "点检时间：" + today));
    }

    /** With an unsubmitted check saved, the code asks to continue or delete; deleting opens a new form for the equipment. */
    @Test
    public void aSavedCheckIsOfferedAndDeletingItStartsANewOne() throws Exception {
        // The key of the seeded response is the endpoint path; its body names unsubmitted check
        // 1201 on equipment 602 with form 412.
        String saved = "/v2/appServer/lpaServer/lpa/exist/companyModels/243";
        AppHost.server().seed("{\"" + saved + "\": {\"id\": 1201, \"listId\": 412, \"area\": {\"id\": 602, \"name\": \"冲压机 #2\"}}}");
        try {
            Activity page = open("equipmentCheck");
            // shadowOf gives access to the alert's message, which must be the continue-or-delete
            // question.
            assertEquals("有未提交的检查单，是否继续填写", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
            // android.R.id.button2 is the alert's negative button, here the delete choice.
            AppHost.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button2));
            AppHost.settle(1500);
            // Deleting sends exactly one body to the saved-check path before the new form opens.
            assertEquals(1, AppHost.server().received(saved).size());
            Activity form = AppHost.follow(page);
            assertTrue(form instanceof LpaCreateFormActivity);
            assertTrue(AppHost.await(() -> shows(form, "冲压机 #2")));
        } finally {
            // The seeded path is set back to null even when an assertion fails, so the saved check
            // is not offered to later tests.
            AppHost.server().seed("{\"" + saved + "\": null}");
        }
    }

    /** The 合格 buttons of the items the maintain order's form shows. */
    private static List<CompoundButton> passes(Activity detail) {
        List<CompoundButton> out = new java.util.ArrayList<>();
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // RecyclerView binds only rows near the viewport, so each position is scrolled to and
            // settled before its holder is read; a null holder or a hidden rb_yes is skipped, so
            // items without a shown pass button are not counted.
            rows.scrollToPosition(i);
            AppHost.settle(100);
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            View yes = row == null ? null : row.itemView.findViewById(R.id.rb_yes);
            if (yes != null && yes.isShown()) {
                out.add((CompoundButton) yes);
            }
        }
        return out;
    }

    /** 进行中 order BY-2026-0001: its items marked 合格 (sent before 完成保养) read back marked when it opens again. */
    @Test
    @Config(qualifiers = "w400dp-h1600dp") // room for the order's form
    public void aMaintainOrdersMarkedItemsReadBackMarked() throws Exception {
        Activity home = open("homeModule:45");
        AppHost.tap(EquipmentRepairTest.card(home, R.id.card_problem, "BY-2026-0001"));
        Activity detail = AppHost.follow(home);
        assertTrue(detail instanceof EquipmentMaintainDetailActivity);
        assertTrue(AppHost.await(() -> shows(detail, "检查主轴皮带张紧度")));
        List<CompoundButton> marks = passes(detail);
        // The order's form shows two items with a pass button, and both must start unchecked
        // before they are tapped.
        assertEquals(2, marks.size());
        for (CompoundButton yes : marks) {
            assertFalse(yes.isChecked());
            AppHost.tap(yes);
        }
        // Pressing finish opens the finish screen, which is closed without sending.
        AppHost.click(detail, R.id.tv_finish_repair);
        AppHost.settle(1500);
        AppHost.follow(detail).finish(); // the finish screen 完成保养 opens, left unsent
        // The detail is closed too, so the marks seen on reopening can only come from what was
        // sent before the finish screen.
        detail.finish();
        AppHost.settle(1000);

        // The home is still open underneath, so the same card is tapped again to reload the order.
        AppHost.tap(EquipmentRepairTest.card(home, R.id.card_problem, "BY-2026-0001"));
        Activity reopened = AppHost.follow(home);
        assertTrue(AppHost.await(() -> shows(reopened, "检查主轴皮带张紧度")));
        List<CompoundButton> read = passes(reopened);
        assertEquals(2, read.size());
        // Every pass button read back must be checked.
        for (CompoundButton yes : read) {
            assertTrue(yes.isChecked());
        }
    }
}
