/*
 * Shows a MyPopupWindow supplied from outside to the left of an anchor view. popupWindow is public
 * and never assigned here, so callers must set it before using any method, or each call throws
 * NullPointerException.
 */
package com.ralterix.thermometer.AnewActivity.old;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

public class ToolsPop {

    public MyPopupWindow popupWindow;
    public ToolsPop(){

    }
    public void showAtLocation(View view){
        // Dismissing first lets a repeated call move the popup to the anchor's current position.
        if(popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        int width = view.getMeasuredWidth();
        int height= view.getMeasuredHeight();
        int[] locationOnScreen = new int[2];
        view.getLocationOnScreen(locationOnScreen);
        // An anchor partly above the top of the screen has a negative y; clamping it to 0 keeps
        // the popup on screen.
        if (locationOnScreen[1]<0){
            locationOnScreen[1] = 0;
        }
        // Places the popup's right edge at the anchor's left edge: an anchor at x 300 with a
        // 200-wide popup gives x 100, with the top aligned to the anchor.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                locationOnScreen[0] - popupWindow.getWidth()  , locationOnScreen[1]);
        // Returning false lets every touch pass on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        popupWindow.isShowing();

    }
    public boolean isShowing(){
        return popupWindow.isShowing();
    }
    public void dismiss(){
        popupWindow.dismiss();
    }

}
