package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's exchange orders.
 */
public class OrderBean implements Serializable {
    public boolean hasNextPage;
    public List<OrderDetailBean> list;

    /**
     * One exchange order. status: 1 can still be refunded, 3 cancelled.
     */
    public static class OrderDetailBean implements Serializable {
        public long id;
        public String no;
        public int status;
        public String goodsName;
        public String picUrl;
    }
}
