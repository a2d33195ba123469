/*
 * Wraps the schedule server endpoints for class groups, month schedules, arrangements, cycle rules
 * and work teams. Requests run on the IO scheduler, show the shared loading dialog for the
 * activity that was current at call time, hide it when the stream ends, and on success deliver a
 * result on the main thread into a MutableLiveData the caller passes in. Class groups and basic
 * class runs fetched here are cached on MyApplication, and the month builders read those caches
 * rather than their arguments, so findClassGroup and getBasicClassRunList must have finished
 * before a month is loaded. Loading a month takes two calls: getMonthScheduleToken sends equipment
 * ids and yields a token, which getMonthSchedule or getMonthScheduleNew then send with a time
 * range. The month builders turn each returned day into a calendar-view Calendar carrying one
 * Scheme per class run or group, and publish them in a map keyed by each Calendar's string form.
 */
package com.almetec.jy.jycreative.repository

import android.graphics.Color
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.bean.schedule.ClassGroup
import com.almetec.jy.jycreative.bean.schedule.ClassRun
import com.almetec.jy.jycreative.bean.schedule.CycleScheduleItem
import com.almetec.jy.jycreative.bean.schedule.DailyScheduleItem
import com.almetec.jy.jycreative.bean.schedule.UserGroup
import com.almetec.jy.jycreative.constant.Constant
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.http.error.HttpResponseException
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LoadingHelper
import com.haibin.calendarview.Calendar
import com.zalritra.common.base.AppManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmStatic

/**
 * A Kotlin object with no fields of its own, so all callers share it and cached data lives on
 * MyApplication. JvmStatic on getMonthScheduleToken lets Java callers invoke that method as a
 * static.
 */
