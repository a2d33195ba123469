/*
 * Submits one behaviour report (type 12): the title and detail are typed into
 * CompanyModelBehaviourActivity, the bad-behaviour radio is chosen, and the title bar's right
 * action posts the report. The test then waits for a body on /appServer/action, checks its fields,
 * and checks the new pending row on the home list.
 */
package com.almetec.jy.jycreative.advise;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.MainActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelBehaviourActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppHost;
import standin.StandInServer;

import static com.almetec.jy.jycreative.advise.Screens.openModule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Behaviour reports (company model type 12): a new red-card report reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class BehaviourTest {

    @Test
    public void aNewBehaviourReportReachesTheServer() throws Exception {
        MainActivity main = openModule(12);
        AppHost.click(main, R.id.im_new_suggestion);
        CompanyModelBehaviourActivity form = (CompanyModelBehaviourActivity) AppHost.follow(main);
        ((EditText) form.findViewById(R.id.et_award_point)).setText("Phone use on the forklift");
        ((EditText) form.findViewById(R.id.et_my_suggsetion_detail)).setText("Driver read a phone while driving.");
        // The bad-behaviour choice is set before submitting, alongside the typed title and detail.
        AppHost.tap(form.findViewById(R.id.rb_behaviour_bad));

        AppHost.click(form, R.id.ll_right_title);

        StandInServer server = AppHost.server();
        assertTrue(AppHost.await(() -> !server.received("/appServer/action").isEmpty()));
        // The test makes one post, so the first recorded body is the report.
        JSONObject sent = (JSONObject) server.received("/appServer/action").get(0);
        assertEquals("Phone use on the forklift", sent.getString("title"));
        assertEquals("Driver read a phone while driving.", sent.getString("content"));
        // 212 is the company-models id the form adds for type 12; the user never enters it.
        assertEquals(212, sent.getIntValue("companyModelsId"));
        String row = Screens.row(main, "Phone use on the forklift");
        // The new row must show the author, today's date and 待审核.
        assertTrue(row, row.contains("Assembly-Wei Zhang") && row.contains(Screens.today()) && row.contains("待审核"));
    }
}
