/*
 * Creates check reports through module 38's two steps, then checks what the server received and
 * what the report detail shows. In step 1 the test picks an area in the area picker, takes the
 * first job type and shift their dialogs offer and ticks every form. Next posts the report and
 * opens step 2, where a result is picked for each item. Those results are posted as one array, and
 * then the report detail opens. Row finding, scrolling and counting come from TF4Test, and paths
 * that may hold bodies from earlier tests are read from an offset or from their newest entry.
 */
package com.almetec.jy.jycreative.tf4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.ChooseAreaActivity;
import com.almetec.jy.jycreative.activity.tf4.CreateReportActivity1;
import com.almetec.jy.jycreative.activity.tf4.CreateReportActivity2;
import com.almetec.jy.jycreative.activity.tf4.ReportDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static standin.AppHost.click;
import static org.robolectric.Shadows.shadowOf;

/** A new check report, step 1 (shift, area from the area picker, job type, forms) then step 2 (a result for each form item); its
 *  detail then counts the answers per form and a form opens with its answers. A second report of the same run gets forms and counts
 *  of its own. */
@RunWith(RobolectricTestRunner.class)
public class TF4ReportTest {

    @Test
    public void aNewReportIsCreatedThenItsFormResultsAreSavedAndItsDetailOpens() throws Exception {
        // Results already received on this path; later checks index from here so results posted by
        // earlier tests are ignored.
        int saved = AppHost.server().received("/v2/appServer/EHSServer/ehsCheckListColumnResult").size();
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity home = AppHost.open(page, "homeModule:38");
        click(home, R.id.image_center);
        // Waits until the add button has queued an activity start before following it.
        assertTrue(AppHost.await(() -> shadowOf(home).peekNextStartedActivity() != null));
        Activity step1 = AppHost.follow(home);
        assertTrue(step1 instanceof CreateReportActivity1);

        TF4Test.clickRow(step1, "区域：");
        assertTrue(AppHost.await(() -> shadowOf(step1).peekNextStartedActivity() != null));
        Activity areas = AppHost.follow(step1);
        assertTrue(areas instanceof ChooseAreaActivity);
        assertTrue(AppHost.shows(areas, "Welding"));
        RecyclerView areaList = areas.findViewById(R.id.recyclerView);
        AppHost.tap(areaList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_root));    // "Welding"
        AppHost.settle(500);
        // Forms load once the area is set, so the electric-safety checkbox is awaited by scrolling
        // to it.
        assertNotNull(TF4Test.scrollTo(step1, v -> v instanceof CheckBox && "电气安全检查表".contentEquals(((CheckBox) v).getText())));
        jobTypeShiftAndForms(step1);

        AppHost.tap(step1.findViewById(R.id.btn_next_step));
        assertTrue(AppHost.await(step1::isFinishing));
        List<Object> reports = AppHost.server().received("/v2/appServer/EHSServer/ehs");
        // The newest report body is used, since earlier tests may have posted to the same path.
        JSONObject report = (JSONObject) reports.get(reports.size() - 1);
        assertEquals(22, report.getIntValue("areaId"));
        assertEquals(1, report.getIntValue("ehsTypeId"));
        assertEquals(11, report.getIntValue("classRunId"));
        // Both ticked forms' ids are sent in the order the forms are listed.
        assertEquals("[51,52]", report.getJSONArray("checkListIds").toJSONString());

        Activity step2 = AppHost.follow(step1);
        assertTrue(step2 instanceof CreateReportActivity2);
        AppHost.settle(500);
        assertEquals("下一步", ((TextView) step2.findViewById(R.id.btn_next_step)).getText().toString());
        assertEquals("上一步", ((TextView) step2.findViewById(R.id.btn_last_step)).getText().toString());
        assertNotNull(TF4Test.scrollTo(step2, v -> v instanceof TextView && ((TextView) v).getText().toString().contains("配电箱已上锁")));
        // Next with no answers picked posts nothing, so the count stays at saved.
        AppHost.tap(step2.findViewById(R.id.btn_next_step));
        assertEquals(saved, AppHost.server().received("/v2/appServer/EHSServer/ehsCheckListColumnResult").size());

