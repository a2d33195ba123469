/*
 * Robolectric tests of the andon home and its form modules, each opening a module by number
 * through AndonUi.open and walking from its list into a detail, handle, refuse, fill-in, transfer
 * or combine screen. After a submit the tests read what the app posted with
 * AppHost.server().received(path) and check ids and typed texts. Some instead check that nothing
 * was posted when the screen refused the input. openFirstForm and typeAndSubmit carry the common
 * steps of opening the first row and posting a typed field through the right title, and
 * assertTabsLeadWith checks the lists of all three tabs. Some tests edit the server's stored reply
 * before opening the module, so the wanted row is in the needed state.
 */
package com.almetec.jy.jycreative.andon;

import android.app.Activity;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.bertsir.zbar.QrManager;
import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.andon.AndonCombineFormActivity;
import com.almetec.jy.jycreative.activity.andon.AndonEwoDetailActivity;
import com.almetec.jy.jycreative.activity.andon.AndonEwoHandleActivity;
import com.almetec.jy.jycreative.activity.andon.AndonExceptionDetailActivity;
import com.almetec.jy.jycreative.activity.andon.AndonMainActivity;
import com.almetec.jy.jycreative.activity.andon.AndonQeDetailActivity;
import com.almetec.jy.jycreative.activity.andon.AndonQeHandleActivity;
import com.almetec.jy.jycreative.activity.andon.AndonQkDetailActivity;
import com.almetec.jy.jycreative.activity.andon.AndonRefuseActivity;
import com.almetec.jy.jycreative.activity.andon.AndonTransferTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The andon home (13) with its exception detail (check in, transfer), and its form modules (QK 14, EWO 15, QE 16):
 *  their lists, and agreeing to, refusing, saving, submitting or combining a form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the host's screen, which the lists are read on
public class AndonFormsTest {

    /** Opens the module and then the first form of its list. */
    private Activity openFirstForm(int type) throws Exception {
        // Modules 13 to 16 all open AndonMainActivity. The first row's click target leads to that
        // record's detail screen, which follow returns.
        Activity home = AndonUi.open("homeModule:" + type);
        assertTrue(home instanceof AndonMainActivity);
        AndonUi.clickRow(AndonUi.list(home), 0);
        return AppHost.follow(home);
    }

    /**
     * Only the first text field in the whole window is filled before the right title posts the
     * form, so any later fields stay empty.
     */
    private static void typeAndSubmit(Activity form, String text) {
        AndonUi.type(form.getWindow().getDecorView(), text);
        AppHost.click(form, R.id.ll_right_title);
        AppHost.settle(800);
    }

    /** Each of the module's tabs (all, pending, handled) lists the server's records, led by the given one. */
    private static void assertTabsLeadWith(int type, String kind, String... firsts) throws Exception {
        Activity home = AndonUi.open("homeModule:" + type);
        assertTrue(home instanceof AndonMainActivity);
        int i = 0;
        // Fragments are taken in manager order and matched to firsts by index. If firsts is
        // shorter than the number of fragments, the lookup throws.
        for (Fragment tab : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            RecyclerView list = AndonUi.list(tab.getView());
            AndonUi.layout(list);
            String texts = AndonUi.texts(list);
            // firsts[i] must show, and the first place where kind occurs must be where firsts[i]
            // starts, so that record is the list's first of its kind. For example, with "Station
            // A1|Station B2|" both indexOf calls give 0.
            assertTrue(texts, texts.contains(firsts[i]) && texts.indexOf(kind) == texts.indexOf(firsts[i]));
            i++;
        }
        // Fails if the module shows any number of tabs other than three.
        assertEquals(3, i);
    }

    @Test
    public void andonHomeListsAllPendingAndHandledExceptions() throws Exception {
        assertTabsLeadWith(13, "Station", "Station A1", "Station A1", "Station C3");
    }

    @Test
    public void qkHomeListsAllPendingAndHandledForms() throws Exception {
        assertTabsLeadWith(14, "QK-", "QK-0001", "QK-0001", "QK-0002");
    }

    @Test
    public void ewoListShowsTheServersForms() throws Exception {
        Activity home = AndonUi.open("homeModule:15");
        AndonUi.layout(AndonUi.list(home));
        String texts = AppHost.texts(home).toString();
        assertTrue(texts, texts.contains("EWO-0001") && texts.contains("EWO-0002"));
    }

