package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

/**
 * The product (fault) an EWO form is linked to. The app only carries it inside EwoBean and shows
 * it as one text (BaseActivity.getProductCombinedName).
 */
public class AndonCremerProductBean implements Serializable {

    /** 产品编号 */
    public String code;

    /** 产品名称 */
    public String name;
}
