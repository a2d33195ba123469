/*
 * Shows the list of class run rules. loadDate asks the view model for the cycle groups, and the
 * view model's LiveData replaces the adapter's rows. Tapping a row's delete icon sends that row's
 * id to the view model. When the delete callback fires, a RefreshClassRunRuleEvent is posted, and
 * refresh reloads the list when it receives it. The title bar button and each row's edit icon open
 * CreateClassRunRuleActivity.
 */
package com.almetec.jy.jycreative.activity.schedule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.schedule.ClassRunRulesAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.schedule.ClassGroup
import com.almetec.jy.jycreative.bean.schedule.CycleScheduleItem
import com.almetec.jy.jycreative.databinding.ActivityClassRunRulesListBinding
import com.almetec.jy.jycreative.event.RefreshClassRunRuleEvent
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.viewmodel.schedule.ClassRunRulesListActivityViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClassRunRulesListActivity : BaseActivity(){


    /**
     * Created on first access; the provider keeps the same view model across configuration
     * changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(ClassRunRulesListActivityViewModel::class.java)
    }

    private lateinit var adapter: ClassRunRulesAdapter

    private lateinit var dataBinding: ActivityClassRunRulesListBinding

    companion object{
        fun launch(context: Context,classGroups:List<ClassGroup>){
            context.startActivity(Intent(context,ClassRunRulesListActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this,R.layout.activity_class_run_rules_list)
        dataBinding.context =this

        // initView must run before initListener, because the listeners use adapter, a lateinit
        // that is only assigned in initView.
        initView()
        initListener()
        loadDate()
    }

    override fun initView() {
        //修改文字
        dataBinding.titleBar.tvRightCh.text = LanguageV2Util.getText("新建规则")

        dataBinding.recyclerView.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
        // Starts empty; rows arrive only through the cycleGroupListLiveData observer set in
        // initListener.
        adapter = ClassRunRulesAdapter(arrayListOf())
        dataBinding.recyclerView.adapter = adapter
    }

    private fun initListener() {
        //注册观察者
        viewModel.cycleGroupListLiveData.observe(this){
            //修改设置数据
            adapter.setNewInstance(it as MutableList<CycleScheduleItem>)
        }

        //新建规则的按钮事件
        dataBinding.titleBar.tvRightCh.setOnClickListener {
            CreateClassRunRuleActivity.launch(mContext)
        }

        //adapter点击事件,监听修改和删除
        adapter.addChildClickViewIds(R.id.iv_delete,R.id.iv_edit)
        // position indexes adapter.data, so the id or item taken below is the row the user tapped.
        adapter.setOnItemChildClickListener { _, view, position ->
            when(view.id){
                //删除
                R.id.iv_delete ->{
                    val cycleGroupId = adapter.data[position].id
                    deleteClassRunRule(cycleGroupId)
                }
                //编辑
                R.id.iv_edit ->{
                    editClassRunRule(adapter.data[position])
                }
            }
        }


        // Any emission means a delete finished; rather than removing the row locally, the whole
        // list is fetched again through the event.
        viewModel.deleteClassRunRuleCallbackLiveData.observe(this){

            //直接使用event的方式,重新获取列表的数据展示

            EventBus.getDefault().post(RefreshClassRunRuleEvent())
        }
    }

    override fun loadDate() {
        viewModel.getCycleGroupInfo()
    }

    private fun deleteClassRunRule(ruleId: Long) {
        viewModel.deleteCycleGroupRule(ruleId)
    }

    private fun editClassRunRule(rule: CycleScheduleItem) {

        CreateClassRunRuleActivity.launch(mContext,rule)
    }

    /**
     * MAIN delivery means loadDate is called on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun refresh(event:RefreshClassRunRuleEvent){
        loadDate()
    }

}
