// Stand-in for matisse (com.zhihu.matisse; the served fork is built on the support library): only the
// members this app calls.
package com.zhihu.matisse.internal.entity;

/** Why an item cannot be picked, and how the user is told (DIALOG). */
public class IncapableCause {

    public static final int DIALOG = 1;

    private final int mForm;
    private final String mMessage;

    public IncapableCause(int form, String message) {
        mForm = form;
        mMessage = message;
    }
}
