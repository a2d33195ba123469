package com.almetec.jy.jycreative.advise;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.CategoryActivity;
import com.almetec.jy.jycreative.activity.MainActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelBboNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
    }

    @Test
    public void aNewObservationWithoutDepartmentIsRefused() throws Exception {
        MainActivity main = openModule(3);
        AppHost.click(main, R.id.im_new_suggestion);
        CompanyModelBboNewActivity form = (CompanyModelBboNewActivity) AppHost.follow(main);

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

        pickFirstArea(form, R.id.rl_area_or_dept);
        pickOwnDept(form, R.id.rl_dept);
        AppHost.click(form, R.id.rl_suggestion_area);       // the job type
        pick(1);                                            // "叉车司机"
        AppHost.click(form, R.id.rl_suggestion_category);   // the observed element
        AppHost.settle(500);
        Activity elements = AppHost.follow(form);
        assertTrue(elements instanceof CategoryActivity);
        RecyclerView list = elements.findViewById(R.id.recyclerView);
        AppHost.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_root));    // "PPE"
        AppHost.settle(300);
        AppHost.click(form, R.id.rb_unsafe);
        AppHost.click(form, R.id.rb_to_3i);                 // the follow-up choice keeps the observation unsafe
        ((EditText) form.findViewById(R.id.et_my_suggsetion_detail)).setText("No gloves at press 3");
        ((EditText) form.findViewById(R.id.et_communication_observe)).setText("Talked it through with the operator");
        AppHost.click(form, R.id.btn_submit);

        JSONObject body = sent("/appServer/bbo");
        assertEquals(92, body.getIntValue("bboTypeId"));
        assertEquals(931, body.getIntValue("adviseTypeId"));
        assertFalse(body.getBooleanValue("isOk"));
        assertTrue(body.getBooleanValue("isTo3i"));
        assertEquals("No gloves at press 3", body.getString("content"));
        assertEquals(203, body.getIntValue("companyModelsId"));
        String row = Screens.row(main, "#行为描述#No gloves at press 3");
        assertTrue(row, row.contains("Assembly-Wei Zhang") && row.contains(Screens.today()));
        assertTrue(row, row.contains("PPE") && row.contains("Forklift driver") && row.contains("Assembly line 1"));
    }
}
