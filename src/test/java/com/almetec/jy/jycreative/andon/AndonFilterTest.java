/*
 * Robolectric tests that drive each andon list's filter screen the way a person would, then check
 * the query the app last sent for that list and what the refreshed list shows. Each test opens a
 * module through AndonUi.open and reaches the filter from a title-bar button or a popup. It then
 * picks grid cells, fields or a picked row, and submits with the filter's right title, which must
 * finish the filter activity. lastAsked reads the newest recorded GET query for a path, so the
 * asserts see the request made after submitting and not the list's first load. The last test
 * follows the work order search instead, from a card on the ZC home to the picked order being
 * sent.
 */
package com.almetec.jy.jycreative.andon;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.ZcAndonActivity;
import com.almetec.jy.jycreative.activity.ZcSearchWorkOrderActivity;
import com.almetec.jy.jycreative.activity.andon.AndonFilterActivity;
import com.almetec.jy.jycreative.activity.andon.common.AndonExceptionListActivity;
import com.almetec.jy.jycreative.activity.filter.FilterCommonAndonActivity;
import com.almetec.jy.jycreative.activity.filter.FilterZcActivity;
import com.almetec.jy.jycreative.fragment.andon.AndonBaseFragmentList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The andon lists' filters and the work order search: what a person picks is what the list asks the server for. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the host's screen, which the lists are read on
public class AndonFilterTest {
    /**
     * Shared prefix of the common andon endpoints, joined with the method name by the tests that
     * ask them.
     */
    private static final String COMMON = "/v2/appServer/andonOee/andon/";

    /** The last query the app sent with a GET of the path. */
    private static JSONObject lastAsked(String path) throws Exception {
        // Earlier entries include the list's load before any filter was picked, so only the last
        // entry reflects the submit. An empty record fails here with the path named, not later as
        // an index error.
        List<JSONObject> asked = AppHost.server().asked(path);
        assertFalse("no GET of " + path, asked.isEmpty());
        return asked.get(asked.size() - 1);
    }

    /** Taps the cell of a filter grid at the position. */
    private static void tapCell(Activity filter, int gridId, int position) {
        // getChildAt indexes the cells currently laid out, so position 1 is the second visible
        // cell. A grid that has not yet laid out its cells gives null here.
        AppHost.tap(((GridView) filter.findViewById(gridId)).getChildAt(position));
        AppHost.settle(300);   // a grid takes the tap once the cell has shown pressed
    }

    /**
     * The list activity is returned unchanged so a call can name the screen that should now hold
     * the filtered rows. The long settle gives the list's new request time to be answered before
     * the query and rows are read.
     */
    private static Activity submit(Activity filter, Activity list) {
        AppHost.click(filter, R.id.ll_right_title);
        AppHost.settle(1000);
        assertTrue(filter.isFinishing());
        return list;
    }

