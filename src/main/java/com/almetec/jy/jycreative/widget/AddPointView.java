/*
 * Shows a row with an avatar thumbnail, a name and a signed point value, built in code. The
 * four-argument constructor stores the values, sets the layout to fill its parent with weight 1,
 * then inflates item_add_point. The XML constructors do not call initView, so their child views
 * stay null.
 */
package com.almetec.jy.jycreative.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AddPointView extends LinearLayout {

    Context context;
    SimpleDraweeView mHeader;
    TextView tvName;
    TextView tvPoint;
    String image;
    int point;
    String name;
    AttributeSet attr;


    public AddPointView(Context context, String image, String name, int point) {
        super(context);
        this.context = context;
        this.image = image;
        this.name = name;
        this.point = point;

        LayoutParams linearParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        setGravity(Gravity.LEFT);
        setLayoutParams(linearParams);
        initView();
    }

    public AddPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflating attaches the layout to this view, so the child lookups run on this view's own
     * children.
     */
    public void initView() {
        View root = LayoutInflater.from(context).inflate(R.layout.item_add_point, this, true);
        mHeader = root.findViewById(R.id.cim_header);
        tvName = root.findViewById(R.id.tv_name);
        tvPoint = root.findViewById(R.id.tv_point);
        // The image key is placed between a fixed thumbnail prefix and suffix, even when the key
        // is null.
        mHeader.setImageURI(Uri.parse("https://image-cdn.example/" + image +"-thumbnail.jpg"));
        tvName.setText(name == null ? "" : name);
        // Only positive points get a plus sign: 5 shows "+5", 0 shows "0" and -3 shows "-3".
        tvPoint.setText(point>0?"+" + point :point +"");

    }

}
