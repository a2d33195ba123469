/*
 * Form for creating or editing a temporary spare part. When launched with a SparePartBean, the
 * fields are prefilled and its id goes into the request; without one, a new part is created.
 * submit checks the required fields, sends a PUT to the temp endpoint and parses the reply into a
 * SparePartBean. It then posts a sticky add or modify event for the earlier screen and closes.
 */
package com.almetec.jy.jycreative.activity.equipment_repair

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.databinding.DataBindingUtil

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartBean
import com.almetec.jy.jycreative.databinding.ActivityCreateTempSparePartBinding
import com.almetec.jy.jycreative.event.AddTempSparePartEvent
import com.almetec.jy.jycreative.event.ModifyTempSparePartEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.zalritra.common.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class CreateTempSparePartActivity : BaseActivity() {

    private lateinit var dataBinding: ActivityCreateTempSparePartBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_create_temp_spare_part)
        initView()
        initListener()
    }

    override fun initView() {
        dataBinding.titleBar.tvTitleCh.text = LanguageV2Util.getText("手动填写")
        // Null when launched for a new part; set when editing an existing one.
        val sparePartBean = intent.getSerializableExtra("sparePartBean")
        sparePartBean?.let {
            it as SparePartBean
            dataBinding.etName.setText(it.name)
            dataBinding.etSpecification.setText(it.specification)
            dataBinding.etNo.setText(it.code)
        }
    }

    private fun initListener() {
        // The title bar's right text acts as the submit button.
        dataBinding.titleBar.tvRightCh.setOnClickListener { submit() }
    }

    private fun submit() {
        // Name and then specification are required, and the name is checked first. An empty field
        // shows a toast and sends nothing. Whitespace-only text passes because isEmpty only checks
        // for zero length.
        if (TextUtils.isEmpty(dataBinding.etName.text.toString())) {
            showShortToast(getText("请输入备件名"))
            return
        }
        if (TextUtils.isEmpty(dataBinding.etSpecification.text.toString())) {
            showShortToast(getText("请输入规格"))
            return
        }
        val map: HashMap<String, Any?> = HashMap()
        map["name"] = dataBinding.etName.text.toString()
        map["specification"] = dataBinding.etSpecification.text.toString()
        // The code field is optional: when empty the key is left out of the map rather than sent
        // as an empty string.
        if (!TextUtils.isEmpty(dataBinding.etNo.text.toString())) {
            map["code"] = dataBinding.etNo.text.toString()
        }
        val sparePartBean = intent.getSerializableExtra("sparePartBean")
        // In edit mode the existing part's id is sent with the fields; for a new part the map has
        // no "id" key.
        sparePartBean?.let {
            it as SparePartBean
            map["id"] = it.id
        }

        // The request runs on the io scheduler and the result comes back on the main thread, so
        // onNext can show toasts and finish. The loading view starts on subscribe and stops in
        // doFinally after success, error or disposal. Errors go to the shared error handler, so no
        // event is posted and the form stays open.
        RestClient.create().url("/v2/appServer/baseInfo/equipmentPiece/temp")
            .params(map)
            .build().putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object :
                ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                // The server reply is parsed into a fresh bean, which is marked selected and given
                // the count and status below before it is posted.
                override fun onNext(t: String) {
                    val sparePartBean = JSON.parseObject(t, SparePartBean::class.java)
                    sparePartBean.count = Integer.MAX_VALUE//默认给最大值
                    sparePartBean.status = 2
                    sparePartBean.isSelected = true


                    // A create starts repairCount at 1. An edit copies repairCount from the bean
                    // passed in, overwriting whatever the reply held. Both events are posted
                    // sticky, so a subscriber that registers after this activity finishes still
                    // gets them.
                    if (intent.getSerializableExtra("sparePartBean") == null) {
                        sparePartBean.repairCount = 1
                        ToastUtil.showShort(mContext, "手动填写成功")
                        EventBus.getDefault().postSticky(AddTempSparePartEvent(sparePartBean))
                        this@CreateTempSparePartActivity.finish()
                    } else {
                        val bean =
                            intent.getSerializableExtra("sparePartBean") as SparePartBean
                        sparePartBean.repairCount = bean.repairCount
                        ToastUtil.showShort(mContext, "修改成功")
                        EventBus.getDefault().postSticky(ModifyTempSparePartEvent(sparePartBean))
                        this@CreateTempSparePartActivity.finish()
                    }
                }
            })
    }

    override fun loadDate() {

    }

    companion object {
        @JvmStatic
        fun launch(context: Context, sparePartBean: SparePartBean? = null) {
            val intent = Intent(context, CreateTempSparePartActivity::class.java)
            intent.putExtra("sparePartBean", sparePartBean)
            context.startActivity(intent)
        }
    }

}
