/*
 * Drives the LPA home of module 42 under Robolectric through AppHost. It covers forms, tasks and
 * plans loaded from the server, a form's detail and comments, expanding rows, new forms for an
 * area, submitting against a plan, and asking for, refusing and agreeing to a drop. Each test logs
 * in and opens the home through openHome, then finds lists by their adapter's simple class name
 * and reads shown texts joined by |. Outcomes are checked through toasts and through the bodies
 * and queries AppHost.server() recorded. Tests that edit the server's seeded answers put them back
 * in finally blocks, since the edits would otherwise change what later tests see.
 */
package com.almetec.jy.jycreative.lpa;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.ChooseAreaActivity;
import com.almetec.jy.jycreative.activity.lpa_new.LpaCreateFormActivity;
import com.almetec.jy.jycreative.activity.lpa_new.LpaDropProcessActivity;
import com.almetec.jy.jycreative.activity.lpa_new.LpaFormDetailActivity;
import com.almetec.jy.jycreative.activity.lpa_new.LpaMainActivity;
import com.almetec.jy.jycreative.activity.lpa_new.LpaPlanListDetailActivity;
import com.almetec.jy.jycreative.activity.lpa_new.LpaSelectFormActivity;
import com.almetec.jy.jycreative.adapter.lap_new.LpaPlanNotCheckedAdapter;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalritra.common.base.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LPA home (module type 42): check forms, tasks and plans from the server; create, submit and drop. */
@RunWith(RobolectricTestRunner.class)
public class LpaTest {

