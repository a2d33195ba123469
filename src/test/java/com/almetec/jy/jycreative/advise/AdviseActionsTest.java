/*
 * Walks records through their workflow against AppHost's server: a step opens a record's detail
 * from MainActivity, taps a bottom button, fills the screen it starts and submits, then the detail
 * is opened again until tv_status shows the expected status, and a freshly opened module list is
 * checked for the same status. Module 1 holds suggestions with ids in the 300s and module 12
 * records with ids in the 1200s, and the type passed alongside the id matches the module. Each
 * helper waits for its screen before the next one opens, so steps run strictly one after another.
 */
package com.almetec.jy.jycreative.advise;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.MainActivity;
import com.almetec.jy.jycreative.activity.detailadvise.DetailSuggestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.AppHost;

import static com.almetec.jy.jycreative.advise.Screens.awaitText;
import static com.almetec.jy.jycreative.advise.Screens.openDetail;
import static com.almetec.jy.jycreative.advise.Screens.openModule;
import static com.almetec.jy.jycreative.advise.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Each workflow step of a 3i suggestion moves it on: its detail, read again, and the home's list show the new state. */
@RunWith(RobolectricTestRunner.class)
public class AdviseActionsTest {

    /**
     * Type 1 is the type the module-1 suggestions are opened with.
     */
    private static Activity step(MainActivity main, long id, String title, int button) {
        return step(main, 1, id, title, button);
    }

    /**
     * Each call opens the detail afresh, so the buttons offered follow the record's current
     * status; follow returns the screen the tap started.
     */
    private static Activity step(MainActivity main, int type, long id, String title, int button) {
        Activity detail = openDetail(main, type, id, title);
        AppHost.click(detail, button);
        return AppHost.follow(detail);
    }

    /**
     * ll_right_title is the title-bar submit; a form that rejects its input stays open, so the
     * wait fails instead of moving on.
     */
    private static void submit(Activity form) {
        AppHost.click(form, R.id.ll_right_title);
        assertTrue(AppHost.await(form::isFinishing));
    }

    /** The detail of the record, opened again, once its header shows the status. */
    private static Activity detailShows(MainActivity main, long id, String title, String status) {
        return detailShows(main, 1, id, title, status);
    }

    private static Activity detailShows(MainActivity main, int type, long id, String title, String status) {
        Activity detail = openDetail(main, type, id, title);
        // The status arrives from the server after the screen opens, so the header is polled; the
        // expected status doubles as the failure message.
        assertTrue(status, AppHost.await(() -> status.contentEquals(((TextView) detail.findViewById(R.id.tv_status)).getText())));
        return detail;
    }

    /** Picks the person in the picker the row opens (and, if asked, the first time offered) on a form that names who takes the record next. */
    static Activity assign(Activity form, int row, String person, boolean withTime) {
        // The row opens a person picker; the pause lets it load before the name is searched for on
        // the followed screen.
        AppHost.click(form, row);
        AppHost.settle(500);
        Screens.click(awaitText(AppHost.follow(form), person));
        if (withTime) {
            // rl_expect_time opens a date picker on the same form, which Screens.pick answers.
            AppHost.click(form, R.id.rl_expect_time);
            Screens.pick(-1);
        }
        // The form is returned so a call can hand it straight to submit.
        return form;
    }

    /** The detail names the person who has the record now, and offers the user no step of it. */
    static void handledBy(Activity detail, String person) {
        assertNotNull(person, awaitText(detail, person));
        assertFalse(detail.findViewById(R.id.tv_pass).isShown());
    }

    @Test
    public void transferAuditImplementCheckAndPointsMoveTheSuggestionOn() throws Exception {
        MainActivity main = openModule(1);
        Activity transfer = step(main, 303, "Brighter lights at packing", R.id.tv_transfer);
        Screens.pickOwnDept(transfer, R.id.rl_dept);
        ((EditText) transfer.findViewById(R.id.et_desc)).setText("Packing belongs to assembly.");
        submit(transfer);
        Activity detail = detailShows(main, 303, "Brighter lights at packing", "待审核");
        // The transfer moved the record to the department picked above, which the detail now
        // names.
        assertEquals("Assembly", ((TextView) detail.findViewById(R.id.tv_dept)).getText().toString());

        DetailSuggestionActivity audit = (DetailSuggestionActivity) detail;
        submit(Screens.askSupport(audit));
        detailShows(main, 303, "Brighter lights at packing", "待确定");
        // A fresh MainActivity is opened because the first one loaded its list before these
        // changes.
        MainActivity home = openModule(1);
        assertTrue(AppHost.await(() -> row(home, "Brighter lights at packing").contains("待确定")));

        // Record 307 starts the implement step, where expected income and the work done are
        // entered.
        Activity implement = step(home, 307, "Hose clips on the washer", R.id.tv_pass);
        ((EditText) implement.findViewById(R.id.et_input_income)).setText("1200");
        ((EditText) implement.findViewById(R.id.et_content)).setText("Clips fitted on all hoses.");
        submit(implement);
        detailShows(home, 307, "Hose clips on the washer", "待验收");

        // Record 308 passes three steps in a row with the detail reopened after each, so the
        // statuses are checked in their order.
        submit(step(home, 308, "Sign the forklift lane", R.id.tv_pass));
        detailShows(home, 308, "Sign the forklift lane", "待财务审核");
        submit(step(home, 308, "Sign the forklift lane", R.id.tv_pass));
        detailShows(home, 308, "Sign the forklift lane", "发放积分");
        submit(step(home, 308, "Sign the forklift lane", R.id.tv_pass));
        Activity done = detailShows(home, 308, "Sign the forklift lane", "完成");
        // At the last status tv_pass is no longer shown, so the workflow offers no further step.
        assertTrue(AppHost.await(() -> !done.findViewById(R.id.tv_pass).isShown()));
    }

