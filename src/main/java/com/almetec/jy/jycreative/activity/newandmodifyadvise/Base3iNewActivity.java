/*
 * Base screen for creating or resubmitting an advice, holding the state its subclasses fill: the
 * proposer id, the chosen area ids at up to four levels with their joined display text, the
 * selected date and the logged-in user read in onCreate. Filter results arrive through
 * onEventMainThread, which updates the proposer and area fields. When an existing advice's images
 * are loaded, modifyAdviseImage queues thumbnail downloads on a single-thread executor. The last
 * download posts message 3 to mHandler, which on the main thread saves every bitmap and appends it
 * to the image grid. Employee lookups started by onAddIntegrator come back through mHandler as
 * message 7.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.almetec.jy.jycreative.activity.BboCheckItemsActivity;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.ImagePathBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.selectPictrue.Bimp;
import com.almetec.jy.jycreative.utils.BitmapManager;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.KeyBoardUtils;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;

public class Base3iNewActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Filled by the download thread in queue order and read by saveBitmap on the main thread once
     * the last download has posted its message.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();
    private List<String> pathList = new ArrayList<>();

    /**
     * -1 means no proposer is chosen yet; initPerson sets it from the login user, or a
     * single-person filter event sets it.
     */
    public long proposerId = -1;
    public RelativeLayout rlPerson;
    public RelativeLayout rlRoot;
    public TextView tvPerson;
    public TitleBar titleBar;
    public Date dateSelected;
    public String areaName = "";//选择的责任区域
    /**
     * All area ids use -1 for a level that was not chosen.
     */
    public long areaLineId = -1;//选择的责任线路
    public long areaStationId = -1;//选择的责任车站
    public long areaDeviceId = -1;//选择的责任设备
    public long areaId = -1;//区域Id
    public String areasValue = "";//区域拼串，用做展示

    public TimePickerView timePickerView;

    /**
     * Created during field setup on the main thread, so the grid update in saveBitmap and the
     * employee formatting run there even though downloads run on the executor.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    // Only the last queued download sends a real index; -1 marks messages that
                    // must not trigger a save.
                    if (msg.arg1 != -1) {
                        saveBitmap(bitmapList);
                    }
                    break;
                case 7:
                    // Message 7 carries the employee list requested by onAddIntegrator.
                    if (msg.getData() != null) {
                        Bundle bundle = msg.getData();
                        formatEmpToDeptAndEmp(bundle);
                    }
                    break;
            }
        }
    };

    public LoginBean loginBean;

    public int modelType;
    public long companyModelsId;
    public boolean isResubmit; // 是否是重新提交

    @Override
    @Subscribe
    public void onEventMainThread(EventFilterBean filterBean) {
        super.onEventMainThread(filterBean);
        // Type -1 marks a single-person selection; the name shown follows the app language, and
        // proposerId is updated even when tvPerson is not bound.
        if (filterBean != null && filterBean.eventEmployeeBeanEvent != null && filterBean.eventEmployeeBeanEvent.employee != null && filterBean.type == -1) {//接于单一人员筛选
            Employee employee = filterBean.eventEmployeeBeanEvent.employee;
            if (tvPerson != null) {
                tvPerson.setText(LanguageUtil.getValueByString(employee.name, employee.englishName));
            }
            proposerId = employee.id;
        }
        if (filterBean != null && filterBean.eventBusAreaBean != null && filterBean.eventBusAreaBean.areas != null && filterBean.eventBusAreaBean.areas.size() > 0) {//接住区域筛选
            // Every level is reset first, so ids from an earlier, deeper selection cannot survive
            // a shorter one.
            areaId = -1;
            areaLineId = -1;
            areaStationId = -1;
            areaDeviceId = -1;
            areasValue = "";
            List<AreasBean> areas = filterBean.eventBusAreaBean.areas;
            for (int i = 0; i < areas.size(); i++) {
                if (i == areas.size() - 1) {//最后一项不加连接符
                    areasValue += LanguageUtil.getValueByString(areas.get(i).name, areas.get(i).englishName);
                } else {
                    areasValue = String.format("%s%s-", areasValue, LanguageUtil.getValueByString(areas.get(i).name, areas.get(i).englishName));
                }
                switch (areas.get(i).level) {
                    case 1:
                        areaId = areas.get(i).id;
                        break;
                    case 2:
                        areaLineId = areas.get(i).id;
                        break;
                    case 3:
                        areaStationId = areas.get(i).id;
                        break;
                    case 4:
                        areaDeviceId = areas.get(i).id;
                        break;
                }
            }
            // 按选择的层级数清空更深层级的Id
            switch (areas.size()) {
                // Cases fall through: one chosen level clears line, station and device; two levels
                // clear station and device; three clear device; four or more clear nothing.
                case 1:
                    areaLineId = -1;
                case 2:
                    areaStationId = -1;
                case 3:
                    areaDeviceId = -1;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The logged-in user is read from local storage; initPerson and onAddIntegrator use it
        // without a null check.
        loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1");
        // Without extras, modelType and companyModelsId stay 0, and missing keys also read as 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            modelType = getIntent().getExtras().getInt("modelType");
            companyModelsId = getIntent().getExtras().getLong("companyModelsId");
        }
    }

    @Override
    public void initView() {

    }

    /**
     * 更新上下文回调
     */
    @Override
    public void updateLocal() {
        super.updateLocal();
        // Re-applies the resubmit title after a language change, since the title text is fetched
        // through getText.
        if (isResubmit) {
            titleBar.getTvTitleCh().setText(getText("重新提交"));
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    /**
     * 设置选择事件
     */
    public void initListener() {
        // Clicks on the person row go to onClick; a layout without that row gets no listener.
        if (rlPerson != null) {
            rlPerson.setOnClickListener(this);
        }
    }

    /**
     * 初始化提出人
     *
     * @param tvPerson
     */
    public void initPerson(TextView tvPerson) {
        // A null name shows as empty text.
        tvPerson.setText(loginBean.user.name == null ? "" : loginBean.user.name);
        proposerId = loginBean.user.id;
    }

    public void initTitleBar() {
        titleBar.getTvTitleCh().setText(getText("新建"));
    }

    @Override
    public void loadDate() {

    }

    public void onSubmit(int type) {
    }

    public void clearValue() {
    }

    public void onSubmit() {
    }

    public void onResubmitSuggestion() {
    }

    /**
     * 恢复普通建议页面内容
     */
    public void restoreCommonSuggestionPageContent() {
        if (titleBar != null) {
            titleBar.getTvTitleCh().setText(getText("重新提交"));
        }
    }

    /**
     * 恢复快速建议页面标题
     */
    public void restoreFastSuggestionPageContent() {

    }

    public void onAddIntegrator(int requestID) {
        List<String> departmentIds = new ArrayList<>();
        // The department's display name in the current language is the list entry; the result
        // comes back to mHandler as message 7.
        departmentIds.add(LanguageUtil.getValueByString(loginBean.department.name, loginBean.department.englishName));
        getEmpListByDeptId(departmentIds, loginBean.department, requestID, 7, mHandler);
    }

    /**
     * 设置区域
     *
     * @param areas
     * @param pickerViewClickListener
     */
    public void chooseArea(List<EditText> ets, List<String> areas, OnPickViewClickListener pickerViewClickListener) {
        this.showPickView(this, ets, areas, pickerViewClickListener);
    }

    /**
     * Flat list built by findAllType and searched by finTypeByID; it is never cleared here, so
     * each findAllType call appends again.
     */
    List<AdviseTypesBean> types = new ArrayList<>();

    public void findAllType(List<AdviseTypesBean> adviseTypesBeans) {
        if (adviseTypesBeans != null && adviseTypesBeans.size() > 0) {
            // Depth-first: each type is added before its children, so A with child B, then sibling
            // C, gives A, B, C.
            for (AdviseTypesBean bean : adviseTypesBeans) {
                types.add(bean);
                findAllType(bean.adviseTypes);
            }
        }
    }

    public AdviseTypesBean finTypeByID(long id) {
        AdviseTypesBean typeName = null;
        // Linear scan with no early exit, so the last match wins; the result is null when no id
        // matches.
        for (AdviseTypesBean bean : types) {
            if (bean.id == id) {
                typeName = bean;
            }
        }
        return typeName;
    }

    /**
     * 选择时间
     *
     * @param ets    需要收起键盘的EditText
     * @param tvTime 时间赋值的实体Tv
     */
    public void chooseDate(List<EditText> ets, final TextView tvTime) {
        // The keyboard is hidden first so it does not cover the picker; a new picker is built on
        // each call.
        closeSoftWareKeyboard(ets);
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // dateSelected keeps the full Date while tvTime shows only year through minute.
                dateSelected = date;
                tvTime.setText(DateUtil.changeYearMonthDayHourMinute(date.getTime()));
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN).build();
        timePickerView.show();
    }

    public void hideKeyBoard(List<EditText> ets) {
        // A null or empty list does nothing.
        if (ets != null && ets.size() != 0) {
            for (EditText et : ets) {
                KeyBoardUtils.closeKeybord(et, this);
            }
        }
    }

    /**
     * 打开BBO检查项页面
     *
     * @param checkType 模式类型
     */
    public void checkBboItem(long checkType) {
        // An empty result shows a toast and opens nothing.
        List<AdviseTypesBean> adviseTypesBeans = findAdviseTypesByModelType(checkType);
        if (adviseTypesBeans == null || adviseTypesBeans.size() == 0) {
            showShortToast(getText("暂无数据"));
            return;
        }
        Bundle bundle = new Bundle();
        // The cast requires the returned list to be an ArrayList; any other List type throws
        // ClassCastException.
        bundle.putParcelableArrayList("adviseTypesBeanList", (ArrayList<? extends Parcelable>) adviseTypesBeans);
        startActivity(BboCheckItemsActivity.class, bundle);
    }

    /**
     * 修改单新增图片使用
     */
    @Override
    public void modifyAdviseImage(List<String> images) {
        // Old bitmaps are dropped so the save sees only this request's images.
        if (bitmapList == null) {
            bitmapList = new ArrayList<>();
        } else {
            bitmapList.clear();
        }
        for (int i = 0; i < images.size(); i++) {
            // Only the final image passes its index. For example, three images queue -1, -1, 2, so
            // one save runs. An empty list queues nothing and never saves.
            getBitmapByUrl(images.get(i), i == images.size() - 1 ? i : -1);
        }
    }

    /**
     * Downloads the thumbnail of one uploaded image into bitmapList; mHandler's case 3 follows.
     */
    public void getBitmapByUrl(final String url, final int index) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The save is signalled only once the bitmap is in bitmapList; the download's own
                // message carries -1, which the handler skips.
                bitmapList.add(BitmapManager.getBitmap(-1, "https://oss-bucket.example/" + url + "-thumbnail.jpg", mHandler));
                if (index != -1) {
                    mHandler.sendMessage(mHandler.obtainMessage(3, index, 0));
                }
            }
        });
    }

    /**
     * One thread runs the downloads in the order they were queued, so the last one, which triggers
     * the save, finishes after all earlier bitmaps are in bitmapList.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * Each bitmap is written to a file named by its index and added to the image grid's paths and
     * bitmaps. An IOException skips that bitmap in both lists, so they stay the same length.
     */
    public void saveBitmap(List<Bitmap> bitmaps) {
        pathList.clear();
        for (int i = 0; i < bitmaps.size(); i++) {
            try {
                String pathAfter = Bimp.saveBitmap(bitmaps.get(i), this, i);
                // Appends to the grid's existing lists rather than replacing them, so images
                // already in the grid stay first.
                List<ImagePathBean> imagePaths = gridAdapterNew.getList();
                imagePaths.add(new ImagePathBean(pathAfter));
                gridAdapterNew.setList(imagePaths);
                List<Bitmap> list = gridAdapterNew.getBitmaps();
                list.add(bitmaps.get(i));
                gridAdapterNew.setBitmaps(list);
                gridAdapterNew.notifyDataSetChanged();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
