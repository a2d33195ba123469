/*
 * Lets the user pick a department or an employee by drilling down a department tree, with each
 * level opened as a new instance of this activity. onLaunch packs the flags, the path of names so
 * far, the parent department and the rows into the intent. onCreate reads them back, registers the
 * instance on MyApplication.activityStack2 and builds the list, the search box, the breadcrumb
 * path and the title bar. A final choice is posted on EventBus as an EventFilterBean carrying the
 * launch type, and then the whole stack of picker screens is finished. Breadcrumb taps finish the
 * instances above the tapped level, and edit mode loads employee details and opens EditEmpActivity
 * for a result.
 */
package com.almetec.jy.jycreative.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.examineadvise.ChooseEmployeeActivity;
import com.almetec.jy.jycreative.activity.examineadvise.QrqcChooseEmployeeActivity;
import com.almetec.jy.jycreative.adapter.DeptAdapter;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.basecallback.IDeptAndEmpCallBack;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.bean.DeptAndEmployeeBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventDeptBean;
import com.almetec.jy.jycreative.bean.EventEmployeeBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.ManagerBean;
import com.almetec.jy.jycreative.bean.UserEditDetailBean;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.KeyBoardUtils;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.zalritra.common.base.AppManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择部门人员
 */
public class ChooseDeptOrEmployeeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 默认为true选择部门 可以点击确定
     * false仅仅选择人员
     */
    private boolean isChooseDept;

    /**
     * 不选择人员 就是去 编辑（新增。。。）
     */
    private boolean isEdit;

    /**
     * Read in initPath from local storage; onClick compares its department id with each stacked
     * instance's deptParent, so initPath must have run before any click arrives.
     */
    private LoginBean loginBean;
    /**
     * 传进来的path
     */
    ArrayList<String> pathName;
    /**
     * These view fields are assigned by the view injector in onCreate and set back to null by its
     * reset.
     */
    TitleBar titleBar;
    LinearLayout llPath;

    EditText etSearch;
    ImageView imClose;
    /**
     * 第一个文字-- 我的部门
     */
    private final int FIRST_TEXT_VIEW_ID = -1;

    private DeptAdapter deptAdapter;

    /**
     * The full, unfiltered rows for this level; searchResult always filters from this list, and an
     * empty query shows it again.
     */
    private List<DeptAndEmployeeBean> list;
    RecyclerView recyclerView;
    MyApplication myApplication;
    /**
     * Stays -1 unless the launcher sets it; it is passed unchanged into child launches and into
     * every posted EventFilterBean.
     */
    int type = -1;

    /**
     * 传进来的部门 如果是有选择部门的话 可以展示
     * 同时选择部门和人员
     */
    public DepartmentBean deptParent;
    RelativeLayout rlChooseDept;
    TextView tvChooseDept;

    /**
     * Kept so that onDestroy can dismiss the request's dialog if it is still showing.
     */
    private OnNetRequest onNetRequestEditUserDetail;
    /**
     * Set in the network success callback and read later by mHandler's case 2.
     */
    private UserEditDetailBean userEditDetailBean;

    /**
     * A null bean opens the edit screen empty, which is how the title's "新增员工" button adds an
     * employee; the result comes back to onActivityResult under TO_EDIT_EMP_DETAIL.
     */
    private void toEmpDetail(UserEditDetailBean userEditDetailBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userEditDetailBean", userEditDetailBean);
        bundle.putSerializable("departmentBean", deptParent);
        Intent intent = new Intent(this, EditEmpActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, TO_EDIT_EMP_DETAIL);
    }

    @Override
    public void loadDate() {
    }


    /**
     * pathName and list are cast to ArrayList, so callers must pass real ArrayList instances or
     * the cast fails.
     */
    public static void onLaunch(Context context, boolean isChooseDept, DepartmentBean deptParent, List<String> pathName, int type, List<DeptAndEmployeeBean> list, boolean isEdit) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isChooseDept", isChooseDept);
        bundle.putInt("type", type);
        bundle.putStringArrayList("pathName", (ArrayList<String>) pathName);
        bundle.putParcelableArrayList("DeptAndEmployeeBeans", (ArrayList<? extends Parcelable>) list);
        bundle.putSerializable("deptParent", deptParent);
        bundle.putBoolean("isEdit", isEdit);
        Intent intent = new Intent(context, ChooseDeptOrEmployeeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * A null path becomes a new list, and an empty one gets "我的部门" as its root; for example, null
     * gives ["我的部门"]. A non-null empty list is changed in the caller's hands, and isEdit is always
     * false.
     */
    public static void onLaunch(Context context, boolean isChooseDept, DepartmentBean deptParent, List<String> pathName, int type, List<DeptAndEmployeeBean> list) {
        if (pathName == null) {
            pathName = new ArrayList<>();
        }
        if (pathName.size() == 0) {
            pathName.add("我的部门");
        }
        onLaunch(context, isChooseDept, deptParent, pathName, type, list, false);
    }


    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(Bundle state) {
        // The layout must be set before inject so the views exist, and the extras must be read
        // before initView, which depends on them. isChooseDept defaults to true when absent, and
        // getExtras is assumed non-null because onLaunch always sets extras. The instance is
        // registered on the second stack so that finishAll and breadcrumb taps can reach it.
        super.onCreate(state);
        setContentView(R.layout.activity_choose_dept_employee);
        butterknife.ButterKnife.inject(this);
        myApplication = MyApplication.getMyApplication();
        list = getIntent().getExtras().getParcelableArrayList("DeptAndEmployeeBeans");
        this.type = getIntent().getExtras().getInt("type", -1);
        this.pathName = getIntent().getExtras().getStringArrayList("pathName");
        this.isChooseDept = getIntent().getExtras().getBoolean("isChooseDept", true);
        this.deptParent = (DepartmentBean) getIntent().getExtras().getSerializable("deptParent");
        this.isEdit = getIntent().getExtras().getBoolean("isEdit");
        myApplication.addActivityToStack2(this);
        initView();
    }

    @Override
    public void initView() {
        initRecyclerView();
        search();
        initPath();
        initTitle();
        if (deptParent != null && isChooseDept) {
            rlChooseDept.setVisibility(View.VISIBLE);
            tvChooseDept.setText(LanguageUtil.getValueByString(deptParent.name, deptParent.englishName));
        } else {
            rlChooseDept.setVisibility(View.GONE);
        }
        rlChooseDept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChooseDept) {
                    if (deptParent == null) {
                        showShortToast(getText("请选择部门"));
                        return;
                    }
                    finishAllDept(deptParent);
                }
            }
        });
    }

    /**
     * Uses a vertical list with a thin grey divider under every row, the last one included.
     * Adapter clicks are routed to onDeptChoose, onEmpChoose or onEditEmpChoose.
     */
    public void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        DividerDecoration itemDecoration
                = new DividerDecoration(ContextCompat.getColor(this, R.color.line_gray), 1, 0, 0);
        itemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(itemDecoration);
        deptAdapter = new DeptAdapter(this, list, new IDeptAndEmpCallBack() {
            @Override
            public void onDeptClick(DepartmentBean dept) {
                onDeptChoose(dept);
            }

            @Override
            public void onEmpClick(Employee employee) {
                onEmpChoose(employee);
            }

            @Override
            public void onEditClick(Employee employee) {
                onEditEmpChoose(employee);
            }

        });
        recyclerView.setAdapter(deptAdapter);
        // The scroll listener is registered only above API level M; it clears the search focus and
        // hides the keyboard when the horizontal scroll position changes.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollX != oldScrollX) {
                        etSearch.clearFocus();
                        KeyBoardUtils.closeKeybord(etSearch, ChooseDeptOrEmployeeActivity.this);
                    }
                }
            });
        }
    }

    /**
     * Unlike onEmpChoose's edit case, this path fetches the employee's details from the server
     * first and opens the edit screen once they arrive.
     */
    public void onEditEmpChoose(Employee employee) {
        editUserDetailGet(employee.id);
    }

    /**
     * Editable departments load their managed employees. In department mode, a department with
     * null or no sub-departments ends the picker with itself, and any other department opens a
     * child level with the path extended. In employee-only mode, the department's employees are
     * loaded through the base class, with mHandler as the receiver.
     */
    public void onDeptChoose(DepartmentBean deptBean) {
        if (deptBean.isEdit) {
            getManagerEmps(deptBean.id);
        } else {
            if (isChooseDept) {
                if (deptBean.departments == null || deptBean.departments.size() == 0) {
                    finishAllDept(deptBean);
                } else {
                    onLaunch(this, true, deptBean, transferPathName(deptBean), type, getDeptAndEmployeeBeanByDept(deptBean));
                }
            } else {
                getEmpListByDeptId(transferPathName(deptBean), deptBean, type, 1, mHandler);
            }
        }
    }

    @Override
    public void dealManagerEmpList(ManagerBean managerBean, DepartmentBean deptBean, List<String> pathName, int type) {
        super.dealManagerEmpList(managerBean, deptBean, pathName, type);
        List<DeptAndEmployeeBean> list = formatDeptAndEmployeeBean(managerBean);
        if (type == 1) {
            this.list = list;
            deptAdapter.setList(list);
        } else {
            onLaunch(this, false, deptBean, transferPathName(deptBean), -1, list, true);
        }
    }

    /**
     * Copies the path instead of appending to it, so this screen's own pathName stays unchanged.
     * For example, ["我的部门","Sales"] plus a department named "QA" gives ["我的部门","Sales","QA"],
     * using the name or the English name as LanguageUtil picks.
     */
    private List<String> transferPathName(DepartmentBean deptBean) {
        List<String> tempPathName = new ArrayList<>();
        if (pathName != null && pathName.size() > 0) {
            for (String path : pathName) {
                tempPathName.add(path);
            }
        }
        tempPathName.add(LanguageUtil.getValueByString(deptBean.name, deptBean.englishName));
        return tempPathName;
    }

    /**
     * An editable employee opens the edit screen with a bean built locally from the row, without a
     * server fetch; any other employee ends the picker with that choice.
     */
    public void onEmpChoose(Employee employee) {
        if (employee.isEdit) {
            toEmpDetail(new UserEditDetailBean(employee, null));
        } else {
            finishAllEmp(employee);
        }
    }

    /**
     * The right-hand button shows in department mode or edit mode. In edit mode it reads "新增员工",
     * needs a parent department and opens an empty edit screen; otherwise it reads "确定" and ends
     * the picker with deptParent. The back button trims the breadcrumb state through
     * finishCurrentActivity.
     */
    public void initTitle() {
        if (isChooseDept || isEdit) {
            titleBar.getTvRightCh().setVisibility(View.VISIBLE);
        } else {
            titleBar.getTvRightCh().setVisibility(View.GONE);
        }
        if (isEdit) {
            titleBar.getTvRightCh().setText(getText("新增员工"));
        } else {
            titleBar.getTvRightCh().setText(getText("确定"));
        }
        if (deptParent != null) {
            titleBar.getTvTitleCh().setText(LanguageUtil.getValueByString(deptParent.name, deptParent.englishName));
        }
        titleBar.getLlRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    if (deptParent == null) {
                        showShortToast(getText("请选择部门"));
                        return;
                    }
                    toEmpDetail(null);
                } else {
                    finishAllDept(deptParent);
                }
            }
        });

        titleBar.getLlLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentActivity();
            }
        });
    }

    /**
     * Drops the last breadcrumb view and the last path name. remove(Object) deletes the first
     * equal element, so if the list holds two identical names the earlier one goes, though the
     * list still shrinks by one.
     */
    public void finishCurrentActivity() {
        myApplication.finishActivity();
        if (textViews != null && textViews.size() > 0) {
            textViews.remove(textViews.get(textViews.size() - 1));
        }
        if (pathName != null && pathName.size() > 0) {
            pathName.remove(pathName.get(pathName.size() - 1));
        }
    }

    /**
     * The second setOnClickListener on imClose replaces the first, so tapping the close icon runs
     * the anonymous listener that clears the text. Every edit refilters the list, and the close
     * icon shows only while the text is non-empty.
     */
    public void search() {
        etSearch.setHint(getText("请输入搜索内容"));
        imClose.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchResult(s.toString());
                if (s.toString().isEmpty()) {
                    imClose.setVisibility(View.GONE);
                } else {
                    imClose.setVisibility(View.VISIBLE);
                }

            }
        });
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });
    }

    /**
     * Matching is a case-sensitive substring test on the localized name, so "QA" matches "QA Team"
     * but not "qa team". Row types 1, 2 and 4 are tested against the department, employee and
     * editUserBean names; rows of any other type never match. A null or empty list leaves the
     * adapter untouched.
     */
    public void searchResult(String s) {
        if (list != null && list.size() > 0) {
            if (!s.isEmpty()) {
                List<DeptAndEmployeeBean> searchList = new ArrayList<>();
                for (DeptAndEmployeeBean deptAndEmployeeBean : this.list) {
                    if (deptAndEmployeeBean.type == 1) {
                        if (LanguageUtil.getValueByString(deptAndEmployeeBean.departmentBean.name, deptAndEmployeeBean.departmentBean.englishName).contains(s)) {
                            searchList.add(deptAndEmployeeBean);
                        }
                    } else if (deptAndEmployeeBean.type == 2) {
                        if (LanguageUtil.getValueByString(deptAndEmployeeBean.employee.name, deptAndEmployeeBean.employee.englishName).contains(s)) {
                            searchList.add(deptAndEmployeeBean);
                        }
                    } else if (deptAndEmployeeBean.type == 4) {
                        if (LanguageUtil.getValueByString(deptAndEmployeeBean.editUserBean.name, deptAndEmployeeBean.editUserBean.englishName).contains(s)) {
                            searchList.add(deptAndEmployeeBean);
                        }
                    }
                }
                deptAdapter.setList(searchList);
            } else {
                deptAdapter.setList(list);
            }

        }
    }

    /**
     * Breadcrumb views, in the same order they were added to llPath.
     */
    List<TextView> textViews = new ArrayList<>();

    /**
     * For company model types 6, 1 or 2, when the path does not start with the user's department
     * name in either language, a blue "my department" link is put first. This happens only if the
     * previous activity (looked up one step further when it is another instance of this screen) is
     * a ChooseEmployeeActivity with status 3 or a QrqcChooseEmployeeActivity with status 61. Each
     * path entry then gets a view whose id is its index; the last is grey and the earlier ones
     * blue. loginBean and its department must be non-null.
     */
    public void initPath() {
        loginBean = (LoginBean) new InputUtil().readObjectFromLocal(this, "JYCreateL1");
        if (MyApplication.getMyApplication().getCompanyModelType() == 6 || MyApplication.getMyApplication().getCompanyModelType() == 1
                || MyApplication.getMyApplication().getCompanyModelType() == 2) {
            if (pathName == null || pathName.size() == 0 || !(pathName.get(0).equals(loginBean.department.name)||pathName.get(0).equals(loginBean.department.englishName))) {
                Activity preActivity = AppManager.getAppManager().preActivity();
                if (preActivity instanceof ChooseDeptOrEmployeeActivity) {
                    preActivity = AppManager.getAppManager().preActivity(2);
                }
                if ((preActivity instanceof ChooseEmployeeActivity) && ((ChooseEmployeeActivity) preActivity).adviseBean.getStatus() == 3
                        || ((preActivity instanceof QrqcChooseEmployeeActivity) && ((QrqcChooseEmployeeActivity) preActivity).adviseBean.getStatus() == 61)) {
                    TextView tvFirst = createTextView(FIRST_TEXT_VIEW_ID, R.color.jyy_light_blue, loginBean.department.name);
                    tvFirst.setId(FIRST_TEXT_VIEW_ID);
                    tvFirst.setOnClickListener(this);
                    textViews.add(tvFirst);
                    llPath.addView(tvFirst);
                }
            }
        }


        if (pathName != null && pathName.size() > 0) {
            for (int i = 0; i < pathName.size(); i++) {
                String path = pathName.get(i);
                String[] splistPath = path.split("\\*");
                TextView textView;
                if (i == pathName.size() - 1) {
                    textView = createTextView(i, R.color.grey_color1, pathName.get(i));
                } else {
                    textView = createTextView(i, R.color.jyy_light_blue, pathName.get(i));
                }
                textView.setOnClickListener(this);
                textViews.add(textView);
                llPath.addView(textView);
            }
        }
    }

    /**
     * with is a color resource id; padding is 10 pixels on every side, and the id is left unset
     * for FIRST_TEXT_VIEW_ID.
     */
    private TextView createTextView(int id, int with, String text) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tv = new TextView(this);
        tv.setLayoutParams(layoutParams);
        tv.setPadding(10, 10, 10, 10);
        if (FIRST_TEXT_VIEW_ID != id) {
            tv.setId(id);
        }
        tv.setTextSize(14);
        tv.setText(text);
        tv.setTextColor(ContextCompat.getColor(this, with));
        return tv;
    }

    /**
     * The event is posted before the stack is torn down; the employee goes in the third slot, and
     * the department in the second slot in finishAllDept.
     */
    private void finishAllEmp(Employee employee) {
        EventBus.getDefault().post(new EventFilterBean(null, null, new EventEmployeeBean(employee), type));
        finishAll();
    }

    private void finishAllDept(DepartmentBean dept) {
        EventBus.getDefault().post(new EventFilterBean(null, new EventDeptBean(dept), null, type));
        finishAll();
    }

    /**
     * Finishes the stacked picker screens, then empties the stack and this screen's path and
     * breadcrumb views, so no stale levels remain for the next launch.
     */
    private void finishAll() {
        myApplication.finishStackActivity2();
        MyApplication.activityStack2.clear();
        if (pathName != null) {
            pathName.clear();
        }
        if (textViews != null) {
            textViews.clear();
        }
    }

    @Override
    public void onClick(View v) {
        boolean preExist = false;
        // stack index of the page already showing the user's own department
        int preIndex = 0;
        for (int i = 0; i < MyApplication.activityStack2.size(); i++) {
            Activity activity = MyApplication.activityStack2.get(i);
            if (activity instanceof ChooseDeptOrEmployeeActivity) {
                DepartmentBean deptParent = ((ChooseDeptOrEmployeeActivity) activity).deptParent;
                if (deptParent != null && deptParent.id == loginBean.department.id) {
                    preExist = true;
                    preIndex = i;
                    break;
                }
            }
        }
        if (v.getId() == FIRST_TEXT_VIEW_ID && !preExist) {
            List<String> strings = new ArrayList<>();
            strings.add(LanguageUtil.getValueByString(loginBean.department.name, loginBean.department.englishName));
            getEmpListByDeptId(strings, loginBean.department, type, 13, handlerMain);
        } else if (pathName != null && pathName.size() > 0) {
            // This is the shared stack itself, not a copy. finish() does not pop it during the
            // loop (onDestroy does that later), so the indices stay valid while iterating.
            Stack<Activity> tempStack = MyApplication.activityStack2;
            List<String> tempPathName = new ArrayList<>();
            List<TextView> tempTextViews = new ArrayList<>();
            for (int i = 0; i < textViews.size() - 1; i++) {
                if (v.getId() == i) {
                    for (int j = i + 1 + preIndex; j < tempStack.size(); j++) {
                        tempStack.get(j).finish();
                    }
                    for (int j = 0; j <= i; j++) {
                        tempPathName.add(pathName.get(j));
                        tempTextViews.add(textViews.get(j));
                    }
                    pathName.clear();
                    pathName.addAll(tempPathName);
                    textViews.clear();
                    textViews.addAll(tempTextViews);
                }
            }
        }
        if (v.getId() == R.id.im_close) {
            etSearch.setText("");
        }
    }
    private static final int TO_EDIT_EMP_DETAIL = 1;
    /**
     * Created on the main thread, so its messages run there whatever thread posted them. Case 1
     * turns the base class's loaded employees, carried in the data bundle, into rows; case 2 opens
     * the edit screen with the bean saved by editUserDetailGet.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.getData() != null) {
                        formatEmpToDeptAndEmp(msg.getData());
                    }
                    break;
                case 2:
                    toEmpDetail(userEditDetailBean);
                    break;
            }
        }
    };

    private void updateListItem() {
    }


    private void editUserDetailGet(long userId) {
        // A parse failure is reported through onFailure, so the user gets an error message instead
        // of an edit screen with a null bean.
        Api api = new Api(this, onNetRequestEditUserDetail = new OnNetRequest(this, true, handlerMain) {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    userEditDetailBean = JSON.parseObject(result, UserEditDetailBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = 2;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(ChooseDeptOrEmployeeActivity.this.getText("Oops,出错了"));
                }
            }
        });
        api.getUserEditInfo(userId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == TO_EDIT_EMP_DETAIL) {
            if (resultCode == RESULT_OK) {
                getManagerEmps(intent.getLongExtra("departmentId", 0), 1);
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
        // pop removes whatever is on top, so the stack stays in step only while instances are
        // destroyed top-first. The empty check covers a stack already cleared by finishAll.
        if (!MyApplication.activityStack2.empty()) {
            MyApplication.activityStack2.pop();
        }
        if (onNetRequestEditUserDetail != null && onNetRequestEditUserDetail.dialog != null) {
            onNetRequestEditUserDetail.dialog.dismiss();
        }
    }
}
