package com.almetec.jy.jycreative.utils;

import android.graphics.Color;

/**
 * A colour between two colours: shade 0 gives the from-colour, 1 the to-colour, and values in
 * between mix each ARGB channel in proportion.
 */
public class ColorShades {

    private int fromColor;
    private int toColor;
    private float shade;

    public ColorShades setFromColor(String fromColor) {
        this.fromColor = Color.parseColor(fromColor);
        return this;
    }

    public ColorShades setToColor(int toColor) {
        this.toColor = toColor;
        return this;
    }

    public ColorShades setShade(float shade) {
        this.shade = shade;
        return this;
    }

    public int generate() {
        int alpha = mix(Color.alpha(fromColor), Color.alpha(toColor));
        int red = mix(Color.red(fromColor), Color.red(toColor));
        int green = mix(Color.green(fromColor), Color.green(toColor));
        int blue = mix(Color.blue(fromColor), Color.blue(toColor));
        return Color.argb(alpha, red, green, blue);
    }

    private int mix(int from, int to) {
        return (int) (from + (to - from) * shade);
    }
}
