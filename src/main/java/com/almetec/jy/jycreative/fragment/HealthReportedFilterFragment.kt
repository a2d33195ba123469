/*
 * Builds a filter panel for health reports in one of two modes chosen by isReported: a reported
 * mode with a yes/no choice plus a department, and a not-reported mode with a name search plus a
 * department. onCreateView loads any saved filter JSON from SharedPreferences into the matching
 * event object, inflates the layout once and wires the listeners. Department picks come back
 * through the EventBus subscriber onChooseDept, which updates departmentId and the label.
 * Confirming posts a fresh event on the default EventBus, then saveFilterData stores or clears the
 * JSON according to the save checkbox, and restoreFilterData copies the held event back into the
 * views.
 */
package com.almetec.jy.jycreative.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.DepartmentBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.event.HealthNotReportedEvent
import com.almetec.jy.jycreative.event.HealthReportedEvent
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.zalritra.common.base.AppManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//健康汇报筛选
class HealthReportedFilterFragment(
    var isReported: Boolean,
    var departmentBean: DepartmentBean? = null
) : BaseFragment(), View.OnClickListener {

    private var rootView: View? = null
    private var deptTV: TextView? = null

    private var searchView: SearchView? = null

    //0 未选, 1 是, 2 否
    private var isOk: Int = 0

    /**
     * Zero means no department; it is seeded from the constructor's departmentBean, replaced by
     * onChooseDept or restoreFilterData, and reset by the clear button.
     */
    private var departmentId: Long = 0L

    /**
     * Updated on every keystroke, so confirming in not-reported mode uses the typed text even when
     * the query was never submitted.
     */
    private var searchName: String? = null

    /**
     * Assigned in onCreateView before anything saves; the file name ends with isReported, so the
     * two modes keep separate stored filters, e.g. the cache key plus "true" versus plus "false".
     */
    private lateinit var spf: SharedPreferences

    /**
     * Only the event matching isReported is initialized in onCreateView, and every later access is
     * guarded by the same flag, so the other lateinit stays untouched in that mode.
     */
    private lateinit var healthReportedEvent: HealthReportedEvent
    private lateinit var healthNotReportedEvent: HealthNotReportedEvent
    private lateinit var loginBean: LoginBean

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A recreated view reuses the first inflated one, so the preference loading, login read
        // and listener wiring below run only once per fragment instance.
        if (rootView != null) {
            return rootView
        }
        spf = mContext.getSharedPreferences(
            getFilterCacheKey() + isReported,
            Context.MODE_PRIVATE
        )
        if (isReported) {
            // A parse that yields null, such as when nothing was saved, falls back to a new
            // default event.
            val filterStr = spf.getString("filter", "")
            var result: HealthReportedEvent? = JSON.parseObject(
                filterStr,
                HealthReportedEvent::class.java
            )
            if (result != null) {
                healthReportedEvent = result
            } else {
                healthReportedEvent = HealthReportedEvent()
            }
        } else {
            val filterStr = spf.getString("filter", "")
            var result: HealthNotReportedEvent? = JSON.parseObject(
                filterStr,
                HealthNotReportedEvent::class.java
            )
            if (result != null) {
                healthNotReportedEvent = result
            } else {
                healthNotReportedEvent = HealthNotReportedEvent()
            }
        }

        rootView = View.inflate(mContext, R.layout.fragment_health_reported_filter, null)
        // The stored login is cast directly and used only to give the department chooser its
        // starting department.
        loginBean = InputUtil<LoginBean>().readObjectFromLocal(
            mContext,
            "JYCreateL1"
        ) as LoginBean
        // A null departmentBean or a null id leaves departmentId at 0.
        departmentId = departmentBean?.id ?: 0
        initView()
        initListener()
        return rootView
    }

    override fun initView() {
        val saveFilterCB = rootView?.findViewById<CheckBox>(R.id.cb_save_filter)
        saveFilterCB?.text = LanguageV2Util.getText("保存筛选条件")
        searchView = rootView?.findViewById(R.id.search_view)
        // Reported mode shows the yes/no row and hides the search box; not-reported mode does the
        // opposite.
        if (isReported) {
            rootView?.findViewById<LinearLayout>(R.id.ll_search)?.visibility = View.GONE
            rootView?.findViewById<LinearLayout>(R.id.ll_yes_or_no)?.visibility = View.VISIBLE
        } else {
            rootView?.findViewById<LinearLayout>(R.id.ll_search)?.visibility = View.VISIBLE
            rootView?.findViewById<LinearLayout>(R.id.ll_yes_or_no)?.visibility = View.GONE
        }
        deptTV = rootView?.findViewById(R.id.tv_app_department_name)
        deptTV?.apply {
            text = departmentBean?.name ?: ""
        }

        initSearchView()
        super.initView()
    }

    override fun getDate() {
    }

    private fun initSearchView() {
        searchView?.apply {
            // Keeps the search field expanded, sets 14sp grey text, and makes the search plate
            // background fully transparent.
            this.setIconifiedByDefault(false)
            val text = findViewById<TextView>(androidx.appcompat.R.id.search_src_text)
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            text.setTextColor(ContextCompat.getColor(activity!!, R.color.grey_color2))
            findViewById<LinearLayout>(androidx.appcompat.R.id.search_plate)
                .setBackgroundColor(0x00000000)
        }
    }

    private fun initListener() {
        rootView?.findViewById<TextView>(R.id.tv_clear)?.setOnClickListener(this)
        rootView?.findViewById<RelativeLayout>(R.id.rl_choose_department)
            ?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener(this)
        // rb_yes maps to 1 and rb_no to 2; any other id leaves isOk unchanged, which is why the
        // clear button resets it itself.
        rootView?.findViewById<RadioGroup>(R.id.radio_group)?.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.rb_yes -> {
                    isOk = 1
                }
                R.id.rb_no -> {
                    isOk = 2
                }
            }
        }

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting posts a not-reported event at once with the current departmentId and
            // query, without pressing confirm and without calling saveFilterData.
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchName = query
                healthNotReportedEvent = HealthNotReportedEvent(departmentId, searchName)
                healthNotReportedEvent.isSaveFilter =
                    rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.isChecked ?: false
                healthNotReportedEvent.searchName = searchName
                EventBus.getDefault().post(healthNotReportedEvent)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                searchName = newText
                return true
            }
        })


    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Clearing resets the views and fields but posts no event, leaves the save checkbox as
            // it is and leaves stored preferences untouched.
            R.id.tv_clear -> {
                rootView?.findViewById<RadioButton>(R.id.rb_yes)?.isChecked = false
                rootView?.findViewById<RadioButton>(R.id.rb_no)?.isChecked = false
                deptTV?.text = ""
                isOk = 0
                departmentId = 0
                searchView?.setQuery("", false)
            }
            R.id.rl_choose_department -> {
                // The foreground activity is cast to BaseActivity to open the chooser; the chosen
                // department comes back later through onChooseDept.
                val baseActivity =
                    AppManager.getAppManager().currentActivity() as BaseActivity
                baseActivity.chooseDept(loginBean.department)
            }
            R.id.tv_confirm -> {
                if (isReported) {
                    // A new event is built on each confirm; the department name is copied from the
                    // label, so after a clear it is an empty string.
                    healthReportedEvent = HealthReportedEvent(isOk, departmentId)
                    healthReportedEvent.isSaveFilter =
                        rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.isChecked ?: false
                    healthReportedEvent.departmentName = deptTV?.text.toString()
                    EventBus.getDefault().post(healthReportedEvent)
                } else {
                    healthNotReportedEvent = HealthNotReportedEvent(departmentId, searchName)
                    healthNotReportedEvent.isSaveFilter =
                        rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.isChecked ?: false
                    healthNotReportedEvent.departmentName = deptTV?.text.toString()
                    EventBus.getDefault().post(healthNotReportedEvent)
                }
                // Runs after posting so it can read the isSaveFilter value just set on the event.
                saveFilterData()
            }
        }
    }


    /**
     * Delivered on the main thread; a null event or a missing department sets the label to null
     * and departmentId to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChooseDept(eventBean: EventFilterBean?) {
        val department = eventBean?.deptBeanEvent?.departmentBean
        deptTV?.apply {
            text = department?.name
        }
        departmentId = department?.id ?: 0

    }

    /**
     * Copies the held event into the views and departmentId; isOk itself is set only through the
     * radio listener when check fires.
     */
    override fun restoreFilterData() {
        if (isReported) {
            deptTV?.text = healthReportedEvent.departmentName
            departmentId = healthReportedEvent.departmentId
            rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.isChecked =
                healthReportedEvent.isSaveFilter
            // 1 checks rb_yes, 2 checks rb_no, and any other value leaves both unchecked.
            if (healthReportedEvent.isOk == 1) {
                rootView?.findViewById<RadioGroup>(R.id.radio_group)?.check(R.id.rb_yes)
            } else if (healthReportedEvent.isOk == 2) {
                rootView?.findViewById<RadioGroup>(R.id.radio_group)?.check(R.id.rb_no)
            } else {
                rootView?.findViewById<RadioGroup>(R.id.radio_group)?.clearCheck()
            }
        } else {
            rootView?.findViewById<CheckBox>(R.id.cb_save_filter)?.isChecked =
                healthNotReportedEvent.isSaveFilter
            // Passing false fills the search box without submitting, so restoring posts no event.
            searchView?.setQuery(healthNotReportedEvent.searchName, false)
            deptTV?.text = healthNotReportedEvent.departmentName
            departmentId = healthNotReportedEvent.departmentId
        }
    }

    override fun saveFilterData() {
        //将过滤器信息，保存到缓存空间
        if (isReported) {
            // An unchecked box writes null, which SharedPreferences treats as removing the key, so
            // the next onCreateView reads the empty default and starts from a fresh event.
            if (healthReportedEvent.isSaveFilter) {
                spf.edit().putString("filter", JSON.toJSONString(healthReportedEvent)).apply()
            } else {
                spf.edit().putString("filter", null).apply()
            }
        } else {
            if (healthNotReportedEvent.isSaveFilter) {
                spf.edit().putString("filter", JSON.toJSONString(healthNotReportedEvent)).apply()
            } else {
                spf.edit().putString("filter", null).apply()
            }
        }
    }

}
