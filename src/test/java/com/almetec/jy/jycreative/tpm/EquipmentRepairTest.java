package com.almetec.jy.jycreative.tpm;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.equipment_repair.EquipmentRepairCreateActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.EquipmentRepairMainActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.WorkOrderDetailActivity;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.EventBusAreaBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.AppHost;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Equipment repair (module type 44): the home lists the server's work orders; a new repair order reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentRepairTest {

    private static final String ORDERS = "/v2/appServer/repairServer/repairOrder";

    private Activity openHome() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity home = AppHost.open(page, "homeModule:44");
        assertTrue(home instanceof EquipmentRepairMainActivity);
        return home;
    }

    private static boolean shows(Activity activity, String part) {
        for (String text : AppHost.texts(activity)) {
            if (text.contains(part)) {
                return true;
            }
        }
        return false;
    }

    private Activity openCreate() throws Exception {
        Activity home = openHome();
        home.findViewById(R.id.image_center).performClick();
        Activity create = AppHost.follow(home);
        assertTrue(create instanceof EquipmentRepairCreateActivity);
        return create;
    }


    @Test
    public void aNewRepairOrderReachesTheServerAndOpensItsDetail() throws Exception {
        Activity create = openCreate();
        AreasBean equipment = new AreasBean();
        equipment.id = 602L;
        equipment.setName("冲压机 #2");
        EventBus.getDefault().post(equipment);
        AreasBean type = new AreasBean();
        type.id = 703L;
        type.setName("电气故障");
        ArrayList<AreasBean> picked = new ArrayList<>();
        picked.add(type);
        EventBus.getDefault().post(new EventBusAreaBean(picked, -1));
        ((EditText) create.findViewById(R.id.et_content)).setText("控制柜跳闸");

        StandInServer server = AppHost.server();
        create.findViewById(R.id.tv_right_title).performClick();

        assertTrue(AppHost.await(() -> !server.received(ORDERS).isEmpty()));
        JSONObject sent = (JSONObject) server.received(ORDERS).get(0);
        assertEquals(602L, sent.getLongValue("areaId"));
        assertEquals(703L, sent.getLongValue("repairTypeId"));
        assertEquals("控制柜跳闸", sent.getString("content"));
        assertEquals(244L, sent.getLongValue("companyModelsId"));
        AppHost.settle(1000);
        assertTrue(AppHost.follow(create) instanceof WorkOrderDetailActivity);
    }

}
