/*
 * Carries one page of EWO forms: the form list and a flag for whether another page follows; left
 * unset, the flag stays false and the page reads as the last.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of EWO (emergency work order) forms.
 */
public class EwoPageBean implements Serializable {
    private boolean hasNextPage;
    private List<EwoBean> list;

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<EwoBean> getList() {
        return list;
    }

    public void setList(List<EwoBean> list) {
        this.list = list;
    }
}
