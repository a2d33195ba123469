/*
 * Holds one filled-in check column of a form for data binding. Bindable getters pair with setters
 * that store the value and then notify observers, so bound views refresh. The score is worked out
 * rather than typed in: setCheckResult reads the attached LpaListColumnStandardBean
 * (listColumnData) and, by its scoring mode, sets score either from the selected radio option or
 * from the check result. That calculation reads listColumnData, listColumnRadioId and totalScore
 * when it is called, so those must be set before setCheckResult for the score to come out right.
 */
package com.almetec.jy.jycreative.bean.lpa_new;

import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.almetec.jy.jycreative.bean.tf4.ResourceDataBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;

import java.io.Serializable;
import java.util.List;

public class LpaListColumnBean extends BaseObservable implements Serializable {
    private String areaName; //区域名称
    private String content; //内容
    private Integer describeStatus; //说明状态
    private Integer enableStandardStatus; //标准状态标识
    private Long listColumnGroupId; //项目ID
    private Long listId; //表ID
    private Integer picStatus; //照片
    private String remark; //备注
    private Integer scoreStatus; //得分方式
    /**
     * Only the STATUS_SCORE_1 branch of setCheckResult uses this bean's own total; the radio
     * branch uses listColumnData's total instead.
     */
    private Integer totalScore; //最高分数
    private Integer type;
    private List<Long> areaIds;  //区域ids
    /**
     * This bean's own copy of the options; setCheckResult searches listColumnData's options, not
     * this list.
     */
    private List<LpaCreateFormSelectBean> listColumnRadios;
    private List<ResourceDataBean> picResources;
    private List<TaskBean> taskAddParam;
    private Long companyId;
    private String columnContent; //列内容-名字
    // 机型
    private Integer modelType;
    private Long companyModelsId;
    private String describes;
    // 标准数值上限
    private String numberStandardMax;
    // 标准数值下限
    private String numberStandardMin;

    /**
     * Raw result for the column; setCheckResult turns it into score.
     */
    private Integer checkResult;
    @Bindable
    public Integer getCheckResult() {
        return checkResult;
    }

    // Recomputes the score from the check result according to the column's scoring mode
    public void setCheckResult(Integer checkResult) {
        this.checkResult = checkResult;
        // Notifying before scoring means views showing the result update even when no scoring rule
        // applies below.
        notifyPropertyChanged(4);
        // With no standard attached there is no scoring mode, so score keeps its previous value.
        if (listColumnData != null){
            // The switch unboxes getScoreStatus(), so listColumnData must carry a non-null scoring
            // mode; modes other than 1 and 3 leave score untouched.
            switch (listColumnData.getScoreStatus()){
                // Radio scoring ignores the checkResult argument: it finds the option whose id
                // equals listColumnRadioId and subtracts that option's score from the standard's
                // total, e.g. total 10 and option score 3 give 7.
                case LpaListColumnStandardBean.STATUS_SCORE_3:
                    if (listColumnData.getListColumnRadios() != null){
                        for (LpaCreateFormSelectBean bean : listColumnData.getListColumnRadios()){
                            // When listColumnRadioId is null or matches no option, no score is
                            // set; break stops at the first match, so with duplicate ids the
                            // earliest option wins.
                            if (listColumnRadioId != null && listColumnRadioId.longValue() == bean.id){
                                setScore(listColumnData.getTotalScore() - bean.getScore());
                                break;
                            }
                        }
                    }
                    break;
                case LpaListColumnStandardBean.STATUS_SCORE_1:
                    // The null test comes first because comparing with int literals unboxes
                    // checkResult. Null and 2 both give 0, 1 gives this bean's own totalScore, and
                    // any other value leaves score unchanged.
                    if (checkResult == null || checkResult == 2){
                        Log.e("score==","0");
                        setScore(0);
                    }else if (checkResult == 1){
                        // If totalScore is null, score becomes null here.
                        setScore(totalScore);
                    }
                    break;
            }
        }
    }

    private Integer checkResultType;  //结果填写方式

    @Bindable
    public Integer getCheckResultType() {
        return checkResultType;
    }

    /**
     * Stores the entry type only; unlike setCheckResult it triggers no score calculation.
     */
    public void setCheckResultType(Integer checkResultType) {
        this.checkResultType = checkResultType;
        notifyPropertyChanged(5);
    }

    @Bindable
    public String getColumnContent() {
        return columnContent;
    }

    public void setColumnContent(String listColumnContent) {
        this.columnContent = listColumnContent;
        notifyPropertyChanged(8);
    }

