// Stand-in for recyclerview-swipe (com.yanzhenjie.recyclerview.swipe, in the variant this app was built
// against; not served by the registry): only the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

import android.widget.PopupMenu;

/** Handed to the click listener with the open menu. */
public class SwipeMenuBridge {

    private final PopupMenu popupMenu;

    SwipeMenuBridge(PopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }

    public void closeMenu() {
        popupMenu.dismiss();
    }
}
