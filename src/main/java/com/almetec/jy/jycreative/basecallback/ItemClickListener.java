/*
 * Callbacks for a grouped CheckAllBean list: expanding or hiding a group's children, and reporting
 * the ok flags of a group and of a child.
 */
package com.almetec.jy.jycreative.basecallback;

import com.almetec.jy.jycreative.bean.CheckAllBean;

public interface ItemClickListener {
    void onExpandChildren(CheckAllBean groupList);

    void onHideChildren(CheckAllBean groupList);

    void onIsOk(CheckAllBean checkAllBean, boolean isGroupOk, boolean isChildOk);
}
