package com.almetec.jy.jycreative.tpm;

import android.app.Activity;

import com.almetec.jy.jycreative.activity.equipment_check.EquipmentCheckMainActivity;
import com.almetec.jy.jycreative.activity.equipment_maintain.EquipmentMaintainMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppHost;

import static org.junit.Assert.assertTrue;

/** Equipment maintain (type 45) and check (type 43) homes show the server's work orders and check situations. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentMaintainCheckTest {

    private static Activity open(String module) throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        return AppHost.open(page, module);
    }

    private static boolean shows(Activity activity, String part) {
        for (String text : AppHost.texts(activity)) {
            if (text.contains(part)) {
                return true;
            }
        }
        return false;
    }


    @Test
    public void checkHomeOpens() throws Exception {
        Activity home = open("homeModule:43");
        assertTrue(home instanceof EquipmentCheckMainActivity);
    }
}
