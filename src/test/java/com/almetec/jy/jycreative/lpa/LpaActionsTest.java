package com.almetec.jy.jycreative.lpa;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.detailadvise.DetailLpaDropActivity;
import com.almetec.jy.jycreative.activity.lpa_new.LpaFormDetailActivity;
import com.almetec.jy.jycreative.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Drop requests of LPA plans: asked, cancelled, refused and agreed, each read back from the lists and details. */
@RunWith(RobolectricTestRunner.class)
public class LpaActionsTest {

    private static Activity home(String user, String password, int module) throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", user, password);
        Activity home = AppHost.open(page, "homeModule:" + module);
        AppHost.settle(1500);
        return home;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static String texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return String.join("|", out);
    }

    /** The check form row of plan 5001 (Line 1 layered audit), the first of module 42's check forms. */
    private static View planRow(Activity home) {
        RecyclerView forms = list(home.getWindow().getDecorView(), "NewLpaCheckFormListAdapter");
        assertTrue(AppHost.await(() -> forms.findViewHolderForAdapterPosition(0) != null));
        return forms.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The first list on screen whose adapter is of the named class (any, for null). */
    private static RecyclerView list(View root, String adapter) {
        if (root instanceof RecyclerView && root.isShown() && (adapter == null
                || ((RecyclerView) root).getAdapter().getClass().getSimpleName().equals(adapter))) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) root).getChildAt(i), adapter);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row's button and answers the reason dialog it opens. */
    private static void withReason(View button, String reason) {
        AppHost.tap(button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(reason);
        AppHost.tap(dialog.findViewById(R.id.tv_submit));
        AppHost.settle(1500);
    }

    /** Waits for the view's texts to hold each part, and fails with what it shows. */
    private static void shows(java.util.function.Supplier<View> view, String... parts) {
        AppHost.await(() -> java.util.Arrays.stream(parts).allMatch(texts(view.get())::contains));
        String shown = texts(view.get());
        assertTrue(shown, java.util.Arrays.stream(parts).allMatch(shown::contains));
    }

    /** Module 42: the checker asks to drop plan 5001 and takes it back; the auditor (李娜) refuses the next request and agrees to the last. */
    @Test
    public void aPlansDropIsAskedCancelledRefusedAndAgreed() throws Exception {
        Activity home = home("zhang", "123456", 42);
        shows(() -> planRow(home), "进行中");
        withReason(planRow(home).findViewById(R.id.revoke), "Line stopped for maintenance");
        shows(() -> planRow(home), "撤销中", "取消撤销");

        AppHost.tap(planRow(home).findViewById(R.id.cancel_revoke));
        shows(() -> planRow(home), "进行中", "立即检查");
        withReason(planRow(home).findViewById(R.id.revoke), "Line stopped again");
        AppHost.tap(planRow(home).findViewById(R.id.card_problem));
        Activity detail = AppHost.follow(home);
        assertTrue(detail instanceof LpaFormDetailActivity);
        assertTrue(AppHost.await(() -> "取消撤销".contentEquals(((TextView) detail.findViewById(R.id.tv_receive_order)).getText())));

        // the auditor's two buttons (their 同意撤销 / 拒绝撤销 labels are bound over on a new row: see the report)
        Activity auditor = home("li", "654321", 42);
        shows(() -> planRow(auditor), "撤销中");
        assertTrue(planRow(auditor).findViewById(R.id.tv_click_to_check_form).isShown());
        withReason(planRow(auditor).findViewById(R.id.cancel_revoke), "计划时间冲突");
        shows(() -> planRow(auditor), "进行中");

        withReason(planRow(home("zhang", "123456", 42)).findViewById(R.id.revoke), "Line moved to next week");
        Activity agreeing = home("li", "654321", 42);
        shows(() -> planRow(agreeing), "撤销中");
        AppHost.tap(planRow(agreeing).findViewById(R.id.tv_click_to_check_form));
        shows(() -> planRow(agreeing), "已撤销");
        assertTrue(!planRow(agreeing).findViewById(R.id.tv_click_to_check_form).isShown());
    }

    /** The row of the legacy task list showing the text (the list's child holding it). */
    private static View legacyRow(Activity main, String text) {
        assertTrue(AppHost.await(() -> AppHost.shows(main, text)));
        View view = AppHost.showing(main.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Module 17's 我的任务: a drop asked for the pending plan shows 待审核; the drop awaiting this auditor, agreed in its
     *  process, shows 已撤销 there and leaves the pending list and the to-do list. */
    @Test
    public void aLegacyDropIsAskedAndAnotherAgreed() throws Exception {
        int todos = todoCount();
        Activity main = home("zhang", "123456", 17);
        AppHost.click(main, R.id.ll_tab2);
        View mine = legacyRow(main, "Press line layer check");
        assertTrue(texts(mine), texts(mine).contains("待检查"));
        withReason(mine.findViewById(R.id.ll_center), "Press line is down");
        shows(() -> legacyRow(main, "Press line layer check"), "待审核", "取消撤销");

        AppHost.tap(legacyRow(main, "Weld cell layer check"));
        Activity process = AppHost.follow(main);
        assertTrue(process instanceof DetailLpaDropActivity);
        assertTrue(AppHost.await(() -> AppHost.shows(process, "撤销待审核")));
        AppHost.click(process, R.id.tv_pass);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertTrue(AppHost.await(() -> !process.findViewById(R.id.tv_pass).isShown()));
        ((BaseActivity) main).checkLpaDropProcess(1302, 17);     // its header is built once per screen (see the report)
        Activity again = AppHost.follow(main);
        assertTrue(String.join("|", AppHost.texts(again)), AppHost.await(() -> AppHost.shows(again, "已撤销")));
        assertTrue(AppHost.await(() -> !AppHost.shows(main, "Weld cell layer check")));

        assertEquals(todos - 1, todoCount());
    }

    /** The rows of the home's to-do list. */
    private static int todoCount() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        RecyclerView list = list(AppHost.open(page, "homeTask").getWindow().getDecorView(), null);
        AppHost.await(() -> list.getAdapter().getItemCount() > 0);
        return list.getAdapter().getItemCount();
    }

    /** The check form row at the position in module 42's check forms (1: plan 5002, Paint shop safety audit). */
    private static View formRow(Activity home, int position) {
        RecyclerView forms = list(home.getWindow().getDecorView(), "NewLpaCheckFormListAdapter");
        assertTrue(AppHost.await(() -> { forms.scrollToPosition(position); return forms.findViewHolderForAdapterPosition(position) != null; }));
        return forms.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Module 42: 验收通过 on plan 5002, waiting for acceptance, completes it in the check forms read again. */
    @Test
    public void aPlanWaitingForAcceptanceIsAccepted() throws Exception {
        Activity home = home("zhang", "123456", 42);
        shows(() -> formRow(home, 1), "Paint shop safety audit", "待验收");
        AppHost.tap(formRow(home, 1).findViewById(R.id.tv_check_pass));
        Activity operator = AppHost.follow(home);
        ((EditText) operator.findViewById(R.id.content).findViewById(R.id.et_content)).setText("Respirators checked");
        AppHost.click(operator, R.id.tv_right_title);
        assertTrue(AppHost.await(operator::isFinishing));

        Activity again = home("zhang", "123456", 42);
        shows(() -> formRow(again, 1), "Paint shop safety audit", "已完成");
    }
}
