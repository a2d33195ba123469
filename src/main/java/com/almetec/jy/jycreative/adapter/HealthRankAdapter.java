package com.almetec.jy.jycreative.adapter;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.HealthRankBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Lists health-rank reports with a date, a checked-over-total count and the bad points, and gets
 * load-more paging from the library's LoadMoreModule.
 */
public class HealthRankAdapter extends BaseQuickAdapter<HealthRankBean, BaseViewHolder> implements LoadMoreModule {

    public HealthRankAdapter(List<HealthRankBean> list) {
        super(R.layout.item_health_rank, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthRankBean item) {
        // A null item leaves the reused row's previous texts in place.
        if(item != null) {
            helper.setText(R.id.tv_time, item.getReportDateFormat());
            // Shows checked over total; e.g. 3 checked out of 10 reads "3/10".
            helper.setText(R.id.tv_process_num, item.getCheckCount() + "/" + item.getTotalCount());
            helper.setText(R.id.tv_bad_point, item.getLpaListName());
        }
    }
}
