/*
 * Shows one plan fetched by id and lets the assigned auditor agree to or refuse a pending drop of
 * that plan. onCreate reads the plan id and the stored login, then builds the list and loads the
 * plan. loadDate turns the response into adapter items and decides whether the yes/no bar is
 * shown. checkYes and checkNo each send a PUT to the server, and on success they call loadDate
 * again, so the bar and the list match the new state of the plan.
 */
package com.almetec.jy.jycreative.activity.lpa_new

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.lap_new.LpaPlanProcessAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.constant.Constant
import com.almetec.jy.jycreative.databinding.ActivityLpaDropProcessBinding
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.zalritra.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LpaDropProcessActivity:BaseActivity() {

    companion object{
        @JvmStatic
        fun launch(context: Context,planId:Long){
            val intent = Intent(context,LpaDropProcessActivity::class.java)
            intent.putExtra("planId",planId)
            context.startActivity(intent)
        }
    }

    /**
     * Set once in onCreate before any request; every URL in this class embeds it.
     */
    private var planId: Long? = null
    private lateinit var binding: ActivityLpaDropProcessBinding
    private var adapter:LpaPlanProcessAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        planId = intent.getLongExtra("planId",0L)
        // The login restored from local storage under "JYCreateL1"; loadDate compares its user id
        // with the plan's auditUserId.
        loginBean =
            InputUtil<Any>().readObjectFromLocal(this@LpaDropProcessActivity, "JYCreateL1") as LoginBean?

        binding = DataBindingUtil.setContentView(this, R.layout.activity_lpa_drop_process)
        // binding must exist before initView and initListener touch it, and loadDate runs last so
        // the adapter is in place when onNext delivers data.
        initView()
        initListener()
        loadDate()
    }

    private fun initListener(){
        binding.tvCheckYes.setOnClickListener {
            checkYes()
        }

        binding.tvCheckNo.setOnClickListener {
            checkNo()
        }
    }

    override fun initView() {
        binding.titleBar.tvRightCh.visibility = View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext,RecyclerView.VERTICAL,false)
        adapter = LpaPlanProcessAdapter()
        binding.recyclerView.adapter = adapter
    }

    /**
     * GETs the plan on the IO scheduler and handles the result on the main thread, with the
     * loading indicator shown from subscribe until the stream ends, whether it succeeds or fails.
     */
    override fun loadDate() {
        RestClient.create()
            .url("/v2/appServer/lpaServer/plan/${planId}")
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoading("")
            }.doFinally {
                stopLoading()
            }
            .subscribe(object :
                ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    val parseObject = JSON.parseObject(t, ScanResultBean.PlanDataListBean::class.java)

                    // The agree/refuse bar appears only when the plan is in the drop-pending
                    // status and the logged-in user is its auditor; after a successful agree or
                    // refuse, the reload hides it again if either condition no longer holds.
                    if(parseObject.status == Constant.STATUS_DROP_PENDING && loginBean?.user?.id == parseObject.auditUserId){
                        binding.rlBottom.visibility = View.VISIBLE
                    }else{
                        binding.rlBottom.visibility = View.GONE
                    }

                    // The plan item always comes first; for example, a plan with two reviews
                    // yields three items (plan, section header, reviews), and a plan with none
                    // yields only the plan item.
                    val itemList = ArrayList<Item>()
                    val planDataBean = TaskBean(7)
                    planDataBean.planData = parseObject
                    itemList.add(planDataBean)

                    // A null or empty review list adds neither the header nor the review item, so
                    // no empty section is shown.
                    if(parseObject.taskReviews != null && parseObject.taskReviews.size>0){
                        itemList.add(TaskBean(6,"处理明细"))
                        val newData = TaskBean(3)
                        newData.taskReviews = parseObject.taskReviews
                        itemList.add(newData)
                    }

                    adapter?.setNewData(itemList)
                }

            })
    }

    /**
     * Asks for confirmation first; only the confirm button sends the agreeDrop PUT, and cancelling
     * sends nothing.
     */
    private fun checkYes(){
        DialogHelper.buildDialogConfirm(
            mContext,
            "您确定要撤销该计划任务吗？",
            LanguageV2Util.getText("确定"),
            LanguageV2Util.getText("取消")
        ) { _, _ ->
            RestClient.create()
                .url("/v2/appServer/lpaServer/plan/agreeDrop/${planId}")
                .build()
                .putRow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showLoading("")
                }.doFinally {
                    stopLoading()
                }
                .subscribe(object :
                    ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        ToastUtil.showShort(mContext,"撤销成功")
                        // Reloads so the new plan status decides whether the bar stays visible.
                        loadDate()
                    }

                })
        }.show()
    }

    private fun checkNo(){
        // A new dialog is built on each tap and kept in dialogLpaDrop so the submit callback can
        // dismiss the current one.
        dialogLpaDrop = Dialog(mContext)
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_lpa_drop, null, false)
        dialogLpaDrop.setContentView(rootView)
        val tvTitle:TextView = rootView.findViewById(R.id.tv_title)
        val tvCancel:TextView = rootView.findViewById(R.id.tv_cancel)
        val tvSubmit:TextView = rootView.findViewById(R.id.tv_submit)
        val etContent:EditText = rootView.findViewById(R.id.et_content)

        etContent.hint = "请输入原因"

        dialogLpaDrop.setCancelable(true)

        tvCancel.setOnClickListener {
            dialogLpaDrop.cancel()
        }

        tvSubmit.setOnClickListener {
            // Rejects null, empty, or blank input; trimming with `<= ' '` also treats control
            // characters as blank, so "  " or a lone tab shows the toast and sends nothing.
            if(etContent.text == null || etContent.text.toString().length == 0 || etContent.text.toString().trim { it <= ' ' }.length == 0){
                showShortToast("请输入原因")
                return@setOnClickListener
            }

            // The trimmed reason goes as the "content" param; the dialog is dismissed only in
            // onNext, so after a failed request it stays open with the text and the user can
            // submit again.
            RestClient.create()
                .url("/v2/appServer/lpaServer/plan/refuseDrop/${planId}")
                .params(hashMapOf("content" to etContent.text.toString().trim()))
                .build()
                .putRow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showLoading("")
                }.doFinally {
                    stopLoading()
                }
                .subscribe(object :
                    ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        ToastUtil.showShort(mContext,"拒绝撤销成功")
                        dialogLpaDrop.dismiss()
                        loadDate()
                    }
                })
        }

        tvCancel.text =LanguageV2Util.getText("取消")
        tvSubmit.text =LanguageV2Util.getText("确定")
        tvTitle.text = "确认是否要拒绝撤销该计划任务"

        dialogLpaDrop.show()
    }
}
