/*
 * Opens the detail screen for an issue task. When the base class calls goToReportDetailActivity,
 * it loads the issue configuration for the row's companyModelsId and stores it on the application
 * object with the model type and id. It then launches TaskDetailActivity, directly for a task
 * without a parent, or after fetching the parent task. Both requests run on the IO scheduler,
 * deliver on the main thread, and show the host activity's loading indicator until they finish,
 * which requires the context to be a BaseActivity.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.activity.task.TaskDetailActivity;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.tf4.EHSConfigBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;
import com.almetec.jy.jycreative.http.RestClient;
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber;
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class IssueTaskViewHolder extends TF4CommonTaskViewHolder {

    public IssueTaskViewHolder(ViewGroup parent, Context context) {
        super(parent, context);
    }

    @Override
    protected void goToReportDetailActivity() {
        // Only companyModelsId from the row's data is sent as a query parameter.
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyModelsId", data.getCompanyModelsId());

        // doFinally stops the loading indicator after success, error or disposal, so it does not
        // stay visible when a request fails.
        RestClient
                .create()
                .url("v2/appServer/issueServer/issueConfig/app")
                .params(params)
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
        }).subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
            @Override
            public void onNext(String temp) {
                // A response that parses to null returns without storing anything or opening the
                // screen.
                EHSConfigBean configBean = JSON.parseObject(temp, EHSConfigBean.class);
                if (configBean == null) {
                    return;
                }
                // The config and model values are stored before launching, so the application
                // object holds them when the detail screen opens.
                MyApplication.getMyApplication().setEHSConfig(configBean);
                MyApplication.getMyApplication().setCompanyModelType(data.getModelType());
                MyApplication.getMyApplication().setCompanyModelsId(data.getCompanyModelsId());

                // A parentId of 0 or below launches with no extra task. For example, parentId 12
                // first fetches task 12 and launches from that response.
                if (taskBean.getParentId() <= 0) {
                    TaskDetailActivity.launch(context, taskBean.getId(), null);
                } else {
                    getTaskDetail(taskBean.getParentId());
                }
            }
        });
    }

    @Override
    protected void getTaskDetail(long parentId) {
        // The parent id is appended to the request path; no parameters are sent.
        RestClient
                .create()
                .url("v2/appServer/issueServer/issueTask/" + parentId)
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
        }).subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
            @Override
            public void onNext(String temp) {
                // An empty response body opens nothing.
                if (TextUtils.isEmpty(temp)) {
                    return;
                }
                // This local data hides the holder's data field. The launch passes this row's task
                // id together with the parsed parent task.
                TaskBean data = JSON.parseObject(temp, TaskBean.class);
                TaskDetailActivity.launch(context, taskBean.getId(), data);
            }
        });
    }
}
