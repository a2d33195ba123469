/*
 * Lets a user edit the issue-type classification of an existing problem point and submits it for
 * audit. initView builds a RecyclerView list with a top-level question-type row and up to three
 * sub-type rows, prefilled from the ProblemBean passed to edit. Tapping a row fetches choices from
 * the server and opens CategoryActivity; clickFlag records which row asked. onEventMainThread then
 * writes the pick into that row. preTopId links the levels: it holds the root id of the current
 * question type, is sent when fetching sub-type choices, and decides whether sub-type rows are
 * cleared. submit checks that every visible row has a positive id before sending the PUT.
 */
package com.almetec.jy.jycreative.activity.task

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
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.CategoryActivity
import com.almetec.jy.jycreative.adapter.tf4.CreateFindItemAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AdviseTypesBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.task.ProblemBean
import com.almetec.jy.jycreative.bean.tf4.CreateFindItem
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.almetec.jy.jycreative.filepicker.model.FileEntity
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.FileUploadUtil
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.TitleBar
import com.google.android.material.button.MaterialButton
import com.zalritra.common.base.AppManager
import com.zalritra.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

/**
 * 审批修改问题点
 */
class PrincipalUpdateProblemActivity : BaseActivity(), View.OnClickListener {
    private var loginBean: LoginBean? = null
    private var data: ArrayList<SimpleItem>? = null
    private var adapter: CreateFindItemAdapter? = null
    private var problemBean: ProblemBean? = null
    private var issueTypes: List<AdviseTypesBean>? = null
    /**
     * Records which row started the last choice request, so onEventMainThread knows which row the
     * returned pick belongs to; getIssueType and getPlaceHolderType set it before their request
     * goes out.
     */
    private var clickFlag: String? = FLAG_QUESTION_TYPE
    private var questionTypeItem: CreateFindItem? = null
    /**
     * The three sub-type rows are created once in initView and only added to or removed from the
     * adapter list, so the same objects keep their content, id and label across question-type
     * changes.
     */
    private var placeHolderItem1: CreateFindItem? = null
    private var placeHolderItem2: CreateFindItem? = null
    private var placeHolderItem3: CreateFindItem? = null
    /**
     * Root id of the current question type. It is sent as issueTypeId when sub-type choices are
     * fetched, and compared against the newly chosen root to decide whether sub-type picks stay or
     * are cleared.
     */
    private var preTopId: Long = 0L

    //文件上传回调
    private val mHandler: Handler = object : Handler() {
        // Callback for file uploads that run through FileUploadUtil; each branch first returns if
        // the activity is finishing, so no adapter refresh happens after teardown starts.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                -4 -> {
                    if (isFinishing) return
                    val fileEntity = msg.data.getSerializable("fileEntity") as FileEntity
                    // A file entity refreshes the whole list; anything else refreshes only the
                    // first row whose itemType is -5.
                    if (fileEntity.isFile) {
                        adapter?.notifyDataSetChanged()
                    } else {
                        adapter?.let {
                            it.notifyItemChanged(it.data.indexOfFirst { item -> item.itemType == -5 })
                        }
                    }
                }

                -3 -> {
                    if (isFinishing) return
                    // Passes the entity from the message bundle back to FileUploadUtil with this
                    // handler as the callback target, so later messages for the same upload return
                    // here.
                    FileUploadUtil.getInstance().onUploadFile(
                        mContext,
                        msg.data.getSerializable("fileEntity") as FileEntity,
                        this,
                        2,
                        1
                    )
                }

