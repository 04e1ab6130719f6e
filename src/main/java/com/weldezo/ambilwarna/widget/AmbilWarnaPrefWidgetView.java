/*
 * Draws a white square outline whose size and stroke are scaled by screen density, with the
 * rectangle inset by the stroke width from each edge of the indicator area.
 */
package com.weldezo.ambilwarna.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AmbilWarnaPrefWidgetView extends View {
    public final float indicatorSize;
    public final float strokeWidth;
    public final Paint paint;
    public AmbilWarnaPrefWidgetView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        float density = ctx.getResources().getDisplayMetrics().density;
        // Rounds density-scaled sizes to whole pixels: at density 2, indicatorSize is floor(48.5)
        // = 48 and strokeWidth is floor(2.5) = 2.
        indicatorSize = (float) Math.floor(24 * density + 0.5f);
        strokeWidth = (float)Math.floor(1 * density + 0.5f);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At density 2, the rectangle spans from 2 to 46 on both axes.
        canvas.drawRect(strokeWidth, strokeWidth, indicatorSize-strokeWidth, indicatorSize-strokeWidth, paint);
    }
}
