/*
 * Shows a form for creating or editing one sub-task of a parent task and sends it to the server.
 * onCreate reads the parent id, parent task and optional sub-task from the intent. initView builds
 * the adapter rows from the sub-task or defaults, and the picker screens, radio events and upload
 * handler update those row objects in place. submit validates the rows, builds a parameter map and
 * either PUTs an edit or POSTs a new sub-task, closing the screen on success. A non-null
 * subTaskBean is the single switch between edit and create behaviour throughout.
 */
package com.almetec.jy.jycreative.activity.tf4

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.TimePickerView
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.tf4.CreateFindItemAdapter
import com.almetec.jy.jycreative.adapter.tf4.provider.ImageProvider
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.tf4.CreateFindItem
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.almetec.jy.jycreative.bean.tf4.TaskBean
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zalritra.common.util.ToastUtil
import com.zhihu.matisse.Matisse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 任务分解
 */
open class TF4TaskBreakDownActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set in initView before initListener runs; the listener and every event handler read it with
     * !!, so it must exist before any callback fires.
     */
    private var adapter: CreateFindItemAdapter? = null
    /**
     * Holds the radio row whose isNeedChecker value decides in submit whether an acceptor is
     * mandatory and sent as checkUserId.
     */
    private var isNeedAcceptorItem: CreateFindItem? = null//是否需要验收人
    /**
     * Kept as a field because in edit mode this row is never added to the adapter, yet submit
     * still reads its userId from here.
     */
    private var executiveItem: CreateFindItem?=null //执行人
    /**
     * The acceptor row object lives here even while it is absent from the list, so the radio event
     * can add and remove the same instance.
     */
    private var acceptorItem: CreateFindItem?=null //验收人
    private var parentTask: TaskBean? = null
    /**
     * Non-null means edit mode (see isEdit): it prefills the rows, hides the executive row and
     * switches submit to the update endpoint.
     */
    private var subTaskBean: TaskBean? = null
    /**
     * Falls back to 0 when the launcher omits the extra; sent unchanged as parentId.
     */
    private var taskParentId: Long? = null
    /**
     * Nothing is fetched; all form data comes from intent extras and local login data in initView.
     */
    override fun loadDate() {}
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_break_down)
        taskParentId = intent.getLongExtra("taskParentId", 0)
        if (intent.getSerializableExtra("parentTask") != null) {
            parentTask = intent.getSerializableExtra("parentTask") as TaskBean
        }
        if (intent.getSerializableExtra("subTaskBean") != null) {
            subTaskBean = intent.getSerializableExtra("subTaskBean") as TaskBean
        }
        // initView must run first because initListener attaches to the adapter it creates; with
        // the order reversed, adapter?. would silently skip the click listener.
        initView()
        initListener()
    }

    override fun initView() {
        if (subTaskBean == null) {
            findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = LanguageV2Util.getText("分解任务")
        } else {
            findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = LanguageV2Util.getText("编辑任务")
        }
        // The rows keep a fixed order: content, executive (create only), expected time, images,
        // the need-acceptor switch, and the acceptor row only when an edited task already has a
        // check user.
        val list: MutableList<SimpleItem> = ArrayList()

        //region 子任务内容
        var item = CreateFindItem(-4, "task_content", LanguageV2Util.getText("任务内容") + "：",isRequired = true,hint = LanguageV2Util.getText("请填写任务内容"))
        // Only content is prefilled; the row is looked up again by its "task_content" flag in
        // submit.
        if (subTaskBean != null) {
            item.content = subTaskBean!!.content
        }
        list.add(item)
        //endregion

        //region 创建执行人
        item = CreateFindItem(-1, "executive", LanguageV2Util.getText("执行人") + ":", null, LanguageV2Util.getText("请选择负责人"), R.mipmap.icon_right)
        executiveItem = item
        if (subTaskBean != null) {
            item.content = subTaskBean!!.user?.name
            // userId is what submit sends; content is only the displayed text.
            executiveItem!!.userName = subTaskBean!!.user?.name
            executiveItem!!.userId = subTaskBean!!.user?.id
        }
        // The executive row is shown only when creating, but executiveItem still carries the
        // existing user's id into an edit submit.
        if (!isEdit()) {
            list.add(executiveItem!!)
        }
        //endregion

        //region 创建期望完成日期
        item =
                CreateFindItem(-1, "expect_complete_time", LanguageV2Util.getText("期望完成时间") + ":", null, LanguageV2Util.getText("请选择时间"), R.mipmap.icon_right, isRequired = true)
        if (subTaskBean != null) {
            // Stored twice: the formatted text is parsed back with "yyyy-MM-dd HH:mm" when the
            // picker opens, and the raw timestamp is what submit sends.
            item.content = DateUtil.changeYearMonthDayHourMinute(subTaskBean!!.expectTimeStamp)
            item.expectTimestamp = subTaskBean!!.expectTimeStamp
        }
        list.add(item)
        //endregion

        //region 上传文件
        item = CreateFindItem(-5, "image", LanguageV2Util.getText("图片") + ":" + getText("选填"), isRequired = true)
        if (subTaskBean != null) {
            item.fileEntities = ArrayList()
            // Each server resource becomes a FileEntity so the adapter and upload code can treat
            // old and new images alike; null type or size falls back to 0.
            item.resourceList = subTaskBean!!.picResources
            if (item.resourceList!= null) {
                for (pictureListBean in item.resourceList!!) {
                    val fileEntity = FileEntity()
                    fileEntity.id = pictureListBean.id
                    fileEntity.url = pictureListBean.url
                    fileEntity.type = if (pictureListBean.type == null) 0 else pictureListBean.type
                    fileEntity.totalSize = if (pictureListBean.size == null) 0 else pictureListBean.size
                    fileEntity.departmentName = pictureListBean.departmentName
                    fileEntity.fileName = pictureListBean.fileName
                    fileEntity.userId = pictureListBean.userId ?: 0L
                    fileEntity.userName = pictureListBean.userName
                    //已有的图片一律视为上传成功
                    fileEntity.status = 3
                    item.fileEntities?.add(fileEntity)
                }
            }
        }
        list.add(item)
        //endregion

        //region 是否需要验收人
        isNeedAcceptorItem =
                CreateFindItem(3, "is_need_acceptor", LanguageV2Util.getText("是否需要验收人") + ":")
        isNeedAcceptorItem!!.radioButtonLeftText = LanguageV2Util.getText("否")
        isNeedAcceptorItem!!.radioButtonRightText = LanguageV2Util.getText("是")
        list.add(isNeedAcceptorItem!!)
        //endregion

        //region 创建验收人
        val loginBean = InputUtil<Any>().readObjectFromLocal(mContext, "JYCreateL1") as LoginBean
        item = CreateFindItem(-1, "acceptor", LanguageV2Util.getText("验收人") + ":", null
                , LanguageV2Util.getText("请选择验收人"), R.mipmap.icon_right)
        acceptorItem = item
        acceptorItem!!.userId = loginBean.user.id
        acceptorItem!!.userName = loginBean.user.name
        acceptorItem!!.content = loginBean.user.name
        // Only an edited task with a check user starts with the acceptor row visible;
        // isNeedChecker is true only when that user's id is above 0.
        if (subTaskBean != null && subTaskBean!!.checkUser != null) {
            acceptorItem!!.userId = subTaskBean!!.checkUser!!.id
            acceptorItem!!.userName = subTaskBean!!.checkUser!!.name
            acceptorItem!!.content = subTaskBean!!.checkUser!!.name
            isNeedAcceptorItem!!.isNeedChecker = subTaskBean!!.checkUser!!.id > 0L
            list.add(acceptorItem!!)
        }
        //endregion

        adapter = CreateFindItemAdapter()
        adapter!!.setNewData(list)
        // The RecyclerView is looked up three times; each call returns the same view from the
        // layout.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL))
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    private fun initListener() {
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.setOnClickListener(this)
        // Rows are told apart by their flag string, so renaming a flag in initView breaks the
        // matching branch here and the lookups in submit.
        adapter?.setOnItemClickListener(OnItemClickListener { _, view, position ->
            val flagItem = adapter!!.getItem(position)!!
            when (flagItem.flag) {
                "expect_complete_time" -> {
                    // The picker starts at the current time unless the row already holds a time,
                    // e.g. "2024-05-01 09:30" parsed back to millis.
                    val chooseExpectDate = Calendar.getInstance()
                    val expectCompleteTimeItem = adapter!!.data.firstOrNull { item -> item.flag == "expect_complete_time" }!!
                    val content = expectCompleteTimeItem.content
                    if (!TextUtils.isEmpty(content)) {
                        chooseExpectDate.timeInMillis = DateUtil.changeTimeToLong("yyyy-MM-dd HH:mm", content)
                    }
                    chooseDate(null, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN,
                            { date ->
                                (expectCompleteTimeItem as CreateFindItem).content = DateUtil.changeYearMonthDayHourMinute((date.time))
                                expectCompleteTimeItem.expectTimestamp = date.time
                                // The callback updates the row object directly, so a full refresh
                                // is enough to show the new text.
                                adapter!!.notifyDataSetChanged()
                            }, chooseExpectDate)
                }
                "executive" -> {
                    val loginBean = InputUtil<Any>().readObjectFromLocal(mContext, "JYCreateL1") as LoginBean
                    // The current user is added to the parent's helpers only when no helper shares
                    // the same id, so the selection list always offers oneself; this mutates the
                    // parentTask held by this screen. With a null parentTask an empty list is
                    // passed.
                    if (parentTask?.helpers.isNullOrEmpty()) {
                        parentTask?.helpers=ArrayList()
                        parentTask?.helpers!!.add(loginBean.user)
                    } else {
                        if (parentTask?.helpers?.firstOrNull { it.id ==loginBean.user.id } == null) {
                            parentTask?.helpers!!.add(loginBean.user)
                        }
                    }
                    // The chosen employee comes back through onEventMainThread with type
                    // FLAG_RESPONSIBLE_CALLBACK (2), not through an activity result.
                    SubTaskUserSelectActivity.launch(mContext,  parentTask?.helpers?:ArrayList(), FLAG_RESPONSIBLE_CALLBACK)
                }
                "acceptor" -> {
                    // Same helper preparation as the executive branch, but the reply is tagged
                    // FLAG_ACCEPTOR_CALLBACK (1).
                    val loginBean = InputUtil<Any>().readObjectFromLocal(mContext, "JYCreateL1") as LoginBean
                    if (parentTask?.helpers.isNullOrEmpty()) {
                        parentTask?.helpers=ArrayList()
                        parentTask?.helpers!!.add(loginBean.user)
                    }else {
                        if ( parentTask?.helpers?.firstOrNull { it.id ==loginBean.user.id } == null) {
                            parentTask?.helpers!!.add(loginBean.user)
                        }
                    }
                    SubTaskUserSelectActivity.launch(mContext,  parentTask?.helpers?:ArrayList(), FLAG_ACCEPTOR_CALLBACK)
                }
            }
        })
    }

    override fun onClick(v: View?) {
        // Only the title bar's right text triggers submission; other clicks are ignored.
        if (v?.id == R.id.tv_right_title) {
            submit()
        }
    }

    /**
     * The event type decides which row gets the employee: 2 updates the executive row found by
     * flag, 1 updates acceptorItem whether or not it is currently listed.
     */
    override fun onEventMainThread(eventFilterBean: EventFilterBean?) {
        super.onEventMainThread(eventFilterBean)
        val employee = eventFilterBean?.eventEmployeeBeanEvent?.employee
        if (employee != null) {
            if (eventFilterBean.type == FLAG_RESPONSIBLE_CALLBACK) {
                //region 执行人
                var item = adapter!!.data.firstOrNull { item -> item.flag == "executive" }
                (item as CreateFindItem).content = employee.name
                // Both content and userId change, so what is shown matches what submit sends.
                item.userId = employee.id
                //endregion
                adapter!!.notifyDataSetChanged()
            }
        }
        if (employee != null && eventFilterBean?.type == FLAG_ACCEPTOR_CALLBACK) {
            //region 验收人
            acceptorItem!!.content = employee.name
            acceptorItem!!.userId = employee.id
            //endregion
            adapter!!.notifyDataSetChanged()
        }

    }

    /**
     * Open so subclasses can supply other endpoints; a company model type of 41 selects the
     * issue-server path, anything else the EHS path.
     */
    protected open fun getEditUrl(): String {
        return if (MyApplication.getMyApplication().getCompanyModelType() == 41) {
            "v2/appServer/issueServer/issueTask/update"
        } else {
            "v2/appServer/EHSServer/ehsTask/update"
        }
    }

    /**
     * Same model-type choice as getEditUrl, for the create endpoint.
     */
    protected open fun getBreakDownUrl(): String {
        return if (MyApplication.getMyApplication().getCompanyModelType() == 41) {
            "v2/appServer/issueServer/issueTask/save"
        } else {
            "v2/appServer/EHSServer/ehsTask/save"
        }
    }

    /**
     * The map is filled before validation, so checks read it back. Order: content, executive,
     * expected time, acceptor, then image upload state; the first failure shows a toast and
     * returns without a request.
     */
    private fun submit() {
        val loginBean = InputUtil<Any>().readObjectFromLocal(mContext, "JYCreateL1") as LoginBean
        val params: MutableMap<String, Any?> = HashMap()
        //region  任务内容
        var item = adapter!!.data.firstOrNull { item -> item.flag == "task_content" }
        val content = item?.content
        // Empty or null content is rejected below through TextUtils.isEmpty.
        params["content"] = content
        //endregion
        //region  执行人
        params["userId"] = executiveItem!!.userId
        //endregion
        val expectCompleteTimeItem = adapter!!.data.find { item -> item.flag == "expect_complete_time" }
        // If no row has this flag the key is never set, and the null check below rejects the
        // submit.
        if (expectCompleteTimeItem != null) {
            params["expectTimeStamp"] =
                    (expectCompleteTimeItem as CreateFindItem).expectTimestamp
        }
        if (TextUtils.isEmpty(content)) {
            showShortToast(LanguageV2Util.getText("任务内容不能为空"))
            return
        }
        if (null == params["userId"]) {
            showShortToast(LanguageV2Util.getText("执行人不能为空"))
            return
        }
        if (null == params["expectTimeStamp"]) {
            showShortToast(LanguageV2Util.getText("期望完成时间不能为空"))
            return
        }
        //region 验收人
        val isIsNeedAcceptorItem = adapter!!.data.firstOrNull { item -> item.flag == "is_need_acceptor" } as CreateFindItem?
        if (isIsNeedAcceptorItem != null && isIsNeedAcceptorItem.isNeedChecker == true) {
            if (null == acceptorItem!!.userId) {
                showShortToast(LanguageV2Util.getText("验收人不能为空"))
                return
            } else {
                if (acceptorItem!!.userId!! > 0) {
                    params["checkUserId"] = acceptorItem!!.userId
                } else {
                    showShortToast(LanguageV2Util.getText("验收人不能为空"))
                    return
                }
            }
        }
        //endregion
        //region 上传图片
        val picResourcesList: MutableList<HashMap<String, Any?>> = ArrayList()
        // The image row must exist; the !! throws otherwise.
        item = (adapter!!.data.firstOrNull { item -> item.flag == "image" } as CreateFindItem?)!!
        val fileEntities = item.fileEntities
        if (fileEntities != null) {
            for (fileEntity in fileEntities) {
                // Entries flagged "file_add" are skipped; every other entry must already have
                // status 3, otherwise the whole submit stops while uploads are pending.
                if ("file_add" != fileEntity.flag) {
                    if (fileEntity.status != 3) {
                        ToastUtil.showShort(mContext, R.string.picture_is_uploading)
                        return
                    }
                    val headerMap = HashMap<String, Any?>()
                    // An id is sent only for images above 0, so newly uploaded images go without
                    // one.
                    if (null != fileEntity.id && fileEntity.id!! > 0) {
                        headerMap["id"] = fileEntity.id
                    }
                    val localLoginBean = InputUtil<Any>().readObjectFromLocal(mContext, "JYCreateL1") as LoginBean
                    // Owner fields come from the current login, not from the FileEntity, and type
                    // is always 6.
                    headerMap["departmentName"] = localLoginBean.user.departmentName
                    headerMap["fileName"] = fileEntity.fileName
                    headerMap["headUrl"] = localLoginBean.user.headUrl
                    headerMap["size"] = fileEntity.totalSize
                    headerMap["type"] = 6
                    headerMap["url"] = fileEntity.url
                    headerMap["userId"] = localLoginBean.user.id
                    headerMap["userName"] = localLoginBean.user.name
                    picResourcesList.add(headerMap)
                }
            }
        }
        // Sent even when empty, e.g. a task with no images gets an empty list.
        params.put("picResources", picResourcesList)
        //endregion
        params.put("parentId", taskParentId)
        params.put("modelType", MyApplication.getMyApplication().companyModelType)
        params.put("companyModelsId", MyApplication.getMyApplication().companyModelsId)
        // Edit keeps the sub-task's own id and taskIdx and uses PUT; create computes a new index
        // and uses POST.
        if (subTaskBean != null) {
            params.put("id", subTaskBean!!.id)
            params.put("taskIdx", subTaskBean!!.taskIdx)
            RestClient.create().url(getEditUrl()).params(params).build()
                    .putRow()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showLoading("") }
                    .doFinally { stopLoading() }
                    .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                        // Only a successful response closes the screen; errors go to the shared
                        // error handler and the form stays open.
                        override fun onNext(t: String) {
                            finish()
                        }
                    })
        } else {
            // The new index is one past the existing child count, e.g. 2 existing children give
            // "3"; parentTask must be non-null here.
            var taskSeq = 1//子任务序号从1开始
            if (parentTask!!.childTasks != null && parentTask!!.childTasks!!.isNotEmpty()) {
                taskSeq += parentTask!!.childTasks!!.size
            }
            params.put("taskIdx", taskSeq.toString())
            RestClient.create().url(getBreakDownUrl()).params(params).build()
                    .postRow()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showLoading("") }
                    .doFinally { stopLoading() }
                    .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                        override fun onNext(t: String) {
                            finish()
                        }
                    })
        }
    }

    /**
     * Reacts only to the need-acceptor radio group. Each checked id both sets isNeedChecker and
     * adds or removes acceptorItem, keeping the visible row and the flag submit reads in step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun isGenerateTaskEvent(event: RadioGroupCheckedEvent) {
        if (event.flag == "is_need_acceptor") {
            when (event.checkedId) {
                R.id.rb_yes -> {
                    isNeedAcceptorItem!!.isNeedChecker = false
                   adapter!!.remove(acceptorItem!!)
                }
                R.id.rb_no -> {
                    isNeedAcceptorItem!!.isNeedChecker = true
                    adapter!!.addData(acceptorItem!!)
                }
            }
        }
    }

    private fun isEdit(): Boolean {
       return subTaskBean!=null
    }

    /**
     * The FLAG_ strings repeat the literal flags used in initView and the lookups; the two int
     * flags tag which selection result an event carries.
     */
    companion object {
        private const val FLAG_IMAGE = "image"//图片的标识

        private const val FLAG_RESPONSIBLE = "executive"//执行人
        private const val FLAG_ACCEPTOR = "acceptor"//验收人

        private const val FLAG_TASK_CONTENT = "task_content"//任务内容

        private const val FLAG_EXPECT_COMPLETE_TIME = "expect_complete_time"//期望完成时间
        private const val FLAG_IS_NEED_ACCEPTOR = "is_need_acceptor"//是否需要验收人
        private const val FLAG_RESPONSIBLE_CALLBACK = 2 //执行人
        private const val FLAG_ACCEPTOR_CALLBACK = 1 //验收人

        /**
         * Passing no subTaskBean opens the screen in create mode; both beans travel as
         * Serializable extras.
         */
        fun launch(context: Context, taskParentId: Long, parentTask: TaskBean?, subTaskBean: TaskBean? = null) {
            val intent = Intent(context, TF4TaskBreakDownActivity::class.java)
            intent.putExtra("taskParentId", taskParentId)
            intent.putExtra("parentTask", parentTask)
            intent.putExtra("subTaskBean", subTaskBean)
            context.startActivity(intent)
        }
    }
    /**
     * Upload progress arrives here through FileUploadUtil, which gets this handler in
     * onActivityResult and in the -3 branch. Each branch returns early once the activity is
     * finishing so no views are refreshed after close.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                -4 -> {
                    if (isFinishing) {
                        return
                    }
                    val fileEntity = msg.data.getSerializable("fileEntity") as FileEntity
                    // A file entity refreshes the whole list, while other entities refresh only
                    // the image row found by itemType -5.
                    if (fileEntity.isFile) {
                        adapter?.notifyDataSetChanged()
                    } else {
                        adapter?.notifyItemChanged(adapter?.data!!.indexOfFirst { it.itemType==-5 })
                    }
                }
                1, 2 -> {
                    if (isFinishing) {
                        return
                    }
                    adapter?.notifyItemChanged(adapter?.data!!.indexOfFirst { it.itemType==-5 })
                }

                -3 -> {
                    if (isFinishing) {
                        return
                    }
                    // The handler passes itself to the upload so later progress messages come back
                    // to this same method.
                    FileUploadUtil.getInstance().onUploadFile(mContext, msg.data.getSerializable("fileEntity") as FileEntity, this, 2, 1)
                }
                3, 4 -> {
                    if (isFinishing) {
                        return
                    }
                    // Refreshes a run of rows starting at the first itemType 9 row, as many as
                    // there are such rows.
                    adapter?.notifyItemRangeChanged(adapter?.data!!.indexOfFirst { it.itemType == 9 }, adapter?.data!!.count { it.itemType == 9 })
                }
            }
        }
    }

    override fun hasPermission(context: Context, requestCode: Int) {
        super.hasPermission(context, requestCode)
        // Every granted permission request is routed on to onPermissionSuccess after the base
        // handling.
        onPermissionSuccess(requestCode)
    }

    private fun onPermissionSuccess(requestCode: Int) {
        when (requestCode) {
            19 -> {
                val imageItem= adapter!!.data.firstOrNull { item -> item.flag == "image" } as CreateFindItem
                val fileEntities = imageItem.fileEntities
                // Request code 19 opens the image chooser with the remaining allowance, 9 - size +
                // 1; e.g. 3 entries allow 7 more picks.
                matisseOpen(this@TF4TaskBreakDownActivity, 9 - fileEntities?.size!! + 1, ImageProvider.REQUEST_CODE_CHOOSE_IMAGE)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ImageProvider.REQUEST_CODE_CHOOSE_IMAGE) {
                // The chosen paths go to FileUploadUtil with the same cap of 9, the image row's
                // list and mHandler, which then receives the upload messages handled above.
                val result = Matisse.obtainPathResult(data)
                val imgAddItem = adapter?.data!!.firstOrNull { item -> item.itemType == -5 } as CreateFindItem
                val fileEntities = imgAddItem.fileEntities
                if (adapter != null) {
                    FileUploadUtil.getInstance().onActivityResultUploadImage(mContext, 9, mHandler, adapter, fileEntities, result, 1, 2)
                }
            }
        }
    }
}
