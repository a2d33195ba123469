/*
 * Walks quality issues (type 5) and QRQC quick responses (type 6) through their examine steps
 * against the server. Each status change is asserted by reopening the record's detail. A step
 * opens a detail with Screens.openDetail, taps a button, follows to the step form, fills it and
 * sends it. send waits for the form to finish, so the next reopened call sees the server's new
 * state. reopened waits for a status text, and handledRow checks the same status in the 我的任务 / 已处理
 * list. Assigning and handler checks reuse AdviseActionsTest.assign and handledBy.
 */
package com.almetec.jy.jycreative.advise;

import android.app.Activity;
import android.widget.EditText;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.MainActivity;
import com.almetec.jy.jycreative.activity.detailadvise.BaseSuggestionDetailActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelQualityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppHost;

import static com.almetec.jy.jycreative.advise.AdviseActionsTest.assign;
import static com.almetec.jy.jycreative.advise.AdviseActionsTest.handledBy;
import static com.almetec.jy.jycreative.advise.Screens.awaitText;
import static com.almetec.jy.jycreative.advise.Screens.openDetail;
import static com.almetec.jy.jycreative.advise.Screens.openModule;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Quality issues (type 5) and quick responses (type 6): each examine step moves the issue on, and its detail and lists show where it stands. */
@RunWith(RobolectricTestRunner.class)
public class QualityActionsTest {

    /** Taps a button of the detail and sends the step's form, with its text if any. */
    private static void step(Activity detail, int button, String text) {
        // The button's step form is the screen the detail starts, picked up by follow. When text
        // is null, the form is sent untouched.
        AppHost.click(detail, button);
        Activity form = AppHost.follow(detail);
        if (text != null) {
            ((EditText) form.findViewById(R.id.et_content)).setText(text);
        }
        send(form);
    }

    private static void send(Activity form) {
        AppHost.click(form, R.id.ll_right_title);
        // A finishing form is the sign the post went through. Every reopen after a step relies on
        // this wait.
        assertTrue(AppHost.await(form::isFinishing));
    }

    /**
     * Opens a type 6 record's detail, taps the button and returns the step form unsent, for
     * callers that fill it through assign.
     */
    private static Activity stepForm(MainActivity main, long id, String title, int button) {
        Activity detail = openDetail(main, 6, id, title);
        AppHost.click(detail, button);
        return AppHost.follow(detail);
    }

    /** The record's detail opened anew, once it shows the status. */
    private static Activity reopened(MainActivity main, int type, long id, String title, String status) {
        // A fresh detail is opened instead of reusing the old one, so the status comes from a new
        // load.
        Activity detail = openDetail(main, type, id, title);
        assertNotNull(status, awaitText(detail, status));
        return detail;
    }

    /** The record's row in 我的任务 / 已处理 shows the status. */
    private static void handledRow(MainActivity main, String title, String status) {
        // Moves the home to 我的任务 and then its 已处理 sub-tab. The returned row text must contain the
        // status.
        Screens.click(awaitText(main, "我的任务"));
        Screens.click(awaitText(main, "已处理"));
        String row = Screens.row(main, title);
        assertTrue(row, row.contains(status));
    }

    @Test
    public void qualityIssuesMoveThroughConfirmSupportRefuseCloseCheckAndPoints() throws Exception {
        MainActivity main = openModule(5);
        // first, while no other detail stands open to take the picker's answer too
        Activity chip = openDetail(main, 5, 505, "Chip in paint on door D2"); // assigned to a technician from the picker
        // The pass button opens the technician picker. The settle lets it open before follow
        // returns it and a name is tapped.
        AppHost.click(chip, R.id.tv_pass);
        AppHost.settle(500);
        Screens.click(awaitText(AppHost.follow(chip), "Qiang Wang"));
        // After the pick, the issue waits on 待技师确定 and names the chosen technician as its handler.
        AdviseActionsTest.handledBy(reopened(main, 5, 505, "Chip in paint on door D2", "待技师确定"), "Qiang Wang");

        Activity burr = openDetail(main, 5, 501, "Burr on bracket B12");
        AppHost.click(burr, R.id.tv_pass);
        Activity confirm = AppHost.follow(burr);
        // Picks the first defect mode, then sends. The issue moves on to 待工程师确定, and the
        // engineer's detail shows that mode, "Burr".
        AppHost.click(confirm, R.id.rl_suggestion_person);
        AppHost.settle(500);
        Screens.pick(0);
        send(confirm);
        BaseSuggestionDetailActivity engineer = (BaseSuggestionDetailActivity) reopened(main, 5, 501, "Burr on bracket B12", "待工程师确定");
        assertNotNull(awaitText(engineer, "Burr"));
        // Asking for support from the engineer's detail opens a form sent as it is. It brings the
        // issue to 待确定, where refusing with a reason returns it as 待修改.
        send(Screens.askSupport(engineer));
        step(reopened(main, 5, 501, "Burr on bracket B12", "待确定"), R.id.tv_refused, "Not ours: supplier part.");
        reopened(main, 5, 501, "Burr on bracket B12", "待修改");

        // The transfer button on 504, sent with a reason, closes the issue as 关闭.
        step(openDetail(main, 5, 504, "Crack in weld W3"), R.id.tv_transfer, "Not a defect: paint line.");
        reopened(main, 5, 504, "Crack in weld W3", "关闭");

        // Two passes in a row: the first brings 502 to 发放积分, and the second grants the points and
        // ends it as 完成.
        step(openDetail(main, 5, 502, "Scratch on cover C4"), R.id.tv_pass, null);
        step(reopened(main, 5, 502, "Scratch on cover C4", "发放积分"), R.id.tv_pass, null);
        reopened(main, 5, 502, "Scratch on cover C4", "完成");

        handledRow(main, "Burr on bracket B12", "待修改");
    }

