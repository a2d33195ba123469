// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting; not served by the registry): only the
// members this app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** The holo blue of the Android theme. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