    @Bindable
    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
        notifyPropertyChanged(9);
    }

    @Bindable
    public Long getCompanyModelsId() {
        return companyModelsId;
    }

    public void setCompanyModelsId(Long companyModelsId) {
        this.companyModelsId = companyModelsId;
        notifyPropertyChanged(10);
    }

    @Bindable
    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String content) {
        this.describes = content;
        notifyPropertyChanged(15);
    }

    private Long id;
    @Bindable
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
        notifyPropertyChanged(21);
    }

    /**
     * Standard definition of this column; setCheckResult reads its scoring mode, total score and
     * radio options from here.
     */
    private LpaListColumnStandardBean listColumnData;

    @Bindable
    public LpaListColumnStandardBean getListColumnData() {
        return listColumnData;
    }

    /**
     * Attaching a standard does not rescore; call setCheckResult afterwards to apply its scoring
     * mode.
     */
    public void setListColumnData(LpaListColumnStandardBean listColumnData) {
        this.listColumnData = listColumnData;
        notifyPropertyChanged(28);
    }

    private Long listColumnId;
    @Bindable
    public Long getListColumnId() {
        return listColumnId;
    }

    public void setListColumnId(Long listColumnId) {
        this.listColumnId = listColumnId;
        notifyPropertyChanged(31);
    }

    /**
     * Id of the selected radio option, matched against listColumnData's options in scoring mode 3.
     */
    private Long listColumnRadioId;
    @Bindable
    public Long getListColumnRadioId() {
        return listColumnRadioId;
    }

    /**
     * Setting the option alone does not recompute score; it takes effect on the next
     * setCheckResult.
     */
    public void setListColumnRadioId(Long listColumnRadioId) {
        this.listColumnRadioId = listColumnRadioId;
        notifyPropertyChanged(33);
    }

    @Bindable
    public Integer getModelType() {
        return modelType;
    }

    public void setModelType(Integer modelType) {
        this.modelType = modelType;
        notifyPropertyChanged(48);
    }

    private Integer score; //实际分数（计算后分数）
    @Bindable
    public Integer getScore() {
        return score;
    }

    /**
     * Called from setCheckResult as well as from outside; each call notifies observers of score.
     */
    public void setScore(Integer score) {
        this.score = score;
        notifyPropertyChanged(67);
    }

    private Integer status;
    @Bindable
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
        notifyPropertyChanged(70);
    }

    private Integer taskCompleteCount;
    @Bindable
    public Integer getTaskCompleteCount() {
        return taskCompleteCount;
    }

    public void setTaskCompleteCount(Integer taskCompleteCount) {
        this.taskCompleteCount = taskCompleteCount;
        notifyPropertyChanged(74);
    }

    @Bindable
    public Integer getTaskTotalCount() {
        return taskTotalCount;
    }

    public void setTaskTotalCount(Integer taskTotalCount) {
        this.taskTotalCount = taskTotalCount;
        notifyPropertyChanged(78);
    }

    private Integer taskTotalCount;
    private List<TaskBean> taskListData;

    @Bindable
    public List<TaskBean> getTaskListData() {
        return taskListData;
    }

    public void setTaskListData(List<TaskBean> taskListData) {
        this.taskListData = taskListData;
        notifyPropertyChanged(77);
    }

    private String number;
    @Bindable
    public String getNumber() {
        // Null or empty is replaced by "" and stored, so this getter never returns null; the
        // replacement itself notifies nobody.
        if (TextUtils.isEmpty(number)){
            number = "";
        }
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
        notifyPropertyChanged(51);
    }

    private List<ResourceDataBean> resources;

    @Bindable
    public List<ResourceDataBean> getResources() {
        return resources;
    }

    public void setResources(List<ResourceDataBean> resources) {
        this.resources = resources;
        notifyPropertyChanged(66);
    }

    @Bindable
    public String getNumberStandardMax() {
        return numberStandardMax;
    }

    public void setNumberStandardMax(String numberStandardMax) {
        this.numberStandardMax = numberStandardMax;
        notifyPropertyChanged(52);
    }

    @Bindable
    public String getNumberStandardMin() {
        return numberStandardMin;
    }

    public void setNumberStandardMin(String numberStandardMin) {
        this.numberStandardMin = numberStandardMin;
    }

    private String listColumnRadioContent;

    @Bindable
    public String getListColumnRadioContent() {
        return listColumnRadioContent;
    }

    public void setListColumnRadioContent(String listColumnRadioContent) {
        this.listColumnRadioContent = listColumnRadioContent;
        notifyPropertyChanged(32);
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getDescribeStatus() {
        return describeStatus;
    }

    public void setDescribeStatus(Integer describeStatus) {
        this.describeStatus = describeStatus;
    }

    public Integer getEnableStandardStatus() {
        return enableStandardStatus;
    }

    public void setEnableStandardStatus(Integer enableStandardStatus) {
        this.enableStandardStatus = enableStandardStatus;
    }

    public Long getListColumnGroupId() {
        return listColumnGroupId;
    }

    public void setListColumnGroupId(Long listColumnGroupId) {
        this.listColumnGroupId = listColumnGroupId;
    }

    public Long getListId() {
        return listId;
    }

    public void setListId(Long listId) {
        this.listId = listId;
    }

    public Integer getPicStatus() {
        return picStatus;
    }

    public void setPicStatus(Integer picStatus) {
        this.picStatus = picStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getScoreStatus() {
        return scoreStatus;
    }

    public void setScoreStatus(Integer scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<Long> getAreaIds() {
        return areaIds;
    }

    public void setAreaIds(List<Long> areaIds) {
        this.areaIds = areaIds;
    }

    public List<LpaCreateFormSelectBean> getListColumnRadios() {
        return listColumnRadios;
    }

    public void setListColumnRadios(List<LpaCreateFormSelectBean> listColumnRadios) {
        this.listColumnRadios = listColumnRadios;
    }

    public List<ResourceDataBean> getPicResources() {
        return picResources;
    }

    public void setPicResources(List<ResourceDataBean> picResources) {
        this.picResources = picResources;
    }

    @Bindable
    public List<TaskBean> getTaskAddParam() {
        return taskAddParam;
    }

    public void setTaskAddParam(List<TaskBean> taskAddParam) {
        this.taskAddParam = taskAddParam;
        notifyPropertyChanged(72);
    }

    private Long lpaListColumnId;
    @Bindable
    public Long getLpaListColumnId() {
        return lpaListColumnId;
    }

    public void setLpaListColumnId(Long lpaListColumnId) {
        this.lpaListColumnId = lpaListColumnId;
        notifyPropertyChanged(44);
    }
}
