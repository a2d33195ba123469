/*
 * Searches employees by a typed keyword and lets the user pick them for a meeting, mirroring every
 * pick into a selection cache held by MyApplication. The search button calls loadDate, which sends
 * the query through Api; the JSON reply is parsed into employees and handed to mHandler, whose
 * getEmpSuccess builds the adapter rows and ticks those already in the cache. In single-select
 * choose mode a tap posts the employee on EventBus and finishes the activities registered on the
 * stack. Otherwise a tap toggles the row, checks the maxNo limit, writes the change to the cache
 * and refreshes the selected count and submit text.
 */
package com.almetec.jy.jycreative.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

public class MeetingEmpSearchActivity extends BaseActivity implements View.OnClickListener {
    private EditText etSearch;
    private ImageView imClose;
    private TextView tvSearch;
    private RecyclerView recyclerView;
    /**
     * Kept in a field so onDestroy can dismiss the request's dialog if it is still showing.
     */
    private OnNetRequest onNetRequest;
    private MeetingEmpChooseAdapter adapter;
    /**
     * Latest parsed search result; written in the network success callback and read by
     * getEmpSuccess after the handler message arrives.
     */
    private List<Employee> employees;
    private TextView tvNo, tvSubmit;
    /**
     * Read from local storage in initView; its userId is what keeps the user's own row selected
     * when isCancelSelf is false.
     */
    public LoginBean loginBean;
    private RelativeLayout rlBottom;
    private LinearLayout llClose;
    private boolean isMultiSelected;
    private boolean isCancelSelf;//自己是否可操作，默认可操作
    /**
     * Taken from the intent extras; if the extra is absent it stays 0, so the limit check refuses
     * every new selection with the toast.
     */
    private int maxNo;//最多选择
    /**
     * Carried unchanged inside the EventBusEMeetingBean posted on a single-select tap.
     */
    private int eventFlag;
    /**
     * Chooses the mode in isChooseEmp (4 and 5 are view/edit, anything else is choose) and whether
     * the submit text shows a count.
     */
    private int createType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up every view by id.
        setContentView(R.layout.activity_meeting_emp_search);
        initView();
    }

    @Override
    public void initView() {
        etSearch = (EditText) findViewById(R.id.tv_search_content);
        imClose = (ImageView) findViewById(R.id.im_close);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        recyclerView = (RecyclerView) findViewById(R.id.r_content);
        tvNo = (TextView) findViewById(R.id.tv_no);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        rlBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        llClose = (LinearLayout) findViewById(R.id.ll_close);
        // Without extras every setting keeps its field default: createType 0 (choose mode),
        // single-select, maxNo 0 and isCancelSelf false, since the true default only applies
        // through getBoolean.
        if (getIntent() != null && getIntent().getExtras() != null) {
            createType = getIntent().getExtras().getInt("create_type");
            isMultiSelected = getIntent().getExtras().getBoolean("e_meeting_multi_selected");
            maxNo = getIntent().getExtras().getInt("select_max");
            isCancelSelf = getIntent().getExtras().getBoolean("cancel_self", true);
            eventFlag = getIntent().getExtras().getInt("e_meeting_event_flag");
        }
        // The bottom bar holding the count and submit button is only useful when several people
        // can be picked.
        if (isMultiSelected) {
            rlBottom.setVisibility(View.VISIBLE);
        } else {
            rlBottom.setVisibility(View.GONE);
        }
        InputUtil inputUtil = new InputUtil();
        loginBean = (LoginBean) inputUtil.readObjectFromLocal(this, "JYCreateL1");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows; getEmpSuccess fills it after a search. Of the callback
        // methods, only onSelectedClick has a body here.
        adapter = new MeetingEmpChooseAdapter(this, null, new IMeetingEmpChooseCallBack() {
            @Override
            public void onEmpDelete(int position) {

            }

            @Override
            public void onDeptDelete(int position) {

            }

            @Override
            public void onDeptClick(int position) {

            }

            @Override
            public void onPathClick(int position) {

            }

            @Override
            public void onSelectedClick(int position) {
                // A tap can arrive before any search result exists, so an empty or missing list
                // ends the handling.
                if (adapter == null) {
                    return;
                }
                if (adapter.getEmpChooseBeans() == null || adapter.getEmpChooseBeans().size() == 0) {
                    return;
                }

                // type 4: employee item
                if (isChooseEmp() && !isMultiSelected && adapter.getEmpChooseBeans().get(position).getType() == 4) {
                    EventBus.getDefault().post(new EventFilterBean(new EventBusEMeetingBean(
                            eventFlag
                            , adapter.getEmpChooseBeans().get(position).getEmployee())));

                    // initView registers this activity on the same stack, so the loop finishes
                    // this screen along with the ones before it.
                    Stack<Activity> stack;
                    if (isChooseEmp()) {
                        stack = MyApplication.geteMeetingChooseEmpStack();
                    } else {
                        stack = MyApplication.geteMeetingEditGroupStack();
                    }
                    if (stack != null && stack.size() > 0) {
                        for (Activity activity : stack) {
                            activity.finish();
                        }
                    }
                } else {
                    // The state the row would take after the tap. With maxNo 5 and a cache holding
                    // one department of usercount 3 plus 2 employees, the count is 5, so selecting
                    // another is refused while deselecting still goes through.
                    boolean isSelectedUpdate = !adapter.getEmpChooseBeans().get(position).getEmployee().isSelected;
                    int cacheEmpSelect = currentSelectedEmpsFromCache();
                    if ((isSelectedUpdate) && cacheEmpSelect >= maxNo) {
                        showShortToast(LanguageV2Util.getText("最多不超过") + maxNo);
                        return;
                    }

                    // When the user may not remove themselves, their own row is forced back to
                    // selected whatever the tap asked for.
                    if ((!isCancelSelf)
                            && adapter.getEmpChooseBeans().get(position).getEmployee().id == loginBean.userId) {
                        adapter.getEmpChooseBeans().get(position).getEmployee().isSelected = true;
                    } else {
                        adapter.getEmpChooseBeans().get(position).getEmployee().isSelected = isSelectedUpdate;
                    }
                    // The row is redrawn first, then the cache is updated from the row's new flag;
                    // the count must be recomputed only after the cache changes.
                    adapter.notifyItemChanged(position);
                    updateCache(position);//修改缓存
                    updateButtonValue();
                }

            }

            @Override
            public void onSearch() {

            }

            @Override
            public void onGroupClick(int position) {

            }

            @Override
            public void onGroupChoose(int position, int groupPosition) {

            }

            @Override
            public void onGroupTitle(int position, EMeetingEmpChooseBean data, String content) {

            }
        });
        recyclerView.setAdapter(adapter);

        initListener();
        updateButtonValue();

        if (isChooseEmp()) {
            MyApplication.getMyApplication().addAcEMeetingChooseEmpToStack(this);
        } else {
            MyApplication.getMyApplication().addAcEMeetingEditGroupStack(this);
        }
    }

    //position为-1 ---- 批量修改添加  多条或全部
    public void updateCache(int position) {
        if (adapter == null) {
            return;
        }
        if (adapter.getEmpChooseBeans() == null || adapter.getEmpChooseBeans().size() == 0) {
            return;
        }
        if (position > -1) {
            EMeetingEmpChooseBean itemBean = adapter.getEmpChooseBeans().get(position);
            switch (adapter.getEmpChooseBeans().get(position).getType()) {
                case 3: // department
                    DepartmentBean data = itemBean.getDepartmentBean();
                    if (data.isSelected) {
                        getCacheDepartmentBean().getDepartmentBeanList().put(data.id, data);
                    } else {
                        getCacheDepartmentBean().getDepartmentBeanList().remove(data.id);
                    }
                    break;
                case 4: // employee
                    Employee data1 = itemBean.getEmployee();
                    if (data1.isSelected) {
                        getCacheDepartmentBean().getEmployees().put(data1.id, data1);
                    } else {
                        getCacheDepartmentBean().getEmployees().remove(data1.id);
                    }
                    break;
                // A group is not stored itself; each member is added or removed individually
                // according to the group's flag.
                case 7: // group
                    GroupBean groupBean = adapter.getEmpChooseBeans().get(position).getGroupBeanBean();
                    if (groupBean.getGroupUsers() != null && groupBean.getGroupUsers().size() > 0) {
                        for (Employee data2 : groupBean.getGroupUsers()) {
                            if (groupBean.getIsSelected()) {
                                getCacheDepartmentBean().getEmployees().put(data2.id, data2);
                            } else {
                                getCacheDepartmentBean().getEmployees().remove(data2.id);
                            }
                        }
                    }
                    break;
                // Under select-all a row is cached only when both the select-all flag and its own
                // flag are set; if select-all is off every department and employee row in the list
                // is removed from the cache.
                case 9: // select all
                    boolean isSelectedAll = itemBean.getIsSelectedAll();
                    for (EMeetingEmpChooseBean data2 : adapter.getEmpChooseBeans()) {
                        if (data2.getType() == 3) {
                            if (isSelectedAll && data2.getDepartmentBean().isSelected) {
                                getCacheDepartmentBean().getDepartmentBeanList().put(data2.getDepartmentBean().id, data2.getDepartmentBean());
                            } else {
                                getCacheDepartmentBean().getDepartmentBeanList().remove(data2.getDepartmentBean().id);
                            }
                        }
                        if (data2.getType() == 4) {
                            if (isSelectedAll && data2.getEmployee().isSelected) {
                                getCacheDepartmentBean().getEmployees().put(data2.getEmployee().id, data2.getEmployee());
                            } else {
                                getCacheDepartmentBean().getEmployees().remove(data2.getEmployee().id);
                            }
                        }
                    }
                    break;
            }
        } else {
            // The batch path touches only department and employee rows, each following its own
            // selected flag.
            for (EMeetingEmpChooseBean data1 : adapter.getEmpChooseBeans()) {
                if (data1.getType() == 4) {
                    if (data1.getEmployee().isSelected) {
                        getCacheDepartmentBean().getEmployees().put(data1.getEmployee().id, data1.getEmployee());
                    } else {
                        getCacheDepartmentBean().getEmployees().remove(data1.getEmployee().id);
                    }
                }
                if (data1.getType() == 3) {
                    if (data1.getDepartmentBean().isSelected) {
                        getCacheDepartmentBean().getDepartmentBeanList().put(data1.getDepartmentBean().id, data1.getDepartmentBean());
                    } else {
                        getCacheDepartmentBean().getDepartmentBeanList().remove(data1.getDepartmentBean().id);
                    }
                }
            }
        }
        // Recomputes the count from the cache now that it has changed.
        updateButtonValue();
    }

    private void initListener() {
        tvSubmit.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        imClose.setOnClickListener(this);
        llClose.setOnClickListener(this);

        // Typing never starts a search; the watcher only shows or hides the clear icon.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, matching the check in loadDate.
                if (s == null || s.toString().trim().isEmpty()) {
                    imClose.setVisibility(View.GONE);
                } else {
                    imClose.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void loadDate() {
        // A blank query shows a hint and sends no request.
        if (etSearch.getText() == null || etSearch.getText().toString().trim().isEmpty()) {
            showShortToast(R.string.Filer_Content_Placehold);
            return;
        }
        // The request object is stored in onNetRequest as it is created so onDestroy can reach its
        // dialog.
        Api api = new Api(this, onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    // Any parse error falls through to onFailure with an error text instead of
                    // updating the list.
                    employees = JSON.parseArray(result, Employee.class);
                    // The rows are built on mHandler's thread rather than in the network callback;
                    // the Handler was created with the main looper because the activity is
                    // constructed on the main thread.
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }
            }
        });
        // The query is sent untrimmed even though the emptiness check trims it.
        api.eMeetingSearch(etSearch.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.tv_submit:
                // Only RESULT_OK is returned with no data; the picks are already in the shared
                // MyApplication cache.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_search:
                loadDate();
                break;
            case R.id.im_close:
                // Clearing empties the shown rows in place but leaves the cache untouched, so
                // earlier picks remain selected and counted.
                etSearch.setText("");
                if (adapter != null && adapter.getEmpChooseBeans() != null) {
                    adapter.getEmpChooseBeans().clear();
                    adapter.notifyDataSetChanged();
                }
                updateButtonValue();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a pending request's dialog from outliving the activity window.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
    }

    /**
     * Both branches return getCacheMeetingEmpEdit(), so choose mode and view/edit mode read and
     * write one cache.
     */
    public EMeetingEmpEditBean getCacheDepartmentBean() {
        if (isChooseEmp()) {
            return MyApplication.getMyApplication().getCacheMeetingEmpEdit();//选择员工
        } else {
            return MyApplication.getMyApplication().getCacheMeetingEmpEdit();//查看修改员工
        }
    }

    /**
     * Unknown values fall into the default and count as choose mode.
     */
    public boolean isChooseEmp() {
        switch (createType) {
            case 1:
            case 3:
            case 6:
                return true;
            case 5: //查看修改员工
            case 4: //查看修改员工
                return false;
            default:
                return true;
        }
    }

    /**
     * The count adds each cached department's usercount to the number of cached employees.
     * Example: departments of 10 and 4 plus 3 employees give 17, shown as the confirm text with
     * "(17/20)" when maxNo is 20.
     */
    public void updateButtonValue() {
        int totalSelectEmps = 0;
        if (getCacheDepartmentBean().getDepartmentBeanList() != null
                && getCacheDepartmentBean().getDepartmentBeanList().size() > 0) {
            for (Long key : getCacheDepartmentBean().getDepartmentBeanList().keySet()) {
                totalSelectEmps += getCacheDepartmentBean().getDepartmentBeanList().get(key).usercount;
            }
        }
        // getEmployees() is expected to be non-null; only the department map is null-checked.
        totalSelectEmps += getCacheDepartmentBean().getEmployees().size();

        tvNo.setText(LanguageV2Util.getText("已选择") + "：" + totalSelectEmps);
        // Create types 3, 4 and 5 show the plain confirm text without the count.
        switch (createType) {
            case 4:
            case 5:
            case 3:
                tvSubmit.setText(LanguageV2Util.getText("确定"));
                break;
            default:
                tvSubmit.setText(LanguageV2Util.getText("确定") + "(" + totalSelectEmps + "/" + maxNo + ")");
                break;
        }
    }

    /**
     * Same total as updateButtonValue, returned for the maxNo check instead of shown.
     */
    private int currentSelectedEmpsFromCache() {
        int totalSelectEmps = 0;
        if (getCacheDepartmentBean().getDepartmentBeanList() != null
                && getCacheDepartmentBean().getDepartmentBeanList().size() > 0) {
            for (Long key : getCacheDepartmentBean().getDepartmentBeanList().keySet()) {
                totalSelectEmps += getCacheDepartmentBean().getDepartmentBeanList().get(key).usercount;
            }
        }
        totalSelectEmps += getCacheDepartmentBean().getEmployees().size();
        return totalSelectEmps;
    }

    /**
     * Only message 1, sent after a successful parse, triggers any work.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                getEmpSuccess();
            }
        }
    };

    /**
     * Rebuilds every row from the latest result, ticking an employee when its id is already in the
     * cache so earlier picks show as selected. A null or empty result yields an empty list, which
     * clears what was shown.
     */
    private void getEmpSuccess() {
        List<EMeetingEmpChooseBean> eMeetingEmpChooseBeans = new ArrayList<>();
        if (employees != null && employees.size() > 0) {
            for (Employee data : employees) {
                data.isSelected = getCacheDepartmentBean().getEmployees().containsKey(data.id);
                // Every search row is built as type 4, the employee type that onSelectedClick and
                // updateCache act on.
                eMeetingEmpChooseBeans.add(new EMeetingEmpChooseBean(isMultiSelected, isChooseEmp(), -1, 4, data));
            }
        }

        adapter.setEmpChooseBeans(eMeetingEmpChooseBeans);

    }

}
