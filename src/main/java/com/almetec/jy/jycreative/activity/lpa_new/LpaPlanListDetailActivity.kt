/*
 * Shows the details of one LPA plan as two swipeable tabs, not-checked and checked, with a filter
 * drawer on the right. The launch extras (department and time range) are read in onCreate and
 * passed to both list fragments before initView builds the pager and tab strip. The filter
 * fragment is seeded with the same values shortly after it is attached. When a
 * LpaCheckFormFilterBean event arrives, the drawer closes and the title is updated to the chosen
 * department; the title-bar filter button opens the drawer again.
 */
package com.almetec.jy.jycreative.activity.lpa_new

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.DepartmentBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaPlanBean
import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean
import com.almetec.jy.jycreative.event.TimeRangeEvent
import com.almetec.jy.jycreative.fragment.lpa_new.LpaPlanListCheckedFragment
import com.almetec.jy.jycreative.fragment.lpa_new.LpaPlanListNotCheckedFragment
import com.almetec.jy.jycreative.fragment.lpa_new.PlanListDetailFilterFragment
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.TitleBar

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LpaPlanListDetailActivity : BaseActivity(), View.OnClickListener {
    companion object {
        /**
         * Each extra is added only when its argument is non-null, so the receiving side must
         * handle absent keys.
         */
        fun launch( context: Context,startTimeLong: Long?,endTimeLong: Long?,lpaPlanBean: LpaPlanBean?) {
            val intent = Intent(context, LpaPlanListDetailActivity::class.java)
            startTimeLong?.let {
                intent.putExtra("startTimeLong", it)
            }
            endTimeLong?.let {
                intent.putExtra("endTimeLong", it)
            }
            lpaPlanBean?.let {
                intent.putExtra("lpaPlanBean", lpaPlanBean)
            }
            context?.startActivity(intent)
        }
    }

    /**
     * Set only when a plan bean was passed; otherwise null, and the fragments get a null
     * department id.
     */
    private var departmentBean:DepartmentBean ?=null

    /**
     * Pages and titles are matched by index (0 is the not-checked tab, 1 the checked tab), so both
     * lists must keep the same length and order.
     */
    private val fragmentArr = ArrayList<BaseFragment>()
    private val titleArr = ArrayList<String>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lpa_plan_list_detail)

        val lpaPlanBean =
            (intent.getSerializableExtra("lpaPlanBean")) as LpaPlanBean?
        lpaPlanBean?.let {
            departmentBean=it.department
        }

        // getLongExtra returns 0 when the key is absent, so a null time from launch arrives here
        // as 0L rather than null.
        startTimeLong=intent.getLongExtra("startTimeLong",0)
        endTimeLong=intent.getLongExtra("endTimeLong",0)
        // The fragments are created before initView because the pager adapter built there reads
        // fragmentArr directly.
        fragmentArr.add(LpaPlanListNotCheckedFragment(departmentBean?.id,startTimeLong,endTimeLong))
        fragmentArr.add(LpaPlanListCheckedFragment(departmentBean?.id,startTimeLong,endTimeLong))

        titleArr.add(getText("未检查"))
        titleArr.add(getText("已检查"))

        initView()
        initListener()
    }

    private fun initListener(){
        // Makes the title bar's extra right button, the filter button, route its clicks to
        // onClick, which opens the drawer.
        findViewById<TitleBar>(R.id.title_bar).findViewById<LinearLayout>(R.id.ll_right_extra_one).setOnClickListener(this)
    }

    private var startTimeLong:Long?=null
    private var endTimeLong:Long?=null

    override fun initView() {
        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = LanguageV2Util.getText("详情")
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.visibility = View.GONE
        findViewById<TitleBar>(R.id.title_bar).findViewById<TextView>(R.id.tv_right_extra_one).text=LanguageV2Util.getText("筛选")
        findViewById<TitleBar>(R.id.title_bar).findViewById<ImageView>(R.id.image_right_extra_one).setImageResource(R.mipmap.e_filter)
        findViewById<TitleBar>(R.id.title_bar).findViewById<LinearLayout>(R.id.ll_right_extra_one).visibility=View.VISIBLE

        val lpaPlanBean =
            (intent.getSerializableExtra("lpaPlanBean")) as LpaPlanBean?

        lpaPlanBean?.let {
            // Overrides the plain title set above, so a passed plan shows its department name in
            // the title.
            findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = "详情-"+it.department.name
        }

        val viewPager=findViewById<ViewPager>(R.id.viewPager)

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page currently shown reaches the
        // resumed state; the other page stays started.
        viewPager.adapter=object :FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return fragmentArr[position]
            }

            override fun getCount(): Int {
                return fragmentArr.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titleArr[position]
            }

            // Pages are kept alive instead of being destroyed
            override fun destroyItem(container: ViewGroup, position: Int, any: Any) {

            }
        }

        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleArr.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = ContextCompat.getColor(mContext, R.color.grey_color1)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(mContext, R.color.jyy_light_blue)
                simplePagerTitleView.text = titleArr[index]
                // Tapping a tab title switches the pager to that page, and bind below moves the
                // indicator when the pager is swiped.
                simplePagerTitleView.setOnClickListener {
                    findViewById<ViewPager>(R.id.viewPager).currentItem=index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode=LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setColors(ContextCompat.getColor(mContext, R.color.jyy_light_blue))
                return indicator
            }
        }
        // Adjust mode spreads the two titles across the available width instead of letting them
        // scroll.
        commonNavigator.isAdjustMode = true
        findViewById<MagicIndicator>(R.id.magicIndicator).setNavigator(commonNavigator)
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magicIndicator), findViewById<ViewPager>(R.id.viewPager))

        // The filter panel is hosted in the drawer container filterFL; the commit is asynchronous,
        // so the fragment is not ready right after this call.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val filterFragment = PlanListDetailFilterFragment()
        fragmentTransaction.replace(R.id.filterFL, filterFragment)
        fragmentTransaction.commit()

        // Waits 500 ms so the committed filter fragment can create its views before values are
        // pushed into it. A 0L time is turned back into null: for example, launching with
        // startTimeLong null stores no extra, onCreate reads 0L, and TimeRangeEvent receives null
        // for the start.
        handlerMain.postDelayed({
            filterFragment.setNeedToSave(false)
            val time = TimeRangeEvent(
                if (startTimeLong==null||startTimeLong==0L)
                    null
                else
                    startTimeLong
                ,
                if (endTimeLong==null||endTimeLong==0L)
                    null
                else
                    endTimeLong
            )
            filterFragment.updateTime(time)
            filterFragment.updateDepartment(departmentBean)
        },500)

    }

    /**
     * Handles a LpaCheckFormFilterBean posted on the event bus, delivered on the main thread: it
     * closes the drawer and retitles the screen, with the plain title when no department was
     * chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeDrawer(event: LpaCheckFormFilterBean) {
        findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.END)
        if (event.departmentBean==null) {
            findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = LanguageV2Util.getText("详情")
        } else {
            findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = "详情-" + event.departmentBean?.name
        }
    }

    override fun loadDate() {}

    /**
     * Only the filter button is handled; any other view id, or a null view, does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_right_extra_one -> {
                findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.END)
            }

        }
    }


}
