/*
 * Drives the app under Robolectric through AppHost to check the LPA screens reached from the home
 * outside module 42. These are module 17's list, detail, title-bar links and task rows, new layer
 * checks and health reports, and the results of scanning an area code. Each test launches, logs in
 * as the same user and opens a module by its homeModule key, then reads screens by walking the
 * view tree: list and collect find the shown list and its texts, and row scrolls until a row with
 * a given text turns up. answerAndPost fills a form's two answerable items and returns the last
 * body AppHost.server() received on a path. The one test that adds a column group to the server's
 * seeded answer removes it again in a finally block.
 */
package com.almetec.jy.jycreative.lpa;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.LpaDetailActivity;
import com.almetec.jy.jycreative.activity.BadPointActivity;
import com.almetec.jy.jycreative.activity.ChooseAreaActivity;
import com.almetec.jy.jycreative.activity.ChooseDeptOrEmployeeActivity;
import com.almetec.jy.jycreative.activity.MainActivity;
import com.almetec.jy.jycreative.activity.filter.FilterLpaActivity;
import com.almetec.jy.jycreative.activity.health.CompanyModelHealthActivity;
import com.almetec.jy.jycreative.activity.lpa_new.LpaCreateFormActivity;
import com.almetec.jy.jycreative.activity.lpa_new.LpaScanResultActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelLpaActivity;
import com.almetec.jy.jycreative.adapter.LpaNewAdapter;
import com.zalritra.common.base.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.bertsir.zbar.QrManager;
import io.flutter.plugin.common.MethodChannel;

import standin.AppHost;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LPA screens the Flutter home reaches besides module 42: the legacy LPA list (type 17), its new check, the health
 *  report's (type 40), and the scan results. */
@RunWith(RobolectricTestRunner.class)
public class LpaFromHomeTest {

    /**
     * Joins every text AppHost.texts returns with | before searching, so a match can span two
     * neighbouring views only when the search text itself contains the |.
     */
    private static boolean shows(Activity activity, String text) {
        return String.join("|", AppHost.texts(activity)).contains(text);
    }

