/*
 * Drives the 3i suggestion module (company model type 1) through Robolectric, starting each test
 * from the home that Screens.openModule(1) opens. The tests check what its lists, ranking tab and
 * filter screen show against the data answered by AppHost.server(). The submitting tests type into
 * CompanyModel3iActivity, tap its title bar's right action, then read the bodies the server
 * recorded. Any check on a request body comes only after AppHost.await has seen at least one
 * request on that path. The saved filter is checked by opening FilterActivity twice from the same
 * home.
 */
package com.almetec.jy.jycreative.advise;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.MainActivity;
import com.almetec.jy.jycreative.activity.filter.FilterActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModel3iActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.AppHost;
import standin.StandInServer;

import static com.almetec.jy.jycreative.advise.Screens.awaitText;
import static com.almetec.jy.jycreative.advise.Screens.openModule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** 3i suggestions (company model type 1): the four lists, the ranking, the filter, a new suggestion and its required title. */
@RunWith(RobolectricTestRunner.class)
public class AdviseTest {

    /**
     * Opens the form from the home's new-suggestion button. The cast fails the test at once if
     * type 1 opens any screen other than the 3i form.
     */
    private static CompanyModel3iActivity openNewSuggestion(MainActivity main) {
        AppHost.click(main, R.id.im_new_suggestion);
        return (CompanyModel3iActivity) AppHost.follow(main);
    }

    @Test
    public void companyListShowsTheServersSuggestions() throws Exception {
        // Each test builds its own home. Every awaitText result is wrapped in assertNotNull, so a
        // row that never shows fails the test.
        MainActivity main = openModule(1);

        assertNotNull(awaitText(main, "Guard rail at press 3"));
        assertNotNull(awaitText(main, "Label the tool cabinet"));
    }

    @Test
    public void taskTabsShowToHandleAndHandledAndMineShowsMyOwn() throws Exception {
        MainActivity main = openModule(1);

        // Tab two holds the tasks to handle, and its 已处理 sub-tab switches that list to handled
        // ones. Tab five lists only the user's own suggestions, so each title proves a different
        // list was loaded.
        AppHost.click(main, R.id.ll_tab2);
        assertNotNull(awaitText(main, "Brighter lights at packing"));
        Screens.click(awaitText(main, "已处理"));
        assertNotNull(awaitText(main, "Sort the scrap bins"));

        AppHost.click(main, R.id.ll_tab5);
        assertNotNull(awaitText(main, "Anti-slip mat at washing"));
    }

    @Test
    public void rankingTabShowsPeopleByPoints() throws Exception {
        MainActivity main = openModule(1);

        AppHost.click(main, R.id.ll_tab4);

        assertNotNull(awaitText(main, "Wei Zhang"));
        assertNotNull(awaitText(main, "Na Li"));
    }

    @Test
    public void aSavedFilterComesBackWhenTheFilterIsReopened() throws Exception {
        MainActivity main = openModule(1);
        AppHost.click(main, R.id.ll_right_title);
        FilterActivity filter = (FilterActivity) AppHost.follow(main);
        ((EditText) filter.findViewById(R.id.et_key_value)).setText("guard");
        ((CheckBox) filter.findViewById(R.id.cb_save_filter)).setChecked(true);

        // The save action sits in the filter's own title bar, tb_title2, so the lookup goes
        // through that bar before finding ll_right_title.
        AppHost.tap(filter.findViewById(R.id.tb_title2).findViewById(R.id.ll_right_title));
        assertTrue(AppHost.await(filter::isFinishing));
        StandInServer server = AppHost.server();
        // The first load asks this path too, so only the latest request is checked. Its content
        // field equal to "guard" proves the keyword reached the query and was not just typed on
        // screen.
        assertTrue(AppHost.await(() -> {
            List<JSONObject> asked = server.asked("/appServer/advise/companyAdvises");
            return !asked.isEmpty() && "guard".equals(asked.get(asked.size() - 1).getString("content"));
        }));
        assertNotNull(awaitText(main, "Guard rail at press 3"));

        // Reopening the filter from the same home must bring back both the keyword and the ticked
        // save box. That restoration is the behaviour this test pins down.
        AppHost.click(main, R.id.ll_right_title);
        FilterActivity again = (FilterActivity) AppHost.follow(main);
        assertEquals("guard", ((EditText) again.findViewById(R.id.et_key_value)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_save_filter)).isChecked());
    }

    @Test
    public void newSuggestionReachesTheServer() throws Exception {
        MainActivity main = openModule(1);
        CompanyModel3iActivity form = openNewSuggestion(main);
        ((EditText) form.findViewById(R.id.et_award_point)).setText("Oil drip tray");
        ((EditText) form.findViewById(R.id.et_my_suggsetion_detail)).setText("Put a drip tray under the hydraulic unit.");

        AppHost.click(form, R.id.ll_right_title);

        StandInServer server = AppHost.server();
        // The list refreshes asynchronously, so the test waits until the advise path has a body.
        // It then reads the latest one.
        assertTrue(AppHost.await(() -> !server.received("/appServer/advise").isEmpty()));
        JSONObject sent = (JSONObject) server.received("/appServer/advise").get(server.received("/appServer/advise").size() - 1);
        assertEquals("Oil drip tray", sent.getString("title"));
        assertEquals("Put a drip tray under the hydraulic unit.", sent.getString("contentPre"));
        // modelType and companyModelsId are never typed by the user; the form adds them for the
        // module it was opened from.
        assertEquals(1, sent.getIntValue("modelType"));
        assertEquals(201, sent.getIntValue("companyModelsId"));
        // After the post, the home list gains a row showing the department-author text, today's
        // date and the pending status 待审核.
        String row = Screens.row(main, "Oil drip tray");
        assertTrue(row, row.contains("Assembly-Wei Zhang") && row.contains(Screens.today()) && row.contains("待审核"));
    }

    @Test
    public void aSuggestionWithoutTitleIsRefusedAndNotSent() throws Exception {
        CompanyModel3iActivity form = openNewSuggestion(openModule(1));
        ((EditText) form.findViewById(R.id.et_my_suggsetion_detail)).setText("No title given.");
        // Counting before the tap lets the test prove the refused submit sent nothing new,
        // whatever the server had already received.
        int sentBefore = AppHost.server().received("/appServer/advise").size();

        AppHost.click(form, R.id.ll_right_title);
        // No request is expected to wait for, so a fixed settle gives the form time to validate
        // and show its toast.
        AppHost.settle(500);

        // The toast is the title field's own label followed by 不能为空. Reading the label from the
        // screen keeps the check valid if the label text changes.
        String label = ((TextView) form.findViewById(R.id.tv_award_point)).getText().toString();
        assertEquals(label + "不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(sentBefore, AppHost.server().received("/appServer/advise").size());
        assertFalse(form.isFinishing());
    }
}
