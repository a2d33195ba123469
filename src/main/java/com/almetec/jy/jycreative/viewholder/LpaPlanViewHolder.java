/*
 * Renders one LPA plan card in a message list from a MessageDetailBean and a PlanDataListBean,
 * showing or hiding each row and action button from the plan's status, the stored login and which
 * fields are present. bindData fills every view, calls setButtonByStatus for the action buttons,
 * inflates one row per assist task and wires the click listeners. Most buttons stamp an item type
 * on the plan bean and post it on the default EventBus for a subscriber to act on, while approve,
 * reject and the problem card launch activities directly. Opening the task list for the first time
 * with no tasks goes through getTasks, which stores the fetched tasks on the plan, rebinds the
 * holder and then toggles the ExpandLayout.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.equipment_repair.OperatorActivity;
import com.almetec.jy.jycreative.activity.lpa_new.LpaFormDetailActivity;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.MessageDetailBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean;
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;
import com.almetec.jy.jycreative.http.RestClient;
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber;
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.LoadingHelper;
import com.almetec.jy.jycreative.utils.SetFormStatusUtil;
import com.almetec.jy.jycreative.widget.ExpandLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LpaPlanViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<MessageDetailBean> {
    private final Context context;
    private LinearLayout llTop;
    private TextView tv_area;
    private TextView tvModelTypeName;
    private TextView tv_form_no;
    private TextView tv_listName;
    private TextView tv_user;
    private TextView tv_plan_time;
    private TextView tv_status;
    private TextView checkFormTV;
    private TextView revoke;
    private TextView cancel_revoke;
    private TextView tv_goodCount;
    private TextView tv_badCount;
    private TextView tv_completion;
    private TextView tv_score;
    private View v;
    private TextView see_process;
    private TextView tv_check_reject;
    private TextView tv_check_pass;
    private CardView card_problem;
    private LinearLayout ll_planDate;
    private LinearLayout ll_goodStatus;
    private LinearLayout ll_drop_down;
    private LinearLayout ll_assist_task;
    private RelativeLayout rl_area;
    private RelativeLayout rl_delete;
    private TextView tv_complete_date;
    private TextView tvTaskTime;
    private RelativeLayout rl_expand_click;
    private ExpandLayout expand;
    /**
     * Last bound item; planBean is read at click time by the expand listener and compared inside
     * getTasks to tell whether the holder was rebound while a request was running.
     */
    private MessageDetailBean data;
    private ScanResultBean.PlanDataListBean lpaPlanBean;
    private LpaCheckListBean planBean;

    /**
     * super inflates item_view_holder_lpa_plan; context is kept for inflating task rows, reading
     * the stored login, showing loading and launching activities.
     */
    public LpaPlanViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_view_holder_lpa_plan);
        this.context = context;
        llTop = $(R.id.ll_top);
        tv_area = $(R.id.tv_area);
        tvModelTypeName = $(R.id.tv_model_type);
        tv_form_no = $(R.id.tv_form_no);
        tv_listName = $(R.id.tv_listName);
        tv_user = $(R.id.tv_user);
        tv_plan_time = $(R.id.tv_plan_time);
        tv_status = $(R.id.tv_status);
        checkFormTV = $(R.id.tv_click_to_check_form);
        revoke = $(R.id.revoke);
        cancel_revoke = $(R.id.cancel_revoke);
        tv_goodCount = $(R.id.tv_goodCount);
        tv_badCount = $(R.id.tv_badCount);
        tv_completion = $(R.id.tv_completion);
        tv_score = $(R.id.tv_score);
        v = $(R.id.v);
        see_process = $(R.id.see_process);
        tv_check_reject = $(R.id.tv_check_reject);
        tv_check_pass = $(R.id.tv_check_pass);
        card_problem = $(R.id.card_problem);
        ll_planDate = $(R.id.ll_planDate);
        ll_goodStatus = $(R.id.ll_goodStatus);
        ll_drop_down = $(R.id.ll_drop_down);
        ll_assist_task = $(R.id.ll_assist_task);
        rl_area = $(R.id.rl_area);
        rl_delete = $(R.id.rl_delete);
        tv_complete_date = $(R.id.tv_complete_date);
        tvTaskTime = $(R.id.tv_task_time);
        rl_expand_click = $(R.id.rl_expand_click);
        expand = $(R.id.expand);
        llTop.setVisibility(View.VISIBLE);
    }


    /**
     * A null lpaPlanBean returns at once and leaves the views showing the previous bind; planBean
     * from getPlanData is used without a null check afterwards, and a null modelName shows as an
     * empty label.
     */
    public void bindData(MessageDetailBean data, ScanResultBean.PlanDataListBean lpaPlanBean, String modelName) {
        if (lpaPlanBean == null) return;
        this.data = data;
        this.lpaPlanBean = lpaPlanBean;
        planBean = lpaPlanBean.getPlanData();
        // Writes application-wide state: a non-zero model type from the message always wins, a
        // zero type whose name starts with the given prefix sets 42, and otherwise the stored
        // value is left unchanged.
        if (data.getModelType() != 0) {
            MyApplication.getMyApplication().setCompanyModelType(data.getModelType());
        } else {
            if (data.getModelTypeName().startsWith("分层审核")) {
                MyApplication.getMyApplication().setCompanyModelType(42);
            }
        }
        tvTaskTime.setText(DateUtil.dateFormatLikeWX(context, data.getCreateAt()));
        tvModelTypeName.setText(modelName == null ? "" : modelName);
        if (planBean.getArea() != null) {
            rl_area.setVisibility(View.VISIBLE);
            tv_area.setText(LanguageV2Util.getText("区域", planBean) + ":" + (planBean.getArea() != null ? planBean.getArea().getName() : ""));
        } else {
            rl_area.setVisibility(View.GONE);
        }

        if (planBean.getListData() != null) {
            tv_form_no.setVisibility(View.VISIBLE);
            tv_listName.setVisibility(View.VISIBLE);
            tv_listName.setText(LanguageV2Util.getText("表单名", planBean) + "：" + (planBean.getListData() != null ? planBean.getListData().getContent() : ""));
            tv_form_no.setText(LanguageV2Util.getText("表单号", planBean) + "：" + (planBean.getListData() != null ? planBean.getListData().getListNo() : ""));
        } else {
            tv_form_no.setVisibility(View.GONE);
            tv_listName.setVisibility(View.GONE);
        }
        if (planBean.getUser() != null) {
            tv_user.setVisibility(View.VISIBLE);
            tv_user.setText(LanguageV2Util.getText("检查人", planBean) + ":" + (planBean.getUser() != null ? planBean.getUser().getName() + "-" + planBean.getUser().getDepartmentName() : ""));
        } else {
            tv_user.setVisibility(View.GONE);
        }
        // The plan range is shown only when both ends are set; a start of 1000 with an end of 0
        // hides the whole row.
        if (planBean.getStartDate() == 0 || planBean.getEndDate() == 0) {
            ll_planDate.setVisibility(View.GONE);
        } else {
            ll_planDate.setVisibility(View.VISIBLE);
            tv_plan_time.setText(LanguageV2Util.getText("计划时间", planBean) + "：" + DateUtil.changeYearMonthDayHourMinute(planBean.getStartDate()) + " ~ " + DateUtil.changeYearMonthDayHourMinute(planBean.getEndDate()));
        }

        SetFormStatusUtil.setStatus(context, planBean.getStatus(), tv_status);


        // setButtonByStatus first hides all five action buttons, so a recycled card never keeps
        // buttons from an earlier status.
        setButtonByStatus(planBean);

        // Good and bad counts appear only for statuses 2 and 3, and only when lpaData exists.
        if ((planBean.getStatus() == 3 || planBean.getStatus() == 2) && planBean.getLpaData() != null) {
            ll_goodStatus.setVisibility(View.VISIBLE);
            tv_goodCount.setText(planBean.getLpaData().getGoodCount() + "");
            tv_badCount.setText(planBean.getLpaData().getBadCount() + "");
        } else {
            ll_goodStatus.setVisibility(View.GONE);
        }
        if (planBean.getLpaData() != null && planBean.getLpaData().getScore() != null) {
            tv_score.setVisibility(View.VISIBLE);
            tv_score.setText(LanguageV2Util.getText("得分", planBean) + "：" + planBean.getLpaData().getScore());
        } else {
            tv_score.setVisibility(View.GONE);
        }
        // Completion reads as done/total, for example 3/5; a total of 0 hides the divider and
        // drop-down, so that card offers no task list to expand.
        if (planBean.getLpaData() != null) {
            tv_completion.setText(LanguageV2Util.getText("任务情况", planBean) + "：" + planBean.getLpaData().getTaskCompleteCount() + "/" + planBean.getLpaData().getTaskTotalCount());
            if (planBean.getLpaData().getTaskTotalCount() == 0) {
                v.setVisibility(View.GONE);
                ll_drop_down.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.VISIBLE);
                ll_drop_down.setVisibility(View.VISIBLE);
            }

        } else {
            v.setVisibility(View.GONE);
            ll_drop_down.setVisibility(View.GONE);
        }
        // Unlike the other labels, this one takes its language lookup from lpaPlanBean instead of
        // planBean.
        if (planBean.getActualEndDate() != 0) {
            tv_complete_date.setVisibility(View.VISIBLE);
            tv_complete_date.setText(LanguageV2Util.getText("完成时间", lpaPlanBean) + "：" + DateUtil.changeYearMonthDayHourMinute(planBean.getActualEndDate()));
        } else {
            tv_complete_date.setVisibility(View.GONE);
        }
        if (planBean.getShowProcess() == 1) {
            see_process.setVisibility(View.VISIBLE);
        } else {
            see_process.setVisibility(View.GONE);
        }
        // Delete starts hidden and only plans can show it: status 11 for anyone, status 12 only
        // when the plan user's id equals the stored login's userId, every other status keeps it
        // hidden.
        LoginBean user = new InputUtil<LoginBean>().readObjectFromLocal(context, "JYCreateL1");
        rl_delete.setVisibility(View.GONE);
        if (planBean.isPlan()) {
            if (planBean.getStatus() == 11) {
                rl_delete.setVisibility(View.VISIBLE);
            } else if (planBean.getStatus() == 12) {
                if (planBean.getUser() != null && planBean.getUser().id == user.userId) {
                    rl_delete.setVisibility(View.VISIBLE);
                }
            } else {
                rl_delete.setVisibility(View.GONE);
            }
        }

        // Task rows are rebuilt on each bind, so clearing first keeps a rebind from stacking
        // duplicate rows.
        ll_assist_task.removeAllViews();
        if (planBean.getTaskListData() != null && planBean.getTaskListData().size() > 0) {
            for (TaskBean taskBean : planBean.getTaskListData()) {
                //将xml转化成view
                View mView = View.inflate(context, R.layout.item_assist_task, null);
                TextView tv_sub_task_content = mView.findViewById(R.id.tv_sub_task_content);
                TextView tv_sub_task_user = mView.findViewById(R.id.tv_sub_task_user);
                TextView tv_sub_task_status = mView.findViewById(R.id.tv_sub_task_status);
                TextView tv_serial_num = mView.findViewById(R.id.tv_task_serial_num);
                // An empty index hides the serial; a numeric one below 10 gets a leading zero, so
                // "7" shows "07" while "12" shows as is, and a non-numeric index makes parseInt
                // throw NumberFormatException.
                if (TextUtils.isEmpty(taskBean.getTaskIdx())) {
                    tv_serial_num.setVisibility(View.GONE);
                } else {
                    tv_serial_num.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(taskBean.getTaskIdx()) < 10) {
                        tv_serial_num.setText("0" + taskBean.getTaskIdx());
                    } else {
                        tv_serial_num.setText(taskBean.getTaskIdx());
                    }
                }
                tv_sub_task_content.setText(taskBean.getContent());
                tv_sub_task_user.setText(taskBean.getUser().name + "-" + taskBean.getUser().getDepartmentName());
                SetFormStatusUtil.setStatus(context, taskBean.getStatus(), tv_sub_task_status);
                // Runs after setStatus so it overrides that text and colour: an overdue task still
                // in status 1 shows the delayed label in orange.
                if (taskBean.isOverdue() && taskBean.getStatus() == 1) {
                    tv_sub_task_status.setText(LanguageV2Util.getText("已延期", lpaPlanBean));
                    tv_sub_task_status.setTextColor(ContextCompat.getColor(context, R.color.orange));
                }
                ll_assist_task.addView(mView);
            }
        }
        // The expanded flag lives on the plan bean, so a rebound or recycled card restores the
        // same open or closed state.
        expand.initExpand(planBean.isAssistTaskExpand(), 1);
        // The four EventBus buttons differ only in item type: 0 for check form, 3 for revoke, 1
        // for cancel revoke, 2 for see process; the company models id is set before posting so the
        // subscriber reads the matching value.
        checkFormTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getMyApplication().setCompanyModelsId(data.getCompanyModelsId());
                lpaPlanBean.setItemType(0);
                if (lpaPlanBean != null) {
                    EventBus.getDefault().post(lpaPlanBean);
                }
            }
        });

        revoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getMyApplication().setCompanyModelsId(data.getCompanyModelsId());
                lpaPlanBean.setItemType(3);
                if (lpaPlanBean != null) {
                    EventBus.getDefault().post(lpaPlanBean);
                }
            }
        });

        cancel_revoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getMyApplication().setCompanyModelsId(data.getCompanyModelsId());
                lpaPlanBean.setItemType(1);
                if (lpaPlanBean != null) {
                    EventBus.getDefault().post(lpaPlanBean);
                }
            }
        });

        see_process.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getMyApplication().setCompanyModelsId(data.getCompanyModelsId());
                lpaPlanBean.setItemType(2);
                if (lpaPlanBean != null) {
                    EventBus.getDefault().post(lpaPlanBean);
                }
            }
        });
        // One TaskBean marked as maintain is shared by the reject and pass listeners; its id is
        // filled from the plan at click time, and OperatorActivity is launched with 4 for reject
        // and 3 for pass under the lpaPlanTask tag.
        TaskBean taskBean = new TaskBean();
        taskBean.setMaintain(true);
        tv_check_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskBean.setId(lpaPlanBean.getId());
                OperatorActivity.launch(context, taskBean, 4, "lpaPlanTask");
            }
        });
        tv_check_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskBean.setId(lpaPlanBean.getId());
                OperatorActivity.launch(context, taskBean, 3, "lpaPlanTask");
            }
        });
        card_problem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LpaFormDetailActivity.launch(context, lpaPlanBean.getId());
            }
        });


        // Only opening a card with no tasks yet goes to the server, keyed by the lpaData id;
        // closing, or opening with tasks already loaded, toggles straight away.
        rl_expand_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!planBean.isAssistTaskExpand() &&
                        (planBean.getTaskListData() == null || planBean.getTaskListData().size() == 0)) {
                    getTasks(planBean.getLpaData().getId());
                } else {
                    expandOrCollapse(planBean);
                }
            }
        });
    }

    /**
     * Animates from the current flag and then flips it, so the bean's flag always matches what the
     * ExpandLayout shows after the call.
     */
    private void expandOrCollapse(LpaCheckListBean appPlan) {
        if (appPlan.isAssistTaskExpand()) {
            expand.collapse();
        } else {
            expand.expand();
        }
        appPlan.setAssistTaskExpand(!appPlan.isAssistTaskExpand());
    }

    /**
     * 获取子任务列表
     */
    private void getTasks(long id) {
        String url = "/v2/appServer/lpaServer/lpa/lpaTasks/" + id;
        // Captured so the response can tell whether the holder still shows this plan when it
        // arrives.
        final LpaCheckListBean plan = planBean;
        // Work runs on the io scheduler with results on the main thread; loading shows on
        // subscribe and doFinally hides it on success, error or disposal.
        RestClient.create().url(url).build().get().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        LoadingHelper.getInstance().showLoading(context);

                    }
                })
                .doFinally(() -> {
                    stopLoading();
                })
                .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    @Override
                    public void onNext(String s) {
                        // An empty body changes nothing; tasks are always stored on the captured
                        // plan, but the views are redrawn and opened only if the holder was not
                        // rebound meanwhile.
                        if (!TextUtils.isEmpty(s)) {
                            List<TaskBean> taskListData = JSON.parseArray(s, TaskBean.class);
                            plan.setTaskListData(taskListData);
                            if (plan == planBean) {
                                // Rebinding inflates the new task rows and calls initExpand with
                                // the still-false flag, after which expandOrCollapse opens the
                                // list and sets the flag to true.
                                bindData(data, lpaPlanBean, tvModelTypeName.getText().toString());
                                expandOrCollapse(plan);
                            }
                        }
                    }
                });
    }

    private void stopLoading() {
        LoadingHelper.getInstance().hideLoading();
    }

    /**
     * Compares the plan user with loginBean.user.id read from local storage. Status 1 lets the
     * plan user revoke and check; status 2 gives the check user pass and reject; status 14 gives
     * the plan user cancel-revoke, while the audit user also gets check relabelled as agree and
     * cancel-revoke relabelled as refuse. Any other status leaves all five buttons hidden.
     */
    private void setButtonByStatus(LpaCheckListBean plan) {
        LoginBean loginBean = new InputUtil<LoginBean>().readObjectFromLocal(context, "JYCreateL1");
        revoke.setVisibility(View.GONE);
        cancel_revoke.setVisibility(View.GONE);
        checkFormTV.setVisibility(View.GONE);
        tv_check_reject.setVisibility(View.GONE);
        tv_check_pass.setVisibility(View.GONE);
        switch (plan.getStatus()) {
            case 1:
                if (plan.getUser() != null && plan.getUser().id == loginBean.user.id) {
                    revoke.setVisibility(View.VISIBLE);
                    checkFormTV.setVisibility(View.VISIBLE);
                    checkFormTV.setText(LanguageV2Util.getText("点击检查", lpaPlanBean));
                }
                break;
            case 2:
                if (plan.isCheckUser()) {
                    tv_check_reject.setVisibility(View.VISIBLE);
                    tv_check_pass.setVisibility(View.VISIBLE);
                }
                break;
            case 14:
                if (plan.getUser() != null && plan.getUser().id == loginBean.user.id) {
                    cancel_revoke.setVisibility(View.VISIBLE);
                }
                // Runs after the plan-user test, so a user who is both gets the audit labels and
                // the check button.
                if (plan.getAuditUserId() != null && plan.getAuditUserId() == loginBean.user.id) {
                    cancel_revoke.setVisibility(View.VISIBLE);
                    checkFormTV.setVisibility(View.VISIBLE);
                    checkFormTV.setText(LanguageV2Util.getText("同意撤销", lpaPlanBean));
                    cancel_revoke.setText(LanguageV2Util.getText("拒绝撤销", lpaPlanBean));
                }
                break;
            default:
                break;
        }
    }
}
