/*
 * Behaves like BindDevice03Dialog and inflates the same blood_dialog_bind_device_03 layout. Each
 * show starts a two-second CountDownTimer that dismisses the dialog and replaces any earlier
 * timer. Dismissing the dialog cancels the pending timer.
 */
package com.ralterix.thermometer.blood.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.view.dialog.BaseBottomDialog;

public class BindDevice04Dialog extends BaseBottomDialog {


    /**
     * Back-press and outside-touch cancelling are enabled here, yet setUiSize later calls
     * setCancelable(false); the call that runs last wins.
     */
    public BindDevice04Dialog(Context context) {
        super(context);
        Log.e("eeeee","3-----BindDevice03Dialog");
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Cancelling on dismiss keeps a stale onFinish from dismissing the dialog again after a
        // manual close.
        setOnDismissListener(dialog -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer=null;
            }
        });

    }

    private CountDownTimer countDownTimer;
    @Override
    public void show() {
        super.show();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // dismiss automatically after two seconds
        countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                try {
                    dismiss();
                } catch (Exception e) {

                }
            }
        };
        countDownTimer.start();
    }




    @Override
    public int setLayoutId() {
        return R.layout.blood_dialog_bind_device_03;
    }



    @Override
    public void setUiSize(View customView) {
        Window dialogWindow = this.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        this.getContext().getResources().getDimension(R.dimen.dp_1);
        // Full-width, wrap-content, centered window with zero decor padding; setCancelable(false)
        // last leaves back presses unable to close it.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        this.setContentView(customView);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(false);
    }

}
