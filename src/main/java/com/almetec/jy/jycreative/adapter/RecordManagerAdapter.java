/*
 * Binds each Employee to a row with an avatar, a name and two formatted times, through
 * BaseQuickAdapter's convert callback, with the row layout given by the caller.
 */
package com.almetec.jy.jycreative.adapter;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Date;
import java.util.List;

public class RecordManagerAdapter extends BaseQuickAdapter<Employee, BaseViewHolder> {
    public RecordManagerAdapter(int layoutResId, List<Employee> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Employee bean) {
        SimpleDraweeView simpleDraweeView = baseViewHolder.itemView.findViewById(R.id.sdv_header);
        // The avatar URI is built by appending headUrl to a fixed base address, and the Fresco
        // view loads it.
        simpleDraweeView.setImageURI("https://files.example/" + bean.headUrl);
        baseViewHolder.setText(R.id.tv_name, bean.name);

        // authDate is wrapped in a Date, so it is read as milliseconds since the epoch, then
        // formatted as year-month-day hour:minute.
        baseViewHolder.setText(R.id.tv_time,
                DateUtil.changeByDateFormat("yyyy-MM-dd HH:mm", new Date(bean.authDate)));
        // signDate goes straight to a different DateUtil helper, with no Date wrapping.
        baseViewHolder.setText(R.id.tv_sign,
                DateUtil.changeYearMonthDayHourMinute(bean.signDate));
    }
}
