/*
 * Screen for filing a new quick suggestion, or resending an existing one, on top of the shared
 * suggestion activity. initView reads the resubmit flag and the advise from the intent extras.
 * initFastView then shows the form sections enabled by the company model config and seeds the
 * point rows, and restoreFastSuggestionPageContent refills the form when resubmitting. Each point
 * row's bean sits in adviseIntegrals and its stepper listener writes straight into that bean, so
 * the list always matches what is on screen. Sending checks the required sections in a fixed order
 * and calls fastSubmit or fastResubmit. On success a Handler message finishes the screen and posts
 * an EventFilterBean through EventBus.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.AdviseIntegralsBean;
import com.almetec.jy.jycreative.bean.AdviseReviewsBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.AddPointViewAbleEdit;
import com.almetec.jy.jycreative.widget.NumberAddSubView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Base3iFastSuggestionActivity extends Base3iCommonSuggestionActivity {

    /**
     * Held as fields so onDestroy can dismiss any dialog these request objects still hold.
     */
    OnNetRequest onNetRequest1,onNetRequest2;

    /**
     * 登录者信息
     */
    Employee userBean;

    /**
     * Point allocation rows sent with the request. Rows are added by showViewByConfig, by picker
     * events and by restore, and each row's view updates its own bean in place.
     */
    List<AdviseIntegralsBean> adviseIntegrals = new ArrayList<>();

    /**
     * 处理消息
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // What 2 comes from a successful resubmit and finishes before posting the event. What
            // 4 comes from a successful new submit and toasts and posts before finishing. Both
            // post an EventFilterBean wrapping an empty EventSuggestionBean with a null first
            // argument.
            switch (msg.what) {
                case 2:
                    finish();
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null,new EventSuggestionBean())));
                    break;
                case 4:
                    showShortToast(getText("操作成功"));
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null,new EventSuggestionBean())));
                    finish();
                    break;
            }
        }
    };

    /**
     * eventbus所用
     * @param event
     */
    @Override
    public void onEventMainThread(EventFilterBean event){
        // The base class handles the event first. A row is added here only for type 3, which is
        // the value onClick passes to onAddIntegrator when the points row is tapped, and only when
        // an employee is attached.
        super.onEventMainThread(event);
        if (event.eventEmployeeBeanEvent != null && event.eventEmployeeBeanEvent.employee != null &&  event.type == 3) {
            final AdviseIntegralsBean adviseIntegralsBean = new AdviseIntegralsBean();
            // The display name is picked by LanguageUtil from the Chinese and English names; the
            // same choice is passed to the row view below.
            adviseIntegralsBean.userName = LanguageUtil.getValueByString(event.eventEmployeeBeanEvent.employee.name, event.eventEmployeeBeanEvent.employee.englishName);
            adviseIntegralsBean.userId = event.eventEmployeeBeanEvent.employee.id;
            adviseIntegralsBean.userHeadUrl = event.eventEmployeeBeanEvent.employee.headUrl;
            adviseIntegralsBean.content = "";
            int points = 0;
            // The starting points are the finishPoint of the point config for the advise's model
            // type when an advise was passed in, otherwise for the app's company model type. They
            // stay 0 when no config is found.
            if(null!=adviseBean){   // 重转
                if(Constant.getPointConfigBean(loginBean,adviseBean.getModelType()) != null){
                    points = Constant.getPointConfigBean(loginBean,adviseBean.getModelType()).finishPoint;
                }
            }else {
                if(Constant.getPointConfigBean(loginBean,MyApplication.getMyApplication().getCompanyModelType()) != null){
                    points = Constant.getPointConfigBean(loginBean,MyApplication.getMyApplication().getCompanyModelType()).finishPoint;
                }
            }
            adviseIntegralsBean.points = points;
            // The bean is added before the view is built so the list and the stepper listener
            // below share one object.
            adviseIntegrals.add(adviseIntegralsBean);
            // A null or empty head URL is replaced by an empty string before reaching the view.
            final AddPointViewAbleEdit addPointView = new AddPointViewAbleEdit(this,
                    event.eventEmployeeBeanEvent.employee.headUrl != null && !event.eventEmployeeBeanEvent.employee.headUrl.isEmpty() ? event.eventEmployeeBeanEvent.employee.headUrl : "",
                    LanguageUtil.getValueByString(event.eventEmployeeBeanEvent.employee.name, event.eventEmployeeBeanEvent.employee.englishName),
                    event.eventEmployeeBeanEvent.employee.englishName, points);
            // All three callbacks store the latest stepper value, so the bean's points always
            // equal the shown number when sending.
            addPointView.numberAddSubView.setOnButtonClickListener(new NumberAddSubView.OnButtonClickListener() {
                @Override
                public void onButtonAddClick(View view, int value) {
                    adviseIntegralsBean.points = value;
                }

                @Override
                public void onButtonSubClick(View view, int value) {
                    adviseIntegralsBean.points = value;
                }

                @Override
                public void onEditTextClick(int value) {
                    adviseIntegralsBean.points = value;
                }
            });
            // The row is only appended; nothing here stops the same employee from being added
            // twice.
            llAddPeople.addView(addPointView);
        }
    }

    /**
     * Left empty here; sending runs through onSendFastDate when ll_right_title is clicked.
     */
    @Override
    public void onSendDate() {

    }

    @Override
    public void initView() {
        super.initView();
        // userBean must be set before initFastView, because showViewByConfig reads its name, id
        // and head URL when seeding the first point row.
        userBean = loginBean.user;
        // When the intent has no extras, isResubmit and adviseBean keep whatever values they
        // already had.
        if(null != getIntent() &&  null != getIntent().getExtras()){
            isResubmit = getIntent().getExtras().getBoolean("isResubmit",false);
            adviseBean = (AdviseBean) getIntent().getExtras().getSerializable("adviseDetailBean");
        }
        // initFastView runs before restore, so on resubmit no self row is seeded and restore alone
        // supplies the point rows.
        initFastView(isResubmit);
        initListener();
        if(adviseBean != null && isResubmit){   // 重提
            restoreFastSuggestionPageContent();
        }
    }




    public void initFastView(boolean isResubmit) {
        // Columns come from the advise's companyModelsId when one was passed in, else from the
        // app's current one. The default area, the user's areaId, is set only for a fresh
        // suggestion whose config passes index 9.
        if(null != adviseBean){
            showViewByConfig(getCompanyModelConfigColumns(loginBean,adviseBean.getCompanyModelsId()));
        }else {
            showViewByConfig(getCompanyModelConfigColumns(loginBean,MyApplication.getMyApplication().getCompanyModelsId()));
            if (Constant.fastConfig(9, getCompanyModelConfigColumns(loginBean, MyApplication.getMyApplication().getCompanyModelsId()))) {
                setDefaultArea(loginBean.user.areaId);
            }
        }
    }


    /**
     * 初始化模块状态
     *
     * @param config
     */
    public void showViewByConfig(int config) {
        // Every section is hidden first so that only the sections whose index passes
        // Constant.fastConfig end up visible.
        rlPerson.setVisibility(View.GONE);
        llTitle.setVisibility(View.GONE);
        viewTitle.setVisibility(View.GONE);
        rlArea.setVisibility(View.GONE);
        rlCategory.setVisibility(View.GONE);
        llDesc.setVisibility(View.GONE);
        etProblem.setVisibility(View.GONE);
        llResult.setVisibility(View.GONE);
        viewPic.setVisibility(View.GONE);
        tvPic.setVisibility(View.GONE);
        noScrollgridview.setVisibility(View.GONE);
        rlIncome.setVisibility(View.GONE);
        tvIntegral.setVisibility(View.GONE);
        rlPoint.setVisibility(View.GONE);
        llResult.setVisibility(View.GONE);

        // Index mapping used here and in onSendFastDate: 0 person, 1 title, 2 category, 3
        // description, 4 expected result, 5 pictures, 7 income, 8 points, 9 area. Index 6 is not
        // checked.
        if (Constant.fastConfig(0, config)) {
            rlPerson.setVisibility(View.VISIBLE);
        }

        if (Constant.fastConfig(1, config)) {
            llTitle.setVisibility(View.VISIBLE);
            viewTitle.setVisibility(View.VISIBLE);
        }

        if (Constant.fastConfig(2, config)) {
            rlCategory.setVisibility(View.VISIBLE);
        }

        if (Constant.fastConfig(3, config)) {
            llDesc.setVisibility(View.VISIBLE);
            etProblem.setVisibility(View.VISIBLE);
        }

        if (Constant.fastConfig(4, config)) {
            llResult.setVisibility(View.VISIBLE);
        }

        if (Constant.fastConfig(5, config)) {
            viewPic.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.VISIBLE);
            noScrollgridview.setVisibility(View.VISIBLE);
        }

        if (Constant.fastConfig(7, config)) {
            rlIncome.setVisibility(View.VISIBLE);
        }

        if (Constant.fastConfig(8, config)) {
            tvIntegral.setVisibility(View.VISIBLE);
            rlPoint.setVisibility(View.VISIBLE);
            // On a fresh suggestion the list is emptied and the logged-in user becomes the first
            // row. Views already in llAddPeople are not removed here.
            if(!isResubmit){
                if(null!=adviseIntegrals){
                    adviseIntegrals.clear();
                }else {
                    adviseIntegrals = new ArrayList<>();
                }
                final AdviseIntegralsBean adviseIntegralsBean = new AdviseIntegralsBean();
                adviseIntegralsBean.userName = userBean.name;
                adviseIntegralsBean.userId = userBean.id;
                adviseIntegralsBean.content = "";
                adviseIntegralsBean.userHeadUrl = userBean.headUrl;

                // For an existing advise, finishPoint for its model type is used. For a fresh
                // suggestion with model type 10, proposerPoint is looked up by companyModelsId
                // instead of the type. For other types finishPoint is used, and points stay 0 when
                // no config exists. For example, with type 10 and a proposerPoint of 5, the row
                // starts at 5.
                int points = 0;
                if(null!=adviseBean){   // 重转
                    if(Constant.getPointConfigBean(loginBean,adviseBean.getModelType()) != null){
                        points = Constant.getPointConfigBean(loginBean,adviseBean.getModelType()).finishPoint;
                    }
                }else {
                    int modelType = MyApplication.getMyApplication().getCompanyModelType();
                    if(modelType == 10){
                        if(Constant.getPointConfigBean(loginBean,MyApplication.getMyApplication().getCompanyModelsId()) != null){
                            points = Constant.getPointConfigBean(loginBean,MyApplication.getMyApplication().getCompanyModelsId()).proposerPoint;
                        }
                    } else {
                        if(Constant.getPointConfigBean(loginBean,modelType) != null){
                        points = Constant.getPointConfigBean(loginBean,modelType).finishPoint;
                    }
                    }
                }
                adviseIntegralsBean.points = points;
                adviseIntegrals.add(adviseIntegralsBean);
                // Unlike picker rows, this row uses userBean.name directly rather than the
                // LanguageUtil choice.
                final AddPointViewAbleEdit addPointView = new AddPointViewAbleEdit(this,
                        userBean.headUrl != null && !userBean.headUrl.isEmpty() ? userBean.headUrl : "",
                        userBean.name, userBean.englishName, points);
                addPointView.numberAddSubView.setOnButtonClickListener(new NumberAddSubView.OnButtonClickListener() {
                    @Override
                    public void onButtonAddClick(View view, int value) {
                        adviseIntegralsBean.points = value;
                    }

                    @Override
                    public void onButtonSubClick(View view, int value) {
                        adviseIntegralsBean.points = value;
                    }

                    @Override
                    public void onEditTextClick(int value) {
                        adviseIntegralsBean.points = value;
                    }
                });
                llAddPeople.addView(addPointView);
            }
        }

        if (Constant.fastConfig(9, config)) {
            rlArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 响应布局事件
     */
    @Override
    public void initListener() {
        super.initListener();
        // Only the points row is registered here; ll_right_title clicks still reach onClick.
        rlPoint.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first, then this switch adds the points picker and send
        // handling.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_point:
                // The argument 3 comes back as event.type in onEventMainThread, which adds the
                // chosen member as a point row.
                onAddIntegrator(3);    // 积分分配成员
                break;
            case R.id.ll_right_title: //发送
                onSendFastDate();
                break;
        }
    }

    @Override
    public void onSendFastDate(){
        // Required sections are read from the config for 10L, not from the advise's own model.
        // Checks run in the order 0, 1, 2, 9, 3, 4, 5, 7, 8, and the first missing one shows its
        // label through showValueNotEmpty and stops the send.
        int modeConfig = getCompanyModelNeedFiles(loginBean, 10L);
        // -1 marks "nothing chosen", the same sentinel as for targetAdviseTypeId and areaId below.
        if (Constant.fastConfig(0, modeConfig)
                && proposerId == -1) {  // 负责人(提出人)
            if(tvProposalLeft != null && tvProposalLeft.getText() != null && tvProposalLeft.getText().toString() != null){
                showValueNotEmpty(tvProposalLeft.getText().toString());
            }
            return;
        }
        if (Constant.fastConfig(1, modeConfig)
                && (null == etTitle || null == etTitle.getText() || null == etTitle.getText().toString() || etTitle.getText().toString().trim().isEmpty())) {  //标题
            if(tvTitleLeft != null && tvTitleLeft.getText() != null && tvTitleLeft.getText().toString() != null){
                showValueNotEmpty(tvTitleLeft.getText().toString());
            }
            return;
        }

        if (Constant.fastConfig(2, modeConfig)
                && (-1 == targetAdviseTypeId)) { // 类别(改善目标)
            if(tvCategoryLeft != null && tvCategoryLeft.getText() != null&& tvCategoryLeft.getText().toString() != null){
                showValueNotEmpty(tvCategoryLeft.getText().toString());
            }
            return;
        }

        if (Constant.fastConfig(9, modeConfig)
                && (-1 == areaId)) { // 区域
            if(tvAreaLeft != null && tvAreaLeft.getText() != null && tvAreaLeft.getText().toString() != null){
                showValueNotEmpty(tvAreaLeft.getText().toString());
            }
            return;
        }

        if (Constant.fastConfig(3, modeConfig)
                && (null == etProblem || null == etProblem.getText() || null == etProblem.getText().toString() || etProblem.getText().toString().trim().isEmpty())) { // 描述
            if(tvContentLeft != null && tvContentLeft.getText() != null && tvContentLeft.getText().toString() != null){
                showValueNotEmpty(tvContentLeft.getText().toString());
            }
            return;
        }

        if (Constant.fastConfig(4, modeConfig)
                && (null == etResult || null == etResult.getText() || null == etResult.getText().toString() || etResult.getText().toString().trim().isEmpty())) { // 期望结果
            if(tvExpectResultLeft != null && tvExpectResultLeft.getText() != null && tvExpectResultLeft.getText().toString() != null){
                showValueNotEmpty(tvExpectResultLeft.getText().toString());
            }
            return;
        }

        // Pictures count as missing when getObjectKey is null or empty.
        if (Constant.fastConfig(5, modeConfig)
                && (null == gridAdapterNew.getObjectKey() || gridAdapterNew.getObjectKey().size() == 0)) {
            if(tvPic != null && tvPic.getText() != null && tvPic.getText().toString() != null){
                showValueNotEmpty(tvPic.getText().toString());
            }
            return;
        }

        // The message for a missing income uses the tvIntegralDistributionLeft label.
        if (Constant.fastConfig(7, modeConfig)
                && (null == etIncome || null == etIncome.getText() || null == etIncome.getText().toString() || etIncome.getText().toString().trim().isEmpty())) { // 预期收益
            if(tvIntegralDistributionLeft != null && tvIntegralDistributionLeft.getText() != null && tvIntegralDistributionLeft.getText().toString() != null){
                showValueNotEmpty(tvIntegralDistributionLeft.getText().toString());
            }
            return;
        }

        // Only a non-empty list is required; the point values in it are not checked.
        if (Constant.fastConfig(8, modeConfig)
                && (null == adviseIntegrals || adviseIntegrals.size() == 0)) {
            if(tvIntegral != null && tvIntegral.getText() != null && tvIntegral.getText().toString() != null){
                showValueNotEmpty(tvIntegral.getText().toString());
            }
            return;
        }

        // fastResubmit is used only when resubmitting an advise of model type 10. Any other
        // resubmit goes through onSubmitFastAdvise like a new suggestion.
        if(adviseBean != null && isResubmit){    // 重提
            if(adviseBean.getModelType() == 10){
                onResubmitAdvise(adviseBean.getModelType() ,adviseBean.getCompanyModelsId());
            }else {
                onSubmitFastAdvise(); // 快速新建
            }
        }else {
            onSubmitFastAdvise(); // 快速新建
        }
    }

    /**
     * 提交快速建议书
     */
    public void onSubmitFastAdvise() {
        // On success, message 4 reaches mHandler, which toasts, posts the refresh event and
        // finishes.
        onNetRequest1 = new OnNetRequest(this, false,handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message message = mHandler.obtainMessage();
                message.what = 4;
                mHandler.sendMessage(message);
            }
        };
        // Blank text fields are sent as null and others are trimmed, and an empty picture key list
        // is sent as null. Income falls back to 0f when blank or unparsable, so "12.5" gives 12.5f
        // and "abc" gives 0f. Model type and id come from the application, not from adviseBean.
        new Api(this,onNetRequest1).fastSubmit(MyApplication.getMyApplication().getCompanyModelType(),
                targetAdviseTypeId,
                areaId,
                null != etTitle && null != etTitle.getText() && !etTitle.getText().toString().trim().isEmpty() ? etTitle.getText().toString().trim() : null,
                null != etProblem && null != etProblem.getText() && !etProblem.getText().toString().trim().isEmpty() ? etProblem.getText().toString().trim() : null,
                null != etResult && null != etResult.getText() && !etResult.getText().toString().trim().isEmpty() ? etResult.getText().toString().trim() : null,
                gridAdapterNew.getObjectKey().size() > 0 ? gridAdapterNew.getObjectKey() : null,
                null != etIncome && null != etIncome.getText() && !etIncome.getText().toString().trim().isEmpty() ? parseIncome(0f) : 0f,
                adviseIntegrals,
                proposerId,
                MyApplication.getMyApplication().getCompanyModelsId());
    }

    /**
     * 重转 重提快速专业积分建议书
     */
    public void onResubmitAdvise(final int modelType , final long companyModelsId) {
        // On success, message 2 is queued for mHandler and the activity result is set to
        // RESULT_OK.
        onNetRequest2 = new OnNetRequest(this, true,handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message message = mHandler.obtainMessage();
                message.what = 2;
                mHandler.sendMessage(message);
                setResult(RESULT_OK);
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        };
        // A blank or unparsable income is sent as -1f here rather than 0f, the same value restore
        // treats as "no earnings". The advise id ties the request to the existing suggestion.
        new Api(this,onNetRequest2).fastResubmit(modelType, adviseBean.getId(),
                targetAdviseTypeId,
                areaId,
                null != etTitle.getText() && !etTitle.getText().toString().trim().isEmpty() ? etTitle.getText().toString().trim() : null,
                null != etProblem && null != etProblem.getText() && !etProblem.getText().toString().trim().isEmpty() ? etProblem.getText().toString().trim() : null,
                null != etResult && null != etResult.getText() && !etResult.getText().toString().trim().isEmpty() ? etResult.getText().toString().trim() : null,
                gridAdapterNew.getObjectKey().size() <= 0 ? null : gridAdapterNew.getObjectKey(),
                null != etIncome && null != etIncome.getText() && !etIncome.getText().toString().trim().isEmpty() ? parseIncome(-1f) : -1f,
                adviseIntegrals,
                proposerId,
                companyModelsId);
    }


    /**
     * 赋值
     */
    @Override
    public void restoreFastSuggestionPageContent(){
        super.restoreFastSuggestionPageContent();
        // Copying the ids lets the -1 checks in onSendFastDate pass without the user picking
        // again.
        proposerId = adviseBean.getProposerId();
        areaId = adviseBean.getAreaId();
        targetAdviseTypeId = adviseBean.getTargetAdviseTypeId();
        // Earnings of -1 or less leave the income field empty.
        if(adviseBean.getProspectiveEarnings() > -1){
            etIncome.setText("" + adviseBean.getProspectiveEarnings());
        }
        AdviseReviewsBean adviseReview;
        // With more than two reviews the second to last is used, so 5 reviews give index 3. With
        // one or two, the first is used, and an empty review list makes get(0) throw.
        if(adviseBean.getAdviseReviews().size() > 2){
            adviseReview = adviseBean.getAdviseReviews().get(adviseBean.getAdviseReviews().size() - 2);
        }else {
            adviseReview = adviseBean.getAdviseReviews().get(0);
        }
        // The review's own bean objects are put into adviseIntegrals, so stepper edits change
        // those objects and they are what gets sent.
        for (final AdviseIntegralsBean model: adviseReview.adviseIntegrals) {
            final AddPointViewAbleEdit addPointView = new AddPointViewAbleEdit(this, model.userHeadUrl != null && !model.userHeadUrl.isEmpty() ? model.userHeadUrl : "", model.userName, model.userEngName, model.points);
            addPointView.numberAddSubView.setOnButtonClickListener(new NumberAddSubView.OnButtonClickListener() {
                @Override
                public void onButtonAddClick(View view, int value) {
                    model.points = value;
                }

                @Override
                public void onButtonSubClick(View view, int value) {
                    model.points = value;
                }

                @Override
                public void onEditTextClick(int value) {
                    model.points = value;
                }
            });
            adviseIntegrals.add(model);
            llAddPeople.addView(addPointView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still held by either request object when the activity is destroyed.
        if(null!=onNetRequest1 && null!=onNetRequest1.dialog){
            onNetRequest1.dialog.dismiss();
        }
        if(null!=onNetRequest2 && null!=onNetRequest2.dialog){
            onNetRequest2.dialog.dismiss();
        }
    }
    /**
     * Adds nothing beyond the base lifecycle call.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Adds nothing beyond the base lifecycle call.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Left empty; checks happen in onSendFastDate.
     */
    @Override
    public void checkElement() {

    }

    /**
     * Callers only reach this with non-blank text and pass 0f for a new submit or -1f for a
     * resubmit. Text that Float.parseFloat rejects returns that fallback, while forms like "1e3"
     * parse to 1000.
     */
    private float parseIncome(float fallback) {
        try {
            return Float.parseFloat(etIncome.getText().toString().trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
