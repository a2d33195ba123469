package com.almetec.jy.jycreative.misc;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.flutter.FlutterPageActivity;

import standin.AppHost;

import static org.junit.Assert.assertNull;

/** Opens a screen of this part as the program does, and finds what the screen shows. */
final class Screens {

    private Screens() {
    }

    /** Starts the app, logs in, and opens a module ("homeModule:40") or a native_page route. */
    static Activity open(String what) throws Exception {
        FlutterPageActivity page = AppHost.launch();
        assertNull(AppHost.login("demo", "zhang", "123456"));
        return AppHost.open(page, what);
    }

    /** The visible text view whose text contains the given text, or null. */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the screen's list to its last row. */
    static void scrollToEnd(Activity screen) {
        RecyclerView list = list(screen.getWindow().getDecorView());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.settle(200);
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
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

    static boolean shows(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text) != null;
    }

    /** Taps the row or button that shows the text, as a finger does (the touch reaches the text's row or button). */
    static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("not on screen: " + text);
        }
        AppHost.tap(view);
    }
}
