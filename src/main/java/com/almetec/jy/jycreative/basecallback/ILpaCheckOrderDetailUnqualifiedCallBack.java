/*
 * Same toggle and picture callbacks as the qualified variant, plus onCheckProcess, which carries a
 * CheckAllBean.
 */
package com.almetec.jy.jycreative.basecallback;

import com.almetec.jy.jycreative.bean.CheckAllBean;

import java.util.List;

public interface ILpaCheckOrderDetailUnqualifiedCallBack {

    void onToggle(int position);

    void checkPic(int position, List<String> pictures);

    void onCheckProcess(CheckAllBean rs);
}
