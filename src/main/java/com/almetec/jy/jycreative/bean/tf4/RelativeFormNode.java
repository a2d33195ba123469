/*
 * A node in an expandable tree built on BaseExpandNode. It stores a title, an id, an item type and
 * its children, and it hands the children to the base class through the overridden getChildNode.
 */
package com.almetec.jy.jycreative.bean.tf4;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class RelativeFormNode extends BaseExpandNode {

    /**
     * Constants for itemType; the class itself never checks itemType against them.
     */
    public static final int TYPE_FIRST_NODE = 1;
    public static final int TYPE_SECOND_NODE = 2;

    private String title;

    private long id;

    private List<BaseNode> childNode;

    private int itemType;

    public RelativeFormNode(String title, List<BaseNode> childNode, int itemType, long id) {
        this.title = title;
        this.childNode = childNode;
        this.itemType = itemType;
        this.id = id;
        // Every node built through this constructor starts collapsed.
        setExpanded(false);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns the stored list directly, which is null if the node was built with null children.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
