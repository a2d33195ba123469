package com.almetec.jy.jycreative.tpm;

import android.app.Activity;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.equipment_check.EquipmentCheckMainActivity;
import com.almetec.jy.jycreative.activity.equipment_maintain.EquipmentHistoryActivity;
import com.almetec.jy.jycreative.activity.equipment_maintain.EquipmentMaintainMainActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.CheckRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;
import standin.AppHost;

import static com.almetec.jy.jycreative.tpm.EquipmentRepairTest.shows;
import static org.junit.Assert.assertTrue;

/** Equipment maintain (type 45) and check (type 43): homes, maintenance history and check records of one equipment. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentMaintainCheckTest {

    private static Activity open(String module) throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        return AppHost.open(page, module);
    }

    /** Dart's equipment page: native_page with the equipment as data.area. */
    private static Activity openForEquipment(String route) throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Map<String, Object> area = new HashMap<>();
        area.put("id", 601);
        area.put("name", "CNC加工中心 #1");
        Map<String, Object> data = new HashMap<>();
        data.put("area", area);
        Map<String, Object> args = new HashMap<>();
        args.put("type", route);
        args.put("data", data);
        MethodChannel.find(AppHost.CHANNEL).callFromDart("native_page", args);
        return AppHost.follow(page);
    }

    @Test
    public void theMaintainHomeListsTheServersWorkOrders() throws Exception {
        Activity home = open("homeModule:45");
        assertTrue(home instanceof EquipmentMaintainMainActivity);
        assertTrue(shows(home, "BY-2026-0001"));
        assertTrue(EquipmentRepairTest.card(home, R.id.card_problem, "BY-2026-0002") != null);
        assertTrue(AppHost.await(() -> shows(home, "更换冲压机 #2 液压油管")));
    }

    @Test
    public void theMaintenanceHistoryOfAnEquipmentShowsItsWorkOrders() throws Exception {
        Activity history = openForEquipment("maintainHistory");
        assertTrue(history instanceof EquipmentHistoryActivity);
        assertTrue(shows(history, "CNC月度保养"));
    }

    @Test
    public void theCheckHomeListsTheServersCheckForms() throws Exception {
        Activity home = open("homeModule:43");
        assertTrue(home instanceof EquipmentCheckMainActivity);
        assertTrue(shows(home, "CNC日常点检"));
        assertTrue(AppHost.await(() -> shows(home, "更换冲压机 #2 液压油管")));
    }

    @Test
    public void theCheckRecordsOfAnEquipmentShowTheServersForms() throws Exception {
        Activity records = openForEquipment("equipmentCheckHistory");
        assertTrue(records instanceof CheckRecordActivity);
        assertTrue(shows(records, "CNC日常点检"));
    }
}
