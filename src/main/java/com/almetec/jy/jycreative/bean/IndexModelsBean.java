/*
 * Serializable pair of an id and a name, plus a public companyModels list that stays null unless
 * assigned.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 模块分类及其下的模块
 */
public class IndexModelsBean implements Serializable {


    private static final long serialVersionUID = -5757540929818942759L;

    public Long id;
    public String name;

    public List<CompanyModelBean> companyModels;
}