    /** The shown list whose rows are LPA checks (or whose adapter is an LpaNewAdapter, the form's items). */
    private static RecyclerView list(View root, boolean form) {
        // The ternary binds as form ? adapter check : (has rows && holds an ll_root), so in form
        // mode only the adapter's class counts, and otherwise a list qualifies once at least one
        // bound row contains an ll_root view; either way the list must be shown.
        if (root instanceof RecyclerView && root.isShown() && (form ? ((RecyclerView) root).getAdapter() instanceof LpaNewAdapter
                : ((RecyclerView) root).getChildCount() > 0 && root.findViewById(R.id.ll_root) != null)) {
            return (RecyclerView) root;
        }
        // Depth-first over the children in order, returning the first match; a view that is no
        // ViewGroup ends the loop at once, and null means nothing on screen qualified.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) root).getChildAt(i), form);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        // Only shown, non-empty TextViews are kept, in tree order; children under a hidden parent
        // are still walked but fail isShown too, so hidden subtrees add nothing.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The list row showing the text, scrolled to as a person would, once the list shows it. */
    private static View row(Activity activity, String text) {
        // Up to 40 rounds: each looks for the row among the list's bound children, then scrolls
        // one position further and settles (150), so a row far down is reached step by step; after
        // 40 misses it returns null.
        for (int i = 0; i < 40; i++) {
            RecyclerView list = list(activity.getWindow().getDecorView(), false);
            for (int c = 0; list != null && c < list.getChildCount(); c++) {
                List<String> texts = new ArrayList<>();
                collect(list.getChildAt(c), texts);
                // texts.contains compares whole strings, so the text must equal one TextView's
                // text, not just a part of it.
                if (texts.contains(text)) {
                    // Returns the row's ll_root view, which the tests tap and read, rather than
                    // the row's item view.
                    return list.getChildAt(c).findViewById(R.id.ll_root);
                }
            }
            // Scrolls to position i, the round number, only while that lies inside the adapter;
            // past the end a round just settles again, giving the list time to change.
            if (list != null && i < list.getAdapter().getItemCount()) {
                list.scrollToPosition(i);
            }
            AppHost.settle(150);
        }
        return null;
    }

    private static String textsOf(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return String.join("|", texts);
    }

    /** Taps the view of the given id in the form's item at the position. */
    private static void tapItem(Activity form, int position, int id) {
        // Scrolling first lays the holder out, since findViewHolderForAdapterPosition returns null
        // for a row that is not laid out.
        RecyclerView items = list(form.getWindow().getDecorView(), true);
        items.scrollToPosition(position);
        AppHost.settle(300);
        AppHost.tap(items.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
        AppHost.settle(300);
    }

    /** Picks the option at the index in the picker the header row opens once the server answers. */
    private static void pickOption(Activity form, int row, int index) {
        // The picker's options come from the server, so it waits for an AlertDialog to exist
        // before tapping the option and then the positive button.
        AppHost.click(form, row);
        AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        AppHost.tap(dialog.getListView().getChildAt(index));
        AppHost.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        AppHost.settle(1000);
    }

    /** Answers the first item 合格 and the second 不合格 with what was found, confirms twice, and returns the body sent. */
    private static JSONObject answerAndPost(Activity form, String path) throws Exception {
        // Waits for four rows; adapter positions 2 and 3 are the items answered, the first through
        // rb_qualified and the second through rb_unqualified plus a problem text.
        AppHost.await(() -> list(form.getWindow().getDecorView(), true).getAdapter().getItemCount() == 4);
        tapItem(form, 2, R.id.rb_qualified);
        tapItem(form, 3, R.id.rb_unqualified);
        ((EditText) list(form.getWindow().getDecorView(), true).findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.et_problem)).setText("Shelf blocks the walkway");
        // ll_right_title opens a dialog whose btn_submit sends the form.
        AppHost.click(form, R.id.ll_right_title);
        AppHost.settle(300);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        StandInServer server = AppHost.server();
        // The message carries the latest toast so a refused post shows why; await polls until a
        // body arrives on the path.
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), AppHost.await(() -> !server.received(path).isEmpty()));
        // Takes the last body on the path, so earlier bodies on the same path are ignored.
        return (JSONObject) server.received(path).get(server.received(path).size() - 1);
    }

    @Test
    public void theLegacyListShowsTheServersChecksAndOneOpensItsDetail() throws Exception {
        // Opens the seeded check's detail from module 17's list and checks its titles, the checker
        // line's width and an item that expands to its problem description.
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity main = AppHost.open(page, "homeModule:17");
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        View row = row(main, "Press line layer check");
        assertNotNull(String.join("|", AppHost.texts(main)), row);

        AppHost.tap(row);
        Activity detail = AppHost.follow(main);
        assertTrue(String.valueOf(detail), detail instanceof LpaDetailActivity);
        AppHost.await(() -> shows(detail, "Press line layer check"));
        assertTrue(String.join("|", AppHost.texts(detail)), shows(detail, "Press line layer check"));
        assertTrue(shows(detail, "Team leader check"));
        View checker = AppHost.showing(detail.getWindow().getDecorView(), "检查人：Assembly-Wei Zhang");
        // The checker line's parent must be exactly as wide as the detail's list, so the line
        // spans the whole list.
        assertEquals(detail.findViewById(R.id.recyclerView).getWidth(), ((View) checker.getParent()).getWidth());

        // The description is hidden until its item is expanded; scrolling to position 3 brings
        // that item on screen to tap.
        assertTrue(!shows(detail, "Guard of press 2 was fastened again"));
        ((RecyclerView) detail.findViewById(R.id.recyclerView)).scrollToPosition(3);
        AppHost.settle(300);
        AppHost.tap(AppHost.showing(detail.getWindow().getDecorView(), "Guards are closed on every press"));
        AppHost.settle(300);
        // The joined texts must run in this order: item, 收起, 【问题描述】 and the description, so the
        // description sits right under the expanded item.
        assertTrue(String.join("|", AppHost.texts(detail)), shows(detail, "Guards are closed on every press|收起|【问题描述】|Guard of press 2 was fastened again"));
    }

    /** The title bar's 不良点 and 筛选 open the module's bad points and the LPA filter. */
    @Test
    public void theTitleBarOpensTheBadPointsAndTheFilter() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity main = AppHost.open(page, "homeModule:17");
        // AppHost.follow returns the screen each click started, so each button's target is checked
        // on its own.
        AppHost.click(main, R.id.ll_right_extra_one);
        assertTrue(AppHost.follow(main) instanceof BadPointActivity);
        AppHost.click(main, R.id.ll_right_extra_two);
        assertTrue(AppHost.follow(main) instanceof FilterLpaActivity);
    }

    /** 我的任务: the pending plan shows its form, area and plan date; a tap opens the plan's form with its items. */
    @Test
    public void aPendingPlanInMyTasksOpensItsForm() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity main = AppHost.open(page, "homeModule:17");
        // ll_tab2 is the 我的任务 tab; the row is found by its 待检查 status text.
        AppHost.click(main, R.id.ll_tab2);
        AppHost.await(() -> shows(main, "待检查"));
        View row = AppHost.showing(main.getWindow().getDecorView(), "待检查");
        // Climbs from the status text to its row's ll_root so the whole row's texts are checked
        // together.
        while (row.getId() != R.id.ll_root) {
            row = (View) row.getParent();
        }
        String texts = textsOf(row);
        // Label and value are separate TextViews, so they appear joined by | in the row's texts.
        assertTrue(texts, texts.contains("表单名：|Press line layer check") && texts.contains("区域：|Assembly line 1"));

        AppHost.tap(row);
        Activity form = AppHost.follow(main);
        assertTrue(String.valueOf(form), form instanceof CompanyModelLpaActivity);
        AppHost.await(() -> shows(form, "Guards are closed on every press"));
        assertTrue(String.join("|", AppHost.texts(form)), shows(form, "Assembly line 1") && shows(form, "班次分层检查"));
        assertTrue(!shows(form, "Ear protection is worn near the presses"));      // the health module's items
    }

    /** A second area, Paint shop, has no layer check items of its own: Assembly line 1's are not shown for it. */
    @Test
    public void aSecondAreaShowsItsOwnLayerCheckItems() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity main = AppHost.open(page, "homeModule:17");
        AppHost.click(main, R.id.im_new_suggestion);
        Activity form = AppHost.follow(main);
        AppHost.click(form, R.id.rl_area);
        // The area picker is a new activity, so the test waits until the form has started one
        // before following it.
        AppHost.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        Activity areas = AppHost.follow(form);
        // Position 1 in the area list is Paint shop; rl_root is the part of the row that is
        // tapped.
        AppHost.tap(((RecyclerView) areas.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_root));
        AppHost.settle(1500);
        assertTrue(String.join("|", AppHost.texts(form)), shows(form, "Paint shop"));
        assertTrue(String.join("|", AppHost.texts(form)), !shows(form, "Walkways are kept clear"));
    }

    /** The health report offers its own form type only, not the layer check's. */
    @Test
    public void theHealthReportOffersItsOwnFormTypes() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity home = AppHost.open(page, "homeModule:40");
        AppHost.click(home, R.id.im_new_suggestion);
        Activity form = AppHost.follow(home);
        AppHost.click(form, R.id.rl_form_type);
        AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Exactly one option must be offered, and it must be the health report's type.
        assertEquals(1, dialog.getListView().getCount());
        assertEquals("Monthly health report", String.valueOf(dialog.getListView().getItemAtPosition(0)));
    }

    /** The centre button's layer check: form type, area and department picked, items answered, posted to lpa/V2. */
    @Test
    public void aNewLayerCheckJoinsTheListWithItsCounts() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity main = AppHost.open(page, "homeModule:17");
        AppHost.click(main, R.id.im_new_suggestion);
        Activity form = AppHost.follow(main);
        assertTrue(String.valueOf(form), form instanceof CompanyModelLpaActivity);

        pickOption(form, R.id.rl_form_type, 0);                         // Shift layer check
        AppHost.click(form, R.id.rl_area);
        AppHost.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        Activity areas = AppHost.follow(form);
        assertTrue(String.valueOf(areas), areas instanceof ChooseAreaActivity);
        AppHost.tap(((RecyclerView) areas.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_root));
        AppHost.settle(1000);
        AppHost.click(form, R.id.rl_dept);
        Activity depts = AppHost.follow(form);
        assertTrue(String.valueOf(depts), depts instanceof ChooseDeptOrEmployeeActivity);
        // rl_choose_dept chooses the department; after it the form must list the area's items.
        AppHost.click(depts, R.id.rl_choose_dept);
        AppHost.settle(1000);
        assertTrue(String.join("|", AppHost.texts(form)), shows(form, "Walkways are kept clear"));

        JSONObject body = answerAndPost(form, "/appServer/lpa/V2");
        // The body must carry the picked area's and form type's ids as the server seeded them.
        assertEquals(31, body.getIntValue("areaId"));
        assertEquals(621, body.getIntValue("lpaTypeId"));
        // Back on main, the new check must turn up in the list.
        View row = row(main, "Shift layer check");
        assertNotNull(String.join("|", AppHost.texts(main)), row);
        String texts = textsOf(row);
        // Today's date is formatted here with the default locale and time zone, and must match the
        // row's date text.
        assertTrue(texts, texts.contains("Assembly-Wei Zhang") && texts.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertTrue(texts, texts.contains("区域：|Assembly line 1") && texts.contains("部门：|Assembly|"));
        // One item answered 合格 and one 不合格 give 合格：1 and 不合格：1; 90 is the score the row must show
        // for those answers.
        assertTrue(texts, texts.contains("合格：1") && texts.contains("不合格：1") && texts.contains("得分：|90"));
    }

    /** The health report's centre button: a form type loads its items; posted to lpa, its detail opens, its row joins the list. */
    @Test
    public void aNewHealthReportJoinsTheListWithItsCounts() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity home = AppHost.open(page, "homeModule:40");
        AppHost.click(home, R.id.im_new_suggestion);
        Activity form = AppHost.follow(home);
        assertTrue(String.valueOf(form), form instanceof CompanyModelHealthActivity);

        pickOption(form, R.id.rl_form_type, 0);                         // Monthly health report
        assertTrue(String.join("|", AppHost.texts(form)), shows(form, "Eye wash station is stocked"));

        // The health report posts to /appServer/lpa, not to the layer check's lpa/V2.
        JSONObject body = answerAndPost(form, "/appServer/lpa");
        assertEquals(641, body.getIntValue("lpaTypeId"));
        // After posting, the form starts a detail screen, so the test waits for that start before
        // following it.
        AppHost.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertTrue(AppHost.follow(form) instanceof LpaDetailActivity);
        View row = row(home, "Monthly health report");
        assertNotNull(String.join("|", AppHost.texts(home)), row);
        assertFalse(String.join("|", AppHost.texts(home)), AppHost.texts(home).contains("Press line layer check")); // home 17's check
        String texts = textsOf(row);
        assertTrue(texts, texts.contains("Assembly-Wei Zhang") && texts.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertTrue(texts, texts.contains("合格：1") && texts.contains("不合格：1") && texts.contains("得分：|90"));
    }

    /** Dart's home scan of area code A31, which several LPA modules share: the screen it opens. */
    private static Activity scanAreaA31() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        // The arguments a Dart homeScan call carries: the type and an empty data map.
        Map<String, Object> args = new HashMap<>();
        args.put("type", "homeScan");
        args.put("data", new HashMap<String, Object>());
        MethodChannel.find(AppHost.CHANNEL).callFromDart("native_action", args);
        // Feeds the scanner the server's qrCode scan URL for area code A31 with type 2; the assert
        // requires scanned to return true.
        assertTrue(QrManager.getInstance().scanned(AppHost.server().url() + "v2/appServer/baseInfo/qrCode/scan?type=2&code=A31"));
        AppHost.settle(2000);
        // The screen the scan started is followed from the launch page.
        return AppHost.follow(page);
    }

    /** An area code that several LPA modules share opens the scan results with each module. */
    @Test
    public void aScannedAreaCodeListsTheLpaModulesForThatArea() throws Exception {
        Activity results = scanAreaA31();
        assertTrue(String.valueOf(results), results instanceof LpaScanResultActivity);
        AppHost.await(() -> shows(results, "Line 1 layered audit"));
        // On the scan results, label and value share one text, so no | stands between them.
        assertTrue(String.join("|", AppHost.texts(results)), shows(results, "表单名：Line 1 layered audit"));
        assertTrue(shows(results, "区域：Assembly line 1"));
    }

    /** The scan results re-created by the system (as after a rotation) still list the area's LPA modules. */
    @Test
    public void recreatedScanResultsStillListTheModules() throws Exception {
        Activity results = scanAreaA31();
        assertTrue(AppHost.await(() -> shows(results, "表单名：Line 1 layered audit")));

        // recreate destroys this instance and builds a new one, after which AppManager's current
        // activity is the new instance.
        results.recreate();
        AppHost.settle(1500);

        Activity again = AppManager.getAppManager().currentActivity();
        // The new instance must differ from the old one, be a scan-result screen and not be
        // finishing, and must then load the same rows again.
        assertTrue(String.valueOf(again), again instanceof LpaScanResultActivity && again != results && !again.isFinishing());
        assertTrue(String.join("|", AppHost.texts(again)), AppHost.await(() -> shows(again, "表单名：Line 1 layered audit") && shows(again, "区域：Assembly line 1")));
    }

    /** A scanned plan whose form has a column group without a column list opens its form with the other groups' items. */
    @Test
    public void aScannedPlansFormWithAnEmptyColumnGroupOpensWithItsItems() throws Exception {
        // Reaches into the server's seeded answer for area 31's forms and appends a column group
        // with no listColumns to the first form.
        JSONArray groups = ((JSONArray) AppHost.server().get("/v2/appServer/lpaServer/list/fitLists/area/31")).getJSONObject(0).getJSONArray("listColumnGroups");
        groups.add(JSON.parseObject("{\"id\":84,\"listId\":71,\"content\":\"Line side racks\",\"modelType\":42,\"status\":1}"));
        try {
            Activity results = scanAreaA31();
            assertTrue(AppHost.await(() -> shows(results, "表单名：Line 1 layered audit")));

            // tv_click_to_check on the results starts the form for the scanned plan.
            AppHost.click(results, R.id.tv_click_to_check);
            AppHost.await(() -> shadowOf(results).peekNextStartedActivity() != null);
            Activity form = AppHost.follow(results);
            assertTrue(String.valueOf(form), form instanceof LpaCreateFormActivity);
            assertTrue(String.join("|", AppHost.texts(form)), AppHost.await(() -> shows(form, "Tools are in their marked places")));
        } finally {
            // Removing the last entry undoes the append even when an assert fails, so other tests
            // see the seeded groups.
            groups.remove(groups.size() - 1);
        }
    }
}
