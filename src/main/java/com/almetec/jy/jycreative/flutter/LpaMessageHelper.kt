/*
 * Starts and routes a check of an LPA plan or area for the host activity. It reads the check-type
 * flags to pick QR/barcode scanning, NFC, a chooser sheet or a saved-form lookup, and it carries
 * out revoke approvals and cancellations. Repository calls post their results to MutableLiveData
 * fields, and observers registered in init decide which form screen to open. init must therefore
 * run before checkLpaPlan, goToCheck, scanCode or startNfc. The mutable fields planBean and
 * equipmentCheckArea pass the current plan or area from the request to the observer that consumes
 * it.
 */
package com.almetec.jy.jycreative.flutter

import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.lpa_new.LpaCreateFormActivity
import com.almetec.jy.jycreative.activity.lpa_new.LpaDropProcessActivity
import com.almetec.jy.jycreative.activity.lpa_new.NFCActivity
import com.almetec.jy.jycreative.api.MeetingApi
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.ScanBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.event.RefreshTaskListEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.repository.LpaRepository
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.ScanHelper
import com.almetec.jy.jycreative.utils.Util
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalritra.common.base.AppManager
import com.zalritra.common.util.ToastUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * mContext is the LifecycleOwner for every observer in init and the Context for dialogs, toasts
 * and activity launches, so the observers stop when that activity is destroyed.
 */
