/*
 * Builds a reusable title bar by inflating a layout into itself, then setting the colors, texts
 * and icons of its left icon, left text, title, right icon, right text and divider, and showing or
 * hiding them, from the TitleBar attributes given in XML. Only the constructor that takes an
 * AttributeSet runs init(), so the other two leave every view field null. Tapping the left area
 * finishes the hosting Activity. The getters hand out the child views so screens can change text,
 * icons, visibility or listeners after construction.
 */
package com.almetec.jy.jycreative.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

/**
 * 标题栏
 */
public class TitleBar extends RelativeLayout {

    TextView tvTitleCh;
    LinearLayout llLeft;
    LinearLayout llRight;
    LinearLayout llRightExtraOne;
    LinearLayout llRightExtraTwo;
    ImageView imLeft;
    TextView tvLeftCh;
    TextView tvRightCh;
    ImageView imRight;
    TextView tvRightExtraOne;
    TextView tvRightExtraTwo;
    TextView tvCheckList;
    ImageView imRightExtraOne;
    ImageView imRightExtraTwo;
    /**
     * Held only while init() reads attributes; it is recycled there and must not be read
     * afterwards.
     */
    TypedArray typedArray;
    RelativeLayout rlRoot;
    View viewSplit;

    Context context;
    AttributeSet attrs;

    public TitleBar(Context context) {
        super(context);
    }

    /**
     * This is the constructor used when inflating from XML; it stores context and attrs first
     * because init() reads both.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        this.attrs = attrs;
        init();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Expects context and attrs to be set already; calling it a second time would inflate the
     * layout again into this view.
     */
    public void init() {

        View view = LayoutInflater.from(context).inflate(R.layout.actionbar_title_view, this, true);
        rlRoot = (RelativeLayout) view.findViewById(R.id.root);
        imLeft = (ImageView) view.findViewById(R.id.im_left_title);
        imRight = (ImageView) view.findViewById(R.id.im_right_title);
        tvLeftCh = (TextView) view.findViewById(R.id.tv_left_title);
        tvRightCh = (TextView) view.findViewById(R.id.tv_right_title);
        tvTitleCh = (TextView) view.findViewById(R.id.tv_title);
        llRight = (LinearLayout) view.findViewById(R.id.ll_right_title);
        llLeft = (LinearLayout) view.findViewById(R.id.ll_left_title);
        llRightExtraOne = (LinearLayout) view.findViewById(R.id.ll_right_extra_one);
        llRightExtraTwo = (LinearLayout) view.findViewById(R.id.ll_right_extra_two);
        imRightExtraOne = (ImageView) view.findViewById(R.id.im_right_extra_one);
        imRightExtraTwo = (ImageView) view.findViewById(R.id.im_right_extra_two);
        tvRightExtraOne = (TextView) view.findViewById(R.id.tv_right_extra_one);
        tvRightExtraTwo = (TextView) view.findViewById(R.id.tv_right_extra_two);
        viewSplit = view.findViewById(R.id.view_split_title);
        tvCheckList = (TextView) view.findViewById(R.id.tv_checklist_title);
        // The right text is never read from attributes, only its color, so it always starts as the
        // text looked up for this literal.
        tvRightCh.setText(LanguageV2Util.getText("确定"));
        // The indices below are positions inside R.styleable.TitleBar, so they follow the order in
        // which the attributes are declared, and reordering that declaration changes what each
        // index reads; each read supplies the default used when the attribute is absent, such as a
        // white background, grey text or the icon_back image.
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        rlRoot.setBackgroundColor(typedArray.getColor(0, ContextCompat.getColor(context, R.color.white)));
        tvLeftCh.setText(typedArray.getText(3));
        tvTitleCh.setText(typedArray.getText(11));
        tvTitleCh.setTextColor(typedArray.getColor(12,
                ContextCompat.getColor(context, R.color.grey_color1)));
        tvRightCh.setTextColor(typedArray.getColor(9,
                ContextCompat.getColor(context, R.color.grey_color1)));
        imLeft.setImageResource(typedArray.getResourceId(1, R.mipmap.icon_back));
        // Left items use INVISIBLE when off, so they keep their space and the title does not
        // shift; the right items below use GONE and collapse.
        if(typedArray.getBoolean(2,true)){
            imLeft.setVisibility(VISIBLE);
        }else{
            imLeft.setVisibility(INVISIBLE);
        }
        if(typedArray.getBoolean(5,false)){
            tvLeftCh.setVisibility(VISIBLE);
        }else{
            tvLeftCh.setVisibility(INVISIBLE);
        }
        // The right image resource is read and applied only when the right icon is enabled.
        if(typedArray.getBoolean(7,false)){
            imRight.setVisibility(VISIBLE);
            imRight.setImageResource(typedArray.getResourceId(6, R.mipmap.icon_back));
        }else{
            imRight.setVisibility(GONE);
        }
        if(typedArray.getBoolean(10,true)){
            tvRightCh.setVisibility(VISIBLE);
        }else{
            tvRightCh.setVisibility(GONE);
        }
        if(typedArray.getBoolean(13,true)){
            viewSplit.setVisibility(VISIBLE);
        }else{
            viewSplit.setVisibility(GONE);
        }
        // Recycle only after the last attribute read, since typedArray cannot be used past this
        // point.
        typedArray.recycle();
        // The cast requires context to be an Activity; a caller can replace this behavior by
        // setting its own listener on getLlLeft().
        llLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).finish();
            }
        });
    }

    /**
     * Each getter returns the child view found in init(), or null if init() never ran.
     */
    public TextView getTvLeftCh() {
        return tvLeftCh;
    }

    public LinearLayout getLlRight() {
        return llRight;
    }

    public TextView getTvTitleCh() {
        return tvTitleCh;
    }

    public ImageView getImLeft() {
        return imLeft;
    }

    public TextView getTvRightCh() {
        return tvRightCh;
    }

    public ImageView getImRight() {
        return imRight;
    }

    public LinearLayout getLlLeft() {
        return llLeft;
    }


    public LinearLayout getLlRightExtraOne() {
        return llRightExtraOne;
    }

    public LinearLayout getLlRightExtraTwo() {
        return llRightExtraTwo;
    }

    public ImageView getImRightExtraOne() {
        return imRightExtraOne;
    }

    public ImageView getImRightExtraTwo() {
        return imRightExtraTwo;
    }

    public TextView getTvRightExtraOne() {
        return tvRightExtraOne;
    }

    public TextView getTvRightExtraTwo() {
        return tvRightExtraTwo;
    }

    public TextView getTvCheckList() {
        return tvCheckList;
    }

    public RelativeLayout getRlRoot() {
        return rlRoot;
    }

    public View getViewSplit() {
        return viewSplit;
    }
}
