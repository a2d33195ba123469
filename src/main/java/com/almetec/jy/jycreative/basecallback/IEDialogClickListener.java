/*
 * Abstract listener that adds a no-button callback, so concrete subclasses must implement both
 * onYesClick and onNoClick.
 */
package com.almetec.jy.jycreative.basecallback;

public abstract class IEDialogClickListener<T> implements IEDialogCallBack<T> {
    public abstract void onNoClick(T data);
}
