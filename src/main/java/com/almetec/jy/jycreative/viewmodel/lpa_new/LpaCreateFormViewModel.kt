/*
 * Holds the state of a check-form screen as one flat list of row beans in
 * lpaCreateFromListLiveData, with the form header at index 0 carrying area, class run, users, plan
 * id and the loaded forms. Each method changes beans in place and then reassigns the same list to
 * its LiveData so observers redraw. Server work goes through LpaRepository, which receives the
 * LiveData objects it should update. The list must be set before any call, since every method
 * reads it with a non-null assertion. The header area must be chosen before task, plan or
 * class-run calls, and listId set before changeCheckItem or save.
 */
package com.almetec.jy.jycreative.viewmodel.lpa_new

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormSelectBean
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.bean.schedule.ClassRun
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.repository.LpaRepository

class LpaCreateFormViewModel : ViewModel() {
    /**
     * Rows are told apart by item type: 1 is kept by changeCheckItem, 2 is a group header row and
     * 3 is a check item row.
     */
    val lpaCreateFromListLiveData: MutableLiveData<ArrayList<LpaCreateFormBean>> = MutableLiveData()
    /**
     * Draft task filled by the UI; confirmAssignTask and editTask consume it and replace it with a
     * fresh TaskBean.
     */
    var newTaskBean: TaskBean = TaskBean()
    /**
     * Id of the selected form, matched against the header's lpaFormBeans ids in changeCheckItem
     * and save.
     */
    val listId: MutableLiveData<Long> = MutableLiveData()
    val submitResultLiveData: MutableLiveData<Long> = MutableLiveData()
    val planListLiveData: MutableLiveData<List<ScanResultBean.PlanDataListBean>> = MutableLiveData()
    val classRunLiveData : MutableLiveData<List<ClassRun>> = MutableLiveData()
    /**
     * Sent by save as modelType and also passed to LpaRepository.save.
     */
    var fromModelType = 0
    var fromModelsId = 0L
    /**
     * Fallback plan id used by save only when the header's planId is 0.
     */
    var planId: Long = 0L
    /**
     * Sent as equipmentIndexId only when non-zero.
     */
    var objectId: Long = 0L
    /**
     * Copies each field of the copy's first column bean onto the first column bean of the row at
     * position, field by field, so the row keeps the same object. List and object fields end up
     * shared by reference with the copy.
     */
    fun addDescribe(position: Int, lpaCreateFormBean: LpaCreateFormBean, lpaCreateFormBeanCopy: LpaCreateFormBean) {
        val lpaListColumnBean = lpaCreateFromListLiveData.value!![position].lpaListColumnBeans[0]
        lpaListColumnBean.checkResult = lpaCreateFormBeanCopy.lpaListColumnBeans[0].checkResult
        lpaListColumnBean.checkResultType = lpaCreateFormBeanCopy.lpaListColumnBeans[0].checkResultType
        lpaListColumnBean.columnContent = lpaCreateFormBeanCopy.lpaListColumnBeans[0].columnContent
        lpaListColumnBean.companyId = lpaCreateFormBeanCopy.lpaListColumnBeans[0].companyId
        lpaListColumnBean.companyModelsId = lpaCreateFormBeanCopy.lpaListColumnBeans[0].companyModelsId
        lpaListColumnBean.describes = lpaCreateFormBeanCopy.lpaListColumnBeans[0].describes
        lpaListColumnBean.id = lpaCreateFormBeanCopy.lpaListColumnBeans[0].id
        lpaListColumnBean.listColumnData = lpaCreateFormBeanCopy.lpaListColumnBeans[0].listColumnData
        lpaListColumnBean.listColumnId = lpaCreateFormBeanCopy.lpaListColumnBeans[0].listColumnId
        lpaListColumnBean.listColumnRadioId = lpaCreateFormBeanCopy.lpaListColumnBeans[0].listColumnRadioId
        lpaListColumnBean.modelType = lpaCreateFormBeanCopy.lpaListColumnBeans[0].modelType
        lpaListColumnBean.score = lpaCreateFormBeanCopy.lpaListColumnBeans[0].score
        lpaListColumnBean.status = lpaCreateFormBeanCopy.lpaListColumnBeans[0].status
        lpaListColumnBean.taskCompleteCount = lpaCreateFormBeanCopy.lpaListColumnBeans[0].taskCompleteCount
        lpaListColumnBean.taskTotalCount = lpaCreateFormBeanCopy.lpaListColumnBeans[0].taskTotalCount
        lpaListColumnBean.taskListData = lpaCreateFormBeanCopy.lpaListColumnBeans[0].taskListData
        lpaListColumnBean.taskAddParam = lpaCreateFormBeanCopy.lpaListColumnBeans[0].taskAddParam
        lpaListColumnBean.resources = lpaCreateFormBeanCopy.lpaListColumnBeans[0].resources
        lpaListColumnBean.number = lpaCreateFormBeanCopy.lpaListColumnBeans[0].number
        lpaListColumnBean.numberStandardMax = lpaCreateFormBeanCopy.lpaListColumnBeans[0].numberStandardMax
        lpaListColumnBean.numberStandardMin = lpaCreateFormBeanCopy.lpaListColumnBeans[0].numberStandardMin
        lpaListColumnBean.areaName = lpaCreateFormBeanCopy.lpaListColumnBeans[0].areaName
        lpaListColumnBean.content = lpaCreateFormBeanCopy.lpaListColumnBeans[0].content
        lpaListColumnBean.describeStatus = lpaCreateFormBeanCopy.lpaListColumnBeans[0].describeStatus
        lpaListColumnBean.enableStandardStatus = lpaCreateFormBeanCopy.lpaListColumnBeans[0].enableStandardStatus
        lpaListColumnBean.listColumnGroupId = lpaCreateFormBeanCopy.lpaListColumnBeans[0].listColumnGroupId
        lpaListColumnBean.listId = lpaCreateFormBeanCopy.lpaListColumnBeans[0].listId
        lpaListColumnBean.picStatus = lpaCreateFormBeanCopy.lpaListColumnBeans[0].picStatus
        lpaListColumnBean.remark = lpaCreateFormBeanCopy.lpaListColumnBeans[0].remark
        lpaListColumnBean.scoreStatus = lpaCreateFormBeanCopy.lpaListColumnBeans[0].scoreStatus
        lpaListColumnBean.totalScore = lpaCreateFormBeanCopy.lpaListColumnBeans[0].totalScore
        lpaListColumnBean.type = lpaCreateFormBeanCopy.lpaListColumnBeans[0].type
        lpaListColumnBean.areaIds = lpaCreateFormBeanCopy.lpaListColumnBeans[0].areaIds
        lpaListColumnBean.listColumnRadios = lpaCreateFormBeanCopy.lpaListColumnBeans[0].listColumnRadios
        lpaListColumnBean.picResources = lpaCreateFormBeanCopy.lpaListColumnBeans[0].picResources
        // Reassigning the unchanged list is what makes observers fire, because only nested fields
        // were mutated.
        lpaCreateFromListLiveData.value = lpaCreateFromListLiveData.value
    }

