/*
 * Screen for filling in and submitting an LPA check list, usually opened for a plan whose id and
 * plan bean arrive as intent extras. Its list is held by adapter3: row 0 is a header row (itemType
 * 4), then each category row (itemType 1) followed by its check-item rows (itemType 2 or 3).
 * Network replies from OnNetRequest callbacks are turned into messages on mHandler, which updates
 * that list. The user marks rows through MyLpaCreateListener and the swipe menu; onCheckElement
 * then validates, counts and shows a summary dialog before the inherited onSubmit ends in
 * onCreateCheckListApi. Unsent input is written to DataRestoreUtil in onPause and read back in
 * initView when DataRestoreUtil.isDataRestore is set.
 */
package com.almetec.jy.jycreative.activity.health;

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
import com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelAuditActivity;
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
 * 显示检查内容
 */

public class CompanyModelHealthActivity extends CompanyModelAuditActivity {

    // mHandler 消息类型
    private static final int FORM_TYPE_GET_SUCCESS = 1;
    /**
     * Message codes for mHandler; each network callback below sends one of them, and handleMessage
     * picks the follow-up step by it.
     */
    private static final int CREATE_SUCCESS = 2;
    private static final int LPA_PLAN_DETAIL_SUCCESS = 4;
    private static final int PROJECT_LIST_SUCCESS = 5;
    private static final int CHECK_LIST_GET_SUCCESS = 7;
    private static final int LPA_CONFIG_GET_SUCCESS = 8;

    /**
     * Category rows with their item details, rebuilt by onCheckElement and read by
     * onCreateCheckListApi, so it must be filled before the create request is sent.
     */
    private List<CheckListParentBean> parents = new ArrayList<>();
    private List<FormTypeBean> formTypes;
    /**
     * score, unqualifiedCount and threeICount are set by findUnqualifiedAndThreeICount, and
     * allCount by onCheckElement; createMyDialog only displays them.
     */
    private int score;
    private int unqualifiedCount;
    private int threeICount;
    private int allCount;
    /**
     * Read from the "lpa_create" extra and passed into the header bean; it is also saved with the
     * draft.
     */
    private int lpaCreateType;
    /**
     * Plan id from the "lpa_plan_id" extra; a value above zero triggers getLpaPlanDetail, and it
     * is sent again with the create request.
     */
    private long lpaPlanId;
    /**
     * Taken from the plan bean's lpaListId, both at start and again after the plan detail loads;
     * getCheckListApi uses it to fetch the plan's columns.
     */
    private long lpaPlanListId;
    private LpaTaskPlanBean lpaTaskPlanBean;
    private OnNetRequest onNetRequestFormType;
    private OnNetRequest onNetRequestProject;
    /**
     * The header row object; formatDataList puts this same object at index 0 of every list it
     * builds, and cacheCheckListContent refreshes it from the adapter so header edits carry over.
     */
    private CheckAllBean checkAllBeanHeader;
    private OnNetRequest onNetRequestLpaPlanDetail;
    /**
     * Cleared only on CREATE_SUCCESS so the finish that follows does not make onPause write the
     * sent check list back as a draft.
     */
    public boolean isNeedToCache = true;

    /**
     * Builds the screen state from the intent: with extras it reads the create type, plan id,
     * model type and plan bean and may request plan details; without extras the model type comes
     * from MyApplication. The adapter is then built with only the header row, and a config refresh
     * is asked to report back through mHandler with LPA_CONFIG_GET_SUCCESS. The draft is restored
     * last, because restoreLPAContent needs adapter3 to exist.
     */
    @Override
    public void initView() {
        super.initView();
        //获取extras中的数据
        if (getIntent() != null && getIntent().getExtras() != null) {
            lpaCreateType = getIntent().getExtras().getInt("lpa_create");
            lpaPlanId = getIntent().getExtras().getLong("lpa_plan_id");
            modelType = getIntent().getExtras().getInt("modelType");
            lpaTaskPlanBean = (LpaTaskPlanBean) getIntent().getExtras().getSerializable("planBean");
            if (lpaTaskPlanBean != null) {
                lpaPlanListId = lpaTaskPlanBean.getLpaListId();
            }
            dealRecyclerView();
            if (lpaPlanId > 0) {
                // updateValue, reached once this request succeeds, writes into adapter3's row 0;
                // that adapter is created further down in this same method.
                getLpaPlanDetail(lpaPlanId);
            }
        } else {
            modelType = MyApplication.getMyApplication().getCompanyModelType();
        }
        deptId = loginBean.user.departmentId;
        initRecyclerView(null);
        refreshLpaConfig(modelType, true, mHandler, LPA_CONFIG_GET_SUCCESS, companyModelsId);
        //如果之前有退出操作,则执行数据恢复
        if (DataRestoreUtil.isDataRestore) {
            // The flag is cleared before restoring, so the draft is restored once per raised flag.
            DataRestoreUtil.isDataRestore = false;
            restoreLPAContent(getLPAContent());
        }
    }

