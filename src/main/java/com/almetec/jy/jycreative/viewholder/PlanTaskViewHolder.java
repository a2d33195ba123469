/*
 * Shows one planned inspection task row: its creation time, plan period, completed-versus-planned
 * count and inspector, and routes taps on the row or its check button. bindData stores the message
 * and task beans that both click listeners later read, so it must run before any tap. A tap
 * fetches the EHS config for the message's companyModelsId, stores it and the model ids on the
 * application object, and then either starts a check through the hosting BaseActivity or opens
 * CheckTaskDetailActivity. A loading indicator spans the request.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.tf4.CheckTaskDetailActivity;
import com.almetec.jy.jycreative.base.BaseActivity;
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

/**
 * 计划任务item
 */

public class PlanTaskViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {
    /**
     * Click origin codes passed to clickItem; only TYPE_CHECK_NOW is tested by value, so any other
     * code takes the completed-count branch.
     */
    private static final int TYPE_CHECK_NOW = 1;
    private static final int TYPE_CLICK_ITEM = 2;


    /**
     * Cast to BaseActivity for loading and check calls, so the holder must be built with a
     * BaseActivity context.
     */
    private Context context;
    private final LinearLayout llTop;
    private final LinearLayout llRoot;
    private final TextView tvTaskTime;
    private final TextView tvModelTypeName;
    private final TextView tvNum;
    private final TextView tvTime;
    private final TextView tvUser;
    private final TextView tvChcek;
    /**
     * Filled by bindData and read inside clickItem and its callback, so a tap before binding would
     * dereference null.
     */
    private MessageDetailBean data;
    private TaskBean taskBean;

    public PlanTaskViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_plan_task);
        this.context = context;
        llRoot = (LinearLayout) $(R.id.ll_root);
        llTop = (LinearLayout) $(R.id.ll_top);
        tvTaskTime = (TextView) $(R.id.tv_task_time);
        tvModelTypeName = (TextView) $(R.id.tv_model_type);
        tvNum = (TextView) $(R.id.tv_num);
        tvTime = (TextView) $(R.id.tv_time);
        tvUser = (TextView) $(R.id.tv_user);
        tvChcek = (TextView) $(R.id.tv_click_to_check);
        //显示头部
        llTop.setVisibility(View.VISIBLE);

        // A tap anywhere on the row opens either a new check or the completed-task detail,
        // depending on the completion count.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(TYPE_CLICK_ITEM);
            }
        });

        // The check button always starts a check, whatever the completion count.
        tvChcek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(TYPE_CHECK_NOW);
            }
        });
    }


    /**
     * taskBean must be non-null; a null modelTypeName shows as empty text. The count reads
     * completed/planned, e.g. 2 completed of 5 planned shows "2/5".
     */
    public void bindData(MessageDetailBean data, TaskBean taskBean, String modelTypeName) {
        this.data = data;
        this.taskBean = taskBean;
        tvModelTypeName.setText(modelTypeName == null ? "" : modelTypeName);
        tvTaskTime.setText(DateUtil.dateFormatLikeWX(context, taskBean.getCreateAt()));  //任务时间，也就是发布时间，createAt
        tvTime.setText(DateUtil.changeYearMonthDate(taskBean.getPlanStartTime()) + " ~ " + DateUtil.changeYearMonthDate(taskBean.getPlanEndTime()));  //planStartTime planEndTime
        //检查次数， 总次数
        tvNum.setText(taskBean.getPlanCompleteTimes() + "/" + taskBean.getPlanTimes());  //planCompleteTimes planTimes

        // Inspector text falls back in order: the planUser object as name-department, then
        // planUserName, then the label alone.
        if (taskBean.getPlanUser() != null) {
            tvUser.setText(LanguageV2Util.getText("检查人") + "：" + taskBean.getPlanUser().name + "-" + taskBean.getPlanUser().getDepartmentName());
        } else {
            if (!TextUtils.isEmpty(taskBean.getPlanUserName())) {
                tvUser.setText(LanguageV2Util.getText("检查人") + "：" + taskBean.getPlanUserName());
            } else {
                tvUser.setText(LanguageV2Util.getText("检查人") + "：");
            }
        }
    }

    /**
     * 调用接口获取EHS配置后处理点击
     *
     * @param isCheckNow 点击类型，TYPE_CHECK_NOW 为立即检查
     */
    private void clickItem(final int isCheckNow) {
        // The config lookup is keyed only by the bound message's companyModelsId.
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyModelsId", data.getCompanyModelsId());
        RestClient.create().url("v2/appServer/EHSServer/ehsConfig").params(map).build().get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Loading starts on subscribe, and doFinally stops it after success, error or
                    // disposal alike.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ((BaseActivity) context).showLoading("");
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        ((BaseActivity) context).stopLoading();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    @Override
                    public void onNext(String s) {
                        // An unparsable or empty response yields null and the tap does nothing
                        // further, though doFinally still hides the loading view.
                        EHSConfigBean bean = JSON.parseObject(s, EHSConfigBean.class);
                        if (bean == null) {
                            return;
                        }

                        // Config and model ids go onto the application object before any
                        // navigation, so the screen opened next can read them.
                        MyApplication.getMyApplication().setEHSConfig(bean);
                        //用于检查已完成检查任务的详情
                        MyApplication.getMyApplication().setCompanyModelType(PlanTaskViewHolder.this.data.getModelType());
                        MyApplication.getMyApplication().setCompanyModelsId(PlanTaskViewHolder.this.data.getCompanyModelsId());

                        // Check-now always calls checkLastReportFinish; a row tap does the same
                        // only when no check has been completed yet (count 0), and otherwise shows
                        // the detail with flag true.
                        if (isCheckNow == TYPE_CHECK_NOW) {
                            ((BaseActivity) context).checkLastReportFinish();
                        } else {
                            //点击item区分是否是已检查与未检查的区别
                            if (taskBean.getPlanCompleteTimes() == 0) {
                                ((BaseActivity) context).checkLastReportFinish();
                            } else {
                                CheckTaskDetailActivity.launch(context, true, taskBean);
                            }
                        }
                    }
                })
        ;
    }
}
