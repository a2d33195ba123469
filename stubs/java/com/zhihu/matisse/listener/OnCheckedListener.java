// Stand-in for matisse (com.zhihu.matisse; the served fork is built on the support library): only the
// members this app calls.
package com.zhihu.matisse.listener;

/** The "original size" box was ticked or cleared. */
public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
