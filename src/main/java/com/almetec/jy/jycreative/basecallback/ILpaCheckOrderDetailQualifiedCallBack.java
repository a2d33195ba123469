/*
 * Row callbacks that toggle a position or view that row's list of pictures.
 */
package com.almetec.jy.jycreative.basecallback;

import java.util.List;

public interface ILpaCheckOrderDetailQualifiedCallBack {

    void onToggle(int position);

    void checkPic(int position, List<String> pictures);

}
