/*
 * Shows the blood_dialog_download_03 layout as a centred dialog 345dp wide that closes itself 1.5
 * seconds after each show. show starts a fresh CountDownTimer whose onFinish calls dismiss, and
 * the dismiss listener cancels and clears that timer.
 */
package com.ralterix.thermometer.blood.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.view.dialog.BaseBottomDialog;

public class DownloadFaultDialog extends BaseBottomDialog {

    /**
     * Holds at most one pending timer; null when none is running.
     */
    private CountDownTimer countDownTimer;
    public DownloadFaultDialog(Context context) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Cancelling here means an early close leaves no timer to call dismiss later.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Cancels a timer left from an earlier show, so calling show again restarts the full 1.5
        // seconds.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Runs for 1500ms; onTick is empty, so only onFinish matters.
        countDownTimer = new CountDownTimer(1500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        countDownTimer.start();

    }

    @Override
    public void setUiSize(View view) {
        Window dialogWindow = getWindow();
        // Padding is cleared so the 345dp width set below applies to the content itself.
        dialogWindow.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // 设置宽度
        lp.width = (int) (getContext().getResources().getDimension(R.dimen.dp_1)*345);

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        // Ends with setCancelable(false), so whichever of this and the constructor's
        // setCancelable(true) runs last decides if the dialog can be cancelled.
        setCancelable(false);
    }

    @Override
    public int setLayoutId() {
        return R.layout.blood_dialog_download_03;
    }
}
