/*
 * Generic click callback where the int clickType tells the implementer which action happened on
 * data.
 */
package com.almetec.jy.jycreative.basecallback;

public interface ICommonClickCallBack<T> {
    void onClick(int clickType, T data);
}
