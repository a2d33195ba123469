/*
 * Shows related forms as a two-level node list. First-level nodes span the full row, and
 * second-level nodes use the second provider. Each row's view type is the node's own item type,
 * which must be 1 or 2 to match a registered provider.
 */
package com.almetec.jy.jycreative.adapter.tf4;

import com.almetec.jy.jycreative.adapter.tf4.provider.RelativeFormFirstNodeProvider;
import com.almetec.jy.jycreative.adapter.tf4.provider.RelativeFormSecondNodeProvider;
import com.almetec.jy.jycreative.bean.tf4.RelativeFormNode;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/*
 *相关表单适配器
 * */
public class RelativeFormAdapter extends BaseNodeAdapter {
    public RelativeFormAdapter(){
        addFullSpanNodeProvider(new RelativeFormFirstNodeProvider());
        addNodeProvider(new RelativeFormSecondNodeProvider());
    };
    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        // Every node is cast to RelativeFormNode, so any other BaseNode in the data throws
        // ClassCastException here.
        return ((RelativeFormNode) data.get(position)).getItemType();
    }
}
