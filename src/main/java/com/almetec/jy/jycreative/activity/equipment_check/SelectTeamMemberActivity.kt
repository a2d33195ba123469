/*
 * Shows a team member list supplied by TeamMemberActivityViewModel and returns the tapped member
 * to the fragment that opened it. loadDate requests the list, and the group observer fills the
 * adapter and the team name. A second observer shows a confirm dialog and resubmits the edit with
 * confirm set. Tapping a row sets RESULT_OK with the item under "employee" and finishes.
 */
package com.almetec.jy.jycreative.activity.equipment_check

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.equipment_check.SelectTeamMemberAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.databinding.ActivityTeamMemberBinding
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.viewmodel.schedule.TeamMemberActivityViewModel
import java.io.Serializable

class SelectTeamMemberActivity : BaseActivity() {
    companion object {
        fun launch(
            fragment: Fragment,
            requestCode:Int
        ) {
            val intent = Intent(fragment.context, SelectTeamMemberActivity::class.java)
            // The result comes back to this fragment with the given requestCode.
            fragment.startActivityForResult(intent, requestCode)
        }
    }
    private lateinit var dataBinding:ActivityTeamMemberBinding
    private lateinit var adapter: SelectTeamMemberAdapter
    /**
     * Created on first use, which is the observer setup in initListener.
     */
    private val viewModel : TeamMemberActivityViewModel by lazy {
         ViewModelProvider(this).get(TeamMemberActivityViewModel::class.java)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_team_member)
        initView()
        initListener()
        loadDate()
    }
    override fun initView() {
        dataBinding.titleBar.tvTitleCh.text = "请选择提醒人"
        dataBinding.titleBar.tvRightCh.visibility = View.GONE
        dataBinding.llTop.visibility = View.GONE

        dataBinding.recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        adapter = SelectTeamMemberAdapter(ArrayList())
        dataBinding.recyclerView.adapter = adapter
    }

    private fun initListener(){
        viewModel.userGroupLiveData.observe(this){
            adapter.setUserGroup(it)
            dataBinding.teamName.text = it.name
        }

        // Confirming sets confirm on the same object and sends it back through editTeamMember;
        // cancelling sends nothing.
        viewModel.showTipIfUserInOtherGroupLiveData.observe(this){
            DialogHelper.buildDialogConfirm(mContext,it.msg,LanguageV2Util.getText("确定"),LanguageV2Util.getText("取消")){ _, _ ->
                it.apply {
                    confirm = true
                }
                viewModel.editTeamMember(it)
            }.show()
        }

        adapter.setOnItemClickListener { _, view, position ->
            val intent  = Intent()
            // The adapter item is cast to Serializable, so any item type that is not serializable
            // throws here.
            intent.putExtra("employee", this.adapter.getItem(position) as Serializable)
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
    }
    override fun loadDate() {
        // The list arrives through userGroupLiveData, which initListener already observes.
        viewModel.getTeamMemberList()
    }
}
