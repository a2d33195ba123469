/*
 * Each test opens module 1, opens one suggestion's detail by id and title, taps a bottom button
 * and casts the screen it starts to the expected form class, so a wrong status-to-form mapping
 * fails with ClassCastException. Tests then submit through ll_right_title and read the body posted
 * to an endpoint with Screens.sent, or check that an empty form is refused with a toast and no
 * post.
 */
package com.almetec.jy.jycreative.advise;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.detailadvise.DetailSuggestionActivity;
import com.almetec.jy.jycreative.activity.examineadvise.CheckActivity;
import com.almetec.jy.jycreative.activity.examineadvise.ChooseDeptActivity;
import com.almetec.jy.jycreative.activity.examineadvise.ChooseEmployeeActivity;
import com.almetec.jy.jycreative.activity.examineadvise.GrantPointActivity;
import com.almetec.jy.jycreative.activity.examineadvise.ImplementActivity;
import com.almetec.jy.jycreative.activity.examineadvise.RejectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;

import static com.almetec.jy.jycreative.advise.Screens.openDetail;
import static com.almetec.jy.jycreative.advise.Screens.openModule;
import static com.almetec.jy.jycreative.advise.Screens.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The examine steps of a 3i suggestion, each started from the detail's bottom buttons by the record's status. */
@RunWith(RobolectricTestRunner.class)
public class AdviseExamineTest {

    private static Activity step(long id, String title, int button) throws Exception {
        Activity detail = openDetail(openModule(1), 1, id, title);
        AppHost.click(detail, button);
        return AppHost.follow(detail);
    }

    @Test
    public void refusingASubmittedSuggestionSendsTheReason() throws Exception {
        // Record 310 is refused from tv_refused, with a reason that has spaces around it.
        RejectActivity reject = (RejectActivity) step(310, "Oil mist at grinder 2", R.id.tv_refused);
        ((EditText) reject.findViewById(R.id.et_content)).setText(" Lights were renewed last month. ");

        AppHost.click(reject, R.id.ll_right_title);

        JSONObject body = sent("/appServer/advise/refuse");
        assertEquals(310, body.getIntValue("adviseId"));
        // Finding the quoted, trimmed text in the whole body shows the reason was trimmed,
        // whatever key carries it.
        assertTrue(body.toJSONString().contains("\"Lights were renewed last month.\""));
        assertTrue(AppHost.await(reject::isFinishing));
    }

    @Test
    public void auditingASubmittedSuggestionAsksForASupportDepartmentThroughThePopup() throws Exception {
        DetailSuggestionActivity detail = (DetailSuggestionActivity) openDetail(openModule(1), 1, 303, "Brighter lights at packing");
        AppHost.click(detail, R.id.tv_pass);
        // The popup shows at once on the tap, before any screen is started.
        assertTrue(detail.chooseSupportDeptPopup.isShowing());

        AppHost.tap(detail.chooseSupportDeptPopup.getContentView().findViewById(R.id.tv_yes));
        ChooseDeptActivity review = (ChooseDeptActivity) AppHost.follow(detail);
        // Choosing tv_yes closes the popup as well as starting ChooseDeptActivity.
        assertFalse(detail.chooseSupportDeptPopup.isShowing());
        // The support department is picked from the rl_suggestion_person row and the expected time
        // from the date picker.
        Screens.pickOwnDept(review, R.id.rl_suggestion_person);
        AppHost.click(review, R.id.rl_expect_time);
        Screens.pick(-1);
        AppHost.click(review, R.id.ll_right_title);

        JSONObject body = sent("/appServer/advise/shenheAdviseWithSupport");
        // fastjson's getString turns a number into its text, so these checks pass whether the ids
        // were sent as numbers or strings.
        assertEquals("303", body.getString("adviseId"));
        assertEquals("11", body.getString("supportDepartmentId"));
        // Only the presence of expectDate is checked, since its value comes from the picker.
        assertNotNull(body.get("expectDate"));
    }

    @Test
    public void aRefusalWithoutReasonIsRefused() throws Exception {
        RejectActivity reject = (RejectActivity) step(303, "Brighter lights at packing", R.id.tv_refused);
        int sentBefore = AppHost.server().received("/appServer/advise/refuse").size();

        AppHost.click(reject, R.id.ll_right_title);
        AppHost.settle(300);

        String label = ((TextView) reject.findViewById(R.id.tv_desc_left)).getText().toString();
        // The expected toast is built from the label on screen, so it follows whatever
        // tv_desc_left reads.
        assertEquals(label + "不能为空", ShadowToast.getTextOfLatestToast());
        // An unchanged count shows no refusal was posted.
        assertEquals(sentBefore, AppHost.server().received("/appServer/advise/refuse").size());
    }

    @Test
    public void assigningWithoutAnEmployeeIsRefused() throws Exception {
        // For record 302, tv_pass starts the employee choice directly.
        ChooseEmployeeActivity assign = (ChooseEmployeeActivity) step(302, "Label the tool cabinet", R.id.tv_pass);

        AppHost.click(assign, R.id.ll_right_title);
        AppHost.settle(300);

        // Only the ending is matched here, leaving the field label in front unchecked.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("不能为空"));
        assertFalse(assign.isFinishing());
    }

    @Test
    public void finishingTheImplementationSendsIncomeAndDescription() throws Exception {
        ImplementActivity implement = (ImplementActivity) step(307, "Hose clips on the washer", R.id.tv_pass);
        ((EditText) implement.findViewById(R.id.et_input_income)).setText("1200");
        ((EditText) implement.findViewById(R.id.et_content)).setText("Clips fitted on all hoses.");

        AppHost.click(implement, R.id.ll_right_title);

        JSONObject body = sent("/appServer/advise/dealAdvise");
        assertEquals(307, body.getIntValue("adviseId"));
        // The typed "1200" arrives as a number, compared as 1200.0 within 0.001.
        assertEquals(1200.0, body.getDoubleValue("prospectiveEarnings"), 0.001);
        assertEquals("Clips fitted on all hoses.", body.getString("content"));
    }

    @Test
    public void acceptanceCheckReachesTheServer() throws Exception {
        // Record 308 opens CheckActivity, submitted without any input.
        CheckActivity check = (CheckActivity) step(308, "Sign the forklift lane", R.id.tv_pass);

        AppHost.click(check, R.id.ll_right_title);

        assertEquals(308, sent("/appServer/advise/checkAdvise").getIntValue("adviseId"));
    }

    @Test
    public void grantingPointsReachesTheServer() throws Exception {
        // Record 309 opens GrantPointActivity and is likewise submitted as it opens.
        GrantPointActivity grant = (GrantPointActivity) step(309, "Drain cover at wash bay", R.id.tv_pass);

        AppHost.click(grant, R.id.ll_right_title);

        assertEquals(309, sent("/appServer/advise/companyAuditAdvise").getIntValue("adviseId"));
    }
}
