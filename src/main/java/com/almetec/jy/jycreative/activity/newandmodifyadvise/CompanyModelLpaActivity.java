/*
 * Drives an audit check-list screen whose RecyclerView holds one header row (item type 4), then
 * category rows (type 1), each followed by its check-item rows (type 2 for qualified, type 3 for
 * unqualified). Server replies for form types, projects, plan details and config are handed to
 * mHandler, which updates the header row or reloads the list through the inherited setCheckList.
 * Fetched check lists are flattened by formatDataList and cached in the inherited typeMap under an
 * area/type/project key. On submit, onCheckElement validates the rows, builds the parents payload
 * and the score counters, and shows a confirm dialog; confirming calls onSubmit, which ends in
 * onCreateCheckListApi. Entries are written to DataRestoreUtil in onPause and read back in
 * initView when its restore flag is set.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.LpaNewAdapter;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.basecallback.ILpaCreateCallBack;
import com.almetec.jy.jycreative.basecallback.ILpaCreateHeaderCallBack;
import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.CheckAllBean;
import com.almetec.jy.jycreative.bean.CheckListDetailBean;
import com.almetec.jy.jycreative.bean.CheckListParentBean;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.bean.FormTypeBean;
import com.almetec.jy.jycreative.bean.LpaConfigBean;
import com.almetec.jy.jycreative.bean.LpaHeaderBean;
import com.almetec.jy.jycreative.bean.LpaTaskPlanBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.photoShow.ShowPicActivity;
import com.almetec.jy.jycreative.utils.DataRestoreUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.WrapContentLinearLayoutManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Reuses the inherited audit flow and overrides its hooks for fetching, caching, validating and
 * posting check lists.
 */
public class CompanyModelLpaActivity extends CompanyModelAuditActivity {
    /**
     * Read from the "lpa_create" extra: 6 selects the area-based column request and 7 the
     * plan-based one in getCheckListApi; it also decides isNeedToCache.
     */
    private int lpaCreateType;
    /**
     * A value above 0 starts the plan-detail request in initView; it is also sent with the
     * plan-based column request and with lpaCreate.
     */
    private long lpaPlanId;
    /**
     * Filled by the getFormType reply; the picker's options1 index maps straight back into this
     * list.
     */
    private List<FormTypeBean> formTypes;

    /**
     * The type-4 header row; formatDataList puts this same object at index 0 of every list it
     * builds, and cacheCheckListContent re-reads it from the adapter so header choices carry over
     * when the list is switched.
     */
    private CheckAllBean checkAllBeanHeader;

    /**
     * Rebuilt on each onCheckElement and sent as is by onCreateCheckListApi; it starts empty.
     */
    private List<CheckListParentBean> parents = new ArrayList<>();

    /**
     * When true, onPause writes the entries to DataRestoreUtil; initView sets it only for create
     * type 6 with modelType 17.
     */
    public boolean isNeedToCache = true;
    private OnNetRequest onNetRequestFormType;
    private OnNetRequest onNetRequestProject;
    private OnNetRequest onNetRequestLpaPlanDetail;
    private LpaTaskPlanBean lpaTaskPlanBean;
    /**
     * Taken from the plan detail; used as the type argument of setCheckList in updateValue and as
     * the list id of the plan-based request.
     */
    private long lpaPlanListId;
    /**
     * These four counters are set by onCheckElement and findUnqualifiedAndThreeICount just before
     * createMyDialog displays them.
     */
    private int score;//最终分数
    private int allCount;//总共检查项数
    private int unqualifiedCount;//不合格次数
    private int threeICount;//需要生成不良跟踪项

    /**
     * Network callbacks post here so the UI work runs on the thread that built the activity; what
     * codes 1, 4, 5 and 8 mean is set by the senders in this class.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://获取标签类型
                    showFormTypeDialog();
                    break;
                case 2:
                    // Cleared before clearing the store so that the onPause caused by finish()
                    // does not write the submitted entries back.
                    isNeedToCache = false;
                    clearLPAContent();
                    showShortToast(getText("操作成功"));
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    finish();
                    break;
                case 5:
                    getProjectSuccess(msg.getData().getString("response"));
                    break;
                case 4:
                    updateValue();
                    break;
                // refreshLpaConfig is given mHandler and 8, so a refreshed config arrives here
                // under "lpaConfigBean"; both the adapter and the header bean get it, and a full
                // redraw follows because the config changes how every row renders.
                case 8:
                    //更新配置
                    ((LpaNewAdapter) adapter3).setLpaConfigBean((LpaConfigBean) msg.getData().getSerializable("lpaConfigBean"));
                    (adapter3.getList().get(0)).getHeaderBean().setConfig((LpaConfigBean) msg.getData().getSerializable("lpaConfigBean"));
                    adapter3.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * With no categories the adapter gets only the header row. Otherwise key is built from the
     * selected area and key1 from the area of the first category. LPA model types store a fresh
     * list under key. Otherwise, if the items carry an area that matches the selected one, a fresh
     * list replaces the cache; if it differs, a list already cached under key1 is shared by key,
     * or else two separate fresh lists go under both keys. Example: selected area 12, items from
     * area 5 with key1 cached: area 12 gets the very same list object, so edits show under both
     * keys.
     */
    @Override
    public void getCheckListSuccess() {
        if (adviseTypes == null || adviseTypes.size() == 0) {
            List<CheckAllBean> list = new ArrayList<>();
            list.add(checkAllBeanHeader);
            adapter3.updateItems(list);
            return;
        }
        long areaId;
        areaId = adviseTypes.get(0).areaId;

        String key = getCombineKey(selectedAreaId, lpaTypeId, projectId);
        String key1 = getCombineKey(areaId, lpaTypeId, projectId);
        if (Constant.isLpaModel(modelType)) {//点检表的检查项不根据区域改变
            typeMap.put(key, formatDataList(adviseTypes));
        } else {
            if (areaId > 0) {//上级分支的检查项也根据区域改变，之前的缓存取消掉
                if (selectedAreaId == areaId) {//避免查看上级节点数据后回到自己的节点，这样因为区域id一样就会走到后面去读取缓存造成错乱
                    typeMap.put(key, formatDataList(adviseTypes));
                } else {
                    if (typeMap.get(key1) != null) {
                        typeMap.put(key, typeMap.get(key1));
                    } else {
                        typeMap.put(key1, formatDataList(adviseTypes));
                        typeMap.put(key, formatDataList(adviseTypes));
                    }
                }
            } else {//下级分支的也不根据区域改变
                if (typeMap.get(key1) == null) {
                    typeMap.put(key, formatDataList(adviseTypes));
                } else {
                    typeMap.put(key, typeMap.get(key1));
                }
            }
        }
        setCheckList(selectedAreaId, lpaTypeId, projectId);
    }

