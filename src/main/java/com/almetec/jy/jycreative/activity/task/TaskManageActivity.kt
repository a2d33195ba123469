/*
 * Shows two list screens, a task list and a problem list, as fragments stacked in one container,
 * with a bottom tab bar that switches between them and a matching filter fragment in the filter
 * container. onCreate fills the list array and adds both lists. initView then sets up the title
 * bar and tabs and installs the first filter. initListener wires the clicks, and loadDate requests
 * the module config that the add action later reads from MyApplication. The tab badge is requested
 * again on each resume and updated from EventFilterBean events. Subclasses can override the open
 * hooks to supply other fragments, icons, texts, badge or add behaviour.
 */
package com.almetec.jy.jycreative.activity.task

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.ReportActivity2
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.CompanyModelBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.RedCountBean
import com.almetec.jy.jycreative.bean.tf4.TF4ReportBean
import com.almetec.jy.jycreative.event.TF4TaskFilterEvent
import com.almetec.jy.jycreative.fragment.task.ProblemFilterFragment
import com.almetec.jy.jycreative.fragment.task.ProblemListFragment
import com.almetec.jy.jycreative.fragment.task.TaskFilterFragment
import com.almetec.jy.jycreative.fragment.task.TaskListFragment
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.LanguageUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.MeetingTabBar
import com.almetec.jy.jycreative.widget.TitleBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlin.jvm.JvmStatic

