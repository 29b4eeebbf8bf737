/*
 * Shows a centred dialog 345 dp_1 units wide that closes itself 1.5 seconds after each show.
 * show() starts a CountDownTimer that dismisses the dialog when it finishes, and the dismiss
 * listener cancels that timer so an early close leaves nothing running.
 */
package com.ralterix.thermometer.blood.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralterix.thermometer.R;

public class Download2Dialog extends BaseBottomDialog {


    private CountDownTimer countDownTimer;
    public Download2Dialog(Context context) {
        super(context);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (countDownTimer!=null){
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Drops a timer left from an earlier show, so a repeated show() restarts the full 1.5 s
        // instead of letting the old timer close the dialog early.
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // 显示 1.5 秒后自动关闭
        countDownTimer = new CountDownTimer(1500,1000) {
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

        Window dialogWindow = getWindow();//得到窗口
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0); //消除边距
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // getDimension returns pixels, so if dp_1 is 2.75 px the width is 345 × 2.75 = 948.75,
        // truncated to 948.
        lp.width = (int) (345 * getContext().getResources().getDimension(R.dimen.dp_1)); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        setContentView(view);
        setCanceledOnTouchOutside(true); // 外部点击取消
        setCancelable(false);
    }


    @Override
    public int setLayoutId() {
        return R.layout.blood_dialog_download_02;
    }

}
