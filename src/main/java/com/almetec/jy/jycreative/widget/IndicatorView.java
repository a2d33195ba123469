package com.almetec.jy.jycreative.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.constant.Constant;
import com.facebook.drawee.view.SimpleDraweeView;

public class IndicatorView extends RelativeLayout {

    private Context mContext ;
    private int index;
    private SimpleDraweeView simpleImageView;
    public IndicatorView(Context context, int index) {
        super(context);
        this.mContext = context;
        this.index = index;
        initView();
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private  void initView(){
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_indicator, this, true);
        simpleImageView = rootView.findViewById(R.id.iv_indicator);
        setData();
    }

    /**
     * The image path comes entirely from Constant.indicatorImage, so the index must be one that
     * method accepts.
     */
    private void setData(){
        simpleImageView.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/"+ Constant.indicatorImage(index)));
    }
}
