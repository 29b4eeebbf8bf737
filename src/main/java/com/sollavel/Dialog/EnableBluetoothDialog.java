/*
 * Asks a yes/no question that back and outside touches cannot dismiss. OK is reported as
 * onEnableBluetooth and Cancel as onCancel, to the listener given to newInstance or else to the
 * hosting activity when it implements the interface.
 */
package com.sollavel.Dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.sollavel.R;

/** Asks whether to turn Bluetooth on: OK enables it, Cancel closes the tool. */
public class EnableBluetoothDialog extends DialogFragment {
    public static final String TAG = "EnableBluetoothDialog";

    public interface onClickListener {
        void onEnableBluetooth();

        void onCancel();
    }

    private onClickListener listener;

    public static EnableBluetoothDialog newInstance(onClickListener l) {
        EnableBluetoothDialog dialog = new EnableBluetoothDialog();
        dialog.listener = l;
        // Back presses and outside touches are ignored, so the user can leave only through one of
        // the two buttons.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The null check keeps a listener given to newInstance ahead of the activity. The activity
        // fallback matters after re-creation, when this field starts out null.
        if (listener == null && getActivity() instanceof onClickListener) {
            listener = (onClickListener) getActivity();
        }
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.enable_bluetooth)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null) listener.onEnableBluetooth();
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (listener != null) listener.onCancel();
                })
                .create();
    }
}
