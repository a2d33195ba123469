/*
 * Hosts a three-tab screen of online-meeting lists, each tab an OnlineMeetingFragment configured
 * by a fragmentType argument. onCreate fills the parallel fragment and title lists before initView
 * binds them to a ViewPager and a MagicIndicator tab strip, so index i of each list describes the
 * same tab. The toolbar menu and a floating button open related meeting screens, each passing
 * MeetingCreateActivity2.MEETING_ONLINE. On destruction, any locally stored filter selection that
 * was not marked to be saved is cleared.
 */
package com.almetec.jy.jycreative.activity.emeeting.online_meeting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity2
import com.almetec.jy.jycreative.activity.emeeting.MeetingMainActivity
import com.almetec.jy.jycreative.activity.emeeting.MeetingSubjectActivity
import com.almetec.jy.jycreative.activity.filter.FilterMeetingActivity
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.FilterSelectedBean
import com.almetec.jy.jycreative.fragment.emeeting.OnlineMeetingFragment
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.OutputUtil
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.util.ArrayList

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class OnlineMeetingActivity : BaseActivity() {

    companion object {
        /**
         * Marked static so Java callers can write OnlineMeetingActivity.launch(context); it starts
         * the activity with no extras.
         */
        @JvmStatic
        fun launch(context: Context){
            context.startActivity(Intent(context, OnlineMeetingActivity::class.java))
        }
    }

    /**
     * Filled once in onCreate and read by the pager adapter; its size decides the page count.
     */
    private val fragmentArr = ArrayList<OnlineMeetingFragment>()
    /**
     * Must stay the same length and order as fragmentArr, because both adapters index it by page
     * position.
     */
    private val titleArr = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_meeting)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.mipmap.icon_home_blue)

        // The three fragments differ only in the fragmentType int stored under the "fragmentType"
        // argument key.
        val fragmentMine = OnlineMeetingFragment().apply {
            val bundle = Bundle()
            bundle.putInt("fragmentType", OnlineMeetingFragment.MEETING_FRAGMENT_LIST_MEETING_PARTICIPATION)
            arguments = bundle
        }

        val fragmentSubmit = OnlineMeetingFragment().apply {
            val bundle = Bundle()
            bundle.putInt("fragmentType", OnlineMeetingFragment.MEETING_FRAGMENT_LIST_MEETING_CC)
            arguments = bundle
        }

        val fragmentAssign = OnlineMeetingFragment().apply {
            val bundle = Bundle()
            bundle.putInt("fragmentType", OnlineMeetingFragment.MEETING_FRAGMENT_LIST_MEETING_LAUNCH)
            arguments = bundle
        }
        // The order added here is the tab order, matching the titles added below.
        fragmentArr.add(fragmentMine)
        fragmentArr.add(fragmentSubmit)
        fragmentArr.add(fragmentAssign)

        // Titles are looked up through LanguageV2Util, one per fragment in the same order.
        titleArr.add(LanguageV2Util.getText("我参与的"))
        titleArr.add(LanguageV2Util.getText("抄送我的"))
        titleArr.add(LanguageV2Util.getText("我发起的"))

        // initView must run after both lists are filled, since the adapters read them by position.
        initView()

        initListener()
    }

    private fun initListener() {
        // Opens meeting creation with no existing item (null) in online-meeting mode.
        findViewById<FloatingActionButton>(R.id.floating_action_button).setOnClickListener {
            MeetingCreateActivity2.launch(this, null, MeetingCreateActivity2.MEETING_ONLINE)
        }

        // The meeting type travels as an Intent extra under "meetingType".
        findViewById<RelativeLayout>(R.id.rl_my_task).setOnClickListener {
            val intent =  Intent(this, MeetingMainActivity::class.java)
            intent.putExtra("meetingType",MeetingCreateActivity2.MEETING_ONLINE)
            startActivity(intent)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_online_meeting, menu)
        return true
    }

    /**
     * Runs each time the menu is prepared, so the icons, texts and click listeners on both action
     * views are set again and replace earlier ones. Every lookup is null-safe, so a missing item,
     * action view or child view is skipped rather than failing.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.action_special_topic)?.actionView?.findViewById<ImageView>(R.id.iv_icon)?.apply {
            setImageResource(R.mipmap.e_subject)
        }
        menu?.findItem(R.id.action_special_topic)?.actionView?.findViewById<TextView>(R.id.tv_action)?.apply {
            text = LanguageV2Util.getText("专题")
        }

        menu?.findItem(R.id.action_filter)?.actionView?.findViewById<ImageView>(R.id.iv_icon)?.apply {
            setImageResource(R.mipmap.icon_filter)
        }
        menu?.findItem(R.id.action_filter)?.actionView?.findViewById<TextView>(R.id.tv_action)?.apply {
            text = LanguageV2Util.getText("筛选")
        }

        // Clicks go to the action view itself, because onOptionsItemSelected does not receive
        // clicks on a custom action view.
        menu?.findItem(R.id.action_special_topic)?.actionView?.setOnClickListener {
            val bundle = Bundle().apply {
                putInt("meetingType",MeetingCreateActivity2.MEETING_ONLINE)
            }
            // Uses the BaseActivity overload that takes a target class and a bundle of extras.
            startActivity(MeetingSubjectActivity::class.java,bundle)
        }

        // Builds a fresh bundle on each click: a status list holding 2 and 4, plus the fixed
        // createType, containerType and modelType values, and the meeting type.
        menu?.findItem(R.id.action_filter)?.actionView?.setOnClickListener {
            val status = ArrayList<Int>().apply {
                add(2)
                add(4)
            }
            val bundle = Bundle().apply {
                putInt("createType", 32)
                putInt("containerType", 2)
                putIntegerArrayList("statuses", status)
                putInt("modelType", 32)
                putInt("meetingType",MeetingCreateActivity2.MEETING_ONLINE)
            }
            startActivity(FilterMeetingActivity::class.java,bundle)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Returns true for every item, so no selection reaches the superclass; only the home (up)
     * button has an action, which closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home){
            finish()
        }
        return true
    }

    /**
     * Left empty: every list is loaded by the fragments themselves.
     */
    override fun loadDate() {
    }

    override fun initView() {
        // Pages come straight from fragmentArr, so position 0 is the first fragment added in
        // onCreate.
        findViewById<ViewPager>(R.id.viewPager).adapter = object: FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragmentArr[position]
            }

            override fun getCount(): Int {
                return fragmentArr.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titleArr[position]
            }

            // Pages are kept instead of being destroyed
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            }
        }

        // The tab strip counts titleArr while the pager counts fragmentArr, so the two lists must
        // keep the same size for tabs and pages to line up.
        val navigator = CommonNavigator(this)
        navigator.adapter = object: CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleArr.size
            }

            // Each tab title fades between the grey normal color and the light-blue selected color
            // as the pager scrolls.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor = ContextCompat.getColor(this@OnlineMeetingActivity,R.color.grey_color1)
                colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(this@OnlineMeetingActivity, R.color.jyy_light_blue)
                colorTransitionPagerTitleView.text = titleArr[index]
                // Tapping a tab moves the pager to that index, and the binding below then moves
                // the indicator.
                colorTransitionPagerTitleView.setOnClickListener {
                    findViewById<ViewPager>(R.id.viewPager).currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            // A single light-blue line whose width follows the title content (MODE_WRAP_CONTENT).
            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                linePagerIndicator.setColors(ContextCompat.getColor(this@OnlineMeetingActivity, R.color.jyy_light_blue))
                return linePagerIndicator
            }

        }
        navigator.isAdjustMode = true
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = navigator
        // Links pager scrolling and page changes to the indicator, so swiping and tapping stay in
        // sync.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magic_indicator), findViewById<ViewPager>(R.id.viewPager))
    }

    /**
     * Checks six stored filter keys, including ones for other lists: a key is cleared by writing
     * null when nothing is stored there or when its bean has isSaveFilterData false. Only beans
     * flagged to be saved survive the screen closing.
     */
    override fun onDestroy() {
        super.onDestroy()
        // One writer is reused for every clear; each read uses its own InputUtil instance.
        val outputUtil = OutputUtil<Any>()
        // Each stored object is cast to the nullable bean type, so an empty key yields null and is
        // handled by the null check below.
        val meetingFilterBean: FilterSelectedBean? = InputUtil<Any>().readObjectFromLocal(this@OnlineMeetingActivity, "local.filter.bean.meeting") as FilterSelectedBean?
        val meeingSubjectFilterBean: FilterSelectedBean? = InputUtil<Any>().readObjectFromLocal(this@OnlineMeetingActivity, "local.filter.bean.meeting.subject") as FilterSelectedBean?
        val mineFilterBean: FilterSelectedBean? = InputUtil<Any>().readObjectFromLocal(this@OnlineMeetingActivity, "local.filter.bean.mine") as FilterSelectedBean?
        val assignFilterBean: FilterSelectedBean? = InputUtil<Any>().readObjectFromLocal(this@OnlineMeetingActivity, "local.filter.bean.assign") as FilterSelectedBean?

        val ccFilterBean: FilterSelectedBean? = InputUtil<Any>().readObjectFromLocal(this@OnlineMeetingActivity, "local.filter.bean.cc") as FilterSelectedBean?
        val assistFilterBean: FilterSelectedBean? = InputUtil<Any>().readObjectFromLocal(this@OnlineMeetingActivity, "local.filter.bean.assist") as FilterSelectedBean?

        if (meetingFilterBean == null || !meetingFilterBean.isSaveFilterData) {
            // For example, a meeting filter stored with isSaveFilterData false is wiped here,
            // while one with true is kept.
            outputUtil.writeObjectIntoLocal(this@OnlineMeetingActivity, "local.filter.bean.meeting", null)
        }
        if (meeingSubjectFilterBean == null || !meeingSubjectFilterBean.isSaveFilterData) {
            outputUtil.writeObjectIntoLocal(this@OnlineMeetingActivity, "local.filter.bean.meeting.subject", null)
        }
        if (mineFilterBean == null || !mineFilterBean.isSaveFilterData) {
            outputUtil.writeObjectIntoLocal(this@OnlineMeetingActivity, "local.filter.bean.mine", null)
        }
        if (assignFilterBean == null || !assignFilterBean.isSaveFilterData) {
            outputUtil.writeObjectIntoLocal(this@OnlineMeetingActivity, "local.filter.bean.assign", null)
        }
        if (ccFilterBean == null || !ccFilterBean.isSaveFilterData) {
            outputUtil.writeObjectIntoLocal(this@OnlineMeetingActivity, "local.filter.bean.cc", null)
        }
        if (assistFilterBean == null || !assistFilterBean.isSaveFilterData) {
            outputUtil.writeObjectIntoLocal(this@OnlineMeetingActivity, "local.filter.bean.assist", null)
        }
    }

}
