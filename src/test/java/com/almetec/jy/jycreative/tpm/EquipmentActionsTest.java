package com.almetec.jy.jycreative.tpm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.AppHost;

import static com.almetec.jy.jycreative.tpm.EquipmentRepairTest.card;
import static com.almetec.jy.jycreative.tpm.EquipmentRepairTest.shows;
import static com.almetec.jy.jycreative.tpm.EquipmentRepairTest.tabs;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Equipment upkeep's workflow actions: each one's new state reads back in the detail, the home's list and its count. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentActionsTest {

    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    private static Activity open(String what) throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        return AppHost.open(page, what);
    }

    /** Taps the view, then the confirm dialog's 确定 if one asks. */
    private static void confirm(int id, Activity on) {
        AppHost.click(on, id);
        AppHost.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppHost.settle(1000);
    }

    private static Activity opened(Activity from, int card, String part) {
        AppHost.settle(500);
        AppHost.tap(card(from, card, part));
        return AppHost.follow(from);
    }

    /** As the system does once a screen on top of it has closed. */
    private static void back(Activity to) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(to);
        AppHost.settle(1500);
    }

    private static java.util.List<String> texts(View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            out.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static String all(Activity activity) {
        return String.join("|", AppHost.texts(activity));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the host's screen: a work order's card fits on it
    public void aRepairOrderIsTakenStartedPausedAndFinished() throws Exception {
        Activity home = open("homeModule:44");
        TextView pool = home.findViewById(R.id.tv_red_right);
        assertTrue(AppHost.await(() -> "2".contentEquals(pool.getText())));

        // 接单: 待接单 → 已接单 with the taker as 维修人; the pool's count follows.
        tabs(home, "工单池");
        Activity detail = opened(home, R.id.card_task, "WX-2026-0003");
        confirm(R.id.tv_receive_order, detail);
        assertTrue(all(detail), AppHost.await(() -> shows(detail, "已接单") && shows(detail, "维修人：张伟-Assembly")));
        Activity mine = open("homeModule:44"); // the taken order joins the user's own, counted on the left tab
        assertTrue(AppHost.await(() -> "2".contentEquals(((TextView) mine.findViewById(R.id.tv_red_left)).getText())));
        // 开始维修: 进行中 with its start time.
        confirm(R.id.tv_start_repair, detail);
        assertTrue(all(detail), AppHost.await(() -> shows(detail, "进行中") && shows(detail, "开始维修时间：" + TODAY)));

        // 暂停维修 with a reason: 暂停-待备件维修; the reason's text leaves the fault's content as it was.
        AppHost.click(detail, R.id.tv_pause_repair);
        Activity pause = AppHost.follow(detail);
        AppHost.click(pause, R.id.top);
        AppHost.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) pause.findViewById(R.id.content).findViewById(R.id.et_content)).setText("等轴承到货");
        AppHost.click(pause, R.id.tv_right_title);
        assertTrue(AppHost.await(pause::isFinishing));
        back(detail);
        assertTrue(all(detail), AppHost.await(() -> shows(detail, "暂停-待备件维修") && shows(detail, "输送带跑偏")));

        // Resumed, then 完成维修: 待验收 with its end time.
        confirm(R.id.tv_start_repair, detail);
        assertTrue(AppHost.await(() -> shows(detail, "进行中")));
        AppHost.click(detail, R.id.tv_finish_repair);
        Activity finish = AppHost.follow(detail);
        ((EditText) finish.findViewById(R.id.describe).findViewById(R.id.et_content)).setText("调整托辊");
        AppHost.click(finish, R.id.tv_right_title);
        assertTrue(AppHost.await(finish::isFinishing));
        back(detail);
        assertTrue(all(detail), AppHost.await(() -> shows(detail, "待验收") && shows(detail, "完成维修时间：" + TODAY)));
        assertTrue(shows(detail, "输送带跑偏") && !shows(detail, "调整托辊"));
        detail.finish();
        EventBus.getDefault().unregister(detail); // as its destroy does: it takes no later pick of a 维修人

        // 派工 of the other waiting order: 已接单 with the picked 维修人.
        Activity next = open("homeModule:44");
        TextView count = next.findViewById(R.id.tv_red_right);
        assertTrue(AppHost.await(() -> "1".contentEquals(count.getText())));
        assertTrue(AppHost.await(() -> "1".contentEquals(((TextView) next.findViewById(R.id.tv_red_left)).getText()))); // finished: its reporter's now
        tabs(next, "工单池");
        Activity other = opened(next, R.id.card_task, "WX-2026-0001");
        AppHost.click(other, R.id.tv_distribute);
        Activity users = AppHost.follow(other);
        assertTrue(AppHost.await(() -> shows(users, "赵敏")));
        AppHost.tap(AppHost.showing(users.getWindow().getDecorView(), "赵敏"));
        assertTrue(all(other), AppHost.await(() -> shows(other, "已接单") && shows(other, "维修人：赵敏-设备部")));

        // The home's list reads each order's new state.
        Activity again = open("homeModule:44");
        tabs(again, "工单池", "全部");
        assertTrue(all(again), holds(card(again, R.id.card_task, "WX-2026-0001"), "已接单"));
        View finished = card(again, R.id.card_task, "WX-2026-0003");
        assertTrue(finished == null ? all(again) : String.join("|", texts(finished)), holds(finished, "待验收"));
    }

    private static boolean holds(View card, String part) {
        return card != null && EquipmentRepairTest.holds(card, part);
    }

    /** The view with the id in the row of the list that shows the text. */
    private static View inRow(Activity activity, String text, int id) {
        View row = AppHost.showing(activity.getWindow().getDecorView(), text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    @Test
    public void aMaintainOrderIsTakenAndStarted() throws Exception {
        Activity home = open("homeModule:45");
        tabs(home, "工单池");                                        // 待接单
        Activity detail = opened(home, R.id.card_problem, "BY-2026-0002");
        assertTrue(AppHost.await(() -> shows(detail, "未开始")));
        confirm(R.id.tv_receive_order, detail);
        assertTrue(all(detail), AppHost.await(() -> shows(detail, "待检查") && shows(detail, "保养人：张伟-Assembly")));
        confirm(R.id.tv_start_repair, detail);
        assertTrue(all(detail), AppHost.await(() -> shows(detail, "进行中")));
        Activity again = open("homeModule:45");
        assertTrue(all(again), holds(card(again, R.id.card_problem, "BY-2026-0002"), "进行中"));
    }

    /** Types the text into the field of the screen the view opens, then taps its 确定 (top right). */
    private static void send(Activity from, int view, int field, String text) {
        AppHost.click(from, view);
        Activity form = AppHost.follow(from);
        ((EditText) form.findViewById(field).findViewById(R.id.et_content)).setText(text);
        AppHost.click(form, R.id.tv_right_title);
        assertTrue(AppHost.await(form::isFinishing));
    }

    /** The maintain order's detail, opened again from the pool's 全部. */
    private static Activity maintain(String no) throws Exception {
        Activity home = open("homeModule:45");
        tabs(home, "工单池", "全部");
        return opened(home, R.id.card_problem, no);
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp") // room for the order's form and its process
    public void aFinishedMaintainOrderWaitsForAcceptance() throws Exception {
        // 完成保养: 待验收 with its 完成时间, in the reopened detail and the home's list.
        Activity detail = maintain("BY-2026-0001");
        assertTrue(AppHost.await(() -> shows(detail, "进行中")));
        send(detail, R.id.tv_finish_repair, R.id.describe, "导轨已加油");
        Activity done = maintain("BY-2026-0001");
        assertTrue(all(done), AppHost.await(() -> shows(done, "待验收") && shows(done, "完成时间：" + TODAY)));
        Activity home = open("homeModule:45");
        tabs(home, "已处理");                                        // done by the user: out of 待处理
        assertTrue(all(home), holds(card(home, R.id.card_problem, "BY-2026-0001"), "待验收"));
        // 拒绝验收 sends it back with its reason in the process; finished again, 确定验收 completes it
        send(done, R.id.tv_check_no, R.id.content, "油位未到刻度");
        Activity refused = maintain("BY-2026-0001");
        assertTrue(all(refused), AppHost.await(() -> shows(refused, "进行中") && shows(refused, "油位未到刻度")));
        send(refused, R.id.tv_finish_repair, R.id.describe, "已补油");
        Activity again = maintain("BY-2026-0001");
        AppHost.await(() -> shows(again, "待验收"));
        send(again, R.id.tv_check_yes, R.id.content, "油位正常");
        Activity accepted = maintain("BY-2026-0001");
        assertTrue(all(accepted), AppHost.await(() -> shows(accepted, "已完成")));
    }

    /** 点检情况 → the first situation's 应检 → its unchecked equipment. */
    private static Activity checkDetails() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity home = AppHost.open(page, "homeModule:43");
        AppHost.click(home, R.id.ll_tab4);
        Activity details = opened(home, R.id.check_num_label, "应检");
        assertTrue(AppHost.await(() -> shows(details, "冲压机 #2")));
        return details;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the host's screen: room for both rows of the check
    public void checkArrangementsStay() throws Exception {
        // 是否排产 of 我的班组's equipment: arranged and cancelled, as read again from the server.
        // Its run goes on past now (a row of a run that has ended takes no arrangement), whatever the day.
        for (Object row : ((JSONObject) AppHost.server().get("/v2/appServer/lpaServer/equipmentCheckIndex/process/2001")).getJSONArray("records")) {
            ((JSONObject) row).put("classRunEndTime", System.currentTimeMillis() + 3600000L);
        }
        Activity details = checkDetails();
        AppHost.tap(inRow(details, "冲压机 #2", R.id.check_box));
        AppHost.tap(inRow(details, "CNC加工中心 #1", R.id.check_box));
        AppHost.settle(1000);
        Activity again = checkDetails();
        assertTrue(((CheckBox) inRow(again, "冲压机 #2", R.id.check_box)).isChecked());
        assertFalse(((CheckBox) inRow(again, "CNC加工中心 #1", R.id.check_box)).isChecked());
    }

    /** The word's view in the spare part's row of the list (the row that names the part). */
    private static View onPart(Activity parts, String part, String word) {
        View row = AppHost.showing(parts.getWindow().getDecorView(), "备件：" + part);
        while (!EquipmentRepairTest.holds(row, word)) {
            row = (View) row.getParent();
        }
        return AppHost.showing(row, word);
    }

    /** Spare parts waiting for review: each one passed, refused or bound to a stock part leaves the list. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void sparePartsWaitingArePassedRefusedAndBound() throws Exception {
        Activity parts = open("sparePart");
        assertTrue(AppHost.await(() -> shows(parts, "备件：液压密封圈")));
        // 通过 → 确定 (the parts below come up as each one leaves).
        AppHost.tap(onPart(parts, "液压密封圈", "通过"));
        Activity editor = AppHost.follow(parts);
        AppHost.tap(AppHost.showing(editor.getWindow().getDecorView(), "确定"));
        back(parts);
        assertTrue(AppHost.await(() -> !shows(parts, "备件：液压密封圈") && shows(parts, "备件：同步带")));
        // 不通过 → 确定.
        AppHost.tap(onPart(parts, "同步带", "不通过"));
        AppHost.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(AppHost.await(() -> !shows(parts, "备件：同步带") && shows(parts, "备件：轴承6205")));
        // 绑定备件: the stock's 液压密封圈, → 确定.
        AppHost.tap(onPart(parts, "轴承6205", "绑定备件"));
        Activity stock = AppHost.follow(parts);
        assertTrue(AppHost.await(() -> shows(stock, "液压密封圈")));
        AppHost.tap(AppHost.showing(stock.getWindow().getDecorView(), "液压密封圈"));
        Activity bind = AppHost.follow(stock);
        AppHost.tap(AppHost.showing(bind.getWindow().getDecorView(), "确定"));
        stock.finish();
        back(parts);
        assertTrue(AppHost.await(() -> !shows(parts, "备件：轴承6205")));
        assertTrue(all(parts), shows(parts, "库存提醒") && !shows(parts, "备件审核提醒"));
        // 库存提醒's 立即处理: the stock entered there leaves the reminder and shows under 全部备件.
        AppHost.tap(onPart(parts, "深沟球轴承", "立即处理"));
        Activity deal = AppHost.follow(parts);
        ((EditText) deal.findViewById(R.id.et_count)).setText("40");
        AppHost.tap(AppHost.showing(deal.getWindow().getDecorView(), "确定"));
        back(parts);
        assertTrue(AppHost.await(() -> !shows(parts, "库存提醒") && shows(parts, "库存：40")));
    }
}
