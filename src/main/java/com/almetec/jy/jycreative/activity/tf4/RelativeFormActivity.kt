/*
 * Lets the user pick one check-list column for an EHS record and hands the choice back through
 * EventBus. getFromList first fetches the record, then uses its areaId or smartTypeId, chosen by
 * the application's companyModelType, to fetch the matching check lists. It turns them into a
 * two-level tree: each check list becomes a type 1 parent node whose type 2 children are its
 * columns. Tapping a parent expands or collapses it, and tapping a child posts that node and
 * closes the screen. The request's Disposable is kept so onDestroy can cancel it.
 */
package com.almetec.jy.jycreative.activity.tf4

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.tf4.RelativeFormAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.tf4.CheckEHSDataBean
import com.almetec.jy.jycreative.bean.tf4.CheckListBean
import com.almetec.jy.jycreative.bean.tf4.RelativeFormNode
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.widget.TitleBar
import com.chad.library.adapter.base.entity.node.BaseNode

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class RelativeFormActivity : BaseActivity() {

    private lateinit var adapter: RelativeFormAdapter
    private var ehsId: Long? = null
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_relative_form)
        ehsId = intent.getLongExtra("ehsId", 0)
        initView()
        // Unlike FindItemListActivity, the data is loaded once at creation, not on each resume.
        loadDate()
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = "关联表单"
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.visibility = View.GONE
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        adapter = RelativeFormAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val node = adapter.getItem(position) as RelativeFormNode
            // Child nodes (type 2) are handed back to the caller, parent nodes toggle
            if (node.itemType == 2) {
                // The posted node carries the column's content and id; a receiver must already be
                // registered with EventBus to get this non-sticky event.
                EventBus.getDefault().post(node)
                finish()
            } else {
                // Type 1 nodes hold the columns built in onNext as their children, so this shows
                // or hides them in place.
                adapter.expandOrCollapse(position)
            }
        }
    }

    override fun loadDate() {
        getFromList()
    }

    private fun getFromList() {
        RestClient.create().url("v2/appServer/EHSServer/ehs/$ehsId").build().get()
            .flatMap {
                val itemBean = JSON.parseObject(it, CheckEHSDataBean::class.java)
                // The value 38 selects lookup by area; every other model type looks up by smart
                // type.
                val url = if (MyApplication.getMyApplication().companyModelType == 38) {
                    "v2/appServer/EHSServer/ehsCheckList/getContent/areaId/${itemBean.areaId}"
                } else {
                    "v2/appServer/EHSServer/ehsCheckList/getContent/smartTypeId/${itemBean.smartTypeId}"
                }
                RestClient.create().url(url).build().get()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Keeping the Disposable lets onDestroy cancel whichever of the two requests is
                // still running; doFinally then also clears the loading indicator.
                disposable = it
                showLoading("")
            }
            .doFinally {
                stopLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    val checkList = JSON.parseArray(t, CheckListBean::class.java)
                    val list = mutableListOf<BaseNode>()
                    checkList.forEach { checkListBean ->
                        val tempChildList = mutableListOf<BaseNode>()
                        // A check list with a null column list still becomes a parent, only with
                        // an empty child list.
                        checkListBean.ehsCheckListColumnList?.forEach {
                            // Leaf nodes get null children and type 2, the type the click listener
                            // treats as a selection.
                            tempChildList.add(
                                RelativeFormNode(
                                    it.content,
                                    null,
                                    2,
                                    it.id
                                )
                            )
                        }
                        list.add(
                            RelativeFormNode(
                                checkListBean.content,
                                tempChildList,
                                1,
                                checkListBean.id
                            )
                        )
                    }
                    // The finished tree replaces any previous adapter data in one step.
                    adapter.setNewData(list)
                }
            })
    }

    override fun onDestroy() {
        // Disposing before super stops a pending response from reaching onNext and touching the
        // adapter of a destroyed activity.
        disposable?.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * A null ehsId becomes 0 through getLongExtra's default and is still placed in the first
         * request's URL.
         */
        fun launch(context: Context, ehsId: Long?) {
            val intent = Intent(context, RelativeFormActivity::class.java)
            intent.putExtra("ehsId", ehsId)
            context.startActivity(intent)
        }
    }
}
