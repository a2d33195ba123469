/*
 * Holds one category row for an AdviseTypesBean, built on the project's own BaseViewHolder around
 * a given view. The click listener is attached once in the constructor and reads the
 * adviseTypesBean field at tap time. It therefore reports whichever bean the latest bindData
 * stored, and a tap before any bind passes null.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICategoryCallBack;
import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;

public class CategoryViewHolder extends BaseViewHolder {

    private RelativeLayout rlRoot;
    private TextView tvValue;
    private ICategoryCallBack categoryCallBack;

    private AdviseTypesBean adviseTypesBean;
    private Context mContext;
    public CategoryViewHolder(View converView, Context context, ICategoryCallBack callBack) {
        super(converView, context);
        this.mContext = context;
        this.categoryCallBack = callBack;
        rlRoot = converView.findViewById(R.id.rl_root);
        tvValue = converView.findViewById(R.id.tv_value);

        initListener();
    }
    public void initListener(){
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryCallBack.onClick(adviseTypesBean);
            }
        });
    }
    public void bindData(AdviseTypesBean data){
        this.adviseTypesBean = data;
        // Both data and adviseTypesBean refer to the same object here, because the field was just
        // set to data.
        tvValue.setText(LanguageUtil.getValueByString(data.name, adviseTypesBean.englishName));

    }
}
