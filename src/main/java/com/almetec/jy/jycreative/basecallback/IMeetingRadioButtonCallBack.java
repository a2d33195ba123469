/*
 * Switch callback passing a row position and its isOpen flag.
 */
package com.almetec.jy.jycreative.basecallback;

public interface IMeetingRadioButtonCallBack {
    void onClick(int position, boolean isOpen);
}
