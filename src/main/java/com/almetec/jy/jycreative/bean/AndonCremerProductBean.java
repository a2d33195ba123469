package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

/**
 * The product (fault) an EWO form is linked to. The app only carries it inside EwoBean.
 */
public class AndonCremerProductBean implements Serializable {
}
