/*
 * Renders one task message as a card row and opens the task's detail screen when the card is
 * tapped. bindData saves the message and task in fields, then fills the type, relative time,
 * content (with a grey assist-task suffix for subtasks), overdue note, expected time, a colored
 * status label and a responder line. A tap first loads the EHS configuration for the message's
 * company module and stores it on the application object. A subtask then also fetches its parent
 * task before the detail activity is launched. bindData must run before any tap, and the Context
 * must be a BaseActivity because the loading indicator is reached through that cast.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.tf4.TF4TaskDetailActivity;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.MessageDetailBean;
import com.almetec.jy.jycreative.bean.tf4.EHSConfigBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;
import com.almetec.jy.jycreative.http.RestClient;
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber;
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class TF4CommonTaskViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<Object> {
    /**
     * 最外层容器
     */
    private final CardView llRoot;

    /**
     * 顶部区域
     */
    private final LinearLayout llTop;

    /**
     * 绑定数据
     */
    protected MessageDetailBean data;

    /**
     * Task shown by this row, read again at tap time to choose between a direct launch and a
     * parent fetch, and to pass its id to the detail screen.
     */
    protected TaskBean taskBean;
    /**
     * Used for colors, date formatting and launching; the network calls cast it to BaseActivity to
     * show and hide loading, so it must be one.
     */
    protected Context context;

    /**
     * 内容
     */
    private TextView tvContent;

    /**
     * 任务类型/隐患类型/来宾类型/讯息通源
     */
    private TextView tvModelTypeName;

    /**
     * 任务发起时间/提交隐患时间
     */
    private TextView tvTaskTime;


    /**
     * 完成时间/讯息结束时间
     */
    protected TextView tvExpectTime;

    /**
     * Status label whose text and color are both chosen by the status-code switch in bindData.
     */
    private TextView tvStatus;

    /**
     * 任务是否过期-展示时间区间
     */
    private TextView tv_over_status;

    /**
     * 执行人
     */
    protected TextView tvUser;

    /**
     * Looks up every view from item_common_task once. The card click goes through the overridable
     * goToReportDetailActivity, so a subclass that overrides it changes where a tap leads without
     * touching this listener.
     */
    public TF4CommonTaskViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_common_task);
        this.context = context;

        llRoot = $(R.id.ll_root);
        llTop = $(R.id.ll_top);
        tvTaskTime = $(R.id.tv_task_time);
        tvModelTypeName = $(R.id.tv_model_type);
        tvContent = $(R.id.tv_content);
        tvExpectTime = $(R.id.tv_expect_time);
        tvStatus = $(R.id.tv_status);
        tv_over_status = $(R.id.tv_over_status);
        tvUser = $(R.id.tv_user_name);

        llTop.setVisibility(View.VISIBLE);


        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToReportDetailActivity();
            }
        });
    }

    public void bindData(MessageDetailBean data, TaskBean taskBean, String modelTypeName) {
        this.data = data;
        this.taskBean = taskBean;

        tvModelTypeName.setText(TextUtils.isEmpty(modelTypeName) ? "" : modelTypeName);
        // The relative time shown is the task's own creation time, not the message's.
        tvTaskTime.setText(DateUtil.dateFormatLikeWX(context, taskBean.getCreateAt()));

        //设置内容
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(taskBean.getContent());
        // A positive parent id marks a subtask, which gets a bracketed assist-task label after its
        // content.
        if (taskBean.getParentId() > 0) {
            String subTask = LanguageV2Util.getText("协助任务");
            spannableStringBuilder
                    .append("（").append(subTask).append("）");
            // The span start counts back over the label and the two full-width brackets. With 10
            // chars of content and a 4-char label the text is 16 long, so chars 10 to 16 turn
            // grey.
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_color3)),
                    spannableStringBuilder.length() - subTask.length() - 2,
                    spannableStringBuilder.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            tvContent.setText(spannableStringBuilder);

        } else {
            tvContent.setText(spannableStringBuilder);
        }


        // Overdue tasks show the elapsed overdue time in brackets. Otherwise the view is hidden
        // and its text cleared, so a recycled row shows nothing from an earlier task.
        if (taskBean.isOverdue()) {
            tv_over_status.setVisibility(View.VISIBLE);
            tv_over_status.setText("(已" + DateUtil.dataFormatSmartTaskOverTime(context, taskBean) + ")");
        } else {
            tv_over_status.setVisibility(View.GONE);
            tv_over_status.setText("");
        }

        // The expected-completion line is always filled here; subclasses may hide it afterwards.
        tvExpectTime.setText(LanguageV2Util.getText("期望完成时间") + "：" +
                DateUtil.changeYearMonthDayHourMinute(taskBean.getExpectTimeStamp()));

        // Codes 10, 8 and 7 show in grey, 3 in green, and the remaining listed codes in light
        // blue. Any code without a case leaves tvStatus with the text and color it already had.
        switch (taskBean.getStatus()) {
            case 1:
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                tvStatus.setText(LanguageV2Util.getText("进行中"));
                break;
            case 2:
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                tvStatus.setText(LanguageV2Util.getText("待验收"));
                break;
            case 10:
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.grey_color2));
                tvStatus.setText(LanguageV2Util.getText("未提交"));
                break;
            case 11:
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                tvStatus.setText(LanguageV2Util.getText("待接单"));
                break;

            case 12:
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                tvStatus.setText(LanguageV2Util.getText("已接单"));
                break;

            case 6:
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                tvStatus.setText(LanguageV2Util.getText("待重新提交"));
                break;

            case 3:
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green8));
                tvStatus.setText(LanguageV2Util.getText("已完成"));
                break;

            case 8:
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.grey_color2));
                tvStatus.setText(LanguageV2Util.getText("已撤销"));
                break;

            case 7:
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.grey_color2));
                tvStatus.setText(LanguageV2Util.getText("已关闭"));
                break;

            case 14:
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                tvStatus.setText(LanguageV2Util.getText("审核中"));
                break;
            // Status 13 is a pause, and its label comes from the pause type rather than from a
            // fixed string.
            case 13:
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                tvStatus.setText(getPauseTypeText(taskBean.getPauseType()));
                break;

        }


        // 设置用户信息
        StringBuilder sb = new StringBuilder(getResponderLabel());
        // The executor part is added only when the task has a user object.
        if (taskBean.getUser() != null) {
            sb.append(taskBean.getUser().name).append("-").append(taskBean.getUser().getDepartmentName());
        }
        // The separator is appended even when there is no executor, so the string always ends in a
        // separator for the trim below to remove.
        sb.append("、");
        if (taskBean.getHelpers() != null) {
            for (Employee employee : taskBean.getHelpers()) {
                // A helper whose id equals the task's userId is skipped, so the executor is not
                // listed a second time among the helpers.
                if (employee.id != taskBean.getUserId()){
                    sb.append(employee.name).append("-").append(employee.getDepartmentName()).append("、");
                }
            }
        }

        // Dropping the last char removes the trailing separator. For a label "Executor", user
        // "A-D1" and one helper "B-D2", the builder holds "ExecutorA-D1、B-D2、" and the view shows
        // "ExecutorA-D1、B-D2".
        tvUser.setText(sb.substring(0, sb.toString().length() - 1));

        // The trimmed text is read back so that the grey span can be placed by searching it.
        String allStrings = tvUser.getText().toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(allStrings);
        ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.grey_color2));

        // Grey covers the label and executor up to the first separator, while helpers keep the
        // default color. With no separator left, as when there are no helpers, the whole line is
        // grey.
        if (!allStrings.contains("、")) {
            ssb.setSpan(grayColorSpan, 0, allStrings.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            ssb.setSpan(grayColorSpan, 0, allStrings.indexOf("、"), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        tvUser.setText(ssb);
    }


    /**
     * Types 1 and 2 map to their own pause reasons. Every other value, including 0, falls back to
     * the other-reason label.
     */
    private String getPauseTypeText(int type) {
        switch (type) {
            case 1:
                return LanguageV2Util.getText("暂停-待备件维修");
            case 2:
                return LanguageV2Util.getText("暂停-待停机维修");
            default:
                return LanguageV2Util.getText("暂停-其他原因");
        }
    }


    /**
     * 打开详情页面
     */
    protected void goToReportDetailActivity() {
        // The config request is keyed by the message's company module id, so data must already be
        // bound.
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyModelsId", data.getCompanyModelsId());
        // The request runs on the io scheduler and delivers on the main thread, because the
        // callbacks touch the activity and start another one.
        RestClient.create().url("v2/appServer/EHSServer/ehsConfig")
                .params(params)
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Shows the loading indicator as soon as the request is subscribed.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ((BaseActivity) context).showLoading("");
                    }
                }).doFinally(new Action() {
                    // doFinally hides the indicator after completion, error or disposal, so a
                    // failed request does not leave it showing.
                    @Override
                    public void run() throws Exception {
                        ((BaseActivity) context).stopLoading();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    @Override
                    public void onNext(String result) {
                        // When the body parses to null, nothing is stored and no screen opens.
                        EHSConfigBean config = JSON.parseObject(result, EHSConfigBean.class);
                        if (config == null) {
                            return;
                        }
                        // The config, model type and module id are all set on the application
                        // object before any launch or parent fetch begins.
                        MyApplication.getMyApplication().setEHSConfig(config);
                        MyApplication.getMyApplication().setCompanyModelType(data.getModelType());
                        MyApplication.getMyApplication().setCompanyModelsId(data.getCompanyModelsId());

                        // 有父任务，先获取父任务详情
                        if (taskBean.getParentId() > 0) {
                            // Subtasks need their parent's details, so navigation is handed to
                            // getTaskDetail, which launches only after the parent arrives.
                            getTaskDetail(taskBean.getParentId());
                        } else {
                            // Top-level tasks open straight away, with null for the parent.
                            TF4TaskDetailActivity.launch(context, taskBean.getId(), null);
                        }
                    }

                });
    }


    /**
     * 获取任务详情
     */
    protected void getTaskDetail(long id) {
        // Fetches the task with the given id by appending it to the path, and shows its own
        // loading indicator for this second request.
        RestClient.create().url("v2/appServer/EHSServer/ehsTask/" + id)
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ((BaseActivity) context).showLoading("");
                    }
                }).doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        ((BaseActivity) context).stopLoading();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    @Override
                    public void onNext(String result) {
                        // An empty body ends the flow here without opening the detail screen.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }

                        TaskBean parentTask = JSON.parseObject(result, TaskBean.class);
                        // The detail screen gets this row's task id plus the parsed parent task.
                        TF4TaskDetailActivity.launch(context, taskBean.getId(), parentTask);
                    }

                });
    }

    /**
     * 获取响应人标题
     */
    protected String getResponderLabel() {
        // Subclasses can override this to rename the first entry on the responder line. Whatever
        // it returns is the start of the grey span in bindData.
        return LanguageV2Util.getText("执行人");
    }
}
