/*
 * Opens suggestion 301's detail from module 1's list and checks what it sends and shows: a like
 * posted with the record's id, a trimmed comment posted, shown with author and date and deleted
 * again by long press, a blank comment refused with a toast, and a handled record's detail reached
 * from its tab. Posts are read from AppHost.server().received, which keeps the bodies sent to each
 * path.
 */
package com.almetec.jy.jycreative.advise;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.CommentActivity;
import com.almetec.jy.jycreative.activity.detailadvise.DetailSuggestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;
import standin.StandInServer;

import static com.almetec.jy.jycreative.advise.Screens.awaitText;
import static com.almetec.jy.jycreative.advise.Screens.clickAndFollow;
import static com.almetec.jy.jycreative.advise.Screens.openModule;
import static com.almetec.jy.jycreative.advise.Screens.row;
import static com.almetec.jy.jycreative.advise.Screens.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A suggestion's detail, opened from the company list: its comments, a like and a new comment. */
@RunWith(RobolectricTestRunner.class)
public class AdviseDetailTest {

    /**
     * Tapping the row's title opens the detail; waiting for a comment already held by the server
     * shows the comment list has loaded.
     */
    private static DetailSuggestionActivity openDetail() throws Exception {
        Activity detail = clickAndFollow(openModule(1), "Guard rail at press 3");
        assertTrue(detail instanceof DetailSuggestionActivity);
        assertNotNull(awaitText(detail, "Good idea, the press area needs it."));
        assertNotNull(awaitText(detail, "评论")); // back up to the comment and like bar, as a person would to tap it
        return (DetailSuggestionActivity) detail;
    }

    @Test
    public void detailShowsItsCommentsAndALikeReachesTheServer() throws Exception {
        DetailSuggestionActivity detail = openDetail();

        AppHost.click(detail, R.id.ll_zan_click);

        StandInServer server = AppHost.server();
        assertTrue(AppHost.await(() -> !server.received("/appServer/advise/likes").isEmpty()));
        // The first body posted to the likes path must carry id 301, the suggestion opened above.
        assertEquals(301, ((JSONObject) server.received("/appServer/advise/likes").get(0)).getIntValue("adviseId"));
    }

    @Test
    public void aCommentReachesTheServerAndShowsUnderTheSuggestionWithItsAuthorAndDateAndItsAuthorDeletesIt() throws Exception {
        DetailSuggestionActivity detail = openDetail();
        AppHost.click(detail, R.id.ll_comment_click);
        CommentActivity comment = (CommentActivity) AppHost.follow(detail);
        ((EditText) comment.findViewById(R.id.et_comment)).setText("  Agreed, let us do it.  ");

        AppHost.click(comment, R.id.ll_right_title);

        StandInServer server = AppHost.server();
        assertTrue(AppHost.await(() -> !server.received("/appServer/advise/comment").isEmpty()));
        // The latest body is taken, so comments posted earlier to the same path do not matter.
        JSONObject sent = (JSONObject) server.received("/appServer/advise/comment").get(server.received("/appServer/advise/comment").size() - 1);
        // The spaces typed before and after the text are trimmed off before sending.
        assertEquals("Agreed, let us do it.", sent.getString("content"));
        assertEquals(301, sent.getIntValue("adviseId"));
        assertTrue(AppHost.await(comment::isFinishing));

        shadowOf(detail).receiveResult(comment.getIntent(), shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent()); // as the system does once the comment screen has closed
        String row = row(detail, "Agreed, let us do it.");
        // The new row shows the author as department and name joined by a hyphen, and today's date
        // as Screens.today formats it.
        assertTrue(row, row.contains("Assembly-张伟") && row.contains(today()));
        // Its author's long press offers 删除评论: the reloaded detail no longer holds it.
        View content = awaitText(detail, "Agreed, let us do it.");
        // The text sits inside ll_comment_content, the view the long press is performed on, so the
        // loop climbs the parents to reach it.
        while (content.getId() != R.id.ll_comment_content) {
            content = (View) content.getParent();
        }
        content.performLongClick();
        AppHost.tap(AppHost.showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除评论"));
        assertTrue(AppHost.await(() -> Screens.find(detail.getWindow().getDecorView(), "Agreed, let us do it.") == null));
    }

    @Test
    public void aBlankCommentIsRefused() throws Exception {
        DetailSuggestionActivity detail = openDetail();
        AppHost.click(detail, R.id.ll_comment_click);
        CommentActivity comment = (CommentActivity) AppHost.follow(detail);
        ((EditText) comment.findViewById(R.id.et_comment)).setText("   ");
        // The count before is kept because the path may already hold bodies; an equal count after
        // means nothing was posted.
        int sentBefore = AppHost.server().received("/appServer/advise/comment").size();

        AppHost.click(comment, R.id.ll_right_title);
        AppHost.settle(300);

        // Text made of spaces alone is treated as empty and answered with this toast.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(sentBefore, AppHost.server().received("/appServer/advise/comment").size());
        assertFalse(comment.isFinishing());
    }

    @Test
    public void aHandledSuggestionOpensItsOwnDetail() throws Exception {
        Activity main = openModule(1);
        // ll_tab2 and then the 已处理 text switch the list to handled records; the detail is
        // recognised by its record number.
        AppHost.click(main, R.id.ll_tab2);
        Screens.click(awaitText(main, "已处理"));
        Activity detail = clickAndFollow(main, "Shorter walk to stores");
        assertNotNull(awaitText(detail, "3I-2026-0306"));
    }
}
