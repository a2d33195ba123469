/*
 * Drives the andon modules through Robolectric at a fixed screen size, acting on seeded records
 * and reading each result back from a freshly opened detail screen or from the module's list pages
 * instead of from the server. openForm and AndonUi.open start a new screen on every call, so every
 * check sees reloaded data, while the steps within one test depend on the record states the
 * earlier steps left behind. pages and row turn list pages into strings of row texts, and an empty
 * string stands for a missing row or a hidden control. combine keeps its screen in the combining
 * field so that the caller can act on that screen afterwards.
 */
package com.almetec.jy.jycreative.andon;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.fragment.andon.AndonBaseFragmentList;

import cn.bertsir.zbar.QrManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Andon workflow actions read back through the screens: a form agreed, refused, reviewed or combined with (EWO 15, QK 14, QE 16),
 *  an andon exception (13) taken a step on at each scan of its station's code, a common andon exception (37) and a ZC exception and work order (33) taken through their steps, then a new ZC order started. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the host's screen, which the lists are read on
public class AndonActionsTest {

    /** The views of the module's list pages (QK/EWO/QE: all, pending, handled; common andon: pending, handled), once the first holds rows. */
    private static List<View> pages(Activity home) {
        // Pages are collected depth first in fragment-manager order, and the tests rely on that
        // order for their indices 0, 1 and 2.
        List<View> pages = new ArrayList<>();
        collect(((FragmentActivity) home).getSupportFragmentManager(), pages);
        // Only the first page is waited on until it holds rows; the settle gives the other pages
        // time to load.
        AndonUi.list(pages.get(0));
        AppHost.settle(500);
        return pages;
    }

    private static void collect(FragmentManager fm, List<View> pages) {
        for (Fragment f : fm.getFragments()) {
            // A fragment whose view holds a ViewPager only hosts other pages, so it is skipped,
            // while its child fragments are still visited through the recursion below.
            if (f.getView() != null && AndonUi.find(f.getView(), ViewPager.class) == null) {
                pages.add(f.getView());
            }
            collect(f.getChildFragmentManager(), pages);
        }
    }

    /** The texts of the row showing the text in the page's list, "" when no row shows it. */
    private static String row(View page, String text) {
        // The page is laid out first so that its list has a size and can bind rows.
        AndonUi.layout(page);
        RecyclerView list = AndonUi.find(page, RecyclerView.class);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and laid out before its holder is read, because only
            // rows in sight are bound; a row still unbound counts as "" and the scan goes on.
            list.scrollToPosition(i);
            AndonUi.layout(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            String row = holder == null ? "" : AndonUi.texts(holder.itemView);
            if (row.contains(text)) {
                return row;
            }
        }
        // An empty string covers a missing list, a missing adapter and no match, so
        // assertEquals("", row(...)) checks that the record is absent from that page.
        return "";
    }

    private static String text(Activity screen, int id) {
        AppHost.settle(500);
        TextView view = screen.findViewById(id);
        // A hidden view reads as "", which lets the tests expect "" once an action button has gone
        // away.
        return view.isShown() ? view.getText().toString() : "";
    }

    private static void typeAndSubmit(Activity form, String text) {
        // Typing goes into the whole window, so whichever input the form shows receives the text.
        AndonUi.type(form.getWindow().getDecorView(), text);
        AppHost.click(form, R.id.ll_right_title);
        AppHost.settle(800);
    }

