/*
 * Helpers for the shell tests: they lay a launched activity's window out at a fixed 720×1280
 * pixels, read its visible texts as one string, and find and tap rows of the first RecyclerView in
 * its view tree.
 */
package com.almetec.jy.jycreative.shell;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;

import standin.AppHost;

/** Looks at a screen laid out at phone size, as AppHost.show draws it. */
final class Screens {

    private Screens() {
    }

    static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Both specs are EXACTLY, so every screen gets the same size. RecyclerView creates and
        // binds rows during layout, so without this pass findViewHolderForAdapterPosition in
        // tapRow would find no holder.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    static String shown(Activity activity) {
        layOut(activity);
        return String.join("|", AppHost.texts(activity));
    }

    /**
     * Searches depth-first in child order and returns the first RecyclerView it meets, even if
     * that one holds others. Returns null when the tree has none.
     */
    static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view with the given id in the list row at the given position. */
    static void tapRow(Activity activity, int position, int viewId) {
        layOut(activity);
        // Fails with a NullPointerException when the window has no list, or when the row at that
        // position has no bound holder after layout.
        AppHost.tap(list(activity.getWindow().getDecorView()).findViewHolderForAdapterPosition(position).itemView.findViewById(viewId));
    }

    static void tapRow(Activity activity, int position) {
        tapRow(activity, position, R.id.rl_root);
    }
}
