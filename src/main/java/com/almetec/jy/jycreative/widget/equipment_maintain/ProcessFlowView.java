/*
 * Shows repair-process review records inside the inflated form_detail_item layout. All records go
 * into a single type-3 TaskBean as its task reviews. That one item is the only entry handed to
 * MaintainTaskDetailAdapter. The title row is hidden, and the view is given a white background.
 */
package com.almetec.jy.jycreative.widget.equipment_maintain;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.equipment_maintain.MaintainTaskDetailAdapter;
import com.almetec.jy.jycreative.bean.MeetingTaskReviewBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理流程
 */
public class ProcessFlowView extends LinearLayout {

    private Context mContext;
    private MaintainTaskDetailAdapter mAdapter;
    /**
     * The caller's list, kept by reference and possibly null.
     */
    private List<MeetingTaskReviewBean> mData;
    public ProcessFlowView(Context context, List<MeetingTaskReviewBean> beans) {
        super(context);
        this.mContext = context;
        this.mData = beans;
        // Runs after mData is assigned, because initRecyclerView reads it.
        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.form_detail_item,this,true);
        TextView tv_title = view.findViewById(R.id.tv_title);
        LinearLayout ll_title = view.findViewById(R.id.ll_title);
        RecyclerView recyclerView = view.findViewById(R.id.rv_detail);

        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tv_title.setText(LanguageV2Util.getText("处理流程"));

        // ll_title is set to GONE, so the title text set above is not shown through that row.
        ll_title.setVisibility(GONE);
        initRecyclerView(recyclerView);
    }

    private void initRecyclerView(RecyclerView view){
        List<TaskBean> beans = new ArrayList<>();
        if (mData != null && mData.size() > 0){
            for (MeetingTaskReviewBean bean : mData){
                TaskBean taskBean = new TaskBean(3);
                taskBean.setRepairOrderReviews(new ArrayList<>());
                taskBean.getRepairOrderReviews().add(bean);
                taskBean.setTaskReviews(taskBean.getRepairOrderReviews());
                beans.add(taskBean);
            }
        }

        // 所有流程记录放在同一个条目中展示
        List<TaskBean> datas = new ArrayList<>();
        TaskBean bean = new TaskBean(3);
        // The whole list is handed over by reference, null included. The adapter always gets
        // exactly one item, whatever the record count.
        bean.setTaskReviews(mData);
        datas.add(bean);
        mAdapter = new MaintainTaskDetailAdapter();
        view.setLayoutManager(new LinearLayoutManager(mContext));
        view.setAdapter(mAdapter);

        // The data is set after the adapter is attached, and setList replaces any previous items.
        mAdapter.setList(datas);
    }
}
