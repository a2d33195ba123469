package com.almetec.jy.jycreative.advise;

import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.MainActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelBboNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;

import static com.almetec.jy.jycreative.advise.Screens.awaitText;
import static com.almetec.jy.jycreative.advise.Screens.openModule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Behaviour-based observation, BBO (company model type 3): its list, its ranking and the new-observation rules. */
@RunWith(RobolectricTestRunner.class)
public class BboTest {

    @Test
    public void bboListShowsTheServersObservations() throws Exception {
        MainActivity main = openModule(3);

        assertNotNull(awaitText(main, "PPE worn"));
        assertNotNull(awaitText(main, "Lifting posture"));
    }

    @Test
    public void bboRankingShowsPlannedAndDoneChecks() throws Exception {
        MainActivity main = openModule(3);

        AppHost.click(main, R.id.ll_tab4);

        assertNotNull(awaitText(main, "Wei Zhang"));
        assertNotNull(awaitText(main, "Na Li"));
    }

    @Test
    public void aNewObservationWithoutDepartmentIsRefused() throws Exception {
        MainActivity main = openModule(3);
        AppHost.click(main, R.id.im_new_suggestion);
        CompanyModelBboNewActivity form = (CompanyModelBboNewActivity) AppHost.follow(main);

        AppHost.click(form, R.id.btn_submit);
        AppHost.settle(300);

        String label = ((TextView) form.findViewById(R.id.tv_dept)).getText().toString();
        assertEquals(label + "不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
