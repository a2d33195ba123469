/*
 * Shows a confirmation screen for the task passed in the intent, lets the user pick employees and
 * give each one a point value, and submits the result. Startup runs initView, which shows or hides
 * the point section based on taskBean.pointStatus, then getPointConfig, which fetches point limits
 * and seeds the list with the task's user. Chosen employees arrive through the event bus callback
 * keyed by REQUEST_CODE_USER and rebuild the rows through addPerson. The users list is shared
 * between the rows and the picker: row delete buttons remove from it, while doCheck reads points
 * from the rendered rows rather than from the list.
 */
package com.almetec.jy.jycreative.activity.task

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.task.IssuePointConfig
import com.almetec.jy.jycreative.bean.task.PointData
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.Util
import com.almetec.jy.jycreative.widget.TitleBar
import com.almetec.jy.jycreative.widget.common.SimpleContentWidget
import com.almetec.jy.jycreative.widget.common.SimplePointWidget
import com.almetec.jy.jycreative.widget.common.SimpleTextWidget
import com.zalritra.common.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ConfirmCheckActivity : BaseActivity(), View.OnClickListener {

    /**
     * Employees shown as point rows; the same instance is handed to addPerson, so row deletions
     * shrink this list, and it is passed back to choosePeople when the picker opens.
     */
    private var users: ArrayList<Employee>? = arrayListOf()
    private lateinit var taskBean: TaskBean
    private var pointConfig: IssuePointConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_check)
        // Must be assigned before initView, which reads pointStatus; the cast throws if the extra
        // is absent or is not a TaskBean.
        taskBean = intent.getSerializableExtra("taskBean") as TaskBean
        initView()
        initListener()
        loadDate()
    }

    private fun initListener() {
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.setOnClickListener(this)
        findViewById<SimpleTextWidget>(R.id.point_add_person).setOnClickListener(this)
    }

    override fun loadDate() {
        getPointConfig()
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = LanguageV2Util.getText("验收")
        // Only pointStatus 1 shows the person picker, the point rows and the divider; doCheck uses
        // the same test to decide whether to send pointDataList.
        if (taskBean.pointStatus == 1) {
            findViewById<SimpleTextWidget>(R.id.point_add_person).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_point).visibility = View.VISIBLE
            findViewById<View>(R.id.splitView).visibility = View.VISIBLE
        } else {
            findViewById<SimpleTextWidget>(R.id.point_add_person).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_point).visibility = View.GONE
            findViewById<View>(R.id.splitView).visibility = View.GONE

        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Matches the title bar's right text, whose listener is set in initListener, and
            // submits the form.
            R.id.tv_right_title -> {
                doCheck()
            }
            R.id.point_add_person -> {
                choosePeople(REQUEST_CODE_USER, users ?: arrayListOf())
            }
        }
    }

    override fun onEventMainThread(event: EventFilterBean?) {
        super.onEventMainThread(event)

        event?.eventBusEMeetingBean?.let { eventBusEMeetingBean ->
            when (eventBusEMeetingBean.flag) {
                REQUEST_CODE_USER -> {
                    // Replaces the whole list with the picker's result, so the task user added in
                    // getPointConfig stays only if the picker returned it; the rows are then
                    // rebuilt from the new list.
                    users = eventBusEMeetingBean.employees as ArrayList<Employee>?
                    users?.let{ addPerson(it) }
                }
                else -> {}
            }
        }
    }

    private fun doCheck() {
        // 提交数据
        val params = hashMapOf<String, Any?>()
        params["attachmentResources"] = taskBean.attachmentResources
        params["companyId"] = MyApplication.getMyApplication().companyId
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        params["content"] = findViewById<SimpleContentWidget>(R.id.contentWidget).getContent()
        params["id"] = taskBean.id
        params["modelType"] = MyApplication.getMyApplication().companyModelType
        params["operateType"] = 4
        params["picResources"] = taskBean.picResources

        if (taskBean.pointStatus == 1) {
            val pointDataList = arrayListOf<PointData>()

            // 收集每个人员的点数
            findViewById<LinearLayout>(R.id.ll_point).childCount.also { otCount ->
                for (i in 0 until otCount) {
                    val childAt = findViewById<LinearLayout>(R.id.ll_point).getChildAt(i)
                    if (childAt is SimplePointWidget) {
                        pointDataList.add(
                                PointData(
                                        MyApplication.getMyApplication().companyModelsId,
                                        MyApplication.getMyApplication().companyModelType,
                                        childAt.point,
                                        childAt.obj as Long
                                )
                        )
                    }
                }
            }
            params["pointDataList"] = pointDataList
        }

        // Sends the form with putRow; the loading indicator runs from subscription until the call
        // terminates, and failures go to the shared error handler instead of onNext.
        RestClient.create()
                .url("v2/appServer/issueServer/issueTask/operate").params(params).build()
                .putRow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
                .subscribe(
                        object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                            override fun onNext(t: String) {
                                // The screen closes only after the server accepts the submission.
                                ToastUtil.showShort(mContext, "验收成功")
                                finish()

                            }

                        }
                )

    }


    private fun addPerson(users: ArrayList<Employee>) {
        // Clears previous rows first, so calling this again after a new selection does not
        // duplicate entries.
        findViewById<LinearLayout>(R.id.ll_point).removeAllViews()
        if (!users.isEmpty()) {
            users.forEach { member ->
                val spline = View(mContext)
                spline.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        Util.dp2px(mContext, 1f))
                val widgetN = SimplePointWidget(mContext)
                widgetN.setLabel("${member.name}-${member.departmentName}")
                widgetN.setPrefix(R.mipmap.icon_point_delete)
                widgetN.setObj(member.id)
                // Without a loaded config the limits fall back to a range of 0 to Int.MAX_VALUE
                // with a default of 0; for example, a config with min 1, max 5 and default 3 gives
                // each new row a starting value of 3.
                widgetN.setMinPoint(
                        pointConfig?.checkMinPoint ?: 0)
                widgetN.setMaxPoint(
                        pointConfig?.checkMaxPoint ?: Int.MAX_VALUE)
                widgetN.setPoint(
                        pointConfig?.checkDefaultPoint ?: 0)
                widgetN.setPrefixClickListener(
                        SimplePointWidget.PrefixClickListener {
                            // Removes the member from the list passed in, which is the users field
                            // when called from getPointConfig or the event callback, and removes
                            // this row's divider and widget.
                            users.remove(member)
                            findViewById<LinearLayout>(R.id.ll_point).removeView(spline)
                            findViewById<LinearLayout>(R.id.ll_point).removeView(widgetN)
                        }
                )
                findViewById<LinearLayout>(R.id.ll_point).addView(spline)
                findViewById<LinearLayout>(R.id.ll_point).addView(widgetN)
            }
        }
    }

    private fun getPointConfig() {
        val params = hashMapOf<String, Any?>()
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId

        RestClient.create().url("v2/appServer/issueServer/issuePointConfig/app")
                .params(params).build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
                .subscribe(
                        object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                            override fun onNext(t: String) {
                                // Rows are built only after the config arrives so that its limits
                                // apply; taskBean.user is appended each time this request
                                // succeeds.
                                pointConfig = JSON.parseObject(t, IssuePointConfig::class.java)

                                users?.add(taskBean.user)
                                addPerson(users ?: arrayListOf())
                            }
                        }
                )
    }

    companion object {
        fun launch(context: Context, taskBean: TaskBean) {
            val intent = Intent(context, ConfirmCheckActivity::class.java)
            intent.putExtra("taskBean", taskBean)
            context.startActivity(intent)
        }

        /**
         * Used as the picker's request code and matched against the flag on the returned event.
         */
        private const val REQUEST_CODE_USER = 17
    }

}
