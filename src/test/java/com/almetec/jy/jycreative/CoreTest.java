/*
 * Robolectric checks of helpers the app relies on: a LoginBean saved by LoginInfoSave comes back
 * through InputUtil, LanguageV2Util resolves text from a JSON map held in the languageKey
 * preference, and DateUtil formats and parses times.
 */
package com.almetec.jy.jycreative;

import android.app.Activity;

import com.almetec.jy.jycreative.activity.LaunchActivity;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.LoginInfoSave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;


import static org.junit.Assert.assertEquals;

/** Rules the jobs rest on: the stored login, language lookup, date formats. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void theStoredLoginIsReadBack() {
        Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        LoginBean login = new LoginBean();
        login.token = "t-1";
        login.passport = "zhang";
        LoginInfoSave.saveInfo(screen, login);

        LoginBean stored = InputUtil.getLoginBean(screen);
        assertEquals("t-1", stored.token);
        assertEquals("zhang", stored.passport);
    }

    @Test
    public void languageLookupPrefersTheCompanyEntryThenFallsBackToTheGeneralOneThenToTheKey() {
        MyApplication app = (MyApplication) org.robolectric.RuntimeEnvironment.getApplication();
        // Each key joins the text and three numbers with underscores; the calls below show that
        // the entry whose first number equals getText's second argument wins, and the entry with
        // -1 everywhere answers otherwise, as with 8.
        app.setPreference("languageKey", "{"
                + "\"提交_7_-1_-1\":{\"chineseName\":\"提交申请\",\"englishName\":\"Apply\"},"
                + "\"提交_-1_-1_-1\":{\"chineseName\":\"提交\",\"englishName\":\"Submit\"},"
                + "\"取消_-1_-1_-1\":{\"chineseName\":\"取消\",\"englishName\":\"Cancel\"}}");
        // This runs after the preference is written, the order the assertions rely on for the new
        // map to be read.
        LanguageV2Util.refreshLocalLanguage();
        // Code 2 makes getText return englishName, as each assertion below expects.
        app.setLanguageCode(2);

        assertEquals("Apply", LanguageV2Util.getText("提交", 7L, 3L, 5));
        assertEquals("Submit", LanguageV2Util.getText("提交", 8L, 3L, 5));
        assertEquals("Cancel", LanguageV2Util.getText("取消", 7L, 3L, 5));
        // A text with no entry at all comes back unchanged.
        assertEquals("未翻译", LanguageV2Util.getText("未翻译", 7L, 3L, 5));
    }

    @Test
    public void datesAreShownInTheAppsFormats() {
        // Pinning the default zone keeps the formatted strings the same on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.MARCH, 5, 9, 7, 0);
        long time = c.getTimeInMillis();

        assertEquals("2026-03-05 09:07", DateUtil.changeYearMonthDayHourMinute(time));
        assertEquals("2026-03-05", DateUtil.changeYearMonthDate(time));
        // Calendar.set leaves the current milliseconds in place, so both sides are divided by
        // 60000 and compared as whole minutes.
        assertEquals(time / 60000, DateUtil.changeTimeToLong("yyyy-MM-dd HH:mm", "2026-03-05 09:07") / 60000);
    }
}
