/*
 * Drives an andon exception form whose rows (keyed by type numbers such as 6, 8, 11, 12 and 13)
 * are held and drawn by the inherited CompanyModelZcActivity. The commonAndonType extra decides
 * which server action onSubmit runs: report, confirm, handle, check or refuse-check, or transfer.
 * Tapping a row opens a picker, and each picker's result comes back as an EventBus event that
 * writes into the row and updates the shared fields workStation, exceptionBeanSelected and users.
 * Order matters: an area must be chosen before an exception type, choosing an exception type
 * fetches a default processor, and changing the area clears both. Each successful submit posts
 * refresh events and closes the screen.
 */
package com.almetec.jy.jycreative.activity.andon.common

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import cn.bertsir.zbar.Qr.ScanResult
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.activity.CategoryActivity
import com.almetec.jy.jycreative.activity.equipment_check.SelectEquipmentActivity
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelZcActivity
import com.almetec.jy.jycreative.api.Api
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.bean.AdviseTypesBean
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.CommonAndonProcessorBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.EventBusZcBean
import com.almetec.jy.jycreative.bean.EventEmployeeBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.ZcAndonExceptionBean
import com.almetec.jy.jycreative.bean.ZcCreateExceptionBean
import com.almetec.jy.jycreative.bean.ZcExceptionTypeBean
import com.almetec.jy.jycreative.event.CommonAndonDetailRefreshEvent
import com.almetec.jy.jycreative.event.ToScanEvent
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.KeyBoardUtils
import com.almetec.jy.jycreative.utils.LanguageUtil
import com.almetec.jy.jycreative.utils.ScanHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 通用安灯 编辑异常单
 */
class CommonAndonEditErrorActivity : CompanyModelZcActivity() {


    /**
     * Currently chosen area. It is filled from the passed-in exception in onCreate or from an
     * area-picker event. The exception-type query and reportException need it, and replacing it
     * with a different id clears the type and processor rows.
     */
    private var workStation : AreasBean? = null

    /**
     * Read from the intent in onCreate. It selects the branch in onSubmit and decides which picker
     * the processor row (8) opens.
     */
    private var commonAndonType: Int? = 1 // 操作类型：1上报 2确认 3处理 4检查 5转移

    /**
     * People sent with reportException and transferException. It holds one employee after a
     * type-18 employee event, or a whole group after getProcessor, and is emptied when the area
     * changes.
     */
    private var users: ArrayList<Employee> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras!! throws if the activity was started with no extras at all; a missing key
        // falls back to 1.
        commonAndonType = intent.extras!!.getInt("commonAndonType", 1)