class LpaMessageHelper(private val mContext: BaseActivity) {
    /**
     * Set by checkLpaPlan and read by the scan-result, restore, plan-form and delete observers. It
     * is never cleared in this class, so a later result still sees the last plan checked.
     */
    private var planBean: ScanResultBean.PlanDataListBean? = null
    /**
     * Set by goToCheck and reset to null right after it is used to launch a form, so a later
     * delete callback does not reopen the same area.
     */
    private var equipmentCheckArea: AreasBean? = null
    /**
     * Receives the config from LpaRepository.getLpaConfig; its observer chooses the check path.
     */
    private val lpaConfigLiveDate = MutableLiveData<LpaConfigBean>()
    /**
     * Filled by LpaRepository.getScanResultList from parseScan, whether the content came from the
     * camera or from NFC.
     */
    internal val scanResultListLiveData = MutableLiveData<List<ScanResultBean>>()
    /**
     * restoreLiveData receives plan-driven saved-form lookups. restoreAfterScanLiveData receives
     * the lookup started by goToCheck. Two channels let the same getSavedData call get different
     * handling.
     */
    private val restoreLiveData = MutableLiveData<List<LpaCreateFormBean>>()
    val restoreAfterScanLiveData = MutableLiveData<List<LpaCreateFormBean>>()
    /**
     * Receives the forms that LpaRepository.getCheckFormByPlanId loads for the plan's area.
     */
    private val planFormLiveData = MutableLiveData<List<LpaCreateFormBean>>()
    /**
     * Posted after an unsubmitted form is deleted; its observer decides which fresh form to open.
     */
    private val deleteCallbackLiveData = MutableLiveData<Boolean>()
    /**
     * Call this only once per helper. Each call adds another observer to every LiveData, so a
     * single result would launch screens or dialogs more than once.
     */
    fun init() {
        lpaConfigLiveDate.observe(mContext, Observer<LpaConfigBean> { lpaConfigBean ->
            val checkType = lpaConfigBean!!.checkType
            // 1 when scanning (either code kind) is enabled
            var scanWay = 0
            if (LpaConfigBean.isOpenFunc(checkType, 2)) {
                scanWay = 1
            } else if (LpaConfigBean.isOpenFunc(checkType, 1)) {
                scanWay = 1
            }
            // checkWay counts the open ways. Scanning counts once even when both code flags are
            // open, and NFC and offline add one each. For example, with flags 2 and 4 open,
            // scanWay is 1 and checkWay is 2, so the chooser sheet is shown.
            val nfcStatus = LpaConfigBean.isOpenFunc(checkType, 4)
            val offlineStatus = LpaConfigBean.isOpenFunc(checkType, 8)
            var checkWay = scanWay
            if (nfcStatus) checkWay += 1
            if (offlineStatus) checkWay += 1
            // The offline flag wins. It returns straight after starting the saved-data lookup,
            // even when other ways are open. The chooser branch is therefore reached only when
            // scanning and NFC are both open.
            when {
                offlineStatus -> {
                    LpaRepository.getSavedData(restoreLiveData)
                    return@Observer
                }
                checkWay != 0 -> {
                    when (checkWay) {
                        1-> {
                            // With checkWay 1 and offline excluded, exactly one of scanning or NFC
                            // is open here.
                            if (scanWay != 0) {
                                scanCode()
                            } else if (nfcStatus) {
                                startNfc()
                            } else {
                                createForm()
                            }
                        }
                        else -> {
                            chooseWayToCreateForm()
                        }
                    }
                }
                else -> {
                    // No check way is open, so the user only sees a toast.
                    mContext.showShortToast("暂时无法进行检查，请联系管理员配置检查方式")
                }

            }


        })
        // Only entries whose companyModelsId matches the application's current id are considered.
        // A matching entry must also be in planBean's area, or a toast is shown. Each entry that
        // matches both starts its own form fetch. planBean must already be set by checkLpaPlan.
        scanResultListLiveData.observe(mContext,
            Observer { scanResultList ->
                if (scanResultList.isNullOrEmpty()) {
                    mContext.showShortToast("请扫描正确的二维码")
                }
                for (bean in scanResultList!!) {
                    val companyModelsId: Long =
                        MyApplication.getMyApplication().companyModelsId
                    if (companyModelsId == bean.companyModelsId) {
                        if (bean.area.id == planBean!!.areaId) {
                            LpaRepository.getCheckFormByPlanId(
                                planBean!!.areaId,
                                planBean!!,
                                planFormLiveData
                            )
                        } else {
                            mContext.showShortToast("请扫描正确的二维码")
                        }
                    }
                }
            })
        // The loaded forms are stored in the application-wide restoreData before the form screen
        // is launched with mode 2 and the plan's id.
        planFormLiveData.observe(
            mContext,
            Observer { lpaCreateFormBeans ->
                MyApplication.getMyApplication().restoreData = lpaCreateFormBeans
                LpaCreateFormActivity.launch(
                    mContext,
                    2,
                    null,
                    null,
                    planBean!!.planData.id
                )
            })
        // A null list means no unsubmitted form exists for the area from goToCheck, so a new form
        // opens for that area. Otherwise the user chooses to continue the saved form or delete it.
        // After a delete, the delete observer still finds equipmentCheckArea set and opens a new
        // form for it.
        restoreAfterScanLiveData.observe(mContext,
            Observer { lpaCreateFormBeans ->
                if (lpaCreateFormBeans == null) {
                    LpaCreateFormActivity.launch(
                        mContext,
                        0,
                        null,
                        equipmentCheckArea,
                        null
                    )
                    equipmentCheckArea = null
                } else {
                    DialogHelper.buildDialogConfirm(
                        mContext,
                        "有未提交的检查单，是否继续填写",
                        "确定",
                        "删除",
                        DialogInterface.OnClickListener { _, _ ->
                            MyApplication.getMyApplication().restoreData =
                                lpaCreateFormBeans
                            LpaCreateFormActivity.launch(
                                mContext,
                                1,
                                null,
                                null,
                                null
                            )
                        }, DialogInterface.OnClickListener { _, _ ->
                            LpaRepository.deleteUnSubmitForm(
                                deleteCallbackLiveData
                            )
                        }).show()
                }
            })
        // A null list means nothing is saved. The order of checks is: plans with modelType 43 go
        // to launchByRemindTask; plans with an area load that area's forms; otherwise a blank form
        // opens with the plan id.
        restoreLiveData.observe(mContext,
            Observer { lpaCreateFormBeans ->
                if (lpaCreateFormBeans == null) {
                    println("----------------")
                    print(planBean!!.modelType)
                    if (planBean != null && planBean!!.modelType == 43) {
                        LpaCreateFormActivity.launchByRemindTask(
                            mContext,
                            planBean!!.area,
                            planBean!!.classRun,
                            planBean!!.objectId
                        )
                        return@Observer
                    }
                    if (planBean!!.areaId > 0) {
                        LpaRepository.getCheckFormByPlanId(
                            planBean!!.areaId,
                            planBean!!,
                            planFormLiveData
                        )
                    } else {
                        LpaCreateFormActivity.launch(
                            mContext,
                            0,
                            null,
                            null,
                            planBean!!.planData.id
                        )
                    }
                } else {
                    // For a plan with an area and a modelType other than 43, no dialog is shown.
                    // The first saved form's area decides the path. For example, with plan area 5,
                    // a saved area of 5 resumes the saved form, while a saved area of 7 deletes
                    // it, and the delete observer then loads area 5's forms.
                    if (planBean != null && (planBean!!.areaId > 0) && planBean!!.modelType != 43) {
                        if (planBean!!.areaId == lpaCreateFormBeans[0].area.id) {
                            MyApplication.getMyApplication().restoreData =
                                lpaCreateFormBeans
                            LpaCreateFormActivity.launch(
                                mContext,
                                1,
                                null,
                                null,
                                null
                            )
                        } else {
                            LpaRepository.deleteUnSubmitForm(deleteCallbackLiveData)
                        }
                        return@Observer
                    }
                    // This case covers a null planBean, a plan with no area, or a modelType 43
                    // plan; here the user decides between continuing and deleting.
                    DialogHelper.buildDialogConfirm(
                        mContext,
                        "有未提交的检查单，是否继续填写",
                        "确定",
                        "删除",
                        DialogInterface.OnClickListener { _, _ ->
                            MyApplication.getMyApplication().restoreData =
                                lpaCreateFormBeans
                            LpaCreateFormActivity.launch(
                                mContext,
                                1,
                                null,
                                null,
                                null
                            )
                        }, DialogInterface.OnClickListener { _, _ ->
                            LpaRepository.deleteUnSubmitForm(
                                deleteCallbackLiveData
                            )
                        }).show()
                }
            })
        // After a delete, the next step is chosen in priority order: the pending equipment area,
        // then a modelType 43 plan, then a plan with an area, and otherwise a success toast and a
        // blank form.
        deleteCallbackLiveData.observe(mContext,
            Observer<Boolean> {
                if (equipmentCheckArea != null) {
                    LpaCreateFormActivity.launch(
                        mContext,
                        0,
                        null,
                        equipmentCheckArea,
                        null
                    )
                    equipmentCheckArea = null
                    return@Observer
                } else if (planBean != null && planBean!!.modelType == 43) {
                    LpaCreateFormActivity.launchByRemindTask(
                        mContext,
                        planBean!!.area,
                        planBean!!.classRun,
                        planBean!!.objectId
                    )
                    return@Observer
                }
                if (planBean != null && planBean!!.areaId > 0) {
                    LpaRepository.getCheckFormByPlanId(
                        planBean!!.areaId,
                        planBean!!,
                        planFormLiveData
                    )
                } else {
                    ToastUtil.showShort(mContext, "删除成功")
                    LpaCreateFormActivity.launch(
                        mContext,
                        0,
                        null,
                        null,
                        null
                    )
                }
            })
    }

