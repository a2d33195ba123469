/*
 * A tab bar with a left tab, a right tab and a center image. Only the (Context, AttributeSet)
 * constructor inflates the layout. It reads labels and icons from the MeetingTabBar styleable and
 * passes each label through LanguageV2Util.getText. A tap on a side tab updates currentIndex,
 * recolors both tabs in refreshControl, and reports 0 for left or 1 for right to the
 * ICommonClickCallBack. The center image reports 2 and leaves the selection unchanged.
 */
package com.almetec.jy.jycreative.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.util.ArrayList;
import java.util.List;

public class MeetingTabBar extends LinearLayout implements View.OnClickListener {

    private LinearLayout llTabLeft;
    private TextView tvLeft;
    private TextView tvRedLeft;
    public ImageView imageViewLeft;
    public ImageView imageViewCenter;
    private LinearLayout llTabRight;

    private TextView tvRight;
    public ImageView imageViewRight;
    private TextView tvRedRight;
    private TypedArray typedArray;
    private Context context;
    private AttributeSet attrs;

    /**
     * Set to 0 for the left tab or 1 for the right, by tab taps or by setCurrentIndex.
     */
    private int currentIndex;

    // 未选状态的图片资源ID
    public List<Integer> unSelectedImageList;

    // 选中时的图片资源ID
    public List<Integer> selectedImageList;

    /**
     * This constructor and the three-argument one do not inflate anything, so every view field and
     * the context stay null.
     */
    public MeetingTabBar(Context context) {
        super(context);
    }

    public MeetingTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initView();
    }

    public MeetingTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The lists are filled before the views are looked up, and the views before iniValue, which
     * writes text and images into them.
     */
    private void initView() {
        if (unSelectedImageList == null) {
            unSelectedImageList = new ArrayList<Integer>();
            unSelectedImageList.add(R.mipmap.classify_up);
            unSelectedImageList.add(R.mipmap.personal_up);
        }

        if (selectedImageList == null) {
            selectedImageList = new ArrayList<Integer>();
            selectedImageList.add(R.mipmap.classify_down);
            selectedImageList.add(R.mipmap.personal_down);
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.actionbar_meeting_title_bar, this, true);
        llTabLeft = contentView.findViewById(R.id.ll_tab_left);
        llTabRight = contentView.findViewById(R.id.ll_tab_right);
        tvLeft = contentView.findViewById(R.id.tv_left);
        tvRight = contentView.findViewById(R.id.tv_right);
        tvRedLeft = contentView.findViewById(R.id.tv_red_left);
        tvRedRight = contentView.findViewById(R.id.tv_red_right);
        imageViewLeft = contentView.findViewById(R.id.image_left);
        imageViewCenter = contentView.findViewById(R.id.image_center);
        imageViewRight = contentView.findViewById(R.id.image_right);
        iniValue();
        initListener();
    }

    /**
     * Attributes are read by their position in R.styleable.MeetingTabBar: 0 is the center icon, 1
     * the left icon, 2 the left label, 3 the right icon and 4 the right label. The array is
     * recycled at the end, so the typedArray field must not be read afterwards.
     */
    private void iniValue() {
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.MeetingTabBar);
        tvLeft.setText(LanguageV2Util.getText(typedArray.getString(2)));
        imageViewLeft.setImageResource(typedArray.getResourceId(1, R.mipmap.classify_up));
        tvRight.setText(LanguageV2Util.getText(typedArray.getString(4)));
        imageViewRight.setImageResource(typedArray.getResourceId(3, R.mipmap.personal_up));
        // The icons set here stay until the first refreshControl call, which replaces them with
        // entries from the two lists.
        imageViewCenter.setImageResource(typedArray.getResourceId(0, R.mipmap.xiquewang_down));
        typedArray.recycle();
    }

    private ICommonClickCallBack onTabClickListener;

    private void initListener() {
        llTabLeft.setOnClickListener(this);
        llTabRight.setOnClickListener(this);
        imageViewCenter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tab_left:
                currentIndex = 0;
                refreshControl(0);
                // The callback is called without a null check, so setOnTabClickListener must run
                // before the first tap.
                this.onTabClickListener.onClick(0, null);
                break;
            case R.id.image_center:
                this.onTabClickListener.onClick(2, null);
                break;
            case R.id.ll_tab_right:
                currentIndex = 1;
                refreshControl(1);
                this.onTabClickListener.onClick(1, null);
                break;
        }
    }

    /**
     * Only 0 and 1 change how the tabs look; any other value is stored but leaves colors and icons
     * as they were.
     */
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
        refreshControl(index);
    }

    /**
     * The chosen tab gets jyy_light_blue text and its selected icon, and the other tab gets
     * grey_color2 text and its unselected icon.
     */
    private void refreshControl(int currentIndex) {
        switch (currentIndex) {
            case 0:
                tvLeft.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                imageViewLeft.setImageDrawable(ContextCompat.getDrawable(context, selectedImageList.get(0)));
                tvRight.setTextColor(ContextCompat.getColor(context, R.color.grey_color2));
                imageViewRight.setImageDrawable(ContextCompat.getDrawable(context, unSelectedImageList.get(1)));
                break;
            case 1:
                tvLeft.setTextColor(ContextCompat.getColor(context, R.color.grey_color2));
                imageViewLeft.setImageDrawable(ContextCompat.getDrawable(context, unSelectedImageList.get(0)));
                tvRight.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                imageViewRight.setImageDrawable(ContextCompat.getDrawable(context, selectedImageList.get(1)));
                break;
        }
    }

    public void setOnTabClickListener(ICommonClickCallBack callBack) {
        this.onTabClickListener = callBack;
    }

    public TextView getTvRedLeft() {
        return tvRedLeft;
    }

    public TextView getTvRedRight() {
        return tvRedRight;
    }

    /**
     * Only the stored reference changes; the inflated badge view stays in the layout.
     */
    public void setTvRedLeft(TextView tvRedLeft) {
        this.tvRedLeft = tvRedLeft;
    }
}
