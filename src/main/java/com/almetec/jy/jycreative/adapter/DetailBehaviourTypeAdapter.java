package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.TagRelationBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Supplies the tags of a flow layout, one TextView per TagRelationBean, labelled with the name or
 * English name as LanguageUtil chooses. getCount reads the list kept here and returns zero for
 * null, while the same list is also handed to the TagAdapter base.
 */
public class DetailBehaviourTypeAdapter extends TagAdapter<TagRelationBean> {

    private Context context;
    private List<TagRelationBean> tags;

    public DetailBehaviourTypeAdapter(Context context, List<TagRelationBean> tags){
        super(tags);
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public View getView(FlowLayout parent, int position, TagRelationBean tagRelationBean) {

        // Inflated with no parent, so a fresh TextView is built on every call and the item
        // layout's root layout params are not applied.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tab_detail_behaviour_type, null);
        String value = LanguageUtil.getValueByString(tagRelationBean.getName(),tagRelationBean.getEnglishName());
        tv.setText(value);
        return tv;
    }
}
