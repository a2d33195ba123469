/*
 * Lists spare parts from the equipmentPiece list endpoint, page by page, filtered by optional
 * search text, on top of the common spare-part selection screen. The adapter type picks the
 * behavior: type 1 shows an empty view that invites manual entry, and type 0 opens the edit screen
 * with mode 1 when a row is tapped. Clicking the load-end view calls onClickEmptyView, which opens
 * temporary spare part creation. When a waiting-check record is given, each loaded part gets that
 * record's task objectId and piece id. An EditSparePartEvent reloads the list.
 */
package com.almetec.jy.jycreative.fragment.equipment_repair

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.equipment_repair.CreateTempSparePartActivity
import com.almetec.jy.jycreative.activity.equipment_repair.EditSparePartActivity
import com.almetec.jy.jycreative.activity.equipment_repair.SparePartRecordDetailActivity
import com.almetec.jy.jycreative.adapter.equipment_repair.SelectSparePartAdapter
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartBean
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartWaitingCheckBean
import com.almetec.jy.jycreative.event.EditSparePartEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.widget.CustomLoadMoreView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A null area or selected list is replaced with an empty AreasBean or an empty ArrayList before it
 * reaches the base class.
 */
class SelectAllSparePartFragment(
        private val selectSparePartAdapterType: Int,
        area: AreasBean? = null,
        selectedList: ArrayList<SparePartBean>? = null,
        private val tempSparePartBean: SparePartWaitingCheckBean? = null) :
    SelectCommonSparePartFragment(area ?: AreasBean(), selectedList ?: ArrayList()) {

    override fun initView() {
        super.initView()

        if (selectSparePartAdapterType == 1) {
            emptyView = View.inflate(activity, R.layout.view_adapter_empty, null)

            // Span 10..17 runs from the second character of the second line through the trailing
            // '>'. The first line and the leading 您 keep the default color, and the rest turns
            // light blue.
            val spannableStringBuilder = SpannableStringBuilder("没有找到相关备件\n您可手动填写 >")
            spannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.jyy_light_blue)),
                    10, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            emptyView.findViewById<TextView>(R.id.tv_tip).text = spannableStringBuilder

            adapter.setEmptyView(emptyView)
        } else {
            // Clears any empty view already set on the adapter before adding the plain 暂无数据 view.
            adapter.removeEmptyView()
            emptyView = View.inflate(activity, R.layout.view_adapter_empty, null)
            emptyView.findViewById<TextView>(R.id.tv_tip).text = "暂无数据"
            adapter.setEmptyView(emptyView)
        }
    }

    override fun initAdapter() {
        // The adapter starts empty and getDate fills it. The custom load-more view routes its
        // end-of-list click to onClickEmptyView, so reaching the end also offers manual creation.
        adapter = SelectSparePartAdapter(selectSparePartAdapterType, arrayListOf())

        val customLoadMoreView = CustomLoadMoreView()
        customLoadMoreView.setOnLoadEndViewClickListener(object : CustomLoadMoreView.LoadEndViewClickListener {
            override fun onClick() {
                onClickEmptyView()
            }

        })
        adapter.loadMoreModule.loadMoreView = customLoadMoreView
    }

    override fun getDate() {
        var paramsMap = HashMap<String, Any?>()
        paramsMap["page"] = page

        // content is only sent when there is search text, so an empty search fetches the
        // unfiltered page.
        if (!TextUtils.isEmpty(searchKey)) {
            paramsMap["content"] = searchKey
        }

        // 获取备件列表
        RestClient.create()
                .url("/v2/appServer/baseInfo/equipmentPiece/list")
                .params(paramsMap)
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(t: String) {

                        val wrapperStr = JSON.parseObject(t)

                        // The response's pages count is stored in totalPage, and its list array is
                        // bound to SparePartBean below.
                        totalPage = wrapperStr.getIntValue("pages")

                        val listStr = JSON.toJSONString(wrapperStr.getJSONArray("list"))
                        val list = JSON.parseArray(listStr, SparePartBean::class.java)

                        // Every part on the page gets the waiting-check task's objectId and its
                        // equipmentPiece id. If there is no record, or it has no task or piece,
                        // those fields are left as loaded.
                        list?.forEach { sparePartBean->
                            tempSparePartBean?.task?.apply {
                                sparePartBean.objectId = this.objectId
                            }
                            tempSparePartBean?.equipmentPiece?.apply {
                                sparePartBean.tempEquipmentPieceId = this.id
                            }
                        }

                        // Page 1 replaces the rows, for example after a search or refresh. Any
                        // later page, such as page 3, is appended to the rows already shown.
                        if (page == 1) {
                            adapter.setList(list)
                        } else {
                            adapter.addData(list)
                        }

                        notifyDataSetChanged()
                    }
                })
    }

    override fun onClickEmptyView() {
        CreateTempSparePartActivity.launch(mContext)
    }

    override fun initListener() {
        super.initListener()

        // The edit icon and the detail label are handled separately from the row click, for every
        // adapter type.
        adapter.addChildClickViewIds(R.id.iv_edit, R.id.tv_detail)
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            when (view.id) {
                R.id.iv_edit -> {
                    val sparePartBean = adapter.data[position] as SparePartBean
                    EditSparePartActivity.launch(mContext, sparePartBean)
                }

                R.id.tv_detail -> {
                    val sparePartBean = adapter.data[position] as SparePartBean
                    SparePartRecordDetailActivity.launch(mContext, sparePartBean)
                }
            }

        }

        // Only type 0 reacts to a row tap, passing mode 1 to the edit screen. The edit icon above
        // launches it without that argument.
        if (selectSparePartAdapterType == 0) {
            adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
                val sparePartBean = adapter.data[position] as SparePartBean
                EditSparePartActivity.launch(mContext, sparePartBean, 1)
            }
        }
    }

    /**
     * Handled on the main thread, so the refresh after a spare part edit can touch the adapter
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditSparePartEvent(editSparePartEvent: EditSparePartEvent) {
        refresh()
    }
}
