/*
 * Builds a fixed entry row in the participant picker that leads to a group choice. Its icon and
 * label are chosen once in the constructor from the view type, so no bind step is needed. A tap
 * reports both the view type and the current adapter position, so the callback can tell the
 * entries apart.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IMeetingEmpChooseCallBack;

public class MeetingEmpChooseGroupChooseViewHolder extends BaseViewHolder {

    private RelativeLayout rlContent;

    public MeetingEmpChooseGroupChooseViewHolder(@NonNull View itemView, Context context, final IMeetingEmpChooseCallBack iMeetingEmpChooseCallBack, final int viewType) {
        super(itemView, context);

        rlContent = itemView.findViewById(R.id.rl_content);
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iMeetingEmpChooseCallBack.onGroupChoose(viewType, getAdapterPosition());
            }
        });

        ImageView ivIcon = itemView.findViewById(R.id.im_icon);
        TextView tvGroupName = itemView.findViewById(R.id.tv_group_name);
        // view type 10 is the external employee entry
        if (viewType == 10){
            ivIcon.setImageResource(R.mipmap.icon_external_employee);
            tvGroupName.setText(R.string.external_employee);
        } else {
            ivIcon.setImageResource(R.mipmap.group);
            tvGroupName.setText(R.string.custom_grouping);
        }
    }
}
