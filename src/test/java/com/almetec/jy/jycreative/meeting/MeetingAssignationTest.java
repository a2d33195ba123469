/*
 * Drives the flow that turns a pending meeting task into an action. It starts on the module 32
 * home, opens the task's detail and follows into the assignation form. KPI, owner and deadline are
 * filled in through child screens. It then checks the request body the server recorded and the
 * home's pending badge. Tapping, scrolling and text lookup come from the sibling meeting tests;
 * AppHost starts screens and gives access to the server whose requests are asserted.
 */
package com.almetec.jy.jycreative.meeting;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.emeeting.hierarchical_meeting.AssignationActivity;
import com.almetec.jy.jycreative.widget.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;
import standin.StandInServer;

import static com.almetec.jy.jycreative.meeting.MeetingAttendeesTest.rowOf;
import static com.almetec.jy.jycreative.meeting.MeetingEditTest.pickTime;
import static com.almetec.jy.jycreative.meeting.MeetingEditTest.scrollTo;
import static com.almetec.jy.jycreative.meeting.MeetingTest.open;
import static com.almetec.jy.jycreative.meeting.MeetingTest.shows;
import static com.almetec.jy.jycreative.meeting.MeetingTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Listing a meeting task as an action (KPI of the level agenda, owner, deadline), from the task's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MeetingAssignationTest {

    @Test
    public void aTaskListedAsAnActionGoesToTheServerWithItsKpiOwnerAndMeeting() throws Exception {
        Activity home = open("homeModule:32");
        AppHost.await(() -> shows(home, "Update the line 3 work instructions"));
        tap(home, "Update the line 3 work instructions");
        Activity detail = AppHost.follow(home);
        AppHost.await(() -> shows(detail, "列入行动"));
        tap(detail, "列入行动");
        Activity form = AppHost.follow(detail);
        assertTrue(form instanceof AssignationActivity);
        TitleBar bar = form.findViewById(R.id.title_bar);

        // Submitting before a KPI is chosen must be refused with a prompt toast, so the
        // required-field check is exercised before the form is filled.
        AppHost.tap(bar.getTvRightCh());
        assertEquals("请选择KPI指标", ShadowToast.getTextOfLatestToast());

        AppHost.tap(form.findViewById(R.id.kpiTV));
        // The form starts the KPI picker after the tap, so the test waits for a started intent
        // before following it.
        AppHost.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        Activity levels = AppHost.follow(form);
        AppHost.tap(rowOf(levels, "Safety"));
        Activity items = AppHost.follow(levels);
        AppHost.tap(rowOf(items, "Near misses"));
        // Picking an item ends by starting the assignation form again with CLEAR_TOP set, which
        // drops the two picker levels above it; the existing form instance is then expected to
        // show the chosen item.
        Intent back = shadowOf(items).getNextStartedActivity();
        assertEquals(AssignationActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(shows(form, "Near misses"));

        AppHost.tap(form.findViewById(R.id.userTV));
        AppHost.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        Activity people = AppHost.follow(form);
        scrollTo(people, "Yang Liu");
        // A person's tap target is the row's rl_root child, not the row view itself.
        AppHost.tap(rowOf(people, "Yang Liu").findViewById(R.id.rl_root));
        // The people list shows a romanised name while the form shows the Chinese name of the same
        // person, so the text checked differs from the text tapped.
        assertTrue(shows(form, "刘洋"));
        // pickTime confirms the dialog's preselected value, so the deadline is whatever the dialog
        // opens with.
        pickTime(form, R.id.endTimeTV);

        AppHost.tap(bar.getTvRightCh());

        StandInServer server = AppHost.server();
        // The claim is posted after the tap returns, so the test waits until the server has
        // recorded at least one.
        assertTrue(AppHost.await(() -> !server.received("/v2/appServer/eMeeting/task/claim").isEmpty()));
        JSONObject sent = (JSONObject) server.received("/v2/appServer/eMeeting/task/claim").get(0);
        // The expected ids tie the request to the fixture data: task 8001, owner 104, meeting 7001
        // and agenda store entry 7111.
        assertEquals(8001, sent.getIntValue("id"));
        assertEquals(104, sent.getIntValue("userId"));
        assertEquals(7001, sent.getIntValue("emeetingId"));
        assertEquals(7111, sent.getIntValue("emeetingAgendaDetailStoreId"));
        AppHost.await(() -> "列入行动成功".equals(ShadowToast.getTextOfLatestToast())); // once the server's answer is back
        assertEquals("列入行动成功", ShadowToast.getTextOfLatestToast());

        Activity again = open("homeModule:32"); // the claimed task leaves the user's pending tasks, counted on the tab
        // The badge is re-read on a fresh home until it reads 1, because the claimed task no
        // longer counts as pending.
        assertTrue(AppHost.await(() -> "1".equals(((TextView) again.findViewById(R.id.tv_red_left)).getText().toString())));
    }
}
