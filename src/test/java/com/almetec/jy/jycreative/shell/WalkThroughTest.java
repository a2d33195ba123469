/*
 * Robolectric tests of the walk-through, which the Flutter login page opens with the "seeTeach"
 * action. The first test pages to the last of thirteen pages, checks that "skip" is hidden there
 * and that try-out opens the trial form. The second test checks that "skip" goes back to the
 * Flutter page with a toLogin flag and finishes the walk-through.
 */
package com.almetec.jy.jycreative.shell;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.ApplyUseActivity;
import com.almetec.jy.jycreative.activity.IndicatorActivity;
import com.almetec.jy.jycreative.flutter.FlutterPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login page → "see the walk-through": thirteen pages, the last one without "skip" and with the try-out button. */
@RunWith(RobolectricTestRunner.class)
public class WalkThroughTest {

    @Test
    public void theLastPageHidesSkipAndLeadsToTheTrialForm() throws Exception {
        FlutterPageActivity page = AppHost.launch();
        Activity screen = AppHost.open(page, "seeTeach");
        assertTrue(screen instanceof IndicatorActivity);

        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(13, pager.getAdapter().getCount());
        View skip = screen.findViewById(R.id.tv_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());

        // Index 12 is the last of 13 pages; false jumps there without a smooth scroll.
        pager.setCurrentItem(12, false);
        // Lets the page-change handling run before the skip button's visibility is read.
        AppHost.settle(200);
        assertEquals(View.GONE, skip.getVisibility());

        AppHost.click(screen, R.id.tv_tryout);
        assertTrue(AppHost.follow(screen) instanceof ApplyUseActivity);
    }

    @Test
    public void skipReturnsToTheLogin() throws Exception {
        FlutterPageActivity page = AppHost.launch();
        Activity screen = AppHost.open(page, "seeTeach");

        AppHost.click(screen, R.id.tv_skip);

        // Reads the intent the skip tap started directly, so its extras can be checked.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FlutterPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("toLogin", false));
        // The walk-through must finish itself rather than stay under the login page.
        assertTrue(screen.isFinishing());
    }
}
