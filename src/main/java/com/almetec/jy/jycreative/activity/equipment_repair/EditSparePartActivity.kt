/*
 * Edits a spare part carried in the launching Intent and submits it to one of four server
 * endpoints. onCreate reads the bean, fills the name, specification, code, count and
 * single-picture fields from it, and wires the title bar's right button. Each click picks a submit
 * method by the "type" extra. Every submit method first runs checkParams, which copies the form
 * back into the same bean, then PUTs that bean as JSON. On success each posts EditSparePartEvent,
 * shows a toast and finishes; launch sets both extras under the keys read here.
 */
package com.almetec.jy.jycreative.activity.equipment_repair

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartBean
import com.almetec.jy.jycreative.bean.tf4.ResourceDataBean
import com.almetec.jy.jycreative.databinding.ActivityEditSparePartBinding
import com.almetec.jy.jycreative.event.EditSparePartEvent
import com.almetec.jy.jycreative.filepicker.model.FileEntity
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class EditSparePartActivity : BaseActivity() {

    private lateinit var dataBinding: ActivityEditSparePartBinding
    /**
     * This one instance is shared by initView, checkParams and every request body, so the values
     * checkParams writes into it are what gets sent.
     */
    private lateinit var sparePartBean: SparePartBean//备件和物料

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_edit_spare_part)
        // The key must match the one launch writes; a missing extra makes the cast to a non-null
        // type throw.
        sparePartBean =
            intent.getSerializableExtra("sparePartBean") as SparePartBean
        initView()
        initListener()
    }

    private fun initListener() {
        dataBinding.titleBar.tvRightCh.setOnClickListener {
            // The type is read on every click rather than cached. An absent extra falls back to
            // TYPE_EDIT, and a value outside the four constants makes the click do nothing.
            when (intent.getIntExtra("type", TYPE_EDIT)) {
                TYPE_EDIT -> {
                    editSparePart()
                }
                TYPE_BIND -> {
                    bindSparePart()
                }
                TYPE_CHECK_PASS -> {
                    checkPass()
                }
                TYPE_DEAL_IMMEDIATELY -> {
                    dealImmediately()
                }
            }
        }
    }

    override fun initView() {
        dataBinding.titleBar.tvTitleCh.setText(getText("编辑备件"))
        dataBinding.etName.setText(sparePartBean.name)
        dataBinding.etSpecification.setText(sparePartBean.specification)
        dataBinding.etNo.setText(sparePartBean.code)
        // The count is written as text so checkParams can later parse it back with toIntOrNull.
        dataBinding.etCount.setText(sparePartBean.count.toString())
        // Limits the picker to one image, matching checkParams, which only reads the first picture
        // resource.
        dataBinding.picture.setMaxPictureNum(1)
        // The lone ResourceDataBean is wrapped in a one-element list and round-tripped through
        // fastjson so its fields map by name onto FileEntity, the type the picture view accepts.
        sparePartBean.resourceData?.run {
            val p = mutableListOf<ResourceDataBean?>()
            p.add(sparePartBean.resourceData)
            val list: List<FileEntity>? =
                com.alibaba.fastjson.JSON.parseArray(
                    com.alibaba.fastjson.JSON.toJSONString(p),
                    FileEntity::class.java
                )
            list?.forEach {
                // Each converted entry is given status 3 before display.
                it.status = 3
            }
            list?.run {
                val images: List<FileEntity> =
                    this.filter { !(TextUtils.isEmpty(it.url)) }
                if (images != null && images.size > 0) {
                    dataBinding.picture.addImages(images)
                }
            }
        }

    }

    override fun loadDate() {

    }

    /**
     * 编辑备件
     */
    private fun editSparePart() {
        if (!checkParams()) return
        // PUTs the bean as a raw JSON body. The work runs on the io scheduler and results return
        // on the main thread because onNext touches the UI. doFinally hides the loading view after
        // success, error or disposal. Errors go to the shared error handler without finishing, so
        // the screen stays open for another try.
        RestClient.create().url("/v2/appServer/baseInfo/equipmentPiece/edit")
            .raw(com.alibaba.fastjson.JSON.toJSONString(sparePartBean))
            .build()
            .putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoading("")
            }
            .doFinally {
                stopLoading()
            }
            .subscribe(object :
                ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    EventBus.getDefault().post(EditSparePartEvent())
                    showShortToast(getText("编辑成功"))
                    finish()
                }
            })
    }

    /**
     * 绑定已有
     */
    private fun bindSparePart() {
        if (!checkParams()) return
        // Same pipeline as editSparePart; only the endpoint and the success toast differ.
        RestClient.create().url("/v2/appServer/repairServer/repairOrderPiece/addExisting")
            .raw(com.alibaba.fastjson.JSON.toJSONString(sparePartBean))
            .build()
            .putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoading("")
            }
            .doFinally {
                stopLoading()
            }
            .subscribe(object :
                ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    EventBus.getDefault().post(EditSparePartEvent())
                    showShortToast(getText("绑定成功"))
                    finish()
                }

            })
    }

    /**
     * 立即处理
     */
    private fun dealImmediately() {
        if (!checkParams()) return
        // Same pipeline as editSparePart, sent to the deal endpoint with its own success toast.
        RestClient.create().url("/v2/appServer/repairServer/repairOrderPiece/deal")
            .raw(com.alibaba.fastjson.JSON.toJSONString(sparePartBean))
            .build()
            .putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoading("")
            }
            .doFinally {
                stopLoading()
            }
            .subscribe(object :
                ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    EventBus.getDefault().post(EditSparePartEvent())
                    showShortToast(getText("处理成功"))
                    finish()
                }

            })
    }

    /**
     *审核通过
     */
    private fun checkPass() {
        if (!checkParams()) return
        // Same pipeline as editSparePart, sent to the pass endpoint with its own success toast.
        RestClient.create().url("/v2/appServer/repairServer/repairOrderPiece/pass")
            .raw(com.alibaba.fastjson.JSON.toJSONString(sparePartBean))
            .build()
            .putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoading("")
            }
            .doFinally {
                stopLoading()
            }
            .subscribe(object :
                ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    EventBus.getDefault().post(EditSparePartEvent())
                    showShortToast(getText("审核通过"))
                    finish()
                }

            })
    }

    /**
     * Validates the four text fields in order and stops at the first empty one, or at a count that
     * is not a valid int, showing its prompt. Only when all pass does it write the form values into sparePartBean, so a failed
     * check leaves the bean untouched.
     */
    private fun checkParams(): Boolean {
        if (TextUtils.isEmpty(dataBinding.etName.text.toString())) {
            showShortToast(getText("请输入备件"))
            return false
        }
        if (TextUtils.isEmpty(dataBinding.etSpecification.text.toString())) {
            showShortToast(getText("请输入规格"))
            return false
        }
        if (TextUtils.isEmpty(dataBinding.etNo.text.toString())) {
            showShortToast(getText("请输入编号"))
            return false
        }
        // toIntOrNull rejects empty text, decimals and values outside Int range: "12" passes,
        // while "1.5" or "3000000000" shows the count prompt.
        if (dataBinding.etCount.text.toString().toIntOrNull() == null) {
            showShortToast(getText("请输入库存"))
            return false
        }

        sparePartBean.name = dataBinding.etName.text.toString()
        sparePartBean.specification = dataBinding.etSpecification.text.toString()
        sparePartBean.code = dataBinding.etNo.text.toString()
        // This parse cannot throw, because the same text was already parsed successfully above.
        sparePartBean.count = dataBinding.etCount.text.toString().toInt()
        // An empty picture list leaves the bean's existing resourceData unchanged rather than
        // clearing it.
        if (!dataBinding.picture.getPicResources().isEmpty()) {
            sparePartBean.resourceData = dataBinding.picture.getPicResources().get(0)
        }
        return true
    }

    /**
     * The type codes are the values launch stores under "type" and initListener switches on.
     */
    companion object {
        /**普通编辑*/
        const val TYPE_EDIT = 2
        /**绑定已有**/
        const val TYPE_BIND = 1
        /**直接审核**/
        const val TYPE_CHECK_PASS = 3
        /**立即处理*/
        const val TYPE_DEAL_IMMEDIATELY = 4

        @JvmStatic
        fun launch(
            context: Context,
            sparePartBean: SparePartBean,
            type: Int = TYPE_EDIT
        ) {
            var intent = Intent(context, EditSparePartActivity::class.java)
            intent.putExtra("sparePartBean", sparePartBean)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
