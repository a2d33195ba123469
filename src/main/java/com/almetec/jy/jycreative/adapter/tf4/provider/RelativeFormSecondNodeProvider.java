/*
 * Renders second-level related-form rows. The node title is followed by six spaces and a
 * three-character link label, and only that label is colored light blue. The result is placed in
 * tv_title of item_relative_form_second_node. View type 2 must match the item type of second-level
 * nodes. Nodes of any other class are left unbound.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.tf4.RelativeFormNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RelativeFormSecondNodeProvider extends BaseNodeProvider {
    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        if (baseNode instanceof RelativeFormNode){
            RelativeFormNode relativeFormNode = (RelativeFormNode)baseNode;

            String strintgBase = relativeFormNode.getTitle();
            SpannableStringBuilder ssb = new SpannableStringBuilder(strintgBase);
            ssb.append("      关联>");
            // The span skips the six appended spaces and covers the three label characters. For a
            // title of length 4, it runs from 10 to 13. EXCLUSIVE_INCLUSIVE means text appended at
            // the end later would also be colored.
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.jyy_light_blue)), strintgBase.length()+6, strintgBase.length()+9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ((TextView)baseViewHolder.getView(R.id.tv_title)).setText(ssb);
        }
    }

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_relative_form_second_node;
    }
}
