/*
 * Puts a meeting task into action by collecting a KPI agenda item, a responsible person and a
 * deadline, then sending them with the task id. On start it fetches the task's last meeting id.
 * The KPI and person are picked on other screens and come back as EventBus events: flag 16 from
 * the agenda tree and flag 38 from the employee picker. onEventMainThread stores them in the
 * fields that submit checks. A successful submit posts a flag 42 event and closes the screen.
 */
package com.almetec.jy.jycreative.activity.emeeting.hierarchical_meeting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.TimePickerView
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AgendaBean
import com.almetec.jy.jycreative.bean.AgendaDetailBean
import com.almetec.jy.jycreative.bean.DepartmentBean
import com.almetec.jy.jycreative.bean.EMeetingEmpEditBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.EventBusEMeetingBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.MeetingTaskBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.DeepCopyObject
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.TitleBar
import com.almetec.jy.jycreative.widget.common.SimpleTextWidget
import com.zalritra.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * 层级会议列入行为
 */
class AssignationActivity : BaseActivity() {

    /**
     * Set only by the lastMeeting response and null until it arrives; getClaimUser and submit send
     * whatever it holds at that moment.
     */
    private var emeetingId: Long? = null
    /**
     * Read from the intent in onCreate before initView, loadDate and initListener run, so every
     * request built later can use its id.
     */
    private lateinit var taskBean: MeetingTaskBean
    /**
     * Id of the chosen agenda detail, filled by a flag 16 event; submit stops while it is null.
     */
    private var emeetingAgendaDetailStoreId: Long? = null
    /**
     * Responsible employee chosen in the picker, filled by a flag 38 event.
     */
    private var user: Employee? = null
    /**
     * Deadline in milliseconds, taken from the picker as is.
     */
    private var expectEndDate: Long? = null

