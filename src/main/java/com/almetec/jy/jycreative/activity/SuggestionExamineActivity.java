/*
 * Lets a reviewer act on one suggestion: reject it, approve or assign it, transfer it, record its
 * implementation, or hand out points. The suggestion's status and the examineType extra pick the
 * title and visible rows in initView and, through submit, which request is sent. Every submit
 * method builds an Api around an OnNetRequest whose success sends a code to mHandler; codes 1, 2
 * and 7 broadcast a refresh event, return RESULT_OK and finish. Department choices come back
 * through onActivityResult and EventBus events, employee choices through onEventMainThread.
 * Implementation photos run compress thread → handler -3 → file save → OSS upload → handler 5 or
 * 6, which fills the grid adapter's parallel lists whose object keys are submitted.
 */
package com.almetec.jy.jycreative.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.TimePickerView;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.GridAdapterNew;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.AdviseIntegralsBean;
import com.almetec.jy.jycreative.bean.AdviseReviewsBean;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.bean.ImagePathBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.dialog.UploadImageMethodPopup;
import com.almetec.jy.jycreative.photoShow.ShowPicActivity;
import com.almetec.jy.jycreative.selectPictrue.Bimp;
import com.almetec.jy.jycreative.utils.AnimationUtil;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.DialogLoadding;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.KeyBoardUtils;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.Random12String;
import com.almetec.jy.jycreative.viewholder.CheckViewHolder;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnMoreListener so the "more" view at the end of the points list calls back into
 * onMoreShow and onMoreClick.
 */
public class SuggestionExamineActivity extends BaseActivity implements RecyclerArrayAdapter.OnMoreListener {