    /**
     * Runs on the handler thread with the raw reply from getProjectList, so a parse error here
     * only shows a toast; the 1 passed to chooseArea is the same type value onEventMainThread
     * checks for a project choice.
     */
    private void getProjectSuccess(String string) {
        try {
            List<AreasBean> areasBeans = JSON.parseArray(string, AreasBean.class);

            if (areasBeans == null || areasBeans.size() == 0) {
                showShortToast(getText("暂无数据"));
                return;
            }
            chooseArea(areasBeans, null, companyModelsId, 1);
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast(getText("Oops,出错了"));
        }
    }

    /**
     * Runs after getLpaPlanDetail parses its reply. Area and type come from the plan, but the
     * check list is keyed and loaded with lpaPlanListId in place of lpaTypeId; the plan is then
     * put on the header row so it shows in row 0.
     */
    private void updateValue() {
        //如果等于-1表明后台没有该计划的时间列
        lpaPlanListId = lpaTaskPlanBean.getLpaListId();
        selectedAreaId = lpaTaskPlanBean.getAreaId();
        lpaTypeId = lpaTaskPlanBean.getLpaTypeId();
        if (lpaPlanListId > 0) {
            setCheckList(selectedAreaId, lpaPlanListId, projectId);
            adapter3.getList().get(0).getHeaderBean().setLpaTaskPlan(lpaTaskPlanBean);
            adapter3.notifyItemChanged(0);
        } else {
            showShortToast(getText("Oops,出错了"));
        }
    }

    /**
     * Labels are picked per language from each type's name or English name; options1 indexes both
     * the label list and formTypes, so their order must match. A choice updates the header, sets
     * lpaTypeId and reloads the list for the new type.
     */
    private void showFormTypeDialog() {
        if (formTypes == null || formTypes.size() == 0) {
            showShortToast(getText("暂无数据"));
        } else {
            List<String> stringList = new ArrayList<>();
            for (FormTypeBean formTypeBean : formTypes) {
                stringList.add(LanguageUtil.getValueByString(formTypeBean.getName(), formTypeBean.getEnglishName()));
            }
            showPickView(CompanyModelLpaActivity.this, editTexts, stringList, new BaseActivity.OnPickViewClickListener() {
                @Override
                public void onClick(int options1, int options2, int options3) {
                    if (adapter3 == null || adapter3.getList() == null || adapter3.getList().size() == 0) {
                        return;
                    }
                    adapter3.getList().get(0).getHeaderBean().setFormType(formTypes.get(options1));
                    adapter3.notifyItemChanged(0);
                    lpaTypeId = formTypes.get(options1).getId();
                    setCheckList(selectedAreaId, lpaTypeId, projectId);
                }
            });
        }
    }