    /**
     * This method reads the login bean through AppManager's current activity, not through
     * mContext. The first company model of type 43, across all index models, becomes the
     * application's current model. The area is then stored and the saved-data lookup is sent to
     * restoreAfterScanLiveData. If no type 43 model exists, nothing happens.
     */
    fun goToCheck(area: AreasBean) {
        val activity =
            AppManager.getAppManager().currentActivity() as BaseActivity
        val loginBean = InputUtil.getLoginBean(activity)
        val indexModels = loginBean.indexModels
        for (bean in indexModels) {
            val companyModels = bean.companyModels
            for (companyModelsBean in companyModels) {
                if (companyModelsBean.type == 43) {
                    MyApplication.getMyApplication()
                        .setCompanyModelsId(
                            companyModelsBean.id
                        )
                    MyApplication.getMyApplication().companyModelType = 43
                    LpaRepository.getTaskConfig()
                    equipmentCheckArea = area
                    LpaRepository.getSavedData(restoreAfterScanLiveData)
                    return
                }
            }
        }
    }

    /**
     * Dispatches on itemType, then on status, by comparing the plan's user and auditUserId with
     * the locally saved login user. Status 1 also requests config for itemType 0. Any itemType
     * outside 0 to 3, or an unmatched status or user, only replaces planBean. The bean!! calls
     * throw when no login bean is stored.
     */
    fun checkLpaPlan(planBean: ScanResultBean.PlanDataListBean) {
        val bean = InputUtil<LoginBean>().readObjectFromLocal(
            mContext,
            "JYCreateL1"
        )
        // The plan is stored before any request so that the observers reading planBean see this
        // plan.
        this.planBean = planBean
        if (planBean.itemType == 0) {

            if (planBean.status == 14) {
                if (planBean.user.id == bean!!.user.id) {
                    LpaRepository.getLpaConfig(lpaConfigLiveDate)
                } else if (planBean.auditUserId == bean.user.id) { //审批 同意撤回
                    agreeRevoke(planBean)
                }
            } else if (planBean.status == 1)
                LpaRepository.getLpaConfig(lpaConfigLiveDate)
        } else if (planBean.itemType == 1) {
            if (planBean.status == 14) {

                if (planBean.user.id == bean!!.user.id) {
                    cancelRevoke(planBean)
                } else if (planBean.auditUserId == bean.user.id) {
                    // The audit user of a status 14 plan gets onLpaDrop with mode 2 and the plan's
                    // own id. The itemType 3 branch instead passes planData.id with mode 1.
                    mContext.onLpaDrop(mContext, planBean.id, 2)
                }
            } else {
                cancelRevoke(planBean)
            }
        } else if (planBean.itemType == 2) {
            seeProcess(planBean)
        } else if (planBean.itemType == 3) {
            mContext.onLpaDrop(mContext, planBean.planData.id, 1)
        }
    }

