/*
 * Collects filter choices (a keyword, a department, a category, a time range, status toggles, an
 * overdue toggle and area tags), saves them locally under "local.filter.bean" and posts them over
 * EventBus before closing. onCreate binds the views and calls initView. initView resets every
 * toggle and builds the area tags. When the base class holds a saved FilterSelectedBean, initView
 * also restores it through restoreDefault. Each toggle keeps its on/off state as a Boolean view
 * tag, which onSubmit turns into status codes, area ids and an overdue flag; formatView undoes all
 * of this and clears the saved copy.
 */
package com.almetec.jy.jycreative.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.MyTagAdapter;
import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.bean.EventBusFilterBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.FilterSelectedBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.lidroid.xutils.ViewUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FilterActivity extends BaseFilterActivity {
    /**
     * Adapter over areaList; the positions it marks as selected are indexes into areaList, which
     * onSubmit converts into area ids.
     */
    MyTagAdapter adapter;
    /**
     * Both onCreate and initView clear this list before adding etKeyValue, so calling initView
     * again does not leave a second copy of the keyword field in it.
     */
    public List<EditText> editTexts;
    //页面TextView数组
    TextView[] tvs;
    View viewTransfer;
    LinearLayout llArea;

    RelativeLayout rlDept, rlCategory;
    TagFlowLayout tagFlowLayout;
    //保存选择的部门信息
    DepartmentBean departmentBean;
    /**
     * -1 means no department is chosen; it is copied from departmentBean only in restoreDefault
     * and onSubmit, and is sent as-is in the posted filter.
     */
    long deptID = -1;
    //保存选择的类型信息
    AdviseTypesBean adviseType;
    /**
     * -1 means no category is chosen; like deptID, it is filled from adviseType only in
     * restoreDefault and onSubmit.
     */
    long adviseTypeId = -1;
    /**
     * Null rather than an empty string when the keyword box is empty, so an empty keyword is never
     * posted.
     */
    String keyValue;

    //保存状态
    Integer[] statusArr = null;
    /**
     * 1 when the overdue toggle is on, -1 otherwise; this class writes no other value.
     */
    int overdue = -1;
    //区域对象的id数组
    Long[] areaIdArr = null;

    //区域对象列表
    List<AreasBean> areaList;
    /**
     * Never reassigned in this class, so the posted filter carries false unless code elsewhere
     * changes it.
     */
    boolean isClear = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Every view must be looked up before initView runs, because initView tags and wires each
        // of them and a missing lookup would throw a NullPointerException there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ViewUtils.inject(this);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        etKeyValue = (EditText) findViewById(R.id.et_search);
        tvDept = (TextView) findViewById(R.id.tv_dept);
        tvCategory = (TextView) findViewById(R.id.tv_category);
        tvDeptLeft = (TextView) findViewById(R.id.tv_dept_left);
        tvCategoryLeft = (TextView) findViewById(R.id.tv_category_left);
        tvTimeLeft = (TextView) findViewById(R.id.tv_time_left);
        tvStateLeft = (TextView) findViewById(R.id.tv_state_left);
        tvAreaLeft = (TextView) findViewById(R.id.tv_area_left);
        tvAMonth = (TextView) findViewById(R.id.tv_a_month);
        tvThreeMonth = (TextView) findViewById(R.id.tv_three_month);
        tvHalfYear = (TextView) findViewById(R.id.tv_half_year);
        tvYearStart = (TextView) findViewById(R.id.tv_year_start);
        tvYearEnd = (TextView) findViewById(R.id.tv_year_end);
        tvModify = (TextView) findViewById(R.id.tv_modify);
        tvShenhe = (TextView) findViewById(R.id.tv_shenhe);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvDoing = (TextView) findViewById(R.id.tv_doing);
        tvCheck = (TextView) findViewById(R.id.tv_check);
        tvMoneyCheck = (TextView) findViewById(R.id.tv_money_check);
        tvGrantPoint = (TextView) findViewById(R.id.tv_grant_point);
        tvFinish = (TextView) findViewById(R.id.tv_finish);
        tvOverdue = (TextView) findViewById(R.id.tv_overdue);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        rlDept = (RelativeLayout) findViewById(R.id.rl_dept);
        rlCategory = (RelativeLayout) findViewById(R.id.rl_category);
        llArea = (LinearLayout) findViewById(R.id.ll_area);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.tag_flow);
        viewTransfer = findViewById(R.id.view_transfer);
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }
        editTexts.add(etKeyValue);
        initView();
    }

    @Override
    @Subscribe
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        if (event.categoryBeanEvent != null) {
            adviseType = event.categoryBeanEvent.adviseTypesBean;
            tvCategory.setText(LanguageUtil.getValueByString(adviseType.name, adviseType.englishName));
        }
        if (event.deptBeanEvent != null) {
            departmentBean = event.deptBeanEvent.departmentBean;
            tvDept.setText(LanguageUtil.getValueByString(departmentBean.name, departmentBean.englishName));
        }
    }

    @Override
    public void loadDate() {
    }

    @Override
    public void initView() {
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }
        editTexts.add(etKeyValue);
        // Every toggle starts with a Boolean false tag, because onSubmit unboxes getTag() to
        // boolean and a missing tag would throw there.
        tvModify.setTag(false);
        tvShenhe.setTag(false);
        tvSubmit.setTag(false);
        tvDoing.setTag(false);
        tvCheck.setTag(false);
        tvMoneyCheck.setTag(false);
        tvGrantPoint.setTag(false);
        tvFinish.setTag(false);
        tvOverdue.setTag(false);
        tvAMonth.setTag(false);
        tvThreeMonth.setTag(false);
        tvHalfYear.setTag(false);
        tvYearStart.setTag(false);
        tvYearEnd.setTag(false);
        // Index order matters to restoreDefault's status switch: 0 modify, 1 shenhe, 2 submit, 3
        // doing, 4 check, 5 grant point, 6 money check, 7 finish. tvOverdue and the time buttons
        // are kept out and handled on their own.
        tvs = new TextView[]{tvModify, tvShenhe, tvSubmit, tvDoing, tvCheck,tvGrantPoint, tvMoneyCheck, tvFinish};
        // Must come before restoreDefault, which writes the saved tag positions into the adapter
        // created here.
        initTagFlowLayout();
        if (filterSelectedBean != null){
            restoreDefault();
        }
        titleBar.getLlClose().setVisibility(View.GONE);
        initSearchView();
        initListener();
        updateView();
    }

    public void initSearchView() {
        // Hides the search button; the keyword is read from etKeyValue when onSubmit runs.
        tvSearch.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        // Sends every toggle, the department and category rows, both title-bar ends and
        // viewTransfer to this activity's onClick.
        super.initListener();
        titleBar.getLlRight().setOnClickListener(this);
        titleBar.getLlLeft().setOnClickListener(this);
        tvModify.setOnClickListener(this);
        tvShenhe.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvDoing.setOnClickListener(this);
        tvCheck.setOnClickListener(this);
        tvMoneyCheck.setOnClickListener(this);
        tvGrantPoint.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        tvOverdue.setOnClickListener(this);
        tvAMonth.setOnClickListener(this);
        tvThreeMonth.setOnClickListener(this);
        tvHalfYear.setOnClickListener(this);
        tvYearStart.setOnClickListener(this);
        tvYearEnd.setOnClickListener(this);
        rlDept.setOnClickListener(this);
        rlCategory.setOnClickListener(this);
        viewTransfer.setOnClickListener(this);
    }

    @Override
    public void restoreDefault() {
        // Copies a saved FilterSelectedBean back into the fields and the views. It expects
        // filterSelectedBean to be non-null, which initView checks before calling it. Only the
        // keyword lines check it themselves.
        super.restoreDefault();
        // An empty saved keyword becomes null in keyValue but an empty string in the text box.
        keyValue = filterSelectedBean != null && filterSelectedBean.keyValue != null
                && !filterSelectedBean.keyValue.isEmpty() ? filterSelectedBean.keyValue : null;
        etKeyValue.setText(filterSelectedBean != null && filterSelectedBean.keyValue != null
                && !filterSelectedBean.keyValue.isEmpty() ? filterSelectedBean.keyValue : "");
        if (filterSelectedBean.departmentBean != null) {
            departmentBean = filterSelectedBean.departmentBean;
            deptID = filterSelectedBean.departmentBean.id;
            // Shows the plain name, while onEventMainThread picks between name and englishName
            // through LanguageUtil.
            tvDept.setText(filterSelectedBean.departmentBean.name);
        }
        if (filterSelectedBean.adviseTypesBean != null) {
            adviseType = filterSelectedBean.adviseTypesBean;
            adviseTypeId = filterSelectedBean.adviseTypesBean.id;
            tvCategory.setText(filterSelectedBean.adviseTypesBean.name);
        }
        restoreDefaultTime(filterSelectedBean);
        if (filterSelectedBean.statusList != null && filterSelectedBean.statusList.size() > 0) {
            for (int i = 0; i < filterSelectedBean.statusList.size(); i++) {
                // Maps each saved status code to a button: codes 1 to 6 select tvs[1] to tvs[6],
                // and code 8 selects tvs[0]. For example, a saved list [8, 3] turns the modify and
                // doing buttons blue with a true tag. Any other code matches no case and changes
                // nothing.
                switch (filterSelectedBean.statusList.get(i)) {
                    case 8:
                        tvs[0].setTag(true);
                        tvs[0].setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
                        tvs[0].setBackgroundResource(R.drawable.shape_blue);
                        break;
                    case 1:
                        tvs[1].setTag(true);
                        tvs[1].setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
                        tvs[1].setBackgroundResource(R.drawable.shape_blue);
                        break;
                    case 2:
                        tvs[2].setTag(true);
                        tvs[2].setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
                        tvs[2].setBackgroundResource(R.drawable.shape_blue);
                        break;
                    case 3:
                        tvs[3].setTag(true);
                        tvs[3].setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
                        tvs[3].setBackgroundResource(R.drawable.shape_blue);
                        break;
                    case 4:
                        tvs[4].setTag(true);
                        tvs[4].setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
                        tvs[4].setBackgroundResource(R.drawable.shape_blue);
                        break;
                    case 5:
                        tvs[5].setTag(true);
                        tvs[5].setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
                        tvs[5].setBackgroundResource(R.drawable.shape_blue);
                        break;
                    case 6:
                        tvs[6].setTag(true);
                        tvs[6].setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
                        tvs[6].setBackgroundResource(R.drawable.shape_blue);
                        break;
                }
            }
        }
        // Only the value 1 turns overdue on; any other value leaves the default off state from
        // initView.
        if (filterSelectedBean.overdue == 1) {
            tvOverdue.setTag(true);
            tvOverdue.setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
            tvOverdue.setBackgroundResource(R.drawable.shape_blue);
            overdue = 1;
        }
        if (filterSelectedBean.tagIndexSet != null && filterSelectedBean.tagIndexSet.size() > 0) {
            // Reapplies the saved tag positions; notifyDataChanged redraws the tags so they show
            // as selected.
            adapter.setSelectedList(filterSelectedBean.tagIndexSet);
            adapter.notifyDataChanged();
        }
    }

    @Override
    public void formatView() {
        // Resets every criterion to "all" or off and writes null under the same key
        // sendEventBusPost uses, so the stored copy no longer holds the old choices.
        super.formatView();
        etKeyValue.setText("");
        tvDept.setText(LanguageUtil.getValueByRedId(this, R.string.all_ch, R.string.all_en));
        departmentBean = null;
        deptID = -1;
        tvCategory.setText(LanguageUtil.getValueByRedId(this, R.string.all_ch, R.string.all_en));
        adviseType = null;
        adviseTypeId = -1;
        clearTime();
        // Greys out and untags all eight buttons in tvs; the overdue toggle is not in tvs, so it
        // is reset on its own below.
        for (int i = 0; i < tvs.length; i++) {
            tvs[i].setTextColor(ContextCompat.getColor(this, R.color.grey_color1));
            tvs[i].setBackgroundResource(R.drawable.shape_grey);
            tvs[i].setTag(false);
        }
        tvOverdue.setTag(false);
        tvOverdue.setTextColor(ContextCompat.getColor(this, R.color.grey_color1));
        tvOverdue.setBackgroundResource(R.drawable.shape_grey);
        overdue = -1;
        // An empty set deselects every area tag.
        adapter.setSelectedList(new HashSet<Integer>());
        adapter.notifyDataChanged();
        outputUtil.writeObjectIntoLocal(this, "local.filter.bean", null);
    }

    @Override
    public void onSubmit() {
        // Turns the current view state into filter values, then sendEventBusPost saves and posts
        // them and closes the screen.
        super.onSubmit();
        keyValue = etKeyValue != null && etKeyValue.getText() != null && !etKeyValue.getText().toString().isEmpty() ? etKeyValue.getText().toString() : null;
        // With no department bean, deptID keeps its value: -1 by default, or the id set by
        // restoreDefault.
        if (departmentBean != null) {
            deptID = departmentBean.id;
        }
        if (adviseType != null) {
            adviseTypeId = adviseType.id;
        }
        //开始日期
        if (startDate != null)
            starTime = startDate.getTime();
        //结束日期
        if (endDate != null)
            endTime = endDate.getTime();

        //state
        statusList = new ArrayList<>();
        // For example, if the modify and doing tags are true and their labels match statuses 8 and
        // 3, statusList becomes [8, 3]. A selected button whose text matches no status gives -1
        // and is left out.
        for (int i = 0; i < tvs.length; i++) {
            // The cast relies on the Boolean tag that initView sets on every button in tvs.
            boolean tag = (boolean) tvs[i].getTag();
            if (tag && returnStatus(tvs[i]) != -1) {
                statusList.add(returnStatus(tvs[i]));
            }
        }
        // With no status selected, statusArr is not rebuilt and keeps the array it already held,
        // which is null until a first non-empty submit.
        if (statusList.size() > 0) {
            statusArr = new Integer[statusList.size()];
            for (int i = 0; i < statusList.size(); i++) {
                statusArr[i] = statusList.get(i);
            }
        }
        if ((boolean) tvOverdue.getTag()) {
            overdue = 1;
        } else {
            overdue = -1;
        }
        // Selected tag positions; for example, {0, 2} over three areas yields the ids of the first
        // and third areas.
        tagIndexSet = tagFlowLayout.getSelectedList();
        List<Long> areaIdList = new ArrayList<>();
        if (tagIndexSet != null && tagIndexSet.size() > 0) {
            for (Integer i : tagIndexSet) {
                // Positions index straight into areaList, which works because initTagFlowLayout
                // built the adapter over this same list.
                areaIdList.add(areaList.get(i).id);
            }
        }
        // Like statusArr, this is only replaced when at least one area is selected.
        if (areaIdList.size() > 0) {
            areaIdArr = new Long[areaIdList.size()];
            for (int i = 0; i < areaIdList.size(); i++) {
                areaIdArr[i] = areaIdList.get(i);
            }
        }
        sendEventBusPost();
    }

    public void sendEventBusPost() {
        //保存筛选信息
        FilterSelectedBean filterSelectedBean = new FilterSelectedBean(keyValue, departmentBean, adviseType, startDate, endDate, timePeriodIndex, statusList, tagIndexSet, overdue);
        outputUtil.writeObjectIntoLocal(this, "local.filter.bean", filterSelectedBean);

        //传递业务bean 作为筛选条件
        //状态, 区域, 积压
        EventBus.getDefault().post(new EventFilterBean(
                new EventBusFilterBean(1, starTime, endTime, statusArr, areaIdArr, adviseTypeId, deptID, keyValue, isClear,
                        overdue)));
        // Closes the screen right after posting, so no further edits follow a submit.
        finish();
    }

    /**
     * 根据状态的受影响tv 来返回服务的状态 用于逻辑
     */
    public int returnStatus(TextView tv) {
        // Matching is by label text, so a button's text must equal what
        // LanguageUtil.getAdviseStatusValue returns in the current language. For example, a label
        // equal to getAdviseStatusValue(this, 4) yields 4. Checks run in the order 8, 1 to 6, then
        // 666; the first match wins, and unmatched text returns -1.
        int status = -1;
        String value = tv.getText().toString();
        if (value.equals(LanguageUtil.getAdviseStatusValue(this, 8)))
            status = 8;
        else if (value.equals(LanguageUtil.getAdviseStatusValue(this, 1)))
            status = 1;
        else if (value.equals(LanguageUtil.getAdviseStatusValue(this, 2)))
            status = 2;
        else if (value.equals(LanguageUtil.getAdviseStatusValue(this, 3)))
            status = 3;
        else if (value.equals(LanguageUtil.getAdviseStatusValue(this, 4)))
            status = 4;
        else if (value.equals(LanguageUtil.getAdviseStatusValue(this, 5)))
            status = 5;
        else if (value.equals(LanguageUtil.getAdviseStatusValue(this, 6)))
            status = 6;
        else if (value.equals(LanguageUtil.getAdviseStatusValue(this, 666)))
            status = 666;
        return status;
    }

    public void initTagFlowLayout() {
        // Area tags come from loginBean.areas; the adapter and onSubmit share this list, so tag
        // positions map to area ids.
        areaList = loginBean.areas;
        adapter = new MyTagAdapter(areaList, this);
        tagFlowLayout.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first for every click. The time buttons and title-bar ends have no
        // case here, so any response to them comes from the base class.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.view_transfer:
                // Calls finishTheActivity rather than onSubmit, so nothing is saved or posted from
                // this path.
                finishTheActivity();
                break;
            case R.id.rl_dept:
                chooseDept();
                break;
            case R.id.rl_category:
                // The category picker receives the application's company model type.
                chooseCategory(MyApplication.getMyApplication().getCompanyModelType());
                break;
            case R.id.tv_overdue:
                // The overdue toggle shares tvStatusClick with the status buttons, though onSubmit
                // reads it separately from tvs.
                tvStatusClick(tvOverdue);
                break;
            case R.id.tv_modify:
                tvStatusClick(tvModify);
                break;
            case R.id.tv_shenhe:
                tvStatusClick(tvShenhe);
                break;
            case R.id.tv_submit:
                tvStatusClick(tvSubmit);
                break;
            case R.id.tv_doing:
                tvStatusClick(tvDoing);
                break;
            case R.id.tv_check:
                tvStatusClick(tvCheck);
                break;
            case R.id.tv_money_check:
                tvStatusClick(tvMoneyCheck);
                break;
            case R.id.tv_grant_point:
                tvStatusClick(tvGrantPoint);
                break;
            case R.id.tv_finish:
                tvStatusClick(tvFinish);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // For request code 1 with RESULT_OK, data is expected to carry a Serializable
                // "department" extra. Only the bean is stored here; deptID follows it in onSubmit.
                if (resultCode == RESULT_OK) {
                    departmentBean = (DepartmentBean) data.getExtras().getSerializable("department");
                    tvDept.setText(departmentBean.name);
                }
        }
    }
}
