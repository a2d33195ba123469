/*
 * Reports edited text for an input row, keyed by its group position.
 */
package com.almetec.jy.jycreative.basecallback;

public interface IMeetingInputCallBack {
    void onEditTextChange(int groupPosition, String result);
}
