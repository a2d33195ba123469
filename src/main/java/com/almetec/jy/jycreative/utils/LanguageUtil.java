/*
 * Picks user-facing text by the language code held in the application object: code 2 means
 * English, and any other code means Chinese. getValueByKey instead looks a key up in the stored
 * language JSON. The status helpers pass the status number to LanguageV2Util or Constant for its
 * name.
 */
package com.almetec.jy.jycreative.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.constant.Constant;

/**
 * 中英文取值：语言码2为英文，其余（1中文，-1未设置）按中文
 */
public class LanguageUtil {

    private static boolean isEnglish() {
        // The code is read on every call, so a changed language applies to the next lookup.
        return MyApplication.getMyApplication().getLanguageCode() == 2;
    }

    /**
     * 按当前语言在中文值和英文值中取一个
     */
    public static String getValueByString(String chinese, String english) {
        return isEnglish() ? english : chinese;
    }

    /**
     * 按当前语言在中文和英文字符串资源中取一个
     */
    public static String getValueByRedId(Context context, int chineseResId, int englishResId) {
        return context.getString(isEnglish() ? englishResId : chineseResId);
    }

    /**
     * 从保存的多语言json（key -> 当前语言的值）取值，没有时返回key本身
     */
    public static String getValueByKey(String key) {
        String languageValue = MyApplication.getMyApplication().getLanguageValue();
        if (!TextUtils.isEmpty(languageValue)) {
            // The JSON is parsed again on every call, so a changed language value is seen at once.
            JSONObject jsonObject = JSON.parseObject(languageValue);
            String value = jsonObject.getString(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        // A missing or empty translation shows the key text itself; for example, a Chinese key
        // stays Chinese.
        return key;
    }

    /**
     * 建议的状态名称
     */
    public static String getAdviseStatusValue(Context context, int status) {
        // The status is first mapped to a key, and that key is then translated.
        return LanguageV2Util.getText(LanguageV2Util.getAdviseStatusKey(status));
    }

    /**
     * 安东异常状态名称
     */
    public static String getAndonExceptionStatusValue(Context context, int status) {
        return Constant.getAndonStatusName(context, status);
    }

    /**
     * 会议状态名称，未知状态为空字符串
     */
    public static String getEMeetingStatusName(Context context, int status) {
        String name = Constant.meetStatusName(context, status);
        // Null becomes an empty string, so the result can be set on a TextView directly.
        return name == null ? "" : name;
    }

    /**
     * zc异常状态名称
     */
    public static String getZcAndonStatusName(Context context, int status) {
        return Constant.zcAndonExceptionStatusName(context, status);
    }
}
