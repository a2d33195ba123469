/*
 * Shows one maintenance content group: its content text becomes the title and its columns fill a
 * RecyclerView through EquipmentMaintainContentAdapter. In each row, tapping tv_task_detail opens
 * LpaTaskListActivity with that row's column id. When the group bean is null, the title keeps the
 * layout's own text and the list is empty.
 */
package com.almetec.jy.jycreative.widget.equipment_maintain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.lpa_new.LpaTaskListActivity;
import com.almetec.jy.jycreative.adapter.equipment_maintain.EquipmentMaintainContentAdapter;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnGroupBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * 维修内容
 */
public class MaintainView extends LinearLayout {

    private Context mContext;
    private EquipmentMaintainContentAdapter mAdapter;
    /**
     * May be null. Both initView and initRecyclerView check it before use.
     */
    private LpaListColumnGroupBean mData;

    public MaintainView(Context context, LpaListColumnGroupBean bean) {
        super(context);
        this.mContext = context;
        this.mData = bean;

        // Runs after mData is stored, since both init methods read it.
        initView();
    }

    private void initView(){
        // Uses the form_detail_item_finish layout. Unlike the other views, ll_title is found here
        // but its visibility is left unchanged.
        View view = LayoutInflater.from(mContext).inflate(R.layout.form_detail_item_finish,this,true);
        LinearLayout ll_title = view.findViewById(R.id.ll_title);
        TextView tv_title = view.findViewById(R.id.tv_title);
        RecyclerView recyclerView = view.findViewById(R.id.rv_detail);
        if (mData != null){
            tv_title.setText(mData.getContent());
        }

        initRecyclerView(recyclerView);
    }

    private void initRecyclerView(RecyclerView view){
        // A null group falls back to a new empty list, so the adapter is never given a null data
        // list.
        mAdapter = new EquipmentMaintainContentAdapter(R.layout.item_lpa_form_detail_body_item,
                mData != null ? mData.getLpaListColumns() : new ArrayList<LpaListColumnBean>());
        view.setLayoutManager(new LinearLayoutManager(mContext));
        view.setAdapter(mAdapter);

        // Only child ids registered here reach the child-click listener. Without this call, taps
        // on tv_task_detail would not be delivered.
        mAdapter.addChildClickViewIds(R.id.tv_task_detail);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_task_detail){
                    // The position indexes the adapter's current data, so a row's tap resolves to
                    // that row's column bean and its id.
                    LpaListColumnBean bean = mAdapter.getData().get(position);
                    LpaTaskListActivity.launch(mContext,bean.getId());
                }
            }
        });
    }
}
