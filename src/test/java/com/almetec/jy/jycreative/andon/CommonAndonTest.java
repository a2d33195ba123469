/*
 * Robolectric tests that drive module 37's screens as a user would and check two things: what each
 * screen shows, and the request bodies the server recorded. Each test but the message test starts
 * from openHome, either directly or through openDetail. openDetail rewrites the status of served
 * record 7001 before opening its detail, so one record can show the confirm, handle, check and
 * refuse actions. Refusal tests compare recorded counts before and after rather than expecting an
 * empty list. The attachment test adds resources to a review step and removes them in finally.
 */
package com.almetec.jy.jycreative.andon;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.andon.common.AndonExceptionListActivity;
import com.almetec.jy.jycreative.activity.andon.common.AndonModelActivity;
import com.almetec.jy.jycreative.activity.andon.common.CommonAndonEditErrorActivity;
import com.almetec.jy.jycreative.activity.andon.common.CommonAndonExceptionDetailActivity;
import com.almetec.jy.jycreative.utils.LanguageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Common andon (module type 37): task lists, the exception list, reporting with its pickers, the detail's actions,
 *  and the exception a message names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the host's screen, which the lists are read on
public class CommonAndonTest {
    /**
     * Prefix of every server path this class reads from or checks, joined with the endpoint name.
     */
    private static final String BASE = "/v2/appServer/andonOee/andon/";

    /**
     * Fails at once unless module 37 opens on AndonModelActivity, so later clicks run against the
     * expected screen.
     */
    private Activity openHome() throws Exception {
        Activity home = AndonUi.open("homeModule:37");
        assertTrue(home instanceof AndonModelActivity);
        return home;
    }

    /** Opens exception 7001's detail from the exception list, its record in the detail list (which the detail reads by andonId) in the given status. */
    private Activity openDetail(int status) throws Exception {
        // Edits the served record in place before any screen opens, so the detail loads 7001 with
        // this status: 1 for confirm and transfer, 2 for handle, 3 for check and refuse.
        for (Object record : (JSONArray) AppHost.server().get(BASE + "searchAndonTypeDetail")) {
            if (((JSONObject) record).getIntValue("id") == 7001) {
                ((JSONObject) record).put("status", status);
            }
        }
        Activity home = openHome();
        // This home button opens AndonExceptionListActivity, as
        // exceptionListShowsAllTheServersExceptions asserts.
        AppHost.click(home, R.id.ll_right_extra_two);
        Activity list = AppHost.follow(home);
        // "Conveyor jammed" is 7001's text, which picks its row whatever the row order.
        AndonUi.clickRowWithText(AndonUi.list(list), "Conveyor jammed");
        Activity detail = AppHost.follow(list);
        assertTrue(detail instanceof CommonAndonExceptionDetailActivity);
        return detail;
    }

    /** Types the description into the form's text row and submits it. */
    private static void describeAndSubmit(Activity form, String text) {
        // The text row is found inside the form's list, because the description is one of the
        // list's rows rather than a fixed field.
        AndonUi.type(form.findViewById(R.id.recyclerView), text);
        AppHost.click(form, R.id.ll_right_title);
        // Callers read the recorded body straight after, so this wait gives the submit time to
        // reach the server.
        AppHost.settle(800);
    }

