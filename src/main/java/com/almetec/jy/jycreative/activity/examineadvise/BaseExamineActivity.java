/*
 * Abstract base for screens that review or assess an advise record. onCreate loads the LoginBean
 * from local storage and the AdviseBean from the intent extras. Subclasses then call the request
 * methods (reject, LPA reject, department transfer, review, points, review transfer). Each builds
 * an Api with an OnNetRequest callback, and most pick the endpoint from the record's model type.
 * On success each posts a message to the handler the caller passes, with what 2, 3, 1, 1, 1 and 4
 * respectively. The callbacks are kept in fields so onDestroy can dismiss any dialog they still
 * hold.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.AdviseIntegralsBean;
import com.almetec.jy.jycreative.bean.DefectModeBean;
import com.almetec.jy.jycreative.bean.EventCommonSuggestion;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventSuggestionBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.utils.InputUtil;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 审核或评估时的基类
 */
public abstract class BaseExamineActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each field keeps only the most recent callback of its request kind, replaced on every call.
     * So onDestroy reaches only the last dialog of each kind.
     */
    private OnNetRequest onNetRequestBase2, onNetRequestBase3, onNetRequestBase4, onNetRequestBase5, onNetRequestTransfer, onNetRequestLpaPlanRefuse;
    public List<DefectModeBean> defectModeBeanList;
    public LoginBean loginBean;
    /**
     * refuseAdvise, transferDept and grantPoint read this record's id, status and model type, so
     * it must be non-null before they run.
     */
    public AdviseBean adviseBean;

    public interface OnPickViewClickListener {
        void onClick(int pos);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the stored login object under the key "JYCreateL1" through InputUtil.
        loginBean = (LoginBean) new InputUtil<>().readObjectFromLocal(this, "JYCreateL1");
        // The intent must carry extras containing "adviseDetailBean", or getExtras() returns null
        // and the call throws.
        adviseBean = (AdviseBean) getIntent().getExtras().getSerializable("adviseDetailBean");
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadDate() {

    }

    /**
     * Not called from this class; each subclass decides when to register its listeners.
     */
    public abstract void initListener();

    public void initTitleBar() {

    }

    @Override
    public void onClick(View v) {
        // Only ll_right_title is handled here. Subclasses that need other views to react must
        // override this and can call super for the title click.
        switch (v.getId()) {

            case R.id.ll_right_title:
                onCheckElement();
                break;
        }
    }

    public abstract void onSubmit();

    /**
     * Empty default that subclasses may override; nothing in this class calls it.
     */
    public void onRefused() {

    }

    public abstract void onCheckElement();

    /**
     * Created while the activity is constructed, so it runs on the thread that builds the
     * activity. Only what == 2, the code refuseAdvise sends, is acted on. Messages with what 1, 3
     * or 4 are ignored, so callers of the other request methods must pass their own handler.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:

                    //事件列表更新刷新
                    EventBus.getDefault().post(new EventFilterBean(new EventCommonSuggestion(null, new EventSuggestionBean())));
                    // The result is set before finish so the calling screen receives RESULT_OK in
                    // onActivityResult.
                    setResult(RESULT_OK);
                    finish();
                    break;

            }
        }
    };

    //驳回事件
    public void refuseAdvise(Handler mHandler, String refuseReason) {//refuseReason 驳回原因
        // The callback is stored in the field and handed to Api in one expression, so onDestroy
        // can later dismiss its dialog.
        Api api = new Api(this, this.onNetRequestBase2 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
        // Model type 5 calls qualityRefuse and 6 calls refusedQrqc; neither sends the status.
        // Types 1–4, 7–12, 17–31 and 40 call rejectedAdvise with the current status. Any other
        // type sends no request, so the handler never gets a message.
        switch (adviseBean.getModelType()) {
            case 1:
            case 2:
                api.rejectedAdvise(adviseBean.getId(), adviseBean.getStatus(), refuseReason);
                break;
            case 3:
                api.rejectedAdvise(adviseBean.getId(), adviseBean.getStatus(), refuseReason);
                break;

            case 4:
                api.rejectedAdvise(adviseBean.getId(), adviseBean.getStatus(), refuseReason);
                break;
            case 5:
                api.qualityRefuse(adviseBean.getId(), refuseReason);
                break;
            case 6:
                api.refusedQrqc(adviseBean.getId(), refuseReason);
                break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                api.rejectedAdvise(adviseBean.getId(), adviseBean.getStatus(), refuseReason);
                break;

            case 17:
                api.rejectedAdvise(adviseBean.getId(), adviseBean.getStatus(), refuseReason);
                break;
            case 18:
                api.rejectedAdvise(adviseBean.getId(), adviseBean.getStatus(), refuseReason);
                break;
            case 19:
                api.rejectedAdvise(adviseBean.getId(), adviseBean.getStatus(), refuseReason);
                break;
            case 20:
                api.rejectedAdvise(adviseBean.getId(), adviseBean.getStatus(), refuseReason);
                break;
            case 21:
                api.rejectedAdvise(adviseBean.getId(), adviseBean.getStatus(), refuseReason);
                break;
            // Case 22 has no statements of its own and falls through to the shared rejectedAdvise
            // call below.
            case 22:

            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 40:
                api.rejectedAdvise(adviseBean.getId(), adviseBean.getStatus(), refuseReason);
                break;
        }
    }

    /**
     * Works from the explicit planId rather than adviseBean, so it does not depend on the model
     * type. A successful response sends what == 3 to the given handler.
     */
    public void lpaPlanRefuse(long planId, Handler mHandler, String refuseReason) {

        Api api = new Api(this, this.onNetRequestLpaPlanRefuse = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message msg = mHandler.obtainMessage();
                msg.what = 3;
                mHandler.sendMessage(msg);
            }
        });
        api.lpaDropRefused(planId, refuseReason);
    }

    //转部门
    public void transferDept(Handler mHandler, long deptId, Date date, String description) {
        Api api = new Api(this, this.onNetRequestBase3 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        });
        // Type 5 calls engineerToSupportDept and type 6 calls transferDeptQrqc, both with the Date
        // object. Types 1–4, 7–11, 17–31 and 40 call supportAdvise. Other types send nothing.
        switch (adviseBean.getModelType()) {
            case 1:
            case 2:
                // supportAdvise takes the date as epoch milliseconds from getTime(), for example
                // 1000 for one second after 1970-01-01 UTC.
                api.supportAdvise(adviseBean.getId(), deptId, description, date.getTime());
                break;
            case 3:
                api.supportAdvise(adviseBean.getId(), deptId, description, date.getTime());
                break;

            case 4:
                api.supportAdvise(adviseBean.getId(), deptId, description, date.getTime());
                break;
            case 5:
                api.engineerToSupportDept(adviseBean.getId(), deptId, date, description);
                break;
            case 6:
                api.transferDeptQrqc(adviseBean.getId(), deptId, date, description);
                break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                api.supportAdvise(adviseBean.getId(), deptId, description, date.getTime());
                break;

            case 17:
                api.supportAdvise(adviseBean.getId(), deptId, description, date.getTime());
                break;
            case 18:
                api.supportAdvise(adviseBean.getId(), deptId, description, date.getTime());
                break;
            case 19:
                api.supportAdvise(adviseBean.getId(), deptId, description, date.getTime());
                break;
            case 20:
                api.supportAdvise(adviseBean.getId(), deptId, description, date.getTime());
                break;
            case 21:
                api.supportAdvise(adviseBean.getId(), deptId, description, date.getTime());
                break;
            case 22:

            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 40:
                api.supportAdvise(adviseBean.getId(), deptId, description, date.getTime());
                break;
        }
    }

    /**
     * 审核
     */
    public void shenHeAdivse(AdviseBean advise, Handler handler, long userId, Date planDate, String description) {
        Api api = new Api(this, this.onNetRequestBase4 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        });

        // Type 5 calls qualityShenhe and type 6 calls assignQrqc regardless of status. The generic
        // types (1–4, 7–11, 17–31, 40) branch on status: 1 or 2 calls adviseShehe with the plan
        // date, and 3 calls dealTransfer without it. For example, type 18 with status 3 calls
        // dealTransfer(id, userId, description). Any other status or type sends no request.
        switch (advise.getModelType()) {
            case 1:
            case 2:
                if (advise.getStatus() == 1 || advise.getStatus() == 2) {
                    api.adviseShehe(advise.getId(), userId, planDate, description);
                } else if (advise.getStatus() == 3) {
                    api.dealTransfer(advise.getId(), userId, description);
                }
                break;
            case 3:
                if (advise.getStatus() == 1 || advise.getStatus() == 2) {
                    api.adviseShehe(advise.getId(), userId, planDate, description);
                } else if (advise.getStatus() == 3) {
                    api.dealTransfer(advise.getId(), userId, description);
                }
                break;

            case 4:
                if (advise.getStatus() == 1 || advise.getStatus() == 2) {
                    api.adviseShehe(advise.getId(), userId, planDate, description);
                } else if (advise.getStatus() == 3) {
                    api.dealTransfer(advise.getId(), userId, description);
                }
                break;
            case 5:
                api.qualityShenhe(advise.getId(), userId, planDate, description);
                break;
            case 6:
                api.assignQrqc(advise.getId(), userId, planDate, description);

                break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                if (advise.getStatus() == 1 || advise.getStatus() == 2) {
                    api.adviseShehe(advise.getId(), userId, planDate, description);
                } else if (advise.getStatus() == 3) {
                    api.dealTransfer(advise.getId(), userId, description);
                }
                break;

            case 17:
                if (advise.getStatus() == 1 || advise.getStatus() == 2) {
                    api.adviseShehe(advise.getId(), userId, planDate, description);
                } else if (advise.getStatus() == 3) {
                    api.dealTransfer(advise.getId(), userId, description);
                }
                break;
            case 18:
                if (advise.getStatus() == 1 || advise.getStatus() == 2) {
                    api.adviseShehe(advise.getId(), userId, planDate, description);
                } else if (advise.getStatus() == 3) {
                    api.dealTransfer(advise.getId(), userId, description);
                }
                break;
            case 19:
                if (advise.getStatus() == 1 || advise.getStatus() == 2) {
                    api.adviseShehe(advise.getId(), userId, planDate, description);
                } else if (advise.getStatus() == 3) {
                    api.dealTransfer(advise.getId(), userId, description);
                }
                break;
            case 20:
                if (advise.getStatus() == 1 || advise.getStatus() == 2) {
                    api.adviseShehe(advise.getId(), userId, planDate, description);
                } else if (advise.getStatus() == 3) {
                    api.dealTransfer(advise.getId(), userId, description);
                }
                break;
            case 21:
                if (advise.getStatus() == 1 || advise.getStatus() == 2) {
                    api.adviseShehe(advise.getId(), userId, planDate, description);
                } else if (advise.getStatus() == 3) {
                    api.dealTransfer(advise.getId(), userId, description);
                }

                break;
            // Falls through to the shared status check below, like rejection and transfer.
            case 22:

            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 40:
                if (advise.getStatus() == 1 || advise.getStatus() == 2) {
                    api.adviseShehe(advise.getId(), userId, planDate, description);
                } else if (advise.getStatus() == 3) {
                    api.dealTransfer(advise.getId(), userId, description);
                }
                break;
        }

    }

    /**
     * 积分设置
     */
    public void grantPoint(Handler handler, List<AdviseIntegralsBean> adviseIntegralsBeens, String description) {
        Api api = new Api(this, this.onNetRequestBase5 = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        });
        // Type 5 calls grantPointQuality and type 6 calls grantPointQrqc. Types 1–4, 7–12, 17–31
        // and 40 call grantPoint. Other types send nothing.
        switch (adviseBean.getModelType()) {
            case 1:
            case 2:
                api.grantPoint(adviseBean.getId(), adviseIntegralsBeens, description);
                break;
            case 3:
                api.grantPoint(adviseBean.getId(), adviseIntegralsBeens, description);

                break;

            case 4:
                api.grantPoint(adviseBean.getId(), adviseIntegralsBeens, description);
                break;
            case 5:
                api.grantPointQuality(adviseBean.getId(), adviseIntegralsBeens, description);
                break;
            case 6:
                api.grantPointQrqc(adviseBean.getId(), adviseIntegralsBeens, description);
                break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                api.grantPoint(adviseBean.getId(), adviseIntegralsBeens, description);
                break;

            case 17:
                api.grantPoint(adviseBean.getId(), adviseIntegralsBeens, description);
                break;
            case 18:
                api.grantPoint(adviseBean.getId(), adviseIntegralsBeens, description);
                break;
            case 19:
                api.grantPoint(adviseBean.getId(), adviseIntegralsBeens, description);
                break;
            case 20:
                api.grantPoint(adviseBean.getId(), adviseIntegralsBeens, description);
                        break;
            case 21:
                api.grantPoint(adviseBean.getId(), adviseIntegralsBeens, description);
                break;
            case 22:

            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 40:
                api.grantPoint(adviseBean.getId(), adviseIntegralsBeens, description);
                break;


        }

    }

    /**
     * Does not read adviseBean; the target user, department and meeting id all come from the
     * arguments. Success sends what == 4.
     */
    public void submitShenheTransfer(long userId, long deptId, String meetingId, Handler handler) {
        // Unlike the other request methods, this one passes false as the callback's second
        // argument.
        Api api = new Api(this, this.onNetRequestTransfer = new OnNetRequest(this, false, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message msg = handler.obtainMessage();
                msg.what = 4;
                handler.sendMessage(msg);

            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
        api.transferAdvise(userId, deptId, meetingId);
    }

    @Override
    protected void onDestroy() {
        // The null checks skip request kinds never started in this activity and callbacks that
        // hold no dialog.
        super.onDestroy();
        if (onNetRequestBase2 != null && onNetRequestBase2.dialog != null) {
            onNetRequestBase2.dialog.dismiss();
        }
        if (onNetRequestBase3 != null && onNetRequestBase3.dialog != null) {
            onNetRequestBase3.dialog.dismiss();
        }
        if (onNetRequestBase4 != null && onNetRequestBase4.dialog != null) {
            onNetRequestBase4.dialog.dismiss();
        }
        if (onNetRequestBase5 != null && onNetRequestBase5.dialog != null) {
            onNetRequestBase5.dialog.dismiss();
        }
        if (onNetRequestTransfer != null && onNetRequestTransfer.dialog != null) {
            onNetRequestTransfer.dialog.dismiss();
        }
        if (onNetRequestLpaPlanRefuse != null && onNetRequestLpaPlanRefuse.dialog != null) {
            onNetRequestLpaPlanRefuse.dialog.dismiss();
        }
    }

    /**
     * Both lifecycle overrides only delegate to the superclass.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
