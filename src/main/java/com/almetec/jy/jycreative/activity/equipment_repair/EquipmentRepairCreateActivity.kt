/*
 * Collects an equipment repair request (equipment, failure type, optional repair group, a stop
 * flag, a description and pictures) and posts it to the repair-order endpoint. The equipment comes
 * from the launch intent, from a selection screen, or from a scanned code that the server
 * resolves. The failure type and repair group come back from other screens as EventBus events, and
 * the subscriber methods store them in the fields that submit() reads later. onCreate saves the
 * global company model id and type, onResume replaces them with the repair values, and
 * onBackPressed puts the saved values back. After validation, a successful submit opens the new
 * order's detail screen, posts a list refresh event and finishes.
 */
package com.almetec.jy.jycreative.activity.equipment_repair

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.api.MeetingApi
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.EventBusAreaBean
import com.almetec.jy.jycreative.bean.ScanBean
import com.almetec.jy.jycreative.bean.equipment_repair.RepairGroupBean
import com.almetec.jy.jycreative.bean.tf4.ResourceDataBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.databinding.ActivityEquipmentRepairCreateBinding
import com.almetec.jy.jycreative.event.RefreshWorkOrderListEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.ScanHelper
import com.almetec.jy.jycreative.utils.Util
import com.zalritra.common.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 设备维修/报修模块
 * 如果跳转的时候areaBean（设备）为空，就是手动创建，否则（设备 id name不为空）就是点击设备的创建维修
 */
class EquipmentRepairCreateActivity : BaseActivity(), View.OnClickListener {
    private lateinit var dataBinding: ActivityEquipmentRepairCreateBinding
    /**
     * The selected equipment, or null until one is chosen; submit is refused while it is null, and
     * its id is sent as areaId.
     */
    private var areasBean: AreasBean? = null
    /**
     * Set only from the last element of a type -1 EventBusAreaBean; it must be above 0 to pass
     * validation.
     */
    private var repairTypeId: Long? = null // 故障类型id

    // getter renamed so it does not clash with Activity.getResources()
    @get:JvmName("getResourceList")
    var resources: List<ResourceDataBean>? = null
    /**
     * Filled from the text field at the start of submit, so validation always checks the current
     * text.
     */
    private var content: String? = null
    /**
     * Validation never checks it, so it may still be null when sent as userGroupsId; the repair
     * group field is marked optional.
     */
    private var userGroupId: Long? = null      //维修组id

