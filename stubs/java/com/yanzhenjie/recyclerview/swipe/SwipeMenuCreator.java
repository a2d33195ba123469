// Stand-in for recyclerview-swipe (com.yanzhenjie.recyclerview.swipe, in the variant this app was built
// against; not served by the registry): only the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

/** Fills the left and right menu of the row at the given adapter position. */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
