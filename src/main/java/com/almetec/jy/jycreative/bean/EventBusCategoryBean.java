/*
 * Carries one advise type object and, optionally, a list of chosen value strings.
 */
package com.almetec.jy.jycreative.bean;

import java.util.List;

public class EventBusCategoryBean {
    public AdviseTypesBean adviseTypesBean;
    public List<String> chooseAdviseTypeValueList;
    /**
     * Leaves chooseAdviseTypeValueList null.
     */
    public EventBusCategoryBean(AdviseTypesBean adviseTypesBean) {
        this.adviseTypesBean = adviseTypesBean;
    }

    public EventBusCategoryBean(AdviseTypesBean adviseTypesBean, List<String> chooseAdviseTypeValueList) {
        this.adviseTypesBean = adviseTypesBean;
        this.chooseAdviseTypeValueList = chooseAdviseTypeValueList;
    }
}
