/*
 * Opens the filter of module 1 after logging in and checks what its category and department
 * pickers write back into it. Picking a category goes through CategoryActivity, which opens a
 * second CategoryActivity for the chosen branch and closes both when a leaf is picked; picking a
 * department goes through ChooseDeptOrEmployeeActivity. Each test builds its own filter with
 * openFilter(), so the tests do not depend on one another.
 */
package com.almetec.jy.jycreative.shell;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.CategoryActivity;
import com.almetec.jy.jycreative.activity.ChooseDeptOrEmployeeActivity;
import com.almetec.jy.jycreative.activity.filter.FilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Suggestions (module 1) → filter → pick a category from the login's category tree, or pick a department. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPickTest {

    /**
     * Login is not asserted here; a failed login would show up as the module or filter not
     * opening.
     */
    private Activity openFilter() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Activity home = AppHost.open(page, "homeModule:1");
        // The title-bar action of the module's home screen opens the filter, which the instanceof
        // check confirms.
        AppHost.click(home, R.id.ll_right_title);
        Activity filter = AppHost.follow(home);
        assertTrue(filter instanceof FilterActivity);
        return filter;
    }

    @Test
    public void aSubCategoryPickedInTheTreeShowsOnTheFilter() throws Exception {
        Activity filter = openFilter();
        AppHost.click(filter, R.id.rl_category);
        Activity top = AppHost.follow(filter);
        assertTrue(top instanceof CategoryActivity);
        String texts = Screens.shown(top);
        // The text dump is the assertion's message, so a failure shows what the picker listed.
        assertTrue(texts, texts.contains("Safety") && texts.contains("Quality"));

        // Row 0 of the top level has children, so tapping it opens a second level rather than
        // picking it.
        Screens.tapRow(top, 0);
        Activity second = AppHost.follow(top);
        assertTrue(second instanceof CategoryActivity);
        texts = Screens.shown(second);
        assertTrue(texts, texts.contains("Guards") && texts.contains("Fire lanes"));

        // Row 1 of the second level is a leaf, so tapping it picks it.
        Screens.tapRow(second, 1);
        AppHost.settle(200);

        // A leaf pick closes both picker levels, not only the one tapped.
        assertTrue(second.isFinishing() && top.isFinishing());
        assertEquals("Fire lanes", ((TextView) filter.findViewById(R.id.tv_category)).getText().toString());
    }

    @Test
    public void searchKeepsOnlyMatchingCategories() throws Exception {
        Activity filter = openFilter();
        AppHost.click(filter, R.id.rl_category);
        Activity top = AppHost.follow(filter);

        ((TextView) top.findViewById(R.id.et_search)).setText("质量");
        // The list is filtered after the text changes, so the test gives it time before counting
        // rows.
        AppHost.settle(200);

        RecyclerView rows = Screens.list(top.getWindow().getDecorView());
        // Exactly one category is left after filtering.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void theOwnDepartmentPickedInThePickerShowsOnTheFilter() throws Exception {
        Activity filter = openFilter();
        AppHost.click(filter, R.id.rl_dept);
        Activity picker = AppHost.follow(filter);
        assertTrue(picker instanceof ChooseDeptOrEmployeeActivity);
        // The own-department row has to be visible for the tap below to pick it.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.rl_choose_dept).getVisibility());

        AppHost.click(picker, R.id.rl_choose_dept);
        AppHost.settle(200);

        assertTrue(picker.isFinishing());
        // The logged-in user's own department fills the filter's department field.
        assertEquals("Assembly", ((TextView) filter.findViewById(R.id.tv_dept)).getText().toString());
    }
}
