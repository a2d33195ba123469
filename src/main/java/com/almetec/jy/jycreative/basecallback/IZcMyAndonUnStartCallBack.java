/*
 * No-argument triggers for scanning, choosing a process, opening the process list and searching by
 * work order number.
 */
package com.almetec.jy.jycreative.basecallback;

public interface IZcMyAndonUnStartCallBack {
    void onScan();

    void onChooseZcProcess();

    void onCheckZcAndonProcessListClick();

    void onSearchWorkOrderNo();

}
