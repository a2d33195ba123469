/*
 * Binds a message item to an andon exception row. An optional header appears only when a model
 * type name is passed, followed by a relative timestamp and fields read from the item's untyped
 * payload as an AndonExceptionBean. Each bind rewrites every field and the click listener, because
 * a recycled row still holds the previous item's text and action. Tapping the row first offers the
 * web detail route; when that reports no jump, it falls back to CommonAndonExceptionDetailActivity
 * with the exception id.
 */
package com.almetec.jy.jycreative.viewholder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.TaskActivity
import com.almetec.jy.jycreative.activity.andon.common.CommonAndonExceptionDetailActivity
import com.almetec.jy.jycreative.bean.AndonExceptionBean
import com.almetec.jy.jycreative.bean.MessageDetailBean
import com.almetec.jy.jycreative.constant.Constant
import com.almetec.jy.jycreative.flutter.FlutterSimpleWebActivity
import com.almetec.jy.jycreative.utils.DateUtil
import com.jude.easyrecyclerview.adapter.BaseViewHolder

/**
 * mContext is used only for the status name lookup; the header time and navigation use the base
 * holder's context.
 */
class CommonAndonViewHolder(parent: ViewGroup, private val mContext: Context)
    : BaseViewHolder<MessageDetailBean>(parent, R.layout.item_common_andon_task) {

    private val llTop = itemView.findViewById<LinearLayout>(R.id.ll_top)
    private val tvTaskTime = itemView.findViewById<TextView>(R.id.tv_task_time)
    private val tvModelTypeName = itemView.findViewById<TextView>(R.id.tv_model_type)
    private val workOrderTV = itemView.findViewById<TextView>(R.id.tv_work_order)      //工单
    private val workStationTV = itemView.findViewById<TextView>(R.id.tv_work_station)  //工站
    private val timeTV = itemView.findViewById<TextView>(R.id.tv_time)                 //时间
    private val andonTypeNameTV = itemView.findViewById<TextView>(R.id.tv_andon_type_name) //安灯异常类型
    private val statusTV = itemView.findViewById<TextView>(R.id.tv_status)
    private val rootView = itemView.findViewById<LinearLayout>(R.id.ll_root_view)
    private val contentTV = itemView.findViewById<TextView>(R.id.tv_content)

    fun bindData(item: MessageDetailBean, modelTypeName: String?) {

        // TextUtils.isEmpty treats null and "" the same, so the header is hidden for either.
        if (TextUtils.isEmpty(modelTypeName)) {
            llTop.visibility = View.GONE
        } else {
            llTop.visibility = View.VISIBLE
            tvModelTypeName.text = modelTypeName
        }
        // The header uses the relative chat-style format, while the time field further down shows
        // the full month-day-hour-minute-second form of the same createAt.
        tvTaskTime.text = DateUtil.dateFormatLikeWX(context, item.createAt)

        // The untyped payload is serialized and parsed again so fastjson maps it onto
        // AndonExceptionBean; a null result clears the item fields and click action and ends
        // binding here, after only the header and time are set.
        val commonAndonExceptionBean = JSON.parseObject(JSON.toJSONString(item.`object`), AndonExceptionBean::class.java) ?: run {
            workOrderTV.visibility = View.GONE
            workStationTV.text = ""
            timeTV.text = ""
            andonTypeNameTV.text = ""
            statusTV.text = ""
            contentTV.text = ""
            rootView.setOnClickListener(null)
            return
        }

        // The work order line is shown if either code exists; with both it joins them with a
        // slash, as in "工单：A/B".
        if (!TextUtils.isEmpty(commonAndonExceptionBean.workOrderItemCode) || !TextUtils.isEmpty(commonAndonExceptionBean.workOrderNo)) {
            workOrderTV.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(commonAndonExceptionBean.workOrderItemCode) && !TextUtils.isEmpty(commonAndonExceptionBean.workOrderNo)) {
                workOrderTV.text = "工单：" + commonAndonExceptionBean.workOrderItemCode + "/" + commonAndonExceptionBean.workOrderNo
            } else {
                // Only one value is present here, so the missing one becomes "": itemCode "WI1"
                // with a null order number gives "工单：WI1".
                workOrderTV.text = "工单：${commonAndonExceptionBean.workOrderItemCode ?: ""}${commonAndonExceptionBean.workOrderNo ?: ""}"
            }
        } else {
            workOrderTV.visibility = View.GONE
        }
        workStationTV.text = "区域：" + commonAndonExceptionBean.areaName
        timeTV.text = "时间：" + DateUtil.changeMonthDateHourMinuteSecond(item.createAt)
        andonTypeNameTV.text = commonAndonExceptionBean.andonTypeName
        // Status text is resolved through the Constant mapping with mContext, so the label follows
        // that lookup rather than the raw status value.
        statusTV.text = Constant.zcAndonExceptionStatusName(mContext, commonAndonExceptionBean.status)
        // The listener is replaced on every bind, so it captures this item and its parsed bean
        // rather than an earlier one.
        rootView.setOnClickListener {
            // The web route receives the exception id under "data" with type "detail"; the native
            // screen below opens only when this call returns false.
            val isHasJump = FlutterSimpleWebActivity.jumpToWebDetailIfCan(context, item.companyModelsId, mapOf("type" to "detail", "data" to commonAndonExceptionBean.id), TaskActivity::class.java)
            if (!isHasJump) {
                val bundle = Bundle()
                bundle.putLong("objectId", commonAndonExceptionBean.id)
                // A zero commentId is passed alongside the object id.
                bundle.putLong("commentId", 0)
                // The item's module id and type are stored on the application object before
                // startActivity, so they are set before the detail screen is created.
                val myApplication = MyApplication.getMyApplication()
                myApplication.companyModelsId = item.companyModelsId
                myApplication.companyModelType = item.modelType
                val intent = Intent(context, CommonAndonExceptionDetailActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }

        contentTV.text = "描述：" + commonAndonExceptionBean.content
    }
}
