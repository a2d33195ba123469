/*
 * Shows an audit screen for one ProblemBean passed in through launch, loads the company's issue
 * point configuration, and submits the audit through putRow when the title bar's right text is
 * tapped. onCreate reads the bean, labels the point widget with the creator, wires the title-bar
 * click and the yes/no radio, then requests the configuration. The configuration response decides
 * whether the point row and the check row are visible and sets the point range. doAudit reads that
 * cached pointConfig together with the radio-driven auditPointStatus field to choose which
 * optional parameters to send. On success it shows a toast and closes the screen.
 */
package com.almetec.jy.jycreative.activity.task

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.task.IssuePointConfig
import com.almetec.jy.jycreative.bean.task.PointData
import com.almetec.jy.jycreative.bean.task.ProblemBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.TitleBar
import com.almetec.jy.jycreative.widget.common.SimpleContentWidget
import com.almetec.jy.jycreative.widget.common.SimplePointWidget
import com.almetec.jy.jycreative.widget.common.SimpleTextRadioWidget
import com.zalritra.common.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProblemAuditActivity : BaseActivity(), View.OnClickListener {

    /**
     * Holds the yes/no radio value: 1 after rb_yes, 0 after rb_no, and 0 if the user never touches
     * it. It is sent only when the configuration's checkPointStatus is 1, and it is separate from
     * pointConfig.auditPointStatus, which gates the points section.
     */
    private var auditPointStatus: Int = 0

    /**
     * Set in onCreate from the extra that launch writes. The cast throws if that extra is missing
     * or of another type, so the screen has to be opened through launch.
     */
    private lateinit var problemBean: ProblemBean

    companion object {
        /**
         * Stores the bean as a Serializable extra under the key problemBean, which onCreate reads
         * back with the same key.
         */
        fun launch(context: Context, problemBean: ProblemBean) {
            val intent = Intent(context, ProblemAuditActivity::class.java)
            intent.putExtra("problemBean", problemBean)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_problem_audit)
        problemBean = intent.getSerializableExtra("problemBean") as ProblemBean
        // initView and initListener need the layout and problemBean set above. loadDate runs last
        // so the configuration response finds the views already initialised.
        initView()
        initListener()
        loadDate()
    }

    private fun initListener() {
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.apply {
            setOnClickListener(this@ProblemAuditActivity)
        }

        findViewById<SimpleTextRadioWidget>(R.id.radioWidget).apply {
            setOnCheckedChangeListener { group, checkedId ->
                when(checkedId) {
                    R.id.rb_yes -> {
                        auditPointStatus = 1
                    }
                    R.id.rb_no -> {
                        auditPointStatus = 0
                    }
                }
            }
        }
    }

    /**
     * Stays null until getPointConfig's response arrives. While it is null, both checks in doAudit
     * compare null with 1 and fail, so neither pointDataList nor auditPointStatus is sent.
     */
    private var pointConfig: IssuePointConfig? = null

    override fun loadDate() {
        getPointConfig()
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = LanguageV2Util.getText("审核")

        findViewById<SimplePointWidget>(R.id.pointWidget).setLabel("${problemBean.createrUser?.name}-${problemBean.createrUser?.departmentName}")
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_right_title -> {
                doAudit()
            }
        }
    }

    /**
     * Requests the configuration for the current companyModelsId on the IO scheduler and handles
     * the result on the main thread. The loading indicator appears on subscribe, and doFinally
     * hides it whether the call succeeds, fails or is disposed.
     */
    private fun getPointConfig() {
        val params = HashMap<String, Any>()
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        val call = RestClient.create()
            .url("v2/appServer/issueServer/issuePointConfig/app")
            .params(params)
            .build()
            .get()

        val observable = call
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }

        val errorHandler = ErrorHandlerHelper.getInstance().errorHandler
        observable.subscribe(object : ErrorHandleSubscriber<String>(errorHandler){
            override fun onNext(t: String) {
                pointConfig = JSON.parseObject(t, IssuePointConfig::class.java)

                if(pointConfig?.auditPointStatus == 1) {
                    findViewById<LinearLayout>(R.id.ll_audit_point).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.ll_audit_point).visibility = View.GONE
                }

                if(pointConfig?.checkPointStatus == 1) {
                    findViewById<LinearLayout>(R.id.ll_check_point).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.ll_check_point).visibility = View.GONE
                }

                findViewById<SimplePointWidget>(R.id.pointWidget).apply {
                    // Applies fallbacks when a field or the whole config is null: minimum 0,
                    // maximum Int.MAX_VALUE and default 0, which leaves the widget with no
                    // practical upper bound.
                    setMinPoint(pointConfig?.auditMinPoint ?: 0)
                    setMaxPoint(pointConfig?.auditMaxPoint ?: Int.MAX_VALUE)
                    setPoint(pointConfig?.auditDefaultPoint ?: 0)
                }


                // checkPointName may be null here, for example when the config is null.
                findViewById<SimpleTextRadioWidget>(R.id.radioWidget).setLabel(pointConfig?.checkPointName)
            }
        })
    }

    /**
     * Builds the audit request from the current screen state. companyModelsId, modelType and id
     * are sent every time, and content is added only when the content widget is non-empty.
     */
    private fun doAudit() {
            val params = HashMap<String, Any>()
            params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
            params["modelType"] = MyApplication.getMyApplication().companyModelType
            params["id"] = problemBean.id as Any

            if(!TextUtils.isEmpty(findViewById<SimpleContentWidget>(R.id.contentWidget).content)) {
                params["content"] = findViewById<SimpleContentWidget>(R.id.contentWidget).content as Any
            }

        // Points go to the problem's creator as a single PointData holding the widget's current
        // value and the creator id, or 0 when createrUser is null. For example, with
        // auditPointStatus 1 and the widget at 5, pointDataList holds one entry of 5 points.
        if(pointConfig?.auditPointStatus == 1) {
            //审核加分
            val pointDataList = ArrayList<PointData>()
            pointDataList
                .add(
                    PointData(
                        MyApplication.getMyApplication().companyModelsId,
                        MyApplication.getMyApplication().companyModelType,
                        findViewById<SimplePointWidget>(R.id.pointWidget).getPoint(),
                        problemBean.createrUser?.id ?: 0L
                    )
                )

            params["pointDataList"] = pointDataList
        }

        // Sends the radio choice, 1 for rb_yes and otherwise 0, only when the check row is enabled
        // by the configuration.
        if(pointConfig?.checkPointStatus == 1) {
            //抽查
            params["auditPointStatus"] = auditPointStatus
        }


            val call = RestClient.create()
                    .url("v2/appServer/issueServer/issue/auditIssue")
                    .params(params)
                    .build()
                    .putRow()

            val observable = call
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showLoading("") }
                    .doFinally { stopLoading() }

            val errorHandler = ErrorHandlerHelper.getInstance().errorHandler
            // On a successful response it shows a toast and closes the screen, which returns the
            // user to the previous screen.
            observable.subscribe(object : ErrorHandleSubscriber<String>(errorHandler){
                override fun onNext(t: String) {
                    ToastUtil.showShort(mContext, "审核通过")
                    finish()
                }
            })
    }

}
