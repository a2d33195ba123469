/*
 * Robolectric tests of the to-do screen. They check that the server's pending items show, that
 * rows of each module open their own detail screens, and that a comment written from a detail
 * screen is posted to the server. The helpers chain in a fixed order: openTodo logs in and opens
 * the list, openFirstRow opens the first item, and openComment opens that item's comment editor.
 * Each helper asserts the type of screen it reached, so a wrong turn fails at the step where it
 * happened. Each test starts from a fresh launch and login.
 */
package com.almetec.jy.jycreative.shell;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.ECommentActivity;
import com.almetec.jy.jycreative.activity.TaskActivity;
import com.almetec.jy.jycreative.activity.andon.AndonQkDetailActivity;
import com.almetec.jy.jycreative.activity.detailadvise.DetailLpaDropActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.WorkOrderDetailActivity;
import com.almetec.jy.jycreative.activity.task.ProblemDetailActivity;
import com.almetec.jy.jycreative.activity.tf4.CheckTaskDetailActivity;

import androidx.recyclerview.widget.RecyclerView;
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
import static org.robolectric.Shadows.shadowOf;

/** Home → "to-do": the server's pending items across modules; a row opens its module screen, whose comment editor reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class TodoListTest {

    /**
     * Path under which the server records comment bodies; received(COMMENT) returns them in
     * arrival order.
     */
    private static final String COMMENT = "/appServer/comment";

    private Activity openTodo() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity screen = AppHost.open(page, "homeTask");
        assertTrue(screen instanceof TaskActivity);
        return screen;
    }

    private Activity openFirstRow(Activity todo) {
        // Taps the ll_root view of row 0 rather than the rl_root default that Screens.tapRow would
        // use.
        Screens.tapRow(todo, 0, R.id.ll_root);
        Activity detail = AppHost.follow(todo);
        assertTrue(detail instanceof WorkOrderDetailActivity);
        return detail;
    }

    /** Scrolls the list to the row showing the text, taps that text and returns the screen it opens. */
    private Activity openRow(Activity todo, String text) {
        View root = todo.getWindow().getDecorView();
        RecyclerView list = Screens.list(root);
        // The loop keeps scrolling while the text is either absent or present but off screen. It
        // stops after one pass over the adapter's positions. For example, a row at position 5
        // shows once scrollToPosition(5) has run. If no position ever shows the text, the tap
        // below still runs.
        for (int i = 0; !(AppHost.shows(todo, text) && AppHost.showing(root, text).getGlobalVisibleRect(new Rect())) && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Gives the scroll time to lay the new rows out before the condition is checked again.
            AppHost.settle(100);
        }
        AppHost.tap(AppHost.showing(root, text));
        // Waits until the tap has queued an activity start, which follow then picks up.
        AppHost.await(() -> shadowOf(todo).peekNextStartedActivity() != null);
        return AppHost.follow(todo);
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
        // Awaited because the list fills from the server after the screen opens. Once the first
        // item shows, the second is checked at once.
        assertTrue(AppHost.await(() -> Screens.shown(todo).contains("WX-2026-0001")));
        assertTrue(Screens.shown(todo), Screens.shown(todo).contains("WX-2026-0002"));

        openFirstRow(todo);
    }

    @Test
    public void theAndonProblemPlanTaskAndLpaRowsOpenTheirScreens() throws Exception {
        Activity todo = openTodo();
        assertTrue(AppHost.await(() -> Screens.shown(todo).contains("WX-2026-0001")));
        // Every row is opened from the same to-do screen; the detail screens opened before stay
        // open underneath.
        assertTrue(openRow(todo, "QK-0001") instanceof AndonQkDetailActivity);
        assertTrue(openRow(todo, "3号线地面油污") instanceof ProblemDetailActivity);
        assertTrue(openRow(todo, "Weld cell layer check") instanceof DetailLpaDropActivity);
        // The check-task row is found by its progress text "1/3".
        Activity check = openRow(todo, "1/3");
        assertTrue(check instanceof CheckTaskDetailActivity);
        assertTrue(Screens.shown(check), AppHost.await(() -> Screens.shown(check).contains("行动措施情况：0/1")));
        // The check button must sit directly inside the next_step container and carry the expected
        // label.
        assertEquals(R.id.next_step, ((View) check.findViewById(R.id.btn_check).getParent()).getId());
        assertEquals("立即检查", ((android.widget.TextView) check.findViewById(R.id.btn_check)).getText().toString());
    }

    @Test
    public void aCommentOnTheOpenedItemReachesTheServerAndShowsThereWithItsAuthorAndDate() throws Exception {
        Activity detail = openFirstRow(openTodo());
        Activity comment = openComment(detail);
        ((EditText) comment.findViewById(R.id.et_content)).setText("轴承已更换，待验收");
        // The ll_right_title view in the title bar sends the comment.
        AppHost.click(comment, R.id.ll_right_title);

        StandInServer server = AppHost.server();
        assertTrue(AppHost.await(() -> server.received(COMMENT).size() == 1));
        Map<?, ?> sent = (Map<?, ?>) server.received(COMMENT).get(0);
        assertEquals("轴承已更换，待验收", sent.get("content"));
        // The body must carry the ids of the item the first row opened, together with the text
        // typed in.
        assertEquals(5001, ((Number) sent.get("objectId")).intValue());
        assertEquals(11, ((Number) sent.get("objectType")).intValue());
        // The comment screen must finish by itself once the post is sent.
        assertTrue(AppHost.await(comment::isFinishing));

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail); // as the system does once the comment screen has closed
        // Today's date in the yyyy-MM-dd form, matching the date line the detail screen shows
        // under a new comment.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Expects the author line, the content and the date as three neighbouring texts.
        assertTrue(Screens.shown(detail), AppHost.await(() -> Screens.shown(detail).contains("张伟-Assembly：|轴承已更换，待验收|" + today)));
    }

    @Test
    public void anEmptyCommentIsRefusedAndNothingIsSent() throws Exception {
        Activity comment = openComment(openFirstRow(openTodo()));
        int before = AppHost.server().received(COMMENT).size();
        // Sends with the content field left empty.
        AppHost.click(comment, R.id.ll_right_title);
        // Lets the refusal toast appear before it is read.
        AppHost.settle(300);

        // The expected toast is whatever the screen's own getText returns for that key, not a
        // fixed literal.
        assertEquals(((ECommentActivity) comment).getText("\u8bf7\u8f93\u5165\u5185\u5bb9"), ShadowToast.getTextOfLatestToast());
        // The count taken before the click must not change; comparing counts keeps the check
        // independent of comments sent earlier.
        assertEquals(before, AppHost.server().received(COMMENT).size());
    }
}