    /**
     * The flags are read from the config held by MyApplication, not from the value the config
     * observer just received.
     */
    fun chooseWayToCreateForm() {
        val lpaConfigBean: LpaConfigBean =
            MyApplication.getMyApplication().lpaConfigBean
        val checkType = lpaConfigBean.checkType

        val qrCodeStatus: Boolean = LpaConfigBean.isOpenFunc(
            checkType,
            2
        )
        val barCodeStatus: Boolean = LpaConfigBean.isOpenFunc(
            checkType,
            1
        )
        val nfcStatus: Boolean = LpaConfigBean.isOpenFunc(checkType, 4)
        val offlineStatus: Boolean = LpaConfigBean.isOpenFunc(
            checkType,
            8
        )

        // Each of the three rows starts its way and then dismisses the sheet.
        val dialog = BottomSheetDialog(mContext, R.style.BottomSheetStyle)
        val sheetView: View = View.inflate(mContext, R.layout.sheet_lpa_create_form, null)
        val qcodeView: RelativeLayout = sheetView.findViewById<RelativeLayout>(R.id.layout_qcode)
        val nfcView: RelativeLayout = sheetView.findViewById(R.id.layout_nfc)
        val offlineView: RelativeLayout = sheetView.findViewById(R.id.layout_offline)
        qcodeView.setOnClickListener(View.OnClickListener {
            scanCode()
            dialog.dismiss()
        })
        nfcView.setOnClickListener(View.OnClickListener {
            startNfc()
            dialog.dismiss()
        })
        // The offline row uses the same restoreLiveData lookup as createForm, so plan-driven
        // restore rules apply.
        offlineView.setOnClickListener(View.OnClickListener {
            LpaRepository.getSavedData(restoreLiveData)
            dialog.dismiss()
        })

        // The scanning row serves both QR and barcode, so it is shown when either flag is open.
        if (qrCodeStatus || barCodeStatus) {
            qcodeView.setVisibility(View.VISIBLE)
        } else {
            qcodeView.setVisibility(View.GONE)
        }

        if (nfcStatus) {
            nfcView.setVisibility(View.VISIBLE)
        } else {
            nfcView.setVisibility(View.GONE)
        }

        if (offlineStatus) {
            offlineView.setVisibility(View.VISIBLE)
        } else {
            offlineView.setVisibility(View.GONE)
        }

        dialog.setContentView(sheetView)
        dialog.show()
    }

    /**
     * The callback's content goes to parseScan, so camera scans and NFC reads share one parsing
     * path.
     */
    fun scanCode() {
        ScanHelper.getInstance().scan(
            mContext.getText("请将二维码对准扫码框"),
            3,
            mContext as Activity
        ) {
            val scanResult = it.content
            parseScan(scanResult)
        }
    }

