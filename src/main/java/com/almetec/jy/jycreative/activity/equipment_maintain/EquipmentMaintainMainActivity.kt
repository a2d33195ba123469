/*
 * Runs the equipment-maintenance home screen by overriding the setup hooks of
 * EquipmentCheckMainActivity, filling its tab labels, icons, pages and filter fragments with
 * maintenance-specific ones. Switching pages updates the title bar and swaps the filter fragment
 * shown in filterFL. On every resume it reloads maintenance and task configuration and the
 * claim-count badge. The title-bar plan button opens a bottom sheet that collects three values:
 * the equipment (an AreasBean event), a time (a picker) and a form (LpaSelectFormActivity's
 * result, request code 66). It then posts the plan and refreshes the plan tab at index 2.
 */
package com.almetec.jy.jycreative.activity.equipment_maintain

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.TimePickerView
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.equipment_check.EquipmentCheckMainActivity
import com.almetec.jy.jycreative.activity.equipment_repair.SelectEquipmentWithSearchActivity
import com.almetec.jy.jycreative.activity.lpa_new.LpaSelectFormActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.CompanyModelBean
import com.almetec.jy.jycreative.bean.RedCountBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormSelectBean
import com.almetec.jy.jycreative.fragment.equipment_maintain.EquipmentFilterFragment
import com.almetec.jy.jycreative.fragment.equipment_maintain.EquipmentMaintainListFragment
import com.almetec.jy.jycreative.fragment.equipment_maintain.EquipmentWorkOrderPoolFragment
import com.almetec.jy.jycreative.fragment.equipment_maintain.MaintainPlanFragment
import com.almetec.jy.jycreative.fragment.lpa_new.TaskListFragment
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.repository.MaintainRepository
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.LoadingHelper
import com.almetec.jy.jycreative.widget.CustomViewPager
import com.almetec.jy.jycreative.widget.TabBar
import com.almetec.jy.jycreative.widget.TitleBar
import com.almetec.jy.jycreative.widget.common.SimpleTextWidget
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalritra.common.base.AppManager
import com.zalritra.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.Subscribe

/**
 * 设备保养首页
 */
class EquipmentMaintainMainActivity : EquipmentCheckMainActivity() {

    /**
     * The started screen gets its title through the "titleName" extra, set to whichever of the
     * company model's Chinese or English names LanguageUtil returns.
     */
    companion object {
        @JvmStatic
        fun launch(context: Context, companyModelBean: CompanyModelBean) {
            val intent = Intent(context, EquipmentMaintainMainActivity::class.java)
            intent.putExtra(
                "titleName",
                LanguageUtil.getValueByString(
                    companyModelBean.chineseName,
                    companyModelBean.englishName
                )
            )
            context.startActivity(intent)
        }
    }

