/*
 * Binds each Employee to an Andon processor row through the quick-adapter base, which inflates
 * item_common_andon_processor and calls convert once per shown item.
 */
package com.almetec.jy.jycreative.adapter;

import android.widget.ImageView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.utils.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CommonAndonProcessorAdapter extends BaseQuickAdapter<Employee, BaseViewHolder> {

    public CommonAndonProcessorAdapter(List<Employee> data) {
        super(R.layout.item_common_andon_processor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Employee item) {
        // headUrl is passed to ImageUtil as stored, with no URL prefix added.
        ImageUtil.loadCircleImage(item.headUrl, (ImageView) helper.getView(R.id.iv_header));
        // Java string joining turns a null part into the text null, so a missing department name
        // shows as "name-null".
        helper.setText(R.id.tv_name, item.name + "-" + item.getDepartmentName());
    }
}
