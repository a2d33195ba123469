/*
 * Shows the second step of email verification: it displays the address passed in by launch, lets
 * the user request a code again, and submits the typed code through the push-settings presenter.
 * The countdown starts in initView during onCreate, so resending is blocked when the screen opens.
 * startCountDown clears canResend, and the countdown's doFinally sets it back. onClick reads that
 * flag before it asks the presenter for another code. The countdown subscription is kept in
 * disposable so that onDestroy can stop it.
 */
package com.almetec.jy.jycreative.activity.push.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.PushMessageSettingBean
import com.almetec.jy.jycreative.mvp.contract.PushMessageSettingContract
import com.almetec.jy.jycreative.mvp.model.PushMessageSettingModel
import com.almetec.jy.jycreative.mvp.presenter.PushMessageSettingPresenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_validation_email_step2.*

class ValidationEmailActivity2 : BaseActivity(), View.OnClickListener, PushMessageSettingContract.View {

    // Filled only from the "email" extra in onCreate and used for display, resend and
    // confirmation.
    private lateinit var email: String
    // Stays false while a countdown runs, so taps on tv_count_down do nothing during that time.
    private var canResend: Boolean = false
    private lateinit var presenter: PushMessageSettingPresenter
    private lateinit var disposable: Disposable
    // The countdown length in seconds, and also the first number shown.
    private var totalTime: Long = 60L

    companion object {
        /**
         * Callers must use this to start the screen, because onCreate requires the "email" extra.
         */
        fun launch(context: Context, email: String) {
            val intent = Intent(context, ValidationEmailActivity2::class.java)
            intent.putExtra("email", email)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_validation_email_step2)
        // The !! throws if the activity is started without the extra that launch always sets.
        email = intent.getStringExtra("email")!!
        initView()
        initListener()
    }

    override fun initPresenter() {
        super.initPresenter()
        // The cast relies on getPresenter returning an instance of the presenter class it was
        // given.
        presenter = getPresenter(PushMessageSettingPresenter::class.java, PushMessageSettingModel::class.java) as PushMessageSettingPresenter
    }

    /**
     *  加载数据
     */
    override fun loadDate() {

    }

    override fun initView() {
        val tvEmail = findViewById<TextView>(R.id.tv_email)
        tvEmail.text = email
        title_bar.tvTitleCh.text = getText("验证邮箱")
        title_bar.tvRightCh.visibility = View.GONE
        tv_had_send_code.text = getText("已经发送验证码")
        tv_email_explain_1.text = getText("邮箱验证页提示")
        tv_count_down.text = getText("发送验证码")
        et_verification_code.hint = getText("请输入验证码")

        // The first code is treated as already sent, so the resend timer runs right away.
        startCountDown()
    }

    private fun initListener() {
        tv_count_down.setOnClickListener(this)
        next_step.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_count_down -> {
                if (canResend) {
                    presenter.getVerificationCode(email)
                    startCountDown()
                }
            }
            R.id.next_step -> {
                // The text is passed on as typed, even if it is empty, and the presenter handles
                // it.
                val verificationCode = findViewById<EditText>(R.id.et_verification_code).text.toString()
                presenter.confirmVerificationCode(verificationCode,email)
            }
        }
    }

    /**
     * 获取推送设置的开关状态 成功
     */
    override fun getPushSwitchStatusSuccess(pushMessageSettingBean: PushMessageSettingBean) {
    }

    /**
     * 获取用户信息 成功
     */
    override fun getUserInfoSuccess(employee: Employee?) {
    }

    private fun startCountDown() {
        canResend = false
        // With totalTime 60, take(61) lets through ticks 0 to 60, which map to 60 down to 0. The
        // label counts from 60 to 0 over 60 seconds and then completes.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(totalTime + 1)
            .map {
                totalTime - it
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // doFinally runs after completion or an error. Either way the label is reset and
                // resending is enabled again.
                tv_count_down.text = getText("发送验证码")
                canResend = true
                disposable.dispose()
            }
            .subscribe({
                tv_count_down.text = it.toString() + getText("秒可重发")
            }, {
                it.printStackTrace()
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running countdown so it does not update views after the activity is gone.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }
}
