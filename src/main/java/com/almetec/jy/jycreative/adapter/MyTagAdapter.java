/*
 * Supplies AreasBean items to a FlowLayout tag view, inflating one rounded text view per tag and
 * labelling it from the item's two names.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class MyTagAdapter extends TagAdapter<AreasBean> {

    Context context;
    List<AreasBean> list;

    public MyTagAdapter(List datas, Context context) {
        super(datas);
        this.context = context;
    }

    /**
     * The tags shown come from datas, passed to the superclass; list is only kept in a field.
     */
    public MyTagAdapter(List datas,List<AreasBean> list, Context context) {
        super(datas);
        this.list = list;
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, AreasBean options) {
        // Inflated with a null parent, so the layout_ attributes on the item layout's root are
        // ignored, and a new view is built on every call.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tab_flow_round_text, null);
        // The label is whatever LanguageUtil.getValueByString returns for the item's name and
        // englishName.
        tv.setText(LanguageUtil.getValueByString(options.name, options.englishName));
        return tv;
    }
}
