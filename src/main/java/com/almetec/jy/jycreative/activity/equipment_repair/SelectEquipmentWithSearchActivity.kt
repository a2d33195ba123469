/*
 * Lets the user pick equipment from a list fetched from the server, narrowed by a typed keyword
 * and an optional area, and reports the choice through EventBus rather than an activity result.
 * onCreate binds the layout, sets single or multi-select from the "isMulti" extra, wires listeners
 * and then fetches the full list into equipmentList. Keyword changes, accepted area events and
 * each completed fetch run doFilter, which rebuilds the adapter's list from equipmentList,
 * searchKey and selectAreasBean. In single mode a tap posts that bean and closes; in multi mode
 * taps toggle isSelected on the beans and the submit button posts the selected ones.
 */
package com.almetec.jy.jycreative.activity.equipment_repair

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.equipment_repair.SelectEquipmentWithSearchAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.databinding.ActivitySelectEquipmentWithSearchBinding
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.zalritra.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class SelectEquipmentWithSearchActivity : BaseActivity(), View.OnClickListener {

    /**
     * Read once from the intent in initView; it decides which views show and how item taps behave.
     */
    private var multiSelect: Boolean = false
    private lateinit var dataBinding: ActivitySelectEquipmentWithSearchBinding
    private lateinit var adapter: SelectEquipmentWithSearchAdapter
    /**
     * Whether the all-select row is on; flipped by tapping that row and recomputed by setTotal
     * after each single toggle.
     */
    private var allSelect: Boolean = false
    /**
     * Unfiltered source for doFilter; each fetch replaces it wholesale.
     */
    private var equipmentList: List<AreasBean> = ArrayList()
    /**
     * An empty key means doFilter skips the keyword step and starts from the whole list.
     */
    private var searchKey = ""
    /**
     * Null means no area filter; a bean with id 0 shows its name as the label but filters nothing.
     */
    private var selectAreasBean: AreasBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_equipment_with_search)
        initView()
        initListener()
        loadDate()
    }

    override fun initView() {
        // Defaults to single-select when the extra is absent.
        multiSelect = intent.getBooleanExtra("isMulti", false)
        dataBinding.titleBar.tvTitleCh.text = LanguageV2Util.getText("选择设备")
        dataBinding.titleBar.tvRightCh.visibility = View.GONE
        dataBinding.area.contentTV.visibility = View.GONE
        if (multiSelect) {
            dataBinding.llAll.visibility = View.VISIBLE
            dataBinding.llRoot.visibility = View.VISIBLE
            dataBinding.v.visibility = View.GONE
        } else {
            dataBinding.llAll.visibility = View.GONE
            dataBinding.llRoot.visibility = View.GONE
            dataBinding.v.visibility = View.VISIBLE
        }
        dataBinding.searchView.setIconifiedByDefault(false)
        // Reaches into the SearchView's own text and plate views by their androidx ids to restyle
        // the input and drop the underline background.
        val tvSearch: TextView = dataBinding.searchView.findViewById(R.id.search_src_text)
        tvSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        tvSearch.setTextColor(ContextCompat.getColor(mContext, R.color.grey_color2))
        val searchPlate: LinearLayout = dataBinding.searchView.findViewById(R.id.search_plate)
        searchPlate.setBackgroundColor(Color.TRANSPARENT)
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        dataBinding.recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // Starts empty; the first doFilter after the fetch fills it.
        adapter = SelectEquipmentWithSearchAdapter(ArrayList())
        adapter.setMultiSelect(multiSelect)
        dataBinding.recyclerView.adapter = adapter
    }

    private fun initListener() {
        dataBinding.area.setOnClickListener(this)
        dataBinding.tvSubmit.setOnClickListener(this)
        dataBinding.llAll.setOnClickListener(this)
        dataBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Filtering already happens on every text change, so submitting only hides the
                // keyboard.
                showKeyboard(false)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Null is turned into an empty key, so clearing the field shows the list without
                // keyword filtering.
                searchKey = newText ?: ""
                doFilter()
                return true
            }
        })

        adapter.setOnItemClickListener { _, _, position ->
            if (multiSelect) {
                val b = !adapter.data[position].isSelected
                adapter.data[position].isSelected = b
                adapter.notifyItemChanged(position)
                // Recounts over the shown list so the counter and all-select icon follow every
                // single toggle.
                setTotal(adapter.data)
            } else {
                val bean = adapter.data[position]
                // Posts one AreasBean, while multi-select submit posts an ArrayList, so
                // subscribers can tell the two modes apart by type.
                EventBus.getDefault().post(bean)
                finish()
            }
        }
    }

    /**
     * Counts selected beans in the given list, writes the count to tvSelect and sets allSelect and
     * its icon to whether every one is selected.
     */
    private fun setTotal(dataList: List<AreasBean>) {
        var count = 0
        for (areasBean in dataList) {
            if (areasBean.isSelected) {
                count++
            }
        }
        // The all-selected icon compares against the list passed in, which is the filtered
        // list shown. Showing 3 of 10 with all 3 picked marks it selected.
        val l = dataList.size

        // An empty list gives 0 == 0, so it shows the all-selected icon.
        if (count == l) {
            allSelect = true
            dataBinding.ivAll.setImageResource(R.mipmap.e_emp_selected)
        } else {
            allSelect = false
            dataBinding.ivAll.setImageResource(R.mipmap.e_emp_unselected)
        }
        dataBinding.tvSelect.text = count.toString()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.area-> {
                getArea()
            }
            R.id.tv_submit-> {
                val areaList = ArrayList<AreasBean>()
                // Only beans in the adapter, which holds the filtered list, are collected; a
                // selected bean hidden by the current filter is not posted.
                adapter.data.forEach {
                    if (it.isSelected) {
                        areaList.add(it)
                    }
                }
                // With nothing selected the screen stays open and shows a toast instead of
                // posting.
                if (areaList.size==0) {
                    ToastUtil.showShort(mContext, "请选择设备")
                    return
                }
                EventBus.getDefault().post(areaList)
                finish()
            }
            R.id.ll_all-> {
                // Because setTotal may have set allSelect after individual taps, tapping here when
                // all shown items are picked clears them all.
                allSelect = !allSelect
                for (data in adapter.data) {
                    data.isSelected = allSelect
                }
                adapter.notifyDataSetChanged()
                setTotal(adapter.data)
                if (allSelect) {
                    dataBinding.ivAll.setImageResource(R.mipmap.e_emp_selected)
                } else {
                    dataBinding.ivAll.setImageResource(R.mipmap.e_emp_unselected)
                }
            }
        }
    }

    override fun loadDate() {
        getAllEquipment()
    }

    /**
     * Fetches the areas for the current companyModelsId and hands them to chooseArea;
     * onEventMainThread acts only on area events whose type is 1, the same value passed here.
     */
    private fun getArea() {
        val params = HashMap<String, Any>()
        params.put("companyModelsId", MyApplication.getMyApplication().companyModelsId)
        val observable = RestClient.create().url("v2/appServer/baseInfo/area/chooseAreas").params(params).build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }.doFinally { stopLoading() }
        observable.subscribe(object :
            ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
            override fun onNext(t: String) {
                val list = JSON.parseArray(t, AreasBean::class.java)
                // A null or empty result shows a toast and opens no area picker.
                if (list.isNullOrEmpty()) {
                    ToastUtil.showShort(mContext, R.string.please_configure_area_in_the_background)
                    return
                }
                val loginBean = InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1")
                // The "全部" entry is built with no id set and inserted at index 0 so it appears
                // first in the picker.
                val areasBean = AreasBean()
                areasBean.name = "全部"
                list.add(0, areasBean)
                (mContext as BaseActivity).chooseArea(list, loginBean, MyApplication.getMyApplication().companyModelsId, 1)
            }
        })
    }

    private fun getAllEquipment() {
        // Fetches the company's full equipment list, showing the loading indicator from
        // subscription until the stream finishes either way.
        val url = "/v2/appServer/baseInfo/area/companyModelsId/${MyApplication.getMyApplication().companyModelsId}"
        val observable1 = RestClient.create().url(url).build().get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
        observable1.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
            override fun onNext(t: String) {
                // This replaces the source list for doFilter, which then shows it filtered by the
                // current key and area.
                equipmentList = JSON.parseArray(t, AreasBean::class.java)
                doFilter()
            }
        })
    }

    override fun onEventMainThread(event: EventFilterBean?) {
        super.onEventMainThread(event)
        // Ignores events without an area bean or with an empty areas list.
        if (event?.eventBusAreaBean != null && event.eventBusAreaBean.areas != null && event.eventBusAreaBean.areas.size > 0) {
            val eventBusAreaBean = event.eventBusAreaBean
            if (eventBusAreaBean != null) {
                if (eventBusAreaBean.type == 1) {
                    selectAreasBean = event.eventBusAreaBean.areas[event.eventBusAreaBean.areas.size-1]
                    doFilter()
                }
            }
        }
    }

    /**
     * Applies the keyword first, then the area, and hands the result to the adapter.
     */
    private fun doFilter() {
        var list: List<AreasBean> = ArrayList()
        // 根据关键字过滤
        if (TextUtils.isEmpty(searchKey)) {
            // With no keyword, list is equipmentList itself rather than a copy; the cast below
            // only runs in the other branch, where list is still the new ArrayList.
            list = equipmentList
        } else {
            for (bean in equipmentList) {
                // Case-sensitive substring match on name or equipment number; for example, key
                // "A1" keeps a bean whose equipmentNo is "PA12", and a null equipmentNo never
                // matches.
                if (bean.name.contains(searchKey) || bean.equipmentNo?.contains(searchKey) == true) {
                    (list as ArrayList).add(bean)
                }
            }
        }
        // 根据区域过滤
        selectAreasBean?.let {selectBean ->
            dataBinding.area.setLabel(selectBean.name)
            // The arrow gives way to a delete button while an area filter is set.
            dataBinding.area.rightIV.visibility = View.GONE
            dataBinding.area.ivDelete.visibility = View.VISIBLE
            // Registered again on every doFilter run while an area is set, replacing the earlier
            // listener.
            dataBinding.area.ivDelete.setOnClickListener {
                selectAreasBean = null
                // Refetching replaces equipmentList with freshly parsed beans and shows them with
                // the current keyword filter and no area filter.
                getAllEquipment()
                dataBinding.area.setLabel("筛选")
                dataBinding.area.rightIV.visibility = View.VISIBLE
                dataBinding.area.ivDelete.visibility = View.GONE
            }
            // Id 0 skips the area step, so the label changes but the list stays as the keyword
            // step left it.
            if (0L != selectBean.id) {
                val tempList = ArrayList<AreasBean>()
                for (bean in list) {
                    // Keeps a bean when the selected id is one of its comma-separated preIds or its
                    // own id. For example, preIds "3,7" and id 15 keep that bean under area 7 and 15.
                    if ((bean.preIds ?: "").split(",").contains(selectBean.id.toString()) || bean.id == selectBean.id) {
                        tempList.add(bean)
                    }
                }
                list = tempList
            }
        }

        // Replaces the adapter's data; the selected counter is not recomputed here.
        adapter.setList(list)
    }

    companion object {
        /**
         * Starts the screen with the mode flag; the chosen equipment comes back through EventBus,
         * not through an activity result.
         */
        fun launch(context: Context, isMulti: Boolean) {
            val intent = Intent(context, SelectEquipmentWithSearchActivity::class.java)
            intent.putExtra("isMulti", isMulti)
            context.startActivity(intent)
        }
    }

}
