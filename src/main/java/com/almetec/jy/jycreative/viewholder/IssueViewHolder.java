/*
 * Shows one issue from a ProblemBean as a list row and, when the row is tapped, opens that issue's
 * detail screen. bindData fills the labels and stores the MessageDetailBean and ProblemBean in
 * fields. The click handler later reads those fields. A tap sends a GET for the issue
 * configuration of the message's company module, showing a loading indicator on the current
 * activity while it runs. On success it stores the parsed config, module type and module id on
 * MyApplication before launching ProblemDetailActivity. Until bindData has run with a non-null
 * problem, a tap does nothing because data is still null.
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

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.task.ProblemDetailActivity;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.MessageDetailBean;
import com.almetec.jy.jycreative.bean.task.ProblemBean;
import com.almetec.jy.jycreative.bean.tf4.EHSConfigBean;
import com.almetec.jy.jycreative.http.RestClient;
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber;
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.ScreenUtils;
import com.almetec.jy.jycreative.utils.Util;
import com.zalritra.common.base.AppManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * The constructor inflates item_view_holder_issue and looks up its views once. Each later bindData
 * call only rewrites their content, sizes and visibility.
 */
public class IssueViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {
    private final LinearLayout llRoot;
    private final LinearLayout llTop;
    private TextView tvTaskTime;
    private TextView tvModelTypeName;//模块名称
    private TextView checkerTV;//检查人
    private TextView auditUserTV;//负责人
    private TextView dateTV;//日期
    private LinearLayout issueTypeLL;
    private TextView issueFirstTypeTV, issueSecondTypeTV, issueThirdTypeTV;//问题类型
    private TextView rectifyTV;//是否需要整改
    private TextView areaTV;//问题区域
    private TextView problemTypeTV;//问题类型
    private TextView issueContentTV;//问题描述
    private TextView statusTV;//状态
    private TextView tvUser;
    private TextView tvStatus;
    /**
     * The message from the latest successful bindData. The click guard checks it, and
     * goToIssueDetail reads its module id and type.
     */
    private MessageDetailBean data;
    /**
     * The problem from the latest successful bindData. Its id is read when the config response
     * arrives, not at tap time, so a row rebound in the meantime opens the newer problem.
     */
    private ProblemBean problemBean;
    private Context context;

