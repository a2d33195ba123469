/*
 * Loads the existing class groups into a LiveData. The class is open so that the cycle-schedule
 * and rules-list view models inherit this loading.
 */
package com.almetec.jy.jycreative.viewmodel.schedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almetec.jy.jycreative.bean.schedule.ClassGroup
import com.almetec.jy.jycreative.repository.ScheduleRepository

open class CurrentScheduleFragmentViewModel:ViewModel() {
    val existingClassGroupListLiveData = MutableLiveData<List<ClassGroup>>()
    fun findClassGroup() {
        ScheduleRepository.findClassGroup(existingClassGroupListLiveData)
    }
    fun quickScheduleCurrentClassRun(){}
}
