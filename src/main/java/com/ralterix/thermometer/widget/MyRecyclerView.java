/*
 * A RecyclerView that reports horizontal swipes to a DirectionListener without changing its normal
 * touch handling. dispatchTouchEvent records where the touch went down. On release it compares the
 * horizontal distance with a 40-pixel threshold and calls direction() with true for a leftward
 * swipe and false for a rightward one. Every event is still passed to the superclass.
 */
package com.ralterix.thermometer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.ralterix.thermometer.AnewActivity.old.DirectionListener;

public class MyRecyclerView extends RecyclerView {
    /**
     * x and y hold the last ACTION_DOWN position in view coordinates; only x is compared on
     * release.
     */
    private float x = 0;
    private float y = 0;
    private DirectionListener mDirectionListener;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDirectionListener(DirectionListener directionListener) {
        mDirectionListener = directionListener;
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.x = ev.getX();
                this.y = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // With no listener set, releases are ignored and the view behaves like a plain
                // RecyclerView.
                if (mDirectionListener != null) {
                    // For example, down at x=300 and up at x=250 gives 50 > 40, which reports a
                    // left swipe. A move of 40 pixels or less in either direction reports nothing.
                    if (this.x - ev.getX() > 40) {//this.x当前的名义上的x坐标
                        mDirectionListener.direction(true);//false向右滑 true向左滑
                    } else if (ev.getX() - this.x > 40) {//this.x当前的名义上的x坐标
                        mDirectionListener.direction(false);//false向右滑 true向左滑
                    }
                }
                break;
            default:
                break;
        }
        // The swipe check never consumes an event, so scrolling and child clicks still work and a
        // swipe can both scroll and notify.
        return super.dispatchTouchEvent(ev);
    }
}
