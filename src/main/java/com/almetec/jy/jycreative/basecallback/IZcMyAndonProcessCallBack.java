/*
 * Marker interface with no methods, so implementing it adds no obligations.
 */
package com.almetec.jy.jycreative.basecallback;

public interface IZcMyAndonProcessCallBack {
}
