/*
 * Shows an equipment-check detail screen with two pages, "not checked" and "checked", in a
 * ViewPager under a MagicIndicator tab strip, plus a drawer whose filter pane changes with the
 * selected page. onCreate reads the launch extras, builds the page fragments and titles, and only
 * then calls initView, because the pager and tab adapters read fragmentArr and titleArr. Each page
 * change swaps the drawer's filter fragment. The title bar's extra button opens the drawer, and a
 * LpaCheckFormFilterBean event closes it and rewrites the title from the chosen department.
 */
package com.almetec.jy.jycreative.activity.equipment_check

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.equipment_check.EquipmentCheckSituation
import com.almetec.jy.jycreative.bean.lpa_new.LpaPlanBean
import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean
import com.almetec.jy.jycreative.fragment.equipment_check.CheckDetailListCheckedFragment
import com.almetec.jy.jycreative.fragment.equipment_check.CheckDetailListNotCheckedFragment
import com.almetec.jy.jycreative.fragment.equipment_check.TPMCheckSituationDetailAllFragment
import com.almetec.jy.jycreative.fragment.equipment_check.TPMCheckSituationDetailFilterFragment
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.TitleBar

import java.io.Serializable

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

/**
 * Hosts the pager, the tab strip and the filter drawer, and receives the filter event that closes
 * the drawer.
 */
class CheckDetailListActivity : BaseActivity(),View.OnClickListener {
    //确定是否只看
    private var isMine: Boolean = false
    private var startTimeLong: Long? = null
    private var endTimeLong: Long? = null
    private var equipmentCheckSituation : EquipmentCheckSituation? = null
    private val fragmentArr = arrayListOf<BaseFragment>()
    private val titleArr = arrayListOf<String>()

    /**
     * These two filter fragments are created once and reused on every page switch. Index 0 belongs
     * to page 0 and index 1 to page 1.
     */
    private val filterFragmentArr = listOf<BaseFragment>(
        TPMCheckSituationDetailFilterFragment(),
        TPMCheckSituationDetailAllFragment()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lpa_plan_list_detail)
        isMine = intent.getBooleanExtra("isMine", false)
        // The cast runs only when the extra is present, so equipmentCheckSituation stays null if
        // launch was given null.
        intent.getSerializableExtra("equipmentCheckSituation")?.let{
            equipmentCheckSituation = it as EquipmentCheckSituation
        }
        // launch omits null times, and getLongExtra then returns 0. A null startTimeLong passed to
        // launch therefore ends up here as 0, not null.
        startTimeLong = intent.getLongExtra("startTimeLong",0)
        endTimeLong = intent.getLongExtra("endTimeLong",0)


        // The order of these adds sets the page positions. isMine goes only to the not-checked
        // page.
        fragmentArr.add(CheckDetailListNotCheckedFragment(equipmentCheckSituation,isMine))
        fragmentArr.add(CheckDetailListCheckedFragment(equipmentCheckSituation))

        // Titles are added in the same order as fragmentArr, so titleArr[i] labels fragmentArr[i].
        titleArr.add(getText("未检查"))
        titleArr.add(getText("已检查"))

