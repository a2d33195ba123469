/*
 * Checks the profile, language, feedback and push-setting screens, each opened by route name with
 * Screens.open, against AppHost's server and the MyApplication state. Saves and uploads are
 * checked through the request bodies the server records per path. Since those records build up
 * over the class, the personal-data tests count the entries first and read the new one at that
 * index. Flows that cross screens, such as the email change, follow each started activity with
 * AppHost.follow. Dialog flows read Robolectric's latest alert dialog after each step.
 */
package com.almetec.jy.jycreative.misc;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.CommentActivity;
import com.almetec.jy.jycreative.activity.LanguageActivity;
import com.almetec.jy.jycreative.activity.PersonalDataActivity;
import com.almetec.jy.jycreative.activity.push.settings.PushMessageSettingActivity;
import com.almetec.jy.jycreative.activity.push.settings.ValidationEmailActivity2;
import com.almetec.jy.jycreative.activity.push.settings.ValidationEmailActivity3;
import com.almetec.jy.jycreative.bean.EventBusWxState;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import standin.AppHost;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal data, language choice and feedback, each opened from the home's native_page route. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void personalDataShowsTheServersUserAndSavesChanges() throws Exception {
        PersonalDataActivity screen = (PersonalDataActivity) Screens.open("info");
        EditText name = screen.findViewById(R.id.et_employee_name);
        // The name field is awaited because it fills only after the server's user arrives.
        assertTrue(AppHost.await(() -> "张伟".equals(name.getText().toString())));
        assertTrue(Screens.shows(screen, "E101"));

        int before = AppHost.server().received("/appServer/user").size(); // the server lives for all tests of the class
        name.setText("张伟伟");
        ((EditText) screen.findViewById(R.id.et_telephone)).setText("13800000009");
        // The right-hand title acts as save; the test counts on exactly one new request to
        // /appServer/user.
        AppHost.tap(screen.findViewById(R.id.ll_right_title));

        StandInServer server = AppHost.server();
        assertTrue(AppHost.await(() -> server.received("/appServer/user").size() == before + 1));
        // Index before is the first entry recorded after the save, that is, the new one.
        Map<?, ?> sent = (Map<?, ?>) server.received("/appServer/user").get(before);
        assertEquals("张伟伟", sent.get("name"));
        assertEquals("13800000009", sent.get("tel"));
    }

    @Test
    public void choosingChineseSetsTheLanguageAndCloses() throws Exception {
        LanguageActivity screen = (LanguageActivity) Screens.open("language");

        // The option is found by its translated label, then the right title confirms it.
        Screens.tap(screen, screen.getText("中文"));
        AppHost.tap(screen.findViewById(R.id.ll_right_title));

        // Afterwards the app's language code must read 1, and the screen finishes itself.
        assertEquals(1, MyApplication.getMyApplication().getLanguageCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        CommentActivity screen = (CommentActivity) Screens.open("feedback");

        ((EditText) screen.findViewById(R.id.et_comment)).setText("Please add a dark mode");
        AppHost.tap(screen.findViewById(R.id.ll_right_title));

        StandInServer server = AppHost.server();
        // Exactly one body is expected under /appServer/feedback, and it must carry the typed text
        // as content.
        assertTrue(AppHost.await(() -> server.received("/appServer/feedback").size() == 1));
        assertEquals("Please add a dark mode", ((Map<?, ?>) server.received("/appServer/feedback").get(0)).get("content"));
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        CommentActivity screen = (CommentActivity) Screens.open("feedback");

        ((EditText) screen.findViewById(R.id.et_comment)).setText("   ");
        AppHost.tap(screen.findViewById(R.id.ll_right_title));
        AppHost.settle(300);

        assertEquals(screen.getText("请输入内容"), ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.server().received("/appServer/feedback").isEmpty());
    }

    @Test
    public void aGalleryPictureIsUploadedAndSavedAsTheHeader() throws Exception {
        PersonalDataActivity screen = (PersonalDataActivity) Screens.open("info");
        // The write-storage permission is granted before the header tap, and the album entry is
        // then tapped in the popup that tap shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.tap(screen.findViewById(R.id.cim_header));
        AppHost.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_from_album));
        // The pick request is captured so its result can be delivered back to that same request
        // below.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A real 40x40 PNG is written to the cache dir, so the picked image resolves to an
        // existing file.
        File photo = new File(screen.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = Uri.parse("content://com.example.gallery/images/7");
        // The stub cursor answers any query on the picked URI: moveToFirst succeeds, only the DATA
        // column gets index 0, getString returns the PNG's path for any column, and close does
        // nothing.
        shadowOf(screen.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return MediaStore.Images.Media.DATA.equals(column) ? 0 : -1;
            }

            @Override
            public String getString(int column) {
                return photo.getPath();
            }

            @Override
            public void close() {
            }
        });
        StandInServer server = AppHost.server();
        int before = server.received("/appServer/user").size();
        // Delivering RESULT_OK with the picked URI starts the upload, and the test then waits for
        // a user save counted from before.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        assertTrue(AppHost.await(() -> server.received("/appServer/user").size() == before + 1));
        String header = (String) ((Map<?, ?>) server.received("/appServer/user").get(before)).get("headUrl");
        // The saved headUrl must point under the server's files/ path; the URL itself serves as
        // the assertion message.
        assertTrue(header, header.startsWith(server.url() + "files/"));
        // The app's header URL is awaited because it changes only after the save.
        assertTrue(AppHost.await(() -> header.equals(MyApplication.getMyApplication().getHeaderUrl())));
    }

    @Test
    public void pushSettingsShowTheServersSwitchesAndTurnEmailPushOff() throws Exception {
        Activity screen = Screens.open("messageNotify");
        assertTrue(screen instanceof PushMessageSettingActivity);
        // The email line is awaited as the sign that the server's settings have loaded.
        assertTrue(AppHost.await(() -> Screens.shows(screen, "wei.zhang@example.com")));
        CompoundButton email = screen.findViewById(R.id.switch_email_push);
        // The email switch starts on, as loaded; one tap turns it off.
        assertTrue(email.isChecked());

        AppHost.tap(email);

        StandInServer server = AppHost.server();
        String path = "/v2/appServer/notificationServer/email/emailPushFlag";
        assertTrue(AppHost.await(() -> server.received(path).size() == 1));
        Map<?, ?> sent = (Map<?, ?>) server.received(path).get(0);
        assertEquals(false, sent.get("emailFlag"));
        // id is read as a Number so it compares as 61 whether parsed as Integer or Long; emailFlag
        // must be Boolean false.
        assertEquals(61, ((Number) sent.get("id")).intValue());
    }

    @Test
    public void noPushReceivedAsksTheServerWhyThenOffersTheWeChatBindAndThenTheFollow() throws Exception {
        Activity screen = Screens.open("messageNotify");
        assertTrue(AppHost.await(() -> Screens.shows(screen, "wei.zhang@example.com")));

        // The first check offers the bind prompt; its negative button leads to the follow prompt,
        // which is a different dialog.
        AppHost.tap(screen.findViewById(R.id.tv_detection_cause));
        assertTrue(AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog bind = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(LanguageV2Util.getText("公众号绑定提示"), shadowOf(bind).getMessage().toString());
        AppHost.tap(bind.getButton(DialogInterface.BUTTON_NEGATIVE));
        // Awaiting a new dialog object ensures the follow prompt has replaced the bind prompt
        // before its message is read.
        assertTrue(AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != bind));
        assertEquals(LanguageV2Util.getText("关注公众号提示"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // WeChat hands back the bind's code (what WXEntryActivity posts; WeChat's SDK does not load here):
        // the bind reaches the server, and asking why again offers only the follow
        AppHost.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        EventBus.getDefault().post(new EventFilterBean(new EventBusWxState("wx_push_message_bind", "code-101")));
        StandInServer server = AppHost.server();
        assertTrue(AppHost.await(() -> !server.received("/v2/appServer/baseInfo/wxApplet/bind").isEmpty()));
        // After the bind request, a settle lets any dialog it shows appear; that dialog is
        // dismissed so the next check is read from a fresh one.
        AppHost.settle(500);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        shown.dismiss();
        AppHost.tap(screen.findViewById(R.id.tv_detection_cause));
        // Once bound, asking again gives a new dialog whose message is the follow prompt, not the
        // bind one.
        assertTrue(AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != shown));
        assertEquals(LanguageV2Util.getText("关注公众号提示"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aNewEmailIsSentACodeAndTheCodeIsConfirmed() throws Exception {
        Activity screen = Screens.open("messageNotify");
        assertTrue(AppHost.await(() -> Screens.shows(screen, "wei.zhang@example.com")));
        AppHost.tap(screen.findViewById(R.id.tv_change_email));
        Activity step1 = AppHost.follow(screen);
        // Step two starts only after step one's next button is handled, so it is awaited rather
        // than followed at once.
        AppHost.tap(step1.findViewById(R.id.next_step));
        assertTrue(AppHost.await(() -> shadowOf(step1).peekNextStartedActivity() != null));
        Activity step2 = AppHost.follow(step1);
        assertTrue(step2 instanceof ValidationEmailActivity2);
        StandInServer server = AppHost.server();
        // The code request carries the current email as validEmail.
        assertEquals("wei.zhang@example.com", server.asked("/v2/appServer/notificationServer/email/sendVerificationCode").get(0).get("validEmail"));

        ((EditText) step2.findViewById(R.id.et_verification_code)).setText("123456");
        AppHost.tap(step2.findViewById(R.id.next_step));
        assertTrue(AppHost.await(() -> shadowOf(step2).peekNextStartedActivity() != null));
        assertTrue(AppHost.follow(step2) instanceof ValidationEmailActivity3);
        // The confirm body must carry both the typed code and that same email.
        Map<?, ?> sent = (Map<?, ?>) server.received("/v2/appServer/notificationServer/email/confirmVerificationCode").get(0);
        assertEquals("123456", sent.get("verificationCode"));
        assertEquals("wei.zhang@example.com", sent.get("validEmail"));
    }
}
