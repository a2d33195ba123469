/*
 * Asks ScheduleRepository for the basic class-run list; no LiveData here receives a result.
 */
package com.almetec.jy.jycreative.viewmodel.schedule

import androidx.lifecycle.ViewModel

import com.almetec.jy.jycreative.repository.ScheduleRepository

class ScheduleEquipmentListActivityViewModel:ViewModel() {


    fun getBasicClassRunList() {
        ScheduleRepository.getBasicClassRunList()
    }
}
