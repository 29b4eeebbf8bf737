/*
 * Draws a fixed sawtooth line in this subclass of CardiographView and redraws it about every 10
 * ms. The constructor replaces the inherited mPaint and mPath. On each onDraw, drawPath rebuilds
 * the path and strokes it in mLineColor, without calling super.onDraw.
 */
package com.ralterix.thermometer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

public class PathView extends CardiographView {

    public PathView(Context context) {
        this(context, null);
    }

    public PathView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPath = new Path();
    }
    /**
     * Starting at the top-left corner, each of six 200-pixel sections slopes down from y 30 to y
     * 90 across x 20 to 180. The next section's first lineTo jumps back up, so the line ends at x
     * 1180.
     */
    private void drawPath(Canvas canvas) {
        // The same Path is rebuilt every frame, so without the reset the points would keep piling
        // up.
        mPath.reset();// 清空path
        mPath.moveTo(0, 0);
        int width = 0;
        for (int i = 0; i < 6; i++) {
            mPath.lineTo(20 + width, 30);
            mPath.lineTo(70 + width, 50);
            mPath.lineTo(120 + width, 70);
            mPath.lineTo(180 + width, 90);
            width += 200;
        }
        mPaint.setStyle(Paint.Style.STROKE);// 设置空心
        mPaint.setColor(mLineColor);
        mPaint.setStrokeWidth(3);
        canvas.drawPath(mPath, mPaint);// 画出path
    }
  
    
	@Override
	protected void onDraw(Canvas canvas) {
		drawPath(canvas);
		// The path never changes, so this only keeps the view redrawing itself about every 10 ms.
		postInvalidateDelayed(10);
	}
	
	
}
