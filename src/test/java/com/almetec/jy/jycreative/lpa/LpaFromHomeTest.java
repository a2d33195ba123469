package com.almetec.jy.jycreative.lpa;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.LpaDetailActivity;
import com.almetec.jy.jycreative.activity.MainActivity;
import com.almetec.jy.jycreative.activity.lpa_new.LpaScanResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import cn.bertsir.zbar.QrManager;
import io.flutter.plugin.common.MethodChannel;

import standin.AppHost;

import static org.junit.Assert.assertTrue;

/** LPA screens the Flutter home reaches besides module 42: the legacy LPA list (type 17) and the scan results. */
@RunWith(RobolectricTestRunner.class)
public class LpaFromHomeTest {

    private static boolean shows(Activity activity, String text) {
        return String.join("|", AppHost.texts(activity)).contains(text);
    }

    private static View firstRow(View root) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getChildCount() > 0
                && root.findViewById(R.id.ll_root) != null) {
            return ((RecyclerView) root).getChildAt(0).findViewById(R.id.ll_root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = firstRow(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theLegacyListShowsTheServersChecksAndOneOpensItsDetail() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity main = AppHost.open(page, "homeModule:17");
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        AppHost.await(() -> shows(main, "Press line layer check"));
        assertTrue(String.join("|", AppHost.texts(main)), shows(main, "Press line layer check"));

        AppHost.tap(firstRow(main.getWindow().getDecorView()));
        Activity detail = AppHost.follow(main);
        assertTrue(String.valueOf(detail), detail instanceof LpaDetailActivity);
        AppHost.await(() -> shows(detail, "Press line layer check"));
        assertTrue(String.join("|", AppHost.texts(detail)), shows(detail, "Press line layer check"));
        assertTrue(shows(detail, "Team leader check"));
    }

    /** An area code that several LPA modules share opens the scan results with each module. */
    @Test
    public void aScannedAreaCodeListsTheLpaModulesForThatArea() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Map<String, Object> args = new HashMap<>();
        args.put("type", "homeScan");
        args.put("data", new HashMap<String, Object>());
        MethodChannel.find(AppHost.CHANNEL).callFromDart("native_action", args);

        assertTrue(QrManager.getInstance().scanned(AppHost.server().url() + "v2/appServer/baseInfo/qrCode/scan?type=2&code=A31"));
        AppHost.settle(2000);
        Activity results = AppHost.follow(page);
        assertTrue(String.valueOf(results), results instanceof LpaScanResultActivity);
        AppHost.await(() -> shows(results, "Line 1 layered audit"));
        assertTrue(String.join("|", AppHost.texts(results)), shows(results, "表单名：Line 1 layered audit"));
        assertTrue(shows(results, "区域：Assembly line 1"));
    }
}
