/*
 * Provides a quick suggestion form on top of the common suggestion screen. It hides every field,
 * then shows only the ones the quick-suggestion config enables, and it collects point awards for
 * each person in adviseIntegrals. initView reads the resubmit flag and the saved suggestion from
 * the intent extras, builds the form and, when resubmitting, refills it from the saved suggestion.
 * The right-hand button sends either a fresh submit or a resubmit through Api. The success
 * callback posts a message to mHandler, which broadcasts a refresh event on EventBus and closes
 * the screen. People picked from the contacts screen arrive through onEventMainThread and are
 * added as extra award rows.
 */
package com.almetec.jy.jycreative.activity;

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
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.bean.UserBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.AddPointViewAbleEdit;
import com.almetec.jy.jycreative.widget.NumberAddSubView;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Base3iFastSuggestionActivity extends Base3iCommonSuggestionActivity {
    /**
     * The logged-in user, taken from loginBean in initView. It becomes the first award row on a
     * fresh form.
     */
    UserBean userBean;
    /**
     * Read from the "isResubmit" extra and false by default. Together with adviseBean it decides
     * whether the form is restored and which submit path is used.
     */
    boolean isResubmit;
    //积分
    List<AdviseIntegralsBean> adviseIntegrals = new ArrayList<>();
    /**
     * Kept so onDestroy can dismiss their dialogs. The first belongs to the fresh submit and the
     * second to the resubmit.
     */
    OnNetRequest onNetRequest1,onNetRequest2;

    /**
     * Code 4 comes from a fresh submit: it shows a toast, posts the refresh event, then finishes.
     * Code 2 comes from a resubmit: it finishes, then posts the refresh event with no toast. Any
     * other code is ignored.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 4:
                    showShortToast(getResources().getString(R.string.new_fast_suggestion_success));
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null,new EventSuggestionBean()))); //发送刷新页面命令
                    finish();
                    break;
                case 2:
                    finish();
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null,new EventSuggestionBean()))); //发送刷新页面命令
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles people picked from the contacts screen, but only events of type 3, the type
     * requested by onAddIntegrator(3) in onClick. Each pick adds one award bean at full points to
     * adviseIntegrals and one editable row to llAddPeople.
     */
    @Override public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        //收到通讯录返回人员
        if (event.eventEmployeeBeanEvent!=null&&event.eventEmployeeBeanEvent.employee!=null&&event.type==3) {
            AdviseIntegralsBean bean=new AdviseIntegralsBean();
            // The display name is chosen by LanguageUtil from the employee's name and englishName.
            bean.userName= LanguageUtil.getValueByString(event.eventEmployeeBeanEvent.employee.name,event.eventEmployeeBeanEvent.employee.englishName);
            bean.userId=event.eventEmployeeBeanEvent.employee.id;
            bean.userHeadUrl=event.eventEmployeeBeanEvent.employee.headUrl;
            bean.content="";
            //满分积分
            int fullPoints;
            // Full points come from the saved suggestion's model type when one was loaded,
            // otherwise from the company model type.
            if(adviseBean != null){
                fullPoints = Constant.getPointConfigFinishPoints(loginBean, Base3iFastSuggestionActivity.this, adviseBean.getModelType());
            }else{
                fullPoints = Constant .getPointConfigFinishPoints(loginBean, Base3iFastSuggestionActivity.this, MyApplication.getMyApplication().getCompanyModelType());
            }
            bean.points=fullPoints;
            adviseIntegrals.add(bean);
            AddPointViewAbleEdit view = new AddPointViewAbleEdit(Base3iFastSuggestionActivity.this,event.eventEmployeeBeanEvent.employee.headUrl!=null&&!event.eventEmployeeBeanEvent.employee.headUrl.isEmpty()?event.eventEmployeeBeanEvent.employee.headUrl:"", LanguageUtil.getValueByString(event.eventEmployeeBeanEvent.employee.name, event.eventEmployeeBeanEvent.employee.englishName), event.eventEmployeeBeanEvent.employee.englishName, fullPoints);
            // Each stepper or edit change writes straight into bean, which is already in
            // adviseIntegrals. Submit therefore sends the edited points without reading the views.
            view.numberAddSubView.setOnButtonClickListener(new NumberAddSubView.OnButtonClickListener() {
                @Override public void onButtonAddClick(View view, int value) {
                    bean.points=value;
                }

                @Override public void onButtonSubClick(View view, int value) {
                    bean.points=value;
                }

                @Override public void onEditTextClick(int value) {
                    bean.points=value;
                }
            });
            llAddPeople.addView(view);

        }

    }

    @Override public void initView() {
        super.initView();
        // This must be set before initFastView, which reads it for the default award row.
        userBean = loginBean.user;
        if (getIntent() != null && getIntent().getExtras() != null) {
            isResubmit = getIntent().getExtras().getBoolean("isResubmit", false);
            // The suggestion being copied for resubmission. It stays null when the extra is
            // absent.
            adviseBean= (AdviseBean) getIntent().getExtras().getSerializable("adviseDetailBean");
        }
        // The order matters. initFastView skips the default award row when isResubmit is true, and
        // restoreFastSuggestionPageContent then adds the saved rows instead.
        initFastView(isResubmit);
        initListener();
        if (adviseBean!=null&&isResubmit){
            restoreFastSuggestionPageContent();
        }
    }

    @Override public void updateView() {
        super.updateView();
    }

    @Override public void updateLocal() {
        super.updateLocal();
    }

    /**初始化 快捷提案页面*/
    public void initFastView(boolean isResubmit){
        LogUtils.d("快捷提案配置数据："+MyApplication.getMyApplication().getUseQuickAdvise());
        // This config value is what fastConfig tests against field numbers 1 to 9, one number per
        // field group below.
        int modelType =MyApplication.getMyApplication().getQuickAdviseConfig();
        // Everything is hidden first so that only the groups enabled by the config end up visible.
        rlPerson.setVisibility(View.GONE);
        llTitle.setVisibility(View.GONE);
        viewTitle.setVisibility(View.GONE);
        rlArea.setVisibility(View.GONE);
        rlCategory.setVisibility(View.GONE);
        llDesc.setVisibility(View.GONE);
        etProblem.setVisibility(View.GONE);
        llResult.setVisibility(View.GONE);
        //region 图片
        viewPic.setVisibility(View.GONE);
        tvPic.setVisibility(View.GONE);
        noScrollgridview.setVisibility(View.GONE);
        //endregion
        rlIncome.setVisibility(View.GONE);
        tvIntegral.setVisibility(View.GONE);
        rlPoint.setVisibility(View.GONE);
        llResult.setVisibility(View.GONE);
        //反馈人
        if (Constant.fastConfig(1,modelType)){
            rlPerson.setVisibility(View.VISIBLE);
        }
        //改善判为
        if (Constant.fastConfig(2,modelType)){
            llTitle.setVisibility(View.VISIBLE);
            viewTitle.setVisibility(View.VISIBLE);
        }
        //改善分类
        if (Constant.fastConfig(3,modelType)){
            rlCategory.setVisibility(View.VISIBLE);
        }
        //问题对策描述
        if (Constant.fastConfig(4,modelType)){
            llDesc.setVisibility(View.VISIBLE);
            etProblem.setVisibility(View.VISIBLE);
        }
        //改善效果
        if (Constant.fastConfig(5,modelType)){
            llResult.setVisibility(View.VISIBLE);
        }
        //图片说明
        if (Constant.fastConfig(6,modelType)){
            viewPic.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.VISIBLE);
            noScrollgridview.setVisibility(View.VISIBLE);
        }
        //预计年收益
        if (Constant.fastConfig(7, modelType)){
            rlIncome.setVisibility(View.VISIBLE);
        }
        //积分奖励
        if (Constant.fastConfig(8,modelType)){
            tvIntegral.setVisibility(View.VISIBLE);
            rlPoint.setVisibility(View.VISIBLE);
            //显示创建用户
            if (!isResubmit) {
                if (adviseIntegrals != null) {
                    adviseIntegrals.clear();
                } else {
                    adviseIntegrals = new ArrayList<>();
                }
                AdviseIntegralsBean bean = new AdviseIntegralsBean();
                bean.userName = userBean.name;
                bean.userId = userBean.id;
                bean.content = "";
                bean.userHeadUrl = userBean.headUrl;
                int fullPoints;
                if (adviseBean != null) {
                    fullPoints = Constant.getPointConfigFinishPoints(loginBean, Base3iFastSuggestionActivity.this,  adviseBean.getModelType());
                } else {
                    fullPoints = Constant .getPointConfigFinishPoints(loginBean, Base3iFastSuggestionActivity.this,  MyApplication.getMyApplication().getCompanyModelType());
                }
                bean.points = fullPoints;
                adviseIntegrals.add(bean);

                // An empty string is passed when the user has no head image URL.
                final AddPointViewAbleEdit view = new AddPointViewAbleEdit(Base3iFastSuggestionActivity.this, userBean.headUrl != null && !userBean.headUrl.isEmpty() ? userBean.headUrl : "", userBean.name, userBean.englishName, fullPoints);
                view.numberAddSubView.setOnButtonClickListener(new NumberAddSubView.OnButtonClickListener() {
                    @Override public void onButtonAddClick(View view, int value) {
                        bean.points = value;
                    }

                    @Override public void onButtonSubClick(View view, int value) {
                        bean.points = value;
                    }

                    @Override public void onEditTextClick(int value) {
                        bean.points = value;
                    }
                });
                llAddPeople.addView(view);
            }
        }
        //区域
        if (Constant.fastConfig(9, modelType)){
            rlArea.setVisibility(View.VISIBLE);
        }

    }

    @Override public void initListener() {
        super.initListener();
        // Tapping the points row opens the person picker through onAddIntegrator(3) in onClick.
        rlPoint.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        // The parent handles its own controls first; the ids below add the quick submit and the
        // award picker.
        switch (v.getId()){
            case R.id.ll_right:
                onSendFastDate(); //快捷提案提交
                break;
            case R.id.rl_point:
                onAddIntegrator(3); //快捷提案添加
                break;
            default:
                break;
        }
    }

    /**
     * Left empty; this screen submits through onSendFastDate instead.
     */
    @Override public void onSendDate() {
    }

    /**快捷提案提交*/
    public  void onSendFastDate(){
        // The resubmit path needs a loaded suggestion, the resubmit flag and model type 10. For
        // example, a resubmitted suggestion of model type 5 is sent as a new submission.
        if (adviseBean!=null&&isResubmit&&adviseBean.getModelType()== 10){
            onResubmitAdvise(adviseBean.getModelType()); //复制再提交
        }else{
            onSubmitFastAdvise(); //正常提交提案
        }

    }

    public void onSubmitFastAdvise() {
        // Income is checked first so that Float.parseFloat in the argument list below cannot
        // throw.
        if (!isIncomeValid()) {
            return;
        }
        // On success, message 4 is posted so mHandler shows the toast, refreshes and closes.
        Api api = new Api(this, onNetRequest1=new OnNetRequest(this, false, handlerMain) {
            @Override public void onSuccess(final String response) {
                super.onSuccess(response);
                Message msg = mHandler.obtainMessage();
                msg.what = 4; //提交成功
                mHandler.sendMessage(msg);
            }
        });
        // Blank text fields and an empty image list are sent as null, and blank income is sent as
        // -1. For example, "12.5" is sent as 12.5f. Non-numeric income text is reported and
        // nothing is sent.
        api.fastSubmit(MyApplication.getMyApplication().getCompanyModelType(), targetAdviseTypeId, areaId, etTitle!=null&&etTitle.getText()!=null&&!etTitle.getText().toString().isEmpty()?etTitle.getText().toString():null, etProblem!=null&&etProblem.getText()!=null&&!etProblem.getText().toString().isEmpty()?etProblem.getText().toString():null, etResult!=null&&etResult.getText()!=null&&!etResult.getText().toString().isEmpty()?etResult.getText().toString():null, adapter2.getObjectKey().size()>0?adapter2.getObjectKey():null, etIncome!=null&&etIncome.getText()!=null&&!etIncome.getText().toString().isEmpty()? Float.parseFloat(etIncome.getText().toString()):-1, adviseIntegrals,proposerId);
    }

    /**
     * Overridden with no body; in this class the only input check is isIncomeValid.
     */
    @Override public void checkElement() {
    }

    /**
     * Blank or absent income counts as valid and is later sent as -1. Non-empty text must parse as
     * a float: "12.5" passes, while "12,5" shows the format toast and returns false.
     */
    private boolean isIncomeValid() {
        if (etIncome!=null&&etIncome.getText()!=null&&!etIncome.getText().toString().isEmpty()) {
            try {
                Float.parseFloat(etIncome.getText().toString());
            } catch (NumberFormatException e) {
                showShortToast("预计年收益格式不正确");
                return false;
            }
        }
        return true;
    }

    /**再提交提案*/
    public void onResubmitAdvise(int modelType){
        if (!isIncomeValid()) {
            return;
        }
        // On success, message 2 is posted and the result is set to -1, the value of
        // Activity.RESULT_OK, for the screen that started this one.
        Api api = new Api(this,onNetRequest2=new OnNetRequest(this, true,handlerMain)
        {
            @Override public void onSuccess(final String response) {
                super.onSuccess(response);
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                mHandler.sendMessage(msg);
                setResult(-1);

            }
            @Override public void onFailure(String strMsg) {
                super.onFailure(strMsg);
            }
        });
        // The arguments follow the same blank-to-null and blank-income-to--1 rules as the fresh
        // submit, plus the saved suggestion's id and the given model type.
        api.fastResubmit(modelType, adviseBean.getId(), targetAdviseTypeId, areaId, etTitle.getText()!=null&&etTitle.getText().toString()!=null&&!etTitle.getText().toString().isEmpty()?etTitle.getText().toString():null, etProblem!=null&&etProblem.getText()!=null&&!etProblem.getText().toString().isEmpty()?etProblem.getText().toString():null, etResult!=null&&etResult.getText()!=null&&!etResult.getText().toString().isEmpty()?etResult.getText().toString():null, adapter2.getObjectKey().size()<=0?null:adapter2.getObjectKey(), etIncome!=null&&etIncome.getText()!=null&&!etIncome.getText().toString().isEmpty()? Float.parseFloat(etIncome.getText().toString()):-1, adviseIntegrals,proposerId);
    }

    /**复制再提交快捷提案*/
    @Override public void restoreFastSuggestionPageContent() {
        super.restoreFastSuggestionPageContent();
        // The proposer, area and target type are copied back into the inherited fields that the
        // submit calls read.
        proposerId=adviseBean.getProposerId();
        areaId=adviseBean.getAreaId();
        targetAdviseTypeId=adviseBean.getTargetAdviseTypeId();
        // Earnings are restored only when above -1, because -1 is what a blank income was sent as.
        if (adviseBean.getProspectiveEarnings()>-1){
            etIncome.setText(""+adviseBean.getProspectiveEarnings());
        }
        AdviseReviewsBean reviewsBean;
        // With three or more reviews the second-to-last is used; with three reviews that is index
        // 1. With one or two reviews, index 0 is used.
        if (adviseBean.getAdviseReviews().size()>2){  //取倒数第二轮
            reviewsBean=adviseBean.getAdviseReviews().get(adviseBean.getAdviseReviews().size()-2);
        }else{
            reviewsBean=adviseBean.getAdviseReviews().get(0);
        }
        // Each saved award bean is reused as is. It is added to adviseIntegrals and bound to its
        // row, so edits change the object that the resubmit sends.
        for (final AdviseIntegralsBean integralsBean:reviewsBean.adviseIntegrals
             ) {
            final  AddPointViewAbleEdit viewAbleEdit = new AddPointViewAbleEdit(Base3iFastSuggestionActivity.this, integralsBean.userHeadUrl!=null&&!integralsBean.userHeadUrl.isEmpty()?integralsBean.userHeadUrl:"", integralsBean.userName,integralsBean.userEngName, integralsBean.points);
            viewAbleEdit.numberAddSubView.setOnButtonClickListener(new NumberAddSubView.OnButtonClickListener() {
                @Override public void onButtonAddClick(View view, int value) {
                    integralsBean.points=value;

                }

                @Override public void onButtonSubClick(View view, int value) {
                    integralsBean.points=value;
                }

                @Override public void onEditTextClick(int value) {
                    integralsBean.points=value;
                }
            });
            adviseIntegrals.add(integralsBean);
            llAddPeople.addView(viewAbleEdit);
        }

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The dialogs of either request are dismissed when the activity is destroyed.
        if (onNetRequest1!=null&&onNetRequest1.dialog!=null){
            onNetRequest1.dialog.dismiss();
        }
        if (onNetRequest2!=null&&onNetRequest2.dialog!=null){
            onNetRequest2.dialog.dismiss();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        // Analytics page tracking is ended here and started in onResume, using the class name as
        // the page name.
        MobclickAgent.onPageEnd("Base3iFastSuggestionActivity");

    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Base3iFastSuggestionActivity");
    }
}