    /**
     * Only project choices (type 1) are handled here. The last area in the chain is the chosen
     * project, and the header name joins every level with "-", where a null name adds nothing:
     * names A, null, C give "A-C". The header is only touched when row 0 is the type-4 header, but
     * projectId and the list reload are always updated.
     */
    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        if (event != null && event.eventBusAreaBean != null && event.eventBusAreaBean.type == 1) {//选的项目
            if (adapter3 == null || adapter3.getList() == null || adapter3.getList().size() == 0) {
                return;
            }
            if (adapter3.getList().get(0).getItemType() == 4) {
                adapter3.getList().get(0).getHeaderBean().setProjectBean(event.eventBusAreaBean.areas.get(event.eventBusAreaBean.areas.size() - 1));
                String projectsName = "";
                for (int i = 0; i < event.eventBusAreaBean.areas.size(); i++) {
                    if (i == event.eventBusAreaBean.areas.size() - 1) {
                        projectsName += (event.eventBusAreaBean.areas.get(i).name == null ? "" : event.eventBusAreaBean.areas.get(i).name);
                    } else {
                        projectsName += (event.eventBusAreaBean.areas.get(i).name == null ? "" : (event.eventBusAreaBean.areas.get(i).name + "-"));
                    }
                }
                adapter3.getList().get(0).getHeaderBean().setProjectsName(projectsName);
                adapter3.notifyItemChanged(0);
            }

            //更新并缓存checkList
            projectId = event.eventBusAreaBean.areas.get(event.eventBusAreaBean.areas.size() - 1).id;
            setCheckList(selectedAreaId, lpaTypeId, projectId);
        }
    }

    /**
     * Order matters: extras set modelType before the header and config calls use it,
     * initRecyclerView must create adapter3 before restoreLPAContent uses it, and the restore flag
     * is reset first so one restore happens at most once. With no extras, modelType comes from the
     * application. Example: lpa_create 7 sets isNeedToCache to false, while 6 with modelType 17
     * sets it to true.
     */
    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null && getIntent().getExtras() != null) {
            lpaCreateType = getIntent().getExtras().getInt("lpa_create");
            lpaPlanId = getIntent().getExtras().getLong("lpa_plan_id");
            modelType = getIntent().getExtras().getInt("modelType");
            dealRecyclerView();

            if (lpaPlanId > 0) {
                getLpaPlanDetail(lpaPlanId);
            }
            isNeedToCache = lpaCreateType == 6 ? modelType == 17 : false;
        } else {
            modelType = MyApplication.getMyApplication().getCompanyModelType();
        }
        initRecyclerView((LpaConfigBean) MyApplication.getMyApplication().configMap.get(companyModelsId + ""));

        refreshLpaConfig(modelType, true, mHandler, 8, companyModelsId);

        if (DataRestoreUtil.isDataRestore) {
            DataRestoreUtil.isDataRestore = false;
            restoreLPAContent(getLPAContent());
        }
    }

    /**
     * Only builds the header through the inherited getHeader; the list itself is set up in
     * initRecyclerView.
     */
    @Override
    public void dealRecyclerView() {
        getHeader();
    }

    /**
     * Starts every list with a fresh type-4 header; an existing originalDataList is cleared in
     * place rather than replaced. The config may be null when none is cached for companyModelsId
     * yet, and it is replaced later by handler message 8.
     */
    public void initRecyclerView(LpaConfigBean configBean) {
        checkAllBeanHeader = new CheckAllBean();
        checkAllBeanHeader.setItemType(4);
        checkAllBeanHeader.setHeaderBean(new LpaHeaderBean(modelType, lpaCreateType));
        if (originalDataList == null) {
            originalDataList = new ArrayList<>();
        } else {
            originalDataList.clear();
        }
        originalDataList.add(checkAllBeanHeader);
        onMyAdapterNotifyListener = new OnMyAdapterNotifyListener();
        adapter3 = new LpaNewAdapter(this, originalDataList, configBean, new MyLpaCreateListener(), new MyHeaderClickListener());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter3);
    }

    /**
     * Header taps open the inherited pickers; a project tap first caches the current rows so
     * entries made under the current key survive the project switch.
     */
    private class MyHeaderClickListener implements ILpaCreateHeaderCallBack {

        @Override
        public void onAreaClick() {
            chooseArea();
        }

        @Override
        public void onDepartmentClick() {
            chooseDept(loginBean.department);
        }

        @Override
        public void onClassClick() {
            loadDate();
        }

        @Override
        public void onProjectClick() {
            cacheCheckListContent();
            getProjectList();
        }

        @Override
        public void onFormTypeClick() {
            getFormType();
        }
    }

    /**
     * 重置内容展开
     */
    private void resetItemExpand(int index, boolean isExpand) {
        // Collapses every row except index, which gets isExpand. An index at or past the end
        // changes nothing, while -1 passes the bounds check and collapses every row.
        if (adapter3 == null) {
            return;
        }
        List<CheckAllBean> list = adapter3.getList();
        if (list == null || list.size() <= 0 || !(list.size() > index)) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            if (i != index) {
                list.get(i).setIsExpand(false);
            } else {
                list.get(i).setIsExpand(isExpand);
            }
        }
    }

    /**
     * 将检查项转换为带表头的列表数据
     */
    @Override
    public List<CheckAllBean> formatDataList(List<AdviseTypesBean> beans) {
        // The shared header always comes first, so an empty or null input still gives a one-row
        // list. The config is read from the application map and may be null.
        List<CheckAllBean> checkAllBeans = new ArrayList<>();
        checkAllBeans.add(checkAllBeanHeader);
        LpaConfigBean configBean = (LpaConfigBean) MyApplication.getMyApplication().configMap.get(companyModelsId + "");
        if (beans == null || beans.size() <= 0) {
            return checkAllBeans;
        }
        // Each category gives a type-1 row followed by one row per child. A child is type 3 when
        // the config's default standard is 2 and type 2 otherwise, including when there is no
        // config. parentId ties the child to its category for grouping in onCheckElement.
        for (int i = 0; i < beans.size(); i++) {
            AdviseTypesBean bigClassBean = beans.get(i);
            bigClassBean.isFirstCategory = true;
            CheckAllBean checkAllBeanParent = new CheckAllBean();
            checkAllBeanParent.setItemType(1);
            checkAllBeanParent.setId(bigClassBean.id);
            checkAllBeanParent.setName(bigClassBean.name);
            checkAllBeanParent.setModelType(bigClassBean.modelType);
            checkAllBeanParent.setAdviseTypeId(bigClassBean.id);
            checkAllBeanParent.setAreaId(bigClassBean.areaId);
            checkAllBeanParent.setType(bigClassBean.type);
            checkAllBeans.add(checkAllBeanParent);

            if (bigClassBean.adviseTypes != null && bigClassBean.adviseTypes.size() > 0) {

                for (int j = 0; j < bigClassBean.adviseTypes.size(); j++) {
                    AdviseTypesBean smallClassBean = bigClassBean.adviseTypes.get(j);
                    smallClassBean.isFirstCategory = false;
                    CheckAllBean checkAllBeanChild = new CheckAllBean();
                    if (configBean != null) {
                        if (configBean.getDefaultStandard() == 2) {
                            checkAllBeanChild.setItemType(3);
                        } else {
                            checkAllBeanChild.setItemType(2);
                        }
                    } else {
                        //兼容没有配置的情况
                        checkAllBeanChild.setItemType(2);
                    }
                    checkAllBeanChild.setId(smallClassBean.id);
                    checkAllBeanChild.setName(smallClassBean.name);
                    checkAllBeanChild.setAdviseTypeId(smallClassBean.id);
                    checkAllBeanChild.setModelType(smallClassBean.modelType);
                    checkAllBeanChild.setType(smallClassBean.type);

                    //最后一个√项是需要一个底部空白区域的
                    checkAllBeanChild.setIsShowExtraBlankView(smallClassBean.type == 2 && j == bigClassBean.adviseTypes.size() - 1);
                    checkAllBeanChild.setParentId(bigClassBean.id);
                    checkAllBeanChild.setCheckPoint(smallClassBean.point);
                    checkAllBeanChild.setIsNa(false);
                    checkAllBeans.add(checkAllBeanChild);
                }
            }
        }

        //必须是有序的
        for (int i = 0; i < checkAllBeans.size(); i++) {
            CheckAllBean checkAllBean = checkAllBeans.get(i);
            // The index string equals the row's position, e.g. the header gets "0" and the first
            // category "1"; the rows must stay in this order.
            checkAllBean.setIndex(i + "");

            // With a config, every row, header and categories included, takes its default standard
            // and the 3i flag (default3i == 1). A qualified row's content is empty when needFields
            // shows neither field 1 nor 2; an unqualified row's content is empty when it shows
            // none of fields 5 to 8.
            if (configBean != null) {
                checkAllBean.setDefaultStandard(configBean.getDefaultStandard());
                checkAllBean.setIsTo3i(configBean.getDefault3i() == 1 ? true : false);
                if (checkAllBean.getItemType() == 2) {//合格项
                    if (!Constant.lpaShow(1, configBean.getNeedFields()) && !Constant.lpaShow(2, configBean.getNeedFields())) {
                        checkAllBean.setIsQualifiedContentEmpty(true);
                    } else {
                        checkAllBean.setIsQualifiedContentEmpty(false);
                    }
                } else if (checkAllBean.getItemType() == 3) {//不合格项
                    //这些内容都不展示时内容为空
                    if (!Constant.lpaShow(5, configBean.getNeedFields())
                            && !Constant.lpaShow(7, configBean.getNeedFields())
                            && !Constant.lpaShow(6, configBean.getNeedFields())
                            && !Constant.lpaShow(8, configBean.getNeedFields())) {
                        checkAllBean.setIsUnqualifiedContentEmpty(true);
                    } else {
                        checkAllBean.setIsUnqualifiedContentEmpty(false);
                    }
                }
            }

            // editPoint sets the deduction checkPoint - editPoint used in scoring. Default
            // qualified with editPoint -1 gives editPoint = checkPoint, so the deduction is 0.
            // Default unqualified with -1 gives 0, so the deduction is the full point: a point of
            // 5 takes a score of 100 to 95. An undecided row that is not NA gets editPoint =
            // checkPoint.
            if (checkAllBean.getDefaultStandard() == 1) {//默认合格
                if (checkAllBean.getEditPoint() == -1) {
                    checkAllBean.setEditPoint(checkAllBean.getCheckPoint());
                } else {
                    checkAllBean.setEditPoint(checkAllBean.getEditPoint());
                }
            } else if (checkAllBean.getDefaultStandard() == 2) {//默认不合格
                if (checkAllBean.getEditPoint() == -1) {
                    checkAllBean.setEditPoint(0);
                } else {
                    checkAllBean.setEditPoint(checkAllBean.getEditPoint());
                }
            } else {//还不确定默认的合格或者不合格
                if (!checkAllBean.getIsNa()) {
                    checkAllBean.setEditPoint(checkAllBean.getCheckPoint());
                }
            }
        }

        return checkAllBeans;
    }

    @Override
    public void getCheckListApi(Api api, int areaIdTemp, long selectedAreaIdTemp, long lpaTypeIdTemp, long projectIdTemp, long classRunTemp) {
        // Type 6 fetches columns by area with the current type id; type 7 fetches by plan with
        // lpaPlanListId and lpaPlanId and ignores the type and selected-area arguments; any other
        // type sends no request.
        switch (lpaCreateType) {
            case 6:
                api.getLpaColumnsByArea(areaIdTemp, selectedAreaIdTemp, lpaTypeIdTemp, projectIdTemp, classRunTemp);
                break;
            case 7:
                api.getLpaColumnsByPlan(areaIdTemp, lpaPlanListId, lpaPlanId, projectIdTemp, classRunTemp);
                break;
        }
    }

    @Override
    public void cacheCheckListContent() {
        // Stores the list returned by adapter3.getList(), header included, under the selected key.
        // When the items come from another area it is also stored under that area's key, the same
        // rule getCheckListSuccess follows. A list holding only the header caches nothing, though
        // the header is still re-read.
        List<CheckAllBean> checkAllBeans = adapter3.getList();
        if (checkAllBeans == null || checkAllBeans.size() <= 0) {
            return;
        }
        checkAllBeanHeader = adapter3.getList().get(0);
        if (checkAllBeans.size() > 1) {
            if (selectedAreaId == checkAllBeans.get(1).getAreaId()) {//避免查看上级节点数据后回到自己的节点，这样因为区域id一样就会走到后面去读取缓存造成错乱
                typeMap.put(getCombineKey(selectedAreaId, lpaTypeId, projectId), checkAllBeans);
            } else {
                typeMap.put(getCombineKey(selectedAreaId, lpaTypeId, projectId), checkAllBeans);
                typeMap.put(getCombineKey(checkAllBeans.get(1).getAreaId(), lpaTypeId, projectId), checkAllBeans);
            }
        }
    }

    public void getFormType() {
        // The reply is parsed on the callback and handed on by message 1, so the picker opens on
        // the handler thread; a parse error goes to onFailure with a generic message.
        onNetRequestFormType = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    formTypes = JSON.parseArray(result, FormTypeBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(CompanyModelLpaActivity.this.getText("Oops,出错了"));
                }
            }
        };
        Api api = new Api(this, onNetRequestFormType);
        api.getLpaFormType(modelType, companyModelsId);
    }

    public void getLpaPlanDetail(long lpaPlanId) {
        // Same pattern as getFormType: the parsed plan is kept in lpaTaskPlanBean and message 4
        // runs updateValue.
        onNetRequestLpaPlanDetail = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    lpaTaskPlanBean = JSON.parseObject(result, LpaTaskPlanBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 4;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(CompanyModelLpaActivity.this.getText("Oops,出错了"));
                }
            }
        };
        Api api = new Api(this, onNetRequestLpaPlanDetail);
        api.getLpaPlanDetail(lpaPlanId);
    }

    @Override
    public void onCheckElement() {
        // Area and department must both be chosen first. For each category row, rows whose
        // parentId matches its id (skipping types 1 and 4) become detail beans, so a category
        // without children is still sent, only with no detail list. isOk follows defaultStandard,
        // 1 gives true and 2 gives false, and any other value leaves it unset; NA rows get null.
        // The point sent is the deduction, e.g. point 10 with editPoint 7 gives 3. allCount counts
        // the rows that are not NA.
        allCount = 0;
        if (selectedAreaId <= 0) {
            showValueNotEmpty(tvAreaLeft.getText().toString());
            return;
        } else if (deptId <= 0) {
            showValueNotEmpty(tvDeptLeft.getText().toString());
            return;
        }
        if (parents == null) {
            parents = new ArrayList<>();
        } else {
            parents.clear();
        }
        List<CheckAllBean> adapterList = adapter3.getList();
        if (adapterList == null || adapterList.size() <= 0) {
            showShortToast(getText("请联系管理员，开通检查内容"));
            return;
        }
        /**
         * 一级条目
         */
        for (CheckAllBean allBeanParent : adapterList) {
            if (allBeanParent.getItemType() == 1) {
                CheckListParentBean parentBean = new CheckListParentBean();
                parentBean.setId(allBeanParent.getId());
                parentBean.setName(allBeanParent.getName());

                List<CheckListDetailBean> appCreateAdviseDetailList = new ArrayList<>();
                for (CheckAllBean allBeanChild : adapterList) {//核对二级和参数
                    if (allBeanChild.getItemType() != 1 && allBeanChild.getItemType() != 4 && allBeanChild.getParentId() == allBeanParent.getId()) {
                        CheckListDetailBean detailBean = new CheckListDetailBean();
                        detailBean.setAdviseTypeId(allBeanChild.getAdviseTypeId());
                        detailBean.setPics(allBeanChild.getPics());
                        if (allBeanChild.getDefaultStandard() == 1) {
                            detailBean.setIsOk(true);
                        } else if (allBeanChild.getDefaultStandard() == 2) {
                            detailBean.setIsOk(false);
                        }
                        detailBean.setDefaultStandard(allBeanChild.getDefaultStandard());
                        detailBean.setContentPre(allBeanChild.getContentPre());
                        detailBean.setExpectReason(allBeanChild.getExpectReason());
                        detailBean.setIsTo3i(allBeanChild.getIsTo3i());
                        detailBean.setIndex(allBeanChild.getIndex());
                        detailBean.setIsNa(allBeanChild.getIsNa());
                        if (allBeanChild.getIsNa()) {
                            detailBean.setIsOk(null);
                        }
                        if (!allBeanChild.getIsNa()) {
                            detailBean.setCheckPoint(allBeanChild.getCheckPoint() - allBeanChild.getEditPoint());
                        }
                        appCreateAdviseDetailList.add(detailBean);

                        if (!allBeanChild.getIsNa()) {
                            allCount++;
                        }
                    }
                }
                if (appCreateAdviseDetailList.size() > 0) {
                    parentBean.setCheckListDetails(appCreateAdviseDetailList);
                }
                parents.add(parentBean);
            }
        }

        // parents cannot be null here, so this fires when the list holds no category rows.
        if (parents != null && parents.size() <= 0) {
            showShortToast(getText("请联系管理员，开通检查内容"));
            return;
        }

        boolean mustChecked = checkItemMust();
        if (!mustChecked) {
            return;
        }
        findUnqualifiedAndThreeICount();
        createMyDialog();
    }

    /**
     * Scoring starts at 100 and subtracts the deduction of every non-NA type 2 or 3 row, so large
     * deductions can take it below 0. Unqualified counts non-NA type 3 rows, and threeI counts
     * those of them with isTo3i. Example: two 5-point rows, one qualified with editPoint 5 and one
     * unqualified with editPoint 0, give score 95 and one unqualified row.
     */
    private void findUnqualifiedAndThreeICount() {
        score = 100;//最终分数
        unqualifiedCount = 0;
        threeICount = 0;//需要生成不良跟踪项
        List<CheckAllBean> adapterList = adapter3.getList();
        if (adapterList == null || adapterList.size() <= 0) {
            return;
        }
        for (CheckAllBean allBeanParent : adapterList) {
            if (allBeanParent.getItemType() == 3 && !allBeanParent.getIsNa()) {
                unqualifiedCount++;
                if (allBeanParent.getIsTo3i()) {
                    threeICount++;
                }
            }
            if (allBeanParent.getItemType() == 2 || allBeanParent.getItemType() == 3) {
                if (!allBeanParent.getIsNa()) {
                    score = score - (allBeanParent.getCheckPoint() - allBeanParent.getEditPoint());
                }
            }
        }
    }

    /**
     * 检查项必填
     *
     * @return 必填项是否都已填写
     */
    private boolean checkItemMust() {
        // Stops at the first failing row in list order and scrolls to it. A non-NA type 2 or 3 row
        // whose defaultStandard is still -1 has no choice made. An unqualified row also needs a
        // description that is not blank (spaces only count as blank) when there is no config or
        // needFields shows field 5.
        List<CheckAllBean> adapterList = adapter3.getList();
        LpaConfigBean configBean = (LpaConfigBean) MyApplication.getMyApplication().configMap.get(companyModelsId + "");
        if (adapterList == null || adapterList.size() <= 0) {
            return true;
        }
        for (int i = 0; i < adapterList.size(); i++) {
            CheckAllBean checkAllBean = adapterList.get(i);
            if (!checkAllBean.getIsNa()) {
                if ((checkAllBean.getItemType() == 2 || checkAllBean.getItemType() == 3) && checkAllBean.getDefaultStandard() == -1) {
                    showShortToast(getText("请选择检查项合格或不合格"));
                    moveToPosition(i);
                    return false;
                } else if (checkAllBean.getItemType() == 3) {
                    if (configBean == null || Constant.lpaShow(5, configBean.getNeedFields())) {//不合格项情况描述必填
                        if (checkAllBean.getContentPre() == null || checkAllBean.getContentPre().trim().isEmpty()) {
                            showValueNotEmpty(getText("情况描述"));
                            moveToPosition(i);
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Collapses all rows, then expands row n only when a qualified or unqualified choice has been
     * made, so an undecided row scrolled to by checkItemMust stays collapsed.
     */
    @Override
    public void moveToPosition(int n) {
        boolean isExpand = adapter3.getList().get(n).getIsExpand();
        Log.d("变化的位置及状态", "" + n + (isExpand ? "true" : "false"));

        List<CheckAllBean> list = adapter3.getList();
        if (list != null && list.size() > 0) {
            for (CheckAllBean checkAllBean : list) {
                checkAllBean.setIsExpand(false);
            }
        }
        if (adapter3.getList().get(n).getDefaultStandard() != -1) {
            adapter3.getList().get(n).setIsExpand(true);
        }
        onMyAdapterNotifyListener.onNotify(n);
        adapter3.notifyDataSetChanged();
        WrapContentLinearLayoutManager manager = (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();
        if (adapter3.hasHeader()) {
            scrollToPosition(manager, recyclerView, n);
        } else {
            scrollToPosition(manager, recyclerView, n);
        }
    }

    /**
     * The inherited dialog's positive button calls onSubmit directly, without the score dialog,
     * using whatever parents the last onCheckElement built.
     */
    @Override
    public void cancelDialogPositiveButton(int pos) {
        onSubmit();
    }

    /**
     * Sends the parents list from onCheckElement together with the current header choices and
     * lpaPlanId, which is 0 when no plan extra was given.
     */
    @Override
    public void onCreateCheckListApi(Api api) {
        api.lpaCreate(lpaTypeId, selectedAreaId, modelType, classRunId, deptId, lpaPlanId, parents, projectId, companyModelsId);
    }

    /**
     * The raw reply is handed on unparsed in a Bundle under "response" by message 5;
     * getProjectSuccess parses it on the handler thread.
     */
    private void getProjectList() {
        onNetRequestProject = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                Message msg = mHandler.obtainMessage();
                msg.what = 5;
                Bundle bundle = new Bundle();
                bundle.putString("response", result);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }
        };

        Api api2 = new Api(this, onNetRequestProject);
        api2.getProjectList();
    }

    /**
     * Shows the counters from onCheckElement and findUnqualifiedAndThreeICount; the title appends
     * its text to the title already in the layout. Confirm dismisses and submits, while close only
     * dismisses, leaving every entry in place.
     */
    private void createMyDialog() {
        Dialog dialog = new Dialog(this);

        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_lpa_confirm, null, false);
        dialog.setContentView(rootView);

        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        TextView tvScoreLeft = rootView.findViewById(R.id.tv_score_left);
        TextView tvScore = rootView.findViewById(R.id.tv_score);
        TextView tvScoreRight = rootView.findViewById(R.id.tv_score_right);
        TextView tvAllCountLeft = rootView.findViewById(R.id.tv_all_count_left);
        TextView tvAllCount = rootView.findViewById(R.id.tv_all_count);
        TextView tvAllCountRight = rootView.findViewById(R.id.tv_all_count_right);
        TextView tvUnqualified = rootView.findViewById(R.id.tv_unqualified);
        TextView tvUnqualifiedRight = rootView.findViewById(R.id.tv_unqualified_right);
        TextView tvBadPoint = rootView.findViewById(R.id.tv_bad_point);
        TextView tvBadPointRight = rootView.findViewById(R.id.tv_bad_point_right);
        Button btnSubmit = rootView.findViewById(R.id.btn_submit);
        ImageView imClose = rootView.findViewById(R.id.im_close);
        tvScoreLeft.setText(getText("获得"));
        tvScoreRight.setText(getText("分数"));
        tvAllCountLeft.setText(getText("总共检查"));
        tvAllCountRight.setText(getText("项"));
        tvUnqualifiedRight.setText(getText("个不合格项"));
        tvBadPointRight.setText(getText("个需要生成不良跟踪"));
        btnSubmit.setText(getText("确定"));

        tvTitle.setText(tvTitle.getText().toString() + getText("区域检查单"));

        tvScore.setText(score + "");
        tvAllCount.setText(allCount + "");
        tvUnqualified.setText(unqualifiedCount + "");
        tvBadPoint.setText(threeICount + "");

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                CompanyModelLpaActivity.this.onSubmit();
            }
        });

        imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Row callbacks from the adapter write straight into the row bean at the given position; most
     * then notify through onMyAdapterNotifyListener.
     */
    private class MyLpaCreateListener implements ILpaCreateCallBack {

        /**
         * Setting defaultStandard to 1 or 2 satisfies the -1 check in checkItemMust and decides
         * isOk in onCheckElement; the row's item type changes only through changeType.
         */
        @Override
        public void isQualified(int position, boolean isQualified) {
            adapter3.getList().get(position).setIsOk(isQualified);
            if (isQualified) {
                adapter3.getList().get(position).setDefaultStandard(1);
            } else {
                adapter3.getList().get(position).setDefaultStandard(2);
            }
            onMyAdapterNotifyListener.onNotify(position);
        }

        @Override
        public void changeType(int position, int type) {
            adapter3.getList().get(position).setItemType(type);
            onMyAdapterNotifyListener.onNotify(position);
        }

        /**
         * After the expand states change, onNotify gets -1 instead of a row position.
         */
        @Override
        public void isExpand(int position, boolean isExpand) {
            resetItemExpand(position, isExpand);
            onMyAdapterNotifyListener.onNotify(-1);
        }

        /**
         * Text is trimmed and null is stored as "", so checkItemMust's blank check sees the stored
         * text.
         */
        @Override
        public void onContentClick(int position, String content) {
            adapter3.getList().get(position).setContentPre((content == null ? "" : content.trim()));
        }

        @Override
        public void onResultClick(int position, String content) {
            adapter3.getList().get(position).setExpectReason((content == null ? "" : content.trim()));
        }

        @Override
        public void isTo3i(int position, boolean is3i) {
            adapter3.getList().get(position).setIsTo3i(is3i);
        }

        /**
         * The index is stored in the inherited currentClickIndex before the picture at picPosition
         * is removed from that row's list.
         */
        @Override
        public void onDel(int currentClickIndex, int picPosition) {
            CompanyModelLpaActivity.this.currentClickIndex = currentClickIndex;
            adapter3.getList().get(currentClickIndex).getPics().remove(picPosition);
            onMyAdapterNotifyListener.onNotify(currentClickIndex);
        }

        /**
         * currentClickIndex is set before onMoreClick so later handling in the inherited code can
         * find the row.
         */
        @Override
        public void onMore(int currentClickIndex, List<EditText> editTexts) {
            CompanyModelLpaActivity.this.currentClickIndex = currentClickIndex;
            onMoreClick(editTexts, titleBar);
        }

        @Override
        public void onCheckPic(int currentClickIndex, int picPosition, List<String> pics) {
            // The URL list is copied into an array for the "url" extra; the viewer opens at
            // picPosition with request code 102.
            String[] pictures = new String[pics.size()];

            for (int i = 0; i < pics.size(); i++) {
                pictures[i] = pics.get(i);
            }

            Intent intent = new Intent(CompanyModelLpaActivity.this, ShowPicActivity.class);
            intent.putExtra("position", picPosition);
            Bundle bundle = new Bundle();
            bundle.putStringArray("url", pictures);
            intent.putExtras(bundle);
            startActivityForResult(intent, 102);
        }
    }

    /**
     * Toggles NA on the swiped row; turning NA on resets the choice to -1, so turning it off again
     * leaves the row undecided and checkItemMust asks for a choice.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(int position, SwipeMenuBridge menuBridge, int adapterPosition) {
            menuBridge.closeMenu();
            adapter3.getList().get(adapterPosition).setIsNa(!adapter3.getList().get(adapterPosition).getIsNa());
            if (adapter3.getList().get(adapterPosition).getIsNa()) {//如果设置不适用则检查项状态要重置
                adapter3.getList().get(adapterPosition).setDefaultStandard(-1);
            }
            onMyAdapterNotifyListener.onNotify(adapterPosition);
        }
    };

    /**
     * viewType is used as a list index here. Expanded rows and category rows get no menu; other
     * rows get one right-side item whose text and icon show the current NA state and whose flags
     * copy the row's blank-area, quality-type and NA values.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            Log.d("滑动位置信息", "" + viewType);
            if (adapter3.getList() == null || adapter3.getList().size() == 0) {
                return;
            }
            if (adapter3.getList().get(viewType).getIsExpand() || adapter3.getList().get(viewType).getItemType() == 1) {
                return;
            }
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            SwipeMenuItem clearItem = new SwipeMenuItem(CompanyModelLpaActivity.this);
            clearItem.setBackground(R.color.white);
            clearItem.setText(adapter3.getList().get(viewType).getIsNa() ? getText("适用") : getText("不适用"));
            clearItem.setImage(ContextCompat.getDrawable(CompanyModelLpaActivity.this, adapter3.getList().get(viewType).getIsNa() ? R.mipmap.na_editable : R.mipmap.na_uneditable));
            clearItem.setTextColor(ContextCompat.getColor(CompanyModelLpaActivity.this, R.color.grey_color1));
            clearItem.setWidth(width);
            clearItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            clearItem.setIsShowExtraBlankView(adapter3.getList().get(viewType).getIsShowExtraBlankView());
            clearItem.setIsQuality(adapter3.getList().get(viewType).getType() == 2);
            clearItem.setIsNa(adapter3.getList().get(viewType).getIsNa());
            clearItem.setItemType(1);

            rightMenu.addMenuItem(clearItem);// 在Item右边添加一个菜单。
        }
    };

    @Override
    protected void onDestroy() {
        // Dismisses any progress dialog the three requests may still show, so none stays attached
        // to the destroyed activity.
        super.onDestroy();
        if (onNetRequestFormType != null && onNetRequestFormType.dialog != null) {
            onNetRequestFormType.dialog.dismiss();
        }
        if (onNetRequestProject != null && onNetRequestProject.dialog != null) {
            onNetRequestProject.dialog.dismiss();
        }
        if (onNetRequestLpaPlanDetail != null && onNetRequestLpaPlanDetail.dialog != null) {
            onNetRequestLpaPlanDetail.dialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Only when caching is on; after a successful submit the flag is already off and nothing
        // is written.
        if (isNeedToCache) {
            saveLPAContent();
        }
    }

    /**
     * 保存填写内容
     */
    private void saveLPAContent() {
        // The store is cleared first, so only the latest draft is kept. The rows are stored as one
        // JSON string with the ids needed to rebuild the header context.
        DataRestoreUtil.clear(mContext);

        List<CheckAllBean> lpaBeanList = adapter3.getList();

        DataRestoreUtil.edit(mContext)
                .putString("lpa", JSON.toJSONString(lpaBeanList))
                .putLong("selectedAreaId", selectedAreaId)
                .putLong("deptId", deptId)
                .putLong("lpaTypeId", lpaTypeId)
                .putLong("projectId", projectId)
                .putInt("lpaCreateType", lpaCreateType)
                .putLong("lpaPlanId", lpaPlanId)
                .putInt("model_type", modelType)
                .putLong("company_models_id", MyApplication.getMyApplication().getCompanyModelsId())
                .apply();
    }

    /**
     * 获取保存的填写内容
     */
    private List<CheckAllBean> getLPAContent() {
        // A missing area falls back to 0 while the other ids keep their current values; the saved
        // create type, plan id and model type are not read back here.
        selectedAreaId = DataRestoreUtil.get(mContext).getLong("selectedAreaId", 0L);
        deptId = DataRestoreUtil.get(mContext).getLong("deptId", deptId);
        lpaTypeId = DataRestoreUtil.get(mContext).getLong("lpaTypeId", lpaTypeId);
        projectId = DataRestoreUtil.get(mContext).getLong("projectId", projectId);
        return JSON.parseArray(DataRestoreUtil.get(mContext).getString("lpa",
                ""), CheckAllBean.class);
    }

    /**
     * 清除保存的填写内容
     */
    public void clearLPAContent() {
        DataRestoreUtil.clear(mContext);
    }

    /**
     * 恢复填写内容
     */
    private void restoreLPAContent(List<CheckAllBean> list) {
        // The restored list replaces originalDataList and the adapter's list; its header row is a
        // deserialized copy until cacheCheckListContent assigns it to checkAllBeanHeader.
        originalDataList = list;
        adapter3.setList(originalDataList);
        adapter3.notifyDataSetChanged();
    }

    /**
     * Header clicks are handled by the MyHeaderClickListener given to the adapter in
     * initRecyclerView.
     */
    @Override
    public void setHeaderClickListener() {

    }
}