    /**
     * NFCActivity hands its read URL back through the lambda into parseScan.
     */
    fun startNfc() {
        NFCActivity.launch(mContext) { scanUrl -> parseScan(scanUrl) }
    }

    /**
     * Two content forms are accepted: an http(s) URL carrying query parameters, or JSON for
     * ScanBean. Any exception thrown directly in this method, such as bad JSON, ends in a toast.
     */
    fun parseScan(scanUrl: String) {
        try {
            if (scanUrl.startsWith("http://") || scanUrl.startsWith("https://")) {
                val baseUrl = scanUrl.substring(0, scanUrl.indexOf("?"))
                val type = Util.getValueByName(scanUrl, "type")
                val code = Util.getValueByName(scanUrl, "code")

                // A URL whose type is "1" starts no request and gives no toast or result.
                if ("1" != type) {
                    val request =
                        object : OnNetRequest(mContext, true, mContext.handlerMain) {
                            // This callback runs after parseScan has returned, so the outer
                            // try/catch does not cover exceptions thrown here. The result list is
                            // requested with the URL's code.
                            override fun onSuccess(response: String) {
                                super.onSuccess(response)
                                val scanBean = ScanBean()
                                scanBean.type = type.toInt()
                                scanBean.data = response
                                LpaRepository.getScanResultList(
                                    code,
                                    scanResultListLiveData
                                )
                            }
                        }
                    MeetingApi(mContext, request).getScanCode(
                        baseUrl, type
                        , code
                    )
                }
            } else {
                // For non-URL content, the parsed ScanBean's data field is the key for the
                // scan-result lookup.
                val scanBean = JSON.parseObject(
                    scanUrl,
                    ScanBean::class.java
                )
                LpaRepository.getScanResultList(
                    scanBean.data,
                    scanResultListLiveData
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mContext.showShortToast("请扫描正确的二维码或条码")
        }
    }

    /**
     * Goes through the same plan-driven restore path as the offline choice.
     */
    fun createForm() {
        LpaRepository.getSavedData(restoreLiveData)
    }

    /**
     * The request runs on the io scheduler and is observed on the main thread. Loading is shown on
     * subscribe and stopped in doFinally, which runs on completion, error or dispose. Errors go to
     * the shared error handler. An empty response gives no toast and no refresh.
     */
    private fun agreeRevoke(planData: ScanResultBean.PlanDataListBean) {
        val observable: Observable<String> = RestClient.create()
            .url("/v2/appServer/lpaServer/plan/agreeDrop/" + planData.id)
            .build()
            .putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer<Disposable> {
                mContext.showLoading("")
            })
            .doFinally(Action {
                mContext.stopLoading()
            })
        val errorHandler = ErrorHandlerHelper.getInstance().errorHandler
        observable.subscribe(object : ErrorHandleSubscriber<String>(errorHandler) {
            override fun onNext(response: String) {
                if (TextUtils.isEmpty(response)) {
                    return
                }
                mContext.showShortToast("同意成功")
                onRefresh()
            }
        })
    }

    /**
     * Follows the same request, loading and error pattern as agreeRevoke, but calls the cancelDrop
     * endpoint for the plan id and shows a different success toast.
     */
    private fun cancelRevoke(planData: ScanResultBean.PlanDataListBean) {
        val observable: Observable<String> = RestClient.create()
            .url("/v2/appServer/lpaServer/plan/cancelDrop/" + planData.id)
            .build()
            .putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer<Disposable> {
                mContext.showLoading("")
            })
            .doFinally(Action {
                mContext.stopLoading()
            })
        val errorHandler = ErrorHandlerHelper.getInstance().errorHandler
        observable.subscribe(object : ErrorHandleSubscriber<String>(errorHandler) {
            override fun onNext(response: String) {
                if (TextUtils.isEmpty(response)) {
                    return
                }
                mContext.showShortToast("取消成功")
                onRefresh()
            }
        })
    }

    /**
     * Posts a non-sticky RefreshTaskListEvent on the default EventBus, so only subscribers
     * registered at that moment reload.
     */
    private fun onRefresh() {
        EventBus.getDefault().post(RefreshTaskListEvent())
    }

    private fun seeProcess(planData: ScanResultBean.PlanDataListBean?) { //查看流程
        LpaDropProcessActivity.launch(mContext, planBean!!.id)
    }

}
