package com.almetec.jy.jycreative.andon;

import android.app.Activity;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.andon.common.AndonModelActivity;
import com.almetec.jy.jycreative.activity.andon.common.CommonAndonEditErrorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Common andon (module type 37): a report with no area chosen is refused with the code's own message. */
@RunWith(RobolectricTestRunner.class)
public class CommonAndonTest {

    private Activity openHome() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity home = AppHost.open(page, "homeModule:37");
        assertTrue(home instanceof AndonModelActivity);
        return home;
    }

    @Test
    public void reportWithoutAreaIsRefusedAndNothingIsSent() throws Exception {
        Activity home = openHome();
        home.findViewById(R.id.image_center).performClick();
        Activity report = AppHost.follow(home);
        assertTrue(report instanceof CommonAndonEditErrorActivity);

        report.findViewById(R.id.ll_right_title).performClick();
        AppHost.settle(300);

        assertTrue(ShadowToast.getTextOfLatestToast().contains("区域")
                || ShadowToast.getTextOfLatestToast().toLowerCase().contains("area"));
        assertEquals(0, AppHost.server().received("/v2/appServer/andonOee/andon/reportExpection").size());
    }
}