    /**
     * Stamps the header area id onto the draft and sends a JSON round-trip copy, so the object
     * handed to the repository is separate from the draft that is reset afterwards.
     */
    fun confirmAssignTask(lpaCreateFormBean: LpaCreateFormBean, position: Int) {
        val lpaListColumnBean = lpaCreateFromListLiveData.value!![position].lpaListColumnBeans[0]
        if (lpaListColumnBean.taskListData == null) {
            lpaListColumnBean.taskListData = ArrayList()
        }
        val area = lpaCreateFromListLiveData.value!![FORM_HEADER_POSITION].area
        newTaskBean.areaId = area.id
        val taskBean = JSON.parseObject(JSON.toJSONString(newTaskBean), TaskBean::class.java)
        // A column without lpaListColumnId is sent with 0.
        LpaRepository.addLpaTask(lpaCreateFromListLiveData, taskBean, lpaListColumnBean.lpaListColumnId ?: 0L)
        lpaCreateFromListLiveData.value = lpaCreateFromListLiveData.value
        newTaskBean = TaskBean()
    }

    fun deleteTask(taskBean: TaskBean) {
        LpaRepository.deleteLpaTask(taskBean.id)
    }

    /**
     * Replaces the first task whose taskIdx equals the draft's taskIdx with the draft and sends
     * that edit. If no task matches, nothing is sent, but the draft is still reset.
     */
    fun editTask(lpaCreateFormBean: LpaCreateFormBean) {
        //保存任务信息
        val lpaListColumnBean = lpaCreateFormBean.lpaListColumnBeans[0]
        if (lpaListColumnBean.taskListData == null) {
            lpaListColumnBean.taskListData = ArrayList()
        }
        for (i in 0 until lpaListColumnBean.taskListData.size) {
            if (lpaListColumnBean.taskListData[i].taskIdx == newTaskBean.taskIdx) {
                // A draft without an area, or with an id of 0 or less, inherits the header area.
                if (newTaskBean.areaId == null || newTaskBean.areaId <= 0) {
                    newTaskBean.areaId = lpaCreateFromListLiveData.value!![FORM_HEADER_POSITION].area.id
                }
                lpaListColumnBean.taskListData[i] = newTaskBean
                //修改任务
                LpaRepository.editLpaTask(lpaCreateFromListLiveData, lpaListColumnBean.taskListData[i], lpaListColumnBean.lpaListColumnId!!)
                break
            }
        }
        newTaskBean = TaskBean()
        lpaCreateFromListLiveData.value = lpaCreateFromListLiveData.value
    }

