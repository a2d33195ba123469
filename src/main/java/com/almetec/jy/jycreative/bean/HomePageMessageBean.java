/*
 * Carries a home-page message summary as public fields: the system, pending and announcement
 * counts, one announcement, one system message, one pending message and a list of RedCountBean
 * entries. Serializing it also writes all these nested objects.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页消息框
 */
public class HomePageMessageBean implements Serializable {

    private static final long serialVersionUID = -1093386707061222182L;
    /**
     * sysMsgCount      系统消息数
     * pendingMesCount  待办消息数
     */

    public int pendingMesCount;

    public int sysMsgCount;
    public int announcementCount;
    public AnnouncementBean announcement;
    public MessageDetailBean systemMessage;
    public List<RedCountBean> redCountDatas;
    public PendingMessageBean pendingMessage;



    /**
     * Serializable, so pendingMessage is written along with the outer bean during Java
     * serialization.
     */
    public static class PendingMessageBean implements Serializable {

        /**
         * objId is a long while id, adviseId and noticeId are ints, so only objId can hold values
         * beyond the int range.
         */
        public long objId;
        public int id;
        public int objType;
        public int status;
        public int adviseId;
        public String title;
        public String content;
        public long createAt;
        public long updateAt;
        public int type;
        public int noticeId;
        public int modelType;

    }
}