                // Codes 1 and 2 get the same treatment: only the row with itemType -5 is redrawn.
                1, 2 -> {
                    if (isFinishing) return
                    adapter?.let {
                        it.notifyItemChanged(it.data.indexOfFirst { item -> item.itemType == -5 })
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_find_item)
        loginBean =
            InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1") as LoginBean
        // The bean is optional; without it no prefill happens and the list holds only the
        // question-type row.
        val serializable = intent.getSerializableExtra("problemBean")
        if (null != serializable) problemBean = serializable as ProblemBean
        // Order matters: initView creates the adapter that initListener attaches its item click
        // listener to.
        initView()
        initListener()
        loadDate()
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text =
            LanguageV2Util.getText("新建问题点")
        // The create button is hidden; submission goes through the title bar's right text, which
        // initListener routes to onClick.
        findViewById<MaterialButton>(R.id.btn_create_find_item).visibility = View.GONE

        data = ArrayList()
        //问题类型
        val s: String = getText("问题类型") + ":"
        val text: String = getText("请选择")
        questionTypeItem = CreateFindItem(
            -1,
            FLAG_QUESTION_TYPE,
            s,
            null,
            text,
            R.mipmap.icon_right,
            null,
            false
        )
        // Truncating at the start keeps the end of long joined paths such as "A-B-C" visible.
        questionTypeItem!!.ellipsize = TextUtils.TruncateAt.START
        data!!.add(questionTypeItem!!)
        val text1 = LanguageV2Util.getText("请选择")
        // Sub-type rows start with no label; the label is filled from the ProblemBean here or from
        // the chosen root type in onEventMainThread.
        placeHolderItem1 = CreateFindItem(
            -1,
            FLAG_ITEM_TYPE1,
            null,
            null,
            text1,
            R.mipmap.icon_right,
            null,
            false
        )
        placeHolderItem1!!.ellipsize = TextUtils.TruncateAt.START
        val text2 = LanguageV2Util.getText("请选择")
        placeHolderItem2 = CreateFindItem(
            -1,
            FLAG_ITEM_TYPE2,
            null,
            null,
            text2,
            R.mipmap.icon_right,
            null,
            false
        )
        placeHolderItem2!!.ellipsize = TextUtils.TruncateAt.START
        val text3 = LanguageV2Util.getText("请选择")
        placeHolderItem3 = CreateFindItem(
            -1,
            FLAG_ITEM_TYPE3,
            null,
            null,
            text3,
            R.mipmap.icon_right,
            null,
            false
        )
        placeHolderItem3!!.ellipsize = TextUtils.TruncateAt.START

        adapter = CreateFindItemAdapter()
        adapter!!.data = data!!
        findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.recycle_view).addItemDecoration(
            DividerItemDecoration(
                mContext,
                DividerItemDecoration.VERTICAL
            )
        )
        findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter

