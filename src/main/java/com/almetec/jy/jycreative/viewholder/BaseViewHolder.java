/*
 * Thin subclass of the library view holder with three constructors: one wraps an existing view,
 * one inflates a layout resource into a parent, and the third wraps a view and stores a Context
 * for later use.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.almetec.jy.jycreative.dialog.UploadImageMethodPopup;

public class BaseViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {
    private UploadImageMethodPopup uploadImageMethodPopup;
    Context context;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    public BaseViewHolder(View itemView, Context context) {
        super(itemView);
        this.context=context;
    }


}
