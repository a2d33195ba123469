/*
 * Shows one piece of equipment: its name, image, open repair order, maintenance dates and module
 * entries, all taken from the AreasBean and scan-result list put in the intent by launch. onCreate
 * and onNewIntent read these extras, then initView fills the header and the fragment list, and
 * loadDate starts two independent GET requests that update the views on the main thread. loadDate
 * also loads loginBean and sets workOrderId, and the click branches in onClick read both later.
 * Most buttons find a company model by type, write its type and id to the application object, then
 * open another screen. The check button goes through the view model, and the LiveData observers
 * set up in initListener choose between a new form and a restore dialog.
 */
package com.almetec.jy.jycreative.activity.equipment_repair

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.equipment_maintain.EquipmentHistoryActivity
import com.almetec.jy.jycreative.activity.equipment_maintain.EquipmentMaintainMainActivity
import com.almetec.jy.jycreative.activity.lpa_new.LpaCreateFormActivity
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.databinding.ActivityEquipmentDetailBinding
import com.almetec.jy.jycreative.fragment.lpa_new.LpaScanResultFragment
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.ImageUtil
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.viewmodel.equipment_repair.EquipmentDetailActivityViewModel
import com.zalritra.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable

class EquipmentDetailActivity : BaseActivity(), View.OnClickListener {
    private lateinit var dataBinding: ActivityEquipmentDetailBinding
    /**
     * Taken from the "areaBean" extra; its id builds both request paths and is passed to the
     * record screens, and its name and image fill the header.
     */
    private lateinit var areaBean: AreasBean

