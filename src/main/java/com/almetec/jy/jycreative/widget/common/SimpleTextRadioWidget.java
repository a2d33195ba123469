/*
 * Shows a label with two radio buttons in a RadioGroup inflated from a layout. The button that
 * starts checked comes from an integer: 0 for none, 1 for the left button and 2 for the right,
 * matching the CHECKED_TYPE constants. setWhichRadioButtonSelect applies the same mapping again.
 * Checked changes in the group are forwarded to an OnCheckedChangeListener set by the caller,
 * carrying the group and a view id rather than one of those constants.
 */
package com.almetec.jy.jycreative.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;

/**
 * 这个会用在整改的属性显示中
 */
public class SimpleTextRadioWidget extends FrameLayout {
    private Context mContext;
    private TextView labelTV;
    private RadioButton leftRadioButton;
    private RadioButton rightRadioButton;
    private RadioGroup radioGroup;//RadioGroup放RadioButton

    /**
     * Named values for whichGroupButtonChecked; the code itself compares against the literals 0, 1
     * and 2.
     */
    public static final int CHECKED_TYPE_NULL = 0;
    public static final int CHECKED_TYPE_LEFT = 1;
    public static final int CHECKED_TYPE_RIGHT = 2;

    private String label;
    private String leftRadioButtonText;
    private String rightRadioButtonText;
    private int whichGroupButtonChecked;

    private OnCheckedChangeListener onCheckedChangeListener;

    public SimpleTextRadioWidget(Context context) {
        super(context);
        init(context);
    }

    public SimpleTextRadioWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SimpleTextRadioWidget);
        // Indices into R.styleable.SimpleTextRadioWidget; the checked choice defaults to 0,
        // meaning neither button.
        label = array.getString(0);
        leftRadioButtonText = array.getString(1);
        rightRadioButtonText = array.getString(3);
        rightRadioButtonText = array.getString(3);
        whichGroupButtonChecked = array.getInt(2, 0);
        array.recycle();
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        View view = View.inflate(context, R.layout.item_corrective_measures, null);
        addView(view);
        labelTV = view.findViewById(R.id.tv_label);
        leftRadioButton = view.findViewById(R.id.rb_yes);
        rightRadioButton = view.findViewById(R.id.rb_no);
        radioGroup = view.findViewById(R.id.rg_task);

        if (!TextUtils.isEmpty(label)) {
            setLabel(label);
        }
        if (!TextUtils.isEmpty(leftRadioButtonText)) {
            setLeftRadioButtonText(leftRadioButtonText);
        }
        if (!TextUtils.isEmpty(rightRadioButtonText)) {
            setRightRadioButtonText(rightRadioButtonText);
        }
        // Values other than 0, 1 and 2 match no case and leave both buttons as the layout defines
        // them.
        if (whichGroupButtonChecked != 0) {
            switch (whichGroupButtonChecked) {
                case 1:
                    leftRadioButton.setChecked(true);
                    rightRadioButton.setChecked(false);
                    break;
                case 2:
                    leftRadioButton.setChecked(false);
                    rightRadioButton.setChecked(true);
                    break;
            }
        }else {
            leftRadioButton.setChecked(false);
            rightRadioButton.setChecked(false);
        }

        // Forwards every change the group reports. The caller's listener is null until
        // setOnCheckedChangeListener runs, so checks made during construction reach no one.
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(radioGroup1, i);
            }
        });
    }

    public void setLabel(String label) {
        labelTV.setText(label);
    }

    public void setLeftRadioButtonText(String leftRadioButtonText) {
        leftRadioButton.setText(leftRadioButtonText);
    }

    public void setRightRadioButtonText(String rightRadioButtonText) {
        rightRadioButton.setText(rightRadioButtonText);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Stores the choice and checks the buttons with the same mapping as init. Unknown values
     * change nothing on screen but are still stored.
     */
    public void setWhichRadioButtonSelect(int whichGroupButtonChecked) {
        this.whichGroupButtonChecked = whichGroupButtonChecked;
        if (whichGroupButtonChecked != 0) {
            switch (whichGroupButtonChecked) {
                case 1:
                    leftRadioButton.setChecked(true);
                    rightRadioButton.setChecked(false);
                    break;
                case 2:
                    leftRadioButton.setChecked(false);
                    rightRadioButton.setChecked(true);
                    break;
            }
        }else {
            leftRadioButton.setChecked(false);
            rightRadioButton.setChecked(false);
        }
    }
    /**
     * checkedId is the view id of the newly checked button as the RadioGroup reports it, or -1
     * when the group is cleared, not a CHECKED_TYPE value.
     */
    public interface OnCheckedChangeListener{
        void onCheckedChanged(RadioGroup radioGroup, int checkedId);
    }

}
