/*
 * Shows an advice status label and four P, D, C and A markers, highlighting as many markers as
 * pdcaStatus counts. Only the (Context, int) constructor inflates the layout and sets the five
 * text views. Instances made by the other constructors have null views, so initShow and
 * changeStatus would fail on them. The constructor stores the status but draws nothing until
 * changeStatus or initShow is called.
 */
package com.almetec.jy.jycreative.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.utils.LanguageUtil;

public class StatusView extends LinearLayout {
    /**
     * Expected range 0 to 4, the number of highlighted markers; any other value hides all four
     * markers.
     */
    private int pdcaStatus;
    /**
     * Stays 0 until changeStatus sets it.
     */
    private int adviseStatus;

    TextView textView0;
    TextView textViewP;
    TextView textViewD;
    TextView textViewC;
    TextView textViewA;

    public StatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusView(Context context, int status) {
        super(context);
        this.pdcaStatus = status;
        initView(context);
    }

    public StatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both values are stored before the repaint, because initShow reads them from the fields
     * rather than from its arguments.
     */
    public void changeStatus(Context context, int adviseStatus, int pdcaStatus) {
        this.adviseStatus = adviseStatus;
        this.pdcaStatus = pdcaStatus;
        initShow(context);
    }

    public void initShow(Context context) {
        // each PDCA step up to the current status is highlighted
        boolean p;
        boolean d;
        boolean c;
        boolean a;
        // For example, pdcaStatus 2 sets p and d, so P and D turn light blue while C and A stay
        // grey; 7 or -1 falls to the default branch and hides all four.
        switch (pdcaStatus) {
            case 0:
                textViewP.setVisibility(View.VISIBLE);
                textViewD.setVisibility(View.VISIBLE);
                textViewC.setVisibility(View.VISIBLE);
                textViewA.setVisibility(View.VISIBLE);
                p = false;
                d = false;
                c = false;
                a = false;
                break;
            case 1:
                textViewP.setVisibility(View.VISIBLE);
                textViewD.setVisibility(View.VISIBLE);
                textViewC.setVisibility(View.VISIBLE);
                textViewA.setVisibility(View.VISIBLE);
                p = true;
                d = false;
                c = false;
                a = false;
                break;
            case 2:
                textViewP.setVisibility(View.VISIBLE);
                textViewD.setVisibility(View.VISIBLE);
                textViewC.setVisibility(View.VISIBLE);
                textViewA.setVisibility(View.VISIBLE);
                p = true;
                d = true;
                c = false;
                a = false;
                break;
            case 3:
                textViewP.setVisibility(View.VISIBLE);
                textViewD.setVisibility(View.VISIBLE);
                textViewC.setVisibility(View.VISIBLE);
                textViewA.setVisibility(View.VISIBLE);
                p = true;
                d = true;
                c = true;
                a = false;
                break;
            case 4:
                textViewP.setVisibility(View.VISIBLE);
                textViewD.setVisibility(View.VISIBLE);
                textViewC.setVisibility(View.VISIBLE);
                textViewA.setVisibility(View.VISIBLE);
                p = true;
                d = true;
                c = true;
                a = true;
                break;
            default:
                textViewP.setVisibility(View.GONE);
                textViewD.setVisibility(View.GONE);
                textViewC.setVisibility(View.GONE);
                textViewA.setVisibility(View.GONE);
                p = false;
                d = false;
                c = false;
                a = false;
                break;

        }
        // The label is set from adviseStatus whatever pdcaStatus is, including when the default
        // branch hides the markers.
        textView0.setText(LanguageUtil.getAdviseStatusValue(context, adviseStatus));
        textViewP.setBackgroundColor(p ? ContextCompat.getColor(context, R.color.jyy_light_blue) : ContextCompat.getColor(context, R.color.grey_color3));
        textViewD.setBackgroundColor(d ? ContextCompat.getColor(context, R.color.jyy_light_blue) : ContextCompat.getColor(context, R.color.grey_color3));
        textViewC.setBackgroundColor(c ? ContextCompat.getColor(context, R.color.jyy_light_blue) : ContextCompat.getColor(context, R.color.grey_color3));
        textViewA.setBackgroundColor(a ? ContextCompat.getColor(context, R.color.jyy_light_blue) : ContextCompat.getColor(context, R.color.grey_color3));
    }

    public void initView(Context context) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null root and attachToRoot false, the layout root's own params are dropped, and
        // addView gives it this LinearLayout's default params.
        view = inflater.inflate(R.layout.layout_status, null, false);

        textView0 = view.findViewById(R.id.tv_suggestion_status);
        textViewP = view.findViewById(R.id.tv_status_p);
        textViewD = view.findViewById(R.id.tv_status_d);
        textViewC = view.findViewById(R.id.tv_status_c);
        textViewA = view.findViewById(R.id.tv_status_a);

        this.addView(view);
    }

}
