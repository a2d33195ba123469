/*
 * Extends PopupWindow with constructors that pass straight to the framework, plus two empty
 * updateView hooks that subclasses override; nothing in this class calls them.
 */
package com.almetec.jy.jycreative.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

/**
 * 弹窗基类：子类在 updateView 里按当前语言设置文字
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
    }

    public BasePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按当前语言更新文字
     */
    public void updateView() {
    }

    /**
     * Also empty, so a subclass that overrides only one overload leaves the other as a no-op.
     */
    public void updateView(Context context) {
    }
}
