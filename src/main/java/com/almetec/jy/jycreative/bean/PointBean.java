package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's point records.
 */
public class PointBean implements Serializable {
    public boolean hasNextPage;
    public List<PointDetailBean> list;

    /**
     * One point record: when it changed, why, and by how much.
     */
    public static class PointDetailBean implements Serializable {
        public String content;
        public int point;
        public long updateAt;
    }
}
