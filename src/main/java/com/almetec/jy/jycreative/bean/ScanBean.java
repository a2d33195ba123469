/*
 * Holds a scanned result as a numeric type plus a JSON string in data, and decodes that string
 * with fastjson into a ScanDataMeetingBean when asked. dataToMeeting returns the parsed object, or
 * null when parsing throws. getCastPannelMeetingTitle parses the same string again and maps its
 * type field to a localized title; its Context argument is not read.
 */
package com.almetec.jy.jycreative.bean;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.io.Serializable;

public class ScanBean implements Serializable {
    /**
     * type : 0
     * data : {"type":"","companyModelsId":1,"companyId":2}
     */

    private static final long serialVersionUID = 1596345766002028344L;
    private int type;
    private String data;

    public ScanBean() {
    }

    public ScanBean(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * 数据转换成会议实体bean
     *
     * @return
     */
    public ScanDataMeetingBean dataToMeeting() {
        try {
            // A parse failure is printed and swallowed, so callers must check the result for null
            // rather than catch an exception.
            return JSON.parseObject(data, ScanDataMeetingBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 投屏面板，获取会议的文字显示
     * @param mContext
     * @return
     */
    public String getCastPannelMeetingTitle(Context mContext) {
        String meetingTitle = "";
        try {
            ScanDataMeetingBean meetingBank = JSON.parseObject(data, ScanDataMeetingBean.class);
            // Example: data {"type":"bind"} gives the "投屏会议" text and {"type":"edit"} gives the
            // "编辑会议" text. Any other type, a missing type or data that cannot be parsed leaves the
            // empty string.
            if (meetingBank != null && meetingBank.getType() != null) {
                if (meetingBank.getType().equals("bind")) {
                    meetingTitle = LanguageV2Util.getText("投屏会议");
                } else if (meetingBank.getType().equals("edit")) {
                    meetingTitle = LanguageV2Util.getText("编辑会议");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return meetingTitle;
    }
}
