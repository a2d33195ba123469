/*
 * Single-method click callback that delivers an AdviseTypesBean to its implementer.
 */
package com.almetec.jy.jycreative.basecallback;

import com.almetec.jy.jycreative.bean.AdviseTypesBean;

public interface ICategoryCallBack {
    void onClick(AdviseTypesBean adviseTypes);
}
