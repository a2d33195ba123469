/*
 * Runs a four-step form for one EwoBean. The page reads the bean from the intent and asks the
 * server for its detail. Only when that detail arrives, through mHandler's QK_DETAIL message, are
 * the step fragments built. The previous and next buttons move currentStep, and showStep decides
 * which fragment and which buttons are visible. Save and submit both go through onSubmitData,
 * which collects the typed text, employee ids, photo keys and root causes from the step fragments
 * and calls one of two Api methods. A success posts the same code back to mHandler, which shows a
 * toast, posts an EventBus event and closes the page.
 */
package com.almetec.jy.jycreative.activity.andon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AndonEventBusAllListBean;
import com.almetec.jy.jycreative.bean.AndonQkFormStepBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EwoBean;
import com.almetec.jy.jycreative.bean.RootCauseBean;
import com.almetec.jy.jycreative.fragment.andon.qkform.QkStepFourFragment;
import com.almetec.jy.jycreative.fragment.andon.qkform.QkStepOneFragment;
import com.almetec.jy.jycreative.fragment.andon.qkform.QkStepTwoFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * QK（快速反应）表单：四步填写。
 * 第一步 QkStepOneFragment（问题描述、协助人、照片），第二步 QkStepTwoFragment type 1（可能原因），
 * 第三步 QkStepTwoFragment type 2（原因分析/验证，是否异常），第四步 QkStepFourFragment（行动措施、负责人、完成日期）。
 * 表单从"bean"取得，加载详情后建立各步；保存走qkSave，提交走submitQkForm，成功后以RESULT_OK关闭。
 */
