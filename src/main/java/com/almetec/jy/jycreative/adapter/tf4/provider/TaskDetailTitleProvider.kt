/*
 * Fills the header card of a task detail list from one TaskBean: the title, with a grey
 * assistant-task suffix for child tasks, the status text and colour, the area or equipment row,
 * the expected finish time, the responder list, the dispatcher, the creation time, the checker and
 * a photo grid. convert casts the generic item to TaskBean and then sets each view in turn, so
 * every item routed here must really be a TaskBean. When companyModelType is 42, the area and 负责人
 * labels are used; otherwise the equipment and 执行人 labels are used. Subclasses can change only the
 * responder label, through getResponderLabel.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.MyGirView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalritra.common.base.AppManager

/**
 * 任务标题详情
 */
open class TaskDetailTitleProvider : BaseItemProvider<Item>() {

    /**
     * The multi-provider adapter sends items whose item type is 1 to this provider.
     */
    override val itemViewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return R.layout.item_task_detail_title
    }

    override fun convert(helper: BaseViewHolder, data: Item) {
        // Precondition: any item of view type 1 must be a TaskBean, otherwise this cast throws
        // ClassCastException.
        val bean:TaskBean = data as TaskBean
        helper.setText(R.id.tv_title,bean.content)
        // A null content becomes an empty builder, so the suffix append and the span offsets below
        // still work.
        val spannable = SpannableStringBuilder(bean.content?:"")
        Log.e("taskDetail",MyApplication.getMyApplication().companyModelType.toString())
        helper.setText(R.id.tv_status_left,LanguageV2Util.getText("状态",data) + "：")
        // A non-empty areaName shows the row and the divider v, since setGone(id, false) means
        // visible; a null or empty one hides both.
        if (!TextUtils.isEmpty(bean.areaName)){
            helper.setGone(R.id.rl_equipment_name,false)
            helper.setGone(R.id.v,false)
            // Both branches print the same areaName and differ only in the localized label that
            // comes before it.
            if (MyApplication.getMyApplication().companyModelType == 42 ){
                helper.setText(R.id.tv_equipment_name,"● "+LanguageV2Util.getText("区域",data)+"：" + bean.areaName)
            }else{
                helper.setText(R.id.tv_equipment_name,"● "+LanguageV2Util.getText("设备",data)+"：" + bean.areaName)
            }
            helper.setGone(R.id.tv_equipment_name,false)
        }else{
            helper.setGone(R.id.rl_equipment_name,true)
            helper.setGone(R.id.v,true)
        }
        // A positive parentId marks a child task, which gets the assistant label appended in
        // full-width brackets.
        if (bean.parentId > 0){
            val assistantLabel = LanguageV2Util.getText("assistant_task")
            spannable.append("（").append(assistantLabel).append("）")
            // The span starts label.length + 2 characters from the end, so it covers both brackets
            // and the label. For example, "Fix" plus label "AB" gives "Fix（AB）" (length 7), and
            // the span runs from 3 to 7.
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,R.color.grey_color3)),spannable.length - assistantLabel.length - 2,spannable.length,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            helper.setText(R.id.tv_title,spannable)
        }else{
            helper.setText(R.id.tv_title,spannable)
        }
        ///期望时间
        helper.setText(R.id.tv_expect_time,LanguageV2Util.getText("期望完成时间") + "："+DateUtil.changeYearMonthDayHourMinute(bean.expectTimeStamp))
        // Status codes with no branch here (for example 4, 5 or 9) leave tv_status with whatever
        // text and colour the recycled view already held.
        when(bean.status){
            1 ->{
                helper.setTextColor(R.id.tv_status,ContextCompat.getColor(context,R.color.jyy_light_blue))
                helper.setText(R.id.tv_status,LanguageV2Util.getText("进行中",data))
            }
            2 ->{
                helper.setTextColor(R.id.tv_status,ContextCompat.getColor(context,R.color.jyy_light_blue))
                helper.setText(R.id.tv_status,LanguageV2Util.getText("待验收",data))
            }
            3 ->{
                helper.setTextColor(R.id.tv_status,ContextCompat.getColor(context,R.color.green8))
                helper.setText(R.id.tv_status,LanguageV2Util.getText("已完成",data))
            }
            10 -> {
                helper.setTextColor(R.id.tv_status,ContextCompat.getColor(context,R.color.grey_color2))
                helper.setText(R.id.tv_status,LanguageV2Util.getText("未提交",data))
            }
            11 ->{
                helper.setTextColor(R.id.tv_status,ContextCompat.getColor(context,R.color.orange))
                helper.setText(R.id.tv_status,LanguageV2Util.getText("待接单",data))
            }
            12 ->{
                helper.setTextColor(R.id.tv_status,ContextCompat.getColor(context,R.color.jyy_light_blue))
                helper.setText(R.id.tv_status,LanguageV2Util.getText("已接单",data))
            }
            13 ->{
                helper.setTextColor(R.id.tv_status,ContextCompat.getColor(context,R.color.jyy_light_blue))
                // pauseType 1 and 2 have their own pause reasons; any other value, including 0,
                // shows the other-reasons text.
                when(bean.pauseType){
                    1 ->{
                        helper.setText(R.id.tv_status,LanguageV2Util.getText("暂停-待备件维修",data))
                    }
                    2 ->{
                        helper.setText(R.id.tv_status,LanguageV2Util.getText("暂停-待停机维修",data))
                    }
                    else ->{
                        helper.setText(R.id.tv_status,LanguageV2Util.getText("暂停-其他原因",data))
                    }
                }
            }
            6 ->{
                helper.setTextColor(R.id.tv_status,ContextCompat.getColor(context,R.color.jyy_light_blue))
                helper.setText(R.id.tv_status,LanguageV2Util.getText("待重新提交",data))
            }
            7 ->{
                helper.setTextColor(R.id.tv_status,ContextCompat.getColor(context,R.color.grey_color2))
                helper.setText(R.id.tv_status,LanguageV2Util.getText("已关闭",data))
            }
            8 ->{
                helper.setTextColor(R.id.tv_status,ContextCompat.getColor(context,R.color.grey_color2))
                helper.setText(R.id.tv_status,LanguageV2Util.getText("已撤销",data))
            }
        }
        //显示延期状态
        if (bean.isOverdue && bean.status == 1){
            // This runs after the status switch, so for status 1 only, an overdue task has its
            // in-progress text and colour replaced with the orange overdue label.
            helper.setTextColor(R.id.tv_status,ContextCompat.getColor(context,R.color.orange))
            helper.setText(R.id.tv_status,LanguageV2Util.getText("已延期",data))
        }
        //负责人--参与人
        val stringBuilder = StringBuilder(getResponderLabel())
        //添加负责人
        val user = bean.user
        // Each person is appended as "name-department、", with a trailing separator that is removed
        // later.
        if (user != null) {
            stringBuilder.append(user.name).append("-").append(user.departmentName)
                .append("、")
        }
        //添加帮助人
        val helpers = bean.helpers
        if (helpers != null) {
            for (employee in helpers) {
                // Helpers whose id equals bean.userId are skipped, so the responsible person is
                // not listed a second time.
                if (employee.id == bean.userId) {
                    continue
                }
                stringBuilder.append(employee.name).append("-")
                    .append(employee.departmentName).append("、")
            }
        }
        // With no user and no helpers, only the label remains after the trailing separator is
        // removed.
        helper.setText(R.id.tv_responder,stringBuilder.toString().removeSuffix("、"))
        // The text is read back from the view so the grey span can be placed over exactly what was
        // just shown.
        val text = helper.getView<TextView>(R.id.tv_responder).text.toString()
        val span = SpannableStringBuilder(text)
        val color = ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_color2))
        //标签及第一个人显示为灰色
        if (text.indexOf("、") < 0) {
            // With no separator, the whole text turns grey. Otherwise, grey runs up to the first
            // "、", which covers the label and the first person: "L：A-D、B-E" greys "L：A-D".
            span.setSpan(color, 0, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        } else {
            span.setSpan(color, 0, text.indexOf("、"), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        helper.setText(R.id.tv_responder,span)
        //创建人
        helper.setText(R.id.tv_create_user,LanguageV2Util.getText("派发人", data).toString() + "：" + (bean.createrUser?.let { it.name + "-" + it.departmentName } ?: ""))
        //创建时间
        helper.setText(R.id.tv_create_time,DateUtil.changeYearMonthDayHourMinute(bean.createTimeStamp))
        //验收人
        if (bean.checkUser == null){
            // With no checker, the row is hidden; otherwise it is shown with the checker's name
            // and department.
            helper.setGone(R.id.tv_check_user,true)
        }else{
            helper.setGone(R.id.tv_check_user,false)
            helper.setText(R.id.tv_check_user,LanguageV2Util.getText("验收人", data) + "：" + bean.checkUser?.name + "-" + bean.checkUser?.departmentName)
        }
        //照片
        val picList = helper.getView<MyGirView>(R.id.mgv_pic)
        val result = arrayListOf<String>()
        // Only non-null URLs are collected, and an empty or null list hides the grid.
        bean.picResources?.forEach {
            if (it.url != null){
                result.add(it.url!!)
            }
        }
        if (result.isEmpty()){
            picList.visibility = View.GONE
        }else{
            picList.visibility = View.VISIBLE
            // A new adapter is built on every bind, so the grid always shows this task's photos.
            picList.adapter = SuggestionListImageAdapter(result,context)
            // A tap opens the large-picture viewer at the tapped index. This needs the current
            // activity to be a BaseActivity, or the cast throws.
            picList.setOnItemClickListener { parent, view, position, id ->
                (AppManager.getAppManager()
                    .currentActivity() as BaseActivity)
                    .checkPictureLargeActivity(result, position)
            }
        }
    }

    /**
     * Overridable label. With model type 42 the "：" is appended here; the other branch returns the
     * localized text with no colon added.
     */
    protected open fun getResponderLabel():String{
        return if (MyApplication.getMyApplication().companyModelType == 42){
            LanguageV2Util.getText("负责人") + "："
        }else{
            LanguageV2Util.getText("执行人")
        }
    }
}
