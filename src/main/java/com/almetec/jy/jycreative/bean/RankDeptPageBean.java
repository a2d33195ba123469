package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the department ranking.
 */
public class RankDeptPageBean implements Serializable {
    public boolean hasNextPage;
    public List<RankDeptBean> list;

    /**
     * One department's totals and averages in the ranking.
     */
    public static class RankDeptBean implements Serializable {
        public long id;
        public String name;
        public String englishName;
        public double points;
        public double avgPoint;
        public int totalAdviseCount;
        public double avgAdviseCount;
    }
}
