/*
 * Lets the user edit a subject's settings as a list of MeetingCreateBean rows passed in by launch
 * and shown through EditSubjectAdapter. Code finds each row by its numeric item type (first match
 * wins). Tapping a row opens a picker or another screen. Results come back as EventBus events, and
 * onEventMainThread writes them into the matching rows. Rule rows can be deleted over REST and
 * reloaded through the create presenter. The right title button checks the rows and sends a create
 * or edit call, chosen by createType. onCreate must build the adapter in initView before loadDate
 * fills it and initListener attaches to it.
 */
package com.almetec.jy.jycreative.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.TimePickerView
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.emeeting.NewRuleActivity
import com.almetec.jy.jycreative.adapter.EditSubjectAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AdviseTypesBean
import com.almetec.jy.jycreative.bean.AgendaBean
import com.almetec.jy.jycreative.bean.AgendaDetailBean
import com.almetec.jy.jycreative.bean.DepartmentBean
import com.almetec.jy.jycreative.bean.EMeetingEmpEditBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.MeetingCreateBean
import com.almetec.jy.jycreative.bean.MeetingSubjectBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.mvp.contract.MeetingCreateActivityContract
import com.almetec.jy.jycreative.mvp.contract.MeetingEditContract
import com.almetec.jy.jycreative.mvp.model.MeetingCreateActivityModel
import com.almetec.jy.jycreative.mvp.model.MeetingEditModel
import com.almetec.jy.jycreative.mvp.presenter.MeetingCreateActivityPresenter
import com.almetec.jy.jycreative.mvp.presenter.MeetingEditPresenter
import com.almetec.jy.jycreative.utils.ActivitySkipUtil
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.DeepCopyObject
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageUtil
import com.almetec.jy.jycreative.widget.TitleBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.util.Calendar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view for both the edit and the create presenters, so callbacks from either land
 * here.
 */
