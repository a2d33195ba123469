/*
 * Carries one page of LPA tasks: the task list and a flag saying another page can be fetched; left
 * unset, the flag is false and the page reads as the last.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of LPA tasks.
 */
public class LpaTaskPageBean implements Serializable {
    private boolean hasNextPage;
    private List<LpaTaskBean> list;

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<LpaTaskBean> getList() {
        return list;
    }

    public void setList(List<LpaTaskBean> list) {
        this.list = list;
    }
}
