/*
 * Runs a screen for filling in an audit checklist, with a header for checker, area, shift and
 * department above a flat list of categories and items. Choosing an area arrives as an EventBus
 * event; it records the area id at each level and swaps the list through setCheckList.
 * setCheckList serves the list from the typeMap cache or fetches it; the response reaches mHandler
 * as message 7, and getCheckListSuccess fills the cache and calls setCheckList again. Photos taken
 * or picked for the row in currentClickIndex are compressed, saved and uploaded through mHandler,
 * and each returned key is appended to that row. Submitting runs onCheckElement, then
 * checkItemExamine, then onSubmit, and message 2 finishes the screen.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.LpaDetailActivity;
import com.almetec.jy.jycreative.activity.health.CompanyModelHealthActivity;
import com.almetec.jy.jycreative.adapter.AuditNewAdapter;
import com.almetec.jy.jycreative.adapter.GridAdapterNew;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.basecallback.AdapterNotifyListener;
import com.almetec.jy.jycreative.basecallback.IChildItemClickListener;
import com.almetec.jy.jycreative.basecallback.IImageShowViewCallBack;
import com.almetec.jy.jycreative.basecallback.ItemClickListener2;
import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.CheckAllBean;
import com.almetec.jy.jycreative.bean.CheckListDetailBean;
import com.almetec.jy.jycreative.bean.ClassRunBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.photoShow.ShowPicActivity;
import com.almetec.jy.jycreative.selectPictrue.Bimp;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.almetec.jy.jycreative.widget.WrapContentLinearLayoutManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives clicks from the title bar's right button and the header rows, and routes them by view
 * id in onClick.
 */
