/*
 * Lists scan results, each row holding a container that is refilled with one inflated form view
 * per plan entry of that result. Tapping a plan's check link posts a CheckLpaPlanEvent on the
 * default EventBus, carrying both the result and the chosen plan. Navigation is left to whoever
 * subscribes to that event.
 */
package com.almetec.jy.jycreative.adapter.lap_new;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean;
import com.almetec.jy.jycreative.databinding.ItemLpaScanResultBinding;
import com.almetec.jy.jycreative.databinding.ViewLpaFormScanResultBinding;
import com.almetec.jy.jycreative.event.CheckLpaPlanEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LpaScanResultAdapter extends BaseQuickAdapter<ScanResultBean, BaseViewHolder> {

    public LpaScanResultAdapter(List<ScanResultBean> data) {
        super(R.layout.item_lpa_scan_result, data);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        // Binding at creation lets convert read the binding back, and skip any row where none is
        // attached.
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanResultBean lpaScanResultBean) {
        ItemLpaScanResultBinding binding = (ItemLpaScanResultBinding) helper.getBinding();
        if (binding == null) {
            return;
        }

        binding.setLpaScanResultBean(lpaScanResultBean);

        // Recycled rows still hold the plan views of an earlier result, so the container is
        // emptied first. A null or empty plan list leaves it empty.
        binding.llScanForm.removeAllViews();
        if (lpaScanResultBean.getPlanDataList() != null && lpaScanResultBean.getPlanDataList().size() > 0) {
            for (ScanResultBean.PlanDataListBean planDataListBean : lpaScanResultBean.getPlanDataList()) {
                // Inflated with no parent and not attached, then added to llScanForm by hand
                // below.
                ViewLpaFormScanResultBinding viewLpaFormScanResultBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_lpa_form_scan_result, null, false);
                viewLpaFormScanResultBinding.setPlanDataListBean(planDataListBean);
                viewLpaFormScanResultBinding.setContext(getContext());
                viewLpaFormScanResultBinding.setModelType(lpaScanResultBean.getModelType());
                binding.llScanForm.addView(viewLpaFormScanResultBinding.getRoot());
                // The listener captures this row's result and plan, so each tap reports the plan
                // its view was created for.
                viewLpaFormScanResultBinding.tvClickToCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击去检查
                        EventBus.getDefault().post(new CheckLpaPlanEvent(lpaScanResultBean, planDataListBean));
                    }
                });
            }
        }

    }
}
