/*
 * Shows a row with an avatar, a language-dependent name and a NumberAddSubView stepper preset to a
 * point value. The child views are public, so the caller can read the stepper's value after the
 * user edits it. Only the five-argument constructor inflates view_add_point_edit. The XML
 * constructors leave all views null.
 */
package com.almetec.jy.jycreative.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class AddPointViewAbleEdit extends LinearLayout {
    public SimpleDraweeView mHeader;
    String headerUrl;
    public TextView tvName;
    String name;
    String englishName;
    int point;
    public NumberAddSubView numberAddSubView;


    public AddPointViewAbleEdit(Context context, String headerUrl, String name, String englishName, int point) {
        super(context);
        this.headerUrl = headerUrl;
        this.name = name;
        this.englishName = englishName;
        this.point = point;
        initView(context);
    }

    public AddPointViewAbleEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddPointViewAbleEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.view_add_point_edit,this,true);
        mHeader = view.findViewById(R.id.cim_header);
        tvName = view.findViewById(R.id.tv_name);
        numberAddSubView = view.findViewById(R.id.num_control);
        // The image is requested only when a non-empty key is given. Otherwise the layout's
        // default image stays.
        if(headerUrl != null && !headerUrl.isEmpty()){
            mHeader.setImageURI(Uri.parse("https://image-cdn.example/" + headerUrl +"-thumbnail.jpg"));
        }
        // LanguageUtil picks between name and englishName for display.
        tvName.setText(LanguageUtil.getValueByString(name,englishName));
        // The stepper starts at the given point value.
        numberAddSubView.setValue(point);

    }


}
