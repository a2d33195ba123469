/*
 * Builds and submits the create/edit form for a meeting as one RecyclerView list of
 * MeetingCreateBean rows, where each row's itemType decides what it shows and which field it feeds
 * at submit time. onCreate hands any meeting and subject from the intent to the presenter, derives
 * edit mode from whether a meeting is present, and then builds the rows. Taps on rows open
 * pickers, and their results come back through EventBus handlers or onActivityResult, which write
 * into the matching rows and refresh them. Picture and attachment uploads run on a background
 * executor and report back through mHandler. onMeetingCreateSubmit reads the rows back, validates
 * them, and calls the presenter's create or update method.
 */
package com.almetec.jy.jycreative.activity.emeeting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.TimePickerView
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.MeetingCreateAdapter2
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.basecallback.MyAttachmentClickListener
import com.almetec.jy.jycreative.basecallback.MyPictureClickListener
import com.almetec.jy.jycreative.bean.AdviseTypesBean
import com.almetec.jy.jycreative.bean.AgendaBean
import com.almetec.jy.jycreative.bean.AgendaDetailBean
import com.almetec.jy.jycreative.bean.DepartmentBean
import com.almetec.jy.jycreative.bean.EMeetingEmpEditBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.MeetRoomBean
import com.almetec.jy.jycreative.bean.MeetingBean
import com.almetec.jy.jycreative.bean.MeetingCreateBean
import com.almetec.jy.jycreative.bean.MeetingPictureBean
import com.almetec.jy.jycreative.bean.MeetingPrepareBean
import com.almetec.jy.jycreative.bean.MeetingSubjectBean
import com.almetec.jy.jycreative.constant.Constant
import com.almetec.jy.jycreative.event.SelectMeetingRoomEvent
import com.almetec.jy.jycreative.filepicker.FilePickerActivity
import com.almetec.jy.jycreative.filepicker.PickerManager
import com.almetec.jy.jycreative.filepicker.model.FileEntity
import com.almetec.jy.jycreative.filepicker.util.FileUtils
import com.almetec.jy.jycreative.mvp.contract.MeetingEditContract
import com.almetec.jy.jycreative.mvp.model.MeetingEditModel
import com.almetec.jy.jycreative.mvp.presenter.MeetingEditPresenter
import com.almetec.jy.jycreative.utils.ActivitySkipUtil
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.DeepCopyObject
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.FileUploadUtil
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.flipboard.bottomsheet.BottomSheetLayout
import com.zhihu.matisse.Matisse
import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.Executors
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Rows are found by itemType with firstOrNull or indexOfFirst, not by fixed position, because
 * which rows exist depends on meetingType, companyModelType and the meeting being edited. Code
 * that reads a row therefore handles its absence, except where !! relies on the row that was
 * tapped or on one initRecyclerViewValue always builds.
 */
class MeetingCreateActivity2 :  BaseActivity(), MeetingEditContract.View, View.OnClickListener {
    /**
     * Read from local storage in onCreate. It supplies the company id, the default participant for
     * a new meeting, the department tree copied for participant selection, and the uploader fields
     * stamped on new attachments.
     */
    private lateinit var loginBean: LoginBean
    private lateinit var adapter: MeetingCreateAdapter2
    /**
     * True when a MeetingBean arrived in the intent. It switches the toolbar title, the delete
     * button's visibility, and whether submit calls updateMeeting or createMeeting.
     */
    private var isEdit = false
    private lateinit var presenter: MeetingEditPresenter
    /**
     * Holds one of MEETING_PROJECT, MEETING_ONLINE or MEETING_HIERARCHICAL from the intent. It
     * decides which rows initRecyclerViewValue builds and which required-field checks submit runs.
     */
    private var meetingType = MEETING_PROJECT

