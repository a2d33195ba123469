/*
 * Edits the CC recipient list of the record identified by the ehsId extra and saves it to the
 * server. launch passes the id and the current recipients; onCreate reads them and initView shows
 * them in a CcUserAdapter whose remove icon deletes rows. The add button clears the shared
 * employee-picker caches in MyApplication, seeds them with the current recipients and opens the
 * picker with flag 37. onEventMainThread takes the flag-37 result as the new list, and the save
 * button sends the adapter's ids and closes the screen on success.
 */
package com.almetec.jy.jycreative.activity.tf4

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.tf4.CcUserAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.DepartmentBean
import com.almetec.jy.jycreative.bean.EMeetingEmpEditBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.DeepCopyObject
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.zalritra.common.base.AppManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_cc_user_list.*

import java.io.Serializable

class CcUsersListActivity : BaseActivity(), View.OnClickListener {

    private var adapter: CcUserAdapter? = null
    /**
     * The list on screen; it starts from the intent extra and is replaced whenever a flag-37
     * picker result arrives.
     */
    private var ccUsers: ArrayList<Employee>? = null
    /**
     * Stays 0 if the intent carries no ehsId extra.
     */
    private var ehsId: Long = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cc_user_list)
        ehsId = intent.getLongExtra("ehsId",0)
        val intentData = intent.getSerializableExtra("ccUsers")
        // The extra exists only when launch got a non-null list; without it ccUsers stays null and
        // the next line puts in an empty list, so the !! in initView and onClick cannot fail on
        // it.
        if (intentData != null) ccUsers = intentData as ArrayList<Employee>
        if (ccUsers == null) ccUsers = ArrayList()

        initView()
        initListener()
    }

    override fun initView() {
        title_bar.tvTitleCh.text = LanguageV2Util.getText("抄送人")
        title_bar.tvRightCh.visibility = View.GONE
        recycler_view.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recycler_view.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        adapter = CcUserAdapter(ccUsers!!)
        recycler_view.adapter = adapter
    }

    private fun initListener() {
        tv_add_cc_user.setOnClickListener(this)
        tv_save.setOnClickListener(this)
        // Only taps on iv_remove delete a row; the lambda's own adapter parameter hides the field,
        // which is why removal goes through this.adapter.
        adapter!!.addChildClickViewIds(R.id.iv_remove)
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_remove) {
                this.adapter?.remove(position)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_add_cc_user -> {
                // The stored login object supplies the user's department, used both as the
                // picker's root and, deep-copied, as cleanDepartment.
                val loginBean = InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1") as LoginBean
                // Both picker caches are replaced with empty maps so that selections from an
                // earlier picker session do not carry over.
                MyApplication.getMyApplication().setCacheMeetingEmpEdit(EMeetingEmpEditBean(HashMap(), HashMap()))
                MyApplication.getMyApplication() .setCacheMeetingEmpGroup(EMeetingEmpEditBean(HashMap(), HashMap()))
                MyApplication.getMyApplication().cleanDepartment=DeepCopyObject<DepartmentBean>().deepCopyObjrct(loginBean.department) as DepartmentBean

                // Current recipients are keyed by id, e.g. ids 5 and 9 give {5, 9}, and a repeated
                // id keeps only its last employee; with no recipients the edit cache keeps the
                // empty map from above.
                val existData = HashMap<Long,Employee>()
                if (!ccUsers.isNullOrEmpty()) {
                    ccUsers!!.forEach { emp -> existData[emp.id] = emp }
                    MyApplication.getMyApplication().cacheMeetingEmpEdit.employees = existData
                }
                // The picker opens from the foreground activity with flag 37, the same value
                // onEventMainThread checks for.
                val activity = AppManager.getAppManager().currentActivity() as BaseActivity
                activity.toEMeetingEmpEdit(37, 1, LanguageV2Util.getText("选择人员")
                        , LanguageV2Util.getText("确定"), ArrayList<Employee>(), loginBean.department, null,
                        50, true, -1, -1, true, null)
            }

            R.id.tv_save -> saveCcUsers(ccUsers!!)
        }
    }

    override fun onEventMainThread(event: EventFilterBean?) {
        super.onEventMainThread(event)
        // Events with any other flag, or with no meeting bean, are left to the base class.
        if (event?.eventBusEMeetingBean != null && event.eventBusEMeetingBean!!.flag == 37) {
            val addUsers = event.eventBusEMeetingBean!!.employees as ArrayList<Employee>
            // The field is moved to the new list as well, so a later add seeds the picker from
            // this selection.
            ccUsers = addUsers
            adapter?.setNewData(addUsers)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun loadDate() {

    }
    
    private fun saveCcUsers(ccUsers:List<Employee>){
        val params = HashMap<String,Any>()
        params["ehsId"] = ehsId
        val users = ArrayList<Long>()
        // Ids come from the adapter's data, so rows removed on screen are not sent.
        adapter!!.data.forEach {user-> users.add(user.id) }
        params["userIds"] = users

        // The body is the JSON of params, e.g. {"ehsId":12,"userIds":[5,9]}. The loading indicator
        // shows on subscribe and doFinally hides it on both success and error.
        RestClient.create()
                .url("v2/appServer/EHSServer/ehsCcUser")
                .raw(JSON.toJSONString(params))
                .build()
                .putRow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally {
                    stopLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(response: String) {
                        // The screen closes only on success; errors go to the shared handler and
                        // the screen stays open.
                        finish()
                    }
                })
    }


    companion object{
        fun launch(context: Context,ehsId:Long,ccUsers:List<Employee>?){
            val intent = Intent(context, CcUsersListActivity::class.java)
            intent.putExtra("ehsId",ehsId)
            // A null list adds no extra, so the screen opens empty.
            if (ccUsers!=null)intent.putExtra("ccUsers",ccUsers as Serializable)
            context.startActivity(intent)
        }
    }
}
