/*
 * Section title row for the main workspace list: bindDate shows the bean's title name, or a
 * localized default label when that name is null or empty.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.CompanyModelBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class MainParentViewHolder extends BaseViewHolder {
    TextView tvTitle;
    public MainParentViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    /**
     * This constructor looks up tvTitle, which bindDate writes to.
     */
    public MainParentViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
    }

    public void bindDate(CompanyModelBean companyModelBean){
        if (TextUtils.isEmpty(companyModelBean.getTitleName()))
            tvTitle.setText(LanguageV2Util.getText("工作区"));
        else{
            tvTitle.setText(companyModelBean.getTitleName()==null?"":companyModelBean.getTitleName());
        }
    }
}
