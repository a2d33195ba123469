/*
 * Robolectric tests that drive module 33's screens and check what the lists show and the bodies
 * posted under /appServer/zcAndon/exception/. The home's pages are fragments, so tab taps a
 * sliding tab and then finds the page whose createType argument matches that tab's position.
 * openTransfer is the shared way to reach the transfer screen for ZC-2002's exception. The refusal
 * test counts recorded transfers before and after, so bodies recorded earlier don't matter.
 */
package com.almetec.jy.jycreative.andon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.ZcAndonActivity;
import com.almetec.jy.jycreative.activity.ZcAndonTransferEmpActivity;
import com.almetec.jy.jycreative.activity.ZcExceptionDetailActivity;
import com.almetec.jy.jycreative.activity.ZcListActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelZcActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** ZC andon (module type 33): the current work order, reporting an exception, the exception list, my tasks,
 *  confirming and transferring an exception, and the exception a message names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the host's screen, which the lists are read on
public class ZcAndonTest {
    /**
     * The transfer endpoint is shared by the sent and refused cases.
     */
    private static final String TRANSFER = "/appServer/zcAndon/exception/transfer";

    private Activity openHome() throws Exception {
        // Fails at once unless module 33 opens on ZcAndonActivity.
        Activity home = AndonUi.open("homeModule:33");
        assertTrue(home instanceof ZcAndonActivity);
        return home;
    }

