/*
 * Lists items that can be combined with the EwoBean passed under "bean". The list is limited to
 * that bean's station, and requests use page, station, time range, keyword and type filters.
 * Tapping a row opens its detail screen. Tapping its image marks that item as the selected one,
 * and getSelectedEwos returns it. Filter events flagged by getIsQkCombine reload page 1.
 */
package com.almetec.jy.jycreative.fragment.andon;

import android.os.Bundle;
import android.view.ViewGroup;

import com.almetec.jy.jycreative.activity.andon.AndonFilterActivity;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EwoBean;
import com.almetec.jy.jycreative.utils.ActivitySkipUtil;
import com.almetec.jy.jycreative.viewholder.AndonQkCombineViewHolder;
import com.almetec.jy.jycreative.viewholder.AndonQkEwoListViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.ArrayList;

public class AndonCombineFromFragment extends AndonQkEwoFragment {

    private EwoBean ewoBean;

    @Override
    public void onEventMainThread(EventFilterBean eventBusBean) {
        super.onEventMainThread(eventBusBean);
        if (eventBusBean != null && eventBusBean.andonEventBusUpdateExceptions != null && eventBusBean.andonEventBusUpdateExceptions.getIsQkCombine()) {
            page = 1;
            updateList(eventBusBean);
        }
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            // Without a "bean" argument, initView returns before super.initView, so the list,
            // listeners and title are never set up.
            ewoBean = (EwoBean) getArguments().getSerializable("bean");
        }
        if (ewoBean == null) {
            return;
        }
        // The station filter is fixed to the bean's station before the base setup runs, so
        // requests are limited to that station.
        andonStationIds = new Long[]{ewoBean.getStationId()};
        super.initView();
    }


    @Override
    public void initListener() {
        titleBar.getLlRight().setOnClickListener(this);
    }

    @Override
    public BaseViewHolder onMyCreateViewHolder(ViewGroup parent) {
        AndonQkCombineViewHolder viewHolder = new AndonQkCombineViewHolder(parent, getActivity());
        viewHolder.setOnRootClickListener(new AndonQkEwoListViewHolder.OnRootClickListener() {
            @Override
            public void onClick(EwoBean ewoBean) {
                ActivitySkipUtil.toSuggestionDetailActivity(mContext, ewoBean.getModelType(), ewoBean.getId(), 0);
            }
        });
        viewHolder.setOnImageClickListener(new AndonQkCombineViewHolder.OnImageClickListener() {
            @Override
            public void onClick(EwoBean ewoBean) {
                updateEwoSelectedStatus(ewoBean);
            }
        });
        return viewHolder;
    }

    /**
     * Marks each entry whose id matches as selected and clears all others, giving one choice when
     * ids are unique. It then redraws the whole adapter so every row shows the new state. If the
     * page data is null or empty, it only redraws.
     */
    public void updateEwoSelectedStatus(EwoBean ewoBean) {
        if (ewoPageBean != null && ewoPageBean.getList() != null && ewoPageBean.getList().size() > 0) {
            for (EwoBean ewoBean1 : ewoPageBean.getList()) {
                if (ewoBean1 != null) {
                    if (ewoBean1.getId() == ewoBean.getId()) {
                        ewoBean1.setIsSelected(true);
                    } else {
                        ewoBean1.setIsSelected(false);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void submitApi() {
        // No status filter is sent here, unlike the all-exceptions list.
        api.getQkComplete(page, andonStationIds, startTimeLong, endTimeLong,content,andonTypeIds);
    }


    /**
     * Returns the first selected entry in page order, or null when nothing is selected or no page
     * is loaded.
     */
    public EwoBean getSelectedEwos() {
        if (ewoPageBean != null && ewoPageBean.getList() != null && ewoPageBean.getList().size() > 0) {
            for (EwoBean ewoBean1 : ewoPageBean.getList()) {
                if (ewoBean1 != null) {
                    if (ewoBean1.getIsSelected()) {
                        return ewoBean1;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onTitleRightClick() {
        if (getArguments() != null) {
            // This writes an empty "statuses" list into the fragment's own arguments bundle. The
            // filter screen then receives that bundle, including "bean".
            getArguments().putIntegerArrayList("statuses", new ArrayList<Integer>());
            startActivity(AndonFilterActivity.class, getArguments());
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
