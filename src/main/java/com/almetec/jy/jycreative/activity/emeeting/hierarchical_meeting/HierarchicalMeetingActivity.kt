/*
 * Shows a paged list for one subject id: meetings when the "isMeeting" extra is true, leftover
 * tasks when it is false. onCreate reads the launch extras and sets the toolbar title. It then
 * builds the shared adapter in initView and loads the first page through loadDate. Later pages
 * come from the adapter's "more" click, pull-to-refresh starts again at page 1, and filter events
 * with flags 45 and 46 store new filter values and reload. Both request paths read "hasNextPage"
 * and "list" from a JSON object and wrap each item in MeetListCreateBean, type 1 for meetings and
 * 2 for tasks. The page and filter fields are shared state that every request reads, so they must
 * be set before the request is sent.
 */
package com.almetec.jy.jycreative.activity.emeeting.hierarchical_meeting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity2
import com.almetec.jy.jycreative.activity.emeeting.MeetingDetailActivity
import com.almetec.jy.jycreative.activity.filter.FilterMeetingActivity
import com.almetec.jy.jycreative.adapter.MeetingListAdapter
import com.almetec.jy.jycreative.api.MeetingApi
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.basecallback.ICheckLargePictureCallBack
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.MeetListCreateBean
import com.almetec.jy.jycreative.bean.MeetingBean
import com.almetec.jy.jycreative.bean.MeetingTaskBean
import com.almetec.jy.jycreative.utils.ActivitySkipUtil
import com.almetec.jy.jycreative.utils.DensityUtils
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.OutputUtil
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

/**
 * @Description 专题会议页面
 */
class HierarchicalMeetingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hierarchical_meeting)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.mipmap.icon_back_grey)
        // Missing extras fall back to subjectId 0, meeting mode (true) and MEETING_PROJECT. The
        // launch method in the companion object writes all three under these same keys.
        subjectId = intent.getLongExtra("subjectId",0)
        isMeeting = intent.getBooleanExtra("isMeeting",true)
        meetingType = intent.getIntExtra("meetingType",MeetingCreateActivity2.MEETING_PROJECT)
        // In meeting mode the title follows meetingType. A value that matches none of the three
        // constants leaves the layout's own title text as it is.
        if(isMeeting){
            when (meetingType) {
                MeetingCreateActivity2.MEETING_PROJECT -> findViewById<TextView>(R.id.toolbar_title).text = LanguageV2Util.getText("我的会议")
                MeetingCreateActivity2.MEETING_ONLINE -> findViewById<TextView>(R.id.toolbar_title).text = LanguageV2Util.getText("在线会议")
                MeetingCreateActivity2.MEETING_HIERARCHICAL -> findViewById<TextView>(R.id.toolbar_title).text = LanguageV2Util.getText("层级会议")
            }
        }else{
            findViewById<TextView>(R.id.toolbar_title).text = LanguageV2Util.getText("遗留任务")
        }
        // initView must run before loadDate. The request callbacks append to the lateinit adapter,
        // and reading that field before it is assigned throws
        // UninitializedPropertyAccessException.
        initView()
        loadDate()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_online_meeting,menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Hides the special-topic item and turns the filter item's action view into an icon plus a
        // localized label. Its click is handled on the action view itself, not in
        // onOptionsItemSelected.
        menu?.findItem(R.id.action_special_topic)?.isVisible = false
        menu?.findItem(R.id.action_filter)?.actionView?.findViewById<ImageView>(R.id.iv_icon)?.setImageResource(R.mipmap.icon_filter)
        menu?.findItem(R.id.action_filter)?.actionView?.findViewById<TextView>(R.id.tv_action)?.text =  LanguageV2Util.getText("筛选")
        menu?.findItem(R.id.action_filter)?.actionView?.setOnClickListener {
            // Builds the arguments for FilterMeetingActivity. Task mode sends statuses [666],
            // containerType 1 and createType 33. Meeting mode sends statuses [2, 4], createType
            // 32, containerType 2 and the current meetingType. Both modes add modelType 32.
            val list = arrayListOf<Int>()
            val bundle = Bundle()
            if(!isMeeting) {
                list.add(666)
                bundle.putInt("containerType", 1)
                bundle.putInt("createType", 33)
            }else{
                list.add(2)
                list.add(4)
                bundle.putInt("createType", 32)
                bundle.putInt("containerType", 2)
                bundle.putInt("meetingType",meetingType)
            }
            bundle.putIntegerArrayList("statuses",list)
            bundle.putInt("modelType",32)
            startActivity(FilterMeetingActivity::class.java,bundle)
        }
        return super.onPrepareOptionsMenu(menu)
    }


    /**
     * Only the home arrow does anything: it finishes the screen. Returning true for every item
     * reports all selections as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home ->{
                finish()
            }
        }
        return true
    }
    override fun initView() {
        // Meeting mode uses the constructor that takes the meeting-click and picture callbacks.
        // Task mode uses the one that takes the picture and task-detail callbacks. In both modes,
        // page is incremented before the request, so each "more" click asks for the next page.
        // onMoreShow is empty, so more data loads only on a click.
        if(isMeeting){
            adapter = MeetingListAdapter(this, false,
                    MyMeetItemClickListener(),PictureGridViewClickListener(),null,null,null,null,null)
            adapter.setMore(getMoreView(this), object : RecyclerArrayAdapter.OnMoreListener {
                override fun onMoreShow() {
                }

                override fun onMoreClick() {
                    page++
                   meetListInSubject(subjectId)
                }
            })
        }else{
            adapter = MeetingListAdapter(this, PictureGridViewClickListener(), TaskCheckDetailClickListener(),null)
            adapter.setMore(getMoreView(this), object : RecyclerArrayAdapter.OnMoreListener {
                override fun onMoreShow() {
                }

                override fun onMoreClick() {
                    page++
                   taskList(subjectId)
                }
            })
        }
        // The no-more view appears after stopMore is called in a request callback. The error view
        // is the adapter's display for a failed load.
        adapter.setNoMore(getNoMoreView(this))
        adapter.setError(getErrorView(this))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Adds a transparent 10 dp divider and draws it after the last item too. This spaces the
        // cards apart and leaves a gap below the final one.
        val divider = DividerDecoration(ContextCompat.getColor(this, R.color.transparent), DensityUtils.dp2px(this, 10f), 0, 0)
        divider.setDrawLastItem(true)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(divider)
        // Refresh clears the adapter and resets page to 1 before requesting. Without the clear,
        // the new first page would be appended after the old rows. The filter fields are kept, so
        // a refresh reapplies the current filter.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            adapter.clear()
            page = 1
            if(isMeeting){
                meetListInSubject(subjectId)
            } else{
                taskList(subjectId)
            }
        }
    }

    /**
     * On the first load, page is 1, content is null, and the ids, times and status are all 0,
     * because no filter event has arrived yet.
     */
    override fun loadDate() {
        if(isMeeting){
            meetListInSubject(subjectId)
        } else{
            taskList(subjectId)
        }
    }
    //获取会议列表
    private fun meetListInSubject(subjectId: Long) {
        MeetingApi(this@HierarchicalMeetingActivity, object : OnNetRequest(this, false, handlerMain) {
            override fun onSuccess(strData: String?) {
                super.onSuccess(strData)
                // The refresh spinner is stopped before parsing, so it also clears when parsing
                // throws.
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                try {
                    // The response must be a JSON object. getBooleanValue reads a missing
                    // "hasNextPage" as false, which stops further paging. A missing "list" gives a
                    // null list, which formatMeetData turns into an empty one.
                    val data = JSON.parseObject(strData)
                    val hasNextPage = data.getBooleanValue("hasNextPage")
                    val meetingBeans = JSON.parseArray(data.getString("list"), MeetingBean::class.java)
                    adapter.addAll(formatMeetData(meetingBeans))
                    adapter.notifyDataSetChanged()
                    if (!hasNextPage) adapter.stopMore()
                } catch (e: Exception) {
                    e.printStackTrace()
                    onFailure(LanguageV2Util.getText("Oops,出错了"))
                }
            }

            override fun onFailure(strMsg: String?) {
                super.onFailure(strMsg)
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            }

            // The two-argument failure delegates to the one-argument overload with an empty
            // message. Resetting isRefreshing a second time has no further effect.
            override fun onFailure(strMsg: String?, isShow: Boolean) {
                super.onFailure(strMsg, isShow)
                onFailure("")
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            }
        }).subjectMeetList(page,subjectId,content,emeetingOfficeId,emeetingTypeId,startTime,endTime,status)
    }

    /**
     * This one adapter serves both modes. Its rows are MeetListCreateBean items whose type (1 or
     * 2) tells meetings from tasks.
     */
    internal lateinit var adapter: MeetingListAdapter

    /**
     * Page numbers start at 1. The "more" click increments page, and both refresh and filter
     * events reset it to 1.
     */
    private var page = 1

    /**
     * The filter fields stay null or 0 until a filter event sets them. Every meeting request sends
     * them as they are.
     */
    private var content: String? = null

    private var emeetingTypeId: Long = 0

    private var emeetingOfficeId: Long = 0

    private var status: Int = 0

    private var startTime: Long = 0

    private var endTime: Long = 0

    private var subjectId = 0L

    private var isMeeting = true

    private var meetingType = 0

    //查看图片大图
    private inner class PictureGridViewClickListener : ICheckLargePictureCallBack {
        override fun onClick(pathList: List<String>, index: Int) {
            checkPictureLargeActivity(pathList, index)
        }
    }

    private inner class MyMeetItemClickListener : ICommonClickCallBack<MeetingBean> {
        override fun onClick(position: Int, meetingBean: MeetingBean?) {
            // Navigation happens only while the adapter holds data. A null meetingBean or id opens
            // detail with id 0. The detail screen also receives type 12, a localized title and the
            // current meetingType.
            if (adapter.allData != null && adapter.allData.size != 0) {
                ActivitySkipUtil.toMeetDetailActivity(this@HierarchicalMeetingActivity, meetingBean?.id ?: 0L, 12, LanguageV2Util.getText("会议详情"), null, meetingType)
            }
        }
    }


    /**
     * Each meeting becomes a MeetListCreateBean of type 1. For example, three MeetingBeans give
     * three type-1 rows. A null or empty list returns an empty list, so addAll adds nothing.
     */
    internal fun formatMeetData(mList: List<MeetingBean>?): List<MeetListCreateBean> {
        val meetListCreateBeans = ArrayList<MeetListCreateBean>()
        if (mList != null && !mList.isEmpty()) {
            for (meetingArrayBean in mList) {
                meetListCreateBeans.add(MeetListCreateBean(1, meetingArrayBean))
            }
        }
        return meetListCreateBeans
    }


    /**
     * The event must be non-null, because the !! check throws otherwise. An event whose
     * eventBusFilterBean is null is ignored.
     */
    override fun onEventMainThread(eventBusBean: EventFilterBean?) {
        super.onEventMainThread(eventBusBean)
        if(eventBusBean!!.eventBusFilterBean != null){
            when(eventBusBean.eventBusFilterBean.flag){
                //刷新列表筛选
                45 ->{
                    // Only the first status is used. For example, [2, 4] gives 2, and a null or
                    // empty list gives 0. Page is reset and the adapter cleared before reloading,
                    // so filtered results replace the old rows instead of being appended.
                    content = eventBusBean.eventBusFilterBean.content
                    emeetingOfficeId =eventBusBean.eventBusFilterBean.officeId
                    emeetingTypeId = eventBusBean.eventBusFilterBean.adviseTypeId
                    startTime = eventBusBean.eventBusFilterBean.adviseStartDateLong
                    endTime = eventBusBean.eventBusFilterBean.adviseEndDateLong
                    status = if(eventBusBean.eventBusFilterBean.status != null && eventBusBean.eventBusFilterBean.status.size != 0){eventBusBean.eventBusFilterBean.status[0]}else{0}
                    page = 1
                    adapter.clear()
                    meetListInSubject(subjectId)
                }
                46 ->{
                        //任务筛选
                        content = eventBusBean.eventBusFilterBean.content
                        emeetingOfficeId =eventBusBean.eventBusFilterBean.officeId
                        emeetingTypeId = eventBusBean.eventBusFilterBean.adviseTypeId
                        startTime = eventBusBean.eventBusFilterBean.adviseStartDateLong
                        endTime = eventBusBean.eventBusFilterBean.adviseEndDateLong
                        status = if(eventBusBean.eventBusFilterBean.status != null && eventBusBean.eventBusFilterBean.status.size != 0){eventBusBean.eventBusFilterBean.status[0]}else{0}
                        page = 1
                        adapter.clear()
                        taskList(subjectId)
                }
                else ->{
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stores null under each of six local filter-bean keys when the screen is destroyed, so no
        // saved filter values remain under those keys afterwards.
        OutputUtil<Any>().writeObjectIntoLocal(this, "local.filter.bean.meeting", null)
        OutputUtil<Any>().writeObjectIntoLocal(this, "local.filter.bean.meeting.subject", null)
        OutputUtil<Any>().writeObjectIntoLocal(this, "local.filter.bean.mine", null)
        OutputUtil<Any>().writeObjectIntoLocal(this, "local.filter.bean.assign", null)
        OutputUtil<Any>().writeObjectIntoLocal(this, "local.filter.bean.cc", null)
        OutputUtil<Any>().writeObjectIntoLocal(this, "local.filter.bean.assist", null)
    }
    // 跳转详情
    private inner class TaskCheckDetailClickListener : ICommonClickCallBack<MeetingTaskBean> {
        override fun onClick(position: Int, taskBean: MeetingTaskBean) {
            // Opens MeetingDetailActivity for the tapped task. It passes the task id, createType
            // 13, the current meetingType, a localized title and a null meetingBean.
            val bundle = Bundle()
            bundle.putLong("id", taskBean.id)
            bundle.putInt("createType", 13)
            bundle.putInt("meetingType", meetingType)
            bundle.putString("title", LanguageV2Util.getText("任务详情"))
            bundle.putParcelable("meetingBean", null)
            startActivity(MeetingDetailActivity::class.java, bundle)
        }
    }
    //任务列表
    private fun taskList(subjectId: Long) {
        // The task request sends the page, the scope "mine", the value 1, the application's
        // companyModelsId, content, the time range and false. The subjectId argument is not part
        // of this request.
        MeetingApi(this@HierarchicalMeetingActivity, object : OnNetRequest(this, true, handlerMain) {
            override fun onSuccess(strData: String?) {
                super.onSuccess(strData)
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                try {
                    // The parsing rules match the meeting path: a missing "hasNextPage" counts as
                    // false, and a missing "list" yields no rows.
                    val data = JSONObject.parseObject(strData)
                    val hasNextPage = data.getBooleanValue("hasNextPage")
                    val meetingTaskBeans = JSON.parseArray(data.getString("list"), MeetingTaskBean::class.java)
                    adapter.addAll(formatMeetTaskData(meetingTaskBeans))
                    if (!hasNextPage) adapter.stopMore()
                } catch (e: Exception) {
                    e.printStackTrace()
                    onFailure(LanguageV2Util.getText("Oops,出错了"))
                }
            }

            // Both failure overloads end by stopping the spinner. The two-argument one first
            // delegates to this one with an empty message.
            override fun onFailure(strMsg: String) {
                super.onFailure(strMsg)
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            }

            override fun onFailure(strMsg: String, isShow: Boolean) {
                super.onFailure(strMsg, isShow)
                onFailure("")
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            }
        }).taskList(page,"mine",1, MyApplication.getMyApplication().companyModelsId,content,startTime,endTime,false)
    }

    //格式化任务
    internal fun formatMeetTaskData(mList: List<MeetingTaskBean>?): List<MeetListCreateBean> {
        // Each task becomes a MeetListCreateBean of type 2, so the adapter can lay it out
        // differently from a type-1 meeting. Null or empty input returns an empty list.
        val meetListCreateBeans = ArrayList<MeetListCreateBean>()
        if (mList != null && !mList.isEmpty()) {
            for (meetingArrayBean in mList) {
                meetListCreateBeans.add(MeetListCreateBean(2, meetingArrayBean))
            }
        }
        return meetListCreateBeans
    }

    companion object {
        @JvmStatic
        fun launch(context: Context,subjectId:Long,isMeeting:Boolean,meetingType:Int){
            val intent = Intent(context,HierarchicalMeetingActivity::class.java)
            intent.putExtra("subjectId",subjectId)
            intent.putExtra("isMeeting",isMeeting)
            intent.putExtra("meetingType",meetingType)
            context.startActivity(intent)
        }
    }
}
