/*
 * One end-to-end round: log in, open home module 1, wait for a suggestion already on the server,
 * create a new one in CompanyModel3iActivity and submit it, then wait for the new title in
 * MainActivity's texts and check the lines the server fills in beside it.
 */
package com.almetec.jy.jycreative;

import android.widget.EditText;

import com.almetec.jy.jycreative.activity.MainActivity;
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModel3iActivity;
import com.almetec.jy.jycreative.flutter.FlutterPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What the app creates on the server stand-in comes back in the app's own lists, with what the server fills in. */
@RunWith(RobolectricTestRunner.class)
public class ServerRoundTest {

    @Test
    public void aNewSuggestionShowsInTheListAfterSubmit() throws Exception {
        FlutterPageActivity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        MainActivity main = (MainActivity) AppHost.open(page, "homeModule:1");
        // Waiting for a known row first means the later change in the list comes from the submit.
        assertTrue(AppHost.await(() -> AppHost.texts(main).contains("Guard rail at press 3")));

        AppHost.click(main, R.id.im_new_suggestion);
        CompanyModel3iActivity form = (CompanyModel3iActivity) AppHost.follow(main);
        ((EditText) form.findViewById(R.id.et_award_point)).setText("Oil drip tray");
        ((EditText) form.findViewById(R.id.et_my_suggsetion_detail)).setText("Put a drip tray under the hydraulic unit.");
        AppHost.click(form, R.id.ll_right_title);

        assertTrue(AppHost.await(form::isFinishing));
        assertTrue(AppHost.await(() -> AppHost.texts(main).contains("Oil drip tray")));
        List<String> texts = AppHost.texts(main);
        // texts lists visible strings in view order, so the date sits one after the title and the
        // department-author line three after; the line two after is not checked.
        int row = texts.indexOf("Oil drip tray");
        assertTrue(texts.get(row + 1).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertEquals("Assembly-Wei Zhang", texts.get(row + 3));
    }
}
