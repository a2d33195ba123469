/*
 * Callback that hands one list position to its implementer through onNotify.
 */
package com.almetec.jy.jycreative.basecallback;

public interface AdapterNotifyListener {
    void onNotify(int position);
}
