/*
 * Keeps an integer count in an EditText flanked by minus and plus icons, limited to a minimum and
 * a maximum. A TextWatcher does the validating: every text change, whether typed or made by the
 * buttons or setPoint, passes through afterTextChanged. There it rewrites out-of-range text to the
 * nearest bound, strips a leading zero, updates point and swaps the icons to their inactive look
 * at the bounds. init runs before initListener, so the initial text is set without validation. An
 * optional prefix icon forwards its clicks to a PrefixClickListener, and obj carries any caller
 * value.
 */
package com.almetec.jy.jycreative.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;

import java.math.BigInteger;

public class SimplePointWidget extends FrameLayout {

    private Context mContext;
    private EditText pointET;
    private ImageView minusIV;
    private ImageView addIV;
    private TextView labelTV;
    private ImageView prefixIV;

    private String label;
    /**
     * Last accepted value, which mirrors the field after afterTextChanged. minusPoint, addPoint
     * and setPoint write it first and rely on the watcher to correct it.
     */
    private int point;

    //自定义一些属性
    private Object obj = null;
    //最小值
    private int minPoint;
    //最大值（系统默认）
    private int maxPoint = Integer.MAX_VALUE;
    private PrefixClickListener prefixClickListener;

    public SimplePointWidget(Context context) {
        super(context);
        init(context);
        initListener();
    }

    public SimplePointWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SimplePointWidget);
        label = array.getString(0);
        // When these attributes are absent, the bounds default to one step inside the int range.
        // The one-argument constructor instead keeps minPoint at 0 and maxPoint at
        // Integer.MAX_VALUE.
        minPoint = array.getInt(2, Integer.MIN_VALUE + 1);
        maxPoint = array.getInt(1, Integer.MAX_VALUE - 1);
        point = array.getInt(3, 0);
        array.recycle();
        init(context);
        initListener();
    }


    private void init(Context context) {
        mContext = context;
        View view = View.inflate(context, R.layout.item_simple_point, null);
        addView(view);
        pointET = view.findViewById(R.id.et_point);
        minusIV = view.findViewById(R.id.iv_minus);
        addIV = view.findViewById(R.id.iv_add);
        labelTV = view.findViewById(R.id.tv_label);
        prefixIV = view.findViewById(R.id.iv_prefix);

        if (!TextUtils.isEmpty(label)) {
            setLabel(label);
        }
        // Written before initListener adds the watcher, so this first value is neither limited to
        // the bounds nor reflected in the icon states.
        pointET.setText(String.valueOf(point));
    }

    private void initListener() {
        pointET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field resets it to minPoint, which with the attribute defaults is
                // -2147483647. The setText here re-enters this watcher with a non-empty value.
                if (TextUtils.isEmpty(s)) {
                    pointET.setText(String.valueOf(minPoint));
                    point = minPoint;
                    pointET.setSelection(pointET.getText().toString().length());
                    return;
                }
                // A lone minus sign is left as is so a negative number can be typed; point keeps
                // its previous value meanwhile.
                if ("-".equals(s.toString())) {
                    return;
                }
                // BigInteger compares numbers beyond the int range without overflow, so a very
                // long number is pulled to a bound instead of failing to parse. The text is
                // expected to be an integer here. Example with bounds 0..10: typing 15 rewrites
                // the text to 10 and sets point to 10. That rewrite re-enters the watcher, which
                // finds 10 in range and updates the icons.
                BigInteger value = new BigInteger(s.toString());
                if (value.compareTo(BigInteger.valueOf(minPoint)) < 0) {
                    pointET.setText(String.valueOf(minPoint));
                    point = minPoint;
                    pointET.setSelection(pointET.getText().toString().length());
                    return;
                } else if (value.compareTo(BigInteger.valueOf(maxPoint)) > 0) {
                    pointET.setText(String.valueOf(maxPoint));
                    point = maxPoint;
                    pointET.setSelection(pointET.getText().toString().length());
                    return;
                }

                //防止用户输入09等情况：点数前面不能为0
                if (s.toString().startsWith("0") && s.toString().length() > 1) {
                    pointET.setText(s.replace(0,1,""));
                    pointET.setSelection(pointET.getText().toString().length());
                }

                // Parsed as an int only after the range checks, so the number lies between
                // minPoint and maxPoint.
                point = Integer.parseInt(s.toString());

                //减号的样式
                if (point <= minPoint) {
                    minusIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_minus_inactive));
                }else {
                    minusIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_minus_active));
                }

                //加号的样式
                if (point >= maxPoint) {
                    addIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_add_inactivated));
                }else {
                    addIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_add_activated));
                }
            }
        });
        addIV.setOnClickListener(view -> addPoint());
        minusIV.setOnClickListener(view -> minusPoint());
        prefixIV.setOnClickListener(view -> {
            if (prefixClickListener != null) {
                prefixClickListener.onPrefixCLick(view);
            }
        });
    }

    /**
     * Clicks are not blocked at the minimum; a step below it is undone by the watcher, which puts
     * the text produced by setText back to minPoint.
     */
    private void minusPoint() {
        point = point - 1;
        pointET.setText(String.valueOf(point));
        // Moves the cursor after the last digit so further typing appends.
        pointET.setSelection(pointET.getText().toString().length());
    }

    private void addPoint() {
        point = point + 1;
        pointET.setText(String.valueOf(point));
        pointET.setSelection(pointET.getText().toString().length());
    }

    public void setLabel(String label) {
        labelTV.setText(label);
    }

    /**
     * Goes through the watcher like typed text, so an out-of-range value is pulled to the bound
     * and the icons refresh. The field is assigned first and may be overwritten there.
     */
    public void setPoint(int point) {
        this.point = point;
        pointET.setText(String.valueOf(point));
    }

    public int getPoint() {
        return point;
    }

    /**
     * Shows the prefix icon and sets its image from a drawable resource id.
     */
    public void setPrefix(int resId) {
        prefixIV.setVisibility(VISIBLE);
        prefixIV.setImageDrawable(ContextCompat.getDrawable(mContext, resId));
    }

    public void setPrefixClickListener(PrefixClickListener prefixClickListener) {
        this.prefixClickListener = prefixClickListener;
    }

    /**
     * Receives the prefix icon view when it is tapped; nothing is called while no listener is set.
     */
    public interface PrefixClickListener {
        void onPrefixCLick(View view);
    }

    /**
     * Holds any caller object alongside the widget; the widget itself never reads it.
     */
    public void setObj(Object obj) {
        this.obj = obj;
    }

    public Object getObj() {
        return obj;
    }

    /**
     * New bounds are checked only on the next text change; the current value and icons stay as
     * they are until then.
     */
    public void setMinPoint(int minPoint) {
        this.minPoint = minPoint;
    }

    public void setMaxPoint(int maxPoint) {
        this.maxPoint = maxPoint;
    }
}
