/*
 * Screen for creating or resubmitting a red-card or green-card behaviour report within a company
 * model, built on Base3iFastSuggestionActivity. It sets its labels in updateView and shows or
 * hides the card-type, assessment-label and department rows from a column config. It keeps the
 * chosen labels in two parallel holders, selectedBehaviourTypeIds and tagRelations, which are
 * filled from EventBus events or by restoring an existing advise. onSendBehaviour checks required
 * items against a second config in a fixed order, then submits a new report or resubmits the
 * existing one. A success reply reaches mHandler, which posts a refresh event and closes the
 * screen.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.BehaviourTypeActivity;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.BehaviourTypeBean;
import com.almetec.jy.jycreative.bean.CompanyModelBean;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.bean.TagRelationBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CompanyModelBehaviourActivity extends Base3iFastSuggestionActivity{

    @InjectView(R.id.rl_behaviour_type)
    RelativeLayout rlBehaviourType;//红牌绿牌
    @InjectView(R.id.tv_behaviour_type_left)
    TextView tvBehaviourTypeLeft;
    @InjectView(R.id.rb_good_behaviour)
    RadioButton rbGoodBehaviour;
    @InjectView(R.id.rb_behaviour_bad)
    RadioButton rbBadBehaviour;
    @InjectView(R.id.rl_behaviour_label)
    RelativeLayout rlBehaviourLabel;
    @InjectView(R.id.tv_behaviour_label_left)
    TextView tvLabelLeft;
    @InjectView(R.id.tv_behaviour_label)
    TextView tvBehaviourLabel;
    @InjectView(R.id.rl_dept)
    RelativeLayout rlDept;
    @InjectView(R.id.tv_dept_left)
    TextView tvDeptLeft;
    @InjectView(R.id.tv_dept)
    TextView tvDept;
    /**
     * Null until a selection arrives or an advise is restored. It is rebuilt together with
     * tagRelations so both hold the same ids in the same order.
     */
    private long[] selectedBehaviourTypeIds;//考核项目分类
    /**
     * Set only in onSendBehaviour, just before submitting. If neither radio button is checked, it
     * keeps its previous value, which is 0 on a first send.
     */
    private int type = 0;//3绿牌 4红牌
    private List<TagRelationBean> tagRelations;
    /**
     * -1 means no department has been chosen. onSendBehaviour compares against this value when the
     * department item is required.
     */
    long deptId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. The layout must be set before ButterKnife.inject can find the views,
        // and initView and initListener both use injected fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_behaviour);
        ButterKnife.inject(this);
        initView();
        initListener();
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
    public void onEventMainThread(EventFilterBean eventBus) {
        super.onEventMainThread(eventBus);
        // The behaviour-type part and the department part of the event are handled independently,
        // so a single event can update either one or both.
        if (eventBus != null && eventBus.eventBusBehaviourTypeBean != null ){
                if(eventBus.eventBusBehaviourTypeBean.getBehaviourTypes() != null && eventBus.eventBusBehaviourTypeBean.getBehaviourTypes().size() > 0){
                // Both holders are replaced rather than appended to, so each event fully replaces
                // the previous selection.
                tagRelations = new ArrayList<>();
                selectedBehaviourTypeIds = new long[eventBus.eventBusBehaviourTypeBean.getBehaviourTypes().size()];
                for(int i = 0; i < eventBus.eventBusBehaviourTypeBean.getBehaviourTypes().size(); i++){
                    selectedBehaviourTypeIds[i] = eventBus.eventBusBehaviourTypeBean.getBehaviourTypes().get(i).getId();
                    tagRelations.add(new TagRelationBean(eventBus.eventBusBehaviourTypeBean.getBehaviourTypes().get(i).getId()));
                }
                StringBuilder stringBuilder = new StringBuilder();
                // Joins the display names with commas and adds no comma after the last one. For
                // example, two types named A and B give "A,B". LanguageUtil picks between each
                // item's name and its English name.
                for(int i = 0; i < eventBus.eventBusBehaviourTypeBean.getBehaviourTypes().size(); i++){
                    if(i == eventBus.eventBusBehaviourTypeBean.getBehaviourTypes().size() - 1){
                        stringBuilder.append(LanguageUtil.getValueByString(eventBus.eventBusBehaviourTypeBean.getBehaviourTypes().get(i).getName(),eventBus.eventBusBehaviourTypeBean.getBehaviourTypes().get(i).getEnglishName()));
                    }else {
                        stringBuilder.append(LanguageUtil.getValueByString(eventBus.eventBusBehaviourTypeBean.getBehaviourTypes().get(i).getName(),eventBus.eventBusBehaviourTypeBean.getBehaviourTypes().get(i).getEnglishName())).append(",");
                    }
                }

                tvBehaviourLabel.setText(stringBuilder.toString());
            }else {
                    // A null or empty list clears the selection, the ids and the label text, so an
                    // empty choice in the event wipes what was shown before.
                    selectedBehaviourTypeIds = new long[0];
                    tagRelations = new ArrayList<>();
                    tvBehaviourLabel.setText("");
                }
        }
        if (eventBus != null && eventBus.deptBeanEvent != null
                && eventBus.deptBeanEvent.departmentBean != null ){
                deptId = eventBus.deptBeanEvent.departmentBean.id;
                tvDept.setText(LanguageUtil.getValueByString(eventBus.deptBeanEvent.departmentBean.name,eventBus.deptBeanEvent.departmentBean.englishName));
        }
    }

    @Override
    public void initView() {
        super.initView();
        updateView();
        initTitleBar();
    }

    @Override
    public void restoreFastSuggestionPageContent() {
        super.restoreFastSuggestionPageContent();
        // An advise type of 3 checks the green card and 4 checks the red card. Any other value
        // leaves both radio buttons as they were.
        if(adviseBean.getAdviseType() == 3){
            rbGoodBehaviour.setChecked(true);
            rbBadBehaviour.setChecked(false);
        }else if(adviseBean.getAdviseType() == 4){
            rbGoodBehaviour.setChecked(false);
            rbBadBehaviour.setChecked(true);
        }
        setLabelValue(adviseBean.getAdviseTagRelations());
        tvDept.setText(LanguageUtil.getValueByString(adviseBean.getTargetDepartmentName(),adviseBean.getTargetDepartmentEngName()));
        deptId = adviseBean.getTargetDepartmentId();
    }

    /**
     * Fills both holders and the label text from an advise's tag relations. The passed list itself
     * becomes tagRelations, so later changes to that list are seen here too.
     */
    public void setLabelValue(List<TagRelationBean> adviseTagRelations) {
        StringBuilder stringBuilder = new StringBuilder();
        if(adviseTagRelations != null && adviseTagRelations.size() > 0){
            tagRelations = adviseTagRelations;
            selectedBehaviourTypeIds = new long[adviseTagRelations.size()];
            for(int i = 0; i < adviseTagRelations.size(); i++){
                selectedBehaviourTypeIds[i] = adviseTagRelations.get(i).getActionTagId();
                // The text is set again on every pass, so the view only holds the full joined
                // string after the last item. For example, tags X, Y and Z end as "X,Y,Z".
                if(i == adviseTagRelations.size() - 1){
                    stringBuilder.append(LanguageUtil.getValueByString(adviseTagRelations.get(i).getName(),adviseTagRelations.get(i).getEnglishName()));
                }else {
                    stringBuilder.append(LanguageUtil.getValueByString(adviseTagRelations.get(i).getName(),adviseTagRelations.get(i).getEnglishName())).append(",");
                }
                tvBehaviourLabel.setText(stringBuilder);
            }
        }else {
            // A null or empty list resets the holders to empty, not null, so later size checks and
            // the "ids" extra get an empty array.
            selectedBehaviourTypeIds = new long[0];
            tagRelations = new ArrayList<>();
            tvBehaviourLabel.setText("");
        }
    }

    @Override
    public void initFastView(boolean isFast) {
        super.initFastView(isFast);
            // The two rows start hidden. If no column config is found for companyModelsId, they
            // stay hidden and the department row keeps its current visibility.
            rlBehaviourType.setVisibility(View.GONE);
            rlBehaviourLabel.setVisibility(View.GONE);
            CompanyModelBean.CompanyModelConfigBean columnConfigByModelType = Constant.getColumnConfigByModelType(loginBean, companyModelsId);
            if (columnConfigByModelType != null){
                showViewByConfig(columnConfigByModelType.getColumnConfig());
            }

    }
    @Override
    public void showViewByConfig(int config){
        super.showViewByConfig(config);
        llAddPeople.removeAllViews();
        adviseIntegrals.clear();
        rlBehaviourLabel.setVisibility(View.GONE);
        rlBehaviourType.setVisibility(View.GONE);
        rlDept.setVisibility(View.GONE);

        if(Constant.fastConfig(10,config)){
            rlBehaviourLabel.setVisibility(View.VISIBLE);
        }
        if(Constant.fastConfig(11,config)){
            rlBehaviourType.setVisibility(View.VISIBLE);
        }
        if(Constant.fastConfig(6,config)){
            rlDept.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void updateView() {
        super.updateView();
        // Each label is looked up through the inherited getText with a key. The department hint
        // uses the one-argument form without adviseBean.
        tvBehaviourTypeLeft.setText(getText("红牌/绿牌",adviseBean));
        rbGoodBehaviour.setText(getText("绿牌",adviseBean));
        rbBadBehaviour.setText(getText("红牌",adviseBean));
        tvLabelLeft.setText(getText("考核项目",adviseBean));
        tvBehaviourLabel.setHint(getText("请选择",adviseBean));
        tvDeptLeft.setText(getText("部门",adviseBean));
        tvDept.setHint(getText("请选择"));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
    }

    @Override
    public void initListener() {
        // Only the label and department rows are registered here. Each click reaches onClick below
        // after the base class handles the view in super.onClick.
        super.initListener();
        rlBehaviourLabel.setOnClickListener(this);
        rlDept.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // super.onClick runs first for every id, so the base handling still happens before this
        // screen's own cases.
        super.onClick(v);
        switch (v.getId()){
            case R.id.rl_behaviour_label:
                chooseBehaviourType();
                break;
            case R.id.rl_dept:
                chooseDept(loginBean.department);
                break;
            case R.id.ll_right_title:
                onSendBehaviour();
                break;
        }
    }

    @Override
    public void onSendBehaviour() {
        // The required-field rules come from getCompanyModelNeedFiles with 12L. These are separate
        // from the column config that controls which rows are visible. Checks run in a fixed
        // order: proposer, title, card type, department, area, category, labels, problem, result,
        // pictures, income and integrals. The first missing item shows its label through
        // showValueNotEmpty and stops the send.
        int configValue = getCompanyModelNeedFiles(loginBean, 12L);
        if (Constant.fastConfig(0, configValue)) {
            if (proposerId == -1) {
                if (tvProposalLeft != null && tvProposalLeft.getText() != null && tvProposalLeft.getText().toString().trim() != null) {
                    showValueNotEmpty(tvProposalLeft.getText().toString());
                }
                return;
            }
        }

        if (Constant.fastConfig(1, configValue)) {
            if (etTitle == null || etTitle.getText() == null || etTitle.getText().toString() == null || etTitle.getText().toString().trim().isEmpty()) {
                if (tvTitleLeft != null && tvTitleLeft.getText() != null && tvTitleLeft.getText().toString() != null) {
                    showValueNotEmpty(tvTitleLeft.getText().toString());
                }
                return;
            }
        }

        // The card-type item fails only when neither the green nor the red radio button is
        // checked.
        if (Constant.fastConfig(11, configValue)) {
            if (!rbGoodBehaviour.isChecked() && !rbBadBehaviour.isChecked()) {
                if (tvBehaviourTypeLeft != null && tvBehaviourTypeLeft.getText() != null && tvBehaviourTypeLeft.getText().toString() != null) {
                    showValueNotEmpty(tvBehaviourTypeLeft.getText().toString());
                }
                return;
            }
        }

        if (Constant.fastConfig(6, configValue)) {
            if (-1 == deptId) {
                if (tvDeptLeft != null && tvDeptLeft.getText() != null && tvDeptLeft.getText().toString() != null) {
                    showValueNotEmpty(tvDeptLeft.getText().toString());
                }
                return;
            }
        }

        if (Constant.fastConfig(9, configValue)) {
            if (-1 == areaId) {
                if (tvAreaLeft != null && tvAreaLeft.getText() != null && tvAreaLeft.getText().toString() != null) {
                    showValueNotEmpty(tvAreaLeft.getText().toString());
                }
                return;
            }
        }
        if (Constant.fastConfig(2, configValue)) {
            if (-1 == targetAdviseTypeId) {
                if (tvCategoryLeft != null && tvCategoryLeft.getText() != null && tvCategoryLeft.getText().toString() != null) {
                    showValueNotEmpty(tvCategoryLeft.getText().toString());
                }
                return;
            }
        }


        // The labels check uses tagRelations, so an empty selection from an event or a restore
        // counts as missing.
        if (Constant.fastConfig(10, configValue)) {
            if (tagRelations == null || tagRelations.size() == 0) {
                if (tvLabelLeft != null && tvLabelLeft.getText() != null && tvLabelLeft.getText().toString() != null) {
                    showValueNotEmpty(tvLabelLeft.getText().toString());
                }
                return;
            }
        }

        if (Constant.fastConfig(3, configValue)) {
            if (etProblem == null || etProblem.getText() == null || etProblem.getText().toString() == null || etProblem.getText().toString().trim().isEmpty()) {
                if (tvContentLeft != null && tvContentLeft.getText() != null && tvContentLeft.getText().toString() != null) {
                    showValueNotEmpty(tvContentLeft.getText().toString());
                }
                return;
            }
        }
        if (Constant.fastConfig(4, configValue)) {
            if (etResult == null || etResult.getText() == null || etResult.getText().toString() == null || etResult.getText().toString().trim().isEmpty()) {
                if (tvExpectResultLeft != null && tvExpectResultLeft.getText() != null && tvExpectResultLeft.getText().toString() != null) {
                    showValueNotEmpty(tvExpectResultLeft.getText().toString());
                }
                return;
            }
        }
        if (Constant.fastConfig(5, configValue)) {
            // Pictures are counted through the keys held by gridAdapterNew.
            if (gridAdapterNew.getObjectKey() == null || gridAdapterNew.getObjectKey().size() == 0) {
                if (tvPic != null && tvPic.getText() != null && tvPic.getText().toString() != null) {
                    showValueNotEmpty(tvPic.getText().toString());
                }
                return;
            }
        }


        if (Constant.fastConfig(7, configValue)) {
            if (etIncome == null || etIncome.getText() == null || etIncome.getText().toString() == null || etIncome.getText().toString().trim().isEmpty()) {
                if (tvIntegralDistributionLeft != null && tvIntegralDistributionLeft.getText() != null && tvIntegralDistributionLeft.getText().toString() != null) {
                    showValueNotEmpty(tvIntegralDistributionLeft.getText().toString());
                }
                return;
            }
        }
        if (Constant.fastConfig(8, configValue)) {
            if (adviseIntegrals == null || adviseIntegrals.size() == 0) {
                if (tvIntegral != null && tvIntegral.getText() != null && tvIntegral.getText().toString() != null) {
                    showValueNotEmpty(tvIntegral.getText().toString());
                }
                return;
            }
        }
        // The card type is only worked out after all checks pass: green gives 3 and red gives 4.
        if (rbGoodBehaviour.isChecked()){
            type = 3;
        }else if (rbBadBehaviour.isChecked()){
            type = 4;
        }
        // A resubmit needs both an existing adviseBean and the isResubmit flag. Otherwise the
        // report goes out as a new one.
        if (adviseBean != null && isResubmit){
            reSubmitBehaviourType();
        }else {
            submitNewBehaviourType();
        }

    }

    @Override
    public void onSendDate() {

    }

    @Override
    public void onSendFastDate() {

    }

    public void submitNewBehaviourType(){
        // On success, message 1 is sent to mHandler, which posts the refresh event and finishes
        // the screen.
        Api api = new Api(this, new OnNetRequest(this,true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        });
        // An empty picture list is sent as null, and an empty income field as 0. An income text
        // that is not a number is reported and nothing is sent.
        float income;
        try {
            income = (etIncome == null || etIncome.getText() == null || etIncome.getText().toString().trim().isEmpty()) ? 0 : Float.parseFloat(etIncome.getText().toString().trim());
        } catch (NumberFormatException e) {
            if (tvIntegralDistributionLeft != null && tvIntegralDistributionLeft.getText() != null) {
                showValueNotEmpty(tvIntegralDistributionLeft.getText().toString());
            }
            return;
        }
        // New submissions take the company model id from the application object. Resubmission uses
        // the inherited companyModelsId field instead.
        api.submitBehaviour(targetAdviseTypeId, areaId, etTitle.getText().toString().trim(), etProblem.getText().toString().trim(), etResult.getText().toString().trim(), gridAdapterNew.getObjectKey().size() <= 0 ? null : gridAdapterNew.getObjectKey(), deptId, income, adviseIntegrals, proposerId, type,tagRelations,MyApplication.getMyApplication().getCompanyModelsId());
    }
    public void reSubmitBehaviourType(){
        // On success, message 2 is sent. It differs from message 1 only by setting RESULT_OK
        // before the screen finishes.
        Api api = new Api(this, new OnNetRequest(this,true, handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
        });
        float income;
        try {
            income = (etIncome == null || etIncome.getText() == null || etIncome.getText().toString().trim().isEmpty()) ? 0 : Float.parseFloat(etIncome.getText().toString().trim());
        } catch (NumberFormatException e) {
            if (tvIntegralDistributionLeft != null && tvIntegralDistributionLeft.getText() != null) {
                showValueNotEmpty(tvIntegralDistributionLeft.getText().toString());
            }
            return;
        }
        // The existing advise's id is passed first so the server updates that record. The other
        // arguments match the new-submission call.
        api.resubmitAction(adviseBean.getId(), targetAdviseTypeId, areaId, etTitle.getText().toString().trim(), etProblem.getText().toString().trim(), etResult.getText().toString().trim(), gridAdapterNew.getObjectKey().size() <= 0 ? null : gridAdapterNew.getObjectKey(), deptId, income, adviseIntegrals, proposerId, type,tagRelations,companyModelsId);
    }


    private void chooseBehaviourType() {
        Bundle bundleBehaviour = new Bundle();
        // Passes the current selection under the key "ids". This is null if nothing has yet been
        // chosen or restored.
        bundleBehaviour.putLongArray("ids",selectedBehaviourTypeIds);
        startActivity(BehaviourTypeActivity.class, bundleBehaviour);
    }

    /**
     * Created with no Looper argument while the activity is built, so it runs on the main thread.
     * This lets the network callbacks post here and then touch the UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Both cases post an EventFilterBean wrapping an EventCommonSuggestion with a
                    // new, empty EventSuggestionBean, so that listeners can refresh after a send.
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    finish();
                    break;
                case 2:
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    // Setting RESULT_OK before finish lets a caller that opened this screen for a
                    // result tell that the resubmit succeeded.
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    };
}
