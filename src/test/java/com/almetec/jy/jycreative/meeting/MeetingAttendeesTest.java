/*
 * Exercises the attendee chooser opened from the meeting form, plus the join-request screens built
 * on it; each test starts from the module 32 home. chooser() opens the form, keeps it in the
 * static form field and opens the chooser from the form's attendee row. pick and rowOf find a list
 * row by its text and tap it. Assertions check either what the screens show or the bodies and
 * parameters the server recorded.
 */
package com.almetec.jy.jycreative.meeting;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.MeetingEditEmpActivity;
import com.almetec.jy.jycreative.activity.MeetingEmpSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.AppHost;
import standin.StandInServer;

import static com.almetec.jy.jycreative.meeting.MeetingEditTest.row;
import static com.almetec.jy.jycreative.meeting.MeetingEditTest.scrollTo;
import static com.almetec.jy.jycreative.meeting.MeetingTest.find;
import static com.almetec.jy.jycreative.meeting.MeetingTest.open;
import static com.almetec.jy.jycreative.meeting.MeetingTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The attendee chooser of the meeting form: people of the department, and the user's own groups. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MeetingAttendeesTest {

    /**
     * Set by chooser() so a test can read the form after the chooser has handed back to it; each
     * call overwrites it, so it only holds the latest form.
     */
    static Activity form;

    /**
     * Row type 4 of the form is its attendee row. The chooser loads its people after opening,
     * hence the settle and the scroll before a known person is expected to show.
     */
    static Activity chooser() throws Exception {
        Activity home = open("homeModule:32");
        AppHost.tap(home.findViewById(R.id.image_center));
        form = AppHost.follow(home);
        AppHost.tap(row(form, 4).findViewById(R.id.image_right));
        Activity chooser = AppHost.follow(form);
        assertTrue(chooser instanceof MeetingEditEmpActivity);
        AppHost.settle(500);
        scrollTo(chooser, "Qiang Wang");
        assertTrue(shows(chooser, "Qiang Wang"));
        return chooser;
    }

    /** Ticks the person's row (its tap target rl_root). */
    static void pick(Activity chooser, String name) {
        AppHost.tap(rowOf(chooser, name).findViewById(R.id.rl_root));
    }

    /**
     * Climbs from the view that shows the text to the direct child of a RecyclerView, which is the
     * whole row. The text must lie inside a list row, or the climb runs past the window's root.
     */
    static View rowOf(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The department lists its own people; its sub-department, 质检部 (Quality), opens a level with that department's own. */
    @Test
    public void aSubDepartmentOpensItsOwnPeople() throws Exception {
        Activity chooser = chooser();
        assertFalse(shows(chooser, "Na Li"));   // Quality (12) is no department of Assembly's
        AppHost.tap(rowOf(chooser, "Quality").findViewById(R.id.rl_root));
        Activity level = AppHost.follow(chooser);
        assertTrue(level instanceof MeetingEditEmpActivity);
        assertTrue(AppHost.await(() -> shows(level, "Hong Zhou")));
        assertFalse(shows(level, "Qiang Wang"));
        // departmentChild is asked again for the sub-level, so the last recorded request, not the
        // first, carries the sub-department's id 13.
        List<JSONObject> asked = AppHost.server().asked("/appServer/user/departmentChild");
        assertEquals(13, asked.get(asked.size() - 1).getIntValue("departmentId"));
    }

    @Test
    public void aPersonPickedFromTheDepartmentJoinsTheFormsAttendees() throws Exception {
        Activity chooser = chooser();

        pick(chooser, "Qiang Wang");
        AppHost.tap(chooser.findViewById(R.id.tv_submit));
        // The chooser hands its picks back to the form as it closes; the settle lets the form
        // redraw its attendee row before the value text is read.
        AppHost.settle(300);

        String attendees = ((TextView) row(form, 4).findViewById(R.id.tv_value)).getText().toString();
        // The form names the picked person in Chinese while the chooser showed the romanised name;
        // the message argument prints the whole value on failure.
        assertTrue(attendees, attendees.contains("王强"));
    }

    @Test
    public void theSearchRowOpensThePeopleSearch() throws Exception {
        Activity chooser = chooser();
        scrollTo(chooser, "搜索");
        MeetingTest.tap(chooser, "搜索");
        Activity search = AppHost.follow(chooser);
        assertTrue(search instanceof MeetingEmpSearchActivity);
        // On failure the message joins every text on the search screen with bars, showing what was
        // there instead.
        assertTrue(String.join("|", AppHost.texts(search)), shows(search, "取消"));
    }

    @Test
    public void aNewGroupNeedsATitleAndReachesTheServerWithItsPeople() throws Exception {
        Activity chooser = chooser();
        scrollTo(chooser, "自定义分组");
        // The groups entry is tapped on its rl_content child, unlike person rows, which use
        // rl_root.
        AppHost.tap(rowOf(chooser, "自定义分组").findViewById(R.id.rl_content));
        Activity groups = AppHost.follow(chooser);
        assertTrue(AppHost.await(() -> shows(groups, "Quality Circle")));
        assertTrue(shows(groups, "Line 3 Leads"));

        // The right side of the groups screen's title bar opens the editor for a new group.
        AppHost.tap(groups.findViewById(R.id.ll_right_title));
        Activity group = AppHost.follow(groups);
        AppHost.settle(500);
        scrollTo(group, "Qiang Wang");
        pick(group, "Qiang Wang");
        AppHost.tap(group.findViewById(R.id.tv_submit));
        // A group with a person but no title is refused with a prompt toast; the first request
        // recorded below is the one sent after a title is typed.
        assertEquals("请输入分组标题", ShadowToast.getTextOfLatestToast());

        ((RecyclerView) group.findViewById(R.id.recycler_view)).scrollToPosition(0);
        // The title field sits at the top of the list, so the list is scrolled back to position 0
        // and laid out before the field is looked up.
        AppHost.settle(100);
        ((EditText) group.findViewById(R.id.et_content)).setText("Night Shift");
        AppHost.tap(group.findViewById(R.id.tv_submit));

        StandInServer server = AppHost.server();
        assertTrue(AppHost.await(() -> !server.received("/appServer/emeetingUser").isEmpty()));
        JSONObject sent = (JSONObject) server.received("/appServer/emeetingUser").get(0);
        assertEquals("Night Shift", sent.getString("name"));
        JSONArray people = sent.getJSONArray("groupUsers");
        assertEquals(1, people.size());
        // The single member is sent as an object whose id, 103, identifies the picked person.
        assertEquals(103, people.getJSONObject(0).getIntValue("id"));
    }

    @Test
    public void theHomesJoinRequestRowListsTheRequestAndItsAcceptReachesTheServer() throws Exception {
        Activity home = open("homeModule:32");
        AppHost.await(() -> shows(home, "有1人申请参加会议"));
        MeetingTest.tap(home, "有1人申请参加会议");
        Activity requests = AppHost.follow(home);
        assertTrue(AppHost.await(() -> shows(requests, "刘洋-Production邀请王强-Assembly加入会议")));
        assertTrue(shows(requests, "会议：Line 3 Layout Change"));
        MeetingTest.tap(requests, "接受");
        // Accepting asks for confirmation in a dialog; its confirm button is found by text inside
        // the latest dialog's window.
        AppHost.tap(AppHost.showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

        StandInServer server = AppHost.server();
        assertTrue(AppHost.await(() -> !server.received("/v2/appServer/eMeeting/meeting/invite/agree").isEmpty()));
        // The agree call carries the id of the accepted request, 7602.
        assertEquals(7602, ((JSONObject) server.received("/v2/appServer/eMeeting/meeting/invite/agree").get(0)).getIntValue("id"));
    }

    @Test
    public void aPersonAddedOnTheAttendeeScreenAwaitsApprovalInItsRequestsAndTheHomesCount() throws Exception {
        Activity home = open("homeModule:32");
        MeetingTest.meetingsTab(home);
        MeetingTest.tap(home, "我发起的");
        AppHost.await(() -> shows(home, "Line 3 Layout Change"));
        AppHost.settle(500);
        MeetingTest.tap(home, "Line 3 Layout Change");
        Activity detail = AppHost.follow(home);
        AppHost.await(() -> shows(detail, "查看>"));
        MeetingTest.tap(detail, "查看>");
        Activity attendees = AppHost.follow(detail);
        AppHost.await(() -> shows(attendees, "添加人员"));
        // The add label is tapped first, then fl_add_person opens the chooser.
        MeetingTest.tap(attendees, "添加人员");
        AppHost.tap(attendees.findViewById(R.id.fl_add_person));
        Activity chooser = AppHost.follow(attendees);
        AppHost.settle(500);
        scrollTo(chooser, "Qiang Wang");
        pick(chooser, "Qiang Wang");
        AppHost.tap(chooser.findViewById(R.id.tv_submit));
        AppHost.settle(500);
        // Submitting from this chooser asks for confirmation before the invitation is sent.
        AppHost.tap(AppHost.showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        AppHost.settle(500);

        // The invited person is not added as an attendee at once; the invitation appears on the
        // attendee screen's requests tab.
        MeetingTest.tap(attendees, "人员申请加入");
        assertTrue(String.join("|", AppHost.texts(attendees)), AppHost.await(() -> shows(attendees, "邀请王强-Assembly加入会议")));

        Activity again = open("homeModule:32");
        // The count is left out of the matched text, since it depends on how many requests are
        // pending at this point.
        assertTrue(String.join("|", AppHost.texts(again)), AppHost.await(() -> shows(again, "人申请参加会议")));
        MeetingTest.tap(again, "人申请参加会议");
        Activity requests = AppHost.follow(again);
        assertTrue(String.join("|", AppHost.texts(requests)), AppHost.await(() -> shows(requests, "邀请王强-Assembly加入会议")));
        assertTrue(shows(requests, "会议：Line 3 Layout Change"));
    }

    /** A meeting of 我发起的 opened to 查看> on its attendees. */
    static Activity attendeesOf(String title) throws Exception {
        Activity home = open("homeModule:32");
        MeetingTest.meetingsTab(home);
        MeetingTest.tap(home, "我发起的");
        // The title is awaited before settling, so the list has loaded and been laid out before it
        // is tapped.
        AppHost.await(() -> shows(home, title));
        AppHost.settle(500);
        MeetingTest.tap(home, title);
        Activity detail = AppHost.follow(home);
        AppHost.await(() -> shows(detail, "查看>"));
        MeetingTest.tap(detail, "查看>");
        return AppHost.follow(detail);
    }

    @Test
    public void anotherMeetingsAttendeesAreItsOwn() throws Exception {
        Activity attendees = attendeesOf("Monthly KPI Meeting");
        assertTrue(String.join("|", AppHost.texts(attendees)), AppHost.await(() -> shows(attendees, "李娜")));
        // Attendees of the other meeting must be absent, so this screen shows only the opened
        // meeting's own people.
        assertFalse(shows(attendees, "王强"));
        assertFalse(shows(attendees, "刘洋"));
    }

    @Test
    public void anotherMeetingsJoinRequestsAreItsOwn() throws Exception {
        Activity attendees = attendeesOf("Line 3 Layout Change");
        AppHost.await(() -> shows(attendees, "人员申请加入"));
        MeetingTest.tap(attendees, "人员申请加入");
        assertTrue(String.join("|", AppHost.texts(attendees)), AppHost.await(() -> shows(attendees, "刘洋-Production邀请王强-Assembly加入会议")));
        // An invitation of another person, belonging to another meeting, must not show in this
        // meeting's requests.
        assertFalse(shows(attendees, "邀请刘洋"));
    }
}
