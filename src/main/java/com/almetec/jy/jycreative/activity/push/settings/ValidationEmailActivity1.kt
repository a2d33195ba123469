/*
 * Lets the user enter an email address and ask the push-settings presenter for a verification
 * code. The field is prefilled from the launch extra. When that extra is empty, it is prefilled
 * from the user info the presenter returns, but only if that address matches emailRegex.
 */
package com.almetec.jy.jycreative.activity.push.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.PushMessageSettingBean
import com.almetec.jy.jycreative.mvp.contract.PushMessageSettingContract
import com.almetec.jy.jycreative.mvp.model.PushMessageSettingModel
import com.almetec.jy.jycreative.mvp.presenter.PushMessageSettingPresenter
import com.almetec.jy.jycreative.utils.LanguageV2Util

import kotlinx.android.synthetic.main.activity_validation_email_step1.*

/**
 * 邮箱验证
 */
class ValidationEmailActivity1 : BaseActivity(), PushMessageSettingContract.View {

    private lateinit var presenter: PushMessageSettingPresenter
    private val emailRegex: Regex = ("[\\w!#\$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#\$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?").toRegex()


    companion object {
        // A null or empty originEmail makes loadDate fetch user info instead of prefilling the
        // field.
        fun launch(context: Context, originEmail: String?) {
            val intent = Intent(context, ValidationEmailActivity1::class.java)
            intent.putExtra("originEmail", originEmail)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_validation_email_step1)
        initView()
        // loadDate uses the lateinit presenter, so initPresenter must have run before this point.
        loadDate()
        initListener()
    }


    override fun initPresenter() {
        super.initPresenter()
        presenter = getPresenter(PushMessageSettingPresenter::class.java, PushMessageSettingModel::class.java) as PushMessageSettingPresenter
    }

    override fun initView() {
        title_bar.tvTitleCh.text = LanguageV2Util.getText("验证邮箱")
        title_bar.tvRightCh.visibility = View.GONE
        tv_email.text = "${getText("邮箱")}:"
        tv_email_explain_1.text = getText("邮箱验证页提示")
    }

    private fun initListener() {
        next_step.setOnClickListener {
            // The typed text is sent as it is; emailRegex is not applied to it here.
            presenter.getVerificationCode(et_email.text.toString())
        }
    }

    override fun loadDate() {
        if (TextUtils.isEmpty(intent.getStringExtra("originEmail"))) {
            presenter.getUserInfo()
        } else {
            et_email.setText(intent.getStringExtra("originEmail"))
        }
    }

    // The contract requires this method; this screen uses no push status.
    override fun getPushSwitchStatusSuccess(pushMessageSettingBean: PushMessageSettingBean) {

    }

    override fun getUserInfoSuccess(employee: Employee?) {
        // Checks null, then empty, then the regex, so a stored address such as "name@host" without
        // a dotted domain leaves the field empty.
        if (employee != null && !TextUtils.isEmpty(employee.email) && employee.email.matches(emailRegex))
            et_email.setText(employee.email)
    }
}
