/* Stand-in for Android-PickerView's WheelView (com.contrarywind): shows the chosen item in the middle with its
 * neighbours above and below; a vertical drag moves the choice, one item per row height. */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Draws five flat rows with no curve, fling or settle animation, and moves by a plain drag; the
 * library draws a curved wheel of more rows, scrolls with inertia and tells its listener once the
 * wheel comes to rest.
 */
public class WheelView extends View {
    private static final int VISIBLE = 5;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int current;
    private boolean cyclic = true;
    private String label;
    private float lineSpacing = 1.6f;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = Color.LTGRAY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private int downItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Pulls an out-of-range current item back into the new list, whereas the library's
        // setAdapter leaves the index as it was.
        if (current >= count()) current = Math.max(0, count() - 1);
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        current = index;
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacing = multiplier;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * VISIBLE);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        if (n == 0) return;
        float ih = itemHeight();
        float mid = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, mid - ih / 2, getWidth(), mid - ih / 2, paint);
        canvas.drawLine(0, mid + ih / 2, getWidth(), mid + ih / 2, paint);
        for (int k = -VISIBLE / 2; k <= VISIBLE / 2; k++) {
            int i = current + k;
            if (cyclic) i = ((i % n) + n) % n;
            else if (i < 0 || i >= n) continue;
            String text = String.valueOf(adapter.getItem(i));
            if (k == 0 && label != null) text += label;
            paint.setColor(k == 0 ? textColorCenter : 0xFFA8A8A8);
            canvas.drawText(text, getWidth() / 2f, mid + k * ih - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = count();
        if (n == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = current;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int i = downItem - Math.round((event.getY() - downY) / itemHeight());
                i = cyclic ? ((i % n) + n) % n : Math.max(0, Math.min(n - 1, i));
                if (i != current) {
                    current = i;
                    invalidate();
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
                    listener.onItemSelected(current);
                }
                return true;
            default:
                return true;
        }
    }
}