    override fun initPresenter() {
        super.initPresenter()
        // presenter is lateinit, so this assignment has to happen before onCreate reads it.
        // getPresenter builds it from the presenter and model classes.
        presenter =
            getPresenter(MeetingEditPresenter::class.java, MeetingEditModel::class.java) as MeetingEditPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting_create2)
        this.setSupportActionBar(this.findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.mipmap.icon_back_grey)
        // The stored object under this key is cast without a null check, so a missing or
        // differently typed stored login makes this line throw.
        loginBean = InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1") as LoginBean
        val sBean = intent.getSerializableExtra("meetingBean")
        if (sBean!= null) {
            // The meeting is set before isEdit is computed, because edit mode is read back from
            // the presenter a few lines below.
            presenter.setMeetingBean(sBean as MeetingBean)
        }
        //关联专题会议
        val subjectBean = intent.getSerializableExtra("meetingSubjectBean")
        if (subjectBean!= null) {
            presenter.setMeetingSubjectBean(subjectBean as MeetingSubjectBean)
        }
        // Defaults to MEETING_PROJECT when the caller supplied no type.
        meetingType = intent.getIntExtra("meetingType", MEETING_PROJECT)
        // Edit mode depends only on whether a meeting bean reached the presenter. A subject passed
        // on its own still means create mode.
        isEdit = presenter.getMeetingBean() != null
        if (!isEdit) {
            findViewById<TextView>(R.id.toolbar_title).text = LanguageV2Util.getText("新建会议")
        } else {
            findViewById<TextView>(R.id.toolbar_title).text = LanguageV2Util.getText("编辑会议")
        }
        // For companyModelType 35 with a linked subject, the early return leaves initView,
        // loadDate and initListener uncalled. adapter stays uninitialized until the level-meeting
        // callback sets the page up, and because it is lateinit, any access before then throws.
        if(MyApplication.getMyApplication().companyModelType== 35){
            //先获取层级会议信息，页面在回调后再初始化
            if(presenter.getMeetingSubjectBean()!= null){
                presenter.getLevelMeetingInfo(presenter.getMeetingSubjectBean()!!.id)
                return
            }
        }
        initView()
        loadDate()
        initListener()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_emeeting_create, menu)
        // Returning true makes the inflated menu, including its confirm action, appear.
        return true
    }

    override fun onOptionsItemSelected( item: MenuItem): Boolean {
        // Home closes the screen without saving. The confirm action runs the full validation and
        // submit path.
        when (item.itemId) {
            android.R.id.home ->
                this.finish()
            R.id.confirm ->
                this.onMeetingCreateSubmit()
        }
        // Every item is reported as handled, including ids with no branch above.
        return true
    }

    override fun initView() {
        // The list is vertical and not reversed, so the row order from initRecyclerViewValue is
        // the on-screen order from top to bottom.
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycle_view).layoutManager = linearLayoutManager
        // The adapter owns the row list, which is built once here. Later changes edit adapter.data
        // in place and then call a notify method.
        adapter = MeetingCreateAdapter2(initRecyclerViewValue())
        findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        // Deleting applies only to an existing meeting, so the delete button is hidden in create
        // mode.
        if (!isEdit) {
            findViewById<TextView>(R.id.tv_delete).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
        }
    }

    fun initListener() {
        // Only these child views raise item-child clicks. The handler below then narrows each tap
        // by the row's itemType, so a listed view in a row type with no branch does nothing.
        adapter.addChildClickViewIds(
            R.id.cl_root, R.id.rl_header, R.id.image_right,
            R.id.tv_meet_start_time_value, R.id.tv_meet_end_time_value
        )
        adapter.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.cl_root -> {
                    // cl_root covers the whole row. The itemType picks the picker to open, and
                    // types without a branch, such as the title or goal rows, ignore the tap.
                    val itemType = (adapter.getItem(i) as MeetingCreateBean?)?.itemType
                    when (itemType) {
                        //会议室
                        2 -> {
                            selectMeetingRoom()
                        }
                        //会前准备
                        12 -> {
                            goToMeetingPrepare()
                        }
                        //专题
                        5 -> {
                            // Opens the choice list with code 10. The flag 18 branch of
                            // onEventMainThread is what writes a chosen subject into the type 5
                            // row.
                            ActivitySkipUtil.toMeetingListChooseActivity(
                                this,
                                10, LanguageV2Util.getText("请选择") + LanguageV2Util.getText("专题"),null
                            )
                        }
                        //会议类型
                        6 -> {
                            // The categoryBeanEvent branch at the end of onEventMainThread is
                            // where a chosen meeting type is stored in the type 6 row.
                            presenter.selectMeetingType()
                        }
                        //附件上传
                        8 -> {
                            selectAttachment()
                        }
                        //附件
                        9 -> {
                            // A tap on a single attachment row goes through openAttachment's
                            // upload check and the storage permission request before the file
                            // picker opens.
                            openAttachment()
                        }
                        //会议流程
                        16 -> {
                            selectMeetingProcess()
                        }
                    }
                }
                //参会人
                R.id.rl_header -> {
                    val meetingCreateBean = adapter.getItem(i) as MeetingCreateBean
                    // The header reacts only on the participant row.
                    if (4 == meetingCreateBean.itemType) {
                        selectParticipant()
                    }
                }
                //删除
                R.id.image_right -> {
                    val createBean = adapter.getItem(i) as MeetingCreateBean
                    // Type 13 rows are added pre-meeting preparations. Removing one only drops the
                    // row, and at submit time getPrepares sends just the type 13 rows still in the
                    // list.
                    if (13 == createBean.itemType) {
                        if (isEdit && presenter.getMeetingBean() != null) {
                            // An existing meeting can be changed only while its status is 1 or 5.
                            // Any other status stops the removal with a toast, while create mode
                            // always allows it.
                            if(presenter.getMeetingBean()!!.status!= 1 && presenter.getMeetingBean()!!.status!= 5){
                                showShortToast(LanguageV2Util.getText("非准备阶段不可编辑"))
                                return@setOnItemChildClickListener
                            }
                        }
                        // Nothing else is updated at removal. The preparation list is rebuilt from
                        // the remaining rows when the form is submitted.
                        this.adapter.remove(this.adapter.data[i])
                    }else {
                        // On any other row, the right-hand image opens participant selection, and
                        // only for the type 4 row.
                        val meetingCreateBean = adapter.getItem(i) as MeetingCreateBean
                        if (4 == meetingCreateBean.itemType) {
                            selectParticipant()
                        }
                    }
                }
                //开始时间
                R.id.tv_meet_start_time_value -> {
                    val createBean = adapter.getItem(i) as MeetingCreateBean
                    // Only type 19 rows have their time views handled here. Type 14 times are set
                    // through the meeting room screen instead.
                    if (19== createBean.itemType) {
                        val mCalendar = Calendar.getInstance()
                        // The picker opens at the time now shown in the tapped view, parsed with
                        // the yyyy-MM-dd HH:mm pattern. An empty view leaves the picker at the
                        // current time.
                        val startT = (view as TextView).text.toString()
                        if (!TextUtils.isEmpty(startT)) {
                            mCalendar.timeInMillis = DateUtil.changeTimeToLong("yyyy-MM-dd HH:mm", startT)
                        }
                        chooseDate(null, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, { date ->
                            (adapter.getItem(i) as MeetingCreateBean).startTime = date.time
                            // After the start is stored, the agenda from the type 15 row is
                            // reformatted so each step's times follow the new start. With no
                            // agenda row, nothing else changes.
                            adapter.notifyItemChanged(i)
                            val agendaBean = (adapter.data.firstOrNull { e -> (e as MeetingCreateBean).itemType== 15 } as? MeetingCreateBean)?.agendaBean
                            if(agendaBean!= null){
                                updateMeetProcess(agendaBean)
                            }
                        }, mCalendar)
                    }
                }
                //结束时间
                R.id.tv_meet_end_time_value -> {
                    val createBean = adapter.getItem(i) as MeetingCreateBean
                    if (19== createBean.itemType) {
                        val mCalendar = Calendar.getInstance()
                        val startT = (view as TextView).text.toString()
                        if (!TextUtils.isEmpty(startT)) {
                            mCalendar.timeInMillis = DateUtil.changeTimeToLong("yyyy-MM-dd HH:mm", startT)
                        }
                        // Same flow as the start picker, but the picker opens at the end view's
                        // text and the chosen value goes into endTime. formatAgenda computes step
                        // times only from startTime, so this recompute leaves them where they
                        // were.
                        chooseDate(null, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, { date ->
                            (adapter.getItem(i) as MeetingCreateBean).endTime = date.time
                            adapter.notifyItemChanged(i)
                            val agendaBean = (adapter.data.firstOrNull { e -> (e as MeetingCreateBean).itemType== 15 } as? MeetingCreateBean)?.agendaBean
                            if(agendaBean!= null){
                                updateMeetProcess(agendaBean)
                            }
                        }, mCalendar)
                    }
                }
            }
        }
        findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            // Sends 0 as the id when there is no meeting. The button is shown only in edit mode,
            // where a meeting exists.
            onDeleteMeet(if (presenter.getMeetingBean() == null) 0 else presenter.getMeetingBean()!!.id)
        }
    }

    private fun onDeleteMeet(id:Long){
        // presenter.deleteMeeting runs only when the confirm button is pressed. Cancel just closes
        // the dialog.
        DialogHelper.buildDialogConfirm(this, LanguageV2Util.getText("您确定要删除会议吗"), LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"),
            { dialog, which -> presenter.deleteMeeting(id) }).show()
    }

    /**
     * Opens the agenda chooser with code 8 and preselects the current agenda. The process row's
     * value decides what counts as current: an empty value sends null, otherwise it sends the type
     * 15 agenda or, when that row is missing, a placeholder with id 0 and tag agenda.no.process.
     */
    private fun selectMeetingProcess(){
        if (presenter.getMeetingBean() != null) {
            //已经开始的会议，无法更改
            if(presenter.getMeetingBean()!!.status!= 1 && presenter.getMeetingBean()!!.status!= 5){
                showShortToast("会议已开始,无法更改流程")
                return
            }
        }
        var agendaBean:AgendaBean? = null
        val atomAgenda = adapter.data.firstOrNull { e -> e.itemType== 15 }
        // !! expects the type 16 row to exist. This method is reached only from a tap on that row.
        val process = adapter.data.firstOrNull { e -> e.itemType== 16 }!!
        if(!TextUtils.isEmpty(process.value)){
            agendaBean = atomAgenda?.agendaBean
                ?: AgendaBean(0L, LanguageV2Util.getText("无流程"), "agenda.no.process")
        }
        ActivitySkipUtil.toMeetingListChooseActivity(
            this,
            8, LanguageV2Util.getText("请选择") + LanguageV2Util.getText("会议流程"),
            agendaBean
        )
    }

    private fun selectParticipant() {
        // Clears the shared participant-selection stacks and caches in MyApplication, so the
        // selection screen starts from this meeting's participants rather than what an earlier
        // selection left behind.
        MyApplication.geteMeetingChooseEmpStack()?.clear()
        MyApplication.geteMeetingEditGroupStack()?.clear()
        MyApplication.getMyApplication().setCacheMeetingEmpEdit(EMeetingEmpEditBean(hashMapOf(), hashMapOf()))
        MyApplication.getMyApplication().setCacheMeetingEmpGroup(EMeetingEmpEditBean(hashMapOf(), hashMapOf()))
        // cleanDepartment gets a deep copy of the user's department tree, so changes made through
        // it do not reach loginBean.department.
        MyApplication.getMyApplication().cleanDepartment = (DeepCopyObject<Any>().deepCopyObjrct(loginBean.department)) as DepartmentBean
        //已选择的参会人
        val createBean = adapter.data.firstOrNull { e -> e.itemType== 4 }
        if(createBean!= null){
            if (createBean.users != null && createBean.users.size > 0) {
                // Current participants are keyed by employee id, so duplicate ids collapse to the
                // last one. With no users, the cache keeps the empty map set above.
                val map = HashMap<Long, Employee>()
                for (item in createBean.users) {
                    map[item.id] = item
                }
                MyApplication.getMyApplication().cacheMeetingEmpEdit.employees = map
            }
        }
        val strData = LanguageV2Util.getText("参会人")
        val strResult = LanguageV2Util.getText("确定")
        // The flag 21 branch of onEventMainThread applies the returned participants by replacing
        // the type 4 row's users.
        toEMeetingEmpEdit(
            21, 1, strData,
            strResult, ArrayList<DepartmentBean>(), loginBean.department, null, 50, false, -1,-1,true,null)
    }

    private fun selectMeetingRoom(){
        // Only an existing meeting with status 1 or 5 may change its room. Create mode always
        // continues.
        if (isEdit) {
            if (presenter.getMeetingBean() != null) {
                //已经开始的会议，无法更改
                if(presenter.getMeetingBean()!!.status!= 1 && presenter.getMeetingBean()!!.status!= 5){
                    showShortToast(LanguageV2Util.getText("非准备阶段不可编辑"))
                    return
                }
            }
        }
        // Passes the current time row (type 14) and room row (type 2), either of which may be
        // null. The chosen room and time are applied in onSelectMeetingRoomEvent.
        SelectMeetingRoomActivity.launch(this, adapter.data.firstOrNull { e -> e.itemType== 14 }, adapter.data.firstOrNull { e -> e.itemType== 2 })
    }

    private fun selectAttachment(){
        // All three sheet options use this activity as their click listener, so their actions live
        // in onClick.
        val sheetView = View.inflate(mContext, R.layout.sheet_select_file, null)
        sheetView.findViewById<TextView>(R.id.tv_select_file).setOnClickListener(this)
        sheetView.findViewById<TextView>(R.id.tv_select_picture).setOnClickListener(this)
        sheetView.findViewById<TextView>(R.id.tv_take_picture).setOnClickListener(this)
        findViewById<BottomSheetLayout>(R.id.bottom_sheet).showWithSheetView(sheetView)
    }

    private fun openAttachment(){
        // When the attachment header row exists and PickerManager still holds files that have not
        // finished uploading, opening the picker is refused. Otherwise the storage permission with
        // code 20 leads to the file picker in onPermissionSuccess.
        if(adapter.data.firstOrNull { o -> o.itemType== 8 }!= null){
            if (FileUploadUtil.getInstance().isUnfinishedFile(PickerManager.getInstance().files)) {
                showShortToast(R.string.wait_for_pic_file)
                return
            }
        }
        applyPermission(
            20,
            LanguageV2Util.getText("请打开存储权限"), "android.permission.WRITE_EXTERNAL_STORAGE"
        )
    }

    private fun goToMeetingPrepare(){
        if (isEdit) {
            if (presenter.getMeetingBean() != null) {
                //已经开始的会议，无法更改
                if(presenter.getMeetingBean()!!.status!= 1 && presenter.getMeetingBean()!!.status!= 5){
                    showShortToast(LanguageV2Util.getText("非准备阶段不可编辑"))
                    return
                }
            }
        }
        // initRecyclerViewValue always builds a type 4 row and nothing here removes it, so !!
        // finds it.
        val createBean = adapter.data.firstOrNull { o -> o.itemType== 4 }!!
        // Passes the current participants. A preparation created there is added as a row by the
        // flag 20 branch of onEventMainThread.
        ActivitySkipUtil.toMeetingOperateActivity(this, 11, LanguageV2Util.getText("会前准备"), createBean.users)
    }

    /**初始化人员会议类型等数据*/
    private fun initRecyclerViewValue(): ArrayList<MeetingCreateBean>{
        // Row order here is the on-screen order, and later code depends on it. The time row sits
        // after the room row, the agenda after the process row, uploaded attachments after the
        // attachment header, and new preparations after the last type 13 row or the type 12 row.
        // Rows of types 1, 10, 4, 5, 7 and 8 are built every time, and the rest depend on
        // meetingType and companyModelType.
        val list = ArrayList<MeetingCreateBean>()
        //主题
        var data = MeetingCreateBean(1)
        data.titleValue = LanguageV2Util.getText("会议主题") + "："
        data.hintValue = LanguageV2Util.getText("请输入会议主题")
        data.value = presenter.getMeetingBean()?.title
        list.add(data)

        // Online meetings skip the room, time, process and agenda rows entirely.
        if(meetingType != MEETING_ONLINE){
            // companyModelType 36 gets a plain start/end row (type 19) instead of the room row and
            // its type 14 time row.
            if(MyApplication.getMyApplication().companyModelType!= 36){
                //会议室
                data = MeetingCreateBean(2)
                data.titleValue = LanguageV2Util.getText("会议室") + "："
                data.meetingBean = presenter.getMeetingBean()
                data.hintValue = LanguageV2Util.getText("请选择会议室")
                // When editing, the room row mirrors the stored room, records through setIs
                // whether a room is needed, and is locked unless the status is 1.
                if(data.meetingBean!= null){
                    data.setIs(data.meetingBean!!.needOffice)
                    data.value = data.meetingBean!!.officeName
                    data.meetRoomBean = MeetRoomBean(data.meetingBean!!.emeetingOfficeId, data.meetingBean!!.officeName)
                    //是否显示头部的空视图
                    data.isNotShowTopEmptyView = true
                    data.isUneditable = data.meetingBean!!.status != 1
                }
                list.add(data)
                //会议时间
                if(presenter.getMeetingBean()!= null){
                    if (meetingType == MEETING_HIERARCHICAL && !isEdit) {
                        data = MeetingCreateBean(14)
                        val mCal = Calendar.getInstance()
                        // The hour goes up by one and the minutes are zeroed, so 9:20 becomes
                        // 10:00, while a time already on the hour is kept. The end is set one hour
                        // after the start.
                        if(mCal.get(Calendar.MINUTE)!= 0){
                            mCal.set(Calendar.HOUR, mCal.get(Calendar.HOUR) + 1)
                            mCal.set(Calendar.MINUTE, 0)
                        }
                        data.startTime = mCal.timeInMillis
                        data.endTime = mCal.timeInMillis + 1000 * 60 * 60
                        if (data.startTime != 0L && data.endTime != 0L) {
                            list.add(data)
                        }
                    } else {
                        data = MeetingCreateBean(14)
                        // A stored meeting keeps its own times and locks the row unless its status
                        // is 1.
                        data.startTime = presenter.getMeetingBean()!!.startDate
                        data.endTime = presenter.getMeetingBean()!!.endDate
                        data.isUneditable = presenter.getMeetingBean()!!.status != 1
                        // A stored meeting with a zero start or end gets no time row. Submit then
                        // reads the missing row as 0 and asks for a time.
                        if (data.startTime != 0L && data.endTime != 0L) {
                            list.add(data)
                        }
                    }
                }
            }else {
                // This row is always added, and it stays empty for a new meeting. Its start and
                // end pickers are handled in initListener.
                data = MeetingCreateBean(19)
                if (presenter.getMeetingBean() != null) {
                    data.startTime = presenter.getMeetingBean()!!.startDate
                    data.endTime = presenter.getMeetingBean()!!.endDate
                    data.isUneditable = presenter.getMeetingBean()!!.status != 1
                }
                list.add(data)
            }
            //会议流程
            if((meetingType!= MEETING_HIERARCHICAL) && (MyApplication.getMyApplication().companyModelType!= 36)){
                data = MeetingCreateBean(16)
                data.titleValue = LanguageV2Util.getText("会议流程")
                data.meetingBean = presenter.getMeetingBean()
                data.hintValue = LanguageV2Util.getText("请选择")
                if(data.meetingBean!= null && data.meetingBean!!.emeetingAgendaId>0){
                    data.value = data.meetingBean!!.emeetingAgendaName
                }else if(data.meetingBean!= null && data.meetingBean!!.agendaDetailDatas!= null && data.meetingBean!!.agendaDetailDatas.size > 0){
                    data.value = LanguageV2Util.getText("临时流程")
                }else if(data.meetingBean!= null && data.meetingBean!!.emeetingAgendaId== 0L){
                    data.value = LanguageV2Util.getText("无流程")
                }
                list.add(data)
                if(presenter.getMeetingBean()!= null){
                    // The type 15 row is added only when there is an agenda id or some detail
                    // steps. A conventional agenda is tagged agenda.conventional.process and a
                    // temporary one agenda.temp.process, and both carry the stored steps.
                    if(presenter.getMeetingBean()!!.needOffice || meetingType== MEETING_HIERARCHICAL){
                        data = MeetingCreateBean(15)
                        data.titleValue = LanguageV2Util.getText("会议议程") + "："
                        data.value = presenter.getMeetingBean()!!.emeetingAgendaName
                        data.isShowImageRight = true
                        data.isUneditable = presenter.getMeetingBean()!!.status != 1
                        if(presenter.getMeetingBean()!!.emeetingAgendaId>0){
                            data.agendaBean = AgendaBean(presenter.getMeetingBean()!!.emeetingAgendaId, presenter.getMeetingBean()!!.emeetingAgendaName)
                            data.agendaBean!!.agendaTag = "agenda.conventional.process"
                            data.agendaBean!!.agendaDetailDatas = presenter.getMeetingBean()!!.agendaDetailDatas
                            list.add(data)
                        }else if(presenter.getMeetingBean()!!.agendaDetailDatas!= null && presenter.getMeetingBean()!!.agendaDetailDatas.size > 0){
                            data.value = LanguageV2Util.getText("临时流程")
                            data.agendaBean = AgendaBean()
                            data.agendaBean!!.name = LanguageV2Util.getText("临时流程")
                            data.agendaBean!!.agendaTag = "agenda.temp.process"
                            data.agendaBean!!.agendaDetailDatas = presenter.getMeetingBean()!!.agendaDetailDatas
                            list.add(data)
                        }
                    }
                }
            }
        }
        //目标
        list.add(MeetingCreateBean(10))
        // The goal row's text is limited to 1000 characters at submit time.
        if(MyApplication.getMyApplication().companyModelType!= 36){
            data = MeetingCreateBean(3)
            data.titleValue = LanguageV2Util.getText("会议目标") + "(" + LanguageV2Util.getText("背景") + ")："
            data.hintValue = LanguageV2Util.getText("请输入会议目标或背景")
            data.isShowImageRight = false
            data.value = presenter.getMeetingBean()?.content
            list.add(data)
            list.add(MeetingCreateBean(10))
        }
        //参与人
        data = MeetingCreateBean(4)
        data.titleValue = LanguageV2Util.getText("参会人") + "："
        data.imageRightResId = R.mipmap.meeting_add
        data.isShowImageRight = true
        if (presenter.getMeetingBean() != null) {
            data.meetingBean = presenter.getMeetingBean()
            data.users = data.meetingBean!!.users
        } else {
            if (loginBean.user != null) {
                val employeeList = ArrayList<Employee>()
                employeeList.add(loginBean.user)
                data.users = employeeList
            }
        }
        list.add(data)
        //层级 关联专题 关联项目 关联供应商
        data = MeetingCreateBean(5)
        // The type 5 row's label follows the meeting type: level for hierarchical, related subject
        // for online, related project for project meetings unless companyModelType is 36, and
        // related supplier otherwise.
        if (meetingType == MEETING_HIERARCHICAL) {
            data.titleValue =LanguageV2Util.getText("层级") + "："
            data.isShowImageRight = false
        }else if(meetingType == MEETING_ONLINE){
            data.titleValue = LanguageV2Util.getText("关联专题") + "："
            data.hintValue = LanguageV2Util.getText("请选择") + LanguageV2Util.getText("关联专题")
            data.isShowImageRight = true
        }else if(meetingType == MEETING_PROJECT){
            if(MyApplication.getMyApplication().companyModelType!= 36) {
                data.titleValue = LanguageV2Util.getText("关联项目") + "："
                data.hintValue = LanguageV2Util.getText("请选择") + LanguageV2Util.getText("关联项目")
                data.isShowImageRight = true
            }else{
                data.titleValue = LanguageV2Util.getText("关联供应商") + "："
                data.hintValue = LanguageV2Util.getText("请选择") + LanguageV2Util.getText("关联供应商")
                data.isShowImageRight = true
            }
        }else{
            data.titleValue = LanguageV2Util.getText("关联供应商") + "："
            data.hintValue = LanguageV2Util.getText("请选择") + LanguageV2Util.getText("关联供应商")
            data.isShowImageRight = true
        }
        data.meetingBean = presenter.getMeetingBean()
        // A subject stored on the meeting takes priority over one passed in the intent. With
        // neither, the row stays empty.
        if (data.meetingBean != null && data.meetingBean!!.emeetingSubject != null) {
            data.subjectBean = data.meetingBean!!.emeetingSubject
            data.value = if(data.meetingBean!!.emeetingSubject != null && data.meetingBean!!.emeetingSubject!!.name != null) data.meetingBean!!.emeetingSubject!!.name else ""
        } else {
            if(presenter.getMeetingSubjectBean()!= null){
                data.subjectBean = presenter.getMeetingSubjectBean()
                data.value = presenter.getMeetingSubjectBean()!!.name
            }
        }
        list.add(data)
        //会议类型
        if(MyApplication.getMyApplication().companyModelType!= 36) {
            data = MeetingCreateBean(6)
            data.titleValue = LanguageV2Util.getText("会议类型") + "："
            data.hintValue = LanguageV2Util.getText("请选择") + LanguageV2Util.getText("会议类型")
            data.isShowImageRight = true
            data.meetingBean = presenter.getMeetingBean()
            // A stored meeting preloads its type id and name. A null name shows as empty text.
            if (data.meetingBean != null) {
                data.meetTypeBean = AdviseTypesBean(data.meetingBean!!.emeetingTypeId, data.meetingBean!!.emeetingTypeName)
                data.value = if(data.meetingBean!!.emeetingTypeName != null)data.meetingBean!!.emeetingTypeName else ""
            }
            list.add(data)
        }
        //图片的URL列表
        val emptyFE = FileEntity("file_add", "file_add", 5)
        data = MeetingCreateBean(7)
        data.titleValue = LanguageV2Util.getText("图片") + "："
        val files = ArrayList<FileEntity>()
        data.meetingBean = presenter.getMeetingBean()
        if (data.meetingBean != null && data.meetingBean!!.images != null && data.meetingBean!!.images.size > 0) {
            files.addAll(FileUploadUtil.getInstance().resource2FileEntityList(data.meetingBean!!.images))
            if (data.meetingBean!!.images.size < 9) {
                files.add(emptyFE)
            }
        } else {
            files.add(emptyFE)
        }
        data.pictureBean = MeetingPictureBean(files)
        list.add(data)
        //附件添加与删除与展示
        data = MeetingCreateBean(8)
        data.titleValue = LanguageV2Util.getText("附件") + "："
        data.imageRightResId = R.mipmap.enclosure_add
        data.isShowImageRight = true
        list.add(data)
        // Each stored attachment becomes its own type 9 row directly after the type 8 header, in
        // stored order.
        if (presenter.getMeetingBean() != null && presenter.getMeetingBean()!!.attachments != null && presenter.getMeetingBean()!!.attachments.size > 0) {
            for (item in presenter.getMeetingBean()!!.attachments) {
                val attachments = FileUploadUtil.getInstance().resource2FileEntity(item)
                val fileBean = MeetingCreateBean(9)
                fileBean.attachmentBean = attachments
                list.add(fileBean)
            }
        }
        //会前准备
        if(meetingType!= MEETING_ONLINE && MyApplication.getMyApplication().companyModelType!= 36){
            data = MeetingCreateBean(12)
            data.titleValue = LanguageV2Util.getText("会前准备") + "："
            data.imageRightResId = R.mipmap.meeting_add
            data.isShowImageRight = true
            // isUneditable is set true for this row whatever the meeting's status.
            data.isUneditable = true
            data.meetingBean = presenter.getMeetingBean()
            list.add(data)
        }
        //已添加的会前准备
        if (presenter.getMeetingBean() != null && presenter.getMeetingBean()!!.meetingPrepares != null && presenter.getMeetingBean()!!.meetingPrepares.size > 0
            && MyApplication.getMyApplication().companyModelType!= 36) {
            for (prepareBean in presenter.getMeetingBean()!!.meetingPrepares) {
                val createBean = MeetingCreateBean(13)
                createBean.prepareBean = prepareBean
                createBean.isNotShowTopEmptyView = true
                createBean.isUneditable = presenter.getMeetingBean()!!.status != 1
                list.add(createBean)
            }
        }
        //公开会议
        if(MyApplication.getMyApplication().companyModelType!= 36) {
            data = MeetingCreateBean(11)
            data.titleValue = LanguageV2Util.getText("公开")
            data.meetingBean = presenter.getMeetingBean()
            // A new meeting defaults to secret = true. An edited one keeps its stored flag.
            data.isSecrect = if(data.meetingBean != null) data.meetingBean!!.isSecret else true
            list.add(data)
        }
        return list
    }

    /**选择会议室回调，设置选中的会议室和会议时间*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectMeetingRoomEvent(
        event: SelectMeetingRoomEvent
    ) {
        // Copies the chosen room into the type 2 row and marks it through setIs as needing a room.
        // A null meetingRoom leaves the row's value null.
        val bookRoom = adapter.data.firstOrNull { e -> e.itemType== 2 }
        if(bookRoom!= null){
            bookRoom.meetRoomBean = event.meetingRoom
        }
        if(bookRoom!= null){
            bookRoom.value = event.meetingRoom?.name
        }
        if(bookRoom!= null){
            bookRoom.setIs(true)
        }
        val meetTimeObj = adapter.data.firstOrNull { e -> e.itemType== 14 }
        val meetingTime = event.meetingTime
        // The time row is placed right after the room row. It is inserted when missing; otherwise
        // the element after the room row is overwritten, where initRecyclerViewValue builds the
        // time row. If there is no room row, indexOf returns -1 and the time row goes to position
        // 0.
        if(meetingTime!= null){
            if(meetTimeObj== null){
                adapter.data.add(adapter.data.indexOf(bookRoom)+1, meetingTime)
            }else{
                adapter.data[adapter.data.indexOf(bookRoom)+1] = meetingTime
            }
        }
        // The whole list is refreshed because a row may have been inserted.
        adapter.notifyDataSetChanged()
        // The agenda is recomputed after the list change, so its step times start from the new
        // meeting time.
        val agendaBean = adapter.data.firstOrNull { e -> e.itemType== 15 }
        if(agendaBean!= null){
            updateMeetProcess(agendaBean.agendaBean)
        }
    }

    override fun onEventMainThread(eventBean: EventFilterBean?) {
        super.onEventMainThread(eventBean)
        // The flag says which picker produced the event: 21 participants, 18 subject, 16 agenda,
        // and 20 a new preparation.
        if (eventBean?.eventBusEMeetingBean != null) {
            when (eventBean.eventBusEMeetingBean.flag) {
                21 -> {
                    val createBean = adapter.data.firstOrNull { e -> e.itemType== 4 }
                    if(createBean!= null){
                        createBean.users = eventBean.eventBusEMeetingBean.employees
                        // Only the participant row is redrawn, because the participants are stored
                        // on that row alone.
                        adapter.notifyItemChanged(adapter.data.indexOf(createBean))
                    }
                }
                18 -> {
                    // A null subject is ignored, so the current one stays.
                    if(eventBean.eventBusEMeetingBean.subjectBean!= null){
                        val createBean = adapter.data.firstOrNull { e -> e.itemType== 5 }
                        if(createBean!= null){
                            createBean.subjectBean = eventBean.eventBusEMeetingBean.subjectBean
                            createBean.value = eventBean.eventBusEMeetingBean.subjectBean.name
                            adapter.notifyItemChanged(adapter.data.indexOf(createBean))
                        }
                    }
                }
                16 -> {
                    // The process name, the agenda row and its step times are all rebuilt from the
                    // chosen agenda.
                    updateMeetProcess(eventBean.eventBusEMeetingBean.agendaBean)
                }
                20 -> {
                    val data = MeetingCreateBean(13)
                    data.prepareBean = eventBean.eventBusEMeetingBean.prepareBean
                    // Walks backward from the end of the list. After previous(), nextIndex() is
                    // the index of the element just returned, so with the last type 13 row at
                    // index 7, lastPR is 7 and the new row goes to 8. The value -1 means there are
                    // no preparations yet.
                    val  lastPR = adapter.data.listIterator(adapter.data.size).let {
                        while (it.hasPrevious()) {
                            val user = it.previous()
                            if (user.itemType == 13) {
                                return@let it.nextIndex()
                            }
                        }
                        -1
                    }
                    if(lastPR>= 0){
                        adapter.addData(lastPR+1, data)
                        adapter.notifyItemChanged(lastPR+1)
                    }else{
                        // With no preparations, the new row goes right after the type 12 header.
                        // If that header is also missing, indexOfFirst returns -1 and the row
                        // lands at position 0.
                        val p1 = adapter.data.indexOfFirst { e -> e.itemType== 12 }
                        adapter.addData(p1+1, data)
                        adapter.notifyItemChanged(p1+1)
                    }
                }
            }
        }
        if (eventBean?.categoryBeanEvent != null) {
            // A category event without a type leaves the type 6 row unchanged.
            if(eventBean.categoryBeanEvent.adviseTypesBean != null) {
                //设置会议类型
                val createBean = adapter.data.firstOrNull { e -> e.itemType== 6 }
                if(createBean!= null) {
                    createBean.value = eventBean.categoryBeanEvent.adviseTypesBean.name
                    createBean.meetTypeBean = eventBean.categoryBeanEvent.adviseTypesBean
                    adapter.notifyItemChanged(adapter.data.indexOf(createBean))
                }
            }
        }
    }

    /**
     * Does nothing, because every row comes from initRecyclerViewValue using the data already
     * passed in the intent.
     */
    override fun loadDate() {

    }

    /**
     * This request code is for images picked as attachments from the bottom sheet, up to MAX_PIC
     * at a time. Pictures for the picture row use MyPictureClickListener's code and PIC_MAX
     * instead.
     */
    private val REQUEST_CODE_CHOOSE_IMAGE = 11
    private val MAX_PIC = 999

    /**
     * Both the already-granted path and the granted-after-asking path go through
     * onPermissionSuccess, so each request code behaves the same either way.
     */
    override fun hasPermission(context: Context, requestCode: Int) {
        //拥有权限
        onPermissionSuccess(requestCode)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        onPermissionSuccess(requestCode)
    }

    private fun onPermissionSuccess(requestCode: Int){
        // Request code 19 opens the chooser for the picture row, 20 opens the file picker, 21
        // checks the adapter's checked attachment, 23 opens the chooser for image attachments, and
        // 2 opens the camera.
        when (requestCode) {
            19 -> {
                val pictureBean = adapter.data.firstOrNull { o-> o.itemType== 7 }
                val selectCount = if(pictureBean!= null && pictureBean.pictureBean!= null){
                    // fileEntities includes the placeholder entry, and the +1 offsets it. With
                    // three pictures plus the placeholder (size 4), PIC_MAX - 4 + 1 leaves PIC_MAX
                    // - 3 slots.
                    MyPictureClickListener.PIC_MAX - pictureBean.pictureBean!!.fileEntities.size + 1
                }else{
                    MyPictureClickListener.PIC_MAX
                }
                matisseOpen(this, selectCount, MyPictureClickListener.REQUEST_CODE_CHOOSE_IMAGE)
            }
            20 -> {
                onStartActivityForResult(FilePickerActivity::class.java, MyAttachmentClickListener.REQUEST_CODE_CHOOSE_FILE)
            }
            21 -> {
                FileUploadUtil.getInstance().checkFile(this, adapter.attachmentCallBack.fileEntityChecked)
            }
            23 ->{
                matisseOpen(this, MAX_PIC, REQUEST_CODE_CHOOSE_IMAGE)
            }
            2 ->{
                takePhoto()
            }
        }
    }

    /**
     * Created as an activity field on the main thread, so its messages run on the main thread and
     * can touch the adapter. Upload work posts progress and results here, and each branch stops
     * once the activity is finishing.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                -4 -> {
                        // The message carries a FileEntity. An entity that is not a file refreshes
                        // only the picture row, while a file refreshes the whole list.
                        if (isFinishing) {
                            return
                        }
                        val bundle = msg.data
                        val entity = bundle.getSerializable("fileEntity") as FileEntity
                        if (!entity.isFile) {
                            val i = adapter.data.indexOfFirst { it.itemType== 7 }
                            adapter.notifyItemChanged(i)
                            return
                        }
                        adapter.notifyDataSetChanged()
                    }
                -3 ->{
                    if (isFinishing) {
                        return
                    }
                    // Starts the upload of the entity in the message, passing this handler and the
                    // what codes 2 and 1, which the next branch answers.
                    FileUploadUtil.getInstance().onUploadFile(
                        this@MeetingCreateActivity2,
                        msg.data.getSerializable("fileEntity") as FileEntity, this, 2, 1
                    )
                }
                1, 2 ->{
                    if (isFinishing) {
                        return
                    }
                    // 1 and 2 are the picture row's progress and result codes, so only that row is
                    // redrawn.
                    val pI = adapter.data.indexOfFirst { it.itemType== 7 }
                    adapter.notifyItemChanged(pI)
                }
                3, 4 -> {
                    if (isFinishing) {
                        return
                    }
                    // 3 and 4 are the attachment progress and result codes. Redrawing a range from
                    // the first type 9 row covers all attachments because they are inserted
                    // together right after the type 8 header.
                    val pI = adapter.data.indexOfFirst { it.itemType== 9 }
                    val pItemCount = adapter.data.count { it.itemType== 9 }
                    adapter.notifyItemRangeChanged(pI, pItemCount)
                }
            }
        }
    }

    override fun onActivityResult( requestCode: Int, resultCode: Int,data: Intent?) {
        // Cancelled results change nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                MyPictureClickListener.REQUEST_CODE_CHOOSE_IMAGE -> {
                    //知乎图片选择框返回
                    val images = Matisse.obtainPathResult(data!!)
                    FileUploadUtil.getInstance().onActivityResultUploadImage(
                        this, MyPictureClickListener.PIC_MAX, mHandler,
                        null, adapter.data.firstOrNull { o-> o.itemType== 7 }, adapter, images, 1, 2
                    )
                }
                MyAttachmentClickListener.REQUEST_CODE_CHOOSE_FILE -> {
                    //附件返回
                    val fileEntityList = PickerManager.getInstance().files
                    onActivityResultUploadFile(fileEntityList, 3, 4)
                }
                REQUEST_CODE_CHOOSE_IMAGE -> {
                    //附件返回
                    val list = ArrayList<FileEntity>()
                    // Images picked through the bottom sheet become attachments, not pictures.
                    // Each gets its name, a type from PickerManager's type list, and its size in
                    // bytes as both a number and a string.
                    val mSelected = Matisse.obtainPathResult(data)
                    for (i in mSelected.indices) {
                        val file = File(mSelected[i])
                        val fileEntity = FileEntity(file.name,mSelected[i])
                        fileEntity.fileType = FileUtils.getFileTypeNoFolder(PickerManager.getInstance().mFileTypes, mSelected[i])
                        fileEntity.fileSize = file.length()
                        fileEntity.size = file.length().toString() //字符串
                        list.add(fileEntity)
                    }
                    onActivityResultUploadFile(list, 3, 4)
                }
                100 ->{
                    //相机返回
                    val value = this.file.path
                    val list = ArrayList<FileEntity>()
                    val file = File(value)
                    val fileEntity = FileEntity(file.name, value)
                    fileEntity.fileType = FileUtils.getFileTypeNoFolder(PickerManager.getInstance().mFileTypes, value)
                    fileEntity.fileSize = file.length()
                    fileEntity.size = file.length().toString() //字符串
                    list.add(fileEntity)
                    onActivityResultUploadFile(list, 3, 4)
                }
            }
        }
    }

    private fun onActivityResultUploadFile(
        enclosureList: List<FileEntity>?,
        progressWhat: Int,
        successOrFailWhat: Int
    ) {
        // Turns each chosen entity into a new pending upload owned by the logged-in user and shows
        // them all as type 9 rows before the upload starts, so the progress messages have rows to
        // redraw.
        val uploadDataList = ArrayList<MeetingCreateBean>()
        if (enclosureList != null && enclosureList.size > 0) {
            for (item in enclosureList) {
                // Clearing id and setting status 1 mark the entity as a new upload. isFile true
                // puts these rows on the whole-list refresh path of the -4 handler branch.
                item.id = null
                item.status = 1
                item.isFile = true
                // The flag is a random tag built from the file's parsed name, and enclosureType is
                // derived from the file type's title.
                item.flag =FileUploadUtil.getInstance()
                    .randomTag(FileUploadUtil.getInstance().parseName(item.path))
                item.enclosureType = Constant.EMeetingFileType(item.fileType.title)
                item.userId = loginBean.user.id
                item.userName = loginBean.user.name
                item.departmentName = loginBean.user.departmentName
                val createBean = MeetingCreateBean(9)
                createBean.attachmentBean = item
                uploadDataList.add(createBean)
            }
        }
        val position = adapter.data.indexOfFirst { it.itemType== 8 }
        // If the attachment header row is missing, indexOfFirst returns -1 and the rows are
        // inserted at the top.
        adapter.data.addAll(position + 1, uploadDataList)
        adapter.notifyDataSetChanged()
        // A single-thread executor runs the upload off the main thread. Calling shutdown right
        // after execute lets the queued task finish and then releases the thread, and the task
        // runs even when the list is null or empty.
        val service = Executors.newSingleThreadExecutor()
        service.execute {
            FileUploadUtil.getInstance()
                .doUploadFileTask(mContext, enclosureList, mHandler, progressWhat, successOrFailWhat)
        }
        service.shutdown()
    }

    /**更新流程*/
    private fun updateMeetProcess(agendaBean: AgendaBean?){
        //修改流程名称
        val agendaName = adapter.data.firstOrNull { o -> o.itemType== 16 }
        if(agendaName!= null){
            // The process row shows the agenda's name, or empty text when the agenda or its name
            // is null. An empty value later makes selectMeetingProcess send no preselection.
            agendaName.value = if(agendaBean!= null && agendaBean.name!= null) agendaBean.name else ""
        }
        if(agendaBean!= null && agendaBean.agendaDetailDatas!= null
            && agendaBean.agendaDetailDatas.size> 0){
            //设置会议议程
            val newAgendaBean = formatAgenda(agendaBean)
            val agendaDetail = adapter.data.firstOrNull { o -> o.itemType== 15 }
            if(agendaDetail== null){
                val data = MeetingCreateBean(15)
                data.agendaBean = newAgendaBean
                data.value = newAgendaBean!!.name
                val pI = adapter.data.indexOfFirst { item -> item.itemType== 16 }
                // If the type 16 row is absent, pI is -1 and the agenda row goes to position 0.
                adapter.data.add(pI+1, data)
            }else{
                agendaDetail.agendaBean = newAgendaBean
                agendaDetail.value = newAgendaBean!!.name
            }
            adapter.notifyDataSetChanged()
        }else{
            //删除会议议程
            val pI = adapter.data.indexOfFirst { item -> item.itemType== 15 }
            if(pI>= 0){
                adapter.data.removeAt(pI)
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**按会议开始时间依次计算各议程的起止时间*/
    private fun formatAgenda(agendaBean: AgendaBean?):AgendaBean?{
        // Uses the type 19 row's start under companyModelType 36 and the type 14 row otherwise.
        val attomAgenda:MeetingCreateBean? = if(MyApplication.getMyApplication().companyModelType== 36){
            adapter.data.firstOrNull { e -> e.itemType== 19 }
        }else{
            adapter.data.firstOrNull { e -> e.itemType== 14 }
        }
        var startTime = if(attomAgenda!= null) attomAgenda!!.startTime else 0
        // With no time row or a zero start, the agenda is returned untouched and keeps its old
        // step times.
        if(0L== startTime){ return agendaBean }
        val list = ArrayList<AgendaDetailBean>()
        if(agendaBean!= null && agendaBean.agendaDetailDatas!= null && agendaBean.agendaDetailDatas.size> 0){
            for(item in agendaBean.agendaDetailDatas){
                // Each step starts where the previous one ended, so a 9:00 start with steps of 30
                // and 15 minutes gives 9:00–9:30 and 9:30–9:45. minutes is widened to Long before
                // the multiplication, so long steps do not overflow Int.
                val nT = startTime + item.minutes.toLong() * 1000 * 60
                val adb = AgendaDetailBean(item.idx, item.content, item.minutes, startTime, nT)
                // The child steps and the detail id are carried over, so only the start and end
                // times differ from the original step.
                adb.childAgendaDetails = item.childAgendaDetails
                adb.emeetingAgendaDetailId = item.emeetingAgendaDetailId
                list.add(adb)
                //本次的结束时间是下一次的开始
                startTime = nT
            }
            // The passed bean is changed in place: its step list is replaced by the new copies,
            // and the same bean is returned.
            agendaBean.agendaDetailDatas = list
        }
        return agendaBean
    }

    /**提交*/
    private fun onMeetingCreateSubmit(){
        var meetRoomBean: MeetRoomBean? = null
        var agendaBean: AgendaBean? = null
        var startTime:Long = 0
        var endTime:Long = 0
        //会议主题
        val titleBean = adapter.data.firstOrNull { e -> e.itemType== 1 }
        val title = titleBean?.value
        if(titleBean != null){
            // trim { it <= ' ' } strips spaces and control characters, so a title of only
            // whitespace counts as empty. A title longer than 100 characters is rejected.
            if(title == null || title.trim { it <= ' ' }.isEmpty()){
                showShortToast(LanguageV2Util.getText("请输入") + LanguageV2Util.getText("会议主题"))
                return
            }
            if(title.length > 100){
                showShortToast(LanguageV2Util.getText("会议主题") + String.format(getString(R.string.no_more_than_words),100))
                return
            }
        }
        //会议室
        val roomBean = adapter.data.firstOrNull { e -> e.itemType== 2 }
        // Room and time are required only for hierarchical and project meetings that have a room
        // row. companyModelType 36, which builds no room row, falls through to the next branch.
        if(roomBean!= null && (meetingType== MEETING_HIERARCHICAL || meetingType== MEETING_PROJECT)){
            //1. 会议室（必选）
            meetRoomBean = roomBean.meetRoomBean
            if(meetRoomBean== null){
                showShortToast(LanguageV2Util.getText("请选择") + LanguageV2Util.getText("会议室"))
                return
            }
            //2. 时间（必填）
            val timeBean = adapter.data.firstOrNull { e -> e.itemType== 14 }
            startTime = timeBean?.startTime ?: 0L
            endTime = timeBean?.endTime ?: 0L
            // Start and end are checked separately, and each missing one shows the same generic
            // prompt.
            if(startTime== 0L){
                showShortToast(LanguageV2Util.getText("请选择"))
                return
            }
            if(endTime== 0L){
                showShortToast(LanguageV2Util.getText("请选择"))
                return
            }
            agendaBean = adapter.data.firstOrNull { e -> e.itemType== 15 }?.agendaBean
            // A hierarchical meeting without an agenda row falls back to the stored meeting's
            // steps and agenda id. The !! on that id needs a stored meeting.
            if(agendaBean== null && meetingType== MEETING_HIERARCHICAL){
                agendaBean = AgendaBean()
                agendaBean.agendaDetailDatas = presenter.getMeetingBean()?.agendaDetailDatas
                agendaBean.id = presenter.getMeetingBean()?.emeetingAgendaId!!
            }
            //3. 流程（层级会议）
            if(agendaBean!= null && meetingType== MEETING_HIERARCHICAL){
                // For hierarchical meetings, each step is reshaped in place before sending. Child
                // steps move into childAgendaStoreDetails, the step's id moves into
                // emeetingAgendaDetailId, and id becomes 0.
                for(item in agendaBean.agendaDetailDatas){
                    //转换数据
                    item.childAgendaStoreDetails = arrayListOf()
                    if(item.childAgendaDetails!= null){
                        item.childAgendaStoreDetails!!.addAll(item.childAgendaDetails!!)
                    }
                    item.childAgendaDetails = null
                    item.emeetingAgendaDetailId = item.id
                    item.id = 0
                }
            }
        }else if(MyApplication.getMyApplication().companyModelType== 36){
            //时间（必填）
            val timeBean = adapter.data.firstOrNull { e -> e.itemType== 19 }
            // companyModelType 36 needs both times from the type 19 row, with separate messages
            // for a missing start and a missing end.
            startTime = timeBean?.startTime ?: 0L
            endTime = timeBean?.endTime ?: 0L
            if(startTime== 0L){
                showShortToast(LanguageV2Util.getText("请选择会议开始时间"))
                return
            }
            if(endTime== 0L){
                showShortToast(LanguageV2Util.getText("请选择会议结束时间"))
                return
            }
            agendaBean = adapter.data.firstOrNull { e -> e.itemType== 15 }?.agendaBean
            if(agendaBean== null && meetingType== MEETING_HIERARCHICAL){
                agendaBean = AgendaBean()
                agendaBean.agendaDetailDatas = presenter.getMeetingBean()?.agendaDetailDatas
                agendaBean.id = presenter.getMeetingBean()?.emeetingAgendaId!!
            }
            if(agendaBean!= null && meetingType== MEETING_HIERARCHICAL){
                for(item in agendaBean.agendaDetailDatas){
                    //转换数据
                    item.childAgendaStoreDetails = arrayListOf()
                    if(item.childAgendaDetails!= null){
                        item.childAgendaStoreDetails!!.addAll(item.childAgendaDetails!!)
                    }
                    item.childAgendaDetails = null
                    item.emeetingAgendaDetailId = item.id
                    item.id = 0
                }
            }
        }
        //会议目标
        val goalBean = adapter.data.firstOrNull { e -> e.itemType== 3 }
        // A goal longer than 1000 characters is rejected. A null goal passes.
        if(goalBean!= null && goalBean.value!= null && goalBean.value!!.length> 1000){
            showShortToast(LanguageV2Util.getText("班次规则") + String.format(getString(R.string.no_more_than_words),1000))
            return
        }
        val createBean = adapter.data.firstOrNull { e -> e.itemType== 5 }
        //供应商必选
        if(MyApplication.getMyApplication().companyModelType== 36 && createBean?.subjectBean== null){
            showShortToast(LanguageV2Util.getText("请选择") + LanguageV2Util.getText("关联供应商"))
            return
        }
        // The type 6 row is the meeting type row. Its meetTypeBean id is sent as the type id, or 0
        // when unset.
        val attachmentEntity = adapter.data.firstOrNull { e -> e.itemType== 6 }
        val pictureEntity = adapter.data.firstOrNull { e -> e.itemType== 7 }
        // Submit waits until every picture and attachment has finished uploading.
        if(FileUploadUtil.getInstance().isUnfinishedFile(pictureEntity?.pictureBean?.fileEntities)){
            showShortToast(R.string.picture_is_uploading)
            return
        }
        val attachments = getAttachments()
        if(FileUploadUtil.getInstance().isUnfinishedFile(attachments)){
            showShortToast(LanguageV2Util.getText("附件") + LanguageV2Util.getText("上传中"))
            return
        }
        val pEnableEntity = adapter.data.firstOrNull { e -> e.itemType== 11 }
        // isMeetRoom comes from the room row's setIs flag. The room id and name fall back to 0 and
        // empty text when no room was chosen, as for online meetings and companyModelType 36.
        val isMeetRoom = roomBean!= null && roomBean.getIs()
        val hostId = meetRoomBean?.id ?: 0L
        val hostName = meetRoomBean?.name ?: ""
        // Create and update send the same fields, and update also sends the stored meeting's id
        // and userId. The secret flag is true when there is no type 11 row, and a missing agenda
        // is sent as id 0 with an empty step list.
        if(!isEdit){
            presenter.createMeeting(loginBean.companyId, MyApplication.getMyApplication().companyModelType, MyApplication.getMyApplication().companyModelsId,
                title,startTime,endTime,isMeetRoom,
                hostId, hostName, goalBean?.value,
                adapter.data.firstOrNull { e -> e.itemType== 4 }?.users,
                createBean?.subjectBean?.id?:0L,
                attachmentEntity?.meetTypeBean?.id?:0L, FileUploadUtil.getInstance().fileEntity2ResourceUploadList(pictureEntity?.pictureBean?.fileEntities),
                FileUploadUtil.getInstance().fileEntity2ResourceUploadList(attachments),
                getPrepares(), pEnableEntity== null|| pEnableEntity!!.isSecrect,
                agendaBean?.id?:0L, if(agendaBean== null) ArrayList() else agendaBean.agendaDetailDatas
            )
        }else{
            presenter.updateMeeting(
                presenter.getMeetingBean()!!.id, presenter.getMeetingBean()!!.userId, loginBean.companyId, MyApplication.getMyApplication().companyModelType, MyApplication.getMyApplication().companyModelsId,
                title,startTime,endTime,isMeetRoom,
                hostId, hostName, goalBean?.value,
                adapter.data.firstOrNull { e -> e.itemType== 4 }?.users,
                createBean?.subjectBean?.id?:0L,
                attachmentEntity?.meetTypeBean?.id?:0L, FileUploadUtil.getInstance().fileEntity2ResourceUploadList(pictureEntity?.pictureBean?.fileEntities),
                FileUploadUtil.getInstance().fileEntity2ResourceUploadList(attachments),
                getPrepares(), pEnableEntity== null|| pEnableEntity!!.isSecrect,
                agendaBean?.id?:0L, if(agendaBean== null) ArrayList() else agendaBean.agendaDetailDatas
            )
        }
    }

    /**
     * Collects the attachment entities in list order and skips type 9 rows that have none.
     */
    private fun getAttachments():List<FileEntity>{
        val list = arrayListOf<FileEntity>()
        for(item in adapter.data){
            if(item.itemType== 9 && item.attachmentBean!= null){
                list.add(item.attachmentBean!!)
            }
        }
        return list
    }

    /**
     * Collects the preparation of every type 13 row in list order, so removed rows are left out.
     */
    private fun getPrepares():List<MeetingPrepareBean>{
        val list = arrayListOf<MeetingPrepareBean>()
        for(item in adapter.data){
            if(item.itemType== 13){
                list.add(item.prepareBean)
            }
        }
        return list
    }

    override fun onClick(v: View?) {
        // Each option closes the sheet right away. Its picker opens later, in onPermissionSuccess,
        // once the permission is held.
        when (v?.id) {
            R.id.tv_select_file -> {
                applyPermission(20, LanguageV2Util.getText("请打开存储权限"),
                    "android.permission.WRITE_EXTERNAL_STORAGE")
                findViewById<BottomSheetLayout>(R.id.bottom_sheet).dismissSheet()
            }
            R.id.tv_select_picture -> {
                // Code 23 is the request onPermissionSuccess maps to the image-attachment chooser,
                // limited to MAX_PIC.
                toAddImage(this, MAX_PIC, 23, REQUEST_CODE_CHOOSE_IMAGE)
                findViewById<BottomSheetLayout>(R.id.bottom_sheet).dismissSheet()
            }
            R.id.tv_take_picture -> {
                // The camera needs both the camera and storage permissions, and code 2 leads to
                // takePhoto.
                applyPermission(2, LanguageV2Util.getText("请开启相机权限"),
                    "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                findViewById<BottomSheetLayout>(R.id.bottom_sheet).dismissSheet()
            }
        }
    }

    companion object {
        /**
         * The three values meetingType can take. They are compared directly with the intent extra.
         */
        @JvmStatic
        val MEETING_PROJECT = 1

        @JvmStatic
        val MEETING_ONLINE = 2

        @JvmStatic
        val MEETING_HIERARCHICAL = 3

        @JvmStatic
        fun launch(
            context: Context,
            meetingBean: MeetingBean?,
            meetingType: Int,
            meetingSubjectBean: MeetingSubjectBean? = null
        ) {
            // Passing a meetingBean opens edit mode, and null opens create mode. The extra keys
            // are the ones onCreate reads.
            val intent = Intent(context, MeetingCreateActivity2::class.java)
            intent.putExtra("meetingType", meetingType)
            if (meetingBean != null) {
                intent.putExtra("meetingBean", meetingBean as Serializable)
            }
            // A subject is linked to the type 5 row of a new meeting. Under companyModelType 35,
            // it also makes onCreate wait for level-meeting info.
            if (meetingSubjectBean != null) {
                intent.putExtra("meetingSubjectBean", meetingSubjectBean as Serializable)
            }
            context.startActivity(intent)
        }
    }
}
