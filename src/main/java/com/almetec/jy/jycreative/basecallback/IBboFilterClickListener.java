/*
 * Click callback carrying a list position and a BboilterBean.
 */
package com.almetec.jy.jycreative.basecallback;

import com.almetec.jy.jycreative.bean.BboilterBean;

public interface IBboFilterClickListener {
    void onClick(int position, BboilterBean data);
}
