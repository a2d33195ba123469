/*
 * Screen for entering one company-mode BBO observation record. The user picks a department, area,
 * work type and observation element, marks the behaviour safe or unsafe, writes the descriptions,
 * attaches photos and submits. Work types come from an in-screen picker filled by a network call.
 * Category, area and department arrive as EventFilterBean events posted from elsewhere. onSubmit
 * checks the fields in a fixed order, submitValue sends them through Api.addBbo, and on success
 * mHandler posts an EventBus event and clears the form. The radio groups keep the isOk and isTo3i
 * flags in step with the visible rows.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.CategoryActivity;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.bean.BboType;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.bean.EventBusBboFilterBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 公司模式之BBO
 */
public class CompanyModelBboNewActivity extends Base3iNewActivity{
    @InjectView(R.id.rl_area_or_dept)
    RelativeLayout rlAreaOrDept;
    @InjectView(R.id.tv_area_or_dept_right)
    TextView tvAreaOrDept;
    @InjectView(R.id.rl_suggestion_category)
    RelativeLayout rlCategory;
    @InjectView(R.id.tv_suggestion_category)
    TextView tvCategory;
    @InjectView(R.id.rl_suggestion_area)
    RelativeLayout rlArea;
    @InjectView(R.id.tv_suggestion_area)
    TextView tvArea;
    @InjectView(R.id.radio_group)
    RadioGroup radioGroup;
    @InjectView(R.id.rb_safe)
    RadioButton rbSafe;
    @InjectView(R.id.rb_unsafe)
    RadioButton rbUnsafe;
    @InjectView(R.id.et_my_suggsetion_detail)
    EditText etProblem;
    @InjectView(R.id.et_communication_observe)
    EditText etCommunicationObserve;
    @InjectView(R.id.ll_suggestion_result)
    LinearLayout llResult;
    @InjectView(R.id.et_result_point)
    EditText etResult;
    @InjectView(R.id.rl_resolve_method)
    RelativeLayout rlResolveMethod;
    @InjectView(R.id.radio_group_resolve)
    RadioGroup radioGroupSolveMethod;
    @InjectView(R.id.rb_modify_current)
    RadioButton rbModifyCurrent;
    @InjectView(R.id.rb_to_3i)
    RadioButton rbTo3i;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    @InjectView(R.id.rl_dept)
    RelativeLayout rlDept;
    @InjectView(R.id.tv_dept_right)
    TextView tvDept;
    @InjectView(R.id.tv_suggestion_time)
    TextView tvTime;
    @InjectView(R.id.tv_person)
    TextView tvProposalLeft;
    @InjectView(R.id.tv_time)
    TextView tvTimeLeft;
    @InjectView(R.id.tv_dept)
    TextView tvDeptLeft;
    @InjectView(R.id.tv_area_or_dept)
    TextView tvAreaLeft;
    @InjectView(R.id.tv_area)//作业类型
            TextView tvWorkTypeLeft;
    @InjectView(R.id.tv_category)
    TextView tvObservationElementsLeft;
    @InjectView(R.id.tv_type)
    TextView tvBehaviourCategoryLeft;
    @InjectView(R.id.tv_describe)
    TextView tvBehaviourDescriptionLeft;
    @InjectView(R.id.tv_communication_observe)
    TextView tvCommunicationLeft;
    @InjectView(R.id.tv_result_point)
    TextView tvResultDescriptionLeft;
    @InjectView(R.id.tv_pic)
    TextView tvUploadImage;
    @InjectView(R.id.tv_solve_method)
    TextView tvSolveMethodLeft;
    /**
     * Observation element chosen through the category event; it stays null until then, and
     * onSubmit refuses to submit while it is null.
     */
    private AdviseTypesBean adviseTypesBeanSelected;
    /**
     * Work type chosen in the chooseWorkType picker; its id is what addBbo receives.
     */
    private BboType bboTypeSelected;
    //公司模式下，这里做筛选用，是公司id
    private long companyModelsId;
    //公司模式类型，提交时使用
    private int modelType;
    /**
     * Set only by the department event. clearValue leaves it set, so the chosen department carries
     * over to the next record.
     */
    private DepartmentBean departmentBean;

