/*
 * Drives the task management screens end to end against the server AppHost.server() exposes. The
 * tests tap through lists, follow each activity a tap starts, fill forms and check the JSON bodies
 * the server received. openTaskManage signs in and opens module 41, problem jumps straight to a
 * problem detail by id, and confirm presses the newest alert's positive button. Tests that change
 * server data (page counts, page redirects, seeded tasks) put it back in a finally block, so later
 * tests see the seed data. The view helpers at the end find visible text and scroll RecyclerViews
 * row by row, since a list only lays out the rows that fit.
 */
package com.almetec.jy.jycreative.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.CategoryActivity;
import com.almetec.jy.jycreative.activity.ChooseAreaActivity;
import com.almetec.jy.jycreative.activity.MeetingEditEmpActivity;
import com.almetec.jy.jycreative.activity.provider.manage.CreateProblemActivity;
import com.almetec.jy.jycreative.activity.provider.manage.CreateProblemReasonActivity;
import com.almetec.jy.jycreative.activity.provider.manage.ProviderManageActivity;
import com.almetec.jy.jycreative.bean.MeetingBean;
import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.activity.task.ConfirmCheckActivity;
import com.almetec.jy.jycreative.activity.task.NewProblemActivity;
import com.almetec.jy.jycreative.activity.task.PrincipalUpdateProblemActivity;
import com.almetec.jy.jycreative.activity.task.ProblemAuditActivity;
import com.almetec.jy.jycreative.activity.task.ProblemDetailActivity;
import com.almetec.jy.jycreative.activity.task.ProblemOperateActivity;
import com.almetec.jy.jycreative.activity.task.TaskDetailActivity;
import com.almetec.jy.jycreative.activity.task.TaskManageActivity;
import com.almetec.jy.jycreative.fragment.task.TaskFragment;
import com.zalritra.common.base.AppManager;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.AppHost.click;
import static standin.AppHost.shows;
import static org.robolectric.Shadows.shadowOf;

/** Task management (module 41): tasks and problems from the server, their details and the actions on them. */
@RunWith(RobolectricTestRunner.class)
public class TaskManageTest {

