package com.almetec.jy.jycreative.shell;

import android.app.Activity;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.ErrorActivity;
import com.almetec.jy.jycreative.activity.TaskActivity;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The error page: the network client hands answers with code 402 (no permission) or 409 (deleted) to
 * OnNetRequest.onError, which opens the error page with the server's message. (The server stand-in
 * answers neither code, so the answer is handed over here as OkClient does.)
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorPageTest {

    @Test
    public void aDeletedRecordAnswerOpensTheErrorPageWithTheServersMessage() throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        BaseActivity todo = (BaseActivity) AppHost.open(page, "homeTask");
        assertTrue(todo instanceof TaskActivity);

        new OnNetRequest(todo, false, todo.handlerMain).onError("该记录已被删除", 409);

        Activity error = AppHost.follow(todo);
        assertTrue(error instanceof ErrorActivity);
        assertEquals("该记录已被删除", ((TextView) error.findViewById(R.id.tv_error)).getText().toString());
    }
}
