/*
 * Lets the user pick meeting participants from a department tree, from saved groups or from a
 * participant list, and create, edit or delete saved groups. The page's rows, buttons and data
 * source all depend on createType, read from the intent extras. Every instance registers itself on
 * one of two stacks kept by MyApplication and reads and writes one shared selection cache from
 * getCacheDepartmentBean, so ticks survive moving between pages. A tap goes through
 * MyMeetingEmpChooseClickListener to checkIsSelected, which enforces maxNo, then to updateCache,
 * which copies the row state into the cache. updateCurrentDepartmentView goes the other way and
 * rebuilds the ticks from the cache. Network results arrive in OnNetRequest callbacks and reach
 * the UI as mHandler messages; submitting either posts the chosen employees on EventBus and closes
 * the stack, or creates or updates a group.
 */
package com.almetec.jy.jycreative.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.MeetingEmpChooseAdapter;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.basecallback.IMeetingEmpChooseCallBack;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.bean.EMeetingEmpChooseBean;
import com.almetec.jy.jycreative.bean.EMeetingEmpEditBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventBusEMeetingBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.GroupBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.utils.DeepCopyObject;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

/**
 * 会议选人: 选取部门员工 -- onetomany; 选取常用组 -- onetoone; 分组管理(添加/修改/删除); 分组内选中部门员工(添加删除)
 */
