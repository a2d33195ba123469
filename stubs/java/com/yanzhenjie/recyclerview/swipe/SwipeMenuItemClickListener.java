// Stand-in for recyclerview-swipe (com.yanzhenjie.recyclerview.swipe, in the variant this app was built
// against; not served by the registry): only the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

/**
 * A menu entry was chosen. menuPosition is the item's index in its menu; for an item of type 2 (the
 * edit/delete pair) it is 0 for edit and 1 for delete. adapterPosition is the row's adapter position.
 */
public interface SwipeMenuItemClickListener {
    void onItemClick(int menuPosition, SwipeMenuBridge menuBridge, int adapterPosition);
}