    /**
     * Used both to check a refusal's wording and as the failure message, so a failed post shows
     * what the form said.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void pendingAndHandledTabsShowTheServersTasks() throws Exception {
        Activity home = openHome();
        // At least two pending tasks, so extra served tasks don't break the count.
        assertTrue(AndonUi.list(home).getAdapter().getItemCount() >= 2);
        List<String> texts = AppHost.texts(home);
        assertTrue(texts.toString(), texts.toString().contains("Wire spool empty"));   // 7002, in progress (7001 is acted on by other tests)

        // Page 1 of the pager is the handled tab, and the wait lets its list load.
        ViewPager pager = home.findViewById(R.id.nowList_vp);
        pager.setCurrentItem(1);
        AppHost.settle(1000);
        // "Scratch on cover" is only checked after the switch, so it proves the second page loaded
        // its own tasks.
        assertTrue(AppHost.texts(home).toString(), AppHost.texts(home).toString().contains("Scratch on cover"));
    }

    @Test
    public void exceptionListShowsAllTheServersExceptions() throws Exception {
        Activity home = openHome();
        AppHost.click(home, R.id.ll_right_extra_two);
        Activity list = AppHost.follow(home);
        // The same button openDetail uses leads here, which this check pins down.
        assertTrue(list instanceof AndonExceptionListActivity);
        AndonUi.list(list);
        String texts = AppHost.texts(list).toString();
        assertTrue(texts, texts.contains("Conveyor jammed"));
        // Three or more rows: the served exceptions, with room for ones other tests add.
        assertTrue(AndonUi.list(list).getAdapter().getItemCount() >= 3);
    }

    @Test
    public void reportPicksAreaTypeAndProcessorAndPostsTheException() throws Exception {
        Activity home = openHome();
        // The centre image opens the report form on CommonAndonEditErrorActivity.
        AppHost.click(home, R.id.image_center);
        Activity report = AppHost.follow(home);
        assertTrue(report instanceof CommonAndonEditErrorActivity);
        RecyclerView rows = report.findViewById(R.id.recyclerView);

        AndonUi.clickRow(rows, 0);                       // area row → the area picker
        Activity areas = AppHost.follow(report);
        AndonUi.clickRowWithText(AndonUi.list(areas), "Welding");
        // Lets the picked area reach the form before the type row, which lists that area's types.
        AppHost.settle(300);

        AndonUi.clickRow(rows, 2);                       // type row → Welding's types
        Activity types = AppHost.follow(report);
        AndonUi.clickRowWithText(AndonUi.list(types), "物料短缺");
        AppHost.settle(800);                     // the type's default processor comes back

        AndonUi.typeInRow(rows, 4, "Wire spool empty again");   // the description row
        AppHost.click(report, R.id.ll_right_title);
        AppHost.settle(800);

        // Exactly one report body proves both that the pickers were accepted and that nothing was
        // sent twice.
        List<Object> sent = AppHost.server().received(BASE + "reportExpection");
        assertEquals(toast(), 1, sent.size());
        JSONObject body = (JSONObject) sent.get(0);
        // The picked area goes out as stationId, the picked type as andonTypeId, and the processor
        // that came back with the type as the first of users.
        assertEquals(22, body.getIntValue("stationId"));
        assertEquals(101, body.getJSONArray("users").getIntValue(0));
        assertEquals(302, body.getIntValue("andonTypeId"));
        assertEquals("Wire spool empty again", body.getString("content"));
        // The form closes itself only after a successful post.
        assertTrue(report.isFinishing());
        RecyclerView tasks = AndonUi.list(home);
        // Polled, because the home reloads its tasks after the form closes; the row text carries
        // the 描述 prefix.
        assertTrue(AppHost.await(() -> AndonUi.texts(tasks).contains("描述：Wire spool empty again")));
        // The new exception is expected as row 0, ahead of the served ones.
        String row = AndonUi.texts(AndonUi.row(tasks, 0));
        assertTrue(row, row.contains("描述：Wire spool empty again") && row.contains("区域：Welding") && row.contains("物料短缺"));
        // The time label starts with today's month and day, for example "时间：03-07" on 7 March.
        assertTrue(row, row.contains("时间：" + new SimpleDateFormat("MM-dd").format(new Date())));

        AndonUi.clickRow(tasks, 0);                      // the new exception opens its own detail
        // The detail must show the new record, not 7001, proving the row carries its own id.
        Activity detail = AppHost.follow(home);
        assertTrue(AppHost.await(() -> AppHost.texts(detail).toString().contains("Wire spool empty again")));
        String shown = AppHost.texts(detail).toString();
        // A new report is 待确认.
        assertTrue(shown, shown.contains("Welding") && shown.contains("待确认") && !shown.contains("Conveyor jammed"));
    }

    @Test
    public void aSecondExceptionOpensItsOwnDetail() throws Exception {
        Activity home = openHome();
        // "ITEM-92/WO-3002" is only on 7002's row, which picks it whatever the order.
        AndonUi.clickRowWithText(AndonUi.list(home), "ITEM-92/WO-3002");
        Activity detail = AppHost.follow(home);
        assertTrue(detail instanceof CommonAndonExceptionDetailActivity);
        assertTrue(AppHost.await(() -> AppHost.texts(detail).toString().contains("Wire spool empty")));
        String shown = AppHost.texts(detail).toString();
        // 7002 is in progress, so it offers 完成 and no 撤销, and none of 7001's text may leak in.
        assertTrue(shown, shown.contains("Welding") && shown.contains("物料短缺") && shown.contains("ITEM-92/WO-3002")
                && !shown.contains("Conveyor jammed") && shown.contains("完成") && !shown.contains("撤销"));
    }

    @Test
    public void reportWithoutAreaIsRefusedAndNothingIsSent() throws Exception {
        Activity home = openHome();
        AppHost.click(home, R.id.image_center);
        Activity report = AppHost.follow(home);
        // Counted before the submit, so bodies recorded earlier don't affect the check.
        int before = AppHost.server().received(BASE + "reportExpection").size();

        AppHost.click(report, R.id.ll_right_title);
        AppHost.settle(300);

        // The refusal names the area in either language, as the toast is localised.
        assertTrue(toast().contains("区域") || toast().toLowerCase().contains("area"));
        assertEquals(before, AppHost.server().received(BASE + "reportExpection").size());
    }

    @Test
    public void detailShowsTheExceptionAndConfirmReachesTheServer() throws Exception {
        Activity detail = openDetail(1);
        assertTrue(AppHost.texts(detail).toString(), AppHost.texts(detail).toString().contains("Conveyor jammed"));

        // On a status-1 record, rl_right leads to the confirm form.
        AppHost.click(detail, R.id.rl_right);
        Activity form = AppHost.follow(detail);
        assertTrue(form instanceof CommonAndonEditErrorActivity);
        describeAndSubmit(form, "Seen, on my way");

        JSONObject body = (JSONObject) AppHost.server().received(BASE + "exception/confirm").get(0);
        // The body names the record by id together with the typed description.
        assertEquals(7001, body.getIntValue("id"));
        assertEquals("Seen, on my way", body.getString("content"));
    }

    @Test
    public void confirmWithoutDescriptionIsRefused() throws Exception {
        Activity detail = openDetail(1);
        AppHost.click(detail, R.id.rl_right);
        Activity form = AppHost.follow(detail);
        int before = AppHost.server().received(BASE + "exception/confirm").size();
        // Blank input counts as no description, so the form refuses it like an empty field.
        describeAndSubmit(form, "   ");

        assertTrue(toast(), toast().contains("描述") || toast().toLowerCase().contains("desc"));
        assertEquals(before, AppHost.server().received(BASE + "exception/confirm").size());
    }

    @Test
    public void reporterRevokesAfterConfirmingTheDialog() throws Exception {
        Activity detail = openDetail(1);
        // rl_center asks for revoking through a dialog instead of a form.
        AppHost.click(detail, R.id.rl_center);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's list is laid out first, so its button can be found by text.
        AndonUi.layout(AndonUi.list(dialog.getWindow().getDecorView()));
        // Any of the three labels matches, whatever the app's language.
        AndonUi.clickText(dialog.getWindow().getDecorView(), "确定", "OK", "Confirm");
        AppHost.settle(800);

        // Revoking posts to the bare exception path, once.
        assertEquals(1, AppHost.server().received(BASE + "exception").size());
    }

    @Test
    public void handlerCompletesAnExceptionInProgress() throws Exception {
        // Status 2 turns rl_right into the completing action, which posts to exception/handle.
        Activity detail = openDetail(2);
        AppHost.click(detail, R.id.rl_right);
        describeAndSubmit(AppHost.follow(detail), "Conveyor cleared");

        JSONObject body = (JSONObject) AppHost.server().received(BASE + "exception/handle").get(0);
        assertEquals("Conveyor cleared", body.getString("content"));
    }

    @Test
    public void checkerAcceptsOrRefusesAHandledException() throws Exception {
        // Status 3 makes rl_right the check action, posting to exception/check.
        Activity detail = openDetail(3);
        AppHost.click(detail, R.id.rl_right);
        describeAndSubmit(AppHost.follow(detail), "Runs fine");
        assertEquals("Runs fine", ((JSONObject) AppHost.server().received(BASE + "exception/check").get(0)).getString("content"));

        // openDetail sets status 3 again before reopening, so the refuse button shows on a handled
        // record.
        Activity again = openDetail(3);    // accepted, the exception is finished: refused, a handled one
        AppHost.click(again, R.id.rl_refuse);
        describeAndSubmit(AppHost.follow(again), "Still jams");
        assertEquals("Still jams", ((JSONObject) AppHost.server().received(BASE + "exception/refuse").get(0)).getString("content"));
    }

    @Test
    public void transferSendsThePickedPerson() throws Exception {
        Activity detail = openDetail(1);
        AppHost.click(detail, R.id.rl_transfer);
        Activity form = AppHost.follow(detail);
        // Row 0 of the transfer form is the responsible person; its picker loads after the wait.
        AndonUi.clickRow(form.findViewById(R.id.recyclerView), 0);   // responsible person → the people of my department
        AppHost.settle(800);
        Activity picker = AppHost.follow(form);
        // Either name matches, as the picker shows names in the app's language.
        AndonUi.clickRowWithText(AndonUi.list(picker), "王强", "Qiang Wang");
        describeAndSubmit(form, "Quality should decide");

        JSONObject body = (JSONObject) AppHost.server().received(BASE + "exception/transfer").get(0);
        assertEquals(7001, body.getIntValue("id"));
        // The picked person goes out as transferUserId.
        assertEquals(103, body.getIntValue("transferUserId"));
        assertEquals("Quality should decide", body.getString("content"));
    }

    @Test
    public void transferWithoutAPersonIsRefused() throws Exception {
        Activity detail = openDetail(1);
        AppHost.click(detail, R.id.rl_transfer);
        int before = AppHost.server().received(BASE + "exception/transfer").size();
        describeAndSubmit(AppHost.follow(detail), "Not mine");

        // Without a picked person, the toast names the missing 转移人 and no transfer is recorded.
        assertTrue(toast(), toast().contains("转移人") || toast().toLowerCase().contains("transfer"));
        assertEquals(before, AppHost.server().received(BASE + "exception/transfer").size());
    }

    @Test
    public void anAndonMessageOpensTheExceptionDetailWhereANewCommentShowsWithItsAuthor() throws Exception {
        // Starts from a fresh launch and login, because the message path opens the detail without
        // the module's home.
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        // The message's objectId names exception 7001, which the detail must load.
        Activity detail = AndonUi.fromMessage(page, 17, 237, 37, Collections.singletonMap("objectId", 7001));
        assertTrue(String.valueOf(detail), detail instanceof CommonAndonExceptionDetailActivity);
        assertTrue(AppHost.await(() -> AppHost.texts(detail).toString().contains("Conveyor jammed")));

        // rl_left opens the comment page.
        AppHost.click(detail, R.id.rl_left);
        Activity comment = AppHost.follow(detail);
        ((EditText) comment.findViewById(R.id.et_content)).setText("Spare belt is in stock");
        AppHost.click(comment, R.id.ll_right_title);
        // The comment page closes itself once the post succeeds.
        assertTrue(AppHost.await(comment::isFinishing));
        RecyclerView items = detail.findViewById(R.id.recyclerView);
        // Scrolls to the last item on each poll, because the new comment is added at the end and
        // rows off screen aren't in the view tree the texts are read from.
        assertTrue(AppHost.await(() -> { items.scrollToPosition(items.getAdapter().getItemCount() - 1); return AppHost.texts(detail).contains("Spare belt is in stock"); }));
        String shown = AppHost.texts(detail).toString();
        // The author shows as name and department joined by "-", beside today's full date.
        assertTrue(shown, shown.contains("张伟-Assembly") && shown.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void processorPickerNeedsATypeSearchesItsPeopleOrTakesAGroupMember() throws Exception {
        Activity home = openHome();
        AppHost.click(home, R.id.image_center);
        Activity report = AppHost.follow(home);
        RecyclerView rows = report.findViewById(R.id.recyclerView);
        AndonUi.clickRow(rows, 0);
        AndonUi.clickRow(AndonUi.list(AppHost.follow(report)), 0);    // area "Assembly"
        // The processor row is refused until a type is picked, because the people come from that
        // type.
        AndonUi.clickRow(rows, 3);                       // processor row before a type: refused
        assertTrue(toast(), toast().contains("异常类型") || toast().toLowerCase().contains("type"));

        AndonUi.clickRow(rows, 2);
        AndonUi.clickRow(AndonUi.list(AppHost.follow(report)), 0);    // "设备故障", Assembly's type
        AppHost.settle(800);
        AndonUi.clickRow(rows, 3);
        Activity picker = AppHost.follow(report);
        // The picker's latest query carries the picked type's id as a string, here "301".
        List<JSONObject> asked = AppHost.server().asked(BASE + "searchAndonTypePerson");
        assertEquals("301", asked.get(asked.size() - 1).getString("andonTypeId"));
        RecyclerView people = AndonUi.list(picker);
        // Laid out before searching, so the count read after reflects the filtered adapter.
        AndonUi.layout(people);
        String key = LanguageUtil.getValueByString("张", "Zhang");   // the search reads the name of the app's language
        ((EditText) picker.findViewById(R.id.et_search)).setText(key);
        AppHost.settle(300);
        // Exactly one of the type's people matches the key.
        assertEquals(1, people.getAdapter().getItemCount());

        AppHost.click(picker, R.id.rl_select_from_company);   // or anyone of the company's groups
        Activity group = AppHost.follow(picker);
        // Confirming with nobody picked is refused with a toast naming 负责人.
        AppHost.click(group, R.id.tv_right_title);                       // nobody picked: refused
        assertTrue(toast(), toast().contains("负责人") || toast().toLowerCase().contains("responsible"));
        AndonUi.clickRowWithText(AndonUi.list(group), "陈静");
        AppHost.click(group, R.id.tv_right_title);
        AppHost.settle(300);
        // Picking from the group closes both the group page and the processor picker.
        assertTrue(group.isFinishing() && picker.isFinishing());
        AndonUi.layout(rows);
        // The chosen member lands in the form's processor row, under either name.
        assertTrue(AndonUi.texts(rows), AndonUi.texts(rows).contains("陈静") || AndonUi.texts(rows).contains("Jing Chen"));
    }

    @Test
    public void aRecycledAttachmentRowOfAReviewStepOpensTheFileItNowShows() throws Exception {
        JSONObject step = null;
        // Finds 7001's first review step in the served detail list, so the attachments can be
        // added before the detail loads.
        for (Object record : (JSONArray) AppHost.server().get(BASE + "searchAndonTypeDetail")) {
            if (((JSONObject) record).getIntValue("id") == 7001) {
                step = ((JSONObject) record).getJSONArray("andonReview").getJSONObject(0);
            }
        }
        // Two attachments, so the grid can recycle row 0's view for row 1.
        step.put("attachmentResources", JSON.parseArray("[{\"id\": 1, \"url\": \"files/a.pdf\", \"fileName\": \"a.pdf\", \"type\": 2},"
                + " {\"id\": 2, \"url\": \"files/b.docx\", \"fileName\": \"b.docx\", \"type\": 1}]"));
        // The finally block removes the attachments again, so the shared record is left as it was
        // for other tests.
        try {
            Activity detail = openDetail(1);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Row 1 of the detail's list holds the review step and its file grid.
            GridView files = AndonUi.row(detail.findViewById(R.id.recyclerView), 1).findViewById(R.id.file_gridview);
            assertEquals(2, files.getAdapter().getCount());
            // as the grid does when it recycles: row 0's view, still on screen, is handed back to show row 1
            View row = files.getAdapter().getView(1, files.getChildAt(0), files);
            // The reused view must now show the second file's name.
            assertTrue(AndonUi.texts(row), AndonUi.texts(row).contains("b.docx"));
            AppHost.tap(row.findViewById(R.id.rl_root));

            // The started activity must carry the title and path of b.docx, the file the row now
            // shows, not the a.pdf it was first built for.
            Intent opened = shadowOf(detail).getNextStartedActivity();
            assertEquals("b.docx", opened.getStringExtra("title"));
            assertTrue(opened.getStringExtra("path"), opened.getStringExtra("path").endsWith("files/b.docx"));
        } finally {
            step.remove("attachmentResources");
        }
    }
}
