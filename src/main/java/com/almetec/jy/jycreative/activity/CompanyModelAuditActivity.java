/*
 * Builds a company-template audit checklist screen. onCreate loads the saved login and the
 * company's model type, then initView flattens that model type's advise types into list1, a single
 * list of category rows each followed by its child items, and shows it in a RecyclerView under an
 * inflated header for proposer, area, department and shift. Header choices arrive through a picker
 * callback and EventBus events and are kept in the id fields, while adapter callbacks write each
 * item's pass flag, description, reason and photo keys back into list1. Photos reach the row
 * recorded in currentClickIndex through mHandler message codes. Confirm validates department, area
 * and failed items, builds checkList, posts it with addAuditCheckList and closes the screen on
 * success.
 */
package com.almetec.jy.jycreative.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.AuditNewAdapter;
import com.almetec.jy.jycreative.adapter.GridAdapterNew;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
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
import com.almetec.jy.jycreative.photoShow.ShowPicActivity;
import com.almetec.jy.jycreative.selectPictrue.Bimp;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.almetec.jy.jycreative.widget.WrapContentLinearLayoutManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as its own click listener for the title bar's right button and the header rows; onClick
 * dispatches on the view id.
 */
public class CompanyModelAuditActivity extends BaseActivity implements View.OnClickListener {

    //<editor-fold desc="Field">

    @ViewInject(R.id.recycle_view)
    RecyclerView recyclerView;
    /**
     * When hasHeader() is true the header takes adapter position 0, so list1 index i is shown at
     * adapter position i + 1 (see OnMyAdapterNotifyListener).
     */
    AuditNewAdapter adapter3;
    List<AdviseTypesBean> parentList = new ArrayList<AdviseTypesBean>();
    List<CheckListDetailBean> childList = new ArrayList<CheckListDetailBean>();
    /**
     * Passed to showPickView in showClassRunList; nothing in this class adds to it.
     */
    List<EditText> editTexts = new ArrayList<>();
    @ViewInject(R.id.title_bar)
    TitleBar titleBar;
    @ViewInject(R.id.rl_root)
    RelativeLayout rlRoot;
    LoginBean loginBean;
    /**
     * Flat rows built by setDateList: type 0 for a category and type 1 for each of its items, with
     * list index used as the row position in every callback.
     */
    List<CheckAllBean> list1;
    RelativeLayout rlEmployee;
    RelativeLayout rlArea;
    RelativeLayout rlDept;
    RelativeLayout rlClass;
    TextView tvEmployee;
    TextView tvArea;
    TextView tvClass;
    TextView tvDept;
    private GridAdapterNew gridAdapter;
    /**
     * Starts at -1, becomes the logged-in user's id in initView and is replaced when an employee
     * event arrives.
     */
    private long proposalId = -1;
    private long employeeId = -1;
    /**
     * Stays -1 until a shift is picked; onCheckElement does not require it, so -1 can be
     * submitted.
     */
    private long classRunId = -1;
    public String areaName = "";
    /**
     * Each area id is -1 until that level is chosen; all four are reset on every area row click,
     * and only areaId is required before submitting.
     */
    public long areaLineId = -1;
    public long areaStationId = -1;
    public long areaDeviceId = -1;
    public long areaId = -1;
    /**
     * -1 blocks submission in onCheckElement.
     */
    public long deptId = -1;
    OnMyAdapterNotifyListener onMyAdapterNotifyListener;
    TextView tvClassRunLeft;
    TextView tvDeptLeft;
    TextView tvAreaLeft;
    TextView tvCheckPersonLeft;

    //</editor-fold>
    private OnNetRequest onNetRequest1;
    /**
     * Kept so onDestroy can dismiss the submit request's dialog.
     */
    private OnNetRequest onNetRequest2;
    /**
     * Selects the advise types shown, the header label set in updateView, the area chooser call
     * and the submitted audit.
     */
    private int modelType;

