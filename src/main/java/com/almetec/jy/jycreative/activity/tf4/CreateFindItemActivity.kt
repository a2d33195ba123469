/*
 * Builds and submits a form for one observation finding attached to a report, either new or
 * prefilled from an existing finding. The form is one list of CreateFindItem rows shown by a
 * single adapter; initView creates every row up front, and helpers such as updateItemByConfig,
 * showIsDanger and showTaskConfig insert or remove rows as the observation type, company
 * configuration and radio choices change. Picker screens and switches report back through EventBus
 * callbacks, which write into the row fields and refresh the adapter. Which rows are currently in
 * the adapter decides what submit validates and sends. Loading the report detail, then the area
 * user, fills default responsible and acceptor values for new findings.
 */
package com.almetec.jy.jycreative.activity.tf4

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.TimePickerView
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.CategoryActivity
import com.almetec.jy.jycreative.adapter.tf4.CreateFindItemAdapter
import com.almetec.jy.jycreative.adapter.tf4.provider.ImageProvider
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AdviseTypesBean
import com.almetec.jy.jycreative.bean.DepartmentBean
import com.almetec.jy.jycreative.bean.EMeetingEmpEditBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.tf4.CheckEHSDataBean
import com.almetec.jy.jycreative.bean.tf4.CheckListColumnBean
import com.almetec.jy.jycreative.bean.tf4.CreateFindItem
import com.almetec.jy.jycreative.bean.tf4.RelativeFormNode
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.almetec.jy.jycreative.event.RadioGroupCheckedEvent
import com.almetec.jy.jycreative.event.SwitchCheckedEvent
import com.almetec.jy.jycreative.filepicker.model.FileEntity
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.DeepCopyObject
import com.almetec.jy.jycreative.utils.FileUploadUtil
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.zalritra.common.base.AppManager
import com.zalritra.common.util.ToastUtil
import com.zhihu.matisse.Matisse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_create_find_item.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Each row object is kept in its own field so event handlers and submit can read and write it
 * directly, whether or not it is currently in the adapter list.
 */
class CreateFindItemActivity : BaseActivity(), View.OnClickListener {

    private lateinit var loginBean: LoginBean
    /**
     * Read with a default of 0 in onCreate, so it is never null by the time loadDate runs.
     */
    private var ehsId: Long? = null
    private var checkListColumnBean: CheckListColumnBean? = null
    private var ehsType: Int = 1
    private var findItemDetail: CreateFindItem? = null
    /**
     * Company configuration read once at construction; its status flags decide which rows exist
     * and whether the acceptor can be edited.
     */
    private val ehsConfigBean = MyApplication.getMyApplication().ehsConfigBean

    /**
     * Company model type 39 changes the description label and leaves out the advice row.
     */
    private var isSmartType = MyApplication.getMyApplication().companyModelType == 39

    /**
     * Records which category row opened the category picker, so the later category event updates
     * that row; getEHSType sets it before each request.
     */
    private var clickFlag = FLAG_ELEMENT_TYPE

