/*
 * Drives a suggestion detail screen that subclasses build on. A subclass binds the shared views
 * with getView, then fetches the record through onDateLoad, which stores the parsed AdviseBean and
 * sends message 1 to the subclass Handler; from that bean it fills the header with initHeader,
 * builds the step-and-comment list with formatDetailList and shows the action bar with
 * initNAvBottom. Action methods open sub-screens with fixed request codes, and an OK result from
 * any listed code calls loadDate to reload. Likes, drops and push updates run as network callbacks
 * that post messages back to a Handler, so adviseBean, stepAndCommentBeanList and changePosition
 * must be set before any action or list method runs.
 */
package com.almetec.jy.jycreative.activity.detailadvise;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.CommentActivity;
import com.almetec.jy.jycreative.activity.examineadvise.CheckActivity;
import com.almetec.jy.jycreative.activity.examineadvise.ChooseDeptActivity;
import com.almetec.jy.jycreative.activity.examineadvise.ChooseEmployeeActivity;
import com.almetec.jy.jycreative.activity.examineadvise.GrantPointActivity;
import com.almetec.jy.jycreative.activity.examineadvise.ImplementActivity;
import com.almetec.jy.jycreative.activity.examineadvise.QrqcChooseEmployeeActivity;
import com.almetec.jy.jycreative.activity.examineadvise.RejectActivity;
import com.almetec.jy.jycreative.activity.examineadvise.TransferActivity;
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.AdviseIntegralsBean;
import com.almetec.jy.jycreative.bean.AdviseReviewsBean;
import com.almetec.jy.jycreative.bean.CommentBean;
import com.almetec.jy.jycreative.bean.CompanyModelBean;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.StepAndCommentBean;
import com.almetec.jy.jycreative.dialog.ChooseSupportDeptPopup;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.MyGirView;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 建议详情-基类
 */