    //<editor-fold desc="EventBus">
    @Override
    @Subscribe
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        // Only employee events with type -1 are taken; they change both the shown name and
        // proposalId.
        if (event != null && event.eventEmployeeBeanEvent != null && event.eventEmployeeBeanEvent.employee != null && event.type == -1) {
            Employee employee = event.eventEmployeeBeanEvent.employee;
            proposalId = employee.id;
            tvEmployee.setText(LanguageUtil.getValueByString(employee.name, employee.englishName));
        }
        // Area events carry the chosen path from top level down; an empty list leaves the area
        // text and ids untouched.
        if (event != null && event.eventBusAreaBean != null && event.eventBusAreaBean.areas != null && event.eventBusAreaBean.areas.size() > 0) {
            List<AreasBean> areas = event.eventBusAreaBean.areas;
            String areasValue = "";
            for (int i = 0; i < areas.size(); i++) {
                if (i == areas.size() - 1) {
                    areasValue += LanguageUtil.getValueByString(areas.get(i).name, areas.get(i).englishName);
                } else {
                    areasValue += LanguageUtil.getValueByString(areas.get(i).name, areas.get(i).englishName) + "-";
                }
                // Levels outside 1 to 4 still appear in the text but set no id.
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
            tvArea.setText(areasValue);
        }
        // A department event fills both the shown name and deptId, which unblocks the first check
        // in onCheckElement.
        if (event != null && event.deptBeanEvent != null && event.deptBeanEvent.departmentBean != null) {
            tvDept.setText(LanguageUtil.getValueByString(event.deptBeanEvent.departmentBean.name, event.deptBeanEvent.departmentBean.englishName));
            deptId = event.deptBeanEvent.departmentBean.id;
        }
    }
    //</editor-fold>

