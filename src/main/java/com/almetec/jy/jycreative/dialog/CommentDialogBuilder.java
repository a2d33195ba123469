/*
 * Gathers two labels and two listeners through chained setters that return the builder, then
 * passes them to CommentDialog's constructor. Anything left unset stays null, which hides that row
 * or makes its tap do nothing.
 */
package com.almetec.jy.jycreative.dialog;

import android.content.Context;

public class CommentDialogBuilder {
    private Context context;
    private String text1, text2;
    private CommentDialog.OnCommentDialogClickListener text1ClickListener;
    private CommentDialog.OnCommentDialogClickListener text2ClickListener;

    public CommentDialogBuilder(Context context) {
        this.context = context;
    }

    public CommentDialogBuilder text1(String text1) {
        this.text1 = text1;
        return this;
    }

    public CommentDialogBuilder text2(String text2) {
        this.text2 = text2;
        return this;
    }

    public CommentDialogBuilder text1ClickListener(CommentDialog.OnCommentDialogClickListener listener) {
        this.text1ClickListener = listener;
        return this;
    }

    public CommentDialogBuilder text2ClickListener(CommentDialog.OnCommentDialogClickListener listener) {
        this.text2ClickListener = listener;
        return this;
    }

    /**
     * Each call creates a new dialog from the current field values; the builder can be changed and
     * reused afterwards.
     */
    public CommentDialog create() {
        return new CommentDialog(context, text1, text2, text1ClickListener, text2ClickListener);
    }
}
