/*
 * Serves two actions on a problem, rejecting it or completing it, chosen by the operateType extra
 * that launch writes alongside the problem id. initView sets the title, the optional marker, the
 * field label and the hint for the chosen action. Tapping the title bar's right text opens a
 * confirmation dialog, and confirming runs reject or complete. Each sends the problem id and the
 * typed text to its own issue endpoint through putRow, then shows a toast and closes on success.
 * Any other operateType leaves the layout's default text in place and makes the submit tap do
 * nothing.
 */
package com.almetec.jy.jycreative.activity.task

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.TitleBar
import com.zalritra.common.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProblemOperateActivity : BaseActivity(), View.OnClickListener {

    /**
     * Defaults to 0 when the extra is absent, and 0 matches neither OPERATE_REJECT nor
     * OPERATE_COMPLETE.
     */
    private var operateType: Int = 0

    /**
     * Defaults to 0L when the extra is absent, and the value is sent to the server as the request
     * id as it stands.
     */
    private var problemId: Long = 0L

    companion object {

        /**
         * These are the values accepted for operateType, and callers pass one of them to launch.
         */
        const val OPERATE_REJECT = 1
        const val OPERATE_COMPLETE = 2

        fun launch(context: Context, problemId: Long, operateType: Int) {
            val intent = Intent(context, ProblemOperateActivity::class.java)
            intent.putExtra("operateType", operateType)
            intent.putExtra("id", problemId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_problem_operate)
        operateType = intent.getIntExtra("operateType", 0)
        problemId = intent.getLongExtra("id", 0L)
        initView()
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.apply {
            setOnClickListener(this@ProblemOperateActivity)
        }

        if(operateType == OPERATE_REJECT) {
            findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = LanguageV2Util.getText("驳回")

            // Hides the optional marker because reject requires text, while the complete branch
            // shows it because its text may be left empty.
            findViewById<TextView>(R.id.tv_optional).visibility = View.GONE

            findViewById<TextView>(R.id.tv_label).text = LanguageV2Util.getText("驳回理由")

            findViewById<EditText>(R.id.tv_content).hint = LanguageV2Util.getText("请输入驳回理由")
        } else if (operateType == OPERATE_COMPLETE) {
            findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = LanguageV2Util.getText("完成")

            findViewById<TextView>(R.id.tv_optional).visibility = View.VISIBLE

            findViewById<TextView>(R.id.tv_label).text = LanguageV2Util.getText("完成问题描述")

            findViewById<EditText>(R.id.tv_content).hint = LanguageV2Util.getText("请输入完成问题描述")
        }
    }

    /**
     * Left empty because this screen loads nothing up front, and onCreate does not call it.
     */
    override fun loadDate() {

    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_right_title -> {
                submit()
            }
        }
    }


    /**
     * Only asks for confirmation. The request itself, and for reject the empty-text check, run in
     * the callback passed to the dialog, so a missing rejection reason is reported only after the
     * user confirms.
     */
    private fun submit() {
        if(operateType == OPERATE_REJECT) {

            DialogHelper.buildDialogConfirm(
                    mContext,
                    "确定要驳回此问题吗",
                    LanguageV2Util.getText("确定"),
                    LanguageV2Util.getText("取消")
            ) { dialog: DialogInterface, which: Int ->
                reject()
            }.show()

        } else if (operateType == OPERATE_COMPLETE) {
            DialogHelper.buildDialogConfirm(
                    mContext,
                    "确定要完成此问题吗",
                    LanguageV2Util.getText("确定"),
                    LanguageV2Util.getText("取消")
            ) { dialog: DialogInterface, which: Int ->
                complete()
            }.show()
        }


    }

    private fun reject() {

        // TextUtils.isEmpty rejects only zero-length text, so a reason made only of spaces passes
        // and is sent.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv_content).text.toString())) {
            ToastUtil.showShort(mContext, R.string.please_enter_the_reason_for_rejection)
            return
        }

        val params = HashMap<String, Any>()
        params["id"] = problemId
        params["content"] = findViewById<EditText>(R.id.tv_content).text.toString()

        val call = RestClient.create()
            .url("v2/appServer/issueServer/issue/reject")
            .params(params)
            .build()
            .putRow()

        // Uses the same scheduling and loading pattern as complete: the network call runs on IO
        // and the result is handled on the main thread, and doFinally hides the indicator after
        // success, error or disposal.
        val observable = call
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }

        val errorHandler = ErrorHandlerHelper.getInstance().errorHandler
        observable.subscribe(object : ErrorHandleSubscriber<String>(errorHandler){
            override fun onNext(t: String) {
                ToastUtil.showShort(mContext, "驳回成功")
                finish()
            }
        })
    }

    /**
     * The description is optional here, unlike in reject. content is added only when the field is
     * non-empty, otherwise the request carries just the id.
     */
    private fun complete() {
        val params = HashMap<String, Any>()
        params["id"] = problemId

        if(!TextUtils.isEmpty(findViewById<EditText>(R.id.tv_content).text.toString())) {
            params["content"] = findViewById<EditText>(R.id.tv_content).text.toString()
        }

        val call = RestClient.create()
            .url("v2/appServer/issueServer/issue/completeIssue")
            .params(params)
            .build()
            .putRow()

        val observable = call
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }

        val errorHandler = ErrorHandlerHelper.getInstance().errorHandler
        observable.subscribe(object : ErrorHandleSubscriber<String>(errorHandler){
            // Runs only on a successful response. It confirms with a toast and closes the screen.
            override fun onNext(t: String) {
                ToastUtil.showShort(mContext, "问题完成")
                finish()
            }
        })
    }

}
