/*
 * Robolectric tests of workflow actions in task management (module 41) and TF4 (module 38). Each
 * action is checked by reopening or reloading the screens so the new state reads back from the
 * server. home logs a user in and opens a module home. problem opens a problem detail by id and
 * waits for its content. operate submits a form behind a bottom button, and confirm taps a
 * dialog's positive button. row and pending search the visible RecyclerViews, scrolling them, for
 * a row containing a text and return that row's texts joined by '|'. Within a test, later steps
 * depend on the server state left by earlier ones, so the order of steps matters.
 */
package com.almetec.jy.jycreative.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.task.ProblemDetailActivity;
import com.almetec.jy.jycreative.activity.task.TaskDetailActivity;
import com.almetec.jy.jycreative.activity.tf4.ReportDetailActivity;
import com.almetec.jy.jycreative.activity.tf4.TF4TaskDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.AppHost;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppHost.click;
import static standin.AppHost.shows;

/** The workflow actions of task management (module 41) and TF4 (module 38): each one's new state reads back on its screens. */
@RunWith(RobolectricTestRunner.class)
public class TaskActionsTest {

    private static Activity home(String user, String password, int module) throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", user, password);
        // Each call relaunches the app and logs in again, so a later call with another account
        // switches users while the server keeps the earlier changes.
        return AppHost.open(page, "homeModule:" + module);
    }

    private static void confirm() {
        // Taps the positive button of the most recent dialog, then waits for the request it
        // starts.
        AppHost.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppHost.settle(500);
    }

    private static Activity problem(Activity from, long id, String content) {
        ProblemDetailActivity.launch(from, id);
        Activity detail = AppHost.follow(from);
        // Waits for the description, since the detail loads from the server after it opens.
        assertTrue(AppHost.await(() -> shows(detail, content)));
        return detail;
    }

    /** Taps a bottom button of a problem, which opens a form; sends the form (with a text, if any) and confirms. */
    private static void operate(Activity detail, int button, String text, boolean confirms) {
        click(detail, button);
        Activity form = AppHost.follow(detail);
        // With null text the form's content field is left as it is, as the audit step does.
        if (text != null) {
            ((EditText) form.findViewById(R.id.tv_content)).setText(text);
        }
        click(form, R.id.tv_right_title);
        // Turn-down and complete ask for confirmation after sending; audit does not, so it passes
        // false.
        if (confirms) {
            confirm();
        }
        // A finished form means the action was accepted.
        assertTrue(AppHost.await(form::isFinishing));
    }

    /**
     * True when no listed view is VISIBLE; INVISIBLE and GONE both count as gone, and no ids gives
     * true. A missing id throws.
     */
    private static boolean gone(Activity activity, int... ids) {
        for (int id : ids) {
            if (activity.findViewById(id).getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void aProblemTurnedDownAuditedClosedOrRevokedShowsItsNewStatusAndKeepsItsDescription() throws Exception {
        Activity screen = home("zhang", "123456", 41);
        Activity detail = problem(screen, 604L, "工位扶梯缺少防滑条");
        operate(detail, R.id.tv_turn_down, "Not a safety issue, see 5S plan", true);
        Activity rejected = problem(screen, 604L, "工位扶梯缺少防滑条");
        // The new status shows, while the turn-down reason does not appear on the reopened detail.
        assertTrue(String.join("|", AppHost.texts(rejected)), shows(rejected, "已驳回") && !shows(rejected, "5S plan"));
        // Turn-down, audit and edit buttons all disappear after the rejection.
        assertTrue(gone(rejected, R.id.tv_turn_down, R.id.tv_audit, R.id.tv_edit));

        operate(problem(screen, 606L, "安全出口指示灯不亮"), R.id.tv_audit, null, false);
        Activity audited = problem(screen, 606L, "安全出口指示灯不亮");
        assertTrue(String.join("|", AppHost.texts(audited)), shows(audited, "处理中"));
        // Audit hides audit and turn-down and leaves the complete button visible.
        assertTrue(gone(audited, R.id.tv_audit, R.id.tv_turn_down) && !gone(audited, R.id.tv_complete_problem));

        operate(problem(screen, 605L, "叉车通道划线褪色"), R.id.tv_complete_problem, "已重新划线", true);
        Activity closed = problem(screen, 605L, "叉车通道划线褪色");
        assertTrue(String.join("|", AppHost.texts(closed)), shows(closed, "已验收") && !shows(closed, "已重新划线"));
        // After completion, both the complete and break-down buttons are hidden.
        assertTrue(gone(closed, R.id.tv_complete_problem, R.id.tv_break_down));

        // the creator revokes the problem turned down
        Activity li = home("li", "654321", 41);
        // The problem turned down earlier, now opened from the second account's home.
        Activity mine = problem(li, 604L, "工位扶梯缺少防滑条");
        click(mine, R.id.tv_undo);
        confirm();
        // The detail finishes itself after the revoke is confirmed.
        assertTrue(AppHost.await(mine::isFinishing));
        assertTrue(shows(problem(li, 604L, "工位扶梯缺少防滑条"), "已撤销"));

        // Switches to the right tab and picks the all-problems filter, then waits for the list to
        // load.
        click(li, R.id.ll_tab_right);
        AppHost.tap(AppHost.showing(li.getWindow().getDecorView(), "所有问题点"));
        AppHost.settle(1000);
        assertTrue(row(li, "工位扶梯缺少防滑条"), row(li, "工位扶梯缺少防滑条").contains("已撤销"));
        assertTrue(row(li, "安全出口指示灯不亮"), row(li, "安全出口指示灯不亮").contains("处理中"));
        // For the same problem the list shows "已完成" while its detail showed "已验收", so the two
        // screens are checked with different texts.
        assertTrue(row(li, "叉车通道划线褪色"), row(li, "叉车通道划线褪色").contains("已完成"));
    }

    @Test
    public void aTaskRevokedClosedOrAcceptedShowsItsNewStatusAndLeavesThePendingList() throws Exception {
        Activity screen = home("zhang", "123456", 41);
        Activity problem = problem(screen, 603L, "质检台标识缺失");
        // The problem's detail lists its tasks; this task starts in progress.
        assertTrue(row(problem, "补贴质检台标识"), row(problem, "补贴质检台标识").contains("进行中"));
        AppHost.tap(problem.findViewById(R.id.iv_more));
        // Revoke sits in the popup window that iv_more opens; Robolectric's shadow application
        // hands back the latest popup window.
        AppHost.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_revoke));
        confirm();
        // The row updates on the same open screen, without reopening it.
        assertTrue(AppHost.await(() -> row(problem, "补贴质检台标识").contains("已撤销")));

        TaskDetailActivity.launch(screen, 506L, null);
        Activity sub = AppHost.follow(screen);
        // The action buttons appear only after the task loads, so the wait comes before the click.
        assertTrue(AppHost.await(() -> sub.findViewById(R.id.tv_close).getVisibility() == View.VISIBLE));
        click(sub, R.id.tv_close);
        confirm();
        // On failure, the message lists every text on the screen.
        assertTrue(String.join("|", AppHost.texts(sub)), AppHost.await(() -> shows(sub, "已关闭")));
        assertTrue(gone(sub, R.id.tv_close, R.id.tv_revoke, R.id.tv_edit));

        TaskDetailActivity.launch(screen, 505L, null);
        Activity checked = AppHost.follow(screen);
        assertTrue(AppHost.await(() -> checked.findViewById(R.id.tv_check_yes).getVisibility() == View.VISIBLE));
        click(checked, R.id.tv_check_yes);
        Activity check = AppHost.follow(checked);
        ((EditText) check.findViewById(R.id.contentWidget).findViewById(R.id.et_content)).setText("风扇运转正常");
        click(check, R.id.tv_right_title);
        assertTrue(AppHost.await(check::isFinishing));
        TaskDetailActivity.launch(screen, 505L, null);
        Activity accepted = AppHost.follow(screen);
        assertTrue(String.join("|", AppHost.texts(accepted)), AppHost.await(() -> shows(accepted, "已完成")));
        // The title still shows, the check remark does not, and the check button is hidden.
        assertTrue(shows(accepted, "修复车间排风扇") && !shows(accepted, "风扇运转正常") && gone(accepted, R.id.tv_check_yes));

        Activity list = home("zhang", "123456", 41);
        // Waits for another pending task first, so the list has loaded before absence is tested;
        // on an empty list the next check would pass without proving anything.
        assertTrue(AppHost.await(() -> shows(list, "更换3号线安全护栏")));
        assertTrue(pending(list, "修复车间排风扇").isEmpty());
        // Switches to the handled tab, where the accepted task must now be listed.
        AppHost.tap(AppHost.showing(list.getWindow().getDecorView(), "已处理"));
        AppHost.settle(1000);
        assertTrue(row(list, "修复车间排风扇"), row(list, "修复车间排风扇").contains("已完成"));
    }

    @Test
    public void aTF4ReportSubmittedAndATF4TaskClosedOrRevokedShowTheirNewState() throws Exception {
        Activity home = home("zhang", "123456", 38);
        ReportDetailActivity.launch(home, 801L);
        Activity report = AppHost.follow(home);
        assertTrue(AppHost.await(() -> shows(report, "Safety walk")));
        AppHost.tap(report.findViewById(R.id.btn_submit_report));
        confirm();
        // After submit the bottom bar hides and the report stays readable; reopening it below
        // checks that the change was saved.
        assertTrue(AppHost.await(() -> gone(report, R.id.ll_bottom) && shows(report, "Safety walk")));
        ReportDetailActivity.launch(home, 801L);
        Activity reopened = AppHost.follow(home);
        assertTrue(AppHost.await(() -> shows(reopened, "Safety walk")) && gone(reopened, R.id.ll_bottom));

        TF4TaskDetailActivity.launch(home, 706L, null);
        Activity sub = AppHost.follow(home);
        assertTrue(AppHost.await(() -> sub.findViewById(R.id.tv_close).getVisibility() == View.VISIBLE));
        click(sub, R.id.tv_close);
        confirm();
        // The closed sub-task shows its new status and loses its close button.
        assertTrue(String.join("|", AppHost.texts(sub)), AppHost.await(() -> shows(sub, "已关闭")) && gone(sub, R.id.tv_close));

        TF4TaskDetailActivity.launch(home, 702L, null);
        Activity task = AppHost.follow(home);
        assertTrue(AppHost.await(() -> task.findViewById(R.id.tv_revoke).getVisibility() == View.VISIBLE));
        click(task, R.id.tv_revoke);
        confirm();
        assertTrue(String.join("|", AppHost.texts(task)), AppHost.await(() -> shows(task, "已撤销")) && gone(task, R.id.tv_revoke));
        // After the revoke, the task's row for its other item must read as closed.
        assertTrue(row(task, "发放新防护手套"), row(task, "发放新防护手套").contains("已关闭"));

        Activity list = home("zhang", "123456", 38);
        assertTrue(AppHost.await(() -> shows(list, "整改配电箱未上锁")));
        // The revoked task is gone from the pending page and must show as revoked on the handled
        // page.
        assertTrue(pending(list, "更换破损的防护手套").isEmpty());
        AppHost.tap(AppHost.showing(list.getWindow().getDecorView(), "已处理"));
        AppHost.settle(1000);
        assertTrue(row(list, "更换破损的防护手套"), row(list, "更换破损的防护手套").contains("已撤销"));
    }

    /** The texts of the row that shows the text in the first list of the screen (the 待处理 page's), or "" when none does. */
    private static String pending(Activity activity, String text) {
        // subList(0, 1) keeps only the first shown list found depth-first, and it throws when the
        // screen shows none. The "no row" prefix matches the miss string that row returns.
        String found = row(lists(activity.getWindow().getDecorView(), new java.util.ArrayList<>()).subList(0, 1), text);
        return found.startsWith("no row") ? "" : found;
    }

    /** The texts of the row that shows the text, in any list of the screen (scrolled until it shows). */
    private static String row(Activity activity, String text) {
        return row(lists(activity.getWindow().getDecorView(), new java.util.ArrayList<>()), text);
    }

    private static String row(java.util.List<RecyclerView> lists, String text) {
        for (RecyclerView list : lists) {
            // Each list is checked once before any scroll and again after each scrollToPosition,
            // and the last pass only checks. For 3 items that is check, scroll 0, check, scroll 1,
            // check, scroll 2, check. Lists without an adapter are skipped.
            for (int i = 0; list.getAdapter() != null && i <= list.getAdapter().getItemCount(); i++) {
                for (int c = 0; c < list.getChildCount(); c++) {
                    String texts = texts(list.getChildAt(c), new StringBuilder()).toString();
                    // A child that is laid out but off screen or clipped has no visible rect and
                    // is passed over.
                    if (list.getChildAt(c).getGlobalVisibleRect(new android.graphics.Rect()) && texts.contains(text)) {
                        return texts;
                    }
                }
                if (i < list.getAdapter().getItemCount()) {
                    list.scrollToPosition(i);
                    AppHost.settle(100);
                }
            }
        }
        // Returned on a miss; callers that check contains fail on it, and show it as their
        // message.
        return "no row shows " + text;
    }

    private static java.util.List<RecyclerView> lists(View view, java.util.List<RecyclerView> out) {
        // Hidden lists, such as those on a tab not selected, are left out, but their children are
        // still walked.
        if (view instanceof RecyclerView && view.isShown()) {
            out.add((RecyclerView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            lists(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // Hidden TextViews are skipped; EditTexts are TextViews, so text typed into them is
        // included.
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
