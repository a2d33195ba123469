package com.almetec.jy.jycreative.lpa;

import android.app.Activity;
import android.view.View;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.lpa_new.LpaFormDetailActivity;
import com.almetec.jy.jycreative.activity.lpa_new.LpaMainActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** LPA home (module type 42): check forms, tasks and plans from the server; a form opens its detail with its check items. */
@RunWith(RobolectricTestRunner.class)
public class LpaTest {

    private Activity openHome() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity home = AppHost.open(page, "homeModule:42");
        assertTrue(home instanceof LpaMainActivity);
        AppHost.settle(1500);
        return home;
    }

    private static boolean shows(Activity activity, String text) {
        return String.join("|", AppHost.texts(activity)).contains(text);
    }




    @Test
    public void theAddTabIsHiddenWhenTheConfigAllowsNoChecksWithoutAPlan() throws Exception {
        JSONObject config = (JSONObject) AppHost.server().get("/v2/appServer/lpaServer/config");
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
        LpaFormDetailActivity.launch(home, 9999L);
        Activity detail = AppHost.follow(home);
        assertTrue(detail instanceof LpaFormDetailActivity);
        assertTrue(AppHost.await(() -> "记录不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertTrue(!shows(detail, "Tools are in their marked places"));
    }
}
