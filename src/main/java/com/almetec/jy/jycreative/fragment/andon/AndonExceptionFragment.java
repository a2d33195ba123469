/*
 * Lists Andon exceptions in one of three modes chosen by listType. Mode 1 sends every filter and
 * shows the title bar's right icon, which opens the more popup. Modes 2 and 3 call separate
 * endpoints with only the page number. getList builds a new Api for each request. On success it
 * parses the JSON into andonExceptionPageBean and posts the request type to mHandler. On any
 * failure it posts 3, which clears the list. The parsed page then replaces the rows on refresh or
 * is appended on load-more.
 */
package com.almetec.jy.jycreative.fragment.andon;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.activity.andon.AndonExceptionDetailActivity;
import com.almetec.jy.jycreative.activity.andon.AndonMainActivity;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.bean.AndonExceptionBean;
import com.almetec.jy.jycreative.bean.AndonExceptionPageBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.viewholder.AndonListViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class AndonExceptionFragment extends AndonBaseFragmentList {


    public AndonExceptionPageBean andonExceptionPageBean;

    public Api api;

    private OnNetRequest onNetRequest;

    @Override
    public void onEventMainThread(EventFilterBean eventBusBean) {
        super.onEventMainThread(eventBusBean);
        // Filter events apply only in mode 1. The base call has already handled all-list reload
        // events for every mode.
        if (eventBusBean != null && eventBusBean.andonEventBusUpdateExceptions != null && listType == 1) {
            updateList(eventBusBean);
        }
    }

    @Override
    public void initView() {
        super.initView();
        initTitleBarRightView();
    }

    @Override
    public void onAdapterRefresh() {
        // A null or empty page clears the adapter, so no rows from the previous query remain.
        if (andonExceptionPageBean != null && andonExceptionPageBean.getList() != null && andonExceptionPageBean.getList().size() > 0) {
            if (adapter != null) {
                adapter.clear();
                adapter.addAll(andonExceptionPageBean.getList());
            }
        } else {
            adapter.clear();
        }
    }

    @Override
    public void onAdapterMore() {
        if (andonExceptionPageBean != null && andonExceptionPageBean.getList() != null && andonExceptionPageBean.getList().size() > 0) {
            adapter.addAll(andonExceptionPageBean.getList());
        }
    }

    private void initTitleBarRightView() {
        if (listType == 1) {
            titleBar.getImRight().setVisibility(View.VISIBLE);
        } else {
            titleBar.getImRight().setVisibility(View.GONE);
        }
    }

    @Override
    public BaseViewHolder onMyCreateViewHolder(ViewGroup parent) {
        AndonListViewHolder andonListViewHolder = new AndonListViewHolder(mContext, parent);
        andonListViewHolder.setOnRootClickListener(new AndonListViewHolder.OnRootClickListener() {
            @Override
            public void onClick(AndonExceptionBean andonExceptionBean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("andonException", andonExceptionBean);
                startActivity(AndonExceptionDetailActivity.class, bundle);
            }
        });
        return andonListViewHolder;
    }


    @Override
    public void onMyRecyclerMore() {
        super.onMyRecyclerMore();
        // Pages advance only while the last response reports a next page. For example, with page 1
        // loaded and hasNextPage true, page becomes 2 and getList(MORE) appends the result.
        // Otherwise the footer stops loading more.
        if (andonExceptionPageBean != null && andonExceptionPageBean.getHasNextPage()) {
            page++;
            getList(MORE);
        } else {
            adapter.stopMore();
        }
    }

    @Override
    public void initListener() {
        titleBar.getLlLeft().setOnClickListener(this);
        titleBar.getLlRight().setOnClickListener(this);
    }


    @Override
    public void getList(final int type) {
        // The host activity must be AndonMainActivity, because its handlerMain is passed to the
        // request. Each call replaces onNetRequest, so only the latest request's dialog is tracked
        // for onDestroy.
        api = new Api(mContext, onNetRequest=new OnNetRequest(mContext, false, ((AndonMainActivity) getActivity()).handlerMain) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                try {
                    andonExceptionPageBean = JSON.parseObject(data, AndonExceptionPageBean.class);
                    Message msg = mHandler.obtainMessage();
                    // what carries the requested type, REFRESH or MORE, so the handler knows
                    // whether to replace or append.
                    msg.what = type;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error goes through the same failure path, so the spinner stops and
                    // the list is cleared.
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                Message message = mHandler.obtainMessage();
                message.what = 3;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailure(String msg,boolean isOkButton) {
                super.onFailure(msg,isOkButton);
                // The two-argument failure passes an empty message to the one-argument version, so
                // it also ends by posting 3.
                onFailure("");
            }
        });
        submitApi();

    }

    @Override
    public void submitApi(){
        // Any other listType value sends no request, so the spinner is never stopped by a reply.
        switch (listType) {
            case 1:
                api.cremerAndonGetAllExceptions(page, startTimeLong, endTimeLong, andonStationIds, andonTypeIds, andonStatus, content);
                break;
            case 2:
                api.getAndonToHandlerTask(page);
                break;
            case 3:
                api.getAndonHasHandleTask(page);
                break;
        }
    }

    @Override
    public void getDate() {
        super.getDate();
    }


    @Override
    public void onTitleRightClick() {
        showMoreDialog();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts from page 1 and keeps the current filters.
        page = 1;
        getList(REFRESH);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still shown by the latest request so it does not outlive the
        // fragment.
        if(onNetRequest!=null && onNetRequest.dialog!=null){
            onNetRequest.dialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
