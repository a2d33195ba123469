/*
 * Lets the user build an ordered cycle of class groups for a new rule, or edit a rule passed in
 * the launch intent, and save it through the view model. The chosen groups sit in the top chip
 * list, which can be dragged, and the group picker fills the bottom list once findClassGroup
 * answers. Tapping a bottom chip adds a copy to the end of the top list, a chip's close action
 * removes it, and the clear action empties it. The counter shows how many entries the top list
 * holds. The save action creates a rule if no item came with the intent and edits the received
 * item otherwise.
 */
package com.almetec.jy.jycreative.activity.schedule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import com.alibaba.fastjson.JSON
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.schedule.ScheduleChipsAdapter
import com.almetec.jy.jycreative.adapter.schedule.TouchHelperCallback
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.schedule.ClassGroup
import com.almetec.jy.jycreative.bean.schedule.ClassRun
import com.almetec.jy.jycreative.bean.schedule.CycleScheduleItem
import com.almetec.jy.jycreative.databinding.ActivityCreateClassRunRuleBinding
import com.almetec.jy.jycreative.event.RefreshClassRunRuleEvent
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.Util
import com.almetec.jy.jycreative.viewmodel.schedule.CreateClassRunRuleActivityViewModel
import com.almetec.jy.jycreative.widget.MaxHeightRecyclerView
import org.greenrobot.eventbus.EventBus
import java.io.Serializable
import java.util.ArrayList

class CreateClassRunRuleActivity : BaseActivity() {
    private lateinit var dataBinding: ActivityCreateClassRunRuleBinding
    private val viewModel: CreateClassRunRuleActivityViewModel by lazy {
        ViewModelProvider(this).get(CreateClassRunRuleActivityViewModel::class.java)
    }
    private lateinit var topRecyclerViewAdapter: ScheduleChipsAdapter
    private lateinit var bottomRecyclerViewAdapter: ScheduleChipsAdapter

