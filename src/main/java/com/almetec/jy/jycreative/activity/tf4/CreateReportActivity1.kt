/*
 * Builds and submits the first page of an EHS report. The page is a list of labelled rows shown
 * through CreateReportAdapter1 and told apart by the FLAG_ constants: reviewer, date, SMAT type,
 * shift, area, job type, observed count, observed people and a checklist form. onCreate builds
 * blank rows from the app-wide EHSConfigBean switches; when an id was passed in,
 * getReportDetailInfo replaces them with server values. Tapping a row fetches choices and writes
 * the pick back into it, while area and people picks arrive later through onEventMainThread.
 * saveReport validates the rows, PUTs them and uses the returned id to pick the next screen.
 */
package com.almetec.jy.jycreative.activity.tf4

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.tf4.CreateReportAdapter1
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.ClassRunBean
import com.almetec.jy.jycreative.bean.DepartmentBean
import com.almetec.jy.jycreative.bean.EMeetingEmpEditBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.tf4.CheckEHSDataBean
import com.almetec.jy.jycreative.bean.tf4.CheckListBean
import com.almetec.jy.jycreative.bean.tf4.CreateFindItem
import com.almetec.jy.jycreative.bean.tf4.CreateReportItem
import com.almetec.jy.jycreative.bean.tf4.EHSConfigBean
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.almetec.jy.jycreative.bean.tf4.SmartTypeBean
import com.almetec.jy.jycreative.bean.tf4.TF4WorkTypeBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.DeepCopyObject
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.TitleBar
import com.google.android.material.button.MaterialButton
import com.zalritra.common.base.AppManager
import com.zalritra.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe

/**
 * Every row lookup in this class uses firstOrNull on the flag, so each flag is expected to appear
 * at most once in adapter.data; a second row with the same flag would be ignored by validation and
 * updates.
 */
class CreateReportActivity1 : BaseActivity(), View.OnClickListener {
    /**
     * Id of the report being edited. After onCreate it holds the launch extra, or 0 when none was
     * given, and 0 or below means a new report. After a successful save it is overwritten with the
     * id the server returns.
     */
    private var ehsId: Long? = null
    lateinit var adapter: CreateReportAdapter1
    /**
     * Rows backing the adapter, in display order. initView fills it and getReportDetailInfo clears
     * and refills it; getForm may append the form row at the end.
     */
    private val data = ArrayList<SimpleItem>()
    /**
     * Only assigned when the application holds a config; onCreate returns before initView when it
     * does not, so nothing else here may touch it in that case.
     */
    private lateinit var ehsConfigBean: EHSConfigBean

    /**
     * The FLAG_ values are stored in each row's flag field and are how click handling, validation
     * and event updates find a row; they are not shown to the user.
     */
    companion object {
        /** 检查人  */
        const val FLAG_REVIEWER = "reviewer"

        /** 日期  */
        const val FLAG_DATE = "data"

        /** 班次  */
        const val FLAG_ORDER_OF_CLASSES = "order_of_classes"

        /** 区域  */
        const val FLAG_AREA = "area"

        /** 作业类型  */
        const val FLAG_JOB = "job"

        /** 被观察人数  */
        const val FLAG_OBSERVED_NUM = "observed_num"

        /** 被观察人  */
        const val FLAG_OBSERVED = "observed"

        /** 表单  */
        const val FLAG_FORM = "form"

        /** smat  */
        const val FLAG_SMART = "smart"

        /**
         * Starts this screen with an optional report id under the "ehsId" extra. Passing nothing
         * or a value of 0 or below opens it as a new report.
         */
        @JvmStatic
        fun launch(context: Context, ehsId: Long? = null) {
            val intent = Intent(context, CreateReportActivity1::class.java)
            intent.putExtra("ehsId", ehsId)
            context.startActivity(intent)
        }
    }