open class TaskManageActivity : BaseActivity(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun launch(context: Context, companyModelBean: CompanyModelBean) {
            val intent = Intent(context, TaskManageActivity::class.java)
            intent.putExtra(
                "titleName",
                LanguageUtil.getValueByString(companyModelBean.chineseName, companyModelBean.englishName)
            )
            context.startActivity(intent)
        }
    }

    /**
     * Entries 0 and 1 must line up with tab indices 0 and 1, because onCreate and the tab handler
     * index both arrays directly; fewer than two entries throws.
     */
    protected open val fragmentArr = ArrayList<Fragment>()
    protected open val filterFragmentArr = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tf4)

        // Must run before the transaction below, which reads fragmentArr[0] and fragmentArr[1].
        initShownFragment()
        // Both lists are added once and then only toggled by show/hide, so each keeps its state
        // across tab switches. Lists restored after a recreate are removed first, as tab switches
        // only toggle the new ones.
        supportFragmentManager.beginTransaction().run {
            supportFragmentManager.fragments.filter { it.id == R.id.fl_content }.forEach { remove(it) }
            add(R.id.fl_content, fragmentArr[0])
            add(R.id.fl_content, fragmentArr[1])
            show(fragmentArr[0])
            hide(fragmentArr[1])
            commit()
        }

        // initView fills filterFragmentArr, so it has to run before any tab click reaches the
        // handler set up in initListener.
        initView()
        initListener()
        loadDate()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the badge is refreshed after leaving for
        // NewProblemActivity or the report screen.
        getAllModelRedCount()
    }

    private fun initListener() {
        findViewById<TitleBar>(R.id.title_bar).llRightExtraOne.setOnClickListener(this)
        findViewById<TitleBar>(R.id.title_bar).findViewById<LinearLayout>(R.id.ll_right_extra_one).setOnClickListener(this)
        findViewById<TitleBar>(R.id.title_bar).findViewById<LinearLayout>(R.id.ll_right_extra_two).setOnClickListener(this)
        findViewById<MeetingTabBar>(R.id.tab_bar).setOnTabClickListener { index, _ ->
            // index 2 is the add button, the others switch the shown list
            if (index == 2) {
                clickAddIcon()
            } else {
                supportFragmentManager.beginTransaction().run {
                    hide(fragmentArr[0])
                    hide(fragmentArr[1])
                    // Hiding both lists first means the handler never needs to track which list
                    // was visible.
                    show(fragmentArr[index])
                    // Unlike the lists, the filter fragment is swapped with replace, so the
                    // previous filter is removed and its view is rebuilt each time its tab is
                    // chosen again.
                    replace(R.id.fl_filter, filterFragmentArr[index])
                    commit()
                }
            }
        }
    }

    protected open fun clickAddIcon() {
        // The config is stored only when getConfig's request succeeds, so a tap before the
        // response arrives or after it fails shows the toast and opens nothing.
        if (MyApplication.getMyApplication().ehsConfigBean == null) {
            showShortToast("请联系管理员添加模块配置")
            return
        }
        NewProblemActivity.create(this)
    }

    override fun initView() {
        // Comes from the extra set in launch; it is null if the activity was started without it.
        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = intent.getStringExtra("titleName")
        findViewById<TitleBar>(R.id.title_bar).imLeft.setImageResource(R.mipmap.icon_home_blue)
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.visibility = View.GONE
        findViewById<TitleBar>(R.id.title_bar).findViewById<TextView>(R.id.tv_right_extra_two).text = LanguageV2Util.getText("报表")
        findViewById<TitleBar>(R.id.title_bar).findViewById<ImageView>(R.id.image_right_extra_two).setImageResource(R.mipmap.icon_report_form)
        findViewById<TitleBar>(R.id.title_bar).findViewById<LinearLayout>(R.id.ll_right_extra_two).visibility = View.VISIBLE
        findViewById<TitleBar>(R.id.title_bar).findViewById<TextView>(R.id.tv_right_extra_one).text = LanguageV2Util.getText("筛选")
        findViewById<TitleBar>(R.id.title_bar).findViewById<ImageView>(R.id.image_right_extra_one).setImageResource(R.mipmap.e_filter)
        findViewById<TitleBar>(R.id.title_bar).findViewById<LinearLayout>(R.id.ll_right_extra_one).visibility = View.VISIBLE

        findViewById<MeetingTabBar>(R.id.tab_bar).setCurrentIndex(0)
        initBottomNavigatorIcon()
        initBottomNavigatorText()

        // The filter list is only filled here, not in onCreate, so index 0 exists just after this
        // call.
        initFilterFragment()
        supportFragmentManager.beginTransaction().run {
            // replace clears whatever fragment is already in fl_filter, including one restored
            // after a recreate.
            replace(R.id.fl_filter, filterFragmentArr[0])
            commit()
        }
    }

    override fun loadDate() {
        getConfig()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The filter button opens the end-side drawer, and the two event handlers below close
            // it again.
            R.id.ll_right_extra_one -> findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.END)
            R.id.ll_right_extra_two -> ReportActivity2.launch(mContext)
        }
    }

    private fun getConfig() {
        val map = HashMap<String, Any>()
        // The module id selects which module's issue config the server returns.
        map["companyModelsId"] = MyApplication.getMyApplication().companyModelsId

        RestClient.create()
            .url("v2/appServer/issueServer/issueConfig/app")
            .params(map)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(
                TaskManageActivityConfigSubscriber(ErrorHandlerHelper.getInstance().errorHandler)
            )
    }

    /**
     * Override to supply other lists, keeping exactly two in tab order.
     */
    protected open fun initShownFragment() {
        fragmentArr.add(TaskListFragment())
        fragmentArr.add(ProblemListFragment())
    }

    protected open fun initFilterFragment() {
        filterFragmentArr.add(TaskFilterFragment())
        filterFragmentArr.add(ProblemFilterFragment())
    }

    /**
     * Both image lists hold two entries, one per list tab, in the same order as fragmentArr.
     */
    protected open fun initBottomNavigatorIcon() {
        findViewById<MeetingTabBar>(R.id.tab_bar).unSelectedImageList = listOf(
            R.mipmap.classify_up,
            R.mipmap.icon_find_list_unselect
        )
        findViewById<MeetingTabBar>(R.id.tab_bar).selectedImageList = listOf(
            R.mipmap.classify_down,
            R.mipmap.icon_find_list_select
        )
        findViewById<MeetingTabBar>(R.id.tab_bar).setCurrentIndex(0)
    }

    protected open fun initBottomNavigatorText() {
        findViewById<MeetingTabBar>(R.id.tab_bar).findViewById<TextView>(R.id.tv_left).text = LanguageV2Util.getText("我的任务")
        findViewById<MeetingTabBar>(R.id.tab_bar).findViewById<TextView>(R.id.tv_right).text = LanguageV2Util.getText("问题列表")
    }

    /**
     * A filter result being posted closes the drawer; one overload per event type lets EventBus
     * deliver either type to this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeDrawer(event: TF4TaskFilterEvent) {
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.END)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeDrawer(event: TF4ReportBean) {
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.END)
    }

    override fun onEventMainThread(event: EventFilterBean) {
        super.onEventMainThread(event)
        // Only the first entry whose module id matches is applied; if the bean or its list is
        // null, the badge is left as it was.
        event.eventRedCountBean?.redCountBeans?.let {
            for (redCountBean in it) {
                if (redCountBean.companyModelsId == MyApplication.getMyApplication().companyModelsId) {
                    updateRedCount(redCountBean)
                    break
                }
            }
        }
    }

    protected open fun updateRedCount(redCountBean: RedCountBean) {
        // A null count hides the badge; otherwise the same count string is both shown and made
        // visible.
        if (redCountBean.getTotalReadCount(this) != null) {
            findViewById<MeetingTabBar>(R.id.tab_bar).tvRedLeft.visibility = View.VISIBLE
            findViewById<MeetingTabBar>(R.id.tab_bar).tvRedLeft.text = redCountBean.getTotalReadCount(this)
        } else {
            findViewById<MeetingTabBar>(R.id.tab_bar).tvRedLeft.visibility = View.GONE
        }
    }
}
