/*
 * Lets the user build a new class group out of class runs, using three chip lists. The top list
 * shows existing groups loaded by the view model, and closing one of its chips asks the view model
 * to delete it. The bottom list shows the application's basic class runs, and tapping one appends
 * a single-run group to the middle list, which has an ItemTouchHelper attached and can be trimmed
 * by closing chips. Confirming merges every middle run into one group and sends it to the view
 * model; each add or delete callback reloads the top list and posts a refresh event.
 */
package com.almetec.jy.jycreative.activity.schedule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.schedule.ClassRunItemAdapter
import com.almetec.jy.jycreative.adapter.schedule.ScheduleChipsAdapter
import com.almetec.jy.jycreative.adapter.schedule.TouchHelperCallback
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.schedule.ClassGroup
import com.almetec.jy.jycreative.bean.schedule.ClassRun
import com.almetec.jy.jycreative.databinding.ActivityClassRunCombinationBinding
import com.almetec.jy.jycreative.event.RefreshClassGroupListEvent
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.Util
import com.almetec.jy.jycreative.viewmodel.schedule.ClassRunCombinationActivityViewModel
import org.greenrobot.eventbus.EventBus

class ClassRunCombinationActivity : BaseActivity() {
    /**
     * Created on first use and scoped to this activity through ViewModelProvider.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(ClassRunCombinationActivityViewModel::class.java)
    }

    private lateinit var dataBinding: ActivityClassRunCombinationBinding

    private lateinit var topAdapter: ScheduleChipsAdapter

    private lateinit var middleAdapter: ScheduleChipsAdapter

    private lateinit var bottomAdapter: ClassRunItemAdapter


    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, ClassRunCombinationActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_class_run_combination)
        dataBinding.lifecycleOwner = this
        dataBinding.context = this
        initView()
        // Observers are registered before the first load, so the result of findClassGroup reaches
        // the top adapter.
        initListener()
        loadDate()
    }

    override fun initView() {
        val titleBar = dataBinding. titleBar
        titleBar.tvRightCh.visibility = View.GONE

        val topRecyclerView = dataBinding.topRecyclerView
        topRecyclerView.layoutManager = ChipsLayoutManager.newBuilder(mContext).build()
        topRecyclerView.addItemDecoration(
                SpacingItemDecoration(Util.dp2px(mContext, 10f), Util.dp2px(mContext, 10f))
        )
        topAdapter = ScheduleChipsAdapter(mContext, arrayListOf(),
                true,
                true)
        topRecyclerView.adapter = topAdapter

        val middleRecyclerView = dataBinding.middleRecyclerView
        middleRecyclerView.layoutManager = ChipsLayoutManager.newBuilder(mContext).build()
        middleRecyclerView.addItemDecoration(
                SpacingItemDecoration(Util.dp2px(mContext, 10f), Util.dp2px(mContext, 10f))
        )
        middleAdapter = ScheduleChipsAdapter(mContext, arrayListOf(), true)
        middleRecyclerView.adapter = middleAdapter
        val callback = TouchHelperCallback(middleAdapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(middleRecyclerView)
        // Removing a middle chip only changes this local draft; nothing is sent to the view model.
        middleAdapter.setOnCloseListener { position ->
            middleAdapter.data.removeAt(position)
            middleAdapter.notifyItemRemoved(position)
        }

        val bottomRecyclerView = dataBinding.bottomRecyclerView
        bottomRecyclerView.layoutManager = ChipsLayoutManager.newBuilder(mContext).build()
        bottomRecyclerView.addItemDecoration(
                SpacingItemDecoration(Util.dp2px(mContext, 10f), Util.dp2px(mContext, 10f))
        )
        // The bottom adapter is built on the application-wide basicClassRunList, not a copy made
        // here.
        val basicClassRunList = MyApplication.getMyApplication().basicClassRunList
        bottomAdapter = ClassRunItemAdapter(basicClassRunList)
        bottomRecyclerView.adapter = bottomAdapter
    }

    private fun initListener() {
        topAdapter.setOnCloseListener { position ->
            val deletedClassRunID = topAdapter.data[position].id
            viewModel.deleteClassRun(deletedClassRunID)
        }

        bottomAdapter.setOnItemClickListener { _, _, position ->
            val clickedClassRun = bottomAdapter.data[position] as ClassRun
            // Each tap appends a new group that holds just that run, so tapping the same run twice
            // adds it twice.
            val newClassGroup = ClassGroup()
            newClassGroup.classRunList = listOf(clickedClassRun)
            middleAdapter.data.add(newClassGroup)
            middleAdapter.notifyDataSetChanged()
        }

        dataBinding.confirmToAddBTN.setOnClickListener {
            // Runs are concatenated in middle-list order: middle groups [A] and [B, C] yield one
            // group [A, B, C]. With an empty middle list, a group with an empty run list is still
            // sent. The !! throws if a middle group has a null run list, but groups added by
            // bottom taps always have one.
            val classGroup = ClassGroup()
            classGroup.classRunList = ArrayList()
            middleAdapter.data?.forEach {
                classGroup.classRunList!!.addAll(it.classRunList!!)
            }
            viewModel.addClassGroup(classGroup)
        }

        viewModel.existingClassGroupListLiveData.observe(this) {
            topAdapter.setNewData(it)
        }

        viewModel.addClassGroupCallbackLiveData.observe(this) {
            showShortToast(getText("添加成功"))
            // After a successful add, the draft is cleared, the top list is reloaded, and other
            // listeners of RefreshClassGroupListEvent are told to refresh.
            middleAdapter.setNewData(arrayListOf<ClassGroup>())
            loadDate()
            EventBus.getDefault().post(RefreshClassGroupListEvent())
        }

        viewModel.deleteClassGroupCallbackLiveData.observe(this) {
            showShortToast(LanguageV2Util.getText("删除成功"))
            EventBus.getDefault().post(RefreshClassGroupListEvent())
            loadDate()
        }
    }

    /**
     * Starts an asynchronous query; results arrive only through existingClassGroupListLiveData.
     */
    override fun loadDate() {
        viewModel.findClassGroup()
    }
}
