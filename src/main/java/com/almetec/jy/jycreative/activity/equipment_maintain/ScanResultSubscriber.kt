/*
 * Handles a successful scan lookup by parsing the JSON array response into ScanResultBean objects
 * and opening the equipment detail screen for the given area with them. Failures go to
 * ErrorHandleSubscriber with the supplied handler.
 */
package com.almetec.jy.jycreative.activity.equipment_maintain

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.activity.equipment_repair.EquipmentDetailActivity
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

class ScanResultSubscriber(
    private val mContext: BaseActivity,
    private val area: AreasBean,
    handler: RxErrorHandler?
) : ErrorHandleSubscriber<String>(handler) {
    /**
     * The response must be a JSON array.
     */
    override fun onNext(t: String) {
        val scanResultBeans = JSON.parseArray(
            t,
            ScanResultBean::class.java
        )
        EquipmentDetailActivity.launch(mContext, area, scanResultBeans)
    }
}
