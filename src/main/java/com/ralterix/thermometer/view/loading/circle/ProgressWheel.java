/*
 * Draws a 270-degree arc that turns by itself. Each draw moves the start angle on and, while the
 * view is visible, asks for the next draw 30 ms later, so no separate animator is needed.
 */
package com.ralterix.thermometer.view.loading.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning loading indicator.
 */
public class ProgressWheel extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FF4081"));
        // The width is four density-independent pixels, so at density 2.0 the stroke is 8 px.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // A stroke is centred on its path, so the box is pulled in by the stroke width to keep the
        // arc from being clipped at the edges.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, 270, false, paint);
        // A step of 10 degrees per frame makes one full turn every 36 frames, about 1.08 s at 30
        // ms each. The modulo keeps the angle between 0 and 350.
        angle = (angle + 10) % 360;
        // When the view is not visible, no further draw is scheduled, and the loop stops.
        if (getVisibility() == VISIBLE) postInvalidateDelayed(30);
    }
}