    @Test
    public void aLikeARefusalAndARevokeShowInTheDetailAndTheLists() throws Exception {
        MainActivity main = openModule(1);
        Activity liked = openDetail(main, 1, 301, "Guard rail at press 3");
        assertNotNull(awaitText(liked, "评论"));
        // One tap adds a like, raising the count from 2 to 3, and a second tap takes it back to 2.
        AppHost.click(liked, R.id.ll_zan_click);
        assertTrue(AppHost.await(() -> "3".contentEquals(((TextView) liked.findViewById(R.id.tv_zan)).getText())));
        AppHost.click(liked, R.id.ll_zan_click);
        assertTrue(AppHost.await(() -> "2".contentEquals(((TextView) liked.findViewById(R.id.tv_zan)).getText())));

        Activity reject = step(main, 302, "Label the tool cabinet", R.id.tv_refused);
        ((EditText) reject.findViewById(R.id.et_content)).setText("The cabinet is being replaced.");
        submit(reject);
        Activity refused = detailShows(main, 302, "Label the tool cabinet", "待修改");
        // The refusal leaves the description as it was; only the status moves.
        assertEquals("Put shadow labels in the tool cabinet so tools come back.", ((TextView) refused.findViewById(R.id.tv_describe)).getText().toString());

        // tv_pass on record 301 opens a form for changing it; the new title is what the detail is
        // found by afterwards.
        Activity modify = step(main, 301, "Guard rail at press 3", R.id.tv_pass);
        ((EditText) modify.findViewById(R.id.et_award_point)).setText("Guard rails at presses 3 and 4");
        submit(modify);
        Activity mine = detailShows(main, 301, "Guard rails at presses 3 and 4", "待审核");
        // tv_refused on this record asks for confirmation in an AlertDialog; its positive button
        // revokes it and closes the detail.
        AppHost.click(mine, R.id.tv_refused);
        AppHost.settle(300);
        AppHost.tap(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppHost.await(mine::isFinishing));

        MainActivity home = openModule(1);
        assertTrue(AppHost.await(() -> row(home, "Label the tool cabinet").contains("待修改")));
        // The revoked suggestion no longer appears anywhere in the home view.
        assertNull(Screens.find(home.getWindow().getDecorView(), "Guard rails at presses 3 and 4"));
    }

    @Test
    public void anActionAuditAndAnActionResubmitShowInTheDetailAndTheLists() throws Exception {
        MainActivity main = openModule(12);
        // Record 1201 is audited by submitting the form exactly as it opens.
        Activity audit = step(main, 12, 1201, "Helmet off at the dock", R.id.tv_pass);
        submit(audit);
        detailShows(main, 12, 1201, "Helmet off at the dock", "发放积分");
        MainActivity tasks = openModule(12);
        // ll_tab2 and then the 已处理 tab show the handled records, where the audited one must appear
        // with its new status.
        AppHost.click(tasks, R.id.ll_tab2);
        Screens.click(awaitText(tasks, "已处理"));
        assertTrue(AppHost.await(() -> row(tasks, "Helmet off at the dock").contains("发放积分")));

        Activity modify = step(tasks, 12, 1202, "Blocked exit at stores", R.id.tv_pass);
        ((EditText) modify.findViewById(R.id.et_award_point)).setText("Blocked exit at the stores door");
        submit(modify);
        detailShows(tasks, 12, 1202, "Blocked exit at the stores door", "待审核");
        // Another fresh list is opened; ll_tab5 holds the resubmitted record under its new title.
        MainActivity mine = openModule(12);
        AppHost.click(mine, R.id.ll_tab5);
        assertTrue(AppHost.await(() -> row(mine, "Blocked exit at the stores door").contains("待审核")));
    }

    @Test
    public void anAuditAnAssignmentAndAHandOverNameWhoHasTheSuggestionNow() throws Exception {
        MainActivity main = openModule(1);
        DetailSuggestionActivity audit = (DetailSuggestionActivity) openDetail(main, 1, 310, "Oil mist at grinder 2");
        AppHost.click(audit, R.id.tv_pass);
        // tv_no in the support popup declines a support department and starts the assignment form
        // followed next.
        AppHost.tap(audit.chooseSupportDeptPopup.getContentView().findViewById(R.id.tv_no));
        submit(assign(AppHost.follow(audit), R.id.rl_suggestion_person, "Qiang Wang", true));
        handledBy(detailShows(main, 310, "Oil mist at grinder 2", "待确定"), "Qiang Wang");

        // Record 311 is assigned straight from tv_pass, and 312 from tv_transfer without an
        // expected time.
        submit(assign(step(main, 311, "Step at the mezzanine stair", R.id.tv_pass), R.id.rl_suggestion_person, "Qiang Wang", true));
        handledBy(detailShows(main, 311, "Step at the mezzanine stair", "处理中"), "Qiang Wang");

        submit(assign(step(main, 312, "Cable cover at bench 6", R.id.tv_transfer), R.id.rl_suggestion_person, "Qiang Wang", false));
        handledBy(detailShows(main, 312, "Cable cover at bench 6", "处理中"), "Qiang Wang");

        // The first MainActivity is switched by its tab texts rather than reopened, and both
        // reassigned records show their status there.
        Screens.click(awaitText(main, "我的任务"));
        Screens.click(awaitText(main, "已处理"));
        assertTrue(row(main, "Oil mist at grinder 2").contains("待确定"));
        assertTrue(row(main, "Cable cover at bench 6").contains("处理中"));
    }
}
