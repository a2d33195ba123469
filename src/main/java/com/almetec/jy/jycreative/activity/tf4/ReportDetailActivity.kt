/*
 * Shows one record, identified by ehsId, as a list of rows in a RecyclerView and lets the user
 * submit it or go back to the editing screens. Each onResume clears the list and reloads it
 * through a chain of three requests. The header request adds row 0 and sets ehsStatus, the form
 * request appends type-4 rows (plus description and picture rows when companyModelType is 39), and
 * the find-item request appends type-5 rows and refreshes the list. In that mode the description
 * and pictures are saved to the server before going back, stepping back or submitting, and a
 * picture still uploading blocks those actions. Picking pictures and reporting upload progress run
 * through onPermissionSuccess, onActivityResult and mHandler.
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
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.tf4.CreateReportDetailAdapter
import com.almetec.jy.jycreative.adapter.tf4.provider.ImageProvider
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.tf4.CheckEHSDataBean
import com.almetec.jy.jycreative.bean.tf4.CreateFindItem
import com.almetec.jy.jycreative.bean.tf4.TF4ReportBean
import com.almetec.jy.jycreative.filepicker.model.FileEntity
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.DialogHelper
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

/**
 * The adapter's rows are TF4ReportBean items whose itemType decides the row kind. Several methods
 * cast row 0 to the header bean, so the header must stay first.
 */
