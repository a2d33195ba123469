package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the people ranking.
 */
public class EmployeeRankBean implements Serializable {
    public boolean hasNextPage;
    public List<RankBean> list;
}