    override fun setViewPagerChangeListener() {
        findViewById<CustomViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // preIndex must take the old currentIndex before it is overwritten. The title comes
            // from bottomTextArr[position], so that array needs at least as many entries as there
            // are pages (four here).
            override fun onPageSelected(position: Int) {
                preIndex = currentIndex
                currentIndex = position

                //动态设置TitleBar显示
                findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = bottomTextArr[currentIndex]
                val beginTransaction = supportFragmentManager.beginTransaction()

                // Pages 0 and 1 show the extra right view, hide the plan button and swap in their
                // own filter fragment. Page 2 does the reverse and leaves filterFL unchanged. Page
                // 3 matches no branch, so the title bar keeps whatever visibility the previous
                // page set.
                when (position) {
                    0 -> {
                        findViewById<TitleBar>(R.id.title_bar).findViewById<LinearLayout>(R.id.ll_right_extra_one).visibility = View.VISIBLE
                        findViewById<TitleBar>(R.id.title_bar).tvRightCh.visibility = View.GONE
                        // filterFragmentArr must hold at least two entries here;
                        // initFilterFragment fills exactly two.
                        beginTransaction.replace(R.id.filterFL, filterFragmentArr[0])
                    }

                    1 -> {
                        findViewById<TitleBar>(R.id.title_bar).findViewById<LinearLayout>(R.id.ll_right_extra_one).visibility = View.VISIBLE
                        findViewById<TitleBar>(R.id.title_bar).tvRightCh.visibility = View.GONE
                        beginTransaction.replace(R.id.filterFL, filterFragmentArr[1])
                    }
                    2 -> {
                        findViewById<TitleBar>(R.id.title_bar).findViewById<LinearLayout>(R.id.ll_right_extra_one).visibility = View.GONE
                        findViewById<TitleBar>(R.id.title_bar).tvRightCh.visibility = View.VISIBLE
                    }

                }
                // For pages 2 and 3 nothing was added, so an empty transaction is committed.
                beginTransaction.commit()

            }


        })
    }

    /**
     * The bottom sheet and its widgets are built here and used by initListener, so this must run
     * first. Otherwise the lateinit bottomView access throws.
     */
    override fun initView() {
        super.initView()

        findViewById<TitleBar>(R.id.title_bar).tvRightCh.text = LanguageV2Util.getText("排计划")

        //去掉第三个按钮
        findViewById<TabBar>(R.id.bottomNavigator).llTab3.visibility = View.GONE

        //初始化加号弹窗
        bottomView = View.inflate(mContext, R.layout.fragment_add_plan, null)
        bottomSheetDialog = BottomSheetDialog(mContext, R.style.BottomSheetStyle)
        bottomSheetDialog.setContentView(bottomView)

        // The three widgets are nullable, and every later use goes through ?. so a layout lacking
        // one of these ids skips that widget silently.
        stw_time = bottomView.findViewById(R.id.stw_time)
        stw_order = bottomView.findViewById(R.id.stw_order)
        stw_equipment = bottomView.findViewById(R.id.stw_equipment)

    }

    /**
     * Clearing first keeps the list at exactly two entries if this runs again. Two separate
     * instances give pages 0 and 1 independent filters.
     */
    override fun initFilterFragment() {
        filterFragmentArr.clear()
        filterFragmentArr.add(EquipmentFilterFragment())
        filterFragmentArr.add(EquipmentFilterFragment())
    }

    /**
     * Called from onResume, so both configs and the badge are re-fetched each time the screen
     * returns to the foreground, including after the picker and form-selection screens close.
     */
    override fun loadDate() {

        MaintainRepository.getMaintainConfig()

        MaintainRepository.getTaskConfig()

        getCount()

    }

    /**
     * Uses maintainCompanyModelsId, unlike getFormList and addPlan, which use getCompanyModelsId.
     * The reply text itself is the count: "3" shows a red badge reading 3. An empty reply or "0"
     * leaves the badge as it already was.
     */
    private fun getCount() {

        val parms = HashMap<String, Any>()
        parms["companyModelsId"] =
            MyApplication.getMyApplication().maintainCompanyModelsId

        RestClient.create()
            .url("/v2/appServer/lpaServer/maintain/claimCount")
            .params(parms)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The loading dialog is attached to whatever activity AppManager reports as
                // current, not necessarily this one.
                LoadingHelper.getInstance()
                    .showLoading(AppManager.getAppManager().currentActivity() as Context)
            }
            .doFinally {
                LoadingHelper.getInstance().hideLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(t: String) {
                    if (!TextUtils.isEmpty(t)) {
                        if (t != "0") {
                            findViewById<TabBar>(R.id.bottomNavigator).findViewById<TextView>(R.id.tv_tab2_message).visibility =
                                View.VISIBLE
                            findViewById<TabBar>(R.id.bottomNavigator).findViewById<TextView>(R.id.tv_tab2_message).text = t

                            findViewById<TabBar>(R.id.bottomNavigator).findViewById<TextView>(R.id.tv_tab2_message)
                                .setBackgroundResource(R.drawable.shape_rectangle_red_circle)
                        }
                    }
                }
            })

    }

    override fun onResume() {
        super.onResume()
        loadDate()
    }

    private lateinit var bottomView: View
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Each widget's obj holds the chosen value: area id, time in milliseconds, or form id. Null
     * means not chosen yet, which addPlan checks.
     */
    private var stw_time: SimpleTextWidget? = null
    private var stw_order: SimpleTextWidget? = null
    private var stw_equipment: SimpleTextWidget? = null


    override fun initListener() {
        super.initListener()
        // All three fields are reset before showing, so a previous plan's choices never carry into
        // a new one.
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.setOnClickListener {
            //点击 -》加号 弹窗
            stw_equipment?.setContent("")
            stw_order?.setContent("")
            stw_time?.setContent("")
            stw_equipment?.obj = null
            stw_order?.obj = null
            stw_time?.obj = null
            bottomSheetDialog.show()
        }

        bottomView.findViewById<TextView>(R.id.tv_dismiss).setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        // The sheet closes even when addPlan returns early on a missing field. Reopening it then
        // clears every field.
        bottomView.findViewById<TextView>(R.id.btn_break_down).setOnClickListener {
            addPlan()
            bottomSheetDialog.dismiss()
        }

        stw_equipment?.setOnClickListener {
            // The choice does not come back through onActivityResult; it arrives as an AreasBean
            // event handled by getArea.
            SelectEquipmentWithSearchActivity.launch(mContext,false)
        }

        stw_time?.setOnClickListener {
            // hide rather than dismiss keeps the sheet's filled fields. Both callbacks passed to
            // chooseDate show it again once the picker closes.
            bottomSheetDialog.hide()
            val instance = Calendar.getInstance()
            chooseDate(null,
                TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, { date ->
                    stw_time?.apply {
                    // The chosen date is stored as epoch milliseconds.
                    obj = if (date != null) {
                        date.time
                    } else {
                        0
                    }
                    setContent(DateUtil.changeYearMonthDayHourMinute(obj as Long))
                    }
                    bottomSheetDialog.show()
                }, {
                    bottomSheetDialog.show()
                }, instance)
        }


        // Fetching the form list first means the selection screen opens only after the request
        // succeeds with a non-empty reply.
        stw_order?.setOnClickListener {
            getFormList()
        }
    }

    /**
     * Delivered through an EventBus subscription. addPlan later casts obj to Long, so the id must
     * arrive as a Long.
     */
    @Subscribe
    fun getArea(areaEvent: AreasBean) {
        stw_equipment?.setContent(areaEvent.name)
        stw_equipment?.obj = areaEvent.id
    }

    /**
     * getTotalReadCount is evaluated twice with the same argument, once to test for null and once
     * for the text. The first tab's dot is hidden when it returns null.
     */
    override fun updateRedCount(redCountBean: RedCountBean) {

        if (redCountBean.getTotalReadCount(this) != null) {
            findViewById<TabBar>(R.id.bottomNavigator).tvPoint1.visibility = View.VISIBLE
            findViewById<TabBar>(R.id.bottomNavigator).tvPoint1.text = redCountBean.getTotalReadCount(this)
        } else {
            findViewById<TabBar>(R.id.bottomNavigator).tvPoint1.visibility = View.GONE
        }
    }

    /**
     * The reply is a JSON array parsed into LpaCreateFormSelectBean items. Request code 66 ties
     * the selection to the branch in onActivityResult. An empty reply opens nothing.
     */
    private fun getFormList() {

        val parms = HashMap<String, Any>()
        parms["companyModelsId"] =
            MyApplication.getMyApplication().getCompanyModelsId()

        val observable = RestClient.create()
            .url("/v2/appServer/lpaServer/maintain/dropDownList")
            .params(parms)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        observable.subscribe(object :
            ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
            override fun onNext(t: String) {


                if (TextUtils.isEmpty(t)) {
                    return
                }

                val parseArray = JSON.parseArray(t, LpaCreateFormSelectBean::class.java)

                LpaSelectFormActivity.launch(this@EquipmentMaintainMainActivity, parseArray, 66)

            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The chosen form comes back as the serializable "form" extra. Its content is displayed
        // and its id becomes the mainTainListId sent by addPlan.
        if (resultCode == Activity.RESULT_OK && requestCode == 66) {
            data?.apply {
                val formBean = getSerializableExtra("form")
                if (formBean != null) {
                    stw_order?.setContent((formBean as LpaCreateFormSelectBean).content)
                    stw_order?.obj = (formBean as LpaCreateFormSelectBean).id
                }

            }
        }


    }


    /**
     * Fields are checked in the order equipment, time, form, and only the first missing one is
     * reported. After a successful post, the plan list is refreshed by casting baseFragments[2].
     * This depends on initShownFragment keeping MaintainPlanFragment at index 2.
     */
    private fun addPlan() {

        if (stw_equipment?.obj == null) {
            ToastUtil.showShort(mContext, R.string.choose_maintain_equipment)
            return
        }
        if (stw_time?.obj == null) {
            ToastUtil.showShort(mContext, R.string.choose_maintain_time)
            return
        }
        if (stw_order?.obj == null) {
            ToastUtil.showShort(mContext, R.string.choose_maintain_order)
            return
        }


        val parms = HashMap<String, Any>()
        parms["areaId"] = stw_equipment?.obj as Long
        parms["companyModelsId"] =
            MyApplication.getMyApplication().getCompanyModelsId()
        parms["mainTainListId"] = stw_order?.obj as Long
        parms["modelType"] = MyApplication.getMyApplication().getCompanyModelType()
        // The ?: 0 fallback is never reached, because a null time already returned above.
        parms["timeLong"] = stw_time?.obj ?: 0

        val observable = RestClient.create()
            .url("/v2/appServer/lpaServer/maintain/appMaintainPlan")
            .params(parms)
            .build()
            .postRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                LoadingHelper.getInstance().showLoading(mContext)
            }
            .doFinally {
                LoadingHelper.getInstance().hideLoading()
            }
        observable.subscribe(object :
            ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
            override fun onNext(t: String) {
                Log.e("addMaintainPlan", t.toString())
                // Only a non-empty reply counts as success; an empty one gets neither the toast
                // nor the refresh.
                if (TextUtils.isEmpty(t)) {
                    return
                }
                ToastUtil.showShort(mContext, "新建计划成功")
                //刷新保养计划数据
                var fragment = baseFragments[2] as MaintainPlanFragment
                fragment.getDate()
            }
        })
    }

    /**
     * Formats milliseconds as a year-month-day string using the device's default locale and time
     * zone.
     */
    private fun getDateToString(milSecond: Long): String {
        val date = Date(milSecond)
        val format = SimpleDateFormat("yyyy年MM月dd日")
        return format.format(date)
    }

    /**
     * The label order must match baseFragments, the icon lists and the index branches in
     * onPageSelected.
     */
    override fun initBottomNavigatorText() {

        bottomTextArr = arrayOf(
            LanguageV2Util.getText("我的工单"),
            LanguageV2Util.getText("工单池"),
            LanguageV2Util.getText("保养计划"),
            LanguageV2Util.getText("报表")
        )
    }

    override fun initBottomNavigatorIcon() {
        // Icons named _select go to resIdListDown and _unselect ones to resIdListUp, in the same
        // four-tab order as the labels.
        findViewById<TabBar>(R.id.bottomNavigator).resIdListDown = listOf(
            R.mipmap.ic_lpa_task_select,
            R.mipmap.ic_lpa_check_form_select,
            R.mipmap.calendar,
            R.mipmap.ic_lpa_report_select
        )

        findViewById<TabBar>(R.id.bottomNavigator).resIdListUp = listOf(
            R.mipmap.ic_lpa_task_unselect,
            R.mipmap.ic_lpa_check_form_unselect,
            R.mipmap.calendar_unselect,
            R.mipmap.ic_lpa_report_unselect
        )
    }

    /**
     * Index order matters: 0 and 1 pair with the two filter fragments, 2 is the plan page that
     * addPlan casts and refreshes, and 3 is the report page.
     */
    override fun initShownFragment() {
        baseFragments = listOf(
            EquipmentMaintainListFragment(),
            EquipmentWorkOrderPoolFragment(),
            MaintainPlanFragment(),
            TaskListFragment()
        )
    }


}
