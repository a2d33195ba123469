/*
 * Holds the state of an equipment maintenance form screen: a LiveData list of form rows, the check
 * list and list id that a detail load fills, and one task draft being edited. Load methods pass
 * the LiveData holders to MaintainRepository, which fills them. User edits change the first column
 * bean of a row in place, then set the same list again so observers redraw. newTaskBean is the
 * shared draft: the UI fills it, then editTask or confirmAssignTask hands it to LpaRepository and
 * replaces it with a fresh TaskBean.
 */
package com.almetec.jy.jycreative.viewmodel.equipment_maintain;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormSelectBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;
import com.almetec.jy.jycreative.repository.LpaRepository;
import com.almetec.jy.jycreative.repository.MaintainRepository;

import java.util.ArrayList;
import java.util.HashMap;

public class EquipmentMaintainDetailViewModel extends ViewModel {

    /**
     * Form rows. Each row's editable data sits in element 0 of getLpaListColumnBeans(), and every
     * method here reads only that element.
     */
    public MutableLiveData<ArrayList<LpaCreateFormBean>> mDataList = new MutableLiveData<>();
    public MutableLiveData<LpaCheckListBean> lpaCheckListBean = new  MutableLiveData<>();
    public MutableLiveData<Long> listId = new MutableLiveData<>();
    /**
     * Draft filled by the UI before editTask or confirmAssignTask. Both methods swap it for a new
     * empty TaskBean after use.
     */
    public TaskBean newTaskBean = new TaskBean();

    public void selectItem(LpaCreateFormBean parentBean, LpaCreateFormSelectBean bean) {
        // Records the chosen option id on the row.
        parentBean.getLpaListColumnBeans().get(0).setListColumnRadioId(bean.getId());
        // For check result type 3, the option's standard flag sets the result: standard 0 gives
        // result 2, any other value gives result 1.
        if(parentBean.getLpaListColumnBeans().get(0).getListColumnData().getCheckResultType() == 3){
                if(bean.getStandard() == 0){
                    parentBean.getLpaListColumnBeans().get(0).setCheckResult(2);
                } else {
                    parentBean.getLpaListColumnBeans().get(0).setCheckResult(1);
                }

        }
        // Setting the same list object again notifies observers, even though only nested beans
        // changed.
        mDataList.setValue(mDataList.getValue());
    }

    public void deleteTask(TaskBean taskBean) {
        MaintainRepository.deleteLpaTask(taskBean.getId());
    }

    /**
     * Replaces the task in the row's task list whose taskIdx matches the draft, and sends the edit
     * with the row's list column id. A row without a task list just gets an empty one and nothing
     * is sent. If no taskIdx matches, nothing is sent, but the draft is still discarded.
     */
    public void editTask(LpaCreateFormBean positionBean) {
            LpaListColumnBean columnBean = positionBean.getLpaListColumnBeans().get(0);
            if(columnBean.getTaskListData() == null){
                columnBean.setTaskListData(new ArrayList<>());
            }else {
                for(int i = 0; i < columnBean.getTaskListData().size(); i ++){
                    if(columnBean.getTaskListData().get(i).getTaskIdx() == newTaskBean.getTaskIdx()){
                        // A null or non-positive area id falls back to the area of the first row,
                        // so the list must not be empty here.
                        if(newTaskBean.getAreaId() == null || newTaskBean.getAreaId() <= 0 ){
                            LpaCreateFormBean defaultParent = mDataList.getValue().get(0);
                            newTaskBean.setAreaId(defaultParent.getArea().id);
                        }
                        columnBean.getTaskListData().set(i, newTaskBean);
                        LpaRepository.editLpaTask(mDataList, columnBean.getTaskListData().get(i), columnBean.getLpaListColumnId());
                        // Only the first task with a matching taskIdx is replaced.
                        break;
                    }
                }
            }
            newTaskBean = new TaskBean();
            mDataList.setValue(mDataList.getValue());
    }

