/*
 * Base screen for list filters that other filter activities extend. It loads a previously saved
 * FilterSelectedBean from local storage, picking the key from the subclass, createType and
 * containerType, and precomputes the day bounds of the three preset ranges. It then drives a
 * status grid, three preset time-range chips and two manual date fields. Each chip's selected
 * state lives in its TextView's Boolean tag, which every chip method casts, so those tags must
 * hold a Boolean before any of them runs. Choosing dates by hand re-checks whether they equal a
 * preset range, and submitting collects the selected status codes into statusList2.
 */
package com.almetec.jy.jycreative.activity.filter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.CategoryActivity;
import com.almetec.jy.jycreative.activity.ChooseDeptOrEmployeeActivity;
import com.almetec.jy.jycreative.adapter.FilterAreaAdapter;
import com.almetec.jy.jycreative.adapter.FilterStatusAdapter;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.DeptAndEmployeeBean;
import com.almetec.jy.jycreative.bean.EwoBean;
import com.almetec.jy.jycreative.bean.FilterSelectedBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.StatusBean;
import com.almetec.jy.jycreative.http.RestClient;
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber;
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.OutputUtil;
import com.almetec.jy.jycreative.widget.MyFilterGridView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BaseFilterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message "what" code passed to getEmpListByDeptId and matched in mHandler when the employee
     * list comes back.
     */
    public static final int CHOOSE_DEPT = 1;

    public EditText etKeyValue;
    public OptionsPickerView optionsPickerView;
    public TimePickerView timePickView;
    /**
     * Raw status codes last passed to setGridView; the grid's beans carry the same codes in the
     * same order.
     */
    protected List<Integer> statuses;
    protected FilterStatusAdapter statusAdapter;
    protected MyFilterGridView gridView;
    protected FilterAreaAdapter filterAreaAdapter;
    /**
     * None of these views are assigned in this class; updateLocal null-checks them, but the chip
     * and date methods dereference them directly.
     */
    public TextView tvDept, tvCategory, tvYearStart, tvYearEnd, tvAMonth, tvThreeMonth, tvHalfYear, tvSearch;
    public int containerType;
    public int createType;
    public int meetingType;
    public TextView tvDeptLeft, tvCategoryLeft, tvTimeLeft, tvStateLeft, tvAreaLeft, tvResponseDepartmentLeft,tvRlAreaLeft,tv_area_right;
    /**
     * Rebuilt on each onSubmit with the codes of the selected status cells; it is empty when no
     * status grid was set up.
     */
    public List<Integer> statusList2;
    public List<EditText> editTexts = new ArrayList<>();
    public List<Integer> areaIndexSet;
    public LoginBean loginBean;
    public OutputUtil outputUtil;
    public FilterSelectedBean filterSelectedBean;
    /**
     * Stays -1 when there are no extras or the "bean" extra is absent.
     */
    public long combineStationId = -1;//所属站位的筛选
    public Date startDate;
    public Date endDate;
    public boolean isQkCombine;
    private List<DeptAndEmployeeBean> deptAndEmployeeBeans;
    /**
     * Reset to -1 when a chip is toggled off, when picked dates match no preset, and by clearTime.
     */
    public int timePeriodIndex = -1;//0:过去一个月 1:过去三个月 2:过去半年 -1:其他
    /**
     * Year, 1-based month and day of the preset start bounds and of today, computed once in
     * onCreate, so calculationTime compares against the day the screen was created.
     */
    private int startAY;
    private int startAM;
    private int startAD;
    private int startThreeY;
    private int startThreeM;
    private int startThreeD;
    private int startHalfY;
    private int startHalfM;
    private int startHalfD;
    private int endY;
    private int endM;
    private int endD;
    /**
     * Epoch millis of the range, -1 meaning unset; only showTimeStart/showTimeEnd and
     * restoreDefaultTime set them, and clearTime resets them.
     */
    public long starTime = -1;
    public long endTime = -1;
    /**
     * Calendars of the last preset range; chooseTime(int) opens the picker on them when present,
     * and tvIsClear nulls them when a chip is turned off.
     */
    public Calendar startCalendar;
    public Calendar endCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outputUtil = new OutputUtil();
        // The stored login supplies the department, category types and company data used by the
        // choose methods below.
        loginBean = (LoginBean) new InputUtil().readObjectFromLocal(this, "JYCreateL1");
        // Without extras, createType, meetingType and containerType keep their default 0 and
        // combineStationId stays -1.
        if (getIntent() != null && getIntent().getExtras() != null) {
            EwoBean returnEWO = (EwoBean) getIntent().getExtras().getSerializable("bean");
            createType = getIntent().getExtras().getInt("createType");
            meetingType = getIntent().getExtras().getInt("meetingType");
            containerType = getIntent().getExtras().getInt("containerType");
            combineStationId = returnEWO == null ? -1 : returnEWO.getStationId();
            isQkCombine = getIntent().getExtras().getBoolean("qk_combine_key");
        }

        // This subclass always uses its own key, built from its class name, whatever createType
        // is.
        if (this instanceof FilterBadPointActivity) {
            filterSelectedBean = (FilterSelectedBean) new InputUtil().readObjectFromLocal(this, "local.filter.bean.common" + FilterBadPointActivity.class.getName());
        } else {
            // For createType 33 only containerType 1, 3, 4 and 5 have a key; any other value
            // leaves filterSelectedBean null, and the same holds for 32 outside 2 and 14.
            if (createType == 33) {
                switch (containerType) {
                    case 1:
                        filterSelectedBean = (FilterSelectedBean) new InputUtil().readObjectFromLocal(this, "local.filter.bean.mine");
                        break;
                    case 3:
                        filterSelectedBean = (FilterSelectedBean) new InputUtil().readObjectFromLocal(this, "local.filter.bean.assign");
                        break;
                    case 4:
                        filterSelectedBean = (FilterSelectedBean) new InputUtil().readObjectFromLocal(this, "local.filter.bean.cc");
                        break;
                    case 5:
                        filterSelectedBean = (FilterSelectedBean) new InputUtil().readObjectFromLocal(this, "local.filter.bean.assist");
                        break;
                }
            } else if (createType == 32) {
                switch (containerType) {
                    case 2:
                        filterSelectedBean = (FilterSelectedBean) new InputUtil().readObjectFromLocal(this, "local.filter.bean.meeting");
                        break;
                    case 14:
                        filterSelectedBean = (FilterSelectedBean) new InputUtil().readObjectFromLocal(this, "local.filter.bean.meeting.subject");
                        break;
                }
            } else if (createType == 36) {
                filterSelectedBean = (FilterSelectedBean) new InputUtil().readObjectFromLocal(this, "local.filter.bean.common.home");
            } else if (createType == 37) {
                filterSelectedBean = (FilterSelectedBean) new InputUtil().readObjectFromLocal(this, "local.filter.bean.common.second");
            } else {
                // Remaining create types share one key, switched to the combine key when the
                // qk_combine_key extra is true.
                filterSelectedBean = (FilterSelectedBean) new InputUtil().readObjectFromLocal(this, isQkCombine ? "local.filter.bean.combine" : "local.filter.bean.common");
            }
        }

        // Must run before calculationTime, which compares picked dates with the bounds computed
        // here.
        initDatePeriodAndDateCurrent();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Empty hooks that subclasses override.
     */
    @Override
    public void initView() {

    }

    @Override
    public void loadDate() {
    }

    public void initListener() {
    }

    /**
     * Reads modelType from the extras; it is -1 only when there are no extras and 0 when the
     * extras lack that key, which falls to the last branch.
     */
    public void setGridView(MyFilterGridView gridView, List<Integer> data) {
        this.statuses = data;
        int modelType = -1;
        if (getIntent() != null && getIntent().getExtras() != null) {
            modelType = getIntent().getExtras().getInt("modelType");
        }
        // Null or empty data, or a null grid, hides the status label instead of building cells,
        // and then statusAdapter stays as it was.
        if (data == null || data.size() == 0 || gridView == null) {
            tvStateLeft.setVisibility(View.GONE);
        } else {
            final List<StatusBean> statusBeanList = new ArrayList<>();
            // The label text depends on modelType, and for 32 also on createType; every cell
            // starts unselected with its raw code attached.
            if(modelType==13){
                for (int i : data) {//异常状态
                    statusBeanList.add(new StatusBean(false,LanguageUtil.getAndonExceptionStatusValue(this, i), i));
                }
            }else if(modelType==32){
                if(createType==33){
                    for (int i : data) {
                        statusBeanList.add(new StatusBean(false, LanguageV2Util.getAdviseStausText(i,null), i));
                    }
                }else {
                    for (int i : data) {//会议状态
                        statusBeanList.add(new StatusBean(false, LanguageUtil.getEMeetingStatusName(this, i), i));
                    }
                }
            }else if(modelType==33){
                for (int i : data) {//异常状态
                    statusBeanList.add(new StatusBean(false, LanguageUtil.getZcAndonStatusName(this, i), i));
                }
            }else {
                for (int i : data) {
                    statusBeanList.add(new StatusBean(false, LanguageV2Util.getAdviseStausText(i,null), i));
                }
            }

            gridView.setAdapter((statusAdapter = new FilterStatusAdapter(this, statusBeanList)));
            // For createType 32, 33 or 34 the grid is single-select: every other cell is cleared,
            // then the tapped one toggles, so tapping the only selected cell leaves none selected.
            // For example, with A selected, tapping B gives A off and B on. Other types toggle the
            // tapped cell alone, allowing several selections.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //不允许多选
                    if(((createType== 32) ||(createType==33)
                            ||(createType== 34))){
                        if (statusBeanList.size() > 0) {
                            for (int i = 0; i < statusBeanList.size(); i++) {
                                if (i != position) {
                                    statusBeanList.get(i).setIsSelected(false);
                                }
                            }
                            statusBeanList.get(position).setIsSelected(!statusBeanList.get(position).getIsSelected());
                        }
                    }else{
                        statusBeanList.get(position).setIsSelected(!statusBeanList.get(position).getIsSelected());
                    }
                    // The adapter reads the same bean objects, so it must be told to redraw after
                    // their flags change.
                    statusAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Each call replaces filterAreaAdapter with a new adapter over the given list; gridView must
     * be non-null.
     */
    public void setAreaGridView(MyFilterGridView gridView, List<AreasBean> data) {
        gridView.setAdapter((filterAreaAdapter = new FilterAreaAdapter(this, data)));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        if (titleBar != null) {
            titleBar.getTvTitleCh().setText(getText("筛选"));
            titleBar.getTvLeftCh().setText(getText("清空"));
        }
        if (tvSearch != null) {
            tvSearch.setText(getText("筛选"));
        }
        if (etKeyValue != null) {
            // The search hint depends on createType: 32 asks for a meeting subject, 33 for task
            // content, any other value for general text.
            if(createType==32){
                etKeyValue.setHint(getText("请输入会议主题搜索"));
            }else if((createType==33)){
                etKeyValue.setHint(getText("请填写任务内容搜索"));
            }else {
                etKeyValue.setHint(getText("请输入搜索内容"));
            }
        }
        if (tvDeptLeft != null) {
            tvDeptLeft.setText(getText("部门"));
        }
        if (tvCategoryLeft != null) {
            tvCategoryLeft.setText(getText("分类"));
        }
        if (tvTimeLeft != null) {
            tvTimeLeft.setText(getText("创建日期"));
        }
        if (tvStateLeft != null) {
            tvStateLeft.setText(getText("状态"));
        }
        if (tvAreaLeft != null) {
            tvAreaLeft.setText(getText("区域"));
        }
        if (tvDept != null) {
            tvDept.setHint(getText("全部"));
        }
        if (tvCategory != null) {
            tvCategory.setHint(getText("全部"));
        }
        if (tvYearStart != null) {
            tvYearStart.setHint(getText("选择时间"));
        }
        if (tvYearEnd != null) {
            tvYearEnd.setHint(getText("选择时间"));
        }
        if (tvAMonth != null) {
            tvAMonth.setText(getText("过去一个月"));
        }
        if (tvThreeMonth != null) {
            tvThreeMonth.setText(getText("过去三个月"));
        }
        if (tvHalfYear != null) {
            tvHalfYear.setText(getText("过去半年"));
        }

    }

    /**
     * Calendar.add clamps the day to the target month's length, so a 31st minus one month into a
     * 30-day month gives the 30th; months are stored 1-based to match calculationTime.
     */
    public void initDatePeriodAndDateCurrent() {
        //首先拿到时间
        Calendar aMonth = Calendar.getInstance();
        Calendar threeMonth = Calendar.getInstance();
        Calendar halfYear = Calendar.getInstance();
        Calendar endYear = Calendar.getInstance();
        aMonth.add(Calendar.MONTH, -1);
        startAY = aMonth.get(Calendar.YEAR);
        startAM = aMonth.get(Calendar.MONTH) + 1;
        startAD = aMonth.get(Calendar.DAY_OF_MONTH);
        threeMonth.add(Calendar.MONTH, -3);
        startThreeY = threeMonth.get(Calendar.YEAR);
        startThreeM = threeMonth.get(Calendar.MONTH) + 1;
        startThreeD = threeMonth.get(Calendar.DAY_OF_MONTH);
        halfYear.add(Calendar.MONTH, -6);
        startHalfY = halfYear.get(Calendar.YEAR);
        startHalfM = halfYear.get(Calendar.MONTH) + 1;
        startHalfD = halfYear.get(Calendar.DAY_OF_MONTH);
        endY = endYear.get(Calendar.YEAR);
        endM = endYear.get(Calendar.MONTH) + 1;
        endD = endYear.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 时间范围
     */
    public void tvStatusClick(TextView tv) {
        tv.setTag(!((Boolean) tv.getTag()));
        tvColorChange(tv);
    }

    public void chooseWorkType() {

    }
    /**
     * 清除已经选择的某些数据
     */
    public void clearData() {

    }

    //部门选择
    public void chooseDept() {
        // Opens the department picker at the user's own department, with a one-entry breadcrumb
        // holding its localized name and that department's tree.
        List<String> log = new ArrayList<>();
        log.add(LanguageUtil.getValueByString(loginBean.department.name, loginBean.department.englishName));
        ChooseDeptOrEmployeeActivity.onLaunch(this, true, loginBean.department, log, -1, getDeptAndEmployeeBeanByDept(loginBean.department));
    }

    //分类选择
    public void chooseCategory(long companyModelsId) {
        // A companyModelsId of -1 passes every category type; any other value keeps only the types
        // with that id. The list is built as an ArrayList, so the cast needed by
        // putParcelableArrayList holds.
        List<AdviseTypesBean> list = new ArrayList<>();
        if (companyModelsId == -1) {
            list.addAll(loginBean.adviseTypes);
        } else {
            for (AdviseTypesBean bean : loginBean.adviseTypes) {
                if (bean.companyModelsId == companyModelsId) {
                    list.add(bean);
                }
            }
        }
        Intent intent_name = new Intent(this, CategoryActivity.class);
        Bundle bundle2 = new Bundle();
        bundle2.putParcelableArrayList("adviseTypes", (ArrayList<? extends Parcelable>) list);
        intent_name.putExtras(bundle2);
        intent_name.putExtra("index", -1);
        // Started without a request code, so no result returns to this method.
        startActivity(intent_name);
    }


    /**
     * Caches the department tree, then requests the employees asynchronously; the reply arrives in
     * mHandler under CHOOSE_DEPT.
     */
    public void choosePerson() {
        deptAndEmployeeBeans = getDeptAndEmployeeBeanByDept(loginBean.department);
        List<String> log = new ArrayList<>();
        log.add(LanguageUtil.getValueByString(loginBean.department.name, loginBean.department.englishName));
        getEmpListByDeptId(log, loginBean.department, -1, CHOOSE_DEPT, mHandler);
    }

    /**
     * Created during construction on the main thread, so messages are handled there; only
     * CHOOSE_DEPT is acted on, and a null bundle is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHOOSE_DEPT:
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        formatEmpToDeptAndEmp(bundle);

                    }
                    break;
            }
        }
    };


    //公司区域分类
    @Override
    public void chooseCompanyAllAreas(AreasBean areasBean) {
        RestClient.create().url("v2/appServer/baseInfo/companyModelsArea/getCompanyModelsArea").build().get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading("");
                    }
                }).doFinally(this::stopLoading)
                .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    @Override
                    public void onNext(String body) {
                        List<AreasBean> areasBeanList = JSON.parseArray(body, AreasBean.class);
                        if (areasBeanList == null) {
                            areasBeanList = new ArrayList<>();
                        }
                        areasBeanList.add(0, areasBean);
                        chooseArea(areasBeanList, loginBean, MyApplication.getMyApplication().getCompanyModelsId());
                    }
                });

    }

    /**
     * 时间范围点击
     *
     * @param which 0:过去一个月 1:过去三个月 2:过去半年
     */
    public void timeRangeClick(int which) {
        boolean isTagAMonth = (boolean) tvAMonth.getTag();
        boolean isTagThreeMonth = (boolean) tvThreeMonth.getTag();
        boolean isTagHalfYear = (boolean) tvHalfYear.getTag();
        switch (which) {
            case 0:
                timePeriodIndex = 0;
                tvAMonth.setTag(!isTagAMonth);
                tvThreeMonth.setTag(false);
                tvHalfYear.setTag(false);
                tvColorChange(tvAMonth);
                tvColorChange(tvThreeMonth);
                tvColorChange(tvHalfYear);
                tvIsClear(tvAMonth, which);
                break;
            case 1:
                timePeriodIndex = 1;
                tvAMonth.setTag(false);
                tvThreeMonth.setTag(!isTagThreeMonth);
                tvHalfYear.setTag(false);
                tvColorChange(tvAMonth);
                tvColorChange(tvThreeMonth);
                tvColorChange(tvHalfYear);
                tvIsClear(tvThreeMonth, which);
                break;
            case 2:
                timePeriodIndex = 2;
                tvAMonth.setTag(false);
                tvThreeMonth.setTag(false);
                tvHalfYear.setTag(!isTagHalfYear);
                tvColorChange(tvAMonth);
                tvColorChange(tvThreeMonth);
                tvColorChange(tvHalfYear);
                tvIsClear(tvHalfYear, which);
                break;
        }
    }

    /**
     * A true tag gives blue text on a blue-bordered white shape; false gives grey text on a grey
     * shape.
     */
    public void tvColorChange(TextView tv) {
        boolean isTrue = (boolean) tv.getTag();
        if (isTrue) {
            tv.setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
            tv.setBackgroundResource(R.drawable.shape_rectangle_white_border_blue_round_conner);
        } else {
            tv.setTextColor(ContextCompat.getColor(this, R.color.grey_color1));
            tv.setBackgroundResource(R.drawable.shape_rectangle_grey_round_conner);
        }
    }

    /**
     * When selected, the two show methods set the date text and, as side effects, startDate,
     * endDate, starTime, endTime and both calendars. When deselected, the text, dates and
     * calendars are cleared.
     */
    public void tvIsClear(TextView tv, int which) {
        if ((boolean) tv.getTag()) {
            tvYearStart.setText(showTimeStart(which));
            tvYearEnd.setText(showTimeEnd());
        } else {
            tvYearStart.setText("");
            tvYearEnd.setText("");
            startCalendar = null;
            endCalendar = null;
            startDate = null;
            endDate = null;
            timePeriodIndex = -1;
        }
    }

    /**
     * Moves back from now by 1, 3 or 6 months, with the hour and minute zeroed through both
     * HOUR_OF_DAY and HOUR plus AM_PM; another "which" keeps today. Month and day are not
     * zero-padded, so which 1 in month 5 gives month 2 and text like "y-2-7 00:00".
     */
    public String showTimeStart(int which) {
        String timeStart = "";
        int y = 0;
        int m = 0;
        int d = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.AM_PM, Calendar.AM);
        calendar.set(Calendar.MINUTE, 0);
        switch (which) {
            case 0:
                calendar.add(Calendar.MONTH, -1);
                break;
            case 1:
                calendar.add(Calendar.MONTH, -3);
                break;
            case 2:
                calendar.add(Calendar.MONTH, -6);
                break;
        }
        y = calendar.get(Calendar.YEAR);
        m = calendar.get(Calendar.MONTH) + 1;
        d = calendar.get(Calendar.DAY_OF_MONTH);
        // Besides building the text, this records startDate, starTime and startCalendar from the
        // same calendar object.
        startDate = calendar.getTime();
        starTime = calendar.getTimeInMillis();
        timeStart = y + "-" + m + "-" + d + " " + "00:00";
        startCalendar = calendar;
        return timeStart;
    }

    /**
     * Today with hour and minute zeroed; MONTH is 0-based, which is why the text adds 1.
     */
    public String showTimeEnd() {
        int y = 0;
        int m = 0;
        int d = 0;
        String timeEnd = "";
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.AM_PM, Calendar.AM);
        calendar.set(Calendar.MINUTE, 0);
        y = calendar.get(Calendar.YEAR);
        m = calendar.get(Calendar.MONTH);
        d = calendar.get(Calendar.DAY_OF_MONTH);
        endDate = calendar.getTime();
        endTime = calendar.getTimeInMillis();
        timeEnd = y + "-" + (m + 1) + "-" + d + " " + "00:00";
        endCalendar = calendar;
        return timeEnd;
    }

    /**
     * Index 0 edits the start and 1 the end; the picker opens at the preset calendar when one
     * exists, otherwise at now. Other indexes do nothing.
     */
    public void chooseTime(int index) {
        switch (index) {
            case 0:
                if (startCalendar != null) {
                    chooseTime(startCalendar, index);
                } else {
                    chooseTime(Calendar.getInstance(), index);
                }
                break;
            case 1:
                if (endCalendar != null) {
                    chooseTime(endCalendar, index);
                } else {
                    chooseTime(Calendar.getInstance(), index);
                }
                break;
        }
    }

    /**
     * 判断是否在过去一个月 过去三个月 过去半年
     */
    public void isTimePeriod() {
        if (startDate != null && endDate != null) {
            calculationTime(startDate, endDate);
        } else {
            initTimePeriodTextView();
        }
    }

    /**
     * Compares only year, month and day, so times of day are ignored. On a match with the chip not
     * yet on, timeRangeClick selects it, and that rewrites both dates to preset midnights. For
     * example, a picked start of exactly one month ago at 14:30 with an end today selects the
     * one-month chip and resets the start text to 00:00. A chip already on is left as it is.
     */
    public void calculationTime(Date startDate, Date endDate) {
        Calendar cStart = Calendar.getInstance();
        cStart.setTime(startDate);
        int startCY = cStart.get(Calendar.YEAR);
        int startCM = cStart.get(Calendar.MONTH) + 1;
        int startCD = cStart.get(Calendar.DAY_OF_MONTH);
        Calendar cEnd = Calendar.getInstance();
        cEnd.setTime(endDate);
        int endCY = cEnd.get(Calendar.YEAR);
        int endCM = cEnd.get(Calendar.MONTH) + 1;
        int endCD = cEnd.get(Calendar.DAY_OF_MONTH);
        if (startCY == startAY && startCM == startAM && startCD == startAD && endCY == endY && endCM == endM && endCD == endD) {
            boolean isTagAMonth = (boolean) tvAMonth.getTag();
            if (!isTagAMonth) {
                timeRangeClick(0);
            }
        } else if (startCY == startThreeY && startCM == startThreeM && startCD == startThreeD && endCY == endY && endCM == endM && endCD == endD) {
            boolean isTagThreeMonth = (boolean) tvThreeMonth.getTag();
            if (!isTagThreeMonth) {
                timeRangeClick(1);
            }
        } else if (startCY == startHalfY && startCM == startHalfM && startCD == startHalfD && endCY == endY && endCM == endM && endCD == endD) {
            boolean isTagHalfYear = (boolean) tvHalfYear.getTag();
            if (!isTagHalfYear) {
                timeRangeClick(2);
            }
        } else {
            initTimePeriodTextView();
        }
    }

    /**
     * Turns off only the chips and the index; the dates and their text are kept.
     */
    public void initTimePeriodTextView() {
        timePeriodIndex = -1;
        tvAMonth.setTag(false);
        tvThreeMonth.setTag(false);
        tvHalfYear.setTag(false);
        tvColorChange(tvAMonth);
        tvColorChange(tvThreeMonth);
        tvColorChange(tvHalfYear);
    }

    /**
     * 时间
     */
    public void chooseTime(Calendar calendar, int type) {
        timePickView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String t = DateUtil.changeByDateFormat("yyyy-MM-dd HH:mm", date);
                switch (type) {
                    case 0:
                        startDate = date;
                        tvYearStart.setText(t);
                        isTimePeriod();
                        break;
                    case 1:
                        endDate = date;
                        tvYearEnd.setText(t);
                        isTimePeriod();
                        break;
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN).build();
        timePickView.show();
        timePickView.setDate(calendar);
    }

    public void finishTheActivity() {
        finish();
    }

    /**
     * 清空时间
     */
    public void clearTime() {
        // Resets the date text, the tags on both date fields, the dates and millis, and turns off
        // all three chips by painting them grey directly.
        tvYearStart.setText("");
        tvYearEnd.setText("");
        tvYearStart.setTag(false);
        tvYearEnd.setTag(false);
        startDate = null;
        starTime = -1;
        endDate = null;
        endTime = -1;
        tvAMonth.setTextColor(ContextCompat.getColor(this, R.color.grey_color1));
        tvAMonth.setBackgroundResource(R.drawable.shape_rectangle_grey_round_conner);
        tvThreeMonth.setTextColor(ContextCompat.getColor(this, R.color.grey_color1));
        tvThreeMonth.setBackgroundResource(R.drawable.shape_rectangle_grey_round_conner);
        tvHalfYear.setTextColor(ContextCompat.getColor(this, R.color.grey_color1));
        tvHalfYear.setBackgroundResource(R.drawable.shape_rectangle_grey_round_conner);
        tvAMonth.setTag(false);
        tvThreeMonth.setTag(false);
        tvHalfYear.setTag(false);
        timePeriodIndex = -1;
    }

    /**
     * Empty hook for subclasses.
     */
    public void restoreDefault(){

    }

    /**
     * 时间范围 恢复默认的时间范围
     *
     * @param bean
     */
    public void restoreDefaultTime(FilterSelectedBean bean) {
        // A null bean is a no-op. Saved dates are copied as stored, even when a preset is also
        // saved, and the preset bounds are not recomputed.
        if (bean == null) {
            return;
        }
        if (bean.startDate != null) {
            startDate = bean.startDate;
            starTime = bean.startDate.getTime();
            tvYearStart.setText(DateUtil.changeByDateFormat("yyyy-MM-dd HH:mm", startDate));
        }
        if (bean.endDate != null) {
            endDate = bean.endDate;
            endTime = bean.endDate.getTime();
            tvYearEnd.setText(DateUtil.changeByDateFormat("yyyy-MM-dd HH:mm", endDate));
        }
        // With a preset saved, only that chip's tag is set true and painted blue; the other chips
        // are left untouched and the index is set to the preset.
        if (bean.timePeriod == -1) {
            return;
        }
        switch (bean.timePeriod) {
            case 0:
                timePeriodIndex = bean.timePeriod;
                tvAMonth.setTag(true);
                tvAMonth.setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
                tvAMonth.setBackgroundResource(R.drawable.shape_rectangle_white_border_blue_round_conner);
                break;
            case 1:
                timePeriodIndex = bean.timePeriod;
                tvThreeMonth.setTag(true);
                tvThreeMonth.setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
                tvThreeMonth.setBackgroundResource(R.drawable.shape_rectangle_white_border_blue_round_conner);
                break;
            case 2:
                timePeriodIndex = bean.timePeriod;
                tvHalfYear.setTag(true);
                tvHalfYear.setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
                tvHalfYear.setBackgroundResource(R.drawable.shape_rectangle_white_border_blue_round_conner);
                break;
        }
    }

    public void onSubmit() {
        // Hides the keyboard for every registered EditText before collecting the selected
        // statuses.
        closeSoftWareKeyboard(editTexts);
        getStatusList();
    }

    /**
     * 获取需要过滤的状态信息
     */
    private void getStatusList() {
        // A fresh list is built on each call in the adapter's order; for beans with codes [1, 2,
        // 3] where 1 and 3 are selected, it yields [1, 3].
        statusList2 = new ArrayList<>();
        if (statusAdapter != null && statusAdapter.getStatusBeans() != null && statusAdapter.getStatusBeans().size() > 0) {
            for (StatusBean b : statusAdapter.getStatusBeans()) {
                if (b.getIsSelected()) {
                    statusList2.add(b.getStatus());
                }
            }
        }


    }


    @Override
    public void onClick(View v) {
        // Routes taps by view id: the left title clears, the right title submits, the chips apply
        // presets, and the two date fields open the picker for start or end.
        switch (v.getId()) {
            case R.id.ll_left_title:
                clearData();
                break;
            case R.id.ll_right_title:
                closeSoftWareKeyboard(editTexts);
                onSubmit();
                break;
            case R.id.tv_a_month://过去一个月
                timeRangeClick(0);
                break;
            case R.id.tv_three_month://过去三个月
                timeRangeClick(1);
                break;
            case R.id.tv_half_year://过去半年
                timeRangeClick(2);
                break;
            case R.id.tv_year_start://开始时间
                chooseTime(0);
                break;
            case R.id.tv_year_end://结束时间
                chooseTime(1);
                break;
        }
    }
}
