// Stand-in for recyclerview-swipe (com.yanzhenjie.recyclerview.swipe, in the variant this app was built
// against; not served by the registry): only the members this app calls.
// A RecyclerView whose rows open their menus as a popup: a long press, or a sideways fling, on a row asks
// the SwipeMenuCreator for that row's menus and lists their items (left menu first); choosing one calls
// the SwipeMenuItemClickListener.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SwipeMenuRecyclerView extends RecyclerView {

    private SwipeMenuCreator mSwipeMenuCreator;
    private SwipeMenuItemClickListener mSwipeMenuItemClickListener;
    private final GestureDetector mGestureDetector;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                openMenu(findChildViewUnder(e.getX(), e.getY()));
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                return openMenu(findChildViewUnder(e1.getX(), e1.getY()));
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                mGestureDetector.onTouchEvent(e);
                return false;
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        mSwipeMenuCreator = menuCreator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener menuItemClickListener) {
        mSwipeMenuItemClickListener = menuItemClickListener;
    }

    /** Shows the menu of the row; false when the row has no menu. */
    public boolean openMenu(View row) {
        if (row == null || mSwipeMenuCreator == null) {
            return false;
        }
        final int adapterPosition = getChildAdapterPosition(row);
        if (adapterPosition == NO_POSITION) {
            return false;
        }
        SwipeMenu leftMenu = new SwipeMenu();
        SwipeMenu rightMenu = new SwipeMenu();
        mSwipeMenuCreator.onCreateMenu(leftMenu, rightMenu, adapterPosition);
        final PopupMenu popupMenu = new PopupMenu(getContext(), row);
        Menu menu = popupMenu.getMenu();
        addItems(menu, leftMenu.getMenuItems());
        addItems(menu, rightMenu.getMenuItems());
        if (menu.size() == 0) {
            return false;
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (mSwipeMenuItemClickListener != null) {
                    mSwipeMenuItemClickListener.onItemClick(item.getItemId(), new SwipeMenuBridge(popupMenu), adapterPosition);
                }
                return true;
            }
        });
        popupMenu.show();
        return true;
    }

    /** A menu entry's id is the menu position the click listener receives. */
    private static void addItems(Menu menu, List<SwipeMenuItem> items) {
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            if (item.getItemType() == 2) {
                menu.add(Menu.NONE, 0, menu.size(), "Edit");
                menu.add(Menu.NONE, 1, menu.size(), "Delete");
            } else {
                menu.add(Menu.NONE, i, menu.size(), item.getText());
            }
        }
    }
}
