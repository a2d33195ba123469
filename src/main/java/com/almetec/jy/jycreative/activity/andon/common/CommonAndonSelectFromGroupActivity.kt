/*
 * Lists candidate responsible users fetched from the server and lets the user mark one. It then
 * posts that person back as a TYPE_PROCESSOR EventFilterBean and closes. Selection state lives in
 * each Employee's isSelected flag inside the adapter data. The item click handler keeps at most
 * one flag set, and the title bar's right button reads the first one that is set.
 */
package com.almetec.jy.jycreative.activity.andon.common

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.CommonAndonSelectFromGroupAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.EventEmployeeBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.widget.TitleBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class CommonAndonSelectFromGroupActivity : BaseActivity() {
    private lateinit var adapter: CommonAndonSelectFromGroupAdapter

    companion object {

        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, CommonAndonSelectFromGroupActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_andon_select_from_group)
        initView()
        initListener()
        // loadDate runs after initView because onNext writes into the lateinit adapter.
        loadDate()
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.title_bar).getTvTitleCh().setText(getText("负责人"))
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        adapter = CommonAndonSelectFromGroupAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    private fun initListener() {
        // Tapping the selected row clears it; tapping any other row clears every flag and then
        // sets the tapped one. For example, with A selected, tapping B leaves only B selected, and
        // tapping B again leaves none.
        adapter.setOnItemClickListener { quickAdapter, view, position ->
           if((quickAdapter.getItem(position) as Employee).isSelected){
               (quickAdapter.getItem(position) as Employee).isSelected = false
           }else{
               quickAdapter.data.forEach {
                   (it as Employee).isSelected = false
               }
               (quickAdapter.getItem(position) as Employee).isSelected = true
           }
            // Refreshes the whole list because more than one row's state may have changed.
            quickAdapter.notifyDataSetChanged()
        }
        findViewById<TitleBar>(R.id.title_bar).getTvRightCh().setOnClickListener{
            // Because the click handler allows at most one selection, the first selected entry is
            // the chosen person.
            val employee = adapter.data.firstOrNull{
                it.isSelected
            }
            // With nothing selected, a toast is shown and the screen stays open.
            if(employee == null){
                showShortToast(getText("请选择负责人"))
                return@setOnClickListener
            }
            // Uses the same event type as a pick in AndonSelectProcessorActivity, whose subscriber
            // then closes that screen too.
            EventBus.getDefault().post(EventFilterBean(null, null, EventEmployeeBean(employee), AndonSelectProcessorActivity.TYPE_PROCESSOR))
            finish()
        }
    }

    override fun loadDate() {
        // The request runs on the io scheduler and results arrive on the main thread. The loading
        // indicator appears on subscribe and is stopped in doFinally after success, error or
        // disposal.
        RestClient.create().url("/v2/appServer/andonOee/userGroup/chooseResponseUsers")
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        // The body is a JSON array of objects that each hold a "user" field. Each
                        // field is re-serialised and parsed into an Employee, in response order.
                        val jsonArray = JSON.parseArray(t)
                        val userList:MutableList<Employee> = ArrayList()
                        jsonArray.forEach {
                            userList.add(JSON.parseObject(JSON.toJSONString((it as JSONObject).get("user")), Employee::class.java))
                        }
                        // Replaces the adapter's data, so selection flags start from whatever was
                        // parsed.
                        adapter.setNewData(userList)
                    }
                })
    }
}
