package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of advises (suggestions).
 */
public class AdviseBeanPageBean implements Serializable {
    public boolean hasNextPage;
    public List<AdviseBean> list;
}