        intent?.extras?.let {
            // When an existing exception is passed in, its type and area become the current
            // selection. Confirm, handle, check, refuse-check and transfer then send that type id
            // without the user picking one again.
            if (it.getParcelable<ZcAndonExceptionBean>("andonException") != null) {
                val andonException = it.getParcelable<ZcAndonExceptionBean>("andonException")
                exceptionBeanSelected = andonException!!.andonType
                workStation = andonException.area

            }
        }

    }

    /**
     * Hides the keyboard, then dispatches on the tapped row's type: 12 opens the area picker, 11
     * the exception-type picker and 8 the processor picker. Null beans and any other row type do
     * nothing.
     */
    override fun onDataItemClick(bean: ZcCreateExceptionBean?) {
        showKeyboard(false)
        if (bean == null) {
            return
        }
        when (bean.type) {
            12 -> {
                // The keyboard is closed only when some view holds focus, because the window token
                // comes from currentFocus.
                currentFocus?.applicationWindowToken?.let {
                    KeyBoardUtils.closeKeyBordForClickScreen(
                        it,
                        this
                    )
                }
                getWorkStation()
            }
            11 -> {
                currentFocus?.applicationWindowToken?.let {
                    KeyBoardUtils.closeKeyBordForClickScreen(
                        it,
                        this
                    )
                }
                
                // The exception-type list is requested per area id, so the type picker is refused
                // until an area is set.
                if (workStation == null) {
                    showShortToast(getText("请选择区域"))
                } else {
                    exceptionTypes()
                }

            }
            8 -> {
                currentFocus?.applicationWindowToken?.let {
                    KeyBoardUtils.closeKeyBordForClickScreen(
                        it,
                        this
                    )
                }
                if (exceptionBeanSelected == null) {
                    showShortToast(getText("请选择异常类型"))
                    return
                }
                // Only when reporting are processors chosen from candidates tied to the exception
                // type id. Every other mode opens an employee picker limited to the logged-in
                // user's department, which is read from local storage under "JYCreateL1".
                if (commonAndonType != null && commonAndonType == 1){
                    AndonSelectProcessorActivity.launch(this,exceptionBeanSelected.id)
                }else{
                    val bean = InputUtil<Any>().readObjectFromLocal(
                        this@CommonAndonEditErrorActivity,
                        "JYCreateL1"
                    ) as LoginBean?
                    val departments = ArrayList<String>()
                    departments.add(
                        LanguageUtil.getValueByString(
                            bean!!.department.name,
                            bean.department.englishName
                        )
                    )
                    // The tag 18 comes back on the chosen employee's EventFilterBean, and
                    // onEventMainThread only takes employees that carry that tag.
                    chooseEmployee( departments, bean.department,18)
                }



            }
        }
    }

    //查询工位
    private fun getWorkStation() {
        // Loads the area tree and copies each node's areaList into areas so the picker can walk
        // it. The tree is stored on MyApplication before SelectEquipmentActivity is launched with
        // two empty lists. The choice comes back through onEventMainThread as an area event of
        // type -1.
        val onNetRequest = object : OnNetRequest(this, true, handlerMain) {
            override fun onSuccess(response: String?) {
                super.onSuccess(response)
                try {
                    val areaList = JSON.parseArray(response, AreasBean::class.java)
                    formatWorkStationList(areaList)
                    MyApplication.getMyApplication().areasBeanList = areaList
                    SelectEquipmentActivity.launch(
                        mContext,
                        ArrayList(),
                        ArrayList(),
                        getText("选择工位"),
                        getText("该区域下没有工位"),
                        false,
                        2
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Parse or launch errors are not rethrown; they go to onFailure with a generic
                    // message.
                    onFailure(getText("Oops,出错了"))
                }
            }
        }
        val api = Api(this, onNetRequest)
        api.getWorkStation()
    }

    //查询异常类型
    private fun exceptionTypes() {
        // Fetches the exception-type tree for the chosen area and keeps its top list in
        // zcExceptionTypeBeanList. It converts that list into AdviseTypesBean nodes and opens
        // CategoryActivity with the tree, the root, an empty list of choices and index -1. The
        // chosen type returns as a categoryBeanEvent.
        val onNetRequest = object : OnNetRequest(this, true, handlerMain) {
            override fun onSuccess(response: String?) {

                super.onSuccess(response)
                try {
                    val adviseTypeListBean =
                        JSON.parseObject(response, ZcExceptionTypeBean::class.java)
                    if (adviseTypeListBean == null) {
                        showShortToast(getText("暂无数据"))
                        return
                    }
                    zcExceptionTypeBeanList = adviseTypeListBean.andonTypeList
                    val adviseType = AdviseTypesBean()
                    adviseType.id = adviseTypeListBean.id
                    adviseType.name = adviseTypeListBean.name
                    // englishName is filled with the same name, so both languages show the same
                    // label.
                    adviseType.englishName = adviseTypeListBean.name
                    adviseType.adviseTypes = formatExceptionTypeList(zcExceptionTypeBeanList)
                    // An empty converted tree shows a toast, and no picker opens.
                    if (adviseType.adviseTypes.isEmpty()) {
                        showShortToast(getText("暂无数据"))
                        return
                    }
                    val intent = Intent(this@CommonAndonEditErrorActivity, CategoryActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("adviseTypes", adviseType.adviseTypes as ArrayList<out Parcelable>)
                    bundle.putSerializable("adviseType", adviseType)
                    bundle.putStringArrayList("chooseAdviseTypeValueList", ArrayList())
                    intent.putExtras(bundle)
                    intent.putExtra("index", -1)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    onFailure(getText("Oops,出错了"))
                }
            }
        }
        val api = Api(this, onNetRequest)
        // The request is sent only while workStation is set. The tap handler already checks this,
        // so a null here simply sends nothing.
        workStation?.let { api.getCommonAndonErrorType(it.id) }
    }


    /**
     * Works in place and depth first, setting areas from areaList on every node. A null child list
     * counts as empty, which ends the recursion. Example: a root with two leaf children gets areas
     * set on all three nodes.
     */
    fun formatWorkStationList(areaList: List<AreasBean>) {
        for (bean in areaList) {
            bean.areas = bean.areaList
            val areas: List<AreasBean> = if (null == bean.areas) ArrayList() else bean.areas
            formatWorkStationList(areas)
        }
    }

    /**
     * Builds a parallel AdviseTypesBean tree in input order, copying only id and name (name is
     * also used as englishName). A null andonTypeList gives an empty child list. Example: one type
     * with two subtypes yields one node whose adviseTypes holds two nodes, each with an empty
     * list.
     */
    fun formatExceptionTypeList(exceptionTypeList: List<ZcExceptionTypeBean>): List<AdviseTypesBean> {
        val adviseTypesBeanList: MutableList<AdviseTypesBean> = ArrayList()
        for (index in exceptionTypeList.indices) {
            val exceptionTypHistoryBean: ZcExceptionTypeBean = exceptionTypeList[index]
            val adviseTypesBean = AdviseTypesBean()
            adviseTypesBean.id = exceptionTypHistoryBean.id
            adviseTypesBean.name = exceptionTypHistoryBean.name
            adviseTypesBean.englishName = exceptionTypHistoryBean.name
            val childAdviseTypes: List<ZcExceptionTypeBean> =
                if (null == exceptionTypHistoryBean.andonTypeList) ArrayList() else exceptionTypHistoryBean.andonTypeList
            adviseTypesBean.adviseTypes = formatExceptionTypeList(childAdviseTypes)
            adviseTypesBeanList.add(adviseTypesBean)
        }
        return adviseTypesBeanList

    }

    /**
     * A commonAndonType outside 1 to 5, or null, makes submit do nothing.
     */
    override fun onSubmit() {

        when (commonAndonType) {
            //上报异常
            1 -> {
                reportException()
            }
            //确认异常
            2 -> {
                confirmException()
            }
            //处理异常
            3 -> {
                handleException()
            }
            //检查异常
            4 -> {
                // In check mode, the isRefuseCheck extra (default false) picks the refuse path;
                // with no extras at all a normal check runs.
                intent.extras?.let {
                    if (it.getBoolean("isRefuseCheck", false)){
                        refuseCheckException()
                    }else{
                        checkException()
                    }
                } ?: checkException()
            }

            //转移异常
            5 -> {
                transferException()
            }
        }
    }

    /**
     * Requires a non-blank description in row 6 and finished picture uploads. It then sends the
     * passed-in exception's id, the current type id, the text and uploadPictures. If no
     * andonException extra exists, nothing is sent and no message is shown.
     */
    private fun refuseCheckException(){
        val content =  if (getEMeetingCreateBeanByType(6) == null){
            null
        }else{
            getEMeetingCreateBeanByType(6)!!.content
        }

        // Counts as empty when row 6 is missing, its content is null, or it holds only characters
        // up to and including a space. For example, "  \n" is empty.
        val isEmpty = content?.trim { it <= ' ' }?.isEmpty() ?: true


        if (!isEmpty) {

            if (isUnfinishedUploadPics()) {
                showShortToast(getText("等待图片上传完成"))
                return
            }
            val  exception = intent?.extras?.getParcelable<ZcAndonExceptionBean>("andonException")

            exception?.let{

                val id = exception.id

                val onNetRequest = object : OnNetRequest(this, true, handlerMain) {
                    override fun onSuccess(response: String?) {
                        super.onSuccess(response)
                        EventBus.getDefault().post(CommonAndonDetailRefreshEvent())
                        // After success, the detail screen is told to refresh and a filter event
                        // with code 7 is posted before closing; report uses 6 instead.
                        EventBus.getDefault().post(EventFilterBean(EventBusZcBean(7)))
                        finish()
                    }
                }

                Api(this,onNetRequest).refuseCheckException(id, exceptionBeanSelected.id,content,uploadPictures)
            }

        } else {
            showShortToast(getText("请输入拒绝理由"))
        }

    }

    /**
     * Same flow as refuseCheckException, but a transfer target in users is checked first, so an
     * empty users list is reported before a missing description.
     */
    private fun transferException(){
        if (users.size == 0) {
            showShortToast(getText("请选择转移人"))
            return
        }

        val content =  if (getEMeetingCreateBeanByType(6) == null){
            null
        }else{
            getEMeetingCreateBeanByType(6)!!.content
        }

        val isEmpty = content?.trim { it <= ' ' }?.isEmpty() ?: true

        if (!isEmpty) {

            if (isUnfinishedUploadPics()) {
                showShortToast(getText("等待图片上传完成"))
                return
            }
            val  exception = intent?.extras?.getParcelable<ZcAndonExceptionBean>("andonException")

            exception?.let{

                val id = exception.id

                val onNetRequest = object : OnNetRequest(this, true, handlerMain) {

                    override fun onSuccess(response: String?) {
                        super.onSuccess(response)
                        EventBus.getDefault().post(CommonAndonDetailRefreshEvent())
                        EventBus.getDefault().post(EventFilterBean(EventBusZcBean(7)))
                        finish()
                    }
                }

                // The transfer request is the only one besides report that carries users.
                Api(this,onNetRequest).transferException(id, exceptionBeanSelected.id,content,uploadPictures,users)
            }

        } else {
            showShortToast(getText("请输入描述"))
        }

    }

    /**
     * Same blank-description, upload and intent-exception checks as the other follow-up actions;
     * only the Api call differs.
     */
    private fun checkException() {

        val content =  if (getEMeetingCreateBeanByType(6) == null){
            null
        }else{
            getEMeetingCreateBeanByType(6)!!.content
        }

        val isEmpty = content?.trim { it <= ' ' }?.isEmpty() ?: true

        if (!isEmpty) {

            if (isUnfinishedUploadPics()) {
                showShortToast(getText("等待图片上传完成"))
                return
            }
            val  exception = intent?.extras?.getParcelable<ZcAndonExceptionBean>("andonException")

            exception?.let{

                val id = exception.id

                val onNetRequest = object : OnNetRequest(this, true, handlerMain) {

                    override fun onSuccess(response: String?) {
                        super.onSuccess(response)
                        EventBus.getDefault()
                            .post(CommonAndonDetailRefreshEvent())
                        EventBus.getDefault().post(
                            EventFilterBean(
                                EventBusZcBean(
                                    7
                                )
                            )
                        )
                        finish()
                    }
                }
                Api(this,onNetRequest).checkException(id, exceptionBeanSelected.id,content,uploadPictures)
            }


        } else {
            showShortToast(getText("请输入描述"))
        }
    }

    /**
     * Same validation and success handling as checkException, calling handleException on the Api.
     */
    private fun handleException() {
        val content =  if (getEMeetingCreateBeanByType(6) == null){
            null
        }else{
            getEMeetingCreateBeanByType(6)!!.content
        }

        val isEmpty = content?.trim { it <= ' ' }?.isEmpty() ?: true


        if (!isEmpty) {

            if (isUnfinishedUploadPics()) {
                showShortToast(getText("等待图片上传完成"))
                return
            }
            val  exception = intent?.extras?.getParcelable<ZcAndonExceptionBean>("andonException")

            exception?.let{

                val id = exception.id

                val onNetRequest = object : OnNetRequest(this, true, handlerMain) {
                    override fun onSuccess(response: String?) {
                        super.onSuccess(response)
                        EventBus.getDefault().post(CommonAndonDetailRefreshEvent())
                        EventBus.getDefault().post(EventFilterBean(EventBusZcBean(7)))
                        finish()
                    }
                }

                Api(this,onNetRequest).handleException(id, exceptionBeanSelected.id,content,uploadPictures)
            }

        } else {
            showShortToast(getText("请输入描述"))
        }

    }

    /**
     * Same validation and success handling as checkException, calling confirmException on the Api.
     */
    private fun confirmException() {
        val content =  if (getEMeetingCreateBeanByType(6) == null){
            null
        }else{
            getEMeetingCreateBeanByType(6)!!.content
        }

        val isEmpty = content?.trim { it <= ' ' }?.isEmpty() ?: true


        if (!isEmpty) {

            if (isUnfinishedUploadPics()) {
                showShortToast(getText("等待图片上传完成"))
                return
            }
            val  exception = intent?.extras?.getParcelable<ZcAndonExceptionBean>("andonException")

            exception?.let{

                val id = exception.id

                val onNetRequest = object : OnNetRequest(this, true, handlerMain) {
                    override fun onSuccess(response: String?) {
                        super.onSuccess(response)
                        EventBus.getDefault().post(CommonAndonDetailRefreshEvent())
                        EventBus.getDefault().post(EventFilterBean(EventBusZcBean(7)))
                        finish()
                    }
                }

                Api(this,onNetRequest).confirmException(id, exceptionBeanSelected.id,content,uploadPictures)
            }

        } else {
            showShortToast(getText("请输入描述"))
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: area, exception type, responsible
     * users, non-blank description, description length, picture uploads. The work-order number
     * from row 13 is optional and may be sent as null.
     */
    private fun reportException() {

        val workStationId = workStation?.id
        val workOrderCode = if (getEMeetingCreateBeanByType(13)==null){
            null
        }else{
            getEMeetingCreateBeanByType(13)!!.content
        }

        val content =  if (getEMeetingCreateBeanByType(6) == null){
            null
        }else{
            getEMeetingCreateBeanByType(6)!!.content
        }


        if (workStationId == null) {
            showShortToast(getText("请选择区域"))
            return
        }

        if (exceptionBeanSelected == null) {
            showShortToast(getText("请选择异常类型"))
            return
        }

        if (users.size == 0) {
            showShortToast(getText("请选择负责人"))
            return
        }


        if (content == null || content.trim { it <= ' ' }.isEmpty()) {
            showShortToast(getText("请输入描述"))
            return
        }

        // Length is measured after trimming, so leading and trailing spaces do not count. Example:
        // 500 letters plus two spaces passes, and 501 letters is refused.
        if (content.trim { it <= ' ' }.length > 500) {
            showShortToast(getText("问题描述不能超过500字"))
            return
        }

        if (isUnfinishedUploadPics()) {
            showShortToast(getText("等待图片上传完成"))
            return
        }

        val onNetRequest = object : OnNetRequest(this, true, handlerMain) {
            override fun onSuccess(response: String?) {
                super.onSuccess(response)
                // A successful report posts only the filter event with code 6; unlike the other
                // actions it posts no detail-refresh event.
                EventBus.getDefault().post(
                    EventFilterBean(
                        EventBusZcBean(
                            6
                        )
                    )
                )
                finish()
            }
        }

        val api = Api(this, onNetRequest)
        api.reportException(
            workStationId,
            workOrderCode,
            exceptionBeanSelected.id,
            content,
            uploadPictures,
            users
        )
    }

    /**
     * One event may carry several payloads, and each is handled on its own. A category result sets
     * the exception type and then fetches the default processor. An employee tagged 18 replaces
     * users. An area event of type -1 with at least one area sets the workstation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(filterBean: EventFilterBean?) {
        super.onEventMainThread(filterBean)
        val employee = filterBean?.eventEmployeeBeanEvent?.employee

        // 返回异常类型筛选process
        if (filterBean?.categoryBeanEvent!=null && filterBean.categoryBeanEvent.adviseTypesBean!=null){
            val adviseTypesBean = filterBean.categoryBeanEvent.adviseTypesBean
            updateErrorType(adviseTypesBean)
            // Must run after updateErrorType, because the lookup reads exceptionBeanSelected.id,
            // which that call has just replaced.
            getDefaultProcessor()
        }


        if (filterBean != null && employee != null) {

            if (filterBean.type == 18) {
                users.clear()
                users.add(filterBean.eventEmployeeBeanEvent.employee)
                val empRespons = filterBean.eventEmployeeBeanEvent.employee
                updateProcessor(empRespons)
            }
        }



        if (filterBean != null && filterBean.eventBusAreaBean != null && filterBean.eventBusAreaBean.type == -1 && filterBean.eventBusAreaBean.areas.size > 0) {
            // The last area in the event's list is taken. Example: for a list of three areas,
            // index 2 is used.
            val areasBean = filterBean.eventBusAreaBean.areas[filterBean.eventBusAreaBean.areas.size - 1]
            // The field is updated even when updateWorkStation then returns early because the same
            // id is already shown.
            workStation = areasBean
            updateWorkStation(areasBean)
        }
    }

    /**
     * Receives processor groups both from the event bus and by direct call from
     * getDefaultProcessor when responseType is 2. users is replaced before the size check, so an
     * empty group also clears earlier choices. Row 8 then shows an Employee that holds only the
     * group name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getProcessor(commonAndonProcessorBean: CommonAndonProcessorBean) {
        users = commonAndonProcessorBean.users
        if (users.size<=0) return
        if (adapter == null) return
        val errorCreateBean = getEMeetingCreateBeanByType(8)
        val employee = Employee()
        employee.name = commonAndonProcessorBean.userGroupName
        errorCreateBean!!.empMainCharge = employee
        val index = getEMeetingCreateIndexnByType(8)
        adapter!!.notifyItemChanged(index)
    }



    /**
     * Asks the server for the default processor of the chosen exception type; the response is
     * parsed outside any try block. responseType 1 posts the first user as a type-18 employee
     * event, which flows back through onEventMainThread into users and row 8. responseType 2 goes
     * to getProcessor, and other values change nothing.
     */
    fun getDefaultProcessor(){

        val onNetRequest = object : OnNetRequest(this, true, handlerMain) {
            override fun onSuccess(response: String?) {
                super.onSuccess(response)

                val commonAndonProcessorBean = JSON.parseObject(
                    response, CommonAndonProcessorBean::class.java
                )
                commonAndonProcessorBean?.let {
                    if (it.responseType == 1) {
                        EventBus.getDefault().post(EventFilterBean(null, null, EventEmployeeBean(it.users[0]),18))
                    } else if (it.responseType == 2) {
                        getProcessor(commonAndonProcessorBean)
                    }
                }
            }
        }


        val api = Api(this, onNetRequest)
        api.searchAndonTypePerson(exceptionBeanSelected.id)
    }


    /**
     * A ToScanEvent opens the scanner, and the scanned text is written into the work-order row
     * (13).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goToScan(event: ToScanEvent) {

        ScanHelper.getInstance().scan(
            getText("请将二维码对准扫码框"),
            3, this
        ) { result ->
            updateWorkOrderNo(result)
        }
    }


    /**
     * Choosing the area row 12 already shows (same id) changes nothing. Any other area replaces
     * row 12, then clears the type row (11), exceptionBeanSelected, the processor row (8) and
     * users, because types and processors depend on the area.
     */
    private fun updateWorkStation(workStation : AreasBean){
        if (adapter == null) return

        var isAdded = false
        getEMeetingCreateBeanByType(12)?.let {
            if (it.workStation != null  && it.workStation!!.id == workStation.id) {
                isAdded = true
            }
        }

        if (isAdded) return
        val errorCreateBean = getEMeetingCreateBeanByType(12)
        errorCreateBean!!.content = workStation.name
        errorCreateBean!!.workStation = workStation
        val index = getEMeetingCreateIndexnByType(12)
        adapter!!.notifyItemChanged(index)

        // 清空异常类型
        val reportBean =
            getEMeetingCreateBeanByType(11)
        reportBean!!.content = ""
        adapter!!.notifyItemChanged(getEMeetingCreateIndexnByType(11))
        exceptionBeanSelected = null

        // 清空拟创建节点人
        val errorProcess = getEMeetingCreateBeanByType(8)
        errorProcess!!.empMainCharge = null
        users = ArrayList()
        val indexP = getEMeetingCreateIndexnByType(8)
        adapter!!.notifyItemChanged(indexP)
    }

    /**
     * A null or empty scan result shows an error toast and leaves row 13 unchanged.
     */
    private fun updateWorkOrderNo(result: ScanResult) {

        if (result.content == null || result.content.isEmpty()) {
            showShortToast(getText("Oops,出错了"))
            return
        }

        if (adapter == null) return
        val errorCreateBean = getEMeetingCreateBeanByType(13)
        errorCreateBean!!.content = result.content
        val index = getEMeetingCreateIndexnByType(13)
        adapter!!.notifyItemChanged(index)
    }


    /**
     * Shows the chosen type's name in row 11 and replaces the selection with a new
     * ZcExceptionTypeBean carrying only id and name. If there is no adapter, the selection is not
     * updated either.
     */
    private fun updateErrorType(errorType:AdviseTypesBean){
        if (adapter == null) return
        val errorCreateBean = getEMeetingCreateBeanByType(11)
        errorCreateBean!!.content = errorType.name
        adapter!!.notifyItemChanged(getEMeetingCreateIndexnByType(11))

        exceptionBeanSelected = ZcExceptionTypeBean()
        exceptionBeanSelected.id = errorType.id
        exceptionBeanSelected.name = errorType.name
    }

    /**
     * Shows the chosen employee in the processor row (8). users is set separately by the caller.
     */
    private fun updateProcessor(employee : Employee){
        if (adapter == null) return
        val errorCreateBean = getEMeetingCreateBeanByType(8)
        errorCreateBean!!.empMainCharge = employee
        adapter!!.notifyItemChanged(getEMeetingCreateIndexnByType(8))
    }
}
