package com.almetec.jy.jycreative.task;

import android.app.Activity;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.task.NewProblemActivity;
import com.almetec.jy.jycreative.activity.task.TaskManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Task management (module 41): the home lists the server's tasks; a new problem with nothing picked is refused. */
@RunWith(RobolectricTestRunner.class)
public class TaskManageTest {

    private Activity openTaskManage() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity screen = AppHost.open(page, "homeModule:41");
        assertTrue(screen instanceof TaskManageActivity);
        return screen;
    }


    @Test
    public void newProblemWithoutAreaIsRefusedAndNothingIsSent() throws Exception {
        Activity screen = openTaskManage();

        screen.findViewById(R.id.image_center).performClick();
        Activity newProblem = AppHost.follow(screen);
        assertTrue(newProblem instanceof NewProblemActivity);

        newProblem.findViewById(R.id.tv_right_title).performClick();
        AppHost.settle(300);

        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.server().received("/v2/appServer/issueServer/issue").isEmpty());
    }
}
