/*
 * Checks that the task management filter drawer turns the picked kind and status into the
 * processTask query the task list sends. pick signs in, opens module 41, slides the drawer open
 * and taps the kind and then the status shown for it. confirm taps 确定 and takes the newest query
 * recorded for processTask, so list loads made before the filter don't count. Each test then
 * compares that query's fields.
 */
package com.almetec.jy.jycreative.task;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.task.TaskManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Task management's (module 41) filter drawer: the kind and status picked are what the task list asks for. */
@RunWith(RobolectricTestRunner.class)
public class TaskFilterTest {

    /** Opens the home's 筛选 drawer and picks the kind, then the status shown for it. */
    private static View pick(String kind, String status) throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity screen = AppHost.open(page, "homeModule:41");
        assertTrue(screen instanceof TaskManageActivity);
        AppHost.click(screen, R.id.ll_right_extra_one);                              // 筛选
        AppHost.settle(1000);                                                        // the drawer slides in
        View drawer = screen.findViewById(R.id.fl_filter);
        AppHost.tap(AppHost.showing(drawer, kind));
        AppHost.tap(AppHost.showing(drawer, status));
        return drawer;
    }

    /**
     * Applies the filter and returns the last processTask query; the screen's loads before the
     * filter may be recorded on the same path, so the newest entry is the filtered one.
     */
    private static JSONObject confirm(View drawer) throws Exception {
        AppHost.tap(AppHost.showing(drawer, "确定"));
        AppHost.settle(1000);
        List<JSONObject> asked = AppHost.server().asked("/v2/appServer/issueServer/issueTask/processTask");
        // With nothing recorded, get(-1) throws IndexOutOfBoundsException, and the test fails
        // there rather than on a null query.
        return asked.get(asked.size() - 1);
    }

    @Test
    public void aPlannedTaskInProgressIsAskedForAsTypeFourNotComplete() throws Exception {
        View drawer = pick("计划任务", "进行中");
        // The plan radio must be checked before the query is sent, showing the drawer took the
        // kind picked by its label.
        assertTrue(((RadioButton) drawer.findViewById(R.id.rb_task_plan)).isChecked());

        JSONObject query = confirm(drawer);
        assertEquals("4", query.getString("type"));
        assertEquals("0", query.getString("completeStatus"));
    }

    @Test
    public void aTurnedDownProblemIsAskedForAsTypeThreeWithItsStatus() throws Exception {
        View drawer = pick("问题", "已驳回");

        JSONObject query = confirm(drawer);
        // For a problem the picked status goes out in status, whereas a planned task's state goes
        // out in completeStatus.
        assertEquals("3", query.getString("type"));
        assertEquals("6", query.getString("status"));
    }
}
