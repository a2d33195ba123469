/*
 * Renders a form detail screen as one list of mixed rows, picking a layout for each row type and
 * filling each row from a LpaCreateFormBean. The constructor maps type codes to layouts.
 * onItemViewHolderCreated attaches a data binding to every new row view, and convert then switches
 * on the row type to a bind method that reads that binding back. The header layout is chosen once,
 * from the company model type read at construction, so the isTPM flag always matches the layout
 * registered for type 1. Process flow and discussion rows build their content views in code inside
 * a shared empty frame.
 */
package com.almetec.jy.jycreative.adapter.lap_new;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.equipment_maintain.TaskListAdapter;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;
import com.almetec.jy.jycreative.databinding.ItemLpaCreateFormBodyTitleBinding;
import com.almetec.jy.jycreative.databinding.ItemLpaFormDetailBodyItemBinding;
import com.almetec.jy.jycreative.databinding.ItemLpaFormDetailHeaderBinding;
import com.almetec.jy.jycreative.databinding.ItemTpmFormDetailHeaderBinding;
import com.almetec.jy.jycreative.utils.SetFormStatusUtil;
import com.almetec.jy.jycreative.widget.equipment_maintain.DiscussionView;
import com.almetec.jy.jycreative.widget.equipment_maintain.ProcessFlowView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class LpaFormDetailAdapter extends BaseMultiItemQuickAdapter<LpaCreateFormBean, BaseViewHolder> {

    /**
     * Set once in the constructor; bindHeader relies on it to cast the binding to the same header
     * layout that was registered for type 1.
     */
    private boolean isTPM = false;

    public LpaFormDetailAdapter(List<LpaCreateFormBean> data) {
        super(data);
        // Model type 43 selects the TPM header layout. The value is read only here, so a later
        // change does not swap layouts for this adapter.
        isTPM = MyApplication.getMyApplication().getCompanyModelType() == 43;
        if (isTPM) {
            addItemType(1, R.layout.item_tpm_form_detail_header);
        } else {
            addItemType(1, R.layout.item_lpa_form_detail_header);
        }
        addItemType(2, R.layout.item_lpa_create_form_body_title);
        addItemType(3, R.layout.item_lpa_form_detail_body_item);
        // Type 999 has a layout but no case in convert, so such rows show the layout as inflated,
        // with nothing bound.
        addItemType(999, R.layout.item_empty);
        // Types 8 and 9 share one frame layout; convert tells them apart by type and fills the
        // frame with a different view.
        addItemType(8, R.layout.item_empty_framelayout);
        addItemType(9, R.layout.item_empty_framelayout);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        // Binds every row view at creation so the bind methods can fetch the binding with
        // helper.getBinding() instead of looking up views one by one.
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder helper, LpaCreateFormBean bean) {
        switch (helper.getItemViewType()) {
            case 1:
                bindHeader(helper, bean);
                break;
            case 2:
                bindBodyTitle(helper, bean);
                break;
            case 3:
                bindBodyItem(helper, bean);
                break;
            case 8:
                bindProcessFlowHolder(helper, bean);
                break;
            case 9:
                bindDiscussionHolder(helper, bean);
                break;
            default:
                break;
        }
    }

    private void bindBodyTitle(BaseViewHolder helper, LpaCreateFormBean bean) {
        ItemLpaCreateFormBodyTitleBinding binding = (ItemLpaCreateFormBodyTitleBinding) helper.getBinding();
        if (binding == null) {
            return;
        }

        binding.setLpaCreateFormBean(bean);
        // Assumes the bean has at least one column group. A first group id of zero or below draws
        // the title as a filled badge with white text and no dot; any positive id draws plain
        // light-blue text with the dot. Both branches set all three properties, so a recycled row
        // never keeps the other style.
        if (bean.getLpaListColumnGroupBeans().get(0).getId() <= 0) {
            binding.tvTitle.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_task_hang));
            binding.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            binding.viewDot.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setBackground(null);
            binding.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.jyy_light_blue));
            binding.viewDot.setVisibility(View.VISIBLE);
        }
    }

    private void bindHeader(BaseViewHolder helper, LpaCreateFormBean bean) {
        if (isTPM) {
            ItemTpmFormDetailHeaderBinding binding = (ItemTpmFormDetailHeaderBinding) helper.getBinding();
            if (binding == null) {
                return;
            }
            binding.setLpaCreateFormBean(bean);
        } else {
            ItemLpaFormDetailHeaderBinding binding = (ItemLpaFormDetailHeaderBinding) helper.getBinding();
            if (binding == null) {
                return;
            }
            binding.llStatus.setVisibility(View.VISIBLE);
            binding.setContext(getContext());

            binding.setLpaCreateFormBean(bean);
            Log.e("status==", String.valueOf(bean.getStatus()));
            SetFormStatusUtil.setStatus(getContext(), bean.getStatus(), binding.tvStatus);
        }

        // Runs for both header layouts, hiding the score view by id when the bean has no score and
        // showing it otherwise.
        if (bean.getScore() == null) {
            helper.setGone(R.id.tv_score, true);
        } else {
            helper.setGone(R.id.tv_score, false);

        }
    }

    private void bindBodyItem(BaseViewHolder helper, LpaCreateFormBean bean) {
        // Only the first column bean is shown for each row, so the bean must hold at least one
        // column.
        LpaListColumnBean lpaListColumnBean = bean.getLpaListColumnBeans().get(0);
        ItemLpaFormDetailBodyItemBinding binding = (ItemLpaFormDetailBodyItemBinding) helper.getBinding();
        if (binding == null) {
            return;
        }

        binding.setLpaCreateFormBean(bean);
        binding.setLpaListColumnBean(lpaListColumnBean);
        binding.setLpaConfigBean(MyApplication.getMyApplication().getLpaConfigBean());

        // The task list is hidden for column status 2 or when there are no tasks; it is shown only
        // when tasks exist and the status is anything else.
        if (lpaListColumnBean.getStatus() == 2 || lpaListColumnBean.getTaskListData() == null || lpaListColumnBean.getTaskListData().size() == 0) {
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            if (lpaListColumnBean.getTaskListData() == null || lpaListColumnBean.getTaskListData().size() == 0) {
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
        }
        // The llTaskList section is always hidden here, so tasks appear only through recyclerView.
        binding.llTaskList.setVisibility(View.GONE);

        // Flags only the final task as last. For example, with three tasks the counter reaches 3
        // on the third task, so only that task gets setLast(true). The others are reset to false,
        // which clears stale flags from earlier binds.
        if (lpaListColumnBean.getTaskListData() != null && lpaListColumnBean.getTaskListData().size() > 0) {
            int i = 0;
            for (TaskBean bean1 : lpaListColumnBean.getTaskListData()) {
                i++;
                if (i == lpaListColumnBean.getTaskListData().size()) {
                    bean1.setLast(true);
                } else {
                    bean1.setLast(false);
                }
            }
            // A new adapter and layout manager are set on every bind, so a recycled row shows this
            // column's tasks and not those of the row it last held.
            TaskListAdapter lpaListColumnBeanAdapter = new TaskListAdapter(R.layout.view_lpa_task_simple, lpaListColumnBean.getTaskListData(), lpaListColumnBean);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.recyclerView.setAdapter(lpaListColumnBeanAdapter);
        }
    }

    private void bindProcessFlowHolder(BaseViewHolder helper, LpaCreateFormBean bean) {
        FrameLayout rootView = helper.findView(R.id.rootView);
        // Clearing first matters because recycled rows keep the view added by an earlier bind;
        // without it, flow views would stack up in the frame.
        rootView.removeAllViews();
        rootView.addView(new ProcessFlowView(getContext(), bean.getRepairOrderReviews()));
    }

    private void bindDiscussionHolder(BaseViewHolder helper, LpaCreateFormBean bean) {
        FrameLayout rootView = helper.findView(R.id.rootView);
        // Same clearing as the process flow row, here before adding the comment view.
        rootView.removeAllViews();
        rootView.addView(new DiscussionView(getContext(), bean.getCommentBeans()));
    }

}
