/*
 * Shows the common andon task list as a separate exception list, with a filter button in the title
 * bar. On creation it drops the filter cached under "local.filter.bean.common.second" unless that
 * bean asks to be kept. It then puts a CommonAndonTaskListFragment with type 0 into fl_content.
 * The filter button opens FilterCommonAndonActivity with four selectable statuses, modelType 33,
 * createType 37 and this class's name.
 */
package com.almetec.jy.jycreative.activity.andon.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.filter.FilterCommonAndonActivity
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.FilterSelectedBean
import com.almetec.jy.jycreative.fragment.CommonAndonTaskListFragment
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.OutputUtil
import com.almetec.jy.jycreative.widget.TitleBar

class AndonExceptionListActivity : BaseActivity(),View.OnClickListener{

    companion object {
        fun launch(context: Context){
            context.startActivity(Intent(context,AndonExceptionListActivity::class.java))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //未设置保存筛选条件时，清空本地缓存的筛选条件
        val filterBean = InputUtil<FilterSelectedBean>().readObjectFromLocal(
                this,
                "local.filter.bean.common.second"
        )
        // Writing null removes the cached filter when nothing is stored or isSaveFilterData is
        // false, so only a filter saved on purpose survives a new launch.
        if (filterBean==null || !filterBean.isSaveFilterData) {
            OutputUtil<FilterSelectedBean>().writeObjectIntoLocal(
                    this,
                    "local.filter.bean.common.second",
                    null
            )
        }
        setContentView(R.layout.activity_andon_exception_list)
        initView()
    }

    override fun initView() {
        // The "type" argument 0 is passed as-is to the fragment, which decides what it means.
        val fragment = CommonAndonTaskListFragment()
        val arg = Bundle()
        arg.putInt("type", 0)
        fragment.arguments = arg
        val fragmentManager=supportFragmentManager
        val  transactionF= fragmentManager.beginTransaction()
        // replace runs on every onCreate, so after recreation any restored fragment in fl_content
        // is swapped for this new instance instead of being stacked under it.
        transactionF.replace(R.id.fl_content,fragment)
        transactionF.commit()
        findViewById<TitleBar>(R.id.titlebar).tvTitleCh.text = getText("异常列表")
        findViewById<TitleBar>(R.id.titlebar).tvRightExtraOne.text = getText("筛选")
        findViewById<TitleBar>(R.id.titlebar).imRightExtraOne.setImageResource(R.drawable.icon_filter)
        findViewById<TitleBar>(R.id.titlebar).llRightExtraOne.visibility = View.VISIBLE
        findViewById<TitleBar>(R.id.titlebar).tvRightCh.visibility = View.GONE
        findViewById<TitleBar>(R.id.titlebar).llRightExtraOne.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_right_extra_one ->{
               doFilter()
            }
        }
    }

    private fun doFilter() {
        val bundle = Bundle()
        //可筛选的状态
        val statuses = arrayListOf<Int>()
        // These four codes are the status values offered as choices on the filter screen.
        statuses.add(1)
        statuses.add(2)
        statuses.add(3)
        statuses.add(4)
        bundle.putIntegerArrayList("statuses",statuses )
        bundle.putInt("modelType", 33)
        // The same filter screen is opened from AndonModelActivity with createType 36; the
        // "activity" string names the caller that opened it.
        bundle.putInt("createType", 37)
        bundle.putString("activity", "AndonExceptionListActivity")
        startActivity(FilterCommonAndonActivity::class.java, bundle)
    }

    override fun loadDate() {
    }
}
