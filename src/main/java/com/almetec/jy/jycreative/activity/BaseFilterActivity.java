/*
 * Base screen for filter pages: it loads the stored login and filter beans in onCreate, relabels
 * its views for the current language, and manages a date range. The range can be set by one of
 * three preset views (one, three or six months back to today) or by picking start and end dates in
 * a TimePickerView. Each preset view keeps its selected state as a Boolean view tag.
 * timeRangeClick flips that tag and fills or clears the dates through tvIsClear, while a picked
 * date is run through isTimePeriod and calculationTime to light up a matching preset. onClick
 * routes title-bar and date clicks to these methods and to the hooks onSubmit and formatView,
 * which are empty here.
 */
package com.almetec.jy.jycreative.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.bean.FilterSelectedBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.OutputUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * des:筛选的activity基类
 */
public class BaseFilterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed with startActivityForResult in chooseDept, so the picked department
     * comes back to onActivityResult under this value.
     */
    public static final int CHOOSE_DEPT = 1;

    /**
     * Read from local storage in onCreate; chooseDept, chooseCategory and choosePerson read its
     * department and adviseTypes, so it must be non-null before they run.
     */
    public LoginBean loginBean;

    public OutputUtil outputUtil;
    //关键字
    EditText etKeyValue;
    //部门选择
     TextView tvDept;
    //栏目选择
     TextView tvCategory;
    /**
     * Status views; updateLocal labels each from a numeric status code, and tvStatusClick flips
     * the Boolean tag that drives its colour.
     */
    TextView tvModify, tvShenhe, tvSubmit, tvDoing, tvCheck, tvMoneyCheck, tvFinish, tvOverdue;
    TextView tvGrantPoint, tvEmpty;
    public List<Integer> statusList;//选择具体建议状态的集合

    /**
     * Saved filter state loaded in onCreate; restoreDefaultTime takes a bean of this type to put
     * the dates and preset back.
     */
    public FilterSelectedBean filterSelectedBean;
    /**
     * The whole list is passed to closeSoftWareKeyboard before onSubmit when the right title-bar
     * button is clicked.
     */
    public List<EditText> editTexts = new ArrayList<>();

    TextView tvSearch, tvDeptLeft, tvCategoryLeft, tvTimeLeft, tvStateLeft, tvAreaLeft;
    //过滤的所有的view
    TextView tvAMonth, tvYearStart, tvYearEnd, tvThreeMonth, tvHalfYear;
    //全部的时间选择的初始值标志变量
    public int timePeriodIndex = -1;
    /**
     * Start and end of the range, set by showTimeStart/showTimeEnd, by the picker callback or by
     * restoreDefaultTime; null means that bound is unset, and isTimePeriod greys all presets if
     * either is null.
     */
    public Date endDate;//结束时间
    public Date startDate;//开始时间
    /**
     * Millisecond values of the saved dates, -1 when unset; only restoreDefaultTime sets them and
     * only clearTime resets them.
     */
    public long starTime = -1, endTime = -1;//传入的搜索时间，默认是-1
    /**
     * Reference dates with 1-based months, computed once in onCreate; calculationTime compares
     * picked dates against them to detect a preset range.
     */
    private int startAY, startAM, startAD;
    private int endY, endM, endD;
    private int startThreeY, startThreeM, startThreeD;
    private int startHalfY, startHalfM, startHalfD;
    //数据选择器
    public OptionsPickerView optionsPickerView;
    /**
     * Calendars behind the displayed dates; chooseTime(int) opens the picker at them, or at now
     * when they are null.
     */
    public Calendar startCalendar, endCalendar;//开始结束时间选择器
    //日期选择器
    public TimePickerView timePickView;
    public Set<Integer> tagIndexSet;

    //共用的初始化方法
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outputUtil = new OutputUtil();
        InputUtil inputUtil = new InputUtil();
        // Both objects are read under fixed keys and cast, so whatever is stored under those keys
        // must be of these types.
        loginBean = (LoginBean) inputUtil.readObjectFromLocal(this, "JYCreateL2");
        filterSelectedBean = (FilterSelectedBean) inputUtil.readObjectFromLocal(this, "local.filter.bean");
        // The reference dates must exist before calculationTime compares against them, and they
        // stay fixed at the moment the screen was created.
        initDatePeriodAndDateCurrent();
    }

    @Override
    public void loadDate() {

    }

    @Override
    public void initView() {

    }

    public void initListener() {

    }

    /**
     * des:修改语言后更新UI
     * param:[]
     * return:void返回类型
     */
    @Override
    public void updateLocal() {
        // The base class updates first; every view is then null-checked because this class never
        // assigns them, so views a subclass leaves unset are skipped.
        super.updateLocal();
        if (titleBar != null) {
            titleBar.getTvTitleCh().setText(LanguageUtil.getValueByRedId(BaseFilterActivity.this,
                    R.string.Filter_ch, R.string.Filter_en));
            titleBar.getTvRightCh().setText(LanguageUtil.getValueByRedId(BaseFilterActivity.this,
                    R.string.Confirm_ch, R.string.Confirm_en));
            titleBar.getTvLeftCh().setText(LanguageUtil.getValueByRedId(BaseFilterActivity.this,
                    R.string.clear_ch, R.string.clear_en));
        }

        if (tvSearch != null) {
            tvSearch.setText(LanguageUtil.getValueByRedId(BaseFilterActivity.this,
                    R.string.Filter_ch, R.string.Filter_en));
        }
        if (etKeyValue != null) {
            etKeyValue.setHint(LanguageUtil.getValueByRedId(BaseFilterActivity.this,
                    R.string.Filer_Content_Placehold_ch, R.string.Filer_Content_Placehold_en));
        }
        if (tvDeptLeft != null) {
            tvDeptLeft.setText(LanguageUtil.getValueByRedId(BaseFilterActivity.this,
                    R.string.Filter_Dept_ch, R.string.Filter_Dept_en));
        }
        if (tvCategoryLeft != null) {
            tvCategoryLeft.setText(LanguageUtil.getValueByRedId(BaseFilterActivity.this,
                    R.string.Filter_Category_ch, R.string.Filter_Category_en));
        }
        if (tvTimeLeft != null) {
            tvTimeLeft.setText(LanguageUtil.getValueByRedId(BaseFilterActivity.this,
                    R.string.Filter_Date_ch, R.string.Filter_Date_en));
        }
        if (tvStateLeft != null) {
            tvStateLeft.setText(LanguageUtil.getValueByRedId(BaseFilterActivity.this,
                    R.string.Filter_Status_ch, R.string.Filter_Status_en));
        }
        if (tvAreaLeft != null) {
            tvAreaLeft.setText(LanguageUtil.getValueByRedId(BaseFilterActivity.this,
                    R.string.Filter_Area_ch, R.string.Filter_Area_en));
        }
        if (tvDept != null) {
            tvDept.setHint(LanguageUtil.getValueByRedId(BaseFilterActivity.this,
                    R.string.all_ch, R.string.all_en));
        }
        if (tvCategory != null) {
            tvCategory.setHint(LanguageUtil.getValueByRedId(BaseFilterActivity.this,
                    R.string.all_ch, R.string.all_en));
        }
        if (tvYearStart != null) {
            tvYearStart.setHint(LanguageUtil.getValueByRedId(BaseFilterActivity.this,
                    R.string.Filter_Date_Select_ch, R.string.Filter_Date_Select_en));
        }
        if (tvYearEnd != null) {
            tvYearEnd.setHint(LanguageUtil.getValueByRedId(BaseFilterActivity.this,
                    R.string.Filter_Date_Select_ch, R.string.Filter_Date_Select_en));
        }
        if (tvAMonth != null) {
            tvAMonth.setText(LanguageUtil.getValueByRedId(BaseFilterActivity.this,
                    R.string.Filter_Date_Last_Month_ch, R.string.Filter_Date_Last_Month_en));
        }
        if (tvThreeMonth != null) {
            tvThreeMonth.setText(LanguageUtil.getValueByRedId(BaseFilterActivity.this, R.string.Filter_Date_Last_Three_Month_ch, R.string.Filter_Date_Last_Three_Month_en));
        }
        if (tvHalfYear != null) {
            tvHalfYear.setText(LanguageUtil.getValueByRedId(BaseFilterActivity.this, R.string.Filter_Date_Last_Half_Year_ch, R.string.Filter_Date_Last_Half_Year_en));
        }

        // Each label comes from LanguageUtil.getAdviseStatusValue with a status code; the codes
        // are not in view order (tvModify uses 8, tvShenhe 1, tvOverdue 666).
        if (tvModify != null) {
            tvModify.setText(LanguageUtil.getAdviseStatusValue(BaseFilterActivity.this, 8));
        }
        if (tvShenhe != null) {
            tvShenhe.setText(LanguageUtil.getAdviseStatusValue(BaseFilterActivity.this, 1));
        }
        if (tvSubmit != null) {
            tvSubmit.setText(LanguageUtil.getAdviseStatusValue(BaseFilterActivity.this, 2));
        }

        if (tvDoing != null) {
            tvDoing.setText(LanguageUtil.getAdviseStatusValue(BaseFilterActivity.this, 3));
        }
        if (tvCheck != null) {
            tvCheck.setText(LanguageUtil.getAdviseStatusValue(BaseFilterActivity.this, 4));
        }

        if (tvMoneyCheck != null) {
            tvMoneyCheck.setText(LanguageUtil.getAdviseStatusValue(BaseFilterActivity.this, 5));
        }

        if (tvFinish != null) {
            tvFinish.setText(LanguageUtil.getAdviseStatusValue(BaseFilterActivity.this, 6));
        }

        if (tvOverdue != null) {
            tvOverdue.setText(LanguageUtil.getAdviseStatusValue(BaseFilterActivity.this, 666));
        }
    }

    //获取三个时间段的起始日期和当前日期
    public void initDatePeriodAndDateCurrent() {
        // Four separate instances so each month offset starts from now rather than stacking.
        // Calendar clamps the day: if today is the 31st and the earlier month has 30 days, the
        // start day becomes the 30th. MONTH is 0-based, hence the +1 (March is 2, stored as 3).
        Calendar calendar = Calendar.getInstance();
        Calendar calendarAmonth = Calendar.getInstance();
        Calendar calendarThreeMonth = Calendar.getInstance();
        Calendar calendarHalfMonth = Calendar.getInstance();
        //获取近一月
        calendarAmonth.add(Calendar.MONTH, -1);
        startAY = calendarAmonth.get(Calendar.YEAR);
        startAM = calendarAmonth.get(Calendar.MONTH) + 1;
        startAD = calendarAmonth.get(Calendar.DATE);
        //获取近三月
        calendarThreeMonth.add(Calendar.MONTH, -3);
        startThreeY = calendarThreeMonth.get(Calendar.YEAR);
        startThreeM = calendarThreeMonth.get(Calendar.MONTH) + 1;
        startThreeD = calendarThreeMonth.get(Calendar.DATE);
        //获取近半年
        calendarHalfMonth.add(Calendar.MONTH, -6);
        startHalfY = calendarHalfMonth.get(Calendar.YEAR);
        startHalfM = calendarHalfMonth.get(Calendar.MONTH) + 1;
        startHalfD = calendarHalfMonth.get(Calendar.DATE);
        //当前日期
        endY = calendar.get(Calendar.YEAR);
        endM = calendar.get(Calendar.MONTH) + 1;
        endD = calendar.get(Calendar.DATE);
    }

    //建议状态的点击事件 true 时变蓝色，false变回来灰色
    public void tvStatusClick(TextView tvStatus) {
        // The tag must already hold a Boolean; true shows blue, false grey, via tvColorChange.
        boolean tag = (boolean) tvStatus.getTag();
        tvStatus.setTag(!tag);
        tvColorChange(tvStatus);
    }

    //选择部门
    public void chooseDept() {
        // Opens the picker in department-only mode with the user's own department as the tree root
        // and an empty preselected-name list.
        DepartmentBean departmentBean = loginBean.department;
        Intent checkedDept = new Intent(this, ChooseDeptOrEmployeeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("departmentBean", departmentBean);
        bundle.putString("mode", "ONLY_DEPT");
        bundle.putStringArrayList("deptName", new ArrayList<String>());
        checkedDept.putExtras(bundle);
        startActivityForResult(checkedDept, CHOOSE_DEPT);
    }

    //选择种类
    public void chooseCategory(int companyModelTypeId) {
        // -1 means no filtering and passes every advise type; otherwise only types whose modelType
        // equals the id pass. Example: id 2 with types of modelType 1, 2, 2 sends two entries. The
        // cast below works because list is created as an ArrayList.
        List<AdviseTypesBean> list = new ArrayList<>();
        if (companyModelTypeId == -1) {
            list.addAll(loginBean.adviseTypes);
        } else {
            for (AdviseTypesBean adviseTypesBean : loginBean.adviseTypes) {
                if (adviseTypesBean.modelType == companyModelTypeId) {
                    list.add(adviseTypesBean);
                }
            }
        }
        Intent it = new Intent(this, CategoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("adviseTypes", (ArrayList<? extends Parcelable>) list);
        it.putExtras(bundle);
        it.putExtra("index", -1);
        startActivity(it);
    }
    //选择人
    public void choosePerson() {
        // Same picker as chooseDept but with an empty mode and started without a request code, so
        // no result is routed back here.
        Intent intent = new Intent(this, ChooseDeptOrEmployeeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("departmentBean", loginBean.department);
        bundle.putString("mode", "");
        bundle.putStringArrayList("deptName", new ArrayList<String>());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //选择工作类型
    public void chooseWorkType() {
    }

    //点击时分别为近一月、三个月、半年
    public void timeRangeClick(int position) {
        // All three tags are read before any is changed. The clicked preset toggles, the other two
        // are forced false, all three are recoloured, and tvIsClear then fills or clears the dates
        // from the clicked view's new tag. Example: clicking a selected one-month preset sets its
        // tag false, so tvIsClear clears the dates and resets timePeriodIndex from 0 back to -1.
        boolean aMonthTag = (boolean) tvAMonth.getTag();
        boolean threeMonthTag = (boolean) tvThreeMonth.getTag();
        boolean halfYearTag = (boolean) tvHalfYear.getTag();
        switch (position) {
            case 0:
                timePeriodIndex = 0;
                tvAMonth.setTag(!aMonthTag);
                tvThreeMonth.setTag(false);
                tvHalfYear.setTag(false);
                tvColorChange(tvAMonth);
                tvColorChange(tvThreeMonth);
                tvColorChange(tvHalfYear);
                tvIsClear(tvAMonth, 0);
                break;
            case 1:
                timePeriodIndex = 1;
                tvAMonth.setTag(false);
                tvThreeMonth.setTag(!threeMonthTag);
                tvHalfYear.setTag(false);
                tvColorChange(tvAMonth);
                tvColorChange(tvThreeMonth);
                tvColorChange(tvHalfYear);
                tvIsClear(tvThreeMonth, 1);
                break;
            case 2:
                timePeriodIndex = 2;
                tvAMonth.setTag(false);
                tvThreeMonth.setTag(false);
                tvHalfYear.setTag(!halfYearTag);
                tvColorChange(tvAMonth);
                tvColorChange(tvThreeMonth);
                tvColorChange(tvHalfYear);
                tvIsClear(tvHalfYear, 2);
                break;
        }
    }

    //根据tag切换选中与未选中的颜色
    public void tvColorChange(TextView tvColor) {
        // Colour follows the tag alone, so callers must set the tag before calling this.
        boolean tag = (boolean) tvColor.getTag();
        if (tag) {
            tvColor.setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
            tvColor.setBackgroundResource(R.drawable.shape_blue);
        } else {
            tvColor.setTextColor(ContextCompat.getColor(this, R.color.grey_color1));
            tvColor.setBackgroundResource(R.drawable.shape_grey);
        }
    }

    //监听区间被改变的方法
    public void tvIsClear(TextView tv, int index) {
        // When selected, showTimeStart and showTimeEnd also store startDate/endDate and both
        // Calendars as side effects; when deselected, every range field is cleared and no preset
        // index remains.
        boolean tag = (boolean) tv.getTag();
        if (tag) {
            tvYearStart.setText(showTimeStart(index));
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

    //根据时间段计算开始时间并返回展示文本
    public String showTimeStart(int index) {

        // An index outside 0–2 leaves the offset at zero, so the start becomes today.
        Calendar now = Calendar.getInstance();
        switch (index) {
            case 0:
                now.add(Calendar.MONTH, -1);
                break;
            case 1:
                now.add(Calendar.MONTH, -3);
                break;
            case 2:
                now.add(Calendar.MONTH, -6);
                break;
        }
        startDate = now.getTime();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        int date = now.get(Calendar.DATE);
        // The same Calendar is kept so chooseTime(0) opens the picker at this start. The returned
        // text is not zero-padded (month 3, day 5 gives "-3-5"), unlike the picker's yyyy-MM-dd
        // text.
        startCalendar = now;
        return year + "-" + month + "-" + date;
    }

    public String showTimeEnd() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The stored end Date carries the current time of day, not midnight.
        int M = calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DATE);
        endDate = calendar.getTime();
        endCalendar = calendar;
        return year + "-" + (M + 1) + "-" + d;
    }

    //根据参数展示对应的数据信息选择器
    public void chooseTime(int index) {
        // 0 opens the start picker and 1 the end picker, each at its stored Calendar or now; any
        // other index does nothing.
        switch (index) {
            case 0:
                if (startCalendar != null) {
                    chooseTime(startCalendar, 0);
                } else {
                    chooseTime(Calendar.getInstance(), 0);
                }
                break;
            case 1:
                if (endCalendar != null) {
                    chooseTime(endCalendar, 1);
                } else {
                    chooseTime(Calendar.getInstance(), 1);
                }
                break;
        }

    }

    //根据开始结束时间算出开始的区间建议选择展示
    public void isTimePeriod() {
        if (startDate == null || endDate == null) {
            initTimePeriodTextView();
        } else {
            calculationTime(startDate, endDate);
        }
    }

    //计算时间
    public void calculationTime(Date startDate, Date endDate) {
        // Only year, month and day are compared, so time of day is ignored, and a preset matches
        // only when the end equals the creation-day date. Example: start equal to the three-month
        // reference and end today calls timeRangeClick(1), which selects it and rewrites both
        // texts and dates from a fresh now.
        Calendar start = Calendar.getInstance();
        start.setTime(startDate);
        int startY = start.get(Calendar.YEAR);
        int startM = start.get(Calendar.MONTH) + 1;
        int startD = start.get(Calendar.DATE);

        Calendar end = Calendar.getInstance();
        end.setTime(endDate);
        int EndY = end.get(Calendar.YEAR);
        int EndM = end.get(Calendar.MONTH) + 1;
        int EndD = end.get(Calendar.DATE);

        if (startY == startAY && startM == startAM && startD == startAD
                && EndY == endY && EndM == endM && EndD == endD) {

            boolean AMonthTag = (boolean) tvAMonth.getTag();
            // Guarded because timeRangeClick toggles: calling it on an already selected preset
            // would deselect it and clear the dates.
            if (!AMonthTag) {
                timeRangeClick(0);
            }
        } else if (startY == startThreeY && startM == startThreeM && startD == startThreeD
                && EndY == endY && EndM == endM && EndD == endD) {
            boolean tag = (boolean) tvThreeMonth.getTag();
            if (!tag) {
                timeRangeClick(1);
            }
        } else if (startY == startHalfY && startM == startHalfM && startD == startHalfD
                && EndY == endY && EndM == endM && EndD == endD) {
            boolean tag = (boolean) tvHalfYear.getTag();
            if (!tag) {
                timeRangeClick(2);
            }
        } else {
            // No preset matches: all go grey and the index returns to -1, while the picked dates
            // themselves stay.
            initTimePeriodTextView();
        }
    }

    //初始化时间区间容器使他们都变成灰色
    public void initTimePeriodTextView() {
        timePeriodIndex = -1;
        tvAMonth.setTag(false);
        tvThreeMonth.setTag(false);
        tvHalfYear.setTag(false);
        tvColorChange(tvAMonth);
        tvColorChange(tvThreeMonth);
        tvColorChange(tvHalfYear);
    }

    //展示输入给定时间的选择器
    public void chooseTime(Calendar date, final int type) {
        //选取指定日期后的点击确认的监听事件
        timePickView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
                String time = dateFormater.format(date);
                switch (type) {
                    case 0:
                        startDate = date;
                        tvYearStart.setText(time);
                        isTimePeriod();
                        break;
                    case 1:
                        endDate = date;
                        tvYearEnd.setText(time);
                        isTimePeriod();
                        break;
                }

            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)// 年月日
                .build();
        // Shown first, then moved to the given Calendar as its starting selection.
        timePickView.show();
        timePickView.setDate(date);
    }

    public void finishTheActivity() {
        finish();
    }

    //恢复默认的筛选条件方法
    public void restoreDefault() {
    }

    public void formatView() {
    }

    //点击clear后清空时间选项
    public void clearTime() {
        // Unlike tvIsClear, this also resets starTime/endTime and the tags on the two date views.
        // The presets are recoloured directly and tagged false after, which leaves the same state
        // tvColorChange would.
        tvYearStart.setText("");
        tvYearEnd.setText("");
        tvYearStart.setTag(false);
        tvYearEnd.setTag(false);
        startDate = null;
        starTime = -1;
        endDate = null;
        endTime = -1;
        startCalendar = null;
        endCalendar = null;
        tvAMonth.setTextColor(ContextCompat.getColor(this, R.color.grey_color1));
        tvAMonth.setBackgroundResource(R.drawable.shape_grey);
        tvThreeMonth.setTextColor(ContextCompat.getColor(this, R.color.grey_color1));
        tvThreeMonth.setBackgroundResource(R.drawable.shape_grey);
        tvHalfYear.setTextColor(ContextCompat.getColor(this, R.color.grey_color1));
        tvHalfYear.setBackgroundResource(R.drawable.shape_grey);
        tvAMonth.setTag(false);
        tvThreeMonth.setTag(false);
        tvHalfYear.setTag(false);
        timePeriodIndex = -1;
    }


    //恢复默认的日期选择的方法
    public void restoreDefaultTime(FilterSelectedBean filterSelectedBean) {

        // Only non-null saved dates replace the current ones, so a null saved date keeps whatever
        // is already set. The preset is restored by tag and colour alone, without touching the
        // other two presets or recomputing dates; a timePeriod other than -1, 0, 1 or 2 changes
        // nothing.
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        //恢复时间选择器中的时间
        if (filterSelectedBean.startDate != null) {
            startDate = filterSelectedBean.startDate;
            starTime = filterSelectedBean.startDate.getTime();
            tvYearStart.setText(dateFormater.format(startDate));
        }
        if (filterSelectedBean.endDate != null) {
            endDate = filterSelectedBean.endDate;
            endTime = filterSelectedBean.endDate.getTime();
            tvYearEnd.setText(dateFormater.format(endDate));
        }
        //恢复固定时间段选取图标

        if (filterSelectedBean.timePeriod != -1) {
            switch (filterSelectedBean.timePeriod) {
                case 0:
                    timePeriodIndex = filterSelectedBean.timePeriod;
                    tvAMonth.setTag(true);
                    tvAMonth.setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
                    tvAMonth.setBackgroundResource(R.drawable.shape_blue);
                    break;
                case 1:
                    timePeriodIndex = filterSelectedBean.timePeriod;
                    tvThreeMonth.setTag(true);
                    tvThreeMonth.setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
                    tvThreeMonth.setBackgroundResource(R.drawable.shape_blue);
                    break;
                case 2:
                    timePeriodIndex = filterSelectedBean.timePeriod;
                    tvHalfYear.setTag(true);
                    tvHalfYear.setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
                    tvHalfYear.setBackgroundResource(R.drawable.shape_blue);
                    break;
            }
        }
    }

    //点击提交筛选之后的逻辑
    //点击确定按钮
    public void onSubmit() {
    }

    @Override
    public void onClick(View v) {
        // ll_left calls formatView and ll_right closes the keyboard then calls onSubmit, both
        // empty here. The date views open pickers, and the three preset views go through
        // timeRangeClick with indexes matching timePeriodIndex.
        switch (v.getId()) {
            case R.id.ll_left:
                formatView();
                break;
            case R.id.ll_right:
                closeSoftWareKeyboard(editTexts);
                onSubmit();
                break;
            case R.id.tv_year_start:
                chooseTime(0);
                break;
            case R.id.tv_year_end:
                chooseTime(1);
                break;
            case R.id.tv_a_month:
                timeRangeClick(0);
                break;
            case R.id.tv_three_month:
                timeRangeClick(1);
                break;
            case R.id.tv_half_year:
                timeRangeClick(2);
                break;
        }
    }

}
