/*
 * Builds the supplier-management screen on the inherited meeting pager, with three pages in the
 * order supplier table, meetings, tasks. initView gives each MeetingContainerFragment its titles
 * and fragmentType through a Bundle, attaches the adapter, then adds a two-button toggle to
 * fl_provider_manage. updateTitleMeeting sets the title bar and toggle per page index, and onClick
 * moves the pager between the supplier and task pages.
 */
package com.almetec.jy.jycreative.activity.provider.manage

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.emeeting.MeetingMainActivity
import com.almetec.jy.jycreative.fragment.emeeting.MeetingContainerFragment
import com.almetec.jy.jycreative.utils.LanguageV2Util
import kotlinx.android.synthetic.main.view_provider_task.*

/**
 * 供应商管理
 */
class ProviderManageActivity : MeetingMainActivity() {
    private var providerManageFragment: MeetingContainerFragment? = null
    // Only onClick sets this: true after the task button is pressed, false after the supplier
    // button. It starts as false.
    var isTabAtTask: Boolean = false
    override fun initView() {
        //配置文字切换
        updateTitleMeeting(currentIndex)
        val tabTitles = arrayOf(//任务
                LanguageV2Util.getText("进行中"),
                LanguageV2Util.getText("已延期"),
                LanguageV2Util.getText("已完成"))

        val mTitles = arrayOf( //会议
                LanguageV2Util.getText("全 部"),
                LanguageV2Util.getText("抄送我的"),
                LanguageV2Util.getText("我发起的"))

        val providerTitles = arrayOf(//供应商表格
                LanguageV2Util.getText("待处理"),
                LanguageV2Util.getText("已处理"))

        //配置fragments
        fragments = ArrayList()
        // Page 0 is the supplier table, with titles 待处理/已处理, fragmentType 8 and the inherited
        // meetingType. It is the only fragment marked visible at the start, which matches tab 0
        // being selected.
        providerManageFragment = MeetingContainerFragment()
        var bundle = Bundle()
        bundle.putStringArray("mTitles", providerTitles)
        bundle.putInt("fragmentType", 8)
        bundle.putInt("meetingType", meetingType)
        providerManageFragment!!.arguments = bundle
        providerManageFragment!!.userVisibleHint = true


        taskFragment = MeetingContainerFragment()
        bundle = Bundle()
        bundle.putStringArray("mTitles", tabTitles)
        bundle.putInt("fragmentType", 1)
        bundle.putInt("meetingType", meetingType)
        taskFragment.arguments = bundle
        taskFragment.userVisibleHint = false

        // Unlike the other two pages, the meeting page gets no meetingType in its arguments.
        meetingFragment = MeetingContainerFragment()
        bundle = Bundle()
        bundle.putStringArray("mTitles", mTitles)
        bundle.putInt("fragmentType", 2)
        meetingFragment.arguments = bundle
        meetingFragment.userVisibleHint = false

        // The order of these adds fixes the page indexes: 0 is supplier, 1 is meeting, 2 is task.
        // updateTitleMeeting and onClick both depend on these indexes.
        fragments.add(providerManageFragment)
        fragments.add(meetingFragment)
        fragments.add(taskFragment)

        adapter = MyAdapter(supportFragmentManager)
        viewPager.adapter = adapter
        // With three pages, a limit of 2 keeps every page loaded from any position.
        viewPager.offscreenPageLimit = 2

        tabBar.setCurrentIndex(0)

        // The toggle is inflated without a parent and then added to fl_provider_manage. Both of
        // its buttons send their clicks to this activity's onClick.
        val view = View.inflate(this, R.layout.view_provider_task, null)
        findViewById<FrameLayout>(R.id.fl_provider_manage).addView(view)
        view.findViewById<TextView>(R.id.tv_question).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_task).setOnClickListener(this)
        initListener()
        loadDate()
    }

    override fun updateTitleMeeting(currentIndex: Int) {
        // Index 1 (meetings) shows the title 我的会议 and hides the supplier/task toggle. Pages 0 and
        // 2 blank the title and show the toggle.
        if (currentIndex == 1) {
            titleBar.tvTitleCh.text = LanguageV2Util.getText("我的会议")
            findViewById<FrameLayout>(R.id.fl_provider_manage).visibility = View.GONE
        } else {
            titleBar.tvTitleCh.text = ""
            findViewById<FrameLayout>(R.id.fl_provider_manage).visibility = View.VISIBLE
        }
        titleBar.imLeft.setImageResource(R.mipmap.icon_home_blue)
        titleBar.tvRightExtraOne.text = LanguageV2Util.getText("筛选")
        // The second extra button appears only on page 1 (供应商) and page 2 (其它任务), while the filter
        // button is shown on every page.
        when (currentIndex) {
            1 -> {
                titleBar.tvRightExtraTwo.text = LanguageV2Util.getText("供应商")
                titleBar.imRightExtraTwo.setImageResource(R.mipmap.e_subject)
                titleBar.llRightExtraTwo.visibility = View.VISIBLE
            }
            2 -> {
                titleBar.tvRightExtraTwo.text = LanguageV2Util.getText("其它任务")
                titleBar.imRightExtraTwo.setImageResource(R.mipmap.icon_task_other)
                titleBar.llRightExtraTwo.visibility = View.VISIBLE
            }
            else -> {
                titleBar.llRightExtraTwo.visibility = View.GONE
            }
        }
        titleBar.imRightExtraOne.setImageResource(R.drawable.icon_filter)
        titleBar.llRightExtraOne.visibility = View.VISIBLE
        titleBar.tvRightCh.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tv_question -> { //供应商
                // When the supplier button is pressed, it takes the filled blue style, the task
                // button takes the outlined style, and the pager jumps to page 0.
                isTabAtTask = false
                tv_question.setBackgroundColor(ContextCompat.getColor(this, R.color.jyy_light_blue))
                tv_question.setTextColor(ContextCompat.getColor(this, R.color.white))
                tv_task.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                tv_task.setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue))
                viewPager.currentItem = 0
            }
            R.id.tv_task -> { //任务
                // When the task button is pressed, the colours swap and the pager jumps to page 2.
                // This toggle never selects page 1.
                isTabAtTask = true
                tv_question.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                tv_question.setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue))
                tv_task.setBackgroundColor(ContextCompat.getColor(this, R.color.jyy_light_blue))
                tv_task.setTextColor(ContextCompat.getColor(this, R.color.white))
                viewPager.currentItem = 2
            }
        }
    }
}