    /** Taps the tab at the position and returns the page it shows. */
    static Fragment tab(Activity home, int position) {
        // The strip's first child is the group that holds one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.sliding_tab)).getChildAt(0);
        AppHost.tap(tabs.getChildAt(position));
        // Lets the tapped page create its fragment and load its list.
        AppHost.settle(1000);
        // Maps the position to the page's createType: 0 to 1, 1 to 3, 2 to 4; any other position
        // throws an index error.
        int createType = new int[]{1, 3, 4}[position];
        // Pages are matched by their createType argument, not by order in the fragment manager,
        // which can hold fragments in any order.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("createType") == createType) {
                return f;
            }
        }
        // Reached when the tap didn't bring up the matching page.
        throw new AssertionError("no page " + position);
    }

    private Activity openTransfer() throws Exception {
        Activity home = openHome();
        AndonUi.clickRowWithText(AndonUi.list(tab(home, 1).getView()), "ZC-2002");   // "Fixture loose on bench 3", in progress
        Activity detail = AppHost.follow(home);
        assertTrue(detail instanceof ZcExceptionDetailActivity);
        assertTrue(AppHost.texts(detail).toString(), AppHost.texts(detail).toString().contains("ZC-2002"));
        // rl_transfer on the detail opens ZcAndonTransferEmpActivity.
        AppHost.click(detail, R.id.rl_transfer);
        Activity transfer = AppHost.follow(detail);
        assertTrue(transfer instanceof ZcAndonTransferEmpActivity);
        return transfer;
    }

    @Test
    public void myAndonShowsTheCurrentWorkOrder() throws Exception {
        Activity home = openHome();
        // Lets the current work order load before the texts are read.
        AppHost.settle(500);
        String texts = AppHost.texts(home).toString();
        assertTrue(texts, texts.contains("ZC-2001"));
    }

    @Test
    public void workOrderListShowsTheServersOrdersAndPickingOneClosesIt() throws Exception {
        Activity home = openHome();
        AndonUi.clickRowWithText(AndonUi.list(tab(home, 0).getView()), "次暂停");   // the counts card opens the order list
        Activity orders = AppHost.follow(home);
        assertTrue(orders instanceof ZcListActivity);
        RecyclerView list = AndonUi.list(orders);
        // Laid out so every row is in the view tree before its texts are read.
        AndonUi.layout(list);
        assertTrue(AndonUi.texts(list), AndonUi.texts(list).contains("ZC-2001") && AndonUi.texts(list).contains("ZC-2002"));

        AndonUi.clickRowWithText(list, "ZC-2002");
        // Picking an order closes the list at once.
        assertTrue(orders.isFinishing());
    }

    @Test
    public void reportedExceptionShowsFirstInItsTypesListWithTheWorkOrderAndTodaysTime() throws Exception {
        Activity home = openHome();
        // Tab 0's list is laid out first, so the light's text can be found in the window.
        AndonUi.layout(AndonUi.list(tab(home, 0).getView()));
        AndonUi.clickText(home.getWindow().getDecorView(), "测试异常");   // the type's light: its exceptions on this order
        Activity exceptions = AppHost.follow(home);
        assertTrue(exceptions instanceof ZcListActivity);
        String before = AndonUi.texts(AndonUi.list(exceptions));
        // The light lists only its type's exceptions on this order, so ZC-2002's exception must be
        // absent.
        assertTrue(before, before.contains("Tester shows error E12") && !before.contains("Fixture loose on bench 3"));
        AppHost.click(exceptions, R.id.ll_right_title);                  // 上报异常
        Activity report = AppHost.follow(exceptions);
        assertTrue(report instanceof CompanyModelZcActivity);
        RecyclerView rows = report.findViewById(R.id.recyclerView);
        AndonUi.clickRow(rows, 0);                                       // the type row → its picker
        // The type row's picker is the latest alert dialog.
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        AppHost.tap(picker.getListView().getChildAt(0));                 // "测试异常", the light's one sub-type
        // The pick takes effect only through the positive button.
        AppHost.tap(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        AppHost.settle(800);                                             // its person in charge comes back
        // Row 2 of the report form is the description.
        AndonUi.typeInRow(rows, 2, "Tester cable worn through");
        AppHost.click(report, R.id.ll_right_title);
        AppHost.settle(800);

        JSONObject body = (JSONObject) AppHost.server().received("/appServer/zcAndon/exception/report").get(0);
        // The body carries the order's process, the picked sub-type, and the person in charge that
        // came back as responseUserId.
        assertEquals(801, body.getIntValue("zcAndonProcessId"));
        assertEquals(601, body.getIntValue("zcExceptionTypeId"));
        assertEquals(102, body.getIntValue("responseUserId"));
        assertTrue(report.isFinishing());
        RecyclerView list = AndonUi.list(exceptions);
        // Polled, because the list reloads after the form closes.
        assertTrue(AppHost.await(() -> AndonUi.texts(list).contains("Tester cable worn through")));
        // The new exception is expected first in the list.
        String row = AndonUi.texts(AndonUi.row(list, 0));
        // The row joins type and sub-type with "-" and shows the new exception as 待确认.
        assertTrue(row, row.contains("Tester cable worn through") && row.contains("ZC-2001") && row.contains("Functional test")
                && row.contains("测试异常-测试异常") && row.contains("待确认"));
        // The time shows today's full date, yyyy-MM-dd.
        assertTrue(row, row.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void exceptionListAndMyTasksShowTheServersExceptions() throws Exception {
        Activity home = openHome();
        View exceptions = tab(home, 1).getView();
        assertTrue(AndonUi.list(exceptions).getAdapter().getItemCount() >= 2);
        assertTrue(AndonUi.texts(exceptions), AndonUi.texts(exceptions).contains("Tester shows error E12"));

        // The task page, createType 4, shows the same exception as the list page.
        View tasks = tab(home, 2).getView();
        assertTrue(AndonUi.list(tasks).getAdapter().getItemCount() >= 2);
        assertTrue(AndonUi.texts(tasks), AndonUi.texts(tasks).contains("Tester shows error E12"));
    }

    @Test
    public void transferSendsThePickedPersonAndTheReason() throws Exception {
        Activity transfer = openTransfer();
        AppHost.click(transfer, R.id.rl_dept);
        // The wait lets the department's people load before the picker is followed.
        AppHost.settle(800);
        Activity picker = AppHost.follow(transfer);
        AndonUi.clickRowWithText(AndonUi.list(picker), "王强", "Qiang Wang");
        // Typed from the root view, so the text reaches the reason field.
        AndonUi.type(transfer.findViewById(R.id.et_desc).getRootView(), "Quality should look");
        AppHost.click(transfer, R.id.ll_right_title);
        AppHost.settle(800);

        JSONObject body = (JSONObject) AppHost.server().received(TRANSFER).get(0);
        assertEquals(103, body.getIntValue("transferUserId"));
        // 6002 is ZC-2002's exception, the one openTransfer opened.
        assertEquals(6002, body.getIntValue("id"));
        assertEquals("Quality should look", body.getString("content"));
        assertTrue(transfer.isFinishing());
    }

    @Test
    public void transferWithoutAPersonIsRefused() throws Exception {
        Activity transfer = openTransfer();
        int before = AppHost.server().received(TRANSFER).size();
        AppHost.click(transfer, R.id.ll_right_title);
        AppHost.settle(300);

        // The refusal is matched against the person row's own label, so the check holds in either
        // language.
        String label = ((TextView) transfer.findViewById(R.id.tv_dept_left)).getText().toString();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(label));
        assertEquals(before, AppHost.server().received(TRANSFER).size());
    }

    @Test
    public void anAndonMessageOpensTheExceptionItNames() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Map<String, Object> exception = new HashMap<>();
        exception.put("id", 6002);
        // This module's message names its exception through a zcException map with an id, not an
        // objectId.
        Activity detail = AndonUi.fromMessage(page, 11, 233, 33, Collections.singletonMap("zcException", exception));
        assertTrue(String.valueOf(detail), detail instanceof ZcExceptionDetailActivity);
        assertTrue(AppHost.await(() -> AppHost.texts(detail).toString().contains("ZC-2002")));
    }

    @Test
    public void exceptionIsConfirmedAfterTheDialog() throws Exception {
        Activity home = openHome();
        // A reported exception, so rl_right offers confirming.
        AndonUi.clickRowWithText(AndonUi.list(tab(home, 1).getView()), "Tester shows error E12");   // reported, to confirm
        Activity detail = AppHost.follow(home);
        assertTrue(detail instanceof ZcExceptionDetailActivity);
        AppHost.click(detail, R.id.rl_right);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AndonUi.layout(AndonUi.list(dialog.getWindow().getDecorView()));
        AndonUi.clickText(dialog.getWindow().getDecorView(), "确定", "OK", "Confirm");
        AppHost.settle(800);

        // Confirming posts the exception's id, 6001.
        assertEquals(6001, ((JSONObject) AppHost.server().received("/appServer/zcAndon/exception/confirm").get(0)).getIntValue("id"));
    }
}
