/*
 * Binds one maintenance-form card in a list from an LpaCheckListBean. It fills the header, area,
 * form name, order number, inspector, plan and completion dates, status, good/bad counts and task
 * completion, then manages an expandable list of sub-task rows. Tapping the card opens the detail
 * screen for the form id. Tapping the expand bar either toggles the ExpandLayout or, when the bean
 * has no cached tasks, fetches them first, stores them on the bean, rebuilds the rows and then
 * expands. The expanded flag and the task list live on the bean rather than the holder, so a
 * recycled holder restores the state of whichever form it is bound to.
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
import com.almetec.jy.jycreative.activity.equipment_maintain.EquipmentMaintainDetailActivity;
import com.almetec.jy.jycreative.bean.MessageDetailBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;
import com.almetec.jy.jycreative.http.RestClient;
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber;
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.LoadingHelper;
import com.almetec.jy.jycreative.utils.SetFormStatusUtil;
import com.almetec.jy.jycreative.widget.ExpandLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MaintainTaskViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {

    protected Context context;
    /**
     * The form currently bound; getTasks compares against it to tell whether the holder was
     * rebound while a request was in flight.
     */
    protected LpaCheckListBean checkList;
    protected MessageDetailBean data;
    private TextView tv_task_time;
    private TextView tv_status_tip;
    private TextView tv_model_type;
    private TextView tv_status;
    private TextView tv_form_no;
    private TextView tv_user;
    private TextView tv_listName;
    private TextView tv_area;
    private TextView tv_status_left;
    private TextView tv_plan_time;
    private TextView tv_badCount;
    private TextView tv_goodCount;
    private LinearLayout ll_goodStatus;
    private TextView tv_complete_date;
    private CardView card_problem;
    private LinearLayout ll_drop_down, assistTaskLL;
    private TextView tv_completion;
    private View dropDownDivider;
    private ExpandLayout expand;
    private LinearLayout ll_tf4_task_expand, llTop;
    private RelativeLayout rl_expand_click;


    /**
     * Inflates the card layout once per holder and looks up every view; the top header row is
     * always shown for this card type.
     */
    public MaintainTaskViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_equipment_maintain_form);
        this.context = context;
        card_problem = $(R.id.card_problem);
        ll_drop_down = $(R.id.ll_drop_down);
        dropDownDivider = $(R.id.v);
        ll_tf4_task_expand = $(R.id.ll_tf4_task_expand);
        assistTaskLL = $(R.id.ll_assist_task);
        tv_task_time = $(R.id.tv_task_time);
        tv_model_type = $(R.id.tv_model_type);
        tv_area = $(R.id.tv_area);
        tv_listName = $(R.id.tv_listName);
        tv_form_no = $(R.id.tv_form_no);
        tv_user = $(R.id.tv_user);
        tv_plan_time = $(R.id.tv_plan_time);
        tv_status = $(R.id.tv_status);
        tv_completion = $(R.id.tv_completion);
        tv_status_tip = $(R.id.tv_status_tip);
        tv_complete_date = $(R.id.tv_complete_date);
        tv_badCount = $(R.id.tv_badCount);
        tv_goodCount = $(R.id.tv_goodCount);
        ll_goodStatus = $(R.id.ll_goodStatus);
        rl_expand_click = $(R.id.rl_expand_click);
        llTop = $(R.id.ll_top);
        expand = $(R.id.expand);
        tv_status_left = $(R.id.tv_status_left);
        llTop.setVisibility(View.VISIBLE);


    }

    /**
     * checkList must be non-null because it is dereferenced at once. Each bind also stores the
     * form's model type on the application object, so the most recently bound row sets that global
     * value.
     */
    public void bindData(final MessageDetailBean data,
                         final LpaCheckListBean checkList,
                         final String modelType, long createTime) {
        this.data = data;
        this.checkList = checkList;
        MyApplication.getMyApplication().setCompanyModelType(checkList.getModelType());
        tv_model_type.setText(modelType == null ? "" : modelType);
        // The text is set on every bind, but whether the tip shows depends only on overdueStatus
        // further down.
        tv_status_tip.setText("(" + LanguageV2Util.getText("保养延期", checkList) + ")");
        tv_task_time.setText(DateUtil.dateFormatLikeWX(context, createTime));

        tv_area.setText(LanguageV2Util.getText("区域", checkList) + ":" + (checkList.getArea() != null ? checkList.getArea().getName() : ""));
        tv_listName.setText(LanguageV2Util.getText("表单名", checkList) + "：" + (checkList.getListData() != null ? checkList.getListData().getContent() : ""));
        tv_form_no.setText(LanguageV2Util.getText("保养单号", checkList) + "：" + (!TextUtils.isEmpty(checkList.getOrderNo()) ? checkList.getOrderNo() : ""));

        if (checkList.getUser() != null) {
            tv_user.setVisibility(View.VISIBLE);
            tv_user.setText(LanguageV2Util.getText("检查人", checkList) + ":" + checkList.getUser().getName() + "-" + checkList.getUser().getDepartmentName());
        } else {
            tv_user.setVisibility(View.GONE);
        }

        tv_status_left.setText(LanguageV2Util.getText("状态", checkList));
        tv_plan_time.setText(LanguageV2Util.getText("计划时间", checkList) + "：" + DateUtil.changeYearMonthDate(checkList.getPlanDate()));
        SetFormStatusUtil.setStatus(context, checkList.getStatus(), tv_status);
        // Good and bad counts appear only for status 2 or 3, and only when LPA data exists; every
        // other combination hides the block.
        if (checkList.getStatus() == 3 ||
                checkList.getStatus() == 2) {
            if (checkList.getLpaData() == null) {
                ll_goodStatus.setVisibility(View.GONE);
            } else {
                ll_goodStatus.setVisibility(View.VISIBLE);
                tv_goodCount.setText("" + checkList.getLpaData().getGoodCount());
                tv_badCount.setText("" + checkList.getLpaData().getBadCount());
            }
        } else {
            ll_goodStatus.setVisibility(View.GONE);
        }

        // Completion reads as complete/total, for example 2/5; the drop-down bar and its divider
        // are hidden when there is no LPA data or when the total is 0.
        if (checkList.getLpaData() != null) {
            tv_completion.setText(LanguageV2Util.getText("任务情况", checkList) + "：" + checkList.getTaskCompleteCount() + "/" + checkList.getTaskTotalCount());
            if (checkList.getTaskTotalCount() == 0) {
                ll_drop_down.setVisibility(View.GONE);
                dropDownDivider.setVisibility(View.GONE);
            } else {
                ll_drop_down.setVisibility(View.VISIBLE);
                dropDownDivider.setVisibility(View.VISIBLE);
            }
        } else {
            ll_drop_down.setVisibility(View.GONE);
            dropDownDivider.setVisibility(View.GONE);
        }
        tv_status_tip.setVisibility(checkList.getOverdueStatus() == 1 ? View.VISIBLE : View.GONE);
        // An actual end date of 0 is treated as not completed, so the completion-date line is
        // hidden.
        if (checkList.getActualEndDate() != 0) {
            tv_complete_date.setVisibility(View.VISIBLE);
            tv_complete_date.setText(LanguageV2Util.getText("完成时间", checkList) + "：" + DateUtil.changeYearMonthDate(checkList.getActualEndDate()));
        } else {
            tv_complete_date.setVisibility(View.GONE);
        }

        // Rows are rebuilt from the bean's cached tasks on every bind, so a recycled holder never
        // keeps the previous form's rows.
        addTaskViews(checkList);

        // Restores the expand state from the bean's flag.
        expand.initExpand(checkList.isAssistTaskExpand(), 1);
        card_problem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EquipmentMaintainDetailActivity.launch(context, checkList.getId());
            }
        });
        // Listeners are replaced on each bind and capture that bind's checkList. When expanded, a
        // click collapses. When collapsed with no cached tasks, a click fetches them, and getTasks
        // expands on success. Otherwise a click expands.
        rl_expand_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkList.isAssistTaskExpand()) {
                    expandOrCollapse(checkList);
                } else {
                    if (checkList.getTaskListData() == null || checkList.getTaskListData().size() == 0) {
                        getTasks(checkList.getId());
                    } else {
                        expandOrCollapse(checkList);
                    }
                }
            }
        });
    }

    /**
     * The flag is read before it is flipped, so the view animation and the stored state stay in
     * step; the flag always ends as the opposite of its old value.
     */
    private void expandOrCollapse(LpaCheckListBean checkList) {
        if (checkList.isAssistTaskExpand()) {
            expand.collapse();
        } else {
            expand.expand();
        }
        checkList.setAssistTaskExpand(!checkList.isAssistTaskExpand());
    }

    /**
     * Captures the bound form before the request so the response is stored on the form that was
     * clicked, even if the holder is rebound meanwhile. The request runs on the io scheduler and
     * results arrive on the main thread. Loading is shown on subscribe and hidden in doFinally on
     * success, error or disposal. Errors go to the shared error handler.
     */
    private void getTasks(long id) {
        final LpaCheckListBean form = checkList;
        RestClient.create()
                .url("/v2/appServer/lpaServer/lpa/lpaTasks/" + id)
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        LoadingHelper.getInstance().showLoading(context);
                    }
                }).doFinally(this::stopLoading)
                .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    @Override
                    public void onNext(String response) {
                        // An empty response leaves the form's task list unchanged and does not
                        // expand.
                        if (!TextUtils.isEmpty(response)) {
                            List<TaskBean> beans = JSON.parseArray(response, TaskBean.class);
                            form.setTaskListData(beans);
                            // Rows are added and the view is toggled only if this holder still
                            // shows the same form; otherwise only the bean keeps the tasks for its
                            // next bind.
                            if (form == checkList) {
                                addTaskViews(form);
                                expandOrCollapse(form);
                            }
                        }
                    }
                });

    }

    /**
     * Clears the container, then inflates one row per task; a null or empty list leaves it empty.
     */
    private void addTaskViews(LpaCheckListBean checkList) {
        assistTaskLL.removeAllViews();
        if (checkList.getTaskListData() != null && checkList.getTaskListData().size() > 0) {
            for (TaskBean b : checkList.getTaskListData()) {
                View view = View.inflate(context, R.layout.item_assist_task, null);
                TextView tvSubTaskContent = view.findViewById(R.id.tv_sub_task_content);
                TextView tvSubTaskUser = view.findViewById(R.id.tv_sub_task_user);
                TextView tvSubTaskStatus = view.findViewById(R.id.tv_sub_task_status);
                TextView tvTaskSerialNum = view.findViewById(R.id.tv_task_serial_num);
                if (TextUtils.isEmpty(b.getTaskIdx())) {
                    tvTaskSerialNum.setVisibility(View.GONE);
                } else {
                    tvTaskSerialNum.setVisibility(View.VISIBLE);
                    // Indexes below ten get a leading zero, so "3" shows as "03" while "12" is
                    // unchanged.
                    if (Integer.parseInt(b.getTaskIdx()) < 10) {
                        tvTaskSerialNum.setText("0" + b.getTaskIdx());
                    } else {
                        tvTaskSerialNum.setText(b.getTaskIdx());
                    }
                }

                tvSubTaskContent.setText(b.getContent());
                tvSubTaskUser.setText(b.getUser().name + "-" + b.getUser().getDepartmentName());
                SetFormStatusUtil.setStatus(context, b.getStatus(), tvSubTaskStatus);
                // An overdue task with status 1 overrides the text and colour just applied by
                // setStatus; this must come after that call or it would be overwritten.
                if (b.isOverdue() && b.getStatus() == 1) {
                    tvSubTaskStatus.setText(LanguageV2Util.getText("已延期", checkList));
                    tvSubTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.orange));
                }
                assistTaskLL.addView(view);
            }
        }
    }

    /**
     * Used as the doFinally action, so loading is hidden however the request ends.
     */
    private void stopLoading() {
        LoadingHelper.getInstance().hideLoading();
    }
}
