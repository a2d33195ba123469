/*
 * Holds one page of messages as public fields: paging counters and hasNextPage next to list, which
 * carries that page's MessageDetailBean entries, plus a title. It has no logic.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

public class MessageBean implements Serializable {

    /**
     * total : 9
     * pageNum : 1
     * pageSize : 50
     * size : 9
     * startRow : 1
     * endRow : 9
     * pages : 1
     * hasNextPage : false
     */


    private static final long serialVersionUID = 7300039276030398337L;
    public int total;
    public int pageNum;
    public int pageSize;
    public int size;
    public int startRow;
    public int endRow;
    public int pages;
    public boolean hasNextPage;
    public String title;

    public List<MessageDetailBean> list;


}
