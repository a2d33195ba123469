/*
 * Holds a single public TextView that callers assign and read directly.
 */
package com.almetec.jy.jycreative.viewholder;

import android.widget.TextView;

public class MyMultiSelectViewHolder {
    public TextView tvType;
}