        //更新UI
        if (problemBean != null) {
            //获取问题类型列表
            getIssueType(false)
            // The edited problem's own issueTypeId becomes the starting root, so prefilled
            // sub-type values are kept if the user picks a type under the same root.
            preTopId = problemBean!!.issueTypeId
            //设置值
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

            // Each insert goes right after the question-type row, so inserting third, then second,
            // then first gives [question, first, second, third]. Only levels with a non-empty
            // value appear.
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
        adapter!!.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_right_title -> {//提交
                submit()
            }
        }
    }

    private fun initListener() {
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.setOnClickListener(this)
        // Rows are told apart by their flag string, not by position, because sub-type rows come
        // and go.
        adapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as CreateFindItem
            when (item.flag) {
                //问题类型大类型
                FLAG_QUESTION_TYPE -> {
                    getIssueType()
                }

                FLAG_ITEM_TYPE1 -> {
                    getPlaceHolderType(FLAG_ITEM_TYPE1)
                }

                FLAG_ITEM_TYPE2 -> {
                    getPlaceHolderType(FLAG_ITEM_TYPE2)
                }

                FLAG_ITEM_TYPE3 -> {
                    getPlaceHolderType(FLAG_ITEM_TYPE3)
                }
            }
        }

    }

    override fun onEventMainThread(filterBean: EventFilterBean?) {
        super.onEventMainThread(filterBean)
        // Events without a category payload, or with a category that has no adviseTypesBean,
        // change no row; the list is still refreshed below.
        val categoryBean = filterBean!!.categoryBeanEvent

        categoryBean ?: return
        val adviseTypesBean = categoryBean.adviseTypesBean

        adviseTypesBean?.let {
            when (clickFlag) {
                FLAG_ITEM_TYPE1 -> {
                    //转成实际使用的类型（如果要加层级，在这里拼接）
                    val chooseAdviseTypeValueList = categoryBean.chooseAdviseTypeValueList
                    // Joins the chosen path with dashes and then drops the final character: ["A",
                    // "B"] becomes "A-B-" and then "A-B".
                    val sb = StringBuilder()
                    chooseAdviseTypeValueList?.let {
                        for (typeName in chooseAdviseTypeValueList) {
                            sb.append(typeName).append("-")
                        }
                    }
                    sb.replace(sb.length - 1, sb.length, "")
                    placeHolderItem1!!.content = sb.toString()
                    // The row stores the id of the selected node itself; submit sends this id for
                    // the matching level.
                    placeHolderItem1!!.id = it.id
                    adapter!!.notifyItemChanged(adapter!!.data.indexOf(placeHolderItem1!!))
                }

                FLAG_ITEM_TYPE2 -> {
                    //转成实际使用的类型（如果要加层级，在这里拼接）
                    val chooseAdviseTypeValueList = categoryBean.chooseAdviseTypeValueList
                    val sb = StringBuilder()
                    chooseAdviseTypeValueList?.let {
                        for (typeName in chooseAdviseTypeValueList) {
                            sb.append(typeName).append("-")
                        }
                    }
                    sb.replace(sb.length - 1, sb.length, "")
                    placeHolderItem2!!.content = sb.toString()
                    placeHolderItem2!!.id = it.id
                    adapter!!.notifyItemChanged(adapter!!.data.indexOf(placeHolderItem2!!))
                }

                FLAG_ITEM_TYPE3 -> {
                    //转成实际使用的类型（如果要加层级，在这里拼接）
                    val chooseAdviseTypeValueList = categoryBean.chooseAdviseTypeValueList
                    val sb = StringBuilder()
                    chooseAdviseTypeValueList?.let {
                        for (typeName in chooseAdviseTypeValueList) {
                            sb.append(typeName).append("-")
                        }
                    }
                    sb.replace(sb.length - 1, sb.length, "")
                    placeHolderItem3!!.content = sb.toString()
                    placeHolderItem3!!.id = it.id
                    adapter!!.notifyItemChanged(adapter!!.data.indexOf(placeHolderItem3!!))
                }

                FLAG_QUESTION_TYPE -> {
                    //转成实际使用的类型（如果要加层级，在这里拼接）
                    val chooseAdviseTypeValueList = categoryBean.chooseAdviseTypeValueList
                    val sb = StringBuilder()
                    chooseAdviseTypeValueList?.let {
                        for (typeName in chooseAdviseTypeValueList) {
                            sb.append(typeName).append("-")
                        }
                    }
                    sb.replace(sb.length - 1, sb.length, "")
                    questionTypeItem!!.content = sb.toString()
                    // The question-type row keeps the id of the chosen node, which may be nested;
                    // its root is found below through topId.
                    questionTypeItem!!.id = it.id

                    //更新第一类型、第二类型、第三类型
                    adapter!!.data.remove(placeHolderItem1!!)
                    adapter!!.data.remove(placeHolderItem2!!)
                    adapter!!.data.remove(placeHolderItem3!!)

                    //找到对应的大类型
                    var _bean: AdviseTypesBean? = null
                    // Matches on topId, which formatIssueType stamped on every node, so picking a
                    // nested type still finds its root entry in issueTypes.
                    for (topBean in issueTypes!!) {
                        if (topBean.id == it.topId) {
                            _bean = topBean
                            break
                        }
                    }
                    //新增第三（条件）
                    _bean?.let { bean ->
                        if (bean.thirdTypeStatus.toInt() == 1){
                            // A level is shown only when the root's status for it is 1, and the
                            // row label comes from the root. Example: preTopId 5 and a new root
                            // with id 7 means content becomes "" and id 0, so submit will ask for
                            // a fresh pick.
                            placeHolderItem3!!.label = bean.thirdTypeName
                            if (preTopId != bean.id){
                                placeHolderItem3!!.content = ""
                                placeHolderItem3!!.id = 0
                            }
                            // Inserting third, second, first after the question-type row keeps the
                            // order question, first, second, third, as in initView.
                            adapter!!.data.add(adapter!!.data.indexOf(questionTypeItem!!) + 1, placeHolderItem3!!)
                        }
                    }
                    //新增第二（条件）
                    _bean?.let { bean ->
                        if (bean.secondTypeStatus.toInt() == 1){
                            placeHolderItem2!!.label = bean.secondTypeName
                            if (preTopId != bean.id){
                                placeHolderItem2!!.content = ""
                                placeHolderItem2!!.id = 0
                            }
                            adapter!!.data.add(adapter!!.data.indexOf(questionTypeItem!!) + 1, placeHolderItem2!!)
                        }
                    }
                    //新增第一（条件）
                    _bean?.let {bean->
                        if (bean.firstTypeStatus.toInt() == 1){
                            placeHolderItem1!!.label = bean.firstTypeName
                            if (preTopId != bean.id){
                                placeHolderItem1!!.content = ""
                                placeHolderItem1!!.id = 0
                            }
                            adapter!!.data.add(adapter!!.data.indexOf(questionTypeItem!!) + 1, placeHolderItem1!!)
                        }
                    }
                    adapter!!.notifyDataSetChanged()
                    // Saved only after the comparisons above, so they compare against the previous
                    // root. If no root matched, it becomes 0.
                    preTopId = _bean?.id ?: 0
                }
            }
        }
        // Runs for every event, including those where no branch changed anything.
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Nothing to load here; initView fills the list from the intent and calls getIssueType.
     */
    override fun loadDate() {

    }

    //获取大类型
    private fun getIssueType(isByClick: Boolean = true) {
        // Set before the request so the pick coming back from the opened picker lands on the
        // question-type row.
        clickFlag = FLAG_QUESTION_TYPE
        //params
        val params: MutableMap<String, Any?> = HashMap()
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        RestClient.create().url("v2/appServer/issueServer/issueType/choose")
            .params(params).build().get()
            .run {
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
                    showLoading("")
                }.doFinally {
                    stopLoading()
                }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(result: String) {
                        issueTypes = JSON.parseArray(result, AdviseTypesBean::class.java)

                        // If parsing yields null, issueTypes stays null and no picker opens.
                        if (issueTypes == null) return
                        // Stamps each root's id as topId on the root and all nodes below it,
                        // before the list is used for lookup or handed to the picker.
                        for (bean in issueTypes!!) formatIssueType(bean, bean.id)
                        if (isByClick) {//点击触发
                            //将服务器带回的json字符串（数组）保存
                            val intent = Intent(mContext, CategoryActivity::class.java)
                            val bundle = Bundle()
                            bundle.putParcelableArrayList(
                                "adviseTypes",
                                issueTypes as ArrayList<AdviseTypesBean>
                            )
                            intent.putExtras(bundle)
                            // The full tree is passed as a Parcelable list under "adviseTypes",
                            // with "index" set to -1.
                            intent.putExtra("index", -1)
                            startActivity(intent)
                        }
                    }
                })
            }
    }

    /**
     * Walks the subtree depth-first and gives each node the same topId. Example: root 3 with child
     * 8 and grandchild 12 leaves all three with topId 3. A null or empty issueTypes list ends the
     * recursion.
     */
    private fun formatIssueType(issueType: AdviseTypesBean, topId: Long) {
        issueType.topId = topId
        if (issueType.issueTypes != null && issueType.issueTypes.size > 0) {
            for (bean in issueType.issueTypes) {
                formatIssueType(bean, topId)
            }
        }
    }

    /******************************************************* 问题类型 */
    /**
     * 获取问题类型列表
     */
    private fun getPlaceHolderType(flag_item_type: String) {
        //1、第一类型 2、第二类型 3、第三类型
        val path =
            when (flag_item_type) {
                // Each sub-type level has its own choose endpoint; any other flag returns before
                // clickFlag is changed or a request is sent.
                FLAG_ITEM_TYPE1 -> "v2/appServer/issueServer/issueFirstType/choose"
                FLAG_ITEM_TYPE2 -> "v2/appServer/issueServer/issueSecondType/choose"
                FLAG_ITEM_TYPE3 -> "v2/appServer/issueServer/issueThirdType/choose"
                else -> return
            }
        clickFlag = flag_item_type
        //params
        val params: MutableMap<String, Any?> = HashMap()
        // Choices are asked for the current root (preTopId), not for the possibly nested id held
        // by the question-type row.
        params["issueTypeId"] = preTopId
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        RestClient.create().url(path).params(params).build().get()
            .run {
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
                    showLoading("")
                }.doFinally {
                    stopLoading()
                }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(t: String) {
                        // A null parse result returns without opening the picker; otherwise the
                        // list goes to CategoryActivity in the same form as in getIssueType.
                        val types = JSON.parseArray(t, AdviseTypesBean::class.java) ?: return
                        //将服务器带回的json字符串（数组）保存
                        val intent = Intent(mContext, CategoryActivity::class.java)
                        val bundle = Bundle()
                        bundle.putParcelableArrayList("adviseTypes", types as ArrayList<AdviseTypesBean>)
                        intent.putExtras(bundle)
                        intent.putExtra("index", -1)
                        startActivity(intent)
                    }
                })
            }
    }

    /**
     * 提交
     */
    private fun submit() {
        val params: MutableMap<String?, Any?> = HashMap()
        // The "id" extra comes from edit; it is only sent when positive, and the default 0 leaves
        // it out.
        val intExtra = intent.getLongExtra("id", 0)
        if (intExtra > 0) params["id"] = intExtra
        // A question type with a null or non-positive id stops submission with a toast, before any
        // request is made.
        if (questionTypeItem!!.id == null || questionTypeItem!!.id!! <= 0) {
            ToastUtil.showShort(mContext, getText("请选择"))
            return
        }
        params["issueTypeId"] = questionTypeItem!!.id

        // Only sub-type rows currently in the adapter list are checked; levels the chosen root
        // does not use are absent and left out of the params.
        val firstTypeItem = adapter!!.data.firstOrNull { it.flag == FLAG_ITEM_TYPE1 }
        firstTypeItem?.let{
            params["issueFirstTypeId"] = (it as CreateFindItem).id
            // The id goes into params before this check, but a null or non-positive id returns
            // with a toast of hint plus label (for example "请选择" followed by the level name), so
            // nothing is sent.
            if (!(it.id != null && it.id!! > 0)) {
                ToastUtil.showShort(mContext,it.hint + it.label)
                return
            }
        }

        val secondTypeItem = adapter!!.data.firstOrNull { it.flag == FLAG_ITEM_TYPE2 }
        secondTypeItem?.let {
            params["issueSecondTypeId"] = (it as CreateFindItem).id
            if (!(it.id != null && it.id!! > 0)) {
                ToastUtil.showShort(mContext,it.hint + it.label)
                return
            }
        }

        val thirdTypeItem = adapter!!.data.firstOrNull { it.flag == FLAG_ITEM_TYPE3 }
        thirdTypeItem?.let {
            params["issueThirdTypeId"] = (it as CreateFindItem).id
            if (!(it.id != null && it.id!! > 0)) {
                ToastUtil.showShort(mContext,it.hint + it.label)
                return
            }
        }

        // Sent as a PUT through putRow. Loading is shown and hidden on the activity AppManager
        // reports as current, not on this instance directly.
        RestClient.create().url("v2/appServer/issueServer/issue/audit").params(params)
            .build().putRow()
            .run {
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe{
                    (AppManager.getAppManager().currentActivity() as BaseActivity).showLoading("")
                }.doFinally{
                    (AppManager.getAppManager().currentActivity() as BaseActivity).stopLoading()
                }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                        override fun onNext(t: String) {
                            // Any successful response closes the screen; failures go to the shared
                            // error handler and the screen stays open.
                            finish()
                        }
                    })
            }
    }

    /**
     * The flag strings only need to be unique, since rows are matched by equality on them.
     */
    companion object {
        private const val FLAG_ITEM_TYPE1 = "item_type1"
        private const val FLAG_ITEM_TYPE2 = "item_type2"
        private const val FLAG_ITEM_TYPE3 = "item_type3"
        private const val FLAG_QUESTION_TYPE = "question_type"
        /**
         * Puts the bean and its id in the intent; the id becomes the "id" param in submit, and the
         * bean prefills the rows in initView.
         */
        fun edit(context: Context, problemBean: ProblemBean) {
            val intent = Intent(context, PrincipalUpdateProblemActivity::class.java)
            intent.putExtra("problemBean", problemBean)
            intent.putExtra("id", problemBean.id)
            context.startActivity(intent)
        }
    }
}