    @Test
    public void ewoAgreeSendsTheHandlersDescription() throws Exception {
        // The pass button of the EWO detail opens the handle screen, and its one field is posted
        // to ewo/agree with the record's id 8101 and the text as content.
        Activity detail = openFirstForm(15);
        assertTrue(detail instanceof AndonEwoDetailActivity);
        AppHost.click(detail, R.id.tv_pass);
        Activity handle = AppHost.follow(detail);
        assertTrue(handle instanceof AndonEwoHandleActivity);
        typeAndSubmit(handle, "Coolant line replaced");

        // get(0) is the first post to the path, so this test expects its agree to be the only one.
        JSONObject body = (JSONObject) AppHost.server().received("/appServer/ewo/agree").get(0);
        assertEquals(8101, body.getIntValue("id"));
        assertEquals("Coolant line replaced", body.getString("content"));
    }

    @Test
    public void qkRefusalSendsTheReason() throws Exception {
        Activity detail = openFirstForm(14);
        assertTrue(detail instanceof AndonQkDetailActivity);
        // Refusing a QK form goes through AndonRefuseActivity, and the reason is posted to
        // qk/disagree as content.
        AppHost.click(detail, R.id.tv_refused);
        Activity refuse = AppHost.follow(detail);
        assertTrue(refuse instanceof AndonRefuseActivity);
        typeAndSubmit(refuse, "Root cause missing");

        JSONObject body = (JSONObject) AppHost.server().received("/appServer/qk/disagree").get(0);
        assertEquals(8201, body.getIntValue("id"));
        assertEquals("Root cause missing", body.getString("content"));
    }

    @Test
    public void qkFormIsSavedWithTheProblem() throws Exception {
        Activity home = AndonUi.open("homeModule:14");
        RecyclerView list = AndonUi.list(home);
        AndonUi.layout(list);
        // Row 1 is the second record. Its fill-form button, not the row itself, opens the form,
        // and tv_save posts the text as problemContent to qk/save.
        AppHost.tap(AndonUi.row(list, 1).findViewById(R.id.tv_fill_form));  // QK-0002, to fill in
        Activity form = AppHost.follow(home);
        AndonUi.type(form.getWindow().getDecorView(), "Weld seam porous at joint 4");
        AppHost.click(form, R.id.tv_save);
        AppHost.settle(800);

        JSONObject body = (JSONObject) AppHost.server().received("/appServer/qk/save").get(0);
        assertEquals(8202, body.getIntValue("id"));
        assertEquals("Weld seam porous at joint 4", body.getString("problemContent"));
    }

