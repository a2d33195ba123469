/*
 * Lets the user hand an andon exception over to another employee. launch passes the exception bean
 * in the intent, and initView reads it back together with the login bean stored locally under
 * "JYCreateL1". Tapping the person row starts the inherited chooseEmployee with the user's own
 * department. The chosen employee comes back as an EventFilterBean in onEventMainThread, which
 * stores and shows it. The title-bar button then sends the transfer, posts ZcAndonTransferEvent on
 * success and closes the screen.
 */
package com.almetec.jy.jycreative.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.api.Api
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.ZcAndonExceptionBean
import com.almetec.jy.jycreative.event.ZcAndonTransferEvent
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageUtil
import com.almetec.jy.jycreative.widget.TitleBar

import org.greenrobot.eventbus.EventBus

/**
 * 将安灯异常转移给指定人员
 */
class ZcAndonTransferEmpActivity : BaseActivity(),View.OnClickListener{

    companion object {
        @JvmStatic
        fun launch(context: Context,andonException: ZcAndonExceptionBean){
            val intent = Intent(context, ZcAndonTransferEmpActivity::class.java)
            // The cast picks the Serializable putExtra overload, and initView reads the value back
            // with getSerializableExtra under the same "andonException" key.
            intent.putExtra("andonException",andonException as java.io.Serializable)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until an employee-pick event arrives; onSubmit refuses to send while it is null.
     */
    private var employee: Employee? = null
    private lateinit var andonException: ZcAndonExceptionBean
    private lateinit var loginBean: LoginBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.andon_activity_transfer)
        initView()
    }

    override fun initView() {
        // A null read makes this non-null cast throw, so a login bean must already be saved under
        // this key before the screen opens.
        loginBean = InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1") as LoginBean
        // This cast also throws if the extra is missing, so the screen must be started through
        // launch.
        andonException = intent.getSerializableExtra("andonException") as ZcAndonExceptionBean
        findViewById<RelativeLayout>(R.id.rl_dept).setOnClickListener(this)
        findViewById<TitleBar>(R.id.title_bar).llRight.setOnClickListener(this)
        updateView()
    }

    override fun updateView() {
        super.updateView()
        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = getText("转移")
        findViewById<TextView>(R.id.tv_dept_left).text = getText( "指定人员")
        findViewById<TextView>(R.id.tv_dept).hint = getText("请选择")
        findViewById<TextView>(R.id.tv_desc_left).text = getText("描述")
        findViewById<EditText>(R.id.et_desc).hint = getText("输入描述信息")


    }

    override fun loadDate() {
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.rl_dept ->{
                // The list holds exactly one entry, the user's own department name, in the
                // language chosen by LanguageUtil.
                val departments = mutableListOf<String>()
                departments.add(
                    LanguageUtil.getValueByString(
                        loginBean.department.name,
                        loginBean.department.englishName
                    )
                )
                // The selection does not come back here; it arrives later as an event handled in
                // onEventMainThread.
                chooseEmployee(departments,loginBean.department)
            }
            R.id.ll_right_title -> onSubmit()
        }
    }

    fun onSubmit(){
        if (employee ==null){
            // The warning names the field by the person row's label text.
            showValueNotEmpty(findViewById<TextView>(R.id.tv_dept_left).text.toString())
            return
        }
        Api(this, object : OnNetRequest(this, true, handlerMain){
            override fun onSuccess(data: String) {
                super.onSuccess(data)
                EventBus.getDefault().post(ZcAndonTransferEvent())
                finish()
            }
        }).zcAndonTransfer(employee!!.id,andonException.id,findViewById<EditText>(R.id.et_desc).text.toString())
    }

    override fun onEventMainThread(event: EventFilterBean?) {
        super.onEventMainThread(event)
        event?.let {
            // Events without an employee leave the current selection unchanged.
            if (it.eventEmployeeBeanEvent !=null && it.eventEmployeeBeanEvent.employee!=null){
                employee = it.eventEmployeeBeanEvent.employee
                findViewById<TextView>(R.id.tv_dept).text = if (employee?.name==null) "" else employee?.name
            }
        }
    }

}
