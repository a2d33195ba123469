/*
 * Home screen of the andon module, with a title bar, a tab bar and a CommonAndonTaskFragment in
 * fl_content. onCreate drops the filter cached under "local.filter.bean.common.home" unless the
 * bean asks to be kept. It then builds the views and only after that attaches the listeners. Tab 1
 * opens ReportActivity2 and tab 2 opens CommonAndonEditErrorActivity with a prepared list of form
 * rows. The two title-bar buttons open FilterCommonAndonActivity and AndonExceptionListActivity.
 */
package com.almetec.jy.jycreative.activity.andon.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.ReportActivity2
import com.almetec.jy.jycreative.activity.filter.FilterCommonAndonActivity
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.FilterSelectedBean
import com.almetec.jy.jycreative.bean.MeetingPictureBean
import com.almetec.jy.jycreative.bean.ZcCreateExceptionBean
import com.almetec.jy.jycreative.filepicker.model.FileEntity
import com.almetec.jy.jycreative.fragment.CommonAndonTaskFragment
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.OutputUtil
import com.almetec.jy.jycreative.widget.MeetingTabBar
import com.almetec.jy.jycreative.widget.TitleBar

class AndonModelActivity : BaseActivity(),View.OnClickListener{

    companion object {
        @JvmStatic
        fun launch(context: Context){

            context.startActivity(Intent(context,AndonModelActivity::class.java))
        }
    }

    /**
     * Created together with the activity, but initView only adds it when fl_content is still
     * empty.
     */
    private val taskFragment = CommonAndonTaskFragment()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //未设置保存筛选条件时，清空本地缓存的筛选条件
        val filterBean = InputUtil<FilterSelectedBean>().readObjectFromLocal(
            this,
            "local.filter.bean.common.home"
        )
        // Writing null clears the cached filter when none is stored or isSaveFilterData is false,
        // so only a filter saved on purpose carries over to a new launch.
        if (filterBean == null || !filterBean.isSaveFilterData) {
            OutputUtil<FilterSelectedBean>().writeObjectIntoLocal(
                this,
                "local.filter.bean.common.home",
                null
            )
        }

