/*
 * Shows a paged list of andon records whose source depends on the company model type (14, 15 or
 * 16) and on listType: 1 is the filtered list, 2 is pending and 3 is handled. onRefresh and
 * onMyRecyclerMore set page and call getList, which builds an Api with a request callback;
 * submitApi then picks the endpoint. Each parsed page is kept in ewoPageBean, and a message is
 * posted to mHandler with what set to the caller's type, or to 3 on failure. onAdapterRefresh
 * replaces the adapter contents with that page and onAdapterMore appends it. Row buttons open a
 * detail screen, a fill form or a combine screen.
 */
package com.almetec.jy.jycreative.fragment.andon;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.activity.andon.AndonCombineFormActivity;
import com.almetec.jy.jycreative.activity.andon.AndonFilterActivity;
import com.almetec.jy.jycreative.activity.andon.AndonQeFormActivity;
import com.almetec.jy.jycreative.activity.andon.AndonQkFormActivity;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EwoBean;
import com.almetec.jy.jycreative.bean.EwoPageBean;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.OutputUtil;
import com.almetec.jy.jycreative.viewholder.AndonQkEwoListViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.ArrayList;

public class AndonQkEwoFragment extends AndonBaseFragmentList {

    /**
     * Replaced on every getList call; submitApi sends its request through whichever instance is
     * current.
     */
    public Api api;
    /**
     * Latest page parsed from the server, shared by the adapter callbacks and by onMyRecyclerMore,
     * which reads getHasNextPage from it; null until the first successful response.
     */
    public EwoPageBean ewoPageBean;