object ScheduleRepository {
     fun addClassGroup(classGroup: ClassGroup, addClassGroupCallbackLiveData: MutableLiveData<Boolean>) {
        // The activity is read once, before subscribing, so the loading dialog attaches to
        // whatever screen is current when the method is called.
        val activity = AppManager.getAppManager().currentActivity()
         // classRunIds is replaced with a fresh list built from classRunList, so ids already in it
         // are dropped and a null classRunList sends an empty id list. This must happen before
         // JSON.toJSONString below, or the body would carry the old ids.
         classGroup.classRunIds = ArrayList<Long>()
         classGroup.classRunList?.forEach {
            classGroup.classRunIds.add(it.id)
         }
        // The POST runs on Schedulers.io and results are moved to the main thread before onNext,
        // which the LiveData setter needs because MutableLiveData.value may only be set on the
        // main thread.
        val disposable = RestClient.create()
            .url("/v2/appServer/baseInfo/classRun/user/classRunGroup")
            .raw(JSON.toJSONString(classGroup))
            .build().postRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                LoadingHelper.getInstance().showLoading(activity)
            }
            .doFinally {
                // doFinally runs after success, error or disposal, so the dialog is hidden on
                // every outcome.
                LoadingHelper.getInstance().hideLoading()
            }
        // ErrorHandleSubscriber routes failures to the shared error handler. Only onNext is
        // overridden, so the LiveData is set only on success and the response text is ignored.
        disposable.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler){
            override fun onNext(t: String) {
                addClassGroupCallbackLiveData.value = true
            }

        })
    }

     fun editClassGroup() {

     }

     /**
      * Sends a DELETE with the group id appended to the path. True is posted on success, and the
      * LiveData is left untouched on failure.
      */
     fun deleteClassRun(classRunGroupId : Long, deleteClassGroupCallbackLiveData: MutableLiveData<Boolean>) {
        val activity = AppManager.getAppManager().currentActivity()
        val disposable = RestClient.create()
            .url("/v2/appServer/baseInfo/classRun/user/classRunGroup/"+classRunGroupId)
            .build().delete()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                LoadingHelper.getInstance().showLoading(activity)
            }
            .doFinally {
                LoadingHelper.getInstance().hideLoading()
            }
        disposable.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler){
            override fun onNext(t: String) {
                deleteClassGroupCallbackLiveData.value = true
            }

        })
    }

     fun quickScheduleCurrentClassRun() {
         RestClient.create()
             .url("/v2/appServer/baseInfo/classRun/classRunGroupList")
             .build().get()
     }

     /**
      * Fetches all class groups and caches them on MyApplication before publishing.
      * getMonthSchedule and getMonthScheduleNew look groups up in classGroups, so they find none
      * until this call has succeeded.
      */
     fun findClassGroup(classGroupListLiveData: MutableLiveData<List<ClassGroup>>) {
        val activity = AppManager.getAppManager().currentActivity()
        val disposable = RestClient.create()
            .url("/v2/appServer/baseInfo/classRun/classRunGroupList")
            .build().get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                LoadingHelper.getInstance().showLoading(activity)
            }
            .doFinally {
                LoadingHelper.getInstance().hideLoading()
            }
        disposable.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler){
            override fun onNext(t: String) {
                val classGroups = JSON.parseArray(t, ClassGroup::class.java)
                // Both cached fields point to the same list, so a change to an element through one
                // shows through the other. The month builders write classRunGroupId and isGrey
                // onto these cached ClassRun objects.
                MyApplication.getMyApplication().basicClassGroups = classGroups
                MyApplication.getMyApplication().classGroups = classGroups
                classGroupListLiveData.value = MyApplication.getMyApplication().classGroups
            }
        })
    }

    /**
     * Sends the equipment ids as a JSON array with PUT and posts the raw response string as the
     * token. That token is the first argument of getMonthSchedule and getMonthScheduleNew, so this
     * call must complete first.
     */
    @JvmStatic
     fun getMonthScheduleToken(token: MutableLiveData<String>, equipmentIds : List<Long>){
        val activity = AppManager.getAppManager().currentActivity()
         val disposable = RestClient.create()
             .url("/v2/appServer/baseInfo/arrange/tempEquipmentGroup")
             .raw(JSON.toJSONString(equipmentIds))
             .build().putRow()
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .doOnSubscribe {
                 LoadingHelper.getInstance().showLoading(activity)
             }
             .doFinally {
                 LoadingHelper.getInstance().hideLoading()
             }
         disposable.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler){
             override fun onNext(t: String) {
                 token.value = t
             }

         })
    }

     /**
      * Builds one Calendar per returned day from the groups cached by findClassGroup. Here
      * scheme.obj holds a List of ClassRun, whereas getMonthScheduleNew stores a
      * DailyScheduleItem, so whoever reads the map must know which builder produced it.
      */
     fun getMonthSchedule(token : String,startTimeLong: Long,endTimeLong : Long,calendarDataLiveData: MutableLiveData<Map<String,Calendar>>) {
         var params = HashMap<String,Any>()
         params["token"] = token
         params["startTimeLong"] = startTimeLong
         params["endTimeLong"] = endTimeLong
         val activity = AppManager.getAppManager().currentActivity()
        val disposable = RestClient.create()
            .url("/v2/appServer/baseInfo/arrange")
            .params(params)
            .build().get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                LoadingHelper.getInstance().showLoading(activity)
            }
            .doFinally {
                LoadingHelper.getInstance().hideLoading()
            }
        disposable.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler){
            override fun onNext(t: String) {
                val maps = HashMap<String,Calendar>()
                      val list = JSON.parseArray(t,DailyScheduleItem::class.java)
                      // A null parse result skips the loop and publishes an empty map.
                      list?.forEach {
                          val calendar = Calendar()
                          // date must be non-null or the !! throws inside onNext. The converted
                          // string is split on '-' and read as year, month and day: 2024-03-05
                          // gives 2024, 3 and 5, and fewer than three parts throws an index error.
                          val timeString = DateUtil.changeYearMonthDate(it.date!!)
                          val timeArray = timeString.split("-")
                          calendar.year = Integer.parseInt(timeArray[0])
                          calendar.month = Integer.parseInt(timeArray[1])
                          calendar.day = Integer.parseInt(timeArray[2])
                          // One group on the day yields one coloured type-1 scheme per run in that
                          // group. Several groups yield one type-2 scheme per group. Zero groups
                          // leave the day with no schemes, but it still goes into the map.
                          if(it.dailyClassRunGroupDataList.size == 1){
                              // Only the first group entry is used. If its id is not in the cached
                              // classGroups, classGroup is null and the day gets no schemes.
                              val classGroup = MyApplication.getMyApplication().classGroups?.firstOrNull { classGroup -> classGroup.id == it.dailyClassRunGroupDataList[0].classRunGroupId  }
                              classGroup?.classRunList?.forEachIndexed { index, classRun ->
                                  classRun.classRunGroupId = classGroup.id
                                  var color : Int
                                  if(classGroup.id != -1L) {
                                      // Colour follows the run's position in its group: index 0
                                      // takes SCHEDULE_COLOR[0], and a run at or past the palette
                                      // size gets no scheme at all. With a four-entry palette, the
                                      // fifth run is skipped.
                                      if(index >= Constant.SCHEDULE_COLOR.size)return@forEachIndexed
                                      color = Color.parseColor(Constant.SCHEDULE_COLOR[index])
                                  }else{
                                      // A group id of -1 gives every run the same fixed colour and
                                      // has no palette-size cutoff.
                                      color = Color.parseColor("#25C088")
                                  }
                                  // The scheme text is simpleName, or the first character of name
                                  // when simpleName is null. An empty name throws here.
                                  val scheme = Calendar.Scheme(1,color,classRun.simpleName ?:classRun.name.substring(0,1))
                                  scheme.obj = listOf<ClassRun>(classRun)
                                  calendar.addScheme(scheme)

                                  if(null != it.dailyClassRunGroupDataList[0].excludeClassRun){
                                      // isGrey is written onto the cached ClassRun, and an
                                      // excluded run's scheme colour is overwritten after the
                                      // scheme was added. When excludeClassRun is null the flag
                                      // keeps whatever value an earlier load left.
                                      classRun.isGrey = it.dailyClassRunGroupDataList[0].excludeClassRun.contains(classRun.id)
                                      if(classRun.isGrey){
                                          scheme.shcemeColor = Color.parseColor("#6D6D6D")
                                      }

                                  }
                              }
                          }else if(it.dailyClassRunGroupDataList.size > 1){
                              // Each group entry for the day becomes its own type-2 scheme, in the
                              // order the server listed them.
                              it.dailyClassRunGroupDataList?.forEach {
                                  val classGroup = MyApplication.getMyApplication().classGroups?.firstOrNull { classGroup -> classGroup.id == it.classRunGroupId }
                                  val targetStringBuilder = StringBuilder()
                                  classGroup?.classRunList?.forEach {
                                      targetStringBuilder.append(it.simpleName)
                                  }
                                  // Type 2 with colour 0 marks a multi-group day. obj carries the
                                  // group's runs, or null when the group id is not cached, in
                                  // which case the scheme text is empty.
                                  val scheme = Calendar.Scheme(2,0,targetStringBuilder.toString())
                                  scheme.obj = classGroup?.classRunList
                                  calendar.addScheme(scheme)
                              }
                          }
                          calendar.schemes
                          // Keys are the Calendar's string form, so two items that produce the
                          // same string share one entry and the later one wins.
                          maps[calendar.toString()] = calendar

                  }
                  // The map is published once, after every day has been processed.
                  calendarDataLiveData.value = maps
            }
        })
    }

    /**
     * Branches per day on item.type. Type 1 builds schemes from historyClassRunDataList matched
     * against the cached basicClassRunList. Any other type builds them from
     * dailyClassRunGroupDataList matched against the cached classGroups. Each scheme's obj is a
     * new DailyScheduleItem carrying the matched runs and the day's type.
     */
    fun getMonthScheduleNew(token : String,startTimeLong: Long,endTimeLong : Long,calendarDataLiveData: MutableLiveData<Map<String,Calendar>>) {
        var params = HashMap<String,Any>()
        params["token"] = token
        params["startTimeLong"] = startTimeLong
        params["endTimeLong"] = endTimeLong
        val activity = AppManager.getAppManager().currentActivity()
        val disposable = RestClient.create()
            .url("/v2/appServer/baseInfo/arrange/app")
            .params(params)
            .build().get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                LoadingHelper.getInstance().showLoading(activity)
            }
            .doFinally {
                LoadingHelper.getInstance().hideLoading()
            }
        disposable.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler){
            override fun onNext(t: String) {
                val maps = HashMap<String,Calendar>()
                val list = JSON.parseArray(t,DailyScheduleItem::class.java)
                list?.forEach { item ->
                    val calendar = Calendar()
                    val timeString = DateUtil.changeYearMonthDate(item.date!!)
                    val timeArray = timeString.split("-")
                    Log.e("日期：",DateUtil.changeYearMonthDate(item.date!!))
                    calendar.year = Integer.parseInt(timeArray[0])
                    calendar.month = Integer.parseInt(timeArray[1])
                    calendar.day = Integer.parseInt(timeArray[2])
                    // basicClassRunList is filled by getBasicClassRunList. In the empty-history
                    // case it must be non-null and non-empty, or the !! and last() throw.
                    val classRuns= MyApplication.getMyApplication().basicClassRunList
                    if(item.type == 1){
                        if(item.historyClassRunDataList == null || item.historyClassRunDataList.size <= 0){
                            val classRun = classRuns!!.last()
                            // With no history, the day shows the last basic class run under its
                            // full name at palette index 0. The map entry is written here because
                            // return@forEach skips the rest of this item.
                            setSchemeByClassRunId(0,classRun,true,calendar,item)
                            calendar.schemes
                            maps[calendar.toString()] = calendar
                            return@forEach
                        }

                        // With one history entry, the basic list is walked in its own order, so
                        // colours follow that order rather than the order of classRunIds.
                        if(item.historyClassRunDataList.size == 1){
                            // colour index counts only the class runs that got a scheme
                            var i = 0
                            classRuns?.forEach { classRun ->
                                if(item.historyClassRunDataList[0].classRunIds != null && item.historyClassRunDataList[0].classRunIds.size == 1){
                                    // A single id gives one scheme with the full name at palette
                                    // index 0, since i is never advanced on this path.
                                    if(item.historyClassRunDataList[0].classRunIds[0] == classRun.id){
                                        setSchemeByClassRunId(i,classRun,true,calendar,item)
                                    }
                                }else{
                                    // Several ids give short-name schemes with rising palette
                                    // indexes. For a basic list A(1), B(2), C(3) and ids [3, 1], A
                                    // gets index 0 and C gets index 1. A repeated id adds a second
                                    // scheme for the same run and advances i again.
                                    item.historyClassRunDataList[0].classRunIds?.forEach { classRunId ->
                                        if(classRunId == classRun.id){
                                            setSchemeByClassRunId(i,classRun,false,calendar,item)
                                            i++
                                        }
                                    }
                                }
                            }
                        }else if(item.historyClassRunDataList.size > 1){
                            // With several history entries, each becomes one type-2 scheme whose
                            // text joins the simple names of its matched runs in basic-list order.
                            // An entry that matches no basic run adds nothing.
                            item.historyClassRunDataList?.forEach { dailyHistory ->
                                var sb = StringBuilder()
                                val matchedRuns = ArrayList<ClassRun>()
                                classRuns?.forEach {classRuns ->
                                    dailyHistory.classRunIds?.forEach{classRunId->
                                        if(classRunId == classRuns.id){
                                            sb.append(classRuns.simpleName)
                                            matchedRuns.add(classRuns)
                                        }
                                    }
                                }
                                if(sb.isNotEmpty()){
                                    val scheme = Calendar.Scheme(2,0,sb.toString())
                                    val dailyScheduleItem = DailyScheduleItem()
                                    dailyScheduleItem.classRunList = matchedRuns
                                    dailyScheduleItem.type = item.type
                                    scheme.obj = dailyScheduleItem
                                    calendar.addScheme(scheme)
                                }
                            }
                        }
                        calendar.schemes
                        // Type-1 days are always put in the map, even when no scheme was added.
                        maps[calendar.toString()] = calendar
                    }else{
                        // Days of other types with a null or empty group list are left out of the
                        // map entirely, whereas getMonthSchedule keeps such days with no schemes.
                        if(item.dailyClassRunGroupDataList != null && item.dailyClassRunGroupDataList.size > 0){
                            if(item.dailyClassRunGroupDataList.size == 1){
                                // Follows the same rules as getMonthSchedule: first group only,
                                // position-based palette colour, a fixed colour for group id -1,
                                // and the excluded-run override.
                                val classGroup = MyApplication.getMyApplication().classGroups?.firstOrNull { classGroup -> classGroup.id == item.dailyClassRunGroupDataList[0].classRunGroupId  }
                                classGroup?.classRunList?.forEachIndexed { index, classRun ->
                                    val classRuns2 = ArrayList<ClassRun>()
                                    classRun.classRunGroupId = classGroup.id
                                    var color : Int
                                    if(classGroup.id != -1L) {
                                        if(index >= Constant.SCHEDULE_COLOR.size)return@forEachIndexed
                                        color = Color.parseColor(Constant.SCHEDULE_COLOR[index])
                                    }else{
                                        color = Color.parseColor("#25C088")
                                    }
                                    val scheme = Calendar.Scheme(1,color,classRun.simpleName ?:classRun.name.substring(0,1))
                                    val dailyScheduleItem = DailyScheduleItem()
                                    classRuns2.add(classRun)
                                    dailyScheduleItem.classRunList = classRuns2
                                    dailyScheduleItem.type = item.type
                                    scheme.obj = dailyScheduleItem
                                    calendar.addScheme(scheme)

                                    if(null != item.dailyClassRunGroupDataList[0].excludeClassRun){
                                        // isGrey lands on the cached ClassRun, shared with
                                        // anything else holding classGroups, and stays stale when
                                        // excludeClassRun is null.
                                        classRun.isGrey = item.dailyClassRunGroupDataList[0].excludeClassRun.contains(classRun.id)
                                        if(classRun.isGrey){
                                            scheme.shcemeColor = Color.parseColor("#6D6D6D")
                                        }
                                    }
                                }
                            }else if(item.dailyClassRunGroupDataList.size > 1){
                                item.dailyClassRunGroupDataList?.forEach {
                                    Log.e("classGroupId  = >>>>>>>",it.classRunGroupId.toString())
                                    val classGroup = MyApplication.getMyApplication().classGroups?.firstOrNull { classGroup -> classGroup.id == it.classRunGroupId }
                                    val targetStringBuilder = StringBuilder()
                                    classGroup?.classRunList?.forEach {
                                        targetStringBuilder.append(it.simpleName)
                                    }
                                    // Groups that are not cached, or whose runs give no text, add
                                    // no scheme here, whereas getMonthSchedule adds an empty one.
                                    if(targetStringBuilder.isNotEmpty()){
                                        val scheme = Calendar.Scheme(2,0,targetStringBuilder.toString())
                                        val dailyScheduleItem = DailyScheduleItem()
                                        dailyScheduleItem.classRunList = classGroup?.classRunList
                                        dailyScheduleItem.type = item.type
                                        scheme.obj = dailyScheduleItem
                                        calendar.addScheme(scheme)
                                    }
                                }
                            }
                            calendar.schemes
                            maps[calendar.toString()] = calendar
                        }
                    }
                }
                calendarDataLiveData.value = maps
            }
        })
    }

    /**
     * Adds one type-1 scheme for a single run. A run with id -1 gets a fixed colour whatever the
     * index. Otherwise the index picks SCHEDULE_COLOR[index], and an index at or past the palette
     * size returns without adding anything.
     */
    private fun setSchemeByClassRunId(index : Int,classRun : ClassRun,isOnlyOne : Boolean,calendar: Calendar,dailyScheduleItem: DailyScheduleItem){
        var color : Int
        if(classRun.id != -1L) {
            if(index >= Constant.SCHEDULE_COLOR.size)return
            color = Color.parseColor(Constant.SCHEDULE_COLOR[index])
        }else{
            color = Color.parseColor("#25C088")
        }
        // isOnlyOne shows the full name. Otherwise the text is simpleName, or the first character
        // of name when simpleName is null.
        var name = if(isOnlyOne) classRun.name else classRun.simpleName ?: classRun.name.substring(0,1)
        val scheme = Calendar.Scheme(1,color,name)
        // scheme.obj is a fresh DailyScheduleItem holding this run, its id and the day's type, so
        // the item passed in is not modified.
        val scheduleItem = DailyScheduleItem()
        scheduleItem.classRunList = listOf<ClassRun>(classRun)
        scheduleItem.classRunId = classRun.id
        scheduleItem.type = dailyScheduleItem.type
        scheme.obj = scheduleItem
        calendar.addScheme(scheme)
    }

    /**
     * Assigns one class group and its excluded run ids to the given areas for one day. The map
     * goes to the builder as params and is sent with putRow, and the LiveData gets true only on
     * success.
     */
    fun dailyArrange(classRunGroupId : Long,areaIds : ArrayList<Long>,scheduleDateLong : Long,scheduleArrangeCallbackLiveData : MutableLiveData<Boolean>,excludeClassRun : List<Long>){
        val params = HashMap<String,Any>()
        params["classRunGroupId"] = classRunGroupId
        params["areaIds"] = areaIds
        params["scheduleDateLong"] = scheduleDateLong
        params["excludeClassRun"] = excludeClassRun
        val activity = AppManager.getAppManager().currentActivity()
        val disposable = RestClient.create()
            .url("/v2/appServer/baseInfo/arrange/dailyArrange")
            .params(params)
            .build().putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                LoadingHelper.getInstance().showLoading(activity)
            }
            .doFinally {
                LoadingHelper.getInstance().hideLoading()
            }
        disposable.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler){
            override fun onNext(t: String) {
                scheduleArrangeCallbackLiveData.value = true
            }

        })
    }

    fun historyArrange(areaIds : ArrayList<Long>,scheduleDateLong : Long,scheduleArrangeCallbackLiveData : MutableLiveData<Boolean>,classRunIds : List<Long>){
        val params = HashMap<String,Any>()
        params["areaIds"] = areaIds
        params["scheduleDateLong"] = scheduleDateLong
        // The ids go under the key historyClassRunIds, not the parameter's own name.
        params["historyClassRunIds"] = classRunIds
        val activity = AppManager.getAppManager().currentActivity()
        val disposable = RestClient.create()
            .url("/v2/appServer/baseInfo/arrange/dailyHistoryArrange")
            .params(params)
            .build().putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                LoadingHelper.getInstance().showLoading(activity)
            }
            .doFinally {
                LoadingHelper.getInstance().hideLoading()
            }
        disposable.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler){
            override fun onNext(t: String) {
               scheduleArrangeCallbackLiveData.value = true
            }

        })
    }

    fun cycleArrange(cycleGroupId : Long?,areaIds : ArrayList<Long>,startTimeLong : Long,endTimeLong : Long,cycleClassRunGroupDataList : List<CycleScheduleItem.CycleClassRunGroup>?,scheduleArrangeCallbackLiveData : MutableLiveData<Boolean>){
        val params = HashMap<String,Any>()
        // cycleGroupId and cycleClassRunGroupDataList are left out of the map when null, so only
        // the keys that were given are sent. areaIds and the time range are always included.
        if(cycleGroupId != null){
            params["cycleGroupId"] = cycleGroupId
        }
        if(cycleClassRunGroupDataList != null){
            params["cycleClassRunGroupDataList"] = cycleClassRunGroupDataList
        }
        params["areaIds"] = areaIds
        params["startTimeLong"] = startTimeLong
        params["endTimeLong"] = endTimeLong
        val activity = AppManager.getAppManager().currentActivity()
        val disposable = RestClient.create()
            .url("/v2/appServer/baseInfo/arrange/cycleArrange")
            .params(params)
            .build().putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                LoadingHelper.getInstance().showLoading(activity)
            }
            .doFinally {
                LoadingHelper.getInstance().hideLoading()
            }
        disposable.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler){
            override fun onNext(t: String) {
                scheduleArrangeCallbackLiveData.value = true
            }

        })
    }

    /**
     * Fetches cycle rules and publishes the parsed list as it is, without filtering.
     */
    fun getCycleGroupRules(cycleGroupListLiveData : MutableLiveData<List<CycleScheduleItem>>){
        val activity = AppManager.getAppManager().currentActivity()
        val disposable = RestClient.create()
            .url("/v2/appServer/baseInfo/arrange/cycleGroup")
            .build().get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                LoadingHelper.getInstance().showLoading(activity)
            }
            .doFinally {
                LoadingHelper.getInstance().hideLoading()
            }
        disposable.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler){
            override fun onNext(t: String) {
                val list = JSON.parseArray(t,CycleScheduleItem::class.java)
                cycleGroupListLiveData.value = list
            }

        })
    }

    /**
     * Sends a DELETE with the rule id in the path. True is posted only on success.
     */
    fun deleteCycleGroupRule(cycleGroupId : Long,deleteClassRunRuleCallbackLiveData: MutableLiveData<Boolean>){
        val activity = AppManager.getAppManager().currentActivity()
        val disposable = RestClient.create()
            .url("/v2/appServer/baseInfo/arrange/cycleGroup/"+cycleGroupId)
            .build().delete()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                LoadingHelper.getInstance().showLoading(activity)
            }
            .doFinally {
                LoadingHelper.getInstance().hideLoading()
            }
        disposable.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler){
            override fun onNext(t: String) {
                deleteClassRunRuleCallbackLiveData.value = true
            }

        })
    }

    fun createCycleGroupRule(params : CycleScheduleItem, createClassRunRuleCallbackLiveData: MutableLiveData<Boolean>){
        val activity = AppManager.getAppManager().currentActivity()
        var i = 0L
        // idx is renumbered 0, 1, 2 in list order on the caller's objects before serialising, so
        // any idx already set is overwritten. A null list sends no entries.
        params.cycleClassRunGroupDataList?.forEach {
            it.idx = i++
        }
        val disposable = RestClient.create()
            .url("/v2/appServer/baseInfo/arrange/cycleGroup")
            .raw(JSON.toJSONString(params))
            .build().putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                LoadingHelper.getInstance().showLoading(activity)
            }
            .doFinally {
                LoadingHelper.getInstance().hideLoading()
            }
        disposable.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler){
            override fun onNext(t: String) {
                createClassRunRuleCallbackLiveData.value = true
            }

        })
    }

    /**
     * Editing reuses createCycleGroupRule, so it renumbers idx and sends the same PUT to the same
     * path. Any difference between create and edit can come only from the fields inside params.
     */
    fun editCycleGroupRule(params : CycleScheduleItem, createClassRunRuleCallbackLiveData: MutableLiveData<Boolean>){
        createCycleGroupRule(params,createClassRunRuleCallbackLiveData)
    }

    /**
     * Has no LiveData: the parsed list is only stored in MyApplication.basicClassRunList. Callers
     * cannot observe completion, and getMonthScheduleNew reads whatever is there when it runs.
     */
    fun getBasicClassRunList(){
        val activity = AppManager.getAppManager().currentActivity()
        val disposable = RestClient.create()
            .url("/v2/appServer/baseInfo/classRun/classRunList")
            .build().get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                LoadingHelper.getInstance().showLoading(activity)
            }
            .doFinally {
                LoadingHelper.getInstance().hideLoading()
            }
        disposable.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler){
            override fun onNext(t: String) {
                MyApplication.getMyApplication().basicClassRunList = JSON.parseArray(t, ClassRun::class.java)
            }

        })
    }

    /**
     * Only the first UserGroup in the response is published. An empty or null list posts nothing,
     * so observers keep their previous value.
     */
    fun getTeamMemberList(userGroupLiveData : MutableLiveData<UserGroup>){
        val activity = AppManager.getAppManager().currentActivity()
        val disposable = RestClient.create()
            .url("/v2/appServer/baseInfo/userGroup/workTeam/app")
            .build().get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                LoadingHelper.getInstance().showLoading(activity)
            }
            .doFinally {
                LoadingHelper.getInstance().hideLoading()
            }
        disposable.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler){
            override fun onNext(t: String) {
                val list = JSON.parseArray(t, UserGroup::class.java)
                if(list != null && list.size > 0){
                    userGroupLiveData.value = list[0]
                }
            }
        })
    }

    fun editTeamMember(userGroup : UserGroup,userGroupLiveData : MutableLiveData<UserGroup>,showTipIfUserInOtherGroupLiveData: MutableLiveData<UserGroup>){
        val activity = AppManager.getAppManager().currentActivity()
        val disposable = RestClient.create()
            .url("/v2/appServer/baseInfo/userGroup/workTeam/app")
            .raw(JSON.toJSONString(userGroup))
            .build().putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                LoadingHelper.getInstance().showLoading(activity)
            }
            .doFinally {
                LoadingHelper.getInstance().hideLoading()
            }
        disposable.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler){
            override fun onNext(t: String) {
                // On success the LiveData receives the UserGroup that was sent, not data from the
                // response body.
                userGroupLiveData.value = userGroup
            }

            // An HttpResponseException with errorCode 201 bypasses the generic handler: its
            // message is copied into userGroup.msg and the group is posted to the tip LiveData.
            // Every other error, HTTP or not, goes to the shared handler through super.onError.
            override fun onError(t: Throwable) {
                if(t is HttpResponseException){
                    (t as? HttpResponseException)?.apply {
                        if(errorCode == 201){
                            userGroup.msg = message
                            showTipIfUserInOtherGroupLiveData.value = userGroup
                        }else{
                            super.onError(t)
                        }
                    }
                }else{
                    super.onError(t)
                }
            }



        })
    }

}
