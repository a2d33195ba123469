/*
 * Shows the given class groups as wrapping chips in a list of capped height, with their count
 * beside them, and opens the run-rules list for the same groups when the shift-rules label is
 * tapped. onCreateView inflates the layout first, because initView and initListener both look up
 * children of rootView. The members are open or protected so that a subclass can change the view
 * setup and the listeners.
 */
package com.almetec.jy.jycreative.fragment.schedule

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.schedule.ClassRunRulesListActivity
import com.almetec.jy.jycreative.adapter.schedule.ScheduleChipsAdapter
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.schedule.ClassGroup
import com.almetec.jy.jycreative.utils.Util
import com.almetec.jy.jycreative.widget.MaxHeightRecyclerView

open class CycleScheduleSubFragment(val data: List<ClassGroup>) : BaseFragment(),
    View.OnClickListener {

    protected lateinit var rootView: View
    protected lateinit var recyclerView: MaxHeightRecyclerView
    protected lateinit var adapter: ScheduleChipsAdapter
    protected lateinit var dayNumTV: TextView
    var cycleGroupId: Long? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without a parent, so layout params from
        // R.layout.fragment_cycle_schedule_sub are not resolved against the container.
        rootView = inflater.inflate(R.layout.fragment_cycle_schedule_sub, null)
        initView()
        initListener()
        getDate()
        return rootView
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        recyclerView = rootView.findViewById(R.id.recyclerView)
        // Limits the list to the height Util.dp2px gives for 80, so a long chip list scrolls
        // inside this box instead of growing the fragment.
        MaxHeightRecyclerView.setMaxHeight(recyclerView, Util.dp2px(mContext, 80f))
        val layoutManager = ChipsLayoutManager.newBuilder(mContext).build()
        recyclerView.layoutManager = layoutManager
        // Applies the same 10 spacing both between chips on a row and between rows.
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                Util.dp2px(mContext, 10f),
                Util.dp2px(mContext, 10f)
            )
        )
        adapter = ScheduleChipsAdapter(mContext, data)
        recyclerView.adapter = adapter
        dayNumTV = rootView.findViewById(R.id.tv_num)
        // Shows how many groups were passed in. It is set once here, and nothing in this class
        // updates it when the data changes.
        dayNumTV.text = adapter.data.size.toString()
    }

    override fun getDate() {

    }

    /**
     * Subclasses that override this should call super, or the shift-rules tap will not be wired.
     */
    protected open fun initListener() {
        rootView.findViewById<TextView>(R.id.shiftRulesTV).setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.shiftRulesTV ->
                goToShiftRulesListActivity()
        }
    }

    private fun goToShiftRulesListActivity() {
        // Passes the constructor list unchanged, so the rules screen shows the same groups as the
        // chips.
        ClassRunRulesListActivity.launch(mContext, data)
    }

}
