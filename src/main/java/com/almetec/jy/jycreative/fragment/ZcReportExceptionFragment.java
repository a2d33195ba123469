/*
 * Shows the exception types passed in its arguments as a three-column grid, and sends taps to a
 * listener set from outside. The view is built directly in onCreateView rather than through
 * lazyLoad.
 */
package com.almetec.jy.jycreative.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.ZcReportExceptionAdapter;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.basecallback.IZcAndonExceptionCallBack;
import com.almetec.jy.jycreative.bean.ZcExceptionTypeBean;

import java.util.List;

public class ZcReportExceptionFragment extends BaseFragment {


    // recycleView
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    //适配器
    private ZcReportExceptionAdapter adapter;
    // data
    private List<ZcExceptionTypeBean> exceptionTypeList;
    // interface
    private IZcAndonExceptionCallBack exceptionClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_zc_report_exception, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        initView();
        return v;
    }

    @Override
    public void getDate() {

    }

    @Override
    public void initView() {
        // Without arguments, no list is read and the recycler view gets neither a layout manager
        // nor an adapter.
        if (getArguments() != null) {
            exceptionTypeList = getArguments().getParcelableArrayList("exceptionTypeList");
            initRecyclerView();
        }
    }

    private void initRecyclerView() {
        layoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter takes the listener when it is constructed, so setExceptionClickListener must
        // be called before onCreateView; a later call only changes this field.
        adapter = new ZcReportExceptionAdapter(mContext, exceptionTypeList, exceptionClickListener);
        // The same list is given to the adapter twice, once in the constructor and once through
        // this setter.
        adapter.setZcExceptionTypeBeans(exceptionTypeList);
        recyclerView.setAdapter(adapter);
    }

    public void setExceptionClickListener(IZcAndonExceptionCallBack exceptionClickListener) {
        this.exceptionClickListener = exceptionClickListener;
    }
}
