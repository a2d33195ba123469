/*
 * Shows the people returned for one andon type, lets the user filter them with a search box, and
 * hands the choice back over EventBus before closing. loadDate fetches the list and stores the
 * parsed response in commonAndonProcessorBean, which both the search filter and the department
 * shortcut read later. Tapping a person posts an EventFilterBean tagged TYPE_PROCESSOR, and
 * tapping the department row posts the whole response bean. The company row opens
 * CommonAndonSelectFromGroupActivity instead. A person picked there comes back as the same
 * TYPE_PROCESSOR event, and onEventMainThread then closes this screen as well.
 */
package com.almetec.jy.jycreative.activity.andon.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.CommonAndonProcessorAdapter
import com.almetec.jy.jycreative.api.Api
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.CommonAndonProcessorBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.EventEmployeeBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.utils.LanguageUtil
import com.almetec.jy.jycreative.widget.TitleBar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AndonSelectProcessorActivity : BaseActivity(), View.OnClickListener {
    private lateinit var adapter: CommonAndonProcessorAdapter
    /**
     * Last parsed server response, null until loadDate succeeds; searchResult and
     * selectTheDepartmentAllPeople do nothing while it is null.
     */
    public var commonAndonProcessorBean: CommonAndonProcessorBean? = null

    companion object {
        /**
         * Event type value shared with CommonAndonSelectFromGroupActivity so subscribers can
         * recognise a processor pick inside an EventFilterBean.
         */
        const val TYPE_PROCESSOR = 18

        /**
         * The andonTypeId extra is read back in loadDate, which falls back to 0 when it is absent.
         */
        fun launch(context: Context, andonTypeId:Long) {
            val intent = Intent(context, AndonSelectProcessorActivity::class.java)
            intent.putExtra("andonTypeId", andonTypeId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_andon_select_processor)
        initView()
        initListener()
        // initView must run before initListener, because initListener registers the item click on
        // the lateinit adapter that initView creates.
        loadDate()
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.titlebar).getTvTitleCh().setText(getText("选择人员"))
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Starts empty and is filled when the request in loadDate returns.
        adapter = CommonAndonProcessorAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun initListener() {
        findViewById<RelativeLayout>(R.id.rl_select_from_company).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_department).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_clear).setOnClickListener(this)
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown only while the search box holds text.
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_search).getText())) {
                    findViewById<ImageView>(R.id.iv_clear).setVisibility(View.VISIBLE)
                } else {
                    findViewById<ImageView>(R.id.iv_clear).setVisibility(View.GONE)
                }
                // Every edit re-filters, including the empty text set by the clear icon, which
                // restores the full list.
                searchResult(s.toString())
            }
        })
        // A single pick posts the tapped Employee wrapped in EventEmployeeBean with
        // TYPE_PROCESSOR, then leaves the screen.
        adapter.setOnItemClickListener { adapter, view, position ->
            (EventBus.getDefault().post(EventFilterBean(null, null, EventEmployeeBean(adapter.getItem(position) as Employee), TYPE_PROCESSOR)))
            finish()
        }
    }

    override fun loadDate() {
        Api(this, object:OnNetRequest(this@AndonSelectProcessorActivity, true, handlerMain){
            override fun onSuccess(response: String) {
                super.onSuccess(response)
                commonAndonProcessorBean = JSON.parseObject(response, CommonAndonProcessorBean::class.java)
                // Shows the unfiltered users; any text already typed is not reapplied to the new
                // data.
                adapter.setNewData(commonAndonProcessorBean?.users)
                // The department row is shown only for a non-null response whose responseType is
                // not 1. For example, responseType 2 shows it with userGroupName, while 1 hides
                // it.
                if(commonAndonProcessorBean != null && commonAndonProcessorBean!!.responseType != 1){
                    findViewById<LinearLayout>(R.id.ll_department).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.tv_department).setText(commonAndonProcessorBean?.userGroupName)
                } else {
                    findViewById<LinearLayout>(R.id.ll_department).setVisibility(View.GONE)
                }
            }
        }).searchAndonTypePerson(intent.getLongExtra("andonTypeId", 0))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_clear -> findViewById<EditText>(R.id.et_search).setText("")
            R.id.ll_department ->
                //选部门所有人
                selectTheDepartmentAllPeople()
            R.id.rl_select_from_company ->
                //从公司选择
                CommonAndonSelectFromGroupActivity.launch(mContext)
        }
    }

    /**
     * 选部门所有人
     */
    private fun selectTheDepartmentAllPeople() {
        // Ignores taps that arrive before the list has loaded.
        if(commonAndonProcessorBean == null){
            return
        }
        // Posts the response bean itself rather than an EventFilterBean, so a receiver must
        // subscribe to CommonAndonProcessorBean to get the department's users.
        EventBus.getDefault().post(commonAndonProcessorBean);
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: EventFilterBean?) {
        super.onEventMainThread(event)
        // Null when the event or its employee wrapper is null.
        var employee = if (event?.eventEmployeeBeanEvent == null) null else event?.eventEmployeeBeanEvent!!.employee
        // A processor event carrying an employee, such as the one posted by the group screen,
        // closes this screen so the user returns straight to the caller.
        if(employee != null && event?.type == TYPE_PROCESSOR){
            finish()
        }
    }

    public fun searchResult(key: String) {
        // With no loaded users the method returns early, so typing leaves the list unchanged.
        if (commonAndonProcessorBean == null || commonAndonProcessorBean!!.users == null || commonAndonProcessorBean!!.users.size <= 0) {
            return
        }
        val isEmpty = TextUtils.isEmpty(key)
        if (!isEmpty) {
            val resultUserList = ArrayList<Employee>()
            commonAndonProcessorBean!!.users.forEach { user ->
                if (LanguageUtil.getValueByString(user.name + "-" + user.departmentName, user.englishName + "-" + user.departmentName)
                                .contains(key)) {
                    resultUserList.add(user)
                }
            }
            adapter.setNewData(resultUserList)
        } else {
            // An empty key puts the full user list back.
            adapter.setNewData(commonAndonProcessorBean!!.users)
        }
    }
}
