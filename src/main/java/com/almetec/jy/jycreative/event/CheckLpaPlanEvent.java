/*
 * Pairs a ScanResultBean with a ScanResultBean.PlanDataListBean, both supplied together in the
 * constructor.
 */
package com.almetec.jy.jycreative.event;

import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean;

public class CheckLpaPlanEvent {

    /**
     * The constructor's scanResultBean parameter is stored here and returned by
     * getLpaScanResultBean.
     */
    private ScanResultBean lpaScanResultBean;
    /**
     * Either value can be replaced through its own setter without changing the other.
     */
    private ScanResultBean.PlanDataListBean planDataListBean;

    public CheckLpaPlanEvent(ScanResultBean scanResultBean, ScanResultBean.PlanDataListBean planDataListBean){
        this.lpaScanResultBean = scanResultBean;
        this.planDataListBean = planDataListBean;
    }


    public ScanResultBean getLpaScanResultBean() {
        return lpaScanResultBean;
    }

    public void setLpaScanResultBean(ScanResultBean lpaScanResultBean) {
        this.lpaScanResultBean = lpaScanResultBean;
    }

    public ScanResultBean.PlanDataListBean getPlanDataListBean() {
        return planDataListBean;
    }

    public void setPlanDataListBean(ScanResultBean.PlanDataListBean planDataListBean) {
        this.planDataListBean = planDataListBean;
    }
}