    @ViewInject(R.id.title_bar)
    TitleBar titleBar;
    @ViewInject(R.id.tv_remark_top)
    TextView tvDescLeft;
    @ViewInject(R.id.tv_expect_time)
    TextView tvTimeLeft;
    @ViewInject(R.id.tv_input_time)
    TextView tvInputTime;
    @ViewInject(R.id.tv_income)
    TextView tvIncomeLeft;
    @ViewInject(R.id.tv_input_income_unit)
    TextView tvRMB;
    @ViewInject(R.id.rl_examine)
    RelativeLayout rlExamine;
    @ViewInject(R.id.rl_expect_time)
    RelativeLayout rlExpectTime;
    @ViewInject(R.id.rl_income)
    RelativeLayout rlIncome;
    @ViewInject(R.id.tv_examine)
    TextView tvExamine;
    @ViewInject(R.id.tv_input_examine)
    TextView tvInputExamine;
    @ViewInject(R.id.et_input_income)
    EditText etInputIncome;
    @ViewInject(R.id.et_remark)
    EditText etRemark;
    @ViewInject(R.id.gv_pic)
    GridView noScrollgridview;
    @ViewInject(R.id.ll_remark)
    LinearLayout llRemark;
    /**
     * Dimming layer behind the photo-source popup; openGrayLayout shows it and finishGrayLayout
     * hides it.
     */
    @ViewInject(R.id.gray_layout)
    private View mGrayLayout;
    @ViewInject(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;
    /**
     * Rows are AdviseIntegralsBean items in the same order as adviseIntegralsBeans; the holder
     * callback writes points back into that list by position, so both must receive the same rows
     * in the same order.
     */
    RecyclerArrayAdapter adapter;
    /**
     * When true, the next employee event becomes a new points row instead of filling the examiner
     * field; onMoreClick and the fast-advise branch of initView set it, onEventMainThread clears
     * it after adding one row.
     */
    boolean isAddPoint;
    /**
     * 提交类型
     * 0：拒绝
     * 1：通过/分配
     * 2：转办
     */
    int examineType;
    /**
     * 建议的状态
     */
    int status;
    /**
     * Filled either by a department event or by the ChooseDeptOrEmployeeActivity result; its id is
     * read by submitShenheTransfer and by the support-department branch of submitShenhePass.
     */
    DepartmentBean departmentBean;
    /**
     * Most recent employee from an event; its id goes to adviseShehe and dealTransfer.
     */
    Employee employee;
    AdviseBean adviseDetailBean;
    /**
     * Null until a date is picked in chooseExpectTime; the non-fast path of submitShenhePass
     * returns early while it is null.
     */
    Date expectTime;
    TimePickerView timePickerView;
    /**
     * Read from the intent only for status 1 or 2 with examineType 1; when true the examiner
     * picker offers departments and approval goes through supportAdvise.
     */
    boolean isSupportDept =false;

    //拍照
    private static final int TAKE_PICTURE = 0;
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult; SUPPORT and
     * TRANSFER share one branch there, and SEEPIC falls to the default case.
     */
    public final int TO_CHOOSE_FRAGMENT_SUPPORT = 5;//申请协作
    public final int TO_CHOOSE_FRAGMENT_EM = 3;
    public final int TO_CHOOSE_FRAGMENT_TRANSFER = 4;//转办
    public final int TAKE_ALBUM = 7;
    public final int SEEPIC = 8;
    List<String> pathList = new ArrayList<>();
    List<Bitmap> bitmapList =  new ArrayList<>();
    /**
     * Camera target set by takePhoto and read when the TAKE_PICTURE result arrives.
     */
    private File file;
    GridAdapterNew gridAdapterNew;//自定义的适配器类
    /**
     * 网络请求回调
     */
    OnNetRequest onNetRequest1;
    /**
     * Each submit method assigns one of these fields so onDestroy can dismiss any request dialog
     * still attached to it.
     */
    OnNetRequest onNetRequest2;
    OnNetRequest onNetRequest3;
    OnNetRequest onNetRequest4;
    OnNetRequest onNetRequest5;
    OnNetRequest onNetRequest6;
    private int size;
    /**
     * Created in initView on the main thread, so handleMessage and posted runnables run on the UI
     * thread even when sent from the compress thread or OSS callbacks.
     */
    Handler mHandler;
    /**
     * Path of the saved compressed file; message 5 adds it to the grid's path list.
     */
    String imagePath;
    /**
     * Written by the compress worker thread and read by the handler on codes -3 and 5; it holds
     * the latest compressed photo only.
     */
    Bitmap bitmapCompress;
    /**
     * Loading dialog created once in compressImage and reused; codes -3 (on failure), 5 and 6
     * dismiss it.
     */
    Dialog dialog;
    private int screenWidth;
    UploadImageMethodPopup uploadImageMethodPopup;
    /**
     * Key of the latest OSS upload; the success runnable reads this field when it runs.
     */
    String objectKey;
    LoginBean loginBean;
    /**
     * Points rows sent by fastShenhe; index i here is row i in the adapter.
     */
    List<AdviseIntegralsBean> adviseIntegralsBeans = new ArrayList<>();
    /**
     * Stays null until the adapter first builds the footer view through footer(), which is why
     * submitShenhePass checks it.
     */
    EditText etFooterRemark;
    TextView tvFooterDescLeft;
    View footer;
    /**
     * Remark for the non-fast approval; left null when the remark box is empty.
     */
    String rematk = null;
    /**
     * Flattened department tree built by findDept and searched by findMyDepartment.
     */
    List<DepartmentBean> list =  new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine);
        // Binds the @ViewInject fields; it must run before initView touches any view.
        ViewUtils.inject(SuggestionExamineActivity.this);
        // Stored login data supplies the user's department tree for the pickers and the point
        // configuration.
        loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL2");
        // Default -1 matches no examineType case, so only the status-level settings in initView
        // apply and submit sends nothing for status 1–3.
        examineType = getIntent().getIntExtra("examineType", -1);
        adviseDetailBean = (AdviseBean) getIntent().getExtras().getSerializable("adviseDetailBean");
        // status must be set before initView because its switch and the title-bar submit both
        // depend on it.
        status = adviseDetailBean.getStatus();
        initView();
    }

    @Subscribe
    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        // Events that carry none of the three parts are ignored.
        if (event.categoryBeanEvent == null && event.deptBeanEvent == null && event.eventEmployeeBeanEvent == null)
            return;
        // A department takes priority; an employee in the same event is then ignored.
        if (event.deptBeanEvent != null && event.deptBeanEvent.departmentBean != null) {
            departmentBean = event.deptBeanEvent.departmentBean;
            tvInputExamine.setText(LanguageUtil.getValueByString(event.deptBeanEvent.departmentBean.name, event.deptBeanEvent.departmentBean.englishName));
        } else if (event.eventEmployeeBeanEvent != null) {
            employee = event.eventEmployeeBeanEvent.employee;
            if (isAddPoint) {
                isAddPoint = false;
                AdviseIntegralsBean adviseIntegralsBean = new AdviseIntegralsBean();
                adviseIntegralsBean.userId = employee.id;
                adviseIntegralsBean.userName = LanguageUtil.getValueByString(employee.name, employee.englishName);
                adviseIntegralsBean.content = "";
                adviseIntegralsBean.userHeadUrl = employee.headUrl;
                // New rows start with the configured finish points for this suggestion's model
                // type.
                adviseIntegralsBean.points = Constant.getPointConfigFinishPoints(loginBean,this,adviseDetailBean.getModelType());
                adviseIntegralsBean.isEdit = true;
                // Added to both the list and the adapter in the same order so positions keep
                // matching.
                adviseIntegralsBeans.add(adviseIntegralsBean);
                adapter.add(adviseIntegralsBean);
            }else {
                if(employee != null){
                    tvInputExamine.setText(LanguageUtil.getValueByString(employee.name, employee.englishName));
                }
            }
        }
    }

    @Override
    public void initView() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // Success codes 1, 2 and 7 do the same thing: broadcast an EventFilterBean
                    // wrapping an empty EventSuggestionBean, return RESULT_OK to the caller and
                    // close.
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null,new EventSuggestionBean())));
                    SuggestionExamineActivity.this.setResult(RESULT_OK);
                    SuggestionExamineActivity.this.finish();
                } else if (msg.what == 2){
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null,new EventSuggestionBean())));
                    SuggestionExamineActivity.this.setResult(RESULT_OK);
                    SuggestionExamineActivity.this.finish();
                } else if (msg.what == -3) {
                    List<Bitmap> bitmaps = gridAdapterNew.getBitmaps();
                    try {
                        // A null bitmap means compression produced nothing; the user gets a toast,
                        // the dialog closes and no upload starts.
                        if (bitmapCompress == null) {
                            showShortToast(LanguageUtil.getValueByRedId(SuggestionExamineActivity.this, R.string.toast_upload_pic_fail_ch, R.string.toast_upload_pic_fail_en));
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } else {
                            // The compressed bitmap is written to its own file and that file, not
                            // the picked original, is uploaded; the current image count is passed
                            // as the third argument.
                            String pathAfter = Bimp.saveBitmap(bitmapCompress, SuggestionExamineActivity.this, bitmaps.size());
                            imagePath = pathAfter;
                            uptoOss(pathAfter);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        showShortToast(LanguageUtil.getValueByRedId(SuggestionExamineActivity.this, R.string.toast_upload_pic_fail_ch, R.string.toast_upload_pic_fail_en));
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                } else if (msg.what == 5) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    List<Bitmap> bitmaps = gridAdapterNew.getBitmaps();
                    // Code 5 appends the bitmap and path; the object key was appended just before
                    // by the runnable posted in uptoOss, so all three lists grow together and del
                    // can remove by one index.
                    bitmaps.add(bitmapCompress);
                    List<ImagePathBean> list = gridAdapterNew.getList();
                    list.add(new ImagePathBean(imagePath));
                    gridAdapterNew.setList(list);
                    gridAdapterNew.notifyDataSetChanged();
                } else if (msg.what == 6) {
                    // On upload failure nothing is added to the grid; only the dialog closes.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }else if (msg.what == 7) {
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null,new EventSuggestionBean())));
                    SuggestionExamineActivity.this.setResult(RESULT_OK);
                    SuggestionExamineActivity.this.finish();
                }
            }
        };
        // The title bar's right button is the confirm action; submit reads the status captured in
        // onCreate.
        titleBar.getLlRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit(status);
            }
        });
        // Built before the switch because the fast-advise branch fills and attaches the adapter.
        initRecyclerView();
        switch (status) {
            case 1:
                // Fast advise under status 1 shows the points-distribution list; its break at the
                // end leaves the outer case, so examineType is not consulted.
                boolean isFastAdvise = getIntent().getBooleanExtra("isFastAdvise", false);
                if (isFastAdvise) {
                    isAddPoint = true;
                    // Uses the last review, so the review list must be non-empty here.
                    AdviseReviewsBean adviseReviewsBean = adviseDetailBean.getAdviseReviews().get(adviseDetailBean.getAdviseReviews().size() - 1);
                    titleBar.getTvTitleCh().setText(LanguageUtil.getValueByRedId(this, R.string.approval_ch, R.string.approval_en));
                    // A value of -1 or below keeps the income row hidden; 0 shows "0".
                    if (adviseReviewsBean.prospectiveEarnings > -1) {
                        rlIncome.setVisibility(View.VISIBLE);
                        etInputIncome.setText("" + adviseReviewsBean.prospectiveEarnings);
                    }
                    easyRecyclerView.setVisibility(View.VISIBLE);
                    // Cleared first so the rows come only from the last review.
                    if (adviseIntegralsBeans == null) {
                        adviseIntegralsBeans = new ArrayList<>();
                    } else {
                        adviseIntegralsBeans.clear();
                    }
                    // Copied rows are marked editable so their points can be changed in the list.
                    if (adviseDetailBean.getAdviseReviews() != null && adviseReviewsBean.adviseIntegrals.size() > 0) {
                        adviseIntegralsBeans.addAll(adviseReviewsBean.adviseIntegrals);
                        for (AdviseIntegralsBean adviseIntegralsBean : adviseIntegralsBeans) {
                            adviseIntegralsBean.isEdit = true;
                        }
                    }
                    adapter.addAll(adviseIntegralsBeans);
                    // The footer carries the remark box read by the fast submit; footer() builds
                    // it when the adapter asks.
                    adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                        @Override
                        public View onCreateView(ViewGroup parent) {
                            return footer();
                        }

                        @Override
                        public void onBindView(View headerView) {

                        }
                    });
                    easyRecyclerView.setAdapter(adapter);
                    break;
                }
                // Non-fast status 1 matches status 2 except that the examineType 1 title also
                // depends on isSupportDept.
                switch (examineType) {
                    case 0:
                        titleBar.getTvTitleCh().setText(LanguageUtil.getValueByRedId(this, R.string.Refuse_ch, R.string.Refuse_en));
                        rlExamine.setVisibility(View.GONE);
                        rlExpectTime.setVisibility(View.GONE);
                        llRemark.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        isSupportDept = getIntent().getBooleanExtra("isSupportDept", false);
                        if(isSupportDept){
                            titleBar.getTvTitleCh().setText(LanguageUtil.getValueByRedId(this, R.string.approval_ch, R.string.approval_en));
                        }else {
                            titleBar.getTvTitleCh().setText(LanguageUtil.getValueByRedId(this, R.string.Assign_ch, R.string.Assign_en));
                        }
                        isSupportDept = getIntent().getBooleanExtra("isSupportDept", false);
                        if(isSupportDept){
                            tvExamine.setText(LanguageUtil.getValueByRedId(this, R.string.choose_dept_ch, R.string.choose_dept_en));
                        }else {
                            tvExamine.setText(LanguageUtil.getValueByRedId(this, R.string.Assign_ch, R.string.Assign_en));
                        }
                        rlExamine.setVisibility(View.VISIBLE);
                        rlExpectTime.setVisibility(View.VISIBLE);
                        llRemark.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        titleBar.getTvTitleCh().setText(LanguageUtil.getValueByRedId(this, R.string.transfer_ch, R.string.transfer_en));
                        tvExamine.setText(LanguageUtil.getValueByRedId(this, R.string.choose_dept_ch, R.string.choose_dept_en));
                        rlExamine.setVisibility(View.VISIBLE);
                        rlExpectTime.setVisibility(View.GONE);
                        llRemark.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            // Status 2 offers the same three actions; the assign title is fixed and only the
            // picker label follows isSupportDept.
            case 2:
                switch (examineType) {
                    case 0:
                        titleBar.getTvTitleCh().setText(LanguageUtil.getValueByRedId(this, R.string.Refuse_ch, R.string.Refuse_en));
                        rlExamine.setVisibility(View.GONE);
                        rlExpectTime.setVisibility(View.GONE);
                        llRemark.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        titleBar.getTvTitleCh().setText(LanguageUtil.getValueByRedId(this, R.string.Assign_ch, R.string.Assign_en));
                        isSupportDept = getIntent().getBooleanExtra("isSupportDept", false);
                        if(isSupportDept){
                            tvExamine.setText(LanguageUtil.getValueByRedId(this, R.string.choose_dept_ch, R.string.choose_dept_en));
                        }else {
                            tvExamine.setText(LanguageUtil.getValueByRedId(this, R.string.Assign_ch, R.string.Assign_en));
                        }
                        rlExamine.setVisibility(View.VISIBLE);
                        rlExpectTime.setVisibility(View.VISIBLE);
                        llRemark.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        titleBar.getTvTitleCh().setText(LanguageUtil.getValueByRedId(this, R.string.transfer_ch, R.string.transfer_en));
                        tvExamine.setText(LanguageUtil.getValueByRedId(this, R.string.choose_dept_ch, R.string.choose_dept_en));
                        rlExamine.setVisibility(View.VISIBLE);
                        rlExpectTime.setVisibility(View.GONE);
                        llRemark.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            // Status 3 with examineType 1 is the implementation form and the only place
            // initGridViewNew runs; it is also the only combination submit routes to
            // submitDealPass, so gridAdapterNew exists there.
            case 3:
                switch (examineType) {
                    case 0:
                        titleBar.getTvTitleCh().setText(LanguageUtil.getValueByRedId(this, R.string.Refuse_ch, R.string.Refuse_en));
                        llRemark.setVisibility(View.VISIBLE);
                        noScrollgridview.setVisibility(View.GONE);
                        rlIncome.setVisibility(View.GONE);
                        break;
                    case 1:
                        titleBar.getTvTitleCh().setText(LanguageUtil.getValueByRedId(this, R.string.Implementation_ch, R.string.Implementation_en));
                        // Income is pre-filled with "0", which submitDealPass parses as 0.0.
                        etInputIncome.setText("0");
                        llRemark.setVisibility(View.VISIBLE);
                        noScrollgridview.setVisibility(View.VISIBLE);
                        rlIncome.setVisibility(View.VISIBLE);
                        initGridViewNew();
                        break;
                    case 2:
                        titleBar.getTvTitleCh().setText(LanguageUtil.getValueByRedId(this, R.string.transfer_ch, R.string.transfer_en));
                        tvExamine.setText(LanguageUtil.getValueByRedId(this, R.string.Implementation_ch, R.string.Implementation_en));
                        rlExamine.setVisibility(View.VISIBLE);
                        rlExpectTime.setVisibility(View.GONE);
                        llRemark.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            // Statuses 4, 5 and 11 only set a title and, for examineType 0, show the remark;
            // submit rejects for these regardless of examineType.
            case 4:
            case 5:
                titleBar.getTvTitleCh().setText(LanguageUtil.getValueByRedId(this, R.string.Refuse_ch, R.string.Refuse_en));
                if (examineType == 0) {
                    llRemark.setVisibility(View.VISIBLE);
                }
                break;
            case 11:
                titleBar.getTvTitleCh().setText(LanguageUtil.getValueByRedId(this, R.string.Integral_Distribution_ch, R.string.Integral_Distribution_en));
                if (examineType == 0) {
                    llRemark.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Applies the localized labels and hints after the layout choices above.
        updateView();
    }

    /**
     * Labels here resolve through LanguageUtil.getValueByKey on resource strings, unlike
     * updateLocal's paired Chinese/English resources.
     */
    @Override
    public void updateView() {
        super.updateView();
        tvDescLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Content)));
        etRemark.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Content_Placehold)));
        tvInputExamine.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Placehold_Select)));
        tvExamine.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Placehold_Select)));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        // Each call picks one string from a Chinese/English resource pair through
        // LanguageUtil.getValueByRedId.
        titleBar.getTvRightCh().setText(LanguageUtil.getValueByRedId(this, R.string.Confirm_ch, R.string.Confirm_en));
        tvTimeLeft.setText(LanguageUtil.getValueByRedId(this, R.string.Advise_Review_Expected_Time_ch, R.string.Advise_Review_Expected_Time_en));
        tvInputTime.setHint(LanguageUtil.getValueByRedId(this, R.string.all_ch, R.string.all_en));
        tvIncomeLeft.setText(LanguageUtil.getValueByRedId(this, R.string.Advise_Review_Expected_earnings_ch, R.string.Advise_Review_Expected_earnings_en));
        tvRMB.setText(LanguageUtil.getValueByRedId(this, R.string.RMB_ch, R.string.RMB_en));
    }

    public View footer() {
        // Inflated against the recycler with attachToRoot false so the adapter attaches it; the
        // EditText reference is kept for submitShenhePass.
        footer = LayoutInflater.from(this).inflate(R.layout.footer_add_point, easyRecyclerView, false);
        tvFooterDescLeft = (TextView) footer.findViewById(R.id.tv_desc_left);
        etFooterRemark = (EditText) footer.findViewById(R.id.et_content);
        tvFooterDescLeft.setText(LanguageUtil.getValueByKey(getString(R.string.Advise_Content)));
        etFooterRemark.setHint(LanguageUtil.getValueByKey(getString(R.string.Advise_Content_Placehold)));
        return footer;
    }

    public void initRecyclerView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A 1dp line_gray divider with no side insets, drawn under the last item too.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_gray), DensityUtils.dp2px(getContext(), 1), 0, 0);
        itemDecoration.setDrawLastItem(true);
        easyRecyclerView.addItemDecoration(itemDecoration);
        easyRecyclerView.setRefreshing(false);
        adapter = new RecyclerArrayAdapter(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                CheckViewHolder checkViewHolder = new CheckViewHolder(parent);
                // Each new holder gets a callback that writes the chosen points into
                // adviseIntegralsBeans at the position the holder reports, so edits reach the list
                // sent by fastShenhe.
                checkViewHolder.setOnNumberClick(new CheckViewHolder.NumberClick() {
                    @Override
                    public void click(int points, int position) {
                        adviseIntegralsBeans.get(position).points = points;
                    }
                });
                return checkViewHolder;
            }
        };
        // Installs the "more" row and routes its events to this activity's onMoreShow and
        // onMoreClick.
        adapter.setMore(R.layout.view_more_point, this);
    }

    /**
     * 根据状态和提交类型判断要走哪一方法
     *
     * @param status 状态
     */
    public void submit(int status) {
        // Status and examineType pairs not listed fall through and send nothing.
        switch (status) {
            case 1:
            case 2:
                switch (examineType) {
                    case 0:
                        submitReject();
                        break;
                    case 1:
                        submitShenhePass();
                        break;
                    case 2:
                        submitShenheTransfer();
                        break;
                }
                break;
            case 3:
                switch (examineType) {
                    case 0:
                        submitReject();
                        break;
                    case 1:
                        submitDealPass();
                        break;
                    case 2:
                        SubmitDealTransfer();
                        break;
                }
                break;

            // Statuses 4, 5 and 11 reject whatever examineType is.
            case 4:
            case 5:
                submitReject();
                break;
            case 11:
                submitReject();
                break;
        }
    }

    /**
     * 审核通过/重新分配
     */
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public void submitShenhePass() {
        // adviseType 2 takes the fast path: no examiner or date checks, the footer remark ("" if
        // the footer is not built or empty) and the edited points list go to fastShenhe.
        if (adviseDetailBean.getAdviseType() == 2) {
            Api api = new Api(this, onNetRequest5 = new OnNetRequest(this, true, handlerMain) {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    Message message = mHandler.obtainMessage();
                    message.what = 2;
                    mHandler.sendMessage(message);
                }
            });
            String content = "";
            if(etFooterRemark == null || etFooterRemark.getText() == null || etFooterRemark.getText().toString().isEmpty()){
                content = "";
            }else {
                content = etFooterRemark.getText().toString();
            }
            api.fastShenhe(content,adviseDetailBean.getId(),adviseIntegralsBeans);
        }else {
        //处理人 必填
        if (tvInputExamine.getText() == null || tvInputExamine.getText().toString().isEmpty()) {
            showValueNotEmpty(tvExamine.getText().toString());
            return;
        }
        //预期处理时间 必填
        if (tvInputTime.getText() == null || tvInputTime.getText().toString().isEmpty()) {
            showValueNotEmpty(tvTimeLeft.getText().toString());
            return;
        }

        Api api = new Api(this, onNetRequest1 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Message message = mHandler.obtainMessage();
                message.what = 2;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailure(String strMsg) {
                super.onFailure(strMsg);
            }
        });
        // Only a non-empty remark replaces the field; otherwise rematk keeps its current value.
        if (etRemark.getText() != null && !etRemark.getText().toString().isEmpty()) {
            rematk = etRemark.getText().toString();
        }
        if (expectTime == null) {
            showValueNotEmpty(tvTimeLeft.getText().toString());
            return;
        }
        if(isSupportDept){
            // supportAdvise receives the date as epoch milliseconds from getTime, while
            // adviseShehe receives the Date itself.
            api.supportAdvise(adviseDetailBean.getId(),departmentBean.id,rematk,expectTime.getTime());
        }else{
            api.adviseShehe(adviseDetailBean.getId(), employee.id , expectTime, rematk);
        }
        }
    }

    /**
     * 转办
     */
    public void submitShenheTransfer() {
        // The examiner text is filled when a department is chosen, and departmentBean is set at
        // the same time.
        if (tvInputExamine.getText() == null || tvInputExamine.getText().toString().isEmpty()) {
            showValueNotEmpty(tvExamine.getText().toString());
            return;
        }
        Api api = new Api(this, onNetRequest2 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Message message = mHandler.obtainMessage();
                message.what = 2;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailure(String strMsg) {
                super.onFailure(strMsg);
            }
        });

        api.transferAdvise(adviseDetailBean.getId(),departmentBean.id);
    }

    /**
     * 拒绝
     */
    public void submitReject() {
        // A reason is required; the warning names the remark row's label.
        if (etRemark.getText() == null || etRemark.getText().toString().isEmpty()) {
            showValueNotEmpty(tvDescLeft.getText().toString());
            return;
        }
        Api api = new Api(this, onNetRequest3 = new OnNetRequest(this, true, handlerMain) {

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Message message = mHandler.obtainMessage();
                message.what = 2;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailure(String strMsg) {
                super.onFailure(strMsg);
            }
        });

        // The current status is sent with the id and reason.
        api.rejectedAdvise(adviseDetailBean.getId(), status,etRemark.getText().toString());
    }

    /**
     * 实施
     */
    public void submitDealPass() {
        // Income defaults to 0 when the box is empty; otherwise the text is parsed as a double.
        double incomeDouble = 0;
        if (etInputIncome != null && etInputIncome.getText() != null && !etInputIncome.getText().toString().isEmpty()) {
            incomeDouble = Double.parseDouble(etInputIncome.getText().toString());
        }
        Api api = new Api(this, onNetRequest4 = new OnNetRequest(this, true, handlerMain) {

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Message message = mHandler.obtainMessage();
                // Code 1 ends the screen the same way as code 2.
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
        // The remark goes as null when empty.
        String remark = null;
        if (etRemark.getText() != null && !etRemark.getText().toString().isEmpty()) {
            remark = etRemark.getText().toString();
        }
        // Only keys of photos that finished uploading are sent, since keys are added in the upload
        // success callback.
        api.dealAdvise(adviseDetailBean.getId(), incomeDouble, gridAdapterNew.getObjectKey(),  remark);
    }

    /**
     * 转办提交
     */
    public void SubmitDealTransfer() {
        if (tvInputExamine.getText() == null || tvInputExamine.getText().toString().isEmpty()) {
            showValueNotEmpty(tvExamine.getText().toString());
            return;
        }

        Api api = new Api(this, onNetRequest6 = new OnNetRequest(this, true, handlerMain) {

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Message message = mHandler.obtainMessage();
                message.what = 7;
                mHandler.sendMessage(message);
            }
        });

        // The remark goes as text even when empty.
        api.dealTransfer(adviseDetailBean.getId(), employee.id, etRemark.getText().toString());
    }

    @Override
    public void loadDate() {

    }
    /**
     * Status 3 always opens the employee picker whatever examineType is; in statuses 1 and 2
     * examineType 0 opens nothing.
     */
    @OnClick({R.id.tv_examine})
    public void examine(View view) {
        closeSoftKeyBoard();
        switch (status) {
            case 1:
            case 2:
                switch (examineType) {
                    case 1:
                        shenhePass();
                        break;
                    case 2:
                        shenheTransfer();
                        break;
                }

                break;
            case 3:
                dealTransfer();
                break;
        }
    }

    /**
     * 审核通过/重新分配
     */
    public void shenhePass() {
        // With support enabled, a department-only picker opens rooted at the user's department
        // with an empty deptName list; its result arrives under TO_CHOOSE_FRAGMENT_SUPPORT.
        if(isSupportDept){
            DepartmentBean departmentBean = loginBean.department;
            Bundle bundle = new Bundle();
            bundle.putSerializable("departmentBean",departmentBean);
            bundle.putString("mode", "ONLY_DEPT");
            bundle.putStringArrayList("deptName",new ArrayList<String>());
            Intent intent = new Intent(SuggestionExamineActivity.this, ChooseDeptOrEmployeeActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent,TO_CHOOSE_FRAGMENT_SUPPORT);
        }else {
            // Otherwise the employee choice is delegated to the inherited chooseEmpWithThisDept
            // with the login data and model type.
            chooseEmpWithThisDept(loginBean, adviseDetailBean.getModelType());
        }
    }

    /**
     * 从部门list中找出id为deptId的部门
     */
    public DepartmentBean findMyDepartment(List<DepartmentBean> list , long deptId){
        // Linear scan that keeps the last match, or null if none; with ids [3, 7] and deptId 7 it
        // returns the second entry, with deptId 9 it returns null.
        DepartmentBean dept = null;
        for(int i =0;i<list.size();i++){
            if(list.get(i).id == deptId){
                dept = list.get(i);
            }
        }
        return dept;
    }

    /**
     * Depth-first walk that appends to the shared list; a department with no sub-departments adds
     * nothing by its own call but is added by its parent's loop. For root R with children C1
     * (child G) and C2 the list grows R, C1, C1, G, C2.
     */
    public void findDept(DepartmentBean departmentBean){
        if(departmentBean == null || departmentBean.departments == null || departmentBean.departments.size() <=0){
            return;
        }else {
            list.add(departmentBean);
            for (DepartmentBean d :departmentBean.departments){
                list.add(d);
                findDept(d);
            }
        }
    }
    /**
     * 审核转办
     */
    public void shenheTransfer() {
        // Same department-only picker as the support case, but the result arrives under
        // TO_CHOOSE_FRAGMENT_TRANSFER.
        DepartmentBean departmentBean = loginBean.department;
        Intent intent = new Intent(SuggestionExamineActivity.this, ChooseDeptOrEmployeeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("departmentBean",departmentBean);
        bundle.putString("mode", "ONLY_DEPT");
        bundle.putStringArrayList("deptName",new ArrayList<String>());
        intent.putExtras(bundle);
        startActivityForResult(intent,TO_CHOOSE_FRAGMENT_TRANSFER);
    }

    /**
     * 实施处理转办
     */
    public void dealTransfer() {
        chooseEmpWithThisDept(loginBean, adviseDetailBean.getModelType());
    }

    public void initGridViewNew() {
        // The adapter keeps three parallel lists (bitmaps, image paths, object keys) that message
        // 5, uptoOss and del update together.
        gridAdapterNew = new GridAdapterNew(this, new ArrayList<Bitmap>(), new ArrayList<ImagePathBean>(),new ArrayList<String>());//创建适配器实例
        noScrollgridview.setAdapter(gridAdapterNew);

        gridAdapterNew.setOnMyClickListener(new GridAdapterNew.OnMyClickListener() {
            @Override
            public void more(int position, boolean isMore) {
                // The popup offers 0 camera, 1 gallery and 2 cancel; the gray layer is shown while
                // it is open and cleared on dismiss.
                closeSoftKeyBoard();
                //选择照片
                uploadImageMethodPopup = new UploadImageMethodPopup(SuggestionExamineActivity.this);
                uploadImageMethodPopup.showAtLocation(titleBar, Gravity.BOTTOM, 0, 0);
                uploadImageMethodPopup.setOnMyClickLister(new UploadImageMethodPopup.OnMyClickLister() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void click(int click) {
                        switch (click) {
                            case 0:
                                takePhoto();
                                dismissPopup();
                                break;
                            case 1:
                                //相册
                                Intent intent6 = new Intent("android.intent.action.PICK", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent6, TAKE_ALBUM);
                                dismissPopup();
                                break;
                            case 2:
                                dismissPopup();
                                break;
                        }
                    }
                });
                openGrayLayout();
                uploadImageMethodPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        finishGrayLayout();
                    }
                });
            }

            @Override
            public void show(int position,String[] images) {
                closeSoftKeyBoard();
                Intent intent = new Intent(SuggestionExamineActivity.this, ShowPicActivity.class);
                intent.putExtra("position", position);
                Bundle b = new Bundle();
                b.putStringArray("url",images );
                intent.putExtras(b);
                startActivityForResult(intent, SEEPIC);
            }

            @Override
            public void del(int position) {
                closeSoftKeyBoard();
                List<ImagePathBean> list = gridAdapterNew.getList();
                List<String>  objectKeys  = gridAdapterNew.getObjectKey();
                List<Bitmap> bitmaps = gridAdapterNew.getBitmaps();
                // Removes index position from all three lists; this relies on the lists staying
                // the same length and order.
                if (list.size() == 0) {
                    return;
                } else {

                    list.remove(list.get(position));
                    objectKeys.remove(objectKeys.get(position));
                    bitmaps.remove(bitmaps.get(position));
                    gridAdapterNew.setList(list);
                    gridAdapterNew.setObjectKey(objectKeys);
                    gridAdapterNew.setBitmaps(bitmaps);
                    gridAdapterNew.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void dismissPopup() {
        // Hides the gray layer here too; the dismiss listener set in the grid callback also hides
        // it.
        if (uploadImageMethodPopup != null && uploadImageMethodPopup.isShowing()) {
            uploadImageMethodPopup.dismiss();
            finishGrayLayout();
        }
    }

    @Override
    public void finishGrayLayout() {
        // Hidden with an exit animation; openGrayLayout mirrors this with an enter animation.
        mGrayLayout.setVisibility(View.GONE);
        mGrayLayout.setAnimation(AnimationUtil.createOutAnimation(this,0));

    }

    @Override
    public void openGrayLayout() {
        mGrayLayout.setVisibility(View.VISIBLE);
        mGrayLayout.setAnimation(AnimationUtil.createInAnimation(this,0));

    }

    @Override
    public void takePhoto() {
        //拍照
        file = new File(Environment.getExternalStorageDirectory() + "/",
                "temp.jpg");
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, TAKE_PICTURE);
    }

    @OnClick(R.id.rl_expect_time)
    public void chooseExpectTime(View view){
        closeSoftKeyBoard();
        // The picker works at day level; the Date is kept for the request and the yyyy-MM-dd text
        // is what submitShenhePass checks for emptiness.
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                expectTime = date;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                tvInputTime.setText(sdf.format(date));
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY).build();
        timePickerView.show();

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A cancelled capture returns before the file is read.
            case TAKE_PICTURE:
                if(resultCode != RESULT_OK){
                    return;
                }
                String path = file.getPath();
                compressImage(path);
                break;
            case TAKE_ALBUM:
                if (data == null || resultCode != RESULT_OK) {
                    return;
                }
                // Resolves the picked Uri through MediaStore's DATA column; only the first row is
                // used, nothing is compressed when no row comes back, and the cursor is closed
                // either way.
                Uri selectedImage = data.getData();
                ContentResolver resolver = getContentResolver();
                Cursor cursor = resolver.query(selectedImage, null, null, null, null);
                String pathAlbum = null;
                if (cursor != null && cursor.moveToFirst()) {
                    pathAlbum = cursor.getString(cursor.getColumnIndexOrThrow
                            (MediaStore.Images.Media.DATA));
                    compressImage(pathAlbum);
                }
                if (cursor != null) {
                    cursor.close();
                }
                break;
            // The chosen department is stored for submitShenheTransfer and the support-department
            // submit, and its name fills the examiner field.
            case TO_CHOOSE_FRAGMENT_SUPPORT:
            case TO_CHOOSE_FRAGMENT_TRANSFER:
                if(resultCode != RESULT_OK){
                    return;
                }
                departmentBean = (DepartmentBean) data.getExtras().getSerializable("department");
                // Unlike the event path, the name is shown as stored, not through LanguageUtil.
                tvInputExamine.setText(departmentBean.name);
                break;

            default:
                break;

        }
    }

    @Override
    public void compressImage(final String path) {
        if (dialog == null) {
            // The dialog stays open across compression and upload until the handler reaches -3
            // failure, 5 or 6.
            dialog = DialogLoadding.createLoadingDialog(this, "加载中");
        }
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Scaling runs off the main thread with 800 by 800 bounds; message -3 then hands
                // the result to the handler.
                bitmapCompress = Bimp.compressBySize(path, 800, 800);
                mHandler.sendEmptyMessage(-3);
            }
        }).start();
    }

    @Override
    public void uptoOss(String imagePath) {
        //上传本地路径：
        OSS oss = MyApplication.getOss();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = sdf.format(new Date());
        String ranDon = Random12String.RandomString();
        // The key is a yyyyMMddHHmmss timestamp, then the string from Random12String.RandomString,
        // then ".jpg".
        objectKey = time + ranDon + ".jpg";
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(Constant.OSS.BUCKET_NAME, objectKey, imagePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long l, long l1) {
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                // The runnable is posted before message 5 on the same handler, so the key is
                // appended before the path and bitmap, keeping the three lists aligned.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //更新MODEL层
                        List<String>  objectKeys  = gridAdapterNew.getObjectKey();
                        objectKeys.add(objectKey);
                        gridAdapterNew.setObjectKey(objectKeys);
                    }
                });
                Message message = new Message();
                message.what = 5;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                // Failure only sends code 6; no key is recorded.
                Message message = new Message();
                message.what = 6;
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each request field is set only if its submit ran; its loading dialog is dismissed so it
        // does not outlive the activity.
        if (onNetRequest1 != null && onNetRequest1.dialog != null) {
            onNetRequest1.dialog.dismiss();
        }
        if (onNetRequest2 != null && onNetRequest2.dialog != null) {
            onNetRequest2.dialog.dismiss();
        }
        if (onNetRequest3 != null && onNetRequest3.dialog != null) {
            onNetRequest3.dialog.dismiss();
        }
        if (onNetRequest4 != null && onNetRequest4.dialog != null) {
            onNetRequest4.dialog.dismiss();
        }
        if (onNetRequest5 != null && onNetRequest5.dialog != null) {
            onNetRequest5.dialog.dismiss();
        }
        if (onNetRequest6 != null && onNetRequest6.dialog != null) {
            onNetRequest6.dialog.dismiss();
        }

    }


    /**
     * Required by OnMoreListener; nothing happens when the "more" row appears.
     */
    @Override
    public void onMoreShow() {

    }

    @Override
    public void onMoreClick() {
        closeSoftKeyBoard();
        // Set before opening the picker so the returned employee becomes a points row.
        isAddPoint = true;
        Intent intent = new Intent(this, ChooseDeptOrEmployeeActivity.class);
        Bundle bundle = new Bundle();
        DepartmentBean departmentBean = loginBean.department;
        findDept(departmentBean);
        // The picker is rooted at the last review's processor department, found in the user's
        // flattened tree; dp is null if it is not there.
        long deptid = adviseDetailBean.getAdviseReviews().get(adviseDetailBean.getAdviseReviews().size() - 1).processorDepartmentId;
        //找到自己的部门
        DepartmentBean dp=  findMyDepartment(list,deptid);
        bundle.putSerializable("departmentBean", dp);
        bundle.putString("mode", "");
        bundle.putStringArrayList("deptName", new ArrayList<String>());
        intent.putExtras(bundle);
        // Started without a result code; the chosen employee reaches onEventMainThread, which uses
        // isAddPoint to add the row.
        startActivity(intent);
    }

    /**
     * 关闭键盘
     */
    public void closeSoftKeyBoard() {
        // Hides the keyboard for the income and remark boxes; the footer remark box is not
        // included.
        KeyBoardUtils.closeKeybord(etInputIncome, this);
        KeyBoardUtils.closeKeybord(etRemark, this);
    }
}
