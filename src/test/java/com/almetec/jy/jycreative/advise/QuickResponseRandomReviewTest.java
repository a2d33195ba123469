/*
 * Drives a module's new-item button through Robolectric to fill in and send a quick response (type
 * 6) and a random review (type 9), then checks both the JSON body the server received and the row
 * the module's list shows afterwards. Each test calls newForm first, which logs in, opens the
 * module and keeps the home screen in main so the list row can be read from it once the form has
 * been sent. The refusal test shows that a random review without a department never leaves the
 * form.
 */
package com.almetec.jy.jycreative.advise;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.CategoryActivity;
import com.almetec.jy.jycreative.activity.MainActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelQuickResponseActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelRandomReviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;

import static com.almetec.jy.jycreative.advise.Screens.openModule;
import static com.almetec.jy.jycreative.advise.Screens.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** New quick responses, QRQC (type 6), and random reviews (type 9), from the module's new button. */
@RunWith(RobolectricTestRunner.class)
public class QuickResponseRandomReviewTest {

    /**
     * Set by newForm on every test, and read again after submission, when the new record's list
     * row is looked up on this home screen.
     */
    private MainActivity main;

    private Activity newForm(int type) throws Exception {
        main = openModule(type);
        // The module's new button starts the form as a new activity, which follow returns; the
        // caller's cast fails at once if the type opens a different form.
        AppHost.click(main, R.id.im_new_suggestion);
        return AppHost.follow(main);
    }

    @Test
    public void aQuickResponseForASupportDepartmentReachesTheServer() throws Exception {
        CompanyModelQuickResponseActivity form = (CompanyModelQuickResponseActivity) newForm(6);
        Screens.pickFirstArea(form, R.id.rl_suggestion_area);
        ((EditText) form.findViewById(R.id.et_award_point)).setText("Coolant on the floor");
        AppHost.click(form, R.id.rl_suggestion_category);
        Activity category = AppHost.follow(form);
        assertTrue(category instanceof CategoryActivity);
        Screens.click(Screens.awaitText(category, "Machine fault"));
        // Gives the return from the category picker time to write the chosen category onto the
        // form before the next row is tapped.
        AppHost.settle(300);
        AppHost.click(form, R.id.rl_time);
        // An index of -1 taps no list item, so the time picker is confirmed with the value it
        // opens with.
        Screens.pick(-1);
        // The support-department choice comes before the object row, which then opens the
        // department picker used below.
        AppHost.click(form, R.id.rb_support_dept);
        Screens.pickOwnDept(form, R.id.rl_object);
        ((EditText) form.findViewById(R.id.et_my_suggsetion_detail)).setText("Coolant runs out under station 4.");

        // The title bar's right item sends the form.
        AppHost.click(form, R.id.ll_right_title);

        // sent waits until the path has a body and fails with the latest toast in its message, so
        // a validation refusal shows up in the failure text.
        JSONObject body = sent("/appServer/qrqc/QRQCToDepartment");
        assertEquals("Coolant on the floor", body.getString("title"));
        assertEquals("Coolant runs out under station 4.", body.getString("contentPre"));
        assertEquals(961, body.getIntValue("targetAdviseTypeId"));
        assertEquals(11, body.getIntValue("supportDepartmentId"));
        assertEquals(31, body.getIntValue("areaId"));
        assertEquals(206, body.getIntValue("companyModelsId"));
        // The form closes itself only after a successful send, so waiting on isFinishing also
        // waits for the reply.
        assertTrue(AppHost.await(form::isFinishing));
        String row = Screens.row(main, "Coolant on the floor");
        // A new quick response is listed as 处理中, unlike a random review, which is listed as 待审核.
        assertTrue(row, row.contains("Assembly-Wei Zhang") && row.contains(Screens.today()) && row.contains("处理中"));
    }

    @Test
    public void aRandomReviewWithoutDepartmentIsRefused() throws Exception {
        CompanyModelRandomReviewActivity form = (CompanyModelRandomReviewActivity) newForm(9);
        ((EditText) form.findViewById(R.id.et_award_point)).setText("Fire extinguisher check");

        // Only the title is filled in, so submitting trips the department check.
        AppHost.click(form, R.id.ll_right_title);
        AppHost.settle(300);

        // The expected toast is built from the label the form shows, so the assertion follows the
        // layout's wording rather than a fixed string.
        String label = ((TextView) form.findViewById(R.id.tv_dept)).getText().toString();
        assertEquals(label + "不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aRandomReviewReachesTheServer() throws Exception {
        CompanyModelRandomReviewActivity form = (CompanyModelRandomReviewActivity) newForm(9);
        Screens.pickOwnDept(form, R.id.rl_suggestion_dept);
        // Waits until the picked department's name is on the form, so the area picker is not
        // opened while the department picker is still returning.
        assertNotNull(Screens.awaitText(form, "Assembly"));
        Screens.pickFirstArea(form, R.id.rl_suggestion_area);
        ((EditText) form.findViewById(R.id.et_award_point)).setText("Fire extinguisher check");
        ((EditText) form.findViewById(R.id.et_my_suggsetion_detail)).setText("Extinguisher at gate 2 is out of date.");

        AppHost.click(form, R.id.ll_right_title);

        JSONObject body = sent("/appServer/advise/randomCheck");
        assertEquals("Fire extinguisher check", body.getString("title"));
        assertEquals("Extinguisher at gate 2 is out of date.", body.getString("contentPre"));
        assertEquals(11, body.getIntValue("targetDepartmentId"));
        assertEquals(31, body.getIntValue("areaId"));
        // modelType repeats the module type opened in newForm; companyModelsId differs between the
        // two modules, 206 and 209.
        assertEquals(9, body.getIntValue("modelType"));
        assertEquals(209, body.getIntValue("companyModelsId"));
        String row = Screens.row(main, "Fire extinguisher check");
        assertTrue(row, row.contains("Assembly-Wei Zhang") && row.contains(Screens.today()) && row.contains("待审核"));
    }
}
