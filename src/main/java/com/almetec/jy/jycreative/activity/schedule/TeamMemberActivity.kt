/*
 * Manages the members of a user group: the screen shows the group held by
 * TeamMemberActivityViewModel, adds members chosen through choosePeople and deletes them per row.
 * Deletions and additions each build a JSON-copied UserGroup and pass it to
 * viewModel.editTeamMember, so the list on screen changes only when userGroupLiveData emits again.
 * Selected people arrive as an EventFilterBean in onEventMainThread, tagged with
 * REQUEST_CODE_USER. When showTipIfUserInOtherGroupLiveData emits, a confirm dialog resends that
 * group with confirm set.
 */
package com.almetec.jy.jycreative.activity.schedule

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.schedule.TeamMemberAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.schedule.UserGroup
import com.almetec.jy.jycreative.databinding.ActivityTeamMemberBinding
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.viewmodel.schedule.TeamMemberActivityViewModel

class TeamMemberActivity : BaseActivity() {

    companion object {
        /**
         * Passed to choosePeople and compared with the event's flag, so only selection results
         * tagged for this screen are handled.
         */
        const val REQUEST_CODE_USER = 17

        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, TeamMemberActivity::class.java)
            context.startActivity(intent)
        }
    }


    private lateinit var dataBinding: ActivityTeamMemberBinding

    private val viewModel: TeamMemberActivityViewModel by lazy {
        ViewModelProvider(this).get(TeamMemberActivityViewModel::class.java)
    }

    private lateinit var adapter: TeamMemberAdapter

    /**
     * Runs from onCreate after the binding is set and before initListener, which needs the adapter
     * created here.
     */
    override fun initView() {

        dataBinding.titleBar.tvTitleCh.text = LanguageV2Util.getText("班组成员管理")
        dataBinding.titleBar.tvRightCh.text = LanguageV2Util.getText("添加成员")

        dataBinding.recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)

        adapter = TeamMemberAdapter(mutableListOf())
        dataBinding.recyclerView.adapter = adapter
    }

    private fun initListener() {

        dataBinding.titleBar.tvRightCh.setOnClickListener {
            val list: MutableList<Employee> = mutableListOf()
            // Starts selection with an empty preselection; people who are already members are
            // filtered out later by diff.
            choosePeople(REQUEST_CODE_USER, list)
        }

        adapter.addChildClickViewIds(R.id.iv_delete)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_delete -> deleteItem(adapter.getItem(position))
                else -> {
                }
            }
        }

        // Each emitted group is reordered with the logged-in user first, then handed to the
        // adapter and header; e.g. members [A, Me, B] become [Me, A, B].
        viewModel.userGroupLiveData.observe(this, {
            run {
                // 需要将自己放在最前面
                val loginBean = InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1")
                val list = mutableListOf<Employee>()
                it.userDataList.forEach { employ ->
                    if (loginBean.user.id == employ.id) {
                        list.add(0, employ)
                    } else {
                        list.add(employ)
                    }
                }
                // Writes the reordered list back onto the emitted object, so later copies in
                // deleteItem and actionAfterSelectPeople see the same order.
                it.userDataList = list
                adapter.setUserGroup(it)

                // 刷新页面基本信息，如班组名、人数
                dataBinding.teamName.text = it.name
                dataBinding.tvPeopleNum.text = "（" + it.userDataList.size + "人）"
            }
        })

        viewModel.showTipIfUserInOtherGroupLiveData.observe(this, {
            run {
                DialogHelper.buildDialogConfirm(mContext,
                    it.msg,
                    LanguageV2Util.getText("确定"),
                    LanguageV2Util.getText("取消"),
                    DialogInterface.OnClickListener { _, _ ->
                        run {
                            it.confirm = true
                            // Resends the group carried by the prompt, now with confirm set, as
                            // the answer to it.
                            viewModel.editTeamMember(it)
                        }
                    }).show()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, which reads dataBinding.
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_team_member)
        initView()
        initListener()
        // Runs after the observers are registered, so the fetched group reaches the adapter.
        loadDate()
    }

    private fun deleteItem(item: Employee) {
        // The JSON round trip yields a separate UserGroup, so removing from it leaves the LiveData
        // value shown by the adapter untouched.
        val copyGroup = JSON.parseObject(JSON.toJSONString(viewModel.userGroupLiveData.value), UserGroup::class.java)
        val index = copyGroup.userDataList?.indexOfFirst {
            it.id == item.id
        }
        // Index 0 is never removed; after the observer's reordering that slot holds the logged-in
        // user when present. An id that is not found gives -1 and is skipped too.
        if (index != null && index > 0) {
            copyGroup.userDataList?.removeAt(index)
            viewModel.editTeamMember(copyGroup)
        }
    }

    override fun loadDate() {
        viewModel.getTeamMemberList()
    }

    override fun onEventMainThread(bean: EventFilterBean?) {
        super.onEventMainThread(bean)
        bean?.eventBusEMeetingBean?.let {
            run {
                if (it.flag == REQUEST_CODE_USER) {
                    actionAfterSelectPeople(bean)
                }
            }
        }
    }

    private fun actionAfterSelectPeople(bean: EventFilterBean) {
        val selectEmployees = bean.eventBusEMeetingBean.employees
        // Only people not yet listed are appended; e.g. group ids [1, 2] and selection [2, 3] give
        // diff [3].
        val diff: ArrayList<Employee> = diff(selectEmployees)
        val copyGroup = JSON.parseObject(JSON.toJSONString(viewModel.userGroupLiveData.value), UserGroup::class.java)
        val userDataList = copyGroup.userDataList
        userDataList.addAll(diff)
        // If everyone selected is already a member, nothing is sent.
        if (diff.isNotEmpty()) {
            viewModel.editTeamMember(copyGroup)
        }
    }

    private fun diff(selectEmployees: List<Employee>): ArrayList<Employee> {
        val diff: ArrayList<Employee> = arrayListOf()
        selectEmployees.forEach {
            // Membership is checked by id against the adapter's current rows.
            if (adapter.data.count { itEmployee -> itEmployee.id == it.id } == 0) {
                diff.add(it)
            }
        }
        return diff
    }
}