    @Override
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        super.onEventMainThread(eventFilterBean);
        // Only the filtered list (listType 1) reacts, and only to update events not flagged as QK
        // combine; events without andonEventBusUpdateExceptions stop here after the base class has
        // seen them.
        if (eventFilterBean != null && eventFilterBean.andonEventBusUpdateExceptions != null && listType == 1 && !eventFilterBean.andonEventBusUpdateExceptions.getIsQkCombine()) {
            updateList(eventFilterBean);
        }
    }


    @Override
    public void initView() {
        super.initView();
        // Only the filtered list shows the right-hand text button; tab lists hide the whole right
        // area.
        if (listType == 1) {
            //添加右边按钮
            titleBar.getLlRight().setVisibility(View.VISIBLE);
            titleBar.getImRight().setVisibility(View.INVISIBLE);
            titleBar.getTvRightCh().setVisibility(View.VISIBLE);
            titleBar.getTvRightCh().setText(LanguageV2Util.getText("筛选"));
        } else {
            titleBar.getLlRight().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAdapterRefresh() {
        if (adapter != null) {
            adapter.clear();
        }
        // Clearing first makes a refresh replace the list rather than add to it; when the new page
        // reports no next page, stopMore ends paging. A missing or empty page leaves the list
        // empty.
        if (ewoPageBean != null && ewoPageBean.getList() != null && ewoPageBean.getList().size() > 0) {
            adapter.addAll(ewoPageBean.getList());
            if (!ewoPageBean.getHasNextPage()) {
                adapter.stopMore();
            }
        }
    }

    @Override
    public void onAdapterMore() {
        // Appends the newly loaded page after the rows already shown; a missing or empty page adds
        // nothing.
        if (ewoPageBean != null && ewoPageBean.getList() != null && ewoPageBean.getList().size() > 0) {
            adapter.addAll(ewoPageBean.getList());
        }
    }

    @Override
    public void initListener() {
        titleBar.getLlLeft().setOnClickListener(this);
        titleBar.getLlRight().setOnClickListener(this);
    }

    /**
     * Kept so onDestroy can dismiss the dialog of the most recent request; each getList call
     * overwrites it.
     */
    private OnNetRequest onNetRequest;

    @Override
    public void getList(final int type) {
        // Casts the host to BaseActivity for its handlerMain, so getList must only run while the
        // fragment is attached to such an activity.
        api = new Api(mContext, onNetRequest = new OnNetRequest(mContext, false, ((BaseActivity) getActivity()).handlerMain) {
            @Override
            public void onSuccess(final String result) {
                try {
                    ewoPageBean = JSON.parseObject(result, EwoPageBean.class);
                    Message message = mHandler.obtainMessage();
                    // what carries the caller's type: onRefresh passes 1 and onMyRecyclerMore
                    // passes 2, so the handler can tell a reload from an appended page.
                    message.what = type;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure goes down the same path as a network failure, so the handler
                    // still gets what = 3.
                    onFailure(LanguageV2Util.getText("Oops,出错了"));
                }
            }

            @Override
            public void onFailure(String result) {
                super.onFailure(result);
                Message message = mHandler.obtainMessage();
                // 3 marks failure, apart from the 1 and 2 used for success.
                message.what = 3;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailure(String result, boolean showDialog) {
                super.onFailure(result, showDialog);
                // Forwards to the one-argument overload so this path also posts what = 3.
                onFailure("");
            }
        });
        submitApi();
    }

    @Override
    public void submitApi() {
        // A model type other than 14, 15 or 16 sends no request, so no callback fires and the list
        // stays as it was.
        switch (listType) {
            case 1:
                //点击筛选后，最新的
                if (MyApplication.getMyApplication().getCompanyModelType() == 15) {
                    // getEWOList and getQkList take andonStatus and content in swapped order, so
                    // each call must keep matching its own Api signature.
                    api.getEWOList(page, startTimeLong, endTimeLong, andonStationIds, andonTypeIds, andonStatus, content);
                } else if (MyApplication.getMyApplication().getCompanyModelType() == 14) {
                    api.getQkList(page, startTimeLong, endTimeLong, andonStationIds, andonTypeIds, content, andonStatus);
                } else if (MyApplication.getMyApplication().getCompanyModelType() == 16) {
                    // The QE query also passes 16 explicitly, plus the company models id.
                    api.getQeList(page, 16,
                            startTimeLong, endTimeLong, andonStationIds, andonTypeIds, andonStatus, content, MyApplication.getMyApplication().getCompanyModelsId());
                }
                break;
            case 2:
                //点击tab的列表
                // 待处理
                if (MyApplication.getMyApplication().getCompanyModelType() == 15) {
                    api.getEWODoing(page);
                } else if (MyApplication.getMyApplication().getCompanyModelType() == 14) {
                    api.getQkToDeal(page);
                } else if (MyApplication.getMyApplication().getCompanyModelType() == 16) {
                    api.getQeToDoing(page);
                }

                break;
            case 3:
                //已处理
                if (MyApplication.getMyApplication().getCompanyModelType() == 15) {
                    api.getEWOFinish(page);
                } else if (MyApplication.getMyApplication().getCompanyModelType() == 14) {
                    api.getQkHaveDeal(page);
                } else if (MyApplication.getMyApplication().getCompanyModelType() == 16) {
                    api.getQeHaveDeal(page);
                }
                break;
            default:
        }
    }

    @Override
    public BaseViewHolder onMyCreateViewHolder(ViewGroup parent) {
        AndonQkEwoListViewHolder viewHolder = new AndonQkEwoListViewHolder(mContext, parent);
        viewHolder.setOnRootClickListener(new AndonQkEwoListViewHolder.OnRootClickListener() {
            @Override
            public void onClick(EwoBean ewoBean) {
                // Records with status 111, 101 or 121 open nothing on a row click; every other
                // status opens the detail screen with the record's own model type and id.
                if (ewoBean.getStatus() != 111 && ewoBean.getStatus() != 101 && ewoBean.getStatus() != 121) {
                    ActivitySkipUtil.toSuggestionDetailActivity(mContext, ewoBean.getModelType(), ewoBean.getId(), 0);
                }
            }
        });
        viewHolder.setOnFillFormClickListener(new AndonQkEwoListViewHolder.OnFillFormClickListener() {
            @Override
            public void onClick(EwoBean ewoBean) {
                toFillActivity(ewoBean);
            }
        });
        viewHolder.setOnCombineForClickListener(new AndonQkEwoListViewHolder.OnCombineForClickListener() {
            @Override
            public void onClick(EwoBean ewoBean) {
                OutputUtil outputUtil = new OutputUtil();
                // Writing null under this local key clears any stored common filter before the
                // combine screen opens.
                outputUtil.writeObjectIntoLocal(mContext, "local.filter.bean.common", null);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", ewoBean);
                bundle.putString("andon_qk_ewo_title_key", LanguageV2Util.getText("关联表单",ewoBean));
                startActivity(AndonCombineFormActivity.class, bundle);
            }
        });
        return viewHolder;
    }

    private void toFillActivity(EwoBean ewoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", ewoBean);
        // Model type 14 opens the QK form; any other model type, 15 included, opens the QE form.
        if (ewoBean.getModelType() == 14) {
            startActivity(AndonQkFormActivity.class, bundle);
        } else {
            startActivity(AndonQeFormActivity.class, bundle);
        }

    }

    @Override
    public void onMyRecyclerMore() {
        super.onMyRecyclerMore();
        // More is fetched only after a page has loaded and reported a next one; before the first
        // load, or on the last page, stopMore ends paging. page is raised before the request, so
        // with page 1 shown the request asks for page 2.
        if (ewoPageBean != null && ewoPageBean.getHasNextPage()) {
            page++;
            getList(2);
        } else {
            adapter.stopMore();
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 with type 1 makes the response replace the list instead of
        // appending to it.
        page = 1;
        getList(1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only the latest request's dialog can be dismissed here, since onNetRequest holds just
        // that one.
        if (onNetRequest != null && onNetRequest.dialog != null) {
            onNetRequest.dialog.dismiss();
        }
    }

    @Override
    public void onTitleRightClick() {
        Bundle bundle = new Bundle();
        ArrayList<Integer> onStatuses = new ArrayList<>();
        // The statuses offered by the filter screen depend on the company model type; 6 appears in
        // every list, and any other model type passes an empty list.
        if (MyApplication.getMyApplication().getCompanyModelType() == 15) {
            onStatuses.add(112);
            onStatuses.add(113);
            onStatuses.add(6);

        } else if (MyApplication.getMyApplication().getCompanyModelType() == 14) {
            onStatuses.add(102);
            onStatuses.add(103);
            onStatuses.add(6);
        } else if (MyApplication.getMyApplication().getCompanyModelType() == 16) {
            onStatuses.add(122);
            onStatuses.add(123);
            onStatuses.add(124);
            onStatuses.add(6);
        }
        bundle.putIntegerArrayList("statuses", onStatuses);
        startActivity(AndonFilterActivity.class, bundle);
    }
}