    /**
     * Writes the chosen partners onto the header row; passing null clears them.
     */
    fun addPartner(partner: List<Employee>?) {
        lpaCreateFromListLiveData.value!![0].users = partner
        lpaCreateFromListLiveData.value = lpaCreateFromListLiveData.value
    }

    /**
     * Stores the chosen option's id as listColumnRadioId, or 0 when nothing is chosen. Other
     * checkResultType values leave checkResult as it was.
     */
    fun selectItem(lpaCreateFormBean: LpaCreateFormBean, lpaCreateFormSelectBean: LpaCreateFormSelectBean?) {
        lpaCreateFormBean.lpaListColumnBeans[0].listColumnRadioId = lpaCreateFormSelectBean?.id ?: 0
        when (lpaCreateFormBean.lpaListColumnBeans[0].listColumnData.checkResultType) {
            3 -> {
                // For type 3, an option with standard 0 gives checkResult 2. Any other standard,
                // including no selection, gives 1.
                if (lpaCreateFormSelectBean?.standard == 0) {
                    //标准为否时，默认填入结果为不合格
                    lpaCreateFormBean.lpaListColumnBeans[0].checkResult = 2
                } else {
                    lpaCreateFormBean.lpaListColumnBeans[0].checkResult = 1
                }
            }
        }
        lpaCreateFromListLiveData.value = lpaCreateFromListLiveData.value
    }

    /**
     * Removes both the attached resources and the description text of the row's first column.
     */
    fun deleteDescribe(lpaCreateFormBean: LpaCreateFormBean) {
        lpaCreateFormBean.lpaListColumnBeans[0].resources = null
        lpaCreateFormBean.lpaListColumnBeans[0].describes = null
        lpaCreateFromListLiveData.value = lpaCreateFromListLiveData.value
    }

    fun getArea() {
        LpaRepository.getArea()
    }

    fun setArea(areasBeanList: List<AreasBean>) {
        val areaName = StringBuilder("")
        // map is used only for its appending side effect; its result is discarded.
        areasBeanList.map { areaBean -> areaName.append(areaBean.name).append("-") }
        lpaCreateFromListLiveData.value!![FORM_HEADER_POSITION].area = areasBeanList[areasBeanList.size - 1]
        // Drops the trailing "-" left by the last append.
        lpaCreateFromListLiveData.value!![FORM_HEADER_POSITION].areaName = areaName.substring(0, areaName.length - 1)
        lpaCreateFromListLiveData.value = lpaCreateFromListLiveData.value
    }

    fun setClassRun(classRun: ClassRun){
        lpaCreateFromListLiveData.value!![FORM_HEADER_POSITION].classRun = classRun
        lpaCreateFromListLiveData.value = lpaCreateFromListLiveData.value
    }

    fun getAreaUser(areaId: Long) {
        LpaRepository.getAreaUser(lpaCreateFromListLiveData, areaId)
    }

    fun getCheckFormList(areaId: Long) {
        LpaRepository.getCheckFormList(lpaCreateFromListLiveData, listId, areaId)
    }

