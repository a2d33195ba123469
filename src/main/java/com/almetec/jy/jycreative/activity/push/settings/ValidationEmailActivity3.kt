/*
 * Shows that the email check succeeded. Both the confirm button and the title bar's back area
 * return the user to PushMessageSettingActivity instead of going back through the verification
 * steps.
 */
package com.almetec.jy.jycreative.activity.push.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity

import kotlinx.android.synthetic.main.activity_validation_email_step3.*

class ValidationEmailActivity3 : BaseActivity(), View.OnClickListener {

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, ValidationEmailActivity3::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_validation_email_step3)
        initView()
        initListener()
    }

    /**
     *  加载数据
     */
    override fun loadDate() {
    }

    override fun initView() {
        title_bar.tvTitleCh.text = getText("验证邮箱")
        tv_email_success.text = getText("邮箱验证成功")
        title_bar.tvRightCh.visibility = View.GONE
    }

    private fun initListener() {
        btn_confirm.setOnClickListener(this)
        // The back area gets the same handling as confirm, so it skips the earlier verification
        // screens.
        title_bar.llLeft.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_confirm,R.id.ll_left_title -> {
                val intent = Intent(this, PushMessageSettingActivity::class.java)
                // CLEAR_TOP finishes every activity above an existing PushMessageSettingActivity
                // in the task. SINGLE_TOP then hands the intent to that instance instead of
                // creating a new one.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
            }
        }
    }

}
