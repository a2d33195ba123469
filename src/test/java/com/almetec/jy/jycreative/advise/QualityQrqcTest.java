/*
 * Covers quality issues (type 5) and QRQC quick responses (type 6) one request at a time. Each
 * test opens the form it needs, submits it and checks the single body that Screens.sent returns
 * for the form's endpoint. step opens a fresh module home, the record's detail and the button's
 * form, so no two steps share a screen. The last test seeds the server with an empty record to
 * check that the quality detail copes with it.
 */
package com.almetec.jy.jycreative.advise;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.MainActivity;
import com.almetec.jy.jycreative.activity.detailadvise.DetailQualityActivity;
import com.almetec.jy.jycreative.activity.examineadvise.QrqcAddDescribeActivity;
import com.almetec.jy.jycreative.activity.examineadvise.QrqcCheckActivity;
import com.almetec.jy.jycreative.activity.examineadvise.QrqcImplementActivity;
import com.almetec.jy.jycreative.activity.examineadvise.TechnicianCloseActivity;
import com.almetec.jy.jycreative.activity.examineadvise.TechnicianSubmitActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelQualityActivity;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;
import standin.StandInServer;

import static com.almetec.jy.jycreative.advise.Screens.openDetail;
import static com.almetec.jy.jycreative.advise.Screens.openModule;
import static com.almetec.jy.jycreative.advise.Screens.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Quality issues (type 5) and quick responses, QRQC (type 6): create rules, resubmit and their examine steps. */
@RunWith(RobolectricTestRunner.class)
public class QualityQrqcTest {

    /**
     * Each call builds a new home for the type, then the record's detail, and returns the screen
     * the button starts. Callers cast that screen, so a wrong form fails the test at once.
     */
    private static Activity step(int type, long id, String title, int button) throws Exception {
        Activity detail = openDetail(openModule(type), type, id, title);
        AppHost.click(detail, button);
        return AppHost.follow(detail);
    }

