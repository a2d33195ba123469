/*
 * Lets the user pick one employee from the repair work teams, narrowed by a text search and by a
 * chosen repair group, then posts the choice as a SelectUserEvent and closes. onCreate binds the
 * layout, builds the views and adapter, wires listeners, and calls loadDate, which fetches the
 * teams. getUserList flattens every team's users into userList and tags each user with its team's
 * name and id. The search text (searchKey) and group id (repairGroupId) are shared state, and
 * doFilter rebuilds the shown list from userList whenever either one changes.
 */
package com.almetec.jy.jycreative.activity.equipment_repair

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.equipment_repair.SelectUserWithSearchAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.equipment_repair.RepairGroupBean
import com.almetec.jy.jycreative.databinding.ActivitySelectEquipmentWithSearchBinding
import com.almetec.jy.jycreative.event.SelectUserEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectUserWithSearchActivity : BaseActivity(), View.OnClickListener {

    private lateinit var dataBinding: ActivitySelectEquipmentWithSearchBinding
    private val userList = ArrayList<Employee>()
    private lateinit var adapter: SelectUserWithSearchAdapter

    /**
     * Zero means no group filter, so doFilter keeps users from every group.
     */
    private var repairGroupId: Long = 0

    private var selectUser: Employee ?= null

    /**
     * Empty means no text filter.
     */
    private var searchKey = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run before initListener, because initListener uses the lateinit adapter
        // that initView creates.
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_equipment_with_search)
        initView()
        initListener()
        loadDate()
    }

    override fun initView() {
        dataBinding.titleBar.tvTitleCh.text = LanguageV2Util.getText("派工")
        dataBinding.titleBar.tvRightCh.visibility = View.GONE
        dataBinding.llAll.visibility = View.GONE
        dataBinding.llRoot.visibility = View.GONE
        dataBinding.area.visibility = View.GONE
        dataBinding.dispatchArea.visibility = View.VISIBLE
        dataBinding.dispatchArea.setLabel("设备组")
        dataBinding.dispatchArea.setHint("请选择设备组")
        dataBinding.dispatchArea.setOnClickListener {
            SelectRepairGroupActivity.launch(mContext)
        }

        val searchView = dataBinding.searchView
        searchView.queryHint = LanguageV2Util.getText("搜索人员")
        searchView.setIconifiedByDefault(false)
        // Restyles the SearchView's inner text field and clears the background of its input plate.
        val textView = searchView.findViewById<TextView>(R.id.search_src_text)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.grey_color2))
        searchView.findViewById<LinearLayout>(R.id.search_plate).setBackgroundColor(Color.TRANSPARENT)
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // Starts empty; the list is filled when getUserList gets its response.
        adapter = SelectUserWithSearchAdapter(ArrayList())
        dataBinding.recyclerView.adapter = adapter
    }

    private fun initListener() {
        dataBinding.area.setOnClickListener(this)
        dataBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                showKeyboard(false)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // A null query becomes "", so clearing the box shows all users again.
                searchKey = newText ?: ""
                doFilter()
                return true
            }
        })
        adapter.setOnItemClickListener { _, _, position ->
            val user = adapter.data[position]
            // The requestCode and modelType extras from launch go back inside the event;
            // requestCode falls back to 0 when the extra is missing.
            val selectUserEvent = SelectUserEvent(user, intent.getIntExtra("requestCode", 0))
            selectUserEvent.modelType = intent.getStringExtra("modelType")
            EventBus.getDefault().post(selectUserEvent)
            finish()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.area -> {
                SelectRepairGroupActivity.launch(mContext)
            }
        }
    }

    override fun loadDate() {
        getUserList()
    }

    private fun getUserList() {
        val map = HashMap<String, Any>()
        map["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        RestClient.create()
                .url("/v2/appServer/baseInfo/userGroup/repairWorkTeam/app")
                .params(map)
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showLoading("")
                }
                .doFinally {
                    stopLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        // Each user gets its own group's name and id so doFilter can match against
                        // repairGroupId. userList is not cleared here, so each response is
                        // appended to users already held.
                        val repairGroupBeans = JSON.parseArray(t, RepairGroupBean::class.java)
                        if (repairGroupBeans != null) {
                            for (repairGroupBean in repairGroupBeans) {
                                repairGroupBean.userDataList?.forEach {
                                    it.repairGroupName = repairGroupBean.name
                                    it.repairGroupId = repairGroupBean.id
                                    userList.add(it)
                                }
                            }
                        }
                        // Shows the whole list and ignores any search text or group already set;
                        // the filters take effect on the next doFilter call.
                        adapter.setList(userList)
                    }
                })
    }

    /**
     * 过滤
     */
    private fun doFilter() {
        // The text filter runs first and the group filter runs on its result, so both conditions
        // must hold.
        var searchResultList = if (TextUtils.isEmpty(searchKey)) {
            userList
        } else {
            // Matching is case-sensitive. A null employee number counts as no match. For example,
            // key "12" keeps a user whose number is "A123" even if the name lacks "12".
            userList.filter { it.name.contains(searchKey) || it.no?.contains(searchKey) == true }
        }
        searchResultList = searchResultList.filter {
            // With repairGroupId 5, only users whose repairGroupId is 5 stay, and users with a
            // null group id are dropped. With 0, every user stays.
            repairGroupId == 0L || (repairGroupId > 0 && it.repairGroupId == repairGroupId)
        }
        adapter.setList(searchResultList)
    }

    companion object {

        /**
         * Passes requestCode and modelType as extras; they come back in the SelectUserEvent when a
         * user is picked.
         */
        fun launch(context: Context, requestCode: Int, modelType: String) {
            val intent = Intent(context, SelectUserWithSearchActivity::class.java)
            intent.putExtra("requestCode", requestCode)
            intent.putExtra("modelType", modelType)
            context.startActivity(intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectRepairGroup(repairGroupBean: RepairGroupBean) {
        // Both area and dispatchArea show the chosen name; initView hides area and shows
        // dispatchArea.
        dataBinding.area.setContent(repairGroupBean.name)
        dataBinding.dispatchArea.setContent(repairGroupBean.name)
        // A null group id resets the filter to 0, so all groups show again.
        repairGroupId = repairGroupBean.id ?: 0L
        doFilter()
    }
}
