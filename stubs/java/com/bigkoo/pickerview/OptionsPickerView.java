// Stand-in for the Android-PickerView library 3.x (com.bigkoo.pickerview, not served by the
// registry): only the members this app calls.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * A single-choice dialog over the first option list. On confirm, if second-level options exist for
 * the chosen item, a second dialog offers them, and likewise a third; then the listener gets the
 * three indexes (0 for levels that have no options).
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final Context context;
    private final OnOptionsSelectListener optionsSelectListener;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private int option1;
    private AlertDialog level1Dialog;
    private int[] level1Selection;

    private OptionsPickerView(Builder builder) {
        this.context = builder.context;
        this.optionsSelectListener = builder.optionsSelectListener;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.option1 = 0;
    }

    /** The first-level item selected when the picker opens, or now if it is open. */
    public void setSelectOptions(int option1) {
        this.option1 = option1;
        if (level1Dialog != null && level1Dialog.isShowing() && option1 >= 0
                && option1 < level1Dialog.getListView().getCount()) {
            level1Selection[0] = option1;
            level1Dialog.getListView().setItemChecked(option1, true);
            level1Dialog.getListView().setSelection(option1);
        }
    }

    public void show() {
        level1Selection = new int[1];
        level1Dialog = choose(options1Items, option1, level1Selection, (index1, v1) -> {
            option1 = index1;
            List<T> level2 = options2Items != null && index1 < options2Items.size() ? options2Items.get(index1) : null;
            if (level2 == null || level2.isEmpty()) {
                select(index1, 0, 0, v1);
                return;
            }
            choose(level2, 0, new int[1], (index2, v2) -> {
                List<List<T>> level3Lists = options3Items != null && index1 < options3Items.size()
                        ? options3Items.get(index1) : null;
                List<T> level3 = level3Lists != null && index2 < level3Lists.size() ? level3Lists.get(index2) : null;
                if (level3 == null || level3.isEmpty()) {
                    select(index1, index2, 0, v2);
                    return;
                }
                choose(level3, 0, new int[1], (index3, v3) -> select(index1, index2, index3, v3));
            });
        });
    }

    private void select(int options1, int options2, int options3, View v) {
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(options1, options2, options3, v);
        }
    }

    private interface OnChosen {
        void onChosen(int index, View v);
    }

    private AlertDialog choose(List<T> items, int checked, final int[] selected, final OnChosen onChosen) {
        int size = items == null ? 0 : items.size();
        CharSequence[] labels = new CharSequence[size];
        for (int i = 0; i < size; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        selected[0] = Math.min(Math.max(checked, 0), Math.max(size - 1, 0));
        final AlertDialog current = new AlertDialog.Builder(context)
                .setSingleChoiceItems(labels, size == 0 ? -1 : selected[0], (d, which) -> selected[0] = which)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        current.setOnShowListener(d -> current.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            current.dismiss();
            if (size > 0) {
                onChosen.onChosen(selected[0], v);
            }
        }));
        current.show();
        return current;
    }
}
