/*
 * Runs the main screen's network, scan and LPA flows and routes each result to the view, a new
 * activity or Flutter. Each model call is an RxJava chain that runs on the IO scheduler and is
 * observed on the main thread, with the loading indicator shown on subscribe and stopped in
 * doFinally; its onNext parses the JSON string. Scans either resolve a URL through MeetingApi or
 * pass raw content to the view. Cast-panel replies go through updateScanAfter, which stores the
 * parsed meeting in scanDataMeetingBean and may open a confirm dialog whose yes handler calls
 * onCastPanelMeeting again with request code 2. The LPA chain (getLpaSavedData,
 * showDialogWhenLpaSavedDataExist, deleteUnSubmitForm, getCheckFormByPlanId) writes
 * companyModelsId, companyModelType and restoreData on MyApplication before it launches
 * LpaCreateFormActivity.
 */
package com.almetec.jy.jycreative.mvp.presenter

import android.content.DialogInterface
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.activity.MainActivityNew
import com.almetec.jy.jycreative.activity.equipment_repair.EquipmentDetailActivity
import com.almetec.jy.jycreative.activity.lpa_new.LpaCreateFormActivity
import com.almetec.jy.jycreative.activity.lpa_new.LpaScanResultActivity
import com.almetec.jy.jycreative.adapter.RecyclerGridViewAdapter
import com.almetec.jy.jycreative.api.MeetingApi
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.basecallback.IEDialogClickListener
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.DialoCreateBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.HomePageMessageBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.MeetingBean
import com.almetec.jy.jycreative.bean.ScanBean
import com.almetec.jy.jycreative.bean.ScanDataMeetingBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaFormBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnGroupBean
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean.PlanDataListBean
import com.almetec.jy.jycreative.flutter.FlutterPageActivity
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.mvp.contract.MainContentContract
import com.almetec.jy.jycreative.utils.ActivitySkipUtil
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.ScanHelper
import com.almetec.jy.jycreative.utils.StringUtils
import com.almetec.jy.jycreative.utils.Util
import com.zalritra.common.base.AppManager
import com.zalritra.common.util.ToastUtil
import io.flutter.plugin.common.MethodChannel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainContentPresenter : MainContentContract.Presenter() {

    /**
     * Holds the last cast-panel reply parsed by updateScanAfter. It is overwritten on every call,
     * and that same call reads it for the meeting id and the recommended meeting.
     */
    private var scanDataMeetingBean: ScanDataMeetingBean? = null

    override fun bindWechat(code: String) {
        // On success, mView is cast to FlutterPageActivity, so this only works while that activity
        // is the view.
        mModel.wxBind(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    // The response body is ignored; only a successful bind triggers the view
                    // callback.
                    override fun onNext(t: String) {
                        (mView as FlutterPageActivity).bindWeChat()
                    }
                })
    }

    override fun scan() {
        // The scan runs on whatever activity AppManager reports as current, and the callback gets
        // the decoded text in result.content.
        ScanHelper.getInstance().scan(LanguageV2Util.getText("请将二维码对准扫码框"), 3, AppManager.getAppManager().currentActivity()) { result  ->
            if (!TextUtils.isEmpty(result.content)) {
                try {
                    if(result.content.startsWith("http://") || result.content.startsWith("https://")){
                        getScanCode(result.content)
                    }else{
                        val scanBean = ScanBean()
                        scanBean.data = result.content
                        scanBean.type = 1
                        mView.scanMeetingSuccess(scanBean)
                    }
                } catch (e: Exception) {
                    // This catches synchronous failures in the branch above. For example, a URL
                    // with no "?" makes indexOf return -1, and substring(0, -1) in getScanCode
                    // throws, so an error tip is shown instead.
                    e.printStackTrace()
                    mView.showErrorTip("请扫描正确的二维码")
                }
            } else {
                // Reached when the scanner returns empty or null content.
                mView.showErrorTip(LanguageV2Util.getText("Oops,出错了"))
            }
        }
    }

    override fun toMeeting(scanBean: ScanBean) {
        // Passes the bean straight to the view, with no network request.
        mView.scanMeetingSuccess(scanBean)
    }

    override fun getAccountUsers() {
        mModel.getAccountUsers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.showLoading("") }
            .doFinally { mView.stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    // Expects the response to be a JSON array of Employee objects.
                    val beans: List<Employee> = JSON.parseArray(t, Employee::class.java)
                    mView.getAccountUsersSuccess(beans)
                }
            })
    }

    override fun onCastPanelMeeting(requestCode: Int, type: Int, dataType: String, data: String) {
        // requestCode is carried through to updateScanAfter, which uses it to choose its branch.
        // The confirm dialog's yes handler passes 2; any other value takes the first-step branch
        // only if it equals 1.
        mModel.onCastPanelMeeting(requestCode, type, dataType, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        updateScanAfter(requestCode,dataType, type,t)
                    }
                })
    }

    private fun getScanCode(scanUrl: String){
        val url = scanUrl.substring(0,scanUrl.indexOf("?"))
        val type = Util.getValueByName(scanUrl,"type")
        val code = Util.getValueByName(scanUrl,"code")

        // Type "1" replies are parsed as a full ScanBean for scanMeetingSuccess. Any other type
        // keeps the raw reply as data and goes to scanSuccess.
        if("1" == type){
            // The casts require mContext to be a BaseActivity, whose handlerMain is given to
            // OnNetRequest.
            val onRequest = object : OnNetRequest(mContext, true, (mContext as BaseActivity).handlerMain) {
                @Throws(Exception::class)
                override fun onSuccess(response: String) {
                    super.onSuccess(response)
                    val scanBean = JSON.parseObject(response, ScanBean::class.java)
                    mView.scanMeetingSuccess(scanBean)
                }
            }
            MeetingApi(mContext, onRequest).getScanCode(url,type,code)

        }else{
            val onRequest = object : OnNetRequest(mContext, true, (mContext as BaseActivity).handlerMain) {
                @Throws(Exception::class)
                override fun onSuccess(response: String) {
                    super.onSuccess(response)
                    val scanBean = ScanBean()
                    // type must be a numeric string here, because toInt throws on anything else,
                    // such as a missing value.
                    scanBean.type = type.toInt()
                    scanBean.data = response
                    mView.scanSuccess(scanBean)
                }
            }
            MeetingApi(mContext, onRequest).getScanCode(url,type,code)
        }
    }

    /**
     * Parses the reply and branches on requestCode and type. Request 1 with type 1 or 3 handles
     * sign-in and authorization, the type-3 login toast, or the type-1 cast dialog. Any other
     * request code with type 1 shows the bind or edit tip, and with type 3 only opens the meeting
     * detail. Any other type does nothing.
     */
    fun updateScanAfter(requestCode: Int, dataType: String, type: Int, data: String) {
        val dataMeeting = JSON.parseObject(data, ScanDataMeetingBean::class.java)
        // Stored before branching, so every later read in this call uses the reply just parsed.
        scanDataMeetingBean = dataMeeting

        if(requestCode == 1){
            when(type){
                1, 3 -> {
                    // Sign-in and authorization both show a success tip and then open the meeting
                    // detail page only if the reply parsed to a bean.
                    if ("signIn" == dataType) {
                        mView.showErrorTip(LanguageV2Util.getText("签到") + LanguageV2Util.getText("成功"))
                        if(scanDataMeetingBean != null){
                            ActivitySkipUtil.toMeetDetailActivity(mContext, scanDataMeetingBean!!.meetingId, 12, LanguageV2Util.getText("会议详情"))
                        }
                    } else if ("authorization" == dataType) {
                        mView.showErrorTip(LanguageV2Util.getText("授权") + LanguageV2Util.getText("成功"))
                        if(scanDataMeetingBean != null){
                            ActivitySkipUtil.toMeetDetailActivity(mContext, scanDataMeetingBean!!.meetingId, 12, LanguageV2Util.getText("会议详情"))
                        }
                    } else {
                        // Exceptions raised while the dialog is built or shown are caught and
                        // printed here, so a bad reply does not propagate to the subscriber.
                        try {
                            if(type == 3){
                                ToastUtil.showShort(mContext, "登录成功")
                            }else{
                                // Without a recommended meeting, a tip is shown and the method
                                // returns before any dialog is built.
                                if(scanDataMeetingBean?.recommendMeeting == null){
                                    mView.showErrorTip(LanguageV2Util.getText("暂无可投屏会议"))
                                    return
                                }
                                // The raw reply string becomes the ScanBean's data. The dialog's
                                // yes handler later decodes it again with dataToMeeting.
                                val scanBean = ScanBean(type, data)
                                // A null isHasMore is treated as false. That flag is also what
                                // lets the dialog's no button open the meeting list.
                                onShowCastPanelMeetingDialog(scanBean, scanDataMeetingBean?.recommendMeeting!!, (scanDataMeetingBean?.isHasMore ?: false) )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }else{
            when(type){
                1 -> {
                    if ("bind" == dataType) {
                        mView.showErrorTip(LanguageV2Util.getText("投屏会议") + LanguageV2Util.getText("成功"))
                    } else if ("edit" == dataType) {
                        mView.showErrorTip(LanguageV2Util.getText("编辑会议") + LanguageV2Util.getText("成功"))
                    }
                    // After a bind or edit (type 1), the detail page opens whether or not either
                    // tip was shown.
                    if(scanDataMeetingBean != null){
                        ActivitySkipUtil.toMeetDetailActivity(mContext, scanDataMeetingBean!!.meetingId, 12, LanguageV2Util.getText("会议详情"))
                    }
                }
                3 -> {
                    // dataMeeting and scanDataMeetingBean are the same reference here, assigned
                    // just above, so the non-null check covers the !!.
                    if(dataMeeting != null){
                        ActivitySkipUtil.toMeetDetailActivity(mContext, scanDataMeetingBean!!.meetingId, 12, LanguageV2Util.getText("会议详情"))
                    }
                }
            }
        }
    }

    /**
     * 展示投屏弹框
     */
    fun onShowCastPanelMeetingDialog(scanBean: ScanBean, meetingBean: MeetingBean, isHomePageMoreMeetings:Boolean) {
        // The dialog gets a one-item list, and the same DialoCreateBean(9) is passed as the
        // current item. It carries both the scan bean and the meeting the listener reads back.
        val dialogDatas = ArrayList<DialoCreateBean>()
        val bean = DialoCreateBean(9).apply {
            this.scanBean = scanBean
            this.meetingBean = meetingBean
        }
        dialogDatas.add(bean)
        (mContext as BaseActivity).openEMeetingDialog(true,dialogDatas, bean,ConfirmCastPanelMeetingClickListener(isHomePageMoreMeetings),isHomePageMoreMeetings)
    }

    /**
     * 投屏更新
     */
    private inner class ConfirmCastPanelMeetingClickListener(private val isHomePageMoreMeetings: Boolean) : IEDialogClickListener<DialoCreateBean>() {
        /**
         * Casting needs a meeting, a scan of type 1 or 3, and scan data that decodes to a meeting.
         * It then sends that meeting's uuid and type with the chosen meeting id, using request
         * code 2, so the reply goes to the second branch of updateScanAfter. The decoded type is
         * also passed as dataType, which selects the bind or edit tip there.
         */
        override fun onYesClick(meetingCreateDialogBean: DialoCreateBean) {
            //投屏更新
            if(meetingCreateDialogBean.meetingBean!= null && (meetingCreateDialogBean.scanBean.type == 1 || meetingCreateDialogBean.scanBean.type == 3)
                    && meetingCreateDialogBean.scanBean.dataToMeeting() != null){
                val bean = ScanDataMeetingBean(meetingCreateDialogBean.scanBean.dataToMeeting()!!.uuid, meetingCreateDialogBean.scanBean.dataToMeeting()!!.type, meetingCreateDialogBean.meetingBean.id)
                onCastPanelMeeting(2,meetingCreateDialogBean.scanBean.type, bean.type, JSON.toJSONString(bean))
            }
        }
        /**
         * When the reply said more meetings exist, declining opens the meeting list page (code 35)
         * with the scan bean, so another meeting can be chosen. Otherwise declining does nothing.
         */
        override fun onNoClick(meetingCreateDialogBean: DialoCreateBean) {
            if(isHomePageMoreMeetings) {
                ActivitySkipUtil.toMeetingTransFragmentActivity(mContext, 35, LanguageV2Util.getText("会议列表"),meetingCreateDialogBean.scanBean)
            }
        }
    }

    //首页消息更新
    fun updateModelsRedCount(adapter: RecyclerGridViewAdapter, homePageMessageBean: HomePageMessageBean) {
        // The cast requires a LoginBean saved locally under "JYCreateL1", and mContext must be a
        // MainActivityNew. With no formatted models the method returns without touching the
        // adapter.
        val loginBean = InputUtil<Any>().readObjectFromLocal(mContext, "JYCreateL1") as LoginBean
        val models = (mContext as MainActivityNew).formatCompanyModels(loginBean.indexModels)
        if (models.isEmpty()) {
            return
        }
        adapter.homePageMessageBean = homePageMessageBean
        val redCountDatas = homePageMessageBean.redCountDatas
        // Only models with itemType 1 are matched, by id against companyModelsId. When two count
        // entries share an id, the later one overwrites the earlier.
        for (homePageModelBean in models) {
            for(i in redCountDatas.indices){
                if (homePageModelBean.itemType == 1 && homePageModelBean.id.toLong() == redCountDatas[i].companyModelsId){
                    // The 99 threshold is tested on adviseTotalCount before the type checks. For
                    // example, adviseTotalCount 150 with emeetingTaskCount 3 on a type-32 model
                    // gives redCount 3 but shows "99+". A type-36 model over the threshold takes
                    // adviseTotalCount and "99+".
                    if (redCountDatas[i].adviseTotalCount > 99) {
                        if (32 == homePageModelBean.type){
                            homePageModelBean.redCount = redCountDatas[i].emeetingTaskCount
                            homePageModelBean.redCountShowValue = LanguageV2Util.getText("99+")
                        }else {
                            homePageModelBean.redCount = redCountDatas[i].adviseTotalCount
                            homePageModelBean.redCountShowValue = LanguageV2Util.getText("99+")
                        }
                    } else if (32 == homePageModelBean.type) {
                        homePageModelBean.redCount = redCountDatas[i].emeetingTaskCount
                        homePageModelBean.redCountShowValue = redCountDatas[i].emeetingTaskCount.toString() + ""
                    } else if (36 == homePageModelBean.type) {
                        // Type 36 shows the sum with no 99 cap. For example, supplierCount 2 plus
                        // emeetingTaskCount 5 gives redCount 7, shown as "7".
                        homePageModelBean.redCount = redCountDatas[i].supplierCount + redCountDatas[i].emeetingTaskCount
                        homePageModelBean.redCountShowValue = "" + (redCountDatas[i].supplierCount + redCountDatas[i].emeetingTaskCount)
                    } else {
                        homePageModelBean.redCount = redCountDatas[i].adviseTotalCount
                        homePageModelBean.redCountShowValue = redCountDatas[i].adviseTotalCount.toString() + ""
                    }
                }
            }
        }
        // The adapter receives the same model objects that were mutated in place above.
        adapter.updateItems(models)
    }


    /**
     * 获取扫码信息
     */
    fun getQRCodeInfo(code: String) {
        // Resolves the scanned code to an area, then chains straight into getScanResultList, so
        // the loading indicator runs twice.
        mModel.getQRCodeInfo(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.showLoading("") }
            .doFinally { mView.stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    val area = JSON.parseObject(t, AreasBean::class.java)
                    getScanResultList(area)
                }
            })
    }

    fun getScanResultList(area: AreasBean) {
        // Results are requested by area id. Only entries with modelType 42 are kept for the
        // equipment and LPA routes below.
        mModel.getScanResultList(area.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.showLoading("") }
            .doFinally { mView.stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    val scanResultList = JSON.parseArray(t, ScanResultBean::class.java)
                    val list = scanResultList.filter { it.modelType == 42 }
                    // Any set objectType other than 0 is handed to Flutter with objectType and
                    // objectId and ends here, before the equipment and LPA paths.
                    if (area.objectType?.toInt()?.equals(0) == false){
                        val hashMap = HashMap<String, Any>()
                        hashMap["objectType"] = area.objectType
                        hashMap["objectId"] = area.objectId

                        val mMethodChannel = (mView as FlutterPageActivity).methodChannel
                        // As with every channel call in this method, the Flutter result callbacks
                        // are empty, so the outcome is ignored.
                        mMethodChannel.invokeMethod("handle_qr_data", hashMap, object : MethodChannel.Result {
                            override fun success(result: Any?) {
                            }
                            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                            }
                            override fun notImplemented() {
                            }
                        })
                        return
                    }

                    //设备点检
                    if (area.equipmentType?.toInt()==1){
                        val loginBean = InputUtil.getLoginBean(mContext)
                        val findMoudle =  FlutterPageActivity.findMoudle(46)
                        val map = mapOf("type" to "detail", "data" to area.id)
                        if (!StringUtils.isEmpty(loginBean.getModelDetailUrl(findMoudle?.id ?: -1, map))) {
                            val hashMap = HashMap<String, Any>()
                            hashMap["areaId"] = area.id
                            val mMethodChannel = (mView as FlutterPageActivity).methodChannel
                            mMethodChannel.invokeMethod("toEquipmentDetail", hashMap, object : MethodChannel.Result {
                                override fun success(result: Any?) {
                                }
                                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                                }
                                override fun notImplemented() {
                                }
                            })
                        } else {
                            EquipmentDetailActivity.launch(mContext, area, list)
                        }
                        return
                    }

                    // No matching entry shows a toast, exactly one is routed here, and several
                    // open LpaScanResultActivity so the user can pick one.
                    if (list.size == 0){
                        ToastUtil.showShort(mContext,"没有开通该功能")
                    }else if(list.size == 1){
                        val scanResultBean = list[0]
                        // The chosen entry's config is stored on MyApplication before routing, for
                        // the pages opened next.
                        MyApplication.getMyApplication().lpaConfigBean = scanResultBean.config
                        val hashMap = HashMap<String, Any>()
                        hashMap["areaId"] = area.id
                        hashMap["areaName"] = area.name

                        // The check-type flag 8 only changes the empty-plan case. When it is set,
                        // an empty plan list sends "add_new_lpa"; when it is not, a toast is
                        // shown. A non-empty list sends "scan_result_task_list" in both cases.
                        if (LpaConfigBean.isOpenFunc(scanResultBean.config.checkType, 8)){
                            if ((scanResultBean.planDataList == null|| scanResultBean.planDataList.size == 0)){
                                val mMethodChannel = (mView as FlutterPageActivity).methodChannel
                                mMethodChannel.invokeMethod("add_new_lpa",hashMap,object : MethodChannel.Result {
                                    override fun success(result: Any?) {
                                    }
                                    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                                    }
                                    override fun notImplemented() {
                                    }

                                })
                            }else{
                                if (scanResultBean.planDataList != null && scanResultBean.planDataList.size>0){
                                    val mMethodChannel = (mView as FlutterPageActivity).methodChannel
                                    mMethodChannel.invokeMethod("scan_result_task_list",hashMap,object : MethodChannel.Result {
                                        override fun success(result: Any?) {
                                        }
                                        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                                        }
                                        override fun notImplemented() {
                                        }

                                    })
                                }
                            }
                        }else{
                            if (scanResultBean.planDataList == null|| scanResultBean.planDataList.size == 0){
                                ToastUtil.showShort(mContext,"未找到检查任务")
                            }else{
                                if (scanResultBean.planDataList != null && scanResultBean.planDataList.size>0){
                                    val mMethodChannel = (mView as FlutterPageActivity).methodChannel
                                    mMethodChannel.invokeMethod("scan_result_task_list",hashMap,object : MethodChannel.Result {
                                        override fun success(result: Any?) {
                                        }
                                        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                                        }
                                        override fun notImplemented() {
                                        }

                                    })
                                }
                            }
                        }
                    }else{
                        LpaScanResultActivity.launch(mContext, list as ArrayList<ScanResultBean>)
                    }
                }
            })
    }

    /**
     * 跳到 LPA 创建页
     * @param planId
     */
    fun getLpaSavedData(planId: Long,planDataListBean: PlanDataListBean,scanResultBean: ScanResultBean) {
        // Asks for any unsubmitted LPA draft under the scanned entry's companyModelsId. An empty
        // reply means there is no draft. Then planId <= 0 opens a blank form (mode 0) for the
        // scanned area, and a positive planId builds the form from the plan.
        mModel.getLpaSavedData(scanResultBean.companyModelsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.showLoading("") }
            .doFinally { mView.stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    if (TextUtils.isEmpty(t)) {
                        if (planId <= 0) {
                            MyApplication.getMyApplication().companyModelsId = planDataListBean.companyModelsId
                            MyApplication.getMyApplication().companyModelType = planDataListBean.modelType
                            LpaCreateFormActivity.launch(mContext, 0, null, scanResultBean.area)
                        } else {
                            createLpaFormByPlan(planId,planDataListBean,scanResultBean)
                        }
                        return
                    }
                    // The draft is flattened into restoreData: one head item (1), then for each
                    // group one item (2) followed by one item (3) per column. For example, two
                    // groups with 3 and 1 columns give 1 + 2 + 4 = 7 entries in the order head,
                    // g1, c, c, c, g2, c.
                    val restoreData: ArrayList<LpaCreateFormBean> = java.util.ArrayList<LpaCreateFormBean>()
                    val jsonObject = JSON.parseObject(t)
                    //区域 基本信息
                    val formBean = LpaCreateFormBean(1)
                    formBean.lpaFormBeans = java.util.ArrayList<LpaFormBean>()
                    formBean.lpaFormBeans!!.add(LpaFormBean())
                    // The area is rebuilt by serialising the sub-object and parsing it back. The
                    // area!! uses below throw if the reply has no area.
                    formBean.area = JSON.parseObject(JSON.toJSONString(jsonObject.get("area")), AreasBean::class.java)
                    formBean.id = jsonObject.getLongValue("id")
                    formBean.formId = jsonObject.getLongValue("listId")
                    formBean.formName = jsonObject.getString("listName")
                    formBean.lpaFormBeans!![0].id = formBean.formId
                    formBean.lpaFormBeans!![0].content = formBean.formName
                    formBean.lpaFormBeans!![0].listColumnGroups = JSON.parseArray(JSON.toJSONString(jsonObject.get("lpaListColumnGroups")), LpaListColumnGroupBean::class.java)
                    formBean.lpaFormBeans!![0].modelType = jsonObject.getIntValue("modelType")
                    // identity joins formId and area id as text. For example, form 12 and area 5
                    // give "125".
                    formBean.lpaFormBeans!![0].identity = "" + formBean.formId + formBean.area!!.id
                    formBean.lpaFormBeans!![0].areaId = formBean.area!!.id
                    formBean.planId = jsonObject.getLongValue("planId")
                    formBean.user = JSON.parseObject(JSON.toJSONString(jsonObject.get("user")), Employee::class.java)
                    formBean.users = JSON.parseArray(JSON.toJSONString(jsonObject.get("users")), Employee::class.java)
                    formBean.areaUser = formBean.area!!.userData
                    formBean.areaName = formBean.area!!.name
                    restoreData.add(formBean)
                    // The group list is parsed a second time from the same key to drive the
                    // flattening loop.
                    val groupBeans: List<LpaListColumnGroupBean>? = JSON.parseArray(JSON.toJSONString(jsonObject.getJSONArray("lpaListColumnGroups")), LpaListColumnGroupBean::class.java)
                    if (groupBeans != null) {
                        for (lpaListColumnGroupBean in groupBeans) {
                            val groupBean = LpaCreateFormBean(2)
                            if (groupBean.lpaListColumnGroupBeans == null) {
                                groupBean.lpaListColumnGroupBeans = java.util.ArrayList<LpaListColumnGroupBean>()
                            }
                            groupBean.lpaListColumnGroupBeans?.add(lpaListColumnGroupBean)
                            restoreData.add(groupBean)
                            if (lpaListColumnGroupBean.lpaListColumns != null) {
                                for (lpaListColumnBean in lpaListColumnGroupBean.lpaListColumns) {
                                    val columnBean = LpaCreateFormBean(3)
                                    if (columnBean.lpaListColumnBeans == null) {
                                        columnBean.lpaListColumnBeans = java.util.ArrayList<LpaListColumnBean>()
                                    }
                                    columnBean.lpaListColumnBeans?.add(lpaListColumnBean)
                                    restoreData.add(columnBean)
                                }
                            }
                        }
                    }
                    // These globals are set again inside showDialogWhenLpaSavedDataExist, so both
                    // places must be kept in step.
                    MyApplication.getMyApplication().companyModelsId = planDataListBean.companyModelsId
                    MyApplication.getMyApplication().companyModelType = planDataListBean.modelType
                    showDialogWhenLpaSavedDataExist(planDataListBean.companyModelsId,restoreData,planId,planDataListBean,scanResultBean)
                }
            })
    }

    /**
     * 新建检查单
     */
    private fun getCheckFormByPlanId(planId: Long,planDataListBean: PlanDataListBean,scanResultBean: ScanResultBean) {
        // Fetches the check forms for the plan and converts each group's raw listColumns into
        // LpaListColumnBean by a JSON round trip. The raw entry is kept in listColumnData, and
        // lpaListColumns is replaced with a fresh list each time.
        mModel.getCheckFormByPlanId(planId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.showLoading("") }
            .doFinally { mView.stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    val lpaFormBeans: List<LpaFormBean?>? = JSON.parseArray(t, LpaFormBean::class.java)
                    if (lpaFormBeans != null) {
                        for (lpaFormBean in lpaFormBeans) {
                            // The !! assumes the parsed array has no null elements.
                            if (lpaFormBean!!.listColumnGroups != null) {
                                for (lpaListColumnGroupBean in lpaFormBean.listColumnGroups) {
                                    lpaListColumnGroupBean.lpaListColumns = java.util.ArrayList<LpaListColumnBean>()
                                    for (listColumnsBean in lpaListColumnGroupBean.listColumns) {
                                        val jsonString = JSON.toJSONString(listColumnsBean)
                                        val bean = JSON.parseObject(jsonString, LpaListColumnBean::class.java)
                                        bean.listColumnData = listColumnsBean
                                        lpaListColumnGroupBean.lpaListColumns.add(bean)
                                    }
                                }
                            }
                        }
                    }
                    // Picks the groups of the form whose id equals the plan's listId. When several
                    // match the last one wins, and when none match the value stays null and no
                    // group items are added.
                    var listColumnGroups: List<LpaListColumnGroupBean>? = null
                    if (lpaFormBeans != null) {
                        for (lpaFormBean in lpaFormBeans) {
                            if (lpaFormBean!!.id == planDataListBean.listId) {
                                listColumnGroups = lpaFormBean.listColumnGroups
                            }
                        }
                    }

                    // Reads the same locally stored LoginBean as updateModelsRedCount, for the
                    // form's user.
                    val loginBean = InputUtil<Any>().readObjectFromLocal(mContext, "JYCreateL1") as LoginBean
                    val restoreData: ArrayList<LpaCreateFormBean> = ArrayList<LpaCreateFormBean>()
                    //区域 基本信息
                    val formBean = LpaCreateFormBean(1)
                    formBean.lpaFormBeans = ArrayList<LpaFormBean>()
                    formBean.area = planDataListBean.area
                    // id 0 marks a form not yet saved, unlike the restored draft, which keeps the
                    // server id.
                    formBean.id = 0
                    // The form entry is added only for a positive listId; otherwise lpaFormBeans
                    // stays an empty list and only the head item is built.
                    if (planDataListBean.listId > 0) {
                        formBean.lpaFormBeans!!.add(LpaFormBean())
                        formBean.formId = planDataListBean.listId
                        formBean.formName = if (planDataListBean.listData == null) null else planDataListBean.listData.content
                        formBean.lpaFormBeans!![0].id = formBean.formId
                        formBean.lpaFormBeans!![0].content = formBean.formName
                        formBean.lpaFormBeans!![0].listColumnGroups = listColumnGroups
                        formBean.lpaFormBeans!![0].modelType = planDataListBean.modelType
                    }
                    formBean.planId = planDataListBean.id
                    formBean.user = loginBean.user
                    formBean.areaUser = formBean.area!!.userData
                    formBean.areaName = formBean.area!!.name
                    restoreData.add(formBean)

                    if (listColumnGroups != null) {
                        for (lpaListColumnGroupBean in listColumnGroups) {
                            val groupBean = LpaCreateFormBean(2)
                            if (groupBean.lpaListColumnGroupBeans == null) {
                                groupBean.lpaListColumnGroupBeans = ArrayList<LpaListColumnGroupBean>()
                            }
                            groupBean.lpaListColumnGroupBeans?.add(lpaListColumnGroupBean)
                            restoreData.add(groupBean)
                            if (lpaListColumnGroupBean.lpaListColumns != null) {
                                for (lpaListColumnBean in lpaListColumnGroupBean.lpaListColumns) {
                                    val columnBean = LpaCreateFormBean(3)
                                    if (columnBean.lpaListColumnBeans == null) {
                                        columnBean.lpaListColumnBeans = ArrayList<LpaListColumnBean>()
                                    }
                                    columnBean.lpaListColumnBeans?.add(lpaListColumnBean)
                                    restoreData.add(columnBean)
                                }
                            }
                        }
                    }

                    MyApplication.getMyApplication().companyModelsId = planDataListBean.companyModelsId
                    MyApplication.getMyApplication().companyModelType = planDataListBean.modelType
                    // restoreData must be on MyApplication before the launch, because mode 2
                    // passes no data in the call itself.
                    MyApplication.getMyApplication().restoreData = restoreData
                    LpaCreateFormActivity.launch(mContext, 2, null)
                }
            })
    }

    /**
     * With a positive planId, the draft's head item planId decides the route: the same plan
     * resumes the draft (mode 1), and a different plan deletes the draft and builds this plan's
     * form. Without a plan, the user chooses between resuming and deleting.
     */
    fun showDialogWhenLpaSavedDataExist(companyModelsId:Long, restoreData:ArrayList<LpaCreateFormBean>, planId: Long,planDataListBean: PlanDataListBean,scanResultBean: ScanResultBean) {
        MyApplication.getMyApplication().companyModelsId = planDataListBean.companyModelsId
        MyApplication.getMyApplication().companyModelType = planDataListBean.modelType
        if (planId > 0) {//扫码直接生成任务看历史实时数据是否是本次任务
            // restoreData[0] is always the head item built first by getLpaSavedData, so this index
            // is present.
            if (planId == restoreData[0].planId) { //最新的数据是本次LAP任务的数据:继续
                MyApplication.getMyApplication().restoreData = restoreData
                LpaCreateFormActivity.launch(mContext, 1,null)
            } else {//最新的数据不是本次任务的，删除原有内容后新创建本次任务
                deleteUnSubmitForm(companyModelsId, planId, planDataListBean, scanResultBean)
            }
        } else {//询问继续填写或删除未提交的检查单
            DialogHelper.buildDialogConfirm(mContext,
                "有未提交的检查单，是否继续填写",
                "确定",
                "删除",
                DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                    MyApplication.getMyApplication().restoreData = restoreData
                    LpaCreateFormActivity.launch(mContext, 1, null)
                },
                DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                    deleteUnSubmitForm(companyModelsId, planId, planDataListBean, scanResultBean)
                }
            ).show()
        }
    }

    /**
     * Public entry point that only delegates, used after a delete or when there is no draft.
     */
    fun createLpaFormByPlan(planId: Long, planDataListBean: PlanDataListBean,scanResultBean: ScanResultBean) {
        getCheckFormByPlanId(planId,planDataListBean,scanResultBean)
    }

    /**
     * Deletes the unsubmitted draft for companyModelsId. On success, planId <= 0 shows a toast and
     * opens a blank form for the scanned area, and a positive planId rebuilds the form from the
     * plan.
     */
    private fun deleteUnSubmitForm(companyModelsId: Long,planId: Long,planDataListBean: PlanDataListBean,scanResultBean: ScanResultBean) {
        mModel.deleteUnSubmitForm(companyModelsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.showLoading("") }
            .doFinally { mView.stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    if (planId <= 0) {
                        ToastUtil.showShort(mContext, "删除成功")
                        MyApplication.getMyApplication().companyModelsId = planDataListBean.companyModelsId
                        MyApplication.getMyApplication().companyModelType = planDataListBean.modelType
                        LpaCreateFormActivity.launch(mContext, 0, null, scanResultBean.area)
                    } else {
                        createLpaFormByPlan(planId, planDataListBean, scanResultBean)
                    }
                }
            })
    }
}
