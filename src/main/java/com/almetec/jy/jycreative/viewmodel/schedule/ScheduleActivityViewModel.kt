/*
 * Drives the monthly schedule screen. The equipment list supplies area ids, a token is requested
 * for those areas, and the month is fetched with that token. Three arranging calls truncate a date
 * to local midnight and report into one shared callback LiveData.
 */
package com.almetec.jy.jycreative.viewmodel.schedule

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.schedule.ClassGroup
import com.almetec.jy.jycreative.bean.schedule.ClassRun
import com.almetec.jy.jycreative.bean.schedule.CycleScheduleItem
import com.almetec.jy.jycreative.repository.ScheduleRepository
import com.haibin.calendarview.Calendar

class ScheduleActivityViewModel:ViewModel() {
    val equipmentListLiveData = MutableLiveData<List<AreasBean>>()
    val tokenLiveData = MutableLiveData<String>()
    val calendarDataLiveData = MutableLiveData<Map<String, Calendar>>()
    val scheduleArrangeCallbackLiveData = MutableLiveData<Boolean>()
    /**
     * 目前展示的月份
     */
    var nowShowYear:Int=0
    /**
     * Holds a 1-based month (3 = March). getMonthSchedule subtracts 1 before setting
     * java.util.Calendar's 0-based MONTH.
     */
    var nowShowMonth:Int=0


    /**
     * Builds a fresh list on every call. The list is empty while equipmentListLiveData has no
     * value.
     */
    private fun getAreaIds():ArrayList<Long>{
        val areaIds = ArrayList<Long>()
        equipmentListLiveData.value?.forEach { areasBean ->
            areaIds.add(areasBean.id.toLong())
        }
        return areaIds
    }

    fun getMonthSchedule() {
        // Returns on a null or empty token, so nothing is fetched until tokenLiveData, which
        // getMonthScheduleToken passes to the repository, holds a value.
        if(TextUtils.isEmpty(tokenLiveData.value)){
            return
        }
        // The start is local midnight on the 1st of the shown month. For example, nowShowMonth 3
        // sets MONTH 2, which is the 1st of March at 00:00:00.000.
        val instance = java.util.Calendar.getInstance()
        instance[java.util.Calendar.YEAR] = nowShowYear
        instance[java.util.Calendar.MONTH] = (nowShowMonth-1)
        instance[java.util.Calendar.DAY_OF_MONTH] = 1
        instance[java.util.Calendar.HOUR_OF_DAY] = 0
        instance[java.util.Calendar.MINUTE] = 0
        instance[java.util.Calendar.SECOND] = 0
        instance[java.util.Calendar.MILLISECOND] = 0
        val startTime = instance.timeInMillis
        // MONTH is set to the next month (0-based) and DAY_OF_MONTH to 0, so the date rolls back
        // to the last day of the shown month at 00:00. For March this gives March 31, and for
        // December MONTH 12 rolls into January of the next year and back to December 31.
        instance[java.util.Calendar.MONTH] = nowShowMonth
        instance[java.util.Calendar.DAY_OF_MONTH] = 0
        val endTime = instance.timeInMillis

        ScheduleRepository.getMonthScheduleNew(tokenLiveData.value?:"",startTime,endTime,calendarDataLiveData)
    }

    fun getMonthScheduleToken(){
        val areaIds = getAreaIds()
        ScheduleRepository.getMonthScheduleToken(tokenLiveData, areaIds)
    }

    /**
     * Truncates scheduleDateLong to local midnight of its day, then sends it with the area ids and
     * the given class-run ids.
     */
    fun historyArrange(classRunIds: List<Long>, scheduleDateLong: Long) {
        val areaIds = getAreaIds()
        val instance = java.util.Calendar.getInstance()
        instance.timeInMillis = scheduleDateLong
        instance[java.util.Calendar.HOUR_OF_DAY] = 0
        instance[java.util.Calendar.MINUTE] = 0
        instance[java.util.Calendar.SECOND] = 0
        instance[java.util.Calendar.MILLISECOND] = 0

        ScheduleRepository.historyArrange(areaIds, instance.timeInMillis, scheduleArrangeCallbackLiveData, classRunIds)
    }

    /**
     * Collects only class runs whose isGrey is true. A null group sends group id 0 and an empty
     * run list.
     */
    fun dailyArrange(classRunGroup: ClassGroup?, scheduleDateLong: Long) {
        val areaIds = getAreaIds()
        val newClassRuns=ArrayList<Long>()
        classRunGroup?.classRunList?.forEach {
            if(it.isGrey){
                newClassRuns.add(it.id)
            }
        }
        val instance = java.util.Calendar.getInstance()
        instance.timeInMillis = scheduleDateLong
        instance[java.util.Calendar.HOUR_OF_DAY] = 0
        instance[java.util.Calendar.MINUTE] = 0
        instance[java.util.Calendar.SECOND] = 0
        instance[java.util.Calendar.MILLISECOND] = 0

        ScheduleRepository.dailyArrange(classRunGroup?.id?:0, areaIds, instance.timeInMillis, scheduleArrangeCallbackLiveData,newClassRuns)
    }

    /**
     * Only the start is truncated to midnight. endTimeLong, a null cycleGroupId and a null list
     * are passed through unchanged.
     */
    fun cycleArrange(cycleGroupId:Long?, startTimeLong: Long, endTimeLong: Long, cycleClassRunGroupDataList:List<CycleScheduleItem.CycleClassRunGroup>?) {
        val areaIds = getAreaIds()
        /**
         * 对齐一下时间
         */
        val instance = java.util.Calendar.getInstance()
        instance.timeInMillis = startTimeLong
        instance.set(java.util.Calendar.HOUR_OF_DAY,0)
        instance.set(java.util.Calendar.MINUTE,0)
        instance.set(java.util.Calendar.SECOND,0)
        instance.set(java.util.Calendar.MILLISECOND,0)

        ScheduleRepository.cycleArrange(cycleGroupId,areaIds,instance.timeInMillis,endTimeLong,cycleClassRunGroupDataList,scheduleArrangeCallbackLiveData)
    }

}