    /**
     * Rebuilds the rows below the header for the form selected by listId. It keeps only
     * item-type-1 rows, then appends one type-2 row per group, each followed by one type-3 row per
     * column. For example, groups with 3 and 1 columns give G1, C, C, C, G2, C after the kept
     * rows.
     */
    fun changeCheckItem() {
        // The header is read before filtering because the filtered list replaces the LiveData
        // value.
        val form = lpaCreateFromListLiveData.value!![0]
        // filter returns a new list, so the cast to ArrayList lets later add calls append to it.
        lpaCreateFromListLiveData.value = lpaCreateFromListLiveData.value!!.filter { t -> t.itemType == 1 } as ArrayList<LpaCreateFormBean>
        val checkItem = form.lpaFormBeans?.firstOrNull { item -> item.id == listId.value }
        if (checkItem != null) {
            checkItem.listColumnGroups?.map { itemHeader ->
                // 2: group header row
                val headerPosition = LpaCreateFormBean(2)
                if (headerPosition.lpaListColumnGroupBeans == null) {
                    headerPosition.lpaListColumnGroupBeans = ArrayList()
                }
                headerPosition.lpaListColumnGroupBeans?.add(itemHeader)
                lpaCreateFromListLiveData.value!!.add(headerPosition)
                itemHeader.lpaListColumns?.map { itemCheck ->
                    // 3: check item row
                    val checkPosition = LpaCreateFormBean(3)
                    if (checkPosition.lpaListColumnBeans == null) {
                        checkPosition.lpaListColumnBeans = ArrayList()
                    }
                    checkPosition.lpaListColumnBeans.add(itemCheck)
                    checkPosition.lpaListColumnBeans[0] = itemCheck
                    lpaCreateFromListLiveData.value!!.add(checkPosition)
                }
            }
        }
        lpaCreateFromListLiveData.value = lpaCreateFromListLiveData.value
    }

    /**
     * Sends the selected form's groups together with header fields through LpaRepository.save.
     * isSubmit false saves without submitting. It returns silently when no form matches listId or
     * the form has no groups.
     */
    fun save(isSubmit: Boolean = false) {
        val form = lpaCreateFromListLiveData.value!![FORM_HEADER_POSITION]
        val formList = form.lpaFormBeans?.firstOrNull { item -> item.id == listId.value } ?: return
        if (formList.listColumnGroups == null) {
            return
        } else {
            for (indexColumn in formList.listColumnGroups) {
                if (indexColumn.lpaListColumns != null) {
                    for (index in 0 until indexColumn.lpaListColumns.size) {
                        // A JSON round-trip copies each column's task list into taskAddParam, so
                        // the payload carries tasks separate from the ones on screen.
                        indexColumn.lpaListColumns[index].taskAddParam = JSON.parseArray(JSON.toJSONString(indexColumn.lpaListColumns[index].taskListData), TaskBean::class.java)
                    }
                }
            }
        }
        val saveData = hashMapOf<String, Any?>()
        // Header fields are read with safe calls, so missing values are sent as null.
        saveData["areaId"] = form.area?.id
        saveData["auditUserId"] = form.areaUser?.id
        saveData["companyId"] = formList.companyId
        saveData["companyModelsId"] = fromModelsId
        Log.e("companyModelsId", fromModelsId.toString())
        saveData["id"] = form.id
        saveData["isSubmit"] = isSubmit
        saveData["listId"] = listId.value
        saveData["lpaListColumnGroups"] = formList.listColumnGroups
        saveData["modelType"] = fromModelType
        // A non-zero header plan id wins; otherwise the view model's planId is used.
        if (form.planId == 0L) {
            saveData["planId"] = planId
        } else {
            saveData["planId"] = form.planId
        }
        saveData["userId"] = form.user?.id
        Log.e("userId", form.user?.id.toString())
        // Only employee ids are sent; null users gives null.
        saveData["userIds"] = form.users?.map { employee -> employee.id }
        saveData["classRunId"] = form.classRun?.id
        saveData["workClassRunId"] = form.classRun?.workClassRunId
        if(objectId != 0L){
            saveData["equipmentIndexId"] = objectId
        }

        LpaRepository.save(fromModelType, submitResultLiveData, lpaCreateFromListLiveData, saveData, isSubmit)
    }

    /**
     * Uses the header area id to ask the repository for plans, delivered through planListLiveData.
     */
    fun askChoosePlanWhenSubmit() {
        val form = lpaCreateFromListLiveData.value!![FORM_HEADER_POSITION]
        val areaId = form.area.id
        LpaRepository.askChoosePlanWhenSubmit(areaId, planListLiveData)
    }

    /**
     * Uses the header area id to ask the repository for class runs, delivered through
     * classRunLiveData.
     */
    fun getClassRunList() {
        val form = lpaCreateFromListLiveData.value!![FORM_HEADER_POSITION]
        LpaRepository.getClassRunList(form.area.id, classRunLiveData)
    }

    companion object {
        /**
         * Index of the header row. addPartner and changeCheckItem use the literal 0 for the same
         * position.
         */
        const val FORM_HEADER_POSITION = 0
    }
}
