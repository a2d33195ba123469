package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of check lists (audit screening).
 */
public class AuditScreenPageBean implements Serializable {
    public boolean hasNextPage;
    public List<CheckItemBean> list;
}
