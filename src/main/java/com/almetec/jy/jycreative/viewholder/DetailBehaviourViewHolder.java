/*
 * Reuses DetailCommonSuggestionViewHolder unchanged and only passes the parent and context on to
 * it.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.ViewGroup;

public class DetailBehaviourViewHolder extends DetailCommonSuggestionViewHolder {
    public DetailBehaviourViewHolder(ViewGroup parent, Context context) {
        super(parent, context);
    }
}
