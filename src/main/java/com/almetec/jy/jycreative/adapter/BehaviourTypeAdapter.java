/*
 * Supplies one tag view per behaviour type to a flow layout from the flowlayout library. getCount
 * is overridden to treat a null list as empty, and each getView call inflates a new TextView
 * labelled with the name LanguageUtil picks from the bean's name and English name.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.BehaviourTypeBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class BehaviourTypeAdapter extends TagAdapter<BehaviourTypeBean> {
private Context context;
    private List<BehaviourTypeBean>list;
    public BehaviourTypeAdapter(Context context, List<BehaviourTypeBean> list) {
        super(list);
        this.context = context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list==null ? 0 : list.size();
    }

    @Override
    public View getView(FlowLayout parent, int position, BehaviourTypeBean bean) {
        // A new view is inflated on every call, since the method receives no convertView to reuse.
        TextView view= (TextView) LayoutInflater.from(context).inflate(R.layout.item_tab_behaviour_type,null);
        view.setText(LanguageUtil.getValueByString(bean.getName(),bean.getEnglishName()));
        return view;
    }
}
