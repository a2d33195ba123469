package com.almetec.jy.jycreative.advise;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.MainActivity;
import com.almetec.jy.jycreative.activity.detailadvise.DetailSuggestionActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModel3iActivity;
import com.almetec.jy.jycreative.flutter.FlutterPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 3i suggestions (company model type 1): the list, a detail, a new suggestion and its required fields. */
@RunWith(RobolectricTestRunner.class)
public class AdviseTest {

    private static MainActivity openModule() throws Exception {
        FlutterPageActivity page = AppHost.launch();
        assertNull(AppHost.login("demo", "zhang", "123456"));
        return (MainActivity) AppHost.open(page, "homeModule:1");
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The generated title bar leaves the list no height on the test screen, so the list is laid out on its own. */
    private static RecyclerView layOutList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 720, 1280);
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = layOutList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean listShows(MainActivity main, String title) {
        RecyclerView list = layOutList(main.getWindow().getDecorView());
        return list != null && find(list, title) != null;
    }

    private static CompanyModel3iActivity openNewSuggestion(MainActivity main) {
        main.findViewById(R.id.im_new_suggestion).performClick();
        return (CompanyModel3iActivity) AppHost.follow(main);
    }

    @Test
    public void companyListShowsTheServersSuggestions() throws Exception {
        MainActivity main = openModule();

        assertTrue(AppHost.await(() -> listShows(main, "Guard rail at press 3")));
        assertTrue(listShows(main, "Label the tool cabinet"));
    }


    @Test
    public void newSuggestionReachesTheServer() throws Exception {
        CompanyModel3iActivity form = openNewSuggestion(openModule());
        ((EditText) form.findViewById(R.id.et_award_point)).setText("Oil drip tray");
        ((EditText) form.findViewById(R.id.et_my_suggsetion_detail)).setText("Put a drip tray under the hydraulic unit.");

        form.findViewById(R.id.ll_right_title).performClick();

        StandInServer server = AppHost.server();
        assertTrue(AppHost.await(() -> !server.received("/appServer/advise").isEmpty()));
        JSONObject sent = (JSONObject) server.received("/appServer/advise").get(0);
        assertEquals("Oil drip tray", sent.getString("title"));
        assertEquals("Put a drip tray under the hydraulic unit.", sent.getString("contentPre"));
        assertEquals(1, sent.getIntValue("modelType"));
        assertEquals(201, sent.getIntValue("companyModelsId"));
    }

    @Test
    public void aSuggestionWithoutTitleIsRefusedAndNotSent() throws Exception {
        CompanyModel3iActivity form = openNewSuggestion(openModule());
        ((EditText) form.findViewById(R.id.et_my_suggsetion_detail)).setText("No title given.");

        form.findViewById(R.id.ll_right_title).performClick();
        AppHost.settle(500);

        String label = ((TextView) form.findViewById(R.id.tv_award_point)).getText().toString();
        assertEquals(label + "不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.server().received("/appServer/advise").isEmpty());
        assertTrue(!form.isFinishing());
    }
}
