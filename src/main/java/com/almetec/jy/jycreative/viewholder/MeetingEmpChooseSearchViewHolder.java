/*
 * A search entry row with no bound data: tapping anywhere on its root layout calls onSearch on the
 * chooser callback.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IMeetingEmpChooseCallBack;

public class MeetingEmpChooseSearchViewHolder extends BaseViewHolder {
    private RelativeLayout rlRoot;

    public MeetingEmpChooseSearchViewHolder(View itemView, Context context, IMeetingEmpChooseCallBack iMeetingEmpChooseCallBack) {
        super(itemView, context);
        rlRoot = itemView.findViewById(R.id.rl_root);
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iMeetingEmpChooseCallBack.onSearch();
            }
        });
    }
}
