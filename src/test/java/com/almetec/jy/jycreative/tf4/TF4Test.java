/*
 * Robolectric UI tests that launch the app, log in, open a home module and then tap views, follow
 * each newly started activity, and check either the screen's texts or the request bodies recorded
 * by the object from AppHost.server(). Most tests start from openHome; the rest run launch, login
 * and open themselves for a different module number. Tests that change the server's config or
 * seeded data undo the change in a finally block, so it does not outlive the test. The static
 * helpers at the end walk view trees: scrollTo moves every shown RecyclerView row by row and runs
 * a predicate through find, while clickRow, counts and clickInEveryRow build on it and textsOf
 * joins texts for matching and failure messages.
 */
package com.almetec.jy.jycreative.tf4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.emeeting.MeetingDetailActivity;
import com.almetec.jy.jycreative.activity.task.TaskDetailActivity;
import com.almetec.jy.jycreative.activity.tf4.CcUsersListActivity;
import com.almetec.jy.jycreative.activity.tf4.CheckTaskDetailActivity;
import com.almetec.jy.jycreative.activity.tf4.CreateFindItemActivity;
import com.almetec.jy.jycreative.activity.tf4.CreateReportActivity1;
import com.almetec.jy.jycreative.activity.tf4.FindItemDetailActivity;
import com.almetec.jy.jycreative.activity.tf4.FindItemListActivity;
import com.almetec.jy.jycreative.activity.tf4.RelativeFormActivity;
import com.almetec.jy.jycreative.activity.tf4.ReportDetailActivity;
import com.almetec.jy.jycreative.activity.tf4.TF4Activity;
import com.almetec.jy.jycreative.activity.tf4.TF4ParentTaskEditActivity;
import com.almetec.jy.jycreative.activity.tf4.TF4TaskBreakDownActivity;
import com.almetec.jy.jycreative.activity.tf4.TF4TaskDetailActivity;
import com.almetec.jy.jycreative.activity.tf4.UnSubmittedFormDetailActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.almetec.jy.jycreative.bean.Employee;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import standin.AppHost;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.AppHost.click;
import static standin.AppHost.shows;
import static org.robolectric.Shadows.shadowOf;

