/*
 * Binds the header row of a form report in a multi-type list. It shows reviewer, date and area, a
 * set of optional fields (each hidden when its value is missing) and a line listing the report's
 * copy recipients. The login record is read from local storage when a holder is created. convert
 * and the click handler compare it with the report's reviewer id. Only the reviewer gets a
 * highlighted add link on the recipient line that responds to taps. A tap opens the
 * existing-recipient list, or, when there are none, resets shared picker state on the application
 * object and opens the employee picker.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.tf4.CcUsersListActivity
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.DepartmentBean
import com.almetec.jy.jycreative.bean.EMeetingEmpEditBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.almetec.jy.jycreative.bean.tf4.TF4ReportBean
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.DeepCopyObject
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.ScreenUtils
import com.almetec.jy.jycreative.utils.Util
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalritra.common.base.AppManager

class FormReportTitleProvider : BaseItemProvider<SimpleItem>() {
    /**
     * Set in onViewHolderCreated; convert and onChildClick dereference it, so both rely on a
     * holder having been created before binding or clicking.
     */
    private lateinit var loginBean: LoginBean

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // Registering the recipient view is what routes its taps to onChildClick; without it the
        // add link would do nothing.
        addChildClickViewIds(R.id.tv_cc_user)
        // Reloaded from local storage for each new holder; the cast throws if the stored object is
        // missing or of another type.
        loginBean = InputUtil<LoginBean>().readObjectFromLocal(context, "JYCreateL1") as LoginBean
    }


    override val itemViewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return R.layout.item_tf4_form_report_title
    }

    override fun convert(helper: BaseViewHolder, data: SimpleItem) {
        // The cast assumes every item routed to view type 1 is a TF4ReportBean; any other
        // SimpleItem throws here.
        val data = data as TF4ReportBean
        helper.setText(R.id.tv_user, LanguageV2Util.getText("检查人") + "：" + data.reviewer)
        helper.setText(R.id.tv_date, "日期：" + DateUtil.changeYearMonthDayHourMinute(data.date))
        helper.setText(R.id.tv_area, LanguageV2Util.getText("区域") +"："+ data.area)
        // Each optional row follows one rule: a null or empty value hides the row, otherwise it
        // shows the label and value.
        if (!TextUtils.isEmpty(data.smartTypeName)){
            helper.setText(R.id.tv_smart_type, LanguageV2Util.getText("SMAT类型") +"："+ data.smartTypeName)
            helper.setGone(R.id.tv_smart_type, false)
        }else{
            helper.setGone(R.id.tv_smart_type, true)
        }
        if (!TextUtils.isEmpty(data.orderOfClasses)){
            helper.setGone(R.id.tv_class_order, false)
            helper.setText(R.id.tv_class_order, "班次"+"："+ data.orderOfClasses)
        }else{
            helper.setGone(R.id.tv_class_order, true)
        }
        if (!TextUtils.isEmpty(data.job)){
            helper.setGone(R.id.tv_job, false)
            helper.setText(R.id.tv_job, LanguageV2Util.getText("作业类型") +"："+ data.job)
        }else{
            helper.setGone(R.id.tv_job, true)
        }

        // Only null is tested here, so a count of zero is still shown.
        if (data.observedNum != null){
            helper.setGone(R.id.tv_observed, false)
            helper.setText(R.id.tv_observed, "被观察人数" + "："+ data.observedNum)
        }else{
            helper.setGone(R.id.tv_observed, true)
        }

        if (data.ehsUsers != null){
            if (data.ehsUsers!!.isNotEmpty()){
                helper.setGone(R.id.tv_observed_user, false)
                val realNames = StringBuilder()
                data.ehsUsers?.forEach {
                    realNames.append(it.name).append("-")
                        .append(it.departmentName).append("、")
                }
                // Drops the trailing separator: for A in X and B in Y the builder holds A-X、B-Y、
                // and the row shows A-X、B-Y.
                realNames.replace(realNames.toString().length - 1, realNames.toString().length, "")
                helper.setText(R.id.tv_observed_user, "被观察人" +"："+ realNames.toString())
            }else{
                helper.setGone(R.id.tv_observed_user, true)
            }
        }else{
            helper.setGone(R.id.tv_observed_user, true)
        }
        // Visibility follows the bean flag alone; the text below is still built when the row is
        // hidden.
        helper.setGone(R.id.tv_cc_user, !data.isShowCCReportUser)
        val showing = SpannableStringBuilder("报告抄送人：")
        data.ccUsers?.forEach {
            showing.append((it.name ?: ""))
                .append("-")
                .append((it.departmentName ?: ""))
                .append("、")
        }
        showing.replace(showing.toString().length - 1, showing.toString().length, "")
        // realNames is the line minus its last character, so its length is one less than the
        // line's, which fixes where the appended link starts.
        val realNames = showing.subSequence(0, showing.length - 1).toString()
        val currentUserId = loginBean.user.id
        // Worked offsets: with one recipient A-B the line is 报告抄送人：A-B (9 chars) and realNames has
        // 8. The appended text starts at index 9 with four spaces at 9 to 12, so the span from 13
        // to 16 covers exactly 添加>.
        if (data.reviewerId != null && currentUserId == data.reviewerId) {
            showing.append("    添加>")
            // Highlight the appended "添加>" link
            showing.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.jyy_light_blue
                    )
                ),
                5 + realNames.length,
                8 + realNames.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        helper.setText(R.id.tv_cc_user, showing)


        helper.setGone(R.id.view_split, !data.hasSplitView)

        val screenWidth = ScreenUtils.getScreenWidth(context)

        // Each of these six fields gets half the screen width minus 24dp, so they lay out two per
        // row.
        helper.getView<TextView>(R.id.tv_user).layoutParams.width = screenWidth/2 - Util.dp2px(context, 24f)
        helper.getView<TextView>(R.id.tv_date).layoutParams.width = screenWidth/2 - Util.dp2px(context, 24f)
        helper.getView<TextView>(R.id.tv_smart_type).layoutParams.width = screenWidth/2 - Util.dp2px(context, 24f)
        helper.getView<TextView>(R.id.tv_class_order).layoutParams.width = screenWidth/2 - Util.dp2px(context, 24f)
        helper.getView<TextView>(R.id.tv_area).layoutParams.width = screenWidth/2 - Util.dp2px(context, 24f)
        helper.getView<TextView>(R.id.tv_job).layoutParams.width = screenWidth/2 - Util.dp2px(context, 24f)

    }

    /**
     * Acts only for the recipient line and only for the reviewer, the same condition under which
     * convert draws the add link.
     */
    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: SimpleItem,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        val data = data as TF4ReportBean
        when (view.id) {
            R.id.tv_cc_user -> {
                val currentUserId = loginBean.user.id
                if (data.reviewerId != null && currentUserId == data.reviewerId) {
                    onChooseUsersWithoutSelf(data)
                }
            }
        }
    }


    /**
     * With existing recipients, opens their list for this report and stops. Otherwise, prepares
     * application-wide picker state and opens the employee picker.
     */
    private fun onChooseUsersWithoutSelf(data: TF4ReportBean) {
        if (data.ccUsers != null && data.ccUsers!!.isNotEmpty()) {
            // ehsId is asserted non-null, so a report with recipients but no ehsId throws here.
            CcUsersListActivity.launch(context, data.ehsId!!, data.ccUsers)
            return
        }
        val loginBean: LoginBean = InputUtil<LoginBean>().readObjectFromLocal(context, "JYCreateL1") as LoginBean
        // Both caches are replaced with empty beans so the picker starts without selections left
        // from a previous use.
        MyApplication.getMyApplication().cacheMeetingEmpEdit =
            EMeetingEmpEditBean(HashMap(), HashMap())
        MyApplication.getMyApplication().cacheMeetingEmpGroup =
            EMeetingEmpEditBean(HashMap(), HashMap())
        MyApplication.getMyApplication().cleanDepartment =
            DeepCopyObject<DepartmentBean>().deepCopyObjrct(
                loginBean.department
            )
        if (data.ccUsers != null && data.ccUsers!!.isNotEmpty()) {
            val employees = HashMap<Long, Employee>()
            data.ccUsers!!.forEach {
                employees[it.id] = it
            }
            MyApplication.getMyApplication().cacheMeetingEmpEdit.employees = employees
        }

        // Assumes the foreground activity is a BaseActivity; the picker is opened from it, not
        // from the adapter's context.
        val currentActivity = AppManager.getAppManager().currentActivity() as BaseActivity

        currentActivity.toEMeetingEmpEdit(
            37,
            1,
            LanguageV2Util.getText("参会人"),
            LanguageV2Util.getText("确定"),
            ArrayList(),
            loginBean.department,
            null,
            50,
            true,
            -1,
            -1,
            true,
            null
        )

    }
}
