/*
 * Shows and changes a user's push settings for three channels (app, WeChat official account and
 * email) on a screen whose container stays hidden until the presenter delivers the current status.
 * Status is loaded on every onResume and onNewIntent. getPushSwitchStatusSuccess writes it into
 * the switches and keeps the bean for later toggles. A user's tap on a switch is reversed at once
 * and forwarded to the presenter with an on or off flag, so the switch moves only when
 * getPushSwitchStatusSuccess later sets it. WeChat binding arrives through EventBus events: an
 * authorisation response is passed to the presenter, and a bind code is sent to the server in a
 * PUT request.
 */
package com.almetec.jy.jycreative.activity.push.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.EventRefreshUserBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.PushMessageSettingBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.mvp.contract.PushMessageSettingContract
import com.almetec.jy.jycreative.mvp.model.PushMessageSettingModel
import com.almetec.jy.jycreative.mvp.presenter.PushMessageSettingPresenter
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_push_message_setting.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 消息推送设置
 */
class PushMessageSettingActivity : BaseActivity(), PushMessageSettingContract.View, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, PushMessageSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    private var loginBean: LoginBean? = null
    /**
     * These flags are passed as the on or off argument to every presenter switch call below.
     */
    private val FLAG_TOOGLE_ON = true
    private var FLAG_TOOGLE_OFF = false
    private lateinit var presenter: PushMessageSettingPresenter
    /**
     * Holds the last status from the server. It is null until the first
     * getPushSwitchStatusSuccess, and it is handed unchanged to each presenter switch call and
     * read for the verified email.
     */
    private var pushMessageSettingBean: PushMessageSettingBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_message_setting)
        initView()
        initListener()
    }

    /**
     * Reloading here, not only in onCreate, means that returning from another screen, such as
     * ValidationEmailActivity1, refreshes the switches.
     */
    override fun onResume() {
        super.onResume()
        loadDate()
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = getPresenter(PushMessageSettingPresenter::class.java, PushMessageSettingModel::class.java) as PushMessageSettingPresenter
    }

    override fun initView() {
        title_bar.tvTitleCh.text = getText("消息推送")
        title_bar.tvRightCh.visibility = View.GONE
        // The container becomes visible only in getPushSwitchStatusSuccess, after the first status
        // arrives.
        ll_container.visibility = View.GONE
        tv_app_push.text = getText("APP推送")
        tv_wechat_push.text = getText("微信推送")
        tv_email_push.text = getText("邮箱推送")
        tv_app_notice.text = getText("开启APP推送")
        tv_detection_cause.text = getText("收不到推送")
        tv_open_wx.text = getText("开启公众号推送")
        tv_open_email_push.text = getText("开启邮箱推送")
        tv_change_email.text = getText("更换邮箱")
    }

    private fun initListener() {
        switch_app_push.setOnCheckedChangeListener(this)
        switch_we_chat_public_account_push.setOnCheckedChangeListener(this)
        switch_email_push.setOnCheckedChangeListener(this)
        tv_change_email.setOnClickListener(this)
        tv_detection_cause.setOnClickListener(this)

    }

    override fun loadDate() {
        presenter.getPushSwitchStatus()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_change_email -> {
                // Passes the current verified address so the validation screen opens prefilled;
                // with a non-empty value that screen does not fetch user info.
                ValidationEmailActivity1.launch(mContext, pushMessageSettingBean!!.validEmail)
            }
            R.id.tv_detection_cause -> {
                // Called with false here, while turning the WeChat switch on calls it with true.
                presenter.detectionCause(false)
            }

        }

    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only touches pass this check. The checked state set in code by
        // getPushSwitchStatusSuccess and by the switch helpers below also reaches this listener,
        // so without the check those writes would send requests too.
        if (!buttonView?.isPressed!!) {
            return
        }

        when (buttonView.id) {
            R.id.switch_app_push -> {
                if (isChecked) {
                    switchAppPushOn(buttonView)
                } else {
                    switchAppPushOff(buttonView)
                }
            }
            R.id.switch_we_chat_public_account_push -> {
                if (isChecked) {
                    switchWeChatPublicAccountPushOn(buttonView)
                } else {
                    switchWeChatPublicAccountPushOff(buttonView)
                }
            }
            R.id.switch_email_push -> {
                if (isChecked) {
                    switchEmailPushOn(buttonView)
                } else {
                    switchEmailPushOff(buttonView)
                }
            }
        }
    }

    // 开启APP推送：向后台发送开启请求；系统通知已关闭时弹框引导前往设置
    private fun switchAppPushOn(buttonView: CompoundButton) {
        // The switch is set back to off at once and shows on again only when
        // getPushSwitchStatusSuccess sets it.
        buttonView.isChecked = false
        presenter.switchAppPush(pushMessageSettingBean, FLAG_TOOGLE_ON)
        // The request above is always sent. The dialog is extra and appears only when
        // checkNotifySetting returns false.
        if (!presenter.checkNotifySetting()) {
            DialogHelper.buildDialogConfirm(
                    mContext,
                    LanguageV2Util.getText("系统通知已关闭，请前往【设置】里设置"),
                    LanguageV2Util.getText("确定"),
                    LanguageV2Util.getText("取消"),
                    { dialog, which ->
                        presenter.setSystemNotifySetting()
                    }).show()
        }
    }

    private fun switchAppPushOff(buttonView: CompoundButton) {
        // This mirrors switchAppPushOn: the switch stays on until a status load reports otherwise.
        buttonView.isChecked = true
        presenter.switchAppPush(pushMessageSettingBean, FLAG_TOOGLE_OFF)
    }


    private fun switchWeChatPublicAccountPushOn(buttonView: CompoundButton) {
        buttonView.isChecked = false
        // Every WeChat on-toggle issues both calls, with detectionCause(true) first.
        presenter.detectionCause(true)
        presenter.switchWeChatPublicAccount(pushMessageSettingBean, FLAG_TOOGLE_ON)
    }

    private fun switchWeChatPublicAccountPushOff(buttonView: CompoundButton) {
        buttonView.isChecked = true
        presenter.switchWeChatPublicAccount(pushMessageSettingBean, FLAG_TOOGLE_OFF)
    }

    /**
     * 邮箱推送  开
     * 已验证邮箱则直接开启，否则弹框去验证邮箱
     */
    private fun switchEmailPushOn(buttonView: CompoundButton) {
        buttonView.isChecked = false
        if (!pushMessageSettingBean?.validEmail.isNullOrEmpty()) {
            presenter?.switchEmail(pushMessageSettingBean, FLAG_TOOGLE_ON)
        } else {
            // The empty address passed to ValidationEmailActivity1 from this dialog makes that
            // screen fetch user info to prefill its field.
            DialogHelper.buildDialogConfirm(
                    mContext,
                    getText("开启邮箱提醒"),
                    getText("去验证"),
                    getText("取消"),
                    { dialog, which ->
                        ValidationEmailActivity1.launch(mContext, "")
                    }).show()
        }
    }

    private fun switchEmailPushOff(buttonView: CompoundButton) {
        buttonView.isChecked = true
        presenter?.switchEmail(pushMessageSettingBean, FLAG_TOOGLE_OFF)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent for an instance that is already running reloads status, just as onResume
        // does.
        presenter?.getPushSwitchStatus()
    }

    override fun getPushSwitchStatusSuccess(pushMessageSettingBean: PushMessageSettingBean) {
        ll_container.visibility = View.VISIBLE
        loginBean = InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1") as LoginBean
        this.pushMessageSettingBean = pushMessageSettingBean
        // The app switch shows on only when the server flag is set and checkNotifySetting returns
        // true. For example, isAppFlag true with a false check shows off.
        switch_app_push.isChecked = if(pushMessageSettingBean.isAppFlag) presenter.checkNotifySetting() else false
        switch_we_chat_public_account_push.isChecked = pushMessageSettingBean.isWeChatOfficialAccountFlag
        switch_email_push.isChecked = pushMessageSettingBean.isEmailFlag
        // TextUtils.isEmpty treats null and "" alike and hides the email row; otherwise the row
        // shows the translated label, a colon and the address.
        if (TextUtils.isEmpty(pushMessageSettingBean.validEmail)) {
            ll_email.visibility = View.GONE
        } else {
            ll_email.visibility = View.VISIBLE
            tv_email.text = "${getText("邮箱")}:${pushMessageSettingBean.validEmail}"
        }
    }

    /**
     * Receives WeChat subscribe-message responses on the main thread and hands openId, templateID
     * and scene to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun publicAccountAuthSuccess(resp: SubscribeMessage.Resp) {
        //开启公众号推送
        presenter.sendOneTimeMessage(resp.openId, resp.templateID, resp.scene)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: EventFilterBean?) {
        super.onEventMainThread(event)
        // equals on a nullable String returns false for null, so a missing event, state or wxState
        // skips the request.
        if (event?.eventBusWxState?.wxState.equals("wx_push_message_bind")) {
            val params = HashMap<String, Any>()
            // This non-null assertion is reached only after the state matched, and a match needs a
            // non-null event.
            params["code"] = event!!.eventBusWxState.code
            params["isFromWeb"] = false
            // Loading is shown on subscribe and hidden in doFinally, which runs after success,
            // error or disposal; errors go to the shared error handler.
            RestClient.create()
                    .url("v2/appServer/baseInfo/wxApplet/bind")
                    .params(params)
                    .build()
                    .putRow()
                    .subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.doOnSubscribe { showLoading("") }
                    ?.doFinally { stopLoading() }
                    ?.subscribe(object :
                            ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                        override fun onNext(result: String) {
                            EventBus.getDefault().post(EventRefreshUserBean())
                            // The follow-up dialog appears only when the presenter already holds a
                            // detectionCauseBean whose isFollow is false; with no bean, nothing
                            // more happens.
                            presenter?.detectionCauseBean?.let {
                                if (!it.isFollow)
                                    presenter?.showPublicAccountDialog()
                            }
                        }
                    })
        }
    }

    /**
     * The contract requires this method; this screen takes no action on user info.
     */
    override fun getUserInfoSuccess(employee: Employee?) {

    }
}
