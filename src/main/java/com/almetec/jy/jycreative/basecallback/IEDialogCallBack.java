/*
 * Confirm-button callback for a dialog that receives data of type T.
 */
package com.almetec.jy.jycreative.basecallback;

public interface IEDialogCallBack<T> {
    void onYesClick(T data);
}
