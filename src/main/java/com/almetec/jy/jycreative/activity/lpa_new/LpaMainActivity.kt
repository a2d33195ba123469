/*
 * Hosts the audit module's four-page ViewPager (check forms, my tasks, plan list, report) behind a
 * bottom navigator, and swaps a matching filter fragment into the end drawer whenever the page
 * changes. The bottom navigator's add tab starts form creation by scan, NFC or direct create,
 * chosen from the LPA config held by the application object. Scan and NFC results go through
 * parseScan to the view model. Its LiveData then drives which LpaCreateFormActivity mode opens: 0
 * for a new form, 1 to resume an unsubmitted form and 2 for a plan's form. Saved-data checks,
 * delete callbacks and plan lookups all pass through the view model's planId, planDataListBean and
 * scanResultBean.
 */
package com.almetec.jy.jycreative.activity.lpa_new

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.ReportActivity2
import com.almetec.jy.jycreative.api.MeetingApi
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.CompanyModelBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.RedCountBean
import com.almetec.jy.jycreative.bean.ScanBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean
import com.almetec.jy.jycreative.event.TF4TaskFilterEvent
import com.almetec.jy.jycreative.fragment.lpa_new.CheckFormFilterFragment
import com.almetec.jy.jycreative.fragment.lpa_new.LpaCheckFormListFragment
import com.almetec.jy.jycreative.fragment.lpa_new.LpaPlanListFragment
import com.almetec.jy.jycreative.fragment.lpa_new.LpaTaskFilterFragment
import com.almetec.jy.jycreative.fragment.lpa_new.PlanListFilterFragment
import com.almetec.jy.jycreative.fragment.task.LpaTaskListFragment
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.LanguageUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.ScanHelper
import com.almetec.jy.jycreative.utils.Util
import com.almetec.jy.jycreative.viewmodel.lpa_new.LpaMainActivityViewModel
import com.zalritra.common.util.ToastUtil

