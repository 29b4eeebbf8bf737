/*
 * Centered, full-width dialog that closes itself two seconds after each show through a
 * CountDownTimer. The timer lives in one field: show cancels any earlier timer before starting a
 * new one, and the dismiss listener cancels it, so at most one countdown is pending per dialog.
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

public class BindDevice03Dialog extends BaseBottomDialog {


    /**
     * Cancelable here, but setUiSize ends with setCancelable(false); whichever of the two runs
     * later decides whether back presses close the dialog.
     */
    public BindDevice03Dialog(Context context) {
        super(context);
        Log.e("eeeee","3-----BindDevice03Dialog");
        setCancelable(true);
        setCanceledOnTouchOutside(true);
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
        // Cancelling the old timer first keeps a second show from leaving two countdowns that
        // would each call dismiss.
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
        // Full width, unlike the fixed width of 345 times dp_1 used by BindDevice01Dialog and
        // BindDevice02Dialog.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        this.setContentView(customView);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(false);
    }

}
