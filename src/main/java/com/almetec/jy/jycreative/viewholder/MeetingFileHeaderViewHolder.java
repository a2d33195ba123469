/*
 * The header row above the attachment list. Its label is set once at construction with a colon
 * appended to the localized text, and tapping the add icon calls onAddFile. Nothing is bound per
 * item.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IZcCreateExceptionClickCallBack;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class MeetingFileHeaderViewHolder extends BaseViewHolder {
    private TextView textView;
    private ImageView imageView;

    public MeetingFileHeaderViewHolder(View itemView, Context context, IZcCreateExceptionClickCallBack callBack) {
        super(itemView, context);
        textView = itemView.findViewById(R.id.tv_enclosure_left);
        textView.setText(LanguageV2Util.getText("附件") + "：");
        imageView = itemView.findViewById(R.id.im_enclosure_add);
        // Only the add icon is clickable; the label and the rest of the row do not respond to
        // taps.
        imageView.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             callBack.onAddFile();
                                         }
                                     }
        );
    }
}
