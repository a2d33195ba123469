package com.almetec.jy.jycreative.adapter;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.MeetingSubjectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Lists meeting subjects by name in the rows of a bottom sheet, one row per MeetingSubjectBean.
 */
public class HierarchicalBottomSheetAdapter extends BaseQuickAdapter<MeetingSubjectBean, BaseViewHolder> {
    public HierarchicalBottomSheetAdapter(List<MeetingSubjectBean> data) {
        super(R.layout.item_hierarchical_bottom_sheet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingSubjectBean item) {
        helper.setText(R.id.tv_name,item.getName());
    }
}