import kotlinx.android.synthetic.main.activity_lpa_main.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class LpaMainActivity : BaseActivity(), View.OnClickListener {

    /**
     * Walks the red counts from the event and applies only the first entry whose companyModelsId
     * equals the current module's id; a null list or no match leaves the badge untouched.
     */
    @Subscribe
    override fun onEventMainThread(event: EventFilterBean) {
        super.onEventMainThread(event)
        val companyModelsList = event.eventRedCountBean?.redCountBeans
        if (companyModelsList == null) return
        for (redCountBean in companyModelsList) {
            if (redCountBean.companyModelsId == (MyApplication.getMyApplication().getCompanyModelsId())) {
                updateRedCount(redCountBean)
                break
            }
        }
    }

    var redCountBean: RedCountBean? = null
    /**
     * The badge on the second tab shows the total text when getTotalReadCount returns non-null and
     * is hidden otherwise, so any non-null value, even one meaning zero, keeps it visible.
     */
    open fun updateRedCount(redCountBean: RedCountBean) {
        if (redCountBean.getTotalReadCount(this) != null) {
            bottomNavigator.tvPoint2 .visibility = View.VISIBLE
            bottomNavigator.tvPoint2.setText(redCountBean.getTotalReadCount(this))
        } else {
            bottomNavigator.tvPoint2.visibility = View.GONE
        }
    }

    override fun onResume() {
        // Requests the red counts on every return to the foreground, not only at creation, so the
        // badge can change after the user comes back from another screen.
        super.onResume()
        getAllModelRedCount()
    }
    /**
     * Created on first access, which happens in initListener and loadDate after setContentView;
     * ViewModelProvider scopes it to this activity so it outlives configuration changes.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(LpaMainActivityViewModel::class.java)
    }

    companion object {

        @JvmStatic
        fun launch(context: Context, companyModelBean: CompanyModelBean) {
            context.startActivity(Intent(context, LpaMainActivity::class.java).apply {
                putExtra("titleName", LanguageUtil.getValueByString(companyModelBean.chineseName, companyModelBean.englishName))
            })
        }
    }

    /**
     * Tracks the selected page; preIndex is updated to the old value before currentIndex changes
     * in onPageSelected.
     */
    protected var currentIndex = 0
    protected var preIndex: Int = currentIndex
    /**
     * Page order here must match bottomTextArr and the icon lists in initView. Pages 1 and 3 are
     * separate LpaTaskListFragment instances.
     */
    protected var baseFragments: List<BaseFragment> = listOf(
        LpaCheckFormListFragment(),
        LpaTaskListFragment(),
        LpaPlanListFragment(),
        LpaTaskListFragment()
    )
    protected var bottomTextArr: Array<String> =
            arrayOf(getText("检查单"), getText("我的任务"), getText("计划列表"), getText("报表"))
    /**
     * Holds exactly three filter fragments, indexed by page position 0 to 2; page 3 has no entry.
     */
    protected val filterFragmentArr: ArrayList<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lpa_main)
        // initView must run first because initListener attaches listeners to the title bar views
        // it prepares; loadDate runs last, so observers are attached before the config requests
        // start.
        initView()
        initListener()
        loadDate()
    }


    override fun initView() {

        title_bar.tvTitleCh.setText(intent.getStringExtra("titleName"))
        title_bar.imLeft.setImageResource(R.mipmap.icon_home_blue)
        title_bar.tvRightCh.visibility = View.GONE
        title_bar.findViewById<TextView>(R.id.tv_right_extra_one).setText(LanguageV2Util.getText("筛选"))
        title_bar.findViewById<ImageView>(R.id.image_right_extra_one).setImageResource(R.mipmap.e_filter)
        title_bar.findViewById<LinearLayout>(R.id.ll_right_extra_one).visibility = View.VISIBLE

        // Labels go to tv1, tv2, tv4 and tv5; the third slot (llTab3) is the add action handled in
        // onClick, not a page.
        bottomNavigator.tv1.setText(bottomTextArr[0])
        bottomNavigator.tv2.setText(bottomTextArr[1])
        bottomNavigator.tv4.setText(bottomTextArr[2])
        bottomNavigator.tv5.setText(bottomTextArr[3])
        bottomNavigator.setViewPager(viewPager)
        bottomNavigator.llTab3 .setOnClickListener(this)
        bottomNavigator.llTab5 .setOnClickListener(this)
        filterFragmentArr.add(CheckFormFilterFragment())
        filterFragmentArr.add(LpaTaskFilterFragment())
        filterFragmentArr.add(PlanListFilterFragment())

        val transaction = supportFragmentManager.beginTransaction()
        // The drawer starts with the check-form filter to match page 0, since onPageSelected only
        // fires on later changes.
        transaction.replace(R.id.filterFL, filterFragmentArr[0])
        transaction.commit()
        bottomNavigator.resIdListDown = listOf(
            R.mipmap.ic_lpa_check_form_select,
            R.mipmap.ic_lpa_task_select,
            R.mipmap.ic_lpa_plan_list_select,
            R.mipmap.ic_lpa_report_select
        )
        bottomNavigator.resIdListUp = listOf(
            R.mipmap.ic_lpa_check_form_unselect,
            R.mipmap.ic_lpa_task_unselect,
            R.mipmap.ic_lpa_plan_list_unselect,
            R.mipmap.ic_lpa_report_unselect
        )
        // A limit of 3 with four pages keeps every page fragment alive, so switching tabs never
        // recreates their lists.
        viewPager.offscreenPageLimit = 3
        viewPager.currentItem = currentIndex
        bottomNavigator.setCurrrentIndex(currentIndex)
        viewPager.adapter = MyFragmentPagerAdapter(supportFragmentManager, baseFragments)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Position 3 matches no branch, so an empty transaction is committed and the drawer
            // keeps the filter of the page shown before.
            override fun onPageSelected(position: Int) {
                preIndex = currentIndex
                currentIndex = position
                title_bar.tvTitleCh.setText(bottomTextArr[position])
                val transaction = supportFragmentManager.beginTransaction()
                when (position) {
                    0 -> {
                        transaction.replace(R.id.filterFL, filterFragmentArr[0])
                    }
                    1 -> {
                        transaction.replace(R.id.filterFL, filterFragmentArr[1])
                    }
                    2 -> {
                        transaction.replace(R.id.filterFL, filterFragmentArr[2])
                    }
                }
                transaction.commit()
            }
        })
    }


    /**
     * A null FragmentManager throws on construction through fm!!. A null list gives a count of 0,
     * so getItem, which would throw on fragments!!, is never called.
     */
    class MyFragmentPagerAdapter(
        fm: FragmentManager?,
        private val fragments: List<BaseFragment>?
    ) : FragmentPagerAdapter(fm!!) {

        override fun getItem(position: Int): BaseFragment {
            return fragments!![position]
        }

        override fun getCount(): Int {
            return fragments?.size ?: 0
        }
    }

    /**
     * The config result sets the add tab's visibility through lpaConfigLiveData in initListener.
     */
    override fun loadDate() {
        viewModel.getLpaConfig()
        viewModel.getTaskConfig()
    }

    protected open fun initListener() {
        title_bar.findViewById<LinearLayout>(R.id.ll_right_extra_one).setOnClickListener(this)
        viewModel.lpaConfigLiveData .observe(this, Observer {
            // Only an explicit 0 hides the add tab; null, 1 or any other value shows it.
            if (it.noPlanCheck == null || it.noPlanCheck !=0 ) {
                bottomNavigator.llTab3 .visibility = View.VISIBLE
            } else {
                bottomNavigator.llTab3 .visibility = View.GONE
            }
        })
        // After a form is deleted: with no plan (planId 0 or less) a blank form opens with the
        // scanned area, or null when create cleared scanResultBean; a plan with areaId above 0
        // fetches its form, which arrives in planFormLiveData; otherwise a blank form opens tied
        // to planId.
        viewModel.deleteCallbackLiveData.observe(this, Observer {
            ToastUtil.showShort(mContext, "删除成功")
            if (viewModel.planId <= 0L) {
                LpaCreateFormActivity.launch(
                    mContext,
                    0,
                    null,
                    viewModel.scanResultBean?.area,
                    null
                )
            } else if ((viewModel.planDataListBean?.areaId ?: -1L) > 0L) {
                viewModel.getCheckFormByPlanId()
            } else {
                LpaCreateFormActivity.launch(mContext, 0, null, null, viewModel.planId)
            }
        })
        viewModel.restoreLiveData.observe(this, Observer {
            // null means nothing unsubmitted is stored, so a new form opens in mode 0 without
            // asking.
            if (it == null) {
                LpaCreateFormActivity.launch(mContext, 0)
            } else {
                DialogHelper.buildDialogConfirm(mContext, "有未提交的检查单，是否继续填写",
                    "确定", "删除", { dialog, which ->
                        MyApplication.getMyApplication().setRestoreData(it)
                        LpaCreateFormActivity.launch(mContext, 1, null)
                    }) { dialog, which ->
                    viewModel.deleteUnSubmitForm()
                }.show()
            }
        })
        viewModel.planFormLiveData.observe(this, Observer {
            // The form goes to the application object first because mode 2 is launched without it
            // as an argument.
            MyApplication.getMyApplication().setRestoreData(it)
            LpaCreateFormActivity.launch(mContext, 2, null)
        })
        viewModel.scanResultListLiveData.observe(this, Observer {
            if (it == null || it.isEmpty()) {
                ToastUtil.showShort(mContext, "没有开通该功能")
            } else {
                // No break: every entry matching the current module id triggers its own saved-data
                // lookup. When none match, nothing happens and no toast is shown.
                for (scanResultBean in it) {
                    if (scanResultBean.companyModelsId == (MyApplication.getMyApplication().getCompanyModelsId())) {
                        viewModel.getLpaSavedData(
                            0,
                            ScanResultBean.PlanDataListBean(),
                            scanResultBean
                        )
                    }
                }
            }
        })
        viewModel.restoreAfterScanLiveData.observe(this, Observer {
            // Same branching as the delete callback, except that the last case opens a blank form
            // without the planId.
            if (it == null) {
                if (viewModel.planId <= 0L) {
                    LpaCreateFormActivity.launch(
                        mContext,
                        0,
                        null,
                        viewModel.scanResultBean?.area,
                        null
                    )
                } else if ((viewModel.planDataListBean?.areaId ?: -1L) > 0L){
                    viewModel.getCheckFormByPlanId()
                } else {
                    LpaCreateFormActivity.launch(mContext, 0)
                }
            } else {
                // Relies on scanResultBean being set by the scan path; the !! throws if it is null
                // here.
                showDialogWhenLpaSavedDataExist(
                    it as ArrayList<LpaCreateFormBean>,
                    viewModel.planId,
                    viewModel.planDataListBean,
                    viewModel.scanResultBean!!
                )
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_tab3 -> {
                clickAddIcon()
            }
            R.id.ll_tab5 -> {
                clickTab5()
            }

            // The drawer holds the filter fragment that initView and onPageSelected placed in
            // filterFL for the current page.
            R.id.ll_right_extra_one -> {
                drawerLayout.openDrawer(Gravity.END)
            }

            R.id.scanRL -> {
                ScanHelper.getInstance().scan(
                    LanguageV2Util.getText("请将二维码对准扫码框"), 3, this
                ) { result ->
                    val content = result.content
                    parseScan(content)
                }
                // The sheet is dismissed at once, before the scan result arrives; when
                // clickAddIcon calls this branch directly, the sheet was never shown.
                bottomSheet.dismissSheet()
            }
            R.id.nfcRL -> {
                NFCActivity.launch(mContext) { result ->
                    parseScan(result)
                }
                bottomSheet.dismissSheet()
            }
            R.id.createRL -> {
                // Clearing the scan context makes later launches after the saved-data check open
                // without a scanned area.
                viewModel.scanResultBean = null
                viewModel.getSavedData()
                bottomSheet.dismissSheet()
            }
        }
    }

    /**
     * Open so subclasses can send the report tab somewhere else.
     */
    protected open fun clickTab5() {

        ReportActivity2.launch(mContext)
    }

    private fun parseScan(result: String) {
        try {
            if (result.startsWith("http://") || result.startsWith("https://")) {
                val popUrl = result.substring(0, result.indexOf("?"))
                val type = Util.getValueByName(result, "type")
                val code = Util.getValueByName(result, "code")
                if (type != "1") {
                    // A non-numeric type throws here, inside the try, and ends in the toast
                    // instead of reaching the callback.
                    val typeInt = type.toInt()
                    val api: OnNetRequest =
                        object : OnNetRequest(mContext, true, (mContext as BaseActivity).handlerMain) {
                            // This runs after parseScan has returned, so the type is converted
                            // beforehand inside the surrounding try/catch.
                            override fun onSuccess(response: String) {
                                super.onSuccess(response)
                                val scanBean = ScanBean()
                                scanBean.type = typeInt
                                scanBean.data = response
                                viewModel.getScanResultList(scanBean.data)
                            }

                        }
                    val meetingApi = MeetingApi(mContext, api)
                    meetingApi.getScanCode(popUrl, type, code)
                }


            } else {
                // Any other content must be JSON for ScanBean; malformed text throws and shows the
                // same toast.
                val scanBean: ScanBean = JSON.parseObject(
                    result,
                    ScanBean::class.java
                )
                viewModel.getScanResultList(scanBean.data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showShortToast("请扫描正确的二维码或条码")
        }
    }


    /**
     * Confirm stores the saved forms in the application object and resumes them in mode 1; delete
     * hands on the plan and scan context so the view model can continue to the right create path.
     */
    private fun showDialogWhenLpaSavedDataExist(
        restoreData: ArrayList<LpaCreateFormBean>,
        planId: Long,
        planDataListBean: ScanResultBean.PlanDataListBean?,
        scanResultBean: ScanResultBean
    ) {
        DialogHelper.buildDialogConfirm(mContext, "有未提交的检查单，是否继续填写",
            "确定", "删除", { dialog, which ->
                MyApplication.getMyApplication().setRestoreData(restoreData)
                LpaCreateFormActivity.launch(mContext, 1, null)
            }) { dialog, which ->
            deleteUnSubmitForm(planId, planDataListBean, scanResultBean)
        }.show()
    }

    private fun deleteUnSubmitForm(
        planId: Long,
        planDataListBean: ScanResultBean.PlanDataListBean?,
        scanResultBean: ScanResultBean
    ) {
        viewModel.deleteUnSubmitForm(
            planId,
            planDataListBean,
            scanResultBean
        )
    }

    /**
     * The view is inflated against bottomSheet only for layout params (attachToRoot false) and is
     * not attached until showWithSheetView.
     */
    protected open fun clickAddIcon() {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.sheet_lpa_create_form, bottomSheet as ViewGroup, false)
        view.findViewById<TextView>(R.id.titleTv).setText(getText("请选择操作方式"))
        view.findViewById<TextView>(R.id.scanTV).setText(getText("扫一扫"))
        view.findViewById<TextView>(R.id.createTV).setText(getText("新建"))
        val lpaConfigBean: LpaConfigBean? =
            MyApplication.getMyApplication().getLpaConfigBean()
        // Without a stored config, nothing is inflated into the sheet and no entry runs.
        if (lpaConfigBean == null) {
            ToastUtil.showShort(mContext, getText("该模块暂未配置"))
            return
        }
        // checkType is tested against flags 2 or 1 for scan, 4 for NFC and 8 for create. A null
        // checkType is treated as 0. If no flag is set,
        // the sheet is shown with every row hidden.
        val showScanSheet =
            LpaConfigBean.isOpenFunc(lpaConfigBean.checkType ?: 0, 2)
                    || LpaConfigBean.isOpenFunc(
                lpaConfigBean.checkType ?: 0,
                1
            )
        val showNFCSheet =
            LpaConfigBean.isOpenFunc(lpaConfigBean.checkType ?: 0, 4)
        val showCreateFormSheet =
            LpaConfigBean.isOpenFunc(lpaConfigBean.checkType ?: 0, 8)
        // With exactly one entry enabled, run it directly instead of showing the sheet
        if (showScanSheet && !showNFCSheet && !showCreateFormSheet) {
            onClick(view.findViewById(R.id.scanRL))
            return
        }
        if (!showScanSheet && showNFCSheet && !showCreateFormSheet) {
            onClick(view.findViewById(R.id.nfcRL))
            return
        }
        if (!showScanSheet && !showNFCSheet && showCreateFormSheet) {
            onClick(view.findViewById(R.id.createRL))
            return
        }
        // Reached only when two or more entries are enabled, or none are.
        if (showScanSheet) view.findViewById<RelativeLayout>(R.id.scanRL).visibility =
            View.VISIBLE else view.findViewById<RelativeLayout>(R.id.scanRL).visibility =
            View.GONE
        if (showNFCSheet) view.findViewById<RelativeLayout>(R.id.nfcRL).visibility =
            View.VISIBLE else view.findViewById<RelativeLayout>(R.id.nfcRL).visibility = View.GONE
        if (showCreateFormSheet) view.findViewById<RelativeLayout>(R.id.createRL).visibility =
            View.VISIBLE else view.findViewById<RelativeLayout>(R.id.createRL).visibility =
            View.GONE
        // Listeners are set even on hidden rows; onClick dispatches on the row id.
        view.findViewById<RelativeLayout>(R.id.scanRL).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.nfcRL).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.createRL).setOnClickListener(this)

        bottomSheet.showWithSheetView(view)
    }

    /**
     * Either filter event closes the end drawer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeDrawer(event: TF4TaskFilterEvent) {
        drawerLayout.closeDrawer(Gravity.END)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeDrawer(event: LpaCheckFormFilterBean) {
        drawerLayout.closeDrawer(Gravity.END)
    }
}
