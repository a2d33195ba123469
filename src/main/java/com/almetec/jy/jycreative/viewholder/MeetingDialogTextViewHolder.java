/*
 * Wraps a dialog text row through the base holder without looking up any child views, and its bind
 * step changes nothing in the view.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.almetec.jy.jycreative.bean.DialoCreateBean;

public class MeetingDialogTextViewHolder extends BaseViewHolder{


    public MeetingDialogTextViewHolder(@NonNull View itemView, Context context) {
        super(itemView, context);

    }


    public void bindData(final DialoCreateBean bean){

    }
}