public class AndonQkFormActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes for mHandler. onSubmitData also uses the save and submit values as its type,
     * so one value picks both the Api call and the success message.
     */
    public static final int QK_SAVE = 1;
    public static final int QK_SUBMIT = 2;
    public static final int QK_DETAIL = 3;

    /**
     * These views are bound in initView; clicking llLeft closes the page through onClick.
     */
    RelativeLayout rlTitle;
    TextView tvTitle;
    LinearLayout llLeft;
    TextView tvStep;
    TextView tvPrevious;
    TextView tvNext;
    TextView tvSave;
    TextView tvSubmit;

    /**
     * ewoBean comes from the intent and supplies the id for every request; ewoBeanDetail is the
     * parsed server detail that the steps are built from.
     */
    private EwoBean ewoBean, ewoBeanDetail;
    /**
     * Kept so onDestroy can dismiss their dialogs.
     */
    private OnNetRequest onNetRequest, onNetRequestDetail;

    private QkStepOneFragment stepOneFragment;
    private QkStepTwoFragment stepTwoFragment;
    private QkStepTwoFragment stepThreeFragment;
    private QkStepFourFragment stepFourFragment;
    /**
     * Holds the steps in display order. It stays empty until the detail arrives, and onSubmitData
     * checks that before reading any step.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index into fragments of the visible step, from 0 to 3 once the steps are built.
     */
    private int currentStep = 0;

    /**
     * Save and submit fall through to the same success handling, while the detail code builds the
     * steps from the parsed bean.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case QK_SAVE:
                case QK_SUBMIT: {
                    showShortToast(getText("操作成功"));
                    setResult(RESULT_OK);
                    // Posted before finish so EventFilterBean subscribers receive it as this page
                    // closes; the wrapped list bean is freshly created and empty.
                    EventBus.getDefault().post(new EventFilterBean(new AndonEventBusAllListBean()));
                    finish();
                }
                break;
                case QK_DETAIL: {
                    initFragments(ewoBeanDetail);
                }
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.andon_activity_qk_form);
        initView();
    }

    @Override
    public void initView() {
        // Without extras ewoBean stays null, so loadDate returns early, no steps are built, and
        // save and submit do nothing.
        if (getIntent() != null && getIntent().getExtras() != null) {
            ewoBean = (EwoBean) getIntent().getExtras().getSerializable("bean");
        }
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llLeft = (LinearLayout) findViewById(R.id.ll_text_view);
        tvStep = (TextView) findViewById(R.id.tv_step);
        tvPrevious = (TextView) findViewById(R.id.tv_previous);
        tvNext = (TextView) findViewById(R.id.tv_next);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);

        // Runs after the views are bound, because updateView and initListener use them; loadDate
        // comes last and starts the only request made on open.
        updateView();
        initListener();
        loadDate();
    }

    @Override
    public void updateView() {
        // Each label is looked up from its Chinese key, with ewoBean passed to getText.
        tvTitle.setText(getText("填写表单", ewoBean));
        tvPrevious.setText(getText("上一步", ewoBean));
        tvNext.setText(getText("下一步", ewoBean));
        tvSave.setText(getText("保存", ewoBean));
        tvSubmit.setText(getText("确定", ewoBean));
    }

    public void initListener() {
        llLeft.setOnClickListener(this);
        tvPrevious.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void loadDate() {
        if (ewoBean == null) {
            return;
        }
        // A parse error in onSuccess is turned into onFailure with a generic message, so no steps
        // are built from a bad response.
        onNetRequestDetail = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                try {
                    ewoBeanDetail = JSON.parseObject(data, EwoBean.class);
                    // The steps are not built here; building them is posted to mHandler as
                    // QK_DETAIL.
                    Message message = mHandler.obtainMessage();
                    message.what = QK_DETAIL;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(AndonQkFormActivity.this.getText("Oops,出错了"));
                }
            }
        };
        // The request is keyed by the form's id, and nothing is shown in the content area until it
        // succeeds.
        new Api(this, onNetRequestDetail).getQkDetail(ewoBean.getId());
    }

    /**
     * All four steps are added at once and only shown/hidden, so each keeps what was typed.
     */
    private void initFragments(EwoBean bean) {
        Bundle bundleOne = new Bundle();
        bundleOne.putSerializable("bean", bean);
        stepOneFragment = new QkStepOneFragment();
        stepOneFragment.setArguments(bundleOne);

        Bundle bundleTwo = new Bundle();
        bundleTwo.putSerializable("bean", bean);
        bundleTwo.putInt("type", 1);
        stepTwoFragment = new QkStepTwoFragment();
        stepTwoFragment.setArguments(bundleTwo);

        Bundle bundleThree = new Bundle();
        bundleThree.putSerializable("bean", bean);
        bundleThree.putInt("type", 2);
        stepThreeFragment = new QkStepTwoFragment();
        stepThreeFragment.setArguments(bundleThree);

        Bundle bundleFour = new Bundle();
        bundleFour.putSerializable("bean", bean);
        stepFourFragment = new QkStepFourFragment();
        stepFourFragment.setArguments(bundleFour);

        // Cleared first, so a second build does not append to the old list entries.
        fragments.clear();
        fragments.add(stepOneFragment);
        fragments.add(stepTwoFragment);
        fragments.add(stepThreeFragment);
        fragments.add(stepFourFragment);

        // All steps are added to the same container in one transaction; commitNow attaches them
        // before showStep hides all but one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.fl_content, fragment);
        }
        transaction.commitNow();
        // Each build starts again at the first step.
        currentStep = 0;
        showStep();
    }

    private void showStep() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // For example, currentStep 2 shows the third fragment and hides the other three.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == currentStep) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
        // The counter is one-based: currentStep 2 with 4 fragments reads "3/4".
        tvStep.setText((currentStep + 1) + "/" + fragments.size());
        // Previous is hidden on the first step, next is hidden on the last step, and submit
        // appears only on the last step; save is never toggled here, so it stays as the layout
        // sets it.
        tvPrevious.setVisibility(currentStep > 0 ? View.VISIBLE : View.GONE);
        tvNext.setVisibility(currentStep < fragments.size() - 1 ? View.VISIBLE : View.GONE);
        tvSubmit.setVisibility(currentStep == fragments.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_text_view:
                finish();
                break;
            case R.id.tv_previous:
                // These guards keep currentStep within 0 to size-1. Before the steps are built,
                // size is 0, so neither button moves anything.
                if (currentStep > 0) {
                    currentStep--;
                    showStep();
                }
                break;
            case R.id.tv_next:
                if (currentStep < fragments.size() - 1) {
                    currentStep++;
                    showStep();
                }
                break;
            case R.id.tv_save:
                onSubmitData(QK_SAVE);
                break;
            case R.id.tv_submit:
                onSubmitData(QK_SUBMIT);
                break;
        }
    }

    /**
     * Row i of step two (可能原因) and row i of step three (验证) make one root cause; rows where
     * both are empty are left out. A row that came from the server keeps its id.
     */
    private List<RootCauseBean> getRootCauses() {
        List<RootCauseBean> rootCauses = new ArrayList<>();
        // Both lists are read by the same index, so step three must hold at least as many rows as
        // step two; any extra rows in step three are never read.
        List<AndonQkFormStepBean> causes = stepTwoFragment.getBeans();
        List<AndonQkFormStepBean> validates = stepThreeFragment.getBeans();
        for (int i = 0; i < causes.size(); i++) {
            String cause = causes.get(i).getCause();
            String validate = validates.get(i).getValidate();
            // Both values are trimmed before the emptiness check. A cause of spaces with a null
            // validate skips the row, but a blank cause with a filled validate is still sent.
            if ((cause == null || cause.trim().isEmpty()) && (validate == null || validate.trim().isEmpty())) {
                continue;
            }
            // The exception flag comes from the step-three row at the same index.
            RootCauseBean rootCauseBean = new RootCauseBean(cause, validate, validates.get(i).getIsException());
            // The step-two row's id is copied only when it is positive, so rows with no server id
            // are sent without one.
            if (causes.get(i).getId() > 0) {
                rootCauseBean.setId(causes.get(i).getId());
            }
            rootCauses.add(rootCauseBean);
        }
        return rootCauses;
    }

    private void onSubmitData(final int type) {
        // Nothing to send until the detail has loaded and the steps exist.
        if (ewoBean == null || fragments.isEmpty()) {
            return;
        }
        // Problem and action text are sent as typed, without trimming.
        String problem = stepOneFragment.getEtProblem().getText().toString();
        String action = stepFourFragment.getEtDrawPlan().getText().toString();

        // type is captured here so the success message carries the same code that chose the
        // request.
        onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                Message message = mHandler.obtainMessage();
                message.what = type;
                mHandler.sendMessage(message);
            }
        };
        Api api = new Api(this, onNetRequest);
        switch (type) {
            case QK_SAVE:
                // Save and submit send identical fields, and getRootCauses rebuilds the causes
                // from the current rows on every call.
                api.qkSave(ewoBean.getId(), stepOneFragment.getAssistEmpId(), problem, stepOneFragment.getPicAdapter().getObjectKey(),
                        getRootCauses(), action, stepFourFragment.getOperateEmpId(), stepFourFragment.getCompleteDate());
                break;
            case QK_SUBMIT:
                api.submitQkForm(ewoBean.getId(), stepOneFragment.getAssistEmpId(), problem, stepOneFragment.getPicAdapter().getObjectKey(),
                        getRootCauses(), action, stepFourFragment.getOperateEmpId(), stepFourFragment.getCompleteDate());
                break;
        }
    }

    /**
     * The title bar is handed to initGridViewNew by QkStepOneFragment.
     */
    public RelativeLayout getRlTitle() {
        return rlTitle;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs of requests still running are dismissed so they do not outlive the window.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
        if (onNetRequestDetail != null && onNetRequestDetail.dialog != null) {
            onNetRequestDetail.dialog.dismiss();
        }
    }
}
