/*
 * Editable variant of the cycle schedule sub page that lays class groups out as chips with spacing
 * and attaches an ItemTouchHelper driven by TouchHelperCallback. Groups can be removed one at a
 * time through the adapter's close callback, cleared all at once with clearTV, or appended with
 * addClassGroup. After every one of these changes the tv_num label is set to the current item
 * count. getCycleClassRunGroupList turns the current chip order into indexed run-group entries.
 */
package com.almetec.jy.jycreative.fragment.schedule

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.schedule.ScheduleChipsAdapter
import com.almetec.jy.jycreative.adapter.schedule.TouchHelperCallback
import com.almetec.jy.jycreative.bean.schedule.ClassGroup
import com.almetec.jy.jycreative.bean.schedule.CycleScheduleItem
import com.almetec.jy.jycreative.utils.ScreenUtils
import com.almetec.jy.jycreative.utils.Util

class CycleScheduleSubCustomFragment private constructor(private val groups: ArrayList<ClassGroup>) : CycleScheduleSubFragment(groups) {
    /**
     * The public no-argument constructor supplies an empty list to the private one.
     */
    constructor() : this(ArrayList())

    private lateinit var clearTV: TextView

    override fun initView() {
        clearTV = rootView.findViewById(R.id.clearTV)
        clearTV.visibility = View.VISIBLE
        recyclerView = rootView.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = ChipsLayoutManager.newBuilder(mContext).build()
        recyclerView.addItemDecoration(SpacingItemDecoration(Util.dp2px(mContext, 5f), Util.dp2px(mContext, 2f)))

        adapter = ScheduleChipsAdapter(mContext, groups, true)
        recyclerView.adapter = adapter


        val mCallback = TouchHelperCallback(adapter)
        val mItemTouchHelper = ItemTouchHelper(mCallback)
        mItemTouchHelper.attachToRecyclerView(recyclerView)

        dayNumTV = rootView.findViewById(R.id.tv_num)
        dayNumTV.text = adapter.data.size.toString()
    }

    override fun initListener() {
        super.initListener()

        adapter.setOnCloseListener {
            // The bounds check ignores an index that no longer fits the list. requestLayout makes
            // the chips reflow after a removal.
            if (it >= 0 && it < adapter.data.size) {
                adapter.data.removeAt(it)
                adapter.notifyItemRemoved(it)
                recyclerView.requestLayout()

                dayNumTV.text = adapter.data.size.toString()

            }
        }
        clearTV.setOnClickListener {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            dayNumTV.text = adapter.data.size.toString()

        }
    }


    /**
     * Appends to the end, announces a single insert at the new last index, and scrolls to it. For
     * example, with three chips the new one lands at index 3 and the label shows 4.
     */
    fun addClassGroup(classGroup: ClassGroup) {
        adapter.data.add(classGroup)
        adapter.notifyItemInserted(adapter.data.size - 1)
        recyclerView.measure(ScreenUtils.getScreenWidth(mContext), ScreenUtils.getScreenHeight(mContext))
        recyclerView.smoothScrollToPosition(adapter.data.size - 1)
        dayNumTV.text = adapter.data.size.toString()

    }

    /**
     * Only the id and an order index are copied. idx counts from 0 in adapter order, so chips [X,
     * Y] become X with idx 0 and Y with idx 1. An empty adapter gives an empty list.
     */
    fun getCycleClassRunGroupList(): List<CycleScheduleItem.CycleClassRunGroup> {
        val list = ArrayList<CycleScheduleItem.CycleClassRunGroup>()
        var idx = 0L
        adapter.data?.forEach {
            val scheduleClassRunGroup = CycleScheduleItem.CycleClassRunGroup()
            scheduleClassRunGroup.classRunGroupId = it.id
            scheduleClassRunGroup.idx = idx++
            list.add(scheduleClassRunGroup)
        }
        return list
    }
}