    private lateinit var adapter: CreateFindItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_find_item)
        // The logged-in user is read from local storage and supplies default acceptor values, the
        // department tree for pickers, and the uploader fields in submit.
        loginBean = InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1") as LoginBean
        ehsId = intent.getLongExtra("ehsId", 0)
        // Both optional extras are read only when present; a non-null findItemDetail puts the
        // screen into edit mode, as tested by isEdit.
        if(intent.getSerializableExtra("checkListColumnBean") != null){
            checkListColumnBean = intent.getSerializableExtra("checkListColumnBean") as CheckListColumnBean
        }
        ehsType = intent.getIntExtra("ehsType", 1)
        if(intent.getSerializableExtra("findItemDetail") != null){
            findItemDetail = intent.getSerializableExtra("findItemDetail") as CreateFindItem
        }
        // Order matters: initView creates the adapter that initListener attaches to, and loadDate
        // fills in defaults on rows that already exist.
        initView()
        initListener()
        loadDate()
    }

    override fun initView() {
        title_bar.tvTitleCh.text = "新增发现项"


        //根据配置显示关联表单入口
        if(ehsConfigBean.forceListStatus == 1){
            title_bar.tvRightCh.visibility = View.VISIBLE
            title_bar.tvRightCh.text = "关联表单"
        }else{
            title_bar.tvRightCh.visibility = View.GONE
        }

        data = ArrayList()

        //关联表单
        formItem =
            CreateFindItem(1, FLAG_RELATIVE_FORM)
        // The related-form row starts in the list only when a checklist column was passed in;
        // otherwise it appears only after a RelativeFormNode event.
        if(checkListColumnBean != null){
            formItem.ehsCheckListColumnId = checkListColumnBean!!.ehsCheckListColumnId
            formItem.content = checkListColumnBean!!.content
            data.add(formItem)
        }

        //观察类型
        observationTypeItem = CreateFindItem(-1, FLAG_OBSERVATION_TYPE, "${getText("观察类型")}:",
                hint = getText("请选择"), rightImgRes = R.mipmap.icon_right)
        // Defaults to the first option with type 1; type is always the option index plus one.
        observationTypeItem.content = observationTypeList[0]
        observationTypeItem.type = 1 //默认选择安全行为
        data.add(observationTypeItem)

        //观察要素
        elementTypeItem =
            CreateFindItem(
                -1,
                FLAG_ELEMENT_TYPE,
                "${getText("观察要素")}:",
                hint = getText("请选择"),
                rightImgRes = R.mipmap.icon_right
            )
        // The element row starts in the list only when elementTypeStatus is 1; the question and
        // risk rows start out of the list and are added by updateItemByConfig.
        if(ehsConfigBean.elementTypeStatus == 1){
            data.add(elementTypeItem)
        }

        //问题类型
        questionTypeItem = CreateFindItem(-1, FLAG_QUESTION_TYPE, "${getText("问题类型")}:",
                hint = getText("请选择"), rightImgRes = R.mipmap.icon_right)

        //风险类型
        riskTypeItem =
            CreateFindItem(-1, FLAG_RISK_TYPE, "${getText("风险类型")}:", hint = "请选择风险类型", rightImgRes = R.mipmap.icon_right)

        //是否属于高危
        isDangerItem = CreateFindItem(2, FLAG_DANGER, "${getText("是否属于高危")}:", hasSplitView = true)
        // sif 0 means not high risk; it becomes 1 only through the switch event.
        isDangerItem.sif = 0

        // Both branches add the description row and turn on the divider of the row just before it;
        // only the label and hint differ with the company type.
        if(isSmartType){
            //观察点描述
            findDescribeItem = CreateFindItem(-4, FLAG_FIND_DESCRIBE,
                    "${getText("观察描述和建议")}:", hint = getText("请输入观察描述和建议"), hasSplitView = true )
            data.add(findDescribeItem)
            data[data.size-2].hasSplitView = true
        }else{
            //观察点描述
            findDescribeItem = CreateFindItem(-4, FLAG_FIND_DESCRIBE,
                    "${getText("发现描述")}:", hint = getText("请输入发现描述"), hasSplitView = true )
            data.add(findDescribeItem)
            data[data.size-2].hasSplitView = true
        }


        //建议
        adviceItem = CreateFindItem(-4, FLAG_ADVICE,
                "${getText("建议")}:${getText("选填")}", hint = getText("请输入建议内容"), hasSplitView = true)
        // For company type 39 the advice row is never added, so submit sends its content as null
        // unless edit data set it.
        if(!isSmartType) {
            data.add(adviceItem)
        }

        //图片
        pictureItem = CreateFindItem(
            -5,
            FLAG_IMAGE,
            "${getText("图片")}:${getText("选填")}",
            hasSplitView = true
        )
        // The picture row is always added and no code here removes it, which onPermissionSuccess
        // and onActivityResult rely on when they look it up.
        data.add(pictureItem)

        //是否生成整改措施
        isGenerateTaskItem =
            CreateFindItem(
                3,
                FLAG_CORRECTIVE_MEASURES,
                "${getText("是否生成整改措施")}:"
            )
        isGenerateTaskItem.radioButtonLeftText = getText("生成")
        isGenerateTaskItem.radioButtonRightText = getText("现场整改")
        // actionPlan 0 keeps the task rows hidden until the generate option is picked or edit data
        // sets it to 1.
        isGenerateTaskItem.actionPlan = 0

        //整改措施内容
        taskContentItem =
            CreateFindItem(
                -4,
                FLAG_CORRECTIVE_MEASURES_CONTENT,
                "${getText("整改措施内容")}:",
                hint = "${getText("请输入整改措施内容")}"
            )

        //期望完成时间
        finishTimeItem = CreateFindItem(
            -1, FLAG_EXPECT_COMPLETE_TIME, "${getText("期望完成时间")}:",
            hint = "${getText("请选择时间")}", rightImgRes = R.mipmap.icon_right
        )

        //负责人
        responsibleItem =
            CreateFindItem(
                -1,
                FLAG_RESPONSIBLE,
                "${getText("负责人")}:",
                hint = "请选择负责人",
                rightImgRes = R.mipmap.icon_right
            )

        //协助人
        helperItem =
            CreateFindItem(
                -7,
                FLAG_HELPER,
                "${getText("协助人")}:${getText("选填")}",
                hint = "${getText("请选择协助人")}",
                rightImgRes = R.mipmap.meeting_add
            )

        //是否需要验收人
        isNeedAcceptorItem = CreateFindItem(3, FLAG_IS_NEED_ACCEPTOR,
            "${getText("是否需要验收人")}:")
        // Left and right radio labels for the acceptor toggle; isGenerateTaskEvent maps the radio
        // ids to isNeedChecker.
        isNeedAcceptorItem.radioButtonLeftText = getText("否")
        isNeedAcceptorItem.radioButtonRightText = getText("是")


        //验收人
        acceptorItem = CreateFindItem(-1, FLAG_ACCEPTOR,
            "${getText("验收人")}:",
            hint = "${getText("请选择验收人")}",
            rightImgRes = R.mipmap.icon_right)

        //验收人配置为自己时默认填入当前用户
        if(ehsConfigBean.acceptor == 2){
            // With acceptor mode 2 the current user is filled in as acceptor; mode 1 is filled
            // later from the area user in getAreaUser.
            acceptorItem.checkUserId = loginBean.user.id
            acceptorItem.checkUserName = loginBean.user.name

            acceptorItem.content = loginBean.user.name
        }



        adapter = CreateFindItemAdapter()
        // The adapter shares this same list, so later changes to adapter.data also change data.
        adapter.data = data
        recycle_view.layoutManager = LinearLayoutManager(mContext)
        recycle_view.addItemDecoration(
            DividerItemDecoration(
                mContext,
                DividerItemDecoration.VERTICAL
            )
        )

        recycle_view.adapter = adapter


        // Edit mode copies the stored finding into each row, including rows not currently in the
        // list, so they show the stored values if they are added later.
        if(findItemDetail != null){
        //编辑时
            observationTypeItem.type = findItemDetail!!.type
            // The stored type must be 1 to 3: type 2, for example, selects index 1 of
            // observationTypeList.
            observationTypeItem.content = observationTypeList[findItemDetail!!.type!!-1]

            questionTypeItem.content = findItemDetail!!.checkTypeName
            questionTypeItem.checkTypeName = findItemDetail!!.checkTypeName
            questionTypeItem.ehsCheckTypeId = findItemDetail!!.ehsCheckTypeId

            riskTypeItem.content = findItemDetail!!.riskTypeName
            riskTypeItem.riskTypeName = findItemDetail!!.riskTypeName
            riskTypeItem.ehsRiskTypeId = findItemDetail!!.ehsRiskTypeId

            elementTypeItem.content = findItemDetail!!.elementTypeName
            elementTypeItem.elementTypeName = findItemDetail!!.elementTypeName
            elementTypeItem.ehsElementTypeId = findItemDetail!!.ehsElementTypeId

            isDangerItem.sif = findItemDetail!!.sif

            findDescribeItem.content = findItemDetail!!.content

            adviceItem.content = findItemDetail!!.suggestion
            adviceItem.suggestion = findItemDetail!!.suggestion

            //图片
            pictureItem.fileEntities = ArrayList()
            pictureItem.resourceList = findItemDetail!!.resourceList
            pictureItem.resourceList?.forEach {
                val fileEntity = FileEntity()
                fileEntity.id = it.id
                fileEntity.url = it.url
                // Missing numeric fields fall back to 0, and status 3 marks the stored picture as
                // uploaded so submit accepts it without waiting.
                fileEntity.type = it.type ?: 0
                fileEntity.totalSize = it.size ?: 0L
                fileEntity.departmentName = it.departmentName
                fileEntity.fileName = it.fileName
                fileEntity.userId = it.userId ?: 0L
                fileEntity.userName = it.userName
                fileEntity.status = 3
                pictureItem.fileEntities?.add(fileEntity)
            }

            isGenerateTaskItem.actionPlan = findItemDetail!!.actionPlan
            if(findItemDetail!!.taskListData != null){
                taskContentItem.content = findItemDetail!!.taskListData!!.content

                // The timestamp is kept as well as the formatted text because submit sends the
                // timestamp and the time picker reparses the text.
                finishTimeItem.content = DateUtil.changeYearMonthDayHourMinute(findItemDetail!!.taskListData!!.expectTimeStamp)
                finishTimeItem.expectTimestamp = findItemDetail!!.taskListData!!.expectTimeStamp

                responsibleItem.userId = findItemDetail!!.taskListData!!.user.id
                responsibleItem.content = findItemDetail!!.taskListData!!.user.name

                // Helper names are joined as name-department followed by a separator, then the
                // trailing separator is cut: two helpers give "A-D1、B-D2、", which becomes
                // "A-D1、B-D2".
                var helperNames =""
                helperItem.helperList = findItemDetail!!.taskListData!!.helpers as ArrayList<Employee>?
                helperItem.userDatas = ArrayList()
                findItemDetail!!.taskListData!!.helpers?.let {
                    for(helper in it) {
                        helperItem.userDatas?.add(helper.id)
                        helperNames = helperNames + "${helper.name}-${helper.departmentName}、"
                    }
                }
                if(!TextUtils.isEmpty(helperNames)){
                    helperNames = helperNames.substring(0,helperNames.length - 1)
                    helperItem.content = helperNames
                }


                // A stored acceptor fills the acceptor row and turns isNeedChecker on, so
                // showTaskConfig will include the acceptor row.
                if(findItemDetail!!.taskListData!!.checkUser != null){
                    acceptorItem.checkUserId = findItemDetail!!.taskListData!!.checkUser!!.id
                    acceptorItem.checkUserName = findItemDetail!!.taskListData!!.checkUser!!.name

                    acceptorItem.content = findItemDetail!!.taskListData!!.checkUser!!.name

                    isNeedAcceptorItem.isNeedChecker = true

                }
            }
        }


        // This runs after the edit prefill, so the observation type and label always follow
        // ehsType; values other than 1 to 3 leave the default rows and skip updateItemByConfig.
        when(ehsType){
            1 -> {
                observationTypeItem.content = observationTypeList[0]
                observationTypeItem.type = 1
                // Type 1 keeps the element row, labels the advice row as communication and hides
                // the high-risk and task rows; types 2 and 3 show them.
                updateItemByConfig(0)

                adviceItem.label = "${getText("沟通")}:${getText("选填")}"
                adviceItem.hint = getText("请输入沟通内容")

                hideIsDanger()
            }

            2 -> {
                observationTypeItem.content = observationTypeList[1]
                observationTypeItem.type = 2
                updateItemByConfig(1)

                adviceItem.label = "${getText("建议")}:${getText("选填")}"
                adviceItem.hint = getText("请输入建议内容")

                showIsDanger()
            }

            3 -> {
                observationTypeItem.content = observationTypeList[2]
                observationTypeItem.type = 3
                updateItemByConfig(2)

                adviceItem.label = "${getText("建议")}:${getText("选填")}"
                adviceItem.hint = getText("请输入建议内容")

                showIsDanger()
            }
        }

        // The helpers above change adapter.data directly in several places, so one full refresh
        // brings the view in line with the list.
        adapter.notifyDataSetChanged()

    }

    override fun loadDate() {
        // Starts the chain that loads the report, then its area user, to fill default responsible
        // and acceptor values.
        getReportDetailInfo(ehsId!!)
    }

    /**
     * Whether permission was already held or just granted, the same handler continues the request.
     */
    override fun hasPermission(context: Context?, requestCode: Int) {
        onPermissionSuccess(requestCode)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        onPermissionSuccess(requestCode)
    }

    private fun onPermissionSuccess(requestCode: Int){
        when(requestCode){
            // Request 19 opens the image picker. The allowed count is 9 minus the current entries
            // plus one: with 3 entries in the list, 7 can be picked.
            19 ->{
                val createFindItem = data.firstOrNull { it.flag == FLAG_IMAGE } as CreateFindItem
                val useSize: Int = createFindItem.fileEntities?.size!!
                val maxSelectable: Int = 9 - useSize + 1
                matisseOpen(this, maxSelectable, ImageProvider.REQUEST_CODE_CHOOSE_IMAGE)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode){
                ImageProvider.REQUEST_CODE_CHOOSE_IMAGE -> {
                    val mSelected = Matisse.obtainPathResult(data)
                    // Finds the picture row by item type -5 instead of by flag; the upload helper
                    // adds the picked files to that row's list and reports progress through
                    // mHandler.
                    val createFindItem = adapter.data.firstOrNull { it.itemType == -5 } as CreateFindItem
                    FileUploadUtil.getInstance().onActivityResultUploadImage(mContext, 9, mHandler, adapter,
                        createFindItem.fileEntities, mSelected, 1, 2)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // The related-form screen receives the report id; the chosen form comes back as a
            // RelativeFormNode event.
            R.id.tv_right_title ->{
                RelativeFormActivity.launch(mContext, ehsId)
            }
            R.id.btn_create_find_item ->{
                submit()
            }
        }
    }

    private fun initListener() {
        title_bar.tvRightCh.setOnClickListener(this)
        btn_create_find_item.setOnClickListener(this)
        // Each row click is routed by the row flag; rows with other flags, such as text inputs, do
        // nothing here.
        adapter.setOnItemClickListener{ adapter, _, position ->
            val item = adapter.getItem(position) as CreateFindItem
           when(item.flag){
               FLAG_OBSERVATION_TYPE -> {
                   // The options picker is built on the first click and reused afterwards; its
                   // callback turns the option index 0 to 2 into type 1 to 3 and rebuilds the
                   // dependent rows.
                   if(optionsPickerView != null)
                       optionsPickerView.show()
                   else{
                       showPickView(mContext, ArrayList<Any>(), observationTypeList) { options1, _, _ ->
                           optionsPickerView.setSelectOptions(options1)
                           observationTypeItem.content = observationTypeList[options1]
                           observationTypeItem.type = options1 + 1
                           updateItemByConfig(options1)
                           // Option 0 matches ehsType 1 in initView: communication label and no
                           // high-risk or task rows.
                           if (options1 == 0) {
                               adviceItem.label = "${getText("沟通")}:${getText("选填")}"
                               adviceItem.hint = getText("请输入沟通内容")

                               hideIsDanger()
                           } else {
                               adviceItem.label = "${getText("建议")}:${getText("选填")}"
                               adviceItem.hint = getText("请输入建议内容")

                               showIsDanger()
                           }
                           adapter.notifyDataSetChanged()
                       }
                   }
               }
               FLAG_QUESTION_TYPE -> {
                   // Codes 1, 2 and 3 pick the question, risk and element category lists; see
                   // getEHSType.
                   getEHSType(1)
               }
               FLAG_RISK_TYPE -> {
                   getEHSType(2)
               }
               FLAG_ELEMENT_TYPE -> {
                   getEHSType(3)
               }
               FLAG_EXPECT_COMPLETE_TIME -> {
                   //期望完成时间
                   val calendar = Calendar.getInstance()
                   // The picker opens at the time currently shown if there is one, parsed with the
                   // same minute format the content is written in, and otherwise at the current
                   // time.
                   val expectTimeStamp = finishTimeItem.content
                   if (!TextUtils.isEmpty(expectTimeStamp)) {
                       val timeInMillisExpectTimeStamp =
                           DateUtil.changeTimeToLong("yyyy-MM-dd HH:mm", expectTimeStamp)
                       calendar.timeInMillis = timeInMillisExpectTimeStamp
                   }
                   chooseDate(null, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, { date ->
                       finishTimeItem.content = DateUtil.changeYearMonthDayHourMinute(date.time)
                       finishTimeItem.expectTimestamp = date.time
                       adapter.notifyDataSetChanged()
                   }, calendar)
               }
               FLAG_RESPONSIBLE -> {
                   // The shared picker caches are reset and the department tree deep-copied before
                   // each employee picker, so selections from an earlier picker do not carry over.
                   MyApplication.getMyApplication().cacheMeetingEmpEdit = EMeetingEmpEditBean(HashMap(), HashMap())
                   MyApplication.getMyApplication().cacheMeetingEmpGroup = EMeetingEmpEditBean(HashMap(), HashMap())
                   MyApplication.getMyApplication().cleanDepartment = DeepCopyObject<DepartmentBean>().deepCopyObjrct(loginBean.department)
                   loginBean = InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1") as LoginBean

                   // Request code 38 is the flag that onEventMainThread matches to fill the
                   // responsible row.
                   toEMeetingEmpEdit(38,
                           1,
                           LanguageV2Util.getText("负责人"), LanguageV2Util.getText("确定"),
                           ArrayList(), loginBean.department,
                           null, 50, true, -1, -1, false, null)
               }
               FLAG_HELPER -> {
                   MyApplication.getMyApplication().cacheMeetingEmpEdit = EMeetingEmpEditBean(HashMap(), HashMap())
                   MyApplication.getMyApplication().cacheMeetingEmpGroup = EMeetingEmpEditBean(HashMap(), HashMap())
                   MyApplication.getMyApplication().cleanDepartment= DeepCopyObject<DepartmentBean>().deepCopyObjrct(loginBean.department)

                   // Current helpers are loaded into the shared cache keyed by employee id, so the
                   // multi-select picker opens with them selected; code 36 returns the result.
                   val employeesCache: MutableMap<Long, Employee> = HashMap()
                   if (helperItem.helperList != null && helperItem.helperList!!.isNotEmpty()) {
                       for (employee in helperItem.helperList!!) {
                           employeesCache[employee.id] = employee
                       }
                       MyApplication.getMyApplication().cacheMeetingEmpEdit.employees = employeesCache
                   }

                   toEMeetingEmpEdit(36, 1,
                           LanguageV2Util.getText("参会人"), LanguageV2Util.getText("确定"),
                           ArrayList(), loginBean.department,
                           null, 50, true, -1, -1, true, null)
               }
               FLAG_ACCEPTOR -> {
                   // When the acceptor is set by configuration and editing is off, the row shows a
                   // toast and does not open the picker.
                   if(ehsConfigBean.acceptorEdit == 0 && ehsConfigBean.acceptor != 0){
                       showShortToast("验收人不可编辑")
                       return@setOnItemClickListener
                   }
                   MyApplication.getMyApplication().cacheMeetingEmpEdit = EMeetingEmpEditBean(HashMap(), HashMap())
                   MyApplication.getMyApplication().cacheMeetingEmpGroup = EMeetingEmpEditBean(HashMap(), HashMap())
                   MyApplication.getMyApplication().cleanDepartment = DeepCopyObject<DepartmentBean>().deepCopyObjrct(loginBean.department)
                   val title = LanguageV2Util.getText("验收人")
                   val rightTitle = LanguageV2Util.getText("确定")
                   val filter = java.util.ArrayList<DepartmentBean>()

                   // Request code 39 is the flag that onEventMainThread matches to fill the
                   // acceptor row.
                   toEMeetingEmpEdit(39, 1,
                           title, rightTitle,
                           filter, loginBean.department,
                           null, 50, true, -1, -1, false, null)
               }
           }
        }
    }


    /*
     * 根据观察类型增删对应的类型item
     * @param int options1
     */
    private fun updateItemByConfig(options1: Int){
        // Insert position just below the observation type row. Example: with the form row at 0 and
        // observation type at 1, new rows go in at 2.
        var currentPosition = adapter.data.indexOf(observationTypeItem)+1
        if(options1 == 0){
            //沟通
            adapter.remove(questionTypeItem)
            adapter.remove(riskTypeItem)

            // Option 0 drops the question and risk rows and brings the element row back below the
            // observation type, if configuration allows it and it is missing.
            if(ehsConfigBean.elementTypeStatus == 1){
                val createFindItem = adapter.data.firstOrNull { it.flag == FLAG_ELEMENT_TYPE }
                if(createFindItem == null){
                    observationTypeItem.hasSplitView = false
                    adapter.addData(currentPosition, elementTypeItem)
                }
            }
        }
        else{
            // Options 1 and 2 drop the element row and insert the question row and then the risk
            // row; currentPosition is increased so risk lands right after question.
            adapter.remove(elementTypeItem)
            if(ehsConfigBean.checkTypeStatus == 1){
                val createFindItem = adapter.data.firstOrNull { it.flag == FLAG_QUESTION_TYPE }
                if(createFindItem == null) {
                    observationTypeItem.hasSplitView = false
                    adapter.addData(currentPosition, questionTypeItem)
                    currentPosition++
                }
            }
            if(ehsConfigBean.riskTypeStatus == 1) {
                val createFindItem = adapter.data.firstOrNull { it.flag == FLAG_RISK_TYPE }
                if(createFindItem == null){
                    observationTypeItem.hasSplitView = false
                    adapter.addData(currentPosition, riskTypeItem)
                }
            }
        }
    }


    /*
    * 将是否属于高危item显示出来
    */
    private fun showIsDanger(){
        // Does nothing if the high-risk row is already shown, so repeated calls do not add the
        // task rows twice.
        val createFindItem = adapter.data.firstOrNull { it.flag == FLAG_DANGER }
        if(createFindItem != null)
            return

        // The high-risk row goes just above the description row, below the category rows.
        adapter.data.add(adapter.data.indexOf(findDescribeItem),
            isDangerItem)

        (adapter.data[adapter.data.indexOf(isDangerItem)-1] as CreateFindItem).hasSplitView = false

        adapter.notifyDataSetChanged()

        //添加上生成任务设置item
        showGenerateTask()
    }

    /**
     * Mirror of showIsDanger: returns if the row is absent, otherwise removes it together with the
     * generate-task row and any task rows.
     */
    private fun hideIsDanger(){
        val createFindItem = adapter.data.firstOrNull { it.flag == FLAG_DANGER }
        if(createFindItem == null)
            return
        (adapter.data[adapter.data.indexOf(isDangerItem)-1] as CreateFindItem).hasSplitView = true
        adapter.data.remove(isDangerItem)
        adapter.notifyDataSetChanged()

        hideGenerateTask()
    }

    /**
     * 显示整改措施设置
     */
    private fun showGenerateTask(){
        // The generate-task row and any task rows are appended at the end, so the inserted range
        // runs from the old size to the new one. Example: size 7 with one row added gives the
        // range 7 to 8.
        val currentSize = adapter.data.size
        adapter.data.add(isGenerateTaskItem)

        // Task rows appear right away only when actionPlan is already 1, for example from edit
        // data.
        if(isGenerateTaskItem.actionPlan != null && isGenerateTaskItem.actionPlan == 1){
            showTaskConfig()
        }

        adapter.notifyItemRangeInserted(currentSize, adapter.data.size - currentSize)
    }


    private fun hideGenerateTask() {
        val currentSize = adapter.data.size
        adapter.data.remove(isGenerateTaskItem)
        hideTaskConfig()
        // The removed rows are the trailing ones, so the removed range starts at the new size and
        // spans the number of rows removed.
        adapter.notifyItemRangeRemoved(adapter.data.size, currentSize - adapter.data.size)
    }

    /**
     * Appends the task rows without refreshing; callers send the change notice. It expects these
     * rows to be absent, since it does not check before adding.
     */
    private fun showTaskConfig(){
        val data = adapter.data
        data.add(taskContentItem)
        data.add(finishTimeItem)
        data.add(responsibleItem)
        data.add(helperItem)

        // With forced acceptance the acceptor row is always shown and the yes/no toggle is left
        // out; otherwise the toggle is shown and the acceptor row follows isNeedChecker.
        if(ehsConfigBean.forceAcceptance == 1){
            data.add(acceptorItem)
        }else{
            data.add(isNeedAcceptorItem)

            if(isNeedAcceptorItem.isNeedChecker == true){
                data.add(acceptorItem)
            }else
                data.remove(acceptorItem)
        }
    }


    /**
     * Removes every task row, including both acceptor rows, whichever configuration added them.
     */
    private fun hideTaskConfig(){
        val data = adapter.data
        data.remove(taskContentItem)
        data.remove(finishTimeItem)
        data.remove(responsibleItem)
        data.remove(helperItem)
        data.remove(isNeedAcceptorItem)
        data.remove(acceptorItem)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun relativeForm(event: RelativeFormNode){
        // Removing and re-adding places the form row at position 0 whether or not it was already
        // in the list.
        adapter.remove(formItem)
        formItem.content = event.title
        formItem.ehsCheckListColumnId = event.id
        adapter.addData(0, formItem)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun isDangerChangedEvent(event: SwitchCheckedEvent){
        // Every switch event on this screen is taken as the high-risk switch; no flag is checked.
        if(event.isChecked){
            isDangerItem.sif = 1
        }else{
            isDangerItem.sif = 0
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun isGenerateTaskEvent(event : RadioGroupCheckedEvent){
        // Choosing to generate sets actionPlan 1 and appends the task rows; the other choice sets
        // 0 and removes them.
        if(event.flag == FLAG_CORRECTIVE_MEASURES){
            when(event.checkedId){
                R.id.rb_yes -> {
                    isGenerateTaskItem.actionPlan = 1
                    val currentSize = this.adapter.data.size
                    showTaskConfig()
                    adapter.notifyItemRangeInserted(currentSize, this.adapter.data.size - currentSize)
                }
                R.id.rb_no ->{
                    isGenerateTaskItem.actionPlan = 0
                    val currentSize = this.adapter.data.size
                    hideTaskConfig()
                    adapter.notifyItemRangeRemoved(this.adapter.data.size, currentSize - this.adapter.data.size)
                }
            }
        }

        // rb_yes turns isNeedChecker off and removes the acceptor row; rb_no turns it on and
        // appends the acceptor row at the end.
        if(event.flag == FLAG_IS_NEED_ACCEPTOR){
            when(event.checkedId){
                R.id.rb_yes ->{
                    isNeedAcceptorItem.isNeedChecker = false
                    adapter.remove(acceptorItem)
                }
                R.id.rb_no ->{
                    isNeedAcceptorItem.isNeedChecker = true
                    adapter.addData(acceptorItem)
                }
            }
        }
    }

    override fun onEventMainThread(event: EventFilterBean?) {
        super.onEventMainThread(event)
        // The event is treated as non-null. A category choice is applied to the row named by
        // clickFlag, which is the row whose click started the request.
        event!!.categoryBeanEvent?.let { categoryBeanEvent ->
            categoryBeanEvent.adviseTypesBean?.let {
                when(clickFlag){
                    FLAG_ELEMENT_TYPE -> {
                        elementTypeItem.content= it.name
                        elementTypeItem.ehsElementTypeId = it.id
                    }
                    FLAG_RISK_TYPE ->{
                        riskTypeItem.content= it.name
                        riskTypeItem.ehsRiskTypeId = it.id
                    }
                    FLAG_QUESTION_TYPE ->{
                        questionTypeItem.content= it.name
                        questionTypeItem.ehsCheckTypeId = it.id
                    }
                }
            }
            // Refreshes whenever a category event arrives, even if it carries no selected type.
            adapter.notifyDataSetChanged()
        }

        // The flag values 38, 36 and 39 match the request codes passed to toEMeetingEmpEdit for
        // responsible, helpers and acceptor.
        event.eventBusEMeetingBean?.let { eventBusEMeetingBean ->
            when(eventBusEMeetingBean.flag){

                38 ->{
                    responsibleItem.content = eventBusEMeetingBean.employee.name
                    responsibleItem.userId = eventBusEMeetingBean.employee.id
                    adapter.notifyDataSetChanged()
                }
                36 ->{
                    helperItem.helperList = eventBusEMeetingBean.employees as ArrayList<Employee>?
                    helperItem.userDatas = ArrayList()
                    var helperNames =""
                    // Same joining as the edit prefill, except an empty selection still sets the
                    // content to an empty string, which clears the shown helpers.
                    for(helper in eventBusEMeetingBean.employees) {
                        helperItem.userDatas?.add(helper.id)
                        helperNames = helperNames + "${helper.name}-${helper.departmentName}、"
                    }
                    if(helperNames.isNotEmpty()){
                        helperNames = helperNames.substring(0,helperNames.length - 1)
                    }
                    helperItem.content = helperNames
                    adapter.notifyDataSetChanged()
                }
                39 ->{
                    acceptorItem.content = eventBusEMeetingBean.employee.name
                    acceptorItem.checkUserId = eventBusEMeetingBean.employee.id
                    acceptorItem.checkUserName= eventBusEMeetingBean.employee.name
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 获取ehs category
     * */
    private fun getEHSType(type: Int){
        // Code 3 is element, 1 is question and 2 is risk; clickFlag must be set before the request
        // so the returned choice goes to the right row.
        when(type){
            3 -> clickFlag = FLAG_ELEMENT_TYPE
            1 ->clickFlag = FLAG_QUESTION_TYPE
            2 ->clickFlag = FLAG_RISK_TYPE
        }
        val params = HashMap<String, Any?>()
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        // The code is appended to the path, so each category list is fetched separately for the
        // current company module.
        RestClient.create().url("v2/appServer/EHSServer/ehsCheckType/choose/type/" + type)
            .params(params)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    val list = JSON.parseArray(t, AdviseTypesBean::class.java)
                    val intent = Intent(mContext, CategoryActivity::class.java)
                    val bundle = Bundle()
                    // The parsed list is passed as a parcelable list, and index -1 is passed with
                    // it to the category screen.
                    bundle.putParcelableArrayList("adviseTypes", list as java.util.ArrayList<out Parcelable>?)
                    intent.putExtras(bundle)
                    intent.putExtra("index", -1)
                    startActivity(intent)
                }
            })
    }

    /*
     *获取隐患详情
     */
    private fun getReportDetailInfo(reportId: Long) {
        RestClient.create()
            .url("v2/appServer/EHSServer/ehs/" + reportId)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(
                ErrorHandlerHelper.getInstance().errorHandler
            ) {
                override fun onNext(t: String) {
                    val checkEhsDataBean =
                        JSON.parseObject(t, CheckEHSDataBean::class.java)
                    // The report's area id is required; its user becomes the default responsible
                    // person.
                    getAreaUser(checkEhsDataBean.areaId!!)

                }
            })
    }

    /**
     * 获取区域内用户
     * */
    private fun getAreaUser(areaId: Long){
        val map = HashMap<String, Any?>()
        map["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        RestClient.create().url("v2/appServer/baseInfo/area/user/" + areaId).params(map).build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(
                ErrorHandlerHelper.getInstance().errorHandler
            ) {
                override fun onNext(t: String) {
                    // An empty result leaves the rows as they are. In edit mode the stored values
                    // are kept, and the acceptor is filled only when acceptor mode is 1.
                    val managerBean: Employee? = JSON.parseObject(t, Employee::class.java)
                    if(managerBean != null){
                        if(!isEdit()){
                            responsibleItem.userId = managerBean.id
                            responsibleItem.userName= managerBean.name
                            responsibleItem.content= managerBean.name
                        }
                        if(ehsConfigBean.acceptor == 1 && !isEdit()){
                            acceptorItem.checkUserId = managerBean.id
                            acceptorItem.checkUserName= managerBean.name
                            acceptorItem.content= managerBean.name
                        }

                    }
                }

            })
    }

    /*
     *   判断是否是编辑
     */
    private fun isEdit() : Boolean{
        // Edit mode depends only on whether finding details were passed in.
        return findItemDetail != null
    }

    /*
     * 提交
     */
    private fun submit() {
        val param = HashMap<String, Any?>()

        // A missing or null id reads as 0 and is left out of the request.
        val id = intent.getLongExtra("id", 0)
        if(id > 0){
            param["id"] = id
        }

        // Each row is validated and sent only if it is currently in the adapter list, so hidden
        // category and task rows neither block nor fill the request.
        var createFindItem = adapter.data.firstOrNull { it.flag == FLAG_RELATIVE_FORM }
        if(createFindItem != null && createFindItem is CreateFindItem){
            param["ehsCheckListColumnId"] = createFindItem.ehsCheckListColumnId
        }

        param["type"] = observationTypeItem.type

        createFindItem = adapter.data.firstOrNull { it.flag == FLAG_QUESTION_TYPE }
        if(createFindItem != null && createFindItem is CreateFindItem){
            // A selected category id must be non-null and positive; the first failing check shows
            // a toast and stops the submit.
            if(createFindItem.ehsCheckTypeId == null){
                showShortToast(getText("请选择"))
                return
            }else if(createFindItem.ehsCheckTypeId!! <= 0){
                showShortToast(getText("请选择"))
                return
            }else
                param["ehsCheckTypeId"] = createFindItem.ehsCheckTypeId
        }

        createFindItem = adapter.data.firstOrNull { it.flag == FLAG_RISK_TYPE }
        if(createFindItem != null && createFindItem is CreateFindItem){
            if(createFindItem.ehsRiskTypeId == null){
                showShortToast(LanguageV2Util.getText("请选择"))
                return
            }else if(createFindItem.ehsRiskTypeId!! <= 0){
                showShortToast(LanguageV2Util.getText("请选择"))
                return
            }else
                param["ehsRiskTypeId"] = createFindItem.ehsRiskTypeId
        }

        createFindItem = adapter.data.firstOrNull { it.flag == FLAG_ELEMENT_TYPE }
        if(createFindItem != null && createFindItem is CreateFindItem){
            if(createFindItem.ehsElementTypeId == null){
                showShortToast(getText("请选择"))
                return
            }else if(createFindItem.ehsElementTypeId!! <= 0){
                showShortToast(getText("请选择"))
                return
            }else
                param["ehsElementTypeId"] = createFindItem.ehsElementTypeId
        }


        //是否属于高危
        param["isSif"] = 0
        createFindItem = adapter.data.firstOrNull { it.flag == FLAG_DANGER }
        if(createFindItem != null && createFindItem is CreateFindItem){
            param["isSif"] = createFindItem.sif
        }

        // The description is required and limited to 500 characters.
        if(TextUtils.isEmpty(findDescribeItem.content)){
            showShortToast(getText("请输入发现描述"))
            return
        }else if(findDescribeItem.content!!.length > 500){
            showShortToast("发现描述不得超过500字")
            return
        }else
            param["content"] = findDescribeItem.content

        //建议
        if(adviceItem.content != null
            && adviceItem.content!!.length> 500){
            if("${getText("沟通")}:${getText("选填")}"
                == adviceItem.label){
                showShortToast("沟通不得超过500字")
            }
            else {
                showShortToast("建议不得超过500字")
            }
            return
        }
        else
            param["suggestion"] = adviceItem.content


        //图片
        val resourceList: ArrayList<HashMap<String, Any?>> = ArrayList()
        if(pictureItem.fileEntities != null){
            for(imgBean in pictureItem.fileEntities!!){
                // Entries flagged file_add are skipped; any other entry not yet at status 3 stops
                // the submit with an uploading message.
                if(imgBean.flag != "file_add"){
                    if(imgBean.status != 3){
                        ToastUtil.showShort(mContext, R.string.picture_is_uploading)
                        return
                    }
                    val resource = HashMap<String, Any?>()
                    if(imgBean.id != null && imgBean.id!! > 0){
                        resource["id"] = imgBean.id
                    }
                    // Uploader fields come from the logged-in user rather than from the file
                    // entry, type is sent as 6, and an id is added only for pictures that already
                    // have one.
                    resource["departmentName"] = loginBean.user.departmentName
                    resource["fileName"] = imgBean.fileName
                    resource["headUrl"] = loginBean.user.headUrl
                    resource["size"] = imgBean.totalSize
                    resource["type"] = 6
                    resource["url"] = imgBean.url
                    resource["userId"] = loginBean.user.id
                    resource["userName"] = loginBean.user.name

                    resourceList.add(resource)
                }
            }
        }
        param["resourceList"] = resourceList

        //是否生成整改措施
        param["isActionPlan"] = 0
        createFindItem = adapter.data.firstOrNull { it.flag == FLAG_CORRECTIVE_MEASURES }
        if(createFindItem != null && createFindItem is CreateFindItem){
            param["isActionPlan"] =  createFindItem.actionPlan
        }

        //整改措施
        createFindItem = adapter.data.firstOrNull { it.flag == FLAG_CORRECTIVE_MEASURES_CONTENT }
        if(createFindItem != null && createFindItem is CreateFindItem){
            if(TextUtils.isEmpty(taskContentItem.content)){
                showShortToast("整改措施内容不能为空")
                return
            }else if(taskContentItem.content!!.length > 500){
                showShortToast("整改措施内容不得超过500字")
                return
            }

            if(finishTimeItem.expectTimestamp == null){
                showShortToast("请选择期望完成时间")
                return
            }else if(finishTimeItem.expectTimestamp!! <= 0){
                showShortToast("请选择期望完成时间")
                return
            }

            if(responsibleItem.userId == null){
                showShortToast("请选择负责人")
                return
            }else if(responsibleItem.userId!! <= 0){
                showShortToast("请选择负责人")
                return
            }

            // With forced acceptance an acceptor id above 0 is required; otherwise it is required
            // only when isNeedChecker is true.
            if(acceptorItem.checkUserId != null
                && acceptorItem.checkUserId!!  > 0){

            }else if(
                ehsConfigBean.forceAcceptance == 1){
                showShortToast("请选择验收人")
                return
            }
            if(acceptorItem.checkUserId != null
                && acceptorItem.checkUserId!!  > 0){

            }else if(
                ehsConfigBean.forceAcceptance != 1 &&
                isNeedAcceptorItem.isNeedChecker!!){
                showShortToast("请选择验收人")
                return
            }

            param["describe"] =  taskContentItem.content
            param["expectTimestamp"] =  finishTimeItem.expectTimestamp
            param["userId"] =  responsibleItem.userId

            // Helper ids may be null if no helpers were ever picked or loaded.
            param["userDatas"] = helperItem.userDatas

            createFindItem = adapter.data.firstOrNull { it.flag == FLAG_ACCEPTOR }
            // The acceptor id is sent only while the acceptor row is shown, so a default acceptor
            // is dropped when the toggle hides that row.
            if(createFindItem != null && createFindItem is CreateFindItem){
                param["checkUserId"] = acceptorItem.checkUserId
            }

        }

        // Company, module, observer and report ids are added to every submit, after all checks
        // pass.
        param["companyId"] = MyApplication.getMyApplication().companyId
        param["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        param["observeUserId"] = loginBean.user.id
        param["ehsId"] = ehsId
        param["modelType"] = MyApplication.getMyApplication().companyModelType

        // Sent as a PUT; the loading dialog is shown and hidden on whichever activity is current,
        // and a successful reply closes this screen.
        RestClient.create().url("v2/appServer/EHSServer/ehsCheck").params(param).build()
            .putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                (AppManager.getAppManager().currentActivity() as BaseActivity).showLoading("")
            }
            .doFinally {
                (AppManager.getAppManager().currentActivity() as BaseActivity).stopLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<String>(
                ErrorHandlerHelper.getInstance().errorHandler
            ) {
                override fun onNext(t: String) {
                    finish()
                }
            })
    }

    /*
     *   观察类型选项
     */
    private val observationTypeList = listOf("安全行为", "不安全行为", "不安全状态")

    /**
     * Set only when initView builds the rows; the other row fields are also set there before any
     * click or event can reach them.
     */
    private lateinit var formItem: CreateFindItem
    //构成ehs的属性
    private lateinit var data: ArrayList<SimpleItem>

    //观察类型
    private lateinit var observationTypeItem: CreateFindItem

    //观察要素
    private lateinit var elementTypeItem: CreateFindItem

    //问题类型
    private lateinit var questionTypeItem: CreateFindItem

    //风险类型
    private lateinit var riskTypeItem: CreateFindItem

    //是否属于高危
    private lateinit var isDangerItem: CreateFindItem

    //发现描述
    private lateinit var findDescribeItem: CreateFindItem
    //建议/沟通
    private lateinit var adviceItem: CreateFindItem
    //图片
    private lateinit var pictureItem: CreateFindItem

    //是否生成整改措施
    private lateinit var isGenerateTaskItem: CreateFindItem

    //措施内容
    private lateinit var taskContentItem: CreateFindItem
    //期望完成时间
    private lateinit var finishTimeItem: CreateFindItem
    //负责人
    private lateinit var responsibleItem: CreateFindItem
    //协助人
    private lateinit var helperItem: CreateFindItem

    //是否需要验收人
    private lateinit var isNeedAcceptorItem: CreateFindItem

    //验收人
    private lateinit var acceptorItem: CreateFindItem

    /**
     * 刷新列表
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        // Messages come from the upload helper through this handler; each case checks isFinishing
        // so a closed screen is not refreshed.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Codes 1 and 2 refresh only the picture row, found by item type -5.
                1, 2 -> if(!isFinishing){
                    adapter.notifyItemChanged(adapter.data.indexOfFirst { it.itemType == -5 })
                }
                -3 -> if(!isFinishing){
                    // Code -3 passes the file entry in the message back to the upload helper, with
                    // this handler for further progress messages.
                    FileUploadUtil.getInstance().onUploadFile(mContext, msg.data.getSerializable("fileEntity") as FileEntity, this, 2, 1)
                }
                -4 -> if(!isFinishing){
                    // Code -4 refreshes the whole list for a file entry and only the picture row
                    // otherwise.
                    val fileEntity = msg.data.getSerializable("fileEntity") as FileEntity
                    if(fileEntity.isFile){
                        adapter.notifyDataSetChanged()
                    }else{
                        adapter.notifyItemChanged(adapter.data.indexOfFirst { it.itemType == -5 })
                    }
                }
                3, 4 -> if(!isFinishing){
                    // Codes 3 and 4 refresh the rows of item type 9 as one range from the first
                    // such row, which matches only if those rows are next to each other.
                    adapter.notifyItemRangeChanged(adapter.data.indexOfFirst { it.itemType == 9 },
                        adapter.data.count { it.itemType == 9 })
                }
            }
        }
    }

    /**
     * Flags are the keys used to find rows in the list; the two public ones are compared against
     * flags carried by RadioGroupCheckedEvent.
     */
    companion object {

        /**
         * 关联表单
         */
        private const val FLAG_RELATIVE_FORM = "relative_form"

        /**
         * 观察类型
         */
        private const val FLAG_OBSERVATION_TYPE = "observation_type"

        /**
         * 问题类型
         */
        private const val FLAG_QUESTION_TYPE = "question_type"

        /**
         * 风险类型
         */
        private const val FLAG_RISK_TYPE = "risk_type"

        /**
         * 观察要素
         */
        private const val FLAG_ELEMENT_TYPE = "element_type"

        /**
         * 是否属于高危
         */
        private const val FLAG_DANGER = "danger"

        /**
         * 观察描述
         */
        private const val FLAG_FIND_DESCRIBE = "find_describe"

        /**
         * 建议
         */
        private const val FLAG_ADVICE = "advice"

        /**
         * 图片
         */
        private const val FLAG_IMAGE = "image"

        /**
         * 是否生成整改措施
         */
        const val FLAG_CORRECTIVE_MEASURES = "corrective_measures"

        /**
         * 整改措施内容
         */
        private const val FLAG_CORRECTIVE_MEASURES_CONTENT = "corrective_measures_content"

        /**
         * 期望完成时间
         */
        private const val FLAG_EXPECT_COMPLETE_TIME = "expect_complete_time"

        /**
         * 负责人
         */
        private const val FLAG_RESPONSIBLE = "responsible"

        /**
         * 协助人
         */
        private const val FLAG_HELPER = "helper"

        /**
         * 是否需要验收人
         */
        const val FLAG_IS_NEED_ACCEPTOR = "is_need_acceptor"

        /**
         * 验收人
         */
        private const val FLAG_ACCEPTOR = "acceptor"

        /**
         * 启动新增发现项页面
         * @param context ctx
         * @param ehsId 隐患id
         * @param checkListColumnBean  关联的表单项
         */
        fun launch(
            context: Context,
            ehsId: Long?,
            checkListColumnBean: CheckListColumnBean? = null,
            id: Long? = null,
            ehsType: Int = 1,
            findItemDetail: CreateFindItem? = null
        ) {
            // Every argument is put in the intent even when null or default; a non-null
            // findItemDetail opens the screen in edit mode, and id is sent back with the submit
            // only when above 0.
            val intent = Intent(context, CreateFindItemActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("ehsId", ehsId)
            intent.putExtra("checkListColumnBean", checkListColumnBean)
            intent.putExtra("ehsType", ehsType)
            intent.putExtra("findItemDetail", findItemDetail)
            context.startActivity(intent)
        }
    }
}