    public IssueViewHolder(ViewGroup viewGroup, Context context) {
        super(viewGroup, R.layout.item_view_holder_issue);
        this.context = context;
        llRoot = $(R.id.ll_root);
        llTop = $(R.id.ll_top);
        tvTaskTime = $(R.id.tv_task_time);
        tvModelTypeName = $(R.id.tv_model_type);
        checkerTV = $(R.id.tv_checker);
        auditUserTV = $(R.id.tv_audit_user);
        dateTV = $(R.id.tv_date);
        issueTypeLL = $(R.id.ll_problem_type);
        issueFirstTypeTV = $(R.id.tv_issue_type_1);
        issueSecondTypeTV = $(R.id.tv_issue_type_2);
        issueThirdTypeTV = $(R.id.tv_issue_type_3);

        rectifyTV = $(R.id.tv_need_to_rectify);
        areaTV = $(R.id.tv_inspection_point);
        problemTypeTV = $(R.id.tv_problem_type);
        issueContentTV = $(R.id.issue_content);
        statusTV = $(R.id.tv_status);

        // The top block is made visible once here and bindData never hides it.
        llTop.setVisibility(View.VISIBLE);


        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any successful bind is ignored. This prevents a request with no
                // message to take the module id from.
                if (data == null) {
                    return;
                }
                goToIssueDetail(data);

            }


        });

    }

    /**
     * If problemBean is null, the method returns before touching any field or view. A recycled
     * holder then keeps the previous item's text and click target.
     */
    public void bindData(MessageDetailBean messageDetailBean, ProblemBean problemBean, String modelTypeName) {
        if (problemBean == null) {
            return;

        }
        data = messageDetailBean;
        this.problemBean = problemBean;
        tvModelTypeName.setText(modelTypeName == null ? "" : modelTypeName);
        tvTaskTime.setText(DateUtil.dateFormatLikeWX(context, messageDetailBean.getCreateAt()));
        // Eight views are each set to half the screen width minus 12 dp. For example, a 1080 px
        // wide screen gives 540, and if 12 dp is 36 px each width becomes 504 px. This lays the
        // fields out in two columns.
        int widthValue = ScreenUtils.getScreenWidth(context) / 2;
        checkerTV.getLayoutParams().width = widthValue - Util.dp2px(context, 12);
        auditUserTV.getLayoutParams().width = widthValue - Util.dp2px(context, 12);
        dateTV.getLayoutParams().width = widthValue - Util.dp2px(context, 12);
        issueTypeLL.getLayoutParams().width = widthValue - Util.dp2px(context, 12);
        issueFirstTypeTV.getLayoutParams().width = widthValue - Util.dp2px(context, 12);
        issueSecondTypeTV.getLayoutParams().width = widthValue - Util.dp2px(context, 12);
        issueThirdTypeTV.getLayoutParams().width = widthValue - Util.dp2px(context, 12);
        rectifyTV.getLayoutParams().width = widthValue - Util.dp2px(context, 12);
        // The area name comes from the area-name string when it is non-empty. Otherwise it comes
        // from the area object's name, and it stays empty if both are missing.
        String areaName = "";
        if (!TextUtils.isEmpty(problemBean.getAreaName())) {
            areaName = problemBean.getAreaName();
        } else {
            if (problemBean.getArea() != null) {
                areaName = problemBean.getArea().name;
            }
        }
        areaTV.setText(LanguageV2Util.getText("问题区域") + "：" + areaName);
        // The text is the label followed by "name-department". A missing user leaves only the
        // label, so the row never shows stale names.
        if (problemBean.getCreaterUser() != null) {
            checkerTV.setText(LanguageV2Util.getText("检查人") + problemBean.getCreaterUser().name + "-" + problemBean.getCreaterUser().getDepartmentName());
        } else {
            checkerTV.setText(LanguageV2Util.getText("检查人"));
        }
        if (problemBean.getUser() != null) {
            auditUserTV.setText(LanguageV2Util.getText("负责人") + problemBean.getUser().name + "-" + problemBean.getUser().getDepartmentName());
        } else {
            auditUserTV.setText(LanguageV2Util.getText("负责人"));
        }
        if (problemBean.getIssueDate() != null) {
            dateTV.setText(LanguageV2Util.getText("日期") + DateUtil.changeYearMonthDayHourMinute(problemBean.getIssueDate()));
        } else {
            dateTV.setText(LanguageV2Util.getText("日期"));
        }
        // Truncating at the start keeps the end of a long type path visible.
        problemTypeTV.setText(problemBean.getIssueTypeName());
        problemTypeTV.setEllipsize(TextUtils.TruncateAt.START);
//        问题第一类型
        issueFirstTypeTV.setEllipsize(TextUtils.TruncateAt.START);
        issueSecondTypeTV.setEllipsize(TextUtils.TruncateAt.START);
        issueThirdTypeTV.setEllipsize(TextUtils.TruncateAt.START);
        // Each of the three type rows is shown only when its value is non-empty, formatted as
        // "key：value" with a full-width colon. An empty value hides the row, so no stale text from
        // an earlier bind remains visible.
        if (!TextUtils.isEmpty(problemBean.getIssueFirstTypeValue())) {
            issueFirstTypeTV.setVisibility(View.VISIBLE);
            issueFirstTypeTV.setText(problemBean.getIssueFirstTypeKey() + "：" + problemBean.getIssueFirstTypeValue());
        } else {
            issueFirstTypeTV.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(problemBean.getIssueSecondTypeValue())) {
            issueSecondTypeTV.setVisibility(View.VISIBLE);
            issueSecondTypeTV.setText(problemBean.getIssueSecondTypeKey() + "：" + problemBean.getIssueSecondTypeValue());
        } else {
            issueSecondTypeTV.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(problemBean.getIssueThirdTypeValue())) {
            issueThirdTypeTV.setVisibility(View.VISIBLE);
            issueThirdTypeTV.setText(problemBean.getIssueThirdTypeKey() + "：" + problemBean.getIssueThirdTypeValue());
        } else {
            issueThirdTypeTV.setVisibility(View.GONE);
        }
        // A rectify status of 0 shows the "no" label. Any other value, including negative ones,
        // shows "yes".
        rectifyTV.setText(LanguageV2Util.getText("是否需要整改") + LanguageV2Util.getText(problemBean.getRectifyStatus() == 0 ? "否" : "是"));
        // An empty or null description hides the view entirely instead of showing a bare label.
        if (!TextUtils.isEmpty(problemBean.getContent())) {
            SpannableStringBuilder builder = new SpannableStringBuilder(LanguageV2Util.getText("问题描述"));
            builder.append(problemBean.getContent());
            // The colored span runs from 0 up to and including the first full-width colon anywhere
            // in the built text. If the label carries the colon, only the label is colored. If the
            // label has none but the content does, coloring reaches into the content. If neither
            // has one, indexOf gives -1 and the span covers nothing.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue)), 0, builder.toString().indexOf("：") + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            issueContentTV.setText(builder);
            issueContentTV.setVisibility(View.VISIBLE);
        } else {
            issueContentTV.setVisibility(View.GONE);
        }
        // Only codes 1, 2, 3, 4, 6, 7 and 8 are handled. Any other code, such as 5, leaves the
        // status view with whatever text and color it had from an earlier bind.
        switch (problemBean.getStatus()) {
            case 1://状态 1 处理中 2 待验收 3 已完成、4 新建 6 已驳回 7 已关闭 8 已撤销
                statusTV.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                statusTV.setText(LanguageV2Util.getText("处理中"));
                break;
            case 2:
                statusTV.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                statusTV.setText(LanguageV2Util.getText("待验收"));
                break;
            case 3:
                statusTV.setTextColor(ContextCompat.getColor(context, R.color.green8));
                statusTV.setText(LanguageV2Util.getText("已完成"));
                break;
            case 4:
                statusTV.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                statusTV.setText(LanguageV2Util.getText("新建"));
                break;
            case 6:
                statusTV.setTextColor(ContextCompat.getColor(context, R.color.red));
                statusTV.setText(LanguageV2Util.getText("已驳回"));
                break;
            case 7:
                statusTV.setTextColor(ContextCompat.getColor(context, R.color.grey_color2));
                statusTV.setText(LanguageV2Util.getText("已关闭"));
                break;
            case 8:
                statusTV.setTextColor(ContextCompat.getColor(context, R.color.grey_color2));
                statusTV.setText(LanguageV2Util.getText("已撤销"));
                break;
        }
    }

    /**
     * The current activity must be a BaseActivity, because it is cast to one to show and stop the
     * loading indicator. The network call runs on the IO scheduler and its result is handled on
     * the main thread.
     */
    private void goToIssueDetail(MessageDetailBean bean) {
        HashMap<String, Object> params = new HashMap<>();
        // The module id is the only request parameter. It is taken from the bound message, not
        // from the problem.
        params.put("companyModelsId", bean.getCompanyModelsId());
        RestClient.create().url("v2/appServer/issueServer/issueConfig/app").params(params).build().get().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                ((BaseActivity) AppManager.getAppManager().currentActivity()).showLoading("");
            }
        }).doFinally(new Action() {
            // doFinally runs on completion, error or disposal, so the loading indicator is stopped
            // in each case.
            @Override
            public void run() throws Exception {
                ((BaseActivity) AppManager.getAppManager().currentActivity()).stopLoading();
            }
        }).subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
            @Override
            public void onNext(String s) {
                // A response that parses to null leaves the application state unchanged and does
                // not navigate. Request errors never reach here because the error handler passed
                // to the subscriber receives them.
                EHSConfigBean ehsConfig = JSON.parseObject(s, EHSConfigBean.class);
                if (ehsConfig == null) {
                    return;
                }
                // The config, module type and module id are set on MyApplication before the
                // launch, so code that reads them from there after the launch sees this issue's
                // module.
                MyApplication.getMyApplication().setEHSConfig(ehsConfig);
                MyApplication.getMyApplication().setCompanyModelType(bean.getModelType());
                MyApplication.getMyApplication().setCompanyModelsId(bean.getCompanyModelsId());
                ProblemDetailActivity.launch(context, problemBean.getId());


            }
        });
    }
}