    @Test
    public void qeRefusalWithoutAReasonIsRefused() throws Exception {
        Activity detail = openFirstForm(16);
        assertTrue(detail instanceof AndonQeDetailActivity);
        AppHost.click(detail, R.id.tv_refused);
        Activity refuse = AppHost.follow(detail);
        // Two spaces count as no reason. The toast must name the field's label as read from
        // tv_desc_left, and nothing may reach qe/disagree.
        typeAndSubmit(refuse, "  ");

        String label = ((TextView) refuse.findViewById(R.id.tv_desc_left)).getText().toString();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(label));
        assertEquals(0, AppHost.server().received("/appServer/qe/disagree").size());
    }

    @Test
    public void andonExceptionDetailTransfersItToAnotherType() throws Exception {
        Activity home = AndonUi.open("homeModule:13");
        RecyclerView list = AndonUi.list(home);
        AndonUi.clickRowWithText(list, "Station B2");                 // in progress: transfer is offered
        Activity detail = AppHost.follow(home);
        assertTrue(detail instanceof AndonExceptionDetailActivity);
        // The detail shows its record only after it loads, so the test waits for the type text
        // before using the menu.
        assertTrue(AppHost.await(() -> AppHost.texts(detail).toString().contains("Material shortage")));

        AppHost.click(detail, R.id.tv_right);
        // The menu from tv_right is a popup window, found as the application's latest one through
        // Robolectric's shadow.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppHost.tap(popup.getContentView().findViewById(R.id.tv_no));   // "转移问题类型"
        Activity transfer = AppHost.follow(detail);
        assertTrue(transfer instanceof AndonTransferTypeActivity);
        // rl_dept opens a type list, and clickRowWithText accepts the type's name in either
        // language. The picked type is expected as andonTypeId 303.
        AppHost.click(transfer, R.id.rl_dept);
        AppHost.settle(800);
        Activity types = AppHost.follow(transfer);
        AndonUi.clickRowWithText(AndonUi.list(types), "质量问题", "Quality issue");
        ((EditText) transfer.findViewById(R.id.et_desc)).setText("Paint shop should take it");
        AppHost.click(transfer, R.id.ll_right_title);
        AppHost.settle(800);

        // The body carries the record id 5002, the new type and the typed note, and the transfer
        // screen must finish once it is sent.
        JSONObject body = (JSONObject) AppHost.server().received("/appServer/cremerAndon/taskTransfer").get(0);
        assertEquals(5002, body.getIntValue("id"));
        assertEquals(303, body.getIntValue("andonTypeId"));
        assertEquals("Paint shop should take it", body.getString("content"));
        assertTrue(transfer.isFinishing());
    }

    @Test
    public void andonExceptionDetailShowsTheProblemDescription() throws Exception {
        Activity home = AndonUi.open("homeModule:13");
        AndonUi.clickRowWithText(AndonUi.list(home), "Station B2");
        Activity detail = AppHost.follow(home);
        TextView description = detail.findViewById(R.id.tv_describe);
        // contentEquals compares against the CharSequence from getText, so the wait ends once the
        // loaded description shows.
        assertTrue(AppHost.await(() -> "Bolts out of stock".contentEquals(description.getText())));
    }

    @Test
    public void qeReviewNamesTheImplementerAndReachesTheServer() throws Exception {
        Activity detail = openFirstForm(16);                              // QE-8301, waiting for review
        AppHost.click(detail, R.id.tv_pass);
        Activity review = AppHost.follow(detail);
        assertTrue(review instanceof AndonQeHandleActivity);
        // The count before the first click shows that a review with no implementer posts nothing.
        // The later post is read at index before, the first entry after this point.
        int before = AppHost.server().received("/appServer/qe/agree").size();
        AppHost.click(review, R.id.ll_right_title);                     // no implementer yet: refused
        AppHost.settle(300);
        assertEquals(before, AppHost.server().received("/appServer/qe/agree").size());

        // rl_emp opens a person list, and the picked person's id is expected as operateId 103.
        AppHost.click(review, R.id.rl_emp);
        AppHost.settle(800);
        AndonUi.clickRowWithText(AndonUi.list(AppHost.follow(review)), "王强", "Qiang Wang");
        typeAndSubmit(review, "Change the gauge");

        JSONObject body = (JSONObject) AppHost.server().received("/appServer/qe/agree").get(before);
        assertEquals(8301, body.getIntValue("id"));
        assertEquals(103, body.getIntValue("operateId"));
        assertEquals("Change the gauge", body.getString("content"));
    }

    @Test
    public void andonExceptionCheckInScansTheStationCode() throws Exception {
        Activity home = AndonUi.open("homeModule:13");
        AndonUi.clickRowWithText(AndonUi.list(home), "Station A1");   // reported: check in
        Activity detail = AppHost.follow(home);
        // tv_right shows only once the detail has loaded. Clicking it starts the scan that the
        // next line answers.
        assertTrue(AppHost.await(() -> ((TextView) detail.findViewById(R.id.tv_right)).isShown()));
        AppHost.click(detail, R.id.tv_right);
        assertTrue(QrManager.getInstance().scanned("STATION-401"));
        AppHost.settle(800);

        // The scanned code is posted as qrCode, and the last post is read so any earlier scans do
        // not matter.
        List<Object> sent = AppHost.server().received("/appServer/scanning");
        JSONObject body = (JSONObject) sent.get(sent.size() - 1);
        assertEquals("STATION-401", body.getString("qrCode"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void checkInWithACodeNoStationHoldsIsRefused() throws Exception {
        Activity home = AndonUi.open("homeModule:13");
        AndonUi.clickRowWithText(AndonUi.list(home), "Station A1");
        Activity detail = AppHost.follow(home);
        assertTrue(AppHost.await(() -> ((TextView) detail.findViewById(R.id.tv_right)).isShown()));
        // The offered text is kept so the test can show the button still offers check-in after an
        // unknown code.
        String offered = ((TextView) detail.findViewById(R.id.tv_right)).getText().toString();
        AppHost.click(detail, R.id.tv_right);
        assertTrue(QrManager.getInstance().scanned("NOPE-1"));
        AppHost.settle(800);

        // The toast text is compared exactly as the app shows it.
        assertEquals("未找到该工位的异常", ShadowToast.getTextOfLatestToast());
        assertEquals(offered, ((TextView) detail.findViewById(R.id.tv_right)).getText().toString());   // still to check in
    }

    @Test
    public void qkFormIsCombinedWithAFinishedFormOfItsStation() throws Exception {
        Activity home = AndonUi.open("homeModule:14");
        RecyclerView list = AndonUi.list(home);
        AndonUi.layout(list);
        AppHost.tap(AndonUi.row(list, 0).findViewById(R.id.tv_combine_form));   // QK-0001
        Activity combine = AppHost.follow(home);
        assertTrue(combine instanceof AndonCombineFormActivity);
        RecyclerView forms = AndonUi.list(combine);
        // The combine screen asks completeQks for finished forms of the source form's station, so
        // its first query carries station 401.
        assertEquals("401", AppHost.server().asked("/appServer/qk/completeQks").get(0).getString("andonStationIds[]"));
        AppHost.click(combine, R.id.ll_right_title);                      // its filter
        Activity filter = AppHost.follow(combine);
        AndonUi.type(filter.getWindow().getDecorView(), "QK-000");
        AppHost.click(filter, R.id.ll_right_title);
        AppHost.settle(800);
        // The combine screen's own filter sends the typed text as content in a newer query, and
        // the refreshed list must then show QK-0006.
        List<JSONObject> asked = AppHost.server().asked("/appServer/qk/completeQks");
        assertEquals("QK-000", asked.get(asked.size() - 1).getString("content"));
        AndonUi.layout(forms);
        assertTrue(AndonUi.texts(forms), AndonUi.texts(forms).contains("QK-0006"));
        // Submitting with nothing picked must post nothing to qk/combine.
        AppHost.click(combine, R.id.btn_submit);                        // nothing picked: refused
        AppHost.settle(300);
        assertEquals(0, AppHost.server().received("/appServer/qk/combine").size());
        // Tapping the second row's icon picks QK-0006. Its id 8206 is sent as targetId beside the
        // source id 8201, and the combine screen must finish.
        AppHost.tap(AndonUi.row(forms, 1).findViewById(R.id.image_icon));   // pick QK-0006
        AppHost.click(combine, R.id.btn_submit);
        AppHost.settle(800);

        JSONObject body = (JSONObject) AppHost.server().received("/appServer/qk/combine").get(0);
        assertEquals(8201, body.getIntValue("id"));
        assertEquals(8206, body.getIntValue("targetId"));
        assertTrue(combine.isFinishing());
    }

    @Test
    public void qeFormIsSubmittedWithTheProblem() throws Exception {
        ((JSONObject) ((JSONObject) AppHost.server().get("/appServer/qe")).getJSONArray("list").get(1)).put("status", 121);   // QE 8302: to fill in
        Activity home = AndonUi.open("homeModule:16");
        RecyclerView list = AndonUi.list(home);
        AndonUi.layout(list);
        AppHost.tap(AndonUi.row(list, 1).findViewById(R.id.tv_fill_form));
        Activity form = AppHost.follow(home);
        AndonUi.type(form.getWindow().getDecorView(), "Gauge drifts after warm-up");
        // A filled QE form posts to the same qe/agree path as a review, so the new body is read at
        // index before.
        int before = AppHost.server().received("/appServer/qe/agree").size();
        AppHost.click(form, R.id.tv_submit);
        AppHost.settle(800);

        JSONObject body = (JSONObject) AppHost.server().received("/appServer/qe/agree").get(before);
        assertEquals(8302, body.getIntValue("id"));
        assertEquals("Gauge drifts after warm-up", body.getString("problemContent"));
    }
}
