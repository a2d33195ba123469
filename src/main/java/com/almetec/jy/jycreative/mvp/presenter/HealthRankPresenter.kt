/*
 * Loads one page of daily health ranking statistics for the application's company and a
 * department, then passes the parsed entries and a next-page flag to the view. The contract
 * override unwraps a nullable page and delegates to a non-null overload, which runs the request on
 * IO and shows loading around it.
 */
package com.almetec.jy.jycreative.mvp.presenter

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.bean.HealthRankBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.mvp.contract.HealthRankContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HealthRankPresenter : HealthRankContract.Presenter() {
    override fun getDailyStatistics(departmentId: Long?, page: Long?) {
        // page!! throws NullPointerException when page is null, before any request starts.
        getDailyStatistics(departmentId, page!!)
    }

    fun getDailyStatistics(departmentId: Long?, page: Long) {

        val companyModelsId = MyApplication.getMyApplication().companyModelsId

        mModel.getDailyStatistics(companyModelsId, departmentId, null, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        // The body is read as an object, and its "list" array is serialized back
                        // to text and parsed again into HealthRankBean items. The next line
                        // re-parses the whole body to read hasNextPage.
                        val healthRankBeans = JSON.parseArray(JSON.toJSONString(JSON.parseObject(t).get("list")), HealthRankBean::class.java)
                        val hasNextPage = JSON.parseObject(t).getBoolean("hasNextPage")
                        mView.getDailyStatisticsSuccess(healthRankBeans, hasNextPage)
                    }
                })


    }
}