public class CompanyModelAuditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Handed to showPickView each time the shift picker opens.
     */
    public List<EditText> editTexts = new ArrayList<>();
    /**
     * Built in initView with empty lists; its bitmap count numbers the file saved for each new
     * photo in mHandler case -3.
     */
    public GridAdapterNew gridAdapter;

    /**
     * Set by the view injector; getHeader uses it as the parent when inflating the header, without
     * attaching the header to it.
     */
    RelativeLayout rlRoot;

    /**
     * 主目录
     */
    public List<CheckAllBean> originalDataList;
    public SwipeMenuRecyclerView recyclerView;
    /**
     * Holds the list currently shown; the edit callbacks write straight into adapter3.getList() at
     * the reported position.
     */
    public AuditNewAdapter adapter3;

    /**
     * Created in dealRecyclerView, before any row callback can fire, and used for every single-row
     * refresh.
     */
    public OnMyAdapterNotifyListener onMyAdapterNotifyListener;

    /**
     * 头部
     */
    public RelativeLayout rlEmployee, rlArea, rlClass, rlDept;
    public TextView tvEmployee, tvArea, tvClass, tvDept, tvAreaLeft, tvClassRunLeft, tvCheckPersonLeft, tvDeptLeft;
    // 选择参数
    public long proposalId = -1; //提出人
    /**
     * A value of -1 means nothing has been chosen yet; onCheckElement blocks submitting while
     * areaId or deptId is still -1.
     */
    public long employeeId = -1;
    public long classRunId = -1;
    public String areaName = "";
    /**
     * Area ids per level (1 area, 2 line, 3 station, 4 device), all reset to -1 on each area
     * event, so a level missing from the new path stays -1 when submitted.
     */
    private long areaLineId = -1, areaStationId = -1, areaDeviceId = -1, areaId = -1;
    public long deptId = -1;

    //------
    public long selectedAreaId = 0; //记录已经选择的areaId，包括应用中areaId的操作(产线，设备...)



    public LoginBean loginBean;

    public long lpaTypeId = 0;
    public long projectId = 0; //点检项目

    /**
     * Read from the application in onCreate; it picks the checklist request, the submit type and
     * the caching rule in getCheckListSuccess.
     */
    public int modelType;//用来判断类型,
    //-------------缓存-----------------------
    public Map<String, List<CheckAllBean>> typeMap = new HashMap<>();
    public long companyModelsId;

    /**
     * Shows the cached list for the key, or fetches on a miss. The fetch ends in
     * getCheckListSuccess, which stores that same key and calls back here, so the second call
     * finds the list.
     */
    public void setCheckList(long areaId, long lpaTypeId, long projectId) {
        String key = getCombineKey(areaId, lpaTypeId, projectId);
        List<CheckAllBean> list = typeMap.get(key);
        if(list == null) {
            getCheckListByAreaIdAndModelType(modelType, areaId, lpaTypeId, projectId, companyModelsId);
        } else
            adapter3.updateItems(list);
    }

    public void getCheckListByAreaIdAndModelType(int type, long areaId, long lpaTypeId, long projectId, long companyModelsId) {
        // Parses the response into adviseTypes, then posts message 7 so getCheckListSuccess runs
        // on the main thread; a parse failure is passed on to onFailure.
        onNetRequestCheckItem = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    adviseTypes = JSON.parseArray(result, AdviseTypesBean.class);
                    Message message = CompanyModelAuditActivity.this.mHandler.obtainMessage();
                    message.what = 7;
                    CompanyModelAuditActivity.this.mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(getText("Oops,出错了"));
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
            }
        };
        getCheckListApi(new Api(this, onNetRequestCheckItem), type, areaId, lpaTypeId, projectId, companyModelsId);
    }

    public void getCheckListApi(Api api, int type, long areaId, long lpaTypeId, long projectId, long companyModelsId) {
        // Only type, areaId and companyModelsId go into the request.
        api.getCheckItemByAreaIdAndModelType(type, areaId, companyModelsId);
    }

    // 查看指定类型对应的全部检查项
    public List<AdviseTypesBean> adviseTypes;

    /**
     * For example, areaId 12, lpaTypeId 0 and projectId 0 give "12-0-0".
     */
    public String getCombineKey(long areaId, long lpaTypeId, long projectId) {
        return areaId + "-" + lpaTypeId + "-" + projectId;
    }

    /**
     * An empty result clears the list but caches nothing, so choosing the same area again sends
     * another request.
     */
    public void getCheckListSuccess() {
        if(adviseTypes == null || adviseTypes.size() == 0) {
            adapter3.updateItems(new ArrayList<>());
            return;
        }
        // 以第一项的应用区域为参考
        long areaId1 = adviseTypes.get(0).areaId;

        String currentKey = getCombineKey(selectedAreaId, lpaTypeId, projectId); //当前key
        String tempDataKey = getCombineKey(areaId1, lpaTypeId, projectId); //真实数据key
        // LPA models cache only under the selected area's key, whatever area the items carry.
        if(Constant.isLpaModel(modelType)) { //选中就显示结果-不受区域影响
            typeMap.put(currentKey, formatDataList(adviseTypes));
        }
        // 判断当前的区域selectedAreaId
        else { //选中按照区域给
            // Example: station 45 is selected and the items carry area 12. On the first load,
            // "45-0-0" and "12-0-0" get two separately built lists; once "12-0-0" exists, "45-0-0"
            // is pointed at that same list, so answers already entered carry over.
            if(areaId1 > 0) { //注意真实值大于0-才有意义
                if(selectedAreaId == areaId1) {
                    typeMap.put(currentKey, formatDataList(adviseTypes));
                }
                // 应用区域与选择区域还没有生成数据
                else if (typeMap.get(tempDataKey) == null){ //生成2个key
                    typeMap.put(tempDataKey, formatDataList(adviseTypes));
                    typeMap.put(currentKey, formatDataList(adviseTypes));
                }
                // 直接引用
                else { // 把之前的同组内容放过来
                    typeMap.put(currentKey, typeMap.get(tempDataKey));
                }
            }
            else if(typeMap.get(tempDataKey) == null) {
                typeMap.put(currentKey, formatDataList(adviseTypes));
            } else { // 把同组数据拿来直接用
                typeMap.put(currentKey, typeMap.get(tempDataKey));
            }
        }
        // Every branch above has now written currentKey, so this call displays the list from the
        // cache.
        setCheckList(selectedAreaId, lpaTypeId, projectId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_new);
        // Views must be bound and loginBean loaded before initView, which reads loginBean.user.id
        // and uses recyclerView.
        ButterKnife.inject(this);
        loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1");
        modelType = MyApplication.getMyApplication().getCompanyModelType();
        companyModelsId = MyApplication.getMyApplication().getCompanyModelsId();
        initView();
    }

    public void dealRecyclerView() {
        // Builds originalDataList first, because the adapter is constructed with it.
        setDateList(companyModelsId);
        onMyAdapterNotifyListener = new OnMyAdapterNotifyListener();
        adapter3 = new AuditNewAdapter(this, originalDataList, loginBean, new IChildItemClickListener() {
            @Override
            public void onContentClick(int position, String contentPre) {

                // Text edits are stored on the row only and trigger no refresh, which keeps the
                // row's edit field undisturbed while typing.
                adapter3.getList().get(position).setContentPre(contentPre);
            }

            @Override
            public void onResultClick(int position, String expectReason) {

                adapter3.getList().get(position).setExpectReason(expectReason);
            }

            @Override
            public void onGroupClick(int position, boolean isTo3i) {

                adapter3.getList().get(position).setIsTo3i(isTo3i);
            }
        }, new ItemClickListener2() {
            @Override
            public void onIsExpand(int position, boolean isExpand) {

                // Toggles the row's current expand state and ignores the passed flag.
                adapter3.getList().get(position).setIsExpand(!adapter3.getList().get(position).getIsExpand());
                onMyAdapterNotifyListener.onNotify(position);
            }

            @Override
            public void onIsOk(int position, boolean isok, boolean isExpand) {
                // Sets both the expand state and the OK result, then redraws the row.
                adapter3.getList().get(position).setIsExpand(isExpand);
                // 重置结果
                adapter3.getList().get(position).setIsOk(isok);

                onMyAdapterNotifyListener.onNotify(position);
            }
        }, new IImageShowViewCallBack() {
            @Override
            public void onDel(int currentClickIndex, int position) {
                // Remembers the row so that uploads started from it later, and
                // onLoadSuccessListener, target the right row.
                CompanyModelAuditActivity.this.currentClickIndex = currentClickIndex;
                adapter3.getList().get(currentClickIndex).getPics().remove(position);
                onMyAdapterNotifyListener.onNotify(currentClickIndex);
            }

            @Override
            public void onMore(int currentClickIndex) {
                CompanyModelAuditActivity.this.currentClickIndex = currentClickIndex;
                // Starts choosing a photo; the pick returns through onActivityResult with request
                // code 100 or 101.
                onMoreClick(new ArrayList<>(), titleBar);
            }

            @Override
            public void onCheckPic(int currentClickIndex, int position, List<String> pics) {
                // Copies the list into an array for Bundle.putStringArray, opening the viewer on
                // the picture that was tapped.
                String[] strings = new String[pics.size()];
                //将pics转化成数组再传给下级
                for (int i = 0; i < pics.size(); i++) {
                    strings[i] = pics.get(i);
                }
                Intent intent = new Intent(CompanyModelAuditActivity.this, ShowPicActivity.class);
                intent.putExtra("position", position);  //显示第几个
                Bundle bundle1 = new Bundle();
                bundle1.putStringArray("url", strings);
                intent.putExtras(bundle1);
                startActivityForResult(intent, 102);  //跳转,执行onActivityResult
            }
        });
        // 1：纵向
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, 1, false));
        recyclerView.setAdapter(adapter3);
        // The header is inflated from header_audit_new and holds the checker, area, shift and
        // department rows.
        adapter3.setHeaderView(getHeader());
    }

    /**
     * 设置源数据
     */
    public void setDateList(long companyId) {
        // Stores the initial list under area 0, the same key that setCheckList builds while
        // selectedAreaId is still 0.
        originalDataList = formatDataList(findAdviseTypesByModelType(companyId));
        typeMap.put(getCombineKey(0, lpaTypeId, projectId), originalDataList);
    }

    /**
     * Flattens two levels into rows: each category becomes a type 1 row carrying its areaId,
     * followed by its children. Example: category A with children A1 and A2, then B with none,
     * gives indexes A "0", A1 "1", A2 "2", B "3". Null or empty input gives an empty list.
     */
    public List<CheckAllBean> formatDataList(List<AdviseTypesBean> bgs) {
        List<CheckAllBean> addCheckAllBeans = new ArrayList<>();
        if (bgs == null || bgs.size() <= 0)
            return addCheckAllBeans;
        for (AdviseTypesBean bg : bgs) {
            bg.isFirstCategory = true;
            CheckAllBean addCheckAllBean = new CheckAllBean();
            addCheckAllBean.setItemType(1);
            addCheckAllBean.setId(bg.id);
            addCheckAllBean.setName(bg.name);
            addCheckAllBean.setModelType(bg.modelType);
            addCheckAllBean.setAdviseTypeId(bg.id);
            addCheckAllBean.setAreaId(bg.areaId);
            addCheckAllBeans.add(addCheckAllBean);

            if (bg.adviseTypes != null && bg.adviseTypes.size() > 0) {
                for (AdviseTypesBean sub : bg.adviseTypes) {
                    sub.isFirstCategory = false;
                    CheckAllBean addCheckAllBean1 = new CheckAllBean();
                    // A child's row type comes from its parent's isOk flag (2 when true, otherwise
                    // 3); onCheckElement submits only type 2 rows.
                    addCheckAllBean1.setItemType(bg.isOk ? 2 : 3);
                    addCheckAllBean1.setId(sub.id);
                    addCheckAllBean1.setName(sub.name);
                    addCheckAllBean1.setAdviseTypeId(sub.id);
                    addCheckAllBean1.setModelType(sub.modelType);
                    addCheckAllBeans.add(addCheckAllBean1);
                }
            }
        }

        // Indexes are numbered after flattening so that they match list positions; locateItemIndex
        // relies on this to find a row again.
        for (int index = 0; index < addCheckAllBeans.size(); index++) {
            addCheckAllBeans.get(index).setIndex("" + index);
        }
        return addCheckAllBeans;
    }

    @Override
    public void initView() {
        // Starts from an empty cache before dealRecyclerView stores the base list.
        if(typeMap == null)
            typeMap = new HashMap<>();
        else
            typeMap.clear();
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        // The logged-in user is the default proposer until an employee event replaces it.
        proposalId = loginBean.user.id;
        setOnLoadSuccessListener(new OnLoadSuccessListener() {
            @Override
            public void onSuccess(String paths) {
                // currentClickIndex -1 means no row requested the photo, so the uploaded key is
                // dropped.
                if (currentClickIndex != -1) {
                    List<String> pics = adapter3.getList().get(currentClickIndex).getPics();
                    // A row with no picture list gets a new one, which is stored back with
                    // setPics.
                    pics = pics == null ? new ArrayList<>() : pics;
                    pics.add(paths);
                    adapter3.getList().get(currentClickIndex).setPics(pics);
                    onMyAdapterNotifyListener.onNotify(currentClickIndex);
                }
            }
        });

        mGrayLayout = findViewById(R.id.gray_layout);
        gridAdapter = new GridAdapterNew(this, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());

        dealRecyclerView();
        initListener();
        employeeId = loginBean.userId;
        titleBar.getTvTitleCh().setText(getText("新建"));

    }

    @Override
    public void updateView() {
    }

    @Override
    public void updateLocal() {
        titleBar.getTvTitleCh().setText(getText("新建"));
    }

    public void initListener() {
        titleBar.getLlRight().setOnClickListener(this);
    }

    public View getHeader() {
        // Passing rlRoot with false gives the header its layout parameters while leaving the
        // adapter to attach it.
        View header = LayoutInflater.from(this).inflate(R.layout.header_audit_new, rlRoot, false);
        getHeaderViewChild(header);
        return header;
    }

    private long getSelectedId(long areaId, long areaLineId, long areaStationId, long areaDeviceId) {
        // id如果有数据表示选择的区域，取最深一级
        if(areaDeviceId != -1)
            return areaDeviceId;
        else if (areaStationId != -1) {
            return areaStationId;
        } else if (areaLineId != -1) {
            return areaLineId;
        } else {
            return areaId;
        }
    }

    public void getHeaderViewChild(View view) {
        rlArea = (RelativeLayout) view.findViewById(R.id.rl_area);
        rlClass = (RelativeLayout) view.findViewById(R.id.rl_class);
        rlEmployee = (RelativeLayout) view.findViewById(R.id.rl_employee);
        rlDept = (RelativeLayout) view.findViewById(R.id.rl_dept);

        tvEmployee = (TextView) view.findViewById(R.id.tv_employee);
        tvArea = (TextView) view.findViewById(R.id.tv_area);
        tvClass = (TextView) view.findViewById(R.id.tv_class);
        tvDept = (TextView) view.findViewById(R.id.tv_dept);

        tvCheckPersonLeft = (TextView) view.findViewById(R.id.tv_check_person_left);

        tvDeptLeft = (TextView) view.findViewById(R.id.tv_dept_left);
        tvAreaLeft = (TextView) view.findViewById(R.id.tv_area_left);
        tvClassRunLeft = (TextView) view.findViewById(R.id.tv_class_run_left);

        // A null user name shows as empty text.
        tvEmployee.setText(loginBean.user.name == null ? "" : loginBean.user.name);
        employeeId = loginBean.userId;
        setHeaderClickListener();
        updateHeaderViewValue();
    }

    public void setHeaderClickListener() {
        rlArea.setOnClickListener(this);
        rlClass.setOnClickListener(this);
        rlEmployee.setOnClickListener(this);
        rlDept.setOnClickListener(this);
    }

    public void updateHeaderViewValue() {
        tvCheckPersonLeft.setText(getText("检查人"));
        tvAreaLeft.setText(getText("区域"));
        tvDeptLeft.setText(getText("部门"));
        tvClassRunLeft.setText(getText("班次"));
        tvEmployee.setHint(getText("请选择"));
        tvDept.setHint(getText("请选择"));
        tvArea.setHint(getText("请选择"));
        tvClass.setHint(getText("请选择"));
    }

    @Override
    public String getText(String sourceText) {
        // Translates through the base lookup, scoped to this company model and type; every label
        // and message here uses it.
        return getText(sourceText, companyModelsId, modelType);
    }

    @Override
    public void loadDate() {
        // Requests the shift list; the reply reaches mHandler as message 1, which opens the
        // picker.
        getClassRunList(mHandler, onNetRequestClass, 1);
    }

    /**
     * Shift names keep the order of classRunBeanList, so the picker's options1 indexes both lists;
     * null names show as empty text.
     */
    public void showClassRunList() {

        if (classRunBeanList == null || classRunBeanList.size() == 0) {
            showShortToast(getText("暂无数据"));
            return;
        }
        List<String> list = new ArrayList<>();
        for (ClassRunBean classRunBean : classRunBeanList) {
            list.add(classRunBean.name == null ? "" : classRunBean.name);
        }

        showPickView(this, editTexts, list, new OnPickViewClickListener() {
            @Override
            public void onClick(int options1, int options2, int options3) {
                //AuditNewAdapter避免空指针-先判断有没有headerView-
                // item类型可能修改了
                if (adapter3 != null && adapter3.getList() != null && adapter3.getList().size() > 0 && adapter3.getList().get(0).getItemType() == 4) {
                    // 更新班次
                    adapter3.getList().get(0).getHeaderBean().setClassRun(classRunBeanList.get(options1));
                    adapter3.notifyItemChanged(0);
                }
                if (tvClass != null)
                    tvClass.setText(list.get(options1));
                // classRunId is submitted with the checklist.
                classRunId = classRunBeanList.get(options1).id;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Handles three independent parts of one event: an employee chosen with type -1, an area path
     * whose type is not 1, and a department.
     */
    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        if (event != null && event.eventEmployeeBeanEvent != null && event.eventEmployeeBeanEvent.employee != null && event.type == -1) {
            Employee employee = event.eventEmployeeBeanEvent.employee;
            proposalId = employee.id;
            tvEmployee.setText(LanguageUtil.getValueByString(employee.name, employee.englishName));
        }
        // Example: the path [level 1 id 3 "Plant", level 2 id 8 "Line"] displays "Plant-Line",
        // sets areaId 3 and areaLineId 8, and makes selectedAreaId 8. Levels outside 1–4 are shown
        // but not recorded.
        if (event != null && event.eventBusAreaBean != null && event.eventBusAreaBean.areas != null && event.eventBusAreaBean.areas.size() > 0 && event.eventBusAreaBean.type != 1) {
            areaId = -1;
            areaLineId = -1;
            areaStationId = -1;
            areaDeviceId = -1;
            String value = "";
            List<AreasBean> areasBeans = event.eventBusAreaBean.areas;
            for (int i = 0; i < areasBeans.size(); i++) {
                if (i == areasBeans.size() - 1) {
                    value = value + LanguageUtil.getValueByString(areasBeans.get(i).name, areasBeans.get(i).englishName);
                } else {
                    value = String.format("%s%s-", value, LanguageUtil.getValueByString(areasBeans.get(i).name, areasBeans.get(i).englishName));
                }
                // 按区域级别记录id
                switch (areasBeans.get(i).level) {
                    case 1:
                        areaId = areasBeans.get(i).id;
                        break;
                    case 2:
                        areaLineId = areasBeans.get(i).id;
                        break;
                    case 3:
                        areaStationId = areasBeans.get(i).id;
                        break;
                    case 4:
                        areaDeviceId = areasBeans.get(i).id;
                        break;
                }
            }
            if (tvArea != null)
                tvArea.setText(value);
            selectedAreaId = getSelectedId(areaId, areaLineId, areaStationId, areaDeviceId);

            //先判断有没有headerView
            if (adapter3.getList() != null && adapter3.getList().size() > 0 && adapter3.getList().get(0).getItemType() == 4) {
                // 更新headerView
                adapter3.getList().get(0).getHeaderBean().setAreasBean(event.eventBusAreaBean.areas.get(event.eventBusAreaBean.areas.size() - 1));
                adapter3.getList().get(0).getHeaderBean().setAreasName(value);
                adapter3.notifyItemChanged(0);
            }
            // 刷新备选选项
            setCheckList(selectedAreaId, lpaTypeId, projectId);
        }

        if (event != null && event.deptBeanEvent != null && event.deptBeanEvent.departmentBean != null) {
            if (tvDept != null)
                tvDept.setText(LanguageUtil.getValueByString(event.deptBeanEvent.departmentBean.name, event.deptBeanEvent.departmentBean.englishName));
            deptId = event.deptBeanEvent.departmentBean.id;
            if (adapter3 != null && adapter3.getList() != null && adapter3.getList().size() > 0 && adapter3.getList().get(0).getItemType() == 4) {
                // 更新部门
                adapter3.getList().get(0).getHeaderBean().setDepartment(event.deptBeanEvent.departmentBean);
                adapter3.notifyItemChanged(0);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_right_title:
                onCheckElement();
                break;
            case R.id.rl_area:
                // 选择区域前先缓存数据-adapter
                cacheCheckListContent();
                chooseArea();
                break;
            case R.id.rl_class:
                loadDate();
                break;
            case R.id.rl_dept:
                chooseDept(loginBean.department);
                break;
        }

    }

    /**
     * Stores the live adapter list under the current area's key and, when the first row carries a
     * different area, under that area's key too; both keys then reference the same list. It runs
     * once per category row, writing the same entries each time.
     */
    public void cacheCheckListContent() {
        List<CheckAllBean> list = adapter3.getList();
        if(list == null || list.size() <= 0) return;
        for(CheckAllBean checkAllBean : list) { //下面对比areaId
            if(checkAllBean.getItemType() == 1
            && list.size() > 0) {
                if(selectedAreaId == list.get(0).getAreaId()) {
                    // 赋值之前的areaId
                    typeMap.put(getCombineKey(selectedAreaId, lpaTypeId, projectId), list);
                } else {
                    // 赋值之前的areaId
                    typeMap.put(getCombineKey(selectedAreaId, lpaTypeId, projectId), list);
                    // 赋予真实的areaId
                    typeMap.put(getCombineKey(list.get(0).getAreaId(), lpaTypeId, projectId), list);
                }
            }
        }
    }

    public void onCheckElement() {
        // A level 1 area and a department are both required; the message names the empty field by
        // its header label.
        if (areaId == -1) {
            showValueNotEmpty(tvAreaLeft.getText().toString());
            return;
        }
        if (deptId == -1) {
            showValueNotEmpty(tvDeptLeft.getText().toString());
            return;
        }
        if (adapter3.getList() == null || adapter3.getList().size() == 0) return;
        if (checkList == null) {
            checkList = new ArrayList<>();
        } else {
            checkList.clear();
        }
        for (int i = 0; i < adapter3.getList().size(); i++) {
            // Type 3 rows, and category rows, are not sent.
            if (adapter3.getList().get(i).getItemType() == 2) { // 2是子项，不是子项的条目不作处理
                CheckListDetailBean checkListDetailBean = new CheckListDetailBean();
                checkListDetailBean.setAdviseTypeId(adapter3.getList().get(i).getAdviseTypeId());
                checkListDetailBean.setPics(adapter3.getList().get(i).getPics());
                checkListDetailBean.setIsOk(adapter3.getList().get(i).getIsOk());
                checkListDetailBean.setContentPre(adapter3.getList().get(i).getContentPre() == null ? "" : adapter3.getList().get(i).getContentPre().trim());  //加了字段contentpre-描述
                checkListDetailBean.setExpectReason(adapter3.getList().get(i).getExpectReason());
                checkListDetailBean.setIsTo3i(adapter3.getList().get(i).getIsTo3i());
                checkListDetailBean.setIndex(adapter3.getList().get(i).getIndex());
                checkList.add(checkListDetailBean);
            }
        }
        // checkItemExamine uses the index copied into each entry to scroll to the first invalid
        // row.
        if (!checkItemExamine(checkList)) //检查必填项
            return;
        onSubmit(); //若检查全部成功，提交
    }

    /*
    * adapter中带有子组，index记录当前索引的位置，所以当解析json时index可以自行携带，不需要对多层deep的组定位。
    * */
    public boolean checkItemExamine(List<CheckListDetailBean> checkList) {

        // Slots 0 and 1 of needFilesConfig, tested by Constant.fastConfig, require a description
        // and a photo for items marked OK; slots 2 and 3 do the same for items not marked OK,
        // where isOk is null or false. The first failure shows a message, scrolls to the row and
        // returns false.
        int needFilesConfig = getCompanyModelNeedFiles(loginBean, companyModelsId);
        // 空必填项检查
        if (null != checkList && checkList.size() > 0) {
            for (int i = 0; i < checkList.size(); i++) {
                CheckListDetailBean checkListDetailBean = checkList.get(i);
                if(checkListDetailBean.getIsOk() != null && checkListDetailBean.getIsOk()) {
                        // 描述
                    if(Constant.fastConfig(0, needFilesConfig)
                            && (checkListDetailBean.getContentPre() == null || checkListDetailBean.getContentPre().trim().isEmpty())
                    ) {
                        showValueNotEmpty(getText("描述"));
                        int index = locateItemIndex(checkListDetailBean);
                        moveToPosition(index);
                        return false;
                    }
                    if(Constant.fastConfig(1, needFilesConfig)
                            && (checkListDetailBean.getPics() == null || checkListDetailBean.getPics().size() == 0)
                    ) {
                        showValueNotEmpty(getText("上传照片"));
                        int index = locateItemIndex(checkListDetailBean);
                        moveToPosition(index);
                        return false;
                    }
                }
                else {
                    // 描述
                    if(Constant.fastConfig(2, needFilesConfig)
                            && (checkListDetailBean.getContentPre() == null || checkListDetailBean.getContentPre().trim().isEmpty())
                    ) {

                        showValueNotEmpty(getText("描述"));
                        int index = locateItemIndex(checkListDetailBean);
                        moveToPosition(index);
                        return false;
                    }
                    if(Constant.fastConfig(3, needFilesConfig)
                            && (checkListDetailBean.getPics() == null || checkListDetailBean.getPics().size() == 0)
                    ) {
                        showValueNotEmpty(getText("上传照片"));
                        int index = locateItemIndex(checkListDetailBean);
                        moveToPosition(index);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    // index正好与adapter列表中变化一致
    public int locateItemIndex(CheckListDetailBean bean) {
        // Matches rows by the index string from formatDataList; an empty list or no match returns
        // 0, the top row.
        List<CheckAllBean> list = adapter3.getList();
        if(list == null || list.size() <= 0) return 0;
        for(int i = 0; i < list.size(); i++)  {
            if(list.get(i).getIndex().equals(bean.getIndex()))
                return i;
        }
        return 0;
    }

    public void moveToPosition(int index) {
        // Expands the row so its description and photo fields are visible before scrolling to it.
        boolean isExpand = adapter3.getList().get(index).getIsExpand();
        Log.d("变化的位置及状态", index + (isExpand ? "true" : "false"));

        if (!isExpand)
            adapter3.getList().get(index).setIsExpand(true);
        onMyAdapterNotifyListener.onNotify(index);
        WrapContentLinearLayoutManager recyclerViewLayoutManager = (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();
        if (adapter3.hasHeader()) {
            scrollToPosition(recyclerViewLayoutManager, recyclerView, index);
        } else {
            scrollToPosition(recyclerViewLayoutManager, recyclerView, index);
        }
    }

    public void onSubmit() {
        // For the health screen the response body is parsed as a Long into msg.obj; handler case 2
        // reads it as the new checklist id.
        onCreateCheckListApi(new Api(this, onNetRequestSubmit = new OnNetRequest(this, true, handlerMain) {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message message = CompanyModelAuditActivity.this.mHandler.obtainMessage();
                if(mContext instanceof CompanyModelHealthActivity) {
                    message.obj = Long.valueOf(result);
                }
                message.what = 2;
                CompanyModelAuditActivity.this.mHandler.sendMessage(message);
            }
        }));
    }

    public void onCreateCheckListApi(Api api) {
        // All four area levels are sent; levels that were not chosen go as -1.
        api.addAuditCheckList(classRunId, modelType, checkList, areaId, areaLineId, areaStationId, areaDeviceId, deptId, companyModelsId);
    }

    /**
     * Cleared and rebuilt from the adapter on each submit attempt.
     */
    public List<CheckListDetailBean> checkList = new ArrayList<>();

    private OnNetRequest onNetRequestCheckItem, onNetRequestSubmit, onNetRequestClass;
    /**
     * 主handler
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6: //pic上传失败
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    break;
                case 5: //pic成功
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    if (onLoadSuccessListener != null)
                        onLoadSuccessListener.onSuccess(objectKey);
                    break;
                case 1:
                    showClassRunList();
                    break;
                case -3: //显示拍摄照片
                    List<Bitmap> list1 = gridAdapter.getBitmaps();
                    // bitmapCompress null means compression produced nothing, so the upload is
                    // abandoned with a message and the dialog is closed.
                    if (list1 == null) return;
                    try {
                        if (bitmapCompress == null) {
                            showShortToast(getText("上传图片失败"));
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
                            return;
                        }
                        // The current bitmap count is passed as the file number, then the saved
                        // path is kept in imagePath and handed to uptoOss with this handler.
                        String fileName = Bimp.saveBitmap(bitmapCompress, CompanyModelAuditActivity.this, list1.size());
                        imagePath = fileName;
                        uptoOss(fileName, mHandler);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showShortToast(getText("上传图片失败"));
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                    }
                    break;
                case 7:
                    getCheckListSuccess();
                    break;
                case 2:
                    // A host of the LPA or health type clears its cached content and stops caching
                    // it; the health host also opens the new checklist's detail with the id from
                    // msg.obj.
                    if(mContext instanceof CompanyModelLpaActivity) {
                        ((CompanyModelLpaActivity) mContext).isNeedToCache = false;
                        ((CompanyModelLpaActivity) mContext).clearLPAContent();
                    }
                    if(mContext instanceof CompanyModelHealthActivity) {
                        ((CompanyModelHealthActivity) mContext).isNeedToCache = false;
                        ((CompanyModelHealthActivity) mContext).clearLPAContent();
                        Bundle bundle = new Bundle();
                        bundle.putLong("lpa_check_list_id", (long)msg.obj);
                        startActivity(LpaDetailActivity.class, bundle);
                    }

                    showShortToast(getText("操作成功"));
                    // Broadcasts an empty suggestion event so other listeners can refresh, then
                    // closes the screen.
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    finish();
                    break;
                case -4:
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    showShortToast(getText("上传失败"));
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 is a camera capture into file; code 101 is a gallery pick whose path is read
        // from the DATA column. Both compress with mHandler, which continues at case -3.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // 压缩并上传的图片，更新到列表
                compressImage(file.getPath(), mHandler);
            }
        } else if (requestCode == 101) {
            if (data != null) {
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    // try-with-resources closes the cursor even when the column lookup throws.
                    try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                        if (cursor != null && cursor.moveToFirst()) {
                            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                            // 压缩并上传的图片，更新到列表
                            compressImage(path, mHandler);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still open from the three requests, so none outlives the
        // activity's window.
        if (onNetRequestClass != null && onNetRequestClass.dialog != null) {
            onNetRequestClass.dialog.dismiss();
        }
        if (onNetRequestSubmit != null && onNetRequestSubmit.dialog != null) {
            onNetRequestSubmit.dialog.dismiss();
        }
        if (onNetRequestCheckItem != null && onNetRequestCheckItem.dialog != null) {
            onNetRequestCheckItem.dialog.dismiss();
        }
    }

    /**
     * Redraws a single row, or every row when the position is -1. It does nothing while the list
     * is settling or laying out, since RecyclerView rejects notifications during layout.
     */
    public class OnMyAdapterNotifyListener implements AdapterNotifyListener {
        @Override
        public void onNotify(int position) {
            // 0，静止，1，拖动
            if (recyclerView.getScrollState() != 0 && recyclerView.getScrollState() != 1) {
                return;
            }
            if (recyclerView.isComputingLayout()) {
                return;
            }
            if (position == -1) {
                adapter3.notifyDataSetChanged();
                return;
            }
            // The header takes slot 0 in the adapter, so data position 4 becomes adapter item 5.
            int updatePosition = adapter3.hasHeader() ? position + 1 : position;
            adapter3.notifyItemChanged(updatePosition);//刷新单条
        }
    }

    /**
     * Told the object key of each picture whose upload succeeded (mHandler case 5).
     */
    private OnLoadSuccessListener onLoadSuccessListener;

    /**
     * initView sets the listener; mHandler case 5 calls it with objectKey.
     */
    public void setOnLoadSuccessListener(OnLoadSuccessListener onLoadSuccessListener) {
        this.onLoadSuccessListener = onLoadSuccessListener;
    }

    public interface OnLoadSuccessListener {
        void onSuccess(String paths);
    }
}