    //0 否 1 是
    private var stopStatus = 0
    /**
     * fromModelType and fromModelsId keep the global values read in onCreate, before the first
     * onResume replaces them, so that onBackPressed can restore them.
     */
    private var fromModelType = 0
    private var fromModelsId = 0L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_equipment_repair_create)
        // The extra is present only when launch got a non-null equipment; without it the form
        // starts with no equipment (manual creation).
        areasBean = this.intent.getSerializableExtra("areasBean") as AreasBean?
        fromModelType = MyApplication.getMyApplication().companyModelType
        fromModelsId = MyApplication.getMyApplication().companyModelsId
        initView()
        initListener()
    }

    override fun loadDate() {

    }

    override fun initView() {
        dataBinding.titleBar.tvTitleCh.text = getText("报修")
        dataBinding.includeView.repairman.setIsOptional(
            true
        )
        areasBean?.let {
            dataBinding.includeView.selectEquipment.setContent(it.name)
        }
        (dataBinding.includeView.selectEquipment.findViewById<View>(R.id.tv_label) as TextView).text =
            getText("设备").toString() + "："
        (dataBinding.includeView.failureType.findViewById<View>(R.id.tv_label) as TextView).text =
            getText("失效类型").toString() + "："
        (dataBinding.includeView.equipmentStop.findViewById<View>(R.id.tv_label) as TextView).text =
            getText("是否停机").toString() + "："
        dataBinding.includeView.equipmentStop.setLeftRadioButtonText(getText("是"))
        dataBinding.includeView.equipmentStop.setRightRadioButtonText(getText("否"))
        (dataBinding.includeView.repairman.findViewById<View>(R.id.tv_label) as TextView).text =
            getText("维修组").toString() + "："
        dataBinding.includeView.picture.setLabel(getText("故障图片"))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including each return from the selection screens, so the global
        // model context stays on the repair values while this screen is shown.
        MyApplication.getMyApplication().companyModelsId = MyApplication.getMyApplication().repairCompanyModelsId
        MyApplication.getMyApplication().companyModelType = MyApplication.getMyApplication().repairCompanyModelsType
    }

    private fun initListener() {
        dataBinding.includeView.selectEquipment.setOnClickListener(this)
        dataBinding.includeView.selectEquipment.findViewById<ImageView>(R.id.iv_scan).setOnClickListener(this)
        dataBinding.includeView.repairman.setOnClickListener(this)
        dataBinding.includeView.failureType.setOnClickListener(this)
        dataBinding.titleBar.tvRightCh.setOnClickListener(this)
        // stopStatus stays 0 (no) until the yes button is checked; any other checked id leaves it
        // unchanged.
        dataBinding.includeView.equipmentStop.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_yes -> {
                    stopStatus = 1
                }
                R.id.rb_no -> {
                    stopStatus = 0
                }
                else -> {
                }
            }
        }
        Log.e("modelType", "EquipmentRepairCreateActivity" + MyApplication.getMyApplication().companyModelType)
    }

    override fun onClick(v: View?) {
        // The ids must match the views registered in initListener; the scan icon inside the
        // equipment row has its own id, so tapping it scans instead of opening the equipment list.
        when (v?.id) {
            R.id.select_equipment -> {
                selectEquipment()
            }
            R.id.iv_scan -> {
                scanEquipmentCode()
            }
            R.id.repairman -> {
                selectRepairGroup()
            }
            R.id.failure_type -> {
                selectFailureType()
            }
            R.id.tv_right_title -> {
                submit()
            }
            else -> {
            }
        }
    }

    /**
     * 提交
     */
    private fun submit() {
        content = dataBinding.includeView.etContent.text.toString()
        if (!isParamsAllowed()) return
        // The map takes nullable values because userGroupsId can be null when no repair group was
        // chosen.
        val map = HashMap<String, Any?>()
        map["areaId"] = areasBean?.id
        map["companyModelsId"] = MyApplication.getMyApplication().repairCompanyModelsId
        map["modelType"] = MyApplication.getMyApplication().repairCompanyModelsType
        map["content"] = content
        map["repairTypeId"] = repairTypeId
        map["resources"] = dataBinding.includeView.picture.getPicResources()
        map["repairTypeId"] = repairTypeId
        map["userGroupsId"] = userGroupId
        map["stopStatus"] = stopStatus
        // doOnSubscribe shows the loading view and doFinally hides it on success, error or
        // disposal.
        RestClient.create().url("/v2/appServer/repairServer/repairOrder")
            .params(map)
            .build()
            .postRow().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoading("")
            }
            .doFinally {
                stopLoading()
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    // Only the id of the created order is used, to open its detail screen.
                    val bean = JSON.parseObject(t, TaskBean::class.java)
                    WorkOrderDetailActivity.launch(mContext, bean.id)
                    EventBus.getDefault().post(RefreshWorkOrderListEvent())
                    // The form finishes after starting the detail screen, so going back from the
                    // detail screen skips this form.
                    this@EquipmentRepairCreateActivity.finish()
                }
            })
    }

    override fun onBackPressed() {
        // Restores the model context saved in onCreate before leaving with the back button.
        MyApplication.getMyApplication().companyModelType = fromModelType
        MyApplication.getMyApplication().companyModelsId = fromModelsId
        super.onBackPressed()
    }

    /**
     * 校验
     */
    private fun isParamsAllowed(): Boolean {
        if (areasBean == null) {
            showShortToast(LanguageV2Util.getText("设备名不能为空"))
            return false
        }
        // Rejects both an unset type and non-positive ids such as 0.
        if (repairTypeId == null || repairTypeId!! <= 0) {
            showShortToast(LanguageV2Util.getText("请选择失效类型"))
            return false
        }
        // isEmpty is true for null and for "", but text made only of spaces passes.
        if (TextUtils.isEmpty(content)) {
            showShortToast(LanguageV2Util.getText("故障描述不能为空"))
            return false
        }
        //检查图片
        if (!dataBinding.includeView.picture.checkAllPictureHasUpload()) {
            // Submitting is blocked while any picture has not finished uploading.
            ToastUtil.showShort(mContext, R.string.picture_is_uploading)
            return false
        }
        return true
    }

    /**
     * 选择失效类型
     */
    private fun selectFailureType() {
        // The failure types are listed for the repair company model id, not the current global
        // one.
        val map = HashMap<String, Any>()
        map["companyModelsId"] = MyApplication.getMyApplication().repairCompanyModelsId
        RestClient.create().url("/v2/appServer/repairServer/repairType/list").params(map).build().get()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoading("")
            }.doFinally {
                stopLoading()
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    val typeList = JSON.parseArray(t, AreasBean::class.java)
                    // The list reaches SelectRepairTypeActivity through the application field
                    // rather than the intent; the choice returns as an EventBusAreaBean handled in
                    // onEventMainThread.
                    MyApplication.getMyApplication().areasBeanList = typeList
                    SelectRepairTypeActivity.launch(mContext, ArrayList(), null, getText("失效类型"), null,
                        true)
                }
            })
    }

    /**
     * 选择维修组
     */
    private fun selectRepairGroup() {
        SelectRepairGroupActivity.launch(mContext)
    }

    /**
     * 扫码选择设备
     */
    private fun scanEquipmentCode() {
        // The scanned text goes to parseScan.
        ScanHelper.getInstance().scan(LanguageV2Util.getText("请将二维码对准扫码框"), 3, this as Activity) { result ->
            parseScan(result.content)
        }
    }

    private fun selectEquipment() {
        SelectEquipmentWithSearchActivity.launch(mContext, false)
    }

    /**
     * 在页面上部扫码时取结果
     */
    private fun parseScan(result: String) {
        try {
            if (result.startsWith("http://") || result.startsWith("https://")) {
                val realUrl = result.substring(0, result.indexOf("?"))
                val valueByName = Util.getValueByName(result, "type")
                val valueByName2 = Util.getValueByName(result, "code")
                // A type of "1" does nothing. Any other value must parse as an Int, otherwise
                // toInt throws and the catch shows the toast.
                if ("1" != valueByName) {
                    val type = valueByName.toInt()
                    MeetingApi(mContext,
                        object : OnNetRequest(mContext, true,
                            (mContext as BaseActivity).handlerMain) {
                            override fun onSuccess(response: String) {
                                super.onSuccess(response)
                                val scanBean = ScanBean()
                                scanBean.type = type
                                scanBean.data = response
                                // The server's response to the scan code is used directly as the
                                // simple code for the equipment lookup.
                                getEquipmentInfo(scanBean.data!!)
                            }
                        }).getScanCode(realUrl, valueByName, valueByName2)
                }
            } else {
                // Non-URL text must be ScanBean JSON. Bad JSON or a null data field throws into
                // the catch below.
                val scanBean = JSON.parseObject(result, ScanBean::class.java)
                getEquipmentInfo(scanBean.data!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showShortToast("请扫描正确的二维码或条码")
        }
    }

    /**
     * 根据扫码结果 从服务器取设备信息
     */
    internal fun getEquipmentInfo(simpleCode: String) {
        val map = HashMap<String, Any>()
        map["simpleCode"] = simpleCode
        RestClient.create().url("v2/appServer/baseInfo/qrCode/qrData").params(map).build()
            .get().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
                showLoading("")
            }.doFinally {
                stopLoading()
            }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    val bean = JSON.parseObject(t, AreasBean::class.java)
                    // Only equipmentType 1 is accepted; for any other type the current equipment
                    // is kept.
                    if (bean.equipmentType != 1) {
                        //不是正确的设备二维码
                        showShortToast("请扫描正确的设备二维码")
                        return
                    }
                    areasBean = bean
                    dataBinding.includeView.selectEquipment.setContent(bean.name)
                }
            })
    }

    /**
     * Replaces the equipment with any AreasBean posted on the bus, such as the choice from
     * SelectEquipmentWithSearchActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectAreaEvent(areasBean: AreasBean) {
        this.areasBean = areasBean
        dataBinding.includeView.selectEquipment.setContent(areasBean.name)
    }


    /**
     * 接收tree
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventBusAreaBean) {
        // Type -1 marks a failure-type path, and its last element is the chosen leaf, e.g.
        // [category, subtype] gives subtype. A null areas list would throw here.
        if (event.type == -1 && event.areas!!.size > 0) {
            val areasBean = event.areas!![event.areas!!.size - 1]
            repairTypeId = areasBean.id
            dataBinding.includeView.failureType.setContent(areasBean.name)
        }
    }

    /**
     * 从维修组回调回来
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectRepairGroup(repairGroupBean: RepairGroupBean) {
        // The group's name is shown and its id is kept for userGroupsId in submit.
        dataBinding.includeView.repairman.setContent(repairGroupBean.name)
        userGroupId = repairGroupBean.id
    }

    companion object {
        /**
         * With a null areasBean no extra is added, which opens the form for manual creation.
         */
        fun launch(context: Context, areasBean: AreasBean? = null) {
            val intent = Intent(context, EquipmentRepairCreateActivity::class.java)
            areasBean?.let {
                intent.putExtra("areasBean", it as Serializable)
            }
            context.startActivity(intent)
        }
    }
}
