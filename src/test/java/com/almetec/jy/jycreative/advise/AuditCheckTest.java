/*
 * Drives the audit-check module (type 4). A new check is opened from the home, an area and a
 * department are picked, and each check-item row is answered. The form then posts to
 * /appServer/checklist, and the home's checklist screen lists the new check with its totals. The
 * helpers row and answer find a check item's row by its text, so the item must already be shown in
 * the form's list.
 */
package com.almetec.jy.jycreative.advise;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.ChecklistActivity;
import com.almetec.jy.jycreative.activity.MainActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelAuditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppHost;

import static com.almetec.jy.jycreative.advise.Screens.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** An audit check (type 4): the area's check items answered 合格/不合格, posted, then a row of the home's 检查列表. */
@RunWith(RobolectricTestRunner.class)
public class AuditCheckTest {

    /** Taps 合格 or 不合格 in the row of the named check item; the row then shows that answer. */
    private static void answer(Activity form, String item, int choice) {
        // The row is looked up again after the tap rather than reusing the old view. The radio
        // button checked in that fresh row is what shows the answer took.
        AppHost.tap(row(form, item).findViewById(choice));
        AppHost.settle(300);
        assertTrue(item, ((RadioButton) row(form, item).findViewById(choice)).isChecked());
    }

    /** The list row showing the text. */
    private static View row(Activity form, String text) {
        View row = Screens.awaitText(form, text);
        assertNotNull(text, row);
        // Climbs from the matched text view until its parent is the RecyclerView, so the result is
        // the whole list item. For text outside any RecyclerView, the climb reaches a parent that
        // is not a View and the cast fails the test.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void anAnsweredCheckIsPostedAndListedWithItsCounts() throws Exception {
        MainActivity main = Screens.openModule(4);
        AppHost.click(main, R.id.im_new_suggestion);
        Activity form = AppHost.follow(main);
        assertTrue(form instanceof CompanyModelAuditActivity);
        Screens.pickFirstArea(form, R.id.rl_area);
        Screens.pickOwnDept(form, R.id.rl_dept);
        answer(form, "Tools are in their marked places", R.id.rb_qualified);
        answer(form, "Walkways are clear", R.id.rb_qualified);
        answer(form, "Guards are closed on running machines", R.id.rb_unqualified);

        AppHost.click(form, R.id.ll_right_title);

        JSONObject body = sent("/appServer/checklist");
        // 31 and 11 are the ids the server gives the first area and the user's own department,
        // picked above. Three answered items give three details.
        assertEquals(31, body.getIntValue("areaId"));
        assertEquals(11, body.getIntValue("departmentId"));
        assertEquals(3, body.getJSONArray("checkListDetails").size());
        assertTrue(AppHost.await(form::isFinishing));
        AppHost.click(main, R.id.tv_checklist_title);
        Activity list = AppHost.follow(main);
        assertTrue(list instanceof ChecklistActivity);
        String row = Screens.row(list, Screens.today());
        assertTrue(row, row.contains("检查人：张伟") && row.contains("Assembly line 1"));
        // The row's counts follow the answers: 3 items in all, 2 marked 合格 and 1 marked 不合格, each
        // shown as a number followed by 条|.
        assertTrue(row, row.contains("全部检查表|3条|") && row.contains("2条|") && row.contains("1条|"));
    }

    /** A second area, Paint shop, has no check items of its own: Assembly line 1's are not shown for it. */
    @Test
    public void aSecondAreaShowsItsOwnCheckItems() throws Exception {
        MainActivity main = Screens.openModule(4);
        AppHost.click(main, R.id.im_new_suggestion);
        Activity form = AppHost.follow(main);
        AppHost.click(form, R.id.rl_area);
        AppHost.settle(500);
        Activity areas = AppHost.follow(form);
        // Taps the second entry (position 1) of the area picker through its rl_root. The long
        // settle gives the form time to reload the check items for that area.
        AppHost.tap(((RecyclerView) areas.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_root));
        AppHost.settle(1500);
        assertNotNull(Screens.awaitText(form, "Paint shop"));
        // find is used instead of awaitText because the item should never appear, and it returns
        // null when no view shows the text.
        assertTrue(Screens.find(form.getWindow().getDecorView(), "Tools are in their marked places") == null);
    }
}
