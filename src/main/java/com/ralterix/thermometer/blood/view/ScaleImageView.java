/*
 * An image view that grows while pressed and shrinks back on release or cancel by playing the
 * zoom_in and zoom_out animations, and it clicks on each release. onTouchEvent lets the default
 * handling run, picks the animation from the action, and beginScale loads and starts it.
 */
package com.ralterix.thermometer.blood.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralterix.thermometer.R;

public class ScaleImageView extends AppCompatImageView{
    /**
     * Set by the one- and two-argument constructors after they chain down; beginScale loads its
     * animations with it.
     */
    private Context context;

    public ScaleImageView(Context context) {
        this(context, null);
        this.context = context;
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Default handling runs first so the pressed state and listeners update; returning true
        // keeps the rest of the gesture coming to this view.
        super.onTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // 当屏幕检测到第一个触点按下之后就会触发到这个事件。
                // 按下后开始执行放大动画
                beginScale(R.anim.zoom_in);
                break;
            case MotionEvent.ACTION_UP:
                // 按下后开始执行缩小动画
                beginScale(R.anim.zoom_out);
                // Fires on every ACTION_UP, wherever the finger is lifted. The click that the default
                // handling posted is dropped first, so a tap clicks once.
                cancelPendingInputEvents();
                performClick();
                break;
            case MotionEvent.ACTION_CANCEL:
                beginScale(R.anim.zoom_out);
                break;
        }
        return true;
    }


    /**
     * 开始执行动画
     *
     * @param animID 动画ID
     */
    private synchronized void beginScale(int animID) {
        Animation scaleAnim = AnimationUtils.loadAnimation(context, animID);
        // The 80 ms duration replaces the one in the resource, and fill-after holds the final
        // scale, so the view stays enlarged until zoom_out runs.
        scaleAnim.setDuration(80);
        scaleAnim.setFillAfter(true);
        startAnimation(scaleAnim);
    }
}
