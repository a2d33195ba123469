/*
 * Hosts the equipment repair main screen as a two-tab TaskManageActivity, with "my work orders" at
 * index 0 and the work order pool at index 1. The base class calls the init hooks to get tab
 * icons, labels, filter fragments and shown fragments, and each hook adds its items in that same
 * tab order. Each time the screen resumes it asks the server for the claim count and shows it as a
 * badge on the right tab. The left tab's badge is set separately, from whatever RedCountBean the
 * base class passes to updateRedCount.
 */
package com.almetec.jy.jycreative.activity.equipment_repair

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.task.TaskManageActivity
import com.almetec.jy.jycreative.bean.CompanyModelBean
import com.almetec.jy.jycreative.bean.RedCountBean
import com.almetec.jy.jycreative.fragment.equipment_repair.MyWorkOrderFilterFragment
import com.almetec.jy.jycreative.fragment.equipment_repair.MyWorkOrderFragment
import com.almetec.jy.jycreative.fragment.equipment_repair.WorkOrderPoolFilterFragment
import com.almetec.jy.jycreative.fragment.equipment_repair.WorkOrderPoolFragment
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.http.error.RxErrorHandler
import com.almetec.jy.jycreative.utils.LanguageUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.LoadingHelper
import com.almetec.jy.jycreative.widget.MeetingTabBar
import com.almetec.jy.jycreative.widget.TitleBar
import com.zalritra.common.base.AppManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 设备维修主页面（我的工单|工单池）
 */
class EquipmentRepairMainActivity : TaskManageActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context, companyModelBean: CompanyModelBean) {
            val intent = Intent(context, EquipmentRepairMainActivity::class.java)
            // The title extra is picked by LanguageUtil from the bean's Chinese and English names,
            // so the caller does not choose a language.
            intent.putExtra(
                "titleName",
                LanguageUtil.getValueByString(companyModelBean.chineseName, companyModelBean.englishName)
            )
            context.startActivity(intent)
        }
    }

    override fun initBottomNavigatorIcon() {
        // Selected and unselected lists are indexed by tab, so index 0 is the left tab and index 1
        // the right; tab 0 starts selected.
        findViewById<MeetingTabBar>(R.id.tab_bar).selectedImageList =
            listOf(R.mipmap.ic_lpa_task_select, R.mipmap.check_situation_select)
        findViewById<MeetingTabBar>(R.id.tab_bar).unSelectedImageList =
            listOf(R.mipmap.ic_lpa_task_unselect, R.mipmap.check_situation_unselect)
        findViewById<MeetingTabBar>(R.id.tab_bar).setCurrentIndex(0)
    }

    override fun initBottomNavigatorText() {
        findViewById<MeetingTabBar>(R.id.tab_bar).findViewById<TextView>(R.id.tv_left).text =
            LanguageV2Util.getText("我的工单")
        findViewById<MeetingTabBar>(R.id.tab_bar).findViewById<TextView>(R.id.tv_right).text =
            LanguageV2Util.getText("工单池")
    }

    override fun initFilterFragment() {
        // The order here must match the order in initShownFragment and the tab bar, so that filter
        // i belongs to page i.
        filterFragmentArr.add(MyWorkOrderFilterFragment())
        filterFragmentArr.add(WorkOrderPoolFilterFragment())
    }

    override fun initShownFragment() {
        fragmentArr.add(MyWorkOrderFragment())
        fragmentArr.add(WorkOrderPoolFragment())
    }

    override fun initView() {
        super.initView()
        // Shows an extra action on the right of the title bar after the base view setup has run.
        findViewById<TitleBar>(R.id.title_bar).findViewById<LinearLayout>(R.id.ll_right_extra_two).visibility =
            View.VISIBLE
    }

    override fun loadDate() {
        val params = HashMap<String, Any?>()
        // The claim count is scoped to the repair company model id held by the application.
        params["companyModelsId"] = MyApplication.getMyApplication().getRepairCompanyModelsId()

        // The request runs on the IO scheduler and delivers its result on the main thread, so
        // onNext can touch views directly.
        val observable = RestClient.create()
            .url("/v2/appServer/repairServer/repairOrder/claimCount")
            .params(params)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The loading dialog is attached to whichever activity is on top when the request
                // starts.
                LoadingHelper.getInstance().showLoading(AppManager.getAppManager().currentActivity())
            }
            .doFinally {
                // doFinally hides the loading dialog whether the request completes, fails or is
                // disposed.
                LoadingHelper.getInstance().hideLoading()
            }

        val errorHandler: RxErrorHandler = ErrorHandlerHelper.getInstance().getErrorHandler()

        // Failures go to the shared error handler, so onNext only ever sees a successful response
        // body.
        observable.subscribe(object : ErrorHandleSubscriber<String>(errorHandler) {
            override fun onNext(t: String) {
                // An empty body leaves the badge as it was rather than hiding it.
                if (TextUtils.isEmpty(t)) {
                    return
                }

                // The count is compared as text: "0" hides the badge, and any other value such as
                // "5" is shown as is on a red circular background.
                if ("0" != t) {
                    val tabBar = findViewById<MeetingTabBar>(R.id.tab_bar)
                    tabBar.findViewById<TextView>(R.id.tv_red_right).visibility = View.VISIBLE
                    tabBar.findViewById<TextView>(R.id.tv_red_right).text = t
                    tabBar.findViewById<TextView>(R.id.tv_red_right)
                        .setBackgroundResource(R.drawable.shape_rectangle_red_circle)
                } else {
                    findViewById<MeetingTabBar>(R.id.tab_bar).findViewById<TextView>(R.id.tv_red_right).visibility =
                        View.GONE
                }
            }
        })
    }

    override fun clickAddIcon() {
        EquipmentRepairCreateActivity.launch(mContext)
    }

    override fun updateRedCount(redCountBean: RedCountBean) {
        // A null total hides the left badge; otherwise the returned text is shown, for example
        // "3".
        if (redCountBean.getTotalReadCount(this) != null) {
            findViewById<MeetingTabBar>(R.id.tab_bar).tvRedLeft.visibility = View.VISIBLE
            findViewById<MeetingTabBar>(R.id.tab_bar).tvRedLeft.text = redCountBean.getTotalReadCount(this)
        } else {
            findViewById<MeetingTabBar>(R.id.tab_bar).tvRedLeft.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs again on every resume, so the pool count refreshes after the user comes back from
        // another screen, such as the create page.
        loadDate()
    }
}