        initView()
        initListener()
    }

    private fun initListener() {
        // The right-extra container is the click target, so taps on its icon or its text both
        // reach onClick.
        findViewById<TitleBar>(R.id.title_bar).findViewById<LinearLayout>(R.id.ll_right_extra_one).setOnClickListener(this)
    }

    override fun loadDate() {

    }

    override fun initView() {
        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = LanguageV2Util.getText("详情")
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.visibility = View.GONE
        findViewById<TitleBar>(R.id.title_bar).findViewById<TextView>(R.id.tv_right_extra_one).text = LanguageV2Util.getText("筛选")
        findViewById<TitleBar>(R.id.title_bar).findViewById<ImageView>(R.id.image_right_extra_one).setImageResource(R.mipmap.e_filter)
        findViewById<TitleBar>(R.id.title_bar).findViewById<LinearLayout>(R.id.ll_right_extra_one).visibility = View.VISIBLE
        // launch never puts this extra, so this branch runs only when another caller supplies a
        // LpaPlanBean. It then shows the department name in the title.
        val lpaPlanBean = intent.getSerializableExtra("lpaPlanBean")
        lpaPlanBean?.let{
            lpaPlanBean as LpaPlanBean
            findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = "详情-${lpaPlanBean.department.name}"
        }

        //创建ViewPager
        findViewById<ViewPager>(R.id.viewPager).adapter =
            object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment {
                    return fragmentArr[position]
                }

                override fun getCount(): Int {
                    return fragmentArr.size
                }

                override fun getPageTitle(position: Int): CharSequence {
                    return titleArr[position]
                }

                // Left empty, so a page that leaves the offscreen range keeps its fragment instead
                // of having it detached by the adapter.
                override fun destroyItem(
                    container: ViewGroup,
                    position: Int,
                    part: Any
                ) {
                }
            }
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Pages 0 and 1 each get their own filter fragment in filterFL. Any other position
            // adds nothing, and an empty transaction is committed.
            override fun onPageSelected(position: Int) {
                val beginTransaction = supportFragmentManager.beginTransaction()
                when(position){
                    0 ->{
                        beginTransaction.replace(R.id.filterFL,filterFragmentArr[0])
                    }
                    1 ->{
                        beginTransaction.replace(R.id.filterFL,filterFragmentArr[1])
                        // commit is asynchronous, so setNeedToSave(false) is deferred 500 ms until
                        // after the replace has taken effect.
                        handlerMain.postDelayed({
                                           (filterFragmentArr[1] as TPMCheckSituationDetailAllFragment).setNeedToSave(
                                               false
                                           )
                                             },500)
                    }
                }
                beginTransaction.commit()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        //创建magicIndicate
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The tab count comes from titleArr, so it always matches the pager's fragmentArr
            // size.
            override fun getCount(): Int = titleArr.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor = ContextCompat.getColor(mContext, R.color.grey_color1)
                colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(mContext, R.color.jyy_light_blue)
                colorTransitionPagerTitleView.text = titleArr[index]
                // Tapping a tab moves the pager, which in turn fires onPageSelected and swaps the
                // filter pane.
                colorTransitionPagerTitleView.setOnClickListener {
                    findViewById<ViewPager>(R.id.viewPager).currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {

                val linePagerIndicator = LinePagerIndicator(context)
                // MODE_WRAP_CONTENT makes the underline as wide as the title text rather than the
                // whole tab.
                linePagerIndicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                linePagerIndicator.setColors(ContextCompat.getColor(mContext, R.color.jyy_light_blue))
                return linePagerIndicator
            }
        }
        // Adjust mode spreads the two tabs evenly across the strip width.
        commonNavigator.isAdjustMode = true
        findViewById<MagicIndicator>(R.id.magicIndicator).navigator = commonNavigator
        // Binds the indicator to the pager so scrolling and selection stay in sync both ways.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magicIndicator),
            findViewById<ViewPager>(R.id.viewPager)
        )
        // onPageSelected does not fire for the first page, so page 0's filter fragment is put in
        // place here.
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.filterFL,filterFragmentArr[0])
        beginTransaction.commit()

        // Same 500 ms deferral as on a page switch, applied to the initial page-0 filter fragment.
        handlerMain.postDelayed({
                                    ( filterFragmentArr[0] as TPMCheckSituationDetailFilterFragment).setNeedToSave(false)
                                },500)


    }

    override fun onClick(v: View?) {
        // The filter button is the only view that is handled. It opens the drawer from the end
        // edge.
        when(v?.id){
            R.id.ll_right_extra_one ->{
                findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.END)
            }
        }
    }

    companion object {
        /**
         * Null time or situation arguments are skipped, so the receiver falls back to 0 or null.
         * isMine is always written.
         */
        fun launch(context: Context, startTimeLong: Long?,endTimeLong:Long?,equipmentCheckSituation:EquipmentCheckSituation? ,isMine: Boolean) {
            val intent = Intent(context, CheckDetailListActivity::class.java)
            intent.putExtra("isMine", isMine)
            startTimeLong?.let {
                intent.putExtra("startTimeLong", it)
            }
            endTimeLong?.let{
                intent.putExtra("endTimeLong",it)
            }
            equipmentCheckSituation?.let {
                // The explicit Serializable cast picks the Serializable overload of putExtra.
                // onCreate reads the value back with getSerializableExtra.
                intent.putExtra("equipmentCheckSituation",it as Serializable)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Runs on the main thread because it touches the drawer and the title bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeDrawer(event: LpaCheckFormFilterBean) {
        findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.END)
        // A null departmentBean resets the title to the plain "详情" text. Otherwise the department
        // name is appended, for example "详情-Assembly".
        if (event.departmentBean == null){
            findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = LanguageV2Util.getText("详情")
        }else {
            findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = "详情-${event.departmentBean?.name}"
        }
    }

}