class EditSubjectMeetingActivity : BaseActivity(),
    MeetingEditContract.View, MeetingCreateActivityContract.View {
    private lateinit var adapter: EditSubjectAdapter
    private lateinit var meetingEditPresenter: MeetingEditPresenter
    private lateinit var meetingCreatePresenter: MeetingCreateActivityPresenter
    private lateinit var loginBean: LoginBean
    /**
     * Read from the intent in loadDate; defaults to 0 when the extra is missing. It is sent with
     * create and edit calls and used for new rules.
     */
    private var subjectId: Long = 0
    /**
     * Set by updateMeetProcess to the chosen agenda's id, or null when no agenda is given.
     */
    private var agendaId: Long? = null
    private var subjectBean: MeetingSubjectBean? = null
    /**
     * Picks the submit path in onSubmit: only 5 and 6 do anything. It is also passed to
     * NewRuleActivity and getSubjectConfig.
     */
    private var createType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_subject)
        initView()
        loadDate()
        initListener()
    }

    override fun initPresenter() {
        super.initPresenter()
        // Each presenter is fetched together with its own model class.
        meetingEditPresenter = getPresenter(MeetingEditPresenter::class.java, MeetingEditModel::class.java) as MeetingEditPresenter
        meetingCreatePresenter = getPresenter(MeetingCreateActivityPresenter::class.java, MeetingCreateActivityModel::class.java) as MeetingCreateActivityPresenter
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = "编辑专题"
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // Starts with an empty list; loadDate supplies the rows later.
        adapter = EditSubjectAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun loadDate() {
        // The stored login is needed later for the presider chooser, the participant chooser and
        // the user id sent on submit.
        loginBean = InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1") as LoginBean
        // Extra keys match those written in launch.
        val datas = intent.getParcelableArrayListExtra<MeetingCreateBean>("list")
        subjectId = intent.getLongExtra("subjectId", 0)
        createType = intent.getIntExtra("createType", 0)
        // Only present when launch was given a non-null subjectBean; otherwise this is null.
        subjectBean = intent.getSerializableExtra("subjectBean") as MeetingSubjectBean?
        adapter.setNewData(datas)
    }

    private fun initListener() {
        findViewById<TitleBar>(R.id.title_bar).llRight.setOnClickListener { onSubmit() }
        // Only child views registered here reach the item child click listener below.
        adapter.addChildClickViewIds(R.id.cl_root, R.id.rl_header, R.id.tv_start_time, R.id.tv_end_time,
                R.id.delete_iv, R.id.edit_iv)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.rl_header -> {
                    selectParticipant()
                }
                //点击修改
                R.id.edit_iv -> {
                    // Opens the rule editor for an existing rule, passing the row's own subject
                    // id, create type and rule, with the flag set to true.
                    val item = adapter.getItem(position) as MeetingCreateBean?
                    NewRuleActivity.launch(mContext, item!!.subjectBean.id, item.createType, true, item.emeetingSubjectConfigRule)
                }
                //点击删除
                R.id.delete_iv -> {
                    // Sends an HTTP DELETE for the rule with this row's id. The loading view shows
                    // on subscribe and is hidden in doFinally after success or error. The row at
                    // the tapped position is removed only on onNext.
                    val item = adapter.getItem(position) as MeetingCreateBean?
                    RestClient.create().url("/v2/appServer/eMeeting/subjectConfig/rule/${item!!.id}")
                            .build()
                            .delete().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe {
                                showLoading("")
                            }
                            .doFinally {
                                stopLoading()
                            }
                            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                                override fun onNext(s: String) {
                                    adapter.data.removeAt(position)
                                    adapter.notifyDataSetChanged()
                                }

                            })
                }
                R.id.cl_root -> {
                    // Whole-row taps are dispatched on the row's item type; types not listed do
                    // nothing.
                    val type = this.adapter.getItem(position)?.itemType
                    when (type) {
                        6 -> {
                            meetingEditPresenter.selectMeetingType()
                        }
                        2 -> {
                            selectMeetingRoom()
                        }
                        22 -> {
                            // Opens the employee chooser at the login user's department, labelled
                            // with its name in the current language. The picked employee returns
                            // as eventEmployeeBeanEvent and fills the type-22 row.
                            val list = ArrayList<String>()
                            list.add(LanguageUtil.getValueByString(loginBean.department.name, loginBean.department.englishName))
                            chooseEmployee(list, loginBean.department, 2)
                        }
                        16 -> {
                            selectMeetingProcess()
                        }
                        23 -> {
                            // Opens the rule editor for a new rule, using the activity's subjectId
                            // and createType with the flag set to false and no rule.
                            NewRuleActivity.launch(mContext, subjectId, createType, false, null)
                        }
                        else -> {
                        }
                    }
                }
                R.id.tv_end_time -> {
                    // The picker opens at the time shown in the row, parsed as "yyyy-MM-dd HH:mm".
                    // Empty text leaves the current time.
                    val c = Calendar.getInstance()
                    val time = (view as TextView).text.toString()
                    if (!TextUtils.isEmpty(time)) {
                        c.timeInMillis = DateUtil.changeTimeToLong("yyyy-MM-dd HH:mm", time)
                    }
                    chooseDate(null, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, {
                        (adapter.getItem(position) as MeetingCreateBean).endTime = it.time
                        adapter.notifyItemChanged(position)
                        // After a time change, an agenda already held by the type-15 row is passed
                        // through updateMeetProcess again, so its step times are recomputed from
                        // the current start time.
                        val meetingCreateBean = adapter.data.firstOrNull { (it as MeetingCreateBean).itemType == 15 } as? MeetingCreateBean
                        val agendaBean = meetingCreateBean?.agendaBean
                        if (agendaBean != null) {
                            updateMeetProcess(agendaBean)
                        }
                    }, c)
                }
                // Same as the end-time branch, but it writes startTime.
                R.id.tv_start_time -> {
                    val c = Calendar.getInstance()
                    val time = (view as TextView).text.toString()
                    if (!TextUtils.isEmpty(time)) {
                        c.timeInMillis = DateUtil.changeTimeToLong("yyyy-MM-dd HH:mm", time)
                    }
                    chooseDate(null, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, {
                        (adapter.getItem(position) as MeetingCreateBean).startTime = it.time
                        adapter.notifyItemChanged(position)
                        val meetingCreateBean = adapter.data.firstOrNull { (it as MeetingCreateBean).itemType == 15 } as? MeetingCreateBean
                        val agendaBean = meetingCreateBean?.agendaBean
                        if (agendaBean != null) {
                            updateMeetProcess(agendaBean)
                        }
                    }, c)

                }
                else -> {
                }
            }
        }

    }

    private fun selectMeetingRoom() {
        // Chooser mode 7; the chosen room returns as an event carrying meetRoomBean.
        ActivitySkipUtil.toMeetingListChooseActivity(mContext, 7, "${getText("选择")}${getText("地点")}", null)
    }

    private fun selectMeetingProcess() {
        // The type-15 row holds the agenda and the type-16 row holds the process name shown to the
        // user.
        val processItem = adapter.data.firstOrNull { it.itemType == 15 }
        val meetingProcess = adapter.data.firstOrNull { it.itemType == 16 }
        // An existing selection is only preselected when the type-16 row has a value.
        var agendaBean: AgendaBean? = if (!TextUtils.isEmpty(meetingProcess!!.value)) processItem?.agendaBean else null

        // If a name is shown but there is no agenda row, a placeholder agenda with id 0 and key
        // "agenda.no.process" is preselected instead.
        if (!TextUtils.isEmpty(meetingProcess.value) && agendaBean == null) {
            agendaBean = AgendaBean(0L, getText("无流程"), "agenda.no.process")
        }
        // Chooser mode 8; the result returns with flag 16 and is handled by updateMeetProcess.
        ActivitySkipUtil.toMeetingListChooseActivity(this, 8, "${getText("选择")}${getText("会议流程")}", agendaBean)
    }

    /**
     * Shows the agenda name in the type-16 row, or an empty string for null. An agenda with
     * details gets a type-15 row with times filled in; any other agenda removes the type-15 row.
     */
    private fun updateMeetProcess(agenda: AgendaBean?) {
        agendaId = agenda?.id
        val meetingProcessNew = adapter.data.firstOrNull { it.itemType == 16 }
        meetingProcessNew?.value = agenda?.name ?: ""

        if (agenda != null && agenda.agendaDetailDatas != null && agenda.agendaDetailDatas.size > 0) {
            val formatAgenda = formatAgenda(agenda)
            val processItem = adapter.data.firstOrNull { it.itemType == 15 }
            if (processItem == null) {
                val meetingCreate = MeetingCreateBean(15)
                meetingCreate.agendaBean = formatAgenda
                meetingCreate.value = formatAgenda!!.name
                // The new agenda row goes right after the type-16 row. If there is no type-16 row,
                // the index is -1 and the row is added at position 0.
                val index = adapter.data.indexOfFirst { it.itemType == 16 }
                adapter.data.add(index + 1, meetingCreate)
            } else {
                processItem.agendaBean = formatAgenda
                processItem.value = formatAgenda!!.name
            }
            adapter.notifyDataSetChanged()
            return
        }

        //删除流程
        val index = adapter.data.indexOfFirst { it.itemType == 15 }
        if (index >= 0) {
            adapter.data.removeAt(index)
        }
        adapter.notifyDataSetChanged()
    }

    private fun formatAgenda(agendaBean: AgendaBean?): AgendaBean? {
        // The start time is read from row type 19 when companyModelType is 36, and from row type
        // 14 in every other case.
        val timeKey = if (MyApplication.getMyApplication().companyModelType == 36) {
            19
        } else 14
        val meetingStartTime = adapter.data.firstOrNull { it.itemType == timeKey }?.startTime ?: 0L

        // Without a start time, the agenda is returned as it came, with its stored times.
        if (meetingStartTime == 0L) {
            return agendaBean
        }

        // Fills in start and end times for each step back to back, and replaces the agenda's
        // detail list in place. Example: start T with steps of 10 and 20 minutes gives T..T+600000
        // and T+600000..T+1800000.
        var startTime: Long = meetingStartTime
        val list = ArrayList<AgendaDetailBean>()
        if (agendaBean?.agendaDetailDatas != null && agendaBean.agendaDetailDatas.size > 0) {
            agendaBean.agendaDetailDatas.map {
                val time = it.minutes * 60000 + startTime
                val agendaDetailBean = AgendaDetailBean(it.idx, it.content, it.minutes, startTime, time)
                agendaDetailBean.childAgendaDetails = it.childAgendaDetails
                agendaDetailBean.emeetingAgendaDetailId = it.emeetingAgendaDetailId
                // The next step starts where this one ends.
                startTime = time
                list.add(agendaDetailBean)
            }
            agendaBean.agendaDetailDatas = list
        }
        return agendaBean
    }

    private fun selectParticipant() {
        // Clears the app-wide chooser stacks and caches before each session, so an earlier
        // selection does not carry over.
        if (MyApplication.geteMeetingChooseEmpStack() != null) {
            MyApplication.geteMeetingChooseEmpStack().clear()
        }
        if (MyApplication.geteMeetingEditGroupStack() != null) {
            MyApplication.geteMeetingEditGroupStack().clear()
        }

        MyApplication.getMyApplication().cacheMeetingEmpEdit = EMeetingEmpEditBean(HashMap(), HashMap())
        MyApplication.getMyApplication().cacheMeetingEmpGroup = EMeetingEmpEditBean(HashMap(), HashMap())
        // The chooser gets a deep copy of the login department, not the stored object.
        MyApplication.getMyApplication().cleanDepartment = DeepCopyObject<Any>().deepCopyObjrct(loginBean.department) as DepartmentBean
        val meetUserCreate = adapter.data.firstOrNull { it.itemType == 4 }

        // Preloads the current participants into the chooser cache, keyed by employee id. When ids
        // repeat, the last employee with that id is kept.
        if (meetUserCreate?.users != null && meetUserCreate.users.size > 0) {
            val map = HashMap<Long, Employee>()
            for (employee in meetUserCreate.users) {
                map[employee.id] = employee
            }
            MyApplication.getMyApplication().cacheMeetingEmpEdit.employees = map
        }
        val activityTitle = getText("参会人")

        val sureTitle = getText("确定")

        val groups = ArrayList<DepartmentBean>()
        // Flag 21 marks the result, which onEventMainThread writes back into the type-4 row.
        toEMeetingEmpEdit(21, 1, activityTitle, sureTitle,
                groups, loginBean.department, null, 50, false, -1, -1,
                true, null)
    }

    /**
     * Each part of the event is checked on its own, so a single event can update several rows.
     */
    override fun onEventMainThread(event: EventFilterBean?) {
        super.onEventMainThread(event)
        if (event?.eventBusEMeetingBean != null) {
            when (event.eventBusEMeetingBean.flag) {
                // Flag 16 returns a chosen agenda, which goes through the same update path used
                // after a time change.
                16 -> {
                    updateMeetProcess(event.eventBusEMeetingBean.agendaBean)
                }
                21 -> {
                    val meetParticipant = adapter.data.firstOrNull {
                        it.itemType == 4
                    }
                    if (meetParticipant != null) {
                        meetParticipant.users = event.eventBusEMeetingBean.employees
                        adapter.notifyItemChanged(adapter.data.indexOf(meetParticipant))
                    }
                }
                else -> {
                }
            }
        }
        if (event?.eventBusEMeetingBean != null) {
            // A room result updates the type-2 row's room, shown name and isIs flag.
            if (event.eventBusEMeetingBean?.meetRoomBean != null) {
                val meetingCreateBeanRoom = adapter.data.firstOrNull {
                    it.itemType == 2
                }
                meetingCreateBeanRoom?.meetRoomBean = event.eventBusEMeetingBean?.meetRoomBean
                meetingCreateBeanRoom?.value = event.eventBusEMeetingBean?.meetRoomBean!!.name
                meetingCreateBeanRoom?.isIs = true
                adapter.notifyDataSetChanged()
            }
        }

        // The chosen meeting type fills the type-6 row, whose meetTypeBean id is sent on submit.
        if (event?.categoryBeanEvent != null && event.categoryBeanEvent.adviseTypesBean != null) {
            val meetTypeBe = adapter.data.firstOrNull {
                it.itemType == 6
            }

            if (meetTypeBe != null) {
                meetTypeBe.value = event.categoryBeanEvent.adviseTypesBean.name
                meetTypeBe.meetTypeBean = event.categoryBeanEvent.adviseTypesBean
                adapter.notifyItemChanged(adapter.data.indexOf(meetTypeBe))
            }
        }

        // The chosen employee becomes the type-22 row's employee, whose id is sent on submit as
        // presiderId.
        if (event?.eventEmployeeBeanEvent != null && event.eventEmployeeBeanEvent.employee != null) {
            val createBean = adapter.data.firstOrNull {
                it.itemType == 22
            }
            if (createBean != null) {
                val employee = event.eventEmployeeBeanEvent.employee
                createBean.value = employee.name
                createBean.employee = employee
                adapter.notifyItemChanged(adapter.data.indexOf(createBean))
            }
        }

    }

    /*创建时间规则*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddRuleEvent(meetingTimeRuleCreateBean: MeetingCreateBean) {
        // A MeetingCreateBean posted on the bus triggers a reload of the subject config, using
        // subjectBean's id (0 if null) and createType. The result arrives in
        // getSubjectConfigSuccess.
        meetingCreatePresenter.getSubjectConfig(subjectBean?.id ?: 0, createType, subjectBean!!)
    }

    override fun getSubjectConfigSuccess(list: List<MeetingCreateBean>?) {
        // Removes every row whose view type is 24, then appends the fresh list at the end.
        var i = 0
        while (i < adapter.data.size) {
            val meetingCreateBean = adapter.data[i]
            if (meetingCreateBean.itemViewType == 24) {
                adapter.data.removeAt(i)
                // 删除后下标回退，避免跳过下一项
                i--
            }
            i++
        }
        if (list != null) {
            adapter.data.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }

    private fun onSubmit() {
        // Any other createType makes the submit button do nothing.
        when (createType) {
            5, 6 -> {
                onSubjectSubmit(createType)
            }
        }
    }

    /*编辑专题提交*/
    private fun onSubjectSubmit(type: Int) {
        // The subject name comes from the row with view type 20.
        val subjectName = getCreateBeanByViewType(20)!!.value
        // The trim strips every character up to and including space, so a name of only spaces or
        // control characters counts as empty.
        if (subjectName == null || subjectName.trim { it <= ' ' }.isEmpty()) {
            showShortToast("${getText("请输入")}${getText("专题名")}")
            return
        }
        // The length check runs on the untrimmed name, so a name of 101 characters is rejected
        // even if the extra ones are spaces.
        if (subjectName.length > 100) {
            showShortToast(String.format(getString(R.string.no_more_than_words), 100))
            return
        }
        // Room, type and presider may each be null and are sent as they are. Only the participant
        // list is required.
        val meetingCreate = getCreateBeanByViewType(2)
        val roomId = meetingCreate?.meetRoomBean?.id
        val roomName = meetingCreate?.meetRoomBean?.name
        val typeid = getCreateBeanByViewType(6)?.meetTypeBean?.id
        val presiderId = getCreateBeanByViewType(22)?.employee?.id
        val employees = getCreateBeanByViewType(4)?.users
        if (employees == null || employees.size == 0) {
            showShortToast("${getText("请选择")}${getText("成员")}")
            return
        }
        // Both calls take the same arguments; type 5 creates and type 6 edits.
        when (type) {
            5 -> {
                meetingCreatePresenter.createSubject(loginBean.userId, subjectId, subjectName, employees, roomId,
                        roomName, typeid, presiderId)
            }
            6 -> {
                meetingCreatePresenter.editSubject(loginBean.userId, subjectId, subjectName, employees,
                        roomId, roomName, typeid, presiderId)
            }
        }
    }


    /**
     * Matches on itemViewType, whereas the other lookups match on itemType, and returns the first
     * matching row or null.
     */
    private fun getCreateBeanByViewType(type: Int): MeetingCreateBean? {
        if (adapter.data.size > 0) {
            for (item in adapter.data) {
                if (item.itemViewType == type) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * Left empty; the type row is filled from categoryBeanEvent in onEventMainThread instead.
     */
    override fun getMeetingTypesSuccess(list: MutableList<AdviseTypesBean>?) {

    }

    companion object {
        @JvmStatic
        fun launch(context: Context, list: List<MeetingCreateBean>, subjectId: Long, createType: Int, subjectBean: MeetingSubjectBean?): Unit {
            val intent = Intent(context, EditSubjectMeetingActivity::class.java)
            intent.putExtra("subjectId", subjectId)
            intent.putExtra("createType", createType)
            if (subjectBean != null) {
                intent.putExtra("subjectBean", subjectBean as Serializable)
            }
            intent.putParcelableArrayListExtra("list", list as ArrayList)
            context.startActivity(intent)
        }
    }
}
