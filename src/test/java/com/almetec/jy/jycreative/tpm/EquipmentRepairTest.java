/*
 * Tests the repair module and holds the view-search helpers that the other equipment test classes
 * import: shows scans all texts of an activity, find and holds walk the view tree, card scrolls
 * the shown lists until a row appears, and tabs taps titles in turn. Tests drive the screens
 * through AppHost, post picker results through EventBus, and assert on toasts, screen text and
 * request bodies the server recorded under the ORDERS paths. Methods run in ascending name order
 * because several of them act on the same work orders.
 */
package com.almetec.jy.jycreative.tpm;

import android.app.Activity;
import android.graphics.Rect;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zalritra.common.base.AppManager;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.equipment_repair.EquipmentRepairCreateActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.EquipmentRepairMainActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.FinishRepairActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.OperatorActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.RepairRecordActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.WorkOrderDetailActivity;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.EventBusAreaBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.AppHost;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Equipment repair (module type 44): work-order list, create, detail, operate, finish, records. */
// by name: a repair is paused (and refused) before another test finishes that order
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class EquipmentRepairTest {

    /**
     * Base path of the repair-order endpoints; claim, pause and complete are appended to it as
     * sub-paths.
     */
    private static final String ORDERS = "/v2/appServer/repairServer/repairOrder";

    private Activity openHome() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        // The module is opened by its home key, and the assertion below makes any test using this
        // helper fail at once on a wrong route.
        Activity home = AppHost.open(page, "homeModule:44");
        assertTrue(home instanceof EquipmentRepairMainActivity);
        return home;
    }

    /**
     * A substring match over every text AppHost.texts reports; it returns at the first hit and
     * false when none contains part.
     */
    static boolean shows(Activity activity, String part) {
        for (String text : AppHost.texts(activity)) {
            if (text.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** The visible view with the given id that holds a text containing part. */
    static View find(View root, int id, String part) {
        // A view matches only when its id matches, it is shown, part of it lies on screen
        // (getGlobalVisibleRect is false when it is fully clipped) and part is in its subtree;
        // otherwise children are searched depth-first and the first match wins, or null.
        if (root.getId() == id && root.isShown() && root.getGlobalVisibleRect(new Rect()) && holds(root, part)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id, part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the shown lists until a row with the given id holding part comes into view. */
    static View card(Activity activity, int id, String part) {
        View root = activity.getWindow().getDecorView();
        View found = find(root, id, part);
        // Lists reload on resume, so a row may come a moment later.
        for (int round = 0; found == null && round < 3; round++) {
            AppHost.settle(500);
            for (RecyclerView list : lists(root, new ArrayList<>())) {
                for (int p = 0; found == null && p < list.getAdapter().getItemCount(); p++) {
                    list.scrollToPosition(p);
                    AppHost.settle(100);
                    found = find(root, id, part);
                }
            }
        }
        return found;
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> into) {
        // A shown RecyclerView is collected but not entered, so lists nested inside its rows are
        // left out; hidden lists are neither collected nor searched.
        if (view instanceof RecyclerView && view.isShown()) {
            into.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    static boolean holds(View view, String part) {
        // True when the view itself or any descendant TextView contains part; other views are only
        // walked through.
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(part)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The tab showing the title. */
    static View tab(Activity activity, String title) {
        // Only touchable views count, and the title must equal the whole text (contentEquals),
        // unlike holds's substring match; null when none matches.
        for (View v : activity.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && title.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        return null;
    }

    /** Taps each title in turn (the home's bottom bar, then a page's tabs), as a finger does. */
    static void tabs(Activity home, String... titles) {
        for (String title : titles) {
            // Each title is found by its text and followed by a 500 ms settle, so the page it
            // opens has loaded before the next title is looked up.
            AppHost.tap(AppHost.showing(home.getWindow().getDecorView(), title));
            AppHost.settle(500);
        }
    }

    /** Opens one work order from the pool's 全部 as the program does (tap on its card). */
    private Activity openOrder(String content) throws Exception {
        Activity home = openHome();
        // The pool's 全部 tab is used so that orders in any status are listed; card then scrolls to
        // the one whose card holds the content.
        tabs(home, "工单池", "全部");
        AppHost.tap(card(home, R.id.card_task, content));
        Activity detail = AppHost.follow(home);
        assertTrue(detail instanceof WorkOrderDetailActivity);
        return detail;
    }

    private Activity openCreate() throws Exception {
        Activity home = openHome();
        AppHost.tap(home.findViewById(R.id.image_center));
        Activity create = AppHost.follow(home);
        assertTrue(create instanceof EquipmentRepairCreateActivity);
        return create;
    }

    private static void pick(long id, String name) {
        AreasBean type = new AreasBean();
        type.id = id;
        type.setName(name);
        ArrayList<AreasBean> picked = new ArrayList<>();
        picked.add(type);
        // Posts a one-item selection through EventBus as the picker screen would; the open create
        // screen takes it as the failure type that the detail later shows.
        EventBus.getDefault().post(new EventBusAreaBean(picked, -1));
    }

    @Test
    public void theHomeListsTheServersWorkOrders() throws Exception {
        Activity home = openHome();
        // The default tab shows only the user's own orders, so this order is absent there and
        // present on the pool's tab, where the other order's text must not appear.
        assertTrue(card(home, R.id.card_task, "主轴异响，需检查轴承") == null); // 我的工单: the user's own
        tabs(home, "工单池");                                        // its 待接单: no one's yet
        assertTrue(card(home, R.id.card_task, "主轴异响，需检查轴承") != null);
        assertTrue(card(home, R.id.card_task, "液压站漏油") == null);
    }

    @Test
    public void aRecreatedHomeComesBackWithItsWorkOrders() throws Exception {
        Activity home = openHome();
        tabs(home, "工单池");                                        // the pool's work-order pages exist too
        assertTrue(card(home, R.id.card_task, "主轴异响，需检查轴承") != null);

        home.recreate();
        AppHost.settle(1500);

        Activity again = AppManager.getAppManager().currentActivity();
        assertTrue(String.valueOf(again), again instanceof EquipmentRepairMainActivity && again != home && !again.isFinishing());
        tabs(again, "工单池");
        assertTrue(card(again, R.id.card_task, "主轴异响，需检查轴承") != null);
    }

    @Test
    public void aNewRepairOrderReachesTheServerAndOpensItsDetail() throws Exception {
        Activity create = openCreate();
        AreasBean equipment = new AreasBean();
        equipment.id = 602L;
        equipment.setName("冲压机 #2");
        // The bare AreasBean post sets the equipment and pick sets the repair type, so the sent
        // body must carry both ids, 602 and 703.
        EventBus.getDefault().post(equipment);
        pick(703L, "电气故障");
        ((EditText) create.findViewById(R.id.et_content)).setText("控制柜跳闸");

        StandInServer server = AppHost.server();
        AppHost.tap(create.findViewById(R.id.tv_right_title));

        assertTrue(AppHost.await(() -> !server.received(ORDERS).isEmpty()));
        // The first recorded body to ORDERS is the one this save sent.
        JSONObject sent = (JSONObject) server.received(ORDERS).get(0);
        assertEquals(602L, sent.getLongValue("areaId"));
        assertEquals(703L, sent.getLongValue("repairTypeId"));
        assertEquals("控制柜跳闸", sent.getString("content"));
        assertEquals(244L, sent.getLongValue("companyModelsId"));
        AppHost.settle(1000);
        Activity detail = AppHost.follow(create);
        assertTrue(detail instanceof WorkOrderDetailActivity);
        assertTrue(shows(detail, "控制柜跳闸"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String texts = String.join("|", AppHost.texts(detail));
        assertTrue(texts, shows(detail, "报修人：张伟-Assembly") && shows(detail, "报修时间：" + today) && shows(detail, "派发人：张伟-Assembly"));
        assertTrue(texts, shows(detail, "设备：冲压机 #2") && shows(detail, "失效类型：电气故障") && shows(detail, "待接单"));
    }

    @Test
    public void aRepairOrderWithoutEquipmentIsRefused() throws Exception {
        Activity create = openCreate();
        pick(703L, "电气故障");
        ((EditText) create.findViewById(R.id.et_content)).setText("控制柜跳闸");

        // The count is taken before the tap so the final equality proves the refused save sent
        // nothing, whatever earlier tests sent.
        int sent = AppHost.server().received(ORDERS).size();
        AppHost.tap(create.findViewById(R.id.tv_right_title));

        assertEquals("设备名不能为空", ShadowToast.getTextOfLatestToast());
        AppHost.settle(300);
        assertEquals(sent, AppHost.server().received(ORDERS).size());
    }

    @Test
    public void aWaitingOrderIsTakenByTheRepairUser() throws Exception {
        Activity detail = openOrder("WX-2026-0003");
        assertTrue(shows(detail, "CNC加工中心 #1"));

        AppHost.tap(detail.findViewById(R.id.tv_receive_order));
        AppHost.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        StandInServer server = AppHost.server();
        assertTrue(AppHost.await(() -> !server.received(ORDERS + "/claim").isEmpty()));
        // The claim body carries the tapped order's server id, 5003.
        assertEquals(5003L, ((JSONObject) server.received(ORDERS + "/claim").get(0)).getLongValue("id"));
    }

    @Test
    public void aRepairIsNotPausedWithoutAReason() throws Exception {
        Activity detail = openOrder("WX-2026-0004");
        AppHost.tap(detail.findViewById(R.id.tv_pause_repair));
        Activity operator = AppHost.follow(detail);
        assertTrue(operator instanceof OperatorActivity);

        // Saving without a chosen reason only shows the toast; no pause request goes out.
        AppHost.tap(operator.findViewById(R.id.tv_right_title));
        assertEquals("请选择等待维修原因", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.server().received(ORDERS + "/pause").isEmpty());
    }

    @Test
    public void finishingARepairSendsTheFormToTheServer() throws Exception {
        Activity detail = openOrder("WX-2026-0004");
        AppHost.tap(detail.findViewById(R.id.tv_finish_repair));
        Activity finish = AppHost.follow(detail);
        assertTrue(finish instanceof FinishRepairActivity);

        // The first save with an empty description is refused with the fault-description toast;
        // the complete request goes out only after the text is set.
        AppHost.tap(finish.findViewById(R.id.tv_right_title));
        assertEquals(finish.getString(R.string.please_describe_the_content_of_the_fault),
                ShadowToast.getTextOfLatestToast());

        ((EditText) finish.findViewById(R.id.describe).findViewById(R.id.et_content)).setText("更换散热风扇");
        AppHost.tap(finish.findViewById(R.id.tv_right_title));

        StandInServer server = AppHost.server();
        assertTrue(AppHost.await(() -> !server.received(ORDERS + "/complete").isEmpty()));
        JSONObject sent = (JSONObject) server.received(ORDERS + "/complete").get(0);
        assertEquals(5004L, sent.getLongValue("id"));
        assertEquals(703L, sent.getLongValue("repairTypeId"));
        assertEquals("更换散热风扇", sent.getString("content"));
        // After a successful send the finish screen closes itself.
        assertTrue(AppHost.await(finish::isFinishing));
    }

    @Test
    public void theRepairRecordsOfAnEquipmentOpenFromTheDetail() throws Exception {
        Activity detail = openOrder("WX-2026-0002");
        // The detail's title-bar right action opens the repair records of the order's equipment.
        AppHost.tap(detail.findViewById(R.id.tv_right_title));
        Activity records = AppHost.follow(detail);
        assertTrue(records instanceof RepairRecordActivity);
        assertTrue(card(records, R.id.card_task, "液压站漏油") != null);
        assertFalse(records.isFinishing());
    }

    /** 我的工单's 筛选: the pause box reads 已暂停 (it read "Status pause"), and picking it asks for status 13. */
    @Test
    public void myWorkOrderFilterAsksForPausedOrders() throws Exception {
        Activity home = openHome();
        AppHost.tap(AppHost.showing(home.getWindow().getDecorView(), "筛选"));
        AppHost.settle(1000);                                        // the drawer slides in
        // find needs the box shown and on screen with its label, which is why the drawer is given
        // time to open first.
        View pause = find(home.getWindow().getDecorView(), R.id.status_pause, "已暂停");
        assertTrue(String.join("|", AppHost.texts(home)), pause != null);
        AppHost.tap(pause);
        AppHost.click(home, R.id.tv_confirm);
        AppHost.settle(1000);
        List<JSONObject> asked = AppHost.server().asked(ORDERS);
        // The last query to ORDERS must carry status as the string "13".
        assertEquals("13", asked.get(asked.size() - 1).getString("status"));
    }
}
