package com.almetec.jy.jycreative.shell;

import android.app.Activity;
import android.widget.EditText;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.ECommentActivity;
import com.almetec.jy.jycreative.activity.TaskActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.WorkOrderDetailActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import standin.AppHost;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Home → "to-do": the server's pending items across modules; a row opens its module screen, whose comment editor reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class TodoListTest {

    private static final String COMMENT = "/appServer/comment";

    private Activity openTodo() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity screen = AppHost.open(page, "homeTask");
        assertTrue(screen instanceof TaskActivity);
        return screen;
    }

    private Activity openFirstRow(Activity todo) {
        Screens.tapRow(todo, 0, R.id.ll_root);
        Activity detail = AppHost.follow(todo);
        assertTrue(detail instanceof WorkOrderDetailActivity);
        return detail;
    }

    private Activity openComment(Activity detail) throws Exception {
        AppHost.click(detail, R.id.tv_comment);
        Activity comment = AppHost.follow(detail);
        assertTrue(comment instanceof ECommentActivity);
        return comment;
    }

    @Test
    public void theListShowsTheServersPendingItemsAndARowOpensItsModuleScreen() throws Exception {
        Activity todo = openTodo();
        assertTrue(AppHost.await(() -> Screens.shown(todo).contains("WX-2026-0001")));
        assertTrue(Screens.shown(todo), Screens.shown(todo).contains("WX-2026-0002"));

        openFirstRow(todo);
    }

    @Test
    public void aCommentOnTheOpenedItemReachesTheServerAndShowsThereWithItsAuthorAndDate() throws Exception {
        Activity detail = openFirstRow(openTodo());
        Activity comment = openComment(detail);
        ((EditText) comment.findViewById(R.id.et_content)).setText("轴承已更换，待验收");
        AppHost.click(comment, R.id.ll_right_title);

        StandInServer server = AppHost.server();
        assertTrue(AppHost.await(() -> server.received(COMMENT).size() == 1));
        Map<?, ?> sent = (Map<?, ?>) server.received(COMMENT).get(0);
        assertEquals("轴承已更换，待验收", sent.get("content"));
        assertEquals(5001, ((Number) sent.get("objectId")).intValue());
        assertEquals(11, ((Number) sent.get("objectType")).intValue());
        assertTrue(AppHost.await(comment::isFinishing));

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail); // as the system does once the comment screen has closed
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(Screens.shown(detail), AppHost.await(() -> Screens.shown(detail).contains("张伟-Assembly：|轴承已更换，待验收|" + today)));
    }

    @Test
    public void anEmptyCommentIsRefusedAndNothingIsSent() throws Exception {
        Activity comment = openComment(openFirstRow(openTodo()));
        int before = AppHost.server().received(COMMENT).size();
        AppHost.click(comment, R.id.ll_right_title);
        AppHost.settle(300);

        assertEquals(((ECommentActivity) comment).getText("\u8bf7\u8f93\u5165\u5185\u5bb9"), ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppHost.server().received(COMMENT).size());
    }
}