@SuppressLint("NonConstantResourceId")
class ReportDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Read from the "ehsId" extra, defaulting to 0 when it is absent, and placed in the path or
     * body of every request this screen sends.
     */
    private var ehsId: Long = 0

    /**
     * Taken from the header response with `!!`, so a null status throws. It decides whether the
     * bottom bar shows, which rows refreshDescriptionAndImage builds, whether saving is skipped,
     * and how back navigation behaves.
     */
    var ehsStatus = 0 //1是填写，2是发布

    /**
     * Rows are appended by three chained requests, and only getFindItemInfo calls
     * notifyDataSetChanged at the end.
     */
    lateinit var adapter: CreateReportDetailAdapter

    /**
     * Each is built only when null and then reused on every reload, so text typed and pictures
     * picked survive the onResume reload instead of being replaced by server values. Both are
     * created only when ehsStatus is 1.
     */
    private var describeItem: TF4ReportBean? =null
    private var pictureItem: TF4ReportBean?=null

    companion object {
        /**
         * Starts this screen for the given id; the extra key must match the one read in onCreate.
         */
        @JvmStatic
        fun launch(context: Context,ehsId: Long){
            val intent = Intent(context, ReportDetailActivity::class.java)
            intent.putExtra("ehsId", ehsId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_detail)
        ehsId = intent.getLongExtra("ehsId",0)
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // mHandler skips row refreshes while this is true, so upload progress does not redraw the
        // list while the screen is in the background.
        isOnPause = false
        // Every request appends to adapter.data, so the list is cleared first; without this each
        // resume would duplicate all rows.
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        loadDate()
    }

    override fun onPause() {
        super.onPause()
        isOnPause = true
    }

    private fun initListener() {
        // The three bottom buttons and the title bar's left area all route through onClick.
        findViewById<MaterialButton>(R.id.btn_create_find_item).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.btn_submit_report).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.btn_last_step).setOnClickListener(this)
        findViewById<TitleBar>(R.id.title_bar).llLeft.setOnClickListener(this)
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = LanguageV2Util.getText("检查详情")

        findViewById<TitleBar>(R.id.title_bar).tvRightCh.visibility = View.GONE
        // Hidden until the header response sets ehsStatus; updateEHSStatus then shows the bar only
        // when the status is 1.
        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE

        adapter = CreateReportDetailAdapter()
        findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
    }

    override fun loadDate() {
        getReportDetailTitleInfo(ehsId)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Saves the description and pictures if needed, then moves to an editing screen and
            // finishes.
            R.id.btn_last_step ->lastStep()

            R.id.btn_create_find_item -> CreateFindItemActivity.launch(mContext,ehsId)

            // In the companyModelType 39 mode, submitting needs a non-empty description and no
            // picture still uploading. The save request is not awaited, so submitCheck shows its
            // dialog straight away.
            R.id.btn_submit_report ->{
                if(isSmartModel){
                    if(TextUtils.isEmpty(describeItem?.content)){
                        showShortToast(LanguageV2Util.getText("请输入报告描述"))
                        return
                    }
                    val lastFileEntities = pictureItem?.fileEntities
                    if (lastFileEntities != null) {
                        for (fileEntity in lastFileEntities) {
                            // Entities flagged "file_add" are skipped; any other entity whose
                            // status is not 3 is treated as still uploading and stops the action.
                            if (fileEntity.flag != "file_add" && fileEntity.status != 3) {
                                ToastUtil.showShort(mContext, R.string.picture_is_uploading)
                                return
                            }
                        }
                    }
                    saveContentAndPicture()
                }
                submitCheck()
            }


            // Uses the same upload check and save as submit, then simply closes the screen.
            R.id.ll_left_title ->{
                if(isSmartModel){
                    val lastFileEntities = pictureItem?.fileEntities
                    if (lastFileEntities != null) {
                        for (fileEntity in lastFileEntities) {
                            if (fileEntity.flag != "file_add" && fileEntity.status != 3) {
                                ToastUtil.showShort(mContext, R.string.picture_is_uploading)
                                return
                            }
                        }
                    }
                    saveContentAndPicture()
                }
                finish()
            } }
    }

    /**
     * Read once when the activity object is constructed, so a later change to the application's
     * companyModelType does not affect this instance.
     */
    private val isSmartModel = MyApplication.getMyApplication().companyModelType == 39

    /**
     * Unlike the buttons, the upload check here runs only when ehsStatus is 1 and uses
     * FileUploadUtil.hasImageUpload. While the status is 1, back goes through lastStep instead of
     * simply closing.
     */
    override fun onBackPressed() {
        if(isSmartModel){
            if(ehsStatus == 1){
                if (FileUploadUtil.getInstance().hasImageUpload(pictureItem?.fileEntities)) {
                    showShortToast(R.string.picture_is_uploading)
                    return
                }
            }
            saveContentAndPicture()
        }

        if(ehsStatus ==1){
            lastStep()
        }else{
            super.onBackPressed()
        }
    }

    /**
     * Chooses which editing screen to return to. If a form row exists and the shared config's
     * forceListStatus is 2, it returns to CreateReportActivity2; otherwise it goes to
     * CreateReportActivity1.
     */
    private fun lastStep(){
        if(isSmartModel){
            val lastFileEntities = pictureItem?.fileEntities
            if (lastFileEntities != null) {
                for (fileEntity in lastFileEntities) {
                    if (fileEntity.flag != "file_add" && fileEntity.status != 3) {
                        ToastUtil.showShort(mContext, R.string.picture_is_uploading)
                        return
                    }
                }
            }
            saveContentAndPicture()
        }

        val ehsConfigBean = MyApplication.getMyApplication().ehsConfigBean
        val item = adapter.data.firstOrNull {
            it.itemType == 4
        }
        if (item != null && ehsConfigBean.forceListStatus == 2) {
            // If the previous activity is already CreateReportActivity2, finishing returns to it
            // rather than stacking a second copy.
            val preActivity = AppManager.getAppManager().preActivity()
            if (preActivity is CreateReportActivity2){
                finish()
            }else{
                CreateReportActivity2.launch(mContext, ehsId)
                finish()
            }
        } else {
            CreateReportActivity1.launch(mContext, ehsId)
            finish()
        }
    }

    /**
     * Flag 37 carries a new cc-user list. It replaces the header row's ccUsers, redraws the list
     * and sends the ids to the server.
     */
    override fun onEventMainThread(event: EventFilterBean?) {
        super.onEventMainThread(event)
        val bean = event?.eventBusEMeetingBean
        if (bean != null) {
            when (bean.flag) {
                37 -> {
                    // Assumes row 0 is the header bean; this holds only once
                    // getReportDetailTitleInfo has added it.
                    val tf4ReportBean = adapter.getItem(0) as TF4ReportBean
                    tf4ReportBean.ccUsers = bean.employees
                    adapter.notifyDataSetChanged()
                    saveCcUsers(bean.employees)
                }
            }
        }
    }

    /**
     * Copies the current status onto every row so each row can render for the right state, and
     * toggles the bottom bar.
     */
    fun updateEHSStatus(){
        findViewById<LinearLayout>(R.id.ll_bottom).visibility = if(ehsStatus == 1) View.VISIBLE else View.GONE
        adapter.data.forEach {
            (it as TF4ReportBean).ehsStatus = ehsStatus
        }
    }

    /**
     * Sends only the employee ids; for example, employees with ids 5 and 8 give {"ehsId":…,
     * "userIds":[5,8]}. The response body is ignored, and errors go to the shared error handler.
     */
    private fun saveCcUsers(ccUsers: List<Employee>) {
        val param = HashMap<String, Any?>()
        param["ehsId"] = ehsId
        val userIds = mutableListOf<Long?>()
        ccUsers.forEach {
            userIds.add(it.id)
        }
        param["userIds"] = userIds

        RestClient.create().url("v2/appServer/EHSServer/ehsCcUser")
            .raw(JSON.toJSONString(param))
            .build().putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(response: String) {

                }
            })
    }

    /**
     * 获取头部信息
     */
    private fun getReportDetailTitleInfo(ehsId: Long) {
        // First step of the load chain; on success it starts getReportDetailFormInfo, so a failure
        // here leaves the list empty.
        RestClient.create().url("v2/appServer/EHSServer/ehs/$ehsId").build().get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(response: String) {
                    val ehsDataBean = JSON.parseObject(response, CheckEHSDataBean::class.java)
                    // Builds the header row (type 1), which is inserted at index 0.
                    val tf4ReportBean = TF4ReportBean(1, isSplit = true, isShowArcTitle = true)
                    tf4ReportBean.reviewer = ehsDataBean.userName + "-" + ehsDataBean.departmentName
                    tf4ReportBean.reviewerId = ehsDataBean.userId
                    // Throws if the server sends no checkTime.
                    tf4ReportBean.date = ehsDataBean.checkTime!!
                    tf4ReportBean.orderOfClasses = ehsDataBean.classRunName
                    tf4ReportBean.area = ehsDataBean.areaName
                    tf4ReportBean.job = ehsDataBean.ehsTypeName
                    tf4ReportBean.observedNum = ehsDataBean.observeNumber
                    tf4ReportBean.ehsUsers = ehsDataBean.ehsUsers
                    tf4ReportBean.ccUsers = ehsDataBean.ccUsers
                    tf4ReportBean.resourceList = ehsDataBean.resourceList
                    tf4ReportBean.content = ehsDataBean.content
                    tf4ReportBean.ehsId = ehsId

                    if(MyApplication.getMyApplication().companyModelType == 39){
                        tf4ReportBean.smartTypeId = ehsDataBean.smartTypeId
                        tf4ReportBean.smartTypeName = ehsDataBean.smartTypeName
                        tf4ReportBean.forceListStatus = ehsDataBean.forceListStatus

                        val ehsConfigBean = MyApplication.getMyApplication().ehsConfigBean
                        // Writes forceListStatus into the application-wide config, defaulting to 0
                        // when null; lastStep reads it from there.
                        ehsConfigBean.forceListStatus = ehsDataBean.forceListStatus?:0
                    }

                    ehsStatus = ehsDataBean.status!!
                    adapter.addData(0, tf4ReportBean)
                    updateEHSStatus()

                    // Second step of the chain starts only after the header row and ehsStatus are
                    // in place, because the form rows copy ehsStatus.
                    getReportDetailFormInfo(ehsId)
                }
            })
    }

    /**
     * 获取表单信息
     */
    fun getReportDetailFormInfo(ehsId: Long) {
        RestClient.create().url("v2/appServer/EHSServer/ehsCheckListColumnResult/statistics/ehs/$ehsId").build().get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(response: String) {
                    // Each form result becomes a type-4 row; only the first one shows the arc
                    // title.
                    val tf4ReportBeans: MutableList<TF4ReportBean> = JSON.parseArray(response, TF4ReportBean::class.java)
                    if (tf4ReportBeans != null && tf4ReportBeans.size>0) {
                        tf4ReportBeans[0].isShowArcTitle = true
                    }
                    tf4ReportBeans?.forEach {
                        it.itemType = 4
                        it.hasSplitView = true
                        it.ehsId = ehsId
                        it.ehsStatus = ehsStatus
                    }
                    // Rows are added without a notify; the refresh happens when getFindItemInfo
                    // finishes.
                    adapter.data.addAll(tf4ReportBeans)

                    if(isSmartModel)
                        // Must run after the form rows are added so the description and picture
                        // rows follow them.
                        refreshDescriptionAndImage()

                    getFindItemInfo(ehsId)
                }
            })
    }

    /**
     * Appends a type -6 separator and then either editable rows (status 1) or a single read-only
     * type-6 row. Content and resources come from the header bean at index 0.
     */
    private fun refreshDescriptionAndImage(){
        val generalInfo = adapter.data[0] as TF4ReportBean
        val splitViewItem = TF4ReportBean(-6)
        splitViewItem.label = LanguageV2Util.getText("SMAT描述")
        adapter.data.add(splitViewItem)

        if(ehsStatus == 1){
            if(describeItem == null){
                describeItem = TF4ReportBean(-4,true)
                describeItem!!.apply {
                    label = LanguageV2Util.getText("描述")+"："
                    hint = LanguageV2Util.getText("请简要描述安全观察的过程")
                    content = generalInfo.content
                }
            }
            // The same describeItem and pictureItem objects are re-added after each reload,
            // keeping unsaved edits.
            adapter.data.add(describeItem!!)

            if(pictureItem == null){
                pictureItem = TF4ReportBean(-5,true)
                pictureItem!!.apply {
                    label = "图片：（选填）"
                    resourceList = generalInfo.resourceList
                    // Server resources are converted to FileEntity objects with status 3, so they
                    // pass the upload check in onClick, lastStep and saveContentAndPicture.
                    fileEntities = ArrayList()

                    resourceList?.forEach {
                        val fileEntity = FileEntity()
                        fileEntity.id = it.id
                        fileEntity.url = it.url
                        fileEntity.type = it.type?:0
                        fileEntity.totalSize = it.size?:0
                        fileEntity.departmentName = it.departmentName
                        fileEntity.fileName = it.fileName
                        fileEntity.userId = it.userId?:0
                        fileEntity.userName = it.userName
                        fileEntity.status = 3
                        fileEntities?.add(fileEntity)
                    }

                }
            }

            adapter.data.add(pictureItem!!)
        }else{
            val tf4ReportBean = TF4ReportBean(6,true)
            tf4ReportBean.apply {
                content = generalInfo.content
                resourceList = generalInfo.resourceList

                fileEntities = ArrayList()
                resourceList?.forEach {
                    val fileEntity = FileEntity()
                    fileEntity.id = it.id
                    fileEntity.url = it.url
                    fileEntity.type = it.type?:0
                    fileEntity.totalSize = it.size?:0
                    fileEntity.departmentName = it.departmentName
                    fileEntity.fileName = it.fileName
                    fileEntity.userId = it.userId?:0
                    fileEntity.userName = it.userName
                    fileEntity.status = 3
                    fileEntities?.add(fileEntity)
                }
            }

            val resourceList = generalInfo.resourceList
            // With no content and no resources the separator is removed again, so no empty section
            // is shown.
            if(TextUtils.isEmpty(generalInfo.content)&&(resourceList==null || resourceList.isEmpty())){
                adapter.data.remove(splitViewItem)
            }else{
                adapter.data.add(tf4ReportBean)
            }

        }


    }

    /**
     * 获取发现项信息
     */
    private fun getFindItemInfo(ehsId: Long) {
        // Last step of the chain; its notifyDataSetChanged also shows the rows added by the two
        // earlier requests.
        RestClient.create()
            .url("v2/appServer/EHSServer/ehsCheck/ehs/$ehsId")
            .build().get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(response: String) {
                    val createFindItemBeans: MutableList<CreateFindItem> = JSON.parseArray(response, CreateFindItem::class.java)
                    // The first find item is built with isShowArcTitle set to false; the rest use
                    // the constructor default.
                    for ((index, createFindBean) in createFindItemBeans.withIndex()) {
                        createFindBean.ehsStatus = ehsStatus
                        if (index == 0) {
                            val tf4ReportBean = TF4ReportBean(5, isSplit = true, isShowArcTitle = false)
                            tf4ReportBean.createFindBean = createFindBean
                            adapter.data.add(tf4ReportBean)
                        } else {
                            val tf4ReportBean = TF4ReportBean(5, isSplit = true)
                            tf4ReportBean.createFindBean = createFindBean
                            adapter.data.add(tf4ReportBean)
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * On success the list is cleared and reloaded so the new status and bottom bar state are
     * shown.
     */
    private fun submitReport(ehsId: Long){
        RestClient.create().url("v2/appServer/EHSServer/ehs/submit/$ehsId").build().putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(response: String) {
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    loadDate()
                }
            })
    }

    /**
     * 提交报告前，观察后台表单是否有更新
     */
    private fun checkFormIsUpdate(){
        // Kotlin's toBoolean is true only for "true", ignoring case, so any other body leads to
        // the dialog. Confirming that dialog opens CreateReportActivity1.
        RestClient.create().url("v2/appServer/EHSServer/ehs/modifiedOrNot/$ehsId").build().get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(response: String) {
                    if(response.toBoolean()){
                        submitReport(ehsId)
                    }else{
                        DialogHelper.buildDialogConfirm(mContext, LanguageV2Util.getText("后台表单已被修改，请重新填写报告"), LanguageV2Util.getText("确定"), LanguageV2Util.getText(
                                "取消"),
                                { _, _ -> CreateReportActivity1.launch(mContext, ehsId) })
                            .show()
                    }
                }
            })
    }

    /**
     * Returns early when not in the companyModelType 39 mode or when ehsStatus is 2. It puts
     * describeItem's content and the finished pictures into one PUT request.
     */
    private fun saveContentAndPicture(){
        if(!isSmartModel)return
        if(ehsStatus == 2) return

        val param = HashMap<String, Any?>()
        param["ehsId"] = ehsId
        param["content"] = describeItem?.content

        val uploadFileRequestBeans = mutableListOf<Any>()

        // The stored login object supplies the uploader fields; the `as` cast throws if the stored
        // object is missing or of another type.
        val obj = InputUtil<Any>().readObjectFromLocal(mContext, "JYCreateL1")
        val jyCreateL1 = obj as LoginBean

        val lastFileEntities = pictureItem?.fileEntities
        if (lastFileEntities != null) {
            for (fileEntity in lastFileEntities) {
                // Placeholders are skipped, an unfinished upload aborts the whole save, and
                // finished entities without a URL are left out.
                if (fileEntity.flag != "file_add") {
                    if (fileEntity.status != 3) {
                        ToastUtil.showShort(mContext, R.string.picture_is_uploading)
                        return
                    } else if (!TextUtils.isEmpty(fileEntity.url)) {
                        val params = HashMap<String, Any?>()
                        params["url"] = fileEntity.url
                        params["departmentName"] = jyCreateL1.user.departmentName
                        params["fileName"] = fileEntity.fileName
                        params["headUrl"] = jyCreateL1.user.headUrl
                        params["size"] = fileEntity.totalSize
                        params["type"] = 6
                        params["userId"] = jyCreateL1.user.id
                        params["userName"] = jyCreateL1.user.name

                        // Only a positive id is sent, so pictures added on this screen go without
                        // an id; for example, a server picture with id 12 is sent with "id" 12.
                        if (fileEntity.id != null && fileEntity.id!! > 0) {
                            params["id"] = fileEntity.id!!
                        }
                        uploadFileRequestBeans.add(params)
                    }
                }
            }
        }

        param["resourceList"] = uploadFileRequestBeans

        //保存
        RestClient.create().url("v2/appServer/EHSServer/ehs/contentAndPic").params(param).build()
            .putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The loading view is shown on the current activity, since callers often call
                // finish right after this request starts. The cast throws if that activity is not
                // a BaseActivity.
                val current = AppManager.getAppManager().currentActivity() as BaseActivity
                current.showLoading("")
            }
            .doFinally {
                val current = AppManager.getAppManager().currentActivity() as BaseActivity
                current.stopLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(response: String) {
                }
            })
    }

    /**
     * Picks the confirmation text by whether any type-5 find-item row exists; both paths lead to
     * checkFormIsUpdate.
     */
    private fun submitCheck() {
        val item =
            adapter.data.firstOrNull { it.itemType == 5 }
        if (item == null) {
            DialogHelper.buildDialogConfirm(mContext, LanguageV2Util.getText("当前报告没有任何发现项，确定提交吗"), LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"),
                { _, _ ->
                  checkFormIsUpdate()
                })
                .show()
        } else {
            DialogHelper.buildDialogConfirm(mContext, LanguageV2Util.getText("您确定要提交报告吗"), LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消")
            ) { _, _ ->
               checkFormIsUpdate()
            }
                .show()
        }
    }


    private var isOnPause = false

    /**
     * Codes 1 and 2 redraw only the type -5 picture row, and only when the screen is not paused.
     * Code -3 starts uploading the FileEntity in the bundle and passes this handler for progress.
     * Code -4 redraws the picture row, or the whole list when the entity is a file.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1, 2 -> {
                    // Messages that arrive after finish starts are dropped.
                    if (isFinishing) {
                        return
                    }
                    val index = adapter.data.indexOfFirst { it.itemType == -5 }
                    if (index != -1 && !isOnPause) {
                        adapter.notifyItemChanged(index)
                    }
                }
                -3 -> {
                    if (isFinishing) {
                        return
                    }
                    val fileEntity = msg.data.getSerializable("fileEntity") as FileEntity
                    FileUploadUtil.getInstance().onUploadFile(mContext, fileEntity, this, 2,1)
                }
                -4 -> {
                    if (isFinishing) {
                        return
                    }
                    val fileEntity1 = msg.data.getSerializable("fileEntity") as FileEntity
                    if (!fileEntity1.isFile) {
                        val index = adapter.data.indexOfFirst { it.itemType == -5 }
                        if (index != -1 && !isOnPause) {
                            adapter.notifyItemChanged(index)
                        }
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Both the already-granted and the newly-granted paths lead to the same handler.
     */
    override fun hasPermission(context: Context?, requestCode: Int) {
        onPermissionSuccess(requestCode)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        onPermissionSuccess(requestCode)
    }

    private fun onPermissionSuccess(requestCode: Int) {
        if (requestCode == 19) {
            // Throws when pictureItem was never built, which happens when ehsStatus is not 1 or
            // outside the companyModelType 39 mode. With 3 entries, remaining = 9 - 3 + 1 = 7.
            val has = pictureItem!!.fileEntities!!.size
            val remaining = 9 - has + 1
            matisseOpen(this, remaining, ImageProvider.REQUEST_CODE_CHOOSE_IMAGE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful image pick is handled; the selected paths are uploaded into
        // pictureItem's list with a limit of 9, and progress is reported to mHandler.
        if(resultCode == Activity.RESULT_OK && requestCode == ImageProvider.REQUEST_CODE_CHOOSE_IMAGE){
            val mSelected = Matisse.obtainPathResult(data)
            val fileEntities = pictureItem!!.fileEntities
            FileUploadUtil.getInstance().onActivityResultUploadImage(mContext,9,mHandler,adapter,fileEntities,mSelected,1,2)
        }
    }

}
