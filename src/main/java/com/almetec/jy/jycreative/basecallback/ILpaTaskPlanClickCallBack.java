/*
 * Task plan item callbacks, each passing the LpaTaskPlanBean, for opening, dropping or checking
 * its process.
 */
package com.almetec.jy.jycreative.basecallback;

import com.almetec.jy.jycreative.bean.LpaTaskPlanBean;

public interface ILpaTaskPlanClickCallBack {
    void onItemClick(LpaTaskPlanBean data);

    void onDrop(LpaTaskPlanBean data);

    void onCheckProcess(LpaTaskPlanBean data);


}
