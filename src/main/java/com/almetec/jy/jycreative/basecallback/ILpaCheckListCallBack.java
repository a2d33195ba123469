/*
 * Item click callback that passes one LpaPageBean.LpaBean to its implementer.
 */
package com.almetec.jy.jycreative.basecallback;

import com.almetec.jy.jycreative.bean.LpaPageBean;

public interface ILpaCheckListCallBack {
    void onItemClick(LpaPageBean.LpaBean data);
}
