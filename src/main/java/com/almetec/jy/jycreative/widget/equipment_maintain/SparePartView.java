/*
 * Lists chosen spare parts with their counts through SelectSparePartAdapter. Row taps edit the
 * beans in place: minus stops at zero, plus has no cap, delete asks for confirmation before
 * removing the row, and modify opens CreateTempSparePartActivity for that part. Only when status
 * is 2 is the select button shown. The button sends the current parts, each marked selected, and
 * the area to SelectSparePartActivity.
 */
package com.almetec.jy.jycreative.widget.equipment_maintain;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.equipment_repair.CreateTempSparePartActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.SelectSparePartActivity;
import com.almetec.jy.jycreative.adapter.equipment_repair.SelectSparePartAdapter;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartBean;
import com.almetec.jy.jycreative.utils.DialogHelper;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;

/**
 * 备件更换，显示已选中的备件（带数量），status 为 2 时显示选择备件按钮，可再次选择备件
 */
public class SparePartView extends LinearLayout implements View.OnClickListener{

    private Context mContext;
    private SelectSparePartAdapter mAdapter;
    /**
     * Passed to the adapter, and the value 2 alone makes the select button visible.
     */
    private int status;
    private ArrayList<SparePartBean> mData;
    /**
     * Forwarded unchanged to SelectSparePartActivity when the select button is tapped.
     */
    private AreasBean area;


    public SparePartView(Context context, ArrayList<SparePartBean> data, int status, AreasBean areasBean) {
        super(context);
        this.mContext = context;
        this.mData = data;
        this.status = status;
        this.area = areasBean;
        // Runs after all four fields are set, since the init methods read status, mData and area.
        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.form_detail_item,this,true);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_select = view.findViewById(R.id.tv_select);
        LinearLayout ll_title = view.findViewById(R.id.ll_title);
        RecyclerView recyclerView = view.findViewById(R.id.rv_detail);

        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tv_title.setText(LanguageV2Util.getText("更换备件"));

        ll_title.setVisibility(GONE);
        Log.e("状态",String.valueOf(status));
        // Any status other than 2 hides the select button and attaches no click listener to it.
        if (status == 2){
            tv_select.setVisibility(VISIBLE);
            tv_select.setOnClickListener(this);
        }else {
            tv_select.setVisibility(GONE);
        }

        initRecyclerView(recyclerView);
    }

    private void initRecyclerView(RecyclerView view){
        // The adapter receives the same status and list this view holds.
        mAdapter = new SelectSparePartAdapter(status,mData);
        view.setLayoutManager(new LinearLayoutManager(mContext));
        view.setAdapter(mAdapter);
        initListener();
    }

    private void initListener(){
        // Four row child ids are registered, and taps on any other child never reach the listener
        // below.
        mAdapter.addChildClickViewIds(R.id.iv_minus,R.id.iv_plus,R.id.ic_delete,R.id.tv_modify);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The bean is read from the adapter's data at the tapped position, so count
                // changes alter that bean directly.
                SparePartBean bean = (SparePartBean) adapter.getData().get(position);
                switch (view.getId()){
                    case R.id.iv_minus:
                        // The count cannot drop below zero: at 1 it becomes 0, and at 0 nothing
                        // changes and the row is not redrawn.
                        if (bean.getRepairCount() > 0){
                            bean.setRepairCount(bean.getRepairCount() - 1);
                            adapter.notifyItemChanged(position);
                        }
                        break;
                    case R.id.iv_plus:
                        // There is no upper limit. Only the tapped row is redrawn.
                        bean.setRepairCount(bean.getRepairCount() + 1);
                        adapter.notifyItemChanged(position);
                        break;
                    case R.id.ic_delete:
                        // The position captured at tap time is used when the user confirms. Cancel
                        // leaves the list untouched.
                        DialogHelper.buildDialogConfirm(mContext,"您确定要删除此备件吗？",LanguageV2Util.getText("确定"),LanguageV2Util.getText("取消"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // removeAt drops the item from the adapter's data and notifies the
                                // RecyclerView.
                                adapter.removeAt(position);
                            }
                        }).show();
                        break;
                    case R.id.tv_modify:
                        // Opens the edit screen for this row's bean.
                        CreateTempSparePartActivity.launch(mContext,bean);
                        break;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_select){
            //选择备件
            if (mData != null && mData.size() > 0){
                for (SparePartBean bean : mData){
                    // Each current part gets its selected flag set before the list is passed on.
                    bean.setSelected(true);
                }
                SelectSparePartActivity.launch(mContext,area,mData);
            }else {
                // A fresh empty list is passed rather than null.
                SelectSparePartActivity.launch(mContext,area,new ArrayList<>());
            }
        }
    }
}
