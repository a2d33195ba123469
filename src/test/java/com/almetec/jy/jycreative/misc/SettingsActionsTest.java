package com.almetec.jy.jycreative.misc;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.PointActivity;
import com.almetec.jy.jycreative.activity.push.settings.ValidationEmailActivity3;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import standin.AppHost;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the settings screens change is read back when they reopen: push switches and email, users, points. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActionsTest {

    /**
     * Prefix of the flag-switch requests; flip() appends a path, giving for example
     * "/v2/appServer/notificationServer/appPush/appPushFlag".
     */
    private static final String FLAGS = "/v2/appServer/notificationServer/";

    private static Activity home() throws Exception {
        Activity page = AppHost.launch();
        // The test requires login to return null before anything else runs.
        assertNull(AppHost.login("demo", "zhang", "123456"));
        return page;
    }

    private static Activity pushSettings(Activity page) {
        Activity screen = AppHost.open(page, "messageNotify");
        // Text containing "@example." appears only once the account's email has been loaded, so
        // this serves as the sign that the screen has its data and its switches hold the server's
        // values.
        assertTrue(AppHost.await(() -> Screens.shows(screen, "@example.")));
        return screen;
    }

    /** Taps a switch and waits until the server has it and the screen, reading the flags again, shows it turned. */
    private static void flip(Activity screen, int id, String path) throws Exception {
        StandInServer server = AppHost.server();
        CompoundButton button = screen.findViewById(id);
        // The state is read before the tap so the wait below can tell a real toggle from the
        // screen's first load.
        boolean was = button.isChecked();
        AppHost.tap(button);
        // The wait needs both conditions: the request has reached the server, and the switch is
        // the opposite of what it was.
        assertTrue(AppHost.await(() -> !server.received(FLAGS + path).isEmpty() && button.isChecked() != was));
        // Gives the screen's reread of the flags time to finish, so the next flip starts from a
        // settled state.
        AppHost.settle(300);
    }

    @Test
    public void pushSwitchesAndANewEmailReadBackAsSetWhenTheScreenReopens() throws Exception {
        Activity page = home();
        Activity screen = pushSettings(page);
        flip(screen, R.id.switch_app_push, "appPush/appPushFlag");
        flip(screen, R.id.switch_we_chat_public_account_push, "weChatOfficialAccount/weChatPush");
        flip(screen, R.id.switch_email_push, "email/emailPushFlag");

        // A freshly opened screen reads everything from the server again, so the checks below test
        // what was stored, not what was tapped.
        Activity again = pushSettings(page);
        // Each switch was flipped once, so these values mean app push and email push started on
        // and WeChat push started off.
        assertFalse(((CompoundButton) again.findViewById(R.id.switch_app_push)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_we_chat_public_account_push)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.switch_email_push)).isChecked());

        AppHost.tap(again.findViewById(R.id.tv_change_email));
        Activity step1 = AppHost.follow(again);
        ((EditText) step1.findViewById(R.id.et_email)).setText("wei.z@example.org");
        AppHost.tap(step1.findViewById(R.id.next_step));
        // The next step opens only after the server answers, so the test waits for a started
        // activity before following it.
        assertTrue(AppHost.await(() -> shadowOf(step1).peekNextStartedActivity() != null));
        Activity step2 = AppHost.follow(step1);
        ((EditText) step2.findViewById(R.id.et_verification_code)).setText("123456");
        AppHost.tap(step2.findViewById(R.id.next_step));
        assertTrue(AppHost.await(() -> shadowOf(step2).peekNextStartedActivity() != null));
        assertTrue(AppHost.follow(step2) instanceof ValidationEmailActivity3);
        // A third opening of push settings must show the new address, proving the email change was
        // stored.
        assertTrue(Screens.shows(pushSettings(page), "wei.z@example.org"));
    }

    /** The picker's department Assembly, opened from the home's route as a manager does. */
    private static Activity assembly(Activity page) {
        Activity top = AppHost.open(page, "userManage");
        Screens.tap(top, "Assembly");
        AppHost.settle(500);
        // Tapping the department row starts another activity, which follow() returns as the
        // department's list.
        return AppHost.follow(top);
    }

    /** The row an employee shows as in the list: its tag, name and status. */
    private static String shownAs(String tag, String name) {
        // The status is always the "unconfirmed" label; the tag names the pending change, for
        // example an edit, a new record or a delete.
        return LanguageV2Util.getText(tag) + " " + name + " (" + LanguageV2Util.getText("未确认") + ")";
    }

    /** The texts of the row that shows the name: tag, name, status. */
    private static String row(Activity screen, String name) {
        // Matching is by "contains", so a name that is part of another (the old name inside the
        // renamed one) would hit that row too; the callers therefore look up full names.
        TextView shown = Screens.find(screen.getWindow().getDecorView(), name);
        if (shown == null) {
            // A null result lets the test assert that a withdrawn employee no longer has a row.
            return null;
        }
        ViewGroup row = (ViewGroup) shown.getParent();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            // Only TextView children add text, each followed by a space; the final trim drops the
            // last space, so a row of tag, name and status reads "tag name (status)".
            texts.append(child instanceof TextView ? ((TextView) child).getText() + " " : "");
        }
        return texts.toString().trim();
    }

    /** Opens the row's employee, runs the step on the editor, and waits until the editor closes. */
    private static void edit(Activity dept, String name, Consumer<Activity> step) {
        Screens.tap(dept, name);
        AppHost.settle(500);
        Activity editor = AppHost.follow(dept);
        step.accept(editor);
        // Every step must end with the editor finishing, either by saving or deleting or, as in
        // one case below, by calling finish() itself.
        assertTrue(AppHost.await(editor::isFinishing));
    }

    @Test
    public void addedEditedDeletedAndRevokedEmployeesShowSoInTheDepartmentsList() throws Exception {
        Activity page = home();
        Activity dept = assembly(page);
        edit(dept, "李明", editor -> {
            ((EditText) editor.findViewById(R.id.et_name)).setText("李明远");
            // Saving the new name closes the editor, which is what edit() waits for.
            AppHost.click(editor, R.id.ll_right_title);
        });
        edit(dept, "王芳", editor -> {
            assertTrue(AppHost.shows(editor, LanguageV2Util.getText("编辑-审核中")));
            AppHost.click(editor, R.id.ll_right_title); // 撤销: the pending new account is withdrawn
        });
        // The department list's title-bar action opens the add-employee form.
        AppHost.click(dept, R.id.ll_right_title);
        Activity add = AppHost.follow(dept);
        ((EditText) add.findViewById(R.id.et_account)).setText("zhaolei");
        ((EditText) add.findViewById(R.id.et_pwd)).setText("abc123");
        ((EditText) add.findViewById(R.id.et_name)).setText("赵磊");
        AppHost.click(add, R.id.ll_right_title);
        assertTrue(AppHost.await(add::isFinishing));

        // A fresh department list shows the server's view after all three changes.
        Activity again = assembly(page);
        assertEquals(shownAs("编辑", "李明远"), row(again, "李明远"));
        assertEquals(shownAs("新建", "赵磊"), row(again, "赵磊"));
        // The withdrawn new account leaves no row at all.
        assertNull(row(again, "王芳"));
        edit(again, "赵磊", editor -> { // the new employee's own record opens with what was entered
            assertTrue(String.join("|", AppHost.texts(editor)), AppHost.await(() -> "zhaolei".equals(((EditText) editor.findViewById(R.id.et_account)).getText().toString())
                    && "赵磊".equals(((EditText) editor.findViewById(R.id.et_name)).getText().toString())));
            // Finishing by hand satisfies edit()'s wait without saving anything.
            editor.finish();
        });

        edit(again, "李明远", editor -> {
            assertEquals("李明远", ((EditText) editor.findViewById(R.id.et_name)).getText().toString());
            AppHost.click(editor, R.id.tv_delete);
        });
        // After the delete the same employee's row changes its tag to the delete label, while
        // staying in the list as unconfirmed.
        assertEquals(shownAs("删除", "李明远"), row(assembly(page), "李明远"));
    }

    /** The orders the mall's 我的订单 lists, once the Tool bag's row is shown. */
    private static Activity orders(Activity mall) {
        Screens.tap(mall, LanguageV2Util.getText("我的订单"));
        Activity orders = AppHost.follow(mall);
        // "Tool bag" is used as the sign that the order list has loaded.
        assertTrue(AppHost.await(() -> Screens.shows(orders, "Tool bag")));
        return orders;
    }

    @Test
    public void anExchangeLowersThePointsAndListsItsOrderAndARefundStaysRefundedAndGivesThePointsBack() throws Exception {
        Activity page = home();
        PointActivity points = (PointActivity) AppHost.open(page, "point");
        assertTrue(AppHost.await(() -> Screens.shows(points, "Suggestion adopted")));
        AppHost.tap(points.findViewById(R.id.btn_duihuan));
        Activity mall = AppHost.follow(points);
        assertTrue(AppHost.await(() -> Screens.shows(mall, "Thermos bottle")));
        Screens.tap(mall, "Thermos bottle");
        // Confirms the exchange in the dialog that tapping the item opens.
        AppHost.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        StandInServer server = AppHost.server();
        assertTrue(AppHost.await(() -> server.received("/appServer/goods/exchangeGoods").size() == 1));

        // The count is taken before reopening so the wait below looks for a new user-info request,
        // not an earlier one.
        int asked = server.asked("/v2/appServer/baseInfo/user").size();
        Activity again = AppHost.open(page, "point");
        assertTrue(AppHost.await(() -> server.asked("/v2/appServer/baseInfo/user").size() > asked));
        // Lets the answer reach the points field before it is read.
        AppHost.settle(300);
        assertEquals("17", ((TextView) again.findViewById(R.id.tv_current_points)).getText().toString());

        Activity listed = orders(mall);
        assertTrue(Screens.shows(listed, "Thermos bottle"));
        // find() returns the first visible match in depth-first order, so this taps the refund
        // button of the topmost row.
        Screens.tap(listed, listed.getString(R.string.refund)); // the new order's, at the top
        // The refund goes to the same exchange path, so the count of requests there goes from one
        // to two.
        assertTrue(AppHost.await(() -> server.received("/appServer/goods/exchangeGoods").size() == 2));
        Activity reopened = orders(mall);
        // The text's parent is the order's row, so the status and button lookups stay within that
        // one order.
        View thermos = (View) Screens.find(reopened.getWindow().getDecorView(), "Thermos bottle").getParent();
        assertEquals(LanguageV2Util.getText("已退款"), ((TextView) thermos.findViewById(R.id.tv_status)).getText().toString());
        // A refunded order hides its action button, so it cannot be refunded twice.
        assertEquals(View.GONE, thermos.findViewById(R.id.btn).getVisibility());
        int before = server.asked("/v2/appServer/baseInfo/user").size();
        Activity refunded = AppHost.open(page, "point");
        assertTrue(AppHost.await(() -> server.asked("/v2/appServer/baseInfo/user").size() > before));
        AppHost.settle(300);
        // 37 is 17 plus 20, the points the thermos bottle cost, so the refund returned exactly
        // what the exchange took.
        assertEquals("37", ((TextView) refunded.findViewById(R.id.tv_current_points)).getText().toString());
    }
}