        // Every item is answered yes and then one item is switched to no, which leaves one failed
        // item in the electric form.
        TF4Test.clickInEveryRow(step2, R.id.rb_yes);
        AppHost.tap(TF4Test.scrollTo(step2, v -> v.getParent() instanceof RecyclerView && TF4Test.textsOf(v, new ArrayList<>()).contains("配电箱已上锁")).findViewById(R.id.rb_no));
        AppHost.tap(step2.findViewById(R.id.btn_next_step));
        assertTrue(AppHost.await(step2::isFinishing));
        // This test's results are the entry at index saved: one array of three items across both
        // forms.
        JSONArray results = (JSONArray) AppHost.server().received("/v2/appServer/EHSServer/ehsCheckListColumnResult").get(saved);
        assertEquals(3, results.size());
        Intent detail = shadowOf(step2).peekNextStartedActivity();
        // Each result carries the ehsId the detail is opened with, tying the results to the new
        // report.
        assertEquals(detail.getLongExtra("ehsId", 0), results.getJSONObject(0).getLongValue("ehsId"));
        assertEquals(1, results.getJSONObject(0).getIntValue("result"));
        assertEquals(ReportDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity shown = AppHost.follow(step2);
        assertTrue(String.join("|", AppHost.texts(shown)), AppHost.await(() -> AppHost.shows(shown, "检查人：张伟-Assembly")));
        assertTrue(String.join("|", AppHost.texts(shown)), AppHost.texts(shown).containsAll(Arrays.asList("区域：Welding", "班次：早班", "作业类型：Safety walk")));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(String.join("|", AppHost.texts(shown)), AppHost.shows(shown, "日期：" + today));
        // Counts read as items|passed|failed, as the header checked below shows. The electric
        // form's one item answered no gives 1|0|1, and the fire form's two yeses give 2|2|0.
        assertTrue(String.join("|", AppHost.texts(shown)), AppHost.await(() -> "1|0|1".equals(TF4Test.counts(shown, "电气安全检查表"))));
        assertEquals("2|2|0", TF4Test.counts(shown, "消防设施检查表"));
        View header = TF4Test.scrollTo(shown, v -> v instanceof ViewGroup && v.getId() == R.id.tv_arc_title && v.getVisibility() == View.VISIBLE);
        assertNotNull(String.join("|", AppHost.texts(shown)), header);
        assertEquals("检查项|合格|不合格", TF4Test.textsOf(header, new ArrayList<>()));

        // Opening the form shows its saved answers, with the no on 配电箱已上锁 still checked.
        TF4Test.clickRow(shown, "表单：电气安全检查表");
        Activity form = AppHost.follow(shown);
        assertTrue(String.join("|", AppHost.texts(form)), AppHost.await(() -> AppHost.shows(form, "配电箱已上锁")));
        assertNotNull(TF4Test.scrollTo(form, v -> v.getId() == R.id.rb_no && ((RadioButton) v).isChecked()));
    }

    @Test
    public void aSecondReportOpensWithItsOwnFormsAndCounts() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity home = AppHost.open(page, "homeModule:38");
        Activity first = stepOne(home, 1);    // Welding
        // The first report answers every item yes.
        TF4Test.clickInEveryRow(first, R.id.rb_yes);
        AppHost.tap(first.findViewById(R.id.btn_next_step));
        assertTrue(AppHost.await(first::isFinishing));
        // Finishes the first report's detail so the second report starts again from home.
        AppHost.follow(first).finish();

        Activity second = stepOne(home, 0);    // Assembly
        // The second report must list its own form items, including 消防通道畅通.
        assertNotNull(String.join("|", AppHost.texts(second)), TF4Test.scrollTo(second, v -> v instanceof TextView && ((TextView) v).getText().toString().contains("消防通道畅通")));
        TF4Test.clickInEveryRow(second, R.id.rb_yes);
        // Only the second fire item is switched to no.
        AppHost.tap(TF4Test.scrollTo(second, v -> v.getParent() instanceof RecyclerView && TF4Test.textsOf(v, new ArrayList<>()).contains("2、消防通道畅通")).findViewById(R.id.rb_no));
        AppHost.tap(second.findViewById(R.id.btn_next_step));
        assertTrue(AppHost.await(second::isFinishing));
        Activity shown = AppHost.follow(second);
        assertTrue(String.join("|", AppHost.texts(shown)), AppHost.await(() -> AppHost.shows(shown, "区域：Assembly")));
        // Fire gives 2 items, 1 passed and 1 failed, and electric gives 1|1|0, so the first
        // report's answers do not carry over.
        assertTrue(String.join("|", AppHost.texts(shown)), AppHost.await(() -> "2|1|1".equals(TF4Test.counts(shown, "消防设施检查表"))));
        assertEquals("1|1|0", TF4Test.counts(shown, "电气安全检查表"));
    }

    /** Step 1 of a new report from the home's add button: the area at that row of the picker, the first job type and shift, every form;
     *  answers step 2, which it opens. */
    private static Activity stepOne(Activity home, int areaRow) {
        click(home, R.id.image_center);
        assertTrue(AppHost.await(() -> shadowOf(home).peekNextStartedActivity() != null));
        Activity step1 = AppHost.follow(home);
        TF4Test.clickRow(step1, "区域：");
        assertTrue(AppHost.await(() -> shadowOf(step1).peekNextStartedActivity() != null));
        Activity areas = AppHost.follow(step1);
        // The picker's list fills after it opens, so the wanted row's view holder is awaited
        // before it is tapped.
        assertTrue(AppHost.await(() -> ((RecyclerView) areas.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(areaRow) != null));
        AppHost.tap(((RecyclerView) areas.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(areaRow).itemView.findViewById(R.id.rl_root));
        AppHost.settle(500);
        jobTypeShiftAndForms(step1);
        AppHost.tap(step1.findViewById(R.id.btn_next_step));
        assertTrue(AppHost.await(step1::isFinishing));
        Activity step2 = AppHost.follow(step1);
        assertTrue(step2 instanceof CreateReportActivity2);
        AppHost.settle(500);
        return step2;
    }

    /** On step 1: the first job type and shift the dialogs offer, and every form ticked. */
    private static void jobTypeShiftAndForms(Activity step1) {
        // The dialog that was latest before the click is kept so the await can tell when the
        // job-type dialog has opened; otherwise an older dialog could be accepted.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        TF4Test.clickRow(step1, "作业类型");
        assertTrue(AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != before));
        AppHost.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The job-type dialog is now the latest and becomes the reference for spotting the shift
        // dialog.
        AlertDialog jobTypes = ShadowAlertDialog.getLatestAlertDialog();
        TF4Test.clickRow(step1, "班次：");
        assertTrue(AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != jobTypes));
        AppHost.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Ticks every form row's checkbox, so the report includes all forms.
        TF4Test.clickInEveryRow(step1, R.id.check_box);
    }
}