    /**
     * Sends the draft as a new task; taskSize is not read. Only when the row had no task list does
     * the draft take the first row's area id. Otherwise it keeps the area id the caller set.
     */
    public void confirmAssignTask(LpaCreateFormBean positionBean, int taskSize) {
            LpaListColumnBean columnBean = positionBean.getLpaListColumnBeans().get(0);
            if(columnBean.getTaskListData() == null ){
                columnBean.setTaskListData(new ArrayList<>());
                LpaCreateFormBean defaultParent = mDataList.getValue().get(0);
                newTaskBean.setAreaId(defaultParent.getArea().id);
            }
            // Uses the list column id when it is present, else the bean's own id.
            LpaRepository.addLpaTask(mDataList, newTaskBean, columnBean.getLpaListColumnId()!=null ? columnBean.getLpaListColumnId() : columnBean.getId());
            mDataList.setValue(mDataList.getValue());
            // The draft is reset only after the add call, so the repository receives the filled
            // draft.
            newTaskBean = new TaskBean();
    }

    public void save(HashMap<String, Object> map) {
        MaintainRepository.save(mDataList, map);
    }

    /**
     * Copies each listed field of bean's first column onto the first column of the row at
     * position; positionBean is not read. The existing bean is changed in place, not replaced, so
     * any other holder of it sees the new values.
     */
    public void addDescribe(int position, LpaCreateFormBean positionBean, LpaCreateFormBean bean) {
        LpaListColumnBean valueBean = mDataList.getValue().get(position).getLpaListColumnBeans().get(0);
        LpaListColumnBean fielderBean = bean.getLpaListColumnBeans().get(0);
        valueBean.setCheckResult(fielderBean.getCheckResult());
        valueBean.setCheckResultType(fielderBean.getCheckResultType());
        valueBean.setColumnContent(fielderBean.getColumnContent());
        valueBean.setCompanyId(fielderBean.getCompanyId());
        valueBean.setCompanyModelsId(fielderBean.getCompanyModelsId());
        valueBean.setDescribes(fielderBean.getDescribes());
        valueBean.setId(fielderBean.getId());
        valueBean.setListColumnData(fielderBean.getListColumnData());
        valueBean.setListColumnId(fielderBean.getListColumnId());
        valueBean.setListColumnRadioId(fielderBean.getListColumnRadioId());
        valueBean.setModelType(fielderBean.getModelType());
        valueBean.setScore(fielderBean.getScore());
        valueBean.setStatus(fielderBean.getStatus());
        valueBean.setTaskCompleteCount(fielderBean.getTaskCompleteCount());
        valueBean.setTaskTotalCount(fielderBean.getTaskTotalCount());
        valueBean.setTaskListData(fielderBean.getTaskListData());
        valueBean.setTaskAddParam(fielderBean.getTaskAddParam());
        valueBean.setResources(fielderBean.getResources());
        valueBean.setNumber(fielderBean.getNumber());
        valueBean.setNumberStandardMax(fielderBean.getNumberStandardMax());
        valueBean.setNumberStandardMin(fielderBean.getNumberStandardMin());
        valueBean.setAreaName(fielderBean.getAreaName());
        valueBean.setContent(fielderBean.getContent());
        valueBean.setDescribeStatus(fielderBean.getDescribeStatus());
        valueBean.setEnableStandardStatus(fielderBean.getEnableStandardStatus());
        valueBean.setListColumnGroupId(fielderBean.getListColumnGroupId());
        valueBean.setListId(fielderBean.getListId());
        valueBean.setPicStatus(fielderBean.getPicStatus());
        valueBean.setRemark(fielderBean.getRemark());
        valueBean.setScoreStatus(fielderBean.getScoreStatus());
        valueBean.setTotalScore(fielderBean.getTotalScore());
        valueBean.setType(fielderBean.getType());
        valueBean.setAreaIds(fielderBean.getAreaIds());
        valueBean.setListColumnRadios(fielderBean.getListColumnRadios());
        valueBean.setPicResources(fielderBean.getPicResources());
        mDataList.setValue(mDataList.getValue());
    }

    public void getMaintainFormDetail(Long id) {
        // The repository fills mDataList, lpaCheckListBean and listId for the form with this id.
        MaintainRepository.getMaintainDetail(mDataList, id, lpaCheckListBean, listId);
    }

    /**
     * The parameter lpaCheckListBean hides the field of the same name, so the repository gets the
     * caller's object, not the LiveData field.
     */
    public void getCheckFormList(Long formId, LpaCheckListBean lpaCheckListBean) {
        MaintainRepository.getCheckFormList(mDataList, formId, lpaCheckListBean);
    }
}
