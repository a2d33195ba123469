/*
 * Lets the user create or edit one problem-reason text and manage the plan measures attached to
 * it. Launch extras set the mode, the task, the reason and the meeting; onCreate reads them before
 * any view is built. Saving goes through the presenter, which answers through
 * createProblemReasonSuccess or editProblemReasonSuccess. The isNextStepToCreatePlan flag decides
 * whether a successful create opens the new-plan screen or only shows a toast. Plans added or
 * edited on that screen come back through a RefreshProblemReasonEvent, which updates reasonBean
 * and rebuilds the plan list.
 */
package com.almetec.jy.jycreative.activity.provider.manage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.EventBusEMeetingBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.MeetingBean
import com.almetec.jy.jycreative.bean.MeetingTaskBean
import com.almetec.jy.jycreative.bean.ProviderProblemReasonBean
import com.almetec.jy.jycreative.event.RefreshProblemReasonEvent
import com.almetec.jy.jycreative.mvp.contract.CreateProblemReasonContract
import com.almetec.jy.jycreative.mvp.model.CreateProblemReasonModel
import com.almetec.jy.jycreative.mvp.presenter.CreateProblemReasonPresenter
import com.almetec.jy.jycreative.utils.ActivitySkipUtil
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.activity_create_problem_reason.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CreateProblemReasonActivity : BaseActivity(), View.OnClickListener, CreateProblemReasonContract.View {
    /**
     * Assigned in initPresenter, so it must run before any click or callback uses it.
     */
    private lateinit var presenter: CreateProblemReasonPresenter
    /**
     * TYPE_CREATE or TYPE_EDIT; it changes to TYPE_EDIT after a successful create, so a second
     * save edits the same reason instead of creating another.
     */
    private var type: Int = TYPE_CREATE
    private var taskBean: MeetingTaskBean? = null
    private var reasonBean: ProviderProblemReasonBean? = null
    /**
     * True only when the save was started from the new-measure button; it is read in
     * createProblemReasonSuccess.
     */
    private var isNextStepToCreatePlan = false
    private var meetingBean: MeetingBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_problem_reason)
        // The extras must be read before initView, because initView uses type and reasonBean to
        // fill the form.
        type = intent.getIntExtra("type", TYPE_CREATE)
        taskBean = intent.getSerializableExtra("taskBean") as MeetingTaskBean?
        reasonBean = intent.getSerializableExtra("reasonBean") as ProviderProblemReasonBean?
        meetingBean = intent.getSerializableExtra("meetingBean") as MeetingBean?
        initView()
        initListener()
        loadDate()
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = getPresenter(
            CreateProblemReasonPresenter::class.java,
            CreateProblemReasonModel::class.java
        ) as CreateProblemReasonPresenter
    }

    /**
     * The new-measure row is shown only while the trimmed text is non-empty.
     */
    private fun initListener() {
        title_bar.tvRightCh.setOnClickListener(this)
        tv_new_initiatives.setOnClickListener(this)
        etProblem.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(etProblem.text.toString().trim())) {
                    rl_new_initiatives.visibility = View.VISIBLE
                } else {
                    rl_new_initiatives.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Safe to call many times: it refills the text in edit mode and rebuilds the whole plan list
     * from reasonBean.
     */
    override fun initView() {
        title_bar.tvTitleCh.text = LanguageV2Util.getText("新建原因分析")
        if (type == TYPE_EDIT) {
            val reason = reasonBean?.content
            // Keeps the text after the first "、", so "1、quality" becomes "quality"; with no such
            // mark indexOf gives -1, and the +1 keeps the whole string.
            etProblem.setText(reason?.substring(reason.indexOf("、") + 1, reason.length))
        }
        if (TextUtils.isEmpty(etProblem.text.toString().trim())) {
            rl_new_initiatives.visibility = View.GONE
        } else {
            rl_new_initiatives.visibility = View.VISIBLE
        }
        // Clearing first stops repeated calls from refresh and createProblemReasonSuccess from
        // adding the same rows twice.
        ll_plan_list.removeAllViews()
        reasonBean?.emeetingTaskDatas?.forEachIndexed { index, emeetingTaskData ->
            val i = index + 1
            val view = View.inflate(mContext, R.layout.item_plan_snapshot, null)
            // Pads numbers below 10 to two digits: index 0 shows "01", and index 9 gives i = 10,
            // shown as "10".
            if (index < 9) {
                view.findViewById<TextView>(R.id.tv_title).text = String.format("计划措施0%s：", i)
            } else {
                view.findViewById<TextView>(R.id.tv_title).text = String.format("计划措施%s：", i)
            }
            view.findViewById<TextView>(R.id.tv_goal).text = emeetingTaskData.content
            view.findViewById<TextView>(R.id.tv_deadline).text = String.format(
                "截止时间：%s",
                DateUtil.changeYearMonthDayHourMinute(emeetingTaskData.expectEndDate)
            )
            // With no department only the name is shown, and a missing user gives an empty name.
            if (TextUtils.isEmpty(emeetingTaskData.user?.departmentName)) {
                view.findViewById<TextView>(R.id.tv_executive).text =
                    String.format("执行人：%s", emeetingTaskData.user?.name ?: "")
            } else {
                view.findViewById<TextView>(R.id.tv_executive).text =
                    String.format(
                        "执行人：%s-%s",
                        emeetingTaskData.user.name,
                        emeetingTaskData.user.departmentName
                    )
            }
            view.findViewById<ImageView>(R.id.iv_delete_plan).setOnClickListener {
                // The delete goes to the presenter only after the user confirms the dialog.
                DialogHelper.buildDialogConfirm(
                    mContext,
                    "您确定要删除此计划措施吗?",
                    "确定",
                    "取消"
                ) { dialog, which ->
                    presenter.deleteProblemReasonPlan(emeetingTaskData.id)
                }.show()
            }
            view.findViewById<ImageView>(R.id.iv_edit_plan).setOnClickListener {
                // 处理单人会议，待办项时默认创建人
                if (meetingBean?.users?.size == 1 && emeetingTaskData.user == null) {
                    meetingBean?.users?.forEach { user ->
                        if (user.userId == reasonBean?.userId) {
                            emeetingTaskData.user = user
                            return@forEach
                        }
                    }
                }
                ActivitySkipUtil.toCreateTaskActivity(
                    this@CreateProblemReasonActivity,
                    41,
                    LanguageV2Util.getText("编辑计划措施"),
                    false,
                    false,
                    emeetingTaskData.emeetingId,
                    emeetingTaskData.parentId,
                    null,
                    emeetingTaskData,
                    meetingBean?.users,
                    null,
                    meetingBean
                )
            }
            view.findViewById<ImageView>(R.id.iv_delete_plan)
            ll_plan_list.addView(view)
        }
    }

    override fun loadDate() {

    }

    /**
     * The right title button saves the reason; the new-measure button saves it first if needed and
     * then opens the plan screen.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_right_title -> {
                submit()
            }
            R.id.tv_new_initiatives -> {
                checkReasonIsExist()
            }
        }
    }

    /**
     * Only an unsaved reason in create mode needs a server create first; in every other case the
     * plan screen opens at once.
     */
    private fun checkReasonIsExist() {
        isNextStepToCreatePlan = true
        if (type == TYPE_CREATE && reasonBean == null) {
            presenter.createProblemReason(
                etProblem.text.toString(),
                taskBean?.id ?: 0
            )
        } else {
            addInitiatives()
        }
    }

    /**
     * Builds the task passed to the plan screen, tying it to the saved reason and meeting when no
     * task came in the launch extras.
     */
    private fun addInitiatives() {
        if (taskBean == null) {
            taskBean = MeetingTaskBean()
            taskBean?.supplierReasonId = reasonBean?.id ?: 0L
            taskBean?.emeetingId = reasonBean?.emeetingId ?: 0L
        }
        if (meetingBean?.users?.size == 1 && taskBean?.user == null) {
            meetingBean?.users?.forEach {
                if (it.userId == reasonBean?.userId) {
                    taskBean?.user = it
                    return@forEach
                }
            }
        }
        if (meetingBean == null) {
            meetingBean = MeetingBean()
            meetingBean?.users = taskBean?.users
            meetingBean?.userId = taskBean?.userId
        }
        // Clears the content so the new plan form does not start with the text of an earlier plan.
        taskBean?.content = null
        ActivitySkipUtil.toCreateTaskActivity(
            this,
            39,
            LanguageV2Util.getText("新增计划措施"),
            false,
            false,
            taskBean?.emeetingId ?: 0L,
            taskBean?.parentId ?: 0L,
            null,
            taskBean,
            meetingBean?.users,
            null,
            meetingBean
        )
    }

    /**
     * Clears the flag so a successful create here only shows a toast.
     */
    private fun submit() {
        isNextStepToCreatePlan = false
        if (type == TYPE_CREATE) {
            presenter.createProblemReason(
                etProblem.text.toString().trim(),
                taskBean?.id ?: 0
            )
        } else {
            presenter.editProblemReason(
                reasonBean?.id ?: 0,
                etProblem.text.toString()
                    .trim()
            )
        }
    }

    /**
     * Keeps the returned reason and its ids on the task so that later plans attach to this reason.
     */
    override fun createProblemReasonSuccess(reasonBean: ProviderProblemReasonBean) {
        type = TYPE_EDIT
        this.reasonBean = reasonBean
        if (taskBean == null) taskBean = MeetingTaskBean()
        taskBean?.supplierReasonId = reasonBean.id
        taskBean?.emeetingId = reasonBean.emeetingId
        initView()
        // Continues the new-measure flow started in checkReasonIsExist.
        if (isNextStepToCreatePlan) {
            addInitiatives()
        } else {
            showShortToast(LanguageV2Util.getText("创建成功"))
        }
    }

    override fun editProblemReasonSuccess(reasonBean: ProviderProblemReasonBean?) {
        this.reasonBean = reasonBean
        showShortToast(R.string.update_success)
        // Notifies subscribers that the meeting data changed, then closes the screen.
        EventBus.getDefault().post(EventFilterBean(EventBusEMeetingBean(53)))
        finish()
    }

    /**
     * Handles the result of the plan screen: an edit replaces the plan with the same id, otherwise
     * the plan is appended, and the list is then rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(refreshProblemReasonEvent: RefreshProblemReasonEvent) {
        // A reason with no plans gets an empty list so the add below has somewhere to go.
        if (reasonBean?.emeetingTaskDatas == null) {
            reasonBean?.emeetingTaskDatas = mutableListOf()
        }
        if (refreshProblemReasonEvent.isEdit) {
            val index = reasonBean?.emeetingTaskDatas!!.indexOfFirst {
                it.id == refreshProblemReasonEvent.planBean.id
            }
            reasonBean?.emeetingTaskDatas!!.set(index, refreshProblemReasonEvent.planBean)
        } else {
            reasonBean?.emeetingTaskDatas!!.add(refreshProblemReasonEvent.planBean)
        }
        initView()
    }

    companion object {
        @JvmStatic
        public val TYPE_CREATE = 1
        @JvmStatic
        public val TYPE_EDIT = 2

        @JvmStatic
        fun launch(
            context: Context,
            type: Int = TYPE_CREATE,
            taskBean: MeetingTaskBean?,
            reasonBean: ProviderProblemReasonBean?,
            meetingBean: MeetingBean?
        ) {
            // The extra keys here must match the ones read in onCreate.
            val intent = Intent(context, CreateProblemReasonActivity::class.java)
            intent.putExtra("type", type)
            if (taskBean != null) {
                // Links a passed task to the reason id, or to 0 when no reason is given, before it
                // is serialized.
                taskBean.supplierReasonId = reasonBean?.id ?: 0L
                intent.putExtra("taskBean", taskBean as java.io.Serializable)
            }
            if (reasonBean != null) {
                intent.putExtra("reasonBean", reasonBean as java.io.Serializable)
            }
            meetingBean?.let { intent.putExtra("meetingBean", it as java.io.Serializable) }
            context.startActivity(intent)
        }
    }
}
