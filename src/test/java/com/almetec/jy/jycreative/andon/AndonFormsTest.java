package com.almetec.jy.jycreative.andon;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.andon.AndonEwoDetailActivity;
import com.almetec.jy.jycreative.activity.andon.AndonEwoHandleActivity;
import com.almetec.jy.jycreative.activity.andon.AndonMainActivity;
import com.almetec.jy.jycreative.activity.andon.AndonQeDetailActivity;
import com.almetec.jy.jycreative.activity.andon.AndonQkDetailActivity;
import com.almetec.jy.jycreative.activity.andon.AndonRefuseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The andon home (13) and its form modules (QK 14, EWO 15, QE 16): their lists, and agreeing to, refusing or saving a form. */
@RunWith(RobolectricTestRunner.class)
public class AndonFormsTest {

    /** Opens the module and then the first form of its list. */
    private Activity openFirstForm(int type) throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity home = AppHost.open(page, "homeModule:" + type);
        assertTrue(home instanceof AndonMainActivity);
        AndonUi.clickRow(AndonUi.list(home), 0);
        return AppHost.follow(home);
    }

    private static void typeAndSubmit(Activity form, String text) {
        AndonUi.type(form.getWindow().getDecorView(), text);
        form.findViewById(R.id.ll_right_title).performClick();
        AppHost.settle(800);
    }

    @Test
    public void andonHomeListsAllPendingAndHandledExceptions() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity home = AppHost.open(page, "homeModule:13");
        assertTrue(home instanceof AndonMainActivity);
        String[] firstStation = {"Station A1", "Station A1", "Station C3"};   // all, pending, handled
        int i = 0;
        for (androidx.fragment.app.Fragment tab : ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            androidx.recyclerview.widget.RecyclerView list = AndonUi.list(tab.getView());
            AndonUi.layout(list);
            String texts = AndonUi.texts(list);
            assertTrue(texts, texts.contains(firstStation[i]) && texts.indexOf("Station") == texts.indexOf(firstStation[i]));
            i++;
        }
        assertEquals(3, i);
    }

    @Test
    public void ewoListShowsTheServersForms() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity home = AppHost.open(page, "homeModule:15");
        AndonUi.layout(AndonUi.list(home));
        String texts = AppHost.texts(home).toString();
        assertTrue(texts, texts.contains("EWO-0001") && texts.contains("EWO-0002"));
    }

    @Test
    public void ewoAgreeSendsTheHandlersDescription() throws Exception {
        Activity detail = openFirstForm(15);
        assertTrue(detail instanceof AndonEwoDetailActivity);
        detail.findViewById(R.id.tv_pass).performClick();
        Activity handle = AppHost.follow(detail);
        assertTrue(handle instanceof AndonEwoHandleActivity);
        typeAndSubmit(handle, "Coolant line replaced");

        JSONObject body = (JSONObject) AppHost.server().received("/appServer/ewo/agree").get(0);
        assertEquals(8101, body.getIntValue("id"));
        assertEquals("Coolant line replaced", body.getString("content"));
    }

    @Test
    public void qkRefusalSendsTheReason() throws Exception {
        Activity detail = openFirstForm(14);
        assertTrue(detail instanceof AndonQkDetailActivity);
        detail.findViewById(R.id.tv_refused).performClick();
        Activity refuse = AppHost.follow(detail);
        assertTrue(refuse instanceof AndonRefuseActivity);
        typeAndSubmit(refuse, "Root cause missing");

        JSONObject body = (JSONObject) AppHost.server().received("/appServer/qk/disagree").get(0);
        assertEquals(8201, body.getIntValue("id"));
        assertEquals("Root cause missing", body.getString("content"));
    }

    @Test
    public void qkFormIsSavedWithTheProblem() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity home = AppHost.open(page, "homeModule:14");
        androidx.recyclerview.widget.RecyclerView list = AndonUi.list(home);
        AndonUi.layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_fill_form).performClick();  // QK-0002, to fill in
        Activity form = AppHost.follow(home);
        AndonUi.type(form.getWindow().getDecorView(), "Weld seam porous at joint 4");
        form.findViewById(R.id.tv_save).performClick();
        AppHost.settle(800);

        JSONObject body = (JSONObject) AppHost.server().received("/appServer/qk/save").get(0);
        assertEquals(8202, body.getIntValue("id"));
        assertEquals("Weld seam porous at joint 4", body.getString("problemContent"));
    }

    @Test
    public void qeRefusalWithoutAReasonIsRefused() throws Exception {
        Activity detail = openFirstForm(16);
        assertTrue(detail instanceof AndonQeDetailActivity);
        detail.findViewById(R.id.tv_refused).performClick();
        Activity refuse = AppHost.follow(detail);
        typeAndSubmit(refuse, "  ");

        String label = ((TextView) refuse.findViewById(R.id.tv_desc_left)).getText().toString();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(label));
        assertEquals(0, AppHost.server().received("/appServer/qe/disagree").size());
    }
}
