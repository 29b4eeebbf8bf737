/*
 * Shows a choice between two buttons that back and outside touches cannot dismiss, and passes the
 * pick to a listener. The positive button calls OTAMode and the negative button calls
 * ThreeByteMode. The listener comes from newInstance or, when none was set, from the hosting
 * activity if it implements the interface.
 */
package com.sollavel.Dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.sollavel.R;

/** Lets the user choose the OTA mode or the three-byte mode. */
public class ChooseOTAModeDialog extends DialogFragment {
    public static final String TAG = "ChooseOTAModeDialog";

    public interface onClickListener {
        void OTAMode();

        void ThreeByteMode();
    }

    private onClickListener listener;

    public static ChooseOTAModeDialog newInstance(onClickListener l) {
        ChooseOTAModeDialog dialog = new ChooseOTAModeDialog();
        dialog.listener = l;
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A fragment the framework re-creates starts with this field null, so the host activity is
        // the fallback. With neither a listener nor a matching activity, a tap only closes the
        // dialog.
        if (listener == null && getActivity() instanceof onClickListener) {
            listener = (onClickListener) getActivity();
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.choose_ota_mode)
                .setPositiveButton(R.string.ota_mode, (d, which) -> {
                    if (listener != null) listener.OTAMode();
                })
                .setNegativeButton(R.string.three_byte_mode, (d, which) -> {
                    if (listener != null) listener.ThreeByteMode();
                })
                .create();
    }
}
