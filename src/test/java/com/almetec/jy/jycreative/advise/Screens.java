package com.almetec.jy.jycreative.advise;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.ChooseAreaActivity;
import com.almetec.jy.jycreative.activity.ChooseDeptOrEmployeeActivity;
import com.almetec.jy.jycreative.activity.MainActivity;
import com.almetec.jy.jycreative.activity.detailadvise.BaseSuggestionDetailActivity;
import com.almetec.jy.jycreative.flutter.FlutterPageActivity;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.AppHost;
import standin.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Opens this part's screens the way the program does and finds texts on them. */
final class Screens {

    private Screens() {
    }

    /** Login, then the home page's module of the given company-model type (MainActivity). */
    static MainActivity openModule(int type) throws Exception {
        FlutterPageActivity page = AppHost.launch();
        assertNull(AppHost.login("demo", "zhang", "123456"));
        return (MainActivity) AppHost.open(page, "homeModule:" + type);
    }

    /** A detail screen as a message tap opens it (ActivitySkipUtil by model type), once its record shows. */
    static Activity openDetail(MainActivity main, int modelType, long id, String title) {
        ActivitySkipUtil.toSuggestionDetailActivity(main, modelType, id, 0);
        Activity detail = AppHost.follow(main);
        assertNotNull(awaitText(detail, title));
        return detail;
    }

    /** The last body the app sent to the path, once it has arrived. */
    static JSONObject sent(String path) throws Exception {
        StandInServer server = AppHost.server();
        assertTrue(path + ", last toast: " + ShadowToast.getTextOfLatestToast(), AppHost.await(() -> !server.received(path).isEmpty()));
        return (JSONObject) server.received(path).get(server.received(path).size() - 1);
    }

    /** The text, drawn on the screen if a copy is (a list's row may stand on a page beside it too). */
    static TextView find(View view, String text) {
        TextView drawn = find(view, text, true);
        return drawn != null ? drawn : find(view, text, false);
    }

    private static TextView find(View view, String text, boolean drawn) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())
                && (!drawn || view.getGlobalVisibleRect(new Rect()))) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text, drawn);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a text; a list row further down is scrolled to, as a person would. */
    static TextView awaitText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        if (AppHost.await(() -> find(root, text) != null)) {
            return find(root, text);
        }
        List<RecyclerView> lists = new ArrayList<>();
        collectLists(root, lists);
        for (RecyclerView list : lists) {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                AppHost.settle(100);
                if (find(root, text) != null) {
                    return find(root, text);
                }
            }
        }
        return null;
    }

    /** The texts of the list row showing the text, once the list shows it, joined by "|". */
    static String row(Activity activity, String text) {
        View row = awaitText(activity, text);
        assertNotNull(text, row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        List<String> texts = new ArrayList<>();
        collectTexts(row, texts);
        return String.join("|", texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Today's date as the lists write it. */
    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static void collectLists(View view, List<RecyclerView> lists) {
        if (view instanceof RecyclerView && view.isShown()) {
            lists.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    /** Taps the nearest view around a text that takes clicks: the text itself, a button, or its list row. */
    static void click(View view) {
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        AppHost.tap(clickable(view));
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Activity clickAndFollow(Activity from, String text) {
        TextView view = awaitText(from, text);
        assertNotNull(text, view);
        click(view);
        return AppHost.follow(from);
    }

    /** Confirms the open picker dialog (options or time), after choosing the item at index, if any. */
    static void pick(int index) {
        AppHost.settle(100);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (index >= 0) {
            AppHost.tap(dialog.getListView().getChildAt(index));
        }
        AppHost.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        AppHost.settle(300);
    }

    /** 通过, then 需要支持部门 on the detail, the user's own department and the first time offered: the form to send. */
    static Activity askSupport(BaseSuggestionDetailActivity detail) {
        AppHost.click(detail, R.id.tv_pass);
        AppHost.tap(detail.chooseSupportDeptPopup.getContentView().findViewById(R.id.tv_yes));
        Activity form = AppHost.follow(detail);
        pickOwnDept(form, R.id.rl_suggestion_person);
        AppHost.click(form, R.id.rl_expect_time);
        pick(-1);
        return form;
    }

    /** Picks the user's own department in the department picker the row opens. */
    static void pickOwnDept(Activity form, int row) {
        AppHost.click(form, row);
        Activity picker = AppHost.follow(form);
        assertTrue(picker instanceof ChooseDeptOrEmployeeActivity);
        AppHost.click(picker, R.id.rl_choose_dept);
        AppHost.settle(300);
    }

    /** Picks the first area in the area picker the row opens. */
    static void pickFirstArea(Activity form, int row) {
        AppHost.click(form, row);
        AppHost.settle(500);
        Activity areas = AppHost.follow(form);
        assertTrue(areas instanceof ChooseAreaActivity);
        RecyclerView list = (RecyclerView) areas.findViewById(R.id.recyclerView);
        AppHost.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_root));
        AppHost.settle(500);
    }
}
