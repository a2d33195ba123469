/*
 * Shows a list of repair groups fetched from the server and hands the tapped group back to whoever
 * listens on EventBus, then closes. onCreate runs initView, initListener and loadDate in that
 * order. The adapter starts empty, and loadDate fills it once the response arrives. Row positions
 * index straight into adapter.data, so position 0 is always the extra leading entry that loadDate
 * inserts.
 */
package com.almetec.jy.jycreative.activity.equipment_repair

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.equipment_repair.SelectRepairGroupAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.equipment_repair.RepairGroupBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.TitleBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class SelectRepairGroupActivity:BaseActivity() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, SelectRepairGroupActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_repair_group)
        initView()
        initListener()
        // initView must run before initListener because the listener is attached to the lateinit
        // adapter that initView creates.
        loadDate()
    }

    /**
     * Holds the list that loadDate fills, including the leading entry it prepends, so click
     * positions map one-to-one to RepairGroupBean items.
     */
    private lateinit var adapter: SelectRepairGroupAdapter

    override fun initView() {
        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = LanguageV2Util.getText("选择维修组")

        findViewById<TitleBar>(R.id.title_bar).tvRightCh.visibility= View.GONE

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)

        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL))
        adapter = SelectRepairGroupAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.recyclerView).adapter= adapter
    }

    /**
     * 初始化监听
     */
    private fun initListener(){
        adapter.setOnItemClickListener{ _, _, position ->
            val bean = adapter.data[position];
            // The chosen group goes to subscribers as a plain RepairGroupBean post, and this
            // screen returns no Activity result. The leading entry arrives with only its name set.
            EventBus.getDefault().post(bean);
            finish();
        }
    }

    override fun loadDate() {
        val map = HashMap<String, Any?>()
        // The list is scoped to the company model held by MyApplication. A null companyModelsId is
        // still put into the map.
        map["companyModelsId"]=MyApplication.getMyApplication().companyModelsId

        //获取维修组
        RestClient.create()
            .url("/v2/appServer/baseInfo/userGroup/repairWorkTeam/app")
            .params(map)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                // The loading indicator shows on subscribe and is cleared in doFinally, so it
                // closes on success, error or disposal alike.
                showLoading("")
            }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler){
                override fun onNext(result: String) {
                    // A null parse result becomes an empty list, so the leading entry is still
                    // added and the screen shows at least one row.
                    val parseArray = JSON.parseArray(result,RepairGroupBean::class.java)?: ArrayList()

                    // The extra first row uses a bean whose only field set is the localized name.
                    // If the server returns groups [G1, G2], the adapter gets [entry, G1, G2].
                    val bean = RepairGroupBean();
                    bean.name = LanguageV2Util.getText("全部")
                    parseArray.add(0, bean)

                    adapter.setList(parseArray)
                }
            })
    }
}