    //<editor-fold desc="Activity的方法">

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_new);
        ViewUtils.inject(this);
        // loginBean must be read before initView, which dereferences loginBean.user on its first
        // line.
        loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL2");
        //根据公司的模板，具体的模板类型
        modelType = MyApplication.getMyApplication().getCompanyModelType();
        // initView needs modelType already set, because dealRecyclerView builds the rows from it.
        initView();
    }

    public void dealRecyclerView() {
        // list1 is rebuilt first so the adapter and every callback below work on the same list
        // object.
        setDateList(modelType);
        onMyAdapterNotifyListener = new OnMyAdapterNotifyListener();
        adapter3 = new AuditNewAdapter(this, list1, loginBean, new IChildItemClickListener() {

            @Override
            public void onContentClick(int pos, String value) {
                // Stores the typed description on the row; onCheckElement later requires it for
                // any row not marked OK.
                list1.get(pos).setContentPre(value);
            }

            @Override
            public void onResultClick(int pos, String value) {
                // Stores the typed reason, which is only sent for rows not marked OK.
                list1.get(pos).setExpectReason(value);
            }

            @Override
            public void onGridViewClick(int pos, List<String> pics, GridAdapterNew gAdapter) {
                // Remembers the row and its grid adapter so the upload success listener appends
                // the new key to this row.
                currentClickIndex = pos;
                gridAdapter = gAdapter;
            }

            @Override
            public void onGroupClick(int pos, boolean isTo3i) {
                list1.get(pos).setIsTo3i(isTo3i);
            }
        }, new ItemClickListener2() {
            @Override
            public void onIsExpand(int position, boolean isExpand) {
                // Toggles the stored flag and ignores the isExpand argument, then refreshes just
                // that row.
                list1.get(position).setIsExpand(!list1.get(position).getIsExpand());
                Log.v("点击qqq", "回调" + list1.get(position).getIsExpand());
                onMyAdapterNotifyListener.onNotify(position);

            }

            @Override
            public void onIsOk(int position, boolean isOk, boolean isExpand) {
                // Takes both values from the callback, so marking a row can also collapse or
                // expand it.
                list1.get(position).setIsExpand(isExpand);
                list1.get(position).setIsOk(isOk);
                onMyAdapterNotifyListener.onNotify(position);
            }
        }, new IImageShowViewCallBack() {

            @Override
            public void onDel(int position, int index) {
                // The row is recorded before removing so later photo additions target the same
                // row; index is the picture's place in that row's pics.
                currentClickIndex = position;
                List<String> pics = list1.get(position).getPics();
                pics.remove(index);
                onMyAdapterNotifyListener.onNotify(position);
            }

            @Override
            public void onMore(int position) {
                currentClickIndex = position;
                // Records the row before opening the picture source chooser so results from
                // onActivityResult and the upload land on it.
                onMoreClick(position, new ArrayList<>(), titleBar);
            }

            @Override
            public void onCheckPic(int position, int index, List<String> pics) {
                //进入图片浏览界面并浏览
                //封装
                String[] picUrls = new String[pics.size()];
                // Copies the keys into an array because the viewer receives them as a String[]
                // extra named "url", opened at "position" index.
                for (int i = 0; i < pics.size(); i++) {
                    picUrls[i] = pics.get(i);
                }
                Intent intent = new Intent(CompanyModelAuditActivity.this, ShowPicActivity.class);
                intent.putExtra("position", index);
                Bundle bundle = new Bundle();
                bundle.putStringArray("url", picUrls);
                intent.putExtras(bundle);
                startActivityForResult(intent, 102);
            }

        });
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter3);
        // getHeader also assigns the header views that initListener and updateView use, so this
        // must run before them.
        adapter3.setHeaderView(getHeader());
    }

    /**
     * Example: category A with items a1 and a2 and category B with none give [A(type 0), a1(type
     * 1), a2(type 1), B(type 0)] with indexes "0" to "3".
     */
    public void setDateList(int modelType) {
        list1 = new ArrayList<CheckAllBean>();
        List<AdviseTypesBean> list = findAdviseTypesByModelType(modelType);
        // A null or empty result leaves list1 empty, and onCheckElement then does nothing on
        // confirm.
        if (list != null && list.size() > 0) {
            for (AdviseTypesBean adviseType : list) {
                adviseType.isFirstCategory = true;
                CheckAllBean checkAllBean = new CheckAllBean();
                // Category rows are type 0 and are skipped when checkList is built.
                checkAllBean.setType(0);
                checkAllBean.setId(adviseType.id);
                checkAllBean.setName(adviseType.name);
                checkAllBean.setModelType(adviseType.modelType);
                checkAllBean.setAdviseTypeId(adviseType.id);
                list1.add(checkAllBean);
                if (adviseType.adviseTypes != null && adviseType.adviseTypes.size() > 0) {
                    for (AdviseTypesBean ad : adviseType.adviseTypes) {
                        ad.isFirstCategory = false;
                        CheckAllBean checkAllBean2 = new CheckAllBean();
                        // Item rows are type 1 and are the only rows submitted.
                        checkAllBean2.setType(1);
                        checkAllBean2.setId(ad.id);
                        checkAllBean2.setName(ad.name);
                        checkAllBean2.setAdviseTypeId(ad.id);
                        checkAllBean2.setModelType(ad.modelType);
                        list1.add(checkAllBean2);
                    }
                }
            }
            // Each row's index is its position in list1 stored as a string, assigned after all
            // rows are added.
            for (int i = 0; i < list1.size(); i++) {
                list1.get(i).setIndex(i + "");
            }
        }
    }


    /**
     * Posts the refresh to this thread's queue so it runs after the current work; unlike onNotify
     * it does not shift the position for a header.
     */
    private void specialUpdate(int position) {
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                adapter3.notifyItemChanged(position);
            }
        };
        handler.post(runnable);
    }

    @Override
    public void initView() {
        // The logged-in user is the default proposer until an employee event replaces it.
        proposalId = loginBean.user.id;
        // On upload success the returned key is appended to the pics of the row in
        // currentClickIndex and that row is refreshed.
        setOnLoadSuccessListener(new OnLoadSuccessListener() {
            @Override
            public void onSuccess(String objectKey) {
                // When currentClickIndex is -1 the key is not stored anywhere.
                if (currentClickIndex != -1) {
                    List<String> pics = list1.get(currentClickIndex).getPics();
                    // A row has no list until its first photo, so one is created and set back on
                    // the row.
                    if (pics == null) {
                        pics = new ArrayList<String>();
                    }
                    pics.add(objectKey);
                    list1.get(currentClickIndex).setPics(pics);
                    onMyAdapterNotifyListener.onNotify(currentClickIndex);
                }
            }
        });
        mGrayLayout = findViewById(R.id.gray_layout);
        // An empty grid adapter is in place before any row is clicked, so message -3 can call
        // getBitmaps on it.
        gridAdapter = new GridAdapterNew(CompanyModelAuditActivity.this, new ArrayList<Bitmap>(), new ArrayList<String>(), new ArrayList<String>());
        loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL2");
        // Rows and header first, then listeners on the header rows, then labels on the header
        // views.
        dealRecyclerView();
        initListener();
        employeeId = loginBean.userId;
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        // Only model types 4, 7 and 8 change the left labels; any other value keeps the labels
        // from the layout.
        switch (modelType) {
            case 4:
                tvCheckPersonLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Proposer_4)));
                tvAreaLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Area_4)));
                tvDeptLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Department_4)));
                tvClassRunLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Shift)));
                break;
            case 7:
                tvCheckPersonLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Proposer_7)));
                tvAreaLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Area_7)));
                tvDeptLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Department_7)));
                tvClassRunLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Shift)));
                break;
            case 8:
                tvCheckPersonLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Proposer_8)));
                tvAreaLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Area_8)));
                tvDeptLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Department_8)));
                tvClassRunLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Shift)));
                break;
        }
        // The placeholder hints are set for every model type.
        tvEmployee.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Placehold_Select)));
        tvDept.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Placehold_Select)));
        tvArea.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Placehold_Select)));
        tvClass.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Placehold_Select)));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        // The title and right button text are picked between the Chinese and English resources.
        titleBar.getTvTitleCh().setText(LanguageUtil.getValueByRedId(this, R.string.new_ch, R.string.new_en));
        titleBar.getTvRightCh().setText(LanguageUtil.getValueByRedId(this, R.string.Confirm_ch, R.string.Confirm_en));

    }

    public void initListener() {
        titleBar.getLlRight().setOnClickListener(this);
        // The header rows are null until getHeader runs, so each listener is set only when its
        // view exists.
        if (rlArea != null) {
            rlArea.setOnClickListener(this);
        }
        if (rlClass != null) {
            rlClass.setOnClickListener(this);
        }
        if (rlEmployee != null) {
            rlEmployee.setOnClickListener(this);
        }
        if (rlDept != null) {
            rlDept.setOnClickListener(this);
        }
    }


    public View getHeader() {
        // Inflated with rlRoot for layout params but not attached, because the adapter places it
        // as its header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_audit_new, rlRoot, false);
        rlArea = (RelativeLayout) headerView.findViewById(R.id.rl_area);
        rlClass = (RelativeLayout) headerView.findViewById(R.id.rl_class);
        rlEmployee = (RelativeLayout) headerView.findViewById(R.id.rl_employee);
        rlDept = (RelativeLayout) headerView.findViewById(R.id.rl_dept);
        tvEmployee = (TextView) headerView.findViewById(R.id.tv_employee);
        tvArea = (TextView) headerView.findViewById(R.id.tv_area);
        tvClass = (TextView) headerView.findViewById(R.id.tv_class);
        tvDept = (TextView) headerView.findViewById(R.id.tv_dept);
        tvCheckPersonLeft = (TextView) headerView.findViewById(R.id.tv_check_person_left);
        tvDeptLeft = (TextView) headerView.findViewById(R.id.tv_dept_left);
        tvAreaLeft = (TextView) headerView.findViewById(R.id.tv_area_left);
        tvClassRunLeft = (TextView) headerView.findViewById(R.id.tv_class_run_left);
        // A null user name is shown as an empty string.
        tvEmployee.setText(loginBean.user.name == null ? "" : loginBean.user.name);
        employeeId = loginBean.userId;
        return headerView;
    }

    //</editor-fold>

    //<editor-fold desc="Handler">

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // mHandler is handed to getClassRunList, compressImage and uptoOss and sent code 2 by
            // onSubmit; each case handles one of those results.
            switch (msg.what) {
                case 1:
                    showClassRunList();
                    break;
                case 5:
                    // Upload finished: the progress dialog closes and the key goes to the listener
                    // set in initView.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (onLoadSuccessListener != null) {
                        onLoadSuccessListener.onSuccess(objectKey);
                    }
                    break;
                case -3:
                    //压缩后的图片为空时提示上传失败，否则保存并上传
                    List<Bitmap> bitmaps = gridAdapter.getBitmaps();
                    // Without a compressed bitmap the upload is reported as failed and the dialog
                    // closed; otherwise the bitmap is saved and the saved path uploaded.
                    if (bitmaps != null) {
                        try {
                            if (bitmapCompress == null) {
                                showShortToast(LanguageUtil.getValueByRedId(CompanyModelAuditActivity.this, R.string.toast_upload_pic_fail_ch, R.string.toast_upload_pic_fail_en));
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                return;
                            }
                            // The grid's bitmap count is passed to saveBitmap; a failure here is
                            // only printed and no failure toast is shown.
                            String s = Bimp.saveBitmap(bitmapCompress, CompanyModelAuditActivity.this, bitmaps.size());
                            imagePath = s;
                            uptoOss(s, mHandler);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    // Submit succeeded: other screens are told through an EventBus event before
                    // this one closes.
                    showShortToast(LanguageUtil.getValueByRedId(CompanyModelAuditActivity.this, R.string.toast_new_success_ch, R.string.toast_new_success_en));
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    finish();
                    break;
                case 6:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
            }

        }
    };
    //</editor-fold>

    //<editor-fold desc="方法">

    public void showClassRunList() {
        // A null or empty shift list shows the no-data toast instead of the picker.
        if (classRunBeanList != null && classRunBeanList.size() != 0) {
            final List<String> classRunNameList = new ArrayList<>();
            for (ClassRunBean classRunBean : classRunBeanList) {
                classRunNameList.add(classRunBean.name == null ? "" : classRunBean.name);
            }
            showPickView(editTexts, classRunNameList, new BaseActivity.OnPickViewClickListener() {
                @Override
                public void onClick(int options1, int options2, int options3) {
                    // options1 indexes classRunNameList and classRunBeanList alike because the
                    // names were added in list order.
                    tvClass.setText(classRunNameList.get(options1));
                    classRunId = classRunBeanList.get(options1).id;
                }
            });
        } else {
            showShortToast(LanguageUtil.getValueByRedId(this, R.string.no_data_ch, R.string.no_data_en));
        }
    }

    @Override
    public void loadDate() {
        // Code 1 makes mHandler call showClassRunList once the shift list has loaded.
        getClassRunList(mHandler, onNetRequest1, 1);
    }

    //</editor-fold>

    //<editor-fold desc="统计">

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page start and end use the same name so the visit is paired.
        MobclickAgent.onPageStart("CompanyModelAuditActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CompanyModelAuditActivity");
    }

    //</editor-fold>

    //<editor-fold desc="View.OnClickListener">

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_right:
                //检查选中的选项
                //获取条目的选中情况
                onCheckElement();
                break;
            case R.id.rl_area:
                // Clearing all four levels first means a shorter new path leaves no stale deeper
                // ids.
                areaId = -1;
                areaLineId = -1;
                areaStationId = -1;
                areaDeviceId = -1;
                //选择区域
                chooseArea(loginBean.areas, loginBean, modelType);
                break;
            case R.id.rl_class:
                //班次
                loadDate();
                break;
            case R.id.rl_dept:
                // The department chooser starts from the logged-in user's department.
                chooseDept(loginBean.department);
                break;
        }
    }

    public interface OnRadioGroupClickListener {
        void onClick(int index);
    }

    public void onCheckElement() {
        // Checks run in order: department, then top-level area, then an empty list1, which does
        // nothing; the first failure shows that field's label and stops.
        if (deptId == -1) {
            showValueNotEmpty(tvDeptLeft.getText().toString());
        } else if (areaId == -1) {
            showValueNotEmpty(tvAreaLeft.getText().toString());
        } else if (list1 == null || list1.size() == 0) {
        } else {
            // checkList is reused and cleared, so a retry after a failed check does not keep
            // earlier entries.
            if (checkList == null) {
                checkList = new ArrayList<CheckListDetailBean>();
            } else {
                checkList.clear();
            }
            for (int i = 0; i < list1.size(); i++) {
                // Only item rows are sent; category rows carry no answers.
                if (list1.get(i).getType() == 1) {
                    CheckListDetailBean bean = new CheckListDetailBean();
                    bean.setAdviseTypeId(list1.get(i).getAdviseTypeId());
                    bean.setPics(list1.get(i).getPics());
                    // Rows marked OK send their description and photos but not the reason or the
                    // isTo3i flag.
                    if (list1.get(i).getIsOk()) {
                        bean.setIsOk(true);
                        bean.setContentPre(list1.get(i).getContentPre());
                        bean.setPics(list1.get(i).getPics());
                        checkList.add(bean);
                    } else {
                        //未通过的条目必须填写描述
                        bean.setIsOk(false);
                        // A failing row with no description stops the whole submission at the
                        // first such row.
                        if (list1.get(i).getContentPre() == null || list1.get(i).getContentPre().isEmpty()) {
                            showValueNotEmpty(LanguageUtil.getValueByRedId(this, R.string.Advise_CheckList_Desc_ch, R.string.Advise_CheckList_Desc_en));
                            // Expands and scrolls to the offending row so its description field is
                            // visible.
                            moveToPosition(i);
                            return;
                        }
                        bean.setContentPre(list1.get(i).getContentPre());
                        bean.setExpectReason(list1.get(i).getExpectReason());
                        bean.setIsTo3i(list1.get(i).getIsTo3i());
                        checkList.add(bean);
                    }
                }
            }
            Log.d("aa", "" + checkList.size());
            // Reached only when every failing row has a description.
            onSubmit();
        }
    }

    public void moveToPosition(int index) {
        // A collapsed row is expanded before the refresh so its input fields are shown.
        boolean isExpand = list1.get(index).getIsExpand();
        Log.d("变化的位置及状态", index + "" + (isExpand ? "true" : "false"));
        if (!isExpand) {
            list1.get(index).setIsExpand(true);
        }
        onMyAdapterNotifyListener.onNotify(index);
        WrapContentLinearLayoutManager layoutManager = (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();

        boolean isHasHeader = adapter3.hasHeader();
        if (isHasHeader) {
            MoveToPosition(layoutManager, recyclerView, index);
        } else {
            MoveToPosition(layoutManager, recyclerView, index);
        }
    }


    public void onSubmit() {
        // The request is kept in onNetRequest2 so onDestroy can dismiss its dialog; on success
        // message 2 closes the screen.
        Api api = new Api(this, onNetRequest2 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
        });
        // classRunId is -1 when no shift was picked, and area ids below the chosen depth stay -1.
        api.addAuditCheckList(classRunId, modelType, checkList, areaId, areaLineId, areaStationId, areaDeviceId, deptId);
    }

    //</editor-fold>

    //<editor-fold desc="Activity回调">

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                // Request 100 compresses the image at the path held in file; a cancelled result
                // leaves it alone.
                if (resultCode == Activity.RESULT_OK) {
                    String path = file.getPath();
                    compressImage(path, mHandler);
                }
                break;
            case 101:
                if (data != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        Uri selectedImage = data.getData();
                        // Request 101 resolves the picked content URI to a file path through the
                        // DATA column before compressing it.
                        Cursor cursor =
                                getContentResolver().query(selectedImage, null, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                String path1 = cursor.getString(columnIndex);
                                compressImage(path1, mHandler);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open request dialogs are dismissed so none stays attached after the activity is gone.
        if (onNetRequest1 != null) {
            if (onNetRequest1.dialog != null) {
                onNetRequest1.dialog.dismiss();
            }
        }
        if (onNetRequest2 != null) {
            if (onNetRequest2.dialog != null) {
                onNetRequest2.dialog.dismiss();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public class OnMyAdapterNotifyListener implements AdapterNotifyListener {
        @Override
        public void onNotify(int position) {
            // A refresh is sent only while the list is idle and not laying out; otherwise the
            // row's data in list1 is updated but no refresh is sent from here.
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                if (!recyclerView.isComputingLayout()) {
                    // Shifts the list1 index past the header, e.g. row 0 refreshes adapter
                    // position 1.
                    if (adapter3.hasHeader()) {
                        position = position + 1;
                    }
                    adapter3.notifyItemChanged(position);
                }
            }
        }
    }

    public interface AdapterNotifyListener {
        void onNotify(int position);
    }

    /**
     * Filled by onCheckElement and read by onSubmit, so it must be built before each submission.
     */
    List<CheckListDetailBean> checkList = new ArrayList<CheckListDetailBean>();

    //回调接口
    public interface OnLoadSuccessListener {
        void onSuccess(String objectKey);
    }

    //</editor-fold>

}
