/*
 * Takes a company name, account and password and asks the server to combine that account with the
 * signed-in one. The right title button runs onBind, which checks the three fields in order and
 * sends combineAccount. On success it shows a toast and signs out through doLoginOut.
 */
package com.almetec.jy.jycreative.activity.emeeting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.api.Api
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.TitleBar

/**
 * 绑定其他账号：输入另一账号的公司名、账号和密码，把它的身份合并进来。
 * 合并后原账号失效，所以成功后退出登录，用绑定的账号重新登录。
 */
class BindAccountActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, BindAccountActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_account)
        initView()
        initListener()
    }

    override fun initView() {
        // All texts are looked up from Chinese keys through LanguageV2Util; each hint reuses the
        // same key as the matching empty-field toast in onBind.
        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = LanguageV2Util.getText("绑定其他账号")
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.text = LanguageV2Util.getText("确定")
        findViewById<EditText>(R.id.et_company_name).hint = LanguageV2Util.getText("请输入公司名称")
        findViewById<EditText>(R.id.et_user_name).hint = LanguageV2Util.getText("请输入账号")
        findViewById<EditText>(R.id.et_password).hint = LanguageV2Util.getText("请输入密码")
    }

    private fun initListener() {
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.setOnClickListener { onBind() }
    }

    private fun onBind() {
        // Company and account are trimmed, but the password is sent exactly as typed, so a
        // password made only of spaces passes the check.
        val companyName = findViewById<EditText>(R.id.et_company_name).text.toString().trim()
        val userName = findViewById<EditText>(R.id.et_user_name).text.toString().trim()
        val password = findViewById<EditText>(R.id.et_password).text.toString()
        // The fields are checked in screen order and only the first empty one is reported.
        if (TextUtils.isEmpty(companyName)) {
            showShortToast(LanguageV2Util.getText("请输入公司名称"))
            return
        }
        if (TextUtils.isEmpty(userName)) {
            showShortToast(LanguageV2Util.getText("请输入账号"))
            return
        }
        if (TextUtils.isEmpty(password)) {
            showShortToast(LanguageV2Util.getText("请输入密码"))
            return
        }
        // The request object is created inline and not kept in a field.
        Api(this, object : OnNetRequest(this, true, handlerMain) {
            override fun onSuccess(result: String?) {
                super.onSuccess(result)
                // The toast is shown before doLoginOut ends the session.
                showShortToast(LanguageV2Util.getText("绑定成功"))
                // The account this session was signed in with is no longer valid.
                doLoginOut()
            }
        }).combineAccount(companyName, userName, password)
    }
}