    @Test
    public void quickResponsesAreHandledRefusedCheckedDescribedAndGranted() throws Exception {
        MainActivity main = openModule(6);

        // The leak's pass opens the implementation form with root cause and solution. Once sent,
        // the response waits on 待验收, and refusing it there gives 待修改.
        Activity leak = openDetail(main, 6, 601, "Leak at station 5");
        AppHost.click(leak, R.id.tv_pass);
        Activity implement = AppHost.follow(leak);
        ((EditText) implement.findViewById(R.id.et_root_case)).setText("Worn seal");
        ((EditText) implement.findViewById(R.id.et_content)).setText("Seal replaced");
        send(implement);
        step(reopened(main, 6, 601, "Leak at station 5", "待验收"), R.id.tv_refused, "Seal still drips.");
        reopened(main, 6, 601, "Leak at station 5", "待修改");

        // For 603, one pass goes straight to 发放积分.
        step(openDetail(main, 6, 603, "Wrong torque at station 7"), R.id.tv_pass, null);
        reopened(main, 6, 603, "Wrong torque at station 7", "发放积分");

        // The gauge's pass opens a describe form. After it, two more states follow: 发放积分, then 完成
        // after the last pass.
        Activity gauge = openDetail(main, 6, 602, "Missing gauge at station 2");
        AppHost.click(gauge, R.id.tv_pass);
        Activity describe = AppHost.follow(gauge);
        ((EditText) describe.findViewById(R.id.et_standard)).setText("Gauge on the checklist");
        send(describe);
        step(reopened(main, 6, 602, "Missing gauge at station 2", "发放积分"), R.id.tv_pass, null);
        reopened(main, 6, 602, "Missing gauge at station 2", "完成");

        handledRow(main, "Leak at station 5", "待修改");
    }

    @Test
    public void aReturnedIssueResubmittedIsAssignedAgainAndARevokedIssueLeavesTheList() throws Exception {
        MainActivity main = openModule(5);
        // The returned issue's pass opens the edit form. A changed title, once sent, puts 503 back
        // to 分配中, and the issue is then found under its new title.
        Activity returned = openDetail(main, 5, 503, "Loose screw on panel P7");
        AppHost.click(returned, R.id.tv_pass);
        CompanyModelQualityActivity form = (CompanyModelQualityActivity) AppHost.follow(returned);
        ((EditText) form.findViewById(R.id.et_award_point)).setText("Loose screws on panel P7");
        send(form);
        reopened(main, 5, 503, "Loose screws on panel P7", "分配中");

        AppHost.click(main, R.id.im_new_suggestion);
        form = (CompanyModelQualityActivity) AppHost.follow(main);
        ((EditText) form.findViewById(R.id.et_award_point)).setText("Dent on housing");
        Screens.pickOwnDept(form, R.id.rl_suggestion_dept);
        Screens.pickFirstArea(form, R.id.rl_suggestion_area);
        AppHost.click(form, R.id.rl_quality_project);
        Screens.pick(0);
        AppHost.click(form, R.id.rl_suggestion_category);
        Screens.click(awaitText(AppHost.follow(form), "Surface defect"));
        AppHost.settle(300);
        ((EditText) form.findViewById(R.id.et_my_suggsetion_detail)).setText("Dent on the left side.");
        // A new issue lands in the home list at 分配中 as soon as it is posted.
        AppHost.click(form, R.id.ll_right_title);
        assertTrue(Screens.row(main, "Dent on housing").contains("分配中"));

        // Its detail offers Revoke on tv_refused. The choice answered with Screens.pick(-1) must
        // close the detail and drop the row from the home list.
        Activity dent = Screens.clickAndFollow(main, "Dent on housing");
        assertNotNull(awaitText(dent, "Revoke"));
        AppHost.click(dent, R.id.tv_refused);
        Screens.pick(-1);
        assertTrue(AppHost.await(dent::isFinishing));
        assertTrue(AppHost.await(() -> Screens.find(main.getWindow().getDecorView(), "Dent on housing") == null));
    }

    @Test
    public void aQuickResponseAssignedHandedOverOrSentForADescriptionNamesWhoHasItNow() throws Exception {
        MainActivity quick = openModule(6);
        // For each response, the named person is picked with AdviseActionsTest.assign through the
        // given field: rl_suggestion_person after a pass, and rl_employee after a transfer or a
        // check. The detail must then name that person as handler.
        send(assign(stepForm(quick, 604, "Loose guard at station 9", R.id.tv_pass), R.id.rl_suggestion_person, "Qiang Wang", true));
        handledBy(reopened(quick, 6, 604, "Loose guard at station 9", "处理中"), "Qiang Wang");

        send(assign(stepForm(quick, 606, "Jammed feeder at station 3", R.id.tv_transfer), R.id.rl_employee, "Qiang Wang", false));
        handledBy(reopened(quick, 6, 606, "Jammed feeder at station 3", "处理中"), "Qiang Wang");

        Activity check = stepForm(quick, 605, "Oil on floor at station 4", R.id.tv_pass);
        // Choosing rb_yes in the check form sends 605 to 补充描述 with the picked employee, rather
        // than to points.
        AppHost.click(check, R.id.rb_yes);
        send(assign(check, R.id.rl_employee, "Qiang Wang", false));
        handledBy(reopened(quick, 6, 605, "Oil on floor at station 4", "补充描述"), "Qiang Wang");
        handledRow(quick, "Oil on floor at station 4", "补充描述");
    }
}