    /**
     * @param savedInstanceState 如果Activity被回收时会保存状态信息，状态信息通过参数savedInstanceState传递
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_report1)
        // loginBean must be read before initView, which builds the reviewer row from
        // loginBean.user.
        loginBean = InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1") as LoginBean
        // Without a module config the page keeps only its layout: no rows, no listeners and no
        // load are set up.
        if (MyApplication.getMyApplication().ehsConfigBean == null) {
            ToastUtil.showShort(mContext, getText("后台对应模块未配置"))
            return
        }
        ehsConfigBean = MyApplication.getMyApplication().ehsConfigBean
        // getLongExtra falls back to 0 when the extra is missing, so ehsId is never null from here
        // on; getReportDetailInfo treats 0 as "nothing to load".
        ehsId = intent.getLongExtra("ehsId", 0)
        // initView must run before initListener, because initListener attaches to the adapter that
        // initView creates.
        initView()
        initListener()
        loadDate()
    }


    private fun initListener() {
        findViewById<MaterialButton>(R.id.btn_next_step).setOnClickListener(this)
        // Dispatches row taps by the tapped row's flag. Rows with other flags, such as reviewer,
        // date and observed count, have no branch here and ignore taps.
        adapter.setOnItemClickListener { _, view, position ->
                loginBean =
                    InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1") as LoginBean
                // The tapped row is cast to CreateReportItem inside each branch, so every row
                // given one of these flags must be that type.
                when (adapter.data[position].flag) {
                    FLAG_ORDER_OF_CLASSES ->                        //班次
                        chooseClass(adapter.data[position] as CreateReportItem)
                    FLAG_JOB ->                        //作业类型
                        getEHSType(adapter.data[position] as CreateReportItem)
                    FLAG_AREA ->                        //选择区域
                        getArea()
                    FLAG_SMART ->                        //选择smat类型
                        getSmartType(adapter.data[position] as CreateReportItem)
                    FLAG_OBSERVED ->{
                        //选择被观察人
                        val cacheMeetingEmpEdit = EMeetingEmpEditBean(HashMap(), HashMap())
                        MyApplication.getMyApplication().cacheMeetingEmpEdit = cacheMeetingEmpEdit
                        MyApplication.getMyApplication().cacheMeetingEmpGroup = EMeetingEmpEditBean(HashMap(), HashMap())
                        // A deep copy of the user's department is stored, so the picker can change
                        // cleanDepartment without touching loginBean.department.
                        MyApplication.getMyApplication().cleanDepartment = DeepCopyObject<DepartmentBean>().deepCopyObjrct(loginBean.department) as DepartmentBean
                        // Already chosen people are put into the new cache keyed by employee id,
                        // replacing the empty map set just above. A row with no list or an empty
                        // list leaves that map empty.
                        val createReportItem=adapter.data.firstOrNull { datum -> datum.flag==FLAG_OBSERVED } as CreateReportItem
                        if (createReportItem.observeUserList!=null&&createReportItem.observeUserList!!.isNotEmpty()){
                            val map= hashMapOf<Long, Employee>()
                            createReportItem.observeUserList!!.forEach {
                                map[it.id]=it
                            }
                            MyApplication.getMyApplication().cacheMeetingEmpEdit.employees = map
                        }
                        // The first argument, 36, is the same flag value onEventMainThread checks
                        // on eventBusEMeetingBean, which is how the picked people are routed back
                        // to the observed row.
                        toEMeetingEmpEdit(
                            36,
                            1,
                            LanguageV2Util.getText("选择人员"),
                            LanguageV2Util.getText("确定"),
                            ArrayList(),
                            loginBean.department,
                            null,
                            50,
                            true,
                            -1,
                            -1,
                            true,
                            null
                        )
                    }
                }
            }
    }

    override fun initView() {
        // The title is set from a literal, unlike most labels, which go through getText or
        // LanguageV2Util.getText.
        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = "新建报告"
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.visibility = View.GONE
        // Rows are appended in a fixed order: reviewer, date, then SMAT, shift, area, job type,
        // observed count and observed people, where all but area depend on a condition.
        // getReportDetailInfo rebuilds the same order for existing reports.
        val createReportItem1 = CreateReportItem(
            -1,
            FLAG_REVIEWER,
            "${getText("检查人")}：",
            "${loginBean.user.name}-${loginBean.user.departmentName}"
        )
        data.add(createReportItem1)

        val createReportItem2 = CreateReportItem(-1, FLAG_DATE, "日期：")
        // A new report defaults its check time to now; checkTime keeps the millisecond value sent
        // by saveReport, while content holds only the formatted text shown in the row.
        createReportItem2.checkTime = System.currentTimeMillis()
        createReportItem2.content =
            DateUtil.changeYearMonthDayHourMinute(createReportItem2.checkTime!!)
        data.add(createReportItem2)
        // The SMAT row appears only when companyModelType is 39, see isSmartModel.
        if (isSmartModel()) {
            val createReportItem7 = CreateReportItem(
                -1,
                FLAG_SMART,
                "${LanguageV2Util.getText("SMAT类型")}：",
                "",
                LanguageV2Util.getText("请选择"),
                R.mipmap.icon_arrow_right
            )
            data.add(createReportItem7)

        }
        // Each optional row below is shown only when its config status equals 1; any other value
        // leaves the row out, and saveReport then skips its check.
        if (ehsConfigBean.classRunStatus == 1) {
            val createReportItem3 = CreateReportItem(
                -1,
                FLAG_ORDER_OF_CLASSES,
                "班次：",
                "",
                "请选择班次",
                R.mipmap.icon_arrow_right
            )
            data.add(createReportItem3)
        }

        val createReportItem4 = CreateReportItem(
            -1,
            FLAG_AREA,
            "${LanguageV2Util.getText("区域")}：",
            "",
            LanguageV2Util.getText("请选择"),
            R.mipmap.icon_arrow_right
        )
        data.add(createReportItem4)
        // This check and the two below read ehsConfigBean through MyApplication rather than
        // through the field, while the shift check above uses the field.
        if (MyApplication.getMyApplication().ehsConfigBean.ehsTypeStatus == 1) {
            val createReportItem5 = CreateReportItem(
                -1,
                FLAG_JOB,
                "${getText("作业类型")}：",
                "",
                LanguageV2Util.getText("请选择"),
                R.mipmap.icon_arrow_right
            )
            data.add(createReportItem5)
        }
        if (MyApplication.getMyApplication().ehsConfigBean.observeNumberStatus == 1) {
            // The observed-count row uses row type -3 and two further arguments, 0 and 2, where
            // the selection rows pass a right-arrow icon instead.
            val createReportItem6 = CreateReportItem(
                -3,
                FLAG_OBSERVED_NUM,
                "被观察人数：",
                "",
                "请输入人数",
                0,
                2
            )
            data.add(createReportItem6)
        }
        if (MyApplication.getMyApplication().ehsConfigBean.observersStatus == 1) {
            val createReportItem6 = CreateReportItem(
                -7,
                FLAG_OBSERVED,
                "被观察人：",
                "",
                "请选择被观察人",
                R.mipmap.meeting_add
            )
            data.add(createReportItem6)
        }
        findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.recycle_view).addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL))
        // The adapter is created only after all rows are in data, so the first layout pass already
        // shows the full list.
        adapter = CreateReportAdapter1()
        adapter.data = data
        findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
    }

    /**
     * 根据ehsId 查询检查详情
     */
    override fun loadDate() {
        // For a new report ehsId is 0 and this does nothing, leaving the blank rows from initView
        // in place.
        getReportDetailInfo(ehsId)
    }

