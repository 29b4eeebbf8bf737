/*
 * Animates four concentric rings that grow from the view's centre and fade as they widen.
 * onSizeChanged sets the limit to half the width and spreads the rings' starting radii across it.
 * Each onDraw grows every ring by widthAdd and wraps any ring that has reached the limit back to
 * mMinWidth. It then turns each radius into an alpha and draws the ring with the one shared Paint.
 * While isRun is true, onDraw calls invalidate so another frame follows; setRun turns this loop
 * off and on.
 */
package com.ralterix.thermometer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ralterix.thermometer.MyApplication;
import com.ralterix.thermometer.R;

import java.util.ArrayList;
import java.util.List;

public class DiffuseView extends View {
	//扩散的颜色
    private int mColor = getResources().getColor(R.color.home_prompt_pink);
    private int mCoreColor = getResources().getColor(R.color.color_tab_text_select_pink);
    //圆心的半径
    private float mCoreRadius = 100.0f;
    //扩散的宽度。
    private int mDiffuseWidth = 2;
    //扩散的最大宽度
    private Integer mMaxWidth = 500;
    private int mMinWidth = 20;
    //扩散是否停止
    private boolean mIsDiffuse = true;
    private List<Integer> mAlphas = new ArrayList<Integer>();
    private List<Integer> mWidths = new ArrayList<Integer>();
    /**
     * One Paint serves all four rings; its colour is set once in the constructor, and only its
     * alpha changes per ring.
     */
    private Paint mPaint;
    int widthAdd =2;//圆形扩散的宽度系数
    int alphaAdd =1;//透明度变动系数
    int mAlpha =255;//透明度的变量（0-255）
	/**
	 * 我会改动的几个：
	 */
	int mAlpha01 =200;
	int mAlpha02 = 200;
	int mAlpha03 = 200;
	int mAlpha04 = 200;
	private Bitmap mBitmap;
	/**
	 * Alpha a ring would have at radius zero; rings fade linearly from this value to zero at
	 * mMaxWidth.
	 */
	int maxAlpha = 200;//透明度的初始参数

	public DiffuseView(Context context){
        this(context, null);
    }

	public DiffuseView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }
    
    public DiffuseView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mAlphas.add(100);
        mWidths.add(2);
    	// MyApplication.isNormal is read only here, so later changes to that flag do not recolour
    	// an existing view.
    	if(MyApplication.isNormal){
            mPaint.setColor(getResources().getColor(R.color.dashBoard_blue));
    	}else{
    		mPaint.setColor(getResources().getColor(R.color.home_prompt_pink));
    	}

		mAlpha01=maxAlpha;
		mAlpha02=maxAlpha;
		mAlpha03=maxAlpha;
		mAlpha04=maxAlpha;
    }

    private boolean start=false;
    
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// With w = 400 the limit is 200 and the starting radii are 200, 100, 50 and 150, so the
		// rings are spaced apart from the first frame.
		circleRadius01=w/2;
		mMaxWidth = w/2;
		circleRadius02=mMaxWidth/2;
		circleRadius03=mMaxWidth/4;
		circleRadius04=mMaxWidth*3/4;
		alphaAdd=1;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Ring 1 starts at the limit, so on the first frame it wraps to mMinWidth and sets start,
		// which nothing resets afterwards.
		if(circleRadius01>=mMaxWidth){
			circleRadius01=mMinWidth;
		}
		if(circleRadius01<=mMinWidth){
			start=true;
		}
		circleRadius01+=widthAdd;
		// Integer math: with limit 200 and radius 22 the alpha is 178*200/200 = 178; at radius 150
		// it is 50.
		mAlpha01=(mMaxWidth-circleRadius01)*maxAlpha/ mMaxWidth;
		if(circleRadius02>=mMaxWidth){
			circleRadius02=mMinWidth;
		}
		circleRadius02+=widthAdd;
		mAlpha02=(mMaxWidth-circleRadius02)*maxAlpha/ mMaxWidth;
		if(circleRadius03>=mMaxWidth){
			circleRadius03=mMinWidth;
		}
		circleRadius03+=widthAdd;
		mAlpha03=(mMaxWidth-circleRadius03)*maxAlpha/ mMaxWidth;
		if(circleRadius04>=mMaxWidth){
			circleRadius04=mMinWidth;
		}
		circleRadius04+=widthAdd;
		mAlpha04=(mMaxWidth-circleRadius04)*maxAlpha/ mMaxWidth;
		// Nothing is drawn until ring 1 has wrapped once and set start.
		if(start) {
			mPaint.setAlpha(mAlpha01);
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius01, mPaint);
			mPaint.setAlpha(mAlpha02);
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius02, mPaint);
			mPaint.setAlpha(mAlpha03);
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius03, mPaint);
			mPaint.setAlpha(mAlpha04);
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius04, mPaint);
		}
		// Calling invalidate from onDraw asks for the next frame at once, giving a continuous
		// animation while isRun holds.
		if(isRun){
			invalidate();
		}
	}

	private boolean isRun=true;


	/**
	 * Passing false ends the loop because onDraw stops asking for frames; passing true asks for a
	 * frame to restart it.
	 */
	public void setRun(boolean run) {
		isRun = run;
		if (isRun) {
			invalidate();
		}
	}

	private int circleRadius01;
	private int circleRadius02;
	private int circleRadius03;
	private int circleRadius04;

}