    /**
     * Assigned only in loadDate, not in onCreate, so the click branches that walk its indexModels
     * rely on loadDate having run first.
     */
    private lateinit var loginBean: LoginBean
    /**
     * Module entries given to launch; initView leaves the 设备点检 entry out of the list fragment, and
     * the check button searches the full list again.
     */
    private lateinit var scanResultList: ArrayList<ScanResultBean>
    /**
     * Created on first use, in initListener's observer setup; ViewModelProvider returns the same
     * instance for this activity across configuration changes.
     */
    private val viewModel: EquipmentDetailActivityViewModel by lazy { ViewModelProvider(this).get(EquipmentDetailActivityViewModel::class.java)}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_equipment_detail)
        // Both extras are cast to non-null types, so starting this activity without them, other
        // than through launch, throws here.
        areaBean = intent.getSerializableExtra("areaBean") as AreasBean
        scanResultList = intent.getSerializableExtra("scanResultList") as ArrayList<ScanResultBean>
        // initView reads areaBean and scanResultList, and loadDate reads areaBean.id, so the
        // extras must be assigned before these calls.
        initView()
        initListener()
        loadDate()
    }

    override fun initView() {
        dataBinding.titleBar.tvTitleCh.text = LanguageV2Util.getText("设备详情")
        dataBinding.titleBar.tvRightCh.text = getText("设备信息")+" >"
        dataBinding.titleBar.tvRightCh.setTextColor(ContextCompat.getColor(mContext, R.color.jyy_light_blue))
        dataBinding.titleBar.tvRightCh.visibility = View.GONE
        dataBinding.tvEquipmentName.text = getText("设备名")+"："+areaBean.name
        // The placeholder is only passed along with a url; if resourceData or its url is null,
        // ImageUtil is not called.
        areaBean.resourceData?.let {
            it.url?.let {
                ImageUtil.setImageUrl(
                    dataBinding.ivEquipmentImg,
                    it,
                    R.mipmap.ic_equipment_place_holder
                )
            }
        }
        // The check entries are left out of the list fragment; they are reached through the check
        // button instead. With nothing left, any earlier list fragment is removed.
        var scanList = ArrayList<ScanResultBean>()
        for (item in scanResultList){
            if (item.companyModelsName != getText("设备点检")){
                scanList.add(item)
            }
        }
        // With entries A, 设备点检 and B, scanList holds A and B, and a new LpaScanResultFragment
        // replaces whatever is in fl_scan_list, which also covers initView running again from
        // onNewIntent.
        if (scanList.size > 0){
            var transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fl_scan_list, LpaScanResultFragment(scanList))
            transaction.commit()
        }else{
            // This matters after onNewIntent, so the fragment built for the previous area does not
            // stay on screen.
            supportFragmentManager.findFragmentById(R.id.fl_scan_list)?.let {
                supportFragmentManager.beginTransaction().remove(it).commit()
            }
        }
    }

    /**
     * The extras and the views built from them are refreshed here, the work order and dates are
     * cleared, and loadDate is called again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            areaBean = it.getSerializableExtra("areaBean") as AreasBean
            scanResultList = it.getSerializableExtra("scanResultList") as ArrayList<ScanResultBean>
            initView()
            // Clearing workOrderId stops a tap on the work order row from opening the previous
            // area's order before the new request answers; the date fields go back to the same "-"
            // that loadDate writes for missing values.
            workOrderId = null
            dataBinding.rlWorkOrderDetail.visibility = View.GONE
            dataBinding.tvLastMaintainTime.text = "-"
            dataBinding.tvNextMaintainTime.text = "-"
            dataBinding.tvSurplusDate.text = "-"
            loadDate()
        }
    }

    /**
     * Starts two GET requests with no ordering between them; each one calls showLoading and
     * stopLoading on its own.
     */
    override fun loadDate() {
        // Read again on every call, so onNewIntent also reloads the stored login.
        loginBean = InputUtil<LoginBean>().readObjectFromLocal(this,"JYCreateL1") as LoginBean
        // 获取设备维修工单信息
        RestClient.create().url("/v2/appServer/repairServer/repairOrder/area/${areaBean.id}").build().get()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(t: String) {
                    // An order counts as present only when the parsed TaskBean is non-null with an
                    // id above 0; for example, id 0 hides the row and leaves workOrderId as it
                    // was.
                    var taskBean = JSON.parseObject(t, TaskBean::class.java)
                    if (taskBean != null && taskBean.id > 0){
                        dataBinding.rlWorkOrderDetail.visibility = View.VISIBLE
                        workOrderId = taskBean.id
                        dataBinding.tvRepairInfoTip.text = "处理人："+taskBean.user.name+"-"+taskBean.user.departmentName+"，故障描述："+taskBean.content

                        // tvRepairTip shows for every status except 3; with status 3 it is hidden
                        // while the row itself stays visible.
                        if (taskBean.status != 3){
                            dataBinding.tvRepairTip.visibility = View.VISIBLE
                        }else{
                            dataBinding.tvRepairTip.visibility = View.GONE
                        }
                    }else{
                        dataBinding.rlWorkOrderDetail.visibility = View.GONE
                    }
                }
            })
        // Fetches the last and next maintenance dates, the remaining days and a color status for
        // the same area.
        RestClient.create().url("v2/appServer/lpaServer/maintain/equipment/${areaBean.id}")
            .build().get()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(t: String) {
                    // An empty body leaves all three fields unchanged, which after onNewIntent
                    // means "-".
                    if (TextUtils.isEmpty(t)){
                        return
                    }
                    var jsonObject = JSON.parseObject(t)
                    // A date is shown only when the key exists and its long value is non-zero;
                    // fastjson's getLongValue gives 0 for a null value, so lastCheckDate 0 or null
                    // shows "-".
                    if (jsonObject.containsKey("lastCheckDate") && jsonObject.getLongValue("lastCheckDate") != 0.toLong()) {
                        dataBinding.tvLastMaintainTime.text =
                            DateUtil.changeYearMonthDate(jsonObject.getLongValue("lastCheckDate"))
                    }else{
                        dataBinding.tvLastMaintainTime.text = "-"
                    }
                    if (jsonObject.containsKey("nextCheckDate") && jsonObject.getLongValue("nextCheckDate") != 0.toLong()) {
                        dataBinding.tvNextMaintainTime.text =
                            DateUtil.changeYearMonthDate(jsonObject.getLongValue("nextCheckDate"))
                    }else{
                        dataBinding.tvNextMaintainTime.text = "-"
                    }
                    // days is shown as the raw string; an empty or missing value gives "-".
                    if (jsonObject.containsKey("days") && !TextUtils.isEmpty(jsonObject.getString("days"))) {
                        dataBinding.tvSurplusDate.text = jsonObject.getString("days")
                    }else{
                        dataBinding.tvSurplusDate.text =  "-"
                    }
                    // colorStatus 0 or 1, including a missing key because getIntValue then returns
                    // 0, gives a black background; any other value, such as 2, gives the second
                    // color.
                    if (jsonObject.getIntValue("colorStatus") == 1 || jsonObject.getIntValue("colorStatus") == 0){ //【黑色】
                        dataBinding.tvSurplusDate.setBackgroundColor(Color.parseColor("#000000"))
                    }else{
                        dataBinding.tvSurplusDate.setBackgroundColor(Color.parseColor("#F76A25"))
                    }
                }
            })
    }

    /**
     * The activity itself is the one listener for all eight views, and onClick tells them apart by
     * id. The observers are bound to this activity's lifecycle.
     */
    private fun initListener(){
        dataBinding.titleBar.tvRightCh.setOnClickListener(this)
        dataBinding.tvCheck.setOnClickListener(this)
        dataBinding.tvMaintain.setOnClickListener(this)
        dataBinding.tvRepair.setOnClickListener(this)
        dataBinding.llCheckRecord.setOnClickListener(this)
        dataBinding.llMaintainRecord.setOnClickListener(this)
        dataBinding.llRepairRecord.setOnClickListener(this)
        dataBinding.rlWorkOrderDetail.setOnClickListener(this)

        // A null value means no unsubmitted form was found, so a fresh form opens with 0;
        // otherwise the user chooses to continue the saved form or delete it.
        viewModel.restoreLiveData.observe(this) { restoreData ->
            if (restoreData == null) {
                LpaCreateFormActivity.launch(mContext,0)
            } else {
                DialogHelper.buildDialogConfirm(mContext,"有未提交的检查单，是否继续填写","确定","删除",
                    DialogInterface.OnClickListener { dialogInterface, i ->
                        MyApplication.getMyApplication().setRestoreData(restoreData)
                        // The restore data is passed through the application object, not the
                        // intent, and it is set before the launch with 1.
                        LpaCreateFormActivity.launch(mContext,1,null)
                    }, DialogInterface.OnClickListener { dialogInterface, i ->
                        viewModel.deleteUnSubmitForm()
                    }).show()
            }
        }

        // With no saved data, a planId of 0 or below opens a new form for the scanned area. A
        // positive planId with a plan areaId above 0 asks the view model for the plan's form, and
        // any other case opens the form with the plan id only.
        viewModel.restoreAfterScanLiveData.observe(this) { restoreData -> //扫码
            if (restoreData == null) {
                if (viewModel.planId <= 0) {//不是任务，指定区域和设备
                    LpaCreateFormActivity.launch(mContext,0,area = viewModel.scanResultBean?.area)
                } else { //是任务
                    // A null planDataListBean or areaId falls back to -1, so it takes the else
                    // branch.
                    if (viewModel.planDataListBean?.areaId ?: -1 > 0) {
                        viewModel.getCheckFormByPlanId()
                    } else {
                        LpaCreateFormActivity.launch(mContext, 0, planId = viewModel.planId)
                    }
                }
            } else {
                // scanResultBean is asserted non-null, so this branch needs the view model to hold
                // it.
                showDialogWhenLpaSavedDataExist(restoreData as ArrayList<LpaCreateFormBean>,
                    viewModel.planId,
                    viewModel.planDataListBean,
                    viewModel.scanResultBean!!)
            }
        }
    }

    /**
     * The return inside each inline forEach exits onClick itself, so the toast after a loop shows
     * only when no model of the wanted type was found.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_right_title-> { //设备信息

            }
            R.id.tv_check ->{ //点检
                // null means scanResultList has no 设备点检 entry, and then only a toast is shown.
                val modelBean = isModelOpen(43)
                if (modelBean == null){
                    ToastUtil.showShort(mContext, "该功能暂未开放")
                } else {
                    // The config, model id and type 43 are stored on the application object before
                    // getTaskConfig and the saved-data lookup run.
                    MyApplication.getMyApplication().lpaConfigBean = modelBean.config
                    MyApplication.getMyApplication().companyModelsId = modelBean.companyModelsId
                    MyApplication.getMyApplication().companyModelType = 43
                    viewModel.getTaskConfig()

                    // Each entry whose model id equals the one just stored starts getLpaSavedData
                    // with planId 0 and an empty PlanDataListBean, so duplicate matches start more
                    // than one lookup.
                    for (item in scanResultList) {
                        if (item.getCompanyModelsId() == MyApplication.getMyApplication().getCompanyModelsId()) {
                            viewModel.getLpaSavedData(0,
                                ScanResultBean.PlanDataListBean(),
                                item)
                        }
                    }
                }
            }

            R.id.tv_maintain -> { //保养
                // Launches the maintain screen for every type 45 model in the application's list;
                // this branch does not stop at the first match and shows no toast when none is
                // found.
                for (item in MyApplication.getMyApplication().getCompanyModelBeanList()){
                    if ( item.type == 45){ // 进入
                        EquipmentMaintainMainActivity.launch(mContext,item)
                    }
                }
            }

            R.id.tv_repair -> { //提报维修
                // Takes the first type 44 model found: with indexModels [X, Y] and the match in Y,
                // X is searched fully first.
                loginBean.indexModels?.forEach { indexModel ->
                    indexModel.companyModels?.forEach {
                        if (it.type == 44){
                            MyApplication.getMyApplication().setCompanyModelType(it.type)
                            MyApplication.getMyApplication().setCompanyModelsId(it.id)
                            EquipmentRepairCreateActivity.launch(mContext, areaBean)
                            return
                        }
                    }
                }
                ToastUtil.showShort(mContext, "该功能暂未开放")
            }

            R.id.ll_check_record ->{ //点检记录
                loginBean.indexModels?.forEach { indexModel ->
                    indexModel.companyModels?.forEach {
                        if (it.type == 43){ // 进入
                            MyApplication.getMyApplication().setCompanyModelType(it.type)
                            MyApplication.getMyApplication().setCompanyModelsId(it.id)
                            CheckRecordActivity.launch(mContext,areaBean.id)
                            return
                        }
                    }
                }
                ToastUtil.showShort(mContext, "该功能暂未开放")
            }
            R.id.ll_maintain_record ->{ //保养记录
                // Opens directly with the area id, with no module lookup or change to application
                // state.
                EquipmentHistoryActivity.launch(mContext,areaBean.id)
            }
            R.id.ll_repair_record ->{ //维修记录
                loginBean.indexModels?.forEach { indexModel ->
                    indexModel.companyModels?.forEach {
                        if (it.type == 44){
                            MyApplication.getMyApplication().setCompanyModelType(it.type)
                            MyApplication.getMyApplication().setCompanyModelsId(it.id)
                            RepairRecordActivity.launch(mContext, areaBean.id)
                            return
                        }
                    }
                }
                ToastUtil.showShort(mContext, "该功能暂未开放")
            }
            R.id.rl_work_order_detail ->{ // 工单详情
                loginBean.indexModels?.forEach{ indexModel ->
                    indexModel.companyModels?.forEach {
                        if (it.type == 44){
                            MyApplication.getMyApplication().setCompanyModelType(it.type)
                            MyApplication.getMyApplication().setCompanyModelsId(it.id)
                            // The model type and id are set even when workOrderId is null; the
                            // branch then returns without launching, so no toast appears either.
                            workOrderId?.let {
                                WorkOrderDetailActivity.launch(mContext,it)
                            }
                            return
                        }
                    }
                }
                ToastUtil.showShort(mContext, "该功能暂未开放")
            }
        }
    }

    /**
     * Id of the open repair order for the current area. It is set by loadDate's first request and
     * cleared by onNewIntent, and while it is null the work order row launches nothing.
     */
    private var workOrderId: Long? = null

    /**
     * Offers the same continue-or-delete choice as the restoreLiveData observer, but deletion
     * passes the plan id, plan data and scan result on to the view model.
     */
    private fun showDialogWhenLpaSavedDataExist(
        restoreData: ArrayList<LpaCreateFormBean>, planId: Long,
        pdl: ScanResultBean.PlanDataListBean?, rs: ScanResultBean,
    ) {
        DialogHelper.buildDialogConfirm(mContext,"有未提交的检查单，是否继续填写","确定","删除",
            DialogInterface.OnClickListener { dialogInterface, i ->
                MyApplication.getMyApplication().setRestoreData(restoreData)
                LpaCreateFormActivity.launch(mContext,1,null)
            }, DialogInterface.OnClickListener { dialogInterface, i ->
                deleteUnSubmitForm(planId, pdl, rs)
            }).show()
    }

    private fun deleteUnSubmitForm(planId: Long, pdl: ScanResultBean.PlanDataListBean?, rs: ScanResultBean) {
        viewModel.deleteUnSubmitForm(planId, pdl, rs)
    }

    /**
     * Returns the first entry named 设备点检, or null if there is none.
     */
    private fun isModelOpen(modelType: Int): ScanResultBean? {
        var bean: ScanResultBean? = null
        for (item in scanResultList) {
            if (item.getCompanyModelsName() == "设备点检") {
                bean = item
                break
            }
        }
        return bean
    }

    companion object {
        /**
         * Both values go in as Serializable extras under the keys that onCreate and onNewIntent
         * read; the cast throws for a List that does not implement Serializable.
         */
        fun launch(context: Context, areaBean: AreasBean, scanResultList: List<ScanResultBean>) {
            val intent = Intent(context, EquipmentDetailActivity::class.java)
            intent.putExtra("areaBean", areaBean as Serializable)
            intent.putExtra("scanResultList", scanResultList as Serializable)
            context.startActivity(intent)
        }
    }

}