    /**
     * The three text inputs handed to the base class's grid and picker helpers. initView empties
     * and refills it, so repeated calls never add duplicates.
     */
    List<EditText> editTexts = new ArrayList<>();

    @Override
    @Subscribe
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        // The three branches below are independent, so one event can update any mix of category,
        // area and department.
        super.onEventMainThread(eventFilterBean);
        if (eventFilterBean.categoryBeanEvent != null && eventFilterBean.categoryBeanEvent.adviseTypesBean != null) {
            adviseTypesBeanSelected = eventFilterBean.categoryBeanEvent.adviseTypesBean;
            // LanguageUtil.getValueByString picks between the Chinese and English names for
            // display; the bean itself is kept for its id.
            tvCategory.setText(LanguageUtil.getValueByString(eventFilterBean.categoryBeanEvent.adviseTypesBean.name, eventFilterBean.categoryBeanEvent.adviseTypesBean.englishName));
        }
        if (eventFilterBean != null && eventFilterBean.eventBusAreaBean != null && eventFilterBean.eventBusAreaBean.areas != null && eventFilterBean.eventBusAreaBean.areas.size() > 0) {
            // Only the label changes here. areasValue and the area ids sent on submit are base
            // class fields, and super.onEventMainThread runs before this line.
            tvAreaOrDept.setText(areasValue);
        }
        if (eventFilterBean != null && eventFilterBean.deptBeanEvent != null && eventFilterBean.deptBeanEvent.departmentBean != null) {
            tvDept.setText(LanguageUtil.getValueByString(eventFilterBean.deptBeanEvent.departmentBean.name, eventFilterBean.deptBeanEvent.departmentBean.englishName));
            departmentBean = eventFilterBean.deptBeanEvent.departmentBean;
        }
    }

    //接口
    OnNetRequest onNetRequest;
    /**
     * The submit and category requests are kept in fields so that onDestroy can dismiss their
     * progress dialogs.
     */
    OnNetRequest onNetRequestBboType;
    /**
     * true means safe behaviour and goes to addBbo as the safe/unsafe flag; clearValue resets it
     * to true together with rbSafe.
     */
    boolean isOk = true;
    //是否移交至3i
    boolean isTo3i;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.inject must follow setContentView. Both company-mode values are read before
        // initView. initListener comes last because it uses the title bar that initView looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbo_new);
        ButterKnife.inject(this);
        modelType = MyApplication.getMyApplication().getCompanyModelType();
        companyModelsId = MyApplication.getMyApplication().getCompanyModelsId();
        initView();
        initListener();
    }

    @Override
    public void initView() {
        super.initView();
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        } else {
            editTexts.clear();
        }
        editTexts.add(etProblem);
        editTexts.add(etCommunicationObserve);
        editTexts.add(etResult);
        // The resolve-method row and the expectation row start hidden; onCheckedChanged shows them
        // only when unsafe behaviour is selected.
        rlResolveMethod.setVisibility(View.GONE);
        llResult.setVisibility(View.GONE);
        // These base class views are not injected, so they are looked up here. They must be
        // assigned before the initPerson, initGridViewNew and initTitleBar calls below.
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        rlPerson = (RelativeLayout) findViewById(R.id.rl_suggestion_person);
        tvPerson = (TextView) findViewById(R.id.tv_suggestion_person);
        // The observation date shows today, formatted by DateUtil.changeYearMonthDate; submitValue
        // does not send it.
        tvTime.setText(DateUtil.changeYearMonthDate(new Date()));
        rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        noScrollgridview = (GridView) findViewById(R.id.gd_change_before);
        mGrayLayout = findViewById(R.id.gray_layout);

        initPerson(tvPerson);
        initGridViewNew(editTexts, titleBar);

        updateView();
        initTitleBar();
    }

    @Override
    public void updateView() {
        super.updateView();
        // The left labels also supply the wording of onSubmit's missing-value messages, so
        // changing a key here changes those messages too.
        tvProposalLeft.setText(getText("检查人", this));
        tvTimeLeft.setText(getText("观察日期", this));
        tvDeptLeft.setText(getText("部门", this));
        tvAreaLeft.setText(getText("区域", this));
        tvWorkTypeLeft.setText(getText("作业类型", this));
        tvObservationElementsLeft.setText(getText("观察要素", this));
        tvBehaviourCategoryLeft.setText(getText("观察类型", this));
        rbSafe.setText(getText("安全行为", this));
        rbUnsafe.setText(getText("不安全行为", this));
        tvBehaviourDescriptionLeft.setText(getText("行为描述", this));
        tvCommunicationLeft.setText(getText("沟通观察", this));
        tvResultDescriptionLeft.setText(getText("期望建议", this));
        tvUploadImage.setText(getText("上传照片"));
        tvDept.setHint(getText("请选择"));
        tvAreaOrDept.setHint(getText("请选择"));
        tvArea.setHint(getText("请选择"));
        tvCategory.setHint(getText("请选择"));

        etProblem.setHint(getText("行为描述"));
        etCommunicationObserve.setHint(getText("沟通观察"));
        etResult.setHint(getText("期望建议", this));

    }


    @Override
    public void updateLocal() {
        super.updateLocal();
        btnSubmit.setText(getText("确定"));
        tvSolveMethodLeft.setText(getText("观察闭环"));
        rbModifyCurrent.setText(getText("现场整改"));
        rbTo3i.setText(getText("不良点"));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // The title bar's right text shows the observation element label; a tap on that area
        // reaches checkBboItem through onClick.
        titleBar.getTvRightCh().setText(getText("观察要素"));
    }

    @Override
    public void loadDate() {
        super.loadDate();
    }

    @Override
    public void initListener() {
        super.initListener();
        rlAreaOrDept.setOnClickListener(this);
        rlCategory.setOnClickListener(this);
        rlArea.setOnClickListener(this);
        titleBar.getLlRight().setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        rlDept.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        radioGroupSolveMethod.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        super.onCheckedChanged(radioGroup, checkedId);
        // Both radio groups share this listener, so group.getId() tells them apart.
        if (group.getId() == R.id.radio_group) {
            if (checkedId == R.id.rb_safe) {
                // Choosing safe also wipes the expectation text and returns the resolve method to
                // on-site rectification with isTo3i false. That way no unsafe-only values go out
                // with a safe record.
                isOk = true;
                etResult.setText("");
                rbModifyCurrent.setChecked(true);
                rbTo3i.setChecked(false);
                isTo3i = false;
                rlResolveMethod.setVisibility(View.GONE);
                llResult.setVisibility(View.GONE);
            } else if (checkedId == R.id.rb_unsafe) {
                isOk = false;
                rlResolveMethod.setVisibility(View.VISIBLE);
                llResult.setVisibility(View.VISIBLE);
            }
        } else if (group.getId() == R.id.radio_group_resolve) {
            if (checkedId == R.id.rb_modify_current) {
                // isTo3i goes to addBbo unchanged; the safe branch above also resets it to false.
                isTo3i = false;
            } else if (checkedId == R.id.rb_to_3i) {
                isTo3i = true;
            }
        }
    }

    //提交
    @Override
    public void onSubmit() {
        super.onSubmit();
        // The checks run in screen order and stop at the first gap, passing that row's left label
        // to showValueNotEmpty. For example, with a department chosen but areaId still -1, the
        // area label is shown and nothing is sent. etResult is never required.
        if (departmentBean == null) {
            String deptLeft = tvDeptLeft.getText().toString();
            showValueNotEmpty(deptLeft);
            return;
        }
        // A value of -1 in areaId counts as no area chosen.
        if (areaId == -1) {
            String areaStr = tvAreaLeft.getText().toString();
            showValueNotEmpty(areaStr);
            return;
        }
        if (bboTypeSelected == null) {
            String workerType = tvWorkTypeLeft.getText().toString();
            showValueNotEmpty(workerType);
            return;
        }
        if (adviseTypesBeanSelected == null) {
            String cacetory = tvObservationElementsLeft.getText().toString();
            showValueNotEmpty(cacetory);
            return;
        }
        String problem = etProblem.getText().toString().trim();
        if (problem.isEmpty()) {
            String problemStr = tvBehaviourDescriptionLeft.getText().toString();
            showValueNotEmpty(problemStr);
            return;
        }
        String communication = etCommunicationObserve.getText().toString().trim();
        if (communication.isEmpty()) {
            String communicationStr = tvCommunicationLeft.getText().toString();
            showValueNotEmpty(communicationStr);
        } else {
            // submitValue relies on every check above having passed, since it dereferences
            // bboTypeSelected, adviseTypesBeanSelected and departmentBean.
            submitValue();
        }
    }

    /*
    提交申请
     */
    public void submitValue() {
        // The success callback only posts message 1 to mHandler; the form is cleared in that
        // handler, not here.
        Api api = new Api(this, onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                Message message = mHandler.obtainMessage();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
        // An empty image key list is sent as null rather than as an empty list. The area line,
        // station and device ids are passed from the base class as they stand.
        api.addBbo(modelType, etProblem.getText().toString().trim(), etCommunicationObserve.getText().toString().trim(), etResult.getText().toString().trim(), bboTypeSelected.id, isOk, adviseTypesBeanSelected.id,
                gridAdapterNew.getObjectKey().size() <= 0 ? null : gridAdapterNew.getObjectKey(), isTo3i, areaId, areaLineId, areaStationId, areaDeviceId, departmentBean.id, companyModelsId);
    }

    /**
     * 清空所有的值
     */
    @Override
    public void clearValue() {
        // Returns the form to a fresh safe record by resetting selections, texts, flags and the
        // resolve choice. initGridViewNew rebuilds the photo grid with the same editTexts. This
        // override does not reset the department or area labels.
        super.clearValue();
        adviseTypesBeanSelected = null;
        tvCategory.setText("");
        bboTypeSelected = null;
        tvArea.setText("");
        isOk = true;
        rbSafe.setChecked(true);
        rbUnsafe.setChecked(false);
        etProblem.setText("");
        etCommunicationObserve.setText("");
        etResult.setText("");
        initGridViewNew(editTexts, titleBar);
        isTo3i = false;
        rbModifyCurrent.setChecked(true);
        rbTo3i.setChecked(false);
        llResult.setVisibility(View.GONE);
        llResult.setVisibility(View.GONE);
    }


    /**
     * Created as a field, so its handleMessage runs on the thread that constructs the activity,
     * the UI thread. submitValue and getBboType hand their results to it as messages 1 and 2.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showShortToast(getText("操作成功"));
                    // Posts an EventFilterBean built around a new EventBusBboFilterBean for other
                    // subscribers, then clears the form for the next record.
                    EventBus eventBus = EventBus.getDefault();
                    EventBusBboFilterBean bboFilterBean = new EventBusBboFilterBean();
                    EventFilterBean eventFilterBean = new EventFilterBean(bboFilterBean);
                    eventBus.post(eventFilterBean);
                    //点击确定表单清空
                    clearValue();
                    break;

                // 展示观察要素类别
                case 2:
                    // The fetched list only decides whether the picker opens; a missing or empty
                    // list shows the no-data toast instead.
                    if (msg.getData() == null || msg.getData().getParcelableArrayList("list") == null || msg.getData().getParcelableArrayList("list").size() == 0) {
                        showShortToast(getText("暂无数据"));
                        return;
                    }
                    if (msg.getData() != null && msg.getData().getParcelableArrayList("list") != null && msg.getData().getParcelableArrayList("list").size() != 0) {
                            MyApplication.getMyApplication().getCompanyModelsId();
                            List<AdviseTypesBean> modelList = new ArrayList<>();
                            //按公司模式筛选
                            if (companyModelsId == -1) {
                                modelList.addAll(loginBean.adviseTypes);
                            } else {
                                for (AdviseTypesBean elementle : loginBean.adviseTypes) {
                                    if (elementle.companyModelsId == companyModelsId) {
                                        modelList.add(elementle);
                                    }
                                }
                            }
                            Intent intent = new Intent(CompanyModelBboNewActivity.this, CategoryActivity.class);
                            Bundle bundle = new Bundle();
                            // The list travels as the Parcelable extra adviseTypes, so
                            // AdviseTypesBean must stay Parcelable for this cast and transfer to
                            // work.
                            bundle.putParcelableArrayList("adviseTypes", (ArrayList<? extends Parcelable>) modelList);
                            intent.putExtras(bundle);
                            intent.putExtra("index", -1);
                            startActivity(intent);
                        } else {
                            showShortToast(getText("暂无数据"));
                            return;
                        }


                    break;
            }
        }
    };


    @Override
    public void onClick(View v) {

        // Each tappable row maps to one action. The category row fetches observation elements and
        // the department row opens the chooser seeded with the login's department.
        // rl_suggestion_area opens the work type picker, not an area chooser.
        switch (v.getId()) {
            case R.id.rl_area_or_dept:
                //选区域
                chooseArea();
                break;
            case R.id.rl_suggestion_category:
                getBboType();
                break;
            case R.id.rl_dept:
                chooseDept(loginBean.department);
                break;
            case R.id.rl_suggestion_area:
                chooseWorkType();

                break;
            case R.id.btn_submit:
                onSubmit();
                break;
            case R.id.ll_right_title:
                checkBboItem(companyModelsId);
                break;
        }

    }

    /**
     * Fetches the work types for the current company model, caches them in loginBean.bboTypes and
     * shows their names in a picker. A null chineseName shows as an empty entry, which keeps the
     * indexes aligned, because options1 indexes straight into bboTypes. An empty result opens
     * nothing, and a parse failure is reported through onFailure.
     */
    public void chooseWorkType() {
        Api api = new Api(this, new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    List<BboType> bboTypes = JSON.parseArray(content, BboType.class);
                    loginBean.bboTypes = bboTypes;
                    List<BboType> datalist = loginBean.bboTypes;
                    if (datalist != null && datalist.size() > 0) {
                        List<String> strDataList = new ArrayList<>();
                        for (BboType bboType : bboTypes) {
                            String value = bboType.chineseName == null ? "" : bboType.chineseName;
                            strDataList.add(value);
                        }
                        chooseArea(editTexts, strDataList, new BaseActivity.OnPickViewClickListener() {
                            @Override
                            public void onClick(int options1, int options2, int options3) {
                                bboTypeSelected = bboTypes.get(options1);
                                String str = bboTypeSelected.chineseName == null ? "" : bboTypeSelected.chineseName;
                                tvArea.setText(str);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(getText("Oops,出错了"));
                }

            }
        });
        api.bboTypes(MyApplication.getMyApplication().getCompanyModelsId());
    }

    /**
     * Calls the same bboTypes endpoint as chooseWorkType but parses the reply as AdviseTypesBean.
     * It hands the result to mHandler as message 2, under the Bundle key list, so CategoryActivity
     * is started from the handler.
     */
    private void getBboType() {
        Api api = new Api(this, onNetRequestBboType = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    List<AdviseTypesBean> bboTypes = JSON.parseArray(content, AdviseTypesBean.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("list", (ArrayList<AdviseTypesBean>) bboTypes);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 2;
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(getText("Oops,出错了"));
                }

            }
        });
        api.bboTypes(MyApplication.getMyApplication().getCompanyModelsId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing dialogs that are still showing keeps their windows from leaking once the
        // activity is gone.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
        if (onNetRequestBboType != null && onNetRequestBboType.dialog != null) {
            onNetRequestBboType.dialog.dismiss();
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
