/*
 * Holds one page of andon exception results: the records of that page and a flag telling whether
 * another page follows it.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of andon exceptions.
 */
public class AndonExceptionPageBean implements Serializable {
    private boolean hasNextPage;
    private List<AndonExceptionBean> list;

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<AndonExceptionBean> getList() {
        return list;
    }

    public void setList(List<AndonExceptionBean> list) {
        this.list = list;
    }
}
