/*
 * Backs a push-message settings screen by running server requests through mModel and reporting
 * results to mView or by opening screens and dialogs. Every request follows one Rx pattern: it
 * runs on the io scheduler, is observed on the main thread, shows loading on subscribe, stops
 * loading in doFinally whether it succeeds or fails, and sends errors to the shared error handler.
 * The three switch calls each refetch the switch status after success, so the view shows what the
 * server reports rather than the flag that was sent. detectionCause stores its parsed result in
 * detectionCauseBean, which the bind dialog's cancel button reads later. Email verification runs
 * in two requests: getVerificationCode opens the step-two activity, and confirmVerificationCode
 * opens the step-three activity.
 */
package com.almetec.jy.jycreative.mvp.presenter

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils

import androidx.core.app.NotificationManagerCompat

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.push.settings.ValidationEmailActivity2
import com.almetec.jy.jycreative.activity.push.settings.ValidationEmailActivity3
import com.almetec.jy.jycreative.bean.DetectionCauseBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.PushMessageSettingBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.mvp.contract.PushMessageSettingContract
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.WxShareAndLoginUtils
import com.zalritra.common.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PushMessageSettingPresenter : PushMessageSettingContract.Presenter() {

    /**
     * Result of the last successful detectionCause call; it is null until then, and a later call
     * that parses to null resets it to null.
     */
    var detectionCauseBean: DetectionCauseBean? = null

    //开启/关闭公众号推送
    override fun switchWeChatPublicAccount(bean: PushMessageSettingBean?, weChatPublicAccountFlag: Boolean?) {
        // The !! turns the nullable flag into a Boolean, so Kotlin picks the more specific
        // non-null overload below instead of calling this override again; a null flag throws
        // before any request is made.
        switchWeChatPublicAccount(bean, weChatPublicAccountFlag!!)
    }

    //开启/关闭邮箱推送
    override fun switchEmail(bean: PushMessageSettingBean?, emailFlag: Boolean?) {
        // Same forwarding as above: the !! selects the Boolean overload, and a null flag throws.
        switchEmail(bean, emailFlag!!)
    }

    //开启/关闭App推送
    override fun switchAppPush(bean: PushMessageSettingBean?, appPushFlag: Boolean?) {
        // Same forwarding as above: the !! selects the Boolean overload, and a null flag throws.
        switchAppPush(bean, appPushFlag!!)
    }

    //跳转系统设置
    override fun setSystemNotifySetting() {
        // Builds one intent: on API 26 and above it uses the app notification settings action; the
        // app_package and app_uid extras are added on every version; one device model then
        // replaces the action with the app details page. Any exception from building or starting
        // it falls through to the catch.
        try {
            val intent = Intent()

            //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, mContext.applicationInfo.uid)
            }
            intent.putExtra("app_package", mContext.packageName)
            intent.putExtra("app_uid", mContext.applicationInfo.uid)

            // For this model the action and package URI replace the API 26 action, but the extras
            // already added stay on the intent.
            if ("MI 6" == Build.MODEL) {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri: Uri = Uri.fromParts("package", mContext.packageName, null)
                intent.data = uri
            }
            mContext.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // 出现异常则跳转到应用设置界面
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri: Uri = Uri.fromParts("package", mContext.packageName, null)
            intent.data = uri
            // This second startActivity is not wrapped in a try, so an exception here reaches the
            // caller.
            mContext.startActivity(intent)
        }
    }

    //检测通知开关
    override fun checkNotifySetting(): Boolean {
        // Reports the app-level notification switch only, not any single channel.
        val manager = NotificationManagerCompat.from(mContext)
        return manager.areNotificationsEnabled()
    }


    //获取邮箱验证码
    override fun getVerificationCode(email: String?) {
        // Rejects null, empty and whitespace-only input, so "  " trims to "" and shows a toast
        // without sending a request; the !! runs only after isEmpty has ruled out null.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(email!!.trim())) {
            ToastUtil.showShort(mContext, R.string.Phone_Setting_Prompt)
            return
        }
        // The untrimmed email is sent and passed to the next screen; the response string is
        // ignored apart from signalling success.
        mModel.getVerificationCode(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(msgId: String) {
                        ValidationEmailActivity2.launch(mContext, email)
                    }
                })
    }

    //验证验证码
    override fun confirmVerificationCode(code: String?, email: String) {
        // The same blank check as for the email, with a different toast; the code is sent
        // untrimmed.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(code!!.trim())) {
            ToastUtil.showShort(mContext, LanguageV2Util.getText("请输入验证码"))
            return
        }
        // On success it opens the final activity with no arguments, and the response body is
        // ignored.
        mModel.confirmVerificationCode(code, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(msgId: String) {
                        ValidationEmailActivity3.launch(mContext)
                    }
                })
    }

    //推送消息开关
    override fun getPushSwitchStatus() {
        mModel.getPushSwitchStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(msgId: String) {
                        // If parsing gives null, the view is not updated and no error is reported.
                        val bean = JSON.parseObject(msgId, PushMessageSettingBean::class.java)
                        bean?.let {
                            mView.getPushSwitchStatusSuccess(it)
                        }
                    }
                })
    }

    /**
     * Success triggers getPushSwitchStatus, a second request with its own loading cycle that
     * starts inside this request's onNext.
     */
    fun switchEmail(pushMessageSettingBean: PushMessageSettingBean?, emailFlag: Boolean) {
        mModel.switchEmail(pushMessageSettingBean, emailFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(msgId: String) {
                        getPushSwitchStatus()
                    }
                })
    }

    fun switchAppPush(pushMessageSettingBean: PushMessageSettingBean?, appPushFlag: Boolean) {
        // Same flow as switchEmail: a successful toggle is followed by a status refetch.
        mModel.switchAppPush(pushMessageSettingBean, appPushFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(msgId: String) {
                        getPushSwitchStatus()
                    }
                })
    }

    fun switchWeChatPublicAccount(pushMessageSettingBean: PushMessageSettingBean?, weChatPublicAccountFlag: Boolean) {
        // Same flow as switchEmail: a successful toggle is followed by a status refetch.
        mModel.switchWeChatPublicAccount(pushMessageSettingBean, weChatPublicAccountFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(msgId: String) {
                        getPushSwitchStatus()
                    }
                })
    }

    //发送微信服务通知
    override fun sendOneTimeMessage(openId: String?, templateId: String?, scene: Int) {
        mModel.sendOneTimeMessage(openId, templateId, scene)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(msgId: String) {
                        // The toast text is fixed and the response is not inspected.
                        ToastUtil.showShort(mContext, "微信发送服务通知成功,请点击查看")
                    }
                })
    }

    //检测原因
    override fun detectionCause(isFromSwitch: Boolean) {
        mModel.detectionCause()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(msgId: String) {
                        // The shared field is overwritten before the checks, so the dialogs opened
                        // below and their buttons see this result.
                        detectionCauseBean = JSON.parseObject(msgId, DetectionCauseBean::class.java)
                        detectionCauseBean?.let {
                            // Binding is checked before following. For example, isBind=false with
                            // isFollow=false shows only the bind dialog, whose cancel button then
                            // opens the follow dialog. isBind=true with isFollow=false goes
                            // straight to the follow dialog. isFromSwitch only suppresses the "no
                            // anomaly" toast.
                            if (!it.isBind) {
                                //没有绑定微信
                                showWeChatBindDialog()
                            } else if (!it.isFollow) {
                                //微信公众号没有关注
                                showPublicAccountDialog()
                            } else {
                                //都绑定了
                                if (!isFromSwitch) ToastUtil.showShort(mContext, LanguageV2Util.getText("未检测到异常"))
                            }
                        }
                    }
                })
    }

    //微信绑定对话框
    fun showWeChatBindDialog() {
        // Confirm starts the WeChat login with the tag "wx_push_message_bind". Cancel opens the
        // follow dialog only when a stored detection result exists and shows the account is not
        // followed.
        DialogHelper.buildDialogConfirm(mContext,
                LanguageV2Util.getText("公众号绑定提示"),
                LanguageV2Util.getText("确定"),
                LanguageV2Util.getText("取消"),
                DialogInterface.OnClickListener { dialog, which ->
                    WxShareAndLoginUtils.WxLogin(mContext, "wx_push_message_bind")
                },
                DialogInterface.OnClickListener { dialog, which ->
                    if (detectionCauseBean != null && !detectionCauseBean!!.isFollow) {
                        //微信公众号没有关注
                        showPublicAccountDialog()
                    }
                }
        ).show()
    }

    //微信公众号对话框
    fun showPublicAccountDialog() {
        // Only a confirm listener is given, so cancelling ends the chain; confirm starts the
        // one-time message authorisation.
        DialogHelper.buildDialogConfirm(mContext,
                LanguageV2Util.getText("关注公众号提示"),
                LanguageV2Util.getText("确定"),
                LanguageV2Util.getText("取消"),
                DialogInterface.OnClickListener { dialog, which ->
                    WxShareAndLoginUtils.oneTimeMessageAuth(mContext)
                }
        ).show()
    }

    override fun getUserInfo() {
        // Fetches the user record and hands the Employee parsed from the response string to the
        // view.
        mModel.userInfo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(msgId: String) {
                        val employee: Employee = JSON.parseObject<Employee>(msgId, Employee::class.java)
                        mView.getUserInfoSuccess(employee)
                    }
                })
    }
}
