// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting; not served by the registry): only the
// members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

/** What every chart component has: on/off and its text style. */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    /** Distance from where the component would sit, in dp. */
    protected float mYOffset = 5f;
    protected Typeface mTypeface;
    /** In dp. */
    protected float mTextSize = 10f;
    protected int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
