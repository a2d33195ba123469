package com.almetec.jy.jycreative.andon;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;
import standin.AppHost;

import static org.junit.Assert.assertTrue;

/** What a person does on the andon screens: find the list, tap a row, tap a labelled button, type and submit. */
final class AndonUi {
    private AndonUi() {
    }

    /** Logs in on the Flutter page and opens a module ("homeModule:<type>") or a route from its home. */
    static Activity open(String what) throws Exception {
        Activity page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        return AppHost.open(page, what);
    }

    /** A tapped message on the Flutter home: Dart hands it to the app, which opens the record's screen. */
    static Activity fromMessage(Activity page, int type, long modelsId, int modelType, Map<String, Object> fields) {
        Map<String, Object> message = new HashMap<>(fields);
        message.put("type", type);
        message.put("companyModelsId", modelsId);
        message.put("modelType", modelType);
        Map<String, Object> args = new HashMap<>();
        args.put("type", "toMessageDetail");
        args.put("data", message);
        MethodChannel.find(AppHost.CHANNEL).callFromDart("native_action", args);
        AppHost.settle(800);
        return AppHost.follow(page);
    }

    /** The first shown list under the view, once it holds rows. */
    static RecyclerView list(View root) {
        assertTrue("no rows under " + root, AppHost.await(() -> {
            RecyclerView list = find(root, RecyclerView.class);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        }));
        return find(root, RecyclerView.class);
    }

    static RecyclerView list(Activity activity) {
        return list(activity.getWindow().getDecorView());
    }

    /** Lets the screen lay the view out as it is drawn. */
    static void layout(View view) {
        view.requestLayout();
        AppHost.settle(50);
    }

    /** The row at the position, scrolled into sight. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row: the row itself when it listens, else the first part of it that does. */
    static void clickRow(RecyclerView list, int position) {
        View row = row(list, position);
        View target = row.hasOnClickListeners() ? row : listening(row);
        AppHost.tap(target == null ? row : target);
        AppHost.settle(300);
    }

    /** Types into the text field of the row at the position. */
    static void typeInRow(RecyclerView list, int position, String text) {
        find(row(list, position), EditText.class).setText(text);
    }

    /** Taps the first row showing one of the texts (a name shows in either language), scrolling down the list. */
    static void clickRowWithText(RecyclerView list, String... texts) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            for (String text : texts) {
                if (texts(row).contains(text)) {
                    clickRow(list, i);
                    return;
                }
            }
        }
        throw new AssertionError("no row shows " + String.join("/", texts) + ": " + texts(list));
    }

    private static View listening(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = listening(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown under the view, top to bottom. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('|');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the first text field under the view. */
    static void type(View root, String text) {
        layout(root);
        find(root, EditText.class).setText(text);
    }

    /** Taps the view showing one of the texts. */
    static void clickText(View root, String... texts) {
        View found = findText(root, texts);
        assertTrue("no " + String.join("/", texts) + " on screen", found != null);
        AppHost.tap(found);
        AppHost.settle(300);
    }

    private static View findText(View view, String... texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            for (String t : texts) {
                if (t.contentEquals(((TextView) view).getText())) {
                    return view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), texts);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
