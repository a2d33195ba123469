/*
 * Row callbacks, by position, for the ok state with a click flag and for the expand state.
 */
package com.almetec.jy.jycreative.basecallback;

public interface ItemClickListener2 {
    void onIsOk(int position, boolean isOk, boolean isClick);

    void onIsExpand(int position, boolean isExpand);
}
