/*
 * Loads and edits a team's user group. An edit reports back through the same LiveData as the load,
 * plus a second LiveData that only the edit call receives.
 */
package com.almetec.jy.jycreative.viewmodel.schedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almetec.jy.jycreative.bean.schedule.UserGroup
import com.almetec.jy.jycreative.repository.ScheduleRepository

class TeamMemberActivityViewModel:ViewModel() {
    val userGroupLiveData = MutableLiveData<UserGroup>()
    val showTipIfUserInOtherGroupLiveData = MutableLiveData<UserGroup>()
    fun getTeamMemberList() {
        ScheduleRepository.getTeamMemberList(userGroupLiveData)
    }

    fun editTeamMember(userGroup:UserGroup) {
        ScheduleRepository.editTeamMember(userGroup,userGroupLiveData,showTipIfUserInOtherGroupLiveData)
    }


}
