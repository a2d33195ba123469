/*
 * Covers the behaviour-based observation module (type 3): its list, its ranking with sort, month
 * and area drill-down, and the rules of the new-observation form. Ranking checks read the latest
 * body asked on a report path through last(), after tapping choices in the popup found by popup().
 * The create tests fill CompanyModelBboNewActivity through the Screens pickers and check both the
 * refusal toast and the body posted to /appServer/bbo.
 */
package com.almetec.jy.jycreative.advise;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.CategoryActivity;
import com.almetec.jy.jycreative.activity.MainActivity;
import com.almetec.jy.jycreative.activity.RankDeptActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelBboNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import standin.AppHost;

import static com.almetec.jy.jycreative.advise.Screens.awaitText;
import static com.almetec.jy.jycreative.advise.Screens.openModule;
import static com.almetec.jy.jycreative.advise.Screens.pick;
import static com.almetec.jy.jycreative.advise.Screens.pickFirstArea;
import static com.almetec.jy.jycreative.advise.Screens.pickOwnDept;
import static com.almetec.jy.jycreative.advise.Screens.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Behaviour-based observation, BBO (company model type 3): its list, its ranking and the new-observation rules. */
@RunWith(RobolectricTestRunner.class)
public class BboTest {

    @Test
    public void bboListShowsTheServersObservations() throws Exception {
        MainActivity main = openModule(3);

        assertNotNull(awaitText(main, "PPE worn"));
        assertNotNull(awaitText(main, "Lifting posture"));
    }

    @Test
    public void bboRankingShowsPlannedAndDoneChecks() throws Exception {
        MainActivity main = openModule(3);

        AppHost.click(main, R.id.ll_tab4);

        assertNotNull(awaitText(main, "Wei Zhang"));
        assertNotNull(awaitText(main, "Na Li"));

        // The sort control opens a popup menu. Choosing 完成数量降序 makes the next user-report request
        // carry sortType 2.
        AppHost.click(main, R.id.tv_sort);
        AppHost.tap(AppHost.showing(popup(), "完成数量降序"));
        AppHost.settle(500);
        assertEquals(2, last("/appServer/report/bbo/user").getIntValue("sortType"));
        // A year five back from the current one is picked, then 3月. For a year Y, the request's
        // yearMonth is Y followed by "03", since the month is zero-padded to two digits.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 5;
        AppHost.click(main, R.id.tv_time);
        // The year and month menus are separate popups, so popup() is read again after the year
        // tap to find the month list.
        AppHost.tap(AppHost.showing(popup(), year + "年"));
        AppHost.settle(300);
        AppHost.tap(AppHost.showing(popup(), "3月"));
        AppHost.settle(500);
        assertEquals(year + "03", last("/appServer/report/bbo/user").getString("yearMonth"));

        // Switches the ranking to its 不安全行为 page. Tapping an area there opens RankDeptActivity for
        // that area, and the area request carries Paint shop's id, 32.
        AppHost.tap(AppHost.showing(main.getWindow().getDecorView(), "不安全行为"));
        AppHost.settle(1000);                                           // the page slides in
        AppHost.tap(awaitText(main, "Paint shop"));
        Activity area = AppHost.follow(main);
        assertTrue(String.valueOf(area), area instanceof RankDeptActivity && Screens.find(area.getWindow().getDecorView(), "Paint shop") != null);
        assertEquals(32, last("/appServer/report/bbo/area").getIntValue("areaId"));
    }

    /**
     * Returns the content view of the latest PopupWindow the app showed, taken from Robolectric's
     * shadow of the application. It must be read after the click that opens the menu.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Returns the newest body asked on the path. With none asked yet, get(-1) throws and fails the
     * test.
     */
    private static JSONObject last(String path) throws Exception {
        List<JSONObject> asked = AppHost.server().asked(path);
        return asked.get(asked.size() - 1);
    }

    @Test
    public void aNewObservationWithoutDepartmentIsRefused() throws Exception {
        MainActivity main = openModule(3);
        AppHost.click(main, R.id.im_new_suggestion);
        CompanyModelBboNewActivity form = (CompanyModelBboNewActivity) AppHost.follow(main);

        // Submitting the untouched form trips the department check, so the toast names the label
        // shown in tv_dept.
        AppHost.click(form, R.id.btn_submit);
        AppHost.settle(300);

        String label = ((TextView) form.findViewById(R.id.tv_dept)).getText().toString();
        assertEquals(label + "不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void anUnsafeObservationSentOnAsADefectPointReachesTheServer() throws Exception {
        MainActivity main = openModule(3);
        AppHost.click(main, R.id.im_new_suggestion);
        CompanyModelBboNewActivity form = (CompanyModelBboNewActivity) AppHost.follow(main);

        // Area, department, job type and observed element are all picked rather than typed. The
        // body's ids below come from these picks.
        pickFirstArea(form, R.id.rl_area_or_dept);
        pickOwnDept(form, R.id.rl_dept);
        AppHost.click(form, R.id.rl_suggestion_area);       // the job type
        pick(1);                                            // "叉车司机"
        AppHost.click(form, R.id.rl_suggestion_category);   // the observed element
        AppHost.settle(500);
        Activity elements = AppHost.follow(form);
        assertTrue(elements instanceof CategoryActivity);
        RecyclerView list = elements.findViewById(R.id.recyclerView);
        // Position 0 of the element list is tapped through its row's rl_root. The settle lets the
        // form show the chosen element before the radio buttons are set.
        AppHost.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_root));    // "PPE"
        AppHost.settle(300);
        AppHost.click(form, R.id.rb_unsafe);
        AppHost.click(form, R.id.rb_to_3i);                 // the follow-up choice keeps the observation unsafe
        ((EditText) form.findViewById(R.id.et_my_suggsetion_detail)).setText("No gloves at press 3");
        ((EditText) form.findViewById(R.id.et_communication_observe)).setText("Talked it through with the operator");
        AppHost.click(form, R.id.btn_submit);

        JSONObject body = sent("/appServer/bbo");
        // bboTypeId carries the job type picked with pick(1), and adviseTypeId carries the element
        // from list position 0.
        assertEquals(92, body.getIntValue("bboTypeId"));
        assertEquals(931, body.getIntValue("adviseTypeId"));
        // rb_unsafe makes isOk false, and rb_to_3i makes isTo3i true.
        assertFalse(body.getBooleanValue("isOk"));
        assertTrue(body.getBooleanValue("isTo3i"));
        assertEquals("No gloves at press 3", body.getString("content"));
        assertEquals(203, body.getIntValue("companyModelsId"));
        // The home row prefixes the observation text with #行为描述#. It also shows the author, the
        // date, the element, the job type and the area.
        String row = Screens.row(main, "#行为描述#No gloves at press 3");
        assertTrue(row, row.contains("Assembly-Wei Zhang") && row.contains(Screens.today()));
        assertTrue(row, row.contains("PPE") && row.contains("Forklift driver") && row.contains("Assembly line 1"));
    }
}
