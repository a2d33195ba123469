/*
 * Builds the filter panel for TPM check forms on top of CheckFormFilterFragment, adding a shift
 * (class run) picker and an area step that depends on the company model type. onCreateView loads
 * the saved filter into filterParams before inflating the layout. It then runs initView,
 * initListener and getDate in that order, so the views exist before they are configured and wired.
 * Picking a shift writes it into filterParams and its label, and restoreFilterData puts it back on
 * screen later. getArea loads the company's areas and either opens the area chooser or hands the
 * list to SelectEquipmentActivity through the application object.
 */
package com.almetec.jy.jycreative.fragment.equipment_check

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.equipment_check.SelectEquipmentActivity
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.schedule.ClassRun
import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean
import com.almetec.jy.jycreative.fragment.lpa_new.CheckFormFilterFragment
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.LoadingHelper
import com.zalritra.common.base.AppManager
import com.zalritra.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Open so the situation-detail variant can keep this layout and shift picker while replacing
 * getFilterBean and getArea.
 */
open class TPMCheckFormFilterFragment : CheckFormFilterFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is built once per fragment instance; later calls return the cached rootView and
        // skip the cache read and all setup.
        if (rootView != null) {
            return rootView
        }
        //初始化缓存的数据
        spf = mContext.getSharedPreferences(
            filterCacheKey +
                    AppManager.getAppManager().currentActivityStackLength,
            Context.MODE_PRIVATE
        )
        // The preferences file name adds the current activity stack depth to filterCacheKey, so
        // the same filter screen opened at depth 3 and at depth 4 reads two separate saved
        // filters.
        val filterStr = spf.getString("filter", "")
        // When parsing yields null, a new bean from getFilterBean is used, which subclasses
        // override to tag it with their own class.
        filterParams = JSON.parseObject(filterStr, LpaCheckFormFilterBean::class.java) ?: getFilterBean()
        rootView = View.inflate(mContext, R.layout.fragment_lpa_check_form_filter, null)

        // initView must follow inflation because every lookup goes through rootView; getDate runs
        // last, after the listeners are set.
        initView()
        initListener()
        getDate()


        return rootView
    }

    override fun initView() {
        super.initView()
        // This form shows the area and shift rows and hides department; labels come from
        // LanguageV2Util, not from layout text.
        rootView?.findViewById<RelativeLayout>(R.id.rl_area)?.visibility = View.VISIBLE
        rootView?.findViewById<RelativeLayout>(R.id.rl_class_run)?.visibility = View.VISIBLE
        rootView?.findViewById<RelativeLayout>(R.id.rl_department)?.visibility = View.GONE
        rootView?.findViewById<TextView>(R.id.tv_area_label)?.setText(LanguageV2Util.getText("区域"))
        rootView?.findViewById<TextView>(R.id.tv_class_run_label)?.setText(LanguageV2Util.getText("班次"))
        rootView?.findViewById<TextView>(R.id.tv_check_time)?.setText(LanguageV2Util.getText("检查时间"))
    }

    override fun initListener() {
        super.initListener()
        // 班次选择
        rootView?.findViewById<RelativeLayout>(R.id.rl_class_run)?.setOnClickListener(this)
    }

    override fun restoreFilterData() {
        super.restoreFilterData()
        //恢复班次筛选数据
        val classRun = filterParams.classRun
        // Only a shift already stored in filterParams is shown; with none, the label keeps its
        // layout value.
        if (classRun != null) {
            rootView?.findViewById<TextView>(R.id.tv_class_run_name)?.text = classRun.name
        }

    }

    override fun onClick(v: View?) {
        //  班次筛选
        super.onClick(v)
        // super handles the shared rows first; only the shift row is added here, and other ids
        // need no extra action.
        when (v?.id) {
            R.id.rl_class_run -> {
                chooseClass()
            }
        }

    }

    /**
     * The class passed in tags the bean with this fragment type; subclasses pass their own class.
     */
    override fun getFilterBean(): LpaCheckFormFilterBean {
        return LpaCheckFormFilterBean(TPMCheckFormFilterFragment::class.java)
    }

    private fun chooseClass() {
        RestClient.create().url("appServer/classRun").build().get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object :
                ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    // A null parse becomes an empty list, which reaches the empty-names check and
                    // shows the configure-shifts toast instead of an empty picker.
                    val list = JSON.parseArray(t, ClassRun::class.java) ?: emptyList<ClassRun>()
                    val names = ArrayList<String>()
                    for (classRun in list) {
                        // Each entry adds exactly one name, with null becoming blank, so picker
                        // indexes match list indexes: choosing the third name gives options1 = 2
                        // and list[2].
                        names.add(classRun.name ?: "")
                    }
                    if (names.isEmpty()) {
                        ToastUtil.showShort(mContext, R.string.please_configure_class_run_in_the_background)
                        return
                    }
                    // 选中后回填班次
                    (requireActivity() as BaseActivity).showPickView(mContext, null, names) { options1, _, _ ->
                        val classRun = list[options1]
                        // The chosen shift is kept in filterParams, which restoreFilterData reads
                        // back.
                        filterParams.classRun = classRun
                        rootView?.findViewById<TextView>(R.id.tv_class_run_name)?.text = classRun.name
                    }
                }
            })

    }

    // 查询区域
    override fun getArea() {
        var currentActivity = AppManager.getAppManager().currentActivity()
        // Precondition: the current top activity must be a BaseActivity, or this cast throws.
        var baseActivity = currentActivity as BaseActivity
        var params = mutableMapOf<String, Any>()
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        RestClient.create().url("v2/appServer/baseInfo/area/companyModelsArea")
            .params(params)
            .build().get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { LoadingHelper.getInstance().showLoading(baseActivity) }
            .doFinally { LoadingHelper.getInstance().hideLoading() }
            .subscribe(object :
                ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(s: String) {
                    val arrayList = JSON.parseArray(s, AreasBean::class.java)
                    if (arrayList != null && !arrayList.isEmpty()) {
                        // The stored login object is cast to a nullable LoginBean, so a missing
                        // object is passed on as null.
                        val loginBean = InputUtil<Any>().readObjectFromLocal(
                            baseActivity,
                            "JYCreateL1"
                        ) as LoginBean?
                        // 类型 42、43 直接选区域，其余进入设备选择
                        if (MyApplication.getMyApplication().companyModelType == 42
                            || MyApplication.getMyApplication().companyModelType == 43
                        ) {
                            // The area list goes straight to the activity's chooser together with
                            // the login data and company model id.
                            baseActivity.chooseArea(
                                arrayList, loginBean,
                                MyApplication.getMyApplication().companyModelsId
                            )
                        } else {
                            // For any other type, the areas are stored on the application object
                            // and the launch gets only an empty ArrayList.
                            MyApplication.getMyApplication().areasBeanList = arrayList
                            SelectEquipmentActivity.launch(baseActivity, ArrayList())
                        }
                    } else {
                        // A null or empty response shows a localized prompt to configure areas.
                        ToastUtil.showShort(baseActivity, LanguageV2Util.getText("请在后台配置区域"))
                    }
                }
            })
    }

}