    /**
     * Every test starts here: launch, log in as the same user, open homeModule:42, require
     * LpaMainActivity, and settle (1500) before any list is read.
     */
    private Activity openHome() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity home = AppHost.open(page, "homeModule:42");
        assertTrue(home instanceof LpaMainActivity);
        AppHost.settle(1500);
        return home;
    }

    /**
     * Searches all of the screen's texts joined by |, so a match may span neighbouring views only
     * when the search text contains the |.
     */
    private static boolean shows(Activity activity, String text) {
        return String.join("|", AppHost.texts(activity)).contains(text);
    }

    private static String textsIn(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return String.join("|", out);
    }

    /**
     * A view that is not VISIBLE prunes its whole subtree; the starting view's parents are never
     * looked at, so a holder bound by hand outside any window still yields its texts.
     */
    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first list on screen whose adapter is of the named class. */
    private static RecyclerView list(View root, String adapter) {
        // Matches on the adapter's simple class name as given, so an adapter of another class name
        // never matches, nor does a list without an adapter; the search is depth-first, the first
        // match wins and null means none.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null
                && ((RecyclerView) root).getAdapter().getClass().getSimpleName().equals(adapter)) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i), adapter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RecyclerView list(Activity activity, String adapter) {
        return list(activity.getWindow().getDecorView(), adapter);
    }

    /**
     * The holder at the position must be laid out or findViewHolderForAdapterPosition returns
     * null, so callers scroll or await first; the tap is followed by settle (1000).
     */
    private static void click(RecyclerView list, int position, int id) {
        AppHost.tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
        AppHost.settle(1000);
    }

    /** The plans tab's first department, Assembly: its plan detail. */
    private Activity assemblyPlanDetail() throws Exception {
        // ll_tab4 is the plans tab; the test waits for the two seeded departments before tapping
        // the first one's tv_detail.
        Activity home = openHome();
        AppHost.tap(home.findViewById(R.id.ll_tab4));
        RecyclerView plans = list(home, "LpaPlanListAdapter");
        assertTrue(AppHost.await(() -> plans.getAdapter().getItemCount() == 2));
        click(plans, 0, R.id.tv_detail);
        return AppHost.follow(home);
    }

    /** A new form, opened from the home's add tab. */
    private Activity newForm() throws Exception {
        Activity home = openHome();
        // ll_tab3 opens the home's add sheet, whose createRL starts a new form.
        AppHost.tap(home.findViewById(R.id.ll_tab3));
        AppHost.tap(sheet(home).findViewById(R.id.createRL));
        AppHost.settle(1000);
        Activity create = AppHost.follow(home);
        return create;
    }

    /** A new form with the second area, Paint shop, picked. */
    private Activity paintShopNewForm() throws Exception {
        Activity create = newForm();
        AppHost.tap(create.findViewById(R.id.area));
        AppHost.settle(1000);
        Activity areas = AppHost.follow(create);
        // Position 1 of the area list is Paint shop.
        AppHost.tap(((RecyclerView) areas.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_root));
        AppHost.settle(1500);
        return create;
    }

    /** The view the home's bottom sheet shows (its last child). */
    private static View sheet(Activity home) {
        ViewGroup layout = home.findViewById(R.id.bottomSheet);
        // With no children this asks for index -1, for which getChildAt returns null.
        return layout.getChildAt(layout.getChildCount() - 1);
    }

    private static String toast() {
        // String.valueOf turns no toast into the text null, so an assertEquals against it fails
        // with a message instead of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkFormsAndTaskListsShowTheServersPlans() throws Exception {
        Activity home = openHome();

        // The first tab's form list; await polls until the server's form shows in it.
        RecyclerView forms = list(home, "NewLpaCheckFormListAdapter");
        assertTrue(AppHost.await(() -> textsIn(forms).contains("Line 1 layered audit")));
        assertTrue(textsIn(forms).contains("Assembly line 1"));

        AppHost.tap(home.findViewById(R.id.ll_tab2));
        // ll_tab2 is the task tab; its rows show the form number and the checker.
        RecyclerView tasks = list(home, "LpaTaskListNewAdapter");
        assertTrue(AppHost.await(() -> textsIn(tasks).contains("表单号:F-071")));
        assertTrue(textsIn(tasks).contains("检查人:张伟-Assembly"));
    }

    @Test
    public void planListShowsDepartmentsAndItsDetailThePlans() throws Exception {
        Activity home = openHome();
        AppHost.tap(home.findViewById(R.id.ll_tab4));
        RecyclerView plans = list(home, "LpaPlanListAdapter");
        assertTrue(AppHost.await(() -> textsIn(plans).contains("部门：Assembly")));
        // The plan list has one row per department, two of them seeded.
        assertEquals(2, plans.getAdapter().getItemCount());

        click(plans, 0, R.id.tv_detail);
        Activity detail = AppHost.follow(home);
        assertTrue(detail instanceof LpaPlanListDetailActivity);
        // Either the plan number or the form name counts as the plans having loaded.
        assertTrue(AppHost.await(() -> shows(detail, "LPA-20261201-D") || shows(detail, "Line 1 layered audit")));
    }

    /** A not-checked row's holder, recycled for a row with a checker and plan time, shows them; a scoreless row hides the last score,
     *  and a row that is no deletable plan hides the last row's delete. */
    @Test
    public void aRecycledNotCheckedRowShowsItsCheckerAndPlanTimeAndNoStaleScore() throws Exception {
        Activity detail = assemblyPlanDetail();
        RecyclerView rows = list(detail, "LpaPlanNotCheckedAdapter");
        LpaPlanNotCheckedAdapter adapter = (LpaPlanNotCheckedAdapter) rows.getAdapter();
        // Two rows set straight into the adapter: 9001, a planned row with status 11, and 9002, a
        // row with a checker, plan dates and a score of 88.
        adapter.setList(JSON.parseArray("[{\"id\":9001,\"status\":11,\"plan\":true},"
                + "{\"id\":9002,\"status\":1,\"user\":{\"id\":77,\"name\":\"李娜\",\"departmentName\":\"Quality\"},"
                + "\"startDate\":1767225600000,\"endDate\":1767312000000,\"lpaData\":{\"score\":88}}]", LpaCheckListBean.class));

        // One holder made by hand and bound to positions 0, 1 and then 0 again, as a RecyclerView
        // reuses a holder, so each bind must undo what the last one set.
        BaseViewHolder holder = adapter.onCreateViewHolder(rows, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.rl_delete).getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.rl_delete).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_user).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.ll_planDate).getVisibility());
        assertTrue(textsIn(holder.itemView), textsIn(holder.itemView).contains("得分：88"));
        // Rebinding the scoreless row must hide the score that the 88 row made visible.
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.tv_score).getVisibility());
    }

    /** The LPA home re-created by the system (as after a rotation) comes back; its check-form pages ask for their own lists again. */
    @Test
    public void aRecreatedHomeComesBackWithItsCheckFormPages() throws Exception {
        Activity home = openHome();
        assertTrue(AppHost.await(() -> textsIn(list(home, "NewLpaCheckFormListAdapter")).contains("Line 1 layered audit")));
        // Counts the plan queries so far; after recreation only entries from index before on are
        // read, as the queries of the new home.
        List<JSONObject> asked = AppHost.server().asked("/v2/appServer/lpaServer/plan");
        int before = asked.size();

        // recreate destroys and rebuilds the home as the system would, after which AppManager
        // reports the new instance.
        home.recreate();
        AppHost.settle(1500);

        Activity again = AppManager.getAppManager().currentActivity();
        assertTrue(String.valueOf(again), again instanceof LpaMainActivity && again != home && !again.isFinishing());
        List<Integer> types = new ArrayList<>();
        // Collects the type field of each plan query made since recreation.
        for (JSONObject query : asked.subList(before, asked.size())) {
            types.add(query.getIntValue("type"));
        }
        assertTrue(String.valueOf(types), types.contains(3) && types.contains(4));    // 我检查的, 所有检查
        assertTrue(AppHost.await(() -> textsIn(list(again, "NewLpaCheckFormListAdapter")).contains("Line 1 layered audit")));
    }

    /** 立即检查 on a planned row of the not-checked page opens the plan's form. */
    @Test
    public void aNotCheckedPagesCheckButtonOpensThePlansForm() throws Exception {
        Activity detail = assemblyPlanDetail();
        // Waits until the not-checked page has bound its first row.
        assertTrue(AppHost.await(() -> list(detail, "LpaPlanNotCheckedAdapter").findViewHolderForAdapterPosition(0) != null));
        click(list(detail, "LpaPlanNotCheckedAdapter"), 0, R.id.tv_click_to_check_form);
        Activity form = AppHost.follow(detail);
        assertTrue(String.valueOf(form), form instanceof LpaCreateFormActivity);
        assertTrue(AppHost.await(() -> shows(form, "Tools are in their marked places")));
    }

    /** The task count of a checked plan on the not-checked page expands the row with the plan's tasks. */
    @Test
    public void aNotCheckedPlansTaskCountExpandsItsTasks() throws Exception {
        Activity detail = assemblyPlanDetail();
        RecyclerView rows = list(detail, "LpaPlanNotCheckedAdapter");
        assertTrue(AppHost.await(() -> rows.getAdapter().getItemCount() > 0));
        int row = 0;
        // Skips rows without lpaData to find the first checked plan; getItem past the last row
        // would fail, so such a plan must be among the seeded rows.
        while (((LpaCheckListBean) ((LpaPlanNotCheckedAdapter) rows.getAdapter()).getItem(row)).getLpaData() == null) {
            row++;
        }
        rows.scrollToPosition(row);
        AppHost.settle(300);
        click(rows, row, R.id.rl_expand_click);
        // row is reassigned by the loop above, so the lambda below needs this final copy.
        int expanded = row;
        // Polls the expanded row's own texts for the plan's task.
        assertTrue(AppHost.await(() -> textsIn(rows.findViewHolderForAdapterPosition(expanded).itemView)
                .contains("Renew the inspection tag of the booth's fire extinguisher")));
    }

    /** The second department's detail, Quality's, shows its own plans (none seeded), not Assembly's. */
    @Test
    public void theSecondDepartmentsDetailShowsItsOwnPlans() throws Exception {
        Activity home = openHome();
        AppHost.tap(home.findViewById(R.id.ll_tab4));
        RecyclerView plans = list(home, "LpaPlanListAdapter");
        assertTrue(AppHost.await(() -> plans.getAdapter().getItemCount() == 2));
        // Scrolls so the second department's holder is laid out before it is read and tapped.
        plans.scrollToPosition(1);
        AppHost.settle(300);
        assertTrue(textsIn(plans), textsIn(plans).contains("部门：Quality"));
        click(plans, 1, R.id.tv_detail);
        Activity detail = AppHost.follow(home);
        assertTrue(String.valueOf(detail), detail instanceof LpaPlanListDetailActivity);
        assertTrue(String.join("|", AppHost.texts(detail)), AppHost.await(() -> shows(detail, "Quality")));
        // Settles after Quality shows so the plans have had time to load; the absence checks below
        // would pass trivially before they did.
        AppHost.settle(1500);
        assertTrue(String.join("|", AppHost.texts(detail)), !shows(detail, "Line 1 layered audit") && !shows(detail, "LPA-20261201"));
    }

    /** A second area, Paint shop: its own area manager and its own form, not Assembly line 1's. */
    @Test
    public void aSecondAreaShowsItsOwnManagerAndForm() throws Exception {
        Activity create = paintShopNewForm();
        assertTrue(AppHost.await(() -> shows(create, "Paint shop safety audit")));                 // its one form, picked for it
        // Label and value are joined by |: the area's manager, then one of Paint shop's items.
        assertTrue(String.join("|", AppHost.texts(create)), shows(create, "区域负责人：|李娜-Quality") && shows(create, "Respirators are worn in the booth"));
    }

    /** A form whose column groups include one without a column list still shows its other groups' items. */
    @Test
    public void aFormWithAnEmptyColumnGroupStillShowsItsItems() throws Exception {
        // Appends a column group with no listColumns to area 32's first form; the finally block
        // removes it so the seeded form is unchanged for other tests.
        JSONArray groups = ((JSONArray) AppHost.server().get("/v2/appServer/lpaServer/list/fitLists/area/32")).getJSONObject(0).getJSONArray("listColumnGroups");
        groups.add(JSON.parseObject("{\"id\":83,\"listId\":72,\"content\":\"Booth housekeeping\",\"modelType\":42,\"status\":1}"));
        try {
            Activity create = paintShopNewForm();
            assertTrue(String.join("|", AppHost.texts(create)), AppHost.await(() -> shows(create, "Respirators are worn in the booth")));
        } finally {
            groups.remove(groups.size() - 1);
        }
    }

    /** An item the form gained since it was opened keeps the description given to it when the form is pulled to refresh again. */
    @Test
    public void anItemTheFormGainedKeepsItsDescriptionWhenTheFormIsRefreshed() throws Exception {
        // Holds the listColumns of area 32's first form's first group before opening; the new item
        // is added only after the form has loaded, so it can arrive only through a refresh.
        JSONArray columns = ((JSONArray) AppHost.server().get("/v2/appServer/lpaServer/list/fitLists/area/32")).getJSONObject(0)
                .getJSONArray("listColumnGroups").getJSONObject(0).getJSONArray("listColumns");
        Activity create = paintShopNewForm();
        assertTrue(AppHost.await(() -> shows(create, "Respirators are worn in the booth")));
        // Item 95 joins group 82 on the server.
        columns.add(JSON.parseObject("{\"id\":95,\"listId\":72,\"listColumnGroupId\":82,\"content\":\"Spray filters are changed\","
                + "\"type\":1,\"status\":1,\"checkResultType\":1,\"describeStatus\":1,\"picStatus\":1,\"totalScore\":10}"));
        try {
            RecyclerView items = create.findViewById(R.id.recyclerView);
            // The first refresh must bring the new item in as the last adapter position.
            pullToRefresh(create);
            int row = items.getAdapter().getItemCount() - 1;
            items.scrollToPosition(row);
            AppHost.settle(300);
            assertTrue(textsIn(items), textsIn(items).contains("Spray filters are changed"));
            // tv_add_describe opens a dialog; the typed description is confirmed with btn_confirm.
            click(items, row, R.id.tv_add_describe);
            Dialog sheet = ShadowDialog.getLatestDialog();
            ((EditText) sheet.findViewById(R.id.et_describe)).setText("Filter pads are clogged");
            AppHost.tap(sheet.findViewById(R.id.btn_confirm));
            AppHost.settle(1000);
            assertTrue(textsIn(items), textsIn(items).contains("Filter pads are clogged"));

            // Scrolls to the top and refreshes again; the item must come back with its description
            // kept.
            items.scrollToPosition(0);
            AppHost.settle(300);
            pullToRefresh(create);
            items.scrollToPosition(row);
            AppHost.settle(300);
            assertTrue(textsIn(items), textsIn(items).contains("Spray filters are changed") && textsIn(items).contains("Filter pads are clogged"));
        } finally {
            // Removes item 95 even when an assert fails.
            columns.remove(columns.size() - 1);
        }
    }

    /** What a finished pull on the screen's list calls: the refresh layout's listener (the library's spinner animation, at whose end
     *  it calls it, does not run its course under the host). */
    private static void pullToRefresh(Activity screen) throws ReflectiveOperationException {
        // mListener is SwipeRefreshLayout's private listener field; getDeclaredField throws if the
        // library names it otherwise, and the throws clause passes that on.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.refresh_layout))).onRefresh();
        AppHost.settle(1500);
    }

    @Test
    public void aCheckFormOpensItsDetailWithItsCheckItems() throws Exception {
        Activity home = openHome();
        RecyclerView forms = list(home, "NewLpaCheckFormListAdapter");
        // Waits until the first form row is bound.
        assertTrue(AppHost.await(() -> forms.findViewHolderForAdapterPosition(0) != null));

        // card_problem on the row opens its detail.
        click(forms, 0, R.id.card_problem);
        Activity detail = AppHost.follow(home);
        assertTrue(detail instanceof LpaFormDetailActivity);
        assertTrue(AppHost.await(() -> shows(detail, "Tools are in their marked places")));
        assertTrue(shows(detail, "Work station order"));

        // tv_comment opens a comment screen, where ll_right_title sends the comment and that
        // screen must finish.
        AppHost.click(detail, R.id.tv_comment);
        Activity comment = AppHost.follow(detail);
        ((EditText) comment.findViewById(R.id.et_content)).setText("Labels renewed");
        AppHost.click(comment, R.id.ll_right_title);
        assertTrue(AppHost.await(comment::isFinishing));
        RecyclerView items = detail.findViewById(R.id.recyclerView);
        // Each poll scrolls to the last row, where the new comment appears, then looks for
        // commenter, text and today's date joined by |.
        assertTrue(AppHost.await(() -> { items.scrollToPosition(items.getAdapter().getItemCount() - 1); return shows(detail, "张伟-Assembly：|Labels renewed|" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())); }));
    }

    /** A check not yet done offers no arrow; a done one with a task shows its tasks under it once its arrow is tapped. */
    @Test
    public void aCheckedRowExpandsToItsTasks() throws Exception {
        Activity home = openHome();
        RecyclerView forms = list(home, "NewLpaCheckFormListAdapter");
        assertTrue(AppHost.await(() -> forms.findViewHolderForAdapterPosition(0) != null));
        // The first check is not done yet, so its arrow rl_expand_click is not shown.
        assertTrue(!forms.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_expand_click).isShown());
        forms.scrollToPosition(1);
        AppHost.settle(300);
        View row = forms.findViewHolderForAdapterPosition(1).itemView;
        // The done check shows 0 of 1 tasks handled.
        assertTrue(textsIn(row), textsIn(row).contains("任务情况：0/1"));

        click(forms, 1, R.id.rl_expand_click);
        assertTrue(textsIn(row), AppHost.await(() -> textsIn(row).contains("Renew the inspection tag of the booth's fire extinguisher|李娜-Quality")));
        // The expand area must also get a height in layout, not only have its texts bound.
        assertTrue(AppHost.await(() -> row.findViewById(R.id.expand).getHeight() > 0));
    }

    /** A done check's detail: its check time, its score and each item's score, as the server sums them. */
    @Test
    public void aCheckedFormsDetailShowsItsScores() throws Exception {
        Activity home = openHome();
        RecyclerView forms = list(home, "NewLpaCheckFormListAdapter");
        // More than one row is needed so that position 1 exists.
        assertTrue(AppHost.await(() -> forms.getAdapter().getItemCount() > 1));
        forms.scrollToPosition(1);
        AppHost.settle(300);
        click(forms, 1, R.id.card_problem);
        Activity detail = AppHost.follow(home);
        assertTrue(AppHost.await(() -> shows(detail, "得分：90分")));
        assertTrue(String.join("|", AppHost.texts(detail)), shows(detail, "检查时间：2026-12-13 02:00") && shows(detail, "任务处理情况：0/1"));
        RecyclerView items = detail.findViewById(R.id.recyclerView);
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        AppHost.settle(300);
        // Each item's score follows its name in the joined texts; 50 and 40 add up to the 90 the
        // header shows.
        assertTrue(String.join("|", AppHost.texts(detail)), shows(detail, "Respirators are worn in the booth|得分：50分") && shows(detail, "Fire extinguisher is inspected|得分：40分"));
    }

    /** New form: pick the area, select a form, then submit it against one of the area's plans. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the host's screen: room in the plan sheet for its buttons
    public void aNewFormIsFilledFromTheSelectedFormAndSubmittedWithAPlan() throws Exception {
        Activity create = newForm();
        assertTrue(create instanceof LpaCreateFormActivity);

        AppHost.tap(create.findViewById(R.id.area));
        AppHost.settle(1000);
        Activity areas = AppHost.follow(create);
        assertTrue(areas instanceof ChooseAreaActivity);
        // Both seeded areas must be offered.
        assertTrue(shows(areas, "Assembly line 1") && shows(areas, "Paint shop"));
        RecyclerView areaList = (RecyclerView) areas.findViewById(R.id.recyclerView);
        AppHost.tap(areaList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_root));
        AppHost.settle(1500);

        AppHost.tap(create.findViewById(R.id.formName));
        Activity select = AppHost.follow(create);
        assertTrue(select instanceof LpaSelectFormActivity);
        assertTrue(shows(select, "Line 1 layered audit") && shows(select, "Line 1 5S audit"));
        RecyclerView formList = list(select, "LpaCreateFormSelectionAdapter");
        AppHost.tap(formList.findViewHolderForAdapterPosition(1).itemView);
        // Robolectric does not hand a finished activity's result back to its caller by itself, so
        // the result the selection screen set is delivered to the form through receiveResult.
        shadowOf(create).receiveResult(select.getIntent(), Activity.RESULT_OK, shadowOf(select).getResultIntent());
        AppHost.settle(1500);
        // Choosing a form saves a draft at once: the first commonCheck body has isSubmit false and
        // carries the chosen form's groups.
        JSONObject draft = (JSONObject) AppHost.server().received("/v2/appServer/lpaServer/lpa/commonCheck").get(0);
        assertEquals(Boolean.FALSE, draft.getBoolean("isSubmit"));
        assertTrue(draft.getJSONArray("lpaListColumnGroups").toJSONString().contains("Floor is free of oil"));

        // tv_right_title starts the submission; tv_confirm in the confirmation dialog then opens
        // the plan sheet.
        AppHost.tap(create.findViewById(R.id.tv_right_title));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        AppHost.settle(1500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppHost.tap(sheet.findViewById(R.id.tv_submit_plan));
        // Submitting with no plan picked is refused with a toast.
        assertEquals("请选择要完成的计划", toast());
        RecyclerView planList = list(sheet.getWindow().getDecorView(), "LpaPlanSheetDialogAdapter");
        AppHost.tap(planList.findViewHolderForAdapterPosition(0).itemView);
        AppHost.tap(sheet.findViewById(R.id.tv_submit_plan));
        AppHost.settle(1500);

        List<Object> sent = AppHost.server().received("/v2/appServer/lpaServer/lpa/commonCheck");
        // The last body posted to commonCheck is the submission: isSubmit true, the draft's id,
        // form 73, plan 5001 and area 31.
        JSONObject submitted = (JSONObject) sent.get(sent.size() - 1);
        assertEquals(Boolean.TRUE, submitted.getBoolean("isSubmit"));
        assertTrue(submitted.getLongValue("id") > 0);    // the draft the save was answered with
        assertEquals(73L, submitted.getLongValue("listId"));
        assertEquals(5001L, submitted.getLongValue("planId"));
        assertEquals(31L, submitted.getLongValue("areaId"));
        // After submitting, the form opens the saved form's detail.
        Activity detail = AppHost.follow(create);
        assertTrue(detail instanceof LpaFormDetailActivity);
        assertTrue(AppHost.await(() -> shows(detail, "Tools are in their marked places")));
    }

    @Test
    public void aFormWithoutAnAreaIsRefused() throws Exception {
        Activity create = newForm();

        // Submitting before an area is picked must be refused with a toast.
        AppHost.tap(create.findViewById(R.id.tv_right_title));

        assertEquals("请选择区域", toast());
        // received may be null when nothing was ever posted to the path, so both null and empty
        // count as no post.
        assertTrue(AppHost.server().received("/v2/appServer/lpaServer/lpa/commonCheck") == null
                || AppHost.server().received("/v2/appServer/lpaServer/lpa/commonCheck").isEmpty());
    }

    /** Asking to drop a planned check needs a reason; with one the request reaches the server. */
    @Test
    public void aDropRequestNeedsAReasonAndReachesTheServer() throws Exception {
        Activity home = openHome();
        AppHost.tap(home.findViewById(R.id.ll_tab2));
        RecyclerView tasks = list(home, "LpaTaskListNewAdapter");
        assertTrue(AppHost.await(() -> tasks.findViewHolderForAdapterPosition(0) != null));

        // revoke on the first task opens the drop dialog.
        click(tasks, 0, R.id.revoke);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting with an empty reason only gives a toast.
        AppHost.tap(dialog.findViewById(R.id.tv_submit));
        assertEquals("请输入原因", toast());

        ((EditText) dialog.findViewById(R.id.et_content)).setText("Line stopped for maintenance");
        AppHost.tap(dialog.findViewById(R.id.tv_submit));
        AppHost.settle(1500);

        // The plan's id, 5001, is part of the drop path.
        List<Object> sent = AppHost.server().received("/v2/appServer/lpaServer/plan/drop/5001");
        assertEquals("Line stopped for maintenance", ((JSONObject) sent.get(0)).getString("content"));
        assertEquals("操作成功", toast());
    }

    /** A drop awaiting this auditor shows its process; refusing it with a reason and agreeing each reach the server. */
    @Test
    public void theDropProcessOfAPendingDropCanBeRefusedAndAgreed() throws Exception {
        // Marks the first seeded plan as drop pending, status 14, for auditor 101 with its process
        // shown; the finally block sets status 1 back and removes both added keys.
        JSONObject plan = (JSONObject) ((JSONObject) AppHost.server().get("/v2/appServer/lpaServer/plan"))
                .getJSONArray("records").get(0);
        plan.put("status", 14);
        plan.put("auditUserId", 101);
        plan.put("showProcess", 1);
        // Copies the plans offered for a check so that the finally block can restore them.
        JSONArray offered = (JSONArray) AppHost.server().get("/v2/appServer/lpaServer/plan/fitPlans"), before = (JSONArray) offered.clone();
        try {
            answerTheDrop();
        } finally {
            offered.clear();    // the agreed drop took the plan out of the plans offered for a check: the other tests check it
            offered.addAll(before);
            ((JSONObject) ((JSONArray) AppHost.server().get("/v2/appServer/lpaServer/plan/v2")).get(0)).put("status", 1);
            plan.put("status", 1);
            plan.remove("auditUserId");
            plan.remove("showProcess");
        }
    }

    /** Refusing a pending drop sends the reason typed to the server. */
    @Test
    public void refusingADropSendsTheReasonTyped() throws Exception {
        // Same setup as the refuse-and-agree test, undone in the same way in the finally block.
        JSONObject plan = (JSONObject) ((JSONObject) AppHost.server().get("/v2/appServer/lpaServer/plan")).getJSONArray("records").get(0);
        plan.put("status", 14);
        plan.put("auditUserId", 101);
        plan.put("showProcess", 1);
        try {
            Activity home = openHome();
            RecyclerView forms = list(home, "NewLpaCheckFormListAdapter");
            assertTrue(AppHost.await(() -> forms.findViewHolderForAdapterPosition(0) != null));
            click(forms, 0, R.id.see_process);
            Activity process = AppHost.follow(home);
            assertTrue(AppHost.await(() -> process.findViewById(R.id.tv_check_no).isShown()));
            AppHost.tap(process.findViewById(R.id.tv_check_no));
            Dialog refusal = ShadowDialog.getLatestDialog();
            ((EditText) refusal.findViewById(R.id.et_content)).setText("Audit moved to next week");
            AppHost.tap(refusal.findViewById(R.id.tv_submit));
            AppHost.settle(1500);
            List<Object> sent = AppHost.server().received("/v2/appServer/lpaServer/plan/refuseDrop/5001");
            // The last refusal body must carry the reason typed.
            assertEquals(String.valueOf(sent), "Audit moved to next week", ((JSONObject) sent.get(sent.size() - 1)).getString("content"));
        } finally {
            AppHost.server().received("/v2/appServer/lpaServer/plan/refuseDrop/5001").clear();    // the refuse-and-agree case counts its refusal
            ((JSONObject) ((JSONArray) AppHost.server().get("/v2/appServer/lpaServer/plan/v2")).get(0)).put("status", 1);
            plan.put("status", 1);
            plan.remove("auditUserId");
            plan.remove("showProcess");
        }
    }

    /**
     * Refuses once and checks the toast and that the buttons go, then marks the drop pending again
     * in both plan answers, reopens the process and agrees.
     */
    private void answerTheDrop() throws Exception {
        Activity home = openHome();
        RecyclerView forms = list(home, "NewLpaCheckFormListAdapter");
        assertTrue(AppHost.await(() -> forms.findViewHolderForAdapterPosition(0) != null));

        click(forms, 0, R.id.see_process);
        Activity process = AppHost.follow(home);
        assertTrue(process instanceof LpaDropProcessActivity);
        AppHost.await(() -> shows(process, "Assembly line 1"));
        assertTrue(String.join("|", AppHost.texts(process)), shows(process, "Assembly line 1"));
        AppHost.tap(process.findViewById(R.id.tv_check_no));
        Dialog refusal = ShadowDialog.getLatestDialog();
        ((EditText) refusal.findViewById(R.id.et_content)).setText("计划时间冲突");
        AppHost.tap(refusal.findViewById(R.id.tv_submit));
        AppHost.settle(1500);
        // Exactly one refusal must have reached the server.
        assertEquals(1, AppHost.server().received("/v2/appServer/lpaServer/plan/refuseDrop/5001").size());
        assertEquals("拒绝撤销成功", toast());
        assertTrue(!refusal.isShowing());
        // Once refused, the agree button must no longer be shown.
        assertTrue(AppHost.await(() -> !process.findViewById(R.id.tv_check_yes).isShown()));

        // asked again: the plan's drop is pending once more
        ((JSONObject) ((JSONObject) AppHost.server().get("/v2/appServer/lpaServer/plan")).getJSONArray("records").get(0)).put("status", 14);
        ((JSONObject) ((JSONArray) AppHost.server().get("/v2/appServer/lpaServer/plan/v2")).get(0)).put("status", 14);
        // Finishes the old process screen before reopening it, so the new one shows the drop
        // pending again.
        process.finish();
        click(forms, 0, R.id.see_process);
        Activity again = AppHost.follow(home);
        assertTrue(AppHost.await(() -> again.findViewById(R.id.tv_check_yes).isShown()));
        AppHost.tap(again.findViewById(R.id.tv_check_yes));
        // button1 is the positive button of the confirmation dialog.
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        AppHost.settle(1500);

        assertEquals(1, AppHost.server().received("/v2/appServer/lpaServer/plan/agreeDrop/5001").size());
        assertEquals("撤销成功", toast());
    }

    @Test
    public void theAddTabIsHiddenWhenTheConfigAllowsNoChecksWithoutAPlan() throws Exception {
        JSONObject config = (JSONObject) AppHost.server().get("/v2/appServer/lpaServer/config");
        // noPlanCheck 0 in the server's config must hide the add tab; the finally block sets it
        // back to 1.
        config.put("noPlanCheck", 0);
        try {
            Activity home = openHome();
            assertTrue(AppHost.await(() -> home.findViewById(R.id.ll_tab3).getVisibility() == View.GONE));
        } finally {
            config.put("noPlanCheck", 1);
        }
    }

    @Test
    public void aFormTheServerDoesNotHoldShowsTheServersMessage() throws Exception {
        Activity home = openHome();
        // No form with id 9999 is held by the server; the detail must show the server's message
        // and no items.
        LpaFormDetailActivity.launch(home, 9999L);
        Activity detail = AppHost.follow(home);
        assertTrue(detail instanceof LpaFormDetailActivity);
        assertTrue(AppHost.await(() -> "记录不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertTrue(!shows(detail, "Tools are in their marked places"));
    }

    /** The last query of the plan list that carries the field. */
    private static JSONObject askedWith(String field) throws Exception {
        List<JSONObject> asked = AppHost.server().asked("/v2/appServer/lpaServer/plan");
        // Walks from the newest query backwards, so the latest query with the field wins; with
        // none, it throws and lists every query.
        for (int i = asked.size() - 1; i >= 0; i--) {
            if (asked.get(i).containsKey(field)) {
                return asked.get(i);
            }
        }
        throw new AssertionError("no plan query with " + field + ": " + asked);
    }

    /** 我的任务's 筛选: 检查任务 stays picked with 已完成 (which stood in the kind's group and unpicked it), and both are asked for. */
    @Test
    public void theTaskFilterAsksForCompletedCheckTasks() throws Exception {
        Activity home = openHome();
        AppHost.tap(home.findViewById(R.id.ll_tab2));
        // ll_right_extra_one on the task tab opens the filter drawer.
        AppHost.click(home, R.id.ll_right_extra_one);
        AppHost.settle(1000);                                        // the drawer slides in
        AppHost.tap(AppHost.showing(home.getWindow().getDecorView(), "检查任务"));
        AppHost.tap(AppHost.showing(home.getWindow().getDecorView(), "已完成"));
        // rb_plan is 检查任务, which must still be checked after 已完成 was tapped.
        assertTrue(((RadioButton) home.findViewById(R.id.rb_plan)).isChecked());
        AppHost.click(home, R.id.tv_confirm);
        AppHost.settle(1000);
        JSONObject query = askedWith("completeStatus");
        // The latest plan query with completeStatus must carry completeStatus 1 and objectType 6
        // together.
        assertEquals(1, query.getIntValue("completeStatus"));
        assertEquals(6, query.getIntValue("objectType"));
    }
}