    /**
     * Only the next-step button is handled; a null view or any other id does nothing.
     */
    override fun onClick(v: View?) {
        val id: Int? = v?.id
        when {
            id != null -> {
                val nextStep = R.id.btn_next_step
                if(id == nextStep){
                    saveReport()
                }

            }
        }
    }

    /**
     * 保存
     */
    private fun saveReport() {
        // Each present row is checked in this order: SMAT, shift, area, job type, observed people,
        // observed count. The first one that fails shows a toast and returns without any request.
        // Rows that are absent are skipped and add no parameter.
        val params = hashMapOf<String,Any?>()
        val smart = adapter.data.firstOrNull { datum -> datum.flag == FLAG_SMART }
        if (smart != null) {
            // A SMAT id that is null, 0 or negative counts as unselected. The shift, area and job
            // checks below follow the same rule for their ids.
            if ((smart as CreateReportItem).smartTypeId == null) {
                showShortToast("SMAT类型不能为空")
                return
            }
            if (!(smart.smartTypeId!! > 0)) {
                showShortToast("SMAT类型不能为空")
                return
            }
            params["smartTypeId"] = smart.smartTypeId
        }
        val order_of_classes = adapter.data.firstOrNull { datum -> datum.flag == FLAG_ORDER_OF_CLASSES }
        if (order_of_classes != null) {
            if ((order_of_classes as CreateReportItem).classRunId == null) {
                showShortToast("班次不能为空")
                return
            }
            if (!(order_of_classes.classRunId!! > 0)) {
                showShortToast("班次不能为空")
                return
            }
            params["classRunId"] = order_of_classes.classRunId
        }
        val area = adapter.data.firstOrNull { datum -> datum.flag == FLAG_AREA }
        if (area != null) {
            if ((area as CreateReportItem).areaId == null) {
                showShortToast("区域不能为空")
                return
            }
            if (!(area.areaId!! > 0)) {
                showShortToast("区域不能为空")
                return
            }
            params["areaId"] = area.areaId
        }
        val job = adapter.data.firstOrNull { datum -> datum.flag == FLAG_JOB }
        if (job != null) {
            if ((job as CreateReportItem).ehsTypeId == null) {
                showShortToast(LanguageV2Util.getText("请选择"))
                return
            }
            if (!(job.ehsTypeId!! > 0)) {
                showShortToast(LanguageV2Util.getText("请选择"))
                return
            }
            params["ehsTypeId"] = job.ehsTypeId
        }
        // Observed people are required unless the company is in the smart model (39); even then a
        // non-empty selection is still sent.
        val observe = adapter.data.firstOrNull { datum -> datum.flag == FLAG_OBSERVED }
        if (observe != null) {
            observe as CreateReportItem
            if(!isSmartModel()){
                if (observe.observeUserIds == null) {
                    showShortToast("被观察人不能为空")
                    return
                }
                if ( observe.observeUserIds!!.isEmpty()){
                    showShortToast("被观察人不能为空")
                    return
                }
            }
            if (observe.observeUserIds != null) {
                if ( !observe.observeUserIds!!.isEmpty()){
                    params["observeUserIds"] = observe.observeUserIds!!
                }

            }

        }
        val observeNum = adapter.data.firstOrNull { datum -> datum.flag == FLAG_OBSERVED_NUM }
        if (observeNum != null) {
            // Only emptiness is checked here; the text is then sent as an Int under observeNumber.
            if (TextUtils.isEmpty((observeNum as CreateReportItem).content)) {
                showShortToast("被观察人数不能为空")
                return
            }
            params["observeNumber"] = observeNum.content!!.toInt()
        }
        // Only ids of checklist entries marked checked are sent. If the form row exists but
        // nothing is checked, an empty list is still sent, which the save callback treats like no
        // form at all.
        val form = adapter.data.firstOrNull { datum -> datum.flag == FLAG_FORM }
        if (form != null) {
            val checkLists = (form as CreateReportItem).checkList
            val ids = ArrayList<Long>()
            checkLists?.forEach {
                if (it.checked) {
                    ids.add(it.id)
                }
            }
            params["checkListIds"] = ids
        }
        // checkTime is the stored millisecond value, which is either the time the page was built
        // or the loaded report's time.
        val data1 = adapter.data.firstOrNull { datum -> datum.flag == FLAG_DATE }
        if (data1 != null) {

            params["checkTime"] = (data1 as CreateReportItem).checkTime
        }
        params["companyId"] = MyApplication.getMyApplication().companyId
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        params["modelType"] = MyApplication.getMyApplication().companyModelType
        // The id is sent only for an existing report, so an id of 0 or below makes the server
        // treat this as a new record.
        if (ehsId != null&&ehsId!!>0) {
            params["id"] = ehsId
        }
        // Create and update share one PUT endpoint; the response body is taken to be the report id
        // as plain text.
        RestClient.create()
            .url("v2/appServer/EHSServer/ehs")
            .params(params)
            .build()
            .putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer<Disposable> { showLoading("") })
            .doFinally(Action { stopLoading() })
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    // The returned id is kept in ehsId, so a later save from this same page sends
                    // it as an update.
                    ehsId = t.toLong()
                    // With no checked checklist ids, or when forceListStatus is 0, the report
                    // detail screen opens at once. For example, ids [5, 7] with forceListStatus 2
                    // go to CreateReportActivity2 instead and close this page.
                    if (params["checkListIds"]==null||(params["checkListIds"] as ArrayList<*>).isEmpty()||ehsConfigBean.forceListStatus==0){
                        ReportDetailActivity.launch(mContext,ehsId!!)
                        // Outside the smart model the find items are fetched next, and this page
                        // stays open unless that fetch returns none.
                        if (!isSmartModel()){
                            //检查项
                            getFindItemInfo(ehsId!!)
                        }

                        return
                    }
                    CreateReportActivity2.launch(mContext,ehsId!!)
                    finish()
                }
            })
    }

    /**
     * Looks up the find items already stored for the report. Only an empty or missing list acts:
     * it opens CreateFindItemActivity and closes this page. Otherwise nothing further happens.
     */
    private fun getFindItemInfo(ehsId: Long){
        RestClient.create()
            .url("v2/appServer/EHSServer/ehsCheck/ehs/${ehsId}")
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer<Disposable> { showLoading("") })
            .doFinally(Action { stopLoading() })
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(json: String) {
                    val findItems = JSON.parseArray(json, CreateFindItem::class.java)
                    if (findItems==null||findItems.size<=0){
                        CreateFindItemActivity.launch(mContext,ehsId)
                        finish()
                    }

                }
            })
    }

    /**
     * 选择班次
     */
    private fun chooseClass(item: CreateReportItem){
        // Loads the shift list and opens a picker. The picked index maps into the same list order,
        // so names and ids stay paired.
        RestClient.create()
            .url("appServer/classRun")
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer<Disposable> { (AppManager.getAppManager().currentActivity() as BaseActivity).showLoading("") })
            .doFinally(Action { (AppManager.getAppManager().currentActivity() as BaseActivity).stopLoading() })
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(json: String) {
                    val datas = JSON.parseArray(json, ClassRunBean::class.java)
                    val classList = ArrayList<String>()
                    datas.forEach {
                        // A null name still takes a slot as an empty string, so picker indices
                        // keep lining up with datas.
                        classList.add(it.name?:"")
                    }
                    // An empty shift list shows a toast and opens no picker.
                    if (classList.isEmpty()) {
                        showShortToast(LanguageV2Util.getText("请在后台配置班次"))
                        return
                    }
                    // Only the first index i is used; the other two callback values are ignored.
                    showPickView(mContext, ArrayList<Any>(), classList) { i, i2, i3 ->
                        item.content = datas[i].name
                        item.classRunId = datas[i].id
                        adapter.notifyDataSetChanged()
                    }
                }
            })
    }

    /**
     * 选择作业类型
     */
    private fun getEHSType(item: CreateReportItem) {
        // Same flow as chooseClass, for job types filtered by companyModelsId; the pick fills
        // content and ehsTypeId.
        val map = HashMap<String, Any>()
        map["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        RestClient.create()
            .url("v2/appServer/EHSServer/ehsType/choose")
            .params(map)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer<Disposable> { (AppManager.getAppManager().currentActivity() as BaseActivity).showLoading("") })
            .doFinally(Action { (AppManager.getAppManager().currentActivity() as BaseActivity).stopLoading() })
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(json: String) {
                    val typeDatas = JSON.parseArray(json, TF4WorkTypeBean::class.java)
                    val typeList = ArrayList<String>()
                    typeDatas.forEach {
                        typeList.add(it.name?:"")
                    }
                    if (typeList.isEmpty()){
                        showShortToast(LanguageV2Util.getText("请在后台配置作业类型"))
                        return
                    }
                    showPickView(mContext, ArrayList<Any>(), typeList) { i, i2, i3 ->
                        item.content = typeDatas[i].name
                        item.ehsTypeId = typeDatas[i].id
                        adapter.notifyDataSetChanged()
                    }

                }
            })
    }

    /**
     * 获取区域
     */
    private fun getArea(){
        // Fetches areas only to check that some exist, then hands them to chooseArea. The chosen
        // area arrives later in onEventMainThread, not here.
        val map = HashMap<String, Any>()
        map["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        RestClient.create()
            .url("v2/appServer/baseInfo/area/chooseAreas")
            .params(map)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer<Disposable> { showLoading("") })
            .doFinally(Action { stopLoading() })
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(json: String) {
                    val datas = JSON.parseArray(json, AreasBean::class.java)
                    // A null or empty result shows the configure-areas toast instead of opening
                    // the chooser.
                    if (datas!=null&&datas.isNotEmpty()){
                        chooseArea(datas,loginBean, MyApplication.getMyApplication().companyModelsId)
                        return
                    }
                    showShortToast(LanguageV2Util.getText("请在后台配置区域"))
                }
            })
    }

    /**
     * 获取检查项
     */
    private fun getForm(areaId: Long? = null, smartTypeId: Long? = null) {
        // With neither id given there is nothing to query, so the form row is left as it is.
        if (areaId == null && smartTypeId == null) {
            return
        }

        val url: String
        // Model type 38 looks up checklists by area and any other type by SMAT type. The id not
        // used by the chosen path is ignored, so callers must pass the one matching the model.
        if (MyApplication.getMyApplication().companyModelType == 38) {
            url="v2/appServer/EHSServer/ehsCheckList/areaId/${areaId}"
        } else{
            url="v2/appServer/EHSServer/ehsCheckList/smartTypeId/${smartTypeId}"
        }

        RestClient.create()
            .url(url)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer<Disposable> { showLoading("") })
            .doFinally(Action { stopLoading() })
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(json: String) {
                    // Three outcomes. If there is no form row and the list is non-empty, a form
                    // row is appended. If a form row exists and the list is non-empty, its list is
                    // replaced. If a form row exists and the list is empty, the row is removed. No
                    // row and no data changes nothing.
                    val datas = JSON.parseArray(json, CheckListBean::class.java)
                    val formItem = adapter.data.firstOrNull { datum -> datum.flag == FLAG_FORM }
                    if (formItem == null && datas != null && datas.size > 0) {
                        val formItem = CreateReportItem(CreateReportItem.TYPE_FORM, FLAG_FORM)
                        formItem.checkList = datas
                        data.add(formItem)
                        // Previously saved selections are then restored onto the new list; for a
                        // new report ehsId is 0 and formatFromList returns at once.
                        formatFromList(ehsId,formItem)
                    } else if (formItem != null && datas != null && datas.size > 0) {
                        (formItem as CreateReportItem).checkList = datas
                        formatFromList(ehsId,formItem)
                    } else if (formItem != null && (datas == null || datas.isEmpty())) {
                        adapter.data.remove(formItem)
                    }
                    adapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * 选择smat类型
     */
    private fun getSmartType(item: CreateReportItem) {
        // Loads the SMAT types. The chosen type also sets the app-wide forceListStatus, which then
        // decides whether a checklist form is shown.
        val map = HashMap<String, Any>()
        map["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        RestClient.create()
            .url("v2/appServer/EHSServer/smartType/choose")
            .params(map)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer<Disposable> { showLoading("") })
            .doFinally(Action { stopLoading() })
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(json: String) {
                    val typeDatas = JSON.parseArray(json, SmartTypeBean::class.java)
                    if (typeDatas != null && typeDatas.isNotEmpty()) {
                        val typeList = ArrayList<String>()
                        typeDatas.forEach {
                            // Unlike the shift and job pickers, names are added as they are, with
                            // no fallback for null.
                            typeList.add(it.name)
                        }
                        showPickView(mContext, ArrayList<Any>(), typeList) { i, i2, i3 ->
                            item.content = typeDatas[i].name
                            item.smartTypeId = typeDatas[i].id
                            MyApplication.getMyApplication().ehsConfigBean.forceListStatus=typeDatas[i].forceListStatus
                            adapter.notifyDataSetChanged()
                            // Any status other than 2 drops an existing form row; only 2 fetches
                            // the checklists for the chosen type.
                            if (typeDatas[i].forceListStatus != 2) {
                                val formItem = adapter.data.firstOrNull { datum -> datum.flag == FLAG_FORM }
                                if (formItem != null) {
                                    adapter.data.remove(formItem)
                                    adapter.notifyDataSetChanged()
                                }
                                return@showPickView
                            }
                            getForm(smartTypeId = typeDatas[i].id)
                        }
                    } else {
                        showShortToast(String.format(LanguageV2Util.getText("请在后台配置%s"), LanguageV2Util.getText("SMAT类型")))
                    }
                }
            })
    }
    /**格式化已选的 ehsCheckListIds */
    private fun formatFromList(ehsId: Long?,formItem:CreateReportItem){
        if (ehsId==null||ehsId<=0||formItem.checkList==null||formItem.checkList!!.isEmpty()){
            return
        }
        RestClient.create()
            .url("v2/appServer/EHSServer/ehsCheckListColumnResult/ehs/${ehsId}")
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer<Disposable> { showLoading("") })
            .doFinally(Action { stopLoading() })
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(json: String) {
                    val checkedItem=JSON.parseArray(json, CheckListBean::class.java)
                    // Compares every saved entry with every list entry by id. Matches are set to
                    // checked, and entries are never unchecked, so earlier checks stay in place.
                    checkedItem.forEach {
                        formItem.checkList!!.forEach { item->
                            if (it.id==item.id){
                                item.checked=true
                            }
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            })

    }

    /** 查询ehs详情*/
    private fun getReportDetailInfo(ehsId: Long?) {
        if (ehsId == null || ehsId <= 0) {
            return
        }
        RestClient.create()
            .url("v2/appServer/EHSServer/ehs/${ehsId}")
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer<Disposable> { showLoading("") })
            .doFinally(Action { stopLoading() })
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(json: String) {
                    val data1 = JSON.parseObject(json, CheckEHSDataBean::class.java)
                    // Clearing drops the blank rows from initView, including any form row, before
                    // the saved values are added.
                    data.clear()
                    // The reviewer comes from the saved report rather than the logged-in user, and
                    // its userId is kept on the row.
                    val createReportItem1 = CreateReportItem(-1, FLAG_REVIEWER, "${getText("检查人")}：", "${data1.userName}-${data1.departmentName}")
                    createReportItem1.userId =data1.userId
                    data.add(createReportItem1)
                    val createReportItem2 = CreateReportItem(-1, FLAG_DATE, "日期：")
                    createReportItem2.checkTime = data1.checkTime
                    createReportItem2.content = DateUtil.changeYearMonthDayHourMinute(data1.checkTime!!)
                    data.add(createReportItem2)
                    // The SMAT row is always built, because getForm below may need its
                    // smartTypeId, but it is only added to the list in the smart model.
                    val createReportItem7 = CreateReportItem(
                        -1,
                        FLAG_SMART,
                        "${LanguageV2Util.getText("SMAT类型")}：",
                        "",
                        LanguageV2Util.getText("请选择"),
                        R.mipmap.icon_arrow_right
                    )
                    if (isSmartModel()) {
                        createReportItem7.smartTypeId=data1.smartTypeId
                        createReportItem7.content=data1.smartTypeName
                        createReportItem7.smartTypeName=data1.smartTypeName
                        data.add(createReportItem7)
                    }


                    if (ehsConfigBean.classRunStatus == 1) {
                        val createReportItem3 = CreateReportItem(
                            -1,
                            FLAG_ORDER_OF_CLASSES,
                            "班次：",
                            data1.classRunName?:"",
                            "请选择班次",
                            R.mipmap.icon_arrow_right
                        )
                        createReportItem3.classRunId=data1.classRunId
                        data.add(createReportItem3)
                    }

                    val createReportItem4 = CreateReportItem(
                        -1,
                        FLAG_AREA,
                        "区域：",
                        data1.areaName?:"",
                        "请选择区域",
                        R.mipmap.icon_arrow_right
                    )
                    createReportItem4.areaId=data1.areaId
                    data.add(createReportItem4)
                    if (MyApplication.getMyApplication().ehsConfigBean.ehsTypeStatus == 1) {
                        val createReportItem5 = CreateReportItem(
                            -1,
                            FLAG_JOB,
                            "${getText("作业类型")}：",
                            data1.ehsTypeName?:"",
                            LanguageV2Util.getText("请选择"),
                            R.mipmap.icon_arrow_right
                        )
                        createReportItem5.ehsTypeId=data1.ehsTypeId
                        data.add(createReportItem5)
                    }
                    if (MyApplication.getMyApplication().ehsConfigBean.observeNumberStatus==1){
                        // A missing or zero observed count shows the empty hint instead of "0".
                        val createReportItem6 = if (data1.observeNumber==null||data1.observeNumber==0){
                            CreateReportItem(
                                -3,
                                FLAG_OBSERVED_NUM,
                                "被观察人数：",
                                "",
                                "请输入人数",
                                0,
                                2
                            )
                        }else{
                            CreateReportItem(
                                -3,
                                FLAG_OBSERVED_NUM,
                                "被观察人数：",
                                data1.observeNumber.toString(),
                                "请输入人数",
                                0,
                                2
                            )
                        }
                        data.add(createReportItem6)
                    }
                    if (MyApplication.getMyApplication().ehsConfigBean.observersStatus == 1) {
                        val createReportItem6 = CreateReportItem(
                            -7,
                            FLAG_OBSERVED,
                            "被观察人：",
                            "",
                            "请选择被观察人",
                            R.mipmap.meeting_add
                        )
                        // Builds the row text by appending "name-department、" for each person,
                        // then trims the final separator. Two people with names X and Y in
                        // departments D1 and D2 give "X-D1、Y-D2".
                        createReportItem6.observeUserList=data1.ehsUsers
                        createReportItem6.observeUserIds=ArrayList()
                        createReportItem6.observeUserList?.forEach {
                            createReportItem6.observeUserIds?.add(it.id)
                            createReportItem6.content+="${it.name}-${it.departmentName}、"
                        }
                        if (createReportItem6.content!=null&&createReportItem6.content!!.isNotEmpty()){
                            createReportItem6.content=createReportItem6.content!!.substring(0,createReportItem6.content!!.length-1)
                        }
                        data.add(createReportItem6)
                    }
                    adapter.setNewData(data)
                    // forceListStatus 2 loads the form by area outside the smart model and by the
                    // saved SMAT type inside it; any other status loads no form.
                    if (MyApplication.getMyApplication().ehsConfigBean.forceListStatus == 2 && !isSmartModel()) {
                        getForm(areaId = createReportItem4.areaId)
                    } else if (MyApplication.getMyApplication().ehsConfigBean.forceListStatus == 2 && isSmartModel()) {
                        getForm(smartTypeId = createReportItem7.smartTypeId)
                    }
                    adapter.notifyDataSetChanged()
                }
            })
    }

    private fun isSmartModel(): Boolean {
        // 39 is the model type that shows the SMAT row, relaxes the observed-people check and
        // skips the find-item step after saving.
        return MyApplication.getMyApplication().companyModelType == 39
    }
    @Subscribe
    override fun onEventMainThread(eventBusData: EventFilterBean?) {
        super.onEventMainThread(eventBusData)
        // Only a non-empty area list is used, and the last area in it becomes the row's value.
        if (eventBusData?.eventBusAreaBean != null&&eventBusData.eventBusAreaBean.areas != null&&eventBusData.eventBusAreaBean.areas
                .isNotEmpty()) {
            // The cast assumes an area row exists, which initView and getReportDetailInfo always
            // add.
            val createReportItem=adapter.data.firstOrNull { datum -> datum.flag== FLAG_AREA } as CreateReportItem
            createReportItem.content=eventBusData.eventBusAreaBean.areas[eventBusData.eventBusAreaBean.areas.size-1].name
            createReportItem.areaId=eventBusData.eventBusAreaBean.areas[eventBusData.eventBusAreaBean.areas.size-1].id
            adapter.notifyDataSetChanged()
            // Outside the smart model a new area reloads the form when forceListStatus is 2 and
            // otherwise removes any form row; in the smart model the form follows the SMAT type
            // instead.
            if (!isSmartModel()){
                if (ehsConfigBean.forceListStatus==2){
                    getForm(areaId = createReportItem.areaId!!)
                }else{
                    val formItem = adapter.data.firstOrNull { datum -> datum.flag == FLAG_FORM }
                    if (formItem != null) {
                        adapter.data.remove(formItem)
                        adapter.notifyDataSetChanged()
                    }
                }
            }

        }
        // The value 36 matches the first argument passed to toEMeetingEmpEdit from the
        // observed-people row.
        if (eventBusData?.eventBusEMeetingBean!=null&&eventBusData.eventBusEMeetingBean.flag==36){
            // The cast assumes an observed row exists, which is only true when observersStatus is
            // 1.
            val createReportItem=adapter.data.firstOrNull { datum -> datum.flag== FLAG_OBSERVED } as CreateReportItem
            createReportItem.observeUserList = eventBusData.eventBusEMeetingBean.employees as ArrayList<Employee>?
            createReportItem.observeUserIds=ArrayList()
            var content=""
            eventBusData.eventBusEMeetingBean.employees.forEach {
                createReportItem.observeUserIds?.add(it.id)
                content+="${it.name}-${it.departmentName}、"
            }
            // drop the trailing separator, if any
            createReportItem.content=if (content.isNotEmpty()) content.substring(0,content.length-1) else content
            adapter.notifyDataSetChanged()
        }
    }
}
