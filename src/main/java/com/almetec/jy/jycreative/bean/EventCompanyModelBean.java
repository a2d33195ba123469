/*
 * Mutable holder for a list of IndexModelsBean that is set through the constructor or setter and
 * read through the getter; the list is stored by reference, not copied.
 */
package com.almetec.jy.jycreative.bean;

import java.util.List;

public class EventCompanyModelBean {
    private List<IndexModelsBean> list;
    /**
     * With this constructor the list stays null until setList is called.
     */
    public EventCompanyModelBean(){

    }
    public EventCompanyModelBean(List<IndexModelsBean> list){
        this.list = list;
    }
    public List<IndexModelsBean> getList() {
        return list;
    }

    public void setList(List<IndexModelsBean> list) {
        this.list = list;
    }
}
