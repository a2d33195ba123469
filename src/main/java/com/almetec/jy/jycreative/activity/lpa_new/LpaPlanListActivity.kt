/*
 * Hosts a plan list fragment and a filter fragment that sits in an end-side drawer, passing the
 * department, time range and time index from the intent. The title bar's filter button opens the
 * drawer, and a posted LpaCheckFormFilterBean event closes it. Times use 0 to mean "not set" on
 * the way in and null inside the fragments.
 */
package com.almetec.jy.jycreative.activity.lpa_new

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean
import com.almetec.jy.jycreative.event.TimeRangeEvent
import com.almetec.jy.jycreative.fragment.lpa_new.LpaPlanListNextFragment
import com.almetec.jy.jycreative.fragment.lpa_new.PlanListFilterFragment
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.TitleBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LpaPlanListActivity:BaseActivity(), View.OnClickListener {
    companion object{
        /**
         * Null times are simply not put into the intent; initView reads a missing time as 0 and
         * maps 0 back to null, so a real timestamp of 0 is also treated as absent.
         */
        fun launch(context: Context, departmentId: Long, startTimeLong: Long?, endTimeLong: Long?,timeIndex:Int = 0) {
            val intent = Intent(context, LpaPlanListActivity::class.java)
            intent.putExtra("departmentId", departmentId)
            intent.putExtra("timeIndex", timeIndex)
            if (startTimeLong != null) intent.putExtra("startTimeLong", startTimeLong)
            if (endTimeLong != null) intent.putExtra("endTimeLong", endTimeLong)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_lpa_plan_list)

        initView()
        initListener()
    }

    /**
     * Nothing is loaded here; the list fragment gets everything it needs through its constructor
     * arguments.
     */
    override fun loadDate() {

    }

    override fun initView() {
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.visibility = View.GONE
        findViewById<TitleBar>(R.id.title_bar).findViewById<TextView>(R.id.tv_right_extra_one).text = LanguageV2Util.getText("筛选")
        findViewById<TitleBar>(R.id.title_bar).findViewById<ImageView>(R.id.image_right_extra_one).setImageResource(R.mipmap.e_filter)
        findViewById<TitleBar>(R.id.title_bar).findViewById<LinearLayout>(R.id.ll_right_extra_one).visibility = View.VISIBLE
        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = "计划列表"

        val manager = supportFragmentManager.beginTransaction()
        val departmentId = intent.getLongExtra("departmentId", 0L)
        val startTimeLong = intent.getLongExtra("startTimeLong", 0L)
        val endTimeLong = intent.getLongExtra("endTimeLong", 0L)
        val timeIndex = intent.getIntExtra("timeIndex", 0)
        // Each 0 time becomes null; e.g. startTimeLong absent and endTimeLong 1000 pass (null,
        // 1000).
        manager.replace(R.id.containerFL, LpaPlanListNextFragment(departmentId, if(startTimeLong == 0L)null else startTimeLong, if(endTimeLong == 0L) null else endTimeLong, timeIndex))
        manager.commit()

        val manager1 = supportFragmentManager.beginTransaction()
        val fragment = PlanListFilterFragment()
        manager1.replace(R.id.filterFL,fragment)
        manager1.commit()

        // commit() is asynchronous, so the filter fragment is configured after a 1000 ms delay
        // rather than straight after its transaction.
        handlerMain.postDelayed({
           fragment.updateTime(TimeRangeEvent(if(startTimeLong == 0L)null else startTimeLong, if(endTimeLong == 0L) null else endTimeLong))
            // The same time range is pushed into the filter with saving turned off.
            fragment.setNeedToSave(false)
        },1000L)
    }

    private fun initListener(){
        findViewById<TitleBar>(R.id.title_bar).findViewById<LinearLayout>(R.id.ll_right_extra_one).setOnClickListener(this)
    }

    /**
     * Only the filter button is handled; other ids fall through and do nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_right_extra_one ->{
                findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.END)
            }
        }
    }

    /**
     * Runs on the main thread for each posted LpaCheckFormFilterBean, whatever it holds, and
     * closes the end drawer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeDrawer(event:LpaCheckFormFilterBean){
        findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.END)
    }
}