    /**
     * The tests take the first fragment held by the support fragment manager as the module's "all"
     * tab.
     */
    private static Fragment firstTab(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void andonExceptionFilterAsksForTheChosenTypeStationAndWords() throws Exception {
        // Module 13 is the andon home. Its first tab is an AndonBaseFragmentList, whose title bar
        // and more-popup lead to the filter.
        Activity home = AndonUi.open("homeModule:13");
        AndonBaseFragmentList all = (AndonBaseFragmentList) firstTab(home);
        // Waiting for rows first makes the filter open after the first load, so its own request
        // comes later in the record.
        AndonUi.list(all.getView());
        AppHost.tap(all.titleBar.getLlRight());                                      // "more" popup
        AppHost.tap(all.andonMoreDialog.getContentView().findViewById(R.id.tv_filter));
        Activity filter = AppHost.follow(home);
        assertTrue(filter instanceof AndonFilterActivity);
        // The settle lets the filter's grids fill before cells are tapped, since tapCell needs
        // laid-out children.
        AppHost.settle(800);
        tapCell(filter, R.id.gv_state, 1);     // type "Material shortage"
        tapCell(filter, R.id.gv_area, 1);      // station "Station B2"
        ((EditText) filter.findViewById(R.id.et_key_value)).setText("bolts");
        submit(filter, home);

        // The picks arrive under array-style keys holding the chosen cell's value (302 for the
        // type, 402 for the station) and the typed words arrive as content. page is 1, so the
        // filtered list starts from its top.
        JSONObject query = lastAsked("/appServer/cremerAndon/getAndonCremerExceptions");
        assertEquals("bolts", query.getString("content"));
        assertEquals("302", query.getString("andonTypeIds[]"));
        assertEquals("402", query.getString("andonStationIds[]"));
        assertEquals("1", query.getString("page"));
        // Reading the list again waits for rows, and the relayout lets the filtered rows be read
        // as text.
        RecyclerView list = AndonUi.list(all.getView());
        AndonUi.layout(list);
        assertTrue(AndonUi.texts(list), AndonUi.texts(list).contains("Station B2"));
    }

    @Test
    public void ewoFilterAsksForTheChosenStatusAndPastMonth() throws Exception {
        Activity home = AndonUi.open("homeModule:15");
        AndonBaseFragmentList all = (AndonBaseFragmentList) firstTab(home);
        AndonUi.list(all.getView());
        // Unlike module 13, the EWO tab's right title opens the filter directly, with no popup.
        AppHost.tap(all.titleBar.getLlRight());                                     // "筛选"
        Activity filter = AppHost.follow(home);
        assertTrue(filter instanceof AndonFilterActivity);
        AppHost.settle(800);
        tapCell(filter, R.id.gridview_status, 1);   // 113
        // tv_a_month picks a time range. Only the order of startTime and endTime is checked,
        // because their values follow the clock.
        AppHost.click(filter, R.id.tv_a_month);
        submit(filter, home);

        JSONObject query = lastAsked("/appServer/ewo");
        assertEquals("113", query.getString("statuses[]"));
        assertTrue(query.toString(), query.getLongValue("startTime") > 0 && query.getLongValue("endTime") > query.getLongValue("startTime"));
        AndonUi.layout(AndonUi.list(all.getView()));
        assertTrue(AndonUi.texts(all.getView()).contains("EWO-0001"));
    }

    @Test
    public void commonAndonHomeFilterAsksForTheWorkOrderAndStatus() throws Exception {
        // The common andon home holds its list in the activity itself, not in a fragment tab, so
        // both the list and the filter button are read from the activity.
        Activity home = AndonUi.open("homeModule:37");
        AndonUi.list(home);
        AppHost.click(home, R.id.ll_right_extra_one);                               // "筛选"
        Activity filter = AppHost.follow(home);
        assertTrue(filter instanceof FilterCommonAndonActivity);
        // The save-filter checkbox label and the left title are checked before any pick is made.
        assertEquals("保存筛选条件", ((CheckBox) filter.findViewById(R.id.cb_save_filter)).getText().toString());
        assertTrue(filter.findViewById(R.id.tv_left_title).isShown());                // "清空", which clears the picks
        ((EditText) filter.findViewById(R.id.et_key_value)).setText("WO-1002");
        tapCell(filter, R.id.gv_state, 1);     // status 2
        submit(filter, home);

        // The home's filter asks searchUnfinishedAndonTask, while the exception list in the next
        // test asks searchAndonTask under the same prefix.
        JSONObject query = lastAsked(COMMON + "searchUnfinishedAndonTask");
        assertEquals("WO-1002", query.getString("workOrderNo"));
        assertEquals("2", query.getString("status"));
        assertTrue(AppHost.texts(home).toString(), AppHost.texts(home).toString().contains("Conveyor jammed"));
    }

    @Test
    public void exceptionListFilterAsksForThePickedArea() throws Exception {
        Activity home = AndonUi.open("homeModule:37");
        // The second extra title button leads from the common home to its exception list, which
        // has its own filter screen.
        AppHost.click(home, R.id.ll_right_extra_two);
        Activity list = AppHost.follow(home);
        assertTrue(list instanceof AndonExceptionListActivity);
        AndonUi.list(list);
        AppHost.click(list, R.id.ll_right_extra_one);
        Activity filter = AppHost.follow(list);
        assertTrue(filter instanceof FilterCommonAndonActivity);
        // Here the area is not a grid cell. rl_area opens a picking list, and the first row's
        // value is expected as areaId 21 in the query.
        AppHost.click(filter, R.id.rl_area);
        AppHost.settle(800);
        Activity areas = AppHost.follow(filter);
        AndonUi.clickRow(AndonUi.list(areas), 0);                                   // "Assembly"
        assertTrue(areas.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(areas);  // as the system does once it has closed
        submit(filter, list);

        JSONObject query = lastAsked(COMMON + "searchAndonTask");
        assertEquals("21", query.getString("areaId"));
        // The count check only shows that the list came back with rows after the submit. It does
        // not check their content.
        assertTrue(AndonUi.list(list).getAdapter().getItemCount() >= 2);
    }

    @Test
    public void zcExceptionFilterAsksForTheContractAndStatus() throws Exception {
        Activity home = AndonUi.open("homeModule:33");
        assertTrue(home instanceof ZcAndonActivity);
        // The sliding tab's first child holds the tab views, and its second child is the exception
        // tab, whose right title opens FilterZcActivity.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.sliding_tab)).getChildAt(0);
        AppHost.tap(tabs.getChildAt(1));
        AppHost.settle(1000);
        AppHost.click(home, R.id.ll_right_title);                                   // "筛选" on the exception tab
        Activity filter = AppHost.follow(home);
        assertTrue(filter instanceof FilterZcActivity);
        ((EditText) filter.findViewById(R.id.et_key_value)).setText("ZC-2002");
        tapCell(filter, R.id.gv_state, 1);     // status 2
        submit(filter, home);

        // ZC exceptions take the typed number as content and the picked status cell's value as
        // status.
        JSONObject query = lastAsked("/appServer/zcAndon/exception");
        assertEquals("ZC-2002", query.getString("content"));
        assertEquals("2", query.getString("status"));
        assertTrue(AppHost.texts(home).toString(), AppHost.texts(home).toString().contains("Tester shows error E12"));
    }

    @Test
    public void workOrderSearchAsksForTheTypedNumberAndPicksTheOrder() throws Exception {
        ((JSONObject) AppHost.server().get("/appServer/zcAndon/process/count")).remove("zcAndonProcess");   // nothing started yet
        Activity home = AndonUi.open("homeModule:33");
        Fragment mine = null;
        // The first fragment whose arguments carry createType 1 is kept, and fragments without
        // arguments are passed over. mine stays null if none match, and getView below then throws.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            mine = mine == null && f.getArguments() != null && f.getArguments().getInt("createType") == 1 ? f : mine;
        }
        RecyclerView cards = AndonUi.list(mine.getView());
        AndonUi.layout(cards);
        View start = null;
        // Cards are scanned in order for the first row holding rl_work_order_no. start stays null
        // if no card has one.
        for (int i = 0; start == null && i < cards.getAdapter().getItemCount(); i++) {
            start = AndonUi.row(cards, i).findViewById(R.id.rl_work_order_no);
        }
        AppHost.tap(start);
        Activity search = AppHost.follow(home);
        assertTrue(search instanceof ZcSearchWorkOrderActivity);
        ((EditText) search.findViewById(R.id.et_search)).setText("ZC-300");
        // The count before the key press lets the test prove that exactly one search request
        // followed it.
        int before = AppHost.server().asked("/appServer/zcAndon/zcAndons").size();
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));   // one press, as a keyboard sends it
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        AppHost.settle(800);

        // Exactly one more request means the down and up pair of a single Enter press searches
        // only once.
        assertEquals(before + 1, AppHost.server().asked("/appServer/zcAndon/zcAndons").size());
        assertEquals("ZC-300", lastAsked("/appServer/zcAndon/zcAndons").getString("content"));
        RecyclerView found = AndonUi.list(search);
        // Picking ZC-3001 must close the search. The home then sends that number as no, and the
        // cards are laid out again to show the chosen order.
        AndonUi.clickRowWithText(found, "ZC-3001");
        assertTrue(search.isFinishing());
        AppHost.settle(800);
        assertEquals("ZC-3001", lastAsked("/appServer/zcAndon").getString("no"));
        AndonUi.layout(cards);
        assertTrue(AndonUi.texts(cards), AndonUi.texts(cards).contains("Line test 4"));
    }
}