    /**
     * Every screen test starts here; the instanceof check makes a wrong module mapping fail at
     * once instead of in a later lookup.
     */
    private Activity openTaskManage() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity screen = AppHost.open(page, "homeModule:41");
        assertTrue(screen instanceof TaskManageActivity);
        return screen;
    }

    /**
     * Turns the server's checked IOException into an unchecked one so the helper can be called
     * inside the await lambdas below.
     */
    private static List<Object> received(String path) {
        try {
            return AppHost.server().received(path);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Accepts the newest AlertDialog, such as the prompt before closing or rejecting a problem,
     * and then gives the result 500 ms to be handled.
     */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        AppHost.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        AppHost.settle(500);
    }

    /**
     * Opens a problem's detail directly through its launch method, skipping the list, and returns
     * the activity that launch started.
     */
    private static Activity problem(Activity from, long id) {
        ProblemDetailActivity.launch(from, id);
        Activity detail = AppHost.follow(from);
        assertTrue(detail instanceof ProblemDetailActivity);
        return detail;
    }

    @Test
    public void theHomeListsTheServersPendingTasksAndATaskOpensItsDetail() throws Exception {
        Activity screen = openTaskManage();
        // The screen's texts are the failure message, so a missing row shows what the list held
        // instead.
        assertTrue(String.join("|", AppHost.texts(screen)), AppHost.await(() -> shows(screen, "更换3号线安全护栏")));

        click(screen, R.id.card_sub_task);
        Activity detail = AppHost.follow(screen);
        assertTrue(detail instanceof TaskDetailActivity);
        assertTrue(AppHost.await(() -> shows(detail, "更换3号线安全护栏")));
        // A pending task's detail offers break-down but hides both repair actions.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_break_down).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_finish_repair).getVisibility());   // repair actions: no task handles them
        assertEquals(View.GONE, detail.findViewById(R.id.tv_repair).getVisibility());
    }

    @Test
    public void aRecreatedTaskManageScreenHoldsItsTwoListsOnceAndTheTaskPagesKeepTheirState() throws Exception {
        Activity screen = openTaskManage();
        click(screen, R.id.ll_tab_right);           // the problem pages exist too
        assertTrue(AppHost.await(() -> shows(screen, "3号线地面油污")));

        // Recreating restores the activity's fragments from saved state; the counts below would
        // catch lists added again on top of the restored ones.
        screen.recreate();
        AppHost.settle(1500);

        // The recreated activity is a new object, so it is taken from AppManager rather than the
        // old reference.
        Activity again = AppManager.getAppManager().currentActivity();
        assertTrue(String.valueOf(again), again instanceof TaskManageActivity && again != screen && !again.isFinishing());
        List<Fragment> lists = new ArrayList<>();
        List<Boolean> processed = new ArrayList<>();
        for (Fragment list : ((TaskManageActivity) again).getSupportFragmentManager().getFragments()) {
            if (list.getId() == R.id.fl_content) {
                lists.add(list);
                for (Fragment page : list.getChildFragmentManager().getFragments()) {
                    // Each child that is a TaskFragment contributes its processed flag and any
                    // other child contributes null, so a stray child breaks the match below.
                    processed.add(page instanceof TaskFragment ? (Boolean) ((TaskFragment) page).isProcessed() : null);
                }
            }
        }
        // Exactly two lists in fl_content, one for each tab opened before the recreate; a third
        // would mean a list was added twice.
        assertEquals(String.valueOf(lists), 2, lists.size());
        // Across both lists the children must be exactly two TaskFragments, the unprocessed page
        // before the processed one.
        assertEquals(Arrays.asList(false, true), processed);
        assertTrue(AppHost.await(() -> shows(again, "更换3号线安全护栏")));
    }

    @Test
    public void aLoadMoreThatFailedAsksForTheSamePageAgainWhenItsFooterIsTapped() throws Exception {
        // Runs the shared failed-load-more check on the task tab's processTask list.
        failedLoadMoreIsAskedAgainWhenItsFooterIsTapped("/v2/appServer/issueServer/issueTask/processTask", "更换3号线安全护栏", false);
    }

    /** The problem tab's list (my problems) does the same. */
    @Test
    public void aProblemLoadMoreThatFailedAsksForTheSamePageAgainWhenItsFooterIsTapped() throws Exception {
        String path = "/v2/appServer/issueServer/issue/mine";
        String firstRow = ((JSONObject) AppHost.server().get(path)).getJSONArray("records").getJSONObject(0).getString("content");   // a problem another case made comes first
        failedLoadMoreIsAskedAgainWhenItsFooterIsTapped(path, firstRow, true);
    }

    /**
     * Makes the list believe three pages exist and points page 2 at a path that answers with an
     * error. The test scrolls to the end and checks the list stops at the failed footer after one
     * request. It then lets page 2 answer and taps the footer, expecting page 2 to be asked again.
     * Counting starts at from, so earlier queries on the shared path are ignored.
     */
    private void failedLoadMoreIsAskedAgainWhenItsFooterIsTapped(String path, String firstRow, boolean problemTab) throws Exception {
        JSONObject tasks = (JSONObject) AppHost.server().get(path);
        // Kept so the finally block can put the seeded page count back.
        Object pages = tasks.get("pages");
        // pages = 3 tells the list a page 2 exists, so reaching the end triggers a load-more.
        tasks.put("pages", 3);
        AppHost.server().seed("{\"$readsAs\": {\"" + path + "?page=2\": \"" + path + "/0\"}}");   // page 2: 记录不存在
        int from = AppHost.server().asked(path).size();
        try {
            Activity screen = openTaskManage();
            if (problemTab) {
                click(screen, R.id.ll_tab_right);
            }
            assertTrue(String.join("|", AppHost.texts(screen)), AppHost.await(() -> shows(screen, firstRow)));
            // rowShowing climbs to a RecyclerView's direct child, so that row's parent is the list
            // itself.
            RecyclerView rows = (RecyclerView) rowShowing(screen, firstRow).getParent();
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);         // the list's end asks page 2, which fails
            int footer = com.chad.library.R.id.load_more_load_fail_view;                // the list's failed footer
            // Polls until the failed footer is laid out and shown.
            assertTrue(AppHost.await(() -> rows.findViewById(footer) != null && rows.findViewById(footer).isShown()));
            assertEquals(Arrays.asList("2"), pagesAsked(path, from));                    // nothing more is asked until a tap
            AppHost.server().seed("{\"$readsAs\": {\"" + path + "?page=2\": \"" + path + "\"}}");    // page 2 answers again
            AppHost.tap(rows.findViewById(footer));
            // At least two page-2 requests are expected: the failed one and the retry from the
            // tap.
            assertTrue(AppHost.await(() -> pagesAsked(path, from).size() >= 2));
            // Only the first two are compared, since a successful page 2 can lead the list on to
            // ask for page 3.
            assertEquals(Arrays.asList("2", "2"), pagesAsked(path, from).subList(0, 2));
        } finally {
            // Restores the normal page 2 and the page count even when an assertion failed, as the
            // server's data carries into later tests.
            AppHost.server().seed("{\"$readsAs\": {\"" + path + "?page=2\": \"" + path + "\"}}");
            tasks.put("pages", pages);
        }
    }

    /** The pages the list's load-mores asked for (page 1, a refresh, left out), after the first `from` GETs of the path. */
    private static List<String> pagesAsked(String path, int from) {
        List<String> pages = new ArrayList<>();
        try {
            // Copied so the subList view below is taken from a list nothing else changes while it
            // is read.
            List<JSONObject> asked = new ArrayList<>(AppHost.server().asked(path));
            // For example, with from = 4 and queries after it asking pages 1, 2 and 2, the result
            // is ["2", "2"].
            for (JSONObject query : asked.subList(from, asked.size())) {
                // Page 1 is a first load or refresh, not a load-more, so it is skipped; a query
                // with no page value fails the equals and is added as null.
                if (!"1".equals(query.getString("page"))) {
                    pages.add(query.getString("page"));
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return pages;
    }

    @Test
    public void theProblemTabListsMyProblemsAndAProblemOpensItsDetail() throws Exception {
        Activity screen = openTaskManage();
        click(screen, R.id.ll_tab_right);
        assertTrue(String.join("|", AppHost.texts(screen)), AppHost.await(() -> shows(screen, "3号线地面油污")));

        // Tapping the problem card opens its detail.
        click(screen, R.id.card_problem);
        Activity detail = AppHost.follow(screen);
        assertTrue(detail instanceof ProblemDetailActivity);
        assertTrue(AppHost.await(() -> shows(detail, "3号线地面油污")));
        // The detail's comment section must be shown once it has loaded.
        assertTrue(String.join("|", AppHost.texts(detail)), shows(detail, "评论"));
        assertEquals(null, detail.findViewById(R.id.rb_yes));   // the break-down sheet's radio, not the detail's
    }

    @Test
    public void theOwnerAuditsAProblemAndTheServerGetsTheAuditWithPoints() throws Exception {
        // The audit button appears only after problem 606's detail has loaded, so it is awaited
        // before the click.
        Activity detail = problem(openTaskManage(), 606L);
        assertTrue(AppHost.await(() -> detail.findViewById(R.id.tv_audit).getVisibility() == View.VISIBLE));
        click(detail, R.id.tv_audit);
        Activity audit = AppHost.follow(detail);
        assertTrue(audit instanceof ProblemAuditActivity);

        // Submits without editing anything, so the point 5 checked below is what the form starts
        // with for this problem.
        click(audit, R.id.tv_right_title);
        assertTrue(AppHost.await(() -> !received("/v2/appServer/issueServer/issue/auditIssue").isEmpty()));
        JSONObject sent = (JSONObject) received("/v2/appServer/issueServer/issue/auditIssue").get(0);
        assertEquals(606, sent.getIntValue("id"));
        assertEquals(5, sent.getJSONArray("pointDataList").getJSONObject(0).getIntValue("point"));
        // A successful audit closes the audit screen.
        assertTrue(AppHost.await(audit::isFinishing));
    }

    @Test
    public void theOwnerClosesAProblemAfterConfirming() throws Exception {
        Activity detail = problem(openTaskManage(), 607L);
        assertTrue(AppHost.await(() -> detail.findViewById(R.id.tv_complete_problem).getVisibility() == View.VISIBLE));
        click(detail, R.id.tv_complete_problem);
        Activity operate = AppHost.follow(detail);
        assertTrue(operate instanceof ProblemOperateActivity);

        // Submitting asks for confirmation first; completeIssue is only called after confirm
        // presses the positive button.
        click(operate, R.id.tv_right_title);
        confirm();
        assertTrue(AppHost.await(() -> !received("/v2/appServer/issueServer/issue/completeIssue").isEmpty()));
        assertEquals(607, ((JSONObject) received("/v2/appServer/issueServer/issue/completeIssue").get(0)).getIntValue("id"));
        assertTrue(AppHost.await(operate::isFinishing));
    }

    @Test
    public void theOwnerUpdatesAProblemCreatedByAnotherAndTheServerGetsItsType() throws Exception {
        Activity detail = problem(openTaskManage(), 604L);
        assertTrue(AppHost.await(() -> detail.findViewById(R.id.tv_edit).getVisibility() == View.VISIBLE));
        click(detail, R.id.tv_edit);
        Activity update = AppHost.follow(detail);
        assertTrue(update instanceof PrincipalUpdateProblemActivity);

        // Submitting unchanged must still send the problem's id and its existing type id.
        click(update, R.id.tv_right_title);
        assertTrue(AppHost.await(() -> !received("/v2/appServer/issueServer/issue/audit").isEmpty()));
        JSONObject sent = (JSONObject) received("/v2/appServer/issueServer/issue/audit").get(0);
        assertEquals(604, sent.getIntValue("id"));
        assertEquals(1, sent.getIntValue("issueTypeId"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")    // a phone's height, so the split sheet shows its rows as it opens
    public void theOwnerSplitsAProblemAndTheNewTaskShowsUnderItWithItsExecutorThenItsCreatorAndDate() throws Exception {
        Activity detail = problem(openTaskManage(), 605L);
        assertTrue(AppHost.await(() -> detail.findViewById(R.id.tv_break_down).getVisibility() == View.VISIBLE));
        click(detail, R.id.tv_break_down);
        // The break-down form is a Dialog rather than an activity, so it is taken as the newest
        // dialog and stays open while the person picker runs above it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_task_content)).setText("重新划线并加装反光条");
        // The radio is looked up inside the checker row, so only that row's choice is changed.
        AppHost.tap(sheet.findViewById(R.id.strw_checker).findViewById(R.id.rb_no));
        AppHost.tap(sheet.findViewById(R.id.stw_user));
        // The person picker is started by the detail activity, so it is followed from the detail,
        // not the sheet.
        Activity people = AppHost.follow(detail);
        assertTrue(people instanceof MeetingEditEmpActivity);
        // Picking a person hands the choice back to the sheet; the short settle lets that result
        // arrive.
        AppHost.tap(rowShowing(people, R.id.recycler_view, "Qiang Wang"));
        AppHost.settle(300);
        AppHost.tap(sheet.findViewById(R.id.stw_expect_time));
        // The date dialog is accepted as it opens, keeping its initial date.
        AppHost.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppHost.settle(300);
        AppHost.tap(sheet.findViewById(R.id.btn_break_down));
        assertTrue(AppHost.await(() -> !received("/v2/appServer/issueServer/issue/resolve").isEmpty()));
        // The split problem's id travels as objectId.
        assertEquals(605, ((JSONObject) received("/v2/appServer/issueServer/issue/resolve").get(0)).getIntValue("objectId"));

        // The new task must appear under the problem in the detail, with its executor and
        // department.
        assertTrue(String.join("|", AppHost.texts(detail)), AppHost.await(() -> shows(detail, "重新划线并加装反光条")));
        assertTrue(String.join("|", AppHost.texts(detail)), shows(detail, "执行人王强-Assembly"));
        // Tapping the task's text opens its own detail.
        AppHost.tap(showing(detail.getWindow().getDecorView(), "重新划线并加装反光条"));
        Activity task = AppHost.follow(detail);
        assertTrue(task instanceof TaskDetailActivity);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The task detail names its creator and shows today's date in the local yyyy-MM-dd format,
        // along with the source problem.
        assertTrue(String.join("|", AppHost.texts(task)), AppHost.await(() -> shows(task, "派发人：张伟-Assembly")));
        assertTrue(String.join("|", AppHost.texts(task)), shows(task, today) && shows(task, "叉车通道划线褪色"));
    }

    @Test
    public void aRejectionWithoutAReasonIsRefusedAndNothingIsSent() throws Exception {
        Activity detail = problem(openTaskManage(), 604L);
        assertTrue(AppHost.await(() -> detail.findViewById(R.id.tv_turn_down).getVisibility() == View.VISIBLE));
        click(detail, R.id.tv_turn_down);
        Activity operate = AppHost.follow(detail);

        // The empty reason is only caught after confirmation, and it produces the toast instead of
        // a request.
        click(operate, R.id.tv_right_title);
        confirm();
        assertEquals(operate.getString(R.string.please_enter_the_reason_for_rejection), ShadowToast.getTextOfLatestToast());
        assertTrue(received("/v2/appServer/issueServer/issue/reject").isEmpty());
    }

    @Test
    public void theCheckerAcceptsAFinishedTask() throws Exception {
        Activity screen = openTaskManage();
        // Opens task 505 directly through launch; the accept button appears once the detail has
        // loaded.
        TaskDetailActivity.launch(screen, 505L, null);
        Activity detail = AppHost.follow(screen);
        assertTrue(AppHost.await(() -> detail.findViewById(R.id.tv_check_yes).getVisibility() == View.VISIBLE));
        click(detail, R.id.tv_check_yes);
        Activity check = AppHost.follow(detail);
        assertTrue(check instanceof ConfirmCheckActivity);

        click(check, R.id.tv_right_title);
        assertTrue(AppHost.await(() -> !received("/v2/appServer/issueServer/issueTask/operate").isEmpty()));
        JSONObject sent = (JSONObject) received("/v2/appServer/issueServer/issueTask/operate").get(0);
        assertEquals(505, sent.getIntValue("id"));
        // Accepting posts to the operate path with the task's id and the operate type checked
        // here.
        assertEquals(4, sent.getIntValue("operateType"));
    }

    @Test
    public void aTaskWhoseSourceNameHasAPercentSignShowsItsSource() throws Exception {
        Activity screen = openTaskManage();
        String task = "/v2/appServer/issueServer/issueTask/9001";
        // Seeds an extra task whose sourceName contains '%', the case under test; the detail must
        // show the text as is.
        AppHost.server().seed("{\"" + task + "\": {\"id\": 9001, \"objectType\": 4, \"content\": \"复查冲压区防护\", \"status\": 1, "
                + "\"userId\": 101, \"user\": {\"id\": 101, \"name\": \"张伟\", \"departmentName\": \"Assembly\"}, "
                + "\"createrId\": 102, \"createrUser\": {\"id\": 102, \"name\": \"李娜\", \"departmentName\": \"Quality\"}, "
                + "\"sourceId\": 601, \"sourceName\": \"100%巡检\"}}");
        try {
            TaskDetailActivity.launch(screen, 9001L, null);
            Activity detail = AppHost.follow(screen);
            assertTrue(String.join("|", AppHost.texts(detail)), AppHost.await(() -> shows(detail, "来源：100%巡检")));
            assertTrue(shows(detail, "复查冲压区防护"));
        } finally {
            // Seeds null for that path in finally so the extra task does not outlast this test.
            AppHost.server().seed("{\"" + task + "\": null}");
        }
    }

    @Test
    public void providerManagementListsTheServersSupplierProblems() throws Exception {
        // Module 36 opens supplier management, a separate entry from task management.
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity screen = AppHost.open(page, "homeModule:36");
        assertTrue(screen instanceof ProviderManageActivity);
        assertTrue(String.join("|", AppHost.texts(screen)), AppHost.await(() -> shows(screen, "来料批次外观不良")));
        // Tapping the supplier problem opens its detail, which lists its reason and, further down,
        // its plan.
        AppHost.tap(AppHost.showing(screen.getWindow().getDecorView(), "来料批次外观不良"));
        Activity detail = AppHost.follow(screen);
        assertTrue(String.join("|", AppHost.texts(detail)), AppHost.await(() -> shows(detail, "供应商注塑模具磨损")));
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);   // the plan sits below the reason
        assertTrue(String.join("|", AppHost.texts(detail)), AppHost.await(() -> shows(detail, "派发人：张伟")));
        // tv_task switches the list screen to supplier tasks.
        click(screen, R.id.tv_task);
        assertTrue(AppHost.await(() -> shows(screen, "提交来料不良8D报告")));
    }

    @Test
    public void aSupplierProblemWithoutTextIsRefusedAndNothingIsSent() throws Exception {
        Activity screen = openTaskManage();
        // A MeetingBean with only an id and a user is enough to open the create screen.
        MeetingBean meeting = new MeetingBean();
        meeting.setId(3001L);
        meeting.setUserId(102L);
        meeting.setUserName("李娜");
        CreateProblemActivity.launch(screen, meeting);
        Activity create = AppHost.follow(screen);

        // Submitting with empty text must show the please-enter toast and send nothing.
        click(create, R.id.tv_right_title);
        AppHost.settle(300);
        assertEquals(create.getString(R.string.please_enter_question), ShadowToast.getTextOfLatestToast());
        assertTrue(received("/v2/appServer/eMeeting/supplier/problem").isEmpty());
    }

    @Test
    public void aReasonForASupplierProblemReachesTheServer() throws Exception {
        Activity screen = openTaskManage();
        MeetingTaskBean supplierProblem = new MeetingTaskBean();
        supplierProblem.setId(1101L);
        // TYPE_CREATE opens the reason screen for a new reason on supplier problem 1101, with the
        // last two arguments left null.
        CreateProblemReasonActivity.launch(screen, CreateProblemReasonActivity.getTYPE_CREATE(), supplierProblem, null, null);
        Activity reason = AppHost.follow(screen);

        ((EditText) reason.findViewById(R.id.etProblem)).setText("模具磨损未及时更换");
        click(reason, R.id.tv_right_title);
        assertTrue(AppHost.await(() -> !received("/v2/appServer/eMeeting/supplier/reason").isEmpty()));
        JSONObject sent = (JSONObject) received("/v2/appServer/eMeeting/supplier/reason").get(0);
        assertEquals("模具磨损未及时更换", sent.getString("content"));
        // The reason is tied to its supplier problem by supplierProblemId.
        assertEquals(1101, sent.getIntValue("supplierProblemId"));
    }

    @Test
    public void newProblemWithoutAreaIsRefusedAndNothingIsSent() throws Exception {
        Activity screen = openTaskManage();

        // The centre button opens a new problem form.
        click(screen, R.id.image_center);
        Activity newProblem = AppHost.follow(screen);
        assertTrue(newProblem instanceof NewProblemActivity);

        click(newProblem, R.id.tv_right_title);
        AppHost.settle(300);

        // With no area chosen the form stops on the 请选择 toast before any request is made.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        assertTrue(received("/v2/appServer/issueServer/issue").isEmpty());
    }

    @Test
    public void aNewProblemWithAreaTypePrincipalAndDescriptionReachesTheServer() throws Exception {
        Activity screen = openTaskManage();
        click(screen, R.id.image_center);
        Activity newProblem = AppHost.follow(screen);

        // The area row starts the area picker; the await waits until that start is queued before
        // following it.
        AppHost.tap(rowShowing(newProblem, "区域"));
        assertTrue(AppHost.await(() -> shadowOf(newProblem).peekNextStartedActivity() != null));
        Activity areas = AppHost.follow(newProblem);
        assertTrue(areas instanceof ChooseAreaActivity);
        RecyclerView areaList = areas.findViewById(R.id.recyclerView);
        AppHost.tap(areaList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_root));    // "Assembly"
        // Picking an area fills the principal row by itself, which is awaited before the next
        // step.
        assertTrue(AppHost.await(() -> textsOf(rowShowing(newProblem, "负责人")).contains("张伟-Assembly")));

        AppHost.tap(rowShowing(newProblem, "问题类型"));
        assertTrue(AppHost.await(() -> shadowOf(newProblem).peekNextStartedActivity() != null));
        Activity types = AppHost.follow(newProblem);
        assertTrue(types instanceof CategoryActivity);
        // The type list comes from the server and must offer both types.
        assertTrue(String.join("|", AppHost.texts(types)), AppHost.texts(types).containsAll(Arrays.asList("Safety", "5S")));
        RecyclerView typeList = types.findViewById(R.id.recyclerView);
        AppHost.tap(typeList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_root));    // "Safety"
        AppHost.settle(300);
        assertTrue(shows(newProblem, "Safety"));

        AppHost.tap(rowShowing(newProblem, "负责人"));
        Activity people = AppHost.follow(newProblem);
        assertTrue(people instanceof MeetingEditEmpActivity);
        AppHost.tap(rowShowing(people, R.id.recycler_view, "Qiang Wang"));
        AppHost.settle(300);
        assertTrue(people.isFinishing() && shows(newProblem, "王强"));

        // Called only to scroll the description row into view; the returned row is not needed.
        rowShowing(newProblem, "描述");
        // The description field is found by its hint rather than an id.
        EditText description = (EditText) hinted(newProblem.getWindow().getDecorView(), "请输入描述");
        description.setText("冲压机防护罩松动");
        click(newProblem, R.id.tv_right_title);
        assertTrue(AppHost.await(() -> !received("/v2/appServer/issueServer/issue").isEmpty()));
        JSONObject sent = (JSONObject) received("/v2/appServer/issueServer/issue").get(0);
        assertEquals("冲压机防护罩松动", sent.getString("content"));
        // Area, type and principal go out as ids from the server's data, not as the names shown.
        assertEquals(21, sent.getIntValue("areaId"));
        assertEquals(1, sent.getIntValue("issueTypeId"));
        assertEquals(103, sent.getIntValue("auditUserId"));

        assertTrue(AppHost.await(newProblem::isFinishing));
        // Back on the list, the problem tab must show the new problem's row with its checker,
        // principal, today's date, area, type and new status.
        click(screen, R.id.ll_tab_right);
        assertTrue(AppHost.await(() -> shows(screen, "冲压机防护罩松动")));
        String row = textsOf(rowShowing(screen, "冲压机防护罩松动"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(row, row.contains("检查人：张伟-Assembly") && row.contains("负责人：王强-Assembly") && row.contains("日期：" + today));
        assertTrue(row, row.contains("问题区域:Assembly") && row.contains("Safety") && row.contains("新建"));
    }

    /**
     * Joins the text of every TextView under a view depth-first, each followed by '|'. A row
     * holding TextViews "A" and "B" gives "A|B|". Unlike showing, it ignores visibility, and a
     * view that is neither TextView nor ViewGroup gives "".
     */
    private static String textsOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(textsOf(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /**
     * Uses recycle_view, the list id of the form and list screens here.
     */
    private static View rowShowing(Activity activity, String text) {
        return rowShowing(activity, R.id.recycle_view, text);
    }

    /** Scrolls the list down row by row until a row shows the text (the list lays out only what fits). */
    private static View rowShowing(Activity activity, int listId, String text) {
        RecyclerView form = activity.findViewById(listId);
        View view = showing(activity.getWindow().getDecorView(), text);
        // Scrolls only while the text is missing, one adapter position at a time, and settles 100
        // ms after each step so the new row is laid out. It stops after the last position.
        for (int i = 0; view == null && i < form.getAdapter().getItemCount(); i++) {
            form.scrollToPosition(i);
            AppHost.settle(100);
            view = showing(activity.getWindow().getDecorView(), text);
        }
        assertTrue("no row shows " + text + " in " + AppHost.texts(activity), view != null);
        // Climbs from the matched TextView to the row, the ancestor whose parent is the
        // RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Depth-first search for the first TextView whose text contains the given text, so 100%巡检
     * matches 来源：100%巡检. A view that is not VISIBLE hides its whole subtree, but the search does
     * not check whether a view is scrolled on screen.
     */
    private static View showing(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = showing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Finds the first EditText whose hint equals the given text exactly; a missing hint reads as
     * "null". Unlike showing, visibility is not checked.
     */
    private static View hinted(View view, String hint) {
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = hinted(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
