package com.almetec.jy.jycreative.tpm;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.equipment_repair.EditSparePartActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.ManageSparePartActivity;
import com.almetec.jy.jycreative.activity.schedule.ScheduleActivity;
import com.almetec.jy.jycreative.activity.schedule.ScheduleEquipmentListActivity;
import com.almetec.jy.jycreative.activity.schedule.TeamMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;
import standin.StandInServer;

import static com.almetec.jy.jycreative.tpm.EquipmentRepairTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Spare-part management (route sparePart), team members (route classRun) and shift scheduling (route scheduling). */
@RunWith(RobolectricTestRunner.class)
public class SparePartTeamScheduleTest {

    private static final String EDIT_PART = "/v2/appServer/baseInfo/equipmentPiece/edit";
    private static final String TEAM = "/v2/appServer/baseInfo/userGroup/workTeam/app";

    private static Activity open(String route) throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        return AppHost.open(page, route);
    }

    /** The child with the given id of the list row that shows part. */
    private static View inRow(Activity activity, String part, int id) {
        View name = EquipmentRepairTest.card(activity, R.id.name, part);
        View row = name;
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    private Activity openPartEditor() throws Exception {
        Activity parts = open("sparePart");
        AppHost.tap(EquipmentRepairTest.tab(parts, "全部备件"));
        AppHost.settle(1000);
        AppHost.tap(inRow(parts, "深沟球轴承", R.id.iv_edit));
        Activity edit = AppHost.follow(parts);
        assertTrue(edit instanceof EditSparePartActivity);
        return edit;
    }

    @Test
    public void sparePartsWaitingForReviewAndAllPartsShow() throws Exception {
        Activity parts = open("sparePart");
        assertTrue(parts instanceof ManageSparePartActivity);
        assertTrue(shows(parts, "备件：液压密封圈"));
        assertTrue(shows(parts, "库存：12"));
    }

    @Test
    public void anEditedSparePartReachesTheServer() throws Exception {
        Activity edit = openPartEditor();
        assertEquals("6205-2RS", ((EditText) edit.findViewById(R.id.et_specification)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_count)).setText("20");

        AppHost.tap(edit.findViewById(R.id.tv_right_title));

        StandInServer server = AppHost.server();
        assertTrue(AppHost.await(() -> !server.received(EDIT_PART).isEmpty()));
        JSONObject sent = (JSONObject) server.received(EDIT_PART).get(0);
        assertEquals(901L, sent.getLongValue("id"));
        assertEquals(20, sent.getIntValue("count"));
        assertEquals("深沟球轴承", sent.getString("name"));
    }

    @Test
    public void aSparePartWithoutANameIsRefused() throws Exception {
        Activity edit = openPartEditor();
        ((EditText) edit.findViewById(R.id.et_name)).setText("");
        int sent = AppHost.server().received(EDIT_PART).size();

        AppHost.tap(edit.findViewById(R.id.tv_right_title));

        assertEquals("请输入备件", ShadowToast.getTextOfLatestToast());
        AppHost.settle(300);
        assertEquals(sent, AppHost.server().received(EDIT_PART).size());
    }

    @Test
    public void aRemovedTeamMemberReachesTheServer() throws Exception {
        Activity team = open("classRun");
        assertTrue(team instanceof TeamMemberActivity);
        assertTrue(shows(team, "机修一组"));
        assertTrue(shows(team, "（2人）"));

        AppHost.tap(inTeamRow(team, "王强"));

        StandInServer server = AppHost.server();
        assertTrue(AppHost.await(() -> !server.received(TEAM).isEmpty()));
        JSONObject sent = (JSONObject) server.received(TEAM).get(0);
        assertEquals(801L, sent.getLongValue("id"));
        assertEquals(1, sent.getJSONArray("userDataList").size());
        assertTrue(AppHost.await(() -> shows(team, "（1人）")));
    }

    /** The delete button of the member row that shows name. */
    private static View inTeamRow(Activity activity, String name) {
        for (View v : activity.getWindow().getDecorView().getTouchables()) {
            if (v.getId() == R.id.iv_delete) {
                View row = (View) v.getParent();
                if (EquipmentRepairTest.find(row, row.getId(), name) != null) {
                    return v;
                }
            }
        }
        return null;
    }

    @Test
    public void schedulingListsTheEquipmentAndOpensTheSchedule() throws Exception {
        Activity list = open("scheduling");
        assertTrue(list instanceof ScheduleEquipmentListActivity);
        assertTrue(shows(list, "CNC加工中心 #1"));
        assertTrue(shows(list, "冲压机 #2"));

        AppHost.tap(list.findViewById(R.id.tv_submit));
        assertTrue(AppHost.follow(list) instanceof ScheduleActivity);
    }
}
