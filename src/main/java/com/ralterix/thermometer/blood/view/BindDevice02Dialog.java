/*
 * Non-cancelable dialog whose single button, tv_bind_blood_diss, dismisses it; the listener and
 * device-name setters only store their values.
 */
package com.ralterix.thermometer.blood.view;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.view.dialog.BaseBottomDialog;

public class BindDevice02Dialog extends BaseBottomDialog {

    public interface OnClickListener {
        void onClick(Dialog dialog);
    }

    private OnClickListener onClickListener;
    private String deviceName;

    /**
     * Any other view id is ignored, and no listener is called when the button dismisses the
     * dialog.
     */
    @OnClick(R.id.tv_bind_blood_diss)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_bind_blood_diss) {
            dismiss();
            Log.e("eeeee","-----tvCancel-2");
        }

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public BindDevice02Dialog(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    public int setLayoutId() {
        return R.layout.blood_dialog_bind_device_02;
    }



    /**
     * Sized like BindDevice01Dialog: 345 times R.dimen.dp_1 in pixels, wrap-content height,
     * centered. Because setCancelable(false) runs last, outside touches and back presses do not
     * close it.
     */
    @Override
    public void setUiSize(View customView) {
        Window dialogWindow = this.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (345 * this.getContext().getResources().getDimension(R.dimen.dp_1));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        this.setContentView(customView);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(false);
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