    /**
     * Created on the activity's thread, so its messages run there and can touch views and
     * adapter3; network callbacks only parse and post.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_LIST_GET_SUCCESS:
                    getCheckListSuccess();
                case LPA_CONFIG_GET_SUCCESS:
                    ((LpaNewAdapter) adapter3).setLpaConfigBean((LpaConfigBean) msg.getData().getSerializable("lpaConfigBean"));
                    adapter3.getList().get(0).getHeaderBean().setConfig((LpaConfigBean) msg.getData().getSerializable("lpaConfigBean"));
                    adapter3.notifyDataSetChanged();
                    break;
                case CREATE_SUCCESS:
                    // Order matters: turning off caching and clearing the store before finish()
                    // keeps the pause during finishing from saving a draft again; the EventBus
                    // post lets other subscribers refresh their lists.
                    isNeedToCache = false;
                    clearLPAContent();
                    showShortToast(getText("操作成功"));
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    finish();
                    break;
                case FORM_TYPE_GET_SUCCESS:
                    showFormTypeDialog();
                    break;
                case LPA_PLAN_DETAIL_SUCCESS:
                    updateValue();
                    break;
                case PROJECT_LIST_SUCCESS:
                    // The raw project response travels in the message bundle under "response" and
                    // is parsed on the handler's thread.
                    String reponse = msg.getData().getString("response");
                    getProjectSuccess(reponse);
                    break;
            }
        }
    };

    /**
     * Parses the project reply as an AreasBean array; a non-empty list opens the inherited
     * chooseArea picker with level 1, an empty or null list shows "暂无数据", and a parse failure
     * shows the generic error toast.
     */
    private void getProjectSuccess(String reponse) {
        try {
            List<AreasBean> areasBeans = JSON.parseArray(reponse, AreasBean.class);
            if (areasBeans != null && areasBeans.size() != 0) {
                chooseArea(areasBeans, null, companyModelsId, 1);
            } else {
                showShortToast(getText("暂无数据"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast(getText("Oops,出错了"));
        }
    }

    /**
     * Runs after the plan detail arrives: copies the list id, area id and LPA type id from the
     * fresh plan bean, then loads the check list and shows the plan in the header. A non-positive
     * list id means the plan has no usable list, so only an error toast is shown.
     */
    private void updateValue() {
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
     * Turns the fetched adviseTypes into adapter rows and files them in typeMap under a key built
     * from area, LPA type and project. With no types the adapter gets just the header row and
     * typeMap is left unchanged.
     */
    @Override
    public void getCheckListSuccess() {
        if (adviseTypes == null || adviseTypes.size() == 0) {
            List<CheckAllBean> list = new ArrayList<>();
            list.add(checkAllBeanHeader);
            adapter3.updateItems(list);
            return;
        }
        // The area of the first returned category is treated as the area the template belongs to,
        // and it is used to build the second key, combinKeyMax.
        long areaId = adviseTypes.get(0).areaId;
        String combinKey = getCombineKey(selectedAreaId, lpaTypeId, projectId);
        String combinKeyMax = getCombineKey(areaId, lpaTypeId, projectId);
        // For LPA models the freshly formatted rows always replace whatever was stored for the
        // selected key.
        if (Constant.isLpaModel(modelType)) {
            typeMap.put(combinKey, formatDataList(adviseTypes));
        } else {//如果是审批模板  每一个selectedAreaId+areaId是个单位  如果通过selectedAreaId查找不到对应的项目,则查找对应的最大项目,并拷贝给selectedAreaId
            // Example for a positive template area: selected area 7 and template area 3. If
            // key(3,…) has nothing, two separate formatted lists are stored, one under key(3,…)
            // and one under key(7,…); otherwise the list already under key(3,…) is stored under
            // key(7,…) as the same object, so edits made for area 3 show up for area 7.
            if (areaId > 0) {
                if (selectedAreaId == areaId) {//如果最大项目是当前项目
                    typeMap.put(combinKey, formatDataList(adviseTypes));
                } else {//如果没有保存内容,存储选中的missionId对应的模板  如果有,则将之前的内容拷贝给当前的projectId
                    if (typeMap.get(combinKeyMax) == null) {
                        typeMap.put(combinKeyMax, formatDataList(adviseTypes));
                        typeMap.put(combinKey, formatDataList(adviseTypes));
                    } else {
                        typeMap.put(combinKey, typeMap.get(combinKeyMax));
                    }
                }
            } else {
                // When the template area is zero or less, combinKeyMax is built from that value; a
                // list already stored there is reused, else a freshly formatted list is stored
                // under the selected key only.
                if (typeMap.get(combinKeyMax) == null) {
                    typeMap.put(combinKey, formatDataList(adviseTypes));
                } else {
                    typeMap.put(combinKey, typeMap.get(combinKeyMax));
                }
            }
        }
        // Hands the selected area, type and project to the inherited setCheckList, which reads
        // back what was just stored.
        setCheckList(selectedAreaId, lpaTypeId, projectId);
    }

    /**
     * Opens a picker of form type names, each chosen by LanguageUtil from the Chinese and English
     * name. Titles keep the order of formTypes, so option1 indexes straight into formTypes.
     */
    private void showFormTypeDialog() {
        if (formTypes == null || formTypes.size() == 0) {
            showShortToast(getText("暂无数据"));
            return;
        }
        List<String> titles = new ArrayList<>();
        for (FormTypeBean formTypeBean : formTypes) {
            titles.add(LanguageUtil.getValueByString(formTypeBean.getName(), formTypeBean.getEnglishName()));
        }
        showPickView(this, editTexts, titles, new BaseActivity.OnPickViewClickListener() {
            @Override
            public void onClick(int option1, int option2, int option3) {
                if (adapter3 == null || adapter3.getList() == null || adapter3.getList().size() == 0) {
                    return;
                }
                // A pick stores the form type in the header, makes its id the current lpaTypeId
                // and reloads the check list for that type; the guard above skips all of this when
                // the adapter has no header row.
                adapter3.getList().get(0).getHeaderBean().setFormType(formTypes.get(option1));
                adapter3.notifyItemChanged(0);
                lpaTypeId = formTypes.get(option1).getId();
                setCheckList(selectedAreaId, lpaTypeId, projectId);
            }
        });
    }

    /**
     * Handles taps on the single swipe-menu button: the row at pos is toggled between applicable
     * and not applicable (NA).
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {

        @Override
        public void onItemClick(int menuPosition, SwipeMenuBridge menuBridge, int pos) {
            //点击其中一个item  则关闭正常显示的item
            menuBridge.closeMenu();
            // Switching a row to NA resets defaultStandard to -1, dropping any chosen result;
            // switching back leaves it at -1, so checkItemMust asks the user to pick a result
            // again.
            adapter3.getList().get(pos).setIsNa(!adapter3.getList().get(pos).getIsNa());
            if (adapter3.getList().get(pos).getIsNa()) {
                adapter3.getList().get(pos).setDefaultStandard(-1);
            }
            onMyAdapterNotifyListener.onNotify(pos);
        }
    };
    /**
     * Builds the right-side swipe menu per row; expanded rows and category rows (itemType 1) get
     * no menu, so they cannot be swiped.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            Log.d("滑动位置信息", "" + position);
            // 各种文字和图标属性设置。
            if (adapter3.getList() == null || adapter3.getList().size() == 0) {
                return;
            }
            if (adapter3.getList().get(position).getIsExpand() || adapter3.getList().get(position).getItemType() == 1) {
                return;
            }
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            // 1. MATCH_PARENT 自适应高度，保持和Item一样高; 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;

            SwipeMenuItem unQualified = new SwipeMenuItem(CompanyModelHealthActivity.this);
            unQualified.setBackground(R.color.white);
            // Label and icon follow the current state: an NA row offers "适用" to undo, any other
            // row offers "不适用".
            unQualified.setText(adapter3.getList().get(position).getIsNa() ? getText("适用") : getText("不适用"));
            unQualified.setImage(adapter3.getList().get(position).getIsNa() ? ContextCompat.getDrawable(CompanyModelHealthActivity.this, R.mipmap.na_editable) : ContextCompat.getDrawable(CompanyModelHealthActivity.this, R.mipmap.na_uneditable));
            unQualified.setTextColor(ContextCompat.getColor(CompanyModelHealthActivity.this, R.color.grey_color1));
            unQualified.setWidth(width);
            unQualified.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            unQualified.setIsShowExtraBlankView(adapter3.getList().get(position).getIsShowExtraBlankView());
            // Rows whose type is 2 are flagged as quality rows, and the blank-view flag is copied
            // from the row so the menu matches the row's layout.
            unQualified.setIsQuality(adapter3.getList().get(position).getType() == 2);
            unQualified.setIsNa(adapter3.getList().get(position).getIsNa());
            unQualified.setItemType(1);
            rightMenu.addMenuItem(unQualified);
        }
    };

    /**
     * Creates a fresh header row and a new adapter over originalDataList holding only that header,
     * then attaches the vertical layout manager, swipe menu creator, swipe click listener and
     * adapter. The config may be null, as in initView, and arrives later through
     * LPA_CONFIG_GET_SUCCESS.
     */
    public void initRecyclerView(LpaConfigBean lpaConfigBean) {
        checkAllBeanHeader = new CheckAllBean();
        checkAllBeanHeader.setItemType(4);
        checkAllBeanHeader.setHeaderBean(new LpaHeaderBean(modelType, lpaCreateType));
        // The existing list object is emptied rather than replaced, so anything already holding
        // originalDataList sees the reset.
        if (originalDataList == null) {
            originalDataList = new ArrayList<>();
        } else {
            originalDataList.clear();
        }
        originalDataList.add(checkAllBeanHeader);
        onMyAdapterNotifyListener = new OnMyAdapterNotifyListener();
        adapter3 = new LpaNewAdapter(this, originalDataList, lpaConfigBean, new MyLpaCreateListener(), new MyHeaderClickListener());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        recyclerView.setAdapter(adapter3);
    }

    /**
     * Accordion behaviour: the row at position gets isExpand and every other row is collapsed.
     * When the list is null, empty or not longer than position, nothing changes.
     */
    private void resetItemExpand(int position, boolean isExpand) {
        if (adapter3 != null) {
            List<CheckAllBean> list = adapter3.getList();
            if (list != null && list.size() > 0 && list.size() > position) {
                for (int i = 0; i < list.size(); i++) {
                    if (i != position) {
                        list.get(i).setIsExpand(false);
                    } else {
                        list.get(i).setIsExpand(isExpand);
                    }
                }
            }
        }
    }

    /**
     * Flattens categories into adapter rows: the shared header first, then per category one
     * itemType 1 row followed by one row per child. Children start as itemType 3 when the company
     * model's config has defaultStandard 2, otherwise as itemType 2. With a null or empty list
     * only the header row is returned, and the second pass never runs.
     */
    @Override
    public List<CheckAllBean> formatDataList(List<AdviseTypesBean> list) {
        List<CheckAllBean> adapterList = new ArrayList<>();
        adapterList.add(checkAllBeanHeader);

        // The config is looked up in the app-wide configMap by companyModelsId as a string; when
        // absent, children default to itemType 2 and the second pass only numbers rows.
        LpaConfigBean lpaConfigBean = (LpaConfigBean) MyApplication.getMyApplication().configMap.get(companyModelsId + "");
        if (list != null && list.size() > 0) {
            for (AdviseTypesBean adviseTypesBean : list) {
                // isFirstCategory is written onto the passed-in beans, so the caller's adviseTypes
                // are changed as well.
                adviseTypesBean.isFirstCategory = true;
                CheckAllBean parentBean = new CheckAllBean();
                parentBean.setItemType(1);
                parentBean.setId(adviseTypesBean.id);
                parentBean.setName(adviseTypesBean.name);
                parentBean.setModelType(adviseTypesBean.modelType);
                parentBean.setAdviseTypeId(adviseTypesBean.id);
                parentBean.setAreaId(adviseTypesBean.areaId);
                parentBean.setType(adviseTypesBean.type);
                adapterList.add(parentBean);
                if (adviseTypesBean.adviseTypes != null && adviseTypesBean.adviseTypes.size() > 0) {
                    for (int i = 0; i < adviseTypesBean.adviseTypes.size(); i++) {
                        AdviseTypesBean adviseTypesBo = adviseTypesBean.adviseTypes.get(i);
                        adviseTypesBo.isFirstCategory = false;
                        CheckAllBean contentBean = new CheckAllBean();
                        if (lpaConfigBean != null) {
                            if (lpaConfigBean.getDefaultStandard() == 2) {
                                contentBean.setItemType(3);
                            } else {
                                contentBean.setItemType(2);
                            }
                        } else {
                            contentBean.setItemType(2);
                        }
                        contentBean.setId(adviseTypesBo.id);
                        contentBean.setName(adviseTypesBo.name);
                        contentBean.setAdviseTypeId(adviseTypesBo.id);
                        contentBean.setModelType(adviseTypesBo.modelType);
                        contentBean.setType(adviseTypesBo.type);
                        // Only the last child of a category, and only when that child's type is 2,
                        // gets the extra blank view; e.g. with three children of type 2 only the
                        // child at i = 2 does.
                        contentBean.setIsShowExtraBlankView(adviseTypesBo.type == 2 && i == adviseTypesBean.adviseTypes.size() - 1);
                        contentBean.setParentId(adviseTypesBean.id);
                        contentBean.setCheckPoint(adviseTypesBo.point);
                        contentBean.setIsNa(false);
                        adapterList.add(contentBean);
                    }
                }
            }
            // 设置选中状态处理
            for (int i = 0; i < adapterList.size(); i++) {
                // Index is the row's position as text, counting the header: header "0", first
                // category "1", its first child "2", and so on.
                adapterList.get(i).setIndex(i + "");
                if (lpaConfigBean != null) {
                    // Default result and default 3I flag are copied onto every row, the header and
                    // category rows included; a child's defaultStandard thus starts at the
                    // config's value, not at -1.
                    adapterList.get(i).setDefaultStandard(lpaConfigBean.getDefaultStandard());
                    adapterList.get(i).setIsTo3i(lpaConfigBean.getDefault3i() == 1);
                    if (adapterList.get(i).getItemType() == 2) {
                        // Qualified rows are marked content-empty when neither needed field 1 nor
                        // 2 is shown by Constant.lpaShow.
                        if (Constant.lpaShow(1, lpaConfigBean.getNeedFields()) || Constant.lpaShow(2, lpaConfigBean.getNeedFields())) {
                            adapterList.get(i).setIsQualifiedContentEmpty(false);
                        } else {
                            adapterList.get(i).setIsQualifiedContentEmpty(true);
                        }
                    } else if (adapterList.get(i).getItemType() == 3) {
                        // Unqualified rows are marked content-empty only when none of needed
                        // fields 5, 6, 7 and 8 is shown.
                        if (!Constant.lpaShow(5, lpaConfigBean.getNeedFields())
                                && !Constant.lpaShow(7, lpaConfigBean.getNeedFields())
                                && !Constant.lpaShow(6, lpaConfigBean.getNeedFields())
                                && !Constant.lpaShow(8, lpaConfigBean.getNeedFields())) {
                            adapterList.get(i).setIsUnqualifiedContentEmpty(true);
                        } else {
                            adapterList.get(i).setIsUnqualifiedContentEmpty(false);
                        }
                    }
                }
            }
        }
        return adapterList;
    }

    @Override
    public void setHeaderClickListener() {

    }

    /**
     * Ignores the passed area and type ids and fetches the plan's columns from lpaPlanListId and
     * lpaPlanId, with the model, project and company model ids.
     */
    @Override
    public void getCheckListApi(Api api, int modelType, long selectedAreaId, long lpaTypeId, long projectId, long companyModelId) {
        api.getLpaColumnsByPlan(modelType, lpaPlanListId, lpaPlanId, projectId, companyModelId);
    }

    /**
     * Saves the current adapter rows into typeMap before the selection changes. Row 0 is copied
     * back into checkAllBeanHeader first; a list with only the header is not stored.
     */
    @Override
    public void cacheCheckListContent() {
        List<CheckAllBean> checkAllBeans = adapter3.getList();
        if (checkAllBeans != null && checkAllBeans.size() > 0) {
            checkAllBeanHeader = adapter3.getList().get(0);
            if (checkAllBeans.size() <= 1) {
                return;
            }
            String combinKey;
            // Row 1 is the first category, and its area id decides whether one or two keys are
            // written; both keys then hold the same list object, so later edits apply under both.
            if (selectedAreaId == checkAllBeans.get(1).getAreaId()) {
                combinKey = getCombineKey(selectedAreaId, lpaTypeId, projectId);
                typeMap.put(combinKey, checkAllBeans);
            } else {
                // 不是同一个项目,缓存选择单位的数据,且缓存选择项目的数据
                combinKey = getCombineKey(selectedAreaId, lpaTypeId, projectId);
                typeMap.put(combinKey, checkAllBeans);
                combinKey = getCombineKey(checkAllBeans.get(1).getAreaId(), lpaTypeId, projectId);
                typeMap.put(combinKey, checkAllBeans);
            }
        }
    }

    /**
     * Asks the server for the form types of this model and company model; on success the parsed
     * list is kept in formTypes and FORM_TYPE_GET_SUCCESS opens the picker. A parse failure is
     * sent to onFailure with the generic message.
     */
    public void getFormType() {
        onNetRequestFormType = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    formTypes = JSON.parseArray(response, FormTypeBean.class);
                    Message msg = CompanyModelHealthActivity.this.mHandler.obtainMessage();
                    msg.what = FORM_TYPE_GET_SUCCESS;
                    CompanyModelHealthActivity.this.mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(CompanyModelHealthActivity.this.getText("Oops,出错了"));
                }
            }
        };
        new Api(this, onNetRequestFormType).getLpaFormType(modelType, companyModelsId);
    }

    /**
     * Loads a plan's details, replaces lpaTaskPlanBean with the parsed result and posts
     * LPA_PLAN_DETAIL_SUCCESS so updateValue runs on the handler's thread.
     */
    public void getLpaPlanDetail(long lpaPlanId) {
        onNetRequestLpaPlanDetail = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    LpaTaskPlanBean lpaTaskPlanBean = JSON.parseObject(response, LpaTaskPlanBean.class);
                    // The list name from the extra's plan bean is copied onto the fresh bean
                    // before it replaces the old one, so the name survives the swap.
                    if (CompanyModelHealthActivity.this.lpaTaskPlanBean != null) {
                        lpaTaskPlanBean.setLpaListName(CompanyModelHealthActivity.this.lpaTaskPlanBean.getLpaListName());
                    }
                    CompanyModelHealthActivity.this.lpaTaskPlanBean = lpaTaskPlanBean;
                    Message msg = CompanyModelHealthActivity.this.mHandler.obtainMessage();
                    msg.what = LPA_PLAN_DETAIL_SUCCESS;
                    CompanyModelHealthActivity.this.mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(CompanyModelHealthActivity.this.getText("Oops,出错了"));
                }
            }
        };
        new Api(this, onNetRequestLpaPlanDetail).getLpaPlanDetail(lpaPlanId);
    }

    /**
     * Entry point for submitting: requires a department, rebuilds parents from the adapter rows,
     * then validates and shows the summary dialog. Any failed step shows a toast and stops before
     * the dialog.
     */
    @Override
    public void onCheckElement() {
        allCount = 0;
        // A department id of zero or less means none was chosen, and the toast names the
        // department field from its label.
        if (deptId <= 0) {
            showValueNotEmpty(tvDeptLeft.getText().toString());
            return;
        }
        if (parents == null) {
            parents = new ArrayList<>();
        } else {
            parents.clear();
        }
        List<CheckAllBean> checkAllBeans = adapter3.getList();
        if (checkAllBeans == null || checkAllBeans.size() <= 0) {
            showShortToast(getText("请联系管理员，开通检查内容"));
            return;
        }
        // For each category row, every later or earlier row that is neither a category nor the
        // header and whose parentId equals the category id becomes one detail, so rows are grouped
        // by parentId rather than by position.
        for (CheckAllBean checkAllBean : checkAllBeans) {
            if (checkAllBean.getItemType() == 1) {
                CheckListParentBean checkListBean = new CheckListParentBean();
                checkListBean.setId(checkAllBean.getId());
                checkListBean.setName(checkAllBean.getName());
                List<CheckListDetailBean> checkListDetails = new ArrayList<>();
                for (CheckAllBean checkAllBean1 : checkAllBeans) {
                    if (checkAllBean1.getItemType() != 1 && checkAllBean1.getItemType() != 4 && checkAllBean1.getParentId() == checkAllBean.getId()) {
                        CheckListDetailBean checkListDetailBean = new CheckListDetailBean();
                        checkListDetailBean.setAdviseTypeId(checkAllBean1.getAdviseTypeId());
                        checkListDetailBean.setPics(checkAllBean1.getPics());
                        // isOk follows defaultStandard: 1 gives true, 2 gives false, and -1 or any
                        // other value leaves it unset.
                        if (checkAllBean1.getDefaultStandard() == 1) {
                            checkListDetailBean.setIsOk(true);
                        } else if (checkAllBean1.getDefaultStandard() == 2) {
                            checkListDetailBean.setIsOk(false);
                        }
                        checkListDetailBean.setDefaultStandard(checkAllBean1.getDefaultStandard());
                        checkListDetailBean.setContentPre(checkAllBean1.getContentPre());
                        checkListDetailBean.setExpectReason(checkAllBean1.getExpectReason());
                        checkListDetailBean.setIsTo3i(checkAllBean1.getIsTo3i());
                        checkListDetailBean.setIndex(checkAllBean1.getIndex());
                        checkListDetailBean.setIsNa(checkAllBean1.getIsNa());
                        // NA rows send isOk as null and are left out of allCount; e.g. five child
                        // rows with one NA give allCount 4.
                        if (checkAllBean1.getIsNa()) {
                            checkListDetailBean.setIsOk(null);
                        }
                        checkListDetails.add(checkListDetailBean);
                        if (!checkAllBean1.getIsNa()) {
                            allCount++;
                        }
                    }
                }
                if (checkListDetails.size() > 0) {
                    checkListBean.setCheckListDetails(checkListDetails);
                }
                // Categories are added even when they have no children; their details list is then
                // left unset.
                parents.add(checkListBean);
            }
        }
        if (parents != null && parents.size() <= 0) {
            showShortToast(getText("请联系管理员，开通检查内容"));
            return;
        }
        // The counts are taken only after validation passes, so the dialog always shows figures
        // for a complete list.
        if (checkItemMust()) {
            findUnqualifiedAndThreeICount();
            createMyDialog();

        }
    }

    /**
     * 判断100分减去不合格项数的分数、不合格项总数、3I总数
     */
    private void findUnqualifiedAndThreeICount() {
        // Worked case: three non-NA itemType 3 rows with check points 5, 10 and 2 give score 100 −
        // 17 = 83 and unqualifiedCount 3; if one of them has isTo3i set, threeICount is 1.
        score = 100;
        unqualifiedCount = 0;
        threeICount = 0;
        List<CheckAllBean> checkAllBeans = adapter3.getList();
        if (checkAllBeans != null && checkAllBeans.size() > 0) {
            for (CheckAllBean checkAllBean : checkAllBeans) {
                // Only non-NA itemType 3 rows count as unqualified. A row's 3I flag counts only when
                // that row is unqualified.
                if (checkAllBean.getItemType() == 3 && !checkAllBean.getIsNa()) {
                    unqualifiedCount++;
                    score = score - checkAllBean.getCheckPoint();
                    if (checkAllBean.getIsTo3i()) {
                        threeICount++;
                    }
                }
            }
        }
    }

    /**
     * 判断是否少填了什么
     */
    private boolean checkItemMust() {
        // Stops at the first row that is incomplete, shows the matching toast and scrolls there;
        // NA rows are never checked.
        List<CheckAllBean> checkAllBeans = adapter3.getList();
        LpaConfigBean lpaConfigBean = (LpaConfigBean) MyApplication.getMyApplication().configMap.get(companyModelsId + "");
        if (checkAllBeans != null && checkAllBeans.size() > 0) {
            for (int i = 0; i < checkAllBeans.size(); i++) {
                CheckAllBean item = checkAllBeans.get(i);
                if (item.getIsNa()) {//如果是NA的项,直接跳过不做判断
                    continue;
                }
                // Both qualified and unqualified item rows need a result; -1 means none was
                // chosen.
                if ((item.getItemType() == 2 || item.getItemType() == 3) && item.getDefaultStandard() == -1) {
                    showShortToast(getText("请选择检查项合格或不合格"));
                    moveToPosition(i);
                    return false;
                }
                if (item.getItemType() == 3) {
                    // Unqualified rows need a non-blank description when there is no config or
                    // when Constant.lpaShow(5, needFields) is true; a description of only spaces
                    // fails.
                    if ((lpaConfigBean == null || Constant.lpaShow(5, lpaConfigBean.getNeedFields())) && (item.getContentPre() == null || item.getContentPre().trim().isEmpty())) {
                        showValueNotEmpty(getText("情况描述"));
                        moveToPosition(i);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Collapses every row, expands the target only when a result is chosen (defaultStandard not
     * -1), refreshes the list and scrolls to it. Because the header counts as a row,
     * positionToMove is an index into the full adapter list.
     */
    @Override
    public void moveToPosition(int positionToMove) {
        boolean isExpand = adapter3.getList().get(positionToMove).getIsExpand();
        Log.d("变化的位置及状态", positionToMove + (isExpand ? "true" : "false"));
        List<CheckAllBean> checkAllBeans = adapter3.getList();
        if (checkAllBeans != null && checkAllBeans.size() > 0) {
            for (CheckAllBean checkAllBean : checkAllBeans) {
                checkAllBean.setIsExpand(false);
            }
        }
        if (adapter3.getList().get(positionToMove).getDefaultStandard() != -1) {
            adapter3.getList().get(positionToMove).setIsExpand(true);
        }
        onMyAdapterNotifyListener.onNotify(positionToMove);
        adapter3.notifyDataSetChanged();
        WrapContentLinearLayoutManager linearLayoutManager = (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();
        if (adapter3.hasHeader()) {
            scrollToPosition(linearLayoutManager, recyclerView, positionToMove);
        } else {
            scrollToPosition(linearLayoutManager, recyclerView, positionToMove);
        }
    }

    /**
     * The dialog's positive button submits at once without going through onCheckElement again.
     */
    @Override
    public void cancelDialogPositiveButton(int position) {
        onSubmit();
    }

    /**
     * Sends the create request with the current header selections and the parents built by the
     * last onCheckElement.
     */
    @Override
    public void onCreateCheckListApi(Api api) {
        api.lpaHealthCreate(lpaTypeId, selectedAreaId, modelType, classRunId, deptId, lpaPlanId, parents, projectId, companyModelsId);
    }

    /**
     * Reacts only to area events of type 1 while the adapter has rows: the last area in the event
     * becomes the header's project and sets projectId, and the check list is reloaded for it.
     */
    @Override
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        super.onEventMainThread(eventFilterBean);
        if (eventFilterBean != null && eventFilterBean.eventBusAreaBean != null && eventFilterBean.eventBusAreaBean.type == 1
                && adapter3 != null && adapter3.getList() != null && adapter3.getList().size() != 0) {
            if (adapter3.getList().get(0).getItemType() == 4) {
                adapter3.getList().get(0).getHeaderBean().setProjectBean(eventFilterBean.eventBusAreaBean.areas.get(eventFilterBean.eventBusAreaBean.areas.size() - 1));
                String value = "";
                // Builds the display path by joining names with "-": areas A, B, C give "A-B-C"; a
                // null name adds nothing, and no separator either.
                for (int i = 0; i < eventFilterBean.eventBusAreaBean.areas.size(); i++) {
                    if (i == eventFilterBean.eventBusAreaBean.areas.size() - 1) {
                        value += (eventFilterBean.eventBusAreaBean.areas.get(i).name == null ? "" : eventFilterBean.eventBusAreaBean.areas.get(i).name);
                    } else {
                        value += (eventFilterBean.eventBusAreaBean.areas.get(i).name == null ? "" : eventFilterBean.eventBusAreaBean.areas.get(i).name + "-");
                    }
                }
                adapter3.getList().get(0).getHeaderBean().setProjectsName(value);
                adapter3.notifyItemChanged(0);
            }
            // projectId is updated even when row 0 is not the header, so the reload always uses
            // the newly picked project.
            projectId = eventFilterBean.eventBusAreaBean.areas.get(eventFilterBean.eventBusAreaBean.areas.size() - 1).id;
            setCheckList(selectedAreaId, lpaTypeId, projectId);
        }
    }

    /**
     * 显示选择检查项目对话框
     */
    private void getProjectList() {
        // The raw response is passed on unparsed; getProjectSuccess parses it on the handler's
        // thread.
        onNetRequestProject = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Message msg = CompanyModelHealthActivity.this.mHandler.obtainMessage();
                msg.what = PROJECT_LIST_SUCCESS;
                Bundle bundle = new Bundle();
                bundle.putString("response", response);
                msg.setData(bundle);
                CompanyModelHealthActivity.this.mHandler.sendMessage(msg);
            }
        };
        new Api(CompanyModelHealthActivity.this, onNetRequestProject).getProjectList();
    }

    /**
     * 显示检查三项合格不合格信息
     */
    private void createMyDialog() {
        // Shows the summary: score, number of checked items, unqualified count and items marked
        // for 3I tracking, all from fields set just before this call.
        final Dialog dialog = new Dialog(this);
        View localView = LayoutInflater.from(this).inflate(R.layout.dialog_lpa_confirm, null, false);
        dialog.setContentView(localView);
        TextView tvTitle = (TextView) localView.findViewById(R.id.tv_title);
        TextView tvScoreLeft = (TextView) localView.findViewById(R.id.tv_score_left);
        TextView tvScore = (TextView) localView.findViewById(R.id.tv_score);
        TextView tvScoreRight = (TextView) localView.findViewById(R.id.tv_score_right);
        TextView tvAllCountLeft = (TextView) localView.findViewById(R.id.tv_all_count_left);
        TextView tvAllCount = (TextView) localView.findViewById(R.id.tv_all_count);
        TextView tvAllCountRight = (TextView) localView.findViewById(R.id.tv_all_count_right);
        TextView tvUnqualified = (TextView) localView.findViewById(R.id.tv_unqualified);
        TextView tvUnqualifiedRight = (TextView) localView.findViewById(R.id.tv_unqualified_right);
        TextView tvBadPoint = (TextView) localView.findViewById(R.id.tv_bad_point);
        TextView tvBadPointRight = (TextView) localView.findViewById(R.id.tv_bad_point_right);
        Button btnSubmit = (Button) localView.findViewById(R.id.btn_submit);
        ImageView imClose = (ImageView) localView.findViewById(R.id.im_close);
        tvScoreLeft.setText(getText("获得"));
        tvScoreRight.setText(getText("分"));
        tvAllCountLeft.setText(getText("总共检查"));
        tvAllCountRight.setText(getText("项"));
        tvUnqualifiedRight.setText(getText("个不合格项"));
        tvBadPointRight.setText(getText("个需要生成不良跟踪"));
        btnSubmit.setText(getText("确定"));
        // The localized suffix is appended to the title text already set in the layout.
        tvTitle.setText(tvTitle.getText().toString() + getText("区域检查单"));
        tvScore.setText(score + "");
        tvAllCount.setText(allCount + "");
        tvUnqualified.setText(unqualifiedCount + "");
        tvBadPoint.setText(threeICount + "");
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm goes straight to the inherited onSubmit, which ends in
                // onCreateCheckListApi; the close icon only dismisses.
                onSubmit();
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Saves the draft on every pause unless a create has just succeeded, so leaving the screen at
     * any point keeps the user's input.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isNeedToCache) {
            saveLPAContent();
        }
    }

    /**
     * Dismisses the progress dialogs of any of the three requests that are still showing, so no
     * dialog outlives the destroyed activity window.
     */
    @Override
    protected void onDestroy() {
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

    /**
     * 退出时保存之前填写的LPA内容
     */
    private void saveLPAContent() {
        // The store is cleared first so keys from an older draft cannot mix with this one.
        DataRestoreUtil.clear(mContext);
        List<CheckAllBean> saveList = adapter3.getList();
        // The whole adapter list, header included, is stored as JSON along with the ids needed to
        // rebuild the header state; the company model id comes from MyApplication rather than the
        // field.
        DataRestoreUtil.edit(mContext).putString("lpa", JSON.toJSONString(saveList))
                .putLong("selectedAreaId", selectedAreaId).putLong("deptId", deptId)
                .putInt("lpaCreateType", lpaCreateType).putLong("lpaPlanId", lpaPlanId)
                .putLong("lpaPlanListId", lpaPlanListId).putInt("model_type", modelType)
                .putLong("company_models_id", MyApplication.getMyApplication().getCompanyModelsId())
                .apply();
    }

    /**
     * 获取选择的单位以及部门id
     */
    private List<CheckAllBean> getLPAContent() {
        // Restores the selected area (default 0), department (default the current one) and plan
        // list id, then parses the saved rows back into beans.
        selectedAreaId = DataRestoreUtil.get(mContext).getLong("selectedAreaId", 0);
        deptId = DataRestoreUtil.get(mContext).getLong("deptId", deptId);
        lpaPlanListId = DataRestoreUtil.get(mContext).getLong("lpaPlanListId", lpaPlanListId);
        String jsonStr = DataRestoreUtil.get(mContext).getString("lpa", "");
        return JSON.parseArray(jsonStr, CheckAllBean.class);
    }

    /**
     * 清除缓存内容
     */
    public void clearLPAContent() {
        // Wipes every value kept by DataRestoreUtil for this context, the saved rows and ids
        // included.
        DataRestoreUtil.clear(mContext);
    }

    /**
     * 恢复之前填写内容
     *
     * @param oldList list
     */
    private void restoreLPAContent(List<CheckAllBean> oldList) {
        // The saved list replaces originalDataList and the adapter's list as one object, so later
        // edits change the restored list itself.
        originalDataList = oldList;
        adapter3.setList(originalDataList);
        adapter3.notifyDataSetChanged();
    }

    /**
     * Routes header taps to the inherited pickers or to the requests in this class.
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
            // Current rows are cached before the project picker is fetched, so switching project
            // does not lose what was entered.
            cacheCheckListContent();
            getProjectList();
        }

        @Override
        public void onFormTypeClick() {
            getFormType();
        }
    }

    /**
     * Receives row-level edits from LpaNewAdapter by row position and writes them into adapter3's
     * rows.
     */
    private class MyLpaCreateListener implements ILpaCreateCallBack {

        /**
         * A checked result stores both isOk and defaultStandard, 1 for qualified and 2 for
         * unqualified, which is what checkItemMust and onCheckElement read.
         */
        @Override
        public void isQualified(int position, boolean checkResult) {
            adapter3.getList().get(position).setIsOk(checkResult);
            if (checkResult) {
                adapter3.getList().get(position).setDefaultStandard(1);
            } else {
                adapter3.getList().get(position).setDefaultStandard(2);
            }
            onMyAdapterNotifyListener.onNotify(position);
        }

        @Override
        public void changeType(int position, int type) {
            // Changing itemType switches a row between the qualified and unqualified forms, which
            // decides whether findUnqualifiedAndThreeICount counts it and whether a description is
            // required.
            adapter3.getList().get(position).setItemType(type);
            onMyAdapterNotifyListener.onNotify(position);
        }

        @Override
        public void isExpand(int position, boolean isExpand) {
            // Notifying with -1 refreshes the whole list, since expanding one row collapses the
            // others.
            resetItemExpand(position, isExpand);
            onMyAdapterNotifyListener.onNotify(-1);
        }

        @Override
        public void onContentClick(int position, String content) {
            adapter3.getList().get(position).setContentPre(content == null ? "" : content.trim());
        }

        @Override
        public void onResultClick(int position, String content) {
            adapter3.getList().get(position).setExpectReason(content == null ? "" : content.trim());
        }

        @Override
        public void isTo3i(int position, boolean isTo3i) {
            adapter3.getList().get(position).setIsTo3i(isTo3i);
        }

        /**
         * currentClickIndex is recorded for the inherited handlers before the picture is removed
         * from the row's list.
         */
        @Override
        public void onDel(int itemPosition, int imagePosition) {
            currentClickIndex = itemPosition;
            adapter3.getList().get(itemPosition).getPics().remove(imagePosition);
            onMyAdapterNotifyListener.onNotify(itemPosition);
        }

        @Override
        public void onMore(int pos, List<EditText> editTexts) {
            currentClickIndex = pos;
            onMoreClick(editTexts, titleBar);
        }

        /**
         * Copies the row's picture URLs into an array and opens ShowPicActivity at the tapped
         * index with request code 102.
         */
        @Override
        public void onCheckPic(final int itemPos, final int index, List<String> pics) {
            String[] urls = new String[pics.size()];
            for (int i = 0; i < pics.size(); i++) {
                urls[i] = pics.get(i);
            }
            Intent intent = new Intent(CompanyModelHealthActivity.this, ShowPicActivity.class);
            intent.putExtra("position", index);
            Bundle bundle = new Bundle();
            bundle.putStringArray("url", urls);
            intent.putExtras(bundle);
            startActivityForResult(intent, 102);
        }
    }
}
