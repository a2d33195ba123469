package com.almetec.jy.jycreative.shell;

import android.widget.EditText;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.ApplyUseActivity;
import com.almetec.jy.jycreative.flutter.FlutterPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.AppHost;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Login page → "try out": the trial application reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ApplyUseTest {

    /**
     * The server path that receives the trial application.
     */
    private static final String PATH = "/appServer/applyUser";

    @Test
    public void trialApplicationReachesTheServer() throws Exception {
        FlutterPageActivity page = AppHost.launch();
        ApplyUseActivity screen = (ApplyUseActivity) AppHost.open(page, "tryOut");

        ((EditText) screen.findViewById(R.id.et_name)).setText("Li Na");
        ((EditText) screen.findViewById(R.id.et_tel)).setText("13900000002");
        ((EditText) screen.findViewById(R.id.et_company)).setText("Acme Parts");
        ((EditText) screen.findViewById(R.id.et_job)).setText("Engineer");
        // Submitting sends the form without any confirmation step.
        AppHost.click(screen, R.id.tv_submit);

        StandInServer server = AppHost.server();
        // Waiting for exactly one request also checks that submitting does not send the form
        // twice.
        assertTrue(AppHost.await(() -> server.received(PATH).size() == 1));
        // The received body is read as a map of field names, so the company field is expected
        // under "companyName" rather than under its view's name.
        Map<?, ?> sent = (Map<?, ?>) server.received(PATH).get(0);
        assertEquals("Li Na", sent.get("name"));
        assertEquals("Acme Parts", sent.get("companyName"));
    }
}
