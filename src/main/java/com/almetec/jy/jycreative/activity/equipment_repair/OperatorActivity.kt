/*
 * Shows one form for a repair or maintenance task in one of four modes picked by the caller: wait
 * for repair, transfer, accept check or reject check. onCreate reads the mode and the task from
 * the intent, initView shows only the rows that mode uses, and the title bar's right button goes
 * through submit to the matching request method. Row clicks fill shared state: the top row's
 * picker sets pauseType, and the bottom row opens a user search whose answer comes back as a
 * SelectUserEvent that sets selectUser. Each request method checks that state, sends a PUT with a
 * parameter map, and on success shows a toast, in most modes posts an OperateTypeBean, and
 * finishes.
 */
package com.almetec.jy.jycreative.activity.equipment_repair

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.databinding.DataBindingUtil

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.equipment_maintain.OperateTypeBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.databinding.ActivityOperatorBinding
import com.almetec.jy.jycreative.event.SelectUserEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.zalritra.common.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述 ：操作页
 *
 */
class OperatorActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set in onCreate before initView and initListener run, so no other method may touch it
     * earlier.
     */
    private lateinit var dataBinding: ActivityOperatorBinding
    /**
     * One of the TYPE_ constants; it falls back to TYPE_WAIT_REPAIR here and also when the intent
     * has no "operateType" extra.
     */
    private var operatorType: Int = TYPE_WAIT_REPAIR
    /**
     * Code 1, 2 or 3 from the top row's picker; it stays null until the user picks, and pause()
     * refuses to send while it is null.
     */
    private var pauseType: Int? = null
    /**
     * Read from the intent in onCreate; its id goes into every request, and isMaintain chooses
     * between the two server paths.
     */
    private lateinit var taskBean: TaskBean
    /**
     * Filled only by onSelectUser, and only in transfer mode; transfer() requires it.
     */
    private var selectUser: Employee? = null

    companion object {
        //子页面requestCode
        const val REQUEST_CODE_SELECT_USER = 2

        //已接收的操作类型
        const val TYPE_WAIT_REPAIR = 1//等待维修
        const val TYPE_TRANSFER = 2//转移
        const val TYPE_CHECK_YES = 3//确认验收
        const val TYPE_CHECK_NO = 4//拒绝验收

        @JvmStatic
        fun launch(context: Context, taskBean: TaskBean, operateType: Int, workType: String) {
            val intent = Intent(context, OperatorActivity::class.java)
            intent.putExtra("taskBean", taskBean)
            intent.putExtra("operateType", operateType)
            intent.putExtra("workType", workType)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_operator)
        operatorType = intent.getIntExtra("operateType", TYPE_WAIT_REPAIR)
        // The cast throws if the "taskBean" extra is missing, so every caller must put the task in
        // the intent.
        taskBean = intent.getSerializableExtra("taskBean") as TaskBean
        initView()
        initListener()
    }

    private fun initListener() {
        dataBinding.top.setOnClickListener(this)
        dataBinding.bottom.setOnClickListener(this)
        dataBinding.titleBar.tvRightCh.setOnClickListener(this)
    }

    //初始化Ui
    override fun initView() {
        // For example, TYPE_TRANSFER hides the top row and first divider and shows the content
        // row, second divider and bottom user row.
        when (operatorType) {
            TYPE_WAIT_REPAIR -> {
                dataBinding.top.visibility = View.VISIBLE
                dataBinding.split1.visibility = View.VISIBLE
                dataBinding.content.visibility = View.VISIBLE
                dataBinding.split2.visibility = View.GONE
                dataBinding.bottom.visibility = View.GONE
                dataBinding.titleBar.tvTitleCh.text = getText("等待维修")
                dataBinding.top.setLabel(getText("等待维修原因") + "：")
                dataBinding.top.setHint(LanguageV2Util.getText("请选择"))
                dataBinding.top.setRightIV(R.mipmap.icon_right)
                dataBinding.content.setLabel(getText("理由描述") + "：")
                dataBinding.content.setHint(LanguageV2Util.getText("请输入理由描述"))
            }
            TYPE_TRANSFER -> {
                dataBinding.top.visibility = View.GONE
                dataBinding.split1.visibility = View.GONE
                dataBinding.content.visibility = View.VISIBLE
                dataBinding.split2.visibility = View.VISIBLE
                dataBinding.bottom.visibility = View.VISIBLE
                dataBinding.titleBar.tvTitleCh.text = getText("转移")
                dataBinding.content.setLabel(getText("转移原因") + "：")
                dataBinding.content.setHint(LanguageV2Util.getText("请输入转移原因"))
                dataBinding.bottom.setLabel(getText("转移人") + "：")
                dataBinding.bottom.setHint(LanguageV2Util.getText("请选择"))
                dataBinding.bottom.setRightIV(R.mipmap.icon_right)
            }
            TYPE_CHECK_YES -> {
                dataBinding.top.visibility = View.GONE
                dataBinding.split1.visibility = View.GONE
                dataBinding.content.visibility = View.VISIBLE
                dataBinding.split2.visibility = View.GONE
                dataBinding.bottom.visibility = View.GONE
                dataBinding.titleBar.tvTitleCh.text = getText("确认验收")
                dataBinding.content.setLabel(getText("描述") + "：")
                dataBinding.content.setHint(getText("请输入描述"))
            }
            TYPE_CHECK_NO -> {
                dataBinding.top.visibility = View.GONE
                dataBinding.split1.visibility = View.GONE
                dataBinding.content.visibility = View.VISIBLE
                dataBinding.split2.visibility = View.GONE
                dataBinding.bottom.visibility = View.GONE
                dataBinding.titleBar.tvTitleCh.text = getText("拒绝验收")
                dataBinding.content.setLabel(getText("拒绝理由") + "：")
                dataBinding.content.setHint(getText("请输入拒绝理由"))
            }
        }
    }

    override fun loadDate() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The picker index maps to pauseType plus one: index 0 gives 1, 1 gives 2, 2 gives 3,
            // and the row then shows the label the user picked.
            R.id.top -> choosePickView(
                listOf(
                    LanguageV2Util.getText("待备件维修"),
                    LanguageV2Util.getText("待停机维修"),
                    LanguageV2Util.getText("其他原因"))
            ) {
                when (it) {
                    0 -> {
                        dataBinding.top.setContent(LanguageV2Util.getText("待备件维修"))
                        pauseType = 1
                    }
                    1 -> {
                        dataBinding.top.setContent(LanguageV2Util.getText("待停机维修"))
                        pauseType = 2
                    }
                    2 -> {
                        dataBinding.top.setContent(LanguageV2Util.getText("其他原因"))
                        pauseType = 3
                    }
                }
            }
            // The chosen user does not come back here; it arrives in onSelectUser as an event
            // tagged "operator".
            R.id.bottom -> SelectUserWithSearchActivity.launch(mContext,
                REQUEST_CODE_SELECT_USER, "operator")
            R.id.tv_right_title -> submit()
        }
    }

    //提交按钮
    private fun submit() {
        // Sends the request that matches the mode chosen at launch; each branch does its own
        // checks first.
        when (operatorType) {
            TYPE_WAIT_REPAIR -> pause()
            TYPE_TRANSFER -> transfer()
            TYPE_CHECK_YES -> confirmCheck()
            TYPE_CHECK_NO -> refuseCheck()
        }
    }

    //验收拒绝
    private fun refuseCheck() {
        // A reason is required for rejection; with empty content nothing is sent and only a toast
        // appears.
        if (TextUtils.isEmpty(dataBinding.content.content)) {
            ToastUtil.showShort(mContext, getText("请输入拒绝理由"))
            return
        }
        val map = HashMap<String, Any?>()
        map["id"] = taskBean.id
        map["content"] = dataBinding.content.content
        // isMaintain false gives the repairServer path and true gives the lpaServer path; both get
        // the /v2/appServer/ prefix below.
        val operatorUrl = if (!taskBean.isMaintain)
            "repairServer/repairOrder/check/refuse"
        else
            "lpaServer/maintain/check/refuse"

        // The request runs on the io thread and its result is handled on the main thread; the
        // loading view shows on subscribe and is hidden in doFinally after success or error, and
        // errors go to the shared handler, so onNext runs only on success.
        RestClient.create()
                .url("/v2/appServer/$operatorUrl")
                .params(map)
                .build()
                .putRow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        ToastUtil.showShort(mContext, getText("拒绝验收"))
                        // isReject tells subscribers which operation ended, and workType echoes
                        // the value given to launch.
                        val bean = OperateTypeBean()
                        bean.isReject = true
                        bean.workType = intent.getStringExtra("workType")
                        EventBus.getDefault().post(bean)
                        finish()
                    }
                })


    }

    //验收通过
    private fun confirmCheck() {
        val map = HashMap<String, Any?>()
        map["id"] = taskBean.id
        // The description is optional here: it is put in the map only when not null, so an empty
        // text is still sent.
        dataBinding.content.content?.let {
            map["content"] = it
        }
        val operatorUrl = if (!taskBean.isMaintain)
            "repairServer/repairOrder/check/agree"
        else
            "lpaServer/maintain/check/agree"

        RestClient.create()
                .url("/v2/appServer/$operatorUrl")
                .params(map)
                .build()
                .putRow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        ToastUtil.showShort(mContext, getText("验收成功"))
                        val bean = OperateTypeBean()
                        bean.isAgree = true
                        bean.workType = intent.getStringExtra("workType")
                        EventBus.getDefault().post(bean)
                        finish()
                    }
                })
    }

    //等待维修
    private fun pause() {

        // Both a reason type and a description are needed; the type is checked first, so only its
        // toast shows when both are missing.
        if (pauseType == null) {
            ToastUtil.showShort(mContext, getText("请选择等待维修原因"))
            return
        }
        if (TextUtils.isEmpty(dataBinding.content.content)) {
            ToastUtil.showShort(mContext, LanguageV2Util.getText("请输入理由描述"))
            return
        }
        val map = HashMap<String, Any?>()
        map["id"] = taskBean.id
        map["content"] = dataBinding.content.content
        // Sends the picker code 1 to 3, not the label text.
        map["pauseType"] = pauseType

        // This mode posts to the repairOrder path whatever isMaintain is, and posts no
        // OperateTypeBean before finishing.
        RestClient.create()
                .url("/v2/appServer/repairServer/repairOrder/pause")
                .params(map)
                .build()
                .putRow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        ToastUtil.showShort(mContext, getText("暂停成功"))
                        finish()
                    }
                })
    }

    //转移
    private fun transfer() {
        // The reason is checked before the user, so a form missing both only reports the reason.
        if (TextUtils.isEmpty(dataBinding.content.content)) {
            ToastUtil.showShort(mContext, LanguageV2Util.getText("请输入转移原因"))
            return
        }
        if (selectUser == null) {
            ToastUtil.showShort(mContext, LanguageV2Util.getText("请选择转移人"))
            return
        }
        val map = HashMap<String, Any?>()
        map["id"] = taskBean.id
        map["content"] = dataBinding.content.content
        // selectUser is non-null here because of the check above, so userId gets the chosen
        // employee's id.
        selectUser?.id.let {
            map["userId"] = it
        }
        val operatorUrl = if (!taskBean.isMaintain)
            "repairServer/repairOrder/transfer"
        else
            "lpaServer/maintain/transfer"

        RestClient.create()
                .url("/v2/appServer/$operatorUrl")
                .params(map)
                .build()
                .putRow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    // isTransfer is set on the posted bean so that subscribers can tell this
                    // result apart from the accept and reject results.
                    override fun onNext(t: String) {
                        ToastUtil.showShort(mContext, getText("转移成功"))
                        val bean = OperateTypeBean()
                        bean.isTransfer = true
                        bean.workType = intent.getStringExtra("workType")
                        EventBus.getDefault().post(bean)
                        finish()
                    }
                })
    }


    //子页面返回值接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectUser(selectUserEvent: SelectUserEvent) {
        // Search answers for other screens are ignored; an answer is taken only in transfer mode
        // and with this page's request code, and then the user's name is shown in the bottom row.
        if ("operator" != selectUserEvent.modelType) return
        if (operatorType == TYPE_TRANSFER)
            if (selectUserEvent.requestCode == REQUEST_CODE_SELECT_USER) {
                selectUser = selectUserEvent.employee
                dataBinding.bottom.setContent(selectUser?.name)
            }
    }

}