        setContentView(R.layout.activity_andon_model)
        initView()
        // The listeners are looked up by id, so this must run after setContentView; it follows
        // initView so the tab bar is set up first.
        initListener()
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.titlebar).tvTitleCh.text = getText("安灯")
        findViewById<TitleBar>(R.id.titlebar).imLeft.setImageResource(R.mipmap.icon_home_blue)
        findViewById<TitleBar>(R.id.titlebar).tvRightExtraOne.text = getText("筛选")
        findViewById<TitleBar>(R.id.titlebar).tvRightExtraTwo.text = getText("异常列表")
        findViewById<TitleBar>(R.id.titlebar).imRightExtraOne.setImageResource(R.drawable.icon_filter)
        findViewById<TitleBar>(R.id.titlebar).imRightExtraTwo.setImageResource(R.drawable.icon_error_list)
        findViewById<TitleBar>(R.id.titlebar).llRightExtraOne.visibility = View.VISIBLE
        findViewById<TitleBar>(R.id.titlebar).llRightExtraTwo.visibility = View.VISIBLE
        findViewById<TitleBar>(R.id.titlebar).tvRightCh.visibility = View.GONE

        findViewById<MeetingTabBar>(R.id.tabBar).run {
            unSelectedImageList = listOf(
               R.mipmap.icon_andon_task_unselect,
               R.mipmap.icon_my_report_unselect)
            selectedImageList = listOf(
                R.mipmap.icon_andon_task_select,
               R.mipmap.icon_my_report_select
                )
            // Index 0 shows the task tab as selected on start, matching the fragment added below.
            setCurrentIndex(0)
        }

        val fragmentManager=supportFragmentManager
        // After recreation the fragment manager brings back the earlier fragment, and this check
        // stops a second copy being added on top of it. The taskFragment field of the new activity
        // then stays unattached.
        if (fragmentManager.findFragmentById(R.id.fl_content) == null) {
            val transactionF= fragmentManager.beginTransaction()
            transactionF.add(R.id.fl_content,taskFragment)
            transactionF.commit()
        }
    }

    private fun initListener() {
        // Position 0 gets no branch, because the task fragment is already shown.
        findViewById<MeetingTabBar>(R.id.tabBar).setOnTabClickListener { position, _ ->
            when(position){
                1->{
                    ReportActivity2.launch(this)
                    // Resetting to 0 keeps the task tab highlighted, since the report screen opens
                    // as a separate activity.
                    findViewById<MeetingTabBar>(R.id.tabBar).setCurrentIndex(0)
                }
                2->{
                    val title = getText("上报异常")
                    toCreateCommonAndon(title)
                }
            }
        }
        findViewById<TitleBar>(R.id.titlebar).llRightExtraOne.setOnClickListener(this)
        findViewById<TitleBar>(R.id.titlebar).llRightExtraTwo.setOnClickListener(this)
    }

    override fun loadDate() {

    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_right_extra_one ->{
                doFilter()
            }
            R.id.ll_right_extra_two ->{
                AndonExceptionListActivity.launch(this)
            }
        }
    }

    private fun doFilter(){
        val bundle = Bundle()
        //可筛选的状态
        val statuses = arrayListOf<Int>()
        statuses.add(1)
        statuses.add(2)
        statuses.add(3)
        statuses.add(4)
        bundle.putIntegerArrayList("statuses",statuses )
        bundle.putInt("modelType", 33)
        // This screen passes createType 36, while AndonExceptionListActivity passes 37 to the same
        // filter screen.
        bundle.putInt("createType", 36)
        bundle.putString("activity", "AndonModelActivity")
        startActivity(FilterCommonAndonActivity::class.java, bundle)
    }


    /**
     * Builds the rows of the exception-report form in display order: area, work order, exception
     * type, handler, description and a media picker. The integer given to each
     * ZcCreateExceptionBean selects its row kind. The description row gets only a hint and no left
     * label.
     */
    private fun toCreateCommonAndon(title: String) {
        val createBeans = mutableListOf<ZcCreateExceptionBean>()
        val workShopBean = ZcCreateExceptionBean(12)
        workShopBean.contentHint = getText("请选择区域")
        workShopBean.leftValue = "${getText("区域")}："
        createBeans.add(workShopBean)

        val andonNoBean = ZcCreateExceptionBean(13)
        andonNoBean.contentHint = getText("请输入工单号")
        andonNoBean.leftValue = "${getText("工单")}："
        createBeans.add(andonNoBean)

        val typeBean = ZcCreateExceptionBean(11)
        typeBean.contentHint = getText("请选择异常类型")
        typeBean.leftValue = "${getText("异常类型")}："
        createBeans.add(typeBean)

        val employeeBean = ZcCreateExceptionBean(8)
        employeeBean.contentHint = getText("请选择")
        employeeBean.leftValue = "${getText("处理人")}："
        createBeans.add(employeeBean)

        val errDesBean = ZcCreateExceptionBean(6)
        errDesBean.contentHint = getText("请描述问题内容")
        createBeans.add(errDesBean)

        val medias = mutableListOf<FileEntity>()
        // A single "file_add" placeholder entry seeds the media row before any real file has been
        // picked.
        medias.add(FileEntity("file_add", "file_add", 5))
        createBeans.add(ZcCreateExceptionBean(2, MeetingPictureBean(medias)))

        val bundle = Bundle()
        bundle.putString("title",title)
        // The cast works because mutableListOf creates a java.util.ArrayList; the list can only be
        // put here if ZcCreateExceptionBean is Parcelable.
        bundle.putParcelableArrayList("zcCreateExceptionBeans", createBeans as java.util.ArrayList<out Parcelable>)
        bundle.putInt("commonAndonType",1)
        startActivity(CommonAndonEditErrorActivity::class.java, bundle)
    }
}