    companion object {
        @JvmStatic
        fun launch(context: Context, taskBean: MeetingTaskBean) {
            context.startActivity(Intent(context, AssignationActivity::class.java).apply {
                // The cast selects the Serializable overload of putExtra; onCreate reads the value
                // back under the same "taskBean" key.
                putExtra("taskBean", taskBean as java.io.Serializable)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assignation)
        // The cast throws if the extra is missing or of another type.
        taskBean = intent.getSerializableExtra("taskBean") as MeetingTaskBean
        initView()
        // The meeting id request starts as soon as the screen opens, so it is usually back before
        // the user taps anything.
        loadDate()
        initListener()
    }

    private fun initListener() {
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.setOnClickListener {
            submit()
        }

        findViewById<SimpleTextWidget>(R.id.kpiTV).setOnClickListener {
            getKpi()
        }

        findViewById<SimpleTextWidget>(R.id.userTV).setOnClickListener {
            getClaimUser()
        }

        findViewById<SimpleTextWidget>(R.id.endTimeTV).setOnClickListener {
            chooseDate(null, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, {
                // The field shows an empty text when the picked time is not positive, but the
                // value is still stored.
                findViewById<SimpleTextWidget>(R.id.endTimeTV).setContent(if (it.time > 0L) DateUtil.changeYearMonthDayHourMinute(it.time) else "")
                expectEndDate = it.time
            }, null)
        }
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = LanguageV2Util.getText("列入行动")
    }

    override fun loadDate() {
        getMeetingId()
    }

    private fun getKpi() {
        // Loads the agenda tree the task can be claimed against and opens it in the process
        // screen.
        RestClient.create().url("v2/appServer/eMeeting/task/claim/agenda/${taskBean.id}").build().get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Loading is shown on subscribe and hidden in doFinally, so it also closes on
                    // error; the other requests do the same.
                    showLoading("")
                }
                .doFinally {
                    stopLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        val jsonObj = JSON.parseObject(t)
                        // The "agendaDetail" array is written back to a string and parsed again to
                        // get a typed AgendaDetailBean list.
                        val datas = JSON.parseArray(JSON.toJSONString(jsonObj.getJSONArray("agendaDetail")), AgendaDetailBean::class.java)

                        //赋值下层
                        datas.forEach {
                            // The process screen tests childAgendaStoreDetails to tell leaves from
                            // branches, so the parsed children are copied there; only the
                            // top-level entries are touched here.
                            it.childAgendaStoreDetails = it.childAgendaDetails
                        }

                        // Passing this class lets a leaf pick in the process screen return
                        // straight to this screen.
                        HierarchicalMeetingProcessActivity.launch(mContext, datas, this@AssignationActivity.javaClass)
                    }
                })
    }

    private fun getMeetingId() {
        RestClient.create().url("v2/appServer/eMeeting/task/claim/lastMeeting/${taskBean.id}").build().get()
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
                        // The response body is the meeting id as plain text.
                        emeetingId = t.toLong()
                    }
                })
    }

    private fun getClaimUser() {
        val params = hashMapOf<String, Any?>()
        params["emeetingId"] = emeetingId
        params["taskId"] = taskBean.id
        RestClient.create().url("v2/appServer/eMeeting/task/claim/users").params(params).build().get()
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
                        val datas = JSON.parseArray(t, Employee::class.java)
                        // Reads the logged-in user object saved locally under "JYCreateL1"; the
                        // cast throws if something else is stored there.
                        val loginBean: LoginBean = InputUtil<Any?>().readObjectFromLocal(mContext, "JYCreateL1") as LoginBean

                        // Both app-wide member caches are reset to empty maps. The department is a
                        // deep copy of the login's, so the picker starts fresh and edits do not
                        // touch the saved login.
                        MyApplication.getMyApplication().cacheMeetingEmpEdit = EMeetingEmpEditBean(HashMap(), HashMap())
                        MyApplication.getMyApplication().cacheMeetingEmpGroup = EMeetingEmpEditBean(HashMap(), HashMap())
                        MyApplication.getMyApplication().cleanDepartment = DeepCopyObject<DepartmentBean>().deepCopyObjrct(loginBean.department)

                        // Opens the employee picker with flag 38, the flag that onEventMainThread
                        // matches, and the fetched users as the list shown.
                        toEMeetingEmpEdit(38, 1, LanguageV2Util.getText("参会人"), LanguageV2Util.getText("确定"),
                                mutableListOf(), null, datas, 50, true, -1, -1, false, null)
                    }
                })
    }

    private fun submit() {
        // The three checks run in order, and the first missing value shows its toast and returns,
        // so only one message appears.
        if (emeetingAgendaDetailStoreId == null) {
            ToastUtil.showShort(mContext, "请选择KPI指标")
            return
        }

        if (user == null) {
            ToastUtil.showShort(mContext, "请选择负责人")
            return
        }

        if (expectEndDate == null) {
            ToastUtil.showShort(mContext, "请选择截止时间")
            return
        }

        val params = hashMapOf<String, Any?>()
        params["id"] = taskBean.id
        params["userId"] = user?.id
        params["expectEndDate"] = expectEndDate
        params["emeetingId"] = emeetingId
        params["emeetingAgendaDetailStoreId"] = emeetingAgendaDetailStoreId
        // Sends the claim through putRow; emeetingId goes as it is, even when null.
        RestClient.create().url("v2/appServer/eMeeting/task/claim").params(params).build().putRow()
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
                        ToastUtil.showShort(mContext, "列入行动成功")
                        // The flag 42 event is posted before finish so listeners hear of the new
                        // action.
                        EventBus.getDefault().post(EventFilterBean(EventBusEMeetingBean(42)))
                        finish()
                    }
                })
    }

    /**
     * Only flags 16 and 38 are handled; a null event or any other flag changes nothing.
     */
    override fun onEventMainThread(event: EventFilterBean?) {
        super.onEventMainThread(event)
        val data = event?.eventBusEMeetingBean
        when (data?.flag) {
            16 -> {
                val agendaBean = data.agendaBean
                updateMeetProcess(agendaBean)
            }
            38 -> {
                val employee = data.employee
                updateUserCreateBean(employee)
            }
        }
    }

    /**
     * A null agenda clears both the shown name and the stored id.
     */
    private fun updateMeetProcess(agendaBean: AgendaBean?) {
        findViewById<SimpleTextWidget>(R.id.kpiTV).setContent(agendaBean?.name)
        emeetingAgendaDetailStoreId = agendaBean?.id
    }

    private fun updateUserCreateBean(employee: Employee) {
        findViewById<SimpleTextWidget>(R.id.userTV).setContent(employee.name)
        user = employee
    }
}
