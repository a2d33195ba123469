/*
 * Adds cycle-rule deletion to the inherited rule and class-group loading. The delete outcome goes
 * to its own LiveData.
 */
package com.almetec.jy.jycreative.viewmodel.schedule

import androidx.lifecycle.MutableLiveData

import com.almetec.jy.jycreative.repository.ScheduleRepository

class ClassRunRulesListActivityViewModel:CycleScheduleFragmentViewModel() {

    val deleteClassRunRuleCallbackLiveData = MutableLiveData<Boolean>()


    fun deleteCycleGroupRule(cycleGroupId:Long){
        ScheduleRepository.deleteCycleGroupRule(cycleGroupId,deleteClassRunRuleCallbackLiveData)
    }
}
