/*
 * Feeds a list of strings to a FlowLayout tag view: each tag is a TextView inflated from
 * item_lpa_tag and given its string, or empty text when the entry is null.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class LpaTagAdapter extends TagAdapter<String> {

    private List<String> list;
    private Context mContext;

    public LpaTagAdapter(List<String> list, Context context) {
        super(list);
        this.list = list;
        this.mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // With a null root, the item layout's own layout_ attributes are not applied by the
        // inflater.
        TextView tv = (TextView) LayoutInflater.from(mContext)
                .inflate(R.layout.item_lpa_tag, null);
        tv.setText(s == null ? "" : s);
        return tv;
    }

}
