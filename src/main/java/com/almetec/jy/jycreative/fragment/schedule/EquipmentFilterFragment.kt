/*
 * Provides a filter panel for the schedule equipment list. The area comes in through the event
 * bus, and the search text is tracked as the user types. Either confirming or submitting the
 * search posts a RefreshScheduleEquipmentAfterFilter with the current areaId, searchKey and host
 * activity class. The listeners and the event handler share areaId and searchKey, and reset clears
 * both. initListener must run after initView, because it registers on the searchView that initView
 * looks up.
 */
package com.almetec.jy.jycreative.fragment.schedule

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.event.RefreshScheduleEquipmentAfterFilter

import org.greenrobot.eventbus.EventBus

class EquipmentFilterFragment : BaseFragment(), View.OnClickListener {

    private lateinit var rootView: View
    private lateinit var areaTV: TextView
    private lateinit var searchView: SearchView
    /**
     * This is null until an area event arrives or after a reset, and then the posted filter
     * carries no area.
     */
    private var areaId: Long?=null
    private var searchKey: String? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_schedule_equipment_filter, null)
        initView()
        initListener()

        return rootView
    }

    override fun getDate() {

    }

    override fun initView() {
        super.initView()
        areaTV = rootView.findViewById(R.id.tv_area)
        searchView = rootView.findViewById(R.id.search_view)
        searchView.setIconifiedByDefault(false)
        val textView = searchView.findViewById<TextView>(R.id.search_src_text)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // The double-bang throws if the fragment is not attached when initView runs.
        textView.setTextColor(ContextCompat.getColor(activity!!, R.color.grey_color2))
        val searchPlate =
                searchView.findViewById<LinearLayout>(R.id.search_plate)
        // A color value of 0 is fully transparent, so this removes the underline plate behind the
        // query text.
        searchPlate.setBackgroundColor(0)
    }

    private fun initListener() {
        rootView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_reset).setOnClickListener(this)
        rootView.findViewById<RelativeLayout>(R.id.rl_area).setOnClickListener(this)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchKey = query
                // A submit posts straight away with the latest area, so the user does not need to
                // press confirm.
                EventBus.getDefault().post(
                        RefreshScheduleEquipmentAfterFilter(
                                areaId,
                                searchKey,
                                requireActivity().javaClass
                        )
                )
                // Returning true tells SearchView that the submit has been handled here.
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each keystroke only stores the text, so confirm later posts whatever is typed,
                // even if it was never submitted.
                searchKey = newText;
                return true
            }

        })
    }

    override fun onEventMainThread(eventBusBean: EventFilterBean?) {
        super.onEventMainThread(eventBusBean)
        // This needs both the wrapper and its area list to be non-null and non-empty, and
        // otherwise the current area is kept.
        val areas = eventBusBean?.eventBusAreaBean?.areas
        if (areas != null && areas.size > 0) {
            // The last area in the list is taken, so for the areas A, B, C, C becomes the filter.
            val areasBean = areas[areas.size - 1]
            areaId = areasBean.id
            areaTV.text = (areasBean.name)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_area -> {
                val areasBean = AreasBean()
                areasBean.name = "全部"
                (requireActivity() as BaseActivity).chooseCompanyAllAreas(areasBean)
            }
            R.id.tv_reset -> {
                rootView.findViewById<RadioButton>(R.id.rb_yes)?.isChecked = false
                rootView.findViewById<RadioButton>(R.id.rb_no)?.isChecked = false
                areaTV.text = ""
                areaId = null
                // Passing false does not submit. The text change still reaches onQueryTextChange
                // and sets searchKey to an empty string.
                searchView.setQuery("", false)
                // This comes after setQuery so that the key ends as null rather than the empty
                // string set by the change callback.
                searchKey=null
            }
            R.id.tv_confirm -> {
                EventBus.getDefault().post(
                        RefreshScheduleEquipmentAfterFilter(
                                areaId,
                                searchKey,
                                requireActivity().javaClass
                        )
                )
            }
        }
    }


}
