/*
 * A screen for creating or editing a problem record. It lays the form out as a list of
 * CreateFindItem rows in a RecyclerView, and it fills those rows from choices made on other
 * screens. onCreate reads the saved login and, when a ProblemBean is passed in, decides whether
 * the current user is its creator. initView builds the rows and copies the bean into them. Row
 * taps run a server lookup and then open a chooser. The chooser's answer comes back through
 * onEventMainThread, which uses the shared clickFlag to pick the row to update. preTopId and
 * issueTypes carry the chosen top-level type between these calls. Picked images are uploaded
 * through FileUploadUtil, which reports back by posting messages to mHandler. submit checks the
 * rows and sends one PUT request.
 */
package com.almetec.jy.jycreative.activity.task

import android.annotation.SuppressLint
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
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.CategoryActivity
import com.almetec.jy.jycreative.adapter.tf4.CreateFindItemAdapter
import com.almetec.jy.jycreative.adapter.tf4.provider.ImageProvider
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AdviseTypesBean
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.task.ProblemBean
import com.almetec.jy.jycreative.bean.tf4.CreateFindItem
import com.almetec.jy.jycreative.bean.tf4.EHSConfigBean
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.almetec.jy.jycreative.event.RadioGroupCheckedEvent
import com.almetec.jy.jycreative.filepicker.model.FileEntity
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.FileUploadUtil
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.TitleBar
import com.google.android.material.button.MaterialButton
import com.zalritra.common.base.AppManager
import com.zalritra.common.util.ToastUtil
import com.zhihu.matisse.Matisse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashMap

/**
 * The activity is also the click listener for the title bar's right text, which is the only way to
 * submit because initView hides the layout's own create button.
 */
class NewProblemActivity : BaseActivity(), View.OnClickListener {
    /**
     * Built in initView, so it is null only before that call. Every later handler dereferences it
     * with !!.
     */
    private var adapter: CreateFindItemAdapter? = null

    /**
     * Rows are kept as fields so that event and network callbacks can change their content and id
     * in place, then refresh the row found by indexOf in the adapter's list.
     */
    private var checkUserItem: CreateFindItem? = null
    private var dateItem: CreateFindItem? = null
    private var areaItem: CreateFindItem? = null

    //问题类型
    private var questionTypeItem: CreateFindItem? = null

    /**
     * The three sub-type rows are built in initView but not added there. They are inserted after
     * the question type row only when the chosen top-level type enables them, or in edit mode when
     * the bean has a value for them.
     */
    private var placeHolderItem1: CreateFindItem? = null
    private var placeHolderItem2: CreateFindItem? = null
    private var placeHolderItem3: CreateFindItem? = null

    private var problemContentItem: CreateFindItem? = null
    private var expectAdviceItem: CreateFindItem? = null
    private var pictureItem: CreateFindItem? = null
    private var principalUserItem: CreateFindItem? = null
    private var isGenerateTaskItem: CreateFindItem? = null


    /**
     * The list the rows are first added to. onPermissionSuccess searches this list, while the
     * other handlers search adapter.data.
     */
    private var data: ArrayList<SimpleItem>? = null
    /**
     * Read once when the activity is created. issueUserStatus == 1 gives the person-in-charge row
     * an arrow, and issueUserStatus == 0 makes taps on that row do nothing.
     */
    private var ehsConfigBean: EHSConfigBean = MyApplication.getMyApplication().ehsConfigBean

    private var clickFlag: String = FLAG_QUESTION_TYPE//选择类型的flag 用于确定 从CategoryActivity返回时用的 其它逻辑
    /**
     * The id of the top-level issue type last chosen, starting at 0. Sub-type lookups send it as
     * issueTypeId. A new question type choice compares its top id with this value to decide
     * whether earlier sub-type picks are kept or cleared.
     */
    private var preTopId: Long = 0L
    /**
     * Non-null only when the activity was started through edit().
     */
    private var problemBean: ProblemBean? = null

    //编辑状态时  用来确定是不是  创建人 默认是创建人
    private var isCreateUserEdit = true

    companion object {

        /**
         * These strings are stored as each row's flag. Click routing, submit and clickFlag all
         * match rows by them.
         */
        private const val FLAG_CHECK_USER = "check_user"
        private const val FLAG_DATE = "flag_date"
        private const val FLAG_AREA = "flag_area"
        private const val FLAG_QUESTION_TYPE = "question_type"
        private const val FLAG_PROBLEM_CONTENT = "problem_content"
        private const val FLAG_EXPECT_ADVICE = "FLAG_EXPECT_ADVICE"
        private const val FLAG_IMAGE = "image"


        private const val FLAG_PRINCIPAL_USER = "principal_user"

        private const val FLAG_ITEM_TYPE1 = "item_type1"
        private const val FLAG_ITEM_TYPE2 = "item_type2"
        private const val FLAG_ITEM_TYPE3 = "item_type3"

        private const val FLAG_CORRECTIVE_MEASURES = "corrective_measures"

        /**
         * Passed to choosePerson. The person picker's result is accepted only when
         * eventBusEMeetingBean.flag equals this value.
         */
        private const val REQUEST_CODE_PRINCIPAL_USER = 17

        /**
         * Starts the screen in create mode with no extras. problemBean stays null and the id extra
         * reads as 0, so submit sends no id.
         */
        fun create(context: Context) {
            context.startActivity(Intent(context, NewProblemActivity::class.java))
        }

        /**
         * The bean travels as a Serializable extra, and onCreate reads it back with
         * getSerializableExtra. Any id above 0 makes submit include the id and show the
         * edit-success message.
         */
        fun edit(context: Context, problemBean: ProblemBean) {
            val intent = Intent(context, NewProblemActivity::class.java)
            intent.putExtra("problemBean", problemBean)
            intent.putExtra("id", problemBean.id)
            context.startActivity(intent)
        }
    }

