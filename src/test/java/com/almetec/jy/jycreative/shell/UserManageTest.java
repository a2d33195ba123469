/*
 * Robolectric tests of user management, reached from the home page. openUserManage logs in and
 * opens the department/employee picker. openDepartment then taps the first row and follows it to a
 * deeper picker level. The tests check the names on both levels, that an edited or newly added
 * employee is posted to the server with the opened department's id, and that adding at the top
 * level, where no department is chosen, gives a toast and opens nothing.
 */
package com.almetec.jy.jycreative.shell;

import android.app.Activity;
import android.widget.EditText;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.ChooseDeptOrEmployeeActivity;
import com.almetec.jy.jycreative.activity.EditEmpActivity;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.AppHost;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Home → "manage users": the department/employee picker shows the server's list, drills into a department, edits or adds an employee. */
@RunWith(RobolectricTestRunner.class)
public class UserManageTest {

    private Activity openUserManage() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        // the picker opens once the server's list is back
        Activity screen = AppHost.open(page, "userManage");
        assertTrue(screen instanceof ChooseDeptOrEmployeeActivity);
        return screen;
    }

    /** Opens the first department: a deeper picker level with the department in its breadcrumb. */
    private Activity openDepartment() throws Exception {
        Activity top = openUserManage();
        // Taps the row's rl_root view, which is Screens.tapRow's default.
        Screens.tapRow(top, 0);
        // Lets the tap start the next picker level before follow reads it.
        AppHost.settle(500);
        Activity dept = AppHost.follow(top);
        assertTrue(dept instanceof ChooseDeptOrEmployeeActivity);
        return dept;
    }

    @Test
    public void thePickerShowsTheServersDepartmentsAndEmployees() throws Exception {
        Activity top = openUserManage();
        // Both department names and both employee names must be among the top level's texts.
        String texts = Screens.shown(top);
        assertTrue(texts, texts.contains("Assembly") && texts.contains("Quality"));
        assertTrue(texts, texts.contains("李明") && texts.contains("王芳"));
    }

    /** Quality (质检部, under Assembly) opens its own level: its one employee, not Assembly's (it used to crash on the breadcrumb). */
    @Test
    public void theSecondDepartmentShowsItsOwnEmployees() throws Exception {
        Activity top = openUserManage();
        // Row 1 holds the second department.
        Screens.tapRow(top, 1);
        AppHost.settle(500);
        Activity dept = AppHost.follow(top);
        assertTrue(dept instanceof ChooseDeptOrEmployeeActivity);
        // Awaited because the department's own employees load after its level opens.
        assertTrue(AppHost.await(() -> Screens.shown(dept).contains("周红")));
        String texts = Screens.shown(dept);
        // The breadcrumb names the department, and the first department's employee must be absent.
        assertTrue(texts, texts.contains("Quality") && !texts.contains("李明"));
    }

    @Test
    public void editingAnEmployeeOfADepartmentSendsTheChangeToTheServer() throws Exception {
        Activity dept = openDepartment();
        // The opened department's name must show on its level.
        assertTrue(Screens.shown(dept), Screens.shown(dept).contains("Assembly"));

        // The employee is tapped by the view showing their name, not by row position.
        AppHost.tap(AppHost.showing(dept.getWindow().getDecorView(), "李明"));
        AppHost.settle(500);
        Activity edit = AppHost.follow(dept);
        assertTrue(edit instanceof EditEmpActivity);
        EditText name = edit.findViewById(R.id.et_name);
        assertEquals("李明", name.getText().toString());
        assertTrue(!AppHost.shows(edit, "编辑-审核中")); // no pending edit

        name.setText("李明远");
        AppHost.click(edit, R.id.ll_right_title);

        StandInServer server = AppHost.server();
        String path = "/appServer/userEdit/updateUser";
        // Exactly one update must arrive at this path.
        assertTrue(AppHost.await(() -> server.received(path).size() == 1));
        Map<?, ?> sent = (Map<?, ?>) server.received(path).get(0);
        assertEquals("李明远", sent.get("name"));
        assertEquals(301, ((Number) sent.get("userId")).intValue());
        // The department id 11 is the one the add test also expects for the department
        // openDepartment opens.
        assertEquals(11, ((Number) sent.get("departmentId")).intValue());
        assertTrue(AppHost.await(edit::isFinishing));
    }

    @Test
    public void aNewEmployeeIsAddedToTheOpenedDepartment() throws Exception {
        Activity dept = openDepartment();
        // On a department level, the title-bar action opens an empty employee form.
        AppHost.click(dept, R.id.ll_right_title);
        Activity add = AppHost.follow(dept);
        assertTrue(add instanceof EditEmpActivity);

        ((EditText) add.findViewById(R.id.et_account)).setText("zhaolei");
        ((EditText) add.findViewById(R.id.et_pwd)).setText("abc123");
        ((EditText) add.findViewById(R.id.et_name)).setText("赵磊");
        AppHost.click(add, R.id.ll_right_title);

        StandInServer server = AppHost.server();
        String path = "/appServer/userEdit/addUser";
        assertTrue(AppHost.await(() -> server.received(path).size() == 1));
        Map<?, ?> sent = (Map<?, ?>) server.received(path).get(0);
        // The account field is sent under the key "passport"; the password is typed in but not
        // checked here.
        assertEquals("zhaolei", sent.get("passport"));
        assertEquals("赵磊", sent.get("name"));
        assertEquals(11, ((Number) sent.get("departmentId")).intValue());
    }

    @Test
    public void addingAnEmployeeWithoutADepartmentIsRefused() throws Exception {
        Activity top = openUserManage();
        // Tapping add at the top level, where no department has been chosen.
        AppHost.click(top, R.id.ll_right_title);
        AppHost.settle(300);

        // The expected toast text comes from LanguageV2Util, so it follows the app's current
        // language.
        assertEquals(LanguageV2Util.getText("请选择部门"), ShadowToast.getTextOfLatestToast());
        // follow must hand back the same top screen, meaning no new screen was started.
        assertTrue(AppHost.follow(top) == top);
    }
}
