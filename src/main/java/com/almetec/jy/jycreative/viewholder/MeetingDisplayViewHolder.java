/*
 * Binds one row of a meeting form that shows a title, a value with a hint, optional left and right
 * icons, and optional top spacing and a bottom divider. The bean drives every visual choice: top
 * spacing, background color versus bottom divider, which right icon is shown, the left selection
 * state, and the value color for rows that cannot be edited. A tap anywhere on the row goes to the
 * click callback with the current adapter position.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;

public class MeetingDisplayViewHolder extends BaseViewHolder {


    private ConstraintLayout clRoot;
    private View emptyViewTop;
    private TextView tvTitle;
    private TextView tvValue;
    private ImageView imageViewLeft;
    private ImageView imageViewBig;
    private ImageView imageViewSmall;
    private View viewLineBottom;

    public MeetingDisplayViewHolder(@NonNull View itemView, Context context, final ICommonClickCallBack meetingDisplayClickListener) {
        super(itemView, context);

        tvTitle = itemView.findViewById(R.id.tv_title);
        tvValue = itemView.findViewById(R.id.tv_value);
        imageViewSmall = itemView.findViewById(R.id.image_right_small);
        imageViewBig = itemView.findViewById(R.id.image_right_big);
        imageViewLeft = itemView.findViewById(R.id.image_left);
        emptyViewTop = itemView.findViewById(R.id.view_empty);
        viewLineBottom = itemView.findViewById(R.id.view_line_bottom);
        clRoot = itemView.findViewById(R.id.cl_root);

        clRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at construction, so it follows the row
                // after inserts or removals; the callback gets null as its second argument.
                meetingDisplayClickListener.onClick(getAdapterPosition(), null);
            }
        });
    }


    public void bindData(final MeetingCreateBean bean){
        if (bean.getIsNotShowTopEmptyView()){
            emptyViewTop.setVisibility(View.GONE);
        }else {
            emptyViewTop.setVisibility(View.VISIBLE);
        }

        // A positive value is used as a color resource id. A custom background also hides the
        // bottom divider, while rows without one get a white background and the divider.
        if (bean.getItemViewBg() > 0){
            viewLineBottom.setVisibility(View.GONE);
            clRoot.setBackgroundColor(ContextCompat.getColor(context, bean.getItemViewBg()));
        }else {
            viewLineBottom.setVisibility(View.VISIBLE);
            clRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

        // The right icon appears only for editable rows that ask for it: a supplied resource id
        // shows the big image with that id, otherwise the small default arrow is shown.
        if (bean.getIsShowImageRight() && !bean.getIsUneditable()){
            if (bean.getImageRightResId() > 0){
                imageViewSmall.setVisibility(View.GONE);
                imageViewBig.setVisibility(View.VISIBLE);
                imageViewBig.setImageResource(bean.getImageRightResId());
            }else {
                imageViewSmall.setVisibility(View.VISIBLE);
                imageViewBig.setVisibility(View.GONE);
                imageViewBig.setImageResource(R.mipmap.icon_right);
            }
        }else {
            imageViewSmall.setVisibility(View.GONE);
            imageViewBig.setVisibility(View.GONE);
            imageViewBig.setImageResource(bean.getImageRightResId());
        }

        if (bean.getIsShowImageLeft()){
            imageViewLeft.setVisibility(View.VISIBLE);

            // A supplied left resource id wins over the checked state; only without it does the
            // checked flag pick between the selected and unselected double-circle icons.
            if (bean.getImageLeftResId() > 0){
                imageViewLeft.setImageResource(bean.getImageLeftResId());
            }else {
                //默认的
                if (bean.getIsChecked()){
                    imageViewLeft.setImageResource(R.mipmap.icon_circle_selected_double);
                }else {
                    imageViewLeft.setImageResource(R.mipmap.icon_circle_unselected_double);
                }
            }
        }else {
            imageViewLeft.setVisibility(View.GONE);
        }

        // Uneditable rows draw the value in grey_color3 and editable rows in grey_color1, so the
        // two kinds can be told apart.
        if (bean.getIsUneditable()){
            tvValue.setTextColor(ContextCompat.getColor(context, R.color.grey_color3));
        }else {
            tvValue.setTextColor(ContextCompat.getColor(context, R.color.grey_color1));
        }


        // A null title, value or hint becomes an empty string; the title getter takes the context
        // and is called twice when it returns non-null.
        tvTitle.setText(bean.getTitleValue(context) == null ? "" : bean.getTitleValue(context));
        tvValue.setText(bean.getValue() == null ? "" : bean.getValue());
        tvValue.setHint(bean.getHintValue() != null ? bean.getHintValue() : "");
    }
}
