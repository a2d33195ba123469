// Stand-in for Flipboard's bottomsheet library (com.flipboard.bottomsheet, not served by the
// registry): only the members this app calls.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps the screen content; showWithSheetView lays the given view along the bottom over a dimmed
 * copy of the content (of the window's content where this layout only stands below it, at
 * wrap_content), and a tap on the dimmed part or dismissSheet takes it away again.
 */
public class BottomSheetLayout extends FrameLayout {
    private View dimView;
    private View sheetView;
    private ViewGroup host = this;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the view as the sheet, in place of any sheet already shown. */
    public void showWithSheetView(View sheetView) {
        dismissSheet();
        // at wrap_content this layout stands below the content, so the sheet goes over the window's content
        View content = getRootView().findViewById(android.R.id.content);
        boolean below = getLayoutParams() != null && getLayoutParams().height == LayoutParams.WRAP_CONTENT;
        host = below && content instanceof FrameLayout ? (ViewGroup) content : this;
        dimView = new View(getContext());
        dimView.setBackgroundColor(0x80000000);
        dimView.setClickable(true);
        dimView.setOnClickListener(v -> dismissSheet());
        host.addView(dimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ViewGroup.LayoutParams params = sheetView.getLayoutParams();
        LayoutParams sheetParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                params != null ? params.height : LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        if (sheetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        }
        sheetView.setClickable(true);
        host.addView(sheetView, sheetParams);
        this.sheetView = sheetView;
    }

    public void dismissSheet() {
        if (sheetView != null) {
            host.removeView(sheetView);
            sheetView = null;
        }
        if (dimView != null) {
            host.removeView(dimView);
            dimView = null;
        }
    }
}
