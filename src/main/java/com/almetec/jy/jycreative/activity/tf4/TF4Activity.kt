/*
 * Fills the TaskManageActivity frame for the EHS module: pages and filter drawers go into the
 * inherited fragmentArr and filterFragmentArr, and the tab labels go into the MeetingTabBar.
 * loadDate fetches the module's EHS config and stores it on MyApplication, and clickAddIcon reads
 * it from there. While MyApplication holds no config, the add action stops at a toast.
 */
package com.almetec.jy.jycreative.activity.tf4

import android.content.Context
import android.content.Intent
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.task.TaskManageActivity
import com.almetec.jy.jycreative.bean.CompanyModelBean
import com.almetec.jy.jycreative.bean.tf4.EHSConfigBean
import com.almetec.jy.jycreative.fragment.tf4.TF4FindItemFilterFragment
import com.almetec.jy.jycreative.fragment.tf4.TF4FindListFragment
import com.almetec.jy.jycreative.fragment.tf4.TF4TaskFilterFragment
import com.almetec.jy.jycreative.fragment.tf4.TF4TaskListFragment
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.LanguageUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.MeetingTabBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * TF4 / EHS 模块首页（模块类型38、39）：左tab我的任务（待处理|已处理），右tab检查列表（我检查的|所有检查），
 * 各带一个筛选抽屉；加号开始一次检查。进入时加载该模块的EHS配置。
 */
class TF4Activity : TaskManageActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context, companyModelBean: CompanyModelBean) {
            val intent = Intent(context, TF4Activity::class.java)
            // The title is whichever of the module's Chinese and English names
            // LanguageUtil.getValueByString returns.
            intent.putExtra(
                "titleName",
                LanguageUtil.getValueByString(companyModelBean.chineseName, companyModelBean.englishName)
            )
            context.startActivity(intent)
        }
    }

    /**
     * Same order as initFilterFragment, so each page lines up with its filter.
     */
    override fun initShownFragment() {
        fragmentArr.add(TF4TaskListFragment())
        fragmentArr.add(TF4FindListFragment())
    }

    override fun initFilterFragment() {
        filterFragmentArr.add(TF4TaskFilterFragment())
        filterFragmentArr.add(TF4FindItemFilterFragment())
    }

    override fun initBottomNavigatorText() {
        findViewById<MeetingTabBar>(R.id.tab_bar).findViewById<TextView>(R.id.tv_left).text =
            LanguageV2Util.getText("我的任务")
        findViewById<MeetingTabBar>(R.id.tab_bar).findViewById<TextView>(R.id.tv_right).text =
            LanguageV2Util.getText("检查列表")
    }

    /**
     * 加号：开始一次检查（先确认上一次检查报告已完成）。
     */
    override fun clickAddIcon() {
        // Null covers a request still running, a failed request and a reply that parsed to
        // nothing; all three get the same toast.
        if (MyApplication.getMyApplication().ehsConfigBean == null) {
            showShortToast(getText("后台对应模块未配置"))
            return
        }
        checkLastReportFinish()
    }

    /**
     * Loads the EHS config of this module and stores it app-wide; the check and task screens read
     * it from there.
     */
    override fun loadDate() {
        val map = HashMap<String, Any>()
        // The module is named by the app-wide companyModelsId, not by anything in this screen's
        // intent.
        map["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        // Sent on the io scheduler and observed on the main thread. The loading view shows on
        // subscribe, and doFinally hides it after success, error or disposal.
        RestClient.create()
            .url("v2/appServer/EHSServer/ehsConfig")
            .params(map)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    // A reply that parses to null returns early, leaving whatever config
                    // MyApplication already holds. Errors go to the shared error handler and also
                    // leave it unchanged.
                    val ehsConfigBean = JSON.parseObject(t, EHSConfigBean::class.java) ?: return
                    MyApplication.getMyApplication().setEHSConfig(ehsConfigBean)
                }
            })
    }
}
