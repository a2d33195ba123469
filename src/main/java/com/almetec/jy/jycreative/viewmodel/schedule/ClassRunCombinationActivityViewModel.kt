/*
 * Serves the class-run combination screen with three ScheduleRepository calls: loading existing
 * class groups, adding one and deleting one. Each call gets its own LiveData, so the screen
 * observes each outcome separately.
 */
package com.almetec.jy.jycreative.viewmodel.schedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almetec.jy.jycreative.bean.schedule.ClassGroup
import com.almetec.jy.jycreative.repository.ScheduleRepository

class ClassRunCombinationActivityViewModel:ViewModel() {
    val existingClassGroupListLiveData = MutableLiveData<List<ClassGroup>>()
    val addClassGroupCallbackLiveData = MutableLiveData<Boolean>()
    val deleteClassGroupCallbackLiveData = MutableLiveData<Boolean>()

    fun findClassGroup() {
        ScheduleRepository.findClassGroup(existingClassGroupListLiveData)
    }

    fun addClassGroup(classGroup: ClassGroup) {
        ScheduleRepository.addClassGroup(classGroup, addClassGroupCallbackLiveData)
    }
    /**
     * Reports into a LiveData kept apart from the add callback, so a delete result is not read as
     * an add result.
     */
    fun deleteClassRun(classRunGroupId:Long){
        ScheduleRepository.deleteClassRun(classRunGroupId,deleteClassGroupCallbackLiveData)
    }
}
