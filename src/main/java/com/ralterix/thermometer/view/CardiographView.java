/*
 * View that fills its area black and draws a grid of 1 px lines in mGridColor every mGridWidth
 * pixels, reusing one Paint for each draw.
 */
package com.ralterix.thermometer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * An electrocardiogram-style background: a grid drawn in mLineColor.
 */
public class CardiographView extends View {
    protected Paint mPaint;
    protected Path mPath;
    protected int mLineColor = Color.parseColor("#76f112");
    protected int mGridColor = Color.parseColor("#1b4200");
    protected int mGridWidth = 50;

    public CardiographView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        mPaint.setColor(mGridColor);
        mPaint.setStrokeWidth(1);
        // Lines start at 0 and stay below the view's size, so a 200 x 120 view with spacing 50
        // gets vertical lines at 0, 50, 100 and 150, and horizontal lines at 0, 50 and 100.
        for (int x = 0; x < getWidth(); x += mGridWidth) canvas.drawLine(x, 0, x, getHeight(), mPaint);
        for (int y = 0; y < getHeight(); y += mGridWidth) canvas.drawLine(0, y, getWidth(), y, mPaint);
    }
}