    /**
     * The order matters: loginBean and isCreateUserEdit must be set before initView, because the
     * rows read the user and their editable and arrow settings from them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_find_item)

        // Restores the logged-in user object that was saved locally under this key. The check-user
        // row and the image maps in submit use its user fields.
        loginBean =
            InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1") as LoginBean
        if (intent.getSerializableExtra("problemBean") != null) {
            problemBean = intent.getSerializableExtra("problemBean") as ProblemBean
            // The user is treated as the creator only when their id equals the bean's creator id.
            // When the bean has no creator, the right-hand side is null.
            isCreateUserEdit =
                loginBean.user.id == problemBean!!.createrUser?.run { return@run this.id }
        }
        initView()
        initListener()
        loadDate()
    }

    /**
     * Adds the rows in display order: checker, date, area, question type, description, advice,
     * picture, person in charge and the rectify radio. In edit mode it then overwrites their
     * values from problemBean and inserts the sub-type rows.
     */
    override fun initView() {
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.tvTitleCh.text = LanguageV2Util.getText("新建问题点")
        val btnCreateFind = findViewById<MaterialButton>(R.id.btn_create_find_item)
        btnCreateFind.visibility = View.GONE
        data = ArrayList()
        /**
         * 检查人
         */
        val labelCheckUser = "检查人".getText() + ":"
        val contentCheckUser = loginBean.user.name + " - " + loginBean.user.departmentName
        // The row shows "name - department" of the logged-in user, and its id is that user's id.
        // In edit mode both are replaced by the bean's creator.
        checkUserItem = CreateFindItem(-1, FLAG_CHECK_USER, labelCheckUser, contentCheckUser)
        checkUserItem!!.id = loginBean.user.id
        data!!.add(checkUserItem!!)

        /**
         * 时间输入
         */
        val labelDate = "日期".getText() + ":"
        // The date row shows the time at which the form was built. submit reads nothing from this
        // row.
        val contentDate = DateUtil.changeYearMonthDayHourMinute(System.currentTimeMillis())
        dateItem = CreateFindItem(-1, FLAG_DATE, labelDate, contentDate)
        data!!.add(dateItem!!)
        /**
         * 区域
         */
        if (isCreateUserEdit) {
            val labelArea = "区域".getText() + ":"
            val contentArea = "请选择".getText()
            areaItem = CreateFindItem(
                -1, FLAG_AREA,
                labelArea,
                null,
                contentArea,
                R.mipmap.icon_right
            ).apply {
                this.ellipsize = TextUtils.TruncateAt.START
            }
        } else {
            val labelArea = "区域".getText() + ":"
            val contentArea = "请选择".getText()
            areaItem = CreateFindItem(
                -1, FLAG_AREA,
                labelArea,
                null,
                contentArea
            ).apply {
                this.ellipsize = TextUtils.TruncateAt.START
            }
        }
        data!!.add(areaItem!!)

        /**
         * 问题分类
         */
        val labelQuestionType = "问题类型".getText() + ":"
        val contentQuestionType = "请选择".getText()
        // This row always has an arrow, and tapping it calls getIssueType whether or not the user
        // is the creator.
        questionTypeItem = CreateFindItem(
            -1, FLAG_QUESTION_TYPE,
            labelQuestionType,
            null,
            contentQuestionType,
            R.mipmap.icon_right
        ).apply {
            this.ellipsize = TextUtils.TruncateAt.START
        }
        data!!.add(questionTypeItem!!)

        /**
         * 占位点1
         */
        val contentHolder1 = LanguageV2Util.getText("请选择")
        // The label starts as null. It is later set from the top type's firstTypeName, or in edit
        // mode from issueFirstTypeKey. The same holds for the second and third rows.
        placeHolderItem1 = CreateFindItem(
            -1, FLAG_ITEM_TYPE1,
            null,
            null,
            contentHolder1,
            R.mipmap.icon_right
        ).apply {
            this.ellipsize = TextUtils.TruncateAt.START
        }
        /**pos2 */
        val contentHolder2 = LanguageV2Util.getText("请选择")
        placeHolderItem2 = CreateFindItem(
            -1, FLAG_ITEM_TYPE2,
            null,
            null,
            contentHolder2,
            R.mipmap.icon_right
        ).apply {
            this.ellipsize = TextUtils.TruncateAt.START
        }
        /**pos3 */
        val contentHolder3 = LanguageV2Util.getText("请选择")
        placeHolderItem3 = CreateFindItem(
            -1, FLAG_ITEM_TYPE3,
            null,
            null,
            contentHolder3,
            R.mipmap.icon_right
        ).apply {
            this.ellipsize = TextUtils.TruncateAt.START
        }

        /**
         * 问题描述
         */
        val labelProblemDescribe = "问题描述".getText() + ":"
        val contentProblemDescribe = LanguageV2Util.getText("请输入描述")
        // Although isRequired is false here, submit refuses to send while this row's content is
        // empty.
        problemContentItem = CreateFindItem(
            -4,
            FLAG_PROBLEM_CONTENT,
            labelProblemDescribe,
            null,
            contentProblemDescribe,
            isRequired = false
        )
        problemContentItem!!.editable = isCreateUserEdit
        data!!.add(problemContentItem!!)


        /**
         * 改善建议
         */
        val labelExpectAdvice = "改善建议".getText() + ":"
        val contentExpectAdvice = LanguageV2Util.getText("请输入改善建议")
        // submit sends expectResult only when this row has text, so a blank value leaves the field
        // out of the request.
        expectAdviceItem = CreateFindItem(
            -4,
            FLAG_EXPECT_ADVICE,
            labelExpectAdvice,
            null,
            contentExpectAdvice,
            isRequired = true
        )
        expectAdviceItem!!.editable = isCreateUserEdit
        data!!.add(expectAdviceItem!!)

        /**
         * 图片
         */
            val labelImage = "图片:" + "选填".getText()

            // This is the only row with itemType -5. The image upload code and mHandler find it by
            // that type, while onPermissionSuccess finds it by FLAG_IMAGE.
            pictureItem =
                CreateFindItem(
                    -5,
                    FLAG_IMAGE,
                    labelImage, null,
                    null,
                    isRequired = true
                )
            pictureItem!!.editable = isCreateUserEdit
            data!!.add(pictureItem!!)
        /**
         * 负责人
         */
        if (isCreateUserEdit) {
            val labelPrincipalUser = LanguageV2Util.getText("负责人") + ":"
            val contentPrincipalUser = LanguageV2Util.getText("请选择负责人")
            // Both branches build the same row. The arrow is added only for the creator and only
            // when issueUserStatus is 1.
            principalUserItem = CreateFindItem(
                -1, FLAG_PRINCIPAL_USER,
                labelPrincipalUser, null, contentPrincipalUser,
                isRequired = true
            )
            if (ehsConfigBean.issueUserStatus == 1) {
                principalUserItem!!.rightImgRes = R.mipmap.icon_right
            }
        } else {
            val labelPrincipalUser = LanguageV2Util.getText("负责人") + ":"
            val contentPrincipalUser = LanguageV2Util.getText("请选择负责人")
            principalUserItem = CreateFindItem(
                -1, FLAG_PRINCIPAL_USER,
                labelPrincipalUser, null, contentPrincipalUser,
                isRequired = true
            )
        }
        data!!.add(principalUserItem!!)
        /**
         * 是否需要整改：1-是 0-否
         */
        val labelGenerateTask = LanguageV2Util.getText("是否需要整改") + ":"
        // actionPlan holds the answer: 1 for yes, which is the default, and 0 for no.
        // isGenerateTaskEvent updates it, and submit sends it as rectifyStatus.
        isGenerateTaskItem = CreateFindItem(
            itemType = 3,
            flag = FLAG_CORRECTIVE_MEASURES,
            label = labelGenerateTask
        ).apply {
            radioButtonLeftText = LanguageV2Util.getText("是")
            radioButtonRightText = LanguageV2Util.getText("否")
            actionPlan = 1
            editable = isCreateUserEdit
        }
        data!!.add(isGenerateTaskItem!!)

        adapter = CreateFindItemAdapter()
        adapter!!.data = data!!
        val recyclerView = findViewById<RecyclerView>(R.id.recycle_view)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        // The decoration and the adapter are attached to the same RecyclerView that was looked up
        // on the previous line.
        findViewById<RecyclerView>(R.id.recycle_view).addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL))
        findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        // Edit mode: copies the stored problem into the rows that have already been built.
        if (null != problemBean) {
            //隐藏添加图片入口
            if (!isCreateUserEdit) {
                // A user who is not the creator and sees a problem with no pictures gets no
                // picture row at all, so there is nothing for them to add to.
                if (problemBean!!.resourceList == null || (problemBean!!.resourceList != null && problemBean!!.resourceList!!.size == 0)) {
                    adapter!!.data.remove(pictureItem!!)
                }
            }
            // Loads issueTypes in the background with isByClick false, so the chooser is not
            // opened. The call also sets clickFlag to FLAG_QUESTION_TYPE.
            getIssueType(false)
            // Seeded with the stored type id. Sub-type lookups made before any new type choice
            // send this id, and the next question type choice compares its top id with it.
            preTopId = problemBean!!.issueTypeId
            checkUserItem!!.content = "${problemBean!!.createrUser?.name}-${problemBean!!.createrUser?.departmentName}"
            checkUserItem!!.id = problemBean!!.createrUser?.id

            // A missing issue date is formatted as time 0.
            dateItem!!.content = DateUtil.changeYearMonthDayHourMinute(problemBean!!.issueDate ?: 0L)

            areaItem!!.content = problemBean!!.area?.name
            areaItem!!.id = problemBean!!.area?.id

            questionTypeItem!!.content = problemBean!!.issueTypeName
            questionTypeItem!!.id = problemBean!!.issueTypeId

            placeHolderItem1!!.content = problemBean!!.issueFirstTypeValue
            placeHolderItem1!!.id = problemBean!!.issueFirstTypeId
            placeHolderItem1!!.label = problemBean!!.issueFirstTypeKey

            placeHolderItem2!!.content = problemBean!!.issueSecondTypeValue
            placeHolderItem2!!.id = problemBean!!.issueSecondTypeId
            placeHolderItem2!!.label = problemBean!!.issueSecondTypeKey

            placeHolderItem3!!.content = problemBean!!.issueThirdTypeValue
            placeHolderItem3!!.id = problemBean!!.issueThirdTypeId
            placeHolderItem3!!.label = problemBean!!.issueThirdTypeKey

            problemContentItem!!.content = problemBean!!.content

            // The advice row keeps its empty value unless the bean has expectResult.
            problemBean!!.expectResult?.run {
                expectAdviceItem!!.content = this
            }

            // Each stored resource becomes a FileEntity with status 3. submit accepts only status
            // 3 files, so pictures that already exist pass its upload check without being uploaded
            // again.
            val fileEntities = ArrayList<FileEntity>()
            pictureItem!!.fileEntities = fileEntities
            pictureItem!!.resourceList = problemBean!!.resourceList
            pictureItem!!.resourceList?.run {
                for (resource in this) {
                    val entity = FileEntity().apply {
                        id = resource.id
                        url = resource.url
                        // A null type, size or userId falls back to 0.
                        type = resource.type ?: 0
                        totalSize = resource.size ?: 0L
                        departmentName = resource.departmentName
                        fileName = resource.fileName
                        userId = resource.userId ?: 0L
                        userName = resource.userName
                        status = 3
                    }
                    pictureItem!!.fileEntities?.add(entity)
                }
            }

            principalUserItem!!.content = "${problemBean!!.user?.name}-${problemBean!!.user?.departmentName}"
            principalUserItem!!.id = problemBean!!.user?.id

            // The stored rectify choice replaces the default of 1.
            isGenerateTaskItem!!.actionPlan = problemBean!!.rectifyStatus
            // Each row is inserted directly after the question type row, so the order of the calls
            // is reversed on screen. Adding third, then second, then first gives the order type,
            // first, second, third.
            if (!TextUtils.isEmpty(problemBean!!.issueThirdTypeValue)) {
                adapter!!.data.add(adapter!!.data.indexOf(questionTypeItem!!) + 1, placeHolderItem3!!)
            }
            if (!TextUtils.isEmpty(problemBean!!.issueSecondTypeValue)) {
                adapter!!.data.add(adapter!!.data.indexOf(questionTypeItem!!) + 1, placeHolderItem2!!)
            }
            if (!TextUtils.isEmpty(problemBean!!.issueFirstTypeValue)) {
                adapter!!.data.add(adapter!!.data.indexOf(questionTypeItem!!) + 1, placeHolderItem1!!)
            }
        }
        // One full refresh covers all the rows that were changed or inserted above.
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Both permission callbacks lead to the same handler.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        onPermissionSuccess(requestCode)
    }

    override fun hasPermission(context: Context, requestCode: Int) {
        onPermissionSuccess(requestCode)
    }

    /**
     * Only request code 19 is handled. Any other code is ignored.
     */
    private fun onPermissionSuccess(requestCode: Int) {
        when (requestCode) {
            19 -> {
                //找到图片项
                val filePickerItem = data!!.find {
                    it.flag == FLAG_IMAGE
                } as CreateFindItem
                //再限制最多图片数量
                val maxAcceptCount = 9 - filePickerItem.fileEntities!!.size + 1
                matisseOpen(this, maxAcceptCount, ImageProvider.REQUEST_CODE_CHOOSE_IMAGE)
            }
        }
    }

    /**
     * Only a RESULT_OK answer to the image request is handled. The picked paths and the image
     * row's file list go to FileUploadUtil, which reports progress through mHandler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    ImageProvider.REQUEST_CODE_CHOOSE_IMAGE -> {
                        // Matisse returns the local paths of the images the user picked.
                        val items = Matisse.obtainPathResult(data)
                        val imageFile = adapter?.data!!.find {
                            it.itemType == -5
                        } as CreateFindItem
                        val imageList = imageFile.fileEntities
                        if (adapter != null) {

                            FileUploadUtil.getInstance().onActivityResultUploadImage(
                                mContext,
                                9,
                                mHandler,
                                adapter,
                                imageList,
                                items,
                                1,
                                2
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the title bar's right text is registered with this listener, and it triggers submit.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_right_title -> {
                submit()

            }
        }
    }

    /**
     * Row taps are routed by flag. The checker, date, text, picture and radio rows have no case
     * here, so tapping them does nothing in this listener.
     */
    private fun initListener() {
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.setOnClickListener(this)

        adapter?.setOnItemClickListener { adapter, _, i ->
            val item = adapter.getItem(i) as CreateFindItem
            when (item.flag) {
                FLAG_QUESTION_TYPE -> {

                    getIssueType()
                }
                FLAG_AREA -> {
                    if (isCreateUserEdit) {
                        getArea()
                    }
                }
                FLAG_ITEM_TYPE1 -> {

                    // Opens the chooser for the first sub-type. The second and third cases below
                    // work the same way through the same method.
                    getPlaceHolderType(FLAG_ITEM_TYPE1)
                }
                FLAG_ITEM_TYPE2 -> {

                    getPlaceHolderType(FLAG_ITEM_TYPE2)
                }
                FLAG_ITEM_TYPE3 -> {

                    getPlaceHolderType(FLAG_ITEM_TYPE3)
                }
                FLAG_PRINCIPAL_USER -> {
                    // When the config disables choosing, the tap is ignored. Otherwise only the
                    // creator can open the person picker.
                    if (ehsConfigBean.issueUserStatus == 0) return@setOnItemClickListener

                    if (isCreateUserEdit) {
                        choosePerson(REQUEST_CODE_PRINCIPAL_USER)

                    }
                }
            }
        }


    }

    /**
     * 选择是否需要整改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun isGenerateTaskEvent(event: RadioGroupCheckedEvent) {
        // Delivered on the main thread by EventBus. Only events flagged for the rectify row are
        // handled: rb_no stores 0 and rb_yes stores 1, and any other checked id leaves actionPlan
        // as it is.
        when (event.flag) {
            FLAG_CORRECTIVE_MEASURES -> {
                when (event.checkedId) {
                    R.id.rb_no -> {
                        isGenerateTaskItem!!.actionPlan = 0
                    }
                    R.id.rb_yes -> {
                        isGenerateTaskItem!!.actionPlan = 1
                    }
                }
            }
        }
    }


    /**
     * onCreate calls this last, but it has no body. Loading happens in initView and on row taps.
     */
    override fun loadDate() {

    }

    /**
     * A single event may carry a person, an area list and a category choice. Each part is checked
     * and applied separately.
     */
    override fun onEventMainThread(event: EventFilterBean?) {
        super.onEventMainThread(event)
        event?.eventBusEMeetingBean?.let { eventBusEMeeting ->
            /**
             * 返回负责人数据
             */
            if (eventBusEMeeting.flag == REQUEST_CODE_PRINCIPAL_USER) {
                principalUserItem!!.content =
                    "${event.eventBusEMeetingBean.employee.name}-${event.eventBusEMeetingBean.employee.departmentName}"
                principalUserItem!!.id = event.eventBusEMeetingBean.employee.id
                adapter!!.notifyItemChanged(adapter!!.data.indexOf(principalUserItem!!))
            }
        }
        /**
         * 返回区域数据
         */
        if (null != event?.eventBusAreaBean && null != event.eventBusAreaBean.areas && event.eventBusAreaBean.areas.size > 0) {
            // Area names are joined with "-", and the trailing dash is then cut off. Worked
            // example: areas A, B, C give "A-B-C", and the stored id is C's id, the last level.
            val areaNameBuilder = StringBuilder("")
            event.eventBusAreaBean.areas?.forEach {
                areaNameBuilder.append(it.name).append("-")
            }
            areaItem!!.content = areaNameBuilder.substring(0, areaNameBuilder.length - 1)
            areaItem!!.id = event.eventBusAreaBean.areas[event.eventBusAreaBean.areas.size - 1].id
            adapter!!.notifyItemChanged(adapter!!.data.indexOf(areaItem!!))
            // Choosing an area also asks the server for that area's person in charge. If one is
            // returned, it replaces whatever person was picked before.
            getAreaUser(event.eventBusAreaBean.areas[event.eventBusAreaBean.areas.size - 1].id)
        }

        /**
         *返回问题类型数据
         */
        event!!.categoryBeanEvent?.run {
            // clickFlag shows which request opened the chooser, so one kind of answer can update
            // either the question type row or one of the sub-type rows.
            if (null != this.adviseTypesBean) {
                //根据点击的类型 刷新 问题类型 或 对应的占位类型
                when (clickFlag) {
                    FLAG_QUESTION_TYPE -> {
                        val adviseTypesBean = this.adviseTypesBean
                        val chooseNames = this.chooseAdviseTypeValueList
                        // Worked example: ["Safety", "Fire"] builds "Safety-Fire-", and the
                        // replace call drops the final dash to give "Safety-Fire".
                        val nameBuilder = StringBuilder()
                        chooseNames?.forEach {
                            nameBuilder.append(it).append("-")
                        }
                        nameBuilder.replace(nameBuilder.length - 1, nameBuilder.length, "")
                        questionTypeItem!!.content = nameBuilder.toString()
                        questionTypeItem!!.id = adviseTypesBean.id

                        //处理占位类型
                        adapter!!.data.remove(placeHolderItem1!!)
                        adapter!!.data.remove(placeHolderItem2!!)
                        adapter!!.data.remove(placeHolderItem3!!)
                        // Depends on issueTypes already being loaded and on formatIssueType having
                        // tagged every node with its root id. When no top item is found, no
                        // sub-type row is added and preTopId becomes 0.
                        val topItem: AdviseTypesBean? =
                            issueTypes!!.find { it.id == adviseTypesBean.topId }
                        if (topItem?.thirdTypeStatus == 1) {
                            placeHolderItem3!!.label = topItem.thirdTypeName
                            // Changing to a different top type clears the sub-type choice to an
                            // empty value with id 0, which submit treats as unselected. Staying
                            // under the same top type keeps the earlier pick.
                            if (preTopId != topItem.id) {
                                placeHolderItem3!!.content = ""
                                placeHolderItem3!!.id = 0L
                            }

                            adapter!!.data.add(adapter!!.data.indexOf(questionTypeItem!!) + 1, placeHolderItem3!!)

                        }
                        if (topItem?.secondTypeStatus == 1) {
                            placeHolderItem2!!.label = topItem.secondTypeName

                            if (preTopId != topItem.id) {
                                placeHolderItem2!!.content = ""
                                placeHolderItem2!!.id = 0L
                            }
                            adapter!!.data.add(adapter!!.data.indexOf(questionTypeItem!!) + 1, placeHolderItem2!!)
                        }
                        if (topItem?.firstTypeStatus == 1) {
                            placeHolderItem1!!.label = topItem.firstTypeName

                            if (preTopId != topItem.id) {
                                placeHolderItem1!!.content = ""
                                placeHolderItem1!!.id = 0L
                            }

                            adapter!!.data.add(adapter!!.data.indexOf(questionTypeItem!!) + 1, placeHolderItem1!!)
                        }
                        adapter!!.notifyDataSetChanged()
                        preTopId = topItem?.id ?: 0L
                    }

                    // A sub-type answer changes only its own row. preTopId and the other rows stay
                    // as they are.
                    FLAG_ITEM_TYPE1 -> {
                        //只刷新 对应的item
                        val adviseTypesBean = this.adviseTypesBean
                        val chooseNames = this.chooseAdviseTypeValueList

                        val nameBuilder = StringBuilder()
                        chooseNames?.forEach {
                            nameBuilder.append(it).append("-")
                        }
                        nameBuilder.replace(nameBuilder.length - 1, nameBuilder.length, "")
                        placeHolderItem1!!.content = nameBuilder.toString()
                        placeHolderItem1!!.id = adviseTypesBean.id

                        adapter!!.notifyItemChanged(adapter!!.data.indexOf(placeHolderItem1!!))
                    }
                    FLAG_ITEM_TYPE2 -> {
                        //只刷新 对应的item
                        val adviseTypesBean = this.adviseTypesBean
                        val chooseNames = this.chooseAdviseTypeValueList

                        val nameBuilder = StringBuilder()
                        chooseNames?.forEach {
                            nameBuilder.append(it).append("-")
                        }
                        nameBuilder.replace(nameBuilder.length - 1, nameBuilder.length, "")
                        placeHolderItem2!!.content = nameBuilder.toString()
                        placeHolderItem2!!.id = adviseTypesBean.id

                        adapter!!.notifyItemChanged(adapter!!.data.indexOf(placeHolderItem2!!))
                    }
                    FLAG_ITEM_TYPE3 -> {
                        //只刷新 对应的item
                        val adviseTypesBean = this.adviseTypesBean
                        val chooseNames = this.chooseAdviseTypeValueList

                        val nameBuilder = StringBuilder()
                        chooseNames?.forEach {
                            nameBuilder.append(it).append("-")
                        }
                        nameBuilder.replace(nameBuilder.length - 1, nameBuilder.length, "")
                        placeHolderItem3!!.content = nameBuilder.toString()
                        placeHolderItem3!!.id = adviseTypesBean.id

                        adapter!!.notifyItemChanged(adapter!!.data.indexOf(placeHolderItem3!!))

                    }
                }
            }
            // Runs for every category event, including one that has no adviseTypesBean.
            adapter!!.notifyDataSetChanged()

        }


    }


    /**
     * The issue type tree from the last getIssueType call. The question type branch of
     * onEventMainThread looks up the chosen item's top-level type in it.
     */
    private var issueTypes: List<AdviseTypesBean>? = null
    /**
     * isByClick is false only for the background load in initView. A tap fetches the tree again
     * and then opens CategoryActivity with it.
     */
    private fun getIssueType(isByClick: Boolean = true) {
        clickFlag = FLAG_QUESTION_TYPE
        val params = HashMap<String, Any?>()
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId

        RestClient.create().url("v2/appServer/issueServer/issueType/choose")
            .params(params).build().get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    // When parsing fails, the method returns before tagging the types or opening
                    // the chooser. Otherwise every top-level type tags its whole subtree with its
                    // own id.
                    issueTypes = JSON.parseArray(t, AdviseTypesBean::class.java)

                    if (issueTypes == null) return
                    for (issueType in issueTypes!!) {
                        formatIssueType(issueType, issueType.id)
                    }

                    if (isByClick) {
                        val intent = Intent(mContext, CategoryActivity::class.java)
                        val bundle = Bundle()
                        bundle.putParcelableArrayList("adviseTypes", issueTypes as ArrayList<out Parcelable>)
                        intent.putExtras(bundle)
                        intent.putExtra("index", -1)
                        startActivity(intent)
                    }
                }
            })
    }

    /**
     * Walks the tree depth first and passes topId down unchanged. Worked example: root 5 with
     * child 8, which has child 12, gives topId 5 on all three nodes.
     */
    private fun formatIssueType(issueType: AdviseTypesBean, topId: Long) {
        issueType.topId = topId
        if (issueType.issueTypes != null && issueType.issueTypes.size > 0) {
            for (childIssueType in issueType.issueTypes) {
                formatIssueType(childIssueType, topId)
            }
        }
    }

    /**
     * 获取 占位节点的类型
     */
    private fun getPlaceHolderType(flagItemType: String) {

        // Any other flag makes the method do nothing.
        if (flagItemType == FLAG_ITEM_TYPE1 || flagItemType == FLAG_ITEM_TYPE2 || flagItemType == FLAG_ITEM_TYPE3) {
            // Each sub-type level has its own choose endpoint.
            val url = if (flagItemType == FLAG_ITEM_TYPE1) {
                "v2/appServer/issueServer/issueFirstType/choose"
            } else if (flagItemType == FLAG_ITEM_TYPE2) {
                "v2/appServer/issueServer/issueSecondType/choose"
            } else {
                "v2/appServer/issueServer/issueThirdType/choose"
            }
            // Set before the request, so the chooser's answer is applied to this sub-type row.
            clickFlag = flagItemType

            val params = HashMap<String, Any?>()
            // Sub-types are listed for the current top type. Before any type is chosen, this sends
            // 0.
            params["issueTypeId"] = preTopId
            params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId

            RestClient.create().url(url)
                .params(params).build().get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
                .subscribe(object :
                    ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        val adviseTypes = JSON.parseArray(t, AdviseTypesBean::class.java)

                        //跳转
                        val intent = Intent(mContext, CategoryActivity::class.java)
                        val bundle = Bundle()
                        bundle.putParcelableArrayList("adviseTypes", adviseTypes as ArrayList<out Parcelable>)
                        intent.putExtras(bundle)
                        intent.putExtra("index", -1)
                        startActivity(intent)
                    }
                })
        }
    }

    /**
     * 获取区域  区域可以选择多级  最后一项 会作为 区域Id
     */
    private fun getArea() {
        // Fetches the area tree. A non-empty list is handed to chooseArea, and the selection comes
        // back through the area branch of onEventMainThread. An empty or unparsable answer shows a
        // toast asking for areas to be set up in the back end.
        val params = HashMap<String, Any>()
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId

        RestClient.create().url("v2/appServer/baseInfo/area/chooseAreas")
            .params(params).build().get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object :
                ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    val areas = JSON.parseArray(t, AreasBean::class.java)
                    if (areas != null && !areas.isEmpty()) {
                        chooseArea(areas, loginBean, MyApplication.getMyApplication().companyModelsId)
                    } else {
                        showShortToast(LanguageV2Util.getText("请在后台配置区域"))
                    }

                }

            })
    }

    /**
     *
     * 获取区域负责人
     * areaId	number	区域id
     */
    private fun getAreaUser(areaId: Long) {
        // The area id is part of the path. When the response does not parse to an Employee, the
        // person-in-charge row stays as it is.
        val params = HashMap<String, Any>()
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        RestClient.create().url("v2/appServer/baseInfo/area/user/$areaId")
            .params(params).build().get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object :
                ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    val employee = JSON.parseObject(t, Employee::class.java)
                    employee?.let {
                        principalUserItem!!.content = "${it.name}-${it.departmentName}"
                        principalUserItem!!.id = it.id
                        adapter!!.notifyItemChanged(adapter!!.data.indexOf(principalUserItem!!))
                    }
                }
            })
    }

    /**
     * 提交问题
     */
    private fun submit() {
        //1. 构造提交数据
        val params = HashMap<String, Any?>()
        // Only an id above 0, which only comes from edit(), is sent, so a new problem goes out
        // without an id.
        val problemId = intent.getLongExtra("id", 0L)
        problemId.run {
            if (this > 0) {
                params["id"] = this
            }
        }
        params["companyId"] = MyApplication.getMyApplication().companyId
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        params["modelType"] = MyApplication.getMyApplication().companyModelType
        //构造区域
        val area = adapter!!.data.find { it.flag == FLAG_AREA } as? CreateFindItem
        area?.run {
            params["areaId"] = id
            if (id == null || id!! <= 0) {
                ToastUtil.showShort(mContext, "请选择".getText())
                return
            }
        }


        //构造问题类型
        if (questionTypeItem!!.id == null || questionTypeItem!!.id!! <= 0) {
            ToastUtil.showShort(mContext, "请选择".getText())
            return
        }
        params["issueTypeId"] = questionTypeItem!!.id
        // Sub-type rows are checked only when they are in the list, which means only the levels
        // the chosen top type enables. Each level that is shown needs a positive id, and the toast
        // is built from the row's hint and label.
        adapter!!.data.find { it.flag == FLAG_ITEM_TYPE1 }?.let {
            val item1 = it as CreateFindItem
            params["issueFirstTypeId"] = item1.id
            if (item1.id == null || item1.id!! <= 0) {
                ToastUtil.showShort(mContext, "${it.hint}${it.label}")
                return
            }
        }
        adapter!!.data.find { it.flag == FLAG_ITEM_TYPE2 }?.let {
            val item2 = it as CreateFindItem
            params["issueSecondTypeId"] = item2.id
            if (item2.id == null || item2.id!! <= 0) {
                ToastUtil.showShort(mContext, "${it.hint}${it.label}")
                return
            }
        }
        adapter!!.data.find { it.flag == FLAG_ITEM_TYPE3 }?.let {
            val item3 = it as CreateFindItem
            params["issueThirdTypeId"] = item3.id
            if (item3.id == null || item3.id!! <= 0) {
                ToastUtil.showShort(mContext, "${it.hint}${it.label}")
                return
            }
        }
        //构造 描述
        if (TextUtils.isEmpty(problemContentItem!!.content)) {
            ToastUtil.showShort(mContext, LanguageV2Util.getText("请输入描述"))
            return
        }
        params["content"] = problemContentItem!!.content

        //构造改善建议
        if (!TextUtils.isEmpty(expectAdviceItem!!.content)) {
            params["expectResult"] = expectAdviceItem!!.content
        }
        //构造图片
        val imageList = mutableListOf<Any>()
        // Entries flagged file_add are skipped. Any other entry must have status 3, or the whole
        // submit stops with an uploading message.
        pictureItem!!.fileEntities?.let { list ->
            list.forEach { file ->
                if (file.flag != "file_add") {
                    if (file.status != 3) {
                        ToastUtil.showShort(mContext, R.string.picture_is_uploading)
                        return
                    }
                    val imageMap = HashMap<String, Any?>()
                    // An existing resource keeps its id. A file without an id, or with an id of 0,
                    // goes out with no id key.
                    if ((file.id ?: 0L) > 0L) {
                        imageMap["id"] = file.id
                    }
                    imageMap["fileName"] = file.fileName
                    // The head image, user id and user name are taken from the logged-in user, not
                    // from the uploader stored in the FileEntity.
                    imageMap["headUrl"] = loginBean.user.headUrl
                    imageMap["size"] = file.totalSize
                    imageMap["type"] = 6
                    imageMap["url"] = file.url
                    imageMap["userId"] = loginBean.user.id
                    imageMap["userName"] = loginBean.user.name
                    imageList.add(imageMap)
                }
            }
        }
        // The list is sent even when it is empty.
        params["resourceList"] = imageList

        //构造整改负责人

        if (principalUserItem!!.id == null || principalUserItem!!.id!! <= 0) {
            ToastUtil.showShort(mContext, R.string.please_select_the_person_in_charge)
            return
        }
        params["auditUserId"] = principalUserItem!!.id
        params["rectifyStatus"] = isGenerateTaskItem!!.actionPlan
        RestClient.create().url("v2/appServer/issueServer/issue")
            .params(params).build().putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { (AppManager.getAppManager().currentActivity() as BaseActivity).showLoading("") }
            .doFinally { (AppManager.getAppManager().currentActivity() as BaseActivity).stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(
                ErrorHandlerHelper.getInstance().errorHandler
            ) {
                // After success the message depends on whether an id was sent. This screen and
                // NewChangeActivity are then closed, and an EventFilterBean with singleEvent set
                // is posted for other subscribers.
                override fun onNext(t: String) {
                    ToastUtil.showShort(this@NewProblemActivity, if (problemId > 0) {
                        "编辑成功".getText()
                    } else {
                        "上传成功".getText()
                    })
                    AppManager.getAppManager().killActivity(NewProblemActivity::class.java)
                    AppManager.getAppManager().killActivity(NewChangeActivity::class.java)
                    EventBus.getDefault().post(EventFilterBean().apply {
                        singleEvent = true
                    })
                }
            })
    }

    /**
     * Receives the messages posted by FileUploadUtil. Codes 1 and 2 refresh the image row. Code -4
     * refreshes the whole list for a file and only the image row otherwise. Code -3 starts
     * uploading the FileEntity carried in the message. Other codes are ignored, and each handled
     * code is skipped once the activity is finishing.
     */
    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1, 2 -> {
                    // notifyItemChanged is given the index of the itemType -5 row.
                    if (isFinishing) return
                    adapter?.run {
                        notifyItemChanged(
                            data.indexOfFirst { item ->
                                return@indexOfFirst item.itemType == -5
                            }
                        )
                    }
                }

                -4 -> {
                    if (isFinishing) return
                    // The FileEntity arrives as a Serializable in the message's data bundle.
                    val fileEntity = msg.data.getSerializable("fileEntity") as FileEntity
                    if (fileEntity.isFile) {
                        adapter?.notifyDataSetChanged()
                    } else {
                        adapter?.run {
                            notifyItemChanged(
                                data.indexOfFirst { item ->
                                    return@indexOfFirst item.itemType == -5
                                }
                            )
                        }
                    }
                }
                //上传文件
                -3 -> {
                    if (isFinishing) return
                    val fileEntity = msg.data.getSerializable("fileEntity") as FileEntity
                    // This handler is passed back to the upload so that its later progress
                    // messages arrive here too.
                    FileUploadUtil.getInstance().onUploadFile(mContext, fileEntity, this, 2, 1)
                }
                else -> {}
            }
        }
    }
}