public class MeetingEditEmpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * preCreateType comes from the extra create_type_pre; when createType is 2, isChooseEmp
     * decides the mode from it instead of from createType.
     */
    public int createType, preCreateType;//1: select dept and emp; 2: edit dept and emp; 3: group list; 4: edit group; 5: create group; 6: select emp in group; 10 choose participator
    /**
     * The department whose child departments and employees this page lists; initView appends it to
     * pathList so the breadcrumb ends at the current page.
     */
    public DepartmentBean departmentBeanSelected;
    /**
     * Employees passed in through the extra "employee"; for createType 2 and 6 they are the only
     * employee rows built at creation.
     */
    public List<Employee> employeeList;
    /**
     * Upper bound on the count from currentSelectedEmpsFromCache; getInt gives 0 when the extra is
     * missing, and then any attempt to select exceeds it.
     */
    public int maxNo;
    public String titleValue;
    public String titleRightValue;
    public List<DepartmentBean> pathList;
    /**
     * When isCancelSelf is false, the logged-in user's own row is kept selected and cannot be
     * unticked. isMultiSelected shows the bottom bar and select-all row; when it is false, tapping
     * an employee in choose mode returns that one employee at once.
     */
    public boolean isCancelSelf, isMultiSelected;
    public LoginBean loginBean;
    /**
     * Carried unchanged through every page and put into each EventBusEMeetingBean this page posts
     * with a result.
     */
    public int eventFlag;
    public GroupBean groupBean;
    /**
     * Only the search code is used here; onActivityResult compares against the literals 1 and 2,
     * which equal the first two constants.
     */
    private static final int REQUEST_CODED_SEARCH_EMP = 1;
    private static final int REQUEST_CODE_CHOOSE_GROUP = 2;
    private static final int REQUEST_CODE_GROUP_CHOOSE_EMPS = 3;
    public static final int REQUEST_CODE_GROUP_CHOOSE_EDIT_EMPS = 4;

    /**
     * Network callbacks pack their results into a Bundle and send them here, so list and adapter
     * updates run on the looper this handler was built on, the one that constructed the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle;
            switch (msg.what) {
                case 1://get emp list by department id
                    bundle = msg.getData();
                    List<Employee> empList = bundle.getParcelableArrayList("empList");
                    getEmpListSuccess(empList);
                    break;
                case 2://get groups
                    bundle = msg.getData();
                    List<GroupBean> groupBeans = bundle.getParcelableArrayList("groups");
                    getGroupsSuccess(groupBeans);
                    break;
                case 3://create group success
                case 5://update group success
                    // After a create or update, every page on the group-edit stack is closed, and
                    // the flag 12 event makes group-list pages (createType 3) reload through
                    // onEventMainThread.
                    MyApplication.getMyApplication().finishEMeetingEditGroupStack();
                    EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(12)));
                    break;
                case 4://delete group success
                    // A delete leaves the user on the group list; the flag 12 event makes this
                    // page and any other createType 3 page fetch the groups again.
                    EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(12)));
                    break;
                case 6://get departmentsusers
                    bundle = msg.getData();
                    List<Employee> employees = bundle.getParcelableArrayList("employees");
                    getDepartmentsUsersSuccess(employees);
                    break;
            }
        }
    };

    /**
     * Merges the employees picked one by one from the cache with the users the server returned for
     * the selected departments, keyed by id, so a person picked both ways appears once. A response
     * entry replaces a cached one with the same id. Example: cache {5:A, 7:B} and response [7:B',
     * 9:C] give {5:A, 7:B', 9:C}, three people. The list order follows HashMap iteration, not the
     * order of selection.
     */
    private void getDepartmentsUsersSuccess(List<Employee> employees) {
        //cache all employees that already choose!
        Map<Long, Employee> employeeMap = new HashMap<>();

        //put exist employeebean in first
        if (getCacheDepartmentBean().getEmployees() != null && getCacheDepartmentBean().getEmployees().size() > 0) {
            employeeMap.putAll(getCacheDepartmentBean().getEmployees());
        }
        //put employees of the response
        if(employees != null && employees.size() > 0) {
            for (Employee employee : employees) {
                employeeMap.put(employee.id, employee);
            }
        }

        List<Employee> allEmployees = new ArrayList<>();
        //collect all into one list

        if (employeeMap.size() > 0) {
            for (long key : employeeMap.keySet()) {
                allEmployees.add(employeeMap.get(key));
            }
        }

        // In choose mode the merged list goes out on EventBus with eventFlag and the whole choose
        // stack closes; in group mode it becomes the new member list of a group.
        if (isChooseEmp()){
            EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(eventFlag, allEmployees)));
            MyApplication.getMyApplication().finishEMeetingChooseEmpToStack();
        }else {
            // Type 2 is the group-title row built by initEditGroup; without it nothing is
            // submitted and no message is shown.
            EMeetingEmpChooseBean empChooseBean = getChoosenBeanByType(2);
            if (empChooseBean == null) return;
            // createType 5 creates a new group; any other group page updates the group carried in
            // groupBean, so groupBean must be non-null there.
            if (createType == 5){
                createGroupApi(empChooseBean.getGroupTitle(), allEmployees);
            }else {
                updateGroupApi(groupBean.getId(), empChooseBean.getGroupTitle(), allEmployees);
            }
        }
    }

    private List<DepartmentBean> departmentBeanList;
    private List<Employee> outSiderList;

    /**
     * Only group-list (3) and participant (10) pages react. Each group becomes a type 7 row with
     * its edit flag cleared. An empty or null result clears the existing rows.
     * updateCurrentDepartmentView then ticks every group whose members are all already in the
     * cache.
     */
    private void getGroupsSuccess(List<GroupBean> groupBeans) {
        if (createType == 3 || createType == 10) {
            List<EMeetingEmpChooseBean> empChooseBeans = new ArrayList<>();
            if (groupBeans != null && groupBeans.size() > 0) {
                for (GroupBean groupBean : groupBeans) {
                    groupBean.setIsEdit(false);
                    empChooseBeans.add(new EMeetingEmpChooseBean(isMultiSelected, isChooseEmp(), createType, 7, groupBean));
                }
                adapter.setEmpChooseBeans(empChooseBeans);
                updateCurrentDepartmentView();
            } else {
                if (adapter != null && adapter.getEmpChooseBeans() != null) {
                    adapter.getEmpChooseBeans().clear();
                    adapter.notifyDataSetChanged();
                    updateCurrentDepartmentView();
                }
            }
        }
    }

    /**
     * Appends the department's employees as type 4 rows after the rows formatData built, so they
     * follow the sub-departments and the divider. Null or empty input returns early and skips the
     * refresh.
     */
    private void getEmpListSuccess(List<Employee> employeeList) {
        if (employeeList == null || employeeList.size() == 0) return;
        for (Employee employee : employeeList) {
            EMeetingEmpChooseBean empChooseBean = new EMeetingEmpChooseBean(isMultiSelected, isChooseEmp(), createType, 4, employee);
            adapter.getEmpChooseBeans().add(empChooseBean);
        }
        updateCurrentDepartmentView();
    }


    SwipeMenuRecyclerView recyclerView;
    public MeetingEmpChooseAdapter adapter;
    TitleBar titleBar;
    TextView tvChooseNo, tvSubmit;
    RelativeLayout rlBottom;

    /**
     * Only group-list pages reload, and only for flag 12, the flag mHandler posts after a group is
     * created, updated or deleted.
     */
    @Override
    public void onEventMainThread(EventFilterBean bean) {
        super.onEventMainThread(bean);
        //refresh the group list
        if (bean != null && bean.eventBusEMeetingBean != null && bean.eventBusEMeetingBean.getFlag() == 12 && createType == 3) {
            getGroupsApi();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_edit_emp);
        initView();
    }

    /**
     * True means picking participants, using the edit cache and the choose stack; false means
     * editing a group's members, using the group cache and the group stack. createType 4 and 5
     * give false; 1, 3 and 6 give true. For createType 2 the same mapping is applied to
     * preCreateType. Every other value, including 0 and 10, falls through to true.
     */
    public boolean isChooseEmp() {
        if (createType == 2) {
            if (preCreateType == 1 || preCreateType == 3) {
                return true;
            } else if (preCreateType == 4 || preCreateType == 5) {
                return false;
            } else if (preCreateType == 6) {
                return true;
            }
        } else {
            if (createType == 1 || createType == 3) {
                return true;
            } else if (createType == 4 || createType == 5) {
                return false;
            } else if (createType == 6) {
                return true;
            }
        }
        return true;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recycler_view);
        tvChooseNo = findViewById(R.id.tv_no);
        tvSubmit = findViewById(R.id.tv_submit);
        rlBottom = findViewById(R.id.rl_bottom);

        // Defaults for when the intent carries no extras; getInt also yields 0 for absent keys,
        // and createType 0 makes formatData return no rows.
        createType = 0;
        pathList = null;
        departmentBeanSelected = null;
        employeeList = null;
        maxNo = 0;
        titleValue = null;
        titleRightValue = null;
        isCancelSelf = true;
        preCreateType = 0;
        isMultiSelected = false;
        eventFlag = 0;
        groupBean = null;

        if (getIntent() != null && getIntent().getExtras() != null) {
            createType = getIntent().getExtras().getInt("create_type");
            pathList = getIntent().getExtras().getParcelableArrayList("bread");
            departmentBeanSelected = (DepartmentBean) getIntent().getExtras().getSerializable("department");
            employeeList = getIntent().getExtras().getParcelableArrayList("employee");

            maxNo = getIntent().getExtras().getInt("select_max");
            // cancel_self is the only flag that defaults to true; all other booleans default to
            // false.
            isCancelSelf = getIntent().getExtras().getBoolean("cancel_self", true);

            titleValue = getIntent().getExtras().getString("create_title");
            titleRightValue = getIntent().getExtras().getString("create_title_right");
            preCreateType = getIntent().getExtras().getInt("create_type_pre");
            isMultiSelected = getIntent().getExtras().getBoolean("e_meeting_multi_selected");
            eventFlag = getIntent().getExtras().getInt("e_meeting_event_flag");
            groupBean = (GroupBean) getIntent().getExtras().getSerializable("group_bean");
        }
        // The incoming breadcrumb plus this page's department; the same list is handed on by
        // toNextPage, so deeper pages extend it.
        if (pathList == null) {
            pathList = new ArrayList<>();
        }
        if (departmentBeanSelected != null)
            pathList.add(departmentBeanSelected);

        // Must run after createType and preCreateType are read, because isChooseEmp picks the
        // stack; onPathClick and onSelectedClick later finish activities through these stacks.
        if (isChooseEmp()) {
            MyApplication.getMyApplication().addAcEMeetingChooseEmpToStack(this);
        }else {
            MyApplication.getMyApplication().addAcEMeetingEditGroupStack(this);
        }

        // Must be loaded before initRecyclerView, because updateCurrentDepartmentView compares row
        // ids with loginBean.userId.
        loginBean = (LoginBean) new InputUtil<>().readObjectFromLocal(this, "JYCreateL1");
        // An explicit title wins; otherwise the department name is used, or an empty string when
        // there is neither.
        if (titleValue != null && !titleValue.isEmpty()) {
            titleBar.getTvTitleCh().setText(titleValue == null ? "" : titleValue);
        } else {
            titleBar.getTvTitleCh().setText((departmentBeanSelected == null || departmentBeanSelected.name == null) ? "" : departmentBeanSelected.name);
        }
        titleBar.getTvRightCh().setText(titleRightValue == null ? "" : titleRightValue);
        // Rows are built and ticked from the cache first, then the network load starts and appends
        // its rows later. The final updateCache(-1) writes the initial row state back into the
        // cache. This is how a forced-selected own row (isCancelSelf false) and a group title row
        // reach the cache.
        initRecyclerView(formatData());
        initListener();
        loadDate();
        updateCache();
    }

    /**
     * Sets the visibility of the bottom count/submit bar and the title's right button, and returns
     * the rows known at creation. Types 3 and 10 return null here; their rows come later from
     * getGroupsSuccess.
     */
    private List<EMeetingEmpChooseBean> formatData() {
        switch (createType) {
            case 1://choose emp
                if (isMultiSelected) {
                    rlBottom.setVisibility(View.VISIBLE);
                } else {
                    rlBottom.setVisibility(View.GONE);
                }
                titleBar.getLlRight().setVisibility(View.GONE);
                return initChooseEmp();
            case 2://edit choosen list
                rlBottom.setVisibility(View.GONE);
                titleBar.getLlRight().setVisibility(View.VISIBLE);
                return initEditEmp();
            case 3://group list
                if (isMultiSelected) {
                    rlBottom.setVisibility(View.VISIBLE);
                } else {
                    rlBottom.setVisibility(View.GONE);
                }
                titleBar.getLlRight().setVisibility(View.VISIBLE);
                break;
            case 4://edit a group
            case 5://create a group
                rlBottom.setVisibility(View.VISIBLE);
                titleBar.getLlRight().setVisibility(View.GONE);
                return initEditGroup();
            case 6:
                if (isMultiSelected) {
                    rlBottom.setVisibility(View.VISIBLE);
                } else {
                    rlBottom.setVisibility(View.GONE);
                }
                titleBar.getLlRight().setVisibility(View.GONE);
                return initGroupChooseEmp();
        }

        //other createType
        return null;
    }

    /**
     * choose emp, up to maxNo
     */
    private List<EMeetingEmpChooseBean> initChooseEmp() {
        // The one divider instance is added several times, so each divider row refers to the same
        // bean. Without a selected department only the select-all row (multi-select) and a divider
        // come before the departments and employees. With one, the search, group, participant,
        // path and select rows come first.
        List<EMeetingEmpChooseBean> list = new ArrayList<>();

        EMeetingEmpChooseBean searchBean = new EMeetingEmpChooseBean(isMultiSelected, isChooseEmp(), createType, 6);
        EMeetingEmpChooseBean groupBean = new EMeetingEmpChooseBean(isMultiSelected, isChooseEmp(), createType, 1);
        EMeetingEmpChooseBean participatorBean = new EMeetingEmpChooseBean(isMultiSelected, isChooseEmp(), createType, 10);
        EMeetingEmpChooseBean divideLineBean = new EMeetingEmpChooseBean(isMultiSelected, isChooseEmp(), createType, 8);
        EMeetingEmpChooseBean pathBean = new EMeetingEmpChooseBean(isMultiSelected, isChooseEmp(), createType, 5, pathList);
        EMeetingEmpChooseBean selectBean = new EMeetingEmpChooseBean(isMultiSelected, isChooseEmp(), createType, 9);
        if (departmentBeanSelected == null) {
            if (isMultiSelected) {
                list.add(selectBean);
            }
            list.add(divideLineBean);
        } else {
            list.add(searchBean);
            list.add(groupBean);
            list.add(participatorBean);
            list.add(divideLineBean);
            list.add(pathBean);
            list.add(divideLineBean);
            if (isMultiSelected) {
                list.add(selectBean);
            }
            list.add(divideLineBean);
        }

        return initDeptAndEmp(list, divideLineBean);
    }

    private List<EMeetingEmpChooseBean> initEditGroup() {
        List<EMeetingEmpChooseBean> list = new ArrayList<>();
        // Row type 2 holds the group title, prefilled from the group cache's name; createType 4
        // and 5 always use the group cache, because isChooseEmp is false for them.
        list.add(new EMeetingEmpChooseBean(isMultiSelected, isChooseEmp(), createType, 2, getCacheDepartmentBean().getGroupName()));
        EMeetingEmpChooseBean divideLineBean = new EMeetingEmpChooseBean(isMultiSelected, isChooseEmp(), createType, 8);
        list.add(divideLineBean);
        EMeetingEmpChooseBean pathBean = new EMeetingEmpChooseBean(isMultiSelected, isChooseEmp(), createType, 5, pathList);
        EMeetingEmpChooseBean selectBean = new EMeetingEmpChooseBean(isMultiSelected, isChooseEmp(), createType, 9);
        list.add(pathBean);
        list.add(divideLineBean);
        // Unlike initChooseEmp, the select-all row is added whether or not multi-select is on.
        list.add(selectBean);
        list.add(divideLineBean);

        return initDeptAndEmp(list, divideLineBean);
    }

    /**
     * just choose emp, do not add department continue
     */
    private List<EMeetingEmpChooseBean> initGroupChooseEmp() {
        // Lists only the employees passed in, such as a group's users from onGroupClick, and adds
        // no department rows.
        List<EMeetingEmpChooseBean> list = new ArrayList<>();
        if (employeeList != null && employeeList.size() > 0) {
            for (Employee employee : employeeList) {
                list.add(new EMeetingEmpChooseBean(isMultiSelected, isChooseEmp(), createType, 4, employee));
            }
        }
        return list;
    }

    /**
     * Appends the selected department's child departments as type 3 rows, a divider, then the
     * passed employees as type 4 rows; getEmpListSuccess later adds fetched employees after these.
     */
    private List<EMeetingEmpChooseBean> initDeptAndEmp(List<EMeetingEmpChooseBean> list, EMeetingEmpChooseBean divideLineBean) {
        if (departmentBeanSelected != null && departmentBeanSelected.departments != null && departmentBeanSelected.departments.size() > 0) {
            for (DepartmentBean departmentBean : departmentBeanSelected.departments) {
                list.add(new EMeetingEmpChooseBean(isMultiSelected, isChooseEmp(), createType, 3, departmentBean));
            }
        }
        list.add(divideLineBean);
        if (employeeList != null && employeeList.size() > 0) {
            for (Employee employee : employeeList) {
                list.add(new EMeetingEmpChooseBean(isMultiSelected, isChooseEmp(), createType, 4, employee));
            }
        }
        return list;
    }

    /**
     * Builds the review page that editChooseEmp opens, with every row flagged isEdit. departments
     * is read without a null check; editChooseEmp always fills it with a list, possibly empty. The
     * divider appears only when there are department rows.
     */
    private List<EMeetingEmpChooseBean> initEditEmp() {
        List<EMeetingEmpChooseBean> list = new ArrayList<>();
        EMeetingEmpChooseBean divideLineBean = new EMeetingEmpChooseBean(isMultiSelected, isChooseEmp(), createType, 8);
        if (departmentBeanSelected != null && departmentBeanSelected.departments.size() > 0) {
            for (DepartmentBean departmentBean : departmentBeanSelected.departments) {
                departmentBean.isEdit = true;
                list.add(new EMeetingEmpChooseBean(isMultiSelected, isChooseEmp(), createType, 3, departmentBean));
            }
            list.add(divideLineBean);
        }
        if (employeeList != null && employeeList.size() > 0) {
            for (Employee employee : employeeList) {
                employee.isEdit = true;
                list.add(new EMeetingEmpChooseBean(isMultiSelected, isChooseEmp(), createType, 4, employee));
            }
        }
        return list;
    }

    private void initListener() {
        titleBar.getLlRight().setOnClickListener(this);
        tvChooseNo.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    /**
     * The swipe creator adds a menu only on group-list pages. The closing
     * updateCurrentDepartmentView applies the cached selection to the freshly built rows.
     */
    private void initRecyclerView(List<EMeetingEmpChooseBean> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MeetingEmpChooseAdapter(this, list, new MyMeetingEmpChooseClickListener());
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        recyclerView.setAdapter(adapter);
        updateCurrentDepartmentView();
    }

    /**
     * Flips a row's selection, but checks maxNo first when selecting. A rejected toggle returns
     * before notify and updateCache, so the cache stays unchanged. Deselecting is never limited.
     * Example: maxNo 10 and a cache count of 9; ticking a department with usercount 2 gives 11 >
     * 10, so a toast is shown and the row stays unticked.
     */
    private void checkIsSelected(int position) {
        EMeetingEmpChooseBean empChooseBean = adapter.getEmpChooseBeans().get(position);
        switch (empChooseBean.getType()) {
            case 3:
                boolean isDepartmentSelected = !empChooseBean.getDepartmentBean().isSelected;
                //check max no.
                if (isDepartmentSelected && currentSelectedEmpsFromCache() + empChooseBean.getDepartmentBean().usercount > maxNo) {
                    showShortToast(LanguageV2Util.getText("最多不超过") + maxNo);
                    return;
                }
                empChooseBean.getDepartmentBean().isSelected = isDepartmentSelected;
                break;
            case 4:
                boolean isEmployeeSelected = !empChooseBean.getEmployee().isSelected;
                // The own row stays selected when isCancelSelf is false; break still reaches
                // updateCache, so the user is written to the cache.
                if (!isCancelSelf && loginBean.userId == empChooseBean.getEmployee().id){
                    empChooseBean.getEmployee().isSelected = true;
                    break;
                }
                //check max no
                if (isEmployeeSelected && currentSelectedEmpsFromCache() + 1 > maxNo) {
                    showShortToast(LanguageV2Util.getText("最多不超过") + maxNo);
                    return;
                }
                empChooseBean.getEmployee().isSelected = isEmployeeSelected;
                break;
            case 7:

                // The whole group size is added to the current count, including members already in
                // the cache.
                boolean isSelected = !empChooseBean.getGroupBeanBean().getIsSelected();
                //check max no
                if (isSelected && empChooseBean.getGroupBeanBean().getGroupUsers() != null &&
                        currentSelectedEmpsFromCache() + empChooseBean.getGroupBeanBean().getGroupUsers().size() > maxNo) {
                    showShortToast(LanguageV2Util.getText("最多不超过") + maxNo);
                    return;
                }
                empChooseBean.getGroupBeanBean().setIsSelected(isSelected);
                break;
            // isExceedMaxNum is checked before anything flips. On success every department and
            // employee row on the page takes the new state, except the forced own row, which stays
            // selected.
            case 9:
                boolean isSelectedAll = !empChooseBean.getIsSelectedAll();
                if (!isExceedMaxNum(isSelectedAll)) {
                    for (EMeetingEmpChooseBean innerBean : adapter.getEmpChooseBeans()) {
                        if (innerBean.getType() == 3) {
                            innerBean.getDepartmentBean().isSelected = isSelectedAll;
                        }
                        if (innerBean.getType() == 4) {
                            if (!isCancelSelf && loginBean.userId == innerBean.getEmployee().id){
                                innerBean.getEmployee().isSelected = true;
                                continue;
                            }
                            innerBean.getEmployee().isSelected = isSelectedAll;
                        }
                    }
                    empChooseBean.setIsSelectedAll(isSelectedAll);
                } else {
                    return;
                }
                break;
        }
        adapter.notifyDataSetChanged();
        updateCache(position);
    }

    /**
     * Only counts when selecting all. It starts from the cache count and adds each department's
     * usercount and 1 for each employee row, including rows already selected. Example: cache 4 and
     * maxNo 8, with one department of usercount 3 and two employees: 4+3=7, +1=8, +1=9 > 8, so a
     * toast is shown and it returns true.
     */
    private boolean isExceedMaxNum(boolean isSelectedAll) {
        int n = currentSelectedEmpsFromCache();
        for (EMeetingEmpChooseBean empChooseBean : adapter.getEmpChooseBeans()) {
            if (isSelectedAll) {
                if (empChooseBean.getType() == 3) {
                    n = n + empChooseBean.getDepartmentBean().usercount;
                    if (n > maxNo) {
                        showShortToast(LanguageV2Util.getText("最多不超过") + maxNo);
                        return true;
                    }
                }
                if (empChooseBean.getType() == 4) {
                    n = n + 1;
                    if (n > maxNo) {
                        showShortToast(LanguageV2Util.getText("最多不超过") + maxNo);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The count label always shows the cache total; the submit label shows "(selected/maxNo)"
     * except on group pages 3, 4 and 5.
     */
    public void updateButtonValue() {
        tvChooseNo.setText(LanguageV2Util.getText("已选择") + "：" + currentSelectedEmpsFromCache());
        if (createType == 4 || createType == 5 || createType == 3) {
            tvSubmit.setText(LanguageV2Util.getText("确定"));
        } else {
            tvSubmit.setText(LanguageV2Util.getText("确定") + "(" + currentSelectedEmpsFromCache() + "/" + maxNo + ")");
        }
    }

    /**
     * 根据是否选人取cache
     */
    public EMeetingEmpEditBean getCacheDepartmentBean() {
        if (isChooseEmp()) {
            return MyApplication.getMyApplication().getCacheMeetingEmpEdit();
        }else {
            return MyApplication.getMyApplication().getCacheMeetingEmpGroup();
        }
    }

    /**
     * count of selected emps in cache, including the user counts of selected departments
     */
    private int currentSelectedEmpsFromCache() {
        int n = 0;
        if (getCacheDepartmentBean().getDepartmentBeanList() != null && getCacheDepartmentBean().getDepartmentBeanList().size() > 0) {
            for (long key : getCacheDepartmentBean().getDepartmentBeanList().keySet()) {
                n = n + getCacheDepartmentBean().getDepartmentBeanList().get(key).usercount;
            }
        }
        n = n + getCacheDepartmentBean().getEmployees().size();
        return n;
    }

    /**
     * Forwards this page's settings, breadcrumb and groupBean together with the tapped department,
     * so the next page lists that department's children and a later group update still has the
     * group id.
     */
    private void toNextPage(DepartmentBean departmentBean) {
        toEMeetingEmpEdit(eventFlag, createType, titleValue, titleRightValue, pathList, departmentBean, null, maxNo, isCancelSelf, createType, -1, isMultiSelected, groupBean);
    }

    @Override
    public void loadDate() {
        switch (createType) {
            case 1:
            case 4:
            case 5:
                if (departmentBeanSelected != null && departmentBeanSelected.id > 0) {
                    getEmpListByDepartmentIdApi(departmentBeanSelected.id);
                }
                break;
            case 10:
                getOutSiders();
                break;
            case 3:
                getGroupsApi();
                break;
        }
    }

    /**
     * The argument is the department id from loadDate. Message 1 is sent only for a non-empty
     * list, and a parse error is reported through onFailure. The request is kept in a field so
     * onDestroy can dismiss its dialog.
     */
    private void getEmpListByDepartmentIdApi(long companyId) {
        new Api(this, onNetRequestGetEmpByDeptId = new OnNetRequest(MeetingEditEmpActivity.this, true, handlerMain) {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    List<Employee> list = JSON.parseArray(json, Employee.class);
                    if (list != null && list.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("empList", (ArrayList<? extends Parcelable>) list);
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }
            }
        }).getDepartmentChild(companyId);
    }

    public OnNetRequest onNetRequestGetEmpByDeptId;

    /**
     * Parses the same JSON both as departments and as employees. Each department becomes a
     * GroupBean with status 1 and its userDatas as members, then goes straight to getGroupsSuccess
     * rather than through mHandler. It reuses onNetRequestGetEmpByDeptId, so onDestroy dismisses
     * this request's dialog too.
     */
    private void getOutSiders(){
        new Api(this, onNetRequestGetEmpByDeptId = new OnNetRequest(MeetingEditEmpActivity.this, true, handlerMain) {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    departmentBeanList = JSON.parseArray(json, DepartmentBean.class);
                    List<Employee> employees = JSON.parseArray(json, Employee.class);
                    outSiderList = employees;

                    List<GroupBean> groupBeans = new ArrayList<>();
                    for (DepartmentBean departmentBean : departmentBeanList){
                        GroupBean groupBean = new GroupBean();
                        groupBean.setId(departmentBean.id);
                        groupBean.setStatus(1);
                        groupBean.setName(departmentBean.name);
                        groupBean.setGroupUsers(departmentBean.userDatas);
                        groupBeans.add(groupBean);
                    }

                    getGroupsSuccess(groupBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }
            }
        }).getOutSiders();
    }

    /**
     * Always sends message 2, even for an empty list, so an empty response clears the group rows.
     */
    private void getGroupsApi() {
        new Api(this, onNetRequestGetGroups = new OnNetRequest(MeetingEditEmpActivity.this, true, handlerMain) {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    List<GroupBean> list = JSON.parseArray(json, GroupBean.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("groups", (ArrayList<? extends Parcelable>) list);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 2;
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }
            }
        }).eMeetingGetGroup();
    }

    public OnNetRequest onNetRequestGetGroups;

    /**
     * Success only signals message 3; error handling is left to OnNetRequest. Create and update
     * share onNetRequestSubmitGroups.
     */
    private void createGroupApi(String groupName, List<Employee> employees) {
        new Api(this, onNetRequestSubmitGroups = new OnNetRequest(MeetingEditEmpActivity.this, true, handlerMain) {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                Message msg = mHandler.obtainMessage();
                msg.what = 3;
                mHandler.sendMessage(msg);
            }
        }).eMeetingCreateGroup(groupName, employees);
    }

    public OnNetRequest onNetRequestSubmitGroups;

    public void updateGroupApi(long groupId, String groupName, List<Employee> employees) {
        new Api(this, onNetRequestSubmitGroups = new OnNetRequest(MeetingEditEmpActivity.this, true, handlerMain) {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                Message msg = mHandler.obtainMessage();
                msg.what = 5;
                mHandler.sendMessage(msg);
            }
        }).eMeetingUpdateGroup(groupId, groupName, employees);
    }

    public OnNetRequest onNetRequestDeleteGroup;

    /**
     * Message 4 refreshes the group list through the flag 12 event without closing any page.
     */
    private void onDeleteGroup(long groupId) {
        new Api(this, onNetRequestDeleteGroup = new OnNetRequest(MeetingEditEmpActivity.this, true, handlerMain) {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                Message msg = mHandler.obtainMessage();
                msg.what = 4;
                mHandler.sendMessage(msg);
            }
        }).eMeetingDeleteGroup(groupId);
    }

    /**
     * Asks the server for the users of the selected departments; the answer is merged with the
     * individually picked employees in getDepartmentsUsersSuccess, by way of message 6.
     */
    private void getDepartmentsUsers(Long[] ids) {
        new Api(this, onNetRequestDepartmentUsers = new OnNetRequest(MeetingEditEmpActivity.this, true, handlerMain) {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    List<Employee> employees = JSON.parseArray(json, Employee.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("employees", (ArrayList<? extends Parcelable>) employees);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 6;
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }
            }
        }).eMeetingDepartmentUsers(ids);
    }

    public OnNetRequest onNetRequestDepartmentUsers;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_right_title:
                onRightSubmit();
                break;
            case R.id.tv_no:
                editChooseEmp();
                break;
            case R.id.tv_submit:
                if (isChooseEmp()) {
                    getEmpsFromCacheIsChooseDepartments();
                }else {
                    editGroupSubmit();
                }
                break;
        }
    }


    /**
     * When any department is selected, its members must be fetched first, so the result is
     * finished later through message 6. Otherwise the cached employees alone are finished right
     * away. The Long[] is filled element by element from the collected ids.
     */
    private void getEmpsFromCacheIsChooseDepartments() {
        //need check department by users
        if (getCacheDepartmentBean().getDepartmentBeanList() != null && getCacheDepartmentBean().getDepartmentBeanList().size() > 0) {
            List<Long> longList = new ArrayList<>();
            for (long key : getCacheDepartmentBean().getDepartmentBeanList().keySet()) {
                longList.add(getCacheDepartmentBean().getDepartmentBeanList().get(key).id);
            }
            Long[] ids = new Long[longList.size()];
            if (longList.size() > 0) {
                for (int i = 0; i < longList.size(); i++) {
                    ids[i] = longList.get(i);
                }
            }
            getDepartmentsUsers(ids);
        } else {//only need check emps
            List<Employee> employeeList = new ArrayList<>();
            if (getCacheDepartmentBean().getEmployees() != null && getCacheDepartmentBean().getEmployees().size() > 0) {
                for (long key : getCacheDepartmentBean().getEmployees().keySet()) {
                    employeeList.add(getCacheDepartmentBean().getEmployees().get(key));
                }
            }
            if (isChooseEmp()){
                EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(eventFlag, employeeList)));
                if (isChooseEmp()){
                    MyApplication.getMyApplication().finishEMeetingChooseEmpToStack();
                }else {
                    MyApplication.getMyApplication().finishEMeetingEditGroupStack();
                }
            }else {
                EMeetingEmpChooseBean empChooseBean = getChoosenBeanByType(2);
                if (empChooseBean == null) return;
                if (createType == 5){
                    createGroupApi(empChooseBean.getGroupTitle(), employeeList);
                }else {
                    updateGroupApi(groupBean.getId(), empChooseBean.getGroupTitle(), employeeList);
                }
            }
        }
    }

    /**
     * Passes deep copies of the cached departments and employees, not the cached objects, to a
     * createType 2 review page. isEdit and selection flags set there therefore change the copies.
     */
    protected void editChooseEmp() {
        DepartmentBean parent = new DepartmentBean();
        List<DepartmentBean> list = new ArrayList<>();
        if (getCacheDepartmentBean().getDepartmentBeanList() != null && getCacheDepartmentBean().getDepartmentBeanList().size() > 0) {
            for (long key : getCacheDepartmentBean().getDepartmentBeanList().keySet()) {
                DepartmentBean departmentBean = getCacheDepartmentBean().getDepartmentBeanList().get(key);
                list.add((DepartmentBean) new DeepCopyObject().deepCopyObjrct(departmentBean));
            }
        }
        parent.departments = list;

        List<Employee> employeeList = new ArrayList<>();
        if (getCacheDepartmentBean().getEmployees() != null && getCacheDepartmentBean().getEmployees().size() > 0) {
            for (long key : getCacheDepartmentBean().getEmployees().keySet()) {
                Employee employee = getCacheDepartmentBean().getEmployees().get(key);
                employeeList.add((Employee) new DeepCopyObject().deepCopyObjrct(employee));
            }
        }
        toEMeetingEmpEdit(eventFlag, 2, LanguageV2Util.getText("编辑人员"), LanguageV2Util.getText("确定"), null, parent, employeeList, maxNo, true, createType, 4, isMultiSelected, groupBean);
    }

    /**
     * Type 2 saves the reviewed selection. Type 3 starts a new group: it clears the group cache's
     * departments, employees and name, then opens a createType 5 page rooted at a deep copy of the
     * clean department, with a limit of 50.
     */
    private void onRightSubmit() {
        switch (createType) {
            case 2:
                onEditEmpTitleRightClick();
                break;
            case 3:
                DepartmentBean parent = (DepartmentBean) new DeepCopyObject().deepCopyObjrct(MyApplication.getMyApplication().getCleanDepartment());
                MyApplication.getMyApplication().getCacheMeetingEmpGroup().getDepartmentBeanList().clear();
                MyApplication.getMyApplication().getCacheMeetingEmpGroup().getEmployees().clear();
                MyApplication.getMyApplication().getCacheMeetingEmpGroup().setGroupName("");
                toEMeetingEmpEdit(eventFlag, 5, LanguageV2Util.getText("新建分组"), null, null, parent, null, 50, true, createType, -1, isMultiSelected, groupBean);
                break;
        }
    }

    /**
     * saves the edited selection back to the cache
     */
    private void onEditEmpTitleRightClick() {
        // Rebuilds the cache from the rows still present and ticked, so rows removed with
        // onDeptDelete or onEmpDelete, or unticked, drop out. Example: cache {A, B, C}; B's row is
        // deleted and C is unticked, leaving {A}. With no rows left, both maps are replaced by
        // empty ones.
        if (adapter == null) return;
        if (adapter.getEmpChooseBeans() == null || adapter.getEmpChooseBeans().size() == 0) {
            //clear cache
            getCacheDepartmentBean().setDepartmentBeanList(new HashMap<>());
            getCacheDepartmentBean().setEmployees(new HashMap<>());
        } else {
            Map<Long, DepartmentBean> departmentBeanMap = new HashMap<>();
            Map<Long, Employee> employeeMap = new HashMap<>();
            for (EMeetingEmpChooseBean empChooseBean : adapter.getEmpChooseBeans()) {
                if (empChooseBean.getType() == 3 && empChooseBean.getDepartmentBean().isSelected) {
                    departmentBeanMap.put(empChooseBean.getDepartmentBean().id, empChooseBean.getDepartmentBean());
                }
                if (empChooseBean.getType() == 4 && empChooseBean.getEmployee().isSelected) {
                    employeeMap.put(empChooseBean.getEmployee().id, empChooseBean.getEmployee());
                }
            }
            getCacheDepartmentBean().getDepartmentBeanList().clear();
            getCacheDepartmentBean().getDepartmentBeanList().putAll(departmentBeanMap);
            getCacheDepartmentBean().getEmployees().clear();
            getCacheDepartmentBean().getEmployees().putAll(employeeMap);
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * The title must be non-blank and at most 20 characters after trimming (for example "  team  "
     * counts as 4); then the same submit path as choosing runs, and it reaches create or update
     * because isChooseEmp is false here.
     */
    private void editGroupSubmit(){
        EMeetingEmpChooseBean empChooseBean = getChoosenBeanByType(2);
        if (empChooseBean == null) return;
        if (empChooseBean.getGroupTitle() == null || empChooseBean.getGroupTitle().trim().isEmpty()){
            showShortToast(R.string.please_input_group_title);
        }else if (empChooseBean.getGroupTitle().trim().length() > 20) {
            showShortToast(R.string.grouping_headings_not_exceeding_twenty_words);
        }else {
            getEmpsFromCacheIsChooseDepartments();
        }
    }

    /**
     * Returns the first row of the given type, or null when there is none.
     */
    private EMeetingEmpChooseBean getChoosenBeanByType(int type) {
        if (adapter.getEmpChooseBeans() != null && adapter.getEmpChooseBeans().size() > 0) {
            for (EMeetingEmpChooseBean empChooseBean : adapter.getEmpChooseBeans()) {
                if (empChooseBean.getType() == type) {
                    return empChooseBean;
                }
            }
        }

        return null;
    }

    /**
     * Dismisses any loading dialog still showing; each field holds only the latest request of its
     * kind.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onNetRequestGetEmpByDeptId != null && onNetRequestGetEmpByDeptId.dialog != null)
            onNetRequestGetEmpByDeptId.dialog.dismiss();
        if (onNetRequestGetGroups != null && onNetRequestGetGroups.dialog != null)
            onNetRequestGetGroups.dialog.dismiss();
        if (onNetRequestSubmitGroups != null && onNetRequestSubmitGroups.dialog != null)
            onNetRequestSubmitGroups.dialog.dismiss();
        if (onNetRequestDeleteGroup != null && onNetRequestDeleteGroup.dialog != null)
            onNetRequestDeleteGroup.dialog.dismiss();
        if (onNetRequestDepartmentUsers != null && onNetRequestDepartmentUsers.dialog != null)
            onNetRequestDepartmentUsers.dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && (requestCode == 1 || requestCode == 2 || requestCode == REQUEST_CODE_GROUP_CHOOSE_EMPS || requestCode == REQUEST_CODE_GROUP_CHOOSE_EDIT_EMPS)) {
            updateCurrentDepartmentView();
        }
    }

    /**
     * 根据table选中的bean，更新cache
     * @param position <0 代表更新全部
     */
    public void updateCache(int position) {
        // Pushes row state into the cache: one row when position is 0 or more, and every row when
        // it is -1. Each path ends with updateButtonValue.
        if (adapter == null || adapter.getEmpChooseBeans() == null || adapter.getEmpChooseBeans().size() == 0) return;

        if (position > -1) {
            EMeetingEmpChooseBean empChooseBean = adapter.getEmpChooseBeans().get(position);

            switch (adapter.getEmpChooseBeans().get(position).getType()) {
                case 3://部门
                    DepartmentBean departmentBean = empChooseBean.getDepartmentBean();
                    if (departmentBean.isSelected) {
                        getCacheDepartmentBean().getDepartmentBeanList().put(departmentBean.id, departmentBean);
                    } else {
                        getCacheDepartmentBean().getDepartmentBeanList().remove(departmentBean.id);
                    }
                    break;
                case 4://员工
                    Employee employee = empChooseBean.getEmployee();
                    if (employee.isSelected) {
                        getCacheDepartmentBean().getEmployees().put(employee.id, employee);
                    } else {
                        getCacheDepartmentBean().getEmployees().remove(employee.id);
                    }
                    break;
                // A group is not stored as such; each member is added or removed on its own.
                // Example: deselecting group {5, 7} removes both, even if 7 was also picked
                // directly.
                case 7://常用部门组
                    GroupBean groupBean = adapter.getEmpChooseBeans().get(position).getGroupBeanBean();
                    if (groupBean.getGroupUsers() != null && groupBean.getGroupUsers().size() > 0) {
                        for (Employee user : groupBean.getGroupUsers()) {
                            if (groupBean.getIsSelected()) {
                                getCacheDepartmentBean().getEmployees().put(user.id, user);
                            } else {
                                getCacheDepartmentBean().getEmployees().remove(user.id);
                            }
                        }
                    }
                    break;
                // After select-all flips, ticked rows are put and all others removed; when
                // select-all turns off, every department and employee on the page leaves the
                // cache.
                case 9://全选
                    boolean isSelectedAll = empChooseBean.getIsSelectedAll();
                    for (EMeetingEmpChooseBean innerBean : adapter.getEmpChooseBeans()) {
                        if (innerBean.getType() == 3) {//部门
                            DepartmentBean innerDepartmentBean = innerBean.getDepartmentBean();
                            if (isSelectedAll && innerDepartmentBean.isSelected) {
                                getCacheDepartmentBean().getDepartmentBeanList().put(innerDepartmentBean.id, innerDepartmentBean);
                            } else {
                                getCacheDepartmentBean().getDepartmentBeanList().remove(innerDepartmentBean.id);
                            }
                        }
                        if (innerBean.getType() == 4) {//员工
                            Employee innerEmployee = innerBean.getEmployee();
                            if (isSelectedAll && innerEmployee.isSelected) {
                                getCacheDepartmentBean().getEmployees().put(innerEmployee.id, innerEmployee);
                            } else {
                                getCacheDepartmentBean().getEmployees().remove(innerEmployee.id);
                            }
                        }
                    }
                    break;
            }
        } else { // sync all items
            // The full sync handles only employees, departments and the group title; type 7 and 9
            // rows are synced only through the single-position path.
            for (EMeetingEmpChooseBean empChooseBean : adapter.getEmpChooseBeans()) {
                if (empChooseBean.getType() == 4) {//员工
                    if (empChooseBean.getEmployee().isSelected) {
                        getCacheDepartmentBean().getEmployees().put(empChooseBean.getEmployee().id, empChooseBean.getEmployee());
                    } else {
                        getCacheDepartmentBean().getEmployees().remove(empChooseBean.getEmployee().id);
                    }
                } else if (empChooseBean.getType() == 3) {//部门
                    if (empChooseBean.getDepartmentBean().isSelected) {
                        getCacheDepartmentBean().getDepartmentBeanList().put(empChooseBean.getDepartmentBean().id, empChooseBean.getDepartmentBean());
                    } else {
                        getCacheDepartmentBean().getDepartmentBeanList().remove(empChooseBean.getDepartmentBean().id);
                    }
                } else if (empChooseBean.getType() == 2) {//分组title;
                    getCacheDepartmentBean().setGroupName(empChooseBean.getGroupTitle());
                }
            }
        }
        updateButtonValue();
    }

    /**
     * Full sync, used after the rows are built and after a group title changes.
     */
    public void updateCache() {
        updateCache(-1);
    }

    /**
     * update selection state of the current page from cache, then the chosen count and buttons
     */
    public void updateCurrentDepartmentView() {
        if (adapter == null || adapter.getEmpChooseBeans() == null || adapter.getEmpChooseBeans().size() <= 0) return;
        for (EMeetingEmpChooseBean empChooseBean : adapter.getEmpChooseBeans()) {
            if (empChooseBean.getType() == 3)
                empChooseBean.getDepartmentBean().isSelected = getCacheDepartmentBean().getDepartmentBeanList().containsKey(empChooseBean.getDepartmentBean().id);
            if (empChooseBean.getType() == 4) {
                if (empChooseBean.getEmployee().id == loginBean.userId  && !isCancelSelf)
                    empChooseBean.getEmployee().isSelected = true;
                else
                    empChooseBean.getEmployee().isSelected = getCacheDepartmentBean().getEmployees().containsKey(empChooseBean.getEmployee().id);
            }

            if (empChooseBean.getType() == 7)
                empChooseBean.getGroupBeanBean().setIsSelected(employeeIsAllInCache(empChooseBean.getGroupBeanBean().getGroupUsers()));
        }
        EMeetingEmpChooseBean selectedBean = getEMeetingEmpChooseBeanByType(9);
        if (selectedBean != null) {
            //判断部门&人员同时存在
            if (getCurrentDepartmentCounts() > 0) {//department有
                if (getCurrentEmployeeCounts() > 0) {//employee有
                    selectedBean.setIsSelectedAll(isSelectedAllCurrentpageDepartments() && isSelectedAllCurrentEmployees());//部门&员工 同时全选，全选
                } else {//employee无
                    selectedBean.setIsSelectedAll(isSelectedAllCurrentpageDepartments());//部门全选，全选
                }
            } else {//department无
                if (getCurrentEmployeeCounts() > 0) {//employee有
                    selectedBean.setIsSelectedAll(isSelectedAllCurrentEmployees());//员工全选, 全选
                } else {//employee无
                    selectedBean.setIsSelectedAll(false);//false
                }
            }
        }
        adapter.notifyDataSetChanged();
        updateButtonValue();
    }


    /**
     * Returns true when there are no department rows; the caller uses it only when
     * getCurrentDepartmentCounts is positive.
     */
    private boolean isSelectedAllCurrentpageDepartments() {
        if (adapter == null || adapter.getEmpChooseBeans() == null || adapter.getEmpChooseBeans().size() <= 0) return false;
        for (EMeetingEmpChooseBean empChooseBean : adapter.getEmpChooseBeans()) {
            if (empChooseBean.getType() == 3 && !empChooseBean.getDepartmentBean().isSelected) {
                return false;
            }
        }
        return true;
    }

    private boolean isSelectedAllCurrentEmployees() {
        if (adapter == null || adapter.getEmpChooseBeans() == null || adapter.getEmpChooseBeans().size() <= 0) return false;
        for (EMeetingEmpChooseBean empChooseBean : adapter.getEmpChooseBeans()) {
            if (empChooseBean.getType() == 4 && !empChooseBean.getEmployee().isSelected) {
                return false;
            }
        }
        return true;
    }

    private int getCurrentDepartmentCounts() {
        if (adapter == null || adapter.getEmpChooseBeans() == null || adapter.getEmpChooseBeans().size() <= 0) return 0;
        int count = 0;
        for (EMeetingEmpChooseBean empChooseBean : adapter.getEmpChooseBeans()) {
            if (empChooseBean.getType() == 3) count++;
        }
        return count;
    }

    private int getCurrentEmployeeCounts() {
        if (adapter == null || adapter.getEmpChooseBeans() == null || adapter.getEmpChooseBeans().size() <= 0) return 0;
        int count = 0;
        for (EMeetingEmpChooseBean empChooseBean : adapter.getEmpChooseBeans()) {
            if (empChooseBean.getType() == 4) count++;
        }
        return count;
    }

    /**
     * Empty or null member lists give false, so an empty group never shows as ticked.
     */
    private boolean employeeIsAllInCache(List<Employee> employees) {
        if (employees == null || employees.size() == 0) return false;
        for (Employee employee : employees) {
            if (!getCacheDepartmentBean().getEmployees().containsKey(employee.id)) return false;
        }

        return true;
    }

    /**
     * Same lookup as getChoosenBeanByType, but returns null when the adapter is missing.
     */
    private EMeetingEmpChooseBean getEMeetingEmpChooseBeanByType(int type) {
        if (adapter == null || adapter.getEmpChooseBeans() == null || adapter.getEmpChooseBeans().size() <= 0) return null;
        for (EMeetingEmpChooseBean empChooseBean : adapter.getEmpChooseBeans()) {
            if (empChooseBean.getType() == type) return empChooseBean;
        }
        return null;
    }

    /**
     * Receives the adapter's row callbacks and turns them into selection changes, navigation or
     * deletions.
     */
    private class MyMeetingEmpChooseClickListener implements IMeetingEmpChooseCallBack {
        @Override
        public void onSearch() {
            // The search page gets this page's limits and flags and is started with request code
            // 1, which onActivityResult answers with a refresh.
            Bundle bundle = new Bundle();
            bundle.putInt("create_type", createType);
            bundle.putBoolean("e_meeting_multi_selected", isMultiSelected);
            bundle.putInt("select_max", maxNo);
            bundle.putInt("e_meeting_event_flag", eventFlag);
            bundle.putBoolean("cancel_self", isCancelSelf);
            onStartActivityForResult(MeetingEmpSearchActivity.class, bundle, REQUEST_CODED_SEARCH_EMP);
        }

        @Override
        public void onGroupChoose(int type, int position) { //1: custom groups; 10: participators
            if (type == 1) {
                toEMeetingEmpEdit(eventFlag, REQUEST_CODE_GROUP_CHOOSE_EMPS, LanguageV2Util.getText("自定义分组"), LanguageV2Util.getText("新建分组"), null, null, null, maxNo, true, createType, 2, isMultiSelected, null);
            } else if (type == 10) {
                toEMeetingEmpEdit(eventFlag, 10, LanguageV2Util.getText("参会人"), null, null, null, null, maxNo, true, createType, 2, isMultiSelected, null);
            }
        }


        @Override
        public void onGroupTitle(int position, EMeetingEmpChooseBean empChooseBean, String title) {
            // The passed bean is ignored and the row is looked up by position. The title is stored
            // in the row, and the full sync copies it into the cache as the group name.
            if (adapter == null || adapter.getEmpChooseBeans() == null || adapter.getEmpChooseBeans().size() <= 0) return;
            empChooseBean = adapter.getEmpChooseBeans().get(position);
            empChooseBean.setGroupTitle(title == null ? "" : title);
            updateCache();
        }

        @Override
        public void onPathClick(int position) {
            // The breadcrumb index is used as an index into the stack: pages above it are
            // finished, then popped. Example: stack size 4 and position 1 finish indices 2 and 3,
            // and the loop pops twice (j = 4, 3), leaving two entries.
            Stack<Activity> stack = null;
            if (isChooseEmp()) {
                stack = MyApplication.geteMeetingChooseEmpStack();
            }else {
                stack = MyApplication.geteMeetingEditGroupStack();
            }
            if (stack == null) return;
            for (int i = position + 1; i < stack.size(); i++) {
                stack.get(i).finish();
            }
            for (int j = stack.size(); j > position + 1; j--) {
                stack.pop();//只需要结束后面的activity
            }
        }

        @Override
        public void onDeptClick(int position) {
            if (adapter.getEmpChooseBeans() == null || adapter.getEmpChooseBeans().size() <= 0) return;
            EMeetingEmpChooseBean empChooseBean = adapter.getEmpChooseBeans().get(position);
            DepartmentBean departmentBean = empChooseBean.getDepartmentBean();
            if (!departmentBean.isSelected) {//next page
                toNextPage(departmentBean);
            }
        }

        @Override
        public void onDeptDelete(int position) {
            if (createType != 2 || adapter == null || adapter.getEmpChooseBeans() == null || adapter.getEmpChooseBeans().size() == 0) return;
            List<EMeetingEmpChooseBean> empChooseBeans = adapter.getEmpChooseBeans();
            EMeetingEmpChooseBean empChooseBean = empChooseBeans.get(position);
            empChooseBeans.remove(empChooseBean);
            adapter.setEmpChooseBeans(empChooseBeans);
        }

        @Override
        public void onEmpDelete(int position) {
            if (adapter == null || adapter.getEmpChooseBeans() == null || adapter.getEmpChooseBeans().size() == 0) return;
            List<EMeetingEmpChooseBean> empChooseBeans = adapter.getEmpChooseBeans();
            EMeetingEmpChooseBean empChooseBean = empChooseBeans.get(position);
            empChooseBeans.remove(empChooseBean);
            adapter.setEmpChooseBeans(empChooseBeans);
        }

        @Override
        public void onGroupClick(int position) {
            if (adapter == null || adapter.getEmpChooseBeans() == null || adapter.getEmpChooseBeans().size() <= 0) return;
            EMeetingEmpChooseBean empChooseBean = adapter.getEmpChooseBeans().get(position);
            GroupBean groupBean = empChooseBean.getGroupBeanBean();
            toEMeetingEmpEdit(eventFlag, 6, LanguageV2Util.getText("选择参会人"), null, null, null, groupBean.getGroupUsers(), maxNo, false, createType, 3, isMultiSelected, null);
        }

        @Override
        public void onSelectedClick(int position) {
            if (adapter == null || adapter.getEmpChooseBeans() == null || adapter.getEmpChooseBeans().size() == 0) return;
            if (isChooseEmp() && !isMultiSelected
                    && adapter.getEmpChooseBeans().get(position).getType() == 4){
                EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(eventFlag, adapter.getEmpChooseBeans().get(position).getEmployee())));
                //finish all activites
                Stack<Activity> stack = null;
                if (isChooseEmp()) {
                    stack = MyApplication.geteMeetingChooseEmpStack();
                }else {
                    stack = MyApplication.geteMeetingEditGroupStack();
                }
                if (stack != null && stack.size() > 0){
                    for (Activity activity : stack){
                        activity.finish();
                    }
                }
            }else {
                checkIsSelected(position);
            }
        }
    }

    /**
     * swipe menu clicks: 1 deletes the group, others edit it
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {

        @Override
        public void onItemClick(int menuPosition, SwipeMenuBridge menuBridge, int position) {
            if (menuBridge != null)
                menuBridge.closeMenu();
            if (adapter == null || adapter.getEmpChooseBeans() == null || adapter.getEmpChooseBeans().size() == 0) return;
            GroupBean groupBean = adapter.getEmpChooseBeans().get(position).getGroupBeanBean();
            Map<Long, Employee> employeeMap = MyApplication.getMyApplication().getCacheMeetingEmpEdit().getEmployees();

            if (menuPosition == 1) {//delete
                if (groupBean.getGroupUsers() != null && groupBean.getGroupUsers().size() > 0 && employeeMap != null && employeeMap.size() > 0) {
                    for (Employee chooseUser : groupBean.getGroupUsers()) {
                        if (getCacheDepartmentBean().getEmployees().containsKey(chooseUser.id)) {
                            getCacheDepartmentBean().getEmployees().remove(chooseUser.id);
                        }
                    }
                }
                onDeleteGroup(groupBean.getId());
            } else {//edit
                List<Employee> employeeList = new ArrayList<>();
                // The logged-in user is added as an extra employee row only when
                // loginBean.user.departmentId differs from loginBean.department.id.
                if (loginBean != null && loginBean.user != null && loginBean.department != null && loginBean.user.departmentId != loginBean.department.id){
                    employeeList.add(loginBean.user);
                }
                DepartmentBean departmentBean = MyApplication.getMyApplication().getCleanDepartment();
                DepartmentBean copy = new DeepCopyObject<DepartmentBean>().deepCopyObjrct(departmentBean);

                MyApplication.getMyApplication().getCacheMeetingEmpGroup().setGroupName(groupBean.getName() == null ? "" : groupBean.getName());
                MyApplication.getMyApplication().getCacheMeetingEmpGroup().getDepartmentBeanList().clear();
                MyApplication.getMyApplication().getCacheMeetingEmpGroup().getEmployees().clear();
                if (groupBean.getGroupUsers() != null) {
                    for (Employee user : groupBean.getGroupUsers()) {
                        MyApplication.getMyApplication().getCacheMeetingEmpGroup().getEmployees().put(user.id, user);
                    }
                }
                toEMeetingEmpEdit(eventFlag, REQUEST_CODE_GROUP_CHOOSE_EDIT_EMPS, LanguageV2Util.getText("编辑分组"), null, null, copy, employeeList, 50, true, createType, -1, isMultiSelected, groupBean);
            }
        }
    };

    /**
     *  设置侧滑菜单
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            if (adapter == null || adapter.getEmpChooseBeans() == null || adapter.getEmpChooseBeans().size() <= 0 || createType != 3) return;
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(MeetingEditEmpActivity.this);
            deleteItem.setBackground(R.color.white);
            deleteItem.setWidth(width);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            deleteItem.setItemType(2);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateButtonValue();
    }
}
