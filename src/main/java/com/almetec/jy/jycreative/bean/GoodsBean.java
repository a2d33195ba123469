package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of goods that points can be exchanged for.
 */
public class GoodsBean implements Serializable {
    public boolean hasNextPage;
    public List<GoodsDetailBean> list;
}
