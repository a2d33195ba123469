/*
 * Draws an ImageSpan's drawable centred vertically on the text line, instead of resting on the
 * baseline.
 */
package com.almetec.jy.jycreative.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图片span
 *
 */
public class CenterImageSpan extends ImageSpan {


    public CenterImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The text centre is baseline y plus the average of ascent and descent; half the
        // drawable's bottom is then subtracted. Example: y 100, ascent -20 and descent 5 give (205
        // - 20) / 2 = 92. A drawable with bottom 30 is then drawn from 77.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;


        // Save and restore keep the translation from affecting later drawing on the canvas.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }

}
