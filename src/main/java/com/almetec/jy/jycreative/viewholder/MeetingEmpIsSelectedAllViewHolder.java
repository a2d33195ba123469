/*
 * Shows a select-all row whose square icon reflects the flag passed to bindData, and forwards taps
 * on the row to the chooser callback.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IMeetingEmpChooseCallBack;

public class MeetingEmpIsSelectedAllViewHolder extends BaseViewHolder {
    private ImageView imIsSelected;

    public MeetingEmpIsSelectedAllViewHolder(View itemView, Context context, IMeetingEmpChooseCallBack iMeetingEmpChooseCallBack) {
        super(itemView, context);
        imIsSelected = itemView.findViewById(R.id.im_is_selected);
        RelativeLayout rlChooseAll = itemView.findViewById(R.id.rl_choose_all);
        rlChooseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This reuses onSelectedClick, the same method the group rows' selection icon
                // calls, so the callback can only tell them apart by the position passed.
                iMeetingEmpChooseCallBack.onSelectedClick(getAdapterPosition());
            }
        });
    }

    /**
     * A true flag shows the selected square icon and false shows the unselected one. The flag
     * comes from the caller rather than from a bean.
     */
    public void bindData(boolean isSelectedAll) {
        if (isSelectedAll) {
            imIsSelected.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_square_selected));
        } else {
            imIsSelected.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_square_unselected));
        }
    }
}