    @Test
    public void aNewQualityIssueWithoutDepartmentIsRefusedAndOnceFilledJoinsTheList() throws Exception {
        MainActivity main = openModule(5);
        AppHost.click(main, R.id.im_new_suggestion);
        CompanyModelQualityActivity form = (CompanyModelQualityActivity) AppHost.follow(main);
        ((EditText) form.findViewById(R.id.et_award_point)).setText("Dent on housing");

        // With only the title typed, the department is the first required field checked. The toast
        // is its label plus 不能为空, and the form stays open.
        AppHost.click(form, R.id.ll_right_title);
        AppHost.settle(300);

        String label = ((TextView) form.findViewById(R.id.tv_suggestion_dep)).getText().toString();
        assertEquals(label + "不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // Every required field is filled through the Screens pickers: department, area, project
        // (list position 0) and the "Surface defect" category. Then the form is sent again.
        Screens.pickOwnDept(form, R.id.rl_suggestion_dept);
        Screens.pickFirstArea(form, R.id.rl_suggestion_area);
        AppHost.click(form, R.id.rl_quality_project);
        Screens.pick(0);
        AppHost.click(form, R.id.rl_suggestion_category);
        Screens.click(Screens.awaitText(AppHost.follow(form), "Surface defect"));
        AppHost.settle(300);
        ((EditText) form.findViewById(R.id.et_my_suggsetion_detail)).setText("Dent on the left side.");
        AppHost.click(form, R.id.ll_right_title);

        JSONObject body = sent("/appServer/quality");
        // 61 is the id of the project at position 0, and 951 is the id of the "Surface defect"
        // category.
        assertEquals(61, body.getIntValue("projectId"));
        assertEquals(951, body.getIntValue("targetAdviseTypeId"));
        String row = Screens.row(main, "Dent on housing");
        assertTrue(row, row.contains("Assembly-Wei Zhang") && row.contains(Screens.today()));
    }

    @Test
    public void aReturnedQualityIssueIsResubmittedUnderItsId() throws Exception {
        // The pass on a returned issue opens the edit form prefilled with its current title.
        CompanyModelQualityActivity form = (CompanyModelQualityActivity) step(5, 503, "Loose screw on panel P7", R.id.tv_pass);
        assertEquals("Loose screw on panel P7", ((EditText) form.findViewById(R.id.et_award_point)).getText().toString());
        ((EditText) form.findViewById(R.id.et_award_point)).setText("Loose screws on panel P7");

        AppHost.click(form, R.id.ll_right_title);

        // A resubmit posts to its own path with the issue's id 503 and the model id 205, rather
        // than creating a new record.
        JSONObject body = sent("/appServer/quality/resubmit");
        assertEquals(503, body.getIntValue("id"));
        assertEquals("Loose screws on panel P7", body.getString("title"));
        assertEquals(205, body.getIntValue("companyModelsId"));
    }

    @Test
    public void technicianConfirmNeedsADefectMode() throws Exception {
        TechnicianSubmitActivity confirm = (TechnicianSubmitActivity) step(5, 501, "Burr on bracket B12", R.id.tv_pass);

        AppHost.click(confirm, R.id.ll_right_title);
        AppHost.settle(300);

        // Only the 不能为空 ending is checked, so the test holds whatever the defect-mode field's
        // label reads.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("不能为空"));
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void technicianConfirmSendsThePickedDefectMode() throws Exception {
        TechnicianSubmitActivity confirm = (TechnicianSubmitActivity) step(5, 501, "Burr on bracket B12", R.id.tv_pass);
        AppHost.click(confirm, R.id.rl_suggestion_person);
        AppHost.settle(500);
        Screens.pick(0);
        // The picked mode's name shows in tv_suggestion_person, the field this form uses for the
        // defect mode.
        assertEquals("Burr", ((TextView) confirm.findViewById(R.id.tv_suggestion_person)).getText().toString());

        AppHost.click(confirm, R.id.ll_right_title);

        JSONObject body = sent("/appServer/quality/technicianConfirm");
        assertEquals(501, body.getIntValue("adviseId"));
        // The first defect mode in the picker has id 1.
        assertEquals(1, body.getIntValue("defectModeId"));
        assertTrue(AppHost.await(confirm::isFinishing));
    }

    @Test
    public void technicianCloseKeepsTheIssuesDefectModeAndSendsTheDescription() throws Exception {
        // The transfer on 504 opens the close form, already showing the issue's own mode "Crack".
        // Sending keeps that mode's id, 2, and adds the typed description.
        TechnicianCloseActivity close = (TechnicianCloseActivity) step(5, 504, "Crack in weld W3", R.id.tv_transfer);
        assertEquals("Crack", ((TextView) close.findViewById(R.id.tv_defect_mode)).getText().toString());
        ((EditText) close.findViewById(R.id.et_content)).setText("Not a defect: paint line.");

        AppHost.click(close, R.id.ll_right_title);

        JSONObject body = sent("/appServer/quality/handleQuality");
        assertEquals(504, body.getIntValue("adviseId"));
        assertEquals(2, body.getIntValue("defectModeId"));
        assertEquals("Not a defect: paint line.", body.getString("content"));
    }

    @Test
    public void qrqcCheckWithoutFurtherPersonSendsTheSolutionOnRecord() throws Exception {
        // The check form shows the solution already on record. Submitting it unchanged sends that
        // solution, the root cause and prospective earnings of 500.
        QrqcCheckActivity check = (QrqcCheckActivity) step(6, 603, "Wrong torque at station 7", R.id.tv_pass);
        assertTrue(Screens.awaitText(check, "Tool recalibrated") != null);

        AppHost.click(check, R.id.ll_right_title);

        JSONObject body = sent("/appServer/qrqc/check");
        assertEquals(603, body.getIntValue("adviseId"));
        // The earnings are compared as a double with a tolerance of 0.001.
        assertEquals(500.0, body.getDoubleValue("prospectiveEarnings"), 0.001);
        assertEquals("Tool recalibrated", body.getString("content"));
        assertEquals("Tool not calibrated", body.getString("rootCause"));
    }

    @Test
    public void qrqcImplementationSendsRootCauseAndSolution() throws Exception {
        // Root cause and solution typed into the implementation form arrive in the body as
        // rootCause and content.
        QrqcImplementActivity implement = (QrqcImplementActivity) step(6, 601, "Leak at station 5", R.id.tv_pass);
        ((EditText) implement.findViewById(R.id.et_root_case)).setText("Worn seal");
        ((EditText) implement.findViewById(R.id.et_content)).setText("Seal replaced");

        AppHost.click(implement, R.id.ll_right_title);

        JSONObject body = sent("/appServer/qrqc/handle");
        assertEquals(601, body.getIntValue("adviseId"));
        assertEquals("Worn seal", body.getString("rootCause"));
        assertEquals("Seal replaced", body.getString("content"));
    }

    @Test
    public void qrqcFollowUpTextsReachTheServer() throws Exception {
        QrqcAddDescribeActivity describe = (QrqcAddDescribeActivity) step(6, 602, "Missing gauge at station 2", R.id.tv_pass);
        ((EditText) describe.findViewById(R.id.et_standard)).setText("Gauge on the checklist");

        AppHost.click(describe, R.id.ll_right_title);

        JSONObject body = sent("/appServer/qrqc/addContent");
        assertEquals(602, body.getIntValue("adviseId"));
        // Only the serialised body is searched for the text, so the key that carries the follow-up
        // is left open.
        assertTrue(body.toJSONString().contains("Gauge on the checklist"));
    }

    @Test
    public void theQualityHomeListsItsOwnIssuesNotTheSuggestions() throws Exception {
        MainActivity main = openModule(5);
        // Tab two of the quality home must list its own issue and none of the type 1 suggestion
        // titles. find checks that absence at once, without waiting.
        AppHost.click(main, R.id.ll_tab2);
        assertNotNull(Screens.awaitText(main, "Chip in paint on door D2"));
        assertNull(Screens.find(main.getWindow().getDecorView(), "Label the tool cabinet"));
    }

    @Test
    public void aQualityDetailTheServerAnswersWithoutARecordStaysOpen() throws Exception {
        String detail = "/appServer/advise/599";
        StandInServer server = AppHost.server();
        // The detail path for 599 is seeded to answer success with a null record.
        server.seed("{\"" + detail + "\": null}");      // the server answers success with no data
        MainActivity main = openModule(5);
        // ActivitySkipUtil.toSuggestionDetailActivity opens the detail directly, as the app does,
        // instead of through a list row that 599 never has.
        ActivitySkipUtil.toSuggestionDetailActivity(main, 5, 599, 0);
        Activity screen = AppHost.follow(main);

        assertTrue(String.valueOf(screen), screen instanceof DetailQualityActivity);
        // The screen must be the quality detail and must have asked for the record. After the
        // answer settles, it must still be open.
        assertTrue(AppHost.await(() -> !server.asked(detail).isEmpty()));
        AppHost.settle(300);
        assertFalse(screen.isFinishing());
    }
}