    /** Opens the module's form that shows the code in its list. */
    private static Activity openForm(int type, String code) throws Exception {
        // A new module screen is opened every time, so the form reflects the record's current
        // state rather than the state of an earlier screen.
        Activity home = AndonUi.open("homeModule:" + type);
        AndonUi.clickRowWithText(AndonUi.list(home), code);
        return AppHost.follow(home);
    }

    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's list is laid out first so its buttons exist, and then whichever of the
        // three confirm labels is present gets tapped.
        AndonUi.layout(AndonUi.list(dialog.getWindow().getDecorView()));
        AndonUi.clickText(dialog.getWindow().getDecorView(), "确定", "OK", "Confirm");
        AppHost.settle(800);
    }

    /**
     * Set by combine and used afterwards to select a form and submit on that same screen.
     */
    private Activity combining;

    /** Opens the combine screen of QK-0002 and gives the finished forms it offers. */
    private String combine() throws Exception {
        Activity home = AndonUi.open("homeModule:14");
        RecyclerView list = AndonUi.list(home);
        AndonUi.layout(list);
        // Row 1 is the list's second row, whose combine button opens the combine screen.
        AppHost.tap(AndonUi.row(list, 1).findViewById(R.id.tv_combine_form));
        combining = AppHost.follow(home);
        RecyclerView forms = AndonUi.list(combining);
        AndonUi.layout(forms);
        return AndonUi.texts(forms);
    }

    @Test
    public void formsTakeTheStatusOfTheirStepInTheDetailAndTheTabs() throws Exception {
        Activity ewo = openForm(15, "EWO-0001");                        // 待审核: agreed, it is done
        AppHost.click(ewo, R.id.tv_pass);
        typeAndSubmit(AppHost.follow(ewo), "Coolant line replaced");
        assertEquals("完成", text(openForm(15, "EWO-0001"), R.id.tv_status));
        List<View> pages = pages(AndonUi.open("homeModule:15"));
        assertTrue(row(pages.get(0), "EWO-0001").contains("完成"));
        // Page 1 holds pending records, and a completed form must no longer appear there.
        assertEquals("", row(pages.get(1), "EWO-0001"));
        assertTrue(row(pages.get(2), "EWO-0001").contains("完成"));

        Activity qk = openForm(14, "QK-0001");                          // 待审核: refused, back to its author
        AppHost.click(qk, R.id.tv_refused);
        typeAndSubmit(AppHost.follow(qk), "Root cause missing");
        Activity refused = openForm(14, "QK-0001");
        assertEquals("待修改", text(refused, R.id.tv_status));
        // Refusing does not alter the problem text, so the original text is still on the detail.
        assertTrue(AppHost.texts(refused).contains("Burr on housing edge"));   // the reason leaves the problem as it was
        pages = pages(AndonUi.open("homeModule:14"));
        assertTrue(row(pages.get(0), "QK-0001").contains("待修改"));
        assertTrue(row(pages.get(1), "QK-0001").contains("待修改"));      // still pending: its author changes it

        assertTrue(combine().contains("QK-0006"));                       // a finished form is combined into QK-0002
        // Selects the second offered form by its icon before submitting; the second call to
        // combine opens a fresh screen and confirms that QK-0006 is no longer offered.
        AppHost.tap(AndonUi.row(AndonUi.list(combining), 1).findViewById(R.id.image_icon));
        AppHost.click(combining, R.id.btn_submit);
        AppHost.settle(800);
        assertFalse(combine().contains("QK-0006"));

        Activity qe = openForm(16, "QE-0001");                          // reviewed, then carried out
        AppHost.click(qe, R.id.tv_pass);
        Activity review = AppHost.follow(qe);
        // The employee row opens a picker, and the reviewer chosen there fills the review form
        // before it is sent.
        AppHost.click(review, R.id.rl_emp);
        AppHost.settle(800);
        AndonUi.clickRowWithText(AndonUi.list(AppHost.follow(review)), "王强", "Qiang Wang");
        typeAndSubmit(review, "Change the gauge");
        Activity reviewed = openForm(16, "QE-0001");
        // After the review, the pass button's label changes to 确定, the step that carries the form
        // out.
        assertEquals("确定", text(reviewed, R.id.tv_pass));
        AppHost.click(reviewed, R.id.tv_pass);
        typeAndSubmit(AppHost.follow(reviewed), "Gauge changed");
        Activity done = openForm(16, "QE-0001");
        assertEquals("完成", text(done, R.id.tv_status));
        assertTrue(AppHost.texts(done).contains("Colour mismatch"));
        pages = pages(AndonUi.open("homeModule:16"));
        assertEquals("", row(pages.get(1), "QE-0001"));
        assertTrue(row(pages.get(2), "QE-0001").contains("完成"));
    }

    @Test
    public void commonAndonExceptionIsConfirmedHandledRefusedAndAccepted() throws Exception {
        Activity home = AndonUi.open("homeModule:37");
        AndonUi.clickRowWithText(AndonUi.list(home), "描述：Conveyor jammed");
        Activity detail = AppHost.follow(home);
        // steps and buttons are paired by index: step 2 refuses the handling, so the next action
        // goes back to 完成, and after the final acceptance the action button is hidden (""), making
        // five steps in all.
        String[] steps = {"完成", "确定", "完成", "确定", ""};          // the detail's next action after each step
        int[] buttons = {R.id.rl_right, R.id.rl_right, R.id.rl_refuse, R.id.rl_right, R.id.rl_right};
        for (int i = 0; i < steps.length; i++) {
            AppHost.click(detail, buttons[i]);
            Activity form = AppHost.follow(detail);
            AndonUi.type(form.findViewById(R.id.recyclerView), "Step " + i);
            AppHost.click(form, R.id.ll_right_title);
            AppHost.settle(800);
            String next = steps[i];
            // next is copied so the lambda can capture it, and it also serves as the failure
            // message that names the step.
            assertTrue(next, AppHost.await(() -> text(detail, R.id.tv_right).equals(next)));
            // The list is checked once midway: after the second step the record shows 待验收 on the
            // first page.
            if (i == 1) {
                List<View> pages = pages(AndonUi.open("homeModule:37"));
                assertTrue(row(pages.get(0), "Conveyor jammed").contains("待验收"));
            }
        }
        List<View> pages = pages(AndonUi.open("homeModule:37"));
        // For this module page 0 holds pending records and page 1 handled ones, so a finished
        // exception shows up only on page 1.
        assertEquals("", row(pages.get(0), "Conveyor jammed"));
        assertTrue(row(pages.get(1), "Conveyor jammed").contains("已完成"));
    }

    /** The texts of the detail's header and of each entry of its trail, scrolled into sight in turn. */
    private static String trail(Activity detail) {
        RecyclerView list = AndonUi.list(detail);
        StringBuilder out = new StringBuilder();
        // Every entry is scrolled into sight and bound before its texts are appended; an entry
        // that stays unbound adds nothing.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AndonUi.layout(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            out.append(holder == null ? "" : AndonUi.texts(holder.itemView));
        }
        return out.toString();
    }

    @Test
    public void andonExceptionTakesItsNextStepEachTimeItsStationIsScanned() throws Exception {
        Activity home = AndonUi.open("homeModule:13");
        AndonUi.clickRowWithText(AndonUi.list(home), "Station A1");    // 等待响应: 签到 scans the station's code
        Activity detail = AppHost.follow(home);
        // The detail's right button must read 签到 before it is tapped, because tapping it starts
        // the scan of the station's code.
        assertTrue(AppHost.await(() -> text(detail, R.id.tv_right).equals("签到")));
        AppHost.click(detail, R.id.tv_right);
        assertTrue(QrManager.getInstance().scanned("STATION-401"));
        // After the scan the left button offers 完成, which shows the sign-in has been recorded.
        assertTrue(AppHost.await(() -> text(detail, R.id.tv_left).equals("完成")));
        String signed = trail(detail);
        assertTrue(signed, signed.contains("|已签到|") && signed.contains("|签到|") && signed.contains("Wei Zhang"));

        // Each pass opens a fresh list and scans from the title bar's menu; the first scan
        // completes the exception and the second accepts it.
        for (int i = 0; i < 2; i++) {                                    // 完成, then 验收: the list's 扫一扫
            // Fragment 0 of the module screen is the list whose title bar and menu dialog are used
            // for the scan.
            AndonBaseFragmentList all = (AndonBaseFragmentList) ((FragmentActivity) AndonUi.open("homeModule:13")).getSupportFragmentManager().getFragments().get(0);
            AndonUi.list(all.getView());
            AppHost.tap(all.titleBar.getLlRight());
            AppHost.tap(all.andonMoreDialog.getContentView().findViewById(R.id.tv_scan));
            assertTrue(QrManager.getInstance().scanned("STATION-401"));
            AppHost.settle(800);
        }
        home = AndonUi.open("homeModule:13");
        List<View> pages = pages(home);
        assertTrue(row(pages.get(0), "Station A1").contains("已完成"));
        assertEquals("", row(pages.get(1), "Station A1"));
        assertTrue(row(pages.get(2), "Station A1").contains("已完成"));
        AndonUi.clickRowWithText(AndonUi.list(home), "Station A1");
        Activity done = AppHost.follow(home);
        // Waits until the trail shows the finished state before reading it, because the detail
        // loads after it opens.
        assertTrue(AppHost.await(() -> trail(done).contains("|已完成|")));
        String steps = trail(done);                                      // its end time, and each step with who took it
        assertTrue(steps, steps.contains("~") && steps.contains("|处理完成|") && steps.contains("|验收|"));
        // Once the exception is finished the left action is hidden.
        assertEquals("", text(done, R.id.tv_left));
    }

    /** Taps the ZC home's tab at the position and returns the page it shows. */
    private static View zcTab(Activity home, int position) {
        // The tab lookup is shared with ZcAndonTest so both tests open ZC tabs the same way.
        return ZcAndonTest.tab(home, position).getView();
    }

    @Test
    public void zcExceptionGoesThroughItsStepsAndTheWorkOrderPausesAndEnds() throws Exception {
        Activity home = AndonUi.open("homeModule:33");
        AndonUi.clickRowWithText(AndonUi.list(zcTab(home, 1)), "Tester shows error E12");
        Activity detail = AppHost.follow(home);
        AppHost.click(detail, R.id.rl_right);                           // 待确认 → confirmed
        // Confirmation here happens through a dialog, not a form, unlike the two steps that
        // follow.
        confirmDialog();
        assertTrue(AppHost.await(() -> text(detail, R.id.tv_right).equals("完成")));
        // Each pass opens a comment form, sends it, and waits for the right button to show the
        // expected next action; after acceptance it is hidden.
        for (String next : new String[]{"确定", ""}) {                   // handled, then accepted
            AppHost.click(detail, R.id.rl_right);
            Activity comment = AppHost.follow(detail);
            ((EditText) comment.findViewById(R.id.et_content)).setText("Done: " + next);
            AppHost.click(comment, R.id.ll_right_title);
            assertTrue(next, AppHost.await(() -> text(detail, R.id.tv_right).equals(next)));
        }
        // The second exception is transferred to another person instead of being handled.
        AndonUi.clickRowWithText(AndonUi.list(zcTab(home, 1)), "ZC-2002");   // in progress: transferred
        Activity other = AppHost.follow(home);
        AppHost.click(other, R.id.rl_transfer);
        Activity transfer = AppHost.follow(other);
        AppHost.click(transfer, R.id.rl_dept);
        AppHost.settle(800);
        AndonUi.clickRowWithText(AndonUi.list(AppHost.follow(transfer)), "王强", "Qiang Wang");
        ((EditText) transfer.findViewById(R.id.et_desc)).setText("Quality should look");
        AppHost.click(transfer, R.id.ll_right_title);
        AppHost.settle(800);

        home = AndonUi.open("homeModule:33");
        assertTrue(row(zcTab(home, 1), "Tester shows error E12").contains("已完成"));
        assertTrue(row(zcTab(home, 1), "ZC-2002").contains("Fixture loose on bench 3"));
        // The tasks tab must no longer list the finished exception or the transferred one.
        View tasks = zcTab(home, 2);
        assertEquals("", row(tasks, "Tester shows error E12"));
        assertEquals("", row(tasks, "Fixture loose on bench 3"));

        View order = zcTab(home, 0);                                    // the current work order ZC-2001
        // The summary row is the one whose text contains 项, and its item, exception and pause
        // counts are read from it.
        assertTrue(row(order, "项").contains("2项 · 0次异常 · 0次暂停"));   // no exception is left to take up
        // For each step, index 1 is the status expected in the order's row, index 2 is the left
        // button's new label and index 3 is the pause count; pausing raises the count to 1 and
        // resuming brings it back to 0.
        for (String[] step : new String[][]{{"暂停", "已暂停", "继续", "1次暂停"}, {"继续", "进行中", "暂停", "0次暂停"}}) {
            AppHost.tap(order.findViewById(R.id.tv_left));
            confirmDialog();
            assertTrue(AppHost.await(() -> row(order, "ZC-2001").contains(step[1])));
            assertEquals(step[2], ((TextView) order.findViewById(R.id.tv_left)).getText().toString());
            assertTrue(row(order, "项").contains(step[3]));
        }
        // The right button ends the order once its dialog is confirmed.
        AppHost.tap(order.findViewById(R.id.tv_right));                 // 结束
        confirmDialog();
        assertTrue(AppHost.await(() -> row(order, "ZC-2001").contains("已完成")));

        // The title bar opens a popup whose item switches the work order; a search for the number
        // prefix lists the matching orders.
        AppHost.click(home, R.id.ll_right_title);                       // 切换工单: ZC-3002 found, its process chosen, started
        AppHost.tap(Shadows.shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_change_work_order));
        AppHost.click(home, R.id.rl_work_order_no);
        Activity search = AppHost.follow(home);
        ((EditText) search.findViewById(R.id.et_search)).setText("ZC-300");
        // The Enter key runs the search typed above.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppHost.settle(800);
        AndonUi.clickRowWithText(AndonUi.list(search), "ZC-3002");
        AppHost.settle(800);
        AppHost.click(home, R.id.rl_choose_producer);
        // A process has to be chosen before the left button can start the new order.
        AndonUi.clickRowWithText(AndonUi.list(AppHost.follow(home)), "Burn-in test");
        AppHost.settle(800);
        AppHost.tap(order.findViewById(R.id.tv_left));                  // 开始
        confirmDialog();
        assertTrue(AppHost.await(() -> row(order, "ZC-3002").contains("进行中")));
        String started = row(order, "ZC-3002");
        // The started row names the new line and process and carries no exception text.
        assertTrue(started, started.contains("Line test 3") && started.contains("Burn-in test") && !started.contains("测试异常"));
        assertEquals("暂停", ((TextView) order.findViewById(R.id.tv_left)).getText().toString());
        // The summary now counts 3 items.
        assertTrue(row(order, "项").contains("3项"));                    // it joins the work orders
    }
}
