/*
 * List item click callback that hands the implementer a CompanyModelBean.
 */
package com.almetec.jy.jycreative.basecallback;

import com.almetec.jy.jycreative.bean.CompanyModelBean;

public interface IRecyclerViewItemClickListener {
    void onClick(CompanyModelBean data);
}
