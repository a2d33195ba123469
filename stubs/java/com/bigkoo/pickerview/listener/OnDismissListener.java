// Stand-in for the Android-PickerView library 3.x (com.bigkoo.pickerview, not served by the
// registry): only the members this app calls.
package com.bigkoo.pickerview.listener;

/** Told when a picker closes, whether a value was chosen or not; o is the picker. */
public interface OnDismissListener {
    void onDismiss(Object o);
}
