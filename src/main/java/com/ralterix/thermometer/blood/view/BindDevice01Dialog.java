/*
 * Non-cancelable confirmation dialog with cancel and confirm buttons; both dismiss it, and only
 * confirm calls the listener set through setOnClickListener, passing this dialog.
 */
package com.ralterix.thermometer.blood.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.view.dialog.BaseBottomDialog;

public class BindDevice01Dialog extends BaseBottomDialog {

    public interface OnClickListener {
        void onClick(Dialog dialog);
    }

    private OnClickListener onClickListener;

    /**
     * Confirm dismisses before notifying, so the listener receives an already dismissed dialog.
     * The listener must be set first, because a null one throws NullPointerException on confirm.
     */
    @OnClick({ R.id.tvCancel, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSure:
                dismiss();
                onClickListener.onClick(this);
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public BindDevice01Dialog(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    public int setLayoutId() {
        return R.layout.blood_dialog_bind_device_01;
    }


    /**
     * Width is 345 times the pixel size of R.dimen.dp_1, truncated to int; e.g. a 2.75 px
     * dimension gives 948 px. setCancelable(false) comes after setCanceledOnTouchOutside(true), so
     * back presses and outside touches do not cancel the dialog.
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

}
