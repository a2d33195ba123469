/*
 * Renders first-level related-form rows by writing the node title into tv_title of
 * item_relative_form_first_node. Its view type 1 must equal the item type of first-level
 * RelativeFormNode objects so that the adapter routes them here. Nodes of any other class are left
 * unbound.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.tf4.RelativeFormNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RelativeFormFirstNodeProvider extends BaseNodeProvider {

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        if (baseNode instanceof RelativeFormNode){
            RelativeFormNode relativeFormNode = (RelativeFormNode)baseNode;
            baseViewHolder.setText(R.id.tv_title,relativeFormNode.getTitle());
        }
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_relative_form_first_node;
    }
}