public abstract class BaseSuggestionDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built again on every openChoosePopup call; kept in a field so its click callback can pass it
     * to dismissPopup.
     */
    public ChooseSupportDeptPopup chooseSupportDeptPopup;
    /**
     * Read from local storage in onCreate; initTitle and the share branch of onClick read its
     * indexModels, so it must be non-null before either runs.
     */
    public LoginBean loginBean;
    public TitleBar titleBar;
    public EasyRecyclerView easyRecyclerView;
    /**
     * Flat rows for the adapter: review steps first, then one top comment row, then each comment;
     * formatDetailList clears and rebuilds it in place, so an adapter holding this list keeps the
     * same instance.
     */
    public List<StepAndCommentBean> stepAndCommentBeanList;
    /**
     * Stays -1 when no id arrives as a long or a string extra; updateView overwrites it with the
     * id from a push message.
     */
    public long adviseId = -1;
    public MyGirView gridView;
    /**
     * Index of the top comment row, which is also the count of step rows before it; dianzan reads
     * the like state at this index and sends it back as arg1.
     */
    public int changePosition;

    /**
     * The top comment row that formatDetailList places at changePosition.
     */
    public StepAndCommentBean stepAndCommentBean0;
    /**
     * Set only by a successful detail load; every action, header label and share link reads it, so
     * none of them can run before the first load.
     */
    public AdviseBean adviseBean;


    public LinearLayout llPass, llRefused, llTransfer;
    public TextView tvPass, tvRefused, tvTransfer;

    public LinearLayout llArea, llProject;
    public TextView tvArea, tvProjectName;

    public LinearLayout llExamine, llList;
    public View viewBottom;
    public View mGrayLayout;
    public TextView tvTitle, tvNumber, tvDept, tvCategory, tvDesscribe, tvResult;
    public SimpleDraweeView mheader;
    public TextView tvName, tvTime, tvStatus;

    public TextView tvTitleLeft, tvNumberLeft, tvDeptLeft, tvCategoryLeft, tvAreaLeft, tvDescLeft, tvResultLeft;

    /**
     * onNetRequest3 and onNetRequest are only checked by updateView to skip a reload while their
     * dialog shows; the others are set by dianzan and dropAdvise so onDestroy can dismiss their
     * dialogs.
     */
    public OnNetRequest onNetRequest, onNetRequest1, onNetRequest2, onNetRequest3, onNetRequest4;

    /**
     * Request codes for sub-screens; onActivityResult reloads on each of them, together with the
     * bare numbers used by the launch methods further down.
     */
    public static final int ADVISE_SHENHE_PASS = 2;
    public static final int ADVISE_SHENHE_REFUSED = 3;
    public static final int ADVISE_SHENHE_TRANSFER = 4;
    /**
     * Also used as the message code that mHandler reacts to after a drop or delete succeeds.
     */
    public static final int ADVISE_DEAL_PASS = 5;
    public static final int ADVISE_CHECK_PASS = 7;
    public static final int ADVISE_COMMENT = 8;
    public static final int ADVISE_ZHICHI = 9;
    public static final int ADVISE_GRANT_POINT_PASS = 11;


    /**
     * Passes the event on to the base class and adds nothing here.
     */
    @Subscribe
    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);

    }

    /**
     * Taken from the push payload in updateView.
     */
    boolean isJpush = false; //是否是Jpush通知进入详情
    /**
     * The Handler passed in gets message 1 once the new detail is parsed, as it does for the first
     * load.
     */
    public void updateView(EventFilterBean eventFilterBean, Handler mHandler) { //接收Jpush通知更新建议详情
        if (eventFilterBean != null && eventFilterBean.jpushBean != null) {
            isJpush = eventFilterBean.jpushBean.isJpush;
            adviseId = eventFilterBean.jpushBean.adviseId;
            if (isJpush) {
                // Reloads only when neither onNetRequest nor onNetRequest3 shows a loading dialog,
                // so a push that arrives while a load is running starts no second request.
                if (onNetRequest == null || onNetRequest.dialog == null || !onNetRequest.dialog.isShowing()) {
                    if (onNetRequest3 == null || onNetRequest3.dialog == null || !onNetRequest3.dialog.isShowing()) {

                        // The request is built on the main thread, whose looper the loading
                        // dialog needs, as every other load here does.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onDateLoad(onNetRequest3, mHandler,adviseId);
                            }
                        });

                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored under a fixed key by code outside this class; a null result here makes initTitle
        // and the share action fail later.
        loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1");
        // getExtras is read directly, so this screen has to be started with some extras; a long
        // extra named adviseId is tried first.
        adviseId = getIntent().getExtras().getLong("adviseId", -1);
        if (adviseId == -1) {
            // Callers that send the id as text are parsed here; text that is not a whole number
            // makes parseLong throw NumberFormatException.
            String adviseIdStr = getIntent().getStringExtra("adviseId");
            if (adviseIdStr != null) {
                adviseId = Long.parseLong(adviseIdStr);
            }
        }
    }

    @Override
    public void initView() {
    }

    /**
     * The right title image becomes the share icon, and its clicks reach onClick with this
     * activity as listener.
     */
    public void initTitle(long modelType) {
        titleBar.getTvTitleCh().setText(getModelNameByModelType(modelType, loginBean.indexModels));
        titleBar.getImRight().setImageDrawable(ContextCompat.getDrawable(BaseSuggestionDetailActivity.this, R.mipmap.icon_wx_share));
        titleBar.getImRight().setOnClickListener(this);
    }

    /**
     * Must run after the layout is set and before initDealListener, isShowNav or openChoosePopup,
     * which use these fields without null checks.
     */
    public void getView() {
        easyRecyclerView = findViewById(R.id.easy_recycler_view);

        titleBar = findViewById(R.id.title);
        llPass = findViewById(R.id.ll_pass);
        llRefused = findViewById(R.id.ll_refused);
        llTransfer = findViewById(R.id.ll_transfer);
        llExamine = findViewById(R.id.ll_examine);
        llList = findViewById(R.id.ll_list);
        tvPass = findViewById(R.id.tv_pass);
        tvRefused = findViewById(R.id.tv_refused);
        tvTransfer = findViewById(R.id.tv_transfer);
        viewBottom = findViewById(R.id.view_bottom);
        mGrayLayout = findViewById(R.id.gray_layout);


    }

    @Override
    public void loadDate() {

    }

    /**
     * Subclasses can override this to reload; the base version fetches the detail for the given
     * id.
     */
    public void onDateLoad(OnNetRequest onNetRequest, Handler mHandler,long adviseId) {
        getAdviseDetail(onNetRequest, mHandler,adviseId);
    }


    public abstract void initListener();

    /**
     * Routes the three bottom buttons to onClick, which calls onPass, onRefused or onTransfer;
     * those are empty here for subclasses to fill.
     */
    public void initDealListener() {
        tvPass.setOnClickListener(this);
        tvRefused.setOnClickListener(this);
        tvTransfer.setOnClickListener(this);
    }

    /**
     * Builds the list from the loaded adviseBean: its review steps, comment and like counts, like
     * state, comments and the texts of the closing step.
     */
    public void formatDetailList() {
        // The comment count and like count fill the two int slots and the like flag fills the
        // boolean, so each row receives these values as its constructor arguments.
        formatDetailList(adviseBean.getAdviseReviews(),
                adviseBean.getCommentCounts(),
                adviseBean.getLikesCounts(), adviseBean.getIsLiked(),
                adviseBean.getComments(),
                adviseBean.getStandard(),
                adviseBean.getExtension(),
                adviseBean.getImprovement(),
                adviseBean.getOpl());
    }

    /**
     * Example: 3 review steps and 2 comments give 6 rows, with the steps at 0 to 2, the top
     * comment row at 3 (so changePosition is 3) and the comments at 4 and 5; with no steps and no
     * comments there is still one row and changePosition is 0.
     */
    public void formatDetailList(List<AdviseReviewsBean> list1, int parentModelType, int parentCompanyModelId, boolean isCurEmp, List<CommentBean> commentList, String standard, String extension, String improvement, String opl) {
        if (stepAndCommentBeanList == null) {
            stepAndCommentBeanList = new ArrayList<>();
        } else {
            stepAndCommentBeanList.clear();
        }

        if (list1 != null && list1.size() > 0) {
            for (AdviseReviewsBean bean : list1) {
                // Steps of type 3 or 9 keep whatever showIcon they already have; every other step
                // copies its status into showIcon.
                if (bean.type != 3 && bean.type != 9) {
                    bean.showIcon = bean.status;
                }
                StepAndCommentBean recyclerBeanStep = new StepAndCommentBean(false, false, parentModelType, parentCompanyModelId, bean, null);
                stepAndCommentBeanList.add(recyclerBeanStep);
            }
        }
        // Taken before the top comment row is added, so it equals the number of step rows and
        // points at that top row.
        changePosition = stepAndCommentBeanList.size();
        CommentBean bean0 = new CommentBean();
        bean0.isTopOne = true;
        stepAndCommentBean0 = new StepAndCommentBean(true, isCurEmp, parentModelType, parentCompanyModelId, null, bean0);
        stepAndCommentBeanList.add(stepAndCommentBean0);
        if (commentList != null && commentList.size() > 0) {
            for (CommentBean bean : commentList) {
                StepAndCommentBean recyclerBeanComment = new StepAndCommentBean(true, isCurEmp, parentModelType, parentCompanyModelId, null, bean);
                stepAndCommentBeanList.add(recyclerBeanComment);
            }
        }

        if (stepAndCommentBeanList != null && stepAndCommentBeanList.size() > 0) {
            for (StepAndCommentBean stepAndCommentBean : stepAndCommentBeanList) {
                // Only step rows with integral entries get usefulAdviseIntegrals; steps with a
                // null or empty list keep their previous value.
                if (stepAndCommentBean.adviseReviewsBean != null && stepAndCommentBean.adviseReviewsBean.adviseIntegrals != null && stepAndCommentBean.adviseReviewsBean.adviseIntegrals.size() > 0) {
                    List<AdviseIntegralsBean> adviseIntegralsBeanList = new ArrayList<>();
                    if (stepAndCommentBean.adviseReviewsBean.adviseIntegrals != null && stepAndCommentBean.adviseReviewsBean.adviseIntegrals.size() > 0) {
                        for (AdviseIntegralsBean bean : stepAndCommentBean.adviseReviewsBean.adviseIntegrals) {
                            // Keeps non-null entries with nonzero points and status 2; for
                            // example, entries with points 5 status 2, points 0 status 2 and
                            // points 3 status 1 leave only the first.
                            if (bean != null && bean.points != 0 && bean.status == 2) {
                                adviseIntegralsBeanList.add(bean);
                            }
                        }
                    }
                    stepAndCommentBean.adviseReviewsBean.usefulAdviseIntegrals = adviseIntegralsBeanList;
                }
            }
        }

        if (stepAndCommentBeanList != null && stepAndCommentBeanList.size() > 0) {
            for (StepAndCommentBean stepAndCommentBean : stepAndCommentBeanList) {
                // Only a step of type 65 with status 2 gets these four texts; if several steps
                // match, each gets the same values.
                if (stepAndCommentBean.adviseReviewsBean != null && stepAndCommentBean.adviseReviewsBean.type == 65 && stepAndCommentBean.adviseReviewsBean.status == 2) {
                    stepAndCommentBean.adviseReviewsBean.standard = standard;
                    stepAndCommentBean.adviseReviewsBean.extension = extension;
                    stepAndCommentBean.adviseReviewsBean.improvement = improvement;
                    stepAndCommentBean.adviseReviewsBean.opl = opl;
                }
            }
        }

    }


    /**
     * Turns off the refresh spinner and sets empty and error views from the base class before
     * attaching the adapter.
     */
    public void initRecyclerView(RecyclerArrayAdapter adapter) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        easyRecyclerView.setLayoutManager(manager);
        easyRecyclerView.setRefreshing(false);
        easyRecyclerView.setEmptyView(getEmptyView(this));
        easyRecyclerView.setAdapter(adapter);
        adapter.setError(getErrorView(this));
    }


    public void initNAvBottom() {
        // The action bar shows only when the advise's current id equals the signed-in user id held
        // by the application.
        if (adviseBean.getCurrentId() == MyApplication.getMyApplication().getUserId_2()) {
            isShowNav(true);
        } else {
            isShowNav(false);
        }
    }


    public void isShowNav(boolean isShow) {

        if (isShow) {
            llExamine.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
            // RelativeLayout params are built here, so llList has to sit directly inside a
            // RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The 60dp bottom margin keeps the last list rows above the action bar; the hidden
            // case below sets it back to 0.
            layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(this, 60));
            llList.setLayoutParams(layoutParams);
        } else {
            llExamine.setVisibility(View.GONE);
            viewBottom.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
            llList.setLayoutParams(layoutParams);
        }
    }


    /**
     * The label views on the left are null-checked so header layouts without them still work;
     * every other view looked up here is used without a check, so the header layout must contain
     * them.
     */
    public void initHeader(View headerView, AdviseBean bean) {
        mheader = headerView.findViewById(R.id.cim_header);
        tvName = headerView.findViewById(R.id.tv_name);
        tvTime = headerView.findViewById(R.id.tv_time);
        tvStatus = headerView.findViewById(R.id.tv_status);
        tvTitle = headerView.findViewById(R.id.tv_title);
        tvNumber = headerView.findViewById(R.id.title_number);
        tvDept = headerView.findViewById(R.id.tv_dept);
        tvCategory = headerView.findViewById(R.id.tv_category);
        llArea = headerView.findViewById(R.id.ll_area);
        tvArea = headerView.findViewById(R.id.tv_area);
        tvDesscribe = headerView.findViewById(R.id.tv_describe);
        tvResult = headerView.findViewById(R.id.tv_result);
        gridView = headerView.findViewById(R.id.grid_view);
        llProject = headerView.findViewById(R.id.ll_project);
        tvProjectName = headerView.findViewById(R.id.tv_project_name);


        tvTitleLeft = headerView.findViewById(R.id.tv_title_left);
        tvNumberLeft = headerView.findViewById(R.id.tv_number_left);
        tvDeptLeft = headerView.findViewById(R.id.tv_dept_left);
        tvCategoryLeft = headerView.findViewById(R.id.tv_category_left);
        tvAreaLeft = headerView.findViewById(R.id.tv_area_left);
        tvDescLeft = headerView.findViewById(R.id.tv_describe_left);
        tvResultLeft = headerView.findViewById(R.id.tv_result_left);

        // Labels are localized through adviseBean, not the bean parameter, so adviseBean must
        // already be loaded.
        if (tvTitleLeft != null) tvTitleLeft.setText(getText("标题", adviseBean) + "：");
        if (tvNumberLeft != null) tvNumberLeft.setText(getText("编号", adviseBean) + "：");
        if (tvDeptLeft != null) tvDeptLeft.setText(getText("部门", adviseBean) + "：");
        if (tvCategoryLeft != null) tvCategoryLeft.setText(getText("分类", adviseBean) + "：");
        if (tvAreaLeft != null) tvAreaLeft.setText(getText("区域", adviseBean) + "：");
        if (tvDescLeft != null) tvDescLeft.setText(getText("描述", adviseBean) + "：");
        if (tvResultLeft != null) tvResultLeft.setText(String.format("%s%s", (getText("期望建议", adviseBean)), "："));


        if (llProject != null) {
            // The project row is shown only when both its views exist and the project name is
            // non-empty.
            if (tvProjectName != null && !TextUtils.isEmpty(bean.getProjectName())) {
                llProject.setVisibility(View.VISIBLE);
                tvProjectName.setText(bean.getProjectName());

            } else {
                llProject.setVisibility(View.GONE);
            }
        }


        // The avatar is loaded only when a head path exists; a thumbnail address is built from
        // that path.
        if (bean.getProposerHeadUrl() != null) {
            mheader.setImageURI(Uri.parse("https://oss.example/" + bean.getProposerHeadUrl() + "-thumbnail.jpg"));
        }
        // Chooses between the local and English names, and the result is shown as department,
        // dash, proposer.
        String proposerName = LanguageUtil.getValueByString(bean.getProposerName(), bean.getProposerEngName());

        String adviseDeptName = LanguageUtil.getValueByString(bean.getAdviseDepartmentName(), bean.getAdviseDepartmentEngName());

        tvName.setText(String.format("%s%s%s", adviseDeptName, "-", proposerName));
        tvTime.setText(DateUtil.change(bean.getCreateAt()));

        tvTitle.setText(bean.getTitle() == null ? "" : bean.getTitle());
        tvNumber.setText(bean.getCode() == null ? "" : bean.getCode());

        String targetDepartmentName = LanguageUtil.getValueByString(bean.getTargetDepartmentName(), bean.getTargetDepartmentEngName());

        tvDept.setText(targetDepartmentName);

        tvCategory.setText(bean.getTargetAdviseTypeName() == null ? "" : bean.getTargetAdviseTypeName());


        // The area row is hidden for a null or empty name.
        if (bean.getAreaName() != null && !bean.getAreaName().isEmpty()) {
            llArea.setVisibility(View.VISIBLE);
            tvArea.setText(bean.getAreaName());
        } else {
            llArea.setVisibility(View.GONE);
        }

        tvDesscribe.setText(bean.getContentPre() == null ? "" : bean.getContentPre());

        tvResult.setText(bean.getExpectReason() == null ? "" : bean.getExpectReason());

        tvStatus.setText(LanguageV2Util.getAdviseStausText(bean.getStatus(), bean));


        // The image grid is hidden when there are no preview resources.
        if (bean.getPreResources() != null && bean.getPreResources().size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            gridView.setAdapter(new SuggestionListImageAdapter(bean.getPreResources(), this));
        } else {
            gridView.setVisibility(View.GONE);
        }
        // The click listener is attached even when the grid is hidden, and it opens the large
        // picture viewer at the tapped position in this captured list.
        final List list = bean.getPreResources();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                checkPictureLargeActivity(list, position);

            }
        });


    }


    public void showNavByStatus(int status) {

    }

    /**
     * Builds its own callback with a loading dialog; on success it stores the parsed bean in
     * adviseBean and then sends message 1, so the caller's Handler sees the new bean.
     */
    public void getAdviseDetail(OnNetRequest onNetRequest, final Handler handler,long adviseId1) {
        final Api api = new Api(this, new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                try {
                    adviseBean = JSON.parseObject(value, AdviseBean.class);
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    // A parse failure goes down the failure path with a localized error text
                    // instead of sending message 1.
                    onFailure(getText("Oops,出错了", adviseBean));
                }
            }

            @Override
            public void onFailure(String fail) {
                super.onFailure(fail);
            }
        });
        api.getAdviseDetail(adviseId1 + "");
    }

    /**
     * Depends on formatDetailList having run, since it reads the row at changePosition; on success
     * it sends message 2 with that index in arg1, and the caller's Handler updates the row.
     */
    public void dianzan(final Handler handler) {
        Api api;
        onNetRequest1 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);

                Message message = handler.obtainMessage();
                message.what = 2;
                message.arg1 = changePosition;
                handler.sendMessage(message);

            }

            @Override
            public void onFailure(String fail) {
                super.onFailure(fail);
            }
        };
        api = new Api(this, onNetRequest1);
        // The top row's current like flag decides the call: liked rows get the unlike request,
        // others the like request.
        if (stepAndCommentBeanList.get(changePosition).isLike) {
            api.cancelZan(adviseBean.getId()); //取消赞
        } else {
            api.zan(adviseBean.getId()); //点赞
        }
    }


    public void assignEmployee() {

    }

    public void onPass() {
    }

    public void onRefused() {
    }

    public void onTransfer() {
    }


    /**
     * Comments come back through ADVISE_COMMENT, which onActivityResult reloads on.
     */
    public void commentSuggestion() {
        Intent in = new Intent(this, CommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("adviseBean", adviseBean);
        in.putExtras(bundle);
        startActivityForResult(in, ADVISE_COMMENT);
    }


    public void passDeal() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("adviseDetailBean", adviseBean);
        // The result returns with code 214.
        onStartActivityForResult(ImplementActivity.class, bundle, 214);
    }

    /**
     * Sends the current bean with the resubmit flag set to the new-suggestion screen chosen by
     * model type and company model; the result returns with code 213.
     */
    public void passModify() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isResubmit", true);
        bundle.putSerializable("adviseDetailBean", adviseBean);


        ActivitySkipUtil.toSuggestionNewActivityResubmit(this, adviseBean.getModelType(), bundle, 213,adviseBean.getCompanyModelsId());


    }


    /**
     * The type reaches the check screen as the status extra; the result returns with
     * ADVISE_CHECK_PASS.
     */
    public void check(int type) {
        Intent in = new Intent(this, CheckActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("adviseDetailBean", adviseBean);
        in.putExtra("status", type);
        in.putExtras(bundle);
        startActivityForResult(in, ADVISE_CHECK_PASS);
    }


    public void chooseDept() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("adviseDetailBean", adviseBean);
        onStartActivityForResult(ChooseDeptActivity.class, bundle, 206);
    }

    public void chooseEmployee() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("adviseDetailBean", adviseBean);
        onStartActivityForResult(ChooseEmployeeActivity.class, bundle, 205);
    }


    public void transferEmp() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("adviseDetailBean", adviseBean);
        onStartActivityForResult(QrqcChooseEmployeeActivity.class, bundle, 211);
    }

    public void grantIntegral() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("adviseDetailBean", adviseBean);

        onStartActivityForResult(GrantPointActivity.class, bundle, 209);

    }

    /**
     * A refusal not tied to a plan: plan id -1 and the drop flag false.
     */
    public void refuseAdvise() {
        refuseAdvise(-1, false);
    }

    /**
     * Plan id and drop flag go to the reject screen next to the bean; the result returns with code
     * 204.
     */
    public void refuseAdvise(long lpaPlanId, boolean isLpaPlanDrop) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("adviseDetailBean", adviseBean);
        bundle.putBoolean("isLpaPlanDrop", isLpaPlanDrop);
        bundle.putLong("lpaPlanId", lpaPlanId);
        onStartActivityForResult(RejectActivity.class, bundle, 204);
    }

    public void transferDept() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("adviseDetailBean", adviseBean);
        onStartActivityForResult(TransferActivity.class, bundle, 215);
    }


    /**
     * A gray layer covers the screen while the popup is shown and is removed by the dismiss
     * listener, so each way of closing the popup removes it.
     */
    public void openChoosePopup() {
        chooseSupportDeptPopup = new ChooseSupportDeptPopup(this, getText("需要支持部门", adviseBean), getText("指定人员", adviseBean));
        chooseSupportDeptPopup.setOnclickListener(new ChooseSupportDeptPopup.MyPopupClick() {
            @Override
            public void onPopupClick(int i) {
                // Choice 0 chooses an employee, 1 a department, 2 only closes the popup.
                switch (i) {
                    case 0:
                        chooseEmployee();
                        dismissPopup(chooseSupportDeptPopup, mGrayLayout);
                        break;

                    case 1:
                        chooseDept();
                        dismissPopup(chooseSupportDeptPopup, mGrayLayout);
                        break;
                    case 2:
                        dismissPopup(chooseSupportDeptPopup, mGrayLayout);
                        break;
                }
            }
        });
        chooseSupportDeptPopup.showAtLocation(titleBar, Gravity.BOTTOM, 0, 0);
        chooseSupportDeptPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        openGrayLayout(mGrayLayout);
        chooseSupportDeptPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finishGrayLayout(mGrayLayout);
            }
        });
    }

    /**
     * Handles only ADVISE_DEAL_PASS, sent by dropAdvise on success: it posts a suggestion event on
     * the default bus and closes this screen.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ADVISE_DEAL_PASS) {
                EventCommonSuggestion eventCommonSuggestion = new EventCommonSuggestion(null, new EventSuggestionBean());
                EventBus.getDefault().post(new EventFilterBean(eventCommonSuggestion));
                finish();
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pass:
                onPass();
                break;
            case R.id.tv_refused:
                onRefused();
                break;
            case R.id.tv_transfer:
                onTransfer();
                break;
            // Builds the share link from the advise's company model, model type and id, with a
            // title taken from the application's current company model; the image comes from the
            // model that matches the advise's company model id.
            case R.id.im_right_title:
                CompanyModelBean companyModelBean = findCompanyModelBeanByModelType(adviseBean.getCompanyModelsId(), loginBean.indexModels);
                showShareDialog("https://share.example/share/index.html#/detail?companyModelsId=" + adviseBean.getCompanyModelsId() + "&modelType=" + adviseBean.getModelType() + "&id=" + adviseBean.getId() + "&title=" + getModelNameByModelType(MyApplication.getMyApplication().getCompanyModelsId(), loginBean.indexModels), adviseBean.getTitle() == null ? "" : adviseBean.getTitle(), adviseBean.getContentPre(), false, "https://oss.example/" + companyModelBean.imageUrl + "-thumbnail.jpg", new MyWxShareClickListener());
                break;
            default:
                break;
        }
    }

    /**
     * Type 5 drops a quality record, 6 a QRQC record, and any other type deletes the advise;
     * success closes the screen through mHandler.
     */
    public void dropAdvise(int type) {
        // Passes false to OnNetRequest, unlike the like and detail requests, which pass true.
        onNetRequest2 = new OnNetRequest(this, false, handlerMain) {
            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                Message message = mHandler.obtainMessage();
                message.what = ADVISE_DEAL_PASS;
                mHandler.sendMessage(message);
            }
        };
        Api api = new Api(this, onNetRequest2);
        switch (type) {
            case 5:
                api.dropQuality(adviseId);
                break;
            case 6:
                api.dropQrqc(adviseId);
                break;
            default:
                api.deleteAdvise(adviseId);
                break;
        }

    }

    /**
     * Localized confirm and cancel texts are added; the type passed in comes back to
     * cancelDialogPositiveButton.
     */
    public void cancelDialogShow(int type, String str) {
        cancelDialogShow(type, str, getText("确定", adviseBean), getText("取消", adviseBean));
    }


    @Override
    public void cancelDialogPositiveButton(int type) {
        // Confirming the dialog runs the drop for the same type the dialog was opened with.
        dropAdvise(type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every code launched from this class is listed, along with 210; any other code, or any
        // result other than RESULT_OK, leaves the screen as it is.
        switch (requestCode) {
            case ADVISE_SHENHE_PASS:
            case ADVISE_SHENHE_REFUSED:
            case ADVISE_SHENHE_TRANSFER:
            case ADVISE_DEAL_PASS:
            case ADVISE_CHECK_PASS:
            case ADVISE_COMMENT:
            case ADVISE_ZHICHI:
            case ADVISE_GRANT_POINT_PASS:
            case 204:
            case 205:
            case 206:
            case 209:
            case 210:
            case 211:
            case 213:
            case 214:
            case 215:
                if (resultCode == RESULT_OK) {
                    // Empty in this class, so the reload happens only where a subclass overrides
                    // loadDate.
                    loadDate();
                }
                break;
            default:
                break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialogs still held in fields so none remains on screen after the
        // activity is destroyed.
        if (onNetRequest != null && onNetRequest.dialog != null) onNetRequest.dialog.dismiss();
        if (onNetRequest1 != null && onNetRequest1.dialog != null) onNetRequest1.dialog.dismiss();
        if (onNetRequest2 != null && onNetRequest2.dialog != null) onNetRequest2.dialog.dismiss();
        if (onNetRequest4 != null && onNetRequest4.dialog != null) onNetRequest4.dialog.dismiss();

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