/** TF4 / EHS home (module type 38): the server's tasks and checks, and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class TF4Test {

    /**
     * Logs in as demo/zhang with the fixed password and opens home module 38. The instanceof check
     * makes a wrong route fail at this point rather than in a later step that looks for views
     * which are not there.
     */
    private Activity openHome() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity home = AppHost.open(page, "homeModule:38");
        assertTrue(home instanceof TF4Activity);
        return home;
    }

    @Test
    public void theHomeListsThePendingTasksAndATaskOpensItsDetail() throws Exception {
        Activity home = openHome();
        // The assertion message is every text on the screen joined with "|", so a failure shows
        // what the list held at that moment. The check goes through AppHost.await because the task
        // list fills only after the server answers.
        assertTrue(String.join("|", AppHost.texts(home)), AppHost.await(() -> shows(home, "整改配电箱未上锁")));

        // AppHost.follow returns the activity that the home screen started from this tap, which is
        // why it comes right after the click.
        click(home, R.id.card_sub_task);
        Activity detail = AppHost.follow(home);
        assertTrue(detail instanceof TF4TaskDetailActivity);
        assertTrue(String.join("|", AppHost.texts(detail)), AppHost.await(() -> shows(detail, "整改配电箱未上锁")));
    }

    @Test
    public void aPlannedCheckTaskOpensItsDetail() throws Exception {
        Activity home = openHome();
        assertTrue(String.join("|", AppHost.texts(home)), AppHost.await(() -> shows(home, "有2次没有检查")));

        // find searches the whole window depth-first and returns the first TextView whose text is
        // exactly this label, so a longer text that merely contains it does not count. The settle
        // gives the switch time to finish before ll_plan_task is clicked.
        AppHost.tap(find(home.getWindow().getDecorView(), v -> v instanceof TextView && "已处理".contentEquals(((TextView) v).getText())));
        AppHost.settle(1000);
        click(home, R.id.ll_plan_task);
        Activity detail = AppHost.follow(home);
        assertTrue(detail instanceof CheckTaskDetailActivity);
        assertTrue(String.join("|", AppHost.texts(detail)), AppHost.await(() -> shows(detail, "1/3")));
    }

    @Test
    public void aBreakDownWithoutContentIsRefusedThenANewSubTaskShowsUnderItsTaskWithItsCreatorAndDate() throws Exception {
        Activity home = openHome();
        // Opens task 701's detail directly instead of going through the list, so the test does not
        // depend on where that task sits in the home list.
        TF4TaskDetailActivity.launch(home, 701L, null);
        Activity detail = AppHost.follow(home);
        // The break-down button is tapped only after it becomes visible, which happens once the
        // detail has loaded.
        assertTrue(AppHost.await(() -> detail.findViewById(R.id.tv_break_down).getVisibility() == View.VISIBLE));
        AppHost.tap(detail.findViewById(R.id.tv_break_down));
        Activity breakDown = AppHost.follow(detail);
        assertTrue(breakDown instanceof TF4TaskBreakDownActivity);

        // Saves before any content has been typed. The refusal shows as a toast, and the empty
        // received log for the save path proves that no request was sent.
        AppHost.tap(breakDown.findViewById(R.id.tv_right_title));
        AppHost.settle(300);
        assertEquals("任务内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.server().received("/v2/appServer/EHSServer/ehsTask/save").isEmpty());

        ((EditText) scrollTo(breakDown, v -> v instanceof EditText)).setText("配电箱加装挂锁");
        // Picking the executor opens a person list; the row is matched on "name-department", the
        // same text the detail later expects for the creator.
        clickRow(breakDown, "执行人");
        Activity people = AppHost.follow(breakDown);
        clickRow(people, "张伟-Assembly");
        AppHost.settle(300);
        // The date row opens a dialog, and its positive button accepts the date already set in it.
        // No particular date is chosen, and the later assertion only compares against today.
        clickRow(breakDown, "期望完成时间");
        assertTrue(AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AppHost.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        AppHost.tap(breakDown.findViewById(R.id.tv_right_title));
        assertTrue(AppHost.await(breakDown::isFinishing));
        // Reads the first recorded save body and checks that the new sub-task is linked to task
        // 701 through parentId.
        assertEquals(701, ((JSONObject) AppHost.server().received("/v2/appServer/EHSServer/ehsTask/save").get(0)).getIntValue("parentId"));

        // Reopens task 701 so that the detail loads again and has to show the sub-task that was
        // just saved.
        TF4TaskDetailActivity.launch(home, 701L, null);
        Activity again = AppHost.follow(home);
        Predicate<View> split = v -> v instanceof TextView && ((TextView) v).getText().toString().contains("配电箱加装挂锁");
        assertTrue(String.join("|", AppHost.texts(again)), AppHost.await(() -> scrollTo(again, split) != null));
        // textsOf joins texts with "|", so "执行人张伟-Assembly" matches only if the label and the name
        // sit inside a single TextView of the row that holds the sub-task.
        String row = textsOf((View) scrollTo(again, split).getParent(), new ArrayList<>());
        assertTrue(row, row.contains("执行人张伟-Assembly"));
        AppHost.tap(scrollTo(again, split));
        Activity subTask = AppHost.follow(again);
        assertTrue(subTask instanceof TF4TaskDetailActivity);
        // The sub-task was created during this run, so its date should be today's date in
        // yyyy-MM-dd form. A run that crosses midnight could see a different day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(String.join("|", AppHost.texts(subTask)), AppHost.await(() -> shows(subTask, "派发人：张伟-Assembly")));
        assertTrue(String.join("|", AppHost.texts(subTask)), shows(subTask, today) && shows(subTask, "来源：整改配电箱未上锁"));
    }

    @Test
    public void theCreatorEditsATaskAndTheServerGetsTheChange() throws Exception {
        Activity home = openHome();
        TF4TaskDetailActivity.launch(home, 702L, null);
        Activity detail = AppHost.follow(home);
        // Waits until tv_edit is visible before tapping it, because the button only appears once
        // the detail for task 702 has loaded.
        assertTrue(AppHost.await(() -> detail.findViewById(R.id.tv_edit).getVisibility() == View.VISIBLE));
        AppHost.tap(detail.findViewById(R.id.tv_edit));
        Activity edit = AppHost.follow(detail);
        assertTrue(edit instanceof TF4ParentTaskEditActivity);

        // Saves without changing anything, so the update body must carry the id and the content
        // loaded from the server, and the edit screen must finish.
        AppHost.tap(edit.findViewById(R.id.tv_right_title));
        assertTrue(AppHost.await(() -> edit.isFinishing()));
        JSONObject sent = (JSONObject) AppHost.server().received("/v2/appServer/EHSServer/ehsTask/update").get(0);
        assertEquals(702, sent.getIntValue("id"));
        assertEquals("更换破损的防护手套", sent.getString("content"));
    }

    /** Task management (type 41) whose config forces acceptance: a task without an acceptor is edited. */
    @Test
    public void underForcedAcceptanceTheTaskEditShowsTheAcceptorAndWillNotSaveWithoutOne() throws Exception {
        // The fetched config object is changed in place, and the finally block removes
        // forceAcceptance again.
        JSONObject config = (JSONObject) AppHost.server().get("/v2/appServer/issueServer/issueConfig/app");
        String task = "/v2/appServer/issueServer/issueTask/9002";
        config.put("forceAcceptance", 1);
        // Seeds task 9002 with a creator and an executor but no acceptor field, so saving under
        // forced acceptance should be refused. Seeding the same path with null in the finally
        // block removes it again.
        AppHost.server().seed("{\"" + task + "\": {\"id\": 9002, \"objectType\": 4, \"content\": \"加固2号线护栏\", \"status\": 1, "
                + "\"expectTimeStamp\": 1798000000000, \"userId\": 102, \"user\": {\"id\": 102, \"name\": \"李娜\", \"departmentName\": \"Quality\"}, "
                + "\"createrId\": 101, \"createrUser\": {\"id\": 101, \"name\": \"张伟\", \"departmentName\": \"Assembly\"}}}");
        try {
            Activity page = AppHost.launch();
            AppHost.login("demo", "zhang", "123456");
            Activity home = AppHost.open(page, "homeModule:41");
            TaskDetailActivity.launch(home, 9002L, null);
            Activity detail = AppHost.follow(home);
            assertTrue(AppHost.await(() -> detail.findViewById(R.id.tv_edit).getVisibility() == View.VISIBLE));
            AppHost.tap(detail.findViewById(R.id.tv_edit));
            Activity edit = AppHost.follow(detail);
            assertTrue(edit instanceof TF4ParentTaskEditActivity);
            // The acceptor label appearing as a list row shows that the edit screen honours
            // forceAcceptance.
            assertTrue(String.join("|", AppHost.texts(edit)), scrollTo(edit, v -> v instanceof TextView && "验收人:".contentEquals(((TextView) v).getText())) != null);

            AppHost.tap(edit.findViewById(R.id.tv_right_title));
            AppHost.settle(300);
            // The toast plus the empty update log show that the save was stopped on the client
            // before any request was made.
            assertEquals("验收人不能为空", ShadowToast.getTextOfLatestToast());
            assertTrue(AppHost.server().received("/v2/appServer/issueServer/issueTask/update").isEmpty());
        } finally {
            config.remove("forceAcceptance");
            AppHost.server().seed("{\"" + task + "\": null}");
        }
    }

    @Test
    public void theAddButtonStartsACheckReportWhoseFirstStepWantsAnArea() throws Exception {
        Activity home = openHome();
        click(home, R.id.image_center);
        // Waits until the home activity has a started activity waiting in its shadow before
        // following it, so follow does not run before the click has launched anything.
        assertTrue(AppHost.await(() -> shadowOf(home).peekNextStartedActivity() != null));
        Activity step1 = AppHost.follow(home);
        assertTrue(step1 instanceof CreateReportActivity1);

        AppHost.tap(step1.findViewById(R.id.btn_next_step));
        AppHost.settle(300);
        // The first check on the first step is the shift, so that error comes before the area
        // error.
        assertEquals("班次不能为空", ShadowToast.getTextOfLatestToast());
        // Keeps the current dialog so that the wait below notices a new one instead of matching a
        // dialog left over from an earlier step.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        clickRow(step1, "班次：");
        assertTrue(AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != before));
        // Accepts the shift dialog's default choice; a second press on next step must then fail on
        // the missing area, and nothing may be posted to the report path.
        AppHost.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        AppHost.tap(step1.findViewById(R.id.btn_next_step));
        AppHost.settle(300);
        assertEquals("区域不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.server().received("/v2/appServer/EHSServer/ehs").isEmpty());
    }

    @Test
    public void aReportShowsItsHeaderAndOffersANewFindItem() throws Exception {
        Activity home = openHome();
        // Report 801's header must show its title and its area once it has loaded.
        ReportDetailActivity.launch(home, 801L);
        Activity report = AppHost.follow(home);
        assertTrue(String.join("|", AppHost.texts(report)), AppHost.await(() -> shows(report, "Safety walk")));
        assertTrue(shows(report, "Line 3"));

        AppHost.tap(report.findViewById(R.id.btn_create_find_item));
        Activity create = AppHost.follow(report);
        assertTrue(create instanceof CreateFindItemActivity);
    }

    @Test
    public void aSubmittedReportIsSentOnceTheServerSaysItsFormsStandThenReloads() throws Exception {
        Activity home = openHome();
        ReportDetailActivity.launch(home, 804L);
        Activity report = AppHost.follow(home);
        assertTrue(AppHost.await(() -> shows(report, "Safety walk")));
        StandInServer server = AppHost.server();
        // Counts how many times the report was requested before submitting, so the reload after
        // submission can be told apart from the first load.
        int loads = server.asked("/v2/appServer/EHSServer/ehs/804").size();

        AppHost.tap(report.findViewById(R.id.btn_submit_report));
        // Submitting asks for confirmation in a dialog first; the submit request is expected only
        // after the positive button has been pressed.
        assertTrue(AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AppHost.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(AppHost.await(() -> !server.received("/v2/appServer/EHSServer/ehs/submit/804").isEmpty()));
        // A request count above the value saved before submitting shows that the report was
        // fetched again after the submit went through.
        assertTrue(AppHost.await(() -> server.asked("/v2/appServer/EHSServer/ehs/804").size() > loads));
    }

    @Test
    public void aNewFindItemOffersTheFormsOfTheReportsArea() throws Exception {
        JSONObject config = (JSONObject) AppHost.server().get("/v2/appServer/EHSServer/ehsConfig");
        // Keeps the earlier value of forceListStatus so the finally block can put it back, even
        // when it was absent and is therefore null.
        Object seeded = config.get("forceListStatus");
        config.put("forceListStatus", 1);
        try {
            Activity home = openHome();
            ReportDetailActivity.launch(home, 801L);
            Activity report = AppHost.follow(home);
            AppHost.tap(report.findViewById(R.id.btn_create_find_item));
            Activity create = AppHost.follow(report);
            // With forceListStatus set to 1, the right title on the find-item screen must be
            // visible; tapping it leads to the form list for the report's area.
            assertEquals(View.VISIBLE, create.findViewById(R.id.tv_right_title).getVisibility());

            AppHost.tap(create.findViewById(R.id.tv_right_title));
            Activity forms = AppHost.follow(create);
            assertTrue(forms instanceof RelativeFormActivity);
            assertTrue(String.join("|", AppHost.texts(forms)), AppHost.await(() -> shows(forms, "消防设施检查表")));
            assertTrue(shows(forms, "电气安全检查表"));
        } finally {
            config.put("forceListStatus", seeded);
        }
    }

    @Test
    public void anUnsubmittedFormShowsItsItemsAndTheNextStepSavesTheirResults() throws Exception {
        Activity home = openHome();
        // Opens the form screen straight from the home screen with the id arguments passed to the
        // companion launcher.
        UnSubmittedFormDetailActivity.Companion.launch(home, 801L, 51L, 1);
        Activity form = AppHost.follow(home);
        assertTrue(String.join("|", AppHost.texts(form)), AppHost.await(() -> shows(form, "灭火器在有效期内")));

        AppHost.tap(form.findViewById(R.id.btn_next_step));
        assertTrue(AppHost.await(form::isFinishing));
        List<Object> saves = AppHost.server().received("/v2/appServer/EHSServer/ehsCheckListColumnResult");
        // Takes the most recent save body, which is a JSON array with one result per item: two
        // entries, the first for column 511 with result 1.
        JSONArray sent = (JSONArray) saves.get(saves.size() - 1);
        assertEquals(2, sent.size());
        assertEquals(511, sent.getJSONObject(0).getIntValue("ehsCheckListColumnId"));
        assertEquals(1, sent.getJSONObject(0).getIntValue("result"));
    }

    @Test
    public void aRemovedCcUserIsSavedForTheReport() throws Exception {
        Activity home = openHome();
        // A single employee, id 102, is handed to the cc screen as its starting list, so removing
        // it should leave nothing.
        Employee li = new Employee();
        li.id = 102;
        li.setName("李娜");
        CcUsersListActivity.Companion.launch(home, 801L, new ArrayList<>(Collections.singletonList(li)));
        Activity cc = AppHost.follow(home);
        assertTrue(String.join("|", AppHost.texts(cc)), AppHost.await(() -> shows(cc, "李娜")));

        // click with an id acts on that view in the cc screen; after removing the one user, the
        // save must send ehsId 801 with an empty userIds array.
        click(cc, R.id.iv_remove);
        click(cc, R.id.tv_save);
        assertTrue(AppHost.await(cc::isFinishing));
        JSONObject sent = (JSONObject) AppHost.server().received("/v2/appServer/EHSServer/ehsCcUser").get(0);
        assertEquals(801, sent.getIntValue("ehsId"));
        assertTrue(sent.getJSONArray("userIds").isEmpty());
    }

    @Test
    public void theChecksTabListsTheServersChecksAndACheckOpensItsReport() throws Exception {
        Activity home = openHome();
        // Switches to the checks tab, whose rows are shown with an area label; the Packing row
        // must open a ReportDetailActivity.
        click(home, R.id.ll_tab_right);
        assertTrue(String.join("|", AppHost.texts(home)), AppHost.await(() -> shows(home, "观察区域：Line 3")));

        clickRow(home, "观察区域：Packing");
        Activity report = AppHost.follow(home);
        assertTrue(report instanceof ReportDetailActivity);
        assertTrue(String.join("|", AppHost.texts(report)), AppHost.await(() -> shows(report, "Fire check")));
        // Looks for a direct row of a list whose joined texts include the form label, which shows
        // that the report lists that form.
        assertTrue(AppHost.await(() -> scrollTo(report, v -> v.getParent() instanceof RecyclerView
                && textsOf(v, new ArrayList<>()).contains("表单：消防设施检查表")) != null));
    }

    @Test
    public void theTaskFilterKeepsTheKindAndStatusPickedAndTheListAsksForThem() throws Exception {
        Activity home = openHome();
        // Opens the filter drawer and waits for it to slide in, so the options are laid out before
        // they are tapped.
        click(home, R.id.ll_right_extra_one);                                        // 筛选
        AppHost.settle(1000);                                                        // the drawer slides in
        View drawer = home.findViewById(R.id.fl_filter);
        AppHost.tap(AppHost.showing(drawer, "普通任务"));
        AppHost.tap(AppHost.showing(drawer, "已完成"));
        assertTrue(((RadioButton) drawer.findViewById(R.id.rb_common_task)).isChecked());
        AppHost.tap(AppHost.showing(drawer, "确定"));
        AppHost.settle(1000);

        // Only the last processTask query counts, since the list may have been requested before
        // the filter was applied. The filter values are compared as strings.
        List<JSONObject> asked = AppHost.server().asked("/v2/appServer/EHSServer/ehsTask/processTask");
        JSONObject query = asked.get(asked.size() - 1);
        assertEquals("1", query.getString("type"));
        assertEquals("1", query.getString("completeStatus"));
    }

    @Test
    public void theChecksFilterKeepsThePastMonthPickedAndTheListAsksForIt() throws Exception {
        Activity home = openHome();
        click(home, R.id.ll_tab_right);
        AppHost.settle(500);
        click(home, R.id.ll_right_extra_one);                                        // 筛选
        AppHost.settle(1000);                                                        // the drawer slides in
        View drawer = home.findViewById(R.id.fl_filter);
        AppHost.tap(AppHost.showing(drawer, "过去一个月"));
        // Checks that the radio group really holds the past-month choice before confirming, so a
        // failure here points at the drawer rather than the query.
        assertEquals(R.id.create_near_one_month, ((RadioGroup) drawer.findViewById(R.id.radio_group_time)).getCheckedRadioButtonId());
        AppHost.tap(AppHost.showing(drawer, "确定"));
        AppHost.settle(1000);

        List<JSONObject> asked = AppHost.server().asked("/v2/appServer/EHSServer/ehs/check/mine");
        JSONObject query = asked.get(asked.size() - 1);
        // The exact dates depend on the clock, so only their order is checked: a positive start
        // earlier than the end.
        assertTrue(query.toString(), query.getLongValue("endDate") > query.getLongValue("startDate") && query.getLongValue("startDate") > 0);
    }

    @Test
    public void aFormItemListsItsFindItemsAndOneOpensItsDetail() throws Exception {
        Activity home = openHome();
        UnSubmittedFormDetailActivity.Companion.launch(home, 801L, 51L, 1);
        Activity form = AppHost.follow(home);
        assertTrue(String.join("|", AppHost.texts(form)), AppHost.await(() -> shows(form, "灭火器在有效期内")));

        // tv_find_item_detail on the form opens the find-item list for its items; both shown items
        // must be listed before one of them is opened.
        click(form, R.id.tv_find_item_detail);
        Activity list = AppHost.follow(form);
        assertTrue(list instanceof FindItemListActivity);
        assertTrue(String.join("|", AppHost.texts(list)), AppHost.await(() -> shows(list, "一具灭火器压力偏低")));
        assertTrue(shows(list, "员工按规定点检灭火器"));

        clickRow(list, "一具灭火器压力偏低");
        Activity detail = AppHost.follow(list);
        assertTrue(detail instanceof FindItemDetailActivity);
        assertTrue(String.join("|", AppHost.texts(detail)), AppHost.await(() -> shows(detail, "更换灭火器")));
        assertTrue(shows(detail, "Medium"));
    }

    @Test
    public void aNewFindItemOfTheReportReachesTheServer() throws Exception {
        Activity home = openHome();
        ReportDetailActivity.launch(home, 801L);
        Activity report = AppHost.follow(home);
        AppHost.tap(report.findViewById(R.id.btn_create_find_item));
        Activity create = AppHost.follow(report);
        assertTrue(create instanceof CreateFindItemActivity);

        // Pressing create with an empty description must show the prompt toast and send nothing to
        // the ehsCheck path.
        AppHost.tap(create.findViewById(R.id.btn_create_find_item));
        AppHost.settle(300);
        assertEquals("请输入发现描述", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.server().received("/v2/appServer/EHSServer/ehsCheck").isEmpty());

        ((EditText) scrollTo(create, v -> v.getId() == R.id.et_content)).setText("叉车超速行驶");
        AppHost.tap(create.findViewById(R.id.btn_create_find_item));
        assertTrue(AppHost.await(create::isFinishing));
        JSONObject sent = (JSONObject) AppHost.server().received("/v2/appServer/EHSServer/ehsCheck").get(0);
        assertEquals("叉车超速行驶", sent.getString("content"));
        // The saved find item carries the typed content, type 1 and the report id 801 it was
        // created from.
        assertEquals(1, sent.getIntValue("type"));
        assertEquals(801, sent.getIntValue("ehsId"));

        // Reopening report 801 must list the new find item, found by scrolling every row for a
        // TextView that contains its text.
        ReportDetailActivity.launch(home, 801L);
        Activity again = AppHost.follow(home);
        assertTrue(String.join("|", AppHost.texts(again)), AppHost.await(() -> scrollTo(again, v -> v instanceof TextView
                && ((TextView) v).getText().toString().contains("叉车超速行驶")) != null));
    }

    @Test
    public void aSmatReportsDescriptionTypedInReadsBackWhenItReopens() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        // Uses home module 39 and its checks tab; the report's description starts with the seeded
        // text in et_content.
        Activity home = AppHost.open(page, "homeModule:39");
        click(home, R.id.ll_tab_right);
        assertTrue(String.join("|", AppHost.texts(home)), AppHost.await(() -> shows(home, "观察区域：Line 3")));
        clickRow(home, "观察区域：Line 3");
        Activity report = AppHost.follow(home);
        assertTrue(AppHost.await(() -> scrollTo(report, v -> v.getId() == R.id.et_content && "巡检3号线".contentEquals(((EditText) v).getText())) != null));

        ((EditText) scrollTo(report, v -> v.getId() == R.id.et_content)).setText("3号线护栏已加固");
        // Leaves through the left title without any explicit save. The reopened report must still
        // show the new text, so leaving is expected to keep the edit.
        AppHost.tap(report.findViewById(R.id.ll_left_title));
        assertTrue(AppHost.await(report::isFinishing));

        clickRow(home, "观察区域：Line 3");
        Activity again = AppHost.follow(home);
        assertTrue(AppHost.await(() -> scrollTo(again, v -> v.getId() == R.id.et_content && "3号线护栏已加固".contentEquals(((EditText) v).getText())) != null));
    }

    @Test
    public void aFormsAnswersReadBackWhenItReopensAndTheReportsCountsFollowThem() throws Exception {
        Activity home = openHome();
        ReportDetailActivity.launch(home, 801L);
        Activity report = AppHost.follow(home);
        // counts returns "checked|passed|failed" for the form's row, or null until the row exists,
        // so the await keeps polling until the list shows the form.
        assertTrue(String.join("|", AppHost.texts(report)), AppHost.await(() -> "0|0|0".equals(counts(report, "电气安全检查表"))));

        clickRow(report, "表单：电气安全检查表");
        Activity form = AppHost.follow(report);
        assertTrue(form instanceof UnSubmittedFormDetailActivity);
        assertTrue(String.join("|", AppHost.texts(form)), AppHost.await(() -> shows(form, "配电箱已上锁")));
        // Picks "no" in every row of the form before moving on, so each answered item counts as
        // failed.
        clickInEveryRow(form, R.id.rb_no);
        AppHost.tap(form.findViewById(R.id.btn_next_step));
        assertTrue(AppHost.await(form::isFinishing));

        ReportDetailActivity.launch(home, 801L);
        Activity again = AppHost.follow(home);
        // After the save, the form's row must read checked 1, passed 0 and failed 1, and reopening
        // the form must show a checked rb_no.
        assertTrue(String.join("|", AppHost.texts(again)), AppHost.await(() -> "1|0|1".equals(counts(again, "电气安全检查表"))));
        clickRow(again, "表单：电气安全检查表");
        Activity reopened = AppHost.follow(again);
        assertTrue(AppHost.await(() -> scrollTo(reopened, v -> v.getId() == R.id.rb_no && ((RadioButton) v).isChecked()) != null));
    }

    @Test
    public void aSupplierMeetingOpensItsDetail() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        // Home module 36's right tab lists meetings; the detail must show the same topic and the
        // attendees joined with "、".
        Activity home = AppHost.open(page, "homeModule:36");
        click(home, R.id.ll_tab_right);
        assertTrue(String.join("|", AppHost.texts(home)), AppHost.await(() -> shows(home, "会议主题：供应商季度评审")));

        clickRow(home, "会议主题：供应商季度评审");
        Activity detail = AppHost.follow(home);
        assertTrue(detail instanceof MeetingDetailActivity);
        assertTrue(String.join("|", AppHost.texts(detail)), AppHost.await(() -> shows(detail, "会议主题：供应商季度评审")));
        assertTrue(shows(detail, "参会人：李娜、张伟"));
    }

    /** A report's counts for the form: checked, passed and failed items. */
    static String counts(Activity report, String form) {
        // Matches a direct child of a list whose texts include "表单：" followed by the form name.
        // Returning null lets await callers keep waiting until the row appears.
        View row = scrollTo(report, v -> v.getParent() instanceof RecyclerView && textsOf(v, new ArrayList<>()).contains("表单：" + form));
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_check_num)).getText() + "|"
                + ((TextView) row.findViewById(R.id.tv_qualified_number)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_disqualification_number)).getText();
    }

    /** Clicks the list row that shows the text, scrolling the shown lists to it as a finger would. */
    static void clickRow(Activity activity, String text) {
        // Matching a direct child of a RecyclerView means the tap lands on the whole row rather
        // than on an inner TextView that may have no click handling.
        View row = scrollTo(activity, v -> v.getParent() instanceof RecyclerView && textsOf(v, new ArrayList<>()).contains(text));
        if (row == null) {
            // Fails with every text on the screen so the message shows which rows were present.
            throw new AssertionError("no row with " + text + " in " + AppHost.texts(activity));
        }
        AppHost.tap(row);
    }

    /** Clicks each view with the id in every row of the shown lists, scrolling to each row. */
    static void clickInEveryRow(Activity activity, int id) {
        // The predicate always returns false, so scrollTo never stops early and visits every row
        // of every shown list, tapping each visible view with the id along the way. Hidden copies
        // are skipped.
        scrollTo(activity, v -> {
            if (v.getId() == id && v.getVisibility() == View.VISIBLE) {
                AppHost.tap(v);
            }
            return false;
        });
    }

    /** Scrolls the shown lists row by row to the first view that the test accepts. */
    static View scrollTo(Activity activity, Predicate<View> wanted) {
        // Lists are visited in the depth-first order in which lists() found them, and rows by
        // adapter position. Scrolling to position i and settling lets the row be laid out so its
        // holder exists. A row that still has no holder is skipped. For example, with five rows
        // and a match in row 3, rows 0 to 3 are scrolled and the view from row 3 is returned.
        for (RecyclerView list : lists(activity.getWindow().getDecorView(), new ArrayList<>())) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                AppHost.settle(50);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                View found = holder == null ? null : find(holder.itemView, wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> out) {
        // A shown RecyclerView with an adapter is collected without looking inside it; lists
        // nested in its rows are reached through find on each row instead.
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() != null) {
            out.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static View find(View view, Predicate<View> wanted) {
        // Pre-order search: a node is tested before its children, so a matching row container wins
        // over the views inside it.
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String textsOf(View view, List<String> out) {
        // Every TextView subclass adds its text, EditText and Button included. The return value
        // joins the whole list, so callers pass a fresh list to avoid mixing in texts from an
        // earlier call.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textsOf(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return String.join("|", out);
    }
}
