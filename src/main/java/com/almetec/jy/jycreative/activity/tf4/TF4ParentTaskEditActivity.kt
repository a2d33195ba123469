/*
 * Edits an existing parent-level task. It reads the task and its parent id from the launching
 * intent, turns the task into form rows shown by CreateFindItemAdapter, and sends the edited
 * values back as a PUT request. Each row is a CreateFindItem that is found again by its flag or
 * itemType, so the adapter's data list holds the form state that submit reads. Item clicks,
 * EventBus events, activity results and a Handler fed by FileUploadUtil update those rows for date
 * picking, acceptor selection, image picking and upload progress. The company model type decides
 * whether the acceptor is forced or locked, and which endpoint receives the update.
 */
package com.almetec.jy.jycreative.activity.tf4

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
import com.zalritra.common.util.ToastUtil
import com.zhihu.matisse.Matisse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date
import java.util.HashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TF4ParentTaskEditActivity : BaseActivity(), View.OnClickListener {
    /**
     * Read once when the activity is built. Its forceAcceptance and acceptorEdit values are
     * consulted only when companyModelType is 41, both in initView and in the acceptor click
     * handler.
     */
    private val ehsConfigBean = MyApplication.getMyApplication().ehsConfigBean
    private var adapter: CreateFindItemAdapter? = null
    /**
     * Sent unchanged as parentId on submit. It is 0 when the intent lacks the extra.
     */
    private var taskParentId: Long? = null
    /**
     * The task being edited. launch always supplies it, and submit dereferences it for the id, so
     * this screen expects a non-null task.
     */
    private var taskBean: TaskBean? = null
    /**
     * Holds the yes/no row even after that row is removed from the list, so submit and the radio
     * event can still read and change isNeedChecker.
     */
    private var isNeedAcceptorItem: CreateFindItem? = null
    /**
     * Kept outside the list so it can be added, removed and refilled as the acceptor requirement
     * or the chosen employee changes.
     */
    private var acceptorItem: CreateFindItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_break_down)
        taskParentId = intent!!.getLongExtra("taskParentId", 0)
        taskBean = intent?.getSerializableExtra("taskBean") as TaskBean?
        initView()
        initListener()
    }

    /**
     * Builds the rows in display order: content, expected time, images, the yes/no acceptor row
     * and, when needed, the acceptor row.
     */
    override fun initView() {
        val tvTitleCh = findViewById<TitleBar>(R.id.title_bar).getTvTitleCh()
        tvTitleCh!!.text = LanguageV2Util.getText(LanguageV2Util.getText("编辑任务").toString())

        val listData: MutableList<SimpleItem> = mutableListOf()
        val taskContentLabel = LanguageV2Util.getText("任务内容")
        val taskContentTitle = LanguageV2Util.getText("${taskContentLabel}：")
        val taskContentPlaceholder = LanguageV2Util.getText("请填写任务内容")
        // 任务内容
        val taskContentItem = CreateFindItem(itemType = -4,
                flag = FLAG_TASK_CONTENT,
                label = taskContentTitle,
                hint = taskContentPlaceholder,
                isRequired = true)
        // Prefills the content from the task, so an untouched field is sent again as it was.
        if (taskBean != null) {
            taskContentItem.content = taskBean!!.content
        }
        listData.add(taskContentItem)
        //期望完成时间
        val expectCompleteTimeTitle = "${LanguageV2Util.getText("期望完成时间")}:"
        val expectCompleteTimePlaceholder = LanguageV2Util.getText("请选择时间").toString()
        val expectCompleteTimeItem = CreateFindItem(itemType = -1, flag = FLAG_EXPECT_COMPLETE_TIME, label = expectCompleteTimeTitle, hint = expectCompleteTimePlaceholder, rightImgRes = R.mipmap.icon_right)
        if (taskBean != null) {
            // The row keeps both the formatted text shown to the user and the raw milliseconds.
            // submit sends only expectTimestamp, so both must be set together, and an edited task
            // must carry expectTimeStamp here.
            expectCompleteTimeItem.content = DateUtil.changeYearMonthDayHourMinute(taskBean!!.expectTimeStamp!!)
            expectCompleteTimeItem.expectTimestamp = taskBean!!.expectTimeStamp
        }
        listData.add(expectCompleteTimeItem)
        //图片
        val imageLabel = LanguageV2Util.getText("图片")
        val imageTitle = "${imageLabel}:${getText("选填")}"
        // 图片
        val image = CreateFindItem(itemType = -5, flag = FLAG_IMAGE, label = imageTitle)
        // The image row is added only for an existing task. Each server resource becomes a
        // FileEntity with status 3, the status submit demands of every image, so pictures already
        // on the server pass that check without being uploaded again.
        if (taskBean != null) {
            image.fileEntities = arrayListOf()
            image.resourceList = taskBean!!.picResources
            image.resourceList?.forEach {
                val fileEntity = FileEntity()
                fileEntity.id = it.id
                fileEntity.url = it.url
                fileEntity.type = it.type ?: 0
                fileEntity.totalSize = it.size ?: 0L
                fileEntity.departmentName = it.departmentName
                fileEntity.fileName = it.fileName
                fileEntity.userId = it.userId ?: 0L
                fileEntity.userName = it.userName
                fileEntity.status = 3
                image.fileEntities?.add(fileEntity)
            }
            listData.add(image)
        }

        //是否需要验收人
        val needAcceptorLabel = LanguageV2Util.getText("是否需要验收人")
        val needAcceptorTitle = "${needAcceptorLabel}:"
        // 是否需要验收人:
        isNeedAcceptorItem = CreateFindItem(itemType = 3, flag = FLAG_IS_NEED_ACCEPTOR, label = needAcceptorTitle)
        isNeedAcceptorItem!!.radioButtonLeftText = getText("否")
        isNeedAcceptorItem!!.radioButtonRightText = getText("是")
        listData.add(isNeedAcceptorItem!!)
        //验收人
        val acceptorLabel = LanguageV2Util.getText("验收人")
        val acceptorTitle = "${acceptorLabel}:"
        val acceptorPlaceholder = getText("请选择验收人")
        // 需要验收人
        acceptorItem = CreateFindItem(itemType = -1, flag = FLAG_ACCEPTOR, label = acceptorTitle,
            hint = acceptorPlaceholder!!, rightImgRes = R.mipmap.icon_right)
        // With no task, the current login user read from local storage is preset as acceptor, but
        // the row is not added to the list.
        if (taskBean == null) {
            // 创建
            val loginBean = InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1") as LoginBean
            acceptorItem!!.userId = loginBean.user.id
            acceptorItem!!.userName = loginBean.user.name
            acceptorItem!!.content = loginBean.user.name
        }
        // A task that already has an acceptor shows the acceptor row and switches the requirement
        // on. Otherwise the row stays out of the list until the radio event adds it.
        if (taskBean != null && taskBean!!.checkUser != null) {
            val checkUser = taskBean!!.checkUser
            acceptorItem!!.userId = checkUser!!.id
            acceptorItem!!.userName = checkUser.name
            acceptorItem!!.content = checkUser.name
            isNeedAcceptorItem!!.isNeedChecker = true
            listData.add(acceptorItem!!)
        }
        // For model type 41 the config can force acceptance. The yes/no row is then removed, the
        // acceptor row shown and isNeedChecker stays true, so submit() always requires an acceptor.
        if (MyApplication.getMyApplication().companyModelType == 41) {
            // Forcing sets the requirement and drops the yes/no row. It adds the acceptor row only
            // if the check above did not already add it.
            if (ehsConfigBean?.forceAcceptance == 1) {
                isNeedAcceptorItem!!.isNeedChecker = true
                listData.remove(isNeedAcceptorItem!!)
                if (!listData.contains(acceptorItem!!)) listData.add(acceptorItem!!)
            }
            // An acceptorEdit value of 0 locks the row: it shows no arrow and initListener ignores
            // its clicks. Any other value, null included, leaves it editable.
            if (ehsConfigBean?.acceptorEdit == 0) {
                acceptorItem?.editable = false
                acceptorItem?.rightImgRes = 0
            } else {
                acceptorItem?.editable = true
                acceptorItem?.rightImgRes = R.mipmap.icon_right
            }
        }

        adapter = CreateFindItemAdapter()
        // The adapter takes this list as its data, so later lookups through adapter.data find
        // these same item objects.
        adapter!!.setNewData(listData)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL))
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    private fun initListener() {
        findViewById<TitleBar>(R.id.title_bar).tvRightCh!!.setOnClickListener(this)
        // Rows are told apart by flag, not by position, because the image and acceptor rows may or
        // may not be present.
        adapter?.setOnItemClickListener { _, _, position ->
            val createFindItem = adapter!!.getItem(position)!!
            when (createFindItem.flag) {
                FLAG_EXPECT_COMPLETE_TIME -> {
                    val calendar = Calendar.getInstance()
                    // Preselects the picker at the time already shown, parsed with the same
                    // yyyy-MM-dd HH:mm pattern the row text is written in. An empty row opens at
                    // the current time.
                    val expectCompleteTime = adapter!!.data.firstOrNull { it.flag == FLAG_EXPECT_COMPLETE_TIME }!!
                    val content = expectCompleteTime.content
                    if (!TextUtils.isEmpty(content)) {
                        calendar.timeInMillis = DateUtil.changeTimeToLong("yyyy-MM-dd HH:mm", content)
                    }
                    // On confirm, the row gets the new text and milliseconds and the whole list
                    // redraws.
                    chooseDate(null, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, { date: Date ->
                        val createFindItem1 = expectCompleteTime as CreateFindItem
                        createFindItem1.content = DateUtil.changeYearMonthDayHourMinute(date.time)
                        createFindItem1.expectTimestamp = date.time
                        adapter!!.notifyDataSetChanged()
                    }, calendar)

                }
                FLAG_RESPONSIBLE -> {
                    SubTaskUserSelectActivity.launch(mContext, taskBean?.helpers
                            ?: arrayListOf(), -1)
                }
                // For model type 41 with acceptorEdit 0 the click is ignored, matching the locked
                // row built in initView.
                FLAG_ACCEPTOR -> {
                    if (MyApplication.getMyApplication().companyModelType == 41) {
                        if (ehsConfigBean?.acceptorEdit == 0) {
                            return@setOnItemClickListener
                        }
                    }
                    val loginBean = InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1") as LoginBean
                    // The current user is added to the task's helper list once, checked by user
                    // id, so repeated clicks do not duplicate it. The list is changed in place on
                    // the task and passed to the picker with argument 1; with no task, an empty
                    // list is passed.
                    if (!taskBean?.helpers.isNullOrEmpty()){
                        val helper = taskBean?.helpers?.find { it.id == loginBean.user.id }
                        if (helper == null) {
                            taskBean?.helpers?.add(loginBean.user)
                        }
                    }else{
                        taskBean?.helpers = arrayListOf()
                        taskBean?.helpers?.add(loginBean.user)
                    }
                    SubTaskUserSelectActivity.launch(mContext, taskBean?.helpers
                            ?: arrayListOf(), 1)
                }
            }
        }
    }


    /**
     * Only the title bar's right text, tv_right_title, triggers submit.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_right_title -> {
                submit()
            }
            else -> {

            }
        }
    }

    /**
     * Runs onPermissionSuccess after the base class has handled the granted permission.
     */
    override fun hasPermission(context: Context, requestCode: Int) {
        super.hasPermission(context, requestCode)
        onPermissionSuccess(requestCode)
    }

    private fun onPermissionSuccess(requestCode: Int) {
        when (requestCode) {
            // Request code 19 opens the image picker.
            19 -> {
                val imageItem = adapter!!.data.firstOrNull { it.flag == FLAG_IMAGE } as CreateFindItem
                // The picker limit is 10 minus the current entry count; for example, 3 entries
                // allow 7 more picks.
                val maxCount = 9 - imageItem.fileEntities!!.size + 1
                matisseOpen(this, maxCount, ImageProvider.REQUEST_CODE_CHOOSE_IMAGE)
            }
        }
    }

    /**
     * Selected image paths go to FileUploadUtil together with mHandler and the image row's
     * FileEntity list. FileUploadUtil updates that list and reports back through the handler
     * messages below. Canceled picks are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ImageProvider.REQUEST_CODE_CHOOSE_IMAGE -> {
                if (resultCode == RESULT_OK) {
                    val mSelectedPhoto = Matisse.obtainPathResult(data)
                    // Found by itemType -5, the type given to the image row in initView.
                    val imageItem = adapter!!.data.firstOrNull { it.itemType == -5 } as CreateFindItem
                    val mFileEntityList = imageItem.fileEntities
                    if (adapter != null) {
                        FileUploadUtil.getInstance().onActivityResultUploadImage(mContext, 9, mHandler, adapter, mFileEntityList, mSelectedPhoto, 1, 2)
                    }
                }
            }
        }
    }

    /**
     * Collects the form into a request map, validates it, chooses the endpoint by company model
     * type and sends a PUT. The screen closes only after a successful response. Map building comes
     * before the checks, but any failed check returns before the request, so nothing is sent.
     */
    private fun submit() {
        val map = HashMap<String, Any?>()
        val taskContent = adapter!!.data.firstOrNull { it.flag == FLAG_TASK_CONTENT }?.content
        map["content"] = taskContent
        val expectCompleteTime = adapter!!.data.firstOrNull { it.flag == FLAG_EXPECT_COMPLETE_TIME }
        if (expectCompleteTime != null) {
            val createFindItem = expectCompleteTime as CreateFindItem
            map["expectTimeStamp"] = createFindItem.expectTimestamp
        }

        val images = arrayListOf<HashMap<String, Any?>>()
        val imageItem = adapter!!.data.firstOrNull { it.flag == FLAG_IMAGE } as CreateFindItem
        val imageFiles = imageItem.fileEntities
        if (imageFiles != null) {
            for (imageFile in imageFiles) {
                // Entries flagged file_add are skipped and never sent.
                if (imageFile.flag != "file_add") {
                    // Any image not at status 3 stops the whole submit with a toast, so a task is
                    // never sent while uploads are still in progress.
                    if (imageFile.status != 3) {
                        ToastUtil.showShort(mContext, R.string.picture_is_uploading)
                        return
                    }
                    val imageMap = HashMap<String, Any?>()
                    // Only ids above zero are sent, so images without a server id go without one.
                    if (imageFile.id != null && imageFile.id!! > 0) {
                        imageMap["id"] = imageFile.id
                    }
                    // Uploader fields come from the current login user, not from the FileEntity,
                    // and type is always 6.
                    val loginBean = InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1") as LoginBean
                    imageMap["departmentName"] = loginBean.user.departmentName
                    imageMap["fileName"] = imageFile.fileName
                    imageMap["headUrl"] = loginBean.user.headUrl
                    imageMap["size"] = imageFile.totalSize
                    imageMap["type"] = 6
                    imageMap["url"] = imageFile.url
                    imageMap["userId"] = loginBean.user.id
                    imageMap["userName"] = loginBean.user.name
                    images.add(imageMap)
                }
            }
        }
        map["picResources"] = images

        map["parentId"] = taskParentId
        map["modelType"] = MyApplication.getMyApplication().companyModelType
        // Checked after the map is built; empty or null content stops the submit.
        if (TextUtils.isEmpty(taskContent)) {
            showShortToast("任务内容不能为空")
            return
        }
        // Null when the time row is missing or no timestamp was set.
        if (map["expectTimeStamp"] == null) {
            showShortToast("期望完成时间不能为空")
            return
        }
        // A forced acceptance has no yes/no row in the list, but its item still says that an
        // acceptor is needed.
        val needAcceptorItem = adapter!!.data.firstOrNull { it.flag == FLAG_IS_NEED_ACCEPTOR } ?: isNeedAcceptorItem
        // When the requirement is on, an acceptor id that is null or not positive stops the
        // submit. When it is off, checkUserId is left out of the map.
        if (needAcceptorItem != null) {
            val createFindItem = needAcceptorItem as CreateFindItem
            if (createFindItem.isNeedChecker == true) {
                if (acceptorItem!!.userId == null) {
                    showShortToast("验收人不能为空")
                    return
                }
                if (acceptorItem!!.userId!! <= 0) {
                    showShortToast("验收人不能为空")
                    return
                }
                map["checkUserId"] = acceptorItem!!.userId
            }
        }
        // The task id identifies which task the PUT updates.
        map["id"] = taskBean!!.id
        // Model types 42, 43 and 45 share one endpoint, 41 has its own, and every other type uses
        // the remaining one.
        var url: String?
        if (MyApplication.getMyApplication().companyModelType == 42
                || MyApplication.getMyApplication().companyModelType == 43
                || MyApplication.getMyApplication().companyModelType == 45) {
            url = "v2/appServer/lpaServer/lpaTask"
        } else {
            if (MyApplication.getMyApplication().companyModelType == 41) {
                url = "v2/appServer/issueServer/issueTask/update"
            } else {
                url = "v2/appServer/EHSServer/ehsTask/update"
            }
        }
        // Runs on the io scheduler and delivers on the main thread. The loading indicator shows on
        // subscribe and hides on success or error alike. Errors go to the shared error handler and
        // the screen stays open.
        RestClient.create()
                .url(url)
                .params(map)
                .build().putRow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        finish()
                    }
                })

    }

    /**
     * Main-thread EventBus handler for the yes/no row's radio group; events for other flags are
     * ignored. rb_no switches the requirement on and appends the acceptor row at the end of the
     * list, while rb_yes switches it off and removes that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun isGenerateTaskEvent(events: RadioGroupCheckedEvent) {
        if (events.flag == FLAG_IS_NEED_ACCEPTOR) {
            when (events.checkedId) {
                R.id.rb_no -> {
                    isNeedAcceptorItem!!.isNeedChecker = true
                    adapter!!.addData(acceptorItem!!)
                }
                R.id.rb_yes -> {
                    isNeedAcceptorItem!!.isNeedChecker = false
                    adapter!!.remove(acceptorItem!!)
                }
            }
        }
    }


    /**
     * An event of type 1 that carries an employee makes that employee the acceptor. It sets both
     * the shown name and the id that submit sends as checkUserId.
     */
    override fun onEventMainThread(events: EventFilterBean?) {
        super.onEventMainThread(events)
        val employee = events?.eventEmployeeBeanEvent?.employee
        if (employee != null && events?.type == 1) {
            // 验收人
            acceptorItem!!.content = employee.name
            acceptorItem!!.userId = employee.id
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Empty; everything loads from the intent in initView.
     */
    override fun loadDate() {
    }

    /**
     * The flags are the keys used to find rows in the adapter data.
     */
    companion object {
        private const val FLAG_TASK_CONTENT = "task_content"
        private const val FLAG_EXPECT_COMPLETE_TIME = "expect_complete_time"
        private const val FLAG_RESPONSIBLE = "executive"
        private const val FLAG_IMAGE = "image"
        private const val FLAG_IS_NEED_ACCEPTOR = "is_need_acceptor"
        private const val FLAG_ACCEPTOR = "acceptor"
        private const val FLAG_ACCEPTOR_CALLBACK = 1
        /**
         * Sets both extras that onCreate reads.
         */
        fun launch(context: Context, taskParentId: Long, taskBean: TaskBean) {
            val intent = Intent(context, TF4ParentTaskEditActivity::class.java)
            intent.putExtra("taskParentId", taskParentId)
            intent.putExtra("taskBean", taskBean)
            context.startActivity(intent)
        }
    }

    /**
     * Receives progress messages from FileUploadUtil. Each case returns once the activity is
     * finishing, so no view is refreshed after the screen closes.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                -4 -> {
                    if (isFinishing) return
                    val fileEntity = msg.data.getSerializable("fileEntity") as FileEntity
                    // A file entity redraws the whole list. An image redraws just the image row,
                    // found by itemType -5.
                    if (fileEntity.isFile) {
                        adapter?.notifyDataSetChanged()
                    } else {
                        adapter?.notifyItemChanged(adapter!!.data.indexOf(adapter!!.data.firstOrNull { it.itemType == -5 }))
                    }
                }
                -3 -> {
                    if (isFinishing) return
                    val fileEntity = msg.data.getSerializable("fileEntity") as FileEntity
                    // Starts the upload of this entity and passes this handler, so later progress
                    // comes back here.
                    FileUploadUtil.getInstance().onUploadFile(mContext, fileEntity, this, 2, 1)
                }
                1, 2 -> {
                    if (isFinishing) return
                    adapter?.notifyItemChanged(adapter!!.data.indexOf(adapter!!.data.firstOrNull { it.itemType == -5 }))
                }
                3, 4 -> {
                    if (isFinishing) return
                    // Redraws the run of itemType 9 rows, starting at the first one and spanning
                    // as many items as have that type.
                    adapter?.notifyItemRangeChanged(adapter!!.data.indexOf(adapter!!.data.firstOrNull { it.itemType == 9 }), adapter!!.data.count { it.itemType == 9 })
                }

            }
        }
    }
}
