/*
 * Backs the screen that creates or edits cycle rules, and loads the class groups to choose from.
 */
package com.almetec.jy.jycreative.viewmodel.schedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almetec.jy.jycreative.bean.schedule.ClassGroup
import com.almetec.jy.jycreative.bean.schedule.CycleScheduleItem
import com.almetec.jy.jycreative.repository.ScheduleRepository

class CreateClassRunRuleActivityViewModel:ViewModel() {
    val createClassRunRuleCallbackLiveData = MutableLiveData<Boolean>()
    val classGroupListLiveData = MutableLiveData<List<ClassGroup>>()

    fun createClassRunRule(params:CycleScheduleItem){
        ScheduleRepository.createCycleGroupRule(params,createClassRunRuleCallbackLiveData)
    }

    /**
     * Reuses the create callback LiveData. An observer therefore cannot tell from that value alone
     * whether a create or an edit finished.
     */
    fun editClassRunRule(params:CycleScheduleItem){
        ScheduleRepository.editCycleGroupRule(params,createClassRunRuleCallbackLiveData)
    }
    fun findClassGroup() {
        ScheduleRepository.findClassGroup(classGroupListLiveData)
    }

}