    private var cycleScheduleItem: CycleScheduleItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_create_class_run_rule)
        // Stays null when the extra is missing, which launch allows when called without an item;
        // every later create or edit choice depends on this null check.
        cycleScheduleItem = intent.getSerializableExtra("cycleScheduleItem") as CycleScheduleItem?
        initView()
        initListener()
        loadDate()
    }

    override fun initView() {
        if (cycleScheduleItem == null) {
            dataBinding.titleBar.tvTitleCh.setText(LanguageV2Util.getText("新建规则"))
        } else {
            dataBinding.titleBar.tvTitleCh.setText(LanguageV2Util.getText("编辑规则"))
        }
        dataBinding.topRecyclerView.layoutManager = ChipsLayoutManager.newBuilder(mContext).build()
        dataBinding.topRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                Util.dp2px(
                    mContext,
                    5f
                ), Util.dp2px(mContext, 2f)
            )
        )
        if (cycleScheduleItem == null) {
            topRecyclerViewAdapter = ScheduleChipsAdapter(
                mContext,
                ArrayList<ClassGroup>(), true
            )
        } else {
            dataBinding.etRuleName.setText(cycleScheduleItem!!.name)
            val classGroupList: ArrayList<ClassGroup> = ArrayList<ClassGroup>()
            // Each stored group becomes a ClassGroup chip in the same order, so the top list shows
            // the saved cycle as it was.
            cycleScheduleItem!!.cycleClassRunGroupDataList?.forEachIndexed { _, cycleClassRunGroup ->
                val classGroup = ClassGroup()
                classGroup.classRunList = cycleClassRunGroup.classRunList
                classGroup.id = cycleClassRunGroup.classRunGroupId
                // A group with id -1 does not keep its received run list. It gets a fixed name and
                // a single synthetic run, also with id -1, spanning "0000" to "2400", so the chip
                // always carries exactly one full-day run.
                if (classGroup.id != null && classGroup.id == -1L) {
                    classGroup.name = "休息"
                    val classRunList = java.util.ArrayList<ClassRun>()
                    val classRun = ClassRun()
                    classRun.name = "休息"
                    classRun.simpleName = "休"
                    classRun.id = -1L
                    classRun.startHhmm = "0000"
                    classRun.endHhmm = "2400"
                    classRunList.add(classRun)
                    classGroup.classRunList = classRunList
                }
                classGroupList.add(classGroup)
            }
            topRecyclerViewAdapter = ScheduleChipsAdapter(
                mContext,
                classGroupList, true
            )
        }
        dataBinding.topRecyclerView.adapter = topRecyclerViewAdapter
        // Attaching the touch helper lets the top chips be rearranged; the order left in the
        // adapter's data is the order that gets saved.
        val touchHelper = ItemTouchHelper(TouchHelperCallback(topRecyclerViewAdapter))
        touchHelper.attachToRecyclerView(dataBinding.topRecyclerView)

        dataBinding.bottomRecyclerView.layoutManager = ChipsLayoutManager.newBuilder(mContext).build()
        dataBinding.bottomRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                Util.dp2px(
                    mContext,
                    10f
                ), Util.dp2px(mContext, 10f)
            )
        )
        // Limits the picker list to 80 dp of height so a long group list does not push the rest of
        // the screen away.
        MaxHeightRecyclerView.setMaxHeight(dataBinding.bottomRecyclerView, Util.dp2px(mContext, 80f))
        bottomRecyclerViewAdapter = ScheduleChipsAdapter(
            mContext,
            ArrayList<ClassGroup>()
        )
        dataBinding.bottomRecyclerView.adapter = bottomRecyclerViewAdapter
        // Shows the starting count, which is 0 for a new rule and the number of stored groups when
        // editing.
        refreshDayNum()
    }

    private fun initListener() {
        topRecyclerViewAdapter.setOnCloseListener {
            // Ignores positions outside the current data, such as a stale position left over after
            // a clear, before removing the entry.
            if (it < 0 || it >= topRecyclerViewAdapter.getData().size) return@setOnCloseListener
            topRecyclerViewAdapter.getData().removeAt(it)
            topRecyclerViewAdapter.notifyItemRemoved(it)
            refreshDayNum()
        }
        bottomRecyclerViewAdapter.setOnItemClickListener { data, _ ->
            val classGroup = JSON.parseObject(JSON.toJSONString(data), ClassGroup::class.java)
            val list = topRecyclerViewAdapter.getData()
            list.add(classGroup)
            // The new entry is always the last index, for example position 3 after three existing
            // chips, which is also where the list then scrolls.
            topRecyclerViewAdapter.notifyItemInserted(list.size - 1)
            refreshDayNum()
            dataBinding.topRecyclerView.smoothScrollToPosition(topRecyclerViewAdapter.getData().size - 1)
        }
        dataBinding.tvClear.setOnClickListener {
            topRecyclerViewAdapter.getData().clear()
            topRecyclerViewAdapter.notifyDataSetChanged()
            refreshDayNum()
        }
        dataBinding.titleBar.tvRightCh.setOnClickListener {
            if (cycleScheduleItem == null) {
                createClassRunRule()
            } else {
                editClassRunRule()
            }
        }
        // On a success callback the user sees a toast, listeners are told to reload rules through
        // the event bus, and the screen closes.
        viewModel.createClassRunRuleCallbackLiveData.observe(this) {
            showShortToast(R.string.success_operate)
            EventBus.getDefault().post(RefreshClassRunRuleEvent())
            finish()
        }
        // Replaces the picker chips with whatever group list findClassGroup delivers.
        viewModel.classGroupListLiveData.observe(this) {
            bottomRecyclerViewAdapter.setNewData(it)
        }
    }

    override fun loadDate() {
        // Asks for the selectable groups; the result arrives through classGroupListLiveData, which
        // initListener has already observed.
        viewModel.findClassGroup()
    }

    /**
     * The number shown is simply the top list size, so each add, remove or clear calls this after
     * changing the data.
     */
    private fun refreshDayNum() {
        dataBinding.tvNum.text = topRecyclerViewAdapter.getData().size.toString()
    }

    private fun createClassRunRule() {
        val cycleScheduleItem = CycleScheduleItem()
        cycleScheduleItem.cycleClassRunGroupDataList = java.util.ArrayList()
        // Each top chip becomes one cycle entry in display order, copying its run list, name and
        // id.
        topRecyclerViewAdapter.getData()?.forEachIndexed { _, classGroup ->
            val runGroup = CycleScheduleItem.CycleClassRunGroup()
            runGroup.classRunList = classGroup.classRunList
            runGroup.classRunGroupName = classGroup.name
            runGroup.classRunGroupId = classGroup.id
            cycleScheduleItem.cycleClassRunGroupDataList.add(runGroup)
        }
        cycleScheduleItem.name = dataBinding.etRuleName.text.toString()
        // The count equals the number of entries, for example 3 chips give a count of 3.
        cycleScheduleItem.count = cycleScheduleItem.cycleClassRunGroupDataList.size
        viewModel.createClassRunRule(cycleScheduleItem)
    }

    /**
     * update class run rule
     */
    private fun editClassRunRule() {
        // The item received through the intent is modified in place. Only the name, the group
        // list and the count are replaced here, and every other field keeps its received value.
        val cycleScheduleItem = this.cycleScheduleItem ?: return
        cycleScheduleItem.name = dataBinding.etRuleName.text.toString()

        // A fresh list is built from the current chips, so removed, added or reordered entries
        // fully replace the previous ones.
        val runGroupList = ArrayList<CycleScheduleItem.CycleClassRunGroup>()
        topRecyclerViewAdapter.getData()?.forEachIndexed { _, classGroup ->
            val runGroup = CycleScheduleItem.CycleClassRunGroup()
            runGroup.classRunList = classGroup.classRunList
            runGroup.classRunGroupName = classGroup.name
            runGroup.classRunGroupId = classGroup.id
            runGroupList.add(runGroup)
        }

        cycleScheduleItem.cycleClassRunGroupDataList = runGroupList
        cycleScheduleItem.count = runGroupList.size
        viewModel.editClassRunRule(cycleScheduleItem)
    }

    companion object {
        /**
         * Passing no item starts the screen in create mode, because the extra is only put when an
         * item is given.
         */
        fun launch(context: Context, cycleScheduleItem: CycleScheduleItem? = null) {
            val intent = Intent(context, CreateClassRunRuleActivity::class.java)
            if (cycleScheduleItem != null)
                intent.putExtra("cycleScheduleItem", cycleScheduleItem as Serializable)
            context.startActivity(intent)
        }

    }
}
